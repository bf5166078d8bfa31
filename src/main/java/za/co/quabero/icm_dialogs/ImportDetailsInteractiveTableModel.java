/*
 * Presents a list of ImportDetail objects as a read-only Swing table whose cells are all strings.
 * Rows sit in dataVector in display order, and getValueAt and setValueAt map each column constant
 * to the matching ImportDetail getter or setter. Every mutator fires the matching table event so
 * attached views repaint. The caller's names array sets the column count, but only indexes 0 to 4
 * map to fields.
 */
package za.co.quabero.icm_dialogs;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.ImportDetail;

public class ImportDetailsInteractiveTableModel extends AbstractTableModel
{
    /**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 8240203947271493727L;

	/**
	 * Column indexes used by getValueAt, setValueAt and getColumnClass; the constructor's name at
	 * each index labels that column.
	 */
	public static final int COUNT  = 0;
	public static final int IMPORT_CONTROL_NUMBER             = 1;
	public static final int AMOUNT                            = 2;
    public static final int TRANSPORT_DOCUMENT_NUMBER         = 3;
    public static final int MRN_STATUS                        = 4;

    protected String    columnNames[];
    /**
     * Rows in display order, each an ImportDetail, where the vector index is the table row index.
     */
    protected Vector dataVector;

    public ImportDetailsInteractiveTableModel( String columnNames[] )
    {
        this.columnNames = columnNames;
        dataVector       = new Vector();
    }

    public String getColumnName( int columnIndex )
    {
        return columnNames[columnIndex];
    }

    /**
     * Because no cell is editable, a JTable never routes user edits into setValueAt; only direct
     * calls such as addData reach it.
     */
    public boolean isCellEditable( int rowIndex, int columnIndex )
    {
		return false;
    }

    public Class getColumnClass( int columnIndex )
    {
        switch( columnIndex )
        {
			case COUNT                              : return String.class;
			case IMPORT_CONTROL_NUMBER              : return String.class;
			case AMOUNT                             : return String.class;
            case TRANSPORT_DOCUMENT_NUMBER          : return String.class;
            case MRN_STATUS                         : return String.class;
			default                                 : return Object.class;
        }
    }

    public ImportDetail getRow( int rowIndex )
    {
    	return (ImportDetail)dataVector.get( rowIndex );
    }

    public Object getValueAt( int rowIndex, int columnIndex )
    {
        ImportDetail rowData = (ImportDetail)dataVector.get( rowIndex );

        switch( columnIndex )
        {
            // The sequence number is returned as is, while the next two columns call toString and
            // throw NullPointerException on a null value.
            case COUNT    : return rowData.getSequenceNumber();
            case IMPORT_CONTROL_NUMBER	: return rowData.getImportControlNumber().toString();
            case AMOUNT              	: return rowData.getAmount().toString();
            case TRANSPORT_DOCUMENT_NUMBER        : return rowData.getTransportDocumentNumber();
            case MRN_STATUS        : return rowData.getMrnStatusDescription();
            default            : return new Object();
        }
    }

    public void setValueAt( Object value, int rowIndex, int columnIndex )
    {
        ImportDetail rowData = (ImportDetail)dataVector.get( rowIndex );

        switch( columnIndex )
        {
           // The count column cannot be set, but the cell-updated event below still fires.
           case COUNT        : break;
           case IMPORT_CONTROL_NUMBER        : rowData.setImportControlNumber( (String) value );
           break;
           // The amount arrives as text and is parsed, so a non-numeric string throws
           // NumberFormatException before any event fires.
           case AMOUNT        : rowData.setAmount( new BigDecimal( (String) value ) );
           break;
           case TRANSPORT_DOCUMENT_NUMBER        : rowData.setTransportDocumentNumber( (String) value );
           break;
           case MRN_STATUS        : rowData.setMrnStatusDescription( (String) value );
           break;
           default           : System.out.println( "invalid index" );
        }

        // Fires for every column index, including COUNT and unknown ones, so views repaint the
        // cell whether or not it changed.
        fireTableCellUpdated( rowIndex, columnIndex );
    }

    public int getRowCount()
    {
        return dataVector.size();
    }

    public int getColumnCount()
    {
        return columnNames.length;
    }

    /**
     * True only when the last row has blank control and transport document numbers and an amount
     * whose text is empty; an empty model returns false.
     */
    public boolean hasEmptyRow()
    {
    	if( dataVector.size() == 0 )
    		return false;

    	ImportDetail rowData = (ImportDetail)dataVector.get( dataVector.size() - 1 );

    	if( rowData.getImportControlNumber().trim().equals( "" ) &&
    	    rowData.getTransportDocumentNumber().trim().equals( "" ) &&
    	    rowData.getAmount().toString().equals( "" ) )
    		return true;

    	return false;
    }

    public void addEmptyRow()
    {
        dataVector.add( new ImportDetail() );
        // Both event bounds are the new last index, for example 3 after adding to a model with
        // three rows.
        fireTableRowsInserted( dataVector.size() - 1, dataVector.size() - 1 );
    }

    public void addRow( ImportDetail newRow )
    {
        dataVector.add( newRow );
        fireTableRowsInserted( dataVector.size() - 1, dataVector.size() - 1 );
    }

    /**
     * Copies each element's fields into the existing row at the same position through setValueAt
     * instead of appending rows, so with two rows and a three-element list the third element
     * throws ArrayIndexOutOfBoundsException.
     */
    public void addData( ArrayList rowData )
    {
        int rowCount = 0;
        int col = 0;
        ImportDetail colData = null;

        for( Iterator iter = rowData.iterator(); iter.hasNext(); )
        {
            colData = (ImportDetail)iter.next();

            for( col = 0; col < columnNames.length; col++ )
            {
                switch( col )
                {
					// Column 0 reaches setValueAt's COUNT case, which ignores the value.
					case 0  :    setValueAt( colData.getSequenceNumber(), rowCount, 0 );
					break;
					case 1  :    setValueAt( colData.getImportControlNumber(), rowCount, 1 );
					break;
					// The amount is passed as text because setValueAt parses it back into a
					// BigDecimal.
					case 2  :    setValueAt( colData.getAmount().toString(), rowCount, 2 );
					break;
					case 3  :    setValueAt( colData.getTransportDocumentNumber(), rowCount, 3 );
					break;
					case 4 :    setValueAt( colData.getMrnStatusDescription(), rowCount, 4 );
					break;
                }
            }

            rowCount++;
        }
    }

    public void updateExistingRow( int rowNumber, ImportDetail newRow )
    {
    	// Replaces the stored object rather than copying fields into it; rowNumber must be below
    	// getRowCount.
    	dataVector.setElementAt( newRow, rowNumber );
        fireTableRowsUpdated( rowNumber, rowNumber );
    }

    public void removeRow( int rowIndex )
    {
        // Later rows shift up by one, so any row index held past rowIndex now points one row
        // further on.
        dataVector.remove( rowIndex );
        fireTableRowsDeleted( rowIndex, rowIndex );
    }
}
