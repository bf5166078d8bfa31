package za.co.quabero.cc.ClientInstructions;

import java.awt.CardLayout;
import java.awt.Component;

import za.co.quabero.SBComponents.AbstractPanel;

/**
 * <p>Title: ClientInstructionsManager</p>
 *
 * <p>Description: This class will manage all the client instructins screens</p>
 */
public class ClientInstructionsManager extends AbstractPanel {
    /**
     * This holds a single card, and layout is set before the card is added so that CardLayout
     * registers it under its name.
     */
    CardLayout  crdLayout1 = new CardLayout();
    private AbstractPanel  pnlClientInstruction;

    /**
     * Constructor
     * @param viewTypeCd - ViewType Code
     */
    public ClientInstructionsManager(String viewTypeCd) {
        try {
            jbInit();
        }
        catch (Exception exception){
            exception.printStackTrace();
        }

        // This runs even if jbInit failed, in which case the card is added without the CardLayout.
        pnlClientInstruction = new ClientInstructions(viewTypeCd);
        add(pnlClientInstruction,"pnlClientInstruction");
        // This name must match the constraint string used in the add call above, or show does
        // nothing.
        showClientInstruction("pnlClientInstruction");
    }

    public void jbInit() throws Exception {
        this.setLayout(crdLayout1);
    }
    
    /** 
     * used to display the ClientInstruction panel
     */
    private void showClientInstruction(String cardName){
        crdLayout1.show(this,cardName);
    }

    /**
     * setMainComponent
     * @param component Component
     */
    public void setMainComponent(Component component) {
    }

    /**
     * @return main component
     */
    public Component getMainComponent() {
        return this;
    }

    /**
     * Gats Button names that will be added to panel
     * @return array of button neames
     */
    public String[] getButtonNames() {
        return null;
    }

    /**
     * @return data
     */
    public Object getData() {
        return null;
    }
}
