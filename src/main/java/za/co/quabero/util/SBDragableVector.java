package za.co.quabero.util;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.Collection;
import java.util.Vector;

/** 
 * Vector that can be transferred with drag and drop.
 * 
 */
public class SBDragableVector extends Vector implements Transferable {

	/**
	 * Tooltip, display columns and drop validation position are plain properties; this class
	 * stores them but never reads them.
	 */
	private String toolTipText = "";
	private int displayColumns[];
	public static final int STRING = 0;
	public static final int VECTOR = 1;

	/* =====================================================================
	 * Fields are static as they will be used by several instances
	 ===================================================================== */
	private static final DataFlavor flavors[] = { DataFlavor.stringFlavor,
								new DataFlavor (new Vector().getClass(), "Vector")
	};

	/**
	 * Fixed when the vector is constructed; there is no setter.
	 */
	private boolean isDropable = false;
	/**
	 * -1 means no validation position has been set.
	 */
	private int dropValidatePosition = -1;

	/**
	* Creates a vector that is not dropable.
	*/
	public SBDragableVector() {
		// Not dropable by default.
		this(false);
	}

	public SBDragableVector(boolean isDropable) {
		super();
		this.isDropable = isDropable;
	}

	public SBDragableVector(Collection c) {
		this(c, false);
	}

	public SBDragableVector(Collection c, boolean isDropable) {
		super(c);
		this.isDropable = isDropable;
	}

	public boolean isDropable() {
		return isDropable;
	}
	
	/**
	* Method to set tooltiptext for the dragable item.
	*/
	public void setToolTipText(String toolTipText) {
		this.toolTipText = toolTipText;
	}
	
	/**
	* Retrieve the tooltiptext for the dragable item.
	*/
	public String getToolTipText() {
		return toolTipText;
	}
	
	/**
	* Set a dropvalidate position. Used to check that the SBValueObject on which the 
	* dropped item is intended for has the same database item in the identified position.
	*/
	public void setDropValidatePosition(int dropValidatePosition) {
		this.dropValidatePosition = dropValidatePosition;
	}

	
	/**
	* Retrieve the dropvalidate position
	*/
	public int getDropValidatePosition() {
		return dropValidatePosition;
	}

	/**
	* Set array of indicies that is used to display some of the SBValueObject items in the JTable
	*/
	public void setDisplayColumns(int[] columns) {
		displayColumns = columns;
	}


	/**
	* Get array of indicies that is used to display some of the SBValueObject items in the JTable
	*/
	public int[] getDisplayColumns() {
		return displayColumns;
	}
	
	
	/* ======================================================================
	 * This section contains methods needed to transfer the object either
	 * within an application or across applications. The whole vector will be 
	 * transferred not individual items.
	 ====================================================================== */

	/* --------------------------------------------------------------------
	* Returns an array of DataFlavor objects indicating the flavors the
	* data can be provided in.
	*/
	@Override
	public DataFlavor[] getTransferDataFlavors() {
		// A copy is returned so that callers cannot reorder the shared static array.
		return (DataFlavor[])flavors.clone();
	}
	
	
	/* --------------------------------------------------------------------
	* Returns whether or not the specified data flavor is supported for
	* this object.
	* @param flavor the requested flavor for the data
	* @return boolean indicating whether or not the data flavor is supported
	*/
	@Override
	public boolean isDataFlavorSupported(DataFlavor flavor) {
		// The order of flavors matters: getTransferData uses STRING and VECTOR as indexes into
		// this array.
		for (int i = 0; i < flavors.length; i++) {
			if (flavor.equals(flavors[i]))
				return true;
		}
		return false;
	}
	
	/* --------------------------------------------------------------------
	* Returns an object which represents the data to be transferred.
	* @param flavor the requested flavor for the data
	* @throws UnsupportedFlavorException if the requested data flavor is
	*		  not supported.
	* @see Transferable#getTransferData
	*/
	@Override
	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
			// The string form is the Vector's toString of the whole list.
			if (flavor.equals(flavors[SBDragableVector.STRING])) {	// String required
				
				return toString();
				
			} else 

			if (flavor.equals(flavors[SBDragableVector.VECTOR])) {	// Vector required
			
				// Returns this live vector, not a copy, so the receiver sees later changes.
				return this;
				
			} else {
				throw new UnsupportedFlavorException(flavor);
			}	
	}

}
