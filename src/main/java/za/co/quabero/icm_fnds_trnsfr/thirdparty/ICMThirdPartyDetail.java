/*
 * Hosts the third-party detail screens as cards in one CardLayout panel and switches between them.
 * The selection card is built once and added in jbInit. Each other display method builds a fresh
 * create, modify, display, delete or details card and swaps it in through addCard under a fixed
 * name. It then records the caller's previousScreen on both this panel and the card, loads the
 * data and shows the card. The details card is also kept in bvpICMThirdPartyDetailDetails so
 * updateGrid can forward changed rows to it, and the search setters must run before
 * displayICMThirdPartyDetailDetails reads their values.
 */
package za.co.quabero.icm_fnds_trnsfr.thirdparty;

import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.jbcl.layout.XYLayout;
import com.borland.jbcl.model.WritableMatrixSelection;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.util.Hashtable;
import java.util.Vector;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.orb.SBData;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.SBException;

public class ICMThirdPartyDetail extends SBPanel {
	/**
	 * getICMThirdPartyDetailSelection hands out this same Vector rather than a copy, so callers
	 * share its contents.
	 */
	private Vector vThirdPartyDetailCodes = new Vector();
	/**
	 * Initial option until setOptionSelected changes it.
	 */
	private String sSelection = "Create ThirdPartyDetail";
	private boolean selectedCodes;
	private String ThirdPartyDetailStatus;
	private WritableMatrixSelection selection;
	private String ThirdPartyDetailCode;
	private String previousScreen;
	private int selectedRowIndex;
	private String searchAction;
	private String searchString;
	private String restratThirdPartyCode;
	private String strOperation;
	/**
	 * Maps each card name to the card currently registered under it, so addCard can remove a
	 * replaced component; the selection card is added directly and is not in this map.
	 */
	private Hashtable cards = new Hashtable();

	XYLayout xYLayout1 = new XYLayout();
	SBBevelPanel bvpICMThirdPartyDetailCards = new SBBevelPanel();
	CardLayout cardLayout1 = new CardLayout();
	SBPanel currentPanel;
	ICMThirdPartyDetailDetails bvpICMThirdPartyDetailDetails;
	/**
	 * Field initializers run before the constructor body, so this card already exists when jbInit
	 * adds it.
	 */
	ICMThirdPartyDetailSelection bvpICMThirdPartyDetailSelection = new ICMThirdPartyDetailSelection(
			this);

	public ICMThirdPartyDetail() {
		// Any exception from jbInit is only printed, so construction succeeds even if the panel is
		// left half built.
		try {
			jbInit();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Lays out the panel and shows the selection card.
	 */
	public void jbInit() throws Exception {
		this.setLayout(new BorderLayout());
		bvpICMThirdPartyDetailCards.setLayout(cardLayout1);
		add(bvpICMThirdPartyDetailCards);
		bvpICMThirdPartyDetailCards.add(bvpICMThirdPartyDetailSelection,
				"bvpICMThirdPartyDetailSelection");
		// The selection card is the only card present after layout; it is shown with its OK button
		// focused.
		displayICMThirdPartyDetailSelection();
	}

	private void addCard(Component card, String name) {
		// Hashtable.put returns the previous mapping, so a second card with the same name removes
		// the first from the container instead of stacking two components under one name.
		Component old = (Component) cards.put(name, card);
		if (old != null) {
			bvpICMThirdPartyDetailCards.remove(old);
		}
		bvpICMThirdPartyDetailCards.add(card, name);
	}


	/**
	 * Every call replaces the create card with a new one under the same name; the previous screen
	 * is stored both here and on the card for the return
	 * trip.
	 */
	public void displayICMThirdPartyDetailCreate(DataRow selRow,
			String previousScreen) {
		ICMThirdPartyDetailCreate bvpCreate = new ICMThirdPartyDetailCreate(this);
		this.previousScreen = previousScreen;
		bvpCreate.setPreviousScreen(previousScreen);
		addCard(bvpCreate,
				"bvpICMThirdPartyDetailCreate");
		bvpCreate.setDataRow(selRow);
		cardLayout1.show(bvpICMThirdPartyDetailCards,
				"bvpICMThirdPartyDetailCreate");
		bvpCreate.btnThirdPartyDetailDetOK.requestFocus();
	}
	

	/**
	 * Works like the DataRow overload but leaves the new create card without a row.
	 */
	public void displayICMThirdPartyDetailCreate(String previousScreen) {
		ICMThirdPartyDetailCreate bvpCreate = new ICMThirdPartyDetailCreate(this);
		addCard(bvpCreate,
				"bvpICMThirdPartyDetailCreate");
		this.previousScreen = previousScreen;
		bvpCreate.setPreviousScreen(previousScreen);
		cardLayout1.show(bvpICMThirdPartyDetailCards,
				"bvpICMThirdPartyDetailCreate");
		bvpCreate.btnThirdPartyDetailDetOK.requestFocus();
	}

	public void setSelectedRow(WritableMatrixSelection selection) {
		this.selection = selection;
	}

	public void updateGrid(boolean blnAppend, boolean blnSelect,
			DataRow selRow) {
		// The grid is null before any details card exists or after a failed load, and then this
		// call does nothing.
		if (bvpICMThirdPartyDetailDetails != null) {
			// Only the first sixteen columns reach the grid, because createRowVector reads no
			// more.
			bvpICMThirdPartyDetailDetails.updateGrid(blnAppend, blnSelect,
					createRowVector(selRow));
		}
	}

	public void updateGrid(boolean blnAppend, boolean blnSelect,
			Vector selVector) {
		if (bvpICMThirdPartyDetailDetails != null) {
			bvpICMThirdPartyDetailDetails.updateGrid(blnAppend, blnSelect,
					selVector);
		}
	}

	/**
	 * Reads columns 0 to 15 as strings. If reading any column throws DataSetException, the loop
	 * stops and the vector holds only the columns read before it; for example, a failure at column
	 * 10 leaves ten entries.
	 */
	public Vector createRowVector(DataRow selRow) {
		Vector rowVector = new Vector();
		try {
			for (int i = 0; i < 16; i++)
				rowVector.add(selRow.getString(i));
		} catch (DataSetException e) {
		}
		return rowVector;
	}

	public Vector getICMThirdPartyDetailSelection() {
		return vThirdPartyDetailCodes;
	}

	public void setSelectedCodes(boolean selected) {
		selectedCodes = selected;
	}

	public boolean getSelectedCodes() {
		return selectedCodes;
	}

	/**
	 * Replaces the grid that updateGrid forwards to; displayICMThirdPartyDetailDetails sets the
	 * same field.
	 */
	public void setSelectionGrid(ICMThirdPartyDetailDetails ICMThirdPartyDetailDetails) {
		this.bvpICMThirdPartyDetailDetails = ICMThirdPartyDetailDetails;
	}

	public WritableMatrixSelection getSelectedRow() {
		return selection;
	}

	public void displayICMThirdPartyDetailModify(SBData selICMThirdPartyDetailData,
			String previousScreen) {
		ICMThirdPartyDetailModify bvpModify = new ICMThirdPartyDetailModify(this);
		addCard(bvpModify, "bvpICMThirdPartyDetailModify");
		this.previousScreen = previousScreen;
		bvpModify.setPreviousScreen(previousScreen);
		bvpModify.setData(selICMThirdPartyDetailData.elements());
		// Buttons are hidden when the caller came from the details screen; a null previousScreen
		// throws NullPointerException here.
		if (previousScreen.equals("Details")) {
			bvpModify.setButtonVisible(false);
		}
		cardLayout1.show(bvpICMThirdPartyDetailCards,
				"bvpICMThirdPartyDetailModify");
	}

	public void displayICMThirdPartyDetailModify(Vector selICMThirdPartyDetailVect,
			String previousScreen) {
		ICMThirdPartyDetailModify bvpModify = new ICMThirdPartyDetailModify(this);
		addCard(bvpModify, "bvpICMThirdPartyDetailModify");
		this.previousScreen = previousScreen;
		bvpModify.setPreviousScreen(previousScreen);
		bvpModify.setData(selICMThirdPartyDetailVect);
		if (previousScreen.equals("Details")) {
			bvpModify.setButtonVisible(false);
		}
		cardLayout1.show(bvpICMThirdPartyDetailCards,
				"bvpICMThirdPartyDetailModify");
	}

	public void displayICMThirdPartyDetailModify(DataRow selRow,
			String previousScreen) {
		ICMThirdPartyDetailModify bvpModify = new ICMThirdPartyDetailModify(this);
		addCard(bvpModify, "bvpICMThirdPartyDetailModify");
		this.previousScreen = previousScreen;
		bvpModify.setPreviousScreen(previousScreen);
		bvpModify.setData(selRow);
		if (previousScreen.equals("Details")) {
			bvpModify.setButtonVisible(false);
		}
		cardLayout1.show(bvpICMThirdPartyDetailCards,
				"bvpICMThirdPartyDetailModify");
	}

	/**
	 * The modify card is built with the extra true argument but registered under the same name as
	 * the plain modify card, so whichever was opened last replaces the other.
	 */
	public void displayICMThirdPartyDetailModifyLimit(DataRow selRow,
			String previousScreen) {
		ICMThirdPartyDetailModify bvpModify = new ICMThirdPartyDetailModify(this,
				true);
		addCard(bvpModify, "bvpICMThirdPartyDetailModify");
		this.previousScreen = previousScreen;
		bvpModify.setPreviousScreen(previousScreen);
		bvpModify.setData(selRow);
		if (previousScreen.equals("Details")) {
			bvpModify.setButtonVisible(false);
		}
		cardLayout1.show(bvpICMThirdPartyDetailCards,
				"bvpICMThirdPartyDetailModify");
	}

	/**
	 * Vector counterpart of the DataRow limit overload.
	 */
	public void displayICMThirdPartyDetailModifyLimit(Vector vRow,
			String previousScreen) {
		ICMThirdPartyDetailModify bvpModify = new ICMThirdPartyDetailModify(this,
				true);
		addCard(bvpModify, "bvpICMThirdPartyDetailModify");
		this.previousScreen = previousScreen;
		bvpModify.setPreviousScreen(previousScreen);
		bvpModify.setData(vRow);
		if (previousScreen.equals("Details")) {
			bvpModify.setButtonVisible(false);
		}
		cardLayout1.show(bvpICMThirdPartyDetailCards,
				"bvpICMThirdPartyDetailModify");
	}

	/**
	 * Passes the row to the card as a vector of its columns, the third party list's fields.
	 */
	public void displayICMThirdPartyDetailDisplay(DataRow selRow,
			String previousScreen) {
		ICMThirdPartyDetailDisplay bvpDisp = new ICMThirdPartyDetailDisplay(this);
		addCard(bvpDisp, "bvpICMThirdPartyDetailDisplay");
		this.previousScreen = previousScreen;
		bvpDisp.setPreviousScreen(previousScreen);
		Vector rowVector = new Vector();
		// Copies every column, not the fixed sixteen that createRowVector reads, and any exception
		// from reading a column propagates instead of being swallowed.
		for (int i = 0; i < selRow.getColumnCount(); i++)
			rowVector.add(selRow.getString(i));
		bvpDisp.setData(rowVector);
		cardLayout1.show(bvpICMThirdPartyDetailCards,
				"bvpICMThirdPartyDetailDisplay");
		bvpDisp.btnThirdPartyDetailDetCancel.requestFocus();
	}

	public void displayICMThirdPartyDetailDisplay(SBData selICMThirdPartyDetailData,
			String previousScreen) {
		ICMThirdPartyDetailDisplay bvpDisp = new ICMThirdPartyDetailDisplay(this);
		addCard(bvpDisp, "bvpICMThirdPartyDetailDisplay");
		this.previousScreen = previousScreen;
		bvpDisp.setPreviousScreen(previousScreen);
		// The SBData goes to the card whole, unlike the modify overload, which passes its
		// elements().
		bvpDisp.setData(selICMThirdPartyDetailData);
		cardLayout1.show(bvpICMThirdPartyDetailCards,
				"bvpICMThirdPartyDetailDisplay");
		bvpDisp.btnThirdPartyDetailDetCancel.requestFocus();
	}

	public void displayICMThirdPartyDetailDisplay(Vector selICMThirdPartyDetailVect,
			String previousScreen) {
		ICMThirdPartyDetailDisplay bvpDisp = new ICMThirdPartyDetailDisplay(this);
		addCard(bvpDisp, "bvpICMThirdPartyDetailDisplay");
		this.previousScreen = previousScreen;
		bvpDisp.setPreviousScreen(previousScreen);
		bvpDisp.setData(selICMThirdPartyDetailVect);
		cardLayout1.show(bvpICMThirdPartyDetailCards,
				"bvpICMThirdPartyDetailDisplay");
		bvpDisp.btnThirdPartyDetailDetCancel.requestFocus();
	}

	public void displayICMThirdPartyDetailDelete(DataRow selICMThirdPartyDetail,
			String previousScreen) {
		ICMThirdPartyDetailDelete bvpDelete = new ICMThirdPartyDetailDelete(this);
		addCard(bvpDelete, "bvpICMThirdPartyDetailDelete");
		this.previousScreen = previousScreen;
		bvpDelete.setPreviousScreen(previousScreen);
		bvpDelete.setData(selICMThirdPartyDetail);
		cardLayout1.show(bvpICMThirdPartyDetailCards,
				"bvpICMThirdPartyDetailDelete");
		bvpDelete.btnThirdPartyDetailDetOK.requestFocus();
	}

	public void displayICMThirdPartyDetailDelete(Vector selICMThirdPartyDetail,
			String previousScreen) {
		ICMThirdPartyDetailDelete bvpDelete = new ICMThirdPartyDetailDelete(this);
		addCard(bvpDelete, "bvpICMThirdPartyDetailDelete");
		this.previousScreen = previousScreen;
		bvpDelete.setPreviousScreen(previousScreen);
		bvpDelete.setData(selICMThirdPartyDetail);
		cardLayout1.show(bvpICMThirdPartyDetailCards,
				"bvpICMThirdPartyDetailDelete");
		bvpDelete.btnThirdPartyDetailDetOK.requestFocus();
	}

	/**
	 * Only shows the existing selection card; unlike the other display methods it builds nothing
	 * and leaves previousScreen untouched.
	 */
	public void displayICMThirdPartyDetailSelection() {
		cardLayout1.show(bvpICMThirdPartyDetailCards,
				"bvpICMThirdPartyDetailSelection");
		bvpICMThirdPartyDetailSelection.btnThirdPartyDetailDetSelOK.requestFocus();
	}

	public void displayICMThirdPartyDetailDetails(int iRowIndex) {
		try {
			// The reference is set before the table loads; if loading throws, the catches reset it
			// to null so updateGrid stays a no-op.
			bvpICMThirdPartyDetailDetails = new ICMThirdPartyDetailDetails(this);
			// Uses the search action, string and code stored by the setters; the fourth argument
			// is always empty.
			bvpICMThirdPartyDetailDetails.setTableModel(searchAction, searchString,
					restratThirdPartyCode, "");
			addCard(bvpICMThirdPartyDetailDetails,
					"bvpICMThirdPartyDetailDetails");
			// The row index is applied only after the table model is loaded and the card
			// registered.
			bvpICMThirdPartyDetailDetails.setSelectedRowIndex(iRowIndex);
			cardLayout1.show(bvpICMThirdPartyDetailCards,
					"bvpICMThirdPartyDetailDetails");
		} catch (MainframeConnectionException e) {
			// The error is shown and the new card is not displayed, so the previous card stays
			// visible. If the failure came from setTableModel, addCard was never reached and any
			// earlier details card stays registered.
			SBException.showError(e.getMessage());
			bvpICMThirdPartyDetailDetails = null;
		} catch (NullPointerException npe) {
			npe.printStackTrace();
			bvpICMThirdPartyDetailDetails = null;
		}
	}

	/**
	 * Opens the details grid at row 0.
	 */
	public void displayICMThirdPartyDetailDetails() {
		displayICMThirdPartyDetailDetails(0);
	}

	public String getOptionSelected() {
		return sSelection;
	}

	public String getPreviousScreen() {
		return previousScreen;
	}

	public void setOptionSelected(String sVal) {
		sSelection = sVal;
	}

	public void setSearchAction(String sSearchVal) {
		searchAction = sSearchVal;
	}

	public void setSearchSelection(String sSearchVal) {
		searchString = sSearchVal;
	}

	public void setRestratThirdPartyCode(String sStr) {
		restratThirdPartyCode = sStr;
	}

	public String getStrOperation() {
		return strOperation;
	}

	public void setStrOperation(String strOperation) {
		this.strOperation = strOperation;
	}

	public void setThirdPartyDetailStatus(String str) {
		ThirdPartyDetailStatus = str;
	}

	public void setThirdPartyDetailCode(String ThirdPartyDetailitxt_cst_ctr_cod) {
		ThirdPartyDetailCode = ThirdPartyDetailitxt_cst_ctr_cod;
	}

	public String getThirdPartyDetailCode() {
		return ThirdPartyDetailCode;
	}

	/**
	 * Stored only here; displayICMThirdPartyDetailDetails takes its index as a parameter and does
	 * not read this field.
	 */
	public void setSelectedRowIndex(int rowIndex) {
		this.selectedRowIndex = rowIndex;
	}

	public int getSelectedRowIndex() {
		return selectedRowIndex;
	}

}
