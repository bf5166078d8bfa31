/*
 * Asks the back end for the current user's and operator's accounts when constructed, and offers
 * the reply either raw or as a five-column grid model. The constructor sends one request and keeps
 * the reply in result. If the reply carries an error, the error is shown and the reply is still
 * kept, so both getters hand back whatever came back.
 */
package za.co.quabero.icm_acc_mangmt.stmnt.icm_trans_stmnt.datamodel;

import javax.swing.JLabel;
import javax.swing.table.TableModel;

import za.co.quabero.SBComponents.ColumnInfo;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

public class ICMAccountList {

  private SBData result;

public ICMAccountList() {
  SBParams params = new SBParams();

  params.setMessageId( "N ICM LIST ACCOUNTS" );

  // User and operator are cut or sized to 5 characters and each indicator to 1 before they go into
  // the request.
  params.addParam( "USER-C", SBUtils.formatString( SBUser.getUser(), 0, 5 ) );
  params.addParam( "OPER-ID", SBUtils.formatString( SBUser.getOperID(), 0, 5 ) );
  params.addParam( "PAYMT-STATEMT-IND",
                   SBUtils.formatString( "S", 0, 1 ) );
  params.addParam( "EOF",
                   SBUtils.formatString( "N", 0, 1 ) );

  // Shown errors do not stop construction, so callers cannot tell a failed fetch from this object
  // except through result.hasError().
  result = IcmSession.getSBOrbClient().getData( params );

  //if there is an error in the session
  if ( result.hasError() ) {

    //display the error

    SBException.showError( result.getError() );

  }

}


public SBData getListOfAccounts() {


  return result;
}


public TableModel getTableModel() {

  // The header array is built twice: the first copy's length (5) tells getVectorOfValues how many
  // fields make one row, and the second copy becomes the column definitions.
  return new JGridTableModelColumn( result.getVectorOfValues( setColumnHeaders().length ), setColumnHeaders() );
}


/**
 * Builds a fresh array on each call, so each table model gets its own column definitions.
 */
private ColumnInfo[] setColumnHeaders() {

  ColumnInfo[] col;
  col = new ColumnInfo[ 5 ];

  col[ 0 ] = new ColumnInfo( "Branch", 5, String.class, true, JLabel.LEFT );
  col[ 1 ] = new ColumnInfo( "Account Number", 26, String.class, true, JLabel.LEFT );
  col[ 2 ] = new ColumnInfo( "Account Name", 28, String.class, true, JLabel.LEFT );
  col[ 3 ] = new ColumnInfo( "Currency", 3, String.class, true, JLabel.LEFT );
  col[ 4 ] = new ColumnInfo( "Res Status", 1, String.class, true, JLabel.LEFT );

  return col;

}


}
