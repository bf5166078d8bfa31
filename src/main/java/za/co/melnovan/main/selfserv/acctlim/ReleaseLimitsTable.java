package za.co.melnovan.main.selfserv.acctlim;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import za.co.melnovan.main.selfserv.acctlim.component.Table;
import za.co.melnovan.main.selfserv.acctlim.data.Limit;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyColumn;

/**
 * Custom table implementation used to display Release Limits.
 * @see za.co.melnovan.main.selfserv.acctlim.data.Limit
 */
public class ReleaseLimitsTable extends Table
{
	public static final String TXT_TBL_CLMN_CAPTION_LEVEL = "Release Level";
	public static final String TXT_TBL_CLMN_CAPTION_MANDATORY = "Mandatory";
	public static final String TXT_TBL_CLMN_CAPTION_LIMIT = "Release Limit";
	public static final String TXT_TBL_CLMN_CAPTION_DATA = "Data";
	
	/**
	 * Ctor. Create the columns and init the superclass
	 */
	public ReleaseLimitsTable(){
		super(makeColumns());
	}
	
	/**
	 * Method used to create the columns for easygrid
	 */
	private static SBEasyColumn[] makeColumns() 
	{
		return new SBEasyColumn[]
		{
			//caption, length, class, editable, alignment, selectable, sortable, htmlrender
			new SBEasyColumn(TXT_TBL_CLMN_CAPTION_LEVEL, 10, Integer.class, true, SBEasyColumn.RIGHT, false, false, false),
			new SBEasyColumn(TXT_TBL_CLMN_CAPTION_MANDATORY, 10, Boolean.class, true, SBEasyColumn.CENTER, true, false, false),
			new SBEasyColumn(TXT_TBL_CLMN_CAPTION_LIMIT, 10, BigDecimal.class, true, SBEasyColumn.RIGHT, false, false, false),
			new SBEasyColumn(TXT_TBL_CLMN_CAPTION_DATA, 1, Limit.class, false, SBEasyColumn.RIGHT, false, false, false),
		};
	}
	
	/**
	 * Method to populate the table
	 * @param limits the limits collection
	 */
	public void setLimits(Collection limits){
	
		setDataVector(new Vector());
		
		if (limits != null && !limits.isEmpty()){
			for(Iterator i = limits.iterator(); i.hasNext();){
				Limit limit = (Limit) i.next();
				addLimit(limit);
			}
			//select the first row
			setSelectedRow(0);
		}
	}
	
	/**
	 * Method to add a single row to the table
	 * @param limit Limit the limit to add
	 */
	public void addLimit(Limit limit){
		Vector data = new Vector();
		data.add(new Integer(limit.getReleaseLevel()));
		data.add(new Boolean(limit.isMandatory()));
		data.add(limit.getAmount());
		data.add(limit);
		
		addRow(data);
	}
	
	/**
	 * Should return the list of limits, after any edits has taken place
	 * @return Collection the list
	 */
	public Collection getLimits(){
		
		Vector rows = getDataVector();
		List results = new ArrayList();
		
		for(Iterator i = rows.iterator(); i.hasNext();){
			Vector row = (Vector) i.next();
			// The Limit object is taken from the last cell (the hidden Data column), and the
			// edited cells 0..2 are written back into it. The same objects are returned, so the
			// caller's limits are changed in place.
			Limit limit = (Limit) row.get(row.size()-1);
			//update values
			limit.setReleaseLevel(((Integer)row.get(0)).intValue());
			limit.setMandatory(((Boolean)row.get(1)).booleanValue());
			limit.setAmount((BigDecimal)row.get(2));
			//update results
			results.add(limit);
		}
		
		return results;
	}
	
	public void setEditable(boolean editable) 
	{
		// Every column is first made read-only, then only level, mandatory and limit are reopened;
		// the Data column, index 3, never becomes editable.
		SBEasyColumn[] columns = tablemodel.getEasyColumn();
		for(int i=0; i < columns.length; i++)
			columns[i].setColumnEditable(false);
		
		setEditableColumns(editable ? new int[]{0,1,2} : new int[0]);
	}
}
