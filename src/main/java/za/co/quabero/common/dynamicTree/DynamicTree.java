package za.co.quabero.common.dynamicTree;

import javax.swing.JPanel;

/**
 * Panel of the tree that the application framework's models hang on.
 */
public class DynamicTree extends JPanel {
}
