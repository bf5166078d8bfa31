/*
 * Hosts an operator-selection card and an access-path modification card in one bevel panel under a
 * card layout, switching between them on request. Each card is built and added on its first show,
 * then reused. The selected operators vector lives here so both cards, which are given this panel
 * as their manager, can share it.
 */
package za.co.quabero.oper_maintenance.access_paths;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.util.Vector;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.oper_maintenance.OpMPanelManager;
import za.co.quabero.oper_maintenance.OpMSelectOperator;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;

public class OpMAccessPaths extends SBPanel implements OpMPanelManager{
    /**
     * Stays true until the selection card has been created and added, so it is never added twice
     * under the same name.
     */
    private      boolean initSelection = true;
    private      boolean initModify = true;
    private Vector selectedOperators;

    SBXYLayout   xYLayout1 = new SBXYLayout();
    SBBevelPanel bvpOpMAccessPaths = new SBBevelPanel();

    //ui interfaces
    CardLayout crdlAccessPaths = new CardLayout();
    OpMSelectOperator  bvpSelection;
    OpMAccessPathsModify bvpModify;

    public OpMAccessPaths() {
        try {
            jbInit();
            // Runs after jbInit so the bevel panel already has its card layout when the first card
            // is added.
            showOpMSelectOperator(this);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void jbInit() throws Exception {
        bvpOpMAccessPaths.setLayout(crdlAccessPaths);
        this.setLayout(new BorderLayout());
        this.add(bvpOpMAccessPaths);
        Session.showStatusMsg("Processing request...");
    }

    public void showOpMSelectOperator(Component calledFrom){
        if(initSelection){
            bvpSelection = new OpMSelectOperator(this);
            bvpOpMAccessPaths.add(bvpSelection,"bvpSelection");
            initSelection = false;
        }        
        // Called on every show, not just the first, so returning to the card asks it for its host
        // information again.
        bvpSelection.getHostInformation();
        crdlAccessPaths.show(bvpOpMAccessPaths,"bvpSelection"); 
    }

	@Override
	public void showOpMModifyPanel(Component calledFrom) {
        if(initModify){
            bvpModify = new OpMAccessPathsModify(this);
            bvpOpMAccessPaths.add(bvpModify,"bvpModify");
            initModify = false;
        }
        bvpModify.getHostInformation();
        crdlAccessPaths.show(bvpOpMAccessPaths,"bvpModify"); 
	}

    @Override
    public void setSelectedOperators(Vector selectedOperators){
        this.selectedOperators = selectedOperators;
    }
    
    @Override
    public Vector getSelectedOperators(){
        return this.selectedOperators;
    }
}
