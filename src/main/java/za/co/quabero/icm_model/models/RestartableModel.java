/*
 * Abstract base for models whose data comes from a remote call: subclasses pass a
 * ConfigInformation to callMiddleTier, which forwards it through the session's ORB client under
 * the name "ICMConcatData".
 */
package za.co.quabero.icm_model.models;

import java.io.IOException;
import java.util.Vector;

import za.co.quabero.icm.IcmSession;
import za.co.quabero.wrappers.execute_object.concat_data.ConfigInformation;

/**
* Model that fetches its data from the middle tier.
*/
public abstract class RestartableModel extends Model {
	public RestartableModel()
	{
	}
	
	protected Vector callMiddleTier(ConfigInformation configInfo) throws Exception, IOException, ClassNotFoundException
	{
		// The cast throws ClassCastException if the reply is not a Vector.
		Vector returnVector = (Vector) IcmSession.getSBOrbClient().processExecuteObject(configInfo, "ICMConcatData");
	
		return returnVector;

	}
}
