package za.co.quabero.icm_dialogs;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.border.BevelBorder;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBStatusBar;
import za.co.quabero.SBComponents.SBXYConstraintsG;
import za.co.quabero.SBComponents.SBXYLayoutG;
import za.co.quabero.icm_bop_data.ICMBOPCountryCodes;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SbUiUtil;
import za.co.quabero.validation.control.SwiftTextField;
import za.co.quabero.validation.control.VerifyTextField;

public class ICMDlgBeneficiaryAddr extends JDialog implements KeyListener
{
/** Have we got any data */
private boolean dataAvailable = false;

/** Did we close with OK or Cancel */
private int result = 0;

/** Is OK enabled */
private boolean enterOK = true;

/** Is Cancel enabled */
private boolean escapeCancel = true;

/** Is Help enabled */
private boolean f1Help = true;

/** Indicator of protection or not of fields */
boolean protection = true;

/** Object for looking up country codes and descriptions */
private ICMBOPCountryCodes countryCodes;

/** Group box for Beneficiary Details */
SBGroupBox grbClientDetails = new SBGroupBox( "Beneficiary Address Details" );
XYLayout xYLayout1 = new XYLayout();

/** Lables */
SBLabel lblAddress = new SBLabel();
SBLabel lblCountry = new SBLabel();
SBLabel lblCity = new SBLabel();
SBLabel lblState = new SBLabel();
SBLabel lblZipCode = new SBLabel();

/** components */
SwiftTextField txfBenAddr1 = new SwiftTextField();
VerifyTextField txfBenAddr2 = new VerifyTextField();
VerifyTextField txfBenAddr3 = new VerifyTextField();
VerifyTextField txfBenCity = new VerifyTextField();
VerifyTextField txfBenZipCode = new VerifyTextField();
VerifyTextField txfBenState = new VerifyTextField();
SBComboBox chcCountryCode;

/** Commands to be performed of the clicking of buttons */
static final String CANCEL_COMMAND = "Cancel";
static final String HELP_COMMAND = "Help";
static final String OK_COMMAND = "OK";

boolean hasError;

/** Panels and Layout Managers */
SBBevelPanel pnlMain = new SBBevelPanel();
BorderLayout borderLayoutPnlMain = new BorderLayout();
SBBevelPanel pnlDialog = new SBBevelPanel();
SBBevelPanel pnlHolder = new SBBevelPanel();
BorderLayout borderLayoutPnlDialog = new BorderLayout();
SBXYLayoutG SBXYLayoutPnlHolder = new SBXYLayoutG();
SBStatusBar statusBar = new SBStatusBar();

/** Button Bar */
SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();

/** Beneficiary details */
String sBenAddr1;
String sBenAddr2;
String sBenAddr3;
String sBenState;
String sBenCity;
String sBenZipCode;
String sBenCountry;

/** Error message */
String errorMess;

String sCancelMsg = "Entered details will be lost. Do you want to continue";

////////////////////////////////////////////////////////////////////////////////
/**
* Constructor
* @param frame Dialog's parent frame
* @param title Dialog's title message
* @param modal True indicates the dialog is modal
* @param sBenAddr1 Beneficiary address line 1
* @param sBenAddr2 Beneficiary address line 2
* @param sBenAddr3 Beneficiary address line 3
* @param sBenCity Beneficiary city
* @param sBenZipCode Beneficiary zip code
* @param sBenState Beneficiary state
* @param sBenCountry Beneficiary country
* @param protection Enabled or not of fields
*/

public ICMDlgBeneficiaryAddr ( boolean protection, JFrame frame, String title, boolean modal, String sBenAddr1, String sBenAddr2, String sBenAddr3, String sBenCity, String sBenZipCode, String sBenState, String sBenCountry )
   {
   super( frame, title, modal );
   this.protection = protection;
   this.sBenAddr1 = sBenAddr1;
   this.sBenAddr2 = sBenAddr2;
   this.sBenAddr3 = sBenAddr3;
   this.sBenCity = sBenCity;
   this.sBenZipCode = sBenZipCode;
   this.sBenState = sBenState;
   this.sBenCountry = sBenCountry;

   // Any exception while building the UI is only printed. The dialog is then still returned,
   // possibly incomplete.
   try
      {
      jbInit();
      this.getContentPane().add( pnlMain, BorderLayout.CENTER );

      //Get devices screen size
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      int screenWidth = SBXYLayoutPnlHolder.getWidth();
      // The 40 and 25 are added to the 280 height set in jbInit, giving 345 for centring.
      int screenHeight = SBXYLayoutPnlHolder.getHeight() + 40 + 25;

      // Centre the dialog on the screen
      setLocation( ( screenSize.width - screenWidth ) / 2, ( screenSize.height - screenHeight ) / 2 );
      SbUiUtil.setAllComponentsToWhiteBg( this );
      // Key listeners are attached after jbInit has built the whole component tree. Components
      // added later would not get Escape, Enter or F1 handling unless this is called again.
      listenForKeys( this );
      // pack() runs after setLocation and resizes the dialog to its preferred size. The centring
      // uses the holder layout size plus 40 and 25 (385 by 345), not the packed size, so it is
      // approximate.
      pack();
      } catch ( Exception e )
         {
         e.printStackTrace();
         }
   }

/*****************************************************************************/
/* M E T H O D S */
/*****************************************************************************/

private void jbInit() throws Exception
   {
   this.setResizable( false );
   //set pnlMain
   pnlMain.setSize( new Dimension( 400, 400 ) );
   pnlMain.addComponentListener( new ICmDlgBeneficiaryAddr_pnlMain_componentAdapter( this ) );
   pnlDialog.setBorder( BorderFactory.createBevelBorder( BevelBorder.RAISED ) );

   SBXYLayoutPnlHolder.setWidth( 385 );
   SBXYLayoutPnlHolder.setHeight( 280 );

   grbClientDetails.setLayout( xYLayout1 );
   dlgButtonBar.setLabels( new String[]
   {
      "OK", "Cancel"
   } );

   //  setup components

   lblAddress.setText( "Address" );
   lblCountry.setText( "Country" );
   lblCity.setText( "City" );
   lblState.setText( "State" );
   lblZipCode.setText( "Zip Code" );

   txfBenAddr1.setForeground( new Color( 0, 0, 127 ) );
   txfBenAddr1.setFont( new Font( "Helvetica", Font.PLAIN, 12 ) );
   txfBenAddr1.addFocusListener( new ICmDlgBeneficiaryAddr_txfBenAddr1_focusAdapter( this ) );
   txfBenAddr1.setText( sBenAddr1 );
   // Line 1 requires 1 to 35 characters. Lines 2 and 3 set no length limits here.
   txfBenAddr1.setMinLength( 1 );
   txfBenAddr1.setMaxLength( 35 );

   txfBenAddr2.setForeground( new Color( 0, 0, 127 ) );
   txfBenAddr2.setFont( new Font( "Helvetica", Font.PLAIN, 12 ) );
   txfBenAddr2.setText( sBenAddr2 );

   txfBenAddr3.setForeground( new Color( 0, 0, 127 ) );
   txfBenAddr3.setFont( new Font( "Helvetica", Font.PLAIN, 12 ) );
   txfBenAddr3.setText( sBenAddr3 );

   txfBenCity.setForeground( new Color( 0, 0, 127 ) );
   txfBenCity.setFont( new Font( "Helvetica", Font.PLAIN, 12 ) );
   txfBenCity.setText( sBenCity );
   txfBenCity.setMinLength( 1 );
   txfBenCity.setMaxLength( 35 );

   txfBenZipCode.setForeground( new Color( 0, 0, 127 ) );
   txfBenZipCode.setFont( new Font( "Helvetica", Font.PLAIN, 12 ) );
   txfBenZipCode.setText( sBenZipCode );
   txfBenZipCode.setMinLength( 1 );
   // Zip code allows at most 10 characters. validateFields also requires at least 2.
   txfBenZipCode.setMaxLength( 10 );

   txfBenState.setForeground( new Color( 0, 0, 127 ) );
   txfBenState.setFont( new Font( "Helvetica", Font.PLAIN, 12 ) );
   txfBenState.setText( sBenState );
   txfBenState.setMinLength( 1 );
   txfBenState.setMaxLength( 35 );

   // setup country combobox
   countryCodes = new ICMBOPCountryCodes();

   // sort country descriptions into alphabetical order
   TreeSet countryDescTree = new TreeSet( countryCodes.getCountryDesc() );
   // The combo box is built from the sorted descriptions, not codes. getBenCountry maps the
   // selected description back to a code.
   chcCountryCode = new SBComboBox( countryDescTree.toArray() );
   // The stored country code is turned into its description for selection. Selecting a description
   // that is not in the list leaves the selection to SBComboBox.
   chcCountryCode.setSelectedItem( countryCodes.getCountryDesc( sBenCountry ) );

   // add tips to components
   txfBenAddr1.setContextHelp( "This is the beneficiary's foreign address" );
   txfBenAddr2.setContextHelp( "This is the beneficiary's foreign address" );
   txfBenAddr3.setContextHelp( "This is the beneficiary's foreign address" );
   txfBenCity.setContextHelp( "This is the beneficiary's foreign city name" );
   txfBenZipCode.setContextHelp( "This is the beneficiary's foreign zip code" );
   txfBenState.setContextHelp( "This is the beneficiary's foreign state name" );
   chcCountryCode.setContextHelp( "This is the beneficiary's country of residence" );

   chcCountryCode.addActionListener( new ActionListener()
      {
      public void actionPerformed( ActionEvent e )
         {
         chcCountryCode_actionPerformed( e );
         }
      } );

   // enable or disable all fields according to protection
   setAllFieldsProtected( protection );

   // setup buttons
   setOKEnabled( false );
   dlgButtonBar.addActionListener( new ICmDlgBeneficiaryAddr_dlgButtonBar_actionAdapter( this ) );

   // setup panels
   pnlHolder.setLayout( SBXYLayoutPnlHolder );
   pnlDialog.setLayout( borderLayoutPnlDialog );
   pnlMain.setLayout( borderLayoutPnlMain );
   pnlMain.add( pnlDialog, BorderLayout.CENTER );
   pnlDialog.add( pnlHolder, BorderLayout.CENTER );

   // add components to panels and group box
   grbClientDetails.add( lblAddress, new SBXYConstraintsG( 15, 12, -1, -1 ) );
   grbClientDetails.add( txfBenAddr1, new SBXYConstraintsG( 100, 12, 200, 20 ) );
   grbClientDetails.add( txfBenAddr2, new SBXYConstraintsG( 100, 42, 200, 20 ) );
   grbClientDetails.add( txfBenAddr3, new SBXYConstraintsG( 100, 72, 200, 20 ) );
   grbClientDetails.add( lblCity, new SBXYConstraintsG( 15, 102, -1, -1 ) );
   grbClientDetails.add( txfBenCity, new SBXYConstraintsG( 100, 102, 200, 20 ) );
   grbClientDetails.add( lblZipCode, new SBXYConstraintsG( 15, 132, -1, -1 ) );
   grbClientDetails.add( txfBenZipCode, new SBXYConstraintsG( 100, 132, 80, 20 ) );
   grbClientDetails.add( lblState, new SBXYConstraintsG( 15, 162, -1, -1 ) );
   grbClientDetails.add( txfBenState, new SBXYConstraintsG( 100, 162, 200, 20 ) );
   grbClientDetails.add( lblCountry, new SBXYConstraintsG( 15, 192, -1, -1 ) );
   grbClientDetails.add( chcCountryCode, new SBXYConstraintsG( 100, 192, 252, -1 ) );

   pnlHolder.add( grbClientDetails, new XYConstraints( 10, 15, 365, 250 ) );
   pnlDialog.add( dlgButtonBar, BorderLayout.SOUTH );

   //add status bar to pnlMain
   pnlMain.add( statusBar, BorderLayout.SOUTH );
   }

//////////////////////////////////////////////////////////////////////////
/**
* Gets indicator of whether data is available or not
* @return boolean true if data is available
* else not.
*/

public boolean isDataAvailable()
   {
   return dataAvailable;
   }

//////////////////////////////////////////////////////////////////////////
/**
* Returns integer value of DialogButtonBar indicating which button was
* pressed
* @return int value
*/

public int getResult()
   {
   return ( result );
   }

//////////////////////////////////////////////////////////////////////////
/** Protected indicator dataAvailable */

protected void setDataAvailable( boolean b )
   {
   dataAvailable = b;
   }

//////////////////////////////////////////////////////////////////////////
/**
* Method to set Beneficiary address line 1
* @param sValue, String of beneficiary address line 1.
*/

public void setBenAddr1 ( String sValue )
   {
   // A null argument leaves the field's current text unchanged instead of clearing it.
   if ( sValue != null )
      {
      txfBenAddr1.setText( sValue );
      }
   }

//////////////////////////////////////////////////////////////////////////
/**
* Method to set Beneficiary address line 2
* @param sValue, String of beneficiary address line 2.
*/

public void setBenAddr2 ( String sValue )
   {
   if ( sValue != null )
      {
      txfBenAddr2.setText( sValue );
      }
   }

//////////////////////////////////////////////////////////////////////////
/**
* Method to set Beneficiary address line 3
* @param sValue, String of beneficiary address line 3.
*/

public void setBenAddr3 ( String sValue )
   {
   if ( sValue != null )
      {
      txfBenAddr3.setText( sValue );
      }
   }

//////////////////////////////////////////////////////////////////////////
/**
* Method to set Beneficiary address city
* @param sValue, String of beneficiary city.
*/

public void setBenCity ( String sValue )
   {
   if ( sValue != null )
      {
      txfBenCity.setText( sValue );
      }
   }

//////////////////////////////////////////////////////////////////////////
/**
* Method to set Beneficiary address zip code
* @param sValue, String of beneficiary zip code.
*/

public void setBenZipCode ( String sValue )
   {
   if ( sValue != null )
      {
      txfBenZipCode.setText( sValue );
      }
   }

//////////////////////////////////////////////////////////////////////////
/**
* Method to set Beneficiary address state
* @param sValue, String of beneficiary state.
*/

public void setBenState ( String sValue )
   {
   if ( sValue != null )
      {
      txfBenState.setText( sValue );
      }
   }

//////////////////////////////////////////////////////////////////////////
/**
* Method to set foreign beneficiary country of residence
* @param sValue, String of country code to be looked up.
*/

public void setBenCountry ( String sValue )
   {
   // A null code leaves the current country selection unchanged.
   if ( sValue != null )
      {
      chcCountryCode.setSelectedItem( countryCodes.getCountryDesc( sValue ) );
      }
   }

//////////////////////////////////////////////////////////////////////////
/**
* Returns foreign beneficiary address line 1
* @return String
*/

public String getBenAddr1 ()
   {
   return txfBenAddr1.getText();
   }

//////////////////////////////////////////////////////////////////////////
/**
* Returns foreign beneficiary address line 2
* @return String
*/

public String getBenAddr2 ()
   {
   return txfBenAddr2.getText();
   }

//////////////////////////////////////////////////////////////////////////
/**
* Returns foreign beneficiary address line 3
* @return String
*/

public String getBenAddr3 ()
   {
   return txfBenAddr3.getText();
   }

//////////////////////////////////////////////////////////////////////////
/**
* Returns foreign beneficiary address city
* @return String
*/

public String getBenCity ()
   {
   return txfBenCity.getText();
   }

//////////////////////////////////////////////////////////////////////////
/**
* Returns foreign beneficiary address zip code
* @return String
*/

public String getBenZipCode ()
   {
   return txfBenZipCode.getText();
   }

//////////////////////////////////////////////////////////////////////////
/**
* Returns foreign beneficiary address state
* @return String
*/

public String getBenState ()
   {
   return txfBenState.getText();
   }

//////////////////////////////////////////////////////////////////////////
/**
* Returns foreign beneficiary country code
* @return String, country code
*/

public String getBenCountry ()
   {
   // When the selected description has no code, a single space is returned instead of null.
   String sDesc = ( String ) chcCountryCode.getSelectedItem();
   String sCode = countryCodes.getCountryCode( sDesc );

   if ( sCode == null )
      {
      // Callers get a one-space string, not null, when no code matches.
      sCode = " ";
      }
   return sCode;
   }

//////////////////////////////////////////////////////////////////////////
/** Processes actionEvent received */

protected void processActionEvent ( ActionEvent e )
   {
   if ( e.getActionCommand().equalsIgnoreCase( "cancel" ) )
      {
      // The confirmation is only asked once a key was typed or the country changed. If the user
      // answers no, the dialog stays open and result is left unchanged.
      if ( dataAvailable )
         {
         if ( MessageBox.confirmYN( this, sCancelMsg ) )
            {
            // The fields are restored to the values given to the constructor before disposing, so
            // getters called after a cancel return the original values, not the edits.
            txfBenAddr1.setText( sBenAddr1 );
            txfBenAddr2.setText( sBenAddr2 );
            txfBenAddr3.setText( sBenAddr3 );
            txfBenCity.setText( sBenCity );
            txfBenState.setText( sBenState );
            txfBenZipCode.setText( sBenZipCode );
            chcCountryCode.setSelectedItem( countryCodes.getCountryDesc( sBenCountry ) );
            setDataAvailable( false );
            // 4 marks a cancelled close, 1 an accepted OK, and 6 a Help request. getResult returns
            // whichever was set last, 0 if none.
            result = 4;
            dispose();
            }
         }
      else
         {
         setDataAvailable( false );
         result = 4;
         dispose();
         }

      }

   // This is a separate if rather than an else of the Cancel branch. A Cancel command matches
   // neither "OK" nor "Help", so it falls through harmlessly after the Cancel handling.
   if ( e.getActionCommand().equalsIgnoreCase( "OK" ) )
      {
      // validateFields returns true when an error was found, so the dialog only closes with result
      // 1 when validation passes. On failure the dialog stays open with focus on the offending
      // field.
      if ( !validateFields() ) // validate input fields
         {
         result = 1;
         dispose();
         }
      }
   else
      {
      if ( e.getActionCommand().equalsIgnoreCase( "Help" ) )
         {
         // Help only records the result. The dialog stays open.
         result = 6;
         }
      }
   }

//////////////////////////////////////////////////////////////////////////
/** listen for key presses */

protected void listenForKeys( Component comp )
   {
   // Removing before adding keeps each component registered only once, even if this is called
   // again on a tree that was already walked.
   comp.removeKeyListener( this );
   comp.addKeyListener( this );
   if ( comp instanceof Container )
      {
      Container cont = ( Container ) comp;
      for ( int i = 0; i < cont.getComponentCount(); i++ )
         {
         Component child = cont.getComponent( i );
         listenForKeys( child );
         }
      }
   }

//////////////////////////////////////////////////////////////////////////
/** handle general key press event */

public void keyPressed( KeyEvent event )
   {
   if ( ( event.getKeyCode() == KeyEvent.VK_ESCAPE ) && escapeCancel
         && ( ( event.getModifiers() & ( KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK ) ) == 0 ) )
      {
      // if pressed escape then process Cancel event
      processActionEvent( new ActionEvent( event.getSource(), ActionEvent.ACTION_PERFORMED, "Cancel" ) );
      }
   else
      if ( ( event.getKeyCode() == KeyEvent.VK_ENTER ) && enterOK
            && ( ( event.getModifiers() & ( KeyEvent.SHIFT_MASK | KeyEvent.ALT_MASK ) ) == 0 ) )
         {
         // if pressed enter then process OK event
         if ( ( ( ( event.getModifiers() & KeyEvent.CTRL_MASK ) != 0 ) ) == ( event.getSource() instanceof TextArea ) )
            {
            processActionEvent( new ActionEvent( event.getSource(), ActionEvent.ACTION_PERFORMED, "OK" ) );
            }
         }
      else
         if ( ( event.getKeyCode() == KeyEvent.VK_F1 ) && f1Help
               && ( ( event.getModifiers() & ( KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK ) ) == 0 ) )
            {
            // if pressed F1 then process Help event
            processActionEvent( new ActionEvent( event.getSource(), ActionEvent.ACTION_PERFORMED, "Help" ) );
            }
   }

//////////////////////////////////////////////////////////////////////////
/** typing marks data as available; key releases are not used */

public void keyTyped( KeyEvent event )
   {
   setDataAvailable( true ); // Data available
   }

public void keyReleased( KeyEvent event )
   {
   }

void chcCountryCode_actionPerformed( ActionEvent e )
   {
   setDataAvailable( true ); // Data available
   }

/** Method to validate if all mandatory fields were captured */
////////////////////////////////////////////////////////////////////////////////
/**
* Validates all fields of this UI
* @return true if a validation error was found
*/
public boolean validateFields()
   {
   hasError = false;

   // validate all mandatory fields
   // if any one of address fields are populated
   if ( ( txfBenAddr1.validInput() == 0 ) || ( txfBenAddr2.getText().length() > 0 ) || ( txfBenAddr3.getText().length() > 0 ) )
      {
      // Check if city is entered
      if ( txfBenCity.validInput() != 0 )
         {
         MessageBox.error( this, "City is mandatory. Please enter beneficiary's foreign city name" );
         txfBenCity.requestFocus();
         hasError = true;
         }
      // validInput accepts a single character because min length is 1, so the 2-character minimum
      // is enforced here separately.
      if ( !hasError && ( txfBenCity.getText().length() < 2 ) )
         {
         MessageBox.error( this, "City must be minimum of 2 characters" );
         txfBenCity.requestFocus();
         hasError = true;
         }
      // Check if ZipCode is entered
      if ( !hasError && ( txfBenZipCode.validInput() != 0 ) )
         {
         MessageBox.error( this, "Zip Code is mandatory. Please enter beneficiary's foreign zip code" );
         txfBenZipCode.requestFocus();
         hasError = true;
         }
      if ( !hasError && ( txfBenZipCode.getText().length() < 2 ) )
         {
         MessageBox.error( this, "Zip Code must be minimum of 2 characters" );
         txfBenZipCode.requestFocus();
         hasError = true;
         }
      // Check if State is entered
      if ( !hasError && ( txfBenState.validInput() != 0 ) )
         {
         MessageBox.error( this, "State is mandatory. Please enter beneficiary's foreign state name" );
         txfBenState.requestFocus();
         hasError = true;
         }
      if ( !hasError && ( txfBenState.getText().length() < 2 ) )
         {
         MessageBox.error( this, "State must be minimum of 2 characters" );
         txfBenState.requestFocus();
         hasError = true;
         }
      //Country
      if ( !hasError && ( chcCountryCode.getSelectedIndex() == 0 ) )
         {
         MessageBox.error( this, "Country is mandatory. Please select the beneficiary's country of residence" );
         chcCountryCode.requestFocus();
         hasError = true;
         }
      }
   //  if no data has been captured then ask the user to enter beneficiary address
   if ( !hasError
         && ( ( txfBenAddr1.validInput() != 0 ) || ( txfBenCity.validInput() != 0 ) || ( txfBenState.validInput() != 0 ) || ( txfBenZipCode.validInput() != 0 ) || ( chcCountryCode
               .getSelectedIndex() == 0 ) ) )
      {
      MessageBox
            .error( this, "Address line 1, Country, City, State and Zip code details are mandatory. Please enter beneficiary address details" );
      txfBenAddr1.requestFocus();
      hasError = true;
      }

   // return hasError
   return hasError;
   }

//////////////////////////////////////////////////////////////////////////
/**
* Enables or disables the OK button on this dialog
*
* @param enableOK boolean true to enable the OK button
*/

public void setOKEnabled( boolean enableOK )
   {
   dlgButtonBar.setButtonEnabled( "OK", enableOK );
   enterOK = enableOK;
   }

//////////////////////////////////////////////////////////////////////////
/** Listener */

void pnlMain_componentShown( ComponentEvent e )
   {
   // Focus is requested when the main panel is shown, so the line 1 focus handler normally runs on
   // opening and enables OK.
   txfBenAddr1.requestFocus();
   }

void txfBenAddr1_focusGained( FocusEvent e )
   {
   // Entering line 1 is what first enables OK and the Enter key. With protection false this still
   // re-enables OK even though the fields are disabled.
   statusBar.setText( "Enter Beneficiary Address Information" );
   setOKEnabled( true );
   }

//////////////////////////////////////////////////////////////////////////
/** method to enable or disable fields */

public void setAllFieldsProtected( boolean protection )
   {
   // Despite the name, true enables the fields and OK, and false disables them.
   txfBenAddr1.setEnabled( protection );
   txfBenAddr2.setEnabled( protection );
   txfBenAddr3.setEnabled( protection );
   txfBenCity.setEnabled( protection );
   txfBenZipCode.setEnabled( protection );
   txfBenState.setEnabled( protection );
   chcCountryCode.setEnabled( protection );
   setOKEnabled( protection );
   }
}
