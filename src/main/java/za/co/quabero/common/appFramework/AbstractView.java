/*
 * A base Swing panel for views that pairs a model with the view's AbstractState. setModel passes
 * the model on to getState(), so subclasses must return a state before setModel is called. The
 * panel listens to its own mouse events: a release that is the platform popup trigger calls
 * displayFastPath, and a click hides the lazily built popup menu if it is showing. actionPerformed
 * re-fires the event to the ActionListeners held in JComponent's listenerList.
 */
package za.co.quabero.common.appFramework;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import za.co.quabero.common.util.DebugPrint;

public abstract class AbstractView extends JPanel implements MouseListener {
	
	AbstractModel aModel;	
	AbstractModel mainModel;	
	String _sTitle = "Title to be set and displayed";
	private JPopupMenu popupMenu = null;
	
	 public AbstractView() { 
		 addMouseListener( this);
	 }

	 /** responds to the ActionEvent by creating a new
	    * ActionEvent and passing it to all of the registered
	    * ActionListener objects.
	    * @param evt the triggering event
	    */
	   public void actionPerformed(ActionEvent evt) {
	       // You only have to re-fire the event.
	       fireActionPerformed(evt);
	   }
	   
	   /** notifies all registered listeners about the event.
	    * @param evt the triggering event
	    */
	    public void fireActionPerformed(ActionEvent evt) {
	   
	     // The list holds (class, listener) pairs, so stepping from length-2 down by 2 visits
	     // listeners in reverse order of registration; each gets a fresh event whose source is
	     // this view.
	     Object[] listeners = listenerList.getListenerList();
	  
	     for (int i = listeners.length-2; i>=0; i-=2) {
	         if (evt != null)
	         ((ActionListener)listeners[i+1]).actionPerformed(new ActionEvent(this, evt.getID(), evt.getActionCommand()));
	     }
	    }
	 
	 public abstract AbstractState getState();
	 public abstract void enableDisableFields(boolean bEnableDisable);
	 
    public void setModel(AbstractModel newAbstractModel) {
        aModel=newAbstractModel;
        // getState() must not return null here, or setModel throws.
        getState().setModel(aModel);
    }

    public AbstractModel getModel() {
        return aModel;
    }

	
    public void setMainModel(AbstractModel newMainModel) {
        mainModel=newMainModel;
        System.out.println(getClass().getName() + " AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA");
    }
    
    public AbstractModel getMainModel() {
        return mainModel;
    }
  
	public void mouseClicked(MouseEvent e) {
		DebugPrint.println(  "~~ mouseClick " + " ID "+e.getID()  +"WHEN "+e.getWhen() + " MOD " + e.getModifiers() + "   "); 
		if( getJPopupMenu().isVisible()) {
			getJPopupMenu().setVisible(false);
		}
	}
	
	public void mouseEntered(MouseEvent e) {
	}
	
	public void mouseExited(MouseEvent e) {
	}
	
	public void mousePressed(MouseEvent e) {
	}
	
	public void mouseReleased(MouseEvent e) {
		// Only the release is checked for the popup trigger; press events are ignored.
		genericPopupDisplay( e, getJPopupMenu());
	}
	
	/**
	 * This method initializes popupMenu	
	 * 	
	 */	
	public JPopupMenu getJPopupMenu() {
		// Built once on first use; later calls return the same menu, so its layout and 100–200 by
		// 400 sizing are fixed after the first call.
		if (popupMenu == null) {
			try {
				popupMenu = new JPopupMenu();
				popupMenu.setLayout(new BorderLayout());
				popupMenu.setName("JPopupMenu1");
				popupMenu.setSize(200, 400);
				popupMenu.setMaximumSize(new Dimension(200, 400));
				popupMenu.setMinimumSize(new Dimension(100, 400));
				popupMenu.setPreferredSize(new Dimension(100, 400));
			} catch (java.lang.Throwable e) {
				System.out.println(e);
			}
		}
		return popupMenu;
	}
	
	protected final void genericPopupDisplay(MouseEvent e, JPopupMenu aPopupMenu){
		if(e.isPopupTrigger()) {
			System.out.println( "Popup Menu to be displayed");
			// The popup menu passed in is not shown here; what appears depends on the subclass's
			// displayFastPath.
			displayFastPath(e);
		}		
	}


	/**
	 * Empty hook for subclasses to supply popup behaviour.
	 */
	public void displayFastPath(MouseEvent e) {
	}
	
	public void setTitle(String sTitle) {
		_sTitle = sTitle;
	}
	
	public String getTitle(){
		return _sTitle;
	}
  }
