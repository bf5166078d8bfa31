/*
 * Searches transactions across several accounts with date, amount, reference and debit/credit
 * filters, and presents the hits as a ten-column grid. The constructor joins the account codes and
 * their details into one separator-delimited parameter and sends a single request. On success it
 * skips the reply's first field. getSearchResult and getStatementModel both hand out that same
 * positioned SBData instance, while hasError reports whether the reply carried an error.
 */
package za.co.quabero.icm_acc_mangmt.stmnt.icm_trans_stmnt.datamodel;

import javax.swing.JLabel;

import za.co.quabero.SBComponents.ColumnInfo;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

public class ICMStmntSearch {

  /**
   * Field separator, the same character ICMStatement writes literally into its balance rows.
   */
  public static final char SB_COLTOKEN = '\u00df';

  private SBData result;
  boolean errorOccured;

  public ICMStmntSearch( String[] accountCodes, String[] accountDetails,
                        String tranDateFrom, String tranDateTo,
                        String valDateFrom, String valDateTo,
                        String amountFrom, String amountTo,
                        String tranRef, String relRef,
                        String drCrInd ) {

    String accountCodeList = new String();

    for ( int i = 0; i < accountCodes.length; i++ ) {
      accountCodeList += accountCodes[ i ] + SB_COLTOKEN;
      accountCodeList += accountDetails[ i ] + SB_COLTOKEN;
    }


    SBParams params = new SBParams();

    params.setMessageId( "O ICM CFCA TRANS SEARCH" );

    // User and operator go in as returned, unlike the fixed-width fields below.
    params.addParam( "USER-C", SBUser.getUser() );
    params.addParam( "OPERATOR-ID", SBUser.getOperID() );
    params.addParam( "i_account_code", accountCodeList );
    // Widths used: each date 8, each amount bound 18, each reference 30, and the debit/credit
    // indicator 1.
    params.addParam( "i_tran_date_from", SBUtils.formatString( tranDateFrom, 0, 8 ) );
    params.addParam( "i_tran_date_to", SBUtils.formatString( tranDateTo, 0, 8 ) );
    params.addParam( "i_val_date_from", SBUtils.formatString( valDateFrom, 0, 8 ) );
    params.addParam( "i_val_date_to", SBUtils.formatString( valDateTo, 0, 8 ) );
    params.addParam( "i_amt_from", SBUtils.formatString( amountFrom, 0, 18 ) );
    params.addParam( "i_amt_to", SBUtils.formatString( amountTo, 0, 18 ) );
    params.addParam( "i_tran_ref", SBUtils.formatString( tranRef, 0, 30 ) );
    params.addParam( "i_rel_ref", SBUtils.formatString( relRef, 0, 30 ) );
    params.addParam( "i_drcr_ind", SBUtils.formatString( drCrInd, 0, 1 ) );

    result = IcmSession.getSBOrbClient().getData( params );

    // Set before the check, so it is false unless this reply carries an error.
    errorOccured = false;

    if ( result.hasError() ) {

      errorOccured = true;
      SBException.showError( result.getError() );
    }
	else
		result.nextField(); // skip the leading field of the result
  }


  public boolean hasError() {
    return errorOccured;
  }

  public SBData getSearchResult() {
    return result;
  }


  public JGridTableModelColumn getStatementModel() {

    // The model wraps the same SBData that getSearchResult returns, so both share one read
    // position.
    return new JGridTableModelColumn( result, setColumnHeaders() );
  }


  /**
   * Amount is a right-aligned String column with no number pattern, unlike the formatted Amount
   * column in ICMStatement.
   */
  public ColumnInfo[] setColumnHeaders() {

    ColumnInfo[] col;

    col = new ColumnInfo[ 10 ];

    col[ 0 ] = new ColumnInfo( "Account Number",                           20, String.class, true, JLabel.LEFT );
    col[ 1 ] = new ColumnInfo( "Currency",                                 7, String.class, true, JLabel.LEFT );
    col[ 2 ] = new ColumnInfo( "Value Date",                               12, String.class, true, JLabel.LEFT );
    col[ 3 ] = new ColumnInfo( "Entry Date",                               12, String.class, true, JLabel.LEFT );
    col[ 4 ] = new ColumnInfo( "Deal No",                                  10, String.class, true, JLabel.LEFT );
    col[ 5 ] = new ColumnInfo( "Dr / Cr",                                   7, String.class, true, JLabel.LEFT );
    col[ 6 ] = new ColumnInfo( "Transaction Reference Number",             30, String.class, true, JLabel.LEFT );
    col[ 7 ] = new ColumnInfo( "Amount",                                   15, String.class, true, JLabel.RIGHT );
    col[ 8 ] = new ColumnInfo( "Related Transaction Reference Number",     30, String.class, true, JLabel.LEFT );
    col[ 9 ] = new ColumnInfo( "Additional Information",                   30, String.class, true, JLabel.LEFT );

    return col;

  }


}
