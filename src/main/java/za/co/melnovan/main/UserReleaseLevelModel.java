/*
 * Swing table model of release settings per sub-system, backed by a caller-supplied Vector of row
 * Vectors in the nine-column order of columnNames. Edits pass through setValueAt, which checks the
 * operator level and limit columns and resets the operator settings when a row's link box is
 * unticked. Editability combines fixed read-only columns, the setModifyAble switch, the row's link
 * flag and access codes held per sub-system. The access codes are set through the setter methods,
 * and they should be set before the table asks about editability, because the empty defaults deny
 * edits for the sub-systems that are looked up.
 */
package za.co.melnovan.main;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import za.co.melnovan.main.selfserv.acctlim.component.AmountField;

public class UserReleaseLevelModel extends AbstractTableModel {
	
	private static final long serialVersionUID = 6506393846865923255L;
	private Vector rowData;
	private static String COL_SUB_SYSTEM_CODE = "Sub-system Code";
	private static String COL_SUB_SYSTEM = "Sub-system";
	private static String COL_LINK_TO_SUBSYTEM = "Link to Sub-system";
	private static String COL_RELEASE_LEVEL_USER = "Max Release Level"; 
	private static String COL_RELEASE_LEVEL_OPERATOR = "Release Level Operator";
	private static String COL_USER_RELEASE_LIMIT = "Max Release Limit";
	private static String COL_OPER_RELEASE_LIMIT = "Oper Release Limit";
	private static String COL_MANDATORY_USER = "Mandatory Releasers Required";
	private static String COL_MANDATORY_OPER =  "Mandatory Releaser";
	private boolean setModifyAble = true;
	/**
	 * Access codes: "R" allows every column that reaches the access check, "Y" allows only the
	 * link column 2, and any other value, including the empty default, allows none.
	 */
	private String paymentAccess = "";
	private String collectAccess = "";
	private String ownAccess = "";
	private String cuplAccess = "";
	private String credCodeAccess = "";
	private String debitCodeAccess = "";
	
	String columnNames[] = {
			COL_SUB_SYSTEM_CODE,
			COL_SUB_SYSTEM,
			COL_LINK_TO_SUBSYTEM, 
			COL_RELEASE_LEVEL_USER,
			COL_MANDATORY_USER, 
			COL_USER_RELEASE_LIMIT,
			COL_RELEASE_LEVEL_OPERATOR,
			COL_MANDATORY_OPER,
			COL_OPER_RELEASE_LIMIT
		};

	public int getColumnCount() {
		
		return columnNames.length;
	}

	public int getRowCount() {
		return  rowData.size();
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		return ((Vector)rowData.get(rowIndex)).get(columnIndex);
	}

	public String getColumnName(int column)
      {
        return columnNames[column];
      }

	public Class getColumnClass(int columnIndex) {
		// The class is read from row 0, so this needs at least one row.
		return getValueAt(0,columnIndex).getClass();
	}
	public void setValueAt(Object value, int row, int column){
		
		AmountField f;
		boolean b = true;
		String amt = "0.00";
		String val = new String();
		
		switch(column){
 			// Unticking the link resets the operator level in column 6 to "0", the mandatory flag
 			// in column 7 to false and the limit in column 8 to "0.00". Each reset goes through
 			// setValueAt, so it runs the checks for its own column, and "0" passes the 0 to 9
 			// range check. A tick (true) skips this block and is stored at the end.
 			case 2: b = ((Boolean)value).booleanValue();
				if (!b){
					setValueAt(Integer.toString(0),row,6);
					setValueAt(false,row,7);
					setValueAt(amt,row,8);
					((Vector)rowData.get(row)).set(column, value);
					fireTableDataChanged();
				}
				break;
			case 6: val = ((String)value);
					try{
						
						// The operator level must parse to an integer from 0 to 9. For example
						// "12" or "x" returns early, and the cell keeps its old value.
						int i = Integer.parseInt(val);
						if (i > 9 || i < 0)
							return;
						
					}catch (Exception ex){
						return;
					}
					break;
			case 8:val = (String)value;
				try{
					
					StringBuffer amtBuf = new StringBuffer(val);
					
					// Commas are stripped only for the numeric check, so "1,250.50" passes as
					// 1250.50. The original text is then passed to AmountField, and whatever text
					// AmountField gives back is what gets stored.
					while (amtBuf.indexOf(",") > -1){
						amtBuf.deleteCharAt(amtBuf.indexOf(","));
					}
					
					// rejects values that are not numeric
					Float.parseFloat(amtBuf.toString());	
					
					f= new AmountField();
					f.setText(val);
					value = f.getText();
					
				}catch (Exception ex){
					return;
				}
				break;
				
			// Columns other than 2, 6 and 8 are stored exactly as given.
			default:
				break;
		}
		
		((Vector)rowData.get(row)).set(column, value);
	}

	public boolean isCellEditable(int rowIndex, int columnIndex) {
			
		// Columns 0, 1, 3, 4 and 5 are never editable, and when setModifyAble is false no column
		// is editable.
		if ( columnIndex == 0 || columnIndex == 1 || columnIndex == 3 || 
			 columnIndex == 4 || columnIndex == 5 || !setModifyAble)
            return false;
		else{
			
			String subSystem = (String)getValueAt(rowIndex,0);
			// Columns above 2 need the row's link box (column 2) to be ticked, so an unlinked row
			// lets the user edit only that box.
			if ((columnIndex > 2) && !(Boolean)getValueAt(rowIndex,2))
				return false;
			else if (subSystem.equalsIgnoreCase("OWN"))
				return validateSubsystemAccess(ownAccess, columnIndex);
			else if (subSystem.equalsIgnoreCase("CUPL"))
				return validateSubsystemAccess(cuplAccess,columnIndex);
			else if (subSystem.equalsIgnoreCase("SDPS"))
				return validateSubsystemAccess(paymentAccess,columnIndex);
			else if (subSystem.equalsIgnoreCase("NAED"))
				return validateSubsystemAccess(collectAccess,columnIndex);
			else if (subSystem.equalsIgnoreCase("CRED"))
				return validateSubsystemAccess(credCodeAccess,columnIndex);
			else if (subSystem.equalsIgnoreCase("DEBT"))
				return validateSubsystemAccess(debitCodeAccess,columnIndex);
			else{
				// SSVS, BEFT and DATE use the payments code, unless that code is "N" or blank and
				// the collections code is "Y" or "R". For example, payments "N" with collections
				// "R" gives "R", so every remaining column is editable. Any other unlisted
				// sub-system code is editable once the earlier checks pass.
				String access = paymentAccess;
				if ((paymentAccess.equalsIgnoreCase("N") || paymentAccess.trim().isEmpty()) && (collectAccess.equalsIgnoreCase("Y") || collectAccess.equalsIgnoreCase("R")))
					access = collectAccess;
				if (subSystem.equalsIgnoreCase("SSVS") || subSystem.equalsIgnoreCase("BEFT") || subSystem.equalsIgnoreCase("DATE"))
					return validateSubsystemAccess(access,columnIndex);
				else
	                return true;
			}
		}
	}

	/**
	 * The comparison ignores case, so "r" and "y" behave like "R" and "Y".
	 */
	private boolean validateSubsystemAccess(String access,int colIndex) {
		
		if (access.equalsIgnoreCase("R"))
			return true;
		else if (access.equalsIgnoreCase("Y") && colIndex == 2)
			return true;
		else
			return false;
				
	}

	public void setRowData(Vector rowData) {
		this.rowData = rowData;
	}

	public void setModifyAble(boolean setModifyAble) {
		this.setModifyAble = setModifyAble;
	}

	public void setPaymentsAble(String payments) {
		this.paymentAccess = payments;
	}
	
	public void setCollectionsAble(String collections) {
		this.collectAccess = collections;
	}

	public void setOwnAble(String ownAble) {
		this.ownAccess = ownAble;
	}

	public void setCashUploadAble(String cashUpload) {
		this.cuplAccess = cashUpload;
	}

	public void setCreditCodeAble(String credCodes) {
		this.credCodeAccess = credCodes;
	}

	public void setDebitCodeAble(String debitCodes) {
		this.debitCodeAccess = debitCodes;
	}
}
