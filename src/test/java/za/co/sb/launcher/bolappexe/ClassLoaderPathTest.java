/*
 * Sets the multiple system property to check that TRUE in capitals allows several copies and that
 * another value does not; the property is cleared in finally so other tests in the same JVM see it
 * unset.
 */
package za.co.sb.launcher.bolappexe;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ClassLoaderPathTest {

  @Test
  void multipleCopiesMayRunOnlyWhenTheSettingSaysSo() throws Exception {
    System.setProperty("multiple", "TRUE");
    try {
      assertTrue(ClassLoaderPath.checkIsMultipleAppsAllowed());
      // with the setting, the launcher never looks for another running copy
      assertFalse(ClassLoaderPath.checkBolIsRunning());
      System.setProperty("multiple", "no");
      assertFalse(ClassLoaderPath.checkIsMultipleAppsAllowed());
    } finally {
      System.clearProperty("multiple");
    }
  }
}
