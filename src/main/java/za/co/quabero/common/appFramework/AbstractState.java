/*
 * Default control states for a view: Next, Previous and Exit are ENABLED, and Status, OK and
 * Modify are DISABLED. Subclasses override these, and AbstractView.setModel supplies the model.
 */
package za.co.quabero.common.appFramework;

public abstract class AbstractState implements FrConstants {
    AbstractModel am = null;
    
  
    public int getNextState() {
        return ENABLED;
    }

    public int getStatusState() {
        return DISABLED;
    }

    public int getPreviousState() {
    	return ENABLED;
    }

    public int getOKState() {
        return DISABLED;
    }
    
    public int getModifyState() {
        return DISABLED;
    }
	public int getExitState() {
		return ENABLED;
	}
    
    public void setModel(AbstractModel newAm) {
        am=newAm;
    }
    
    public AbstractModel getModel() {
        return am;
    }
}
