package za.co.quabero.util;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.TableDataSet;
import com.borland.dx.dataset.Variant;
import com.borland.jbcl.control.GridControl;

import java.text.DecimalFormat;

import za.co.quabero.constants.SBConstants;

/**
 * Create a new GridControl in which the last columns of each row are wrapped onto a second row.
 * 
 */
public class WrapGrid
implements SBConstants
{

  GridControl newGC = new GridControl();
  TableDataSet tdsNEW = new TableDataSet();
  int iState;
  int iToWrap;
  GridControl gC;
  
  /** Default is false. */
  private boolean convertToStrings = false;
  
  
  /**
   * 
   * @param gcToWrap
   * @param iC
   * @param iStat
   */
  public WrapGrid(GridControl gcToWrap, int iC, int iStat)
  {
    try 
    {
      this.gC = gcToWrap;
      iToWrap = iC;
      iState = iStat;
      jbInit();
    }catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * 
   * @param gcToWrap
   * @param iC
   * @param iStat
   * @param convertToStrings
   */
  public WrapGrid(GridControl gcToWrap, int iC, int iStat, boolean convertToStrings)
  {
    try 
    {
      this.gC = gcToWrap;
      iToWrap = iC;
      iState = iStat;
      this.convertToStrings = convertToStrings;
      jbInit(); 
    }catch(Exception e)
    {
      e.printStackTrace();
    }
  }


  public void jbInit() throws Exception
  {
    DataSet ds = gC.getDataSet();
    int rowCount = gC.getRowCount();
    int columnCount = ds.getColumnCount();
    // The first columnCount - iToWrap columns stay on the first row; the last iToWrap move to a
    // second row.
    int iWrapInsertIndex = columnCount - iToWrap;
    Column column[] = ds.getColumns();
    String[] captions = new String[columnCount];
    String[] newcaptions = new String[columnCount];
	// The new data set has only iWrapInsertIndex columns, so the wrapped values are placed within
	// those columns.
	Column[] newcolumn = new Column[iWrapInsertIndex];
    for (int i = 0; i < column.length; ++i)
    {
    	column[i].setVisible(1);
    	captions[i] = new String(column[i].getCaption());
    }
    
    for (int i = 0; i < iWrapInsertIndex; ++i)
    {
    	newcaptions[i] = new String(captions[i]);
    	newcolumn[i] = (Column)column[i].clone();
    	
		// If we need to convert the column to String type...
		if (convertToStrings) {
			int datatype = newcolumn[i].getDataType();
			boolean convert = false;

			switch (datatype) {
			case 0:
			case 1:
			case 16:
				break;

			case 3:
				convert = true;
				break;

			case 4:
				convert = true;
				break;

			case 5:
				convert = true;
				break;

			case 6:
				convert = true;
				break;

			case 7:
				convert = true;
				break;

			case 10:
				convert = true;
				break;

			default:
				// Any data type not listed aborts the whole build; jbInit's caller only prints the
				// trace.
				throw new DataSetException(16, "Column " + i);
			}

			// If we need to convert the column to String type...
			if (convert == true) {
				// ...change type to String
				newcolumn[i].setDataType(16);
				// ...align right
				newcolumn[i].setAlignment(3);
			}
		}
    }
 
    newGC.setColumnCaptions(newcaptions);
    newGC.setDataSet(tdsNEW);
    tdsNEW.setColumns(newcolumn);
    tdsNEW.open();
    tdsNEW.enableDataSetEvents(false);
    try
    {
      int i,j;
      for( i=0; i<rowCount; ++i )
      {
        DataRow dr = new DataRow(ds);
        ds.getDataRow(i, dr);
        DataRow dr1 = new DataRow(tdsNEW);
        
		int datatype;
		boolean convert;
		String strval;

        if(convertToStrings)
        {
			// convert is reset per row, not per column, so once set it stays true for later
			// columns of that row.
			convert = false;
	        // Copy data to new row and...
	        for (j = 0; j < iWrapInsertIndex; ++j) {
				datatype = dr.getColumn(j).getDataType();
				strval = "";

				switch (datatype) {
				case 0:
					break;

				case 1:
					break;

				// If we need to convert the value to String type...
				case 3:
					// Cases 3, 6 and 7 convert to text but never set convert, so the display mask
					// is not applied to them.
					strval = Integer.toString(dr.getShort(j));
					break;

				// If we need to convert the value to String type...
				case 4:
					strval = Integer.toString(dr.getInt(j));
					convert = true;
					break;

				// If we need to convert the value to String type...
				case 5:
					strval = Long.toString(dr.getLong(j));
					convert = true;
					break;

				// If we need to convert the value to String type...
				case 6:
					strval = Float.toString(dr.getFloat(j));
					break;

				// If we need to convert the value to String type...
				case 7:
					strval = Double.toString(dr.getDouble(j));
					break;

				// If we need to convert the value to String type...
				case 10:
					strval = dr.getBigDecimal(j).toString();
					convert = true;
					break;

				case 16:
					strval = dr.getString(j);
					break;

				default:
					throw new DataSetException(16, "Column " + j);
				}

				// If we needed to do a conversion...
				if (convert == true) {

					// ...format the new column's data according to the original column's mask...
					String mask = dr.getColumn(j).getDisplayMask();
					try {
						// A null mask throws NullPointerException, which is caught to leave the
						// value unformatted.
						if (!mask.trim().equals(""))
							strval = new DecimalFormat(mask).format(new Double(strval));
					} catch (NullPointerException nullExcep) {
						// Let it pass!
					}
				}

				dr1.setString(j, strval);
			}
        }
        else
        {
        	dr.copyTo(dr1);
        }
      
        tdsNEW.addRow(dr1);     
        DataRow dr2 = new DataRow(tdsNEW);
           
        //Insert varaints
        for (j = 0; j< iWrapInsertIndex - iToWrap; ++j)
        {
          if (iState == 1)
            dr2.setString(j, "");
          else
          {
            Variant v = new Variant();
            dr.getVariant(j,v);
            dr2.setVariant(j, v);
          }
        }
        //Address rest of DataSet
        for (j = iWrapInsertIndex, iWrapInsertIndex -= iToWrap;
          j<columnCount;
          ++j, ++iWrapInsertIndex)
        {
          Variant v = new Variant();
          dr.getVariant(j,v);
          dr2.setVariant(iWrapInsertIndex, v);
        }
        tdsNEW.addRow(dr2);
      }
    }catch(DataSetException dse)
    {
      SBException.showError(dse);
    }
    // Events stay off during the bulk load and are turned back on even after a DataSetException.
    tdsNEW.enableDataSetEvents(true);
  }

  /**
   * 
   * @return the new GridControl
   */
  public GridControl getNewGrid()
  {
    return newGC;
  }
}
