/*
 * Runs on its own thread and writes a TableModel to a file as comma separated text: one line of
 * column names, then one line per row built from each cell's toString. While rows are written, a
 * counter label and its dialog are refreshed to show progress. The dialog is disposed when writing
 * ends, whether or not an IOException occurred.
 */
package za.co.quabero.SBComponents;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.table.TableModel;

import za.co.quabero.util.SBException;

public class ExportWriter extends Thread {
	
	JLabel lblCounter;
	JDialog dialog;
	File file;
	TableModel tm;
	Integer chr13 = new Integer(13);
	Integer chr10 = new Integer(10);
    /**
     * Each line ends with a carriage return and line feed, the bytes 13 and 10.
     */
    byte chrReturn[] = {chr13.byteValue(),chr10.byteValue()};
	
	public ExportWriter(JLabel lblCounter, JDialog dialog, File file, TableModel tm) {
		this.lblCounter = lblCounter;
		this.dialog = dialog;
		this.file = file;
		this.tm = tm;
	}
	
	public void run() {
		// Writes the table model as comma separated values
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			
			String cols[] = new String[tm.getColumnCount()];
			
			for (int c=0; c< cols.length; c++) {
				cols[c] = tm.getColumnName(c);
				// getBytes with no argument encodes with the platform default charset.
				fos.write(cols[c].getBytes());
				if(c != cols.length - 1) {
					fos.write(",".getBytes());
				}
			}
			fos.write(chrReturn);
			
			for (int r=0;r<tm.getRowCount();r++) {
               	 // The counter shows the zero-based index, so it reads 0 while the first row is
               	 // written.
               	 lblCounter.setText(String.valueOf(r));
               	 // Paints the whole dialog at once, rather than waiting for a queued repaint, so
               	 // the new count is visible during the loop.
               	 dialog.paintAll(dialog.getGraphics());
               	 for (int c=0;c<tm.getColumnCount();c++) {
		            	// A null cell value is written as an empty field.
		            	Object value = tm.getValueAt(r,c);
		            	fos.write((value == null ? "" : value.toString()).getBytes());
		            	// A comma is written only between fields, so three columns give "a,b,c"
		            	// with no trailing comma.
		            	if(c != cols.length - 1) {
		            		fos.write(",".getBytes());
		            	}
		            	 
		             }
		            fos.write(chrReturn);
			}
			fos.close();
        } catch (IOException ioe) {
        	SBException.showError(ioe);
        } finally {
 	       if (fos != null) {
 	    	   try {
 	    		   fos.close();
 	    	   } catch (IOException closeEx) {
 	    	   }
 	       }
 	       // Placed in finally so the dialog closes on success and after an error alike.
 	       dialog.dispose();
        }

	}
}
