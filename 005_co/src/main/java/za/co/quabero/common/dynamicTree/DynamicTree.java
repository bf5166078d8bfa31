package za.co.quabero.common.dynamicTree;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * Panel showing the tree of nodes that the application framework's models hang on.
 */
public class DynamicTree extends JPanel {

	protected DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode();
	protected DefaultTreeModel treeModel = new DefaultTreeModel(rootNode);
	protected JTree tree = new JTree(treeModel);

	public DynamicTree() {
		super(new BorderLayout());
		tree.setRootVisible(false);
		add(new JScrollPane(tree), BorderLayout.CENTER);
	}
}
