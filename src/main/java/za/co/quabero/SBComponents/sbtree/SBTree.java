package za.co.quabero.SBComponents.sbtree;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import za.co.quabero.SBComponents.SBStatusInfo;
import za.co.quabero.SBComponents.SBStatusable;

public class SBTree extends JPanel {

	private SBDragDropTree tree;
	private SBTreeNode node;
	private DefaultTreeModel treeModel;
	
	private boolean showPopopMenu = false; 
	
	protected  JPopupMenu popMenu = new JPopupMenu("");

	protected SBTreeSelectionListener aTreeSelectionListener = null;
	
	public SBTree(SBTreeNode SBTreeNode) {
		
		node = SBTreeNode;
		treeModel = new DefaultTreeModel(SBTreeNode); 

		try {
			jbInit();	
		}catch(Exception e) {
			e.printStackTrace();
		}	

	} 

	private void jbInit() throws Exception {
		
		setLayout(new BorderLayout());
		
		tree = new SBDragDropTree(node);
		
		// Setting tooltip for nodes
		ToolTipManager.sharedInstance().registerComponent(tree);
		
		tree.setCellRenderer(new SBTreeCellRenderer());
		tree.setCellEditor(new SBTreeCellEditor());
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		if(aTreeSelectionListener != null) {
			tree.addTreeSelectionListener(aTreeSelectionListener);
		}
		tree.setShowsRootHandles(true);
		tree.setRootVisible(true);
		addComponents();
		addListeners();
		
		
	}

	private void addComponents() {
		add( new JScrollPane( tree ) , BorderLayout.CENTER );
	}

	private void addListeners() {
		tree.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				tree_mouseClicked(e);
			}
		});
	}

	private void tree_mouseClicked(MouseEvent e) {
		if(e.getModifiers() == MouseEvent.BUTTON3_MASK)
			tree_mouseRightClicked(e);
		else
			tree_mouseLeftClicked(e);
	}

	private void tree_mouseLeftClicked(MouseEvent e) {
		if(e.getClickCount() == 1) {}
	}

	private void tree_mouseRightClicked(MouseEvent e) {
		if(e.getClickCount() == 1) {
			
			if(showPopopMenu)
			popMenu.show((Component)e.getSource() , e.getX() , e.getY());
		}
	}
	public void setStatusDetails(SBStatusable[] statusComp , int statusPanelIndex) {
		
		aTreeSelectionListener = new SBTreeSelectionListener(statusComp , this , statusPanelIndex);
		tree.addTreeSelectionListener(aTreeSelectionListener);
	}
	public void setStatusDetails(SBStatusInfo[] statusInfo) {
		
		aTreeSelectionListener = new SBTreeSelectionListener(statusInfo , this);
		tree.addTreeSelectionListener(aTreeSelectionListener);
	}

	
	public void validate() {
		
		if(aTreeSelectionListener != null) {
			aTreeSelectionListener.validate();
		}
		tree.validate();
	}
	public void setRootVisible(boolean flag) {
		tree.setRootVisible(flag);
	}
	
	public void showPopupMenu(boolean flag) {
		showPopopMenu = flag;
	}
	public void highlightSpecificNode(String userObjectText) {
		SBTreeNode node = getNode(userObjectText , getRootNode());
		highlightSpecificNode(node);
	}

	public void highlightSpecificNode(SBTreeNode node) {

		 TreeNode[] nodePath = node.getPath();
		 TreePath tp = new TreePath(nodePath);
		 tree.setSelectionPath(tp);
	}
	
	/**
	 * Expands all nodes in the tree.
	 */
	public void expandAll () {
		expandAllFromNode (getRootNode());
	}
	/**
	 * Expands all nodes from and including the node the method
	 * was called with.
	 * @param node The treenode to perform the task on.
	 */
	public void expandAllFromNode (SBTreeNode node) {
		tree.expandPath (new TreePath(node.getPath()));
		
		Enumeration tempNodes = node.children();
		while(tempNodes.hasMoreElements())
			expandAllFromNode ((SBTreeNode) tempNodes.nextElement());
	}

	/**
	 * Collabse all nodes from and including the root node.
	 */
	public void collapsAll() {
		collapsAllFromNode (getRootNode());
	}
	/**
	 * Collapse all nodes from and including the node the method
	 * was called with
	 * @param node The node to perform the operation on.
	 */
	public void collapsAllFromNode (SBTreeNode node) {
		Enumeration tempNodes = node.children();
		while(tempNodes.hasMoreElements())
			collapsAllFromNode ((SBTreeNode) tempNodes.nextElement());
		
		tree.collapsePath (new TreePath(node.getPath()));
	}

	/**
	 * Returns the JTree used by the SBTree 
	 * @return Returns a JTree
	 */
	public JTree getJTree() {
		return tree;
	}
	public Object getLastSelectedPathComponent() {
		return tree.getLastSelectedPathComponent(); 
	}
	/**
	 * Searches the nodes below the given node for the node whose
	 * user object text equals the given text.
	 * @param udoText The text to look for.
	 * @param node The node to start the search from.
	 * @return The matching node, or the last node visited if none matches.
	 */
	private SBTreeNode getNode(String udoText , SBTreeNode node) {

		// Set Enumeration to do a breadtfirst enumeration over the
		// nodes and compare the UserObject.text to the String passed
		Enumeration e = node.breadthFirstEnumeration();
		SBTreeNode tmpNode = null;
		while(e.hasMoreElements()) {
			tmpNode = (SBTreeNode)e.nextElement();
			if(((SBUserObject)tmpNode.getUserObject()).getText().equals(udoText)) {
				// Break from the loop if the strings are equal
				break;
			}
		}
		
		return tmpNode;
	}
	/**
	 * Method that allow popUpMenu Items to be 
	 * added
	 * @param items
	 */
	public void addPopupMenuItems(JMenuItem[] items) {
		showPopopMenu = true;

		for(int i=0;i<items.length;i++)
			popMenu.add(items[i]);
	}

	/**
	 * Adds a separator between PopUpMenuItems
	 *
	 */
	public void addPopupMenuSeparator() {
		
		showPopopMenu = true;
		popMenu.addSeparator();
	}

	/**
	 * This method will return the root node.
	 * 
	 * @return The root node.
	 */
	public SBTreeNode getRootNode() {
		return (SBTreeNode)tree.getModel().getRoot();
	}

	/**
	 * Will return the selected tree node.
	 * 
	 * @return The selected SBTreeNode.
	 */
	public SBTreeNode getSelectedNode() {
		return (SBTreeNode)(SBTreeNode)tree.getSelectionPath().getLastPathComponent();
	}
	/**
	 * Sets the columns that should be visible in the tree.
	 *
	 */
	public void setVisibleColumns(int[] visibleColumns , String textOnNonVisibleColumns) {
		
		setVisibleColumns(getRootNode() , visibleColumns , textOnNonVisibleColumns);
		tree.updateUI();
	}
	public void setDropValidation(int position , String errorMessage) {
		tree.setDropValidation(position , errorMessage);
	}
	private void setVisibleColumns(SBTreeNode sbTreeNode , int[] visibleColumns , String textOnNonVisibleColumns) {
		
		((SBUserObject)sbTreeNode.getUserObject()).setVisibleColumns(visibleColumns , textOnNonVisibleColumns);

		Enumeration enume = sbTreeNode.children();
		while(enume.hasMoreElements()) {
			setVisibleColumns((SBTreeNode)enume.nextElement() , visibleColumns , textOnNonVisibleColumns);
		}
	}
	public void setCanDropInternal(boolean flag) {
		tree.setCanDropInternal(flag);
	}
}
