/*
 * Starts the Spring Boot application, whose component scanning registers the services in this
 * package and below.
 */
package in.selvavio.nucleus;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class NucleusApplication {

    public static void main(String[] args) {
        SpringApplication.run(NucleusApplication.class, args);
    }

}
