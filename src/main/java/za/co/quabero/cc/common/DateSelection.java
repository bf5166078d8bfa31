/*
 * Shows a choice between the current date and an end-of-month date, and reports the choice to
 * callers. Two grouped radio buttons switch between these modes, and the YearMonth component holds
 * the month choice. The panel starts in Current mode with yearMonth disabled, and clear() returns
 * to that state. getData turns the selection into a two-element Vector. In Current mode the date
 * comes from CComUtils.getYesterday(); otherwise it comes from yearMonth. validatePanel consults
 * yearMonth only in end-of-month mode.
 */
package za.co.quabero.cc.common;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.JSBComboBox;
import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.common.util.CComUtils;

public class DateSelection extends JPanel
{
	SBRadioButton jrbCurrent = new SBRadioButton();
	SBRadioButton jrbDateRange = new SBRadioButton();
	/**
	 * Grouping makes the two buttons mutually exclusive, so checking jrbCurrent alone is enough to
	 * tell which mode is active.
	 */
	SBButtonGroup bgRangeSelection = new SBButtonGroup();

	GridBagLayout gridBagLayout1 = new GridBagLayout();
	YearMonth yearMonth = new YearMonth();

	JSBComboBox jComboBox1 = new JSBComboBox();


	public DateSelection()
	{
		try
		{
			// A failure in jbInit is only printed, and the constructor still returns a panel that
			// may be half built.
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}


	void jbInit() throws Exception
	{
		setLayout(gridBagLayout1);

		jrbCurrent.setText("Current");
		jrbCurrent.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				jrbCurrent_actionPerformed(e);
			}
		});

		jrbDateRange.setText("End of the Month:");
		jrbDateRange.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				jrbDateRange_actionPerformed(e);
			}
		});

		bgRangeSelection.add(jrbCurrent);
		bgRangeSelection.add(jrbDateRange);

		add(jrbCurrent, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		add(jrbDateRange, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		// Places the month picker beside the "End of the Month:" button at column 1, row 1,
		// spanning two rows.
		add(yearMonth, new GridBagConstraints(1, 1, 1, 2, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		// Gives the same start state that clear() restores: Current is selected and the month
		// picker is disabled.
		yearMonth.setEnabled(false);
		jrbCurrent.setSelected(true);
		jrbCurrent.setBackground(Color.white);
		jrbDateRange.setBackground(Color.white);
	}


	private void setFontColor()
	{
		for(int i=0; i<getComponentCount(); ++i)
		{
			Component component = getComponent(i);
			component.setFont(new Font("Dialog", 1, 12));
			component.setForeground(new Color(0, 0, 127));
		}
	}


	void jrbCurrent_actionPerformed(ActionEvent e)
	{
		// Resets yearMonth to the current selection before disabling it, so a stale month is not
		// left showing.
		yearMonth.setCurrentSelection();
		yearMonth.setEnabled(false);
	}


	void jrbDateRange_actionPerformed(ActionEvent e)
	{
		// This class never calls yearMonth.setEnabled(true); switching the picker into range mode
		// is left to setDateRangeSelection.
		yearMonth.setDateRangeSelection();
	}


	/**
	 * Returns true in Current mode without checking anything; in end-of-month mode it returns
	 * yearMonth's own validation result.
	 */
	public boolean validatePanel()
	{
		boolean ok = true;
		if(jrbDateRange.isSelected())
			ok = yearMonth.validatePanel();
		return(ok);
	}

	public void enableDate()
	{
		// Does nothing when end-of-month mode is selected, so the user's month choice stays as it
		// is.
		if(jrbCurrent.isSelected())
		{
			yearMonth.setCurrentSelection();
			yearMonth.setEnabled(false);
		}
}
	public void setMainComponent(Component component) {}
	public Component getMainComponent() { return(this); }
	public String [] getButtonNames() { return(null); }
        public void clear()
        {
            jrbCurrent.setSelected(true);
            yearMonth.setCurrentSelection();
            yearMonth.setEnabled(false);
        }

	/**
	 * Returns [Boolean current, String date]; for example, Current mode gives [true, yesterday's
	 * date string]. The cast at the yearMonth branch throws ClassCastException if
	 * yearMonth.getData() is not a String.
	 */
	public Object getData()
	{
		boolean current = false;
		String date = new String();

		if(jrbCurrent.isSelected())
		{
			date = CComUtils.getYesterday();
			current = true;
		}
		else
		{
			date = (String)yearMonth.getData();
		}

		Vector all = new Vector(2);
		all.addElement(new Boolean(current));
		all.addElement(date);

		return(all);
	}
}
