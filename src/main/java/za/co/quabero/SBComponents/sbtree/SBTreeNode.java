/*
 * Tree node that carries drag and drop flags and can install or append a whole Vector of child
 * nodes at once, setting itself as each child's parent. Both bulk methods do nothing when the node
 * does not allow children.
 */
package za.co.quabero.SBComponents.sbtree;

import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

public class SBTreeNode extends DefaultMutableTreeNode{
    /**
     * Both flags start false and change only through their setters.
     */
    private boolean dragable=false;
    private boolean dropable=false;
    private Vector aditionalData;

    public SBTreeNode() {
        this(null);
    }

    public SBTreeNode(Object userObject) {
        this(userObject,true);
    }

    public SBTreeNode(Object userObject, boolean allowsChildren) {
        super(userObject, allowsChildren);
        try {
            jbInit();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
    }

    /**
     * The given Vector itself becomes the child list, so later changes to it also change this
     * node's children. Every element must be an SBTreeNode or the cast in makeThisTheParent fails.
     */
    public void setChildren(Vector children){
        if (allowsChildren){
            this.children=children;
            makeThisTheParent(children);
        }
    }

    public void addToChildren(Vector vector){
        if (allowsChildren){
            if (vector!=null){
                // With no children yet, the given Vector is adopted as the child list rather than
                // copied.
                if (children==null){
                    setChildren(vector);
                }
                else{
                    children.addAll(vector);
                }
                makeThisTheParent(vector);
            }
        }
    }

    /**
     * Only each child's parent reference is set; the child is not taken out of any earlier
     * parent's list.
     */
    private void makeThisTheParent(Vector vector){
        for (int i=0;i<vector.size();i++){
            ((SBTreeNode)vector.elementAt(i)).setParent(this);
        }
    }

    public void setDropable(boolean drop){
        dropable=drop;
    }
    public boolean isDropable(){
        return dropable;
    }

    public void setDragable(boolean drag){
        dragable=drag;
    }
    public boolean isDragable(){
        return dragable;
    }
}
