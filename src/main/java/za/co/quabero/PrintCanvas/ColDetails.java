package za.co.quabero.PrintCanvas;

import java.awt.Font;

/********************************************************************************************
*                                                                                           *
*  Class: ColDetails																		*
*                                                                                           *
* Details of a column of the data grid													 	*
* 
************************************************************************************************/
public class ColDetails{

	 /**
	  * No setter checks its argument. Any width, type, mask, font or alignment is stored as given.
	  * A getter called before its setter returns 0 or null.
	  */
	 private int colWidth;
	 private int colType;
	 private String colDisplayMask;
	 private Font f;
	 /**
	  * Alignment is a plain int code, and no range is enforced here.
	  */
	 private int iAlign; 
	 
	 /***********************************************************************
	 * setWidth
	 *
	 * Set the Width of column
	 *
	 * @param   iWidth          int - width of Column
	 *
	 **************************************************************************/
	
	public void setWidth(int iWidth){
		this.colWidth = iWidth;
		return;
	}
 
	/***********************************************************************
	* setType
	*
	* Set the Type of column
	*
	* @param   iType          int - Column Type
	*
	**************************************************************************/

	public void setType(int iType){
		this.colType = iType ;
		return;
	}

	/***********************************************************************
	* setMask
	*
	* Set the Display Mask of column
	*
	* @param   sMask      String - Display Mask
	*
	**************************************************************************/

	 public void setMask(String sMask){
	 	this.colDisplayMask = sMask;
	 	return;
	 }

	 /***********************************************************************
	 * setFont
	 *
	 * Set the font of column
	 *
	 * @param   f          Font - Font type
	 *
	 **************************************************************************/

	 public void setFont(Font f){
	 	this.f = f ;
	 	return;
	 }

	 /***********************************************************************
	 * setAlign
	 *
	 * Set the alignment of column
	 *
	 * @param   iAlign          int - alignment of the column
	 *
	 **************************************************************************/

	 public void setAlign(int iAlign){
	 	this.iAlign = iAlign;
	 	return;
	 }

	 /***********************************************************************
	 * getWidth
	 *
	 * Get the Width of column
	 *
	 * @return  colWidth int - Column width
	 *
	 **************************************************************************/


	 public int getWidth(){
	 	return this.colWidth;
	 }

	 /***********************************************************************
	 * getType
	 *
	 * Get the Type of column
	 *
	 * @return  colType int - Column Type
	 *
	 **************************************************************************/


	 public int getType(){
	 	return this.colType ;
	 }

	/***********************************************************************
	* getMask
	*
	* Get the Display Mask of column
	*
	* @return  colDisplayMask String - Display Mask
	*
	**************************************************************************/

	 public String getMask(){
	 	return this.colDisplayMask;
	 }


	/***********************************************************************
	* getFont
	*
	* Get the font of column
	*
	* @return  f          Font - Font type
	*
	**************************************************************************/

	 public Font getFont(){
	 	return this. f ;
	 }


	/***********************************************************************
	* getAlign
	*
	* Get the alignment of column
	*
	* @return  iAlign          int - alignment of the column
	*
	**************************************************************************/

	 public int getAlign(){
	 	return this.iAlign ;
	 }




}
