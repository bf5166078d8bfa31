/*
 * Gives the results view its data: for the three search criteria it returns a TableModel for the
 * grid, or throws.
 */
package za.co.quabero.icm_fnds_trnsfr.bic_enquiry.View;

import javax.swing.table.TableModel;

public interface ICMBICViewer
{
//----------------------------------------------------------------------
//  input functions
//----------------------------------------------------------------------
     public TableModel getData(String swiftNo,  String instName,  String cityName)
     throws Exception;

}
