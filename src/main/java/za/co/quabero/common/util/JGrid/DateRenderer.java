/*
 * Shows an eight-character year-month-day digit string right aligned, reformatted with the
 * SimpleDateFormat mask given at construction. Any other value shows as a single blank. Extending
 * ColorRenderer keeps its row highlighting and focus handling.
 */
package za.co.quabero.common.util.JGrid;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.SwingConstants;

public class DateRenderer extends ColorRenderer {

	String mask;

    /**
     * Constructs a DateRenderer object to display
     * dates.
     */
    public DateRenderer( String mask) {
        super();
        this.mask =mask;
        setHorizontalAlignment( SwingConstants.RIGHT);
    }

    @Override
    public void setValue( Object value) {

        // The length is checked after trimming, so a value padded with spaces still qualifies.
        if( value == null || value.toString().trim().length() != 8) {
			super.setValue(" ");
		} else {
	        String date = ((String)value).trim();
	        SimpleDateFormat f = new SimpleDateFormat( mask);
	        Calendar c = Calendar.getInstance();

	        try {
	    	    // The default Calendar is lenient, so an out-of-range month or day rolls into a
	    	    // later month or year instead of failing.
	    	    c.set( Integer.parseInt(date.substring(0,4)), // year
	    	         Integer.parseInt(date.substring(4,6))-1, // month starts from 0
	    	         Integer.parseInt(date.substring(6))); // day
             super.setValue( f.format(c.getTime()));
        } catch( NumberFormatException ae) {
        	super.setValue(" ");
        	ae.printStackTrace();
        	System.out.println("*** Error date  " + value.toString());
        }
		}
    }
 }
