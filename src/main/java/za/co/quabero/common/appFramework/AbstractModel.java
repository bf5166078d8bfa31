package za.co.quabero.common.appFramework;

import java.util.List;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

import za.co.quabero.common.dynamicTree.DynamicTree;

public abstract class AbstractModel {
	AbstractView previousView = null;
	AbstractView AIOView =null;
	AbstractView nextView = null;
	AbstractView currentView = null;
	/**
	 * The tree node this model is bound to. It stays null until setNode is called.
	 */
	DefaultMutableTreeNode node;
	boolean parentNode = false;
	/**
	 * Tells whether this model's tree node has been built before, so it can avoid being set up
	 * twice.
	 */
	boolean alreadyInstantiated = false; 
	DynamicTree treePanel;
	
	
    public void setView(AbstractView nuView) {
        currentView=nuView;
    }

    public AbstractView getView() {
        return currentView;
    }
    
    /**
     * Subclasses return the name of the view that comes after this one.
     */
    public abstract String getNextView();
    
    public abstract String getNodeName() ;
    
    public void setAIOView(AbstractView AIOView) {
        this.AIOView=AIOView;
    }
  
    public AbstractView getAIOView() {
        return AIOView;
    }
  
    public void setPreviousView(AbstractView previousView){
    	this.previousView=previousView;	
    }
    
    public AbstractView getPreviousView(){
    	return previousView;	
    }

    
    /**
     * @param alreadyInstantiated - Has this corresponding node been instantiated before ?
     */
    public void setAlreadyInstantiated(boolean alreadyInstantiated){
    	this.alreadyInstantiated=alreadyInstantiated;	
    }
    
    public boolean isAlreadyInstantiated(){
    	return alreadyInstantiated;	
    }

    /**
     * @param node - The node on the treepanel this model corresponds to
     */
    public void setNode(DefaultMutableTreeNode node) {
    	this.node=node;
    }
    
    /**
     * @return - The node on the treepanel this model corresponds to.
     */
    public DefaultMutableTreeNode getNode() {
    	return node;
    }
    
    /**
     * @param parentNode - Is this node a parent node in the treepanel.
     */
    public void setParentNode(boolean parentNode) {
    	this.parentNode=parentNode;
    }
    
    /**
     * @return - Is this node a parent node in the treepanel.
     */
    public boolean isParentNode() {
    	return parentNode;
    }
    
    public void setTreePanel(DynamicTree treePanel){
    	this.treePanel = treePanel;
    }
    
    public DynamicTree getTreePanel() {
    	return treePanel;
    }
    
	/**
	 * Does nothing unless a subclass overrides it. The list is not read here.
	 */
	public void populate(List aList){
		
	}

	/**
	 * Returns null unless a subclass overrides it, so callers must handle null.
	 */
	public Vector getValues() {
		return null;
	}
}
