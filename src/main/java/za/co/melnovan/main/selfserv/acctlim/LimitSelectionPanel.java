package za.co.melnovan.main.selfserv.acctlim;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import za.co.melnovan.main.selfserv.acctlim.component.AmountField;
import za.co.melnovan.main.selfserv.acctlim.component.DateField;
import za.co.melnovan.main.selfserv.acctlim.component.Label;
import za.co.melnovan.main.selfserv.acctlim.data.Limit;
import za.co.melnovan.main.selfserv.acctlim.data.LimitDuration;
import za.co.melnovan.main.selfserv.acctlim.data.LimitType;
import za.co.melnovan.main.selfserv.acctlim.data.format.DateFormat;
import za.co.quabero.SBComponents.SBAccessButton;
import za.co.quabero.profile.AccessToken;

/**
 * This class handles the display of Limit information - one Effective Date
 * and one (2nd) specific limit button
 * <p>
 *
 */
public class LimitSelectionPanel extends JPanel {

	public static final String PROPERTY_SPECIFIC_LIMITS = "SpecificLimits";
	public static final String PROPERTY_LIMIT = "Limit";
	public static final String PROPERTY_DATE_FORMAT = "DateFormat";

	private DateFormat dateFormat = null;
	private JLabel lblLabel = null;
	private DateField txtEffectiveDate = null;
	private SBAccessButton btnUserLimit = null;
	private String label = "From Date";
	private LimitType limitType;
	private boolean showDateFormat = true;
	private boolean showEffectiveDate = true;
	private Limit limit;
	private boolean limitEditAllowed = false;

	/**
	 * Creates new instance of this Panel
	 * 
	 * @param type
	 *            LimitType to be displayed
	 */
	public LimitSelectionPanel(LimitType type) {
		this(type, true);
	}

	/**
	 * Creates new instance of this Panel
	 * 
	 * @param type
	 *            LimitType to be displayed
	 * @param showEffectiveDate -
	 *            true of effective data should be shown
	 */
	public LimitSelectionPanel(LimitType type, boolean showEffectiveDate) {
		this(type, showEffectiveDate, true);
	}

	/**
	 * Creates new instance of this Panel
	 * 
	 * @param limitType
	 *            LimitType to be displayed
	 * @param showEffectiveDate -
	 *            true of effective data should be shown
	 * @param showDateFormat -
	 *            true if the date format should be shown
	 */
	public LimitSelectionPanel(LimitType limitType, boolean showEffectiveDate,
			boolean showDateFormat) {
		this.limitType = limitType;
		this.showEffectiveDate = showEffectiveDate;
		this.showDateFormat = showDateFormat;
		// Layout is built before updateLook so the label, date field and button already exist;
		// limitType must be set first because the date field's pattern depends on it.
		buildLayout();
		updateLook();
	}

	/**
	 * Returns the limitType.
	 * 
	 * @return LimitType
	 */
	public LimitType getLimitType() {
		return limitType;
	}

	public boolean isLimitEditAllowed() {
		return limitEditAllowed;
	}

	public void setLimitEditAllowed(boolean limitEditAllowed) {
		this.limitEditAllowed = limitEditAllowed;
	}

	/**
	 * Returns the dateLabel.
	 * 
	 * @return JLabel
	 */
	public JLabel getLabel() {
		if (lblLabel == null) {
			lblLabel = new Label();
		}
		return lblLabel;
	}

	/**
	 * Returns the effective date field.
	 * 
	 * @return DateField
	 */
	public DateField getTextfield() {
		if (txtEffectiveDate == null) {
			// The field's pattern follows the limit type's duration, so limitType must not be null
			// by the time this runs.
			txtEffectiveDate = new DateField(getDateFormat().toPattern());
			txtEffectiveDate.setEnabled(true);
			txtEffectiveDate.addPropertyChangeListener("value",
					new PropertyChangeListener() {

						public void propertyChange(PropertyChangeEvent e) {
							// Date edits are written straight into the current Limit; with no
							// Limit set, they stay only in the field.
							if (getLimit() != null) {
								getLimit().setEffectiveDate((Date) e.getNewValue());
							}
						}
					});
		}
		return txtEffectiveDate;
	}

	/**
	 * Returns the button used to launch a dialog that allows the editing of
	 * specific Limits.
	 * 
	 * @return SBAccessButton
	 */
	public JButton getButton() {
		if (btnUserLimit == null) {
			btnUserLimit = new SBAccessButton("");
			btnUserLimit.setAccessToken(new AccessToken(
					SsvsOwnAccessTokens.SPECIFY_LIMIT));
			btnUserLimit.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent arg0) {
					LimitSelectionDialog d = new LimitSelectionDialog(
							getLimitType(), isLimitEditAllowed());
					d.setVisible(true);
					if (d.getResult() != null) {
						// Two distinct new objects are never equal, so this event always reaches
						// listeners whenever the dialog returns a result.
						firePropertyChange(PROPERTY_SPECIFIC_LIMITS,
								new Object(), new Object());
					}
				}
			});
			// Enabling or disabling the button also enables or disables the date field and the
			// panel itself.
			btnUserLimit.addPropertyChangeListener("enabled",
					new PropertyChangeListener() {

						public void propertyChange(PropertyChangeEvent e) {
							final boolean b = ((Boolean) e.getNewValue())
									.booleanValue();
							getTextfield().setEnabled(b);
							// This calls the JPanel version directly, because this class's own
							// setEnabled routes back through the button.
							superSetEnabled(b);
						}

					});
		}
		return btnUserLimit;
	}

	/**
	 * Display the data and date for the specified Limit. It causes a
	 * {@link #PROPERTY_LIMIT} property change.
	 * 
	 * @param limit
	 *            Limit to display - may be null.
	 */
	public void setLimit(Limit limit) {
		Limit oldLimit = this.limit;
		this.limit = limit;
		updateLook();
		// The event fires after updateLook, so listeners see the fields already showing the new
		// Limit.
		firePropertyChange(PROPERTY_LIMIT, oldLimit, limit);
	}

	/**
	 * Returns the Limit whose data is shown.
	 * 
	 * @return Limit
	 */
	public Limit getLimit() {
		return limit;
	}

	/**
	 * Returns the dateFormat.
	 * 
	 * @return DateFormat
	 */
	public DateFormat getDateFormat() {
		if (dateFormat == null) {
			// Monthly limits take a year-month pattern such as 201301; all other durations use the
			// default format.
			if (LimitDuration.MONTHLY.equals(getLimitType().getDuration())) {
				dateFormat = DateFormat.getInstance("yyyyMM");
			} else {
				dateFormat = DateFormat.getDefaultInstance();
			}
		}
		return dateFormat;
	}

	private void updateLook() {
		if (showEffectiveDate) {
			if (showDateFormat) {
				String txt1 = getLabel().getText();
				// An existing label text is kept if it already contains the pattern, e.g. "From
				// Date (YYYYMM)" from an attached label; otherwise the text is rebuilt from label
				// and the pattern.
				if (txt1 != null && txt1.length() > 0) {
					if (txt1.indexOf(getDateFormat().toPattern().toUpperCase()) == -1)
						getLabel().setText(
								label + " (" + getDateFormat().toPattern().toUpperCase() + ")");
				}
				else getLabel().setText(
						label + " (" + getDateFormat().toPattern().toUpperCase() + ")");
			} else {
				getLabel().setText(label);
			}
			// A null Limit or a null effective date leaves the field's previous value in place.
			if (getLimit() != null)
				if (getLimit().getEffectiveDate() != null)
					getTextfield().setValue(getLimit().getEffectiveDate());
		}
		getLabel().setVisible(showEffectiveDate);
		getTextfield().setVisible(showEffectiveDate);
		// The text is "Specific Month Limit" for monthly types and "Specific Day Limit" otherwise.
		getButton().setText(
				"Specific "
						+ (getLimitType().getDuration() == LimitDuration.MONTHLY ? "Month"
								: "Day") + " Limit");
	}

	/**
	 * Enabling the panel also decides whether the specific-limit dialog opens in edit mode.
	 */
	public void setEnabled(boolean b) {
		getButton().setEnabled(b);
		setLimitEditAllowed(b);
	}

	private void superSetEnabled(boolean b) {
		super.setEnabled(b);

	}

	/**
	 * Only the date field and the button are laid out here; the label is not added to this panel.
	 */
	protected void buildLayout() {
		setLayout(new GridBagLayout());
		add(getTextfield(), new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
				new Insets(0, 3, 0, 0), 0, 0));
		add(getButton(), new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.LINE_END, GridBagConstraints.NONE,
				new Insets(0, 3, 0, 0), 50, 0));
	}

	/**
	 * Set up amount field
	 * 
	 * @param amountField
	 */
	public void attachAmountField(AmountField amountField) {
		// Amount edits are written into whatever Limit is current when the event fires; with no
		// Limit set, they are dropped.
		amountField.addPropertyChangeListener("value",
				new PropertyChangeListener() {

					public void propertyChange(PropertyChangeEvent e) {
						if (getLimit() != null) {
							getLimit().setAmount((BigDecimal) e.getNewValue());
						}
					}
				});
	}

	/**
	 * Set up date label
	 * 
	 * @param dt
	 */
	public void attachDateLabel(JLabel dt) {
		// A null label is ignored. The attached label's text is only set on the next updateLook,
		// such as a later setLimit call.
		if (dt != null) {
			this.lblLabel = dt;
		}
	}
}
