/*
 * Runs the application context from the command line and prints what each service returns for the
 * given arguments. It prints the built query or a rejection of the filter, the email and password
 * checks, the two OTPs sent by mail, the parsed date and an ORDER id, then closes the context.
 */
package in.selvavio.nucleus;

import in.selvavio.nucleus.service.interfaces.IGenericUtilityInterface;
import in.selvavio.nucleus.service.interfaces.IQueryBuilder;
import in.selvavio.nucleus.service.interfaces.IRestLogic;

import org.springframework.boot.SpringApplication;
import org.springframework.context.ConfigurableApplicationContext;

/** Example caller: args are {@code <filter> <email> <phone> <password> <date>}; needs GreenMail on localhost:3025. */
public class NucleusExample {

    public static void main(String[] args) {
        // spring-boot.run.arguments drops an empty '' argument: four arguments mean an empty filter
        if (args.length == 4) {
            // Shifting the four given values right keeps the index layout fixed: filter 0, email
            // 1, phone 2, password 3, date 4.
            args = new String[] {"", args[0], args[1], args[2], args[3]};
        }
        ConfigurableApplicationContext context = SpringApplication.run(NucleusApplication.class, args);
        IRestLogic restLogic = context.getBean(IRestLogic.class);
        IQueryBuilder queryBuilder = context.getBean(IQueryBuilder.class);
        IGenericUtilityInterface utility = context.getBean(IGenericUtilityInterface.class);

        // An invalid filter, such as the empty one, is reported instead of being passed to the
        // query builder.
        if (restLogic.isValidFilter(args[0])) {
            System.out.println("query: " + queryBuilder.mongoSearchQuery(restLogic.getAttributeMap(args[0])).getQueryObject().toJson());
        } else {
            System.out.println("filter is not valid: '" + args[0] + "'");
        }
        System.out.println("email valid: " + utility.isValidEmail(args[1]));
        System.out.println("password valid: " + utility.isValidPassword(args[3]));
        System.out.println("email OTP: " + utility.sendOTPOnEmail(args[1]));
        System.out.println("phone OTP: " + utility.sendOTPOnPhone(args[2]));
        System.out.println("date: " + utility.convertDateToLocalDate(args[4]));
        System.out.println("id: " + utility.uniqueIdGenerator("ORDER"));
        context.close();
    }
}
