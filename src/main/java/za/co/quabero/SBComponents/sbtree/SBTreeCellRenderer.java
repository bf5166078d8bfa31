package za.co.quabero.SBComponents.sbtree;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;

public class SBTreeCellRenderer extends JTextField implements TreeCellRenderer {

    public SBTreeCellRenderer() {
        try {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    private void jbInit() throws Exception {
    	
        setBorder(null);
        
    }

    /**
	 * Renders the node text in the tree colours and sets the node's tooltip. 
	 */
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean isSelected, boolean expanded, boolean leaf, int row, boolean hasFocus) {

        setText(String.valueOf(value));

        if(isSelected) {
            setForeground(Color.white);
            setBackground(new Color(0,0,127));
        }
        else { 
            setForeground(new Color(0,0,127));
            setBackground(Color.white);
        }

    	SBUserObject udo = (SBUserObject)((SBTreeNode)value).getUserObject();
    	try {
    		setToolTipText(udo.getToolTipText());
    	}catch(NullPointerException npe) {
    		System.out.println("No Tooltip");
    	}
        return this;
    }
}
