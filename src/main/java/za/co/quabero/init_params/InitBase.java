/*
 * Base for startup loaders whose constructor fetches data at once. It sends the subclass's
 * getParams through the ORB client, stores the reply in result, then calls checkResults, passing
 * any exception to the caller. This runs inside the superclass constructor, so subclass fields are
 * not yet initialised when those two methods run.
 */
package za.co.quabero.init_params;

import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;

public abstract class InitBase implements Runnable {
	  public SBData result;
	  public SBOrbClient thisOrb;

	  public InitBase (SBOrbClient _thisOrb) throws Exception {
	      thisOrb=_thisOrb;
	    try {
	      jbinit();
	    }
	    catch (Exception e) {
	      throw e;
	    }
	  }

	  public abstract SBParams getParams();
	  public abstract void checkResults() throws Exception;


	
	  /**
	   * Does nothing: all loading already happened in the constructor, so a thread started on this
	   * object ends at once unless a subclass overrides run.
	   */
	  public void run() {
	  }


	  private void jbinit() throws Exception {
	    try {
	      result = thisOrb.getData(getParams());
	      checkResults();
	    }
	    catch (Exception e) {
	      throw e;
	    }
	  }

}
