package za.co.quabero.icm_acc_mangmt.stmnt.icm_offshore_stmnt.datamodel;

import java.util.Enumeration;
import java.util.Vector;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

/**
* ICM Offshore Statement Data Model.
*<p>
    The data returned from the server is split per statement into SBData objects
    holding the statement header, its transactions and its forward balances.
*</p>
*/

public class ICMOffShoreStmntData implements ICMOffShoreStmntInterface
{
    /**
     * Column terminator appended after every field so each header, transaction and forward balance
     * section is one delimited buffer.
     */
    static final public char SB_COLTOKEN=(char)223;   // X'DF' or SHIFT S

    private SBData orgResult;
    String sOpenBal = new String();
    String sClosingBal = new String();
    String sInterest = new String();
    String origData;
    boolean errorOccured;
    Vector vParent = new Vector();
    Vector vTransactions = new Vector();
    Vector vForwardBalance = new Vector();




/**
 * Method ICMOffShoreStmntData. Passed the account key, currency code and date range
 *
 * @param offAccKey
 * @param ccyCode
 * @param tranDateFrom
 * @param tranDateTo
 */
    public ICMOffShoreStmntData( String offAccKey,
                                    String ccyCode,
                                    String tranDateFrom,
                                    String tranDateTo)

    {

        SBParams ps = new SBParams();
        SBData result;

        ps.setMessageId("O ICM OFFSHORE ACC STMT");
        ps.addParam("USER-C",SBUser.getUser() );
        ps.addParam("OPER-ID",SBUser.getOperID());
        ps.addParam("i_sbsa_customer_number", SBUtils.formatString(offAccKey,0,17) );
        ps.addParam("i_ccy_code", SBUtils.formatString(ccyCode,0,3) );
        ps.addParam("FROM-DATE", SBUtils.formatString(tranDateFrom,0,8) );
        ps.addParam("TO-DATE", SBUtils.formatString(tranDateTo,0,8) );

        result =IcmSession.getSBOrbClient().getData(ps);

        //Test for errors
        errorOccured=false;

        // On error nothing is split, so the three lists stay empty and getTotalStatements returns
        // 0.
        if (result.hasError())
        {   errorOccured=true;
            SBException.showError(result.getError());
        }
        else
        {
            StripData(result);
        }
    }


    /**
     *  Split the data from the server into statement headers, transactions
     *  and forward balances. A "*" field starts a new statement header, a "&"
     *  field starts its transactions and a "@" field its forward balances.
     *<p>Method StripData.</p>
     *
     * @param sbData Original data from the server
     */
    void StripData(SBData sbData)
    {
        SBData parentData = new SBData();
        SBData transData  = new SBData();
        SBData forwardData = new SBData();

        boolean bInParent = false;
        boolean bInTrans = false;
        boolean bInForward = false;
        boolean bIsFirstData = true;

        String strVoiceData;
        Enumeration e = sbData.elements();

        while(e.hasMoreElements())
        {
            strVoiceData = (String)e.nextElement();
            char cTestChar =' ';

            // Only a one-character field can be a marker; any other field falls to the default
            // case as data.
            if (strVoiceData.length() == 1)
            {
                cTestChar = strVoiceData.charAt(0);
            }

            switch(cTestChar)
            {
                case '&':
                    bInParent = false;
                    bInTrans = true;
                    bInForward = false;
                    break;

                case '*':
                    bInParent =  true;
                    bInTrans = false;
                    bInForward = false;

                    // The first "*" has nothing collected yet, so no empty statement is added
                    // before it.
                    if (bIsFirstData == false)
                    {
                        vParent.addElement( parentData);
                        vTransactions.addElement( transData);
                        vForwardBalance.addElement( forwardData);
                    }
                    // New buffers for every statement keep header, transactions and forward
                    // balances aligned at the same index in the three lists.
                    parentData = new SBData();
                    transData = new SBData();
                    forwardData = new SBData();

                    bIsFirstData = false;
                    break;

                // Forward balance fields follow "@" until the next "*" or "&" marker changes the
                // section.
                case '@':
                    bInParent =  false;
                    bInTrans = false;
                    bInForward = true;
                    break;

                // Fields before the first marker are dropped because no section flag is set yet.
                default:
                    if(bInParent)
                    {
                         parentData.addDataBuffer(strVoiceData + SB_COLTOKEN);
                    }
                    else if (bInTrans)
                    {
                        transData.addDataBuffer(strVoiceData + SB_COLTOKEN );
                    }
                    else if (bInForward)
                    {
                         forwardData.addDataBuffer(strVoiceData + SB_COLTOKEN );
                    }

                    break;
            }

        }


        // The last statement has no following "*" to close it, so it is added here; with no "*" in
        // the data one empty set is still added.
        vParent.addElement( parentData);
        vTransactions.addElement( transData);
        vForwardBalance.addElement( forwardData);

    }


    /**
     * Method hasError.
     * @return boolean true if errors happened
     */
    public boolean hasError()
    {   return errorOccured;
    }

    /**
     * Never assigned in this class, so this always returns an empty string.
     */
    public String getOpenBalance()
    {
        return sOpenBal;
    }


    public String getClosingBalance()
    {
        return sClosingBal;
    }


    /**
     * Method getStatement.
     *
     * @param iStatement Statement to return from the list
     * @return SBData
     */
    public SBData getStatement(int iStatement)
    {
        return (SBData)vTransactions.get(iStatement);
    }

    /**
     * Same index as getStatement and getStatementHeader; all three lists always have the same
     * size.
     */
    public SBData getStatementForward(int iStatement)
    {
        return (SBData)vForwardBalance.get(iStatement);
    }


    public SBData getStatementHeader( int istatement)
    {
        SBData result = new SBData();
        return (SBData)vParent.get(istatement);
    }

    /**
     * Header count, equal to the transaction and forward balance counts since all are added
     * together.
     */
    public int getTotalStatements()
    {
       return vParent.size();
    }
}
