/*
 * Shows a Vector of MBOP_BopDetail objects as the rows of a Swing table, with each column reading
 * one field from the detail or from the object returned by its getBopCatInfo. getValueAt turns a
 * row and column into display text, and setValueAt parses text back into the same fields and then
 * fires a cell update event. addRow, addEmptyRow, updateExistingRow and removeRow change the
 * shared dataVector and fire the matching row event so an attached JTable stays in step. addData
 * only overwrites rows that are already in the vector, so rows must be added before it is called.
 */
package za.co.quabero.icm_dialogs;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_BopDetail;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.ThirdPartyEntity;

/**
 * Read-only table model over a Vector of MBOP_BopDetail rows; NUMBER_OF_COLUMNS (16) must match
 * the constants and the column names passed in.
 */
public class InteractiveTableModel extends AbstractTableModel
{
    /**
     * AbstractTableModel is Serializable, so this fixed value keeps the serialized class identity
     * stable.
     */
    private static final long serialVersionUID = 1;
	
	/**
	 * getColumnClass, getValueAt and setValueAt switch on these indexes, while addData uses the
	 * literal numbers 0 to 15, which must stay equal to them.
	 */
	public static final int COUNT                   = 0;
	public static final int BOP_CODE                = 1;
	public static final int BOP_AMOUNT              = 2;
    public static final int LOCATION_COUNTRY        = 3;
    public static final int THIRD_PARTY             = 4;
    public static final int AD_INT_AUTH_NO_OR_SARB_AUTH_APPL_NO    = 5;
    public static final int AD_INT_AUTH_NO_DATE     = 6;
    public static final int ADC                     = 7;
    public static final int SARB_AUTH_REF_NO        = 8;
    public static final int STRATE_REF_NO           = 9;
    public static final int REASON_FOR_PAYMENT      = 10;
    public static final int SUBJECT                 = 11;
    public static final int DESCRIPTION             = 12;
    public static final int LOAN_REFERENCE          = 13;
    public static final int LOAN_TENOR              = 14;
    public static final int LOAN_INTEREST_RATE      = 15;
    /**
     * One past the last index, since LOAN_INTEREST_RATE is 15. Only addData uses it;
     * getColumnCount uses the header array instead.
     */
    public static final int NUMBER_OF_COLUMNS       = 16;

    /**
     * The caller's array is stored without a copy, so later changes to it change the headers, and
     * its length sets how many columns a JTable shows.
     */
    protected String    columnNames[];
    /**
     * Raw Vector in which each element is one row. Reads cast to MBOP_BopDetail, so any other
     * element type throws ClassCastException.
     */
    protected Vector dataVector;

    public InteractiveTableModel( String columnNames[] )
    {
        this.columnNames = columnNames;
        dataVector       = new Vector();
    }

    /**
     * An index at or past the header array length throws ArrayIndexOutOfBoundsException.
     */
    public String getColumnName( int columnIndex )
    {
        return columnNames[columnIndex];
    }

    /**
     * Because a JTable never opens an editor here, values change only when code calls setValueAt,
     * addData or the row methods.
     */
    public boolean isCellEditable( int rowIndex, int columnIndex )
    {
		return false;
    }

    /**
     * Every known column reports String, so a JTable uses its default text renderer; any index
     * outside 0 to 15 falls back to Object.
     */
    public Class getColumnClass( int columnIndex )
    {
        switch( columnIndex )
        {
			case COUNT                      : return String.class;
			case BOP_CODE                   : return String.class;
            case BOP_AMOUNT                 : return String.class;
            case LOCATION_COUNTRY           : return String.class;
            case THIRD_PARTY                : return String.class;
            case AD_INT_AUTH_NO_OR_SARB_AUTH_APPL_NO        : return String.class;
            case AD_INT_AUTH_NO_DATE        : return String.class;
            case ADC                        : return String.class;
            case SARB_AUTH_REF_NO           : return String.class;
            case STRATE_REF_NO              : return String.class;
            case REASON_FOR_PAYMENT         : return String.class;
            case SUBJECT                    : return String.class;
            case DESCRIPTION                : return String.class;
            case LOAN_REFERENCE             : return String.class;
            case LOAN_TENOR                 : return String.class;
            case LOAN_INTEREST_RATE         : return String.class;
			default                         : return Object.class;
        }
    }

    /**
     * Returns the stored object itself, so changes made through it alter what the table shows but
     * fire no event.
     */
    public MBOP_BopDetail getRow( int rowIndex )
    {
    	return (MBOP_BopDetail)dataVector.get( rowIndex );
    }

    public Object getValueAt( int rowIndex, int columnIndex )
    {
        // A rowIndex outside the vector throws ArrayIndexOutOfBoundsException before any column is
        // looked at.
        MBOP_BopDetail    rowData = (MBOP_BopDetail)dataVector.get( rowIndex );
		// tp and tpName are used only by the THIRD_PARTY case.
		ThirdPartyEntity  tp      = null;
		String		  	  tpName  = "";

        switch( columnIndex )
        {
            case COUNT            : return rowData.getBopSequenceNumber();
            // BOP_CODE and BOP_AMOUNT are turned into text with toString, so a null category or
            // amount throws NullPointerException; the other columns return the getter's result
            // unchanged.
            case BOP_CODE         : return rowData.getBopCatInfo().getBOPCategory().toString();
            case BOP_AMOUNT       : return rowData.getBopCatInfo().getAmount().toString();
            case LOCATION_COUNTRY : return rowData.getBopCatInfo().getLocationCountryDescription();
            // The name is built from the third party, for example "John" and "Smith" give "John
            // Smith"; with no third party the cell is empty.
            case THIRD_PARTY      :
				tp                    = rowData.getBopCatInfo().getThirdParty();
				tpName                = "";

				if( null != tp )
				{
					// String concatenation turns a null part into the text "null", so name "John"
					// with a null surname shows "John null".
					tpName            = tp.getName() + " " + tp.getSurname();
				}

				return tpName;
            case AD_INT_AUTH_NO_OR_SARB_AUTH_APPL_NO      : return rowData.getBopCatInfo().getAuthorisedDealerInternalAuthNumberOrSarbAuthApplicationNumber();
            case AD_INT_AUTH_NO_DATE      : return rowData.getBopCatInfo().getAuthDealerInternalAuthNumberDateAsString();
            case ADC                      : return rowData.getBopCatInfo().getAuthDealerDescription();
            case SARB_AUTH_REF_NO         : return rowData.getBopCatInfo().getSarbAuthReferenceNumber();
            case STRATE_REF_NO            : return rowData.getBopCatInfo().getStrateReferenceNumber();
            case REASON_FOR_PAYMENT       : return rowData.getBopCatInfo().getCannotCategoriseReasonInfo();
            case SUBJECT                  : return rowData.getBopCatInfo().getSubject();
            case DESCRIPTION              : return rowData.getBopCatInfo().getDescription();
            case LOAN_REFERENCE           : return rowData.getLoanReference();
            case LOAN_TENOR               : return rowData.getLoanTenor();
            case LOAN_INTEREST_RATE       : return rowData.getLoanInterestRate();
            // An unknown column yields a new Object on each call rather than null.
            default                       : return new Object();
        }
    }

    /**
     * The formatter and the third party name built here are never used; several cases only read a
     * value and store nothing.
     */
    public void setValueAt( Object value, int rowIndex, int columnIndex )
    {
		SimpleDateFormat  formatter = new SimpleDateFormat();
		formatter.applyPattern( "yyyyMMdd" );

        // The row is fetched before the switch, so a bad rowIndex throws before any field changes
        // and before the event fires.
        MBOP_BopDetail      rowData = (MBOP_BopDetail)dataVector.get( rowIndex );
		ThirdPartyEntity    tp      = null;
		String		  tpName  = "";

        switch( columnIndex )
        {
            // Reading the sequence number has no effect, so the COUNT column is never written.
            case COUNT            : rowData.getBopSequenceNumber();
                                    break;
            // Every writing case casts value to String, so a value of another type throws
            // ClassCastException.
            case BOP_CODE         : rowData.getBopCatInfo().setBOPCategory( (String) value );
                                    break;
            // The text is parsed with the BigDecimal constructor: "12.50" gives 12.50 with scale
            // 2, and BigDecimal text such as "1E+3" parses back to the same value. Non-numeric
            // text throws NumberFormatException.
            case BOP_AMOUNT       : rowData.getBopCatInfo().setAmount( new BigDecimal( (String) value ) );
                                    break;
            case LOCATION_COUNTRY : rowData.getBopCatInfo().setLocationCountryDescription( (String) value );
                                    break;
            case THIRD_PARTY      : // the third party name is derived from the detail and is not stored
					tp                    = rowData.getBopCatInfo().getThirdParty();
					tpName                = "";

					if( null != tp )
					{
						tpName            = tp.getName() + " " + tp.getSurname();
					}
                                    break;
            // The second argument is true only when the auth number date is not null and not blank
            // after trimming.
            case AD_INT_AUTH_NO_OR_SARB_AUTH_APPL_NO      : rowData.getBopCatInfo().setAuthorisedDealerInternalAuthNumberOrSarbAuthApplicationNumber( (String) value, null!=rowData.getBopCatInfo().getAuthDealerInternalAuthNumberDateAsString() && rowData.getBopCatInfo().getAuthDealerInternalAuthNumberDateAsString().trim().length()>0 );
                                    break;
            // Only reads the date, so writes to this column and to SUBJECT are dropped.
            case AD_INT_AUTH_NO_DATE      : rowData.getBopCatInfo().getAuthDealerInternalAuthNumberDateAsString();
			                       						break;
            // This case and the cases below it are plain setters on the category info, apart from
            // the three loan columns.
            case ADC                      : rowData.getBopCatInfo().setAuthDealerDescription( (String) value );
                                    break;
            case SARB_AUTH_REF_NO         : rowData.getBopCatInfo().setSarbAuthReferenceNumber( (String) value );
                                    break;
            case STRATE_REF_NO            : rowData.getBopCatInfo().setStrateReferenceNumber( (String) value );
                                    break;
            case REASON_FOR_PAYMENT       : rowData.getBopCatInfo().setCannotCategoriseReasonInfo( (String) value );
                                    break;
            case SUBJECT                  : rowData.getBopCatInfo().getSubject();
                                    break;
            case DESCRIPTION              : rowData.getBopCatInfo().setDescription( (String) value );
                                    break;
            // The loan fields live on the detail itself, not on the category info.
            case LOAN_REFERENCE           : rowData.setLoanReference( (String) value );
                                    break;
            case LOAN_TENOR               : rowData.setLoanTenor( (String) value );
                                    break;
            case LOAN_INTEREST_RATE       : rowData.setLoanInterestRate( (String) value );
                                    break;
            // After the message, control still reaches the event below.
            default                       : System.out.println( "invalid index" );
        }

        // Fires even for columns that store nothing and for unknown columns; listeners then
        // repaint the cell from getValueAt.
        fireTableCellUpdated( rowIndex, columnIndex );
    }

    /**
     * The row count is the vector size, so it includes blank rows added by addEmptyRow.
     */
    public int getRowCount()
    {
        return dataVector.size();
    }

    public int getColumnCount()
    {
        // A header array shorter than 16 hides the later columns from the table, although addData
        // still writes all of them.
        return columnNames.length;
    }

    /**
     * Only the last row is checked; an empty table yields false, and any null field throws
     * NullPointerException.
     */
    public boolean hasEmptyRow()
    {
    	// With no rows, there is no last row to test.
    	if( dataVector.size() == 0 )
    		return false;

    	MBOP_BopDetail rowData = (MBOP_BopDetail)dataVector.get( dataVector.size() - 1 );

    	// Only the category, subject and reason are trimmed; for example, a description of " "
    	// makes the row count as not empty.
    	if( rowData.getBopCatInfo().getBOPCategory().toString().trim().equals("") &&
    	    rowData.getBopCatInfo().getSubject().trim().equals("") &&
    	    rowData.getBopCatInfo().getDescription().equals("") &&
    	    rowData.getBopCatInfo().getAmount().toString().equals("") &&
    	    rowData.getBopCatInfo().getLocationCountryDescription().equals("") &&
    	    rowData.getBopCatInfo().getAuthDealerDescription().equals("") &&
    	    rowData.getBopCatInfo().getCannotCategoriseReasonInfo().trim().equals("") &&
    	    rowData.getLoanReference().equals("") )
    
    		return true;

    	// Any filled field among those tested means the row is not empty.
    	return false;
    }

    /**
     * With 3 rows, the new blank detail lands at index 3 and the event names rows 3 to 3;
     * hasEmptyRow can then report whether that last row is still blank.
     */
    public void addEmptyRow()
    {
        dataVector.add( new MBOP_BopDetail() );
        fireTableRowsInserted( dataVector.size() - 1, dataVector.size() - 1 );
    }

    /**
     * The reference is stored as given; a null row is accepted here but makes getValueAt throw
     * later.
     */
    public void addRow( MBOP_BopDetail newRow )
    {
        dataVector.add( newRow );
        fireTableRowsInserted( dataVector.size() - 1, dataVector.size() - 1 );
    }

    /**
     * Writes over existing rows 0 to n-1 column by column; rows must already be in dataVector, and
     * each cell fires its own update event.
     */
    public void addData( ArrayList rowData )
    {
        // Target row index, advanced once per list item, so the i-th item overwrites row i.
        int       rowCount  = 0;
        int       col = 0;
        MBOP_BopDetail   colData  = null;
		// Reused for every row, and reset to "" in case 4 so a row with no third party does not
		// keep the previous row's name.
		ThirdPartyEntity  tp      = null;
		String		  tpName  = "";
		
        Iterator iter = rowData.iterator();
        
        SimpleDateFormat  formatter = new SimpleDateFormat();
    	formatter.applyPattern( "yyyyMMdd" );

        while( iter.hasNext() )
        {
            colData = (MBOP_BopDetail)iter.next();

            // Loops over the fixed NUMBER_OF_COLUMNS rather than columnNames.length, so it writes
            // all 16 columns whatever the header count.
            for( col = 0; col < NUMBER_OF_COLUMNS; col++ )
            {
                switch( col )
                {
                    // Goes through the COUNT case of setValueAt, which stores nothing, so the
                    // sequence number is not copied.
                    case 0  :    setValueAt( colData.getBopSequenceNumber(), rowCount, 0 );
					                       break;
					case 1  :    setValueAt( colData.getBopCatInfo().getBOPCategory().toString(), rowCount, 1 );
					                       break;
					// The amount is sent as text and parsed back into a BigDecimal by setValueAt;
					// a null amount throws NullPointerException here.
					case 2  :    setValueAt( colData.getBopCatInfo().getAmount().toString(), rowCount, 2 );
					                       break;
					case 3  :    setValueAt( colData.getBopCatInfo().getLocationCountryDescription(), rowCount, 3 );
					                       break;
					case 4  :
									// Builds the name the same way getValueAt does, but the
									// THIRD_PARTY case in setValueAt keeps no value, so the target
									// row keeps its own third party.
									tp                    = colData.getBopCatInfo().getThirdParty();
									tpName                = "";
									if( null != tp )
									{
										tpName            = tp.getName() + " " + tp.getSurname();
									}
									setValueAt( tpName, rowCount, 4 );
					                break;
					// The flag that setValueAt passes for this column is worked out from the
					// target row's existing date, because column 6 is never copied from colData.
					case 5  :    setValueAt( colData.getBopCatInfo().getAuthorisedDealerInternalAuthNumberOrSarbAuthApplicationNumber(), rowCount, 5 );
					                       break;
					// Column 6 only reads in setValueAt, so the source row's date is not copied.
					case 6  :    setValueAt( colData.getBopCatInfo().getAuthDealerInternalAuthNumberDateAsString(), rowCount, 6 );
					                       break;
					case 7  :    setValueAt( colData.getBopCatInfo().getAuthDealerDescription(), rowCount, 7 );
					                       break;
					case 8  :    setValueAt( colData.getBopCatInfo().getSarbAuthReferenceNumber(), rowCount, 8 );
					                       break;
					case 9  :    setValueAt( colData.getBopCatInfo().getStrateReferenceNumber(), rowCount, 9 );
					                       break;
					case 10 :    setValueAt( colData.getBopCatInfo().getCannotCategoriseReasonInfo(), rowCount, 10 );
					                       break;
					case 11 :    setValueAt( colData.getBopCatInfo().getSubject(), rowCount, 11 );
					                       break;
					case 12 :    setValueAt( colData.getBopCatInfo().getDescription(), rowCount, 12 );
					                       break;
					case 13 :    setValueAt( colData.getLoanReference(), rowCount, 13 );
					                       break;
					case 14 :    setValueAt( colData.getLoanTenor(), rowCount, 14 );
					                       break;
					case 15 :    setValueAt( colData.getLoanInterestRate(), rowCount, 15 );
					                       break;
                }
            }

            rowCount++;
        }
    }

    public void updateExistingRow( int rowNumber, MBOP_BopDetail newRow )
    {
    	// setElementAt only replaces an existing row: a rowNumber at or past the size throws
    	// ArrayIndexOutOfBoundsException, so it cannot append.
    	dataVector.setElementAt( newRow, rowNumber );
        fireTableRowsUpdated( rowNumber, rowNumber );
    }

    public void removeRow( int rowIndex )
    {
        // Later rows move down one index; removing row 1 of 4 makes old row 2 become row 1, and
        // the event names only the removed index.
        dataVector.remove( rowIndex );
        fireTableRowsDeleted( rowIndex, rowIndex );
    }
}
