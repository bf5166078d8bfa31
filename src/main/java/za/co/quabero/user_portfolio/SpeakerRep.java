/*
 * Retrieves the speaker verification list for the logged-in user and operator into a six-column
 * table and shows it as a previewed report. The constructor runs jbInit, which defines the columns
 * and binds the grid to tdsSpeaker. printSpeakerRep then loads the data and prints, in that order.
 * Printing runs whether or not the load set err, so after a back-end error the report shows its
 * header over an empty grid.
 */
package za.co.quabero.user_portfolio;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;

import za.co.quabero.PrintCanvas2.PrintCanvas;
import za.co.quabero.PrintCanvas2.pFrame;
import za.co.quabero.PrintCanvas2.printFrame;
import za.co.quabero.SBComponents.SBGridControl;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.session.Session;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBPrintParams;
import za.co.quabero.util.SBUtils;

public class SpeakerRep {
	SBGridControl gcSpeaker = new SBGridControl();
	Column colOperatorId = new Column();
	Column colOperatorName = new Column();
	Column colSuccess = new Column();
	Column colUnsuccess = new Column();
	Column colDate = new Column();
	Column colStatus = new Column();
	SBTableDataSet tdsSpeaker = new SBTableDataSet();
	boolean err = false;

	/**
	 * Any exception from jbInit is only printed, so construction still completes even if the
	 * columns were only partly set up.
	 */
	public SpeakerRep() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void jbInit() throws Exception {
		colDate.setCaption("Date");
		// Column names repeat the captions, spaces included. Each setWidth here equals the
		// matching GridInfo width in printSubModule.
		colDate.setColumnName("Date");
		colDate.setDataType(com.borland.dx.dataset.Variant.STRING);
		colDate.setWidth(9);
		
		colOperatorId.setCaption("Operator Id");
		colOperatorId.setColumnName("Operator Id");
		colOperatorId.setDataType(com.borland.dx.dataset.Variant.STRING);
		colOperatorId.setWidth(12);
		
		colOperatorName.setCaption("Operator Name");
		colOperatorName.setColumnName("Operator Name");
		colOperatorName.setDataType(com.borland.dx.dataset.Variant.STRING);
		colOperatorName.setPreferredOrdinal(-1);
		colOperatorName.setWidth(20);
		
		colStatus.setCaption("Status");
		colStatus.setColumnName("Status");
		colStatus.setAlignment(34);
		colStatus.setDataType(com.borland.dx.dataset.Variant.STRING);
		colStatus.setWidth(9);
		
		colSuccess.setCaption("Successful Verifications");
		colSuccess.setColumnName("Successful Verifications");
		colSuccess.setAlignment(2);
		colSuccess.setDataType(com.borland.dx.dataset.Variant.STRING);
		colSuccess.setPreferredOrdinal(-1);
		colSuccess.setWidth(15);
		
		colUnsuccess.setCaption("Unsuccessful Verifications");
		colUnsuccess.setColumnName("Unsuccessful Verifications");
		colUnsuccess.setAlignment(34);
		colUnsuccess.setDataType(com.borland.dx.dataset.Variant.STRING);
		colUnsuccess.setPreferredOrdinal(-1);
		colUnsuccess.setWidth(15);
		
		// Six captions, one per dataset column by position.
		String[] colCaptions = {"Date", "Operator Id", "Operator Name", "Status", "Successful Verifications", "Unsuccessful Verifications"};
		gcSpeaker.setColumnCaptions(colCaptions);
		gcSpeaker.setDataSet(tdsSpeaker);
		tdsSpeaker.setColumns(new Column[]{colDate, colOperatorId, colOperatorName, colStatus, colSuccess, colUnsuccess});		
	}
	
	void printSpeakerRep() {
		getSpeakerRep();
		printSubModule();
	}
	
	void printSubModule() {
		SBPrintParams par = new SBPrintParams();
		par.setOrientation(0);
		par.setTITLE("SPEAKER VERIFICATION REPORT");
		par.alignCaption(2);
		par.addBlankLine(1);

		par.startGroup();
			par.addParam("User", SBUser.getUser());
			par.addParam("", SBUser.getUserName());
			par.newLine();
			par.addBlankLine(2);
		par.endGroup();
		GridInfo gi = new GridInfo(gcSpeaker);
		// Widths follow dataset column order: 9 for date, 12 for operator ID, 20 for name, 9 for
		// status and 15 for each count.
		gi.addColWidth(9);
		gi.addColWidth(12);
		gi.addColWidth(20);
		gi.addColWidth(9);
		gi.addColWidth(15);
		gi.addColWidth(15);
		
		par.addGRID(gi);
		par.addBlankLine(1);
		par.setTEXT("** END OF REPORT **",1);

		printFrame pframe=new printFrame(par, false);
		// The one canvas array is wrapped in a one-entry outer array. The preview takes its
		// orientation from the printFrame rather than repeating the 0 set above.
		PrintCanvas[] cVas = (PrintCanvas[])pframe.getCanvas();
		PrintCanvas[][] cVass = new PrintCanvas[1][];
		cVass[0] = cVas;
		pFrame prev = new pFrame(this, cVass ,pframe.getOrientation() , false);
		prev.setVisible(true);
	}
	private void getSpeakerRep() {
		SBParams par = new SBParams();
		SBData data;
		try{
			// Existing rows are cleared before the request, so an error response leaves the table
			// empty instead of holding the previous list.
			tdsSpeaker.open();
			tdsSpeaker.deleteAllRows();

			SBParams par1 = new SBParams();
			Session.showStatusMsg("Processing request... ");
			
			par1.setMessageId("N LIST OF SPEAKER VERIFICATIONS");
			// User and operator IDs pass through SBUtils.formatString with arguments 0 and 5.
			par1.addParam("USER-C",SBUtils.formatString(SBUser.getUser(), 0,5));
			par1.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0,5));
			data = BebSession.getSBOrbClient(par1).getData(par1);
			
			if (!data.hasError()) {
				// Load failures are caught and shown here, so the outer catch only sees failures
				// from opening, clearing or the request itself.
				try{
					tdsSpeaker.open();
					tdsSpeaker.setSBData(data, true);
				}catch (DataSetException e) { SBException.showError(e);
				}catch (java.lang.NullPointerException e) { SBException.showError(e);}
				
				Session.showStatusMsg(" ");
			}else {
				err = true;
				Session.showStatusMsg(" ");
				SBException.showError(data.getError());
				
			}

		}catch (Exception e) { 
				// Every exit path clears the status message, both in the finally block and again
				// after it.
				SBException.showError(e);
		}finally {
			Session.showStatusMsg(" ");
		};
		Session.showStatusMsg(" ");		
	}
}
