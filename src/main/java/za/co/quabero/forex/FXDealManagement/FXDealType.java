/*
 * Base for the deal-type group box, which must update the controller, retrieve, validate and
 * refresh its own input.
 */
package za.co.quabero.forex.FXDealManagement;

import za.co.quabero.SBComponents.SBGroupBox;

public abstract class FXDealType extends SBGroupBox {
    public FXDealType() {
    }
    
    public abstract void updateController();
    public abstract void retrievePanel();
    public abstract boolean validatePanel();
    public abstract void refreshPanel();
}
