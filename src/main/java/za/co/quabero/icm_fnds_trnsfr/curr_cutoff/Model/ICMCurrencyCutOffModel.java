/*
 * Fetches currency cut-off times over the ICM connection and turns them into a four-column table
 * model. The constructor sends the request once and keeps the reply in result. It sets
 * errorOccured if the reply reports an error or the call throws. getCurrCutOff then reads that
 * reply field by field into rows and pairs them with fixed column headings.
 */
package za.co.quabero.icm_fnds_trnsfr.curr_cutoff.Model;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.table.TableModel;

import za.co.quabero.SBComponents.ColumnInfo;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.client.connection.ClientConnectionFactory;
import za.co.quabero.icm_model.models.Model;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBException;

public class ICMCurrencyCutOffModel extends Model implements ICMCurrCutOffModeller {
	
	/**
	 * Holds the model built by the most recent getCurrCutOff call; each call replaces it with a
	 * new one.
	 */
	TableModel tableModel;
	SBData result;
	/**
	 * Set true when the request throws or the reply reports an error, and read through hasError.
	 */
	boolean errorOccured;
	
	public void init() {}

	/** Creates a new instance of ICMCurrencyCutOffModel */
    public ICMCurrencyCutOffModel() {
    	
		// The request carries the message id plus the current user and operator id taken from
		// SBUser.
		SBParams sbParams = new SBParams();    	
	    sbParams.setMessageId("O ICM GET CURRENCY CUTOFF TIME");
		sbParams.addParam("USER-C", SBUser.getUser());
		sbParams.addParam("OPERATOR-ID", SBUser.getOperID());
    	
		// If the connection throws, result stays null and errorOccured is set, so hasError
		// reports the failure.
		try {
            result = (SBData) ClientConnectionFactory.getInstance().getConnection("ICM").getData(sbParams);
            errorOccured = false;
            // A reply can arrive and still carry an error; it is shown to the user, the flag is
            // set, and getCurrCutOff then builds no rows.
            if(result.hasError()) {
                errorOccured = true;
                SBException.showError(result.getError());
            }            
        } catch(Exception e) {
            errorOccured = true;
            e.printStackTrace();
            SBException.showError("Unable to retrieve Currency Cut-Off Times data");
        }
		
    }
    
    public boolean hasError()
    {
        return errorOccured;
    }

    public TableModel getCurrCutOff() {
    	Vector gridData = new Vector();
	    ColumnInfo col[];
	    
	    int N = 0;        
        try {
        	// Reads records until the data runs out and an IndexOutOfBoundsException ends the loop;
        	// with no result, after a failed fetch, the grid stays empty.
        	while (result != null && !result.hasError()) {
        		// Each record uses five fields: the first is skipped, the next three fill the
        		// first three columns in heading order, and the fifth decides the last column.
        		Vector record = new Vector();
			    result.nextField();
			    record.addElement(result.nextField()); 
			    record.addElement(result.nextField()); 
			    record.addElement(result.nextField()); 
			    // Only the exact value N gives the today label; any other value, such as Y, gives
			    // the tomorrow label.
			    if (result.nextField().equals("N")) {
			    	record.addElement("Today");
			    } else record.addElement("Tommorrow");
			    
                gridData.addElement(record);
            }
        } catch (IndexOutOfBoundsException eof) {System.out.println("End of file");}
        
       
        
        // build column headings
        Vector colHeadings = getColumnHeadings();
            
        Enumeration iter = colHeadings.elements();
        // One ColumnInfo per heading, in heading order, so the four headings line up with the four
        // values added to each record.
        col = new ColumnInfo[colHeadings.size()];
        int i = 0;
        while(iter.hasMoreElements())
        {
            col[i] = new ColumnInfo((String)iter.nextElement(), 20, String.class, true, 4);
            ++i;
        }
       
        // The rows and column infos go into a JGridTableModelColumn, which the view later casts
        // the returned model back to.
        tableModel = new JGridTableModelColumn(gridData, col);
    	
        return tableModel;
    }

    // Set the column headings
    private Vector getColumnHeadings(){
        Vector colHeadings = new Vector();
        colHeadings.addElement("Currency Code");
        colHeadings.addElement("Currency Description");
        colHeadings.addElement("Release by this time today");
        colHeadings.addElement("For value today/tom/spot");
        return colHeadings;
    }
    
}
