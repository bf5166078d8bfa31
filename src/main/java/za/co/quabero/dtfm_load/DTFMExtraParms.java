/*
 * Serializable class with no fields and no behaviour beyond its empty constructor.
 */
package za.co.quabero.dtfm_load;

import java.io.Serializable;

public class DTFMExtraParms implements Serializable {
	
	private static final long serialVersionUID = -4352688839020367454L;

	public DTFMExtraParms() {
		
	}
}
