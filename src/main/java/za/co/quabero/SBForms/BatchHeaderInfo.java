/*
 * Builds the bordered header box for one batch on a print panel, reading six strings from the data
 * vector by position. The status code is turned into a description through SBConstantsAccess, and
 * that description decides whether the operator row is captioned as a final releasing operator.
 * The portrait and landscape methods lay out the same labels and differ only in the box width, the
 * width given to the description and the x returned. The operator value label is kept in a field
 * so setOperatorID can change its text after a draw. Long descriptions are shortened to the pixel
 * width of their slot by trimStringToSize.
 */
package za.co.quabero.SBForms;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBPrintBorder;
import za.co.quabero.SBComponents.SBPrintLabel;
import za.co.quabero.util.SBConstantsAccess;

/**
 * Class BatchHeaderInfo - shows the header information of a batch.
 *
 */

public class   BatchHeaderInfo implements PrintDrawer
{
	/**
	 * Variable data
	 */
	protected Vector data;

	/**
	 * Variable txfOperid
	 */
	private SBPrintLabel txfOperid = new SBPrintLabel();

    /**
     * Constructor BatchHeaderInfo
     * @param inputVector Vector
     */
    public BatchHeaderInfo(Vector inputVector)
    {
    	// Only the reference is stored, so later changes to the vector appear in the next draw
    	// call.
    	data = inputVector;
	}

	/**
	 * Method drawOn - displays the InputVector as arranged in the data array
	 * on the JPanel at coordinates x,y.
	 * @param panel JPanel
	 * @param x int
	 * @param y int
	 * @return PrintOffset
	 * @throws EndOfPageException
	 */
    @Override
    public PrintOffset drawOn(JPanel panel,int x,int y)
                                                         throws EndOfPageException
    {
            /**
            *  Get the data to show.
            */                                  
            String batchNumber = (String)data.elementAt(0);
            // The vector must hold at least six elements and each must be a String. Fewer elements
            // make elementAt throw ArrayIndexOutOfBoundsException, and any other type makes the
            // cast throw ClassCastException.
            String batchDescription = (String)data.elementAt(1);
            String valueDate = (String)data.elementAt(2);
            String userID = (String)data.elementAt(3);
            String batchStatusCode = (String)data.elementAt(4);
            String operId = (String)data.elementAt(5);

            SBConstantsAccess ca = new SBConstantsAccess();
            // The result must not be null, because the caption check below calls equals on it.
            String batchStatus = ca.getStatusDescription(batchStatusCode);
                   
            /**
            * Font init
            */
            Font checkedBold = new Font("Helvetica", Font.BOLD, 10);
            // checkedBold is used for every caption and uncheckedBold for every value, both at
            // size 10.
            Font uncheckedBold = new Font("Helvetica", Font.PLAIN, 10);
            // One variable is reused for each label, which is fine because the box keeps its own
            // reference once add is called.
            SBPrintLabel labelTemp;
		
            /**
            * Layout of Header
            */
            SBPrintBorder batchHeaderBorder = new SBPrintBorder();
            batchHeaderBorder.setBackground(Color.white);
            // The box starts 25 below y and is 55 high, so its bottom is at y + 80, the same y
            // that is returned. For y = 100 the box spans 125 to 180 and the next section starts
            // at 180.
            batchHeaderBorder.setBounds(15, y + 25, 545, 55);
                
            labelTemp = new SBPrintLabel("Batch Number :");
            labelTemp.setFont(checkedBold);
            // Child bounds are relative to the box. There are three rows at 5, 20 and 35, captions
            // sit at x 14 and 260, and values sit at x 100 and 410.
            labelTemp.setBounds(14,5,100,13);
            batchHeaderBorder.add(labelTemp); 
            labelTemp = new SBPrintLabel("Value Date :");
            labelTemp.setFont(checkedBold);
            labelTemp.setBounds(14,20,100,13);
            batchHeaderBorder.add(labelTemp); 
            labelTemp = new SBPrintLabel("Batch Status :");
            labelTemp.setFont(checkedBold);
            labelTemp.setBounds(14,35,100,13);
            batchHeaderBorder.add(labelTemp); 

            labelTemp = new SBPrintLabel("Batch Description :");
            labelTemp.setFont(checkedBold);
            labelTemp.setBounds(260,5,100,13);
            batchHeaderBorder.add(labelTemp); 
            labelTemp = new SBPrintLabel("UserID :");
            labelTemp.setFont(checkedBold);
            labelTemp.setBounds(260,20,100,13);
            batchHeaderBorder.add(labelTemp); 
            
            // Final audit batches show the final releasing operator
            if ( batchStatus.equals("Final Audit To Be Downloaded") || batchStatus.equals("Final Audit Downloaded"))
            {
            	// Writes to standard output on every draw of a final-audit batch.
            	System.out.println("True: "+" "+batchStatus);
            	labelTemp = new SBPrintLabel("Final Releasing Operator ID :");
            }else
            	labelTemp = new SBPrintLabel("Operator ID :");
            
            labelTemp.setFont(checkedBold);
            // The width of 155 applies in both branches, which leaves room for the longer final
            // releasing caption.
            labelTemp.setBounds(260,35,155,13);
            batchHeaderBorder.add(labelTemp); 
            
            labelTemp = new SBPrintLabel(batchNumber);
            labelTemp.setFont(uncheckedBold);
            labelTemp.setBounds(100,5,100,13);
            batchHeaderBorder.add(labelTemp); 
            labelTemp = new SBPrintLabel(valueDate);
            labelTemp.setFont(uncheckedBold);
            labelTemp.setBounds(100,20,100,13);
            batchHeaderBorder.add(labelTemp); 
            labelTemp = new SBPrintLabel(batchStatus);
            labelTemp.setFont(uncheckedBold);
            labelTemp.setBounds(100,35,150,13);
            batchHeaderBorder.add(labelTemp); 

            SBPrintLabel batchDes = new SBPrintLabel(batchDescription);
            batchDes.setFont(uncheckedBold);
            batchDes.setBounds(410,5,120,13);
            // The font is set first so the metrics match the font the text will be painted in. The
            // text is then trimmed to the same 120 pixels as the label's bounds.
            batchDes.setText(trimStringToSize(batchDes.getFontMetrics(batchDes.getFont()),batchDescription,120));
            batchHeaderBorder.add(batchDes);
            
            labelTemp = new SBPrintLabel(userID);
            labelTemp.setFont(uncheckedBold);
            labelTemp.setBounds(410,20,100,13);
            batchHeaderBorder.add(labelTemp);
            
            // A fresh label replaces the field on each call. setOperatorID therefore only changes
            // the header drawn most recently, and earlier panels keep their text.
            txfOperid = new SBPrintLabel();
            txfOperid.setText(operId); 
            txfOperid.setFont(uncheckedBold);
            txfOperid.setBounds(410,35,100,13);
            batchHeaderBorder.add(txfOperid);

            // The whole header is added to the panel as a single component. It is placed by its
            // own bounds, and null is passed as the constraint.
            panel.add(batchHeaderBorder, null);
                   
            // Offset to return:
            return new PrintOffset(560, y + 80);

    }
    
	/**
	 * Method drawOnLandscape - landscape layout of drawOn
	 * @param panel JPanel
	 * @param x int
	 * @param y int
	 * @return PrintOffset
	 * @throws EndOfPageException
	 */
    public PrintOffset drawOnLandscape(JPanel panel,int x,int y)
     throws EndOfPageException
    {
    		
	        /**
   		  *  Get the data to show.
   		  */                   
            String batchNumber = (String)data.elementAt(0);
            String batchDescription = (String)data.elementAt(1);
            String valueDate = (String)data.elementAt(2);
            String userID = (String)data.elementAt(3);
            String batchStatusCode = (String)data.elementAt(4);
            // Reads the same six positions as drawOn, with the same length and type requirements.
            String operId = (String)data.elementAt(5);

            SBConstantsAccess ca = new SBConstantsAccess();
            String batchStatus = ca.getStatusDescription(batchStatusCode);

            /**
     		  * Font init
     		 */

            Font checkedBold = new Font("Helvetica", Font.BOLD, 10);
            Font uncheckedBold = new Font("Helvetica", Font.PLAIN, 10);
            SBPrintLabel labelTemp;
		
            /**
        			* Layout of Header
             */
            
            SBPrintBorder batchHeaderBorder = new SBPrintBorder();
            batchHeaderBorder.setBackground(Color.white);
            // Same layout as portrait, but the box is 795 wide instead of 545, and the returned x
            // of 810 matches 15 + 795.
            batchHeaderBorder.setBounds(15, y + 25, 795, 55);
                
            labelTemp = new SBPrintLabel("Batch Number :");
            labelTemp.setFont(checkedBold);
            labelTemp.setBounds(14,5,100,13);
            batchHeaderBorder.add(labelTemp); 
            labelTemp = new SBPrintLabel("Value Date :");
            labelTemp.setFont(checkedBold);
            labelTemp.setBounds(14,20,100,13);
            batchHeaderBorder.add(labelTemp); 
            labelTemp = new SBPrintLabel("Batch Status :");
            labelTemp.setFont(checkedBold);
            labelTemp.setBounds(14,35,100,13);
            batchHeaderBorder.add(labelTemp); 

            labelTemp = new SBPrintLabel("Batch Description :");
            labelTemp.setFont(checkedBold);
            labelTemp.setBounds(260,5,100,13);
            batchHeaderBorder.add(labelTemp); 
            labelTemp = new SBPrintLabel("UserID :");
            labelTemp.setFont(checkedBold);
            labelTemp.setBounds(260,20,100,13);
            batchHeaderBorder.add(labelTemp); 
            
            // Final audit batches show the final releasing operator
            if (batchStatus.equals("Final Audit To Be Downloaded") || batchStatus.equals("Final Audit Downloaded"))
            {
            	System.out.println("True: "+" "+batchStatus);
            	labelTemp = new SBPrintLabel("Final Releasing Operator ID :");
            }else
            	labelTemp = new SBPrintLabel("Operator ID :");
            
            labelTemp.setFont(checkedBold);
            labelTemp.setBounds(260,35,155,13);
            batchHeaderBorder.add(labelTemp); 
            
            
            labelTemp = new SBPrintLabel(batchNumber);
            labelTemp.setFont(uncheckedBold);
            labelTemp.setBounds(100,5,100,13);
            batchHeaderBorder.add(labelTemp); 
            labelTemp = new SBPrintLabel(valueDate);
            labelTemp.setFont(uncheckedBold);
            labelTemp.setBounds(100,20,100,13);
            batchHeaderBorder.add(labelTemp); 
            labelTemp = new SBPrintLabel(batchStatus);
            labelTemp.setFont(uncheckedBold);
            labelTemp.setBounds(100,35,150,13);
            batchHeaderBorder.add(labelTemp); 

            SBPrintLabel batchDes = new SBPrintLabel(batchDescription);
            batchDes.setFont(uncheckedBold);
            batchDes.setBounds(410,5,240,13);
            // The landscape description slot is 240 pixels wide, double the portrait width, so
            // longer descriptions fit before the ellipsis is added.
            batchDes.setText(trimStringToSize(batchDes.getFontMetrics(batchDes.getFont()),batchDescription,240));
            batchHeaderBorder.add(batchDes);
            
            labelTemp = new SBPrintLabel(userID);
            labelTemp.setFont(uncheckedBold);
            labelTemp.setBounds(410,20,100,13);
            batchHeaderBorder.add(labelTemp);
            
            // Replaces the field as drawOn does, so whichever orientation drew last is the one
            // setOperatorID updates.
            txfOperid = new SBPrintLabel();
            txfOperid.setText(operId); 
            txfOperid.setFont(uncheckedBold);
            txfOperid.setBounds(410,35,100,13);
            batchHeaderBorder.add(txfOperid); 

            // Returns y + 80 for the same reason as portrait, since the box height and top offset
            // do not change.
            panel.add(batchHeaderBorder, null);
            
            // Offset to return:
            return new PrintOffset(810, y + 80);

    }
    
	/**
	 * Method trimStringToSize trims the input String to the size required
	 * and puts '...' (three dots the comprise the ellipsis symbol) at the end
	 * @param metrics FontMetrics
	 * @param str String	: The String to trim to a specific size
	 * @param width int  	: The size (pixel width) to trim the String to.
	 * @return String
	 */
	private String trimStringToSize(FontMetrics metrics,String str,int width)
     {
        // See how big the String is.
        if (metrics.stringWidth(str) > width)
         {
           // Remove a character at a time and see if the string is okay yet.
                      while (metrics.stringWidth(str + "...") > width)
                         {
                            // Drops one trailing character per pass and measures again with the
                            // ellipsis attached. For example, a 150 pixel string and a 120 pixel
                            // limit lose characters until the shortened text plus "..." is 120
                            // pixels or less. The loop relies on "..." alone fitting within width.
                            // Otherwise the string empties and substring is called with a negative
                            // end.
                            str = str.substring(0,(str.length() - 1));
                         }
                  // The ellipsis is added only when trimming was needed, and the loop has already
                  // made room for it.
                  str = str + "...";
                }

		// A string that already fits is returned unchanged, without an ellipsis.
		return str;
     }
	
	/**
	 * Method setOperatorID
	 * @param operId String
	 */
	public void setOperatorID(String operId)
	{
		// If called before any draw, this changes the label created at field initialisation, which
		// is not on any panel.
		txfOperid.setText(operId);
	}

}
