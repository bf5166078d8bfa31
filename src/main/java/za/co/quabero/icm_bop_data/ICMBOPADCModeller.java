package za.co.quabero.icm_bop_data;

import java.util.Vector;

/**
 * Provide an interface to read from the BOPADC Data Table
 */
public interface ICMBOPADCModeller {
	/**
	 * @return A Vector containing ADC Descriptions
	 */
	public Vector getADCDescriptions();

	/**
	 * @return Gets the ADC Description corresponding to the Code
	 */
	public String getDesc(String code);

	/**
	 * @return Gets the code for the ADC Description
	 */
	public String getCode(String desc);

}
