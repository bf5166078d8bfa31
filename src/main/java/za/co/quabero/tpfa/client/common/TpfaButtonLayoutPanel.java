package za.co.quabero.tpfa.client.common;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.JPanel;

/**
 * Lays out a fixed row of equally sized buttons, plus optional extra buttons placed west or east.
 */
public class TpfaButtonLayoutPanel extends JPanel {

    private AbstractButton[] buttons;
    private Box box = Box.createHorizontalBox();
    private int numberOfButtons;
    /**
     * Every button in the row gets this size, 90 by 20.
     */
    private Dimension size = new Dimension(90,20);
    private JPanel panelCenter = new JPanel();
    private JPanel panelNewWest = new JPanel();
    private JPanel panelNewEast = new JPanel();
    private int alignment = FlowLayout.RIGHT;

    public TpfaButtonLayoutPanel( AbstractButton[] buttons ) {
        super();
        this.buttons = buttons;
        // The button array must not be null; its length is fixed here, and later changes to the
        // array are not picked up by the row.
        this.numberOfButtons = buttons.length;
        try {
            jbInit();
        }
        catch ( Exception e ) { e.printStackTrace(); }
    }

    private void jbInit() throws Exception {
        addButtonsToBox();
        panelCenter.setLayout( new FlowLayout(alignment) );
        panelCenter.add(box);
        this.setLayout( new BorderLayout() );
        this.add( panelCenter , BorderLayout.CENTER );
    }

    private void addButtonsToBox() {
        for ( int i = 0 ; i < numberOfButtons ; i ++ ) {
            buttons[i].setPreferredSize(size);
            buttons[i].setMaximumSize(size);
            buttons[i].setMaximumSize(size);

            // The spacer carries the button's name so it can be hidden along with the button
            Component component = Box.createHorizontalStrut(10);
            // A button with no name takes its text as its name, so that its spacer can be matched
            // to it later.
            if ( buttons[i].getName() == null ) {
                buttons[i].setName( buttons[i].getText() );
            }
            component.setName( buttons[i].getName() );
            // The spacer sits before each button when right aligned and after it when left
            // aligned; any other alignment gets no spacer.
            if ( alignment == FlowLayout.RIGHT ) {
                box.add( component );
            }
            box.add(buttons[i]);
            if ( alignment == FlowLayout.LEFT ) {
                box.add( component );
            }
        }

    }

    /**
     * Only the flow alignment changes here; the spacers keep the side chosen when the row was
     * built.
     */
    public void setAlignment ( int alignment ) {
        this.alignment = alignment;
        panelCenter.setLayout( new FlowLayout( this.alignment ) );
        this.validate();
    }

    public int getAlignment () {
        return this.alignment;
    }

    /**
     * Sets the visibility of a button on the button panel
     * @param button The button which will have it's visibility set
     * @param visible The visibility of the button
     */
    public void setButtonVisible (AbstractButton button, boolean visible){
        button.setVisible( visible );
        Component[] components = box.getComponents();
        for (int i=0 ; i < box.getComponentCount() ; i++){
            // The first component with the button's name is the spacer, because it was added ahead
            // of the button or the button already matched.
            if ( components[i].getName() != null && components[i].getName().equals(button.getName())){
                components[i].setVisible( visible );
                // Setting the index to the count ends the loop after the first match.
                i = box.getComponentCount();
            }
        }
        // Focus moves to the newly shown button, or back to the panel when the button is hidden.
        if ( visible ){
            button.requestFocus();
        }
        else{
            this.requestFocus();
        }
    }

    /**
     * add a button to the bottom section of the panel
     * @param button the button to add
     * @param position where the button should be added ( west or east )
     */
    public void addButton(AbstractButton button, String position){
        addButton(button, position, size);
    }
    /**
     * add a button to the bottom section of the panel
     * @param button the button to add
     * @param position where the button should be added ( west or east )
     * @param size the size of the new button
     */
    public void addButton(AbstractButton button, String position, Dimension size){
        button.setPreferredSize(size);
        button.setMaximumSize(size);
        button.setMaximumSize(size);

       // Position is compared by reference, so only the BorderLayout.WEST and BorderLayout.EAST
       // constants themselves match; any other string adds nothing.
       if ( position == BorderLayout.WEST ){
           panelNewWest.add(button);
           // The panel is removed and added again so that its first placement and later additions
           // are handled the same way.
           this.remove(panelNewWest);
           this.add(panelNewWest, position);
       }
       else if ( position == BorderLayout.EAST ){
           panelNewEast.add(button);
           this.remove(panelNewEast);
           this.add(panelNewEast, position);
       }
       this.validate();
    }

    /**
     * Searches the main row first, then the west panel, then the east panel, and stops at the
     * first removal.
     */
    public boolean removeButton(AbstractButton button){

       if(getButtonAndRemove(box, button))return true;
       if(getButtonAndRemove(panelNewWest, button))return true;
       if(getButtonAndRemove(panelNewEast, button))return true;

       return false;
    }

    private boolean getButtonAndRemove(Container container, AbstractButton button){
        Component[] components = container.getComponents();
        for (int i = 0; i < components.length; i++) {
            try {
                // Components that are not buttons, such as spacers, throw here and are skipped.
                AbstractButton aButton = (AbstractButton)components[i];
                if ( aButton == button ){
                    // Removing a button leaves its spacer in the row.
                    container.remove(components[i]);
                    this.validate();
                    return true;
                }
            }
            catch (ClassCastException e){
                //not a button
            }
        }
        return false;
    }

}
