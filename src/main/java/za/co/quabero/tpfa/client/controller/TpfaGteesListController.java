/*
 * Acts as the go-between for the guarantee list screens, the guarantee, account and system models,
 * and the parent entry tab. Guarantee list calls go to TpfaGteesModel, and numeric columns are
 * then converted in place to BigDecimal or BigInteger. Agent lists come from a TpfaAccountModel
 * that is only created on first use. Draft, maintain, request and cancel actions cast the parent
 * panel to TpfaGteesEntryTab, so that panel must be one. Rows can also be grouped per agent with
 * summed totals, and summary views are printed.
 */
package za.co.quabero.tpfa.client.controller;

import java.awt.print.PrinterException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyColumn;
import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.tpfa.client.common.TpfaConstants;
import za.co.quabero.tpfa.client.common.TpfaHelp;
import za.co.quabero.tpfa.client.models.TpfaAccountModel;
import za.co.quabero.tpfa.client.models.TpfaGteesModel;
import za.co.quabero.tpfa.client.models.TpfaSystemModel;
import za.co.quabero.tpfa.client.print.TpfaGteesInternalPane;
import za.co.quabero.tpfa.client.print.TpfaGteesSummaryPane;
import za.co.quabero.tpfa.client.print.TpfaPanelPrint;
import za.co.quabero.tpfa.client.print.TpfaPanelPrintablePane;
import za.co.quabero.tpfa.client.valueobject.GetTpfaInternalAgentVO;
import za.co.quabero.tpfa.client.views.TpfaGteesEntryTab;
import za.co.quabero.tpfa.client.views.TpfaGteesInternalSummaryView;
import za.co.quabero.tpfa.client.views.TpfaGteesListView;
import za.co.quabero.tpfa.client.views.TpfaGteesSummaryReportView;

public class TpfaGteesListController
{
    private static final int AGENT_SELECTED_INDEX = 0;
    private static final int AGENT_LIMIT_INDEX = 1;
    private static final int AGENT_EXPOSURE_INDEX = 2;
    
    private TpfaGteesModel gteesModel;
    private TpfaSystemModel systemModel;
    private TpfaAccountModel accountModel;
    private SBPanel pnlParent = null;
    
    private Log log = LogFactory.getInstance().getLogger(TpfaGteesListController.class.getName());
    
    /**
     * Builds the guarantee and system models at once; the account model waits until getAllAgents
     * first needs it.
     */
    public TpfaGteesListController(SBPanel pnlParent)
    {
        this.pnlParent = pnlParent;
        
        gteesModel = new TpfaGteesModel();
        systemModel = new TpfaSystemModel();
    }
    
    /**
     * Replaces the guarantee model used by every later fetch; anything other than a TpfaGteesModel
     * fails the cast with a ClassCastException.
     */
    public void setModel(Object model)
    {
        gteesModel = (TpfaGteesModel)model;
    }

    public void cancel()
    {
        ((TpfaGteesEntryTab)pnlParent).cancel();
    }
    
    public void showHelp(String topic)
    {
        TpfaHelp.getHelp(topic);
    }

    /**
     * The model gets the column count from types.length. Cells are converted only when the status
     * slot holds the empty string and a row vector came back, so error replies are returned as
     * they are.
     */
    public Object[] getGuarantees(HashMap params, Class[] types)
    {
        Object[] guarantees = gteesModel.getGuarantees(params, types.length);
        
        if (guarantees[0] == "" && guarantees[1] != null)
        {
            setDataTypes((Vector)guarantees[1], types);
        }
        
        return guarantees;
    }
    
    public Object[] getGuarantee(String gteeNo, String operId)
    {
        return gteesModel.getGuarantee(gteeNo, operId);
    }
    
    public Object[] getGuaranteeDynamicPrint(String gteeNo, String operId)
    {
        return gteesModel.getGuaranteeDynamicPrint(gteeNo, operId);
    }
    
    /**
     * Uses the same status check and column conversion as getGuarantees, but on the internal
     * guarantee list.
     */
    public Object[] getInternalGuarantees(HashMap params, Class[] types)
    {
        Object[] internalGuarantees = gteesModel.getInternalGuarantees(params, types.length);
        
        if (internalGuarantees[0] == "" && internalGuarantees[1] != null)
        {
            setDataTypes((Vector)internalGuarantees[1], types);
        }
        
        return internalGuarantees;
    }

    /**
     * Each of the first types.length cells in every row is rewritten in place from its toString
     * form. For example, "1500.00" in a BigDecimal column becomes BigDecimal 1500.00, and other
     * column types are left alone. A non-numeric cell throws NumberFormatException, and a row
     * shorter than types gives an index error.
     */
    private void setDataTypes(Vector rows, Class[] types)
    {
        for (int r = 0; r < rows.size(); r++)
        {
            Vector row = (Vector) rows.get(r);
            
            for (int c = 0; c < types.length; c++)
            {
                if (types[c] == BigDecimal.class)
                    row.set(c, new BigDecimal(row.get(c).toString()));
                else if (types[c] == BigInteger.class)
                    row.set(c, new BigInteger(row.get(c).toString()));
            }
        }
    }   
    
    /**
     * On success, a new LinkedHashMap keeps insertion order, so "All" comes first, ahead of the
     * agents in their original order. A reply whose first slot is "Err" is passed back untouched.
     */
    public Object[] getAllAgents()
    {
        if (accountModel == null)
            accountModel = new TpfaAccountModel();
        
        Object[] allAgents = accountModel.getAllAgents(SBUser.getUser(), SBUser.getOperID());
        
        if (!allAgents[0].equals("Err"))
        {
            LinkedHashMap agentMap = (LinkedHashMap)allAgents[1];
            LinkedHashMap agentMapWithAll = new LinkedHashMap();
            
            agentMapWithAll.put("All", "All");
            agentMapWithAll.putAll(agentMap);
            
            allAgents[1] = agentMapWithAll; 
        }
        
        return allAgents;
    }
    
    public Date getSystemDate()
        throws ParseException, MainframeConnectionException
    {
        return systemModel.getSystemDate();
    }    
    
    public Date getSystemDateTimeStamp()
        throws ParseException, MainframeConnectionException
    {
        return systemModel.getSystemDateTimeStamp();
    }   
    
    public void createDraft(String draftType)
    {
        // Drafts take no panel argument, so showPanel gets an empty string after the draft screen
        // is set up.
        String panelArg = "";
        ((TpfaGteesEntryTab)pnlParent).initialiseDraftScreen(draftType);
        ((TpfaGteesEntryTab)pnlParent).showPanel(TpfaConstants.DRAFT_GTEE, panelArg);          
    }
    
    /**
     * The screen must be initialised before showPanel shows it; the mode is also passed as the
     * panel argument.
     */
    public void maintainDraft(String gteeNo, String draftId, String mode)
    {
        ((TpfaGteesEntryTab)pnlParent).initialiseMaintainScreen(gteeNo, draftId, mode);
        ((TpfaGteesEntryTab)pnlParent).showPanel(TpfaConstants.MAINTAIN, mode);          
    }

    /**
     * The request screen is filled with the agent figures before it is shown under "Issue
     * Guarantee", with the reference as its argument.
     */
    public void requestGtee(String agent, String limit, String exposure, String currency, String reference)
    {
        ((TpfaGteesEntryTab)pnlParent).initialiseRequestScreen(agent, limit, exposure, currency, reference);
        ((TpfaGteesEntryTab)pnlParent).showPanel("Issue Guarantee", reference);
    }

    /**
     * Groups rows by agent rather than sorting them. Columns 0, 1 and 2 are taken as agent, limit
     * and exposure, and agents stay in order of first appearance. For example, rows A/100/50,
     * B/200/0 and A/300/25 give A with limit 400 and exposure 75, then B with 200 and 0.
     */
    public List sortGridDataByAgent(Vector rows, SBEasyColumn[] columns)
    {
        ArrayList agents = new ArrayList();
        
        for (Vector row : (Vector<Vector>) rows)
        {
            String agent = row.get(0).toString();
                    
            // The flag stops the linear search at the first matching agent; if it stays 0, a new
            // value object is made and appended later.
            int found = 0;
            
            GetTpfaInternalAgentVO agentVo = null;
            
            for (int k = 0; k < agents.size() && found == 0; k++)
            {
                agentVo = (GetTpfaInternalAgentVO)agents.get(k);
                
                if (agent.equals(agentVo.getAgent()))
                    found = 1;
            }
            
            if (found == 0)
            {
                agentVo = new GetTpfaInternalAgentVO();
                agentVo.setAgent(row.get(0).toString());
            }
                        
            // These defaults are stored when a cell is neither a BigDecimal nor a String, so in
            // that case the agent's total becomes 0.00.
            BigDecimal limit = new BigDecimal("0.00"); 
            BigDecimal exposure = new BigDecimal("0.00"); 
                        
            Object limitValue = row.get(1);
            
            if (limitValue instanceof BigDecimal)
            {
                limit = agentVo.getLimit().add((BigDecimal)limitValue);
            }
            else if (limitValue instanceof String)
            {
                limit = agentVo.getLimit().add(new BigDecimal(limitValue + ""));
            }
                       
            Object exposureValue = row.get(2);
            
            if (exposureValue instanceof BigDecimal)
            {
                exposure = agentVo.getExposure().add((BigDecimal)exposureValue);
            }
            else if (exposureValue instanceof String)
            {
                exposure = agentVo.getExposure().add(new BigDecimal(exposureValue + ""));
            }
                        
            agentVo.setLimit(limit);
            agentVo.setExposure(exposure);
            
            // Limit and exposure are read before this step, while the cells are still at their
            // original positions. The removal changes the caller's row vector.
            int removed = 0;
            
            // Remove the values of non-printable columns from the row
            for (int col = 0; col < columns.length; col++)
            {
                // Subtracting the count already removed makes up for the left shift. With
                // printable flags T,F,F,T on row a,b,c,d, index 1 is removed twice, which leaves
                // a,d.
                if (!columns[col].isColumnPrintable())
                {
                    row.remove(col-removed); 
                    removed++;
                }
            }   
            
            agentVo.addGuarantee(row);

            // An agent found earlier is already in the list and was updated in place, so only new
            // ones are added.
            if (found == 0)
                agents.add(agentVo);
        }                     
        
        for (int index = 0; index < agents.size(); index++)
        {
            GetTpfaInternalAgentVO agentVo = (GetTpfaInternalAgentVO)agents.get(index);

        }    
                
        return agents;
    }

    /**
     * The print pane is chosen from the concrete view type, an internal summary or a summary
     * report, and then handed to TpfaPanelPrint.
     */
    public void print(TpfaGteesListView view)
        throws PrinterException
    {
        TpfaPanelPrintablePane pane = null;
        
        if (view instanceof TpfaGteesInternalSummaryView)
        {
            TpfaGteesInternalSummaryView view1 = (TpfaGteesInternalSummaryView)view;
            pane = new TpfaGteesInternalPane(view1, view1.getTitle(), 0);
        }
        else if (view instanceof TpfaGteesSummaryReportView)
        {
            TpfaGteesSummaryReportView view1 = (TpfaGteesSummaryReportView)view;
            pane = new TpfaGteesSummaryPane(view1, view1.getTitle(), 0);
        }
                    
        new TpfaPanelPrint(pane, 0);
    }    
}
