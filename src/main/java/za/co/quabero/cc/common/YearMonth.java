/*
 * Swing panel for picking a year and a month from two combo boxes, laid out in a two-row grid with
 * their labels. Construction fills the month list and a year list from 1999 to the current year,
 * then clears both selections. validatePanel checks that both are chosen and that the month is no
 * later than the previous calendar month, and shows a warning otherwise. getData turns a full
 * selection into a string through CComUtils.getYearMonthDate.
 */
package za.co.quabero.cc.common;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.JSBComboBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.common.util.CComUtils;
import za.co.quabero.session.Session;
import za.co.quabero.util.JMessageBox;

public class YearMonth extends JPanel {
	SBLabel lblYear = new SBLabel();
	SBLabel lblMonth = new SBLabel();
	JSBComboBox jcbYear = new JSBComboBox();
	JSBComboBox jcbMonth = new JSBComboBox();
	GridBagLayout gridBagLayout1 = new GridBagLayout();

	/**
	 * Any exception while building is printed and swallowed, so the panel may come back only
	 * partly built.
	 */
	public YearMonth() {
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	void jbInit() throws Exception {
		this.setLayout(gridBagLayout1);
		
		lblYear.setText("Year");
		lblMonth.setText("Month");

		this.add(lblYear,       new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 6, 2, 8), 0, 0));
		this.add(lblMonth,      new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 6, 2, 5), 0, 0));

		this.add(jcbYear,  new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 0, 2, 0), 0, 0));
		this.add(jcbMonth, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 0, 4, 0), 0, 0));
		
		// Selections are cleared only after both lists are filled, so the panel starts with
		// nothing chosen and the -1 checks in validatePanel apply.
		populateMonth();
		populateYear();
		setCurrentSelection();
	}

	/**
	 * Sets bold 12-point Dialog (style 1) in dark blue on every child, labels and combo boxes
	 * alike.
	 */
	public void setFontColor() {
		for( int i=0; i<this.getComponentCount(); i++) {
			Component comp = this.getComponent(i);
			comp.setFont( new Font( "Dialog", 1, 12));
			comp.setForeground( new Color( 0, 0, 127));
		}
	}

    public void populateYear() {
        int i = new GregorianCalendar().get(Calendar.YEAR);
        
        // Populate yearlist starting from year 1999
        for (int year = 1999; year <= i; year++) {
            jcbYear.addItem(new Integer(year));
        }
    }

    /**
     * The index of each month in the combo box equals its Calendar month number, 0 for January to
     * 11 for December; validatePanel and getData rely on this.
     */
    public void populateMonth() {
        Vector vec = new Vector();
        Calendar currentDate = new GregorianCalendar();
        vec.add(0, "January");
        vec.add(1, "February");
        vec.add(2, "March");
        vec.add(3, "April");
        vec.add(4, "May");
        vec.add(5, "June");
        vec.add(6, "July");
        vec.add(7, "August");
        vec.add(8, "September");
        vec.add(9, "October");
        vec.add(10, "November");
        vec.add(11, "December");

        Iterator iterator = vec.iterator();
        while (iterator.hasNext()) {
            jcbMonth.addItem(iterator.next());
        }

    }
    
    public void setCurrentSelection() {
    	jcbYear.setSelectedIndex(-1);
    	jcbMonth.setSelectedIndex(-1);
    }
    
    /**
     * Enables or disables only the two combo boxes. JPanel's own version is not called, so the
     * panel's enabled flag is left as it was.
     */
    public void setEnabled(boolean bln) {
    	jcbYear.setEnabled(bln);
    	jcbMonth.setEnabled(bln);
    }

    public void setDateRangeSelection() {
    	jcbYear.setEnabled(true);
    	jcbMonth.setEnabled(true);
    }
    
    public boolean validatePanel() {
        // The selected month has to be before the current month
        boolean bln=true;

        if(jcbYear.getSelectedIndex() == -1) {
			JMessageBox.message( Session.getMainFrame(),"Warning","Year: Value required");
        	jcbYear.requestFocus();
        	bln = false;
        }else if (jcbMonth.getSelectedIndex() == -1) {
			JMessageBox.message( Session.getMainFrame(),"Warning","Month: Value required");
			jcbMonth.requestFocus();
            bln = false;
        }else {
	        // selectedDate becomes midnight on the last day of the chosen month.
	        GregorianCalendar selectedDate=new GregorianCalendar(((Integer)jcbYear.getSelectedItem()).intValue(),jcbMonth.getSelectedIndex(),1);
	        selectedDate.set(Calendar.DAY_OF_MONTH, selectedDate.getActualMaximum(Calendar.DAY_OF_MONTH));

	        GregorianCalendar currentDate=new GregorianCalendar();
	        // currentDate moves back one month, keeps the current time of day, and takes the
	        // selected month's last day as its day. Because it is later in the day than the
	        // midnight selectedDate, the previous month passes: in month M, choosing M-1 is
	        // accepted and choosing M is rejected.
	        currentDate.add(Calendar.MONTH,-1);
	        currentDate.set(Calendar.DAY_OF_MONTH, selectedDate.getActualMaximum(Calendar.DAY_OF_MONTH));
	        if (selectedDate.after(currentDate)) {
				JMessageBox.message( Session.getMainFrame(),"Warning","Selected month/year must be in past");
				jcbMonth.requestFocus();
				bln = false;
			}
        }

        return bln;
    }
    
    public void setMainComponent( Component comp) {
    }

    public Component getMainComponent() {
        return this;
    }

    public String[] getButtonNames() {
        return null;
    }
    
    public void clear() {
    }
    
	public Object getData() {
        String date = null;
        // Returns null unless both a year and a month are chosen; the month is passed on as its
        // 0-based index.
        if( jcbYear.getSelectedIndex()!=-1 && jcbMonth.getSelectedIndex()!=-1 ) {
            date = CComUtils.getYearMonthDate( (Integer)jcbYear.getSelectedItem(), jcbMonth.getSelectedIndex());
        }
        return date;
    }
        
    
}
