/*
 * Builds the screen that creates a draft guarantee in "ADD" mode, on top of TpfaGteesView. The
 * constructor registers the view with its model, builds the frame and marks the status as Draft.
 * Pressing Save Draft validates the fields, checks that both balances parse as numbers, sends
 * buildParams to controller.updateGtee and reports the outcome.
 */
package za.co.quabero.tpfa.client.views;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.HashMap;

import javax.swing.AbstractButton;

import za.co.quabero.SBComponents.SBAccessButton;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.tpfa.client.common.ListView;
import za.co.quabero.tpfa.client.common.TpfaButtonLayoutPanel;
import za.co.quabero.tpfa.client.common.TpfaConstants;
import za.co.quabero.tpfa.client.models.TpfaGteesModel;
import za.co.quabero.tpfa.client.util.TpfaUtils;

public class TpfaGteesCreateView extends TpfaGteesView implements ListView, ActionListener {
	private SBAccessButton btnSave = new SBAccessButton(TpfaConstants.SAVE_DRAFT);
	protected AbstractButton buttonsLeft[];
	public final static String TITLE = TpfaConstants.DRAFT_GTEE;

	/**
	 * Any exception, including a failed cast of the model, is printed and the constructor still
	 * returns normally.
	 */
	public TpfaGteesCreateView(Object model, String mortType) {
		super(TITLE, "ADD", mortType);

		try {
			this.model = (TpfaGteesModel) model;
			this.model.registerView(this);
			setupFrame();
			setStatus("Draft");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Supplies only the Save Draft button for the left panel and wires its listener.
	 */
	@Override
	protected void setupLeftButtons() {
		buttonsLeft = new AbstractButton[] { btnSave };

		pnlButtonsLeft = new TpfaButtonLayoutPanel(buttonsLeft);
		pnlButtonsLeft.setAlignment(FlowLayout.LEFT);
		pnlButtonsLeft.setPreferredSize(new Dimension(480, 20));

		addListeners();
	}

	protected void addListeners() {
		btnSave.addActionListener(this);
	}

	/**
	 * retrieve the initial list of standard clauses
	 * 
	 */
	public HashMap getClauses() {
		HashMap map = new HashMap();
		map.put("Guarantee ID", "");

		// The result holds a tag in slot 0 and either a message or the clauses map in slot 1.
		Object result[] = controller.getDefaultListOfClauses(map);
		// "Error" and "No Data" show result[1] as a message and fall through to an empty map, so
		// callers never get null.
		if (result[0].equals("Error")) {
			TpfaUtils.showMessageDialog(result[1].toString(), "Error");
		} else if (!result[0].equals("No Data")) {
			return (HashMap) result[1];
		} else {
			TpfaUtils.showMessageDialog(result[1].toString(), "Information");
		}
		return new HashMap();
	}

	public void update(Object args[]) {
	}

	private void saveDraft() {
		if (validateFields()) {
			try {
				// the balances must be valid numbers before the draft is saved
				(new BigDecimal(txtAccBalance.getText().toString())).subtract(
						new BigDecimal((String) paramInterest.get("Minimum Account Balance")));

				proceedWithDraft();
			} catch (Exception e) {
				// A non-numeric balance or a missing minimum throws, so nothing is sent to the
				// controller.
				e.printStackTrace();
			}
		}
	}

	private void proceedWithDraft() {
		Object result[] = controller.updateGtee(buildParams());
		if (result[0].equals("Error")) {
			TpfaUtils.showMessageDialog(result[1].toString(), "Error");
		} else {
			TpfaUtils.showMessageDialog("Guarantee draft successfully created.", "Information");
			controller.cancel("TPFA Guarantee", "Property Guarantee");
		}
	}

	protected void setupAccessPaths() {
		btnSave.setAccessToken(new AccessToken("TPFAGTEELISTADD"));
	}

	public void actionPerformed(ActionEvent a) {
		// The inherited buttons are handled first, then this view's own save button.
		super.actionPerformed(a);

		if (a.getSource() == btnSave) {
			saveDraft();
		}
	}
}
