package za.co.quabero.icm_fnds_trnsfr.bic_enquiry.Model;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.table.TableModel;

import za.co.quabero.SBComponents.ColumnInfo;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.icm_fnds_trnsfr.bic_enquiry.View.ICMBICViewer;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBUtils;

/**
 * Fetches BIC rows from the server and turns them into a table model with five text columns.
 */
public class ICMBICModel implements ICMBICViewer
{
    TableModel  tableModel;
    SBData      result;
    boolean     errorOccured;

    public ICMBICModel()
    {
    }

    public void init()
    {
    }

    public TableModel getData(String swiftNo, String instName, String cityName)
           throws Exception
    {
        SBParams sbparms = new SBParams();

        sbparms.setMessageId("O ICM GET BIC INFO");
        sbparms.addParam("USER-C",       SBUser.getUser());
        sbparms.addParam("OPERATOR-ID",  SBUser.getOperID());
        // Each value is formatted to the width the message expects: 11 characters for the BIC, 30
        // for the name and 35 for the city.
        sbparms.addParam("bic_addr",   SBUtils.formatString(swiftNo,   0, 11));
        sbparms.addParam("inst_name",  SBUtils.formatString(instName,  0, 30));
        sbparms.addParam("city_name",  SBUtils.formatString(cityName,  0, 35));

        result = IcmSession.getSBOrbClient().getData(sbparms);

        // Did something go wrong?  If so, raise an Exception
        if (result.hasError())
            throw new Exception(result.getError());

        /* We will fill up the table model with five fields per row, in the
             * order of the column headings:
             * - swift number
             * - institution name
             * - city name
             * - branch info
             * - authorization indicator
            */

        Vector vTemp = new Vector();
        int vector_count = 0;

        // Rows are read until the returned data runs out
        try
        {
            // The loop does not end on the condition itself. It ends when nextField runs past the
            // data and throws IndexOutOfBoundsException, which is caught below as the normal end
            // of the data.
            while (! result.hasError())
            {
                Vector vect = new Vector();
                vect.addElement(result.nextField());   /* Cannot enforce order here, there should be a method */
                vect.addElement(result.nextField());   /* in SBData to get the number of paramaters message   */
                vect.addElement(result.nextField());   /* has to enforce the order                            */
                vect.addElement(result.nextField());
                vect.addElement(result.nextField());
                // A row is added only after all five reads succeed, so a partial last row is
                // dropped.
                vTemp.addElement(vect);
            }
        }
        catch (IndexOutOfBoundsException ioobe)
        {
        }

        Vector columnHeadings = getColumnHeadings();
        Enumeration column = (Enumeration)columnHeadings.elements();

        // Each column is a String column 40 wide, and the heading order must match the field order
        // above.
        ColumnInfo[] colInfo = new ColumnInfo[columnHeadings.size()];

        int i = 0;
        while (column.hasMoreElements())
        {
            colInfo[i] = new ColumnInfo((String)column.nextElement(),
                                        40, String.class, true, 4);
            i++;
        }
        tableModel = new JGridTableModelColumn(vTemp, colInfo);
        return tableModel;
    }

    private Vector getColumnHeadings()
    {
        Vector vect = new Vector();

        vect.addElement("Swift Number");
        vect.addElement("Institution Name");
        vect.addElement("City Name");
        vect.addElement("Branch Info");
        vect.addElement("Authorization Ind");

        return vect;
    }
}
