/*
 * Passes the accounts tab's requests to a TpfaAccountModel, mostly as one-line delegations, and
 * sends cancel back to the tab and help lookups to a TpfaHelp. The model must be supplied through
 * the two-argument constructor or setModel before any delegating method is called, because the
 * one-argument constructor leaves it null. getTableData is the only method that reshapes data: it
 * turns a flat model result into TableTo rows. The agent methods take the current user and
 * operator from SBUser.
 */
package za.co.quabero.tpfa.client.controller;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.tpfa.client.common.MissingClientCategoryException;
import za.co.quabero.tpfa.client.common.NoDataException;
import za.co.quabero.tpfa.client.common.TpfaHelp;
import za.co.quabero.tpfa.client.models.TpfaAccountModel;
import za.co.quabero.tpfa.client.models.TpfaAccountTO;
import za.co.quabero.tpfa.client.util.TableTo;
import za.co.quabero.tpfa.client.views.TpfaAccountsTab;

public class TpfaAccountController {
    private TpfaAccountModel  model         = null;
    private TpfaAccountsTab   parentPanel  = null;
    public TpfaHelp         tpfaHelp      = new TpfaHelp();


    /**
     * 
     * Constructor
     * 
     * @param tab
     */
    public TpfaAccountController(TpfaAccountsTab tab) {
        super();
        this.parentPanel = tab;
    }


    /**
     * 
     * Constructor
     * 
     * @param tab
     * @param model
     */
    public TpfaAccountController(TpfaAccountsTab tab, Object model) {
        super();
        // The cast fails with ClassCastException for anything that is not a TpfaAccountModel; null
        // passes and leaves the model unset.
        this.model = (TpfaAccountModel)model;
        this.parentPanel = tab;
    }


    public void setModel(Object model) {
        this.model = (TpfaAccountModel)model;
    }


    public String getSystemDate() {
        return model.getSystemDate();
    }


    public void changeAccount(String operation, String accountNumber) throws NoDataException, MissingClientCategoryException, Exception {
        model.changeAccount(operation, accountNumber);
    }


    public void changeGridData(int operation, TpfaAccountTO accountNumber) {
        model.changeGridData(operation, accountNumber);
    }


    public Object[] getUnallocatedAccounts(String olaccNo) {
        return model.getUnallocatedAccounts(olaccNo);

    }


    public void save(TpfaAccountTO vo, boolean bModify, String message1) throws Exception {
        model.modifyAccount(vo, bModify, message1);
    }


    public Object[] open(TpfaAccountTO vo) {
        return model.allocateAccount(vo);
    }


    public Object[] getAllAgents() {
        return model.getAllAgents(SBUser.getUser(), SBUser.getOperID());
    }


    public Object[] getAgentAccounts(String agent) {
        // A null agent falls back to the logged-in user's name.
        String agentName = (agent == null) ? SBUser.getUser() : agent;
        return model.getAgentAccounts(agentName);
    }


    /**
     * Get table data for the given table code.
     * 
     * @param tableCode
     *                code of table to get data from.
     * @return List of TableTo objects.
     */
    public List<TableTo> getTableData(String tableCode) {
        List<TableTo> values = new ArrayList<TableTo>(); // Return var.
        // Index 0 is always a blank entry, even if the lookup below fails.
        values.add(new TableTo("", ""));
        try {
            // Building of results.
            Enumeration resultsSet = model.requestTableData(tableCode).elements();
            while (resultsSet.hasMoreElements())
                values.add(new TableTo(((String) resultsSet.nextElement()).trim(), ((String) resultsSet.nextElement())
                        .trim(), ((String) resultsSet.nextElement()).trim().equalsIgnoreCase("Y")));
        }
        catch (Exception e) {
            // A failure only prints its message, so the caller still gets a list holding at least
            // the blank entry.
            System.out.println(e.getMessage());
        }
        return values;
    }
    
    
    public void cancel() {
        parentPanel.previous();
    }
    
    
    public void showHelp(String screenKey) {
        tpfaHelp.getHelp(screenKey);
    }
}
