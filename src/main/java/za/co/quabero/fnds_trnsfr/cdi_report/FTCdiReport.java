/*
 * Hosts the CDI transaction report as two cards in one card-layout panel: a selection card that
 * collects a CDI and a date range, and a details card that shows the result. The selection card is
 * built with a reference to this panel and calls displayCdiDetails when its input passes its
 * checks. That call copies the code, name and dates into the details card and flips to it, while
 * displayCDISelection flips back. currentPanel tracks which card is showing, so refresh only
 * reaches the details card.
 */
package za.co.quabero.fnds_trnsfr.cdi_report;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSet;

import java.awt.CardLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.Vector;

import javax.swing.BoxLayout;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;

public class FTCdiReport extends SBPanel {
	private Vector vSelection = new Vector();
	private boolean selectedCodes;
	private String toDate;
	private String fromDate;
	private String cdiCode;
	private String cdiName;
	SBXYLayout xYLayout1 = new SBXYLayout();
	SBBevelPanel bvpFTCdiCards = new SBBevelPanel();
	CardLayout cardLayout1 = new CardLayout();
	/**
	 * The card now showing. Only displayCDISelection and displayCdiDetails set it, and refresh
	 * compares it by reference.
	 */
	SBPanel currentPanel;
	private DataSet dsAllRows;
	/**
	 * Both cards are created during field initialisation with this panel as owner, before the
	 * constructor runs jbInit. The selection card's own setup runs here, so its CDI list is
	 * requested as soon as this panel is constructed.
	 */
	FTCdiSelection bvpFTCdiSelection = new FTCdiSelection(this);
	FTCdiDetails bvpCdiDetails = new FTCdiDetails(this);

	SBTableDataSet tdsSelection = new SBTableDataSet();
	Column colMCdiCode = new Column();
	Column colMPayDate = new Column();
	Column colMCdiPayer = new Column();
	Column colMReference = new Column();
	Column colMAmount = new Column();

	public FTCdiReport() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void jbInit() throws Exception {
		addComponentListener(new FTCdiReport_this_componentAdapter(this));
		// 0 is BoxLayout.X_AXIS, which lays the children out left to right.
		this.setLayout(new BoxLayout(this, 0));

		bvpFTCdiCards.setLayout(cardLayout1);
		this.add(bvpFTCdiCards, new SBXYConstraints(0, 0, 784, 474));
		// These string keys are the ones cardLayout1.show uses in displayCDISelection and
		// displayCdiDetails, so both places must stay in step.
		bvpFTCdiCards.add(bvpFTCdiSelection, "bvpFTCdiSelection");
		bvpFTCdiCards.add(bvpCdiDetails, "bvpCdiDetails");

        colMCdiCode.setColumnName("CDI Number");
        colMCdiCode.setCaption("CDI Number");
        colMCdiCode.setDataType(10);
        colMCdiCode.setWidth(16);
        colMCdiCode.setAlignment(3);
        colMCdiCode.setRequired(true);

		colMPayDate.setColumnName("Payment Date");
		colMPayDate.setCaption("Payment Date");
		colMPayDate.setDataType(10);
		colMPayDate.setWidth(8);
		colMPayDate.setAlignment(1);
		colMPayDate.setRequired(true);

		colMCdiPayer.setColumnName("Payer");
		colMCdiPayer.setCaption("Payer");
		colMCdiPayer.setDataType(16);
		colMCdiPayer.setWidth(20);
		colMCdiPayer.setAlignment(1);
		colMCdiPayer.setRequired(true);

		colMReference.setColumnName("Reference");
		colMReference.setCaption("Reference");
		colMReference.setDataType(16);
		colMReference.setWidth(25);
		colMReference.setAlignment(1);
		colMReference.setRequired(true);

		colMAmount.setColumnName("Amount");
		colMAmount.setCaption("Amount");
		colMAmount.setDataType(16);
		colMAmount.setWidth(18);
		colMAmount.setAlignment(1);
		colMAmount.setRequired(true);

		tdsSelection.setColumns(new Column[] { colMCdiCode, colMPayDate, colMCdiPayer,
						colMReference, colMAmount });
		tdsSelection.open();
		// Starts on the selection card, which also sets currentPanel before any refresh can
		// happen.
		displayCDISelection();
	}

    public void refresh() {
        // While the selection card is showing, refresh does nothing.
        if (currentPanel == bvpCdiDetails)
            currentPanel.refresh();
    }

	public void setSelectedCodes(boolean selectedCodes) {
		this.selectedCodes = selectedCodes;
	}

	public boolean getSelectedCodes() {
		return selectedCodes;
	}

	public String getFromDate() {
		return fromDate;
	}

	public String getToDate() {
		return toDate;
	}

	public void displayCDISelection() {
		currentPanel = bvpFTCdiSelection;
		cardLayout1.show(bvpFTCdiCards, "bvpFTCdiSelection");

	}

	public void displayCdiDetails(String cdiCode, String cdiName, String fromDate,
				String toDate) {
		// The four values are pushed into the details card before the card is shown, so they are
		// already in place when it becomes visible.
		bvpCdiDetails.setcdiCode(cdiCode);
		bvpCdiDetails.setcdiName(cdiName);
		bvpCdiDetails.setFromDate(fromDate);
		bvpCdiDetails.setToDate(toDate);
		currentPanel = bvpCdiDetails;
		cardLayout1.show(bvpFTCdiCards, "bvpCdiDetails");
	}

	public void setVectorSelection(Vector vSelection) {
		this.vSelection = vSelection;
	}

	public Vector getVectorSelection() {
		return vSelection;
	}

	public DataSet getDataSet() {
		return dsAllRows;
	}

	public void setDataSet(DataSet dsAllRows) {
		this.dsAllRows = dsAllRows;
	}

	public String getOptionSelected() {
		return "";
	}

	public void setOptionSelected(String s) {
	}

	void this_componentShown(ComponentEvent e) {
	}

	class FTCdiReport_this_componentAdapter extends ComponentAdapter {
		FTCdiReport adaptee;

		FTCdiReport_this_componentAdapter(FTCdiReport adaptee) {
			this.adaptee = adaptee;
		}
		public void componentShown(ComponentEvent e) {
			adaptee.this_componentShown(e);
		}
	}
}
