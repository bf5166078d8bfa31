package za.co.quabero.icm_fnds_trnsfr.beneficiaries;

import za.co.quabero.util.AccessPathKeeper;

/**
 * Supplies the fixed access path names for beneficiary functions to an AccessPathFactory.
 */
public class ICMBenAccessPathKeeper implements AccessPathKeeper	{
	
	public ICMBenAccessPathKeeper()	{
	}

	//Create Access Path
	public String getCreateAccessPath()	{
		return ("IFUNBENEBENCADD");
	}
	
	//Delete Access Path
	public String getDeleteAccessPath()	{
		return ("IFUNBENEBENCDEL");
	}

	//Modify Access Path
	public String getModifyAccessPath()	{
		return ("IFUNBENEBENCMODF");
	}

	//Display Access Path
	public String getDisplayAccessPath()	{
		return ("IFUNBENEBENCDISP");
	}
	
	//Print Access Path
	public String getPrintAccessPath()	{
		return ("IFUNBENEBENCPRNT");
	}
	
	//View Batch Access Path
	public String getViewBatchAccessPath()	{
		// Returns a single space rather than a path name, so callers get a non-empty value here.
		return (" ");
	}

	//Audit Access Path
	public String getAuditAccessPath()	{
		return ("IFUNBENEBENCAUDT");
	}
	
	//Release Access Path
	public String getReleaseAccessPath()	{
		// Returns a single space, the same as the view batch path.
		return (" ");
	}
	
	//Verify Access Path
	public String getVerifyAccessPath()	{
		return ("IFUNBENEBENCVER");
	}
	
	//Authorise Access Path
	public String getAuthChangeAccessPath()	{
		return ("IFUNBENEBENCAUTC");
	}

	//Import Access Path
	public String getImportAccessPath()	{
		return ("IFUNBENEBENAIMPT");
	}
}
