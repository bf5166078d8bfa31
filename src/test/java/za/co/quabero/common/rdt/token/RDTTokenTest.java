/*
 * With the "modules" property set to HTML and a class path holding only a bare jar name, RDTToken
 * reports the working directory (user.dir) as its token location. Both properties are put back in
 * the finally block, so later tests in the same JVM see the real class path.
 */
package za.co.quabero.common.rdt.token;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

public class RDTTokenTest {

    @Test
    void htmlClientWithJarInWorkingDirectoryKeepsTokenThere() {
        // Saved first so that the finally block can restore it. A class path naming only one jar
        // would otherwise stay set for every later test.
        String classPath = System.getProperty("java.class.path");
        try {
            System.setProperty("modules", "HTML");
            System.setProperty("java.class.path", "dbswing.jar");
            assertEquals(System.getProperty("user.dir"), new RDTToken().getTokenLocation());
        } finally {
            // "modules" is cleared rather than restored to a saved value.
            System.clearProperty("modules");
            System.setProperty("java.class.path", classPath);
        }
    }
}
