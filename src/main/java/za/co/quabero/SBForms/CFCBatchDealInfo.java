/*
 * Lays out one deal as a fixed 110 px block of labels on a caller-supplied panel, in two columns
 * of caption and value pairs. It reads its values by position from the deal vector stored at
 * construction. The block is refused with EndOfPageException before anything is drawn if it would
 * pass y=770. Otherwise the returned offset moves y down by the block height so the caller can
 * stack the next block.
 */
package za.co.quabero.SBForms;

import java.awt.Font;
import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBPrintLabel;
import za.co.quabero.util.SBConstantsAccess;

//##################################################################
public class CFCBatchDealInfo extends BatchDealInfo
//##################################################################
{
	public CFCBatchDealInfo(Vector vDealInfo)
	{
		// Stores the caller's vector in the inherited dealInfo field; drawOn reads it by index,
		// not by name.
		dealInfo = vDealInfo;
	}
	
	//==========================================================================
	@Override
	public PrintOffset drawOn(JPanel jPanel,int x,int y) throws EndOfPageException
	//==========================================================================
	{
		// Fit rule: the block needs y+110 <= 770. For example, y=660 gives 770 and is drawn, while
		// y=661 gives 771 and throws.
		int maxY = 770;
		int rowHeight = 110;
		if ((y+rowHeight)>maxY)
		{			
			throw new EndOfPageException("Deal Will not fit on this page.");
		}
		
		// Only positions 6 to 18 are used. The vector must have at least 19 elements or elementAt
		// throws ArrayIndexOutOfBoundsException, and each element read must be a String (or null)
		// or the cast fails.
		String String_date   = (String)dealInfo.elementAt(6);
		String String_dealNo = (String)dealInfo.elementAt(7);
		String String_branchNo = (String)dealInfo.elementAt(8);
		String String_debitAcc = (String)dealInfo.elementAt(9);
		String String_finCur = (String)dealInfo.elementAt(10);
		String String_finAmt = (String)dealInfo.elementAt(11);
		String String_payCur = (String)dealInfo.elementAt(12);
		String String_payAmt = (String)dealInfo.elementAt(13);
		String String_beneCode = (String)dealInfo.elementAt(14);
		String String_beneName = (String)dealInfo.elementAt(15);
		String String_status = (String)dealInfo.elementAt(16);
		
		SBConstantsAccess sbConstantsAccess = new SBConstantsAccess();
		// The status code is converted through SBConstantsAccess, and that description, not the
		// raw code, is what gets printed.
		String String_statusDesc = sbConstantsAccess.getStatusDescription(String_status);

		String String_stmntRef = (String)dealInfo.elementAt(17);
		String String_isnNo = (String)dealInfo.elementAt(18);

		//	left hand column
		SBPrintLabel sbPrintLabel = new SBPrintLabel("Date Last Changed :");
		// Left captions sit at x=25 in seven rows spaced 15 px apart, from y+5 to y+95. The last
		// row ends at y+108, inside the 110 px block.
		sbPrintLabel.setFont(new Font("Helvetica", Font.PLAIN, 10));
		sbPrintLabel.setBounds(25,y+5,100,13);
		jPanel.add(sbPrintLabel);

		sbPrintLabel = new SBPrintLabel("Branch No :");
		sbPrintLabel.setFont(new Font("Helvetica", Font.PLAIN, 10));
		sbPrintLabel.setBounds(25,y+20,100,13);
		jPanel.add(sbPrintLabel);

		sbPrintLabel = new SBPrintLabel("Finance Currency :");
		sbPrintLabel.setFont(new Font("Helvetica", Font.PLAIN, 10));
		sbPrintLabel.setBounds(25,y+35,100,13);
		jPanel.add(sbPrintLabel);

		sbPrintLabel = new SBPrintLabel("Payment Currency :");
		sbPrintLabel.setFont(new Font("Helvetica", Font.PLAIN, 10));
		sbPrintLabel.setBounds(25,y+50,100,13);
		jPanel.add(sbPrintLabel);
		
		sbPrintLabel = new SBPrintLabel("Beneficiary Code :");
		sbPrintLabel.setFont(new Font("Helvetica", Font.PLAIN, 10));
		sbPrintLabel.setBounds(25,y+65,100,13);
		jPanel.add(sbPrintLabel);

		sbPrintLabel = new SBPrintLabel("Deal Status :");
		sbPrintLabel.setFont(new Font("Helvetica", Font.PLAIN, 10));
		sbPrintLabel.setBounds(25,y+80,100,13);
		jPanel.add(sbPrintLabel);

		sbPrintLabel = new SBPrintLabel("Statement Reference :");
		sbPrintLabel.setFont(new Font("Helvetica", Font.PLAIN, 10));
		sbPrintLabel.setBounds(25,y+95,100,13);
		jPanel.add(sbPrintLabel);

		//	right hand column
		sbPrintLabel = new SBPrintLabel("Deal No :");
		// Right captions sit at x=290 and use only six rows, y+5 to y+80, since the right side has
		// one field fewer.
		sbPrintLabel.setFont(new Font("Helvetica", Font.PLAIN, 10));
		sbPrintLabel.setBounds(290,y+5,100,13);
		jPanel.add(sbPrintLabel);
			
		sbPrintLabel = new SBPrintLabel("Debit Account :");
		sbPrintLabel.setFont(new Font("Helvetica", Font.PLAIN, 10));
		sbPrintLabel.setBounds(290,y+20,100,13);
		jPanel.add(sbPrintLabel);

		sbPrintLabel = new SBPrintLabel("Finance Amount :");
		sbPrintLabel.setFont(new Font("Helvetica", Font.PLAIN, 10));
		sbPrintLabel.setBounds(290,y+35,100,13);
		jPanel.add(sbPrintLabel);

		sbPrintLabel = new SBPrintLabel("Payment Amount :");
		sbPrintLabel.setFont(new Font("Helvetica", Font.PLAIN, 10));
		sbPrintLabel.setBounds(290,y+50,100,13);
		jPanel.add(sbPrintLabel);

		sbPrintLabel = new SBPrintLabel("Beneficiary Name :");
		sbPrintLabel.setFont(new Font("Helvetica", Font.PLAIN, 10));
		sbPrintLabel.setBounds(290,y+65,100,13);
		jPanel.add(sbPrintLabel);

		sbPrintLabel = new SBPrintLabel("ISN No :");
		sbPrintLabel.setFont(new Font("Helvetica", Font.PLAIN, 10));
		sbPrintLabel.setBounds(290,y+80,100,13);
		jPanel.add(sbPrintLabel);
		
		
		//	left hand column data
		sbPrintLabel = new SBPrintLabel(String_date);
		// Left values start at x=135, just past the 100 px caption width. The first two are 100 px
		// wide; the rest are 150 px, and the statement reference is 165 px.
		sbPrintLabel.setFont(new Font("Helvetica", Font.PLAIN, 10));
		sbPrintLabel.setBounds(135,y+5,100,13);
		jPanel.add(sbPrintLabel);

		sbPrintLabel = new SBPrintLabel(String_branchNo);
		sbPrintLabel.setFont(new Font("Helvetica", Font.PLAIN, 10));
		sbPrintLabel.setBounds(135,y+20,100,13);
		jPanel.add(sbPrintLabel);

		sbPrintLabel = new SBPrintLabel(String_finCur);
		sbPrintLabel.setFont(new Font("Helvetica", Font.PLAIN, 10));
		sbPrintLabel.setBounds(135,y+35,150,13);
		jPanel.add(sbPrintLabel);

		sbPrintLabel = new SBPrintLabel(String_payCur);
		sbPrintLabel.setFont(new Font("Helvetica", Font.PLAIN, 10));
		sbPrintLabel.setBounds(135,y+50,150,13);
		jPanel.add(sbPrintLabel);
		
		sbPrintLabel = new SBPrintLabel(String_beneCode);
		sbPrintLabel.setFont(new Font("Helvetica", Font.PLAIN, 10));
		sbPrintLabel.setBounds(135,y+65,150,13);
		jPanel.add(sbPrintLabel);

		// Shows the translated description from SBConstantsAccess, not the raw status code read
		// from the vector.
		sbPrintLabel = new SBPrintLabel(String_statusDesc);
		sbPrintLabel.setFont(new Font("Helvetica", Font.PLAIN, 10));
		sbPrintLabel.setBounds(135,y+80,150,13);
		jPanel.add(sbPrintLabel);

		sbPrintLabel = new SBPrintLabel(String_stmntRef);
		sbPrintLabel.setFont(new Font("Helvetica", Font.PLAIN, 10));
		sbPrintLabel.setBounds(135,y+95,165,13);
		jPanel.add(sbPrintLabel);
		
		//	right hand column data
		sbPrintLabel = new SBPrintLabel(String_dealNo);
		// Right values sit at x=400 with 150 px width, so they end at x=550, which keeps them
		// within the 560 px page.
		sbPrintLabel.setFont(new Font("Helvetica", Font.PLAIN, 10));
		sbPrintLabel.setBounds(400,y+5,150,13);
		jPanel.add(sbPrintLabel);
			
		sbPrintLabel = new SBPrintLabel(String_debitAcc);
		sbPrintLabel.setFont(new Font("Helvetica", Font.PLAIN, 10));
		sbPrintLabel.setBounds(400,y+20,150,13);
		jPanel.add(sbPrintLabel);

		sbPrintLabel = new SBPrintLabel(String_finAmt);
		sbPrintLabel.setFont(new Font("Helvetica", Font.PLAIN, 10));
		sbPrintLabel.setBounds(400,y+35,150,13);
		jPanel.add(sbPrintLabel);

		sbPrintLabel = new SBPrintLabel(String_payAmt);
		sbPrintLabel.setFont(new Font("Helvetica", Font.PLAIN, 10));
		sbPrintLabel.setBounds(400,y+50,150,13);
		jPanel.add(sbPrintLabel);

		sbPrintLabel = new SBPrintLabel(String_beneName);
		sbPrintLabel.setFont(new Font("Helvetica", Font.PLAIN, 10));
		sbPrintLabel.setBounds(400,y+65,150,13);
		jPanel.add(sbPrintLabel);

		sbPrintLabel = new SBPrintLabel(String_isnNo);
		sbPrintLabel.setFont(new Font("Helvetica", Font.PLAIN, 10));
		sbPrintLabel.setBounds(400,y+80,150,13);
		jPanel.add(sbPrintLabel);
		
		
		// The advance is always the fixed 110 px, whatever the text lengths; x is passed back
		// unchanged.
		return new PrintOffset(x,y+rowHeight);
	}
	//==========================================================================
}
