/*
 * Builds the audit report layout by appending to HtmlPrintParams in a fixed order. It prints a
 * header with the user, the operator and the time the report was built, then up to seven sections:
 * account maintenance, SSVS release, OWN release, SSVS debit, SSVS credit and OWN transfer limits.
 * Each section's data is fetched from ReportsBackend for this report's date range and the AUDIT
 * type, and a section is printed only when its list of changes is non-empty. The limit grids are
 * drawn by the inherited addGeneralLimitsGrid and addSpecificLimitsGrid, which receive the same
 * change lists.
 */
package za.co.melnovan.main.selfserv.acctlim.report;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import za.co.melnovan.main.selfserv.acctlim.dao.ReportsBackend;
import za.co.melnovan.main.selfserv.acctlim.data.Account;
import za.co.melnovan.main.selfserv.acctlim.data.AccountChanges;
import za.co.melnovan.main.selfserv.acctlim.data.AccountLimitsChanges;
import za.co.melnovan.main.selfserv.acctlim.data.ChangeWrapper;
import za.co.melnovan.main.selfserv.acctlim.data.Limit;
import za.co.melnovan.main.selfserv.acctlim.data.LimitChanges;
import za.co.melnovan.main.selfserv.acctlim.data.LimitType;
import za.co.melnovan.main.selfserv.acctlim.data.SubsystemType;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.util.HtmlPrintParams;

/**
 *
 * The function of the Audit Report is to generate an audit trail of all changes made to the system
 * by any and/or all Administrator Operators
 *
 */
public class AuditReport extends LimitsReport {

    /**
     * The type is set after the superclass constructor, and every backend query below passes
     * getReportType(), so all of them ask for AUDIT data.
     */
    public AuditReport( Date fromDate, Date toDate ) {
        super(fromDate, toDate);
        super.setReportType(ReportsBackend.ReportType.AUDIT);
    }


    /**
     * Each call appends to printParams, so the order of the statements below is the printed order.
     * Moving a block moves its section in the report.
     */
    protected void buildContentLayout(HtmlPrintParams printParams){

        String multicashId = SBUser.getUser();
        String administratorId = SBUser.getOperID();
        String title = "Maintain User Account & Limit";
        String title1 = "SSVS & OWN Transfers";
        String title2 = "Audit Report";
        String userId = "User ID:";
        String admOperID = "Administrator Operator ID:";
        String logDateDesc = "Log Date:";


        printParams.setOrientation(1);
        printParams.setCaptionFontStyle(1);

        printParams.addBlankLine( 1 );
        printParams.setTEXT(title , 1);
        printParams.setTEXT(title1 , 1);
        printParams.setTEXT(title2 , 1);
        printParams.addBlankLine( 1 );

        printParams.startGroup();
        printParams.addParam( userId, multicashId  );
        printParams.newLine();

        printParams.addParam( admOperID, administratorId  );
        printParams.newLine();

        // The log date is the moment this method runs, formatted with the inherited DATE_FORMAT.
        // It is not the from or to date of the report.
        String logDate = DATE_FORMAT.format(Calendar.getInstance().getTime());
        printParams.addParam( logDateDesc, logDate  );
        printParams.newLine();
        printParams.endGroup();
        printParams.addBlankLine( 1 );

        // Account limit changes are fetched only when some account detail changed, and only once
        // for all accounts. Each account then filters that single list down to its own rows.
        List accountDetailsChanges = ReportsBackend.getAccountDetailsChanges(getFromDate(), getToDate(), getReportType());
        if ( !accountDetailsChanges.isEmpty() ) {
            List accountLimitsChanges = ReportsBackend.getAccountLimitsChanges(getFromDate(), getToDate(), getReportType());
            Iterator iter = accountDetailsChanges.iterator();
            while ( iter.hasNext() ) {
                // Declared final so the anonymous filter below can read it.
                final Account account = ((AccountChanges)iter.next()).getAccountChanges();

                // Keeps only the AccountLimitsChanges whose account number equals this account's,
                // ignoring case, so "A123" matches "a123". Null wrappers, other wrapper types, and
                // a null number on either side are dropped.
                List filteredAccountLimitsChanges = Filter.filter(accountLimitsChanges, new Filter.IFilter() {
                    public boolean match(ChangeWrapper changeWrapper) {
                        if ( changeWrapper == null  ||  !(changeWrapper instanceof AccountLimitsChanges) ) {
                            return false;
                        }
                        if ( ((AccountLimitsChanges)changeWrapper).getAccountNumber() == null  ||  account.getNumber() == null ) {
                            return false;
                        }
                        return ((AccountLimitsChanges)changeWrapper).getAccountNumber().equalsIgnoreCase(account.getNumber());
                    }
                });

                // The heading is its own group with an empty value. The tabbed account details
                // then go in a separate group that opens straight after it.
                printParams.startGroup();// ACCOUNT MAINTENANCE

                String accountMaintenance = "Account Maintenance";
                printParams.addParam( accountMaintenance, "" );
                printParams.newLine();
                printParams.endGroup();
                printParams.startGroup();

                String accountStatusLabel = "Account Status:";
                printParams.addParam( TAB + accountStatusLabel, account.getStatus() );
                printParams.newLine();

                String accountNumberLabel = "Account Number:";
                printParams.addParam( TAB + accountNumberLabel, account.getNumber() );
                printParams.newLine();

                String branchLabel = "Branch:";
                printParams.addParam( TAB + branchLabel, account.getBranch() );
                printParams.newLine();

                String accountNameLabel = "Account Name:";
                printParams.addParam( TAB + accountNameLabel, account.getName() );
                printParams.newLine();

                String accountTypeLabel = "Account Type:";
                printParams.addParam( TAB + accountTypeLabel, account.getType() );
                printParams.newLine();

                printParams.endGroup();

                String accountDefaultLabel = "Account Default Daily Limit:";
                // Both grids get the same filtered list. The specific grid also takes
                // ACCOUNT_TRANSFER_LIMIT, presumably to choose the rows it shows.
                addGeneralLimitsGrid( printParams, accountDefaultLabel, filteredAccountLimitsChanges );


                String accountSpecificLabel = "Account Specific Day Limit:";
                addSpecificLimitsGrid( printParams, accountSpecificLabel, filteredAccountLimitsChanges, LimitType.ACCOUNT_TRANSFER_LIMIT );

            }
        }

        // Release limit changes are fetched per subsystem. This list is the SSVS one; the OWN one
        // follows with the same layout.
        List releaseLimitsChanges = ReportsBackend.getReleaseLimitsChanges(getFromDate(), getToDate(), getReportType(), SubsystemType.SSVS);
		if ( !releaseLimitsChanges.isEmpty() ) {

            Iterator iter = releaseLimitsChanges.iterator();
            boolean first = true;
            while ( iter.hasNext() ) {
                Limit limit = ((LimitChanges)iter.next()).getLimitChanges();

                // The flag prints the heading once, just before the first entry, so an empty list
                // prints no heading at all.
                if ( first ) {

                    printParams.startGroup(); // SSVS Release Maintenance


                    String ssvsMaintLabel = "SSVS Release Maintenance" ;
                    printParams.addParam( ssvsMaintLabel, "" );
                    printParams.newLine();
                    printParams.endGroup();

                    first = false;
                }
                printParams.startGroup();

                String releaseLevelLabel = "Release Level:";
                // Concatenating with an empty string turns the release level into text for
                // addParam.
                printParams.addParam(TAB + releaseLevelLabel, limit.getReleaseLevel()+"");
                printParams.newLine();

                String mandatoryLabel = "Mandatory:";
                // The mandatory flag is printed as Y or N.
                printParams.addParam(TAB + mandatoryLabel, limit.isMandatory()? "Y" : "N");
                printParams.newLine();

                String releaseLimitLabel =  "Release Limit:";
                printParams.addParam(TAB + releaseLimitLabel, limit.getAmount());
                // Each limit closes the group that was opened for it.
                printParams.endGroup();
                // The blank line separates one release limit entry from the next.
                printParams.addBlankLine( 1 );
            }
        }


        // The variable is reused for the OWN list. The block below repeats the SSVS release layout
        // under its own heading.
        releaseLimitsChanges = ReportsBackend.getReleaseLimitsChanges(getFromDate(), getToDate(), getReportType(), SubsystemType.OWN);
        if ( !releaseLimitsChanges.isEmpty() ) {

            Iterator iter = releaseLimitsChanges.iterator();
            boolean first = true;
            while ( iter.hasNext() ) {
                Limit limit = ((LimitChanges)iter.next()).getLimitChanges();

                if ( first ) {

                    printParams.startGroup(); // OWN Transfers Release Maintenance
                    String ownRelLabel = "OWN Transfers Release Maintenance";
                    printParams.addParam( ownRelLabel , "" );
                    printParams.newLine();
                    printParams.endGroup();

                    first = false;
                }
                printParams.startGroup();

                String releaseLevelLabel = "Release Level:";
                printParams.addParam(TAB + releaseLevelLabel, limit.getReleaseLevel()+"");
                printParams.newLine();
                String mandatoryLabel =  "Mandatory:";
                printParams.addParam(TAB + mandatoryLabel, limit.isMandatory()? "Y" : "N");
                printParams.newLine();
                String releaseLimitLabel =  "Release Limit:";
                printParams.addParam(TAB + releaseLimitLabel, limit.getAmount());
                printParams.endGroup();
                printParams.addBlankLine( 1 );
            }
        }

        // Daily and monthly debit changes are both fetched first because the section heading
        // depends on either of them. If only one is non-empty, the grids for the other still get
        // called, with an empty list.
        List changes = ReportsBackend.getSsvsDebitDailyLimitsChanges(getFromDate(), getToDate(), getReportType());
        List changes1 = ReportsBackend.getSsvsDebitMonthlyLimitsChanges(getFromDate(), getToDate(), getReportType());


        if ( !changes.isEmpty() || !changes1.isEmpty() ) {

            printParams.startGroup(); // SSVS Debit Limit Maintenance
            String debLimitLabel = "SSVS Debit Limit Maintenance";
            printParams.addParam( debLimitLabel, "" );
            printParams.newLine();
            printParams.endGroup();

            String defaultDebitLabel =   "SSVS Debit Default Daily Limit:";
            // The daily list goes to both daily grids, and the monthly list goes to both monthly
            // grids, each with its matching limit type.
            addGeneralLimitsGrid( printParams, defaultDebitLabel, changes);

            String specificDebitLabel =   "SSVS Debit Specific Day Limit:";
            addSpecificLimitsGrid( printParams, specificDebitLabel, changes, LimitType.SSVS_DEBIT_DAILY_LIMIT );

            String defaultMonthLabel =   "SSVS Debit Default Monthly Limit:";
            addGeneralLimitsGrid( printParams, defaultMonthLabel, changes1);

            String specificMonthLabel =   "SSVS Debit Specific Month Limit:";
            addSpecificLimitsGrid( printParams, specificMonthLabel, changes1, LimitType.SSVS_DEBIT_MONTHLY_LIMIT );



        }

        // The variable is reused for SSVS credit changes. Only a daily credit list is reported, so
        // there are no monthly credit grids.
        changes = ReportsBackend.getSsvsCreditDailyLimitsChanges(getFromDate(), getToDate(), getReportType());


        if ( !changes.isEmpty() ) {

            printParams.startGroup(); // SSVS Credit Limit Maintenance
            String creLimitLabel  = "SSVS Credit Limit Maintenance";
            printParams.addParam( creLimitLabel  , "" );
            printParams.newLine();
            printParams.endGroup();

            String defaultCreditLabel = "SSVS Credit Default Daily Limit:";
            addGeneralLimitsGrid( printParams, defaultCreditLabel , changes);


            String specificCreditLabel = "SSVS Credit Specific Day Limit:";
            addSpecificLimitsGrid( printParams, specificCreditLabel , changes, LimitType.SSVS_CREDIT_DAILY_LIMIT );
        }


        // The variable is reused again for OWN transfer daily changes. It is printed with the same
        // heading-then-two-grids pattern as the credit section.
        changes = ReportsBackend.getOwnDailyLimitsChanges(getFromDate(), getToDate(), getReportType());


        if ( !changes.isEmpty() ) {

            printParams.startGroup(); // OWN Transfers Limit Maintenance
            String ownTraLabel = "OWN Transfers Limit Maintenance";
            printParams.addParam( ownTraLabel, "" );
            printParams.newLine();
            printParams.endGroup();

            String defaultOwnLabel =  "OWN Transfers Default Daily Limit:";
            addGeneralLimitsGrid( printParams, defaultOwnLabel , changes);

            String specificOwnLabel =  "OWN Transfers Specific Day Limit:";
            addSpecificLimitsGrid( printParams, specificOwnLabel , changes, LimitType.OWN_TRANSFER_LIMIT );
        }
    }
}
