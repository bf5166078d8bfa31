/*
 * A Swing panel that captures a guarantee's interest clause: the clause, its effective date, the
 * amount interest is calculated on, an operator, a fixed or variable type, the rate, and a linked
 * prime rate. The constructor reads the system date, fills the three combo boxes and lays the
 * inputs out in two rows inside a titled group box. Two listeners keep the inputs consistent.
 * Choosing "No Interest" clears and locks the rate inputs, and leaving it restores Plus and Fixed.
 * Switching the type between Fixed and Variable clears or fills the linked-prime field from the
 * stored prime rate.
 */
package za.co.quabero.tpfa.client.views;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Date;

import javax.swing.BorderFactory;

import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTitledBorder;
import za.co.quabero.SBComponents.sbeasydate.SBEasyDatePicker;
import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.tpfa.client.models.TpfaSystemModel;
import za.co.quabero.validation.control.VerifyAmountField13;
import za.co.quabero.validation.control.VerifyCurrencyField;

/**
 * Listens to the clause combo itself; the interest-type combo gets a separate anonymous listener
 * that forwards to interestType_itemStateChanged.
 */
public class TpfaGteesInterestClauseView extends SBPanel implements ItemListener{
  
  private SBGroupBox pnlMain = new SBGroupBox();
  private SBLabel lblEffectiveDate = new SBLabel("Interest Effective Date");
  private SBLabel lblClause = new SBLabel("Interest Clause");
  private SBLabel lblInterestOn = new SBLabel("Interest Calculated on");
  private SBLabel lblInterestAt = new SBLabel("Interest at");
  private SBLabel lblPercent = new SBLabel("%");
  private SBLabel lblInterestType = new SBLabel("Interest type");
  private SBLabel lblLinkedPrimeOf = new SBLabel("Linked to Prime of");
  private SBLabel lblEmpty = new SBLabel("");
  private SBComboBox cbxClause = new SBComboBox();

  protected SBEasyDatePicker txtEffectiveDate = new SBEasyDatePicker();
  protected VerifyCurrencyField txtInterestOn = new VerifyCurrencyField();
  protected VerifyAmountField13 txtLinkedPrimeOf = new VerifyAmountField13();
  protected SBComboBox cbxOperator = new SBComboBox();
  protected SBComboBox cbxInterestType = new SBComboBox();
  protected VerifyAmountField13 txtInterestAt = new VerifyAmountField13();
  
  public static final String NO_INTEREST = "No Interest";
  public static final String PLUS = "Plus";
  public static final String FIXED = "Fixed";
  public static final String CALCULATED_DAILY = "Calculated daily,";
  
  /**
   * Display order of the clause combo; "No Interest" must stay in this list because initialisation
   * and the clause handler select and compare it by value.
   */
  private String[] interestClauses  = { "Basic", "Compounded monthly",
      "Compounded daily", "Calculated daily, compounded monthly",
      "Calculated daily, compounded daily",
      "Calculated daily, compounded monthly in arrears",
      "Calculated daily, compounded daily in arrears", "No Interest" };
  
  private String[] interestOperators = { "Plus", "Minus" };
  /**
   * Index 1 is what setLinkedPrime treats as the variable type.
   */
  private String[] interestTypes     = { "Fixed", "Variable" };
  private Date systemDate;
  /**
   * Clause selected when the clause handler last finished; null until that handler first runs.
   */
  private String previousState;
  /**
   * Prime rate as normalised by setPrimeInterest; null until a numeric value is set.
   */
  private String primeInterest;
  private Log log = LogFactory.getInstance().getLogger(TpfaGteesInterestClauseView.class.getName());
  
  
  /**
   * 
   * Getting required info
   */
  public TpfaGteesInterestClauseView() {
    super();
    try
    {
      // If this throws, systemDate stays null and the date field is simply left unset;
      // construction carries on.
      TpfaSystemModel systemModel = new TpfaSystemModel();
      systemDate = systemModel.getSystemDate();
    }
    catch(Exception e)
    {
      e.printStackTrace();
      log.error(e.getMessage());
    }
    try
    {
      // Both calls share one try, so if initialisation throws, the layout is skipped too.
      initialiseDefaultFields();
      setupFrame();
    }
    catch(Exception e)
    {
      e.printStackTrace();
      log.error(e.getMessage());
    }
    
  }
  
  /**
   * 
   * Default field with values to be initialised
   * @throws ParseException
   */
  private void initialiseDefaultFields() throws ParseException {
    txtEffectiveDate.setBackground(Color.WHITE);
    
    // Allows up to five characters, such as "12.75", and a leading minus.
    txtInterestAt.setMaxLength(5);
    txtInterestAt.setAllowNegative(true);
    
    for (int i = 0; i < interestClauses.length; i++) {
      cbxClause.addItem(interestClauses[i]);
    }
    
    for (int i = 0; i < interestOperators.length; i++) {
      cbxOperator.addItem(interestOperators[i]);
    }
    
    for (int i = 0; i < interestTypes.length; i++) {
      cbxInterestType.addItem(interestTypes[i]);
    }
    
    // The listener is registered before Fixed is selected, so any selection change there already
    // runs the type handler and greys the linked-prime field.
    cbxInterestType.addItemListener(new ItemListener() {
       public void itemStateChanged(ItemEvent event) {
          interestType_itemStateChanged(event);
       }
    });
    
    cbxInterestType.setSelectedItem(FIXED);
    
    // The clause listener is added before No Interest is selected, so the handler runs for that
    // change and locks the rate inputs. previousState is still null then, which is harmless
    // because the No Interest branch never reads it.
    cbxClause.addItemListener(this);
    cbxClause.setSelectedItem(NO_INTEREST);
    previousState = NO_INTEREST;
    
    txtInterestOn.setMaxLength(16);
    txtInterestOn.setText("");

    txtEffectiveDate.setPrintModal(true);
    if (systemDate != null)
      txtEffectiveDate.setText(systemDate);
  }
  
  /**
   * Toggles every input together; the white or grey background on the date picker shows which
   * state it is in.
   */
  protected void enableScreen(boolean enable){
    
    cbxClause.setEnabled(enable); 
    cbxOperator.setEnabled(enable);
    txtEffectiveDate.setEnabled(enable);
    txtInterestAt.setEnabled(enable); 
    txtInterestOn.setEnabled(enable);
    cbxInterestType.setEnabled(enable);
    txtLinkedPrimeOf.setEnabled(enable);
    
    if (enable == true)
      txtEffectiveDate.setBackground(Color.WHITE);
    else
      txtEffectiveDate.setBackground(Color.LIGHT_GRAY);    
  }
  
  /*
   * LAYOUT SCREEN LAYOUT ELEMENTS
   */
  private void setupFrame() {
    // Components are placed in pnlMain before pnlMain is added; the panel gets a fixed 840 x 125
    // size.
    layoutComponents();
    setLayout(new BorderLayout());
    add(pnlMain, BorderLayout.CENTER);
    setSize(840, 125);
    setVisible(true);
    repaint();
  }
  
  /**
   * Row 0 holds the clause and date, and row 1 holds amount, operator, type, rate, "%" and linked
   * prime. The ipadx values widen the inputs, for example by 120 px for the date.
   */
  private void layoutComponents() {
    pnlMain.setLayout(new GridBagLayout());
    pnlMain.setBorder(new SBTitledBorder(BorderFactory.createEtchedBorder()));
    SBGroupBox pnlPanel1 = new SBGroupBox();
    SBGroupBox pnlPanel2 = new SBGroupBox();

    pnlPanel1.setLayout(new GridBagLayout());
    pnlPanel2.setLayout(new GridBagLayout());
    pnlPanel1.setBorder(null);
    pnlPanel2.setBorder(null);
    pnlPanel1.add(lblClause, new GridBagConstraints(0, 0, 1, 1, 0.0, 0., GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 0, 0));
    pnlPanel1.add(cbxClause, new GridBagConstraints(1, 0, 1, 1, 0.0, 0., GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 18, 0, 0), 0, 0));
    pnlPanel1.add(lblEffectiveDate, new GridBagConstraints(2, 0, 1, 1, 0.0, 0., GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 23, 0, 0), 0, 0));
    pnlPanel1.add(txtEffectiveDate, new GridBagConstraints(3, 0, 1, 1, 0.0, 0., GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 13, 0, 0), 120, 0));
    pnlPanel2.add(lblInterestOn, new GridBagConstraints(0, 0, 1, 1, 0.0, 0., GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 3, 0, 0), 0, 0));
    pnlPanel2.add(txtInterestOn, new GridBagConstraints(1, 0, 1, 1, 0.0, 0., GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 4, 0, 0), 90, 0));
    pnlPanel2.add(cbxOperator, new GridBagConstraints(2, 0, 1, 1, 0.0, 0., GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 3, 0, 0), 0, 0));
    pnlPanel2.add(lblInterestType, new GridBagConstraints(3, 0, 1, 1, 0.0, 0., GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 4, 0, 0), 0, 0));
    pnlPanel2.add(cbxInterestType, new GridBagConstraints(4, 0, 1, 1, 0.0, 0., GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 4, 0, 0), 16, 0));
    pnlPanel2.add(lblInterestAt, new GridBagConstraints(5, 0, 1, 1, 0.0, 0., GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 4, 0, 0), 0, 0));
    pnlPanel2.add(txtInterestAt, new GridBagConstraints(6, 0, 1, 1, 0.0, 0., GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 4, 0, 0), 33, 0));
    pnlPanel2.add(lblPercent, new GridBagConstraints(7, 0, 1, 1, 0.0, 0., GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 6, 0, 0), 0, 0));
    pnlPanel2.add(lblLinkedPrimeOf, new GridBagConstraints(8, 0, 1, 1, 0.0, 0., GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 4, 0, 0), 0, 0));
    pnlPanel2.add(txtLinkedPrimeOf, new GridBagConstraints(9, 0, 1, 1, 0.0, 0., GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 4, 0, 0), 44, 0));
    pnlMain.add(pnlPanel1,     new GridBagConstraints(0, 0, 1, 1, 0.0, 0., GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 0, 0));
    pnlMain.add(pnlPanel2,      new GridBagConstraints(0, 1, 1, 1, 0.0, 0., GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 3, 0, 0), 0, 0));
  }
  
  //editable fields
  public String getInterestClause(){
    
    return (String)cbxClause.getSelectedItem();
    
  }
  
  /**
   * Adds the value only when the list is empty, such as when initialisation threw before filling
   * it; otherwise the value is passed straight to the selection.
   */
  public void setInterestClause(String interestClause){
    
    if(cbxClause.getItemCount() == 0){
      cbxClause.addItem(interestClause);
    }
    
    cbxClause.setSelectedItem(interestClause);
    
  }
  
  public String getEffectiveDate(){
    
    return txtEffectiveDate.getText();
    
  }
  
  public void setEffectiveDate(Date effectiveDate){
    
    txtEffectiveDate.setCurrentDate(effectiveDate);
    
  }
  
  public String getInterestOn(){
    
      return txtInterestOn.getText();
    
  }
  public void setInterestOn(String interestOn){
    
    txtInterestOn.setText(interestOn);
    
  }
  
  public String getInterestOperator(){
    
    // Returns "" rather than null while the No Interest clause has cleared the selection to index
    // -1.
    if(cbxOperator.getSelectedIndex() == -1){
      return "";
    }
    else {
        return (String)cbxOperator.getSelectedItem();
    }
    
  }
  
  public void setInterestOperator(String interestOperator){
      if(cbxOperator.getItemCount() == 0){
        cbxOperator.addItem(interestOperator);
      }
      
      cbxOperator.setSelectedItem(interestOperator);
  }
  
  public String getInterestAt(){
      
      // Keeps the text before the first "%", so "7.5%" gives "7.5", "7.5" is unchanged and empty
      // text gives "".
      return txtInterestAt.getText().split("%")[0];
    
  }
  
  public void setInterestAt(String interestAt){
    
    txtInterestAt.setText(interestAt);
    
  }
  
  public void setLinkedPrime(String linkedPrime){
    // Writes only when the type is Variable, ignoring case; under Fixed or with no type selected,
    // the call does nothing.
    if(getInterestType().equalsIgnoreCase(interestTypes[1]))
      txtLinkedPrimeOf.setText(linkedPrime);
  }
  
  public void setPrimeInterest(String primeInterest){
    // Null or blank input keeps the previous value. Numeric input is stored in its double form, so
    // " 10 " becomes "10.0" and "10.50" becomes "10.5". Non-numeric input is dropped by the empty
    // catch.
    if(primeInterest != null && primeInterest.trim().length() > 0){
      try{
        this.primeInterest = String.valueOf(Double.parseDouble(primeInterest.trim()));
      }catch(Exception e){
      }
    }   
  }
  
  protected String getDisplayPrimeInterest(){
    return primeInterest;
  }
  
  // Prime interest scaled by 1000, or "" when it is not a number
  public String getLinkedPrime(){
    txtLinkedPrimeOf.getText();
    String theReturn = "";
    try{
      // Uses the stored primeInterest, not the field text. "10.5" becomes 10500, giving "10500";
      // "10.1255" becomes 10125.5 and intValue truncates it to 10125. With primeInterest null, the
      // BigDecimal constructor throws and the catch leaves "".
      theReturn = String.valueOf(new BigDecimal(primeInterest).movePointRight(3).intValue());
    }catch(Exception e){
    }
    return theReturn;
  }
  
  public void setInterestType(String interestType){
    // Same empty-list fallback as setInterestClause.
    if(cbxInterestType.getItemCount() == 0){
      cbxInterestType.addItem(interestType);
    }
      
    cbxInterestType.setSelectedItem(interestType);
    
  } 
  
  public String getInterestType() {
    
    // Index -1 occurs after No Interest is chosen; returning "" lets setLinkedPrime and the type
    // handler compare strings without null checks.
    if(cbxInterestType.getSelectedIndex() == -1){
      return "";
    }
    else {
      return (String)cbxInterestType.getSelectedItem();  
    }
    
  }
  
  public void interestType_itemStateChanged(ItemEvent event){
      
      // Runs for item events from the type combo, including the reset to index -1 by the clause
      // handler. That case reads "" and falls into the Variable branch, filling in the prime rate.
      if(getInterestType().equalsIgnoreCase(FIXED)){
        txtLinkedPrimeOf.setText("");
        txtLinkedPrimeOf.enable(false);
        txtLinkedPrimeOf.setBackground(Color.LIGHT_GRAY);
      }
      else{
        txtLinkedPrimeOf.setBackground(Color.WHITE);
        if(primeInterest != null)
          txtLinkedPrimeOf.setText(primeInterest.trim());
      }
  }
  
  /**
   * Can run more than once for a single clause change; because previousState is updated at the
   * end, the re-enable branch runs only on the first call after leaving No Interest.
   */
  public void itemStateChanged(ItemEvent e){
    
    if(cbxClause.getSelectedItem().equals(NO_INTEREST)){
      cbxOperator.setSelectedIndex(-1);
      cbxInterestType.setSelectedIndex(-1);
      txtInterestOn.setText("");
      setInterestAt("");
      // Must come after the type combo is reset, because that reset runs the type handler, which
      // may have just filled in the prime rate.
      txtLinkedPrimeOf.setText("");
  
      cbxOperator.setEnabled(false);
      txtInterestOn.setEditable(false);
      txtInterestAt.setEditable(false);
      txtLinkedPrimeOf.setEditable(false);
      cbxInterestType.setEnabled(false);      
    }
    else if(previousState.equals(NO_INTEREST)){
      cbxOperator.setEnabled(true);
      txtInterestOn.setEditable(true);
      txtInterestAt.setEditable(true);
      // Linked prime stays read-only here; selecting Fixed just below also makes the type handler
      // clear it and grey it out.
      txtLinkedPrimeOf.setEditable(false);
      cbxInterestType.setEnabled(true);      
  
      cbxOperator.setSelectedItem(PLUS);
      cbxInterestType.setSelectedItem(FIXED);
    }
    
    // Recorded after both branches so the next event can tell whether the clause is moving away
    // from No Interest.
    previousState = (String) cbxClause.getSelectedItem();
    
  }
  
}
