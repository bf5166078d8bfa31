package za.co.melnovan.main;

/**
 * Base class for all installable modules. This simply contains some common
 * fields.
 *
 * Purpose: Business Online
 * 
 */
public class Module {

  public String className;
  public Class loadedClass;
  public boolean installed;

  /**
   * Constructor.
   * 
   * @param className Name of the installable class
   */
  public Module(final String className) {
    this.className = className;
    try {
      // Only ClassNotFoundException marks the module uninstalled. Other load errors propagate.
      this.loadedClass = Class.forName(className);
      installed = true;
    } catch (ClassNotFoundException e) {
      installed = false;
    }
  }

  /**
   * Returns a new instance of the installable class.
   * 
   * @return valid Installable object
   * @throws InstantiationException Instance could not be created.
   * @throws IllegalAccessException Instance could not be created.
   */
  public Installable getInstallable() throws IllegalAccessException,
      InstantiationException {
    // Only valid when installed, since loadedClass is null otherwise. Needs an accessible
    // no-argument constructor.
    return (Installable) (loadedClass.newInstance());
  }
}
