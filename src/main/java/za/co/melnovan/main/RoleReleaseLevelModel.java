/*
 * Serves a Swing table from a Vector of row Vectors and decides, cell by cell, whether editing is
 * allowed. Editing depends on a global modify flag, a fixed set of read-only columns, and
 * per-sub-system access strings. Each access string is matched against the sub-system code held in
 * column 0 of the row. Clearing the link column in setValueAt also resets that row's role columns.
 * setRowData must be called before the table asks for rows, because rowData starts out null.
 */
package za.co.melnovan.main;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Table model for release levels per sub-system. Which cells can be edited depends on the access
 * flag set for each sub-system.
 */
public class RoleReleaseLevelModel  extends AbstractTableModel {

	private static final long serialVersionUID = 6506393846865923255L;

	/**
	 * Each element is one row's Vector, with cells in columnNames order. It stays null until
	 * setRowData, so getRowCount throws before then.
	 */
	private Vector rowData;

    private static String COL_SUB_SYSTEM_CODE = "Sub-system Code";
    private static String COL_SUB_SYSTEM = "Sub-system";

    private static String COL_LINK_TO_SUBSYTEM = "Link to Sub-system";

    private static String COL_RELEASE_LEVEL_USER = "Max Release Level";
    private static String COL_MANDATORY_USER = "Mandatory Releasers Required";
    private static String COL_USER_RELEASE_LIMIT = "Max Release Limit";

    private static String COL_RELEASE_LEVEL_ROLE = "Release Level Role";
    private static String COL_ROLE_RELEASE_LIMIT = "Role Release Limit";
    private static String COL_MANDATORY_ROLE = "Mandatory Releaser";


    /**
     * Defaults to true. While false, isCellEditable returns false for every cell, whatever the
     * access strings say.
     */
    private boolean setModifyAble = true;

    /**
     * Access strings default to empty, which validateSubsystemAccess treats as no editing. A null
     * passed to a setter makes isCellEditable throw for rows of that sub-system.
     */
    private String paymentAccess  = "";
    private String collectAccess  = "";
    private String ownAccess  = "";
    private String cuplAccess  = "";
    private String dtfmAccess  = "";
    private String icmAccess  = "";
    private String atgsAccess  = "";
    private String tpfaAccess  = "";
    private String credAccess  = "";
    private String debtAccess  = "";
    private String cftsAccess  = "";


    /**
     * Nine columns: 0 to 2 identify the sub-system and its link, 3 to 5 hold the user settings and
     * 6 to 8 the role settings. Index 7 is the mandatory flag and index 8 the limit, which matches
     * the reset values in setValueAt.
     */
    String[] columnNames =  {
            COL_SUB_SYSTEM_CODE,
            COL_SUB_SYSTEM,
            COL_LINK_TO_SUBSYTEM,

            COL_RELEASE_LEVEL_USER,
            COL_MANDATORY_USER,
            COL_USER_RELEASE_LIMIT,

            COL_RELEASE_LEVEL_ROLE,
            COL_MANDATORY_ROLE,
            COL_ROLE_RELEASE_LIMIT,
     };

    @Override
    public int getColumnCount() {
        return columnNames.length;
   }

    @Override
    public int getRowCount() {
        return rowData.size();
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Vector row = (Vector) rowData.get(rowIndex);
        return row.get(columnIndex);
    }

    @Override
    public String getColumnName(int columnIndex)
    {
        return columnNames[columnIndex].toString();
    }

    @Override
    public Class getColumnClass(int columnIndex)
    {
        // The class comes from row 0, so this throws when rowData is empty or that cell is null. A
        // Boolean in column 7 lets JTable show a checkbox.
        return getValueAt(0, columnIndex).getClass();
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {

        switch (columnIndex) {
            // Clearing "Link to Sub-system" resets the role columns 6 to 8 to "0", false and
            // "0.00". Those calls pass through this method again and reach the default branch.
            case 2:
                // Column 2 values must be Boolean, or the cast throws. A true value skips the
                // reset and is stored only by the shared code below.
                boolean chk = ((Boolean) value).booleanValue();
                if (!chk){
                    setValueAt("0", rowIndex, 6);
                    setValueAt(false, rowIndex, 7);
                    setValueAt("0.00", rowIndex, 8);
                    ((Vector) rowData.get(rowIndex)).set(columnIndex, value);
                    // This fires after the column 2 value is stored, so listeners see the new link
                    // value.
                    fireTableDataChanged();
                }
                break;

        }

        // Every column ends here. For a cleared link this repeats the store done inside the
        // switch.
        Vector row = (Vector) rowData.get(rowIndex);
        row.set(columnIndex, value);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {

        // Columns 0, 1, 3, 4 and 5 are never editable, so only columns 2, 6, 7 and 8 reach the
        // access checks.
        if (columnIndex != 0 && columnIndex != 1 && columnIndex != 3 && columnIndex != 4 && columnIndex != 5 && setModifyAble) {

           // Column 0 must hold a non-null String, or this throws.
           String code = (String) getValueAt(rowIndex, 0);

           if (code.equalsIgnoreCase("OWN")){
               return validateSubsystemAccess(this.ownAccess,columnIndex);
           }else if (code.equalsIgnoreCase("CUPL")){
               return validateSubsystemAccess(this.cuplAccess,columnIndex);
           }else if (code.equalsIgnoreCase("SDPS")){
               return validateSubsystemAccess(this.paymentAccess,columnIndex);
           }else if (code.equalsIgnoreCase("DTFM")){
               return validateSubsystemAccess(this.dtfmAccess,columnIndex);
           }else if (code.equalsIgnoreCase("TPFA")){
               return validateSubsystemAccess(this.tpfaAccess,columnIndex);
           }else if (code.equalsIgnoreCase("ATGS")){
               return validateSubsystemAccess(this.atgsAccess,columnIndex);
           }else if (code.equalsIgnoreCase("CRED")){
               return validateSubsystemAccess(this.credAccess,columnIndex);
           }else if (code.equalsIgnoreCase("DEBT")){
               return validateSubsystemAccess(this.debtAccess,columnIndex);
           }else if (code.equalsIgnoreCase("CFTS")){
               return validateSubsystemAccess(this.cftsAccess,columnIndex);
           }else if (code.equalsIgnoreCase("NAED")){
               return validateSubsystemAccess(this.collectAccess,columnIndex);
           }else if (code.equalsIgnoreCase("ICM") || code.equalsIgnoreCase("ICM ")){
               return validateSubsystemAccess(this.icmAccess,columnIndex);
           }else{

               // without own payment access, payments take over the collection access
               String payAccess = this.paymentAccess;
               // Example: paymentAccess "" and collectAccess "R" give payAccess "R", so SSVS rows
               // can be edited in columns 2, 6, 7 and 8. paymentAccess "Y" stays "Y" whatever the
               // collection access is.
               if ((this.paymentAccess.equalsIgnoreCase("N") || this.paymentAccess.trim().isEmpty())
                    && (this.collectAccess.equalsIgnoreCase("Y") || this.collectAccess.equalsIgnoreCase("R"))) {
                   payAccess=this.collectAccess;
               }

               // Only these three codes use the derived access. SDPS rows, matched earlier, use
               // paymentAccess directly with no fallback.
               if (code.equalsIgnoreCase("SSVS") || code.equalsIgnoreCase("BEFT") || code.equalsIgnoreCase("DATE")){
                   return validateSubsystemAccess(payAccess,columnIndex);
               }else{

                   // Sub-system codes not listed above can be edited in every column that was not
                   // excluded earlier.
                   return true;

               }
           }

        } else {
            return false;
        }
    }

    /**
     * Access "R" allows editing any allowed column. "Y" allows editing only the link column, index
     * 2. Any other value, including an empty one, allows none. A null value throws.
     */
    private boolean validateSubsystemAccess(String paymentAccess2, int columnIndex) {

        if (paymentAccess2.equalsIgnoreCase("R")){
            return true;
        }else if (paymentAccess2.equalsIgnoreCase("Y") && columnIndex == 2){
            return true;
        }else{
           return false;
        }

    }

    public void setRowData(Vector rowData)
    {

        // The caller's Vector is kept as is, not copied, and no change event is fired here.
        this.rowData = rowData;


    }

    public void setModifyAble(boolean pbModify)
    {
        this.setModifyAble = pbModify;
    }

    /**
     * Besides SDPS rows, this value also governs SSVS, BEFT and DATE rows unless the collection
     * fallback replaces it.
     */
    public void setPaymentsAble(String paccess){

        this.paymentAccess = paccess;

    }

    /**
     * Governs NAED rows, and also becomes the payment access for SSVS, BEFT and DATE when payment
     * access is "N" or blank.
     */
    public void setCollectionsAble(String paccess){

        this.collectAccess = paccess;

    }

    public void setOwnAble(String paccess){

        this.ownAccess = paccess;

    }

    public void setCashUploadAble(String paccess){

        this.cuplAccess = paccess;

    }

    public void setTPFAAble(String paccess){

        this.tpfaAccess = paccess;

    }

    public void setDTFMAble(String paccess){

        this.dtfmAccess = paccess;

    }

    public void setCREDAble(String paccess){

        this.credAccess = paccess;

    }

    public void setDEBTAble(String paccess){

        this.debtAccess = paccess;

    }

    public void setATGSAble(String paccess){

        this.atgsAccess = paccess;

    }

    public void setICMAble(String paccess){

        this.icmAccess = paccess;

    }

    public void setCFTSAble(String paccess){

        this.cftsAccess = paccess;

    }

}
