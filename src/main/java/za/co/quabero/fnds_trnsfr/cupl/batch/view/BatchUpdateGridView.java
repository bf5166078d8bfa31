/*
 * Shows and saves one batch header. The constructor takes model 0 of the user list as the header,
 * or a fresh one when the list is empty, then builds the panel through CUPanel's layoutComponents.
 * On Save the form is copied into the header, which is then sent with MsgBatch.setBatchHeader; on
 * success a BatchModel row goes to the listener and the flow is cancelled. setController must give
 * a BatchController before Back or Save is pressed, since both call flowCancel on it.
 */
package za.co.quabero.fnds_trnsfr.cupl.batch.view;

import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.common.mvc.Controller;
import za.co.quabero.fnds_trnsfr.cupl.batch.control.BatchController;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.BatchHeaderModel;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.BatchModel;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.UserList;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.UserStoreModel;
import za.co.quabero.fnds_trnsfr.cupl.common.CUPanel;
import za.co.quabero.fnds_trnsfr.cupl.utils.AbstractModelList;
import za.co.quabero.fnds_trnsfr.cupl.utils.ExtView;
import za.co.quabero.fnds_trnsfr.cupl.utils.MsgBatch;
import za.co.quabero.fnds_trnsfr.cupl.utils.MsgUtils;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.SBHelp;

/**
 * The batch header of a cash upload deposit: " Add " creates a batch for one of the user's
 * stores, " Modify " changes a loaded header (the list's model 0) and " Display " shows it read
 * only. Saving sends "N CUPL - MAINT BATCH HEADER" and tells the listener "UpdateGrid".
 */
public class BatchUpdateGridView extends CUPanel implements ActionListener, ExtView
{
	/**
	 * Always compared after trim, so padded values such as " Add " match: "Display" makes the form
	 * read only, "Add" sends action ADD, and any other value sends MOD.
	 */
	protected String mode;
	protected UserList userList;
	/**
	 * Told of a saved header through an "UpdateGrid" event whose source is the new grid row; may
	 * be null.
	 */
	protected ActionListener listener;
	/**
	 * Set only through setController, and only when that controller is a BatchController.
	 */
	protected BatchController controller;
	/**
	 * Save writes the form values into this same object before sending it, so the caller's model 0
	 * is changed in place.
	 */
	protected BatchHeaderModel header;
	protected SBComboBox cmbStore;
	protected SBTextField txfDesc;
	protected SBCheckBox chbCheques;
	protected JPanel pnlButtons;

	public BatchUpdateGridView(String mode, UserList userList, boolean hist, ActionListener listener)
	{
		this.mode = mode;
		this.userList = userList;
		this.listener = listener;
		header = userList.getModelCount() > 0 ? (BatchHeaderModel) userList.getModel(0) : new BatchHeaderModel();
		// A layout failure is printed and not rethrown, so the view can still be shown partly
		// built.
		try
		{
			setLayout(new CardLayout());
			layoutComponents();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public String getTitle()
	{
		// mode is appended untrimmed, so its own padding gives the spacing; " Add " gives "Cash
		// Upload Deposit - Add ".
		return "Cash Upload Deposit -" + mode;
	}

	public JPanel getPnlButtons()
	{
		// A new panel replaces the field on every call.
		pnlButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		// Display mode has no Save button, so the Save branch of actionPerformed cannot run there.
		String[] names = mode.trim().equals("Display") ? new String[] {"Back", "Help"} : new String[] {"Save", "Back", "Help"};
		for (int i = 0; i < names.length; i++)
		{
			SBButton btn = new SBButton(names[i]);
			btn.addActionListener(this);
			pnlButtons.add(btn);
		}
		return pnlButtons;
	}

	public SBPanel[] getCenterPanels()
	{
		SBPanel pnl = new SBPanel();
		pnl.setLayout(new GridLayout(3, 2, 5, 5));
		cmbStore = new SBComboBox();
		AbstractModelList stores = userList.getListModel(UserList.STORE);
		// With no store list the loop ends at once and the combo stays empty; otherwise every
		// store is added in list order.
		for (int i = 0; stores != null && i < stores.getModelCount(); i++)
		{
			UserStoreModel store = (UserStoreModel) stores.getModel(i);
			cmbStore.addItem(store);
			// The store code is compared untrimmed against the trimmed header store number, so a
			// padded store code never matches and no item is preselected from it.
			if (store.getData(UserStoreModel.STORE_CODE).equals(trim(header.getData(BatchHeaderModel.STORE_NO))))
				cmbStore.setSelectedItem(store);
		}
		txfDesc = new SBTextField();
		txfDesc.setText(trim(header.getData(BatchHeaderModel.BATCH_DESC)));
		chbCheques = new SBCheckBox();
		// Only "Y" in any case ticks the box; null, blank or any other value leaves it clear.
		chbCheques.setSelected("Y".equalsIgnoreCase(trim(header.getData(BatchHeaderModel.VALUE_FOR_CHEQUES))));
		boolean edit = !mode.trim().equals("Display");
		cmbStore.setEnabled(edit);
		txfDesc.setEnabled(edit);
		chbCheques.setEnabled(edit);
		pnl.add(new SBLabel("Store"));
		pnl.add(cmbStore);
		pnl.add(new SBLabel("Batch Description"));
		pnl.add(txfDesc);
		pnl.add(new SBLabel("Value for Cheques"));
		pnl.add(chbCheques);
		return new SBPanel[] {pnl};
	}

	/**
	 * Null becomes "", so the header fields above can be compared and shown without null checks.
	 */
	private static String trim(String s)
	{
		return s == null ? "" : s.trim();
	}

	public HashMap getCUComponents()
	{
		return null;
	}

	public int getNoOfRows()
	{
		return 1;
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e.getActionCommand().equals("Back"))
			controller.flowCancel();
		else if (e.getActionCommand().equals("Help"))
			SBHelp.openHelpURL("cash_upload/Cash upload selection.htm");
		else if (e.getActionCommand().equals("Save"))
		{
			// Null when the combo is empty, in which case the header keeps its previous store
			// number and deposit account.
			UserStoreModel store = (UserStoreModel) cmbStore.getSelectedItem();
			header.setData(BatchHeaderModel.ACTION, mode.trim().equals("Add") ? "ADD" : "MOD");
			header.setData(BatchHeaderModel.BATCH_DESC, txfDesc.getText());
			header.setData(BatchHeaderModel.VALUE_FOR_CHEQUES, chbCheques.isSelected() ? "Y" : "N");
			if (store != null)
			{
				header.setData(BatchHeaderModel.STORE_NO, (String) store.getData(UserStoreModel.STORE_CODE));
				header.setData(BatchHeaderModel.DEP_ACC_NO, (String) store.getData(UserStoreModel.DEFAULT_ACNT_NUMB));
			}
			// On failure the view stays open and the grid is not told, but the header already
			// holds the edited values.
			if (!MsgBatch.setBatchHeader(header))
				return;
			// After the send, the header's batch reference number is copied into its batch number
			// field.
			header.setData(BatchHeaderModel.BATCH_NO, (String) header.getData(BatchHeaderModel.BATCH_REF_NO));
			MsgUtils.displayInfoMessage("Batch " + header.getData(BatchHeaderModel.BATCH_REF_NO) + " saved");
			if (listener != null)
			{
				// The status grid takes the new values from a BatchModel: ID 0 updates the selected
				// row, any other ID adds a row.
				BatchModel row = new BatchModel();
				row.setData(header.getData(BatchHeaderModel.BATCH_REF_NO), BatchModel.B_REFF_NUMB);
				row.setData(store == null ? "" : store.getData(UserStoreModel.STORE_NAME), BatchModel.B_STORE_NAME);
				row.setData(header.getData(BatchHeaderModel.STORE_NO), BatchModel.B_STORE_NUMBER);
				row.setData(header.getData(BatchHeaderModel.DEP_ACC_NO), BatchModel.B_ACCNT_NUMB);
				row.setData(header.getData(BatchHeaderModel.BATCH_STATUS), BatchModel.B_STAUS);
				row.setData(header.getData(BatchHeaderModel.BATCH_DESCRIPTION), BatchModel.B_STAUTS_DESCR);
				// The BatchModel is the event source, so the listener reads the row values from
				// getSource; the ID is 1 for Add and 0 for every other mode.
				listener.actionPerformed(new ActionEvent(row, mode.trim().equals("Add") ? 1 : 0, "UpdateGrid"));
			}
			// Reached only after a successful send, whether or not there was a listener.
			controller.flowCancel();
		}
	}

	public void dataChanged()
	{
	}

	public void setController(Controller controller)
	{
		// Any other controller type is ignored and leaves the field unchanged.
		if (controller instanceof BatchController)
			this.controller = (BatchController) controller;
	}

	public void setData(AbstractModelList model)
	{
	}

	public void getData(AbstractModelList model)
	{
	}
}
