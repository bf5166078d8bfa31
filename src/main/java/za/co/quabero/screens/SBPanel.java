/*
 * Serves as a base JPanel with helpers that clear text fields, enable or disable child components
 * and find the enclosing JFrame, which is cached after the first successful lookup. Two flags,
 * clearOK and closeOK, are only stored and returned here. refresh and close have empty bodies, and
 * validateAll hands its container to ValidateFieldsContainer.
 */
package za.co.quabero.screens;

import java.awt.Component;
import java.awt.Container;
import java.awt.TextComponent;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

import za.co.quabero.util.ValidateFieldsContainer;

public class SBPanel extends JPanel {
    protected JFrame parentFrame = null;
    private boolean clearOK = true;
    private boolean closeOK = true;

    public SBPanel() {
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sets a fixed size of 784 by 474; if this throws, the constructor prints the stack trace and
     * still returns the panel.
     */
    private void jbInit() throws Exception {
        this.setSize(784, 474);
    }
    /**
     * A null result is not cached, so calling again after the panel joins a frame searches again.
     * A cached frame is returned even if the panel later moves.
     */
    public JFrame getParentFrame() {
        if (parentFrame != null){
            return parentFrame;
        }
        Container parent = this.getParent();
        // Walks up the parents until a JFrame is found; when there is none, parent becomes null
        // and null is returned.
        while (parent != null && !(parent instanceof JFrame)) {
            parent = parent.getParent();
        }
        parentFrame = (JFrame) parent;
        return parentFrame;
    }
    /**
     * This method iterates through the direct components of the container
     * and sets the text of text components to empty
     * 
     * @param container
     * @param clear
     */
    public static void clearFields(Container container, boolean clear) {
        // Nested containers go to the Component overload, which ignores anything that is not a
        // text component, so fields inside sub-panels are left as they are.
        Component[] compList = container.getComponents();
        for (int i = 0; i < compList.length; i++) {

            clearFields(compList[i], clear);

        }
    }

    public static void clearFields(Container container) {
        clearFields(container, true);
    }

    public static void clearFields(Component comp, boolean clear) {

        if (comp instanceof JTextComponent) {
            JTextComponent cont = (JTextComponent) comp;
            // When clear is true every text field is emptied; when false only fields that are both
            // editable and enabled are. For example, a read-only field is emptied with true but
            // kept with false.
            if ((cont.isEditable() && cont.isEnabled() && !clear) || clear) {
                cont.setText("");
            }

        } else if (comp instanceof TextComponent) {
            // AWT TextComponent is a separate hierarchy from Swing's JTextComponent, so it needs
            // its own branch with the same rule.
            TextComponent cont = (TextComponent) comp;
            if ((cont.isEditable() && cont.isEnabled() && !clear) || clear) {
                cont.setText("");
            }

        }
    }

    public boolean isClearOK() {
        return clearOK;
    }

    public void setClearOK(boolean clearOK) {
        this.clearOK = clearOK;
    }

    public Component validateAll(Container container) {

        ValidateFieldsContainer vField = new ValidateFieldsContainer(container);
        return vField.getReturnContainer();
    }
    /**
     * Method refresh
     *
     */
    public void refresh(){}

    public void close() {}

    public boolean isCloseOK() {
        return closeOK;
    }
    public void setCloseOK(boolean closeOK) {
        this.closeOK = closeOK;
    }

    /**
     * Only direct children are changed, and a null container does nothing. Nested SBPanels are
     * recursed into, but the children of other containers, such as a plain JPanel, keep their
     * state.
     */
    public void enableComponents(boolean enable, Container con) {
        if (con != null) {
            for (int ii = 0; ii < con.getComponentCount(); ii++) {
                Component comp = con.getComponent(ii);
                if (comp instanceof JComponent) {
                    if (comp.isEnabled() != enable) {
                        comp.setEnabled(enable);
                    }
                }
                if (comp instanceof SBPanel) {
                    SBPanel spc = (SBPanel) comp;
                    // Passes the nested panel as the container so the recursion covers that
                    // panel's own children.
                    spc.enableComponents(enable, spc);
                }
            }
        }
    }

}
