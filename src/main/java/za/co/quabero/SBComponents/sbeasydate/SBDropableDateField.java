/*
 * Holds a date and its displayed text, which the setText methods keep in step, and acts as a drop
 * target for dragged Date objects. A drop that falls within the optional minDate/maxDate bounds
 * becomes the current date and fires "valueChanged".
 */
package za.co.quabero.SBComponents.sbeasydate;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JTextField;

/**
	A JTextField showing a date that accepts dates dropped onto it.
*/
public class SBDropableDateField extends JTextField implements DropTargetListener{
	protected Date currentDate = null;
	protected Date maxDate, minDate;
	private DropTarget dropTarget ;

	/**
	 * Four or more M letters give the full month name. The same pattern parses text in
	 * setText(String).
	 */
	private SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd MMMMMM yyyy");



	public SBDropableDateField(){
		super();
		dropTarget = new DropTarget(this, this);
	}


	public SBDropableDateField(Date _currentDate){
		super();
		super.setText(displayDateFormat.format(_currentDate));
		currentDate = _currentDate;
	    dropTarget = new DropTarget(this, this);
	}


	/**
	 * Null or blank text clears the field but leaves currentDate unchanged. Text the pattern
	 * cannot parse is replaced by the current date.
	 */
	public void setText(String s){
		if(s == null || s.trim().length() == 0)
			super.setText("");
		else{
			try{
				setText(displayDateFormat.parse(s));
			}catch(ParseException e){
				setText(new Date());
			}
		}
	}


	public Date getDate(){
		return currentDate;
	}


	public void setText(Date d){
		super.setText(displayDateFormat.format(d));
		currentDate = d;
	}
	
	/**
	 * Only later setText calls use the new format; the text already shown is not reformatted.
	 */
	public void setDisplayDateFormat(SimpleDateFormat _displayDateFormat){
		displayDateFormat = _displayDateFormat;
	}


	public void dragEnter(DropTargetDragEvent dtde){}
	public void dragOver(DropTargetDragEvent dtde){}
	public void dropActionChanged(DropTargetDragEvent dtde){}
	public void dragExit(DropTargetEvent dtce){}



	public void drop(DropTargetDropEvent event){
	  Transferable tr ;
	  
	  try {
	    if (isEnabled()) {
	      tr = event.getTransferable();
	      // Only the first flavor the transfer offers is tried, and its data is cast to Date.
	      DataFlavor f = tr.getTransferDataFlavors()[0];
	      
	      if (tr.isDataFlavorSupported(f)) {
	        event.acceptDrop(DnDConstants.ACTION_MOVE);
	        Date passedDate =(Date)tr.getTransferData(f) ;
	        // Both bounds are exclusive: a date equal to minDate or maxDate is refused, like any
	        // date outside them. A null bound is not checked.
	        if ((minDate != null && !minDate.before(passedDate)) || (maxDate != null && !maxDate.after(passedDate)) )
	        	event.dropComplete(false) ;
	        else{
		    	setText(passedDate);
		        // Because the old value is null, the event fires on every accepted drop.
		        firePropertyChange("valueChanged",null,passedDate);
		        event.dropComplete(true);
	        }
	        
	      }
	      else {
	        event.rejectDrop() ;
	      }
	    }
	    else {
	      event.rejectDrop() ;
	    }
	  }catch (IOException io) {
		  event.dropComplete(false) ;
	      io.printStackTrace();
	  }catch (UnsupportedFlavorException ufe) {
		  event.dropComplete(false) ;
	      ufe.printStackTrace();
	  }
	}

}
