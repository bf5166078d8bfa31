/*
 * Shows a list of charge items in a scroll pane, one row per item, with the item name in column 0
 * and its formatted charge in column 1. The constructor lays out the rows from the given vector,
 * and updateData later rewrites the amount labels by matching item names. The shared gridx and
 * gridy fields carry the current cell into getGridBagConstraints, so they must be set before each
 * add.
 */
package za.co.quabero.cc.clientinformation;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.DecimalFormat;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.cc.ccommodel.ChargeItem;

public class CCChargeItem extends JScrollPane {
	GridBagLayout gbLayout = new GridBagLayout();
	JPanel pnlItems = new JPanel(gbLayout);
	Vector chargeItem;
	int gridx;
	int gridy;
	SBLabel[] labelList;
	/**
	 * Groups thousands and always shows two decimals: 1234567.5 becomes "1,234,567.50" and 0
	 * becomes "0.00".
	 */
	private DecimalFormat formatAmount = new DecimalFormat("###,###,###,##0.00");

	/**
	 * Constructor
	 */
	public CCChargeItem(Vector chargeItem) {
		try {
			this.chargeItem = chargeItem;
			// Any exception from the layout is printed and swallowed, which can leave the panel
			// partly filled.
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		this.setHorizontalScrollBarPolicy(HORIZONTAL_SCROLLBAR_NEVER);
		this.setViewportView(pnlItems);
		gridx = 0;
		gridy = 0;

		// Has one slot per item, and the row index gridy doubles as the index into this array.
		labelList = new SBLabel[this.chargeItem.size()];
		for (Object o : this.chargeItem) {
			ChargeItem oneItem = (ChargeItem) o;
			addComponents(oneItem);
			gridy++;
		}
	}

	private void addComponents(ChargeItem oneItem) {
		gridx = 0;
		// For the third item gridy is 2, so its name goes to cell (0,2) and its amount to cell
		// (1,2) and to labelList[2].
		pnlItems.add(createLabel(null, oneItem.getItem()), getGridBagConstraints());
		// The amount label is named after the item so updateData can find it
		SBLabel amountLabel = createLabel(oneItem.getItem(),
				formatAmount.format(oneItem.getCharge().doubleValue()));
		// The amount label sits in column 1, beside its item in column 0 of the same row.
		labelList[gridy] = amountLabel;
		gridx = 1;
		pnlItems.add(amountLabel, getGridBagConstraints());
	}

	private SBLabel createLabel(String name, String text) {
		SBLabel sbLabel = new SBLabel();
		Dimension labelSize = new Dimension(200, 20);
		sbLabel.setHorizontalAlignment(SwingConstants.LEFT);
		if (name != null) {
			sbLabel.setName(name);
		}
		sbLabel.setText(text);
		sbLabel.setPreferredSize(labelSize);
		sbLabel.setMinimumSize(labelSize);
		sbLabel.setMaximumSize(labelSize);
		this.getComponent(0);
		return sbLabel;
	}

	public SBLabel getLabel(String name) {
		SBLabel label = null;
		// Searches linearly and returns the first label whose name equals the argument, or null if
		// none matches or the argument is null.
		for (int i = 0; i < this.labelList.length; i++) {
			if (labelList[i] instanceof SBLabel) {
				if (labelList[i].getName()!=null&&labelList[i].getName().equals(name)) {
					label = (SBLabel) labelList[i];
					break;
				}
			}
		}
		return label;
	}

	/**
	 * Shows the amounts of the charge items in accountData (another record's) on the amount labels
	 * of the same item names.
	 */
	public void updateData(Vector accountData) {
		for (Object o : accountData) {
			ChargeItem chargeItem = (ChargeItem) o;
			// Each item name must match a name from the constructor's vector, because getLabel
			// returns null otherwise.
			getLabel(chargeItem.getItem()).setText(
					formatAmount.format(chargeItem.getCharge().doubleValue()));
		}
	}

	private GridBagConstraints getGridBagConstraints() {
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = gridx;
		gridBagConstraints.gridy = gridy;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.ipadx = 0;
		gridBagConstraints.ipady = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(5, 10, 5, 10);
		return gridBagConstraints;
	}
}
