package za.co.quabero.SBComponents;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Cursor;

import za.co.quabero.session.Session;

public class SBWaitCursor {

    private Component src = null;
    private Cursor cursor = null;

    private SBWaitCursor() {
        //wait cursor must be constructed with a parameter
    }

    /**
     * The event source must be a Component, or a ClassCastException is thrown. The wait cursor
     * goes on the source and its direct parent.
     */
    public SBWaitCursor(AWTEvent evt) {

        this();

        src = (Component) evt.getSource();

        //maintain a reference to the current cursor in order to be able to reset
        cursor = src.getCursor();

        //show wait cursor
        src.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        Component parent = src.getParent();
        if (parent != null && parent instanceof Component){
            parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        }

    }

    public SBWaitCursor(Component parent){
        
        this();
        
        // The wait cursor goes on the Session main frame, whatever component is passed.
        src = Session.getMainFrame();
        
        //maintain a reference to the current cursor in order to be able to reset
        cursor = src.getCursor();
        
        //show wait cursor
        src.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        
    }
    
    /**
     * Call this explicitly when the work ends; restoring a second time does nothing.
     */
    public void reset() {
        finalize();
    }

    public void finalize() {
        if (cursor != null && src != null) {
            //reset the cursor to the original
            src.setCursor(cursor);
            // The parent also receives the source's saved cursor, not its own earlier one.
            Component parent = src.getParent();
            if (parent != null && parent instanceof Component){
               parent.setCursor(cursor);
            }
            // Clearing both fields makes a later reset or finalization a no-op.
            cursor = null;
            src = null;
        }
    }
}
