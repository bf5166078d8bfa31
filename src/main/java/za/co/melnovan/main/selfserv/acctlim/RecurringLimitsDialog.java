/*
 * Edits one recurring limit for a given LimitType. populateVariables loads the limit from
 * LimitsBackend, and populateControls copies its amount, effective period and recurrence option
 * into the fields. populateData writes the fields back, creating a RecurringLimit when none was
 * loaded, and processData hands the result to LimitsBackend.maintainRecurringLimit. The recurrence
 * is a specific day of the month, the first or last business day, or a weekday from Monday to
 * Saturday, each shown as a checkbox that updateControlsState(true) places in one group. The
 * getters create controls lazily and attach the shared listeners, and every listener ends in
 * updateControlsState(false) to recheck Save.
 */
package za.co.melnovan.main.selfserv.acctlim;

import com.borland.jbcl.control.CheckboxControl;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.text.DateFormatSymbols;
import java.util.Date;
import java.util.Locale;

import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JTextField;

import za.co.melnovan.main.selfserv.acctlim.component.AmountField;
import za.co.melnovan.main.selfserv.acctlim.component.DateField;
import za.co.melnovan.main.selfserv.acctlim.component.Dialog;
import za.co.melnovan.main.selfserv.acctlim.component.Label;
import za.co.melnovan.main.selfserv.acctlim.component.NumberField;
import za.co.melnovan.main.selfserv.acctlim.dao.LimitsBackend;
import za.co.melnovan.main.selfserv.acctlim.data.LimitType;
import za.co.melnovan.main.selfserv.acctlim.data.RecurringLimit;
import za.co.quabero.SBComponents.SBCheckboxControl;
import za.co.quabero.SBComponents.SBCheckboxGroup;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.session.Session;

public class RecurringLimitsDialog extends Dialog
{
	private static final String TXT_TITLE = "Recurring Limits";
	private static final String TXT_HEADER = "";
	
	private static final String TXT_GROUP_PERIOD = "Recurring Limit Period";
	private static final String TXT_GROUP_OPTIONS = "Recurring Limit Options";
	
	private static final String TXT_GROUP_MONTHLY = "Monthly";
	private static final String TXT_GROUP_WEEKLY = "Weekly";
	
	private static final String TXT_LBL_LIMIT = "Recurring Limit";
	private static final String TXT_LBL_FROM = "From";
	private static final String TXT_LBL_TO = "To";
	
	private static final String TXT_LBL_MONTH_DAY = " day of the month";
	private static final String TXT_LBL_MONTH_FIRST_DAY = "First business day of the month";
	private static final String TXT_LBL_MONTH_LAST_DAY = "Last business day of the month";
	private static final String TXT_LBL_WEEKLY = "Weekly";
	
	private static final String TXT_BTN_SAVE = "Select";
	private static final String TXT_BTN_CANCEL = "Cancel";
	
	/**
	 * Month-and-year pattern shared by both date fields; the period labels show it uppercased, as
	 * "MM/YYYY".
	 */
	private static final String DATE_PATTER = "MM/yyyy";
	
	/**
	 * Created once by their getters and shared by every checkbox or text field that registers
	 * them.
	 */
	private ItemListener optionsChangedListener = null;
	private FocusListener updateControlsStateListener = null;
	
	private AmountField txtAmount = null;
	private DateField txtDateFrom = null;
	private DateField txtDateTo = null;
	private NumberField txtDayOfMonth = null;
	private CheckboxControl chbMonthlySpecificDay = null;
	private CheckboxControl chbMonthlyFirstBusinessDay = null;
	private CheckboxControl chbMonthlyLastBusinessDay = null;
	private CheckboxControl chbNotSelected = null;
	private CheckboxControl chbWeeklySpecificDay = null;
	/**
	 * Six boxes, Monday to Saturday in that order; index i stands for the stored weekday value
	 * i+1.
	 */
	private CheckboxControl[] chbWeeklyDays = null;
	
	private LimitType limitType = null;
	/**
	 * Limit loaded for limitType, or null when the backend has none; populateData fills it in or
	 * creates it.
	 */
	private RecurringLimit recurringLimit = null;

	public RecurringLimitsDialog(LimitType limitType)
	{
		super();
		
		this.limitType = limitType;
		
		setTitle(TXT_TITLE);
		setSize(300, 400);
		setResizable(false);
		// MODIFY keeps controls editable; in DISPLAY mode updateControlsState disables the dialog
		// and Save stays off.
		setScreenMode(ScreenMode.MODIFY);
	}

	public ItemListener getOptionsChangedListener()
	{
		if(optionsChangedListener==null)
			optionsChangedListener = new OptionsChangedListener();
		
		return optionsChangedListener;
	}
	
	public FocusListener getUpdateControlsStateListener()
	{
		if(updateControlsStateListener==null)
			updateControlsStateListener = new UpdateControlsStateListener();
		
		return updateControlsStateListener;
	}
	
	public AmountField getTxtAmount()
	{
		if(txtAmount==null)
		{
			txtAmount = new AmountField();
			txtAmount.setHorizontalAlignment(JTextField.LEFT);
			// Amount is required for Save, so losing focus rechecks the button.
			txtAmount.addFocusListener(getUpdateControlsStateListener());
		}
		
		return txtAmount;
	}
	
	public DateField getTxtDateFrom()
	{
		if(txtDateFrom == null)
		{
			txtDateFrom = new DateField(DATE_PATTER);
			// Both dates are required for Save, so each date field rechecks it on focus loss.
			txtDateFrom.addFocusListener(getUpdateControlsStateListener());
		}
		
		return txtDateFrom;
	}
	
	public DateField getTxtDateTo()
	{
		if(txtDateTo == null)
		{
			txtDateTo = new DateField(DATE_PATTER);
			txtDateTo.addFocusListener(getUpdateControlsStateListener());
		}
		
		return txtDateTo;
	}
	
	public NumberField getTxtDayOfMonth()
	{
		if(txtDayOfMonth==null)
		{
			// Range 0..31, where 0 means no day chosen; updateSaveButtonState rejects 0.
			txtDayOfMonth = new NumberField(2);
			txtDayOfMonth.setColumns(2);
			txtDayOfMonth.setHorizontalAlignment(JTextField.RIGHT);
			txtDayOfMonth.setMaximum(new Long(31));
			txtDayOfMonth.setMinimum(new Long(0));
			// The day is committed after the focus listeners run, so Save is rechecked on the value.
			txtDayOfMonth.addPropertyChangeListener("value", new PropertyChangeListener()
			{
				public void propertyChange(PropertyChangeEvent e)
				{
					updateControlsState(false);
				}
			});
		}
		
		return txtDayOfMonth;
	}
	
	public CheckboxControl getChbMonthlySpecificDay()
	{
		if(chbMonthlySpecificDay==null)
		{
			// Left without a label because the day field and its " day of the month" label sit
			// beside it in the same panel.
			chbMonthlySpecificDay = new SBCheckboxControl();
			chbMonthlySpecificDay.addItemListener(getOptionsChangedListener());
		}
		
		return chbMonthlySpecificDay;
	}
	
	public CheckboxControl getChbMonthlyFirstBusinessDay()
	{
		if(chbMonthlyFirstBusinessDay==null)
		{
			chbMonthlyFirstBusinessDay = new SBCheckboxControl();
			chbMonthlyFirstBusinessDay.setLabel(TXT_LBL_MONTH_FIRST_DAY);
			chbMonthlyFirstBusinessDay.addItemListener(getOptionsChangedListener());
		}
		
		return chbMonthlyFirstBusinessDay;
	}
	
	public CheckboxControl getChbMonthlyLastBusinessDay()
	{
		if(chbMonthlyLastBusinessDay==null)
		{
			chbMonthlyLastBusinessDay = new SBCheckboxControl();
			chbMonthlyLastBusinessDay.setLabel(TXT_LBL_MONTH_LAST_DAY);
			chbMonthlyLastBusinessDay.addItemListener(getOptionsChangedListener());
		}
		
		return chbMonthlyLastBusinessDay;
	}
	
	public CheckboxControl getChbNotSelected()
	{
		if(chbNotSelected==null)
		{
			// Has no label and is never added to the layout. It is the box checked when no
			// recurrence is stored, and Save stays disabled while it is checked.
			chbNotSelected = new SBCheckboxControl();
			chbNotSelected.addItemListener(getOptionsChangedListener());
		}
		
		return chbNotSelected;
	}
	
	public CheckboxControl getChbWeeklySpecificDay()
	{
		if(chbWeeklySpecificDay==null)
		{
			chbWeeklySpecificDay = new SBCheckboxControl();
			chbWeeklySpecificDay.setLabel(TXT_LBL_WEEKLY);
			chbWeeklySpecificDay.addItemListener(getOptionsChangedListener());
		}
		
		return chbWeeklySpecificDay;
	}
	
	public CheckboxControl[] getWeeklyDays()
	{
		if(chbWeeklyDays==null)
		{
			// getWeekdays() returns eight entries: an empty one at index 0, then Sunday at 1
			// through Saturday at 7. Copying from index 2 leaves six, so chbWeeklyDays[0] is
			// Monday and chbWeeklyDays[5] is Saturday.
			String[] weekDays = new DateFormatSymbols(Locale.ENGLISH).getWeekdays();
			String[] workingDays = new String[weekDays.length-2];//exclude the empty first entry and sunday
			System.arraycopy(weekDays, 2, workingDays, 0, workingDays.length);
			
			chbWeeklyDays = new CheckboxControl[workingDays.length];
			
			for(int i=0; i<workingDays.length; i++)
			{
				chbWeeklyDays[i] = new SBCheckboxControl();
				chbWeeklyDays[i].setLabel(workingDays[i]);
				chbWeeklyDays[i].addItemListener(getOptionsChangedListener());
			}
		}
		
		return chbWeeklyDays;
	}
	
	public RecurringLimit getRecurringLimit()
	{
		return recurringLimit;
	}

	public void setRecurringLimit(RecurringLimit recurringLimit)
	{
		this.recurringLimit = recurringLimit;
	}

	public LimitType getLimitType()
	{
		return limitType;
	}

	protected void buildLayout(Container content)
	{
		content.setLayout(new GridBagLayout());
		// Incremented after each group so amount, period, options and filler each get their own
		// grid row.
		int row = 0;
		
		//GridBagConstraints(int gridx, int gridy, int gridwidth, int gridheight, double weightx, double weighty, int anchor, int fill, Insets insets, int ipadx, int ipady)
		
		Insets
			in1 = new Insets(5, 0, 0, 0),
			in2 = new Insets(0, 5, 3, 0);
		
		//Recurring Limit
		{
			SBGroupBox group = new SBGroupBox();
			group.setLayout(new GridBagLayout());
			
			group.add(new Label(TXT_LBL_LIMIT), new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, in2, 0, 0));
			group.add(getTxtAmount(), new GridBagConstraints(1, 0, 1, 1, 1, 0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, in2, 0, 0));
			
			content.add(group, new GridBagConstraints(0, row++, 1, 1, 1, 0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.HORIZONTAL, in1, 0, 0));
		}
		
		//Recurring Limit Period
		{
			SBGroupBox group = new SBGroupBox(TXT_GROUP_PERIOD);
			group.setLayout(new GridBagLayout());
			
			// Yields labels such as "From (MM/YYYY)" from the date field's pattern.
			group.add(new Label(TXT_LBL_FROM+" ("+getTxtDateFrom().getPattern().toUpperCase()+")"), new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, in2, 0, 0));
			group.add(getTxtDateFrom(), new GridBagConstraints(1, 0, 1, 1, 1, 0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, in2, 0, 0));
			
			group.add(new Label(TXT_LBL_TO+" ("+getTxtDateFrom().getPattern().toUpperCase()+")"), new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, in2, 0, 0));
			group.add(getTxtDateTo(), new GridBagConstraints(1, 1, 1, 1, 1, 0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, in2, 0, 0));
			
			content.add(group, new GridBagConstraints(0, row++, 1, 1, 1, 0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.HORIZONTAL, in1, 0, 0));
		}
		
		//Recurring Limit Options
		{
			SBGroupBox group = new SBGroupBox(TXT_GROUP_OPTIONS);
			group.setLayout(new GridBagLayout());
			
			//monthly
			{
				SBGroupBox subGroup = new SBGroupBox(TXT_GROUP_MONTHLY);
				subGroup.setLayout(new GridBagLayout());

				JPanel p = new JPanel();
				p.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
				p.add(getChbMonthlySpecificDay());
				p.add(getTxtDayOfMonth());
				p.add(new Label(TXT_LBL_MONTH_DAY, false));

				subGroup.add(p, new GridBagConstraints(0, 0, 1, 1, 1, 0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, in2, 0, 0));

				subGroup.add(getChbMonthlyFirstBusinessDay(), new GridBagConstraints(0, 1, 1, 1, 1, 0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, in2, 0, 0));
				subGroup.add(getChbMonthlyLastBusinessDay(), new GridBagConstraints(0, 2, 1, 1, 1, 0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, in2, 0, 0));

				// Glue with weighty 1 takes the spare height so the three monthly rows stay at the
				// top of their box.
				subGroup.add(Box.createGlue(), new GridBagConstraints(0, 3, 1, 1, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.BOTH, in2, 0, 0));

				group.add(subGroup, new GridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.BOTH, in1, 0, 0));
			}
			
			//weekly
			{
				SBGroupBox subGroup = new SBGroupBox(TXT_GROUP_WEEKLY);
				subGroup.setLayout(new GridBagLayout());
				
				JPanel p = new JPanel();
				// Zero rows and three columns lets the grid grow as needed; the six weekdays fill
				// two rows of three.
				p.setLayout(new GridLayout(0, 3));
				for(int i=0; i<getWeeklyDays().length; i++)
					p.add(getWeeklyDays()[i]);
				
				subGroup.add(p, new GridBagConstraints(0, 1, 1, 1, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.BOTH, in2, 0, 0));
				
				group.add(subGroup, new GridBagConstraints(0, 1, 1, 1, 1, 1, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.BOTH, in1, 0, 0));
			}
			
			
			content.add(group, new GridBagConstraints(0, row++, 1, 1, 1, 0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.HORIZONTAL, in1, 0, 0));
		}
		
		//Filler
		{
			// Only this cell has weighty 1 in the content grid, so it absorbs extra height and
			// keeps the groups packed at the top.
			content.add(Box.createGlue(), new GridBagConstraints(0, row++, 1, 1, 1, 1, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.BOTH, in1, 0, 0));
		}
	}
	
	protected boolean populateVariables()
	{
		//lookup
		setRecurringLimit(LimitsBackend.getRecurringLimit(getLimitType()));
		
		// Clears any status message left by earlier screens.
		Session.showStatusMsg("");
		
		// Always succeeds; a null result from the backend just means a new limit is created on
		// save.
		return true;
	}
	
	protected void populateControls()
	{
		getBtnSave().setText(TXT_BTN_SAVE);
		// Starting at zero keeps the amount non-null, so it does not by itself block Save when no
		// limit is stored.
		getTxtAmount().setValue(BigDecimal.valueOf(0));
		
		// Default option: it stays chosen when no limit is stored or the stored one matches no
		// branch below.
		CheckboxControl chb = getChbNotSelected();
		
		if(getRecurringLimit()!=null)
		{
			getTxtAmount().setValue(getRecurringLimit().getAmount());
			getTxtDateFrom().setValue(getRecurringLimit().getEffectiveFrom());
			getTxtDateTo().setValue(getRecurringLimit().getEffectiveTo());
			
			// Checked in this order and the first match wins. For example, monthDay 15 checks the
			// specific-day box and shows 15; monthDay 0 with weekDay 2 checks Tuesday.
			if(getRecurringLimit().getMonthDay()!=0)
			{
				chb = getChbMonthlySpecificDay();
				getTxtDayOfMonth().setValue(new Integer(getRecurringLimit().getMonthDay()));
			}
			else if(getRecurringLimit().getWeekDay()!=0)
			{
				// Stored weekdays 1..6 map to indexes 0..5; weekDay 3 gives index 2, which is
				// Wednesday.
				chb = getWeeklyDays()[getRecurringLimit().getWeekDay()-1];
			}
			else if(getRecurringLimit().isFirstMonthBusinessDay())
			{
				chb = getChbMonthlyFirstBusinessDay();
			}
			else if(getRecurringLimit().isLastMonthBusinessDay())
			{
				chb = getChbMonthlyLastBusinessDay();
			}
		}
		
		chb.setChecked(true);
		// Dispatches a SELECTED event so OptionsChangedListener runs as it would for a click,
		// enabling or resetting the day field and rechecking Save.
		chb.dispatchEvent(new ItemEvent(chb, ItemEvent.ITEM_STATE_CHANGED, chb.getLabel(), ItemEvent.SELECTED));
	}
	
	protected Object populateData()
	{
		// When the content is disabled, the stored limit is returned untouched, and it may be
		// null.
		if(getContent().isEnabled())//save only if content remains enabled
		{
			// With no stored limit a new one of this dialog's type is created.
			if(getRecurringLimit()==null)
			{
				setRecurringLimit(new RecurringLimit());
				getRecurringLimit().setLimitType(getLimitType());
			}
			
			// The amount field yields a BigDecimal and the date fields yield Dates; the Save check
			// ensures all three are non-null.
			getRecurringLimit().setAmount((BigDecimal)getTxtAmount().getValue());
			getRecurringLimit().setEffectiveFrom((Date)getTxtDateFrom().getValue());
			getRecurringLimit().setEffectiveTo((Date)getTxtDateTo().getValue());
			
			if(getChbMonthlySpecificDay().isChecked())
			{
				// The day field holds 0 when not used and allows 0..31; Save stays disabled while
				// it holds 0. A typed day is committed as a Long.
				Number value = (Number)getTxtDayOfMonth().getValue();
				getRecurringLimit().setMonthDay(value.intValue());
			}
			else if(getChbMonthlyFirstBusinessDay().isChecked())
			{
				getRecurringLimit().setFirstMonthBusinessDay();
			}
			else if(getChbMonthlyLastBusinessDay().isChecked())
			{
				getRecurringLimit().setLastMonthBusinessDay();
			}
			else
			{
				// Stays 0 if no weekday box is checked, which includes the hidden no-selection
				// box. Otherwise the first checked index plus one is stored, so Friday at index 3
				// becomes 4.
				int weekDay = 0;
				
				for(int i=0; i<getWeeklyDays().length; i++)
				{
					if(getWeeklyDays()[i].isChecked())
					{
						weekDay = i+1;//Monday = 1
						break;
					}
				}
				
				getRecurringLimit().setWeekDay(weekDay);
			}
		}
		
		return getRecurringLimit();
	}
	
	/**
	 * The backend's boolean result is returned as this step's outcome.
	 */
	protected boolean processData(Object data)
	{
		//backend call
		return LimitsBackend.maintainRecurringLimit((RecurringLimit)data);
	}

	protected void updateControlsState(boolean rebuildControls)
	{
		if(rebuildControls)
		{//put controls into same checkbox group
			// A fresh group on each rebuild takes in every option, including the hidden
			// no-selection box.
			SBCheckboxGroup grp = new SBCheckboxGroup();
			
			getChbNotSelected().setCheckboxGroup(grp);
			
			getChbMonthlySpecificDay().setCheckboxGroup(grp);
			getChbMonthlyFirstBusinessDay().setCheckboxGroup(grp);
			getChbMonthlyLastBusinessDay().setCheckboxGroup(grp);
			
			for(int i=0; i<getWeeklyDays().length; i++)
				getWeeklyDays()[i].setCheckboxGroup(grp);
			
			//adjust enabled mode
			if(ScreenMode.DISPLAY==getScreenMode())
				setEnabled(false);
		}

		updateSaveButtonState();
	}
	
	private void updateSaveButtonState()
	{
		boolean enable = false;
		
		// DISPLAY mode keeps Save off. Otherwise Save needs a real option, an amount, both dates
		// and, for the specific-day option, a non-zero day. With the specific day checked, a day
		// of 0 keeps Save off, while a day of 15 with amount and dates set enables it.
		if(ScreenMode.DISPLAY!=getScreenMode())
			enable = !getChbNotSelected().isChecked() && getTxtAmount().getValue()!=null && getTxtDateFrom().getValue()!=null && getTxtDateTo().getValue()!=null
				&& (!getChbMonthlySpecificDay().isChecked() || (getTxtDayOfMonth().getValue()!=null && ((Number)getTxtDayOfMonth().getValue()).intValue()!=0));
		
		getBtnSave().setEnabled(enable);
	}
	
	private class OptionsChangedListener implements ItemListener
	{
		public void itemStateChanged(ItemEvent e)
		{
			// Only selections change the day field; deselection events fall through to the Save
			// recheck.
			if(e.getStateChange() == ItemEvent.SELECTED)
			{
				if(e.getSource()==getChbMonthlySpecificDay())
				{
					getTxtDayOfMonth().setEnabled(true);
					getTxtDayOfMonth().requestFocus();
				}
				else
				{
					// The day is reset to 0 before the field is disabled, so choosing the
					// specific-day option again starts at 0 and keeps Save blocked until a day is
					// typed.
					getTxtDayOfMonth().setValue(new Integer(0));
					getTxtDayOfMonth().setEnabled(false);
				}
			}
			
			updateControlsState(false);
		}
	}
	
	private class UpdateControlsStateListener implements FocusListener
	{
		public void focusGained(FocusEvent e)
		{
		}

		/**
		 * Rechecks Save once the user leaves an amount or date field.
		 */
		public void focusLost(FocusEvent e)
		{
			updateControlsState(false);
		}
	}
}
