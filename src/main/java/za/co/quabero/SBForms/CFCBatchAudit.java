/*
 * Builds one page of a batch audit report on a null-layout panel by stacking sections from top to
 * bottom. lastY is the shared cursor: each add method draws at lastY and then moves it to the
 * offset that the drawing code returns. addBatchHeader must run before setBatchHeader, because it
 * is what creates batchHeaderInfo. addDeal and addAuditCheck pass EndOfPageException on to the
 * caller, which signals that the section belongs on a new page.
 */
package za.co.quabero.SBForms;

import java.awt.Font;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBPrintBorder;
import za.co.quabero.SBComponents.SBPrintLabel;

//######################################################################
public class CFCBatchAudit extends JPanel  
//######################################################################
{
	/**
	 * Next free vertical position, starting 20 px from the top of the page.
	 */
	int lastY = 20;
	BatchHeaderInfo batchHeaderInfo;
	
	//==========================================================================
	public CFCBatchAudit() 
	//==========================================================================
	{
		setLayout(null);
	}

	//==========================================================================
	public void setBatchHeader(String String_operatorID) 
	//==========================================================================
	{
		// batchHeaderInfo is null until addBatchHeader has run, so calling this first throws
		// NullPointerException.
		batchHeaderInfo.setOperatorID(String_operatorID);
	}
	
	//==========================================================================
	public void addDeal(Vector vDealInfo) throws EndOfPageException
	//==========================================================================
	{
		// CFCBatchDealInfo throws before adding any label when the deal does not fit, so in that
		// case neither the separator nor lastY is touched.
		PrintOffset printOffset = new CFCBatchDealInfo(vDealInfo).drawOn(this,0,lastY);
		SBPrintBorder sbPrintBorder = new SBPrintBorder();
		// Draws a 1 px separator 5 px below the deal, and the cursor then moves 10 px below the
		// deal so the next block starts clear of the line.
		sbPrintBorder.setBounds(15,printOffset.getY()+5,545,1);
		add(sbPrintBorder);
		lastY = printOffset.getY()+10;
	}
	//==========================================================================
	
	
	//==========================================================================
	protected PrintOffset addHeading(String String_heading,PrintOffset printOffset) 
	//==========================================================================
	{	
		SBPrintLabel sbPrintLabel = new SBPrintLabel(String_heading);
		sbPrintLabel.setFont(new Font("Helvetica", Font.BOLD, 12));
		int intTextWidth = sbPrintLabel.getFontMetrics(sbPrintLabel.getFont()).stringWidth(String_heading);
		// Centres the heading on x=280; for example, a 100 px wide title gives x=230.
		int intX = 280-intTextWidth/2;
		sbPrintLabel.setBounds(new Rectangle(intX, printOffset.getY() + 4, intTextWidth, 27));
		add(sbPrintLabel,null);
		// Label top plus its 27 px height gives the y of the underline. The increment afterwards
		// steps past that 1 px border, so the returned offset sits just below it.
		int iY = printOffset.getY() + 4 + 27;
		SBPrintBorder sbPrintBorder = new SBPrintBorder();
		sbPrintBorder.setBounds(15,iY,545,1);
		add(sbPrintBorder);
		iY++; 
		return new PrintOffset(0,iY);
	}
	//==========================================================================
	
	
	//==========================================================================
	public PrintOffset addHeading(String String_heading) 
	//==========================================================================
	{
		DefaultHeading defaultHeading = new DefaultHeading();
		// DefaultHeading is drawn at x=15 first, and its returned offset makes the centred title
		// appear directly beneath it.
		PrintOffset printOffset = addHeading(String_heading,defaultHeading.drawOn(this,15,lastY));
		lastY = printOffset.getY();
		return printOffset;
	}
	//==========================================================================
	
	//==========================================================================
	public PrintOffset addBatchHeader(Vector vBatchHeader) 
	//==========================================================================
	{
		batchHeaderInfo = new BatchHeaderInfo(vBatchHeader);
		PrintOffset printOffset = null;
		try
		{	
			// Header sits at x=6, one pixel below the cursor.
			printOffset = batchHeaderInfo.drawOn(this,6,lastY+1);
		}
		catch(EndOfPageException end)
		{
			System.out.println("End Of Page occured when creating a new page - Something wrong with the header routine");
		}
		lastY = printOffset.getY();
		return printOffset;
	}
	//==========================================================================

	//==========================================================================
	public void addAuditCheck() throws EndOfPageException
	//==========================================================================
	{
		PrintOffset printOffset = new AuditCheck().drawOn(this,0,lastY);
		lastY = printOffset.getY();
	}
	//==========================================================================

	//==========================================================================
	public void addPageNo(int pageNumber,int totalNumberOfPages)
	//==========================================================================
	{
		// Fixed at y=775, just below the 770 limit that CFCBatchDealInfo enforces for deals, so it
		// does not collide with deal rows.
		SBPrintLabel sbPrintLabel = new SBPrintLabel("Page "+pageNumber+" of "+totalNumberOfPages);
		sbPrintLabel.setFont(new Font("Helvetica", Font.PLAIN, 11));
		sbPrintLabel.setBounds(15,775,100,15);
		add(sbPrintLabel);
	}
}
