/*
 * Declares general helpers for ID generation, password and email checks, sending one-time codes by
 * phone or email, and parsing date strings.
 */
package in.selvavio.nucleus.service.interfaces;

import java.time.LocalDate;

public interface IGenericUtilityInterface {
    String uniqueIdGenerator(String type);
    String uniqueIdGenerator();
    boolean isValidPassword(String password);
    boolean isValidEmail(String email);
    String sendOTPOnPhone(String phone);
    String sendOTPOnEmail(String email);
    LocalDate convertDateToLocalDate(String date);
}
