package za.co.quabero.common.appFramework;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.event.EventListenerList;

/** This class is a EventListener for receiving and sending notification about a
 * certain internal event.
 */
public class ActionClass extends AbstractAction {

    /** holds the text from the action.
     */
    private String sField = new String();
    /** holds the icon form the action.
     */
    private Icon icon = null;

    // Support for listener management
    protected EventListenerList listenerList =  new EventListenerList();

    /** creates an empty ActionClass.
     */
    public ActionClass() {
        super();
    }

    /** creates a ActionClass with the String text.
     * @param text defines the text
     */
    public ActionClass(String text) {
        super(text);
    }

    /** creates a ActionClass with the String text and the Icon icon.
     * @param text defines the text
     * @param icon defines the icon
     */
    public ActionClass(String text, Icon icon) {
        super(text, icon);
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

    // Support for listener management

    /** adds an ActionListener.
     * @param listener the added ActionListener
     */
    public void addActionListener(ActionListener listener) {
        listenerList.add(ActionListener.class, listener);
    }
    
    /** removes an ActionListener.
     * @param listener the removed ActionListener
     */
    public void removeActionListener(ActionListener listener) {
        listenerList.remove(ActionListener.class, listener);
    }

    /** notifies all registered listeners about the event.
     * @param evt the triggering event
     */
    public void fireActionPerformed(ActionEvent evt) {
        Object[] listeners = listenerList.getListenerList();

        // Pairs are read back to front: class at i, listener at i+1. The listener added last hears
        // first. Each one gets a new event whose source is this action.
        for (int i = listeners.length-2; i >= 0; i-= 2) {
            // A null event means no listener is called.
            if (evt != null)
                ((ActionListener)listeners[i+1]).actionPerformed(
                    new ActionEvent(this, evt.getID(), evt.getActionCommand()));
        }
    }

    /** returns the icon of this action.
     * @return an Icon object
     */
    public Icon getIcon() {
        return (Icon) getValue(Action.SMALL_ICON);
    }

    /** returns the text of this action.
     * @return the text as a String
     */
    public String getText() {
        return (String) getValue(Action.NAME);
    }

    /** sets the icon of the event.
     * @param newIcon Icon object
     */
    public void setIcon(Icon newIcon) {
        Icon oldIcon = icon;
        icon = newIcon;
        // "SmallIcon" is the same key as Action.SMALL_ICON, so getIcon reads this value back.
        putValue("SmallIcon", icon);        
        // The property-change event carries the old icon held in the field, not the value stored
        // in the action.
        firePropertyChange("icon", oldIcon, icon);
    }

    /** sets the text of the event.
     * @param newSField String object
     */
    public void setText(String newSField) {
        String oldSField = getText();
        sField = newSField;
        // The text is stored under Action.NAME, so getText returns it.
        putValue(Action.NAME, sField);        
        // The old value is the text stored under Action.NAME, including text passed to the
        // constructor.
        firePropertyChange("text", oldSField, newSField);
    }

  }
