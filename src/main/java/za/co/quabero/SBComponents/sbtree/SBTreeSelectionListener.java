/*
 * Tree selection listener that re-runs the inherited status check each time the selection in its
 * SBTree changes. It supplies the selected node's user object as the selected values.
 */
package za.co.quabero.SBComponents.sbtree;

import java.util.Collection;
import java.util.Vector;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

import za.co.quabero.SBComponents.SBStatusChangeHandler;
import za.co.quabero.SBComponents.SBStatusInfo;
import za.co.quabero.SBComponents.SBStatusable;

public class SBTreeSelectionListener extends SBStatusChangeHandler implements TreeSelectionListener{
    
    private SBTree tree;
    public SBTreeSelectionListener(SBStatusable[] statusables, SBTree tree, int order) {
        super(statusables,order);
        this.tree=tree;
    }
    
    public SBTreeSelectionListener(SBStatusInfo[] sbcsis,SBTree tree){
        super(sbcsis);
        this.tree=tree;
    }
    
    protected Collection getSelectedValues(){
        // Only the last node of the selection path is used, so with several nodes selected the
        // others are ignored.
        DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode)tree.getLastSelectedPathComponent();
        // With nothing selected this returns an empty Vector. Otherwise the node's user object
        // must be a Collection, such as an SBUserObject, or the cast fails.
        if (selectedNode==null){
            return new Vector();
        }
        else{
            return (Collection)selectedNode.getUserObject();
        }
    }
    
    public void validate(){
        super.validate();
    }

    /**
     * Every selection change, including clearing the selection, calls validate.
     */
    public void valueChanged(TreeSelectionEvent tse) {
        validate();
    }
}
