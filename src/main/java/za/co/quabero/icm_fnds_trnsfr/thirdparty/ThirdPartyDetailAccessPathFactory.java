/*
 * Keeps one shared factory in a static field. getInstance with a keeper creates a new factory on
 * each call and replaces the stored one, while the no-argument getInstance returns the stored
 * factory and throws InstantiationException if none has been created yet.
 */
package za.co.quabero.icm_fnds_trnsfr.thirdparty;

import za.co.quabero.util.AccessPathFactory;
import za.co.quabero.util.AccessPathKeeper;

/**
 * Third Party Detail Access Path Factory.
 */
public class ThirdPartyDetailAccessPathFactory extends AccessPathFactory {

  private static ThirdPartyDetailAccessPathFactory tpdAccessPathFactory = null;

  private ThirdPartyDetailAccessPathFactory(AccessPathKeeper apk) {
    super(apk);
  }

  public static ThirdPartyDetailAccessPathFactory getInstance() throws InstantiationException {
    if (tpdAccessPathFactory == null) {
      throw new InstantiationException("Access Paths cannot be allocated.  " + "Please exit application and try again.");
    }
    return tpdAccessPathFactory;
  }

  public static ThirdPartyDetailAccessPathFactory getInstance(AccessPathKeeper apk) {
 
    tpdAccessPathFactory = new ThirdPartyDetailAccessPathFactory(apk);
    return tpdAccessPathFactory;
  }

}
