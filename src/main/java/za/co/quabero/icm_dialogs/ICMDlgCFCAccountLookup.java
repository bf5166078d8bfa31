/*
 * A dialog that lists the user's accounts from a mainframe service in a five-column grid and lets
 * the user pick one. The constructor lays out the grid and buttons and then fetches the rows once
 * into originalData, so a failed fetch makes construction throw. Each public query or display
 * method reloads originalData into the shared table model first, because filtering by currency
 * deletes rows from that model. Button presses reach processActionEvent through an adapter, which
 * sets result and disposes the dialog; callers then read getResult and getDataColumn.
 */
package za.co.quabero.icm_dialogs;

import com.borland.jbcl.control.Message;
import com.borland.jbcl.control.StatusBar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.math.BigInteger;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import za.co.quabero.SBComponents.ColumnInfo;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.JSBDisplayGridColumn;
import za.co.quabero.SBComponents.JSBScrollPane;
import za.co.quabero.SBComponents.JSBSearchGrid;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.constants.SBConstants;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;
import za.co.quabero.util.SbUiUtil;

public class ICMDlgCFCAccountLookup extends JDialog implements SBConstants
{
  static final String CANCEL_COMMAND = "Cancel";
  static final String OK_COMMAND = "OK";
  static final String HELP_COMMAND = "Help";

  public static final int BN_FIND = 1025;
  /**
   * Stored in result after the search grid has been shown.
   */
  public static final int BN_SEARCH = 1026;

  /**
   * Codes for getDataColumn, counted from 1, unlike the grid's column indexes 0 to 4.
   */
  public static final int BRANCH_NO = 1;
  public static final int ACCOUNT_NO = 2;
  public static final int ACCOUNT_NAME = 3;
  public static final int CURRENCY_CODE = 4;
  public static final int RESID_STATUS = 5;


  /**
   * Created once, on the first showInit call, and reused after that.
   */
  ListSelectionListener listener;

  JSBDisplayGridColumn grcAccountTable = new JSBDisplayGridColumn();
  JGridTableModelColumn tdsAccountRows;
  StatusBar statusBar1 = new StatusBar();
  SBButton btnSearch = new SBButton();
  SBButton btnOK = new SBButton();
  SBButton btnCancel = new SBButton();
  SBButton btnHelp = new SBButton();

  /**
   * The array index fixes the grid position: 0 branch, 1 account number, 2 name, 3 currency, 4
   * residence status; the grid reads at indexes 1, 3 and 4 rely on this.
   */
  ColumnInfo[] columns = new ColumnInfo[5];

  private boolean enterOK = true;
  private boolean escapeCancel = false;
  private boolean f1Help = true;


  private boolean dataAvailable = false;

  /**
   * Stays 0 until a button sets it: 1 for OK, 4 for Cancel, BN_SEARCH after a search.
   */
  private int result = 0;

  private String currencies[];
  private String accounts[];
  /**
   * Index of the last filled slot in accounts, or -1 while none is filled.
   */
  private int accountsIndex;

  private JFrame parentFrame = null;

  private SBData orbResult;
  /**
   * The rows as fetched; the model is reset from this before each use because setSBData deletes
   * rows from the model.
   */
  private Vector originalData;

  public ICMDlgCFCAccountLookup( JFrame parentFrame, String title, boolean modal ) throws MainframeConnectionException
  {
    super( parentFrame, title, modal );
    this.parentFrame = parentFrame;
    jbInit();
  }

  private void jbInit() throws MainframeConnectionException
  {
    columns[1] = new ColumnInfo( "Account No", 17, Long.class, true, JLabel.RIGHT );
    columns[2] = new ColumnInfo( "Account Name", 20, String.class, true, JLabel.LEFT );
    columns[0] = new ColumnInfo( "Branch No", 4, Integer.class, true, JLabel.RIGHT );
    columns[3] = new ColumnInfo( "Currency", 3, String.class, true, JLabel.LEFT );
    columns[4] = new ColumnInfo( "Resid Status", 3, String.class, true, JLabel.LEFT );

    // The model starts empty, and rows appear only when a later method calls setModelData.
    tdsAccountRows = new JGridTableModelColumn( new Vector(), columns );

    grcAccountTable.setModel( tdsAccountRows );
    grcAccountTable.setShowPopup( false );

    btnSearch.setForeground( new Color( 0, 0, 127 ) );
    btnSearch.setText( "Search" );
    btnSearch.addActionListener(
        new ICMDlgCFCAccountLookup_actionAdapter( this ) );

    btnCancel.setForeground( new Color( 0, 0, 127 ) );
    btnCancel.setText( CANCEL_COMMAND );
    btnCancel.addActionListener(
        new ICMDlgCFCAccountLookup_actionAdapter( this ) );

    btnHelp.setForeground( new Color( 0, 0, 127 ) );
    btnHelp.setText( HELP_COMMAND );
    btnHelp.addActionListener(
        new ICMDlgCFCAccountLookup_actionAdapter( this ) );

    btnOK.setForeground( new Color( 0, 0, 127 ) );
    btnOK.setText( OK_COMMAND );
    btnOK.addActionListener(
        new ICMDlgCFCAccountLookup_actionAdapter( this ) );

    this.setPreferredSize( new Dimension( 700, 350 ) );
    getContentPane().setLayout( new BorderLayout() );
    setResizable( false );
    JSBScrollPane scrollPane = new JSBScrollPane();
    scrollPane.setViewportView( grcAccountTable );
    scrollPane.getViewport().setBackground( Color.white );
    getContentPane().add( scrollPane, BorderLayout.CENTER );
    JPanel panel = new JPanel( new FlowLayout( FlowLayout.TRAILING ) );
    panel.add( btnSearch );
    panel.add( btnOK );
    panel.add( btnCancel );
    panel.add( btnHelp );
    JPanel panel2 = new JPanel();
    panel2.setLayout( new BoxLayout( panel2, BoxLayout.Y_AXIS ) );
    panel2.add( panel );
    panel2.add( statusBar1 );
    getContentPane().add( panel2, BorderLayout.SOUTH );
    statusBar1.setForeground( new Color( 0, 0, 127 ) );
    // The fetch comes last, so any error thrown here fails the constructor after the layout is
    // built.
    getAccountList();
    SbUiUtil.setAllComponentsToWhiteBg(this);
  }

  /**
   * Builds the list request from the user and operator ids and fixed flags, then keeps the reply
   * as rows of five values, one per column. A no-data reply becomes its own exception. An
   * application message loses its leading marker. Any other error text is thrown as it is.
   */
  void getAccountList() throws MainframeConnectionException
  {
    SBParams sbParams = new SBParams();
    sbParams.setMessageId( "N ICM LIST ACCOUNTS" );
    sbParams.addParam( "USER-C", SBUtils.formatString( SBUser.getUser(), 0, 5 ) );
    sbParams.addParam( "OPER-ID", SBUtils.formatString( SBUser.getOperID(), 0, 5 ) );
    sbParams.addParam( "PAYMT-STATEMT-IND", SBUtils.formatString( "P", 0, 1 ) );
    sbParams.addParam( "EOF", SBUtils.formatString( "N", 0, 1 ) );
    orbResult = IcmSession.getSBOrbClient().getData( sbParams );
    if( orbResult.hasError() )
    {
      String errorMessage = orbResult.getError();

      if( SBException.isAppNoDataMsg( errorMessage ) )
      {
        throw new MainframeConnectionException( "No CFC accounts on file - payment create/maintain not available" );
      }
      if( SBException.isAppMsg( errorMessage ) )
      {
        // Drops the first seven characters, the length of the marker.
        errorMessage = errorMessage.substring( "@MF GEN".length() );
      }
      throw new MainframeConnectionException( errorMessage );

    }
    originalData = orbResult.getVectorOfValues( columns.length, false );
    setDataAvailable( true );
  }

  /**
   * Returns " " in slot 0, then each distinct currency in first-seen order. The array is sized
   * rowCount + 1, so duplicates leave trailing null slots. For example, rows USD, EUR, USD give ["
   * ", "USD", "EUR", null]. Passing the " " entry to show displays every row.
   */
  public String[] getCurrencies()
  {
    tdsAccountRows.setModelData( originalData );

    int rowCount = tdsAccountRows.getRowCount();
    currencies = new String[ rowCount + 1 ];
    // With no rows the result is a zero-length array with no blank entry.
    if( rowCount == 0 ) return new String[ 0 ];

    currencies[ 0 ] = " ";
    int count = 1;
    String currency;
    for( int z = 0 ; z < rowCount ; z++ )
    {
      currency = grcAccountTable.getValueAt( z, 3 ).toString();
      if( !currencyAlreadyLoaded( currency, count ) )
      {
        currencies[ count++ ] = currency;
      }
    }

    setDataAvailable( true );
    return currencies;
  }

  /**
   * Checks slots 0 to count-1, which include the blank in slot 0. Setting i to 9999 ends the loop
   * at the first match.
   */
  private boolean currencyAlreadyLoaded( String currency, int count )
  {
    boolean isLoaded = false;
    for( int i = 0 ; i < count ; i++ )
    {
      if( currencies[ i ].equals( currency ) )
      {
        isLoaded = true;
        i = 9999;
      }
    }
    return isLoaded;
  }

  /**
   * Counts distinct account numbers and stores them in accounts. Rows A, B, A return 2 and leave
   * accounts as [A, B, null]. It also selects the first row.
   */
  public int getNumberOfAccounts()
  {
    int returnValue = 0;
    tdsAccountRows.setModelData( originalData );
    int rowCount = tdsAccountRows.getRowCount();
    accounts = new String[ rowCount ];

    if( rowCount == 0 ) return returnValue;

    if( grcAccountTable.getRowCount() > 0 )
    {
    }
    // Selects row 0 in both the grid and the model, so getDataColumn has a row even before the
    // dialog is shown.
    grcAccountTable.setRowSelectionInterval( 0, 0 );
    tdsAccountRows.setSelectedRow( 0 );

    String accountNo;
    accountsIndex = -1;
    for( int z = 0 ; z < rowCount ; z++ )
    {
      accountNo = grcAccountTable.getValueAt( z, 1 ).toString();
      if( !accountAlreadyLoaded( accountNo ) )
      {
        loadAccount( accountNo );
        returnValue++;
      }
    }

    setDataAvailable( true );
    return returnValue;
  }

  /**
   * Compares only against the filled slots, 0 to accountsIndex.
   */
  private boolean accountAlreadyLoaded( String accountNo )
  {
    if( accountsIndex == -1 ) return false;
    int max = accountsIndex + 1;
    for( int i = 0 ; i < max ; i++ )
    {
      if( accounts[ i ].equals( accountNo ) )
      {
        return true;
      }
    }
    return false;
  }

  private void loadAccount( String accountNo )
  {
    // Never overruns accounts, since there are at most rowCount distinct numbers.
    accountsIndex++;
    accounts[ accountsIndex ] = accountNo;
  }

  /**
   * Shows every fetched row, with the first row selected when there is any. If the dialog is
   * modal, showInit's setVisible blocks until a button disposes it.
   */
  public void start()
  {
    tdsAccountRows.setModelData( originalData );
    if( tdsAccountRows.getRowCount() == 0 )
    {
      statusBar1.setText( "No Data Available" );
      setDataAvailable( false );
    }
    else
    {
      statusBar1.setText( "End of Data" );
      setDataAvailable( true );
      grcAccountTable.setRowSelectionInterval( 0, 0 );
    }
    showInit();
  }

  /**
   * The blank currency means all rows. Any other value filters the rows without regard to case.
   * currency must not be null, because equals is called on it.
   */
  public void show( String currency )
  {
    String curr = currency;
    if( curr.equals( " " ) )
    {
      start();
    }
    else
    {
      tdsAccountRows.setModelData( originalData );
      if( tdsAccountRows.getRowCount() == 0 )
      {
        statusBar1.setText( "No Data Available" );
        setDataAvailable( false );
      }
      else
      {
        setSBData( orbResult, curr );
        statusBar1.setText( "End of Data" );
        setDataAvailable( true );
      }
      showInit();
    }
  }

  /**
   * Disables OK first and re-enables it only when the grid has rows. Centering comes after pack,
   * so the real size is known.
   */
  private void showInit()
  {
    if( listener == null )
    {
      listener = new ListSelectionListener()
      {
        public void valueChanged( ListSelectionEvent evt )
        {
          grcAccountTable_selectionChanged( evt );
        }
      };
    }
    this.setOkEnabled( false );
    grcAccountTable.getSelectionModel().addListSelectionListener( listener );
    pack();
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension dlgSize = this.getSize();
    // For example, a 1920-pixel-wide screen and a 700-pixel dialog give x = 610.
    this.setLocation( ( int ) ( screenSize.width - dlgSize.width ) / 2, ( int ) ( screenSize.height - dlgSize.height ) / 2 );

    if( grcAccountTable.getRowCount() > 0 )
    {
      grcAccountTable.setRowSelectionInterval( 0, 0 );
      this.setOkEnabled( true );
    }
    setVisible( true );
  }


  public boolean isDataAvailable()
  {
    return this.dataAvailable;
  }

  private void setDataAvailable( boolean dataAvailable )
  {
    this.dataAvailable = dataAvailable;
  }

  public String getAccountNo()
  {
    return getDataColumn( ACCOUNT_NO );
  }

  /**
   * Unknown codes fall back to Resid Status. Reads the row selected in the grid, or the model's
   * selected row when the grid has no selection. Returns null when the column is
   * missing or the cell is null.
   */
  public String getDataColumn( int column )
  {
    Object obj = null;
    String columnName = new String();

    if( column == BRANCH_NO )
    {
      columnName = "Branch No";
    } else if( column == ACCOUNT_NO )
    {
      columnName = "Account No";
    } else if( column == ACCOUNT_NAME )
    {
      columnName = "Account Name";
    } else if( column == CURRENCY_CODE )
    {
      columnName = "Currency";
    } else if( column == RESID_STATUS )
    {
      columnName = "Resid Status";
    } else
      columnName = "Resid Status";

    // The code is turned into a column name and looked up by name, so the order of the columns
    // array does not matter here.
    int colIdx = tdsAccountRows.findColumn( columnName );
    if( colIdx == -1 )
    {
      System.err.println( "Column " + columnName + " not found" );
    } else
    {
      int rowIdx = grcAccountTable.getSelectedRow();
      if( rowIdx == -1 )
      {
        // The model's selected row is the one set by getNumberOfAccounts or by the filter loop in
        // setSBData.
        rowIdx = tdsAccountRows.getSelectedRow();
      }
      obj = tdsAccountRows.getValueAt( rowIdx, colIdx );
    }
    return obj != null ? obj.toString() : null;
  }

  void btnOK_actionPerformed( ActionEvent e )
  {
    // Disposing ends the modal wait in setVisible, so the caller sees result 1.
    result = 1;
    this.dispose();
  }

  void btnCancel_actionPerformed( ActionEvent e )
  {
    // Cancel reports result 4.
    result = 4;
    this.dispose();
  }

  void btnHelp_actionPerformed( ActionEvent e )
  {
    SBHelp.openHelpURL( "Funds_Transfer" + Session.getHostFileSeparator() +
        "accsel.html" );
  }

  /**
   * Opens a search dialog over this grid. result stays BN_SEARCH until OK or Cancel overwrites it.
   */
  void btnSearch_actionPerformed( ActionEvent e )
  {
    ( new JSBSearchGrid( parentFrame, grcAccountTable ) ).setVisible( true );
    result = BN_SEARCH;
  }


  /**
   * Closes the dialog without touching result.
   */
  void windowClosing( WindowEvent e )
  {
    this.dispose();
  }

  public int getResult()
  {
    return result;
  }

  protected void showError( String msg )
  {
    // The message box is owned by the nearest Frame found by walking up the parent chain.
    Frame frame = null;
    Component comp = this;
    while( !( comp instanceof Frame ) )
      comp = comp.getParent();
    frame = ( Frame ) comp;

    ( new Message( frame, "Error", msg ) ).show();
  }

  /**
   * Matches the command without regard to case against the button labels. Any other command does
   * nothing.
   */
  void processActionEvent( ActionEvent e )
  {
    if( e.getActionCommand().equalsIgnoreCase( "ok" ) )
    {
      btnOK_actionPerformed( e );
    }
    else if( e.getActionCommand().equalsIgnoreCase( "cancel" ) )
    {
      btnCancel_actionPerformed( e );
    } else if( e.getActionCommand().equalsIgnoreCase( "help" ) )
    {
      btnHelp_actionPerformed( e );
    } else if( e.getActionCommand().equalsIgnoreCase( "search" ) )
    {
      btnSearch_actionPerformed( e );
    }
  }

  protected void setSBData( SBData data, String filter )
  {
    String curr = filter;
    tdsAccountRows.setModelData( originalData );

    // rows not matching the currency are removed, so the row count shrinks as we go
    for( int rowIdx = 0 ; rowIdx < tdsAccountRows.getRowCount() ; )
    {
      // getString and deleteRow both act on the model's selected row, so the row is selected
      // before each check. Filtering USD, EUR, USD by "usd" keeps row 0, deletes EUR, then checks
      // the shifted USD at index 1 again and keeps it, which leaves 2 rows.
      tdsAccountRows.setSelectedRow( rowIdx );
      if( !tdsAccountRows.getString( 3 ).equalsIgnoreCase( curr ) )
      {
        tdsAccountRows.deleteRow();
      } else
        rowIdx++;
    }
  }

  private void setOkEnabled( boolean value )
  {
    this.btnOK.setEnabled( value );
    // enterOK always mirrors whether OK is enabled.
    this.enterOK = value;
  }

  void grcAccountTable_selectionChanged( ListSelectionEvent e )
  {
    // Intermediate events during a drag are skipped. A last index of -1 disables OK.
    if( !e.getValueIsAdjusting() )
    {
      if( e.getLastIndex() > -1 )
      {
        setOkEnabled( true );
      } else
        setOkEnabled( false );
    }
  }

  /**
   * Compares account numbers as BigIntegers after trimming, so "000123" matches 123. Cells that do
   * not parse are skipped. Returns the residence status of the first match, or "" when the
   * argument is null or nothing matches.
   */
  public String getResidenceIndicatorForCFCAccount( BigInteger 	anAccountNo )
   {
     String sResidenceIndicator = "";
     tdsAccountRows.setModelData( originalData );

     int rowCnt = tdsAccountRows.getRowCount();
     for( int rowIdx = 0 ; rowIdx < rowCnt ; ++rowIdx )
     {
       String sAccountNo = grcAccountTable.getValueAt( rowIdx, 1 ).toString();
       BigInteger biAccountNo = null;
       try
       {
           biAccountNo = new BigInteger( sAccountNo.trim() );
       }
       catch( NumberFormatException nfe )
       {
       }

       if( ( null != anAccountNo ) && ( null != biAccountNo ) &&
           anAccountNo.equals( biAccountNo ) )
       {
         sResidenceIndicator = grcAccountTable.getValueAt( rowIdx, 4 ).toString();
         break;
       }
     }
     return sResidenceIndicator;
   }
}
