/*
 * Offers helpers for ids, input checks, date parsing and one-time codes. Both OTP methods funnel
 * into one private sender that mails a fresh six-digit code through the injected JavaMailSender
 * and returns it. A phone number is first turned into an address at the configured SMS gateway
 * domain.
 */
package in.selvavio.nucleus.service.implementations;

import in.selvavio.nucleus.service.interfaces.IGenericUtilityInterface;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.UUID;
import java.util.regex.Pattern;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.mail.SimpleMailMessage;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.stereotype.Service;

@Service
public class GenericUtilityImpl implements IGenericUtilityInterface {

    /**
     * Needs at least one dot and a final label of two or more letters, so an address ending in a
     * bare host is rejected.
     */
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}$");
    /**
     * Lookaheads demand an uppercase letter, a lowercase letter, a digit and a symbol; \S{8,} then
     * requires eight or more characters with no whitespace anywhere.
     */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[A-Z])(?=.*[a-z])(?=.*\\d)(?=.*[^A-Za-z\\d])\\S{8,}$");
    private static final SecureRandom RANDOM = new SecureRandom();

    private final JavaMailSender mailSender;
    private final String smsGatewayDomain;

    public GenericUtilityImpl(JavaMailSender mailSender, @Value("${sms.gateway.domain}") String smsGatewayDomain) {
        this.mailSender = mailSender;
        this.smsGatewayDomain = smsGatewayDomain;
    }

    @Override
    public String uniqueIdGenerator(String type) {
        return type + "-" + uniqueIdGenerator();
    }

    @Override
    public String uniqueIdGenerator() {
        return UUID.randomUUID().toString();
    }

    @Override
    public boolean isValidPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    @Override
    public boolean isValidEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    @Override
    public String sendOTPOnPhone(String phone) {
        return sendOTP(phone + "@" + smsGatewayDomain);
    }

    @Override
    public String sendOTPOnEmail(String email) {
        return sendOTP(email);
    }

    @Override
    public LocalDate convertDateToLocalDate(String date) {
        return LocalDate.parse(date);
    }

    private String sendOTP(String to) {
        // nextInt(1_000_000) gives 0 to 999999 and %06d pads it, so 42 becomes 000042 and the code
        // is always six digits.
        String otp = String.format("%06d", RANDOM.nextInt(1_000_000));
        SimpleMailMessage message = new SimpleMailMessage();
        message.setTo(to);
        message.setText("Your OTP is " + otp);
        mailSender.send(message);
        return otp;
    }
}
