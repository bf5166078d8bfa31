/*
 * Routes GUI requests for sweeping profiles, account pools, account profiles, sweeping
 * instructions, audit and exception reports, user access and operator access to the matching model
 * object. It returns that model's DataWrapper unchanged. Each model is created on the first call
 * that needs it and then kept for the life of this controller, so repeated calls share that
 * model's state. ControllerFactory holds one controller per user key, which gives each key its own
 * set of models. The mode, requestType and flag arguments are passed through without being read
 * here.
 */
package za.co.quabero.sweeping.sweepingGUI.controllers;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

import za.co.quabero.SBComponents.sbtree.SBTreeNode;
import za.co.quabero.sweeping.sweepingGUI.common.DataWrapper;
import za.co.quabero.sweeping.sweepingGUI.models.AccountProfileModel;
import za.co.quabero.sweeping.sweepingGUI.models.AuditReportModel;
import za.co.quabero.sweeping.sweepingGUI.models.ExceptionReportModel;
import za.co.quabero.sweeping.sweepingGUI.models.OperatorAccessModel;
import za.co.quabero.sweeping.sweepingGUI.models.ProfileSelectionModel;
import za.co.quabero.sweeping.sweepingGUI.models.SweepingAccountPoolModel;
import za.co.quabero.sweeping.sweepingGUI.models.SweepingInstructionsModel;
import za.co.quabero.sweeping.sweepingGUI.models.SweepingProfileModel;
import za.co.quabero.sweeping.sweepingGUI.models.UserModel;

public class SweepingController {
	
	/**
	 * Every model field starts null and is filled by the first method that needs it. Later calls
	 * reuse the same instance, so a model is never rebuilt while this controller lives.
	 */
	private SweepingProfileModel sweepingProfileModel = null;
	private SweepingAccountPoolModel accountPoolModel = null;
	/**
	 * Only getUserSelectionData uses this instance. addUserAccess and deleteUserAccess go through
	 * the separate userModel field, so any state held by one UserModel is not seen through the
	 * other.
	 */
	private UserModel selectUserModel = null;
	private AccountProfileModel accountProfileModel = null;
	private SweepingInstructionsModel instructionsModel = null;
	private AuditReportModel auditReportModel = null;
	private ProfileSelectionModel profileSelectionModel = null;
	private ExceptionReportModel exceptionReportModel = null;
	/**
	 * Second UserModel instance, used only by the add and delete user access calls.
	 */
	private UserModel userModel = null;
	private OperatorAccessModel operAccessModel = null;	

	/**
	 * The profile operations (add, delete, modify, audit, verify) each hand the Vector and mode
	 * straight to the shared SweepingProfileModel and return its wrapper. Nothing here checks the
	 * Vector for null or emptiness, so that handling rests with the model.
	 */
	public DataWrapper addNewSweepingProfiles(Vector newSweepingProfileData, int mode) {
		DataWrapper myWrapper = null;
		
		if (sweepingProfileModel == null) {
			sweepingProfileModel = new SweepingProfileModel();
		}
		myWrapper = sweepingProfileModel.addNewSweepingProfiles(newSweepingProfileData, mode);
		
		return myWrapper;

	}

	public DataWrapper deleteSweepingProfiles(Vector newSweepingProfileData, int mode) {
		DataWrapper myWrapper = null;
		
		if (sweepingProfileModel == null) {
			sweepingProfileModel = new SweepingProfileModel();
		}			
		myWrapper = sweepingProfileModel.deleteSweepingProfiles(newSweepingProfileData, mode);
		return myWrapper;

	}
	
	public DataWrapper modifySweepingProfiles(Vector newSweepingProfileData, int mode) {
		DataWrapper myWrapper = null;

		if (sweepingProfileModel == null) {
			sweepingProfileModel = new SweepingProfileModel();
		}
		myWrapper = sweepingProfileModel.modifySweepingProfiles(newSweepingProfileData, mode);
		
		return myWrapper;

	}
	
	public DataWrapper auditSweepingProfiles(Vector newSweepingProfileData, int mode) {
		DataWrapper myWrapper = null;
		
		if (sweepingProfileModel == null) {
			sweepingProfileModel = new SweepingProfileModel();
		}
		myWrapper = sweepingProfileModel.auditSweepingProfiles(newSweepingProfileData, mode);
		
		return myWrapper;

	}	
	
	public DataWrapper verifySweepingProfiles(Vector newSweepingProfileData, int mode) {
		DataWrapper myWrapper = null;
		
		if (sweepingProfileModel == null) {
			sweepingProfileModel = new SweepingProfileModel();
		}
		myWrapper = sweepingProfileModel.verifySweepingProfiles(newSweepingProfileData, mode);

		return myWrapper;

	}
	
	/**
	 * Maps to the model's getAllSweepingProfilesData. It is the only profile call that takes no
	 * row data, only the mode.
	 */
	public DataWrapper getAllSweepingProfiles(int mode) {
		DataWrapper myWrapper = null;
		
		if (sweepingProfileModel == null) {
			sweepingProfileModel = new SweepingProfileModel();
		}
		myWrapper = sweepingProfileModel.getAllSweepingProfilesData(mode);
		
		return myWrapper;

	}		
	
	/**
	 * Profile selection has its own model, separate from sweepingProfileModel, so the two keep no
	 * shared state through this controller.
	 */
	public DataWrapper getProfileSelectionData(int mode){
		DataWrapper myWrapper = null;

		if (profileSelectionModel == null) {
			profileSelectionModel = new ProfileSelectionModel();
		}
		myWrapper = profileSelectionModel.getProfileSelectionData(mode);		
		
		return myWrapper;
		
	}
	
	/**
	 * All account pool calls (get, add, delete, verify, reinstate, audit) share one
	 * SweepingAccountPoolModel, created by whichever of them runs first.
	 */
	public DataWrapper getAccountPoolData(int mode) {
		DataWrapper myWrapper = null;
		
		if (accountPoolModel == null) {
			accountPoolModel = new SweepingAccountPoolModel();
		}		
		myWrapper = accountPoolModel.getAccountPoolData(mode);

		return myWrapper;

	}
	
	public DataWrapper addAccountsToPool(Vector newAccountData, int mode) {
		DataWrapper myWrapper = null;

		if (accountPoolModel == null) {
			accountPoolModel = new SweepingAccountPoolModel();
		}			
		myWrapper = accountPoolModel.addAccountsToPool(newAccountData, mode);
		
		return myWrapper;
		
	}

	public DataWrapper deleteAccountsFromPool(Vector accountData, int mode) {
		DataWrapper myWrapper = null;

		if (accountPoolModel == null) {
			accountPoolModel = new SweepingAccountPoolModel();
		}			
		myWrapper = accountPoolModel.deleteAccountsFromPool(accountData, mode);
		
		return myWrapper;

	}

	public DataWrapper verifyAccountsInPool(Vector accountData, int mode) {
		DataWrapper myWrapper = null;

		if (accountPoolModel == null) {
			accountPoolModel = new SweepingAccountPoolModel();
		}			
		myWrapper = accountPoolModel.verifyAccountsInPool(accountData, mode);
		
		return myWrapper;

	}
	
	public DataWrapper reinstateAccountsInPool(Vector accountData, int mode) {
		DataWrapper myWrapper = null;

		if (accountPoolModel == null) {
			accountPoolModel = new SweepingAccountPoolModel();
		}			
		myWrapper = accountPoolModel.reinstateAccountsInPool(accountData, mode);
		
		return myWrapper;	
	}
	
	public DataWrapper auditAccountsInPool(Vector accountData, int mode) {
		DataWrapper myWrapper = null;

		if (accountPoolModel == null) {
			accountPoolModel = new SweepingAccountPoolModel();
		}			
		myWrapper = accountPoolModel.auditAccountsInPool(accountData, mode);

		return myWrapper;
		
	}
	
	/**
	 * The three arguments are forwarded in the same order to getAccountProfileData. The account
	 * profile calls down to setDragableNodes all share the one AccountProfileModel.
	 */
	public DataWrapper getAccountProfile(boolean navigateFlag, int mode, boolean hideTreeNode) {
		DataWrapper myWrapper = null;

		if (accountProfileModel == null) {
			accountProfileModel = new AccountProfileModel();
		}			
		myWrapper = accountProfileModel.getAccountProfileData(navigateFlag, mode, hideTreeNode);

		return myWrapper;
		
	}	
	
	public DataWrapper getAccountProfilesForAdding(int mode) {
		DataWrapper myWrapper = null;

		if (accountProfileModel == null) {
			accountProfileModel = new AccountProfileModel();
		}			
		myWrapper = accountProfileModel.getAccountProfilesForAdding(mode);

		return myWrapper;
		
	}	
	
	/**
	 * The allocateFlag is forwarded with mode to the model's getUnallocatedAccounts and is not
	 * read here.
	 */
	public DataWrapper getUnallocatedAccounts(int mode, boolean allocateFlag) {
		DataWrapper myWrapper = null;

		if (accountProfileModel == null) {
			accountProfileModel = new AccountProfileModel();
		}			
		myWrapper = accountProfileModel.getUnallocatedAccounts(mode, allocateFlag);

		return myWrapper;
		
	}		
	
	/**
	 * Makes the same model call as getAccountProfile with the same arguments, but returns nothing
	 * to the caller. Any result is reachable only through later calls on the shared model.
	 */
	public void getSpecificAccountProfile(boolean navigateFlag, int mode, boolean hideTreeNode) {

		if (accountProfileModel == null) {
			accountProfileModel = new AccountProfileModel();
		}		
		accountProfileModel.getAccountProfileData(navigateFlag, mode, hideTreeNode);
	}	
	
	/**
	 * The Enumeration, mode and account number go to the model unchanged. The caller's Enumeration
	 * object is the one the model receives.
	 */
	public DataWrapper getBalanceForAccountProfile(Enumeration myEnum, int mode, String accountNumber) {
		DataWrapper myWrapper = null;

		if (accountProfileModel == null) {
			accountProfileModel = new AccountProfileModel();
		}			
		myWrapper = accountProfileModel.getBalanceForAccountProfile(myEnum, mode, accountNumber);

		return myWrapper;		
		
	}
	
	/**
	 * Forwards to the model's addAllocationDetails, whose name differs from this method's.
	 */
	public DataWrapper addAllocatedAccounts(Vector myVctr, int mode) {
		DataWrapper myWrapper = null;

		if (accountProfileModel == null) {
			accountProfileModel = new AccountProfileModel();
		}								
		myWrapper = accountProfileModel.addAllocationDetails(myVctr, mode);

		return myWrapper;
		
	}
	
	/**
	 * Forwards to the model's addNewHeaders, whose name differs from this method's.
	 */
	public DataWrapper addNewAccountProfileHeaders(Vector myVctr, int mode) {
		DataWrapper myWrapper = null;

		if (accountProfileModel == null) {
			accountProfileModel = new AccountProfileModel();
		}								
		myWrapper = accountProfileModel.addNewHeaders(myVctr, mode);

		return myWrapper;		
		
	}
	
	/**
	 * Header and detail audits, and the verify pair below, are separate model calls even though
	 * both take the same Vector and mode shape.
	 */
	public DataWrapper auditAccountProfileHeaders(Vector myVctr, int mode) {
		DataWrapper myWrapper = null;

		if (accountProfileModel == null) {
			accountProfileModel = new AccountProfileModel();
		}								
		myWrapper = accountProfileModel.auditAccountProfileHeaders(myVctr, mode);

		return myWrapper;		
		
	}

	public DataWrapper auditAccountProfileDetails(Vector myVctr, int mode) {
		DataWrapper myWrapper = null;

		if (accountProfileModel == null) {
			accountProfileModel = new AccountProfileModel();
		}								
		myWrapper = accountProfileModel.auditAccountProfileDetails(myVctr, mode);

		return myWrapper;		
		
	}	
	
	public DataWrapper verifyAccountProfileHeaders(Vector myVctr, int mode) {
		DataWrapper myWrapper = null;

		if (accountProfileModel == null) {
			accountProfileModel = new AccountProfileModel();
		}								
		myWrapper = accountProfileModel.verifyAccountProfileHeaders(myVctr, mode);

		return myWrapper;		
		
	}
	
	public DataWrapper verifyAccountProfileDetails(Vector myVctr, int mode) {
		DataWrapper myWrapper = null;

		if (accountProfileModel == null) {
			accountProfileModel = new AccountProfileModel();
		}								
		myWrapper = accountProfileModel.verifyAccountProfileDetails(myVctr, mode);

		return myWrapper;		
		
	}	
	
	public DataWrapper deleteAccountProfileHeaders(Vector myVctr, int mode) {
		DataWrapper myWrapper = null;

		if (accountProfileModel == null) {
			accountProfileModel = new AccountProfileModel();
		}								
		myWrapper = accountProfileModel.deleteAccountProfileHeaders(myVctr, mode);

		return myWrapper;	
		
	}
	
	public DataWrapper modifyAccountProfileHeaders(Vector myVctr, int mode) {
		DataWrapper myWrapper = null;

		if (accountProfileModel == null) {
			accountProfileModel = new AccountProfileModel();
		}								
		myWrapper = accountProfileModel.modifyAccountProfileHeaders(myVctr, mode);

		return myWrapper;			
		
	}	
	
	/**
	 * Replacing a nominated account goes through the same model as header changes, so it sees any
	 * state those calls left behind.
	 */
	public DataWrapper replaceNominatedAccount(Vector myVctr, int mode) {
		DataWrapper myWrapper = null;

		if (accountProfileModel == null) {
			accountProfileModel = new AccountProfileModel();
		}								
		myWrapper = accountProfileModel.replaceNominatedAccount(myVctr, mode);

		return myWrapper;			
		
	}	
	
	/**
	 * Returns whatever node the model gives back. Nothing here shows whether that is the node
	 * passed in or a different one.
	 */
	public SBTreeNode setDragableNodes(SBTreeNode node, ArrayList list) {
	
		if (accountProfileModel == null) {
			accountProfileModel = new AccountProfileModel();
		}								
		return accountProfileModel.setDragableNodes(node, list);
		
	}
	
	/**
	 * clearMap is forwarded to the model's addAccountAllocationHeadersToMap. Like
	 * getSpecificAccountProfile, this returns nothing.
	 */
	public void loadAccountAllocationHeadersToMap(boolean clearMap) {
		
		if (accountProfileModel == null) {
			accountProfileModel = new AccountProfileModel();
		}
		accountProfileModel.addAccountAllocationHeadersToMap(clearMap);
		
	}
	
	/**
	 * Unlike the other groups, which repeat the null check inline, every instruction method gets
	 * its model through this accessor. A new instruction method should call it so it shares the
	 * same instance.
	 */
	private SweepingInstructionsModel getSweepingInstructionsModel() {
		
		if (instructionsModel == null) {
			instructionsModel = new SweepingInstructionsModel();
		}
		
		return instructionsModel;
		
	}
	
	/**
	 * navigateFlag is forwarded unchanged. Headers and details come from the same
	 * SweepingInstructionsModel.
	 */
	public DataWrapper getSweepingInstructionsHeaders(boolean navigateFlag) {
		
		return getSweepingInstructionsModel().getSweepingInstructionsHeaders(navigateFlag);
		
	}
	
	/**
	 * The account number and transfer type select the details at the model. Null or empty values
	 * are passed on as they are.
	 */
	public DataWrapper getSweepingInstructionDetails(boolean navigateFlag, String acctNum, String xferType) {
		
		return getSweepingInstructionsModel().getSweepingInstructionDetails(navigateFlag, acctNum, xferType);
		
	}	
	
	/**
	 * Header add, modify, delete, audit, verify and on-demand calls all take an untyped
	 * instruction object plus a requestType and forward both unchanged.
	 */
	public DataWrapper addSweepingInstructionHeader(Object instructionObj, int requestType) {
		
		return getSweepingInstructionsModel().addSweepingInstructionHeader(instructionObj, requestType);
		
	}
	
	public DataWrapper modifySweepingInstructionHeader(Object instructionObj, int requestType) {
		
		return getSweepingInstructionsModel().modifySweepingInstructionHeader(instructionObj, requestType);
		
	}
	
	/**
	 * deleteFlag is forwarded with the other arguments. This one method therefore serves a detail
	 * change and, when the flag is set, whatever the model does for deletion.
	 */
	public DataWrapper modifySweepingInstructionDetail(String acctNum, Object transferObj, int requestType, boolean deleteFlag) {
		
		return getSweepingInstructionsModel().modifySweepingInstructionDetail(acctNum, transferObj, requestType, deleteFlag);
		
	}	
	
	public DataWrapper deleteSweepingInstructionHeader(Object instruction, int requestType) {
		
		return getSweepingInstructionsModel().deleteSweepingInstructionHeader(instruction, requestType);
		
	}
	
	public DataWrapper auditSweepingInstructionHeader(Object instruction, int requestType) {
		
		return getSweepingInstructionsModel().auditSweepingInstructionHeader(instruction, requestType);
		
	}
	
	/**
	 * Detail audit and detail verify take the account number and transfer object separately rather
	 * than one instruction object.
	 */
	public DataWrapper auditSweepingInstructionDetail(String acctNum, Object transferObj, int requestType) {
		
		return getSweepingInstructionsModel().auditSweepingInstructionDetail(acctNum, transferObj, requestType);
		
	}
	
	public DataWrapper verifySweepingInstructionHeader(Object instructionObj, int requestType) {
		
		return getSweepingInstructionsModel().verifySweepingInstructionHeader(instructionObj, requestType);
		
	}
	
	public DataWrapper verifySweepingInstructionDetail(String acctNum, Object transferObj, int requestType) {
		
		return getSweepingInstructionsModel().verifySweepingInstructionDetail(acctNum, transferObj, requestType);
		
	}	
	
	public DataWrapper onDemandSweepingInstructionHeader(Object instruction, int requestType) {
		
		return getSweepingInstructionsModel().onDemandSweepingInstructionHeader(instruction, requestType);
		
	}	
	
	/**
	 * auditDate is a java.sql.Date rather than java.util.Date, and it goes to the model's
	 * getReportData along with the other arguments.
	 */
	public DataWrapper getAllAuditReports(int auditType, Date auditDate, String selectedAccountNumber, boolean allAccountsFlag) {
		
		if (auditReportModel == null) {
			auditReportModel = new AuditReportModel();
		}		
		return auditReportModel.getReportData(auditType, auditDate, selectedAccountNumber, allAccountsFlag);
		
	}
	
	/**
	 * Shares the AuditReportModel with getAllAuditReports but takes no type or date, only the
	 * account selection.
	 */
	public DataWrapper getInterimAuditReport(String selectedAccountNumber, boolean allAccountsFlag) {
		
		if (auditReportModel == null) {
			auditReportModel = new AuditReportModel();
		}				
		return auditReportModel.getInterimAuditReportData(selectedAccountNumber, allAccountsFlag);
		
	}
	
	/**
	 * The only report call with no arguments. The model decides what data to return.
	 */
	public DataWrapper getExceptionReport() {
		
		if (exceptionReportModel == null) {
			exceptionReportModel = new ExceptionReportModel();
		}		
		return exceptionReportModel.getExceptionReportData();
		
	}
	
	public DataWrapper getUserSelectionData(String userID, int mode) {
		
		if (selectUserModel == null) {
			selectUserModel = new UserModel();
		}
		return selectUserModel.getUserSelectionData(userID, mode);
		
	}
	
	/**
	 * Goes through userModel, not selectUserModel, even though both fields hold UserModel objects.
	 */
	public DataWrapper addUserAccess(Vector myData, int mode) {
		DataWrapper myWrapper = null;
		
		if (userModel == null) {
			userModel = new UserModel();
		}		
		myWrapper = userModel.addUserAccess(myData, mode);
		
		return myWrapper;
		
	}
	
	public DataWrapper deleteUserAccess(Vector myData, int mode) {
		DataWrapper myWrapper = null;
		
		if (userModel == null) {
			userModel = new UserModel();
		}		
		myWrapper = userModel.deleteUserAccess(myData, mode);
		
		return myWrapper;
		
	}
	
	/**
	 * All four operator access calls share one OperatorAccessModel, whichever of them runs first
	 * creates it.
	 */
	public DataWrapper getOperatorAccessData(String operatorID, int mode) {
		
		if (operAccessModel == null) {
			operAccessModel = new OperatorAccessModel();
		}
		return operAccessModel.getOperatorAccessData(operatorID, mode);
		
	}
	
	/**
	 * Takes a userID where getOperatorAccessData takes an operatorID. Both are forwarded unchanged
	 * with the mode.
	 */
	public DataWrapper getOperatorAccessAddData(String userID, int mode) {
		
		if (operAccessModel == null) {
			operAccessModel = new OperatorAccessModel();
		}
		return operAccessModel.getOperatorAccessAddData(userID, mode);

	}
	
	public DataWrapper addOperatorAccess(Vector myData, int mode) {
		DataWrapper myWrapper = null;
		
		if (operAccessModel == null) {
			operAccessModel = new OperatorAccessModel();
		}		
		myWrapper = operAccessModel.addOperatorAccess(myData, mode);
		
		return myWrapper;
		
	}
	
	public DataWrapper deleteOperatorAccess(Vector myData, int mode) {
		DataWrapper myWrapper = null;
		
		if (operAccessModel == null) {
			operAccessModel = new OperatorAccessModel();
		}		
		myWrapper = operAccessModel.deleteOperatorAccess(myData, mode);
		
		return myWrapper;
		
	}

}
