package za.co.quabero.importFlow;

/**
 * A node in a tree of record types; each node holds its ID and its child structures in insertion
 * order.
 */
public class RecordTypeStructure implements java.io.Serializable {
	protected String recTypeID;
	protected java.util.ArrayList listOfSubStructures;
	private boolean hasSubRecords = false;
//Constructor method to set the RecTypeID.  
public RecordTypeStructure(String newID){
	recTypeID = newID;
	listOfSubStructures = new java.util.ArrayList();
}
//Adds a RecordTypeStructure to the end of this one's list
public void addSubRecordStructure(RecordTypeStructure rts)
{
	listOfSubStructures.add(rts);
	// Set once and never cleared, so it reports whether a child was ever added, not whether the
	// list is non-empty now.
	hasSubRecords = true;
}
//Getter method for the ID 
public String getID()
{
	return recTypeID;
}
//Method to check if there are any SubRecordStructures
public boolean hasSubRecords()
{
	return hasSubRecords;
}
//Getter method which returns the list of any substructures 
public java.util.ArrayList getListOfSubStructures()
{
	// Returns the live list, so changes made by callers alter this structure's children.
	return listOfSubStructures;
}
/**
 * Returns "" when searchID is this node's own ID, this node's ID when searchID is a direct child,
 * the deepest matching parent found below, or null when searchID is absent from the subtree.
 */
public String getParentID(String searchID)
{
	String parentsID = null;
	//searchID found here so this one's the parent
	if (searchID.equals(getID()))
		parentsID = "";
	else
	{
		//check if searchID is a sub of this one.
		boolean inThisList = false;
		java.util.Iterator iterator = listOfSubStructures.iterator();
		while (iterator.hasNext())
		{
			RecordTypeStructure rts = (RecordTypeStructure)iterator.next();
			// The whole list is scanned even after a match; only the fact of a match is kept.
			if (rts.getID().equals(searchID))
				inThisList = true;
		}
		if (inThisList)
			parentsID = getID();
		else
		{
			iterator = listOfSubStructures.iterator();
			boolean keepLooking = true;
			// Depth-first search that stops at the first child subtree reporting a non-null
			// parent, so with duplicate IDs the earliest branch wins.
			while (iterator.hasNext() && keepLooking)
			{
				RecordTypeStructure rts = (RecordTypeStructure)iterator.next();
				parentsID = rts.getParentID(searchID);
				if (parentsID != null)
					keepLooking = false;
			}//end while
		}//end else
	}//end else

	return parentsID;
}
}
