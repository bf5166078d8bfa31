/*
 * Builds one print panel that holds a bold label for each column heading. The labels are laid left
 * to right using the given pixel widths.
 */
package za.co.quabero.PrintCanvas;

import java.awt.Font;
import java.awt.Rectangle;

import za.co.quabero.SBComponents.SBPrintLabel;
import za.co.quabero.SBComponents.SBPrintPanel;

public class ColumnHeadings {

	SBPrintPanel sbpHeadingLine;
	public ColumnHeadings(int iFontSize, String strFont, Integer[] iWidth, String[] strHeadings) {

		// The first label starts at x = 20 and y = 1, and every label is 20 pixels high.
		int iStart = 20 ;
		int iHeight = 1 ;
		/**
		 * Create a Print Panel
		 */
		sbpHeadingLine = new SBPrintPanel();

		// iWidth must have at least as many entries as strHeadings.
		for(int i=0;i<strHeadings.length;i++){
			/**
			* Fill with labels for each column
			*/

			SBPrintLabel sbpLabel = new SBPrintLabel();
			sbpLabel.setLayout(null);
			sbpLabel.setBorder(null);

			// Style 1 is Font.BOLD.
			sbpLabel.setFont(new java.awt.Font(strFont, 1, iFontSize));
			sbpLabel.setBounds(new Rectangle(iStart,iHeight, iWidth[i].intValue(), 20));

			sbpLabel.setText(strHeadings[i]);
			/**
			* Add each label to the Print Panel
			*/
			sbpHeadingLine.add(sbpLabel,null);
			// Each label starts one pixel after the previous one ends. With widths 50 and 80, the
			// labels start at x = 20 and x = 71.
			iStart = (iStart + iWidth[i].intValue() + 1);
		}

	}

	public SBPrintPanel getColHeading(){
		return sbpHeadingLine;
	}


}
