/*
 * A dialog that captures a payment beneficiary's details, either an entity (name only) or an
 * individual (name, surname, gender, passport), plus city, state and postal code. The two
 * radio-button handlers switch which fields are editable and clear individual-only values when
 * Entity is chosen. On OK the required fields are checked and copied into the public bopDetails. A
 * maintenance request is then sent through the ORB client, and the dialog closes only if that call
 * reports no error. Callers construct it, may prefill it through the setters and
 * setBeneficiaryType, call show(), then read BenDetailsCompleted(), isCancel() and bopDetails.
 */
package za.co.quabero.icm_dialogs;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.icm_bop_data.ICMBOPCountryCodes;
import za.co.quabero.icm_fnds_trnsfr.business.BopDetail;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.control.SwiftTextField;

public class ICMDlgBeneficiaryType extends JDialog {
   private SBPanel pnlBenDetails = new SBPanel();
   XYLayout xYLayout1 = new XYLayout();

   /**
    * Both name limits are 35, so switching type never shortens a name that fits the current limit.
    */
   private static final int MAX_LENGTH_ENTITY_NAME = 35;
   private static final int MAX_LENGTH_INDIVIDUAL_NAME = 35;
   /**
    * Prepended to the account number in the constructor so the value sent as BENEFICIARY-BANK-ACC
    * always begins with a slash.
    */
   private static final String BENEFICIARY_ACCOUNT_NUMBER_PREFIX = "/";

   // Beneficiary Details
   XYLayout xYLayout2 = new XYLayout();
   private SBGroupBox pnlBenType = new SBGroupBox();
   private SBButtonGroup bgBeneficiaryType = new SBButtonGroup();
   private SBRadioButton rbEntity = new SBRadioButton();
   private SBRadioButton rbIndividual = new SBRadioButton();
   private SBLabel lblName = new SBLabel();
   private SBLabel lblSurname = new SBLabel();
   private SBLabel lblZipOrPostalCode = new SBLabel();
   private SBLabel lblCity = new SBLabel();
   private SBLabel lblState = new SBLabel();

   private SwiftTextField txtName = new SwiftTextField();
   private SwiftTextField txtSurname = new SwiftTextField();
   private SwiftTextField txtZipOrPostalCode = new SwiftTextField();
   private SwiftTextField txtCity = new SwiftTextField();
   private SwiftTextField txtState = new SwiftTextField();

   private SBLabel lblPassportNumber = new SBLabel();
   private SBTextField txtPassportNumber = new SwiftTextField();
   /**
    * Index 0 holds an empty entry meaning "no gender chosen"; the gender getters and the update
    * test getSelectedIndex() > 0 to skip it.
    */
   private Vector genderList;
   private SBLabel lblGender = new SBLabel();
   private SBComboBox chbGender;
   /**
    * Maps passport country descriptions shown in the combo to the codes that are stored and sent,
    * and back again.
    */
   private ICMBOPCountryCodes countryCodes;
   private SBLabel lblPassportCountry = new SBLabel();
   private SBComboBox chbPassportCountry;
   private SBGroupBox grbBeneficiaryType = new SBGroupBox();
   // Buttons
   private SBButton btnOk = new SBButton();
   private SBButton btnCancel = new SBButton();

   public static final String GENDER_MALE = "Male";
   public static final String GENDER_FEMALE = "Female";

   private JFrame ownerFrame;
   /**
    * Set true only after validation passes in btnOk_actionPerformed and cleared again if the
    * update call fails, so callers see true only when the beneficiary was saved.
    */
   private boolean infoComplete = false;
   public BopDetail bopDetails;
   private boolean cancel;
   /**
    * code, currency and accountNumber are not edited in the dialog; they are only passed into the
    * maintenance request.
    */
   private String code = "";
   private String currency = "";
   private String accountNumber = "";

   /**
    * Constructor.
    */
   public ICMDlgBeneficiaryType(JFrame ownerFrame, String title, boolean modal,
         String code, String currency, String account) {
      super(ownerFrame, title, modal);
      this.ownerFrame = ownerFrame;
      bopDetails = new BopDetail();
      this.code = code;
      this.currency = currency;
      this.accountNumber = account.trim();
      // indexOf != 0 adds the prefix whenever the slash is not the first character, e.g. "12345"
      // becomes "/12345" and "12/3" becomes "/12/3", while "/12345" is left unchanged.
      if (this.accountNumber != null
            && this.accountNumber.indexOf(BENEFICIARY_ACCOUNT_NUMBER_PREFIX) != 0)
         this.accountNumber = BENEFICIARY_ACCOUNT_NUMBER_PREFIX
               + this.accountNumber;
      try {
         jbInit();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   private void jbInit() throws Exception {
      // The empty first entry lets a blank gender be selected, which both the gender getter and
      // the update turn into "".
      genderList = new Vector();
      genderList.add(0, "");
      genderList.add(1, GENDER_MALE);
      genderList.add(2, GENDER_FEMALE);
      chbGender = new SBComboBox(genderList);
      countryCodes = new ICMBOPCountryCodes();
      chbPassportCountry = new SBComboBox(countryCodes.getCountryDesc());
      // This size is what show() centres on, because it reads getSize() before calling pack().
      this.setSize(new Dimension(670, 280));
      pnlBenDetails.setLayout(xYLayout1);
      grbBeneficiaryType.setLayout(xYLayout2);
      grbBeneficiaryType.setLabel("Beneficiary Details");
      pnlBenType.setLayout(xYLayout2);
      pnlBenType.setLabel("Beneficiary Type");
      rbEntity.setText("Entity");
      rbEntity.addChangeListener(new ChangeListener() {
         @Override
         public void stateChanged(ChangeEvent e) {
            rbEntity_stateChanged(e);
         }
      });
      rbEntity.setSelected(true);
      rbIndividual.setText("Individual");

      lblName.setText("Name");
      rbEntity.setBackground(Color.white);
      rbIndividual.setBackground(Color.white);
      // Name stays editable only while it is empty when this line runs.
      txtName.setEnabled(txtName.getText().trim().length() == 0);
      lblSurname.setText("Surname");
      // Entity is the default selection, so every individual-only field starts disabled, matching
      // what rbEntity_stateChanged leaves behind.
      txtSurname.setEnabled(false);
      txtSurname.setMaxLength(MAX_LENGTH_ENTITY_NAME);
      lblPassportNumber.setText("Passport Number");
      txtPassportNumber.setEnabled(false);
      txtPassportNumber.setMaxLength(20);
      lblPassportCountry.setText("Passport Country");
      chbPassportCountry.setEnabled(false);
      lblGender.setText("Gender");
      chbGender.setEnabled(false);
      lblZipOrPostalCode.setText("ZIP/Postal Code");
      lblCity.setText("City");
      lblState.setText("State");
      txtZipOrPostalCode.setMaxLength(10);
      txtCity.setMaxLength(35);
      txtState.setMaxLength(35);
      rbIndividual.addChangeListener(new ChangeListener() {
         @Override
         public void stateChanged(ChangeEvent e) {
            rbIndividual_stateChanged(e);
         }
      });

      btnOk.setEnabled(true);
      btnOk.setText("OK");
      btnOk.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent e) {
            btnOk_actionPerformed(e);
         }
      });
      btnCancel.setText("Cancel");
      btnCancel.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent e) {
            btnCancel_actionPerformed(e);
         }
      });

      // Grouping makes the two type buttons mutually exclusive, which getBeneficiaryType relies on
      // when it treats "not Individual" as Entity.
      bgBeneficiaryType.add(rbEntity);
      bgBeneficiaryType.add(rbIndividual);

      pnlBenType.add(rbEntity, new XYConstraints(5, 5, -1, -1));
      pnlBenType.add(rbIndividual, new XYConstraints(5, 30, -1, -1));
      grbBeneficiaryType.add(lblName, new XYConstraints(5, 10, -1, -1));
      grbBeneficiaryType.add(txtName, new XYConstraints(130, 10, 180, -1));
      grbBeneficiaryType.add(lblSurname, new XYConstraints(5, 35, -1, -1));
      grbBeneficiaryType.add(txtSurname, new XYConstraints(130, 35, 180, -1));
      grbBeneficiaryType.add(lblGender, new XYConstraints(5, 60, -1, -1));
      grbBeneficiaryType.add(chbGender, new XYConstraints(130, 60, 180, -1));
      grbBeneficiaryType.add(lblPassportNumber,
            new XYConstraints(5, 87, -1, -1));
      grbBeneficiaryType.add(txtPassportNumber, new XYConstraints(130, 89, 180,
            -1));
      grbBeneficiaryType.add(lblPassportCountry, new XYConstraints(5, 112, -1,
            -1));
      grbBeneficiaryType.add(chbPassportCountry, new XYConstraints(130, 112,
            180, -1));

      pnlBenDetails.add(pnlBenType, new XYConstraints(21, 21, 150, 90));
      pnlBenDetails.add(grbBeneficiaryType, new XYConstraints(320, 21, 330, 170));
      pnlBenDetails.add(lblZipOrPostalCode, new XYConstraints(21, 119, 100, 20));
      pnlBenDetails.add(txtZipOrPostalCode, new XYConstraints(125, 119, 90, 20));
      pnlBenDetails.add(lblCity, new XYConstraints(21, 144, 100, 20));
      pnlBenDetails.add(txtCity, new XYConstraints(125, 144, 180, 20));
      pnlBenDetails.add(lblState, new XYConstraints(21, 169, 100, 20));
      pnlBenDetails.add(txtState, new XYConstraints(125, 169, 180, 20));
      pnlBenDetails.add(btnOk, new XYConstraints(450, 203, -1, -1));
      pnlBenDetails.add(btnCancel, new XYConstraints(555, 203, -1, -1));
      getContentPane().add(pnlBenDetails);

   }

   @Override
   public void show() {
      // Centres the dialog using the size set in jbInit, e.g. a 1920x1080 screen and a 670x280
      // dialog give a location of (625, 400); pack() afterwards may resize it without re-centring.
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension size = this.getSize();
      this.setLocation((screenSize.width - size.width) / 2,
            (screenSize.height - size.height) / 2);
      this.pack();
      super.show();
   }

   public String getBeneficiaryName() {
      return txtName.getText();
   }

   public String getBeneficiarySurname() {
      return txtSurname.getText();
   }

   /**
    * Returns "I" only when Individual is selected and "E" otherwise, including when neither button
    * is selected.
    */
   public String getBeneficiaryType() {
      String type = "E";
      if (rbIndividual.isSelected())
         type = "I";
      return type;
   }

   public String getBeneficiaryGender() {
      // Takes the first letter of the chosen item, so "Female" gives "F"; the blank entry at index
      // 0 gives "".
      String gender = "";
      if (chbGender.getSelectedIndex() > 0)
         gender = chbGender.getSelectedItem().toString().substring(0, 1).toUpperCase();
      return gender;
   }

   public void setBeneficiaryGender(String gender) {
      // Matches on the first letter regardless of case, so "m", "M" or "male" select Male and "f"
      // selects Female; any other value, or null, leaves the current selection unchanged.
      if (null != gender)
         if (gender.toUpperCase().startsWith(GENDER_MALE.substring(0, 1)))
            chbGender.setSelectedItem(GENDER_MALE);
         else if (gender.toUpperCase().startsWith(GENDER_FEMALE.substring(0, 1)))
            chbGender.setSelectedItem(GENDER_FEMALE);
   }

   public String getBeneficiaryCity() {
      return txtCity.getText();
   }

   public void setBeneficiaryCity(String city) {
      txtCity.setText(null == city ? "" : city);
   }

   public String getBeneficiaryState() {
      return txtState.getText();
   }

   public void setBeneficiaryState(String state) {
      txtState.setText(null == state ? "" : state);
   }

   public String getBeneficiaryZipOrPostalCode() {
      return txtZipOrPostalCode.getText();
   }

   public void setBeneficiaryZipOrPostalCode(String zipOrPostalCode) {
      txtZipOrPostalCode.setText(zipOrPostalCode == null ? "" : zipOrPostalCode);
   }

   public String getBeneficiaryPassportNumber() {
      return txtPassportNumber.getText();
   }

   public void setBeneficiaryPassportNumber(String passportNumber) {
      txtPassportNumber.setText(null == passportNumber ? "" : passportNumber);
   }

   public String getBeneficiaryPassportCountry() {
      String country = "";
      // Any selection, including the first entry, is passed through getCountryCode;
      // doUpdateBeneficiaryDetails instead skips index 0.
      if (chbPassportCountry.getSelectedIndex() != -1)
         country = countryCodes.getCountryCode(chbPassportCountry
               .getSelectedItem().toString());
      return country;
   }

   public void setBeneficiaryPassportCountry(String country) {
      if (null != country) {
         // A code with no matching description leaves the combo selection as it was.
         String countryDesc = countryCodes.getCountryDesc(country);
         if (null != countryDesc)
            chbPassportCountry.setSelectedItem(countryDesc);
      }
   }

   /**
    * Set the name.
    * 
    * @param name
    *           java.lang.String
    */
   public void setBeneficiaryName(String name) {
      txtName.setText(name);
   }

   /**
    * Set the surname.
    * 
    * @param surname
    *           java.lang.String
    */
   public void setBeneficiarySurname(String surname) {
      txtSurname.setText(surname);
   }

   public void setBeneficiaryType(String type) {
      // A trimmed, case-insensitive "I" selects Individual and "E" selects Entity; for null or any
      // other value both buttons are given false.
      rbIndividual.setSelected((type != null ? type.trim().equalsIgnoreCase("I")
            : false));
      // The name limit is applied here as well as in the radio handlers, so prefilled data gets
      // the correct maximum length.
      if (rbIndividual.isSelected())
         txtName.setMaxLength(MAX_LENGTH_INDIVIDUAL_NAME);
      else
         txtName.setMaxLength(MAX_LENGTH_ENTITY_NAME);
      rbEntity.setSelected((type != null ? type.trim().equalsIgnoreCase("E")
            : false));
   }

   void btnOk_actionPerformed(ActionEvent e) {
      // Reset first so that a failed validation on a second click cannot leave an earlier true
      // value in place.
      infoComplete = false;
      // Individuals need both Name and Surname; each failure shows a message, moves focus to the
      // empty field and leaves infoComplete false, so the dialog stays open.
      if (this.getBeneficiaryType().equalsIgnoreCase("I")) {
         if (txtName.getText().trim().length() == 0) {
            MessageBox.error(this, "Please complete Name");
            txtName.requestFocus();
         } else if (txtSurname.getText().trim().length() == 0) {
            MessageBox.error(this, "Please complete Surname");
            txtSurname.requestFocus();
         } else {
            infoComplete = true;
            bopDetails.setBeneficiaryType("I");
            bopDetails.setBeneficiaryName(txtName.getText());
            bopDetails.setBeneficiarySurname(txtSurname.getText());
            // The blank gender item has length 0 and is stored as ""; otherwise the first letter
            // of "Male" or "Female" is stored.
            if (chbGender.getSelectedItem().toString().length() > 0)
               bopDetails.setBeneficiaryGender(chbGender.getSelectedItem().toString().substring(0, 1));
            else
               bopDetails.setBeneficiaryGender("");
            bopDetails.setBeneficiaryPassportNumber(txtPassportNumber.getText());

            // The selected description is mapped back to its country code before it is stored.
            bopDetails.setBeneficiaryPassportCountry(countryCodes
                  .getCountryCode(chbPassportCountry.getSelectedItem()
                        .toString()));
            // Additional properties
            bopDetails.setBeneficiaryCity(txtCity.getText());
            bopDetails.setBeneficiaryState(txtState.getText());
            bopDetails.setBeneficiaryZipOrPostalCode(txtZipOrPostalCode
                  .getText());
         }
      } else if (this.getBeneficiaryType().equalsIgnoreCase("E")) {
         // Entities need only a Name; surname, gender and passport fields are stored as empty
         // strings so no individual data is kept on the detail.
         if (txtName.getText().trim().length() == 0) {
            MessageBox.error(this, "Please complete Name");
            txtName.requestFocus();
         } else {
            infoComplete = true;

            bopDetails.setBeneficiaryType("E");
            bopDetails.setBeneficiaryName(txtName.getText());
            bopDetails.setBeneficiarySurname("");
            bopDetails.setBeneficiaryGender("");
            bopDetails.setBeneficiaryPassportNumber("");
            bopDetails.setBeneficiaryPassportCountry("");
            // Additional properties
            bopDetails.setBeneficiaryCity(txtCity.getText());
            bopDetails.setBeneficiaryState(txtState.getText());
            bopDetails.setBeneficiaryZipOrPostalCode(txtZipOrPostalCode
                  .getText());
         }
      } else if (!rbEntity.isSelected() && !rbIndividual.isSelected()) {
         MessageBox.error(this,
               "Please select Beneficiary type and complete Beneficiary details");
      }
      // bopDetails is already filled at this point; the update can still clear infoComplete, and
      // in that case the dialog is not disposed and the user can correct and retry.
      if (infoComplete) {
         doUpdateBeneficiaryDetails();
         if (infoComplete)
            this.dispose();
      }
   }

   public boolean BenDetailsCompleted() {
      return infoComplete;
   }

   /**
    * Modes 0 and 1 enable the fields for the current type, 2 disables them, and any other value
    * resets the dialog to the default Entity state.
    */
   public void setMode(int mode) {
      switch (mode) {
      case 0:
         setEnabled(true);
         break;
      case 1:
         setEnabled(true);
         break;
      case 2:
         setEnabled(false);
         break;
      default:
         rbEntity.setSelected(true);
         rbIndividual.setSelected(false);
         txtName.setEnabled(txtName.getText().trim().length() == 0);
         txtSurname.setEnabled(false);
         txtPassportNumber.setEnabled(false);
         chbPassportCountry.setEnabled(false);
         chbGender.setEnabled(false);
         break;
      }
   }

   @Override
   public void setEnabled(boolean enabled) {
      if (this.getBeneficiaryType().equalsIgnoreCase("I")) {
         rbIndividual.setEnabled(enabled);
         rbEntity.setEnabled(enabled);
         txtName.setEnabled(enabled);
         txtSurname.setEnabled(enabled);
         txtPassportNumber.setEnabled(enabled);
         chbPassportCountry.setEnabled(enabled);
         chbGender.setEnabled(enabled);
         txtState.setEnabled(enabled);
         txtCity.setEnabled(enabled);
         txtZipOrPostalCode.setEnabled(enabled);
      } else if (this.getBeneficiaryType().equalsIgnoreCase("E")) {
         rbEntity.setEnabled(enabled);
         rbIndividual.setEnabled(enabled);
         txtName.setEnabled(enabled);
         txtSurname.setEnabled(false);
         txtPassportNumber.setEnabled(false);
         chbPassportCountry.setEnabled(false);
         chbGender.setEnabled(false);
         txtState.setEnabled(enabled);
         txtCity.setEnabled(enabled);
         txtZipOrPostalCode.setEnabled(enabled);
      }
   }

   /**
    * Marks the dialog as cancelled; infoComplete is not touched, so callers should test isCancel()
    * as well as BenDetailsCompleted().
    */
   void btnCancel_actionPerformed(ActionEvent e) {
      setCancel(true);
      this.dispose();
   }

   /**
    * The handler acts only while Entity is selected, so change events that arrive while it is not
    * selected do nothing.
    */
   void rbEntity_stateChanged(ChangeEvent e) {
      if (rbEntity.isSelected()) {
         txtName.setMaxLength(MAX_LENGTH_ENTITY_NAME);
         // Trims an over-long name to the entity limit, e.g. a 40-character name keeps its first
         // 35 characters.
         if (txtName.getText().length() > MAX_LENGTH_ENTITY_NAME)
            txtName.setText(txtName.getText().substring(0,
                  MAX_LENGTH_ENTITY_NAME));
         txtName.setEnabled(true);
         txtSurname.setEnabled(false);
         // Individual-only values are cleared as well as disabled, so nothing typed for an
         // individual carries over into an entity save.
         txtSurname.setText("");
         txtPassportNumber.setEnabled(false);
         txtPassportNumber.setText("");
         chbPassportCountry.setSelectedItem("");
         chbPassportCountry.setEnabled(false);
         chbGender.setSelectedItem("");
         chbGender.setEnabled(false);
      }
   }

   /**
    * Unlike the entity handler, this one clears nothing; it only enables the individual fields and
    * applies the name limit.
    */
   void rbIndividual_stateChanged(ChangeEvent e) {
      if (rbIndividual.isSelected()) {
         txtName.setMaxLength(MAX_LENGTH_INDIVIDUAL_NAME);
         if (txtName.getText().length() > MAX_LENGTH_INDIVIDUAL_NAME)
            txtName.setText(txtName.getText().substring(0,
                  MAX_LENGTH_INDIVIDUAL_NAME));
         txtName.setEnabled(true);
         txtSurname.setEnabled(true);
         txtPassportNumber.setEnabled(true);
         chbPassportCountry.setEnabled(true);
         chbGender.setEnabled(true);
      }
   }

   public boolean isCancel() {
      return cancel;
   }

   public void setCancel(boolean cancel) {
      this.cancel = cancel;
   }

   private void doUpdateBeneficiaryDetails() {
      // The message id selects the maintenance service, and each parameter value is passed through
      // SBUtils.formatString with its field width, e.g. 16 for the code, 3 for currency, 35 for
      // names and the account, 1 for type and gender, 2 for passport country.
      SBParams params = new SBParams();
      params.setMessageId("N ICM BENEFICIARY PAYMENT MAINTENANCE");
      String gender = "";
      // The blank gender at index 0 is sent as "", otherwise its first letter, "M" or "F".
      if (chbGender.getSelectedIndex() > 0)
         gender = chbGender.getSelectedItem().toString().substring(0, 1);

      String passportCountry = "";
      // The first combo entry is treated as "no country" and sent as an empty string.
      if (chbPassportCountry.getSelectedIndex() > 0)
         passportCountry = countryCodes.getCountryCode(chbPassportCountry
               .getSelectedItem().toString());

      String beneficiaryType = this.getBeneficiaryType().toString();

      // The request also carries the current user and operator id from SBUser, so the save is tied
      // to the signed-in session.
      params.addParam("USER-C", SBUser.getUser());
      params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
      params.addParam("BENEFICIARY-CODE", SBUtils.formatString(code, 0, 16));
      params.addParam("BENEFICIARY-CURRENCY", SBUtils.formatString(currency, 0, 3));
      params.addParam("BENEFICIARY-BANK-ACC", SBUtils.formatString(accountNumber, 0, 35));
      params.addParam("BENEFICIARY-TYPE", SBUtils.formatString(beneficiaryType, 0, 1));
      params.addParam("BENEFICIARY-NAME", SBUtils.formatString(txtName.getText().trim(), 0, 35));
      params.addParam("BENEFICIARY-SURNAME", SBUtils.formatString(txtSurname.getText().trim(), 0, 35));
      params.addParam("BENEFICIARY-GENDER", SBUtils.formatString(gender, 0, 1));
      params.addParam("BENEFICIARY-CITY", SBUtils.formatString(txtCity.getText().trim(), 0, 35));
      params.addParam("BENEFICIARY-ZIP-CODE", SBUtils.formatString(txtZipOrPostalCode.getText().trim(), 0, 10));
      params.addParam("BENEFICIARY-STATE", SBUtils.formatString(txtState.getText().trim(), 0, 35));
      params.addParam("PASSPORT-ID", SBUtils.formatString(txtPassportNumber.getText().trim(), 0, 20));
      params.addParam("PASSPORT-COUNTRY", SBUtils.formatString(passportCountry, 0, 2));
      try {
         // The call runs on the calling thread, which here is the OK button's event handler, so
         // the dialog waits for the reply before it decides whether to close.
         SBData data = IcmSession.getSBOrbClient().getData(params);
         SBData dataObj = new SBData();
         dataObj.setDataBuffer(new String(data.getDataBuffer()));
         // A returned error or a thrown Throwable is shown to the user and clears infoComplete,
         // so the dialog stays open.
         if (data.hasError()) {
            infoComplete = false;
            MessageBox.error(this, "Error updating Beneficiary details: " + data.getError());
         }
      } catch (Throwable e) {
         infoComplete = false;
         MessageBox.error(this, "Error updating Beneficiary details: " + e.getMessage());
      }
   }
}
