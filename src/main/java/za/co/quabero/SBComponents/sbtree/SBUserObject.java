package za.co.quabero.SBComponents.sbtree;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.Collection;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

/**
 * A row of column values that shows chosen columns as node text and can be dragged as a string or
 * as a Vector.
 */
public class SBUserObject extends Vector implements Transferable{
    /**
     * Defaults to showing column 0; the single-column setters overwrite slot 0 of the current
     * array in place.
     */
    private int[] displayColumnNumber={0};
    public static final int STRING=0,VECTOR=1;
    private static final DataFlavor flavors[]={DataFlavor.stringFlavor, 
                                                new DataFlavor((new Vector()).getClass(),"Vector"),
                                                };
    private int[] toolTipCols;
    private String toolTipDelim="";
    private String toolTipText="";
    private boolean isDropable=false;
    private String textDelim=" ";
    /**
     * These values match the case labels in afterDrop; the default -1 does nothing after a drop.
     */
    public static int AFTER_DROP_NOTHING=-1,AFTER_DROP_REMOVE=0,AFTER_DROP_MODIFY=1,AFTER_DROP_OWN=2;
    private int whatToDoAfterDrop=-1;
    private int[] dragableColumns;
       
    public SBUserObject() {
    }

    public SBUserObject(Collection col,int displayCol){
        super(col);
        displayColumnNumber[0]=displayCol;
    }
    
    public SBUserObject(Collection col,int[] displayCols,String textDel){
        super(col);
        textDelim=textDel;
        displayColumnNumber=displayCols;
    }
    
    public SBUserObject(String s){
        this.add(s);
    }

    public String toString(){
        return getText();
    }

    public void setDataCollection(Collection vector,int displayCol){
        this.addAll(vector);
        displayColumnNumber[0]=displayCol;
    }

    public void setDataCollection(Collection vector,int[] displayCols,String textDel){
        this.addAll(vector);
        textDelim=textDel;
        displayColumnNumber=displayCols;
    }
    
    public void setVisibleColumns(int[] columns,String textDel){
        textDelim=textDel;
        displayColumnNumber=columns;
    }
    
    /**
     * One column gives that value alone; several are joined with textDelim, for example columns
     * {0,2} over ["a","b","c"] with " " give "a c". An empty array gives "". Indexes past the row
     * end throw.
     */
    public String getText(){
        String text="";
        if (displayColumnNumber.length==1){
            text=String.valueOf(this.get(displayColumnNumber[0]));
        }
        else if (displayColumnNumber.length>1){
            for (int i=0;i<displayColumnNumber.length;i++){
                text+=String.valueOf(this.get(displayColumnNumber[i]))+textDelim;
            }
            // Strips the delimiter appended after the final column.
            text=text.substring(0,text.length()-textDelim.length());
        }
        return text;
    }
    
    public void setToolTipColumns(int[] cols,String delim){
        toolTipCols=cols;
        toolTipDelim=delim;
        createToolTipTextFromVector();
    }
    
    public int[] getDisplayColumnNumber(){
        return displayColumnNumber;
    }
    
    /**
     * Needs toolTipCols set and non-empty; an empty array makes the substring end negative and
     * throws.
     */
    private void createToolTipTextFromVector(){
                String text="";
        for (int i=0;i<toolTipCols.length;i++){
            text+=String.valueOf(elementAt(toolTipCols[i]))+toolTipDelim;
        }
        toolTipText=text.substring(0,text.length()-toolTipDelim.length());
    }
    
    public void setToolTipText(String text){
        toolTipText=text;
    }
    
    public String getToolTipText(){
        return toolTipText;
    }
    
    public void setIsDropable(boolean isDropable){
        this.isDropable=isDropable;
    }
    
    public boolean isDropable(){
        return isDropable;
    }
    
    public void setWhatToDoAfterDrop(int what){
        whatToDoAfterDrop=what;
    }
    
    public int getWhatToDoAfterDrop(){
        return whatToDoAfterDrop;
    }
    
    /**
     * Only 0, 1 and 2 trigger an action; every other value just refreshes the tree UI.
     */
    public void afterDrop(JTree tree,SBTreeNode droppedNode){
        switch (whatToDoAfterDrop){
            case 0:
                removeNodeAfterDrop(tree,droppedNode);
                break;
            case 1:
                modifyNodeAfterDrop(tree,droppedNode);
                break;
            case 2:
                doThisAfterDrop(tree,droppedNode);
                break;
            default:;
        }
        tree.updateUI();
    }
    
    /**
     * This method is called after the dropped node was successfully dropped in the tree and will happen if whatToDoAfterDrop=AFTER_DROP_REMOVE.
     * This method is called in the afterDrop method of the sbuserobject and before tree.updateUI(). Keep that in mind when you implement this method.
     * This method removes the node from the treemodel. Override this method to do some tidying-up before the node is removed
     * @param tree the drop tree
     * @param droppedNode the node that was dropped
     *
     */
    protected void removeNodeAfterDrop(JTree tree,SBTreeNode droppedNode){
        ((DefaultTreeModel)tree.getModel()).removeNodeFromParent(droppedNode);
    }
    
    /**
     * This method is called after the dropped node was successfully dropped in the tree and only if whatToDoAfterDrop=AFTER_DROP_MODIFY.
     * This method is called in the afterDrop method of the sbuserobject and before tree.updateUI(). Keep that in mind when you implement this method.
     * This method does nothing. Override this method to do some modification in the tree after a successful drop.
     * @param tree the drop tree
     * @param droppedNode the node that was dropped
     *
     */
    protected void modifyNodeAfterDrop(JTree tree,SBTreeNode droppedNode){
    }
    
    /**
     * This method is called after the dropped node was successfully dropped in the tree and will only happen if whatToDoAfterDrop=AFTER_DROP_OWN.
     * This method is called in the afterDrop method of the sbuserobject and before tree.updateUI(). Keep that in mind when you implement this method.
     * This method does nothing. Override this method to do whatever you like after a successful drop. Feel free to override the
     * other two afterdrop methods as well - just don't call them.
     * @param tree the drop tree
     * @param droppedNode the node that was dropped
     *
     */
    protected void doThisAfterDrop(JTree tree,SBTreeNode droppedNode){
    }
    
    protected void setDragableColumns(int[] cols){
        dragableColumns=cols;
    }
    
    public DataFlavor[] getTransferDataFlavors(){
        // Returns a copy so callers cannot change the shared static array.
        return (DataFlavor[])flavors.clone();
    }
    
    public boolean isDataFlavorSupported(DataFlavor df){
        for (int i=0;i<flavors.length;i++){
            if (df.equals(flavors[i])){
                return true;
            }
        }
        return false;
    }
    
    /**
     * The string flavour gives the display text. The Vector flavour gives only the dragable
     * columns when set, else this whole object.
     */
    public Object getTransferData(DataFlavor df) throws UnsupportedFlavorException,IOException{
        if (df.equals(flavors[0])){
            return toString();
        }
        if (df.equals(flavors[1])){
            if (dragableColumns!=null){
                Vector vector=new Vector();
                for (int i=0;i<dragableColumns.length;i++){
                    vector.add(elementAt(dragableColumns[i]));
                }
                return vector;
            }
            else{
                return this;
            }
        }
        throw new UnsupportedFlavorException(df);
    }
}
