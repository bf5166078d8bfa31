/*
 * Edit screen for a property guarantee, with a single Save button on the left. initialise loads
 * the guarantee through the controller and fills the fields. Then both the fields and Save are
 * enabled according to screenEnabledBasedOnStatus. Save validates the fields, sends buildParams to
 * updateGtee and, on success, closes the screen through controller.cancel with the property type.
 */
package za.co.quabero.tpfa.client.views;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.HashMap;

import javax.swing.AbstractButton;

import za.co.quabero.SBComponents.SBAccessButton;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.tpfa.client.common.ListView;
import za.co.quabero.tpfa.client.common.TpfaButtonLayoutPanel;
import za.co.quabero.tpfa.client.common.TpfaConstants;
import za.co.quabero.tpfa.client.models.TpfaGteesModel;
import za.co.quabero.tpfa.client.util.TpfaUtils;

/**
 * Opens a property guarantee for change; it can be saved while its status still allows editing.
 */
public class TpfaGteesModifyView extends TpfaGteesView implements ListView {
	/**
	 * Made in setupLeftButtons, which runs from the super constructor, so it has no initialiser.
	 */
	private SBAccessButton btnSave;

	public TpfaGteesModifyView(Object model, String gteeId, String version) {
		super(TpfaConstants.MAINTAIN, MODIFY, gteeId, version);
		// The model is assigned only after the parent constructor returns, so nothing run during
		// that construction sees this model.
		this.model = (TpfaGteesModel) model;
		this.model.registerView(this);
	}

	@Override
	protected void setupLeftButtons() {
		btnSave = new SBAccessButton(TpfaConstants.SAVE);
		pnlButtonsLeft = new TpfaButtonLayoutPanel(new AbstractButton[] { btnSave });
		pnlButtonsLeft.setAlignment(FlowLayout.LEFT);
		pnlButtonsLeft.setPreferredSize(new Dimension(480, 20));
		btnSave.addActionListener(this);
	}

	protected void setupAccessPaths() {
		btnSave.setAccessToken(new AccessToken("TPFAGTEELISTMOD"));
	}

	/**
	 * The standard clauses of this guarantee.
	 */
	public HashMap getClauses() {
		HashMap map = new HashMap();
		// The "Guarantee ID" key selects the guarantee whose default clauses are asked for.
		map.put("Guarantee ID", gteeId);
		Object result[] = controller.getDefaultListOfClauses(map);
		// Slot 0 holds the status. "Error" shows the message and, like "No Data", ends with an
		// empty map, so callers always receive a map.
		if (result[0].equals("Error")) {
			TpfaUtils.showMessageDialog(result[1].toString(), "Error");
		} else if (!result[0].equals("No Data")) {
			return (HashMap) result[1];
		}
		return new HashMap();
	}

	/**
	 * Loads the accounts and the guarantee; the fields stay editable only while the status
	 * allows it.
	 */
	public void initialise() {
		super.initialise();
		Object result[] = controller.getGuarantee(gteeId, userId);
		// Fields are filled only on success. An error or a missing guarantee leaves them as the
		// parent's initialise left them, and the status check below still runs.
		if (result[0].equals("Error")) {
			TpfaUtils.showMessageDialog(result[1].toString(), "Error");
		} else if (result[0].equals("No Data")) {
			TpfaUtils.showMessageDialog(result[1].toString(), "Information");
		} else {
			setFields((HashMap) result[1]);
		}
		enableScreen(screenEnabledBasedOnStatus());
		// Save follows the same status check as the fields, so a guarantee that cannot be edited
		// cannot be saved.
		btnSave.setEnabled(screenEnabledBasedOnStatus());
	}

	private void save() {
		// Nothing is sent to the controller unless validateFields passes.
		if (validateFields()) {
			Object result[] = controller.updateGtee(buildParams());
			if (result[0].equals("Error")) {
				TpfaUtils.showMessageDialog(result[1].toString(), "Error");
			} else {
				TpfaUtils.showMessageDialog("Guarantee successfully modified.", "Information");
				// On success the screen closes back to "TPFA Guarantee" for property guarantees.
				// On error it stays open so the user can try again.
				controller.cancel("TPFA Guarantee", PROPERTY);
			}
		}
	}

	/**
	 * Model updates are ignored.
	 */
	public void update(Object args[]) {
	}

	public void actionPerformed(ActionEvent a) {
		// The parent handles its own buttons first, and Save is checked afterwards.
		super.actionPerformed(a);
		if (a.getSource() == btnSave) {
			save();
		}
	}
}
