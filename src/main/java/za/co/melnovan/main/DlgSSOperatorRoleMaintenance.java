/*
 * A dialog for linking a role to an operator or confirming removal of that link, built on a base
 * Dialog class that drives layout, data collection and the screen mode. Passing a RoleOperator to
 * setRoleOperator fires a Role property change, and the listener set up in the constructor then
 * fills the fields from it and decides which controls and the Save button are enabled. On Save,
 * actionProcedure copies the dates back into that same RoleOperator through populateData, checks
 * them in processData and closes only when they pass, handing the object to setResult. The role ID
 * and description are shown read-only, and only the two dates can be edited.
 */
package za.co.melnovan.main;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JTextField;

import za.co.melnovan.main.selfserv.acctlim.component.Dialog;
import za.co.melnovan.main.selfserv.acctlim.component.Label;
import za.co.melnovan.main.selfserv.acctlim.component.NumberField;
import za.co.melnovan.main.selfserv.acctlim.data.UserInfo;
import za.co.melnovan.main.selfserv.role.audits.RoleOperator;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBUtils;

public class DlgSSOperatorRoleMaintenance extends Dialog{
    private static final String TXT_TITLE = "Operator Role Link";
    private static final String TXT_HEADER_ADD = "Add Role to Operator";
    private static final String TXT_HEADER_DEL = "Confirm Operator Role Delete";
    private static final String TXT_GROUP_ACC_DETAILS = "Role Details";
    private static final String TXT_LBL_ROLEID = "Role ID";
    private static final String TXT_LBL_ROLEDESC = "Role Description";
    private static final String TXT_LBL_STARTDATE = "Start Date";
    private static final String TXT_LBL_ENDDATE = "End Date";
    
    /**
     * Property names fired by the setters; the constructor's listener reacts only to the role one.
     */
    private static final String PROPERTY_ROLE = "Role";
    private static final String PROPERTY_USERINFO = "UserInfo";


  /**
   * Each control is created on first use by its getter, so layout and population share the same
   * instances whichever of them runs first.
   */
  private JTextField txtRoleID = null;
  private JTextField txtRoleDescription = null;
  private NumberField txtRoleStart = null;
  private NumberField txtRoleEnd = null;
  private SBButton btnSave = null;
  
  private RoleOperator role = null;
  private UserInfo userInfo = null;
  
  public DlgSSOperatorRoleMaintenance(){
      this(null);
  }
  
  public DlgSSOperatorRoleMaintenance(RoleOperator role) {
      this.role = role;
    	setTitle(TXT_TITLE);
    	setHeader(TXT_HEADER_ADD);

        // Refills the fields and recomputes the enabled states each time a role is set; the
        // property name is compared without regard to case.
        addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent event) {
                if (event.getPropertyName().equalsIgnoreCase(PROPERTY_ROLE)) {
                    populateControls();
                    updateControlsState(false);
                }
            }
        });

        setSize(600, 180);
        setResizable(false);
        
        getBtnSave().setText("OK");
        btnSave=getBtnSave();
  }
  
  public JTextField getTxtRoleID(){
      if (txtRoleID == null) {
        txtRoleID = new SBTextField();
      }
      return txtRoleID;
  }
  
  public JTextField getTxtRoleDescription(){
      if (txtRoleDescription == null) {
        txtRoleDescription = new SBTextField();
      }
      return txtRoleDescription;
  }
  
  public JTextField getTxtRoleStart(){
      if (txtRoleStart == null) {
        txtRoleStart = new NumberField(8);
      }
      return txtRoleStart;
  }
  
  public JTextField getTxtRoleEnd(){
      if (txtRoleEnd == null) {
        txtRoleEnd = new NumberField(8);
      }
      return txtRoleEnd;
  }
  
  public void setRoleOperator(RoleOperator bean) {
        RoleOperator oldValue = this.role;
        role = bean;

        // The listener registered in the constructor picks this event up to refill the controls.
        firePropertyChange(PROPERTY_ROLE, oldValue, bean);
  }
  public RoleOperator getRoleOperator() {
      return role;
  }
  
  public void setUserInfo(UserInfo bean) {
        UserInfo oldValue = this.userInfo;
        userInfo = bean;
        firePropertyChange(PROPERTY_USERINFO, oldValue, bean);
  }
  public UserInfo getUserInfo() {
        return userInfo;
  }
  
  protected boolean populateVariables() {
    // True whenever a role has been set; it also decides the screen mode below.
    boolean myRole = (getRoleOperator() != null ? true : false);

    if(myRole) {
        if (role == null) {
            return false;
        } else {
            setRoleOperator(role);
        }
    }
    // A mode already set is kept; otherwise a role gives MODIFY when the content panel is enabled
    // and DELETE when it is not, and no role gives ADD.
    if (getScreenMode() == null) {
        setScreenMode(myRole ? (getContent().isEnabled() ? ScreenMode.MODIFY : ScreenMode.DELETE) : ScreenMode.ADD);
    }
    return true;
  }
  
  protected void buildLayout(Container c) {
    // Two rows of four columns: the labels in columns 0 and 2 keep their own size, and the fields
    // in columns 1 and 3 share the spare width.
    c.setLayout(new GridBagLayout());

    Insets i0 = new Insets(0, 0, 0, 0);
    Insets i5 = new Insets(0, 5, 3, 0);

    SBGroupBox groupDetails = new SBGroupBox(TXT_GROUP_ACC_DETAILS);
    groupDetails.setLayout(new GridBagLayout());
    groupDetails.add(new Label(TXT_LBL_ROLEID), new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, i5, 0, 0));
    groupDetails.add(getTxtRoleID(), new GridBagConstraints(1, 0, 1, 1, 1, 0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, i5, 0, 0));
    groupDetails.add(new Label(TXT_LBL_ROLEDESC), new GridBagConstraints(2, 0, 1, 1, 0, 0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, i5, 0, 0));
    groupDetails.add(getTxtRoleDescription(), new GridBagConstraints(3, 0, 1, 1, 1, 0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, i5, 0, 0));
    groupDetails.add(new Label(TXT_LBL_STARTDATE), new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, i5, 0, 0));
    // A one-row GridLayout takes its column count from the number of components, so with the field
    // and the glue the date field gets half the cell width.
    JPanel panel3 = new JPanel(new GridLayout(1, 3));
    panel3.add(getTxtRoleStart());
    panel3.add(Box.createGlue());
    groupDetails.add(panel3, new GridBagConstraints(1, 1, 1, 1, 1, 0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, i5, 0, 0));
    groupDetails.add(new Label(TXT_LBL_ENDDATE), new GridBagConstraints(2, 1, 1, 1, 0, 0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, i5, 0, 0));
    JPanel panel5 = new JPanel(new GridLayout(1, 3));
    panel5.add(getTxtRoleEnd());
    panel5.add(Box.createGlue());
    groupDetails.add(panel5, new GridBagConstraints(3, 1, 1, 1, 1, 0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, i5, 0, 0));

    // The group starts on row 1, spans two columns and fills its cell in both directions.
    c.add(groupDetails, new GridBagConstraints(0, 1, 2, 1, 1, 0.5, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.BOTH, i0, 0, 0));
  }
  
  protected void populateControls() {
      // Without a role nothing is changed, and the fields keep whatever text they held.
      if (getRoleOperator() != null) {
            getTxtRoleID().setText(getRoleOperator().getRole());
            getTxtRoleDescription().setText(getRoleOperator().getDescription());
            getTxtRoleStart().setText(getRoleOperator().getStartDate());
            getTxtRoleEnd().setText(getRoleOperator().getEndDate());
            // A blank or whitespace-only end date gets a default, while a date already held is
            // left as it is.
            if (getTxtRoleEnd().getText().trim().length() == 0) {
                // Default end date: one year from today (CCYYMMDD + 10000)
                Long needsMapping = Long.valueOf(Long.parseLong(SBUtils.getCurrentDate().substring(0, 8)));
                // Adding 10000 moves CCYYMMDD one year on: 20240115 becomes 20250115. From 29
                // February it would give a date that does not exist, such as 20250229, so it steps back a day.
                needsMapping += 10000;
                if (!SBUtils.checkDateCCYYMMDD(needsMapping.toString())) {
                    needsMapping -= 1;
                }
                getTxtRoleEnd().setText(needsMapping.toString());
            }
            // A blank start date defaults to today, taken as the first eight characters of the
            // current date string.
            if (getTxtRoleStart().getText().trim().length() == 0) {
                getTxtRoleStart().setText(SBUtils.getCurrentDate().substring(0, 8));
                
            }
        }
  }
  
  protected Object populateData() {
      // The dates and the action code are copied only while the content panel is enabled;
      // otherwise the role is passed on unchanged.
      if (getContent().isEnabled()){
          getRoleOperator().setStartDate(getTxtRoleStart().getText());
          getRoleOperator().setEndDate(getTxtRoleEnd().getText());
          // Every mode except DELETE, including ADD, marks the record with M.
          getRoleOperator().setAction(getScreenMode() == ScreenMode.DELETE ? "D" : "M");
      }
      // Returns the same RoleOperator the caller passed in, so the copied dates stay on it even if
      // processData then rejects them.
      return getRoleOperator();
  }
  
  protected boolean processData(Object obj) {
        RoleOperator roleOP = (RoleOperator) obj;
        boolean validated = true;
        // The checks run in order and stop at the first failure, which shows a message, moves
        // focus to the field at fault and returns false.
        if (!SBUtils.checkDateCCYYMMDD(roleOP.getStartDate())) {
            MessageBox.error(this, "Start date format must be CCYYMMDD");
            getTxtRoleStart().requestFocus();
            return false;
        } else if (!SBUtils.checkDateCCYYMMDD(roleOP.getEndDate())) {
            MessageBox.error(this, "End date format must be CCYYMMDD");
            getTxtRoleEnd().requestFocus();
            return false;
        } else {
            try {
                // Plain string comparison works because both sides are digit strings in the same
                // order; it assumes getCurrentDate starts with CCYYMMDD too.
                // Only a new link is held to a start of today or later; a link already held keeps
                // the start date it was given when it is changed or deleted.
                validated = (getScreenMode() != ScreenMode.ADD)
                        || (roleOP.getStartDate().compareTo(SBUtils.getCurrentDate().substring(0, 8)) >= 0);
                if (!validated) {
                    MessageBox.error(this, "Start date may not be in the past");
                    getTxtRoleStart().requestFocus();
                    return false;
                }
            } catch (Exception e) {
                // Any exception from the comparison lands here, for example a current date string
                // shorter than eight characters.
                MessageBox.error(this, "Start date validation error occurred");
                getTxtRoleStart().requestFocus();
                return false;
            }
            // This is a plain string comparison again: an end of 20240229 with a start of 20240301
            // is rejected, and an end equal to the start is allowed.
            if (roleOP.getEndDate().compareTo(roleOP.getStartDate()) < 0) {
                MessageBox.error(this, "End date smaller than Start Date");
                getTxtRoleEnd().requestFocus();
                return false;
            }
        }
        if (validated) {
            // Hands the checked role to the base class as the dialog's result before
            // actionProcedure closes the window.
            setResult(roleOP);
        }
        return (validated);
  }

  protected void updateControlsState(boolean start) {
        // The dates are editable only when a role is present and the mode is neither DELETE nor
        // DISPLAY; those two modes also switch the header to the delete wording.
        boolean state = (getRoleOperator() != null ? true : false);


        setHeader(TXT_HEADER_ADD);
        if ((getScreenMode() == ScreenMode.DELETE) || (getScreenMode() == ScreenMode.DISPLAY)) {
            state = false;
            setHeader(TXT_HEADER_DEL);
        }


        // The role ID and description are never editable here; their text comes only from the
        // RoleOperator.
        getTxtRoleID().setEnabled(false);
        getTxtRoleDescription().setEnabled(false);
        getTxtRoleEnd().setEnabled(state);
        getTxtRoleStart().setEnabled(state);


        updateSaveButtonState();
  }
  
  private void updateSaveButtonState() {
        boolean state = false;
        
        // DELETE enables Save even without a role and DISPLAY never does; every other mode,
        // including no mode yet, needs a role.
        if (getScreenMode() == ScreenMode.DELETE) {
            state = true;
        } else if (getScreenMode() == ScreenMode.DISPLAY) {
            state = false;
        } else {
            state = (getRoleOperator() != null ? true : false);
        }
        getBtnSave().setEnabled(state);
  }
   
  protected void actionProcedure (ActionEvent ae){
      // The && means processData runs only when the source is Save; a rejected save leaves the
      // dialog open for correction.
      if ((getBtnSave() == ae.getSource()) && processData(populateData())) {
          this.dispose();
      }
      
      // Cancel closes the dialog without copying or checking anything.
      if (ae.getSource() == getBtnCancel()) {
          this.dispose();
      }
  }  
}
