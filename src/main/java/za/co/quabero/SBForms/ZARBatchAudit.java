package za.co.quabero.SBForms;

import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBPrintBorder;
import za.co.quabero.SBComponents.SBPrintLabel;

/**
 *  Print Class Batch Audit Screen.<br> 
 *	
 *	@see BatchHeaderInfo
 *	@see BatchDealInfo	
 */     
 
public class ZARBatchAudit extends JPanel {
	/**
	 * Next free vertical drawing position on the page; every add method draws at it and then
	 * advances it.
	 */
	int lastY = 20;

	/**
	 * 	Create a new instance of print class
	 *  Constructor
	 */
    public ZARBatchAudit() {
        setLayout(null);
    }

	private BatchHeaderInfo batchHeaderInfo;

	/**
	 * 	Set the header information (batch header)
	 *  @param operatorID	operator's ID in the system
	 */
	public void setBatchHeader(String operatorID)
	{
		// batchHeaderInfo is only created in addBatchHeader, so calling this first dereferences
		// null.
		batchHeaderInfo.setOperatorID(operatorID);
	}
	
	/**
	 * 	Add a deal to the print paper.<br>
	 * 	This method draws the deal information on the paper and increments the lastY variable (since this value is used to calculate the next drawing position on the paper).
	 *  @param deal	information about the deal (this vector will be converted into a BatchDealInfo object)
	 */
	public void addDeal(Vector deal) throws EndOfPageException
	{
		BatchDealInfo dealInfo = new ZARBatchDealInfo(deal);
		PrintOffset position = dealInfo.drawOn(this,0,lastY);
		SBPrintBorder line = new SBPrintBorder();
		line.setBounds(15, position.getY()+5, 545, 1);
		this.add(line);
		// Leaves a 5 gap below the deal, then the separator line, then 5 more before the next
		// item.
		lastY = position.getY()+10;		
	}
	
	/**
	 * 	addHeading on page.
	 *  @param text		heading to add
	 *  @param position lastPosition on paper
	 */
	protected PrintOffset addHeading(String text, PrintOffset position)
	{
		SBPrintLabel titleLabel = new SBPrintLabel(text);
	    titleLabel.setFont    (new java.awt.Font("Helvetica", 1, 12));
		int textlen = titleLabel.getFontMetrics(titleLabel.getFont()).stringWidth(text);
		// Centres the heading on x 280 using the measured string width in the label's font.
		int x = 280-(textlen/2);
		int y = position.getY() + 4;
	    titleLabel.setBounds(new java.awt.Rectangle(x, y, textlen, 27));
	    this.add(titleLabel, null);
		y += 27;
		SBPrintBorder linex = new SBPrintBorder();
		linex.setBounds(15, y, 545, 1);
		this.add(linex);
		// Returns the position just below the underline; x is reset to 0.
		return (new PrintOffset(0, y+1));
	}

	/**
	 * 	Add heading on page.
	 *  @param text	text to place in heading
	 */
	public PrintOffset addHeading(String text)
	{
		PrintOffset position = new DefaultHeading().drawOn(this, 15, lastY);
		position = addHeading(text,position);
		lastY = position.getY();
		return position;
	}

	/**
	 * 	Add batch header on page.
	 *  @param header vector of information to add to batch header
	 */
	public PrintOffset addBatchHeader(Vector header)
	{
		this.batchHeaderInfo = new BatchHeaderInfo(header);
		
		PrintOffset position = null;
		try{ 
			// The header is expected to fit on a fresh page. If it throws, position stays null and
			// the next line fails.
			position  = batchHeaderInfo.drawOn(this,6,lastY+1);
		}catch (EndOfPageException e)
		{
			System.out.println("End Of Page occured when creating a new page - Something wrong with the header routine");
		}
		
		lastY = position.getY();
		return position;
	}

	/**
	 * Adds the audit check text at page current position
	 */
	public void addAuditCheck() throws EndOfPageException
	{
		AuditCheck check = new AuditCheck();
		lastY = check.drawOn(this,0,lastY).getY();
	}

	/**
	 * Adds page number at page current position
	 */
	public void addPageNo(int current, int count)
	{
		SBPrintLabel pagrNo = new SBPrintLabel("Page "+current+" of "+count);
		pagrNo.setFont(new java.awt.Font("Helvetica", 0, 11));
		// Fixed near the foot of the page, independent of lastY.
		pagrNo.setBounds(15,775,100,15);
		this.add(pagrNo);
	}
}
