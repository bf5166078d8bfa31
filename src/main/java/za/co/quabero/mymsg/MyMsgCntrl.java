/*
 * Drives the message alert list. The constructor registers with the model and view, then starts a
 * background thread that waits for the main frame, fetches the list, shows the last sign-on time
 * on the status line and opens each forced unread message in a modal dialog. dataChanged fills the
 * table on the event thread whenever the model notifies. The read screen's controller calls back
 * readButtonPressed(), which either closes the current forced dialog after a refresh, letting the
 * loop move to the next forced message, or returns to the list.
 */
package za.co.quabero.mymsg;

import java.awt.BorderLayout;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import za.co.melnovan.main.MainFrame;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;

/**
 * This The MyMsg Cntrl
 * called from MyMsgContainer class
 * obtain's the message list and fills the table.
 * Also calls MyMsg Read.
 */

public class MyMsgCntrl
    extends Controller
    implements MyMsgViewCntrl, Runnable {
	
	 /**
	  * Used by parseLastSignonDate: df reads the 14-digit timestamp from the reply and
	  * dfStatusLine formats it for the status line.
	  */
	 private static SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
    private static SimpleDateFormat dfStatusLine = new SimpleDateFormat("yyyy-MM-dd HH:mm"); 
    
    protected MyMsgModeller model;
    protected MyMsgView     view;
    /**
     * Set by run for each forced message; readButtonPressed checks whether it is showing to choose
     * its branch.
     */
    private JDialog forcedDialog = null;

    /**
     * Creates the MyMsg Cntrl
     *@param modeller the MyMsg Modeller
 	  *@param view The MyMsg View
     */
    public MyMsgCntrl(MyMsgModeller modeller, MyMsgView view) {
        super((Model) modeller, view);
        this.model = modeller;
        this.view  = view;
        
		  (new Thread(this)).start();
				
    }

    /**
     * Obtain's Model's Data
     */
    public void dataChanged() {
        // getMessageData fetches on first use; while the model itself is notifying, it returns its
        // data without fetching again.
        final Vector  msgList = model.getMessageData();
        // From the run thread's fetch this is off the event thread: the table is filled on the event thread.
        Runnable fill = new Runnable() { public void run() {
        try {
            // A null list means the fetch failed, so the model's last error is shown; an empty
            // list leaves the table unchanged.
            if (msgList == null) {
                SBException.showError(model.getLastError());
            }
            else if (msgList.size() > 0) {
                view.setTableValues(msgList);
                view.setScrollPane(true); //flag to enable my msg scrollbar
            }
        } catch (Exception e) {
            System.err.println(e.getMessage());
        }
        } };
        if (SwingUtilities.isEventDispatchThread()) fill.run(); else SwingUtilities.invokeLater(fill);
    }

    /**
	  * redirects to MyMsgContainer
	  * to create the read card
     */
    public void readButtonPressed(MyMsgView v) {
        // Builds the read screen from the selected row's fields; the container then swaps it in as
        // the read card.
        String isn = v.getISN();
        MyMsgReadModel modeller =
            new MyMsgReadModel(
                isn,
                model.getDate(isn),
                model.getPriority(isn),
                model.getSubject(isn),
                model.getGroup(isn));
        MyMsgReadView myView = new MyMsgReadView(modeller);
        myView.setHeading("Message Alerts");
        new MyMsgReadCntrl(this, modeller, myView);
        v.getOwner().displayMyMsgRead(myView);
    }

    
    
    public void helpButtonPressed() {
		SBHelp.openHelpURL(
                "message_alerts.html",
                "mymsg_help");
         
    }

    public void searchButtonPressed() {
    }

    @Override
	  public void run() {
		
		 MainFrame mainFrame = null;
		 
		 // wait until the main frame exists
		 while( (mainFrame=MainFrame.getInstance())==null) {
		 
		     try {
				   Thread.sleep(200);
			  } catch (InterruptedException e) { }
		 
		 }
		 
      // A further half-second pause after the frame appears, before the first fetch.
      try {Thread.sleep(500);} catch (InterruptedException e){}
       
      Vector v = model.getMessageData();
       
		// The first row's last element carries the sign-on text; in a one-column row, built from a
		// one-value reply, that element is the raw reply buffer.
		if (v != null && v.size() > 0 && ((Vector)v.get(0)).size() > 0 ) {
			final String lastSignon = parseLastSignonDate((String)((Vector)v.get(0)).lastElement());
			SwingUtilities.invokeLater(new Runnable() { public void run() { Session.showStatusMsg(lastSignon); } });
		}
	
		// Forced messages are only looked for when the first row has more than five columns, so a
		// one-value reply skips the loop.
		if (v != null && v.size() > 0 && ((Vector)v.get(0)).size() > 5){
			
		   String isn           = null;
		   Object obj = null;
		   
		   // show each unread forced message in a modal dialog
		   while ((isn=model.getForcedMessageIsn())!=null) {
			
			// Each pass opens a new dialog for the next forced unread ISN; readButtonPressed
			// refreshes the model before the loop asks again.
			forcedDialog=new JDialog(mainFrame);
			forcedDialog.setSize(784, 510);
			// Centres the 784 by 510 dialog on the frame. For example, a frame at x 0 that is 1024
			// wide gives x = (1024-784)/2 = 120.
			forcedDialog.setLocation(mainFrame.getX()+(mainFrame.getWidth()-forcedDialog.getWidth())/2,
											 mainFrame.getY()+(mainFrame.getHeight()-forcedDialog.getHeight())/2);
      	forcedDialog.setModal(true);
			
			String subject = model.getSubject(isn);
			forcedDialog.setTitle(subject);

			final MyMsgReadModel modeller =
            new MyMsgReadModel(
                isn,
                model.getDate(isn),
                model.getPriority(isn),
                subject,
                model.getGroup(isn));
				
        	final MyMsgReadView myView = new MyMsgReadView(modeller);
        	
        	new MyMsgReadCntrl(this, modeller, myView);

				forcedDialog.getContentPane().setLayout(new BorderLayout());
				forcedDialog.getContentPane().add(myView,BorderLayout.CENTER);
				// The close box does nothing, so the dialog only goes away through
				// readButtonPressed; setVisible on this modal dialog blocks this thread until
				// then.
				forcedDialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);				
				forcedDialog.setVisible(true);
		   }
		
		   
		}
		
	}

	
	/**
	 * Returns an empty string unless the trimmed text starts with LAST SUCCESS. The 12-character
	 * prefix is cut off and the rest parsed with df; a parse failure prints its trace and also
	 * yields an empty string.
	 */
	private String parseLastSignonDate(String dateText) {
        String result = "";
        if (dateText!=null && (dateText = dateText.trim()).length()>0) {
        	if (dateText.startsWith("LAST SUCCESS")) {
        		 String date = dateText.substring(12);
        		 try {
						 Date lastSignonDate = df.parse(date);
						 result = "Last login:  "+dfStatusLine.format(lastSignonDate);
					} catch (ParseException e) {
						e.printStackTrace();
					}
        	}
        }
        return result;
    }
    
    
    public void readButtonPressed() {
 
    	// While a forced dialog is up, the model is reloaded so the read status is current and the
    	// table is refilled, and only then is the dialog disposed, which releases run's loop.
    	// Otherwise the list view marks the row read and the container returns to its first card.
    	if (forcedDialog!=null && forcedDialog.isVisible()) {
    		model.refresh();
        	dataChanged();
    		forcedDialog.dispose();
    	} else {
	 	  view.updateReadStatus();
        view.getOwner().reDisplayMyMsgView();
		}		
	 	  
    }
}
