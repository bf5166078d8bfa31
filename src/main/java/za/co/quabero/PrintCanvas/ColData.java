package za.co.quabero.PrintCanvas;

import java.awt.FontMetrics;

/***************************************************************************************
*                                                                                      *
*  Class: ColData																		   *
*                                                                                      *
*  Function: To keep column details for a row of the Data Grid.						   *
*                                                                                      *
**************************************************************************************/
public class ColData
{
	 String value ;

	 // Member that holds the length of the string to be displayed
	 int length ;


	/*********************************************************************************
	* Constructor : ColData																*
	*																				    *
	* Sets the class variables.															*
	*																				    *
	* @param       inval String       - Value to be displayed							*
	* @param       fm - FontMetrics used to measure the value                           *
	*
	*********************************************************************************/
	public ColData( String inval, FontMetrics fm )
	{
	 	// The value and its width are fixed at construction, since there are no setters.
	 	this.value = inval ;
	 	// The pixel width is measured once, with the given FontMetrics, and stored. It is not
	 	// recalculated later.
	 	this.length = fm.stringWidth(this.value) ;
	}

	public int getLength(){
		return this.length ;
	}

	public String getValue(){
		return this.value;
	}
}
