/*
 * Boots the whole Spring context and checks the services end to end. Filter strings are validated,
 * split into attributes and built into a Mongo query. The utility bean's checks, id generation,
 * date parsing and OTP mails are exercised. OTP mail lands in an in-process GreenMail SMTP server
 * registered as a static extension.
 */
package in.selvavio.nucleus;

import in.selvavio.nucleus.service.interfaces.IGenericUtilityInterface;
import in.selvavio.nucleus.service.interfaces.IQueryBuilder;
import in.selvavio.nucleus.service.interfaces.IRestLogic;

import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;
import jakarta.mail.internet.MimeMessage;
import java.time.LocalDate;
import org.bson.Document;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

@SpringBootTest
class NucleusApplicationTests {

    /**
     * ServerSetupTest.SMTP listens on the test port 3025, so sent OTPs are captured only if the
     * context's mail settings point there.
     */
    @RegisterExtension
    static GreenMailExtension greenMail = new GreenMailExtension(ServerSetupTest.SMTP);

    @Autowired
    private IRestLogic restLogic;

    @Autowired
    private IQueryBuilder queryBuilder;

    @Autowired
    private IGenericUtilityInterface utility;

    @Test
    void filterBecomesOneQueryOfAllItsAttributes() {
        // Covers each operator once. >= maps to $gte, == with commas to $in, =@ to a quoted regex,
        // < to $lt, <= to $lte, > to $gt and != to $ne, with every value kept as a string.
        String filter = "age>=30&city==Pune,Delhi&name=@ra&score<5&rank<=9&level>2&state!=Goa";
        assertTrue(restLogic.isValidFilter(filter));
        Document query = queryBuilder.mongoSearchQuery(restLogic.getAttributeMap(filter)).getQueryObject();
        // Both sides go through Document.parse, so the comparison is between plain parsed
        // documents rather than the builder's own object types.
        assertEquals(Document.parse("{age: {$gte: '30'}, city: {$in: ['Pune', 'Delhi']}, name: /\\Qra\\E/,"
                + " score: {$lt: '5'}, rank: {$lte: '9'}, level: {$gt: '2'}, state: {$ne: 'Goa'}}"),
                Document.parse(query.toJson()));
    }

    @Test
    void emptyOrNullFilterIsNotValid() {
        assertFalse(restLogic.isValidFilter(""));
        assertFalse(restLogic.isValidFilter(null));
    }

    @Test
    void otpReachesTheEmailAndThePhoneGatewayAddress() throws Exception {
        String emailOtp = utility.sendOTPOnEmail("asha@example.com");
        String phoneOtp = utility.sendOTPOnPhone("9876543210");
        // Messages arrive in send order. Index 0 is the email OTP and index 1 the phone one,
        // addressed as the number at the gateway domain from the test configuration.
        MimeMessage[] received = greenMail.getReceivedMessages();
        assertEquals(2, received.length);
        assertEquals("asha@example.com", received[0].getAllRecipients()[0].toString());
        assertEquals("Your OTP is " + emailOtp, GreenMailUtil.getBody(received[0]).trim());
        assertEquals("9876543210@sms.example.com", received[1].getAllRecipients()[0].toString());
        assertEquals("Your OTP is " + phoneOtp, GreenMailUtil.getBody(received[1]).trim());
        assertTrue(emailOtp.matches("\\d{6}"));
    }

    @Test
    void emailAndPasswordChecks() {
        assertTrue(utility.isValidEmail("asha@example.com"));
        // Rejected because the domain has no dot followed by a top-level label.
        assertFalse(utility.isValidEmail("asha@example"));
        assertTrue(utility.isValidPassword("S3cret#pass"));
        // Fails only on the space, which \S excludes; the other required character classes are all
        // present.
        assertFalse(utility.isValidPassword("S3cret pass#"));
    }

    @Test
    void idsAreUniqueAndDatesConvert() {
        assertTrue(utility.uniqueIdGenerator("ORDER").startsWith("ORDER-"));
        assertNotEquals(utility.uniqueIdGenerator(), utility.uniqueIdGenerator());
        assertEquals(LocalDate.of(2026, 12, 18), utility.convertDateToLocalDate("2026-12-18"));
    }
}
