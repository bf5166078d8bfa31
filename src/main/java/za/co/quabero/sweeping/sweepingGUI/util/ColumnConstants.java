package za.co.quabero.sweeping.sweepingGUI.util;

import java.util.ArrayList;
import java.util.Arrays;

/**
 *This class is used to return the column number for a specific column name.
  *And it also returns the columns as a String.
 */

public class ColumnConstants 
{  

  public static final String COL_STATUS 			= "Status";
  /**
   * COL_ACC_NAME and COL_ACCOUNT_NAME hold the same text, so indexOf treats them as one column;
   * either constant finds the "Account Name" slot in a grid.
   */
  public static final String COL_ACC_NAME			= "Account Name";
  public static final String COL_BRANCH_NO			= "Branch No";
  public static final String COL_BRANCH_NAME		= "Branch Name";
  public static final String COL_ERROR    			= "Error Message";
  public static final String COL_ACC_TYPE           = "Account Type";


  public static final String COL_ACC_PROF_CODE  	= "AP Code";
  public static final String COL_ACC_PROF_NAME		= "AP Name";
  public static final String COL_PARENT_PROF_CODE	= "Parent AP Code";

  
  // Account Pool
  public static final String COL_ACC_NO           	= "Account No";
  public static final String COL_BALANCE         	= "Balance";
  /**
   * Same text as COL_ACC_NAME, and no grid array lists this constant, so lookups by it only match
   * through that shared text.
   */
  public static final String COL_ACCOUNT_NAME       = "Account Name";
  public static final String COL_BALANCE_DATE       = "Balance Date";
  public static final String COL_SI_NAME		    = "SI Name";
   

  // Account Profile Header(Grid)
  public static final String COL_NOM_ACC       		= "Nom. Acc.";
  public static final String COL_NOM_ACC_NAME		= "Nom. Acc. Name";
  public static final String COL_SWEEP_PROF			= "Sweeping Profile";
  public static final String COL_NOM_ACC_BAL        = "Nominated Account Balance";

  // Sweeping Profiles
  public static final String COL_SP_NAME			= "SP Name";
  public static final String COL_SP_CODE			= "SP Code";
  
  // Sweeping Instructions Headers
  public static final String COL_INSTR_NO			= "Instr No";
  public static final String COL_INSTRUCTION_NAME   = "Instruction Name";
  public static final String COL_INSTRUCTION_TIME	= "Instruction Time";
  public static final String COL_DESIRED_RESULT		= "Desired Result";
  public static final String COL_TYPE      			= "Type";
  public static final String COL_STATEMENT  		= "Statement";
  public static final String COL_FREQUENCY			= "Frequency";
  public static final String COL_START_DATE			= "Start Date";
  public static final String COL_END_DATE			= "End Date";
  
  // User Access
  public static final String COL_ADMIN_USER_ID		= "Admin User ID";
  public static final String COL_CLIENT_USER_ID		= "Client User ID";
  public static final String COL_CLIENT_USER_NAME	= "Client User Name";
  
  // Operator Access
  public static final String COL_CLIENT_OPER_ID		= "Client Operator Id";
  
  
//  Transactions
  
  public static final String COL_DATE				= "Date";
  public static final String COL_ACCOUNT			= "Account";
  public static final String COL_VALUE				= "Value";
  public static final String COL_NARRATIVE			= "Narrative";
  public static final String COL_TIME				= "Time";
  
//   Exception Report

  public static final String COL_ORIGIN				= "Origin";  
  public static final String COL_RECORD_DETAILS		= "Record Details";	
  
  
  // These are arrays containing the column names for each grid, in the
 // order in which the columns are displayed. The position of a name in its
 // array is the index of that column in the grid.
  
 private static final String[] accountPoolColumns =
 			{ COL_ACC_PROF_CODE, COL_ACC_NO, COL_ACC_NAME, COL_BRANCH_NO,
 			  COL_BRANCH_NAME, COL_STATUS, COL_ACC_TYPE, COL_ERROR };

  
 /**
  * Balance comes last here, so adding a column before it changes its index from 8.
  */
 private static final String[] accountProfileHeaderColumns =
    {COL_ACC_PROF_CODE, COL_ACC_PROF_NAME, COL_PARENT_PROF_CODE, COL_NOM_ACC,
 		COL_NOM_ACC_NAME, COL_SWEEP_PROF, COL_STATUS, COL_ERROR, COL_NOM_ACC_BAL };

 private static final String[] accountProfileDetailColumns =
    {COL_ACC_PROF_CODE, COL_ACC_NO, COL_ACC_NAME, COL_ACC_TYPE, COL_BRANCH_NO, COL_BRANCH_NAME,
  	COL_BALANCE, COL_SWEEP_PROF, COL_STATUS, COL_ERROR };

  
  private static final String[] sweepingProfileColumns =
    { COL_SP_CODE, COL_SP_NAME, COL_STATUS, COL_ERROR };

 private static final String[] sweepingInstructionDetailColumns =
    { COL_ACC_PROF_CODE, COL_ACC_NO, COL_ACC_NAME, COL_BRANCH_NO,
      COL_BRANCH_NAME, COL_STATUS, COL_ERROR };


  private static final String[] sweepingInstructionHeaderColumns =
    { COL_INSTR_NO, COL_INSTRUCTION_NAME, COL_INSTRUCTION_TIME,
      COL_DESIRED_RESULT, COL_TYPE, COL_STATEMENT, COL_FREQUENCY,
 	 COL_START_DATE, COL_END_DATE, COL_STATUS, COL_ERROR };


  private static final String[] userAccessColumns =
   {COL_ADMIN_USER_ID, COL_CLIENT_USER_ID, COL_CLIENT_USER_NAME,
 	COL_ERROR };

   /**
    * Position 0 is COL_ACCOUNT and position 14 is COL_TIME, so getColumnName(AUDIT_REPORT_GRID,
    * 14) returns "Time".
    */
   private static final String[] auditReportColumns =
    { COL_ACCOUNT, COL_ACC_NAME, COL_BRANCH_NO, COL_BRANCH_NAME, COL_VALUE,
      COL_SP_CODE, COL_SP_NAME, COL_ACC_PROF_CODE, COL_ACC_PROF_NAME,
      COL_BALANCE_DATE, COL_STATUS, COL_INSTR_NO, COL_SI_NAME, COL_NARRATIVE, COL_TIME };

  private static final String[] exceptionReportColumns =
    { COL_ORIGIN, COL_SP_CODE, COL_STATUS, COL_DATE,
      COL_ERROR, COL_RECORD_DETAILS };

  private static final String[] operatorAccessColumns =
   {COL_CLIENT_USER_ID, COL_CLIENT_OPER_ID, COL_SP_CODE, COL_ACC_PROF_CODE, COL_ERROR };
 
  
  /**
   * These values pick the array in getPosition and getColumnName; each must stay distinct, because
   * two equal case labels would not compile.
   */
  public static final int SWEEPING_PROFILE_GRID = 0;
  public static final int ACCOUNT_POOL_GRID = 1;
  public static final int ACCOUNT_PROFILE_HEADER_GRID = 2;
  public static final int ACCOUNT_PROFILE_DETAILS_GRID = 3;
  public static final int SWEEPING_INSTRUCTION_HEADERS_GRID = 4;
  public static final int SWEEPING_INSTRUCTION_DETAILS_GRID = 5;
  public static final int USER_ACCESS_GRID = 6;
  public static final int AUDIT_REPORT_GRID = 7;
  public static final int EXCEPTION_REPORT_GRID = 8;
  public static final int OPERATOR_ACCESS_GRID = 9;
 
 
 /**
  * This returns the index of the column specified.
  * If the column specified cannot be found -1 is returned
  * @param gridNo the Grid Number, one of the int values specified above
  * @param colName the name of the column, one of the COL_.... Strings above.
  * @return int
  * if the column is found, the index of the column is returned
  * if the column is not found -1 is returned.
  */
 public static int getPosition(int gridNo, String colName){
  // Stays -1 when gridNo matches no case, the same result as a name missing from a known grid.
  int colNo = -1;
  String[] columns = null;

  // Each case wraps its array in a new list only to use indexOf; equals matching is used, so a
  // null colName gives -1.
  switch (gridNo) {
    case ACCOUNT_POOL_GRID:
	 // For example, COL_BRANCH_NO in the account pool grid gives 3.
	 colNo = new ArrayList(Arrays.asList(accountPoolColumns)).indexOf(colName);
	 break;
	case ACCOUNT_PROFILE_HEADER_GRID:
	 colNo = new ArrayList(Arrays.asList(accountProfileHeaderColumns)).indexOf(colName);
	 break;
 	case ACCOUNT_PROFILE_DETAILS_GRID:
	 colNo = new ArrayList(Arrays.asList(accountProfileDetailColumns)).indexOf(colName);
	 break;
	case SWEEPING_PROFILE_GRID:
	 colNo = new ArrayList(Arrays.asList(sweepingProfileColumns)).indexOf(colName);
	 break;
 	case SWEEPING_INSTRUCTION_DETAILS_GRID:
	 colNo = new ArrayList(Arrays.asList(sweepingInstructionDetailColumns)).indexOf(colName);
	 break;
	case SWEEPING_INSTRUCTION_HEADERS_GRID:
	 colNo = new ArrayList(Arrays.asList(sweepingInstructionHeaderColumns)).indexOf(colName);
	 break;
	case USER_ACCESS_GRID:
	 colNo =  new ArrayList(Arrays.asList(userAccessColumns)).indexOf(colName);
	 break;
    case AUDIT_REPORT_GRID:
	 colNo = new ArrayList(Arrays.asList(auditReportColumns)).indexOf(colName);
	 break;	 
	case EXCEPTION_REPORT_GRID:
	 colNo = new ArrayList(Arrays.asList(exceptionReportColumns)).indexOf(colName);
	 break;
	case OPERATOR_ACCESS_GRID:
	 colNo = new ArrayList(Arrays.asList(operatorAccessColumns)).indexOf(colName);
	 break; 
  } // switch

   
  return colNo;
 } // getPosition(...)
 
 
 
 /**
  * This returns the column name which is at the specified index position.
  * @param gridNo the Grid Number, one of the int values specified above
  * @param colPos the index position in the array of columns.
  * @return String
  */
public static String getColumnName(int gridNo, int colPos){
  // Stays null when gridNo matches no case.
  String colName = null;

  switch (gridNo) {
   	case SWEEPING_PROFILE_GRID:
	 // A colPos below 0 or at or past the array length throws ArrayIndexOutOfBoundsException
	 // instead of returning null.
	 colName = sweepingProfileColumns[colPos];
	 break;
    case ACCOUNT_POOL_GRID:
	     colName = accountPoolColumns[colPos];
		 break;
	case ACCOUNT_PROFILE_HEADER_GRID:
	     colName = accountProfileHeaderColumns[colPos];
         break;
	case ACCOUNT_PROFILE_DETAILS_GRID:
  	     colName = accountProfileDetailColumns[colPos];
    	 break;
	case SWEEPING_INSTRUCTION_HEADERS_GRID:
	     colName = sweepingInstructionHeaderColumns[colPos];
		 break;
	case SWEEPING_INSTRUCTION_DETAILS_GRID:
	     colName = sweepingInstructionDetailColumns[colPos];
		 break;
 	case USER_ACCESS_GRID:
	     colName = userAccessColumns[colPos];
		 break;
	case AUDIT_REPORT_GRID:
	     colName = auditReportColumns[colPos];
		 break;	 
	case EXCEPTION_REPORT_GRID:
	     colName = exceptionReportColumns[colPos];
		 break;	
	case OPERATOR_ACCESS_GRID:
	     colName = operatorAccessColumns[colPos];
		 break;  
  } // switch
  return colName;   
 } // getColumnName
} // end of ColumnConstants
