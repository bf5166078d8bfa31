package za.co.quabero.SBComponents.sbtree;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.util.SBDragableVector;

@SuppressWarnings("serial")
class SBDragDropTree extends JTree implements DragSourceListener, DropTargetListener,DragGestureListener  { 

    //DnD 
    DropTarget dropTarget; 
    DragSource dragSource; 

    boolean canDropInternal = false;
    boolean didStartInternal = false;
    boolean isInternalDrag = false;
    
    SBUserObject draggedUserObject;
    SBTreeNode draggedTreeNode;
    
    int dropValidatePosition = -1;
    String dropValidateErrorMessage = null;

    SBDragDropTree(TreeNode treeNode) { 
        super(treeNode); 
        try { 
            jbInit(); 
        } 
        catch(Exception e) { 
            e.printStackTrace(); 
        } 
    } 

    private void jbInit() throws Exception { 
        
        dropTarget = new DropTarget(this, this);         
        dragSource = new DragSource(); 
        dragSource.createDefaultDragGestureRecognizer(this,DnDConstants.ACTION_MOVE,this); 
    } 

    /************************Start of DnD*******************************************************/ 
    public void setCanDropInternal(boolean flag) {
    	canDropInternal = flag;
    }
    public void setDropValidation(int position , String errorMessage) {
    	
    	this.dropValidatePosition = position;
    	this.dropValidateErrorMessage = errorMessage;
    }
    
    private SBTreeNode getNodeForLocation(Point location) {
        return (SBTreeNode)getClosestPathForLocation((new Double(location.getX())).intValue(),
                                                     (new Double(location.getY())).intValue()).getLastPathComponent();
    }

    public void dragOver(DragSourceDragEvent dsde) { 

    	didStartInternal = true;
    	isInternalDrag = true;
    } 

    public void dragExit(DragSourceEvent dse) { 

    } 


    public void dragEnter(DragSourceDragEvent dsde) { 
    	
    	if(didStartInternal) {
    		isInternalDrag = true;
    	}
    	else {
        	isInternalDrag = false;
    	}
    } 

    public void dropActionChanged(DragSourceDragEvent dsde) {} 
    public void dragEnter(DropTargetDragEvent dtde) { 
    } 

    public void dropActionChanged(DropTargetDragEvent dtde) { 
    } 

    public void dragExit(DropTargetEvent dte) { 
    } 

    public void drop(final DropTargetDropEvent dtde) { 
        try {
        	
        	Transferable tr = dtde.getTransferable();
        	if(tr.isDataFlavorSupported(tr.getTransferDataFlavors()[1])) { 
                
        		// Set the drop node location
                final SBTreeNode dropNode = getNodeForLocation(dtde.getLocation());
            	
                if(isInternalDrag && !canDropInternal) return;
                
                // Default column numbers to drop on
                int[] columns = ((SBUserObject)dropNode.getUserObject()).getDisplayColumnNumber();
                
                // Construct SBUserObject on drop
                SBUserObject userObject;
                boolean dragable = false;

                // Create the UserObject from the dragged data
                Object dragObject = tr.getTransferData(tr.getTransferDataFlavors()[1]);
                if(dragObject instanceof SBDragableVector) {
                	if(((SBDragableVector)dragObject).getDisplayColumns() != null) {
                		columns = ((SBDragableVector)dragObject).getDisplayColumns();

                	}
                	
                	userObject = new SBUserObject(((SBDragableVector)dragObject) , columns , " - ");
                	userObject.setToolTipText(((SBDragableVector)dragObject).getToolTipText());
                	userObject.setWhatToDoAfterDrop(((SBUserObject)dropNode.getUserObject()).getWhatToDoAfterDrop());
                	
                	dragable = ((SBDragableVector)dragObject).isDropable();
                }
                else if(dragObject instanceof SBUserObject) {
                	userObject = (SBUserObject)dragObject;
                	dragable = ((SBUserObject)dragObject).isDropable();
                }
                // else Default UserObject
                else 
                	userObject = new SBUserObject((Vector)dragObject , columns , " - ");

                // Set the DragAndDropNode
                SBTreeNode node = new SBTreeNode(userObject);
      
                // If drop node can accept children
                if(dropNode.isDropable()) {   
                	
                	SBUserObject dropNodeUserObject = ((SBUserObject)dropNode.getUserObject());
                	
           			if(dropValidatePosition != -1) {
           				SBDragableVector draggedVector = ((SBDragableVector)dragObject);
           				if(draggedVector.getDropValidatePosition() != -1) {
           					if(draggedVector.get(draggedVector.getDropValidatePosition()) != null) {
           						if(!String.valueOf(draggedVector.get(draggedVector.getDropValidatePosition())).equals("")) {

                					if(!dropNodeUserObject.get(dropValidatePosition).equals(draggedVector.get(draggedVector.getDropValidatePosition()))) {
                               			dtde.rejectDrop();
                                		if(dropValidateErrorMessage != null) {
                                			JOptionPane.showMessageDialog(this , new SBLabel(dropValidateErrorMessage , SBLabel.CENTER) , "Drop in Tree" , JOptionPane.ERROR_MESSAGE);
                                		}
                                		return;
               						}
           						}
           					}
           				}
           			}

           			dtde.acceptDrop(DnDConstants.ACTION_MOVE);
               		node.setDragable(true);
                	node.setDropable(dragable);

                	dropNode.add(node);                	

                	// Select the newly dropped node
                	TreeNode[] nodes = node.getPath();
                	TreePath tp = new TreePath(nodes);
                	setSelectionPath(tp);
            		updateUI();
            	}
            	else { 
                    dtde.rejectDrop(); 
            	}
        	}
        	else 
                dtde.rejectDrop(); 
        } 
        catch(IOException io) { 
            dtde.rejectDrop();
        }
        catch(UnsupportedFlavorException ufe) { 
            dtde.rejectDrop();
        }	
        dtde.getDropTargetContext().dropComplete(true); 
        setCursor(Cursor.getDefaultCursor()); 
    } 

    public void dragOver(DropTargetDragEvent dtde) {
    	
    } 

    public void dragGestureRecognized(DragGestureEvent dge) { 
        try {
            draggedTreeNode = (SBTreeNode)getSelectionModel().getSelectionPath().getLastPathComponent();
            if(draggedTreeNode.isDragable()) {
	            draggedUserObject = (SBUserObject)draggedTreeNode.getUserObject();
	            draggedUserObject.setIsDropable(draggedTreeNode.isDropable());
	
	            dragSource.startDrag(dge,DragSource.DefaultMoveDrop,draggedUserObject, this); 
            }
        }catch(NullPointerException e) {
        	// Do nothing
        }
    } 

    public void dragDropEnd(DragSourceDropEvent dsde) { 
    	
    	didStartInternal = false;
    	isInternalDrag = false;
    	
    	setCursor(Cursor.getDefaultCursor());

    	try {
        	if(dsde.getDropSuccess()) {
            	draggedUserObject.afterDrop(this , draggedTreeNode);
            }
    	}
    	catch(NullPointerException e) {e.printStackTrace();}
        draggedUserObject = null;
        draggedTreeNode = null;
    } 
}
