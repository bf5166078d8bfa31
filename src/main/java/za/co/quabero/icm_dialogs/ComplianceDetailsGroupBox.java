package za.co.quabero.icm_dialogs;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.icm_bop_data.ICMBOPADC;
import za.co.quabero.icm_bop_data.ICMBOPADCModeller;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.validation.Validation;
import za.co.quabero.validation.control.VerifyDateField;
import za.co.quabero.validation.control.VerifyTextField_v2;

/**
 * The ComplianceDetailsGroupBox class is used for managing the compliance
 * details.
 */
public class ComplianceDetailsGroupBox extends SBGroupBox {

    /**
     * Takes one of CREATING, MODIFY or DISPLAY below.
     */
    private int operatingMode = CREATING;

    public static final int CREATING = 0;
    public static final int MODIFY = 1;
    public static final int DISPLAY = 2;

    // Declare GUI components.
    private SBLabel lblComplianceType = new SBLabel();
    private SBLabel lblADInternalAuthNumberDate = new SBLabel();
    private SBLabel lblAuthDealer = new SBLabel();
    private SBLabel lblADInternalAuthNumberOrSarbAuthApplicationNumber = new SBLabel();
    private SBLabel lblSarbAuthReferenceNumber = new SBLabel();

    VerifyDateField txfADInternalAuthNumberDate = new VerifyDateField();
    /**
     * The pattern limits this field to letters and digits.
     */
    VerifyTextField_v2 txfADInternalAuthNumberOrSarbAuthApplicationNumber = new VerifyTextField_v2("[0-9A-Za-z]*");
    VerifyTextField_v2 txfSarbAuthReferenceNumber = new VerifyTextField_v2();

    protected SBComboBox cbxAuthDealer = new SBComboBox();
    protected SBComboBox cbxComplianceType = new SBComboBox();

    private ICMBOPADCModeller bopADC = ICMBOPADC.getInstance();

    public ComplianceDetailsGroupBox() {
        super("Compliance Details");

        lblComplianceType.setText("Compliance Type");
        lblADInternalAuthNumberDate.setText("Auth/Appl Date");
        lblADInternalAuthNumberDate.setToolTipText("Authorisation/Application Date");
        lblAuthDealer.setText("Authorised Dealer");
        lblADInternalAuthNumberOrSarbAuthApplicationNumber.setText("Auth/Appl No");
        lblSarbAuthReferenceNumber.setText("SARB Ref No");

        txfADInternalAuthNumberDate.setRequired(true);
        // Both reference fields cap input at 15 characters, the same upper bound validateFields
        // checks.
        txfADInternalAuthNumberOrSarbAuthApplicationNumber.setMaxLength(15);
        txfSarbAuthReferenceNumber.setMaxLength(15);

        JPanel pnlCompDetails = new JPanel();
        pnlCompDetails.setLayout(new XYLayout());

        // Add the components to the panel using XYConstraints.
        pnlCompDetails.add(lblComplianceType, new XYConstraints(0, 5, -1, -1));
        pnlCompDetails.add(cbxComplianceType, new XYConstraints(160, 3, 350, 20));
        pnlCompDetails.add(lblAuthDealer, new XYConstraints(520, 5, -1, -1));
        pnlCompDetails.add(cbxAuthDealer, new XYConstraints(630, 3, 350, 20));
        pnlCompDetails.add(lblADInternalAuthNumberDate, new XYConstraints(0, 30, -1, -1));
        pnlCompDetails.add(txfADInternalAuthNumberDate, new XYConstraints(160, 28, 350, 20));
        pnlCompDetails.add(lblSarbAuthReferenceNumber, new XYConstraints(0, 55, -1, -1));
        pnlCompDetails.add(txfSarbAuthReferenceNumber, new XYConstraints(160, 53, 350, 20));
        pnlCompDetails.add(lblADInternalAuthNumberOrSarbAuthApplicationNumber, new XYConstraints(520, 55, -1, -1));
        pnlCompDetails.add(txfADInternalAuthNumberOrSarbAuthApplicationNumber, new XYConstraints(630, 53, 350, 20));

        // Add the panel to the group box.
        this.add(pnlCompDetails);

    }

    /**
     * Add a listener for getting notification when a particular compliance
     * category has been selected.
     ****************************************************************/
    public void addComplianceTypeItemListener(ItemListener itemListener) {
        cbxComplianceType.addItemListener(itemListener);
    }

    /**
     * Set the state of all fields to enable or disable.
     **********************************************/
    public void enableAllFields(boolean value) {
        enableComplianceType(value);
        enableExconDate(value);
        enableAuthDealer(value);
        enableExconReferenceNumber(value);
        enableSarbReferenceNumber(value);
    }

    /**
     * Resets all fields on the panel and sets their enabled state.
     ********************************************/
    public void resetAllFields(boolean enabled) {
        txfADInternalAuthNumberDate.setText("");
        txfADInternalAuthNumberOrSarbAuthApplicationNumber.setText("");
        txfSarbAuthReferenceNumber.setText("");
        cbxAuthDealer.setSelectedIndex(-1);
        // The compliance list is emptied rather than just deselected, so setComplianceTypes must
        // be called again before reuse; the dealer list is kept.
        cbxComplianceType.removeAllItems();
        cbxComplianceType.setSelectedIndex(-1);
        enableAllFields(enabled);
    }

    /**
     * Clears the date, Auth/Appl number and dealer but leaves the compliance type and SARB number
     * as they are.
     */
    public void resetOtherFields() {
        txfADInternalAuthNumberDate.setText("");
        txfADInternalAuthNumberOrSarbAuthApplicationNumber.setText("");
        cbxAuthDealer.setSelectedIndex(-1);
    }

    /**
     * Return the Compliance Type.
     *
     * @return Compliance type.
     ***************************************/
    public String getComplianceType() {
        return (cbxComplianceType.getSelectedItem() != null ? (String) cbxComplianceType.getSelectedItem() : "");
    }

    /**
     * Return the Authorisation/Appl date when the field is enabled.
     *
     * @return String date.
     ***************************************************************/
    public String getExconDate() {
        // A disabled field reads as empty, so validation and callers treat it as not filled in.
        if (txfADInternalAuthNumberDate.isEnabled()) {
            return (txfADInternalAuthNumberDate.getText());
        } else {
            return "";
        }
    }

    /**
     * Set the Authorisation/Appl date of the details panel.
     ****************************************************************/
    public void setExconDate(String strExconDate) {
        if (strExconDate != null) {
            txfADInternalAuthNumberDate.setText(strExconDate.trim());
        } else {
            txfADInternalAuthNumberDate.setText("");
        }
    }

    /**
     * Return the Authorised dealer code selected from the cbxAuthDealer combobox.
     *
     * @return Authorised dealer code.
     *******************************************/
    public String getAuthDealer() {
        String selection = "";
        if (cbxAuthDealer.isEnabled()) {
            if (cbxAuthDealer.getSelectedItem() != null) {
                // The combo box shows descriptions; the description is mapped back to its dealer
                // code here.
                selection = bopADC.getCode((String) cbxAuthDealer.getSelectedItem());
            }
        }
        return selection;
    }

    /**
     * Return the Authorisation/Application No. when the field is enabled.
     *
     * @return String value.
     ********************************************************************/
    public String getExconReferenceNumber() {
        String exconReference = "";
        if (txfADInternalAuthNumberOrSarbAuthApplicationNumber.isEnabled()) {
            exconReference = (txfADInternalAuthNumberOrSarbAuthApplicationNumber.getText() != null ?
                txfADInternalAuthNumberOrSarbAuthApplicationNumber.getText() :
                "");
        }
        return exconReference;
    }

    /**
     * Set the Authorisation/Application No. of the details panel.
     *******************************************************************/
    public void setExconReferenceNumber(String strExconReferenceNumber) {
        if (strExconReferenceNumber != null) {
            txfADInternalAuthNumberOrSarbAuthApplicationNumber.setText(strExconReferenceNumber.trim());
        } else {
            txfADInternalAuthNumberOrSarbAuthApplicationNumber.setText("");
        }
    }

    /**
     * Return the SARB reference number when the field is enabled.
     *
     * @return String value.
     ********************************************************************/
    public String getSarbAuthReferenceNumber() {
        String strSarbRefNumber = "";

        if (txfSarbAuthReferenceNumber.isEnabled()) {
            strSarbRefNumber = (txfSarbAuthReferenceNumber.getText() != null ? txfSarbAuthReferenceNumber.getText() : "");
        }
        return strSarbRefNumber;
    }

    /**
     * Set the SARB reference number of the details panel.
     *******************************************************************/
    public void setSarbAuthReferenceNumber(String strSarbReferenceNumber) {
        if (strSarbReferenceNumber != null) {
            txfSarbAuthReferenceNumber.setText(strSarbReferenceNumber.trim());
        } else {
            txfSarbAuthReferenceNumber.setText("");
        }
    }

    /***********************************************
     * Set the compliance type for this dialog.
     ***********************************************/
    public void setComplianceTypes(Vector vComplianceTypes) {
        cbxComplianceType.removeAllItems();
        // The whole vector is passed as a single item; SBComboBox is relied on to expand it into
        // entries. A copy is passed so later changes to the caller's vector do not reach the list.
        cbxComplianceType.addItem((Vector) vComplianceTypes.clone());
        cbxComplianceType.setSelectedIndex(-1);
    }

    /**
     * Set the authorised dealers for this dialog.
     *********************************************/
    public void setAuthDealer(Vector vAuthDealer) {
        cbxAuthDealer.removeAllItems();
        cbxAuthDealer.addItem((Vector) vAuthDealer.clone());
        cbxAuthDealer.setSelectedIndex(-1);
    }

    /**
     * Enable/disable the Compliance Type combobox.
     *
     * @param value  enable flag.
     *****************************************************************************/
    public void enableComplianceType(boolean value) {
        cbxComplianceType.setEnabled(value);
    }

    /**
     * Select the passed Compliance Type and enable/disable the Compliance Type combobox.
     *
     * @param value  enable flag.
     *****************************************************************************/
    public void enableSelectedComplianceType(String compliance, boolean value) {
        int itemCount = cbxComplianceType.getItemCount();
        for (int i = 0; i < itemCount; i++) {
            // Matching ignores case; when nothing matches, the previous selection stays.
            if (((String) cbxComplianceType.getItemAt(i)).equalsIgnoreCase(compliance)) {
                cbxComplianceType.setSelectedIndex(i);
                break;
            }
        }
        cbxComplianceType.setEnabled(value);
    }

    public int getComplianceTypesCount() {
        return (cbxComplianceType.getItemCount());
    }

    /**
     * Enable/disable the Authorisation/Appl date field.
     *
     * @param value  state of the field.
     ***************************************************************************/
    public void enableExconDate(boolean value) {
        txfADInternalAuthNumberDate.setEnabled(value);
    }

    /**
     * Enable/disable the Authorised Dealer combobox.
     *
     * @param value  enable flag.
     *****************************************************************************/
    public void enableAuthDealer(boolean value) {
        cbxAuthDealer.setEnabled(value);
    }

    /**
     * Select the passed Authorised Dealer and enable/disable the Authorised Dealer combobox.
     *
     * @param strAuth, the code of the Authorised Dealer to select.
     *        value,   enable flag.
     *****************************************************************************/
    public void enableSelectedAuthDealer(String strAuth, boolean value) {
        int itemCount = cbxAuthDealer.getItemCount();
        for (int i = 0;i < itemCount;i++) {
            try {
                // The code is turned into its description because the combo box holds
                // descriptions. Exceptions are printed and the loop goes on to the next item.
                if (((String) cbxAuthDealer.getItemAt(i)).equals(bopADC.getDesc(strAuth))) {
                    cbxAuthDealer.setSelectedIndex(i);
                    break;
                }
            } catch (Exception ie) {
                ie.printStackTrace();
            }
        }
        cbxAuthDealer.setEnabled(value);
    }

    /**
     * Enable/disable the Authorisation/Application No. textfield.
     *
     * @param value  state of the textfield.
     *****************************************************************************/
    public void enableExconReferenceNumber(boolean value) {
        txfADInternalAuthNumberOrSarbAuthApplicationNumber.setEnabled(value);
    }

    /**
     * Enable/disable the SARB reference number textfield.
     *
     * @param value  state of the textfield.
     *****************************************************************************/
    public void enableSarbReferenceNumber(boolean value) {
        txfSarbAuthReferenceNumber.setEnabled(value);
    }

    /**
     * Validate the input of the non labelled fields.
     *
     * @return boolean value.
     *************************************************/
    public boolean validateFields() {
        // Checks run in screen order and stop at the first failure, so the user sees only one
        // message at a time.
        boolean validInput = true;

        // Validate the compliance category.
        if (cbxComplianceType.isEnabled()) {
            String complianceCategory = getComplianceType();
            if (complianceCategory == null || complianceCategory.trim().length() == 0) {
                SBException.showError("Compliance type is missing");
                return false;
            }
        }

        // Validate the authorised dealer.
        if (cbxAuthDealer.isEnabled()) {
            String s = getAuthDealer();
            if (s == null || s.trim().length() == 0) {
                SBException.showError("Authorised Dealer Code is missing");
                return false;
            }
        }

        // Validate the Authorisation/Application Date.
        if (txfADInternalAuthNumberDate.isEnabled()) {
            String authApplDate = getExconDate();
            if (authApplDate == null || authApplDate.trim().length() == 0) {
                SBException.showError("Authorisation/Application Date is missing");
                return false;
            }

            // A non-zero result is an error code that Validation turns into its message.
            int ret = txfADInternalAuthNumberDate.validInput();
            if (ret != 0) {
                MessageBox.error(this , Validation.getErrMsg( ret));
                return false;
            }
        }

        // Validate the Authorisation/Application No.
        if (txfADInternalAuthNumberOrSarbAuthApplicationNumber.isEnabled()) {
            String authApplNo = getExconReferenceNumber();
            if (authApplNo == null || authApplNo.trim().length() == 0) {
                SBException.showError("Authorisation/Application No is missing");
                return false;
            } else if (authApplNo.length() < 2 || authApplNo.length() > 15) {
                SBException.showError("Incorrect format for Authorisation/Application No");
                return false;
            }

            // Authorised dealer 16 requires a numeric Authorisation/Application No.
            if((getAuthDealer() != null) && (getAuthDealer().equals("16"))) {
                if(!isNumericValue(authApplNo)) {
                    MessageBox.error(this, "Authorisation/Application No must be numeric");
                    txfADInternalAuthNumberOrSarbAuthApplicationNumber.requestFocus();
                    return false;
                }
            }
        }

        return validInput;
    }

    /**
     * Parses a string that is passed down and validates if the string is a number.
     * @param txfnumber
     * 	String of the number.
     * @return
     * 	boolean value corresponding to whether or not the string is a number.
     */
    public boolean isNumericValue(String txfnumber) {
        try {
            // The pattern also matches an empty string, but the caller has already rejected blank
            // input. Any exception counts as not numeric.
            if(Validation.matchesRegularExpression(txfnumber, "[0-9]*") == 0) {
                return true;
            }
        } catch (Exception nfe) {
        }
        return false;
    }

    public static void main(String[] arg) {
    }
}
