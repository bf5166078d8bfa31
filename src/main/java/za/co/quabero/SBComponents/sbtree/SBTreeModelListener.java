package za.co.quabero.SBComponents.sbtree;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

public class SBTreeModelListener implements TreeModelListener{

	/**
	 * Creates a default TreeModelListener that prints each model change.
	 */
	public SBTreeModelListener() {}
	public void treeNodesChanged(TreeModelEvent e) {
		System.out.println("treeNodesChanged");
	}

	public void treeNodesInserted(TreeModelEvent e) {
		System.out.println("treeNodesInserted");
	}

	public void treeNodesRemoved(TreeModelEvent e) {
		System.out.println("treeNodesRemoved");
	}

	public void treeStructureChanged(TreeModelEvent e) {
		System.out.println("treeStructureChanged");
	}
}
