package za.co.quabero.icm_fnds_trnsfr.zar_payments;

import za.co.quabero.util.AccessPathFactory;
import za.co.quabero.util.AccessPathKeeper;

/**
 * An implementation of the abstract class AccessPathFactory.
 * Allocates access paths to methods through the use of an
 * instance of AccessPathKeeper.
 * Keeps a single shared instance of the ZARAccessPathFactory.
 */
public class ZARAccessPathFactory extends AccessPathFactory {
  private static ZARAccessPathFactory zarAccessPathFactory;

  private ZARAccessPathFactory(AccessPathKeeper keeper) {
    super(keeper);
  }

  /**
   * Return the ZARAccessPathFactory Singleton instance
   * Throw a InstantiationException if no Instance is found
   */
  public static ZARAccessPathFactory getInstance() throws InstantiationException {
    // The keeper-taking getInstance must have run first; until then every call here throws.
    if (zarAccessPathFactory == null)
      throw new InstantiationException("Access Paths cannot be allocated.  Please exit application and try again.");
    return zarAccessPathFactory;
  }

  /**
   * Create and store a new instance of a ZARAccessPathFactory.
   */
  public static ZARAccessPathFactory getInstance(AccessPathKeeper keeper) {
    // Each call replaces the stored instance, so earlier callers keep the factory they were given
    // while later calls get the new one.
    zarAccessPathFactory = new ZARAccessPathFactory(keeper);
    return zarAccessPathFactory;
  }
}
