package za.co.melnovan.main;

/**
 * Module based exception. This class extends Exception and should be used
 * whenever a module based exception needs to be thrown.
 *
 * Purpose: Business Online
 * 
 */
public class ModuleException extends Exception {

  /**
   * Carries a message only, and no cause is kept.
   */
  public ModuleException(final String text) {
    super(text);
  }
}
