/*
 * Controller for a statement enquiry screen that ties a StateEnqModeller to a StateEnqView.
 * Construction asks the model to fetch statement data. dataChanged then pulls a grid table model
 * from the model, hands it to the view and keeps it in tableModel. printButtonPressed reuses that
 * stored model to build a landscape print preview whose header carries customer and account labels
 * from the inner Report class. updateGrid selects or clears every view row whose seventh column
 * matches a message id.
 */
package za.co.quabero.dtfm_statements.controllers;

import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.util.Vector;

import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.JSBDisplayGridColumn;
import za.co.quabero.SBComponents.SBPrintLabel;
import za.co.quabero.dtfm.Controller;
import za.co.quabero.dtfm.Model;
import za.co.quabero.dtfm_statements.models.StateEnqModeller;
import za.co.quabero.dtfm_statements.views.StateEnqView;
import za.co.quabero.dtfm_statements.views.StateEnqViewCntrl;
import za.co.quabero.exceptions.DataException;
import za.co.quabero.orb.SBData;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBHelp;

public class StateEnqCntrl extends Controller implements StateEnqViewCntrl {
	protected StateEnqModeller model;
	protected StateEnqView view;
	SBData dataRecords;
	/**
	 * Set only by a successful dataChanged; it stays null until then, which printButtonPressed
	 * checks before printing.
	 */
	JGridTableModelColumn tableModel;

	public StateEnqCntrl(StateEnqModeller model, StateEnqView view) {
		// The cast means the modeller passed in must also extend Model, or construction fails with
		// a ClassCastException.
		super((Model) model, view);

		this.model = ((StateEnqModeller) model);
		this.view = ((StateEnqView) view);
		// Fetching happens during construction, so the model's customer, account and month must
		// already be set. StateEnqModel.setStateMess takes the first nine characters of the
		// customer number, so a null or shorter value makes this call throw.
		this.model.callStateMess();
	}

	public void dataChanged() {
		try {
			// If getTableModel throws, the assignment never happens and tableModel keeps its
			// previous value; an empty reply arrives as DataException. Any other exception, such
			// as one caused by a fetch that never stored data, is only printed to standard error.
			tableModel = model.getTableModel();
			view.setTableValues(tableModel);
		} catch (DataException e) {
			MessageBox.information(
				Session.getMainFrame(),
				"No Data Available");
		} catch (Exception e) {
			System.err.println(e.getMessage());
		}
	}

	public void updateGrid(String MessageID, boolean mode) {
		JSBDisplayGridColumn myGrid = view.getDisplayGrid();
		int rcount = myGrid.getRowCount();
		for (int i = 0; i < rcount; i++) {
			// Column index 6 is the seventh column. Every matching row is changed, not just the
			// first one, and a null cell there throws a NullPointerException.
			if (((String) myGrid.getValueAt(i, 6)).equals(MessageID)) {
				if (mode) {
					view.selectRow(i);
				} else {
					view.unSelectRow(i);
				}
			}
		}
	}

	public void updateButtons(String MessageID, boolean mode) {
	}

	public void printButtonPressed(ActionEvent event) {
		if (tableModel == null) {
			MessageBox.information(
				Session.getMainFrame(),
				"No Data Available");
			return;
		}
		// A separate grid is built just for printing, so the on-screen grid's state does not reach
		// the printout.
		JSBDisplayGridColumn DisplayGrid = new JSBDisplayGridColumn();
		DisplayGrid.setModel(tableModel);
		DisplayGrid.setPrintPreview(true);
		// A new Report is made on each print, so the header labels pick up the model's customer
		// and account values at the moment of printing.
		DisplayGrid.setOtherInfo(new Report().getLabelList());
		DisplayGrid.setReportTitle(view.getHeading());
		Vector columnHead = new Vector();
		DisplayGrid.setColumnHeadings(tableModel.getPrintableColumns());

		DisplayGrid.setOrientation(PageFormat.LANDSCAPE);
		DisplayGrid.print_actionPerformed(event);
	}

	public void helpButtonPressed() {
		SBHelp.openHelpURL("tre_currstate.html", "dtfm_help");
	}

	/**
	 * Builds six header labels at y 81: three captions and three values read from the enclosing
	 * controller's model, each value placed to the right of its caption.
	 */
	class Report {
		private SBPrintLabel lblCusno = new SBPrintLabel();
		private SBPrintLabel lblCusName = new SBPrintLabel();
		private SBPrintLabel lblAccNo = new SBPrintLabel();
		private SBPrintLabel txfCusno = new SBPrintLabel();
		private SBPrintLabel txfCusName = new SBPrintLabel();
		private SBPrintLabel txfAccNo = new SBPrintLabel();

		public Report() {
			initReport();
		}
		public void initReport() {
			lblCusno.setFont(new java.awt.Font("Helvetica", 0, 8));
			lblCusName.setFont(new java.awt.Font("Helvetica", 0, 8));
			lblAccNo.setFont(new java.awt.Font("Helvetica", 0, 8));
			lblCusno.setText("Customer No: ");
			lblCusName.setText("Customer Name: ");
			lblAccNo.setText("Account No: ");
			lblCusno.setBounds(new Rectangle(50, 81, 60, 17));
			lblCusName.setBounds(new Rectangle(190, 81, 60, 17));
			lblAccNo.setBounds(new Rectangle(410, 81, 60, 17));
			txfCusno.setText(model.getCustomerNo());
			txfCusName.setText(model.getCustomerName());
			txfAccNo.setText(model.getAccountNo());
			txfCusno.setFont(new java.awt.Font("Helvetica", 0, 8));
			txfCusName.setFont(new java.awt.Font("Helvetica", 0, 8));
			txfAccNo.setFont(new java.awt.Font("Helvetica", 0, 8));
			txfCusno.setBounds(new Rectangle(115, 81, 80, 17));
			txfCusName.setBounds(new Rectangle(260, 81, 80, 17));
			txfAccNo.setBounds(new Rectangle(470, 81, 80, 17));
			
		}
		public SBPrintLabel[] getLabelList() {
			SBPrintLabel labelsep[] =
				{ lblAccNo, lblCusName, lblCusno, txfAccNo, txfCusName, txfCusno };
			return labelsep;
		}



	}


}
