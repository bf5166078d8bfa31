/*
 * Builds and sends middle-tier requests that maintain BEFT and NAED user-code limits and release
 * limits, and turns responses into table rows and change-request status. Each do-method creates an
 * SBParams with its own message id, adds the operator fields, adds its own fields and sends
 * through callMiddleTier. If the call throws, the error is shown and the method returns null. The
 * two get...SBParams methods only build a request and leave sending to the caller. A subsystem
 * string of "SUBNAED" selects NAED handling and any other value is treated as BEFT.
 */
package za.co.melnovan.main.selfserv.acctlim;

import java.io.IOException;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableColumn;

import za.co.melnovan.main.selfserv.acctlim.data.ChangeRequest;
import za.co.melnovan.main.selfserv.acctlim.data.SubsystemType;
import za.co.quabero.SBComponents.SBFormattedTextField;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBHTTPClient;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

public class BeftMaintBackend
{
    /**
     * Prefixes for the numbered per-row parameters that doMaintainReleaseLimit sends, so the first
     * row goes out as REL-LEVEL1, MANDATORY-1 and REL-LIMIT1.
     */
    private static String releaseLevelTag = "REL-LEVEL";
    private static String mandatoryTag = "MANDATORY-";
    private static String releaseLimitTag = "REL-LIMIT";
    
    /**
     * Asks the middle tier to release the change request with this number. Returns the raw
     * response, or null after showing the error if the call threw, so callers must check for null
     * before reading it.
     */
    protected static SBData doReleaseRequest(ChangeRequest rsString)
    {
        SBParams sbparams = new SBParams();
        SBData sbData = null;
        
        sbparams.setMessageId("N SELFSERV BEFT RELEASE SUBSYSTEM");
        addCommonParams(sbparams);
        
        sbparams.addParam("REQ-NR", SBUtils.RPAD(rsString.getNumber(), 11, ' '));
        
        try
        {
            sbData = callMiddleTier(sbparams);
        }
        catch (Exception e)
        {
            SBException.showError(e);
        }
        
        return sbData;
    }
    
    /**
     * Same shape as doReleaseRequest but with the verify message id; only the request number and
     * the common operator fields are sent.
     */
    protected static SBData doVerifyRequest(ChangeRequest rsString)
    {
        SBParams sbparams = new SBParams();
        SBData sbData = null;
        
        sbparams.setMessageId("N SELFSERV BEFT VERIFY SUBSYSTEM");
        addCommonParams(sbparams);
        
        sbparams.addParam("REQ-NR", SBUtils.RPAD(rsString.getNumber(), 11, ' '));
        
        try
        {
            sbData = callMiddleTier(sbparams);
        }
        catch (Exception e)
        {
            SBException.showError(e);
        }
        
        return sbData;
    }
    
    /**
     * Sends changed debit and credit limits for one user code under the given change request. The
     * four debit fields and rsSubSystem must be non-null. For SUBNAED the credit fields are never
     * read and may be null, because the ternaries below skip them.
     */
    protected static SBData doMaintainBeftUserCodeDetails(String rsBeftCode, String rsSubSystem, ChangeRequest rsString, SBFormattedTextField debitMonthlyLimit,
            SBFormattedTextField debitDailyLimit, SBFormattedTextField debitItemLimit, SBFormattedTextField debitEffectiveDate, 
            SBFormattedTextField creditMonthlyLimit, SBFormattedTextField creditDailyLimit, SBFormattedTextField creditItemLimit,
            SBFormattedTextField creditEffectiveDate)
    {
        SBParams sbparams = new SBParams();
        SBData sbData = null;
        
        // Decimal points are removed before the width-15 formatting, so 1500.00 is sent as 150000.
        String sDebitMonthLimit = debitMonthlyLimit.getText().replaceAll("[.]", "");
        String sDebitDailyLimit = debitDailyLimit.getText().replaceAll("[.]", "");
        String sDebitItemLimit = debitItemLimit.getText().replaceAll("[.]", "");
        String sDebitEffectiveDate = SBUtils.formatString(debitEffectiveDate.getText(), 1, 8);

        // NAED carries no credit limits: its credit amounts go as 0 and its credit date as eight
        // zeros, whatever the credit fields hold.
        boolean isNaed = rsSubSystem.equals("SUBNAED");

        String sCreditMonthLimit = isNaed ? "0" : creditMonthlyLimit.getText().replaceAll("[.]", "");
        String sCreditDailyLimit = isNaed ? "0" : creditDailyLimit.getText().replaceAll("[.]", "");
        String sCreditItemLimit = isNaed ? "0" : creditItemLimit.getText().replaceAll("[.]", "");
        String sCreditEffectiveDate = isNaed ? "00000000" : SBUtils.formatString(creditEffectiveDate.getText(), 1, 8);
        
        sbparams.setMessageId("N SELFSERV MAINTAIN BEFT USER CODE DETAILS");
        addCommonParams(sbparams);
        
        sbparams.addParam("REQ-NR", SBUtils.RPAD(rsString.getNumber(), 11, ' '));
        sbparams.addParam("ACTION", "MOD");
        // LPAD to width four with '0' fill, the same form getUserCodeDetailsSBParams uses for the
        // code.
        sbparams.addParam("BEFT-CODE", SBUtils.LPAD(rsBeftCode, 4, '0'));
        sbparams.addParam("DEB-MONTH-LIMIT", SBUtils.formatString(sDebitMonthLimit, 1, 15));
        sbparams.addParam("DEB-DAILY-LIMIT", SBUtils.formatString(sDebitDailyLimit, 1, 15));
        sbparams.addParam("DEB-ITEM-LIMIT", SBUtils.formatString(sDebitItemLimit, 1, 15));
        sbparams.addParam("DEB-EFFECTIVE-DATE", sDebitEffectiveDate);
        sbparams.addParam("CRE-MONTH-LIMIT", SBUtils.formatString(sCreditMonthLimit, 1, 15));
        sbparams.addParam("CRE-DAILY-LIMIT", SBUtils.formatString(sCreditDailyLimit, 1, 15));
        sbparams.addParam("CRE-ITEM-LIMIT", SBUtils.formatString(sCreditItemLimit, 1, 15));
        sbparams.addParam("CRE-EFFECTIVE-DATE", sCreditEffectiveDate);
        
        try
        {
            sbData = callMiddleTier(sbparams);
        }
        catch (Exception e)
        {
            SBException.showError(e);
        }
        
        return sbData;
    }
    
    /**
     * Reports that a request was printed. The request type goes through formatString(0, 10), as in
     * doCancelRequest.
     */
    protected static SBData doAuditLimitUpdateAfterPrintRequest(String rsRequestType, ChangeRequest rsString)
    {
        SBParams sbparams = new SBParams();
        SBData sbData = null;
        
        sbparams.setMessageId("N SELFSERV AUDIT LIMIT UPDATE STATUS AFTER PRINT");
        addCommonParams(sbparams);
        
        sbparams.addParam("REQ-NR", SBUtils.RPAD(rsString.getNumber(), 11, ' '));
        sbparams.addParam("REQ-TYPE", SBUtils.formatString(rsRequestType, 0, 10));
        
        try
        {
            sbData = callMiddleTier(sbparams);
        }
        catch (Exception e)
        {
            SBException.showError(e);
        }
        
        return sbData;
    }
    
    /**
     * Sends the whole release-limit table for a subsystem. Each model row is read as [level,
     * mandatory flag, limit], the order getLimitDataFields produces, and becomes three parameters
     * numbered from 1. A non-integer level or a non-String cell throws inside the try, so the
     * error is shown and nothing is sent. An empty model sends only the header fields.
     */
    protected static SBData doMaintainReleaseLimit(String rsSubSystem, ReleaseLimitsTableModel releaseLimitsModel, ChangeRequest rsString)
    {
        SBParams sbparams = new SBParams();
        SBData sbData = null;
        
        sbparams.setMessageId("N SELFSERV MAINTAIN BEFT SUBSYSTEM");
        addCommonParams(sbparams);
        
        sbparams.addParam("REQ-NR", SBUtils.RPAD(rsString.getNumber(), 11, ' '));
        
        String sSubject =  rsSubSystem.equals("SUBNAED") ? SubsystemType.NAED.getCode() : SubsystemType.BEFT.getCode();
        sbparams.addParam("SUB-SYSTEM", sSubject);
        
        Vector vecData = releaseLimitsModel.getDataAsVector();
        Vector vecLimit;
        int innerNumber = 1;
        
        try
        {
            for (int i = 0; i < vecData.size(); i++)
            {
                vecLimit = (Vector) vecData.get(i);
                
                String newTag = releaseLevelTag + String.valueOf(innerNumber);
                String mandatoryTag1 = mandatoryTag + String.valueOf(innerNumber);
                String releaseTag = releaseLimitTag + String.valueOf(innerNumber);
                innerNumber++;
                
                // Parsing and printing again drops leading zeros, so a level of "02" is sent as
                // "2".
                String sReleaseLevel = String.valueOf(Integer.parseInt((String) vecLimit.get(0)));
                String sMandatoryRelease = (String) vecLimit.get(1);
                String sReleaseLimit = (String) vecLimit.get(2);
                // Points are stripped as for the user-code limits, e.g. 25000.00 is sent as
                // 2500000.
                if (sReleaseLimit.indexOf(".") != -1)
                		sReleaseLimit = sReleaseLimit.replaceAll("[.]", "");
                
                sbparams.addParam(newTag, sReleaseLevel);
                sbparams.addParam(mandatoryTag1, sMandatoryRelease);
                sbparams.addParam(releaseTag, SBUtils.formatString(sReleaseLimit, 1, 15));
            }

            sbData = callMiddleTier(sbparams);
        }
        catch (Exception e)
        {
            SBException.showError(e);
        }
        return sbData;
    }
    
    /**
     * Cancels a change request. It adds the two admin fields itself instead of calling
     * addCommonParams, so no USER-C field is sent.
     */
    protected static SBData doCancelRequest(String rsRequestType, ChangeRequest rsString)
    {
        SBParams sbparams = new SBParams();
        SBData sbData = null;
        
        sbparams.setMessageId("N SELFSERV CANCEL REQUEST");
        
        String sAdminUser = SBUtils.RPAD(SBUtils.formatString(SBUser.getUser(), 0, 5), 5, ' ');
        String sAdmin = SBUtils.RPAD(SBUtils.formatString(SBUser.getOperID(), 0, 5), 5, ' ');
        sbparams.addParam("ADMIN-USER-C", sAdminUser);
        sbparams.addParam("ADMIN-C", sAdmin);

        sbparams.addParam("REQ-NR", SBUtils.RPAD(rsString.getNumber(), 11, ' '));
        sbparams.addParam("REQ-TYPE", SBUtils.formatString(rsRequestType, 0, 10));
        
        try
        {
            sbData = callMiddleTier(sbparams);
        }
        catch (Exception e)
        {
            SBException.showError(e);
        }

        return sbData;
    }
    
    /**
     * Reads a status code and status text from a response into changeRequest and statusLabel.
     * Returns true only when changeRequest is non-null, the response has no error and parsing
     * succeeds. Fields are read from the response's current position, so earlier reads on the same
     * SBData shift what is found.
     */
    protected static boolean updateChangeRequestStatus(SBData rsString, String rsSubSystem, ChangeRequest changeRequest, JTextField statusLabel)
    {
        boolean isRsSuccessful = false;

        if (changeRequest != null)
        {
            String dataBuffer = rsString.getDataBuffer();
            if (!rsString.hasError())
            {
                try
                {
                    // the two-character status code may be preceded by up to two other fields
                    String statusCode = rsString.nextField().trim();
                    if (statusCode.trim().equals("") || statusCode.trim().length() != 2)
                    {
                        statusCode = rsString.nextField().trim();
                    }
                    if (statusCode.trim().equals("") || statusCode.trim().length() != 2)
                    {
                        statusCode = rsString.nextField().trim();
                    }

                    // The field after the code is the status text. For example, fields "0001",
                    // "AP", "Approved" give code "AP" on the second read and text "Approved".
                    // After three reads the code is used even if it still isn't two characters.
                    String status = rsString.nextField().trim();

                    statusLabel.setText(status);

                    changeRequest.setStatus(new ChangeRequest.ChangeRequestStatus(statusCode.trim(), status.trim()));

                    isRsSuccessful = true;
                }
                catch (Exception _ex)
                {
                	_ex.printStackTrace();
                    // The buffer was captured before parsing, so the user sees the whole reply
                    // that could not be read; the method then returns false.
                    MessageBox.error(Session.getMainFrame(), "Error updating change request: " + dataBuffer);
                }
            }
        }
        return isRsSuccessful;
    }
    
    /**
     * Turns three parallel column vectors (levels, mandatory flags, limits) into one row vector
     * per level. The row count follows the levels column, so the other two must hold at least as
     * many entries. For example, levels [1,2], flags [Y,N] and limits [100,200] give rows
     * [1,Y,100] and [2,N,200].
     */
    protected static Vector getLimitDataFields(Vector rvResultVector)
    {
        Vector vecResult = new Vector();
        
        Vector vecReleaseLevel = (Vector) rvResultVector.get(0);
        Vector vecMandatory = (Vector) rvResultVector.get(1);
        Vector vecReleaseLimit = (Vector) rvResultVector.get(2);

        for (int i = 0; i < vecReleaseLevel.size(); i++)
        {
            Vector tmpVec = new Vector();
            tmpVec.add(vecReleaseLevel.get(i));
            tmpVec.add(vecMandatory.get(i));
            tmpVec.add(vecReleaseLimit.get(i));
            
            vecResult.add(tmpVec);
        }
        
        return vecResult;
    }
    
    /**
     * Reads a fixed 99 rows of four fields (code, description, from, to) from the response's
     * current position, whatever the response holds.
     */
    protected static AccountShortNameTableModel loadAccountShortNameTable(SBData sbdata)
    {
        int size = 99;
        Vector vecShortNames = new Vector();

        for (int i = 0; i < size; i++)
        {
            Vector vecTmp = new Vector();
            
            String code = sbdata.nextField();
            String description = sbdata.nextField();
            String from = sbdata.nextField();
            String to = sbdata.nextField();
            
            vecTmp.add(code);
            vecTmp.add(description);
            vecTmp.add(from);
            vecTmp.add(to);
            
            vecShortNames.add(vecTmp);
        }
 
        return new AccountShortNameTableModel(vecShortNames);
    }
    
    /**
     * Builds, but does not send, the request for a subsystem's release-limit table. With no change
     * request the request number is eleven blanks. An rsType of SUBNAED selects the NAED code and
     * any other value selects BEFT.
     */
    protected static SBParams getReleaseLimitSBParams(String rsType, String rsRequestType, ChangeRequest changeRequest)
    {
        SBParams sbparams = new SBParams();
        
        sbparams.setMessageId("N SELFSERV RETRIEVE BEFT SUBSYSTEM");
        addCommonParams(sbparams);
        
        String sReqNr = changeRequest != null ? changeRequest.getNumber() : "           ";
        sbparams.addParam("REQ-NR", SBUtils.RPAD(sReqNr, 11, ' '));
        
        String sSubject =  rsType.equals("SUBNAED") ? SubsystemType.NAED.getCode() : SubsystemType.BEFT.getCode();
        sbparams.addParam("SUB-SYSTEM", sSubject);
        
        return sbparams;
    }
    
    /**
     * Builds the request for one user code's details; the code uses the same LPAD '0' form as the
     * maintain message, and EOF is set to "N".
     */
    protected static SBParams getUserCodeDetailsSBParams(String rsUserCode, ChangeRequest changeRequest)
    {
        SBParams sbparams = new SBParams();
        sbparams.setMessageId("N SELFSERV RETRIEVE BEFT USER CODE DETAILS");
        addCommonParams(sbparams);
        
        String sReqNr = changeRequest != null ? changeRequest.getNumber() : "           ";
        sbparams.addParam("REQ-NR", SBUtils.RPAD(sReqNr, 11, ' '));
        sbparams.addParam("BEFT-CODE", SBUtils.LPAD(rsUserCode, 4, '0'));
        sbparams.addParam("EOF", "N");
        
        return sbparams;
    }
    
    /**
     * Adds the operator fields most requests carry. ADMIN-USER-C and USER-C both come from
     * SBUser.getUser(), and ADMIN-C comes from SBUser.getOperID(). Each goes through
     * formatString(0, 5) and RPAD to width five.
     */
    protected static void addCommonParams(SBParams rsParams)
    {
        String sAdminUser = SBUtils.RPAD(SBUtils.formatString(SBUser.getUser(), 0, 5), 5, ' ');
        String sAdminC = SBUtils.RPAD(SBUtils.formatString(SBUser.getOperID(), 0, 5), 5, ' ');
        String sUserC = SBUtils.RPAD(SBUtils.formatString(SBUser.getUser(), 0, 5), 5, ' ');
        
        rsParams.addParam("ADMIN-USER-C", sAdminUser);
        rsParams.addParam("ADMIN-C", sAdminC);
        rsParams.addParam("USER-C", sUserC);
    }
    
    /**
     * Opens a new SIGNONP client for every call. A reply that isn't SBData fails the cast with
     * ClassCastException, which the callers' catch blocks handle like any other failure.
     */
    protected static SBData callMiddleTier(SBParams rsParams) throws Exception, IOException,
            ClassNotFoundException
    {
        SBOrbClient localSBOrbClient = new SBHTTPClient("SIGNONP");
        return (SBData) localSBOrbClient.getData(rsParams);
    }
    
    /**
     * Sets the four short-name columns to 180 pixels each and locks them; the table needs at least
     * four columns or getColumn throws.
     */
    protected static void initAccountShortnamesTableColumnSizes(JTable table)
    {
        TableColumn column0 = table.getColumnModel().getColumn(0);
        TableColumn column1 = table.getColumnModel().getColumn(1);
        TableColumn column2 = table.getColumnModel().getColumn(2);
        TableColumn column3 = table.getColumnModel().getColumn(3);
        
        column0.setPreferredWidth(180);
        column0.setResizable(false);
        
        column1.setPreferredWidth(180);
        column1.setResizable(false);
        
        column2.setPreferredWidth(180);
        column2.setResizable(false);
        
        column3.setPreferredWidth(180);
        column3.setResizable(false);
    }
    
    /**
     * Sets the three release-limit columns to 235, 200 and 294 pixels and locks them; the table
     * needs at least three columns.
     */
    protected static void initReleaseLimitsTableColumnSizes(JTable table)
    {
        TableColumn column0 = table.getColumnModel().getColumn(0); 
        TableColumn column1 = table.getColumnModel().getColumn(1); 
        TableColumn column2 = table.getColumnModel().getColumn(2);
        
        column0.setPreferredWidth(235);
        column0.setResizable(false);
        
        column1.setPreferredWidth(200);
        column1.setResizable(false);
        
        column2.setPreferredWidth(294);
        column2.setResizable(false);
    }
    
    /**
     * Returns true only when all three fields parse to exactly zero, so "0.00" counts. Parse
     * errors aren't caught here, so a blank field or one with grouping characters throws
     * NumberFormatException to the caller.
     */
    protected static boolean isAllLimitFieldsZero(SBFormattedTextField rsMonthLimit, SBFormattedTextField rsDailyLimit, SBFormattedTextField rsItemLimit)
    {
        boolean isZero = false;
        
        double dMonthLimit = Double.parseDouble(rsMonthLimit.getText().trim());
        double dDailyLimit = Double.parseDouble(rsDailyLimit.getText().trim());
        double dItemLimit = Double.parseDouble(rsItemLimit.getText().trim());
        
        if (dMonthLimit == 0 && dDailyLimit == 0 && dItemLimit == 0)
            isZero = true;
            
        return isZero;
    }
}
