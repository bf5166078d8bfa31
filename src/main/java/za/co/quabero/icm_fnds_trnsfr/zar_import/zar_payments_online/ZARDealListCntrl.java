/*
 * Controls a list of deals belonging to one batch by turning integer action codes into handlers.
 * Display, modify, delete, back and SWIFT confirmation do work; the other mapped handlers return 0
 * without acting. The flow object given to the constructor is held both as a Flowable for panel
 * navigation and as batchClass, which is cast to ZARBatchCntrl to read and update the parent
 * batch's rows, status and time stamp. Display and modify build a deal model, view and online
 * controller, load the deal named in the selected row's "Deal No" column, then add and show that
 * panel through the flow.
 */
package za.co.quabero.icm_fnds_trnsfr.zar_import.zar_payments_online;

import java.util.HashMap;
import java.util.Vector;

import javax.swing.JFrame;

import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.exceptions.ColumnNotFoundException;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.exceptions.SinglePaymentFetchException;
import za.co.quabero.icm_dialogs.ICMSwiftConfirmationDialog;
import za.co.quabero.icm_fnds_trnsfr.zar_import.ZARPaymentDisplayer;
import za.co.quabero.icm_model.controllers.Controller;
import za.co.quabero.icm_model.models.Model;
import za.co.quabero.icm_offline_framework.Flowable;
import za.co.quabero.icm_offline_framework.UpdateableFlowable;
import za.co.quabero.screens.SBPanel;

/**
 * Controller for ZARDealListView.
 * <P>
 * @see ZARDealListView
 */

public class ZARDealListCntrl extends Controller
	implements ZARPaymentDisplayer, UpdateableFlowable {

	ZARDealListModeller modeller;
	ZARDealListView view;
	Flowable flow;
	UpdateableFlowable batchClass;
	/**
	 * Time stamp for deal operations; set from the batch controller or from a delete response by
	 * setDealsTimestamp.
	 */
	String dealTimeStamp = "";
	protected HashMap aDealMap;
	/**
	 * Deal rows backing the view; delete removes an entry by the view's selected index, so its
	 * order must match the grid rows.
	 */
	Vector data = new Vector();

	/**
	 * Set up the controller and linking it to the
	 * various other relevant classes.
	 * @param model
	 * @param view
	 * @param flow
	 */
	public ZARDealListCntrl(
		ZARDealListModeller model,
		ZARDealListView view,
		Object flow) {
		super((Model) model, view);
		this.modeller = model;
		this.view = view;
		// The same object is cast to both interfaces, so a flow lacking either one fails
		// construction with ClassCastException.
		this.flow = (Flowable) flow;
		this.batchClass = (UpdateableFlowable) flow;
		// Passing the literal "" takes the batch branch, which casts batchClass to ZARBatchCntrl,
		// so the flow must be one.
		setDealsTimestamp("");
	}

	public void dataChanged() {
	}

	/**
	 * Performs action specified via a parameter.
	 * Each parameter is linked to a method in this class.
	 * @param field
	 */
	public int actionPerform(int field) {
		// Returns 0 when a handler ran or found no selection, and 2 when a column or fetch error
		// stopped it; codes not listed fall through to return 1.
		switch (field) {
			case 0 :
				return searchGrid();
			case 3 :
				return displayDeal();
			case 4 :
				return authChange();
			case 5 :
				return auditBatch();
			case 6 :
				return verifyBatch();
			case 7 :
				return releaseBatch();
			case 8 :
				return backFlow();
			case 9 :
				return helpFlow();
			case 10 :
				return modify();
			case 11 :
				return delete();
			case 20 :
				return SwiftConfirmation();

		};
		return 1;
	}

	int auditBatch() {
		return 0;
	}

	int authChange() {
		return 0;
	}

	/**
	 * Sends a message to flowManager to cancel the view
	 * and go back to the previous.
	 */
	int backFlow() {
		flow.flowCancel();
		return 0;
	}

	/**
	 * Shows the SWIFT confirmation dialog for the selected deal
	 */
	int SwiftConfirmation() {
		// With no row selected nothing is shown, and 0 is returned.
		if (view.getSelectedRowIndex() < 0) {
			return 0;
		}
		try {
			String dealNo = this.view.getColumnValue("Deal No");

			new ICMSwiftConfirmationDialog(new JFrame(), "ZAR", dealNo);
		} catch (ColumnNotFoundException exc) {
			return 2;
		}

		return 0;
	}
	
	/**
	 * Executes when removing an ZAR Payment
	 */
	int delete() {
		if (view.getSelectedRowIndex() < 0) {
			return 0;
		}
		String dealNo = "";
		String batchNo = "";
		try {
			// The batch number is read first, so the catch for ArrayIndexOutOfBoundsException
			// below can still pass it to deleteBatch.
			batchNo = String.valueOf(modeller.getBatchNo());
			dealNo = this.view.getColumnValue("Deal No");
			boolean result = view.displayConfirm(
				"Are you sure you want to delete deal " + dealNo + " ?");
			if (result == true) {
				ZARBatchCntrl cb =
					(ZARBatchCntrl) getBatchClass();
				int selectedRowIndex = view.getSelectedRowIndex();
				ZARPaymentDealModeller dealModel =
					new ZARPaymentDealModel();
				JGridTableModelColumn tableModel = (JGridTableModelColumn)view.getTableModel();
				String rowTimeStamp = (String)tableModel.getValueAt(selectedRowIndex,tableModel.findColumn("Time Stamp"));
				// The mainframe delete uses the batch controller's time stamp; the response
				// supplies the new batch status at index 3, the error description at 4 and the
				// time stamp at 5.
				Vector res = dealModel.deleteDeal(
						batchNo, dealNo, cb.getTimeStamp());				
				
				view.displayMessage(
					"Deal " + dealNo + " deleted successfully");
				data.removeElementAt(selectedRowIndex);
				Vector batch_Table = cb.data;
				// Element 4 of the batch's selected row holds the deal count as text; for example,
				// "3" is parsed, decremented and written back as "2", and the row is reinserted at
				// the same index.
				Vector batch_Row = (Vector) batch_Table.elementAt(
						cb.batchView.getSelectedRowIndex());
				int deals =
					Integer.valueOf((String) batch_Row.elementAt(4)).intValue();
				deals--;
				batch_Row.removeElementAt(4);
				batch_Row.insertElementAt(deals + "", 4);
				batch_Table.removeElementAt(cb.batchView.getSelectedRowIndex());
				batch_Table.insertElementAt(batch_Row, cb.batchView.getSelectedRowIndex());


				view.setTableValues(modeller.refreshDeals(data));
				try {
					// Moves the selection to the previous row; after deleting row 0, the index -1
					// may raise IllegalArgumentException, which is ignored.
					view.setSelectedRowIndex(selectedRowIndex - 1);
				} catch (IllegalArgumentException exc) {
					
				}

				cb.setBatchErrorDesc((String) res.elementAt(4));
				cb.setBatchStatus((String) res.elementAt(3));
				cb.setTimeStamp((String) res.elementAt(5));
				// The deal time stamp takes the new value too, so the next deal operation uses the
				// post-delete stamp.
				setDealsTimestamp((String) res.elementAt(5));
			}
		} catch (MainframeConnectionException e) {
			view.displayException(e.getMessage());
		} catch (ColumnNotFoundException e) {
			view.displayException(e.getMessage());
		} catch (ArrayIndexOutOfBoundsException e) {
			// An out-of-range index anywhere above is handled as an empty batch: this flow is
			// cancelled and the whole batch deleted.
			flow.flowCancel();
			deleteBatch(batchNo);
		}
		return 0;
	}

	public void deleteBatch(String batchNo) {
		//No payments left in batch so delete batch.
		try {
			((ZARBatchCntrl) getBatchClass()).refreshAfterDeleteBatch(
				batchNo,
				"Empty batch " + batchNo + " deleted");
		} catch (MainframeConnectionException _exception) {
			// The connection failure is wrapped and its message is shown to the user.
			MainframeConnectionException error =
				(MainframeConnectionException) new MainframeConnectionException(_exception.getMessage());
			view.displayException(error.getMessage());
		}
	}	
		
		
	/**
	 * Executes when displaying an ZAR deal
	 */
	int displayDeal() {
		if (view.getSelectedRowIndex() < 0) {
			return 0;
		}
		try {
			ZARPaymentDealViewDisplay dealView =
				new ZARPaymentDealViewDisplay();
			ZARPaymentDealModeller dealModel =
				new ZARPaymentDealModel();
			ZARPaymentDealCntrlOnline dealCntrl =
			new ZARPaymentDealCntrlOnline(dealModel, dealView, this);
			
			String dealNo =
				this.view.getColumnValue("Deal No");
			// Display opens the deal read-only, whereas modify turns capture mode on and also
			// loads the exchange-control details.
			dealView.setCaptureMode(false);
			dealView.setupDeal(dealModel.getDeal(dealNo));
			flow.addPanel(dealView);
			flow.showPanel(dealView.getClass().getName());
		} catch (ColumnNotFoundException _exception) {
			_exception.printStackTrace();
			return 2;
		} catch (SinglePaymentFetchException _exception) {
			view.displayException(_exception.getMessage());
			_exception.printStackTrace();
			return 2;
		} catch (MainframeConnectionException _exception) {
			view.displayException(_exception.getMessage());
			return 2;

		}
		return 0;
	}

	int helpFlow() {
		return 0;
	}

	/**
	 * Open modify screen
	 */
	int modify() {
		if (view.getSelectedRowIndex() < 0) {
			return 0;
		}
		try {
			ZARPaymentDealViewModify dealView =
				new ZARPaymentDealViewModify();
			ZARPaymentDealModeller dealModel =
				new ZARPaymentDealModel();
			ZARPaymentDealCntrlOnline dealCntrl =
			new ZARPaymentDealCntrlOnline(dealModel, dealView, this);
			dealView.setupDeal(dealModel.getDeal(this.view.getColumnValue("Deal No")));
			dealView.setCaptureMode(true);
			dealView.setupExconDetails();
			// Gives the deal controller the list's header data and the row being edited.
			dealCntrl.setDataTable(
				this.modeller.getHeaderList(),
				this.view.getSelectedRowIndex());
			flow.addPanel(dealView);
			flow.showPanel(dealView.getClass().getName());
		} catch (ColumnNotFoundException _exception) {
			_exception.printStackTrace();
			return 2;
		} catch (SinglePaymentFetchException _exception) {
			// Unlike displayDeal, a fetch failure here shows the message but still returns 0.
			view.displayException(_exception.getMessage());
			_exception.printStackTrace();
		} catch (MainframeConnectionException _exception) {
			view.displayException(_exception.getMessage());
			return 2;
		}

		return 0;

	}

	public Object getBatchControlClass() {
		return (ZARBatchCntrl) getBatchClass();
	}

	int releaseBatch() {
		return 0;
	}

	int searchGrid() {
		return 0;
	}

	public void updateTable(int index, Vector v) {
		// Row replacement is delegated to the modeller at the given index.
		modeller.modifyRow(index, v);
	}

	int verifyBatch() {
		return 0;
	}

	public void flowCancel() {
		// A child panel cancelling returns to this deal list rather than cancelling the parent
		// flow; flowOK, by contrast, passes straight up.
		flow.showPanel(view.getClass().getName());
	}

	public void flowOK() {
		flow.flowOK();
	}

	public void addPanel(SBPanel panel) {
		flow.addPanel(panel);
	}

	public void showPanel(String name) {
		flow.showPanel(name);
	}

	/**
	 * Sets the deal table data
	 * @param dataList
	 */
	public void setDataTable(Vector dataList) {
		this.data = dataList;		
	}

	public Object getBatchClass() {
		return this.batchClass;
	}

	/**
	 * Sets the deals time stamp; an empty value
	 * takes the batch time stamp instead.
	 */
	public void setDealsTimestamp(String timeStamp) {
		// An empty value means the deal time stamp is taken from the parent batch controller.
		if (timeStamp == ""){
			this.dealTimeStamp =
			  ((ZARBatchCntrl) batchClass).getTimeStamp();
		} else {
			this.dealTimeStamp = timeStamp;
		}
	}
	

}
