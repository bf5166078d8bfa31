/*
 * Shows pay alerts as a list and routes the user to the other pay alert screens through the shared
 * owner. addButtons builds a right-aligned bar with Modify, Resend, History, Help and Cancel.
 * Modify hands the grid's selected rows to the owner, which opens the modify screen. Resend asks
 * for confirmation and then resends one row. History sends a request tagged with the user and
 * operator ids and passes the reply to the owner. setAlertData loads the rows into the inherited
 * tdsPayAlerts dataset that the grid displays.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

public class FTManagePayAlertList extends FTManagePayAlert {

	private static final long serialVersionUID = 6447743496539147796L;
	protected static final String TXT_MANAGE_PAY_ALERT = "Manage Pay Alert";

	private SBButton btnModify;
	private SBButton btnResend;
	private SBButton btnHistory;
	private SBButton btnHelp;
	private SBButton btnCancel;
	
	/* (non-Javadoc)
	 * @see za.co.quabero.fnds_trnsfr.pmts.FTManagePayAlert#FTManagePayAlert(za.co.quabero.fnds_trnsfr.pmts.FTPayAlert)
	 */
	public FTManagePayAlertList(FTPayAlert owner) {
		super(owner);
	}

	/* (non-Javadoc)
	 * @see za.co.quabero.fnds_trnsfr.pmts.FTManagePayAlert#customizeDataGrid()
	 */
	protected void customizeDataGrid() {
	}

	/* (non-Javadoc)
	 * @see za.co.quabero.fnds_trnsfr.pmts.FTManagePayAlert#addButtons()
	 */
	protected void addButtons() {
		btnModify = new SBButton();
		btnResend = new SBButton();
		btnHistory = new SBButton();
		btnHelp = new SBButton();
		btnCancel = new SBButton();
		
        btnModify.setText("Modify");
        btnModify.addActionListener(new FTManagePayAlert_btnModify_actionAdapter(this));
        
        btnResend.setText("Resend");
        btnResend.addActionListener(new FTManagePayAlert_btnResend_actionAdapter(this));
        
        btnHistory.setText("History");
        btnHistory.addActionListener(new FTManagePayAlert_btnHistory_actionAdapter(this));
      
        btnHelp.setText("Help");
        btnHelp.addActionListener(new FTManagePayAlert.FTManagePayAlert_btnHelp_actionAdapter (this));
           
        btnCancel.setText("Cancel");
        btnCancel.addActionListener(new FTManagePayAlert_btnCancel_actionAdapter(this));

		// Horizontal glue before the first button pushes the whole row to the right edge, and each
		// 10-pixel rigid area keeps a fixed gap between neighbouring buttons.
		JPanel buttonPnl = new JPanel();
		buttonPnl.setLayout(new BoxLayout(buttonPnl, BoxLayout.LINE_AXIS));
		buttonPnl.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 5));
		buttonPnl.add(Box.createHorizontalGlue());
		buttonPnl.add(btnModify);
		buttonPnl.add(Box.createRigidArea(new Dimension(10, 0)));
		buttonPnl.add(btnResend);	
		buttonPnl.add(Box.createRigidArea(new Dimension(10, 0)));
		buttonPnl.add(btnHistory);
		buttonPnl.add(Box.createRigidArea(new Dimension(10, 0)));
		buttonPnl.add(btnHelp);
		buttonPnl.add(Box.createRigidArea(new Dimension(10, 0)));
		buttonPnl.add(btnCancel);

		this.add(buttonPnl, BorderLayout.PAGE_END);
	}

	/* (non-Javadoc)
	 * @see za.co.quabero.fnds_trnsfr.pmts.FTManagePayAlert#setAlertData(za.co.quabero.orb.SBData, boolean)
	 */
	public void setAlertData(SBData alertData, boolean clientTrigrdOrbCall) {
		try {
			// The dataset is opened before the alert data is set on it. A DataSetException from
			// either step is shown to the user instead of being thrown to the caller.
			tdsPayAlerts.open();
			tdsPayAlerts.setSBData(alertData, clientTrigrdOrbCall);
		} catch (DataSetException e) {
			SBException.showError(e);
		}
	}

	/* (non-Javadoc)
	 * @see za.co.quabero.fnds_trnsfr.pmts.FTManagePayAlert#getHelpUrl()
	 */
	protected String getHelpUrl() {
		return HELP_BASE_URL + "manage_payalert_list.html";
	}

	/* (non-Javadoc)
	 * @see za.co.quabero.fnds_trnsfr.pmts.FTManagePayAlert#getScreenTitle()
	 */
	protected String getScreenTitle() {
		return TXT_MANAGE_PAY_ALERT;
	}
	
	class FTManagePayAlert_btnResend_actionAdapter implements ActionListener {
	    FTManagePayAlertList adaptee;

	    FTManagePayAlert_btnResend_actionAdapter(FTManagePayAlertList adaptee) {
	      this.adaptee = adaptee;
	    }
	    public void actionPerformed(ActionEvent e) {
	      try {
			// Nothing is resent unless the user answers yes.
			if (MessageBox.confirmYN(adaptee, "Are you sure you want to resend the selected payalert?")) {
				Vector selctedRowsVctr = ((SBDisplayGrid)getPayAlertGrid()).getSelectedRows();
				// Only the first selected row is resent, even if the grid holds a multi-row
				// selection; nothing is resent when no row is selected.
				if (!selctedRowsVctr.isEmpty()) {
					resendPayAlert((DataRow)selctedRowsVctr.get(0));
				}
			}
		} catch (DataSetException ex1) {
			SBException.showError(ex1);
			// Clears the status bar after the error is shown.
			Session.showStatusMsg("");
		}
	    }
	}

	class FTManagePayAlert_btnModify_actionAdapter implements ActionListener {
	    FTManagePayAlertList adaptee;
	
	    FTManagePayAlert_btnModify_actionAdapter(FTManagePayAlertList adaptee) {
	      this.adaptee = adaptee;
	    }
	    public void actionPerformed(ActionEvent e) {
	      // The handler acts only while the button is enabled, so a disabled Modify does nothing.
	      if(btnModify.isEnabled()){
	    	  Vector selctedRowsVctr = ((SBDisplayGrid)getPayAlertGrid()).getSelectedRows();
	    	  // The whole selection vector is stored on the owner. The modify screen reads it back
	    	  // with getVectorSelection when it is shown and uses only its first row.
	    	  owner.setVectorSelection(selctedRowsVctr);
	    	  owner.showPayAlertModify();
	      }
	    }
	}

	class FTManagePayAlert_btnCancel_actionAdapter implements ActionListener {
	    FTManagePayAlertList adaptee;
	
	    FTManagePayAlert_btnCancel_actionAdapter(FTManagePayAlertList adaptee) {
	      this.adaptee = adaptee;
	    }
	    public void actionPerformed(ActionEvent e) {
	    	// Cancel returns to the selection screen, not to the list.
	    	owner.showPayAlertSelection();
	    }
	}

	class FTManagePayAlert_btnHistory_actionAdapter implements ActionListener {
	    FTManagePayAlertList adaptee;
	
	    FTManagePayAlert_btnHistory_actionAdapter(FTManagePayAlertList adaptee) {
	      this.adaptee = adaptee;
	    }
	    public void actionPerformed(ActionEvent e) {
	      try {
				Session.showStatusMsg(" Processing request....");
				SBParams parms = new SBParams();
	            parms.setMessageId("N PAY ALERTS RESEND - HISTORY LIST");	        	
				// The user and operator ids each go through formatString with mode 0 and width 5,
				// the same values used in the amend request.
				parms.addParam("USER", SBUtils.formatString(SBUser.getUser(), 0, 5));
				parms.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
				
				SBData sbdata = BebSession.getSBOrbClient(parms).getData(parms);
		        
		        // On success the owner shows the history and the method returns early. The finally
		        // block still runs, so the status bar ends as "Done." on every path.
		        if (!sbdata.hasError()){
		        	owner.showPayAlertsHistory(sbdata, true);
		        	return;
		        }else{
		        	SBException.showError(sbdata.getError());
		        }
			} catch (Exception e1) {
				SBException.showError(e1);
			}finally {
				Session.showStatusMsg("Done.");
			}
	    }
	}

}
