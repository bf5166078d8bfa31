/*
 * Immutable row of the BOP decision table. Four key columns hold the source and target account
 * type and residence status. Five outcome columns hold the BOP-required flag, the xFund-only flag,
 * the L or O destination, and the reason and credit-leg indicators.
 */
package za.co.quabero.icm_bop_data;

public class BopDecision
{
    private String fromAccountType;
    private String fromResidStatus;
    private String toAccountType;
    private String toResidStatus;
    private String bopRequired;
    private String xFundOnly;
    private String destination;
    private String reasonReq;
    private String creditLeg;

    /**
     * Arguments are positional strings with no validation. Their order must match the column order
     * used by the rows in BopDecisionTable, because swapping two arguments would quietly change a
     * lookup key or an outcome.
     */
    public BopDecision(
	    String f_accountType,
	    String f_residStatus,
	    String t_accountType,
	    String t_residStatus,
	    String bopRequired,
	    String xFundOnly,
	    String destination,
	    String reasonReq,
	    String creditLeg)
    {
	this.fromAccountType = f_accountType;
	this.fromResidStatus = f_residStatus;
	this.toAccountType = t_accountType;
	this.toResidStatus = t_residStatus;
	this.bopRequired = bopRequired;
	this.xFundOnly = xFundOnly;
	this.destination = destination;
	this.reasonReq = reasonReq;
	this.creditLeg = creditLeg;
    }

    public String getFromAccountType()
    {
	return this.fromAccountType;
    }

    public String getFromResidStatus()
    {
	return this.fromResidStatus;
    }

    public String getToAccountType()
    {
	return this.toAccountType;
    }

    public String getToResidStatus()
    {
	return this.toResidStatus;
    }

    public String getBOPRequired()
    {
	return this.bopRequired;
    }

    public String getXFundOnly()
    {
	return this.xFundOnly;
    }

    public String getDestination()
    {
	return this.destination;
    }

    public String getReasonReq()
    {
	return this.reasonReq;
    }

    public String getCreditLeg()
    {
	return this.creditLeg;
    }
}
