package za.co.quabero.print_frm;

import java.awt.Font;

/**
 * This class is similar to a property file, but faster to use at runtime
 * as it will always be avaliable from memory.
 */
public class PrintConstants
{
	/** Default font */
	public static final Font FONT_DEFAULT = new Font( "Helvetica" , Font.PLAIN , 9 );
	/** Bold default font */
	public static final Font FONT_BOLD_DEFAULT = new Font( "Helvetica" , Font.BOLD , 9 );
	
	/** Institution name */
	public static final String STANDARD_BANK_OF_SA = "Northwind Holdings";
	/** Institution name - font */
	public static final Font FONT_STANDARD_BANK_OF_SA = new Font( "Helvetica" , Font.BOLD , 24);

	/** Computer Generated Copy string */
	public static final String COMP_GEN_COPY = "Computer Generated Copy";
	/** font for computer generated copy font string */
	public static final Font FONT_COMP_GEN_COPY = new Font("Helvetica", Font.BOLD, 12);
	
	
	/** The institution registration string */
	public static final String SBSA_REG_NO_HEADER = "The Northwind Holdings Plc Registered Institution Reg. No. 0000/000000/00";
	/** font for the institution registration string */
	public static final Font FONT_REG_NO_HEADER = FONT_DEFAULT;

	/** Header title font */
    public static final Font FONT_TITLE_HEADER = new Font("Helvetica", Font.BOLD, 11);
		
    
}
