/*
 * Edits a single pay alert chosen on the list screen and sends the change as an amend request.
 * addDataGrid defines eleven grid columns, and only Pay Alert Type and Pay Alert Destination pass
 * true as the fifth initializeColumn argument. Pay Alert Type also gets an email/sms/fax pick
 * list. customizeDataGrid registers a listener, so each time the panel is shown the first row of
 * the owner's stored selection is copied into tdsPayAlerts. Modify reads that row back, checks the
 * type and destination, and sends the request. On success it returns to the list through
 * showPayAlertLists(true); Cancel returns through showPayAlertLists().
 */
package za.co.quabero.fnds_trnsfr.pmts;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.PickListDescriptor;
import com.borland.dx.dataset.TableDataSet;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.Validation;

public class FTManagePayAlertModify extends FTManagePayAlert {

	protected static final String TXT_MANAGE_PAY_ALERT = "Manage Pay Alert - Modify";

	private static final long serialVersionUID = -6393181250110763022L;
	
	private SBButton btnHelp;
	private SBButton btnCancel;
	private SBButton btnModify;
	
	public FTManagePayAlertModify(FTPayAlert owner) {
		super(owner);
	}
	
	/* (non-Javadoc)
	 * @see za.co.quabero.fnds_trnsfr.pmts.FTManagePayAlert#addDataGrid()
	 */
	protected void addDataGrid() {
		getPayAlertGrid().setShowPopup(false);
		getPayAlertGrid().setAutoEdit(false);
		getPayAlertGrid().setAutoInsert(false);
		getPayAlertGrid().setColumnHeaderHeight(20);
		// These captions are in the same order as the columns passed to setColumns below, so
		// reordering one list without the other mislabels the grid.
		getPayAlertGrid().setColumnCaptions(new String[] { 
			    "Action Date", "Reference", "Sub Reference", "Transaction No", 
			    "From Account", "Creditor","Amount", "Status", "Pay Alert Type",
			    "Pay Alert Destination", "Pay Alert Source"
		});
		getPayAlertGrid().setDataSet(tdsPayAlerts);
		getPayAlertGrid().setFont(new Font("Helvetica", Font.PLAIN, 12));
		getPayAlertGrid().setSelectRow(true);
		getPayAlertGrid().setEditInPlace(true);
		
		// The strings given here become the column names; the pick list and the Modify handler's
		// getString calls look values up by them.
		colActionDate = initializeColumn(4, "Action Date", "Action Date", 15, false, 1);
		
		// Payment Reference
		colPaymentRef = initializeColumn( 16, "Reference", "Reference", 15, false, 1);
		
		//Payment sub reference
		colPaymentSubRef = initializeColumn(16, "Sub Reference", "Sub Reference", 15, false, 0);

		// Transaction Number
		colTransactionNo = initializeColumn(16,"Transaction No", "Transaction No", 10, false, 1);
		
		//From Account
		colFromAccount = initializeColumn(16,"From Account", "From Account", 18, false, 1);

		// To Account
		colToAccount = initializeColumn(16, "Creditor", "Creditor", 18, false, 1);
		
		// Amount
		colAmount = initializeColumn(10,"Amount", "Amount", 21, false, 1);
		// Scale 2 plus this mask shows 1234.5 as 1,234.50; the trailing # allows a third decimal
		// only when one is present.
		colAmount.setScale(2);
		colAmount.setDisplayMask("#,###,###,###,##0.00#");
		
		// payment Status
		colStatus = initializeColumn(16, "Status", "Status", 14, false, 1);
		
		// Pay Alert Type
		colPayAlerType = initializeColumn(16, "Pay Alert Type", "Pay Alert Type", 15, true, 1);
		
		// Pay Alert Destination
		colPayAlertDest = initializeColumn(16, "Pay Alert Destination", "Pay Alert Destination", 70, true, 1);
		
		//Pay Alert Source
		colPayAlertSource = initializeColumn( 16, "Pay Alert Source", "Pay Alert Source", 5, false, 0);
		
		PickListDescriptor desc = createPickListDescriptor();
		colPayAlerType.setPickList(desc);

		// The column order here fixes both the grid layout and the field order of the row copied
		// in this_componentShown.
		tdsPayAlerts.setColumns(new Column[] {
			colActionDate, colPaymentRef, colPaymentSubRef, colTransactionNo, 
			colFromAccount, colToAccount, colAmount, colStatus,
			colPayAlerType, colPayAlertDest, colPayAlertSource });
		
		this.add(getPayAlertGrid());
		
	}


	/* (non-Javadoc)
	 * @see za.co.quabero.fnds_trnsfr.pmts.FTManagePayAlert#addButtons()
	 */
	protected void addButtons() {
		
		btnHelp = new SBButton();
		btnCancel = new SBButton();
		btnModify = new SBButton();
		
		btnHelp.setText("Help");
		btnCancel.setText("Cancel");
		btnCancel.addActionListener(new FTManagePayAlert_btnCancel_actionAdapter(this));
		btnModify.setText("Modify");
		btnModify.addActionListener(new FTManagePayAlert_btnModify_actionAdapter(this));
		btnHelp.setText("Help");
		btnHelp.addActionListener(new FTManagePayAlert.FTManagePayAlert_btnHelp_actionAdapter(this));
		
		JPanel buttonPnl = new JPanel();
		buttonPnl.setLayout(new BoxLayout(buttonPnl, BoxLayout.LINE_AXIS));
		buttonPnl.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 2));
		buttonPnl.add(Box.createHorizontalGlue());
		buttonPnl.add(btnModify);
		buttonPnl.add(Box.createRigidArea(new Dimension(10, 0)));
		buttonPnl.add(btnCancel);
		buttonPnl.add(Box.createRigidArea(new Dimension(10, 0)));
		buttonPnl.add(btnHelp);

		this.add(buttonPnl, BorderLayout.PAGE_END);
		
	}
	
	private PickListDescriptor createPickListDescriptor() {
		// Builds a separate column with the same name as the grid's type column, so the descriptor
		// can map the picked value across by name.
		Column pListColumn = initializeColumn(16, "Pay Alert Type", "Pay Alert Type", 15, false, 0);
		
		TableDataSet ds = new TableDataSet();
		ds.setColumns(new Column[] {pListColumn});
		ds.open();
		
		// Each choice is added by inserting a row, setting it and posting it. The result is
		// exactly three rows: email, sms, fax.
		ds.insertRow(true);
		ds.setString("Pay Alert Type","email");
		ds.post();
		ds.insertRow(true);
		ds.setString("Pay Alert Type","sms");
		ds.post();
		ds.insertRow(true);
		ds.setString("Pay Alert Type","fax");
		ds.post();
		
		// The same column name serves as the pick list, destination and display column. Only email
		// and sms have format checks in hasError; fax is checked only for being non-empty.
		return new PickListDescriptor(ds, new String[] {"Pay Alert Type"}, new String[] {"Pay Alert Type"}, new String[] {"Pay Alert Type"}, false);
	}


	/**
	 * Runs every time the panel becomes visible. A null or empty selection leaves the dataset
	 * unchanged.
	 */
	void this_componentShown(ComponentEvent e) {
		try {
			Vector v = owner.getVectorSelection();

			if (v != null && v.size() > 0) {
				tdsPayAlerts.open();
				// Old rows are removed first, so the dataset holds only the newly copied row; the
				// Modify handler depends on that when it reads row 0.
				tdsPayAlerts.deleteAllRows();
				DataRow sourceRow = (DataRow) v.get(0);
				DataRow targetRow = new DataRow(tdsPayAlerts);
				sourceRow.copyTo(targetRow);
				tdsPayAlerts.addRow(targetRow);
				
				// The read-only flag is changed while the dataset is closed and only then
				// reopened, so the copied row can be edited in place in the grid.
				tdsPayAlerts.close();
				tdsPayAlerts.setReadOnly(false);
				tdsPayAlerts.open();
			}
		} catch (DataSetException ex) {
			SBException.showError(ex);
			Session.showStatusMsg("");
			ex.printStackTrace();
		}
	}
	
	/* (non-Javadoc)
	 * @see za.co.quabero.fnds_trnsfr.pmts.FTManagePayAlert#customizeDataGrid()
	 */
	protected void customizeDataGrid() {
		// Registers the listener that calls this_componentShown, which loads the selected row into
		// this screen.
		this.addComponentListener(new FTManagePayAlert_this_componentAdapter(this));
	}

	/* (non-Javadoc)
	 * @see za.co.quabero.fnds_trnsfr.pmts.FTManagePayAlert#getHelpUrl()
	 */
	protected String getHelpUrl() {
		return HELP_BASE_URL + "manage_payalert_modify.html";
	}

	/* (non-Javadoc)
	 * @see za.co.quabero.fnds_trnsfr.pmts.FTManagePayAlert#getScreenTitle()
	 */
	protected String getScreenTitle() {
		return TXT_MANAGE_PAY_ALERT;
	}

    class FTManagePayAlert_btnCancel_actionAdapter implements java.awt.event.ActionListener {
      FTManagePayAlertModify adaptee;

      FTManagePayAlert_btnCancel_actionAdapter(FTManagePayAlertModify adaptee) {
        this.adaptee = adaptee;
      }
      public void actionPerformed(ActionEvent e) {
    	  // Goes back to the list without the true flag that a successful modify passes.
    	  adaptee.owner.showPayAlertLists();
      }
    }
    
    
    class FTManagePayAlert_this_componentAdapter extends java.awt.event.ComponentAdapter {
      FTManagePayAlertModify adaptee;

      FTManagePayAlert_this_componentAdapter(FTManagePayAlertModify adaptee) {
        this.adaptee = adaptee;
      }
      public void componentShown(ComponentEvent e) {
        adaptee.this_componentShown(e);
      }
    }
    
	class FTManagePayAlert_btnModify_actionAdapter implements ActionListener {
		FTManagePayAlertModify adaptee;

		FTManagePayAlert_btnModify_actionAdapter(FTManagePayAlertModify adaptee) {
			this.adaptee = adaptee;
		}

		public void actionPerformed(ActionEvent e) {
			try {
				DataRow dRow = new DataRow(tdsPayAlerts);
				// Row 0 is the single row loaded by this_componentShown.
				tdsPayAlerts.getDataRow(0, dRow);

				Session.showStatusMsg(" Validating request....");

				String referenceNo = dRow.getString("Reference");
				String subBatch = dRow.getString("Sub Reference");
				String transNo = dRow.getString("Transaction No");
				String toAccount = dRow.getString("Creditor");
				// The amount is sent as BigDecimal text, e.g. 150.00 becomes "150.00", and then
				// padded to 16 by formatString.
				String Amount = dRow.getBigDecimal("Amount").toString();
				String epType = dRow.getString("Pay Alert Type");
				String epDest = dRow.getString("Pay Alert Destination");
				String source = dRow.getString("Pay Alert Source");
				
				// hasError shows its own message, so a failed check returns without sending any
				// request.
				if(!hasError(epType, epDest)) {
					Session.showStatusMsg(" Processing request....");

					SBParams parms = new SBParams();

					parms.setMessageId("N PAY ALERTS RESEND - AMEND TRANSACTION");
					parms.addParam("USER", SBUtils.formatString(SBUser.getUser(), 0, 5));
					parms.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
					parms.addParam("REFERENCE-NO", SBUtils.formatString(referenceNo, 1, 10));
					parms.addParam("SUB-BATCH", SBUtils.formatString(subBatch, 0, 3));
					parms.addParam("TRANS-NO", SBUtils.formatString(transNo, 1, 5));
					parms.addParam("TO-ACCOUNT", SBUtils.formatString(toAccount, 0, 16));
					parms.addParam("AMOUNT", SBUtils.formatString(Amount, 1, 16));
					parms.addParam("ALERT-TYPE", SBUtils.formatString(epType, 0, 5));
					parms.addParam("ALERT-DEST", SBUtils.formatString(epDest, 0, 64));
					parms.addParam("SOURCE", SBUtils.formatString(source, 0, 64));

					SBData sbdata = BebSession.getSBOrbClient(parms).getData(parms);
					if (!sbdata.hasError()) {
						MessageBox.information(adaptee, "The selected Pay Alert is modified successfully.");
						adaptee.owner.showPayAlertLists(true);
					}else{
						SBException.showError(sbdata.getError());
					}
				}
			} finally {
				// The status text is reset to "Done." after success, a failed check, a server
				// error or an exception.
				Session.showStatusMsg("Done.");
			}
		}

		private boolean hasError(String epType, String epDest) {
			boolean isError = false;
			
			// A non-zero result from isEmpty counts as empty; a blank type or destination stops
			// validation right away.
			if (Validation.isEmpty(epType) != 0 || Validation.isEmpty(epDest) != 0) {
				SBException.showError("The required fields can not be empty");
				return true;
			}
			
			// The type is compared case-insensitively, so "EMAIL" is checked like "email".
			if("email".equalsIgnoreCase(epType)) {
				try {
					if(Validation.matchesRegularExpression(epDest, "^.+@.+\\.[0-9A-Za-z_.-]+$") != 0) {
						SBException.showError("Not a valid email id");
						isError = true;
					}
				} catch (Exception e) {
					// An exception while matching counts as an error but shows no message.
					isError = true;
				}
			}else if("sms".equalsIgnoreCase(epType)) {
				try {
					// Only digit characters are accepted before the length check below is reached.
					if(Validation.matchesRegularExpression(epDest, "[0-9]*") != 0) {
						SBException.showError("Not a valid phone number");
						return true;
					}
				} catch (Exception e) {
					return true;
				}
				
				// A destination that fails checkLength with 13 and true gets the same phone number
				// message as a non-digit destination.
				if(!Validation.checkLength(epDest, 13, true)) {
					SBException.showError("Not a valid phone number");
					isError = true;
				}
			}
			
			return isError;
		}
	}

}
