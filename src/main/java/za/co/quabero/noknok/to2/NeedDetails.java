/*
 * Gives three int levels of detail need: 0 for none, 1 for required, 2 for more; there is no
 * instance state.
 */
package za.co.quabero.noknok.to2;

import java.io.Serializable;

public class NeedDetails implements Serializable {
	private static final long serialVersionUID = 2097336586225403584L;
	
	public final static int NO_INFO = 0;
	public final static int REQUIRE_INFO = 1;
	public final static int MORE_INFO = 2;
}
