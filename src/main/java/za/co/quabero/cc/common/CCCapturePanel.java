/*
 * Builds a data-capture form on a GridBagLayout from a map of CCComponent definitions, each giving
 * a label, a widget, a display order and sizes, and then reads, checks, fills and clears those
 * widgets. The two-argument constructor stores the map and the row limit, and createComponents
 * places each definition's label and widget into jComponentList and onto the panel. Later calls
 * such as getComponent, getData, validatePanel, clear and populatePanel find widgets by scanning
 * that list for a matching component name. Lookup arrows on account, fund and code fields open
 * selection dialogs through the session's ORB client, and button clicks are passed on to listeners
 * registered on this panel. validatePanel runs the per-field checks in map iteration order, stops
 * at the first failure, and only then runs the cross-field date checks for the given model.
 */
package za.co.quabero.cc.common;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicArrowButton;

import za.co.quabero.SBComponents.AbstractPanel;
import za.co.quabero.SBComponents.JSBComboBox;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.cc.ccommodel.ADRModel;
import za.co.quabero.cc.ccommodel.CComModel;
import za.co.quabero.cc.ccommodel.ClientInstructionModel;
import za.co.quabero.cc.ccommodel.ElectionAdviceModel;
import za.co.quabero.cc.ccommodel.ElectionStatusModel;
import za.co.quabero.cc.ccommodel.EquityBondModel;
import za.co.quabero.cc.ccommodel.HistoricalTradeModel;
import za.co.quabero.cc.ccommodel.MoneyMarketCaptureModel;
import za.co.quabero.cc.ccommodel.NewIssueElectronicMoneyMarketModel;
import za.co.quabero.cc.ccommodel.SettlementMoneyMarketModel;
import za.co.quabero.cc.ccommodel.StrateMoneyMarketModel;
import za.co.quabero.cc.ccommodel.TSDailyCashBalancesModel;
import za.co.quabero.cc.ccommodel.TSNonTradeTransHistoryModel;
import za.co.quabero.cc.framework_ccom.CCSession;
import za.co.quabero.common.util.CComUtils;
import za.co.quabero.common.util.DebugPrint;
import za.co.quabero.common.util.JGrid.Column;
import za.co.quabero.orb.SBParams;
import za.co.quabero.session.Session;
import za.co.quabero.util.JMessageBox;
import za.co.quabero.util.SbUiUtil;

/**
 * A generic capture form whose layout and contents come entirely from the component definitions
 * passed in; the same instance serves many capture models, with model-specific rules chosen by
 * instanceof tests.
 */
public class CCCapturePanel extends AbstractPanel
{
	/**
	 * The one layout manager for the panel, installed by jbInit before any component is added.
	 */
	GridBagLayout gbLayout = new GridBagLayout();

	/**
	 * Definitions keyed by name; getData, validatePanel and clear look entries up by the widget's
	 * name, so each key is expected to equal its definition's component name.
	 */
	HashMap hmComponents = new HashMap();
	/**
	 * Labels and widgets in the order they were added; stays null until createComponents runs,
	 * which getComponent and getData check for.
	 */
	JComponent[] jComponentList;

	/**
	 * Next free slot in jComponentList, shared by addComponentLabel and addJComponent and never
	 * reset in this class.
	 */
	int componentIndex = 0;

	Dimension panelSize;
	CComModel model;
	
	SBTextField txtAccountName = new SBTextField(true);
    /**
     * Created lazily by the first radio button added, then shared by every later radio button on
     * the panel.
     */
    SBButtonGroup bg;
	
	/**
	 * Modes for validateDate(JTextField, int): the sign says which side of today is allowed, and a
	 * magnitude of 1 lets today itself through.
	 */
	public static int NON_NEGATIVE = 1;
	public static int NON_POSITIVE = -1;
	public static int NEGATIVE = -2;
	public static int POSITIVE = 2;
	
	/**
	 * Cell for the definition being placed; createComponents sets both before adding the label and
	 * widget, and setDefaultGridBagConstraints reads them, so they must be current when a label or
	 * widget is added.
	 */
	int gridx = 0;
	int gridy = 0;
	
	/**
	 * Number of orders that fit in the first label/field column pair; the two-argument constructor
	 * replaces this default before any placement.
	 */
	int maxNoRows = 4;
	
	/**
	 * Account text and displayed name from just before the last account or fund lookup, kept so
	 * setAccPreviousSelection can put them back.
	 */
	String previousAcc = "";
	String previousAccName = "";
	
	/**
	 * Head of the listener chain that fireActionEvent calls; null while no listener is registered.
	 */
	private ActionListener actionListener = null;


	/**
	 * Sets up only the layout; hmComponents stays an empty map and jComponentList stays null, so
	 * lookups on this panel find nothing.
	 */
	public CCCapturePanel() {
		try  {
			jbInit();
		}
		catch(Exception e)  {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the panel from the given component definitions.
	 * @param 	hmComponents		Hash map containing the components
	 */
	public CCCapturePanel(HashMap hmComponents, int maxNumberRows, Dimension dim) 
	{
		// Any exception while building is printed and not rethrown, so the caller gets a panel
		// holding whatever was added before the failure.
		try
		{
			this.hmComponents = hmComponents;	
			// The row limit is set before createComponents because getGridX and getGridY read it
			// while placing each definition.
			setMaxNumberOfRows(maxNumberRows);
			this.panelSize = dim;
			jbInit();
			// A null map skips building entirely, leaving jComponentList null; validatePanel and
			// clear then return early instead of failing.
			if (this.hmComponents != null)
				createComponents();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception
	{
        txtAccountName.setToolTipText("");
        this.setLayout(gbLayout);
	}

	private void createComponents()
	{
		// Each definition can add a label and a component, so twice the map size is the most slots
		// needed; unused slots at the end stay null.
		jComponentList = new JComponent[(hmComponents.size() * 2)];
		
		// HashMap order is unspecified, so slots in jComponentList follow hash order, not display
		// order; on-screen position comes only from gridx and gridy.
		Iterator iter = hmComponents.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			
			// Every value must be a CCComponent, or the cast throws and the constructor's catch
			// stops the build at this entry.
			CCComponent ccc = (CCComponent) entry.getValue(); 
			
			String label = ccc.getComponentLabel();
						
			// Orders 1..maxNoRows go in the first label/field column pair (x 0 and 1), higher
			// orders in the second (x 2 and 3); with maxNoRows 4, order 6 and row increment 0
			// gives gridx 2, gridy 1.
			gridx = getGridX(ccc.getOrder());
			gridy = getGridY(ccc.getOrder(), ccc.getRowIncrement());
			
			//add label if exists
			if (label != null) 
				addComponentLabel(ccc);
				
			//add the component			
			Object obj = ccc.getComponent();
			// A definition whose component is not a JComponent gets only its label; nothing is
			// added for the component itself.
			if (obj instanceof JComponent)
				addJComponent(ccc);
		}
		
	}
	
	/**
	 * Returns the label column: with maxNoRows 4, orders 1 to 4 give 0 and order 5 or more gives
	 * 2, so the widget lands in column 1 or 3.
	 */
	private int getGridX(int order) {
		return ((order) > maxNoRows) ? 2 : 0;
	}
	
	/**
	 * Row is zero-based within its column, shifted down by the component's row increment.
	 */
	private int getGridY(int order, int rowIncrement) {
		// With maxNoRows 4, order 2 and row increment 1 gives gridy 2; order 5 and increment 0
		// gives gridy 0, the top of the second column pair.
		return ((order) > maxNoRows) ?  (order) - maxNoRows - 1 + rowIncrement : (order) - 1 + rowIncrement;
	}


	/**
	 * Adds the definition's caption as a fixed-size label, 20 pixels high and getLabelSizeX wide,
	 * in the current cell, taking one slot of jComponentList.
	 */
	private void addComponentLabel(CCComponent ccc)
	{
		SBLabel lblComponent = new SBLabel();
		lblComponent.setText(ccc.getComponentLabel());
		// Font style 1 is bold; the same font and dark blue colour are given to widgets in
		// setComponentAttributes, so labels and fields match.
		lblComponent.setFont(new java.awt.Font("Dialog", 1, 12));
		lblComponent.setForeground(new Color(0, 0, 127));
		lblComponent.setPreferredSize(new Dimension(ccc.getLabelSizeX(),20));
		lblComponent.setMinimumSize(new Dimension(ccc.getLabelSizeX(),20));
		lblComponent.setMaximumSize(new Dimension(ccc.getLabelSizeX(),20));
		lblComponent.setHorizontalAlignment(SwingConstants.LEFT);

		// The label fills the current slot and componentIndex then moves on, so the widget added
		// next takes the following slot.
		jComponentList[componentIndex] = lblComponent;
		
		if (ccc.getToolTip() != null)
			lblComponent.setToolTipText(ccc.getToolTip());

		this.add(jComponentList[componentIndex], setDefaultGridBagConstraints());

		componentIndex++;
	}


	/**
	 * Prepares one definition's widget according to its concrete type, then gives every type the
	 * same name, font, size and tooltip handling and adds it to the panel. The instanceof chain
	 * picks the first matching type, so a subclass listed after its parent type would never reach
	 * its own branch.
	 */
	private void addJComponent(CCComponent ccc)
	{
		GridBagConstraints gbc = setDefaultGridBagConstraints();
		JComponent component = (JComponent) ccc.getComponent();
				
		// The field sits to the right of its label; some composite panels below reset this to span
		// from the label column.
		gbc.gridx = gridx + 1;
		// Every widget starts 20 pixels high with the definition's width; the composite panel
		// branches below raise only the height.
		Dimension dim = new Dimension(ccc.getPreferedSizeX(),20);
					
		if (component instanceof SBTextField)
		{
			SBTextField textField = (SBTextField) component;
			
			// Only the first text entry is used for single-value widgets; an empty text vector
			// leaves the widget's current text.
			if (!ccc.getComponentText().isEmpty()) 
				textField.setText((String)ccc.getComponentText().elementAt(0));	

			textField.setHorizontalAlignment(SwingConstants.LEFT);
			
			jComponentList[componentIndex] = textField;
		}

		else if (component instanceof JSBComboBox)
		{
			JSBComboBox jComboBox = (JSBComboBox) component;
			// Every text entry becomes a list item in vector order, added to whatever items the
			// combo box already holds.
			Enumeration enumer = ccc.getComponentText().elements();
			while (enumer.hasMoreElements()) {
				jComboBox.addItem((String) enumer.nextElement());
			}

			// Items are added before selecting the default index, so the index refers to the
			// filled list.
			jComboBox.setSelectedIndex(ccc.getDefaultIndex());

			jComponentList[componentIndex] = jComboBox;
		}

		else if (component instanceof SBButton)
		{
			SBButton jButton = (SBButton) component;
			if (!ccc.getComponentText().isEmpty()) 
				jButton.setText((String)ccc.getComponentText().elementAt(0));	

			// The button's name becomes its action command, so listeners of this panel can tell
			// buttons apart after the event is passed on.
			jButton.setActionCommand(jButton.getName());
			jButton.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					buttonActionPerformed(e);
				}
			});

			jComponentList[componentIndex] = jButton;
			
			// A button takes the rest of its row, so nothing placed later on that row can sit to
			// its right.
			gbc.gridwidth = GridBagConstraints.REMAINDER;
		}

		else if (component instanceof CCAccountNo)
		{
			CCAccountNo txtAccount = (CCAccountNo) component;
			// Clicks inside the account field, including its lookup arrow, go to
			// ccAccountNoActionPerformed, which reacts only to the arrow.
			txtAccount.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					ccAccountNoActionPerformed(e);
				}
			});

			jComponentList[componentIndex] = txtAccount;
		}
		
		else if (component instanceof TSListFundNames)
		{
			TSListFundNames txtAccount = (TSListFundNames) component;
			// Same wiring as the account field, but the handler fills the shared name field from
			// the fund lookup.
			txtAccount.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					tsListFundNamesActionPerformed(e);
				}
			});

			jComponentList[componentIndex] = txtAccount;
		}

		else if (component instanceof CCBicAdr)
		{
			CCBicAdr bicAdr = (CCBicAdr) component;
			bicAdr.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					ccBicAdrActionPerformed(e);
				}
			});
			
			// The code field spans to the end of the row, leaving room for its extra parts.
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			jComponentList[componentIndex] = bicAdr;
		}

		else if (component instanceof SBLabel)
		{
			SBLabel jLabel = (SBLabel) component;

			if (!ccc.getComponentText().isEmpty()) 
				jLabel.setText((String)ccc.getComponentText().elementAt(0));	

			jLabel.setHorizontalAlignment(SwingConstants.LEFT);
			jComponentList[componentIndex] = jLabel;
		}
		
		else if (component instanceof SBRadioButton)
		{
			SBRadioButton jRadio = (SBRadioButton) component;
			// A white background here matches the panel-wide whitening done after the widget is
			// added.
			jRadio.setBackground(Color.white);

			if (!ccc.getComponentText().isEmpty()) 
				jRadio.setText((String)ccc.getComponentText().elementAt(0));	
			
			// Any default index above zero means the radio button starts selected; 0 or a negative
			// value leaves it clear.
			if (ccc.getDefaultIndex() > 0) 
				jRadio.setSelected(true);
							
			// All radio buttons on this panel share one group, so selecting one clears the others.
			if (bg == null)
                bg = new SBButtonGroup();
            bg.add(jRadio);

			jComponentList[componentIndex] = jRadio;
		}

		else if (component instanceof SBCheckBox)
		{
			SBCheckBox jCheckBox = (SBCheckBox) component;
			jCheckBox.setBackground(Color.white);

			if (!ccc.getComponentText().isEmpty()) 
				jCheckBox.setText((String)ccc.getComponentText().elementAt(0));	
			
			// Same rule as radio buttons: a default index above zero starts the check box ticked.
			if (ccc.getDefaultIndex() > 0) 
				jCheckBox.setSelected(true);

			jComponentList[componentIndex] = jCheckBox;
		}

		else if (component instanceof ElectionOptions)
		{
			ElectionOptions eo = (ElectionOptions) component;
			jComponentList[componentIndex] = eo;
			// The options widget spans to the end of its row starting from the field column.
			gbc.gridwidth = GridBagConstraints.REMAINDER;
		}

		else if (component instanceof DateSelection)
		{
			DateSelection eo = (DateSelection) component;
			jComponentList[componentIndex] = eo;
			// The date picker starts in the label column instead of the field column, covers three
			// rows and is drawn 80 pixels high without insets.
			gbc.gridx = gridx;
			gbc.gridheight = 3;
			gbc.insets = new Insets(0, 0, 0, 0);
			
			dim.height = 80;
		}

		else if (component instanceof YearMonth)
		{
			YearMonth eo = (YearMonth) component;
			jComponentList[componentIndex] = eo;
			// The year and month picker starts in the label column, covers two rows, is 50 pixels
			// high and is indented 20 pixels on the left.
			gbc.gridx = gridx;
			gbc.gridheight = 2;
			gbc.insets = new Insets(0, 20, 0, 0);
			
			dim.height = 50;
		}

		else if (component instanceof YesNoPanel)
		{
			// This panel keeps the default field-column placement and the default 20 pixel height.
			YesNoPanel eo = (YesNoPanel) component;
						
			jComponentList[componentIndex] = eo;
		}

		else if (component instanceof EquitiesBondsPartyPanel)
		{
			EquitiesBondsPartyPanel eo = (EquitiesBondsPartyPanel) component;
			jComponentList[componentIndex] = eo;
			// The party panel starts in the label column and spans the rest of the row, so it has
			// no separate caption cell beside it.
			gbc.gridx = gridx;
			gbc.gridwidth = GridBagConstraints.REMAINDER;
		}
		
		else if (component instanceof  ElectronicMoneyMarketPanel)
		{
            System.out.println("##TM: jComponent instanceof ElectronicMoneyMarketPanel");
            // Each large composite panel below also starts in the label column, spans the row and
            // gets a fixed height of its own: 560, 460, 410 or 300 pixels.
            ElectronicMoneyMarketPanel emm = (ElectronicMoneyMarketPanel)component;
			jComponentList[componentIndex] = emm;
			gbc.gridx = gridx;
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			dim.height = 560;
		}
		else if (component instanceof  EquitiesBondsPanel)
		{
            System.out.println("##TM: jComponent instanceof EquitiesBondsPanel");
            EquitiesBondsPanel eb = (EquitiesBondsPanel)component;
			jComponentList[componentIndex] = eb;
			gbc.gridx = gridx;
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			dim.height = 460;
		}
		else if (component instanceof  SettlementMoneyMarketPanel)
		{
            System.out.println("##TM: jComponent instanceof SettlementMoneyMarketPanel");
            SettlementMoneyMarketPanel sMMP = (SettlementMoneyMarketPanel)component;
			jComponentList[componentIndex] = sMMP;
			gbc.gridx = gridx;
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			dim.height = 410;
		}
		else if (component instanceof  ElectMoneyMarketNewIssuePanel)
		{
            System.out.println("##TM: jComponent instanceof ElectMoneyMarketNewIssuePanel");
            ElectMoneyMarketNewIssuePanel emmP = (ElectMoneyMarketNewIssuePanel)component;
			jComponentList[componentIndex] = emmP;
			gbc.gridx = gridx;
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			dim.height = 300;
		}

		// The definition's tooltip is applied after the type-specific setup, replacing any tooltip
		// the widget had.
		if (ccc.getToolTip() != null)
			component.setToolTipText(ccc.getToolTip());

		// Preferred, minimum and maximum are all set to the same size so GridBagLayout keeps the
		// component at exactly this width and height.
		setComponentAttributes(component, ccc, dim);

		// The widget is added with the constraints built above, so any branch changes to gridx,
		// gridwidth, gridheight or insets take effect here.
		this.add(jComponentList[componentIndex], gbc);

		componentIndex++;
		// Whitening runs after the widget is added and covers its children as well, which matters
		// for the composite panels.
		SbUiUtil.setAllComponentsToWhiteBg(component); 
	}

	
	/**
	 * The name set here is the key every later lookup uses, and getComponent returns the first
	 * match, so two definitions sharing a name would hide the second widget from lookups.
	 */
	private void setComponentAttributes(JComponent component, CCComponent ccc, Dimension dim) 
	{
		// Disabled definitions are created disabled; enableComponents can change this later.
		component.setEnabled(ccc.getEnabled());
		component.setName(ccc.getComponentName());		
		component.setFont(new java.awt.Font("Dialog", 1, 12));
		component.setForeground(new Color(0, 0, 127));
		component.setPreferredSize(dim);
		component.setMinimumSize(dim);
		component.setMaximumSize(dim);
	}

	/**
	 * One cell at the current gridx and gridy, no stretching, anchored left, with 2 pixels above
	 * and below and 5 pixels either side.
	 */
	private GridBagConstraints setDefaultGridBagConstraints() {
		GridBagConstraints gbc = new GridBagConstraints();
		
		gbc.gridx = gridx;
		gbc.gridy = gridy;
		
		gbc.gridwidth = 1;
		gbc.gridheight = 1;		
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.ipadx = 0;
		gbc.ipady = 0;	
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(2,5,2,5);
	
		return gbc;
	}		 

	/**
	 * Only affects placement done after the call; components already built keep their cells.
	 */
	public void setMaxNumberOfRows(int rows) {
		maxNoRows = rows;
	}
	
	/**
	 * Forwards the click to this panel's listeners once for each definition whose component is the
	 * clicked button.
	 */
	public void buttonActionPerformed(ActionEvent e)
	{
		// The source is cast to JButton, so only the buttons wired up in addJComponent should call
		// this.
		JButton jButton = (JButton) e.getSource();

		Iterator iter = hmComponents.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			CCComponent ccc = (CCComponent) entry.getValue();
		
			// The event is fired once per matching definition, so a button object shared by two
			// definitions would reach listeners twice.
			if (jButton.equals(ccc.getComponent())) {
				fireActionEvent(e);
			}
		}
	}
	
	public void ccAccountNoActionPerformed(ActionEvent e)
	{
		// The lookup dialog gets the same single operator parameter here and in the fund lookup
		// below.
		SBParams params = new SBParams();
    	params.addParam("OPERID", "RMB5");

		Object obj = e.getSource();
		// Only the arrow button opens the account lookup; its parent is taken as the account
		// field.
		if (obj instanceof BasicArrowButton) {
			// Clicks on other parts of the field fall through without effect.
			CCAccountNo account = (CCAccountNo)((BasicArrowButton)obj).getParent();
			// The current account and name are kept so setAccPreviousSelection can restore them if
			// the lookup is undone.
			previousAcc = account.getText();
			previousAccName = txtAccountName.getText();
			// The account name is read as soon as showAccounts returns, so the displayed name
			// reflects the choice made in that dialog.
			account.showAccounts(CCSession.getSBOrbClient(), params);
			
			if (account.getAccountName() != null && account.getAccountName().trim().length() > 0) {
				// A ';' in the text means several accounts were picked, so no single name is
				// shown.
				if (account.getText().indexOf(';') == -1) {
					txtAccountName.setText(account.getAccountName().trim());
					txtAccountName.setVisible(true);
				} else txtAccountName.setVisible(false);
			} else
				txtAccountName.setVisible(false);
		}
	}
	
	/**
	 * Same flow as the account lookup, but for a fund field; both lookups share previousAcc,
	 * previousAccName and txtAccountName, so only the latest lookup can be restored.
	 */
	public void tsListFundNamesActionPerformed(ActionEvent e)
	{
		SBParams params = new SBParams();
    	params.addParam("OPERID", "RMB5");

		Object obj = e.getSource();
		if (obj instanceof BasicArrowButton) {
			TSListFundNames account = (TSListFundNames)((BasicArrowButton)obj).getParent();
			previousAcc = account.getText();
			previousAccName = txtAccountName.getText();
			account.showAccounts(CCSession.getSBOrbClient(), params);
			
			if (account.getAccountName() != null && account.getAccountName().trim().length() > 0) {
				if (account.getText().indexOf(';') == -1) {
					txtAccountName.setText(account.getAccountName().trim());
					txtAccountName.setVisible(true);
				} else txtAccountName.setVisible(false);
			} else
				txtAccountName.setVisible(false);
		}
	}	

	/**
	 * Opens the code lookup for the clicked field with empty parameters; unlike the account
	 * lookups, no earlier value is kept for restoring.
	 */
	public void ccBicAdrActionPerformed(ActionEvent e)
	{
		SBParams params = new SBParams();

		Object obj = e.getSource();
		if (obj instanceof BasicArrowButton) {
			CCBicAdr bicAdr = (CCBicAdr)((BasicArrowButton)obj).getParent();
			bicAdr.showBIC(CCSession.getSBOrbClient(), params);
		}
	}
	
	/**
	 * Listeners are chained with AWTEventMulticaster so any number can be added and removed
	 * without a list.
	 */
	public synchronized void addActionListener(ActionListener l) {
		actionListener = AWTEventMulticaster.add(actionListener, l);
	}
	
	/**
	 * Removing a listener that was never added leaves the chain as it was.
	 */
	public synchronized void removeActionListener(ActionListener l) {
		actionListener = AWTEventMulticaster.remove(actionListener, l);
	}

	/**
	 * The original event is passed on unchanged, so listeners see the button as source and its
	 * name as action command.
	 */
	protected void fireActionEvent(ActionEvent e) {
		if (actionListener != null) {
			actionListener.actionPerformed(e);
		}
	}
	
	/**
	 * Writes the text saved before the last lookup back into every account and fund field on the
	 * panel. A non-blank saved name is written to txtAccountName without changing its visibility;
	 * a blank one hides the field.
	 */
	public void setAccPreviousSelection()
	{
		// Throws if called on a panel whose components were never built, since jComponentList is
		// then null.
		for (int idx = 0; idx < jComponentList.length; idx++ ) {
			if (jComponentList[idx] instanceof CCAccountNo) {
				((CCAccountNo) jComponentList[idx]).setText(previousAcc);
				if (previousAccName != null && previousAccName.trim().length() > 0)
					txtAccountName.setText(previousAccName);
				else
					txtAccountName.setVisible(false);
					
			}
			if (jComponentList[idx] instanceof TSListFundNames) {
				((TSListFundNames) jComponentList[idx]).setText(previousAcc);
				if (previousAccName != null && previousAccName.trim().length() > 0)
					txtAccountName.setText(previousAccName);
				else
					txtAccountName.setVisible(false);
					
			}
		}
	}
		
	/**
	 * Accepts and ignores the component; getMainComponent always returns the panel itself.
	 */
	public void setMainComponent(Component comp)
	{
	}

	public Component getMainComponent()
	{
		return this;
	}

	/**
	 * This panel exposes no button names, so callers get null rather than an empty array.
	 */
	public String[] getButtonNames()
	{
		return null;
	}

	/**
	 * Returns null before components are built; blank text fields and unselected radio buttons and
	 * check boxes are left out of the map.
	 */
	public Object getData()
	{
		if (jComponentList == null)
			return null;

		// Keys are component names, plus the fixed account name and fund description keys below;
		// values are strings, or vectors for the compound widgets.
		HashMap hmData = new HashMap();
						
		for (int idx = 0; idx < jComponentList.length; idx++ )
		{			
			// The branches are tried in order and a widget is handled by the first type it
			// matches, so any subclass of JTextField is read here as plain text.
			if (jComponentList[idx] instanceof JTextField)
			{
				String value = ((JTextField) jComponentList[idx]).getText().trim();
				if (value.length() > 0) {
					// The widget's name is used as the map key; a widget whose name has no entry
					// makes ccComp null and the put throws.
					CCComponent ccComp = (CCComponent) hmComponents.get(((JTextField) jComponentList[idx]).getName());
					hmData.put(ccComp.getComponentName(), value);
				}
			}

			else if (jComponentList[idx] instanceof JComboBox)
			{
				// Unlike text fields, combo boxes and the lookup widgets also write the value back
				// into their definition with setValue.
				String data = (String) ((JComboBox) jComponentList[idx]).getSelectedItem();
				if (data != null) 
				{
					CCComponent ccComp = (CCComponent) hmComponents.get(((JComboBox) jComponentList[idx]).getName());
					ccComp.setValue(data);
					hmData.put(ccComp.getComponentName(), data);
				}
			}

			else if (jComponentList[idx] instanceof JButton)
			{
				// nothing to do here
				continue;
			}

			else if (jComponentList[idx] instanceof CCAccountNo)
			{
				String value = ((CCAccountNo) jComponentList[idx]).getText().trim();
				if (value.length() > 0) {
					CCComponent ccComp = (CCComponent) hmComponents.get(((CCAccountNo) jComponentList[idx]).getName());
					ccComp.setValue(value);
					hmData.put(ccComp.getComponentName(), value);
					// The account name is stored too, under the model's account name key, so one
					// account field yields two entries.
					hmData.put(CComModel.ACCOUNT_NAME, ((CCAccountNo) jComponentList[idx]).getAccountName());
				}
			}
			
			else if (jComponentList[idx] instanceof TSListFundNames)
			{
				String value = ((TSListFundNames) jComponentList[idx]).getText().trim();
				if (value.length() > 0) {
					CCComponent ccComp = (CCComponent) hmComponents.get(((TSListFundNames) jComponentList[idx]).getName());
					ccComp.setValue(value);
					// The stored value is the fund's account number, not the field text, and its
					// name goes under a fixed description key.
					hmData.put(ccComp.getComponentName(), ((TSListFundNames) jComponentList[idx]).getAccountNumber());
					hmData.put("Fund Name Desc", ((TSListFundNames) jComponentList[idx]).getAccountName());
				}
			}
			
			else if (jComponentList[idx] instanceof CCBicAdr)
			{
				// The whole vector from the code widget is stored, and its first element is copied
				// into the definition as its value.
				Vector vecValue = ((CCBicAdr) jComponentList[idx]).getData();
				if (vecValue != null &&  vecValue.size() > 0) {
					CCComponent ccComp = (CCComponent) hmComponents.get(((CCBicAdr) jComponentList[idx]).getName());				
					ccComp.setValue((String)vecValue.elementAt(0));
					hmData.put(ccComp.getComponentName(), vecValue);
				}
			}
			
			else if (jComponentList[idx] instanceof JRadioButton)
			{
				JRadioButton rb = (JRadioButton)jComponentList[idx];
				
				if (rb.isSelected()) {
					CCComponent ccComp = (CCComponent) hmComponents.get(rb.getName());
					ccComp.setValue("");
					// Selected radio buttons and check boxes are recorded with an empty value;
					// their presence as a key is the data.
					hmData.put(ccComp.getComponentName(), "");
				}
			}
			
			else if (jComponentList[idx] instanceof SBCheckBox)
			{
				SBCheckBox cb = (SBCheckBox)jComponentList[idx];
				
				if (cb.isSelected()) {
					CCComponent ccComp = (CCComponent) hmComponents.get(cb.getName());
					ccComp.setValue("");
					hmData.put(ccComp.getComponentName(), "");
				}
			}
			
			else if (jComponentList[idx] instanceof DateSelection)
			{
				// The date, options, year-month and party widgets are stored without a blank
				// check, even when they hold nothing.
				DateSelection dateSelctor = (DateSelection)jComponentList[idx];
				CCComponent ccComp = (CCComponent) hmComponents.get(dateSelctor.getName());
				hmData.put(ccComp.getComponentName(), (Vector)dateSelctor.getData());
			}
			
			else if (jComponentList[idx] instanceof ElectionOptions)
			{
				ElectionOptions eo = (ElectionOptions)jComponentList[idx];
				CCComponent ccComp = (CCComponent) hmComponents.get(eo.getName());
				hmData.put(ccComp.getComponentName(), (Vector)eo.getData());
			}

			else if (jComponentList[idx] instanceof YearMonth)
			{
				YearMonth ym = (YearMonth)jComponentList[idx];
				CCComponent ccComp = (CCComponent) hmComponents.get(ym.getName());
				hmData.put(ccComp.getComponentName(), (String)ym.getData());
			}

			else if (jComponentList[idx] instanceof EquitiesBondsPartyPanel)
			{
				EquitiesBondsPartyPanel eb = (EquitiesBondsPartyPanel) jComponentList[idx];
				CCComponent ccComp = (CCComponent) hmComponents.get(eb.getName());
				hmData.put(ccComp.getComponentName(), (Vector)eb.getData());
			}
			
			else if (jComponentList[idx] instanceof  EquitiesBondsPanel)
			{
				CCComponent ccComp = (CCComponent) hmComponents.get(((EquitiesBondsPanel)jComponentList[idx]).getName());
				// These composite panels replace the whole result map with a copy of their own
				// data, dropping anything gathered from earlier slots.
				hmData = (HashMap)((HashMap)((EquitiesBondsPanel)jComponentList[idx]).getData()).clone();
			}
			else if (jComponentList[idx] instanceof  SettlementMoneyMarketPanel)
			{
				hmData = (HashMap)((HashMap)((SettlementMoneyMarketPanel)jComponentList[idx]).getData()).clone();
                System.out.println("##VG => Inside instanceof SettlementMoneyMarketPanel Data: " + hmData);
			}
			else if (jComponentList[idx] instanceof  ElectMoneyMarketNewIssuePanel)
			{
				hmData = (HashMap)((HashMap)((ElectMoneyMarketNewIssuePanel)jComponentList[idx]).getData()).clone();
                System.out.println("##VG => Inside instanceof ElectMoneyMarketNewIssuePanel Data: " + hmData);
			}
		}

		return hmData;
	}
	
	

    /**
     * Returns the option list of an ElectionOptions widget with this name, or null when the name
     * is missing or belongs to another widget type.
     */
    public Vector getDataForComponent(String componentName) {
    	JComponent jComp = getComponent(componentName);
    	if (jComp != null && jComp instanceof ElectionOptions)
    		return ((ElectionOptions)jComp).getOptions();
    	else return null;
    }


    
	/**
	 * Only text fields and combo boxes are read here; text is returned untrimmed, and a combo box
	 * with no selection or any other widget type gives null.
	 */
	public String getValue(String fieldName, JComponent component) {
    	JComponent jComp = getComponent(fieldName);
    	if (jComp != null) {
    		if (jComp instanceof JTextField)
    			return ((JTextField)jComp).getText();
    		else if (jComp instanceof JComboBox) {
    			if (((JComboBox)jComp).getSelectedIndex() != -1)
    				return (String)((JComboBox)jComp).getSelectedItem();
    			else return null;
    		}
    			
    	}
    	
    	return null;
	}
	
	/**
	 * For a combo box the value must equal one of its items to be selected; a name that matches no
	 * widget is ignored.
	 */
	public void setValue(String fieldName, String value) {
    	JComponent jComp = getComponent(fieldName);
    	if (jComp != null) {
    		if (jComp instanceof JTextField)
    			((JTextField)jComp).setText(value);
    		else if (jComp instanceof JComboBox) {
    			((JComboBox)jComp).setSelectedItem(value);
    		}
    	}
	}

	/**
	 * A field is treated as missing when blank or exactly "0.00"; a name with no component yields
	 * true since the text stays empty.
	 */
	public boolean checkMandatory(String compName) {
		boolean ret = true;
		// The named component must be a text field, since the cast below does not check the type.
		String data = new String();
    	
    	JComponent jComp = getComponent(compName);
    	if (jComp != null)
    		data = ((JTextField)jComp).getText();
    		
    	if (data != null) {
			// Shows the warning and focuses the field so the user can correct it straight away.
			if (data.trim().length() <= 0 || data.trim().equals("0.00")) {
				ret = false;
	   			JMessageBox.message(Session.getMainFrame(), "Warning", compName +" is mandatory");
				if (jComp != null)
					jComp.requestFocus();
			}
    	}
    	
    	return ret;
	}

	/**
	 * Passes when either the event id field or the second event id field has non-blank text; a
	 * missing field counts as blank, so a panel with neither always fails.
	 */
	private boolean validateElection() {
		boolean ret = true;
		JComponent jComp = getComponent(CComModel.CA_ID);
		if (jComp == null || ((JTextField)jComp).getText().trim().length() <= 0) {
			jComp = getComponent(CComModel.STRATE_CA_ID);
			if (jComp == null || ((JTextField)jComp).getText().trim().length() <= 0) {				
	   			JMessageBox.message(Session.getMainFrame(), "Warning", "Event Number or STRATE Event Number: Value required.");
				ret = false;
			}
    	}

   		return ret;
	}
	
	/**
	 * Same either-or rule as validateElection, but over the event number pair of field names.
	 */
	private boolean validateElectionStatus(){
		boolean ret = true;
		JComponent jComp = getComponent(CComModel.EVENT_N);
		if (jComp == null || ((JTextField)jComp).getText().trim().length() <= 0) {
			jComp = getComponent(CComModel.STRATE_EVENT_N);
			if (jComp == null || ((JTextField)jComp).getText().trim().length() <= 0) {				
	   			JMessageBox.message(Session.getMainFrame(), "Warning", "Event Number or STRATE Event Number: Value required.");
				ret = false;
			}
    	}

   		return ret;
	}
	
	/**
	 * Returns true when every check passes; on failure it has already shown a warning and usually
	 * focused the field. Only the first failing field is reported.
	 */
	public boolean validatePanel(CComModel model) 
	{
        System.out.println("##VG Inside CCCapturePanel.validatePanel =>" + model.getModelName());
		if (hmComponents == null)
			return true;
		
		// Election advice needs an event number only when adding an election; other actions fall
		// through to the generic checks.
		if (model instanceof ElectionAdviceModel)
			if (((ClientInstructionModel)model).getAction().equals("Add Election"))
				return validateElection();
		
		// Election status models get only the event number check; none of the per-field checks
		// below run for them.
		if (model instanceof ElectionStatusModel)
			return validateElectionStatus();			

		boolean retValue = true;
		JTextField dateTo = null;
		JTextField dateFrom = null;
		JTextField settlementDate = null;
		JTextField tradeDate = null;
		// Stays 0 when the panel has no account or fund field, and 0 is what the Date From / Date
		// To check then receives.
		int noAcc = 0;
		
		Iterator iter = hmComponents.entrySet().iterator();
		// Stops at the first mandatory field that fails, so only one warning is shown per
		// validation run.
		OUTER: while (iter.hasNext()) 
		{
			Map.Entry entry = (Map.Entry) iter.next();
			CCComponent ccComp = (CCComponent) entry.getValue(); 
			
			// Optional fields are only checked for a Date To field and, for client instructions, a
			// Maturity Date that is non-blank; a Maturity Date that fails stops the loop like a
			// mandatory field does.
			if (!ccComp.getCompulsory())  //optional
			{
				// The widget is fetched by definition name; a definition whose widget was never
				// added gives null and passes all instanceof tests silently.
				JComponent jComp = getComponent(ccComp.getComponentName());
				
				if (jComp instanceof JTextField) {
					if (((JTextField)jComp).getName().equals(model.DATE_TO))
						dateTo = (JTextField) jComp;
					
					if (model instanceof ClientInstructionModel) {
						if (((JTextField)jComp).getName().equals(model.MATURITY_DATE)) {
							String strMatDate = ((JTextField)jComp).getText();
							if (strMatDate == null || "".equals(strMatDate) || " ".equals(strMatDate))
								retValue = true;
							else  retValue = validateDate((JTextField) jComp, NON_NEGATIVE);
							if (!retValue)								
								break OUTER;	
						}	
					}
				}					
				continue;
			}
				
			{ 
				// The account and fund checks are separate if statements, so after them the
				// else-if chain below is still tried for the same widget.
				JComponent jComp = getComponent(ccComp.getComponentName());
			
				if (jComp instanceof CCAccountNo)
				{
					if (((CCAccountNo)jComp).getText().trim().length() <= 0) {//mandatory
			   			JMessageBox.message(Session.getMainFrame(), "Warning", ccComp.getComponentName() +": Value required.");
						jComp.requestFocus();
						retValue = false;
						break OUTER;	
					} else {
						StringTokenizer tok = new StringTokenizer(((CCAccountNo)jComp).getText(), ";");
						// Counts the ';'-separated accounts in the field; noAcc later picks the
						// one-year or one-month range cap for historical trades.
						noAcc = tok.countTokens() == 0 ? 1 : tok.countTokens();
					}
				} 					
				if (jComp instanceof TSListFundNames)
				{
					if (((TSListFundNames)jComp).getText().trim().length() <= 0) {//mandatory
			   			JMessageBox.message(Session.getMainFrame(), "Warning", ccComp.getComponentName() +": Value required.");
						jComp.requestFocus();
						retValue = false;
						break OUTER;	
					} else {
						StringTokenizer tok = new StringTokenizer(((TSListFundNames)jComp).getText(), ";");
						noAcc = tok.countTokens() == 0 ? 1 : tok.countTokens();
					}
				}
				// ElectionOptions data is read positionally; element 1 must be a non-blank string
				// for the field to pass.
				if (jComp instanceof ElectionOptions)
				{
					Vector data = (Vector)((ElectionOptions)jComp).getData();
					// A null vector is caught, but a vector shorter than two elements throws from
					// elementAt instead of warning.
					if (data == null || data.elementAt(1) == null ||  ((String)data.elementAt(1)).trim().length() <= 0) { //mandatory
			   			JMessageBox.message(Session.getMainFrame(), "Warning", ccComp.getComponentName() +": Value required.");
						jComp.requestFocus();
						retValue = false;
						break OUTER;
					}
				}
				else if (jComp instanceof JTextField)
				{
					if (((JTextField)jComp).getText().trim().length() <= 0) { //mandatory
			   			JMessageBox.message(Session.getMainFrame(), "Warning", ccComp.getComponentName() +": Value required.");
						jComp.requestFocus();
						retValue = false;
						break OUTER;
					} 
					else if (((JTextField)jComp).getName().equals(model.QUANTITY) && 
							((model instanceof ADRModel))) {
						  {
								// For ADR models a quantity parsed as zero is rejected; a
								// non-numeric quantity throws from parseDouble instead of warning.
								if (Double.parseDouble(((JTextField)jComp).getText().trim()) == 0) { //non zero
									JMessageBox.message(Session.getMainFrame(), "Warning", ccComp.getComponentName() +": Non zero value required.");
									jComp.requestFocus();
									retValue = false;
									break OUTER;
								}
							}
					}			
					else if (((JTextField)jComp).getName().equals(model.DATE_FROM)) {
						dateFrom = (JTextField) jComp;
					}
					else if (((JTextField)jComp).getName().equals(model.EB_DATE)) {
						dateFrom = (JTextField) jComp;
					}
					else if (((JTextField)jComp).getName().equals(model.EMM_DATE)) {
						dateFrom = (JTextField) jComp;
					}
					else if (model instanceof ClientInstructionModel && ((JTextField)jComp).getName().equals(model.SETTLEMENT_DATE)) {
						// For client instructions the settlement date may not be in the past and
						// the trade date may not be in the future; each is kept only if it passes.
						retValue = validateDate((JTextField) jComp, NON_NEGATIVE);
						if (retValue) settlementDate = (JTextField) jComp;
						else break OUTER;	
					}
					else if (model instanceof ClientInstructionModel && ((JTextField)jComp).getName().equals(model.TRADE_DATE)) {
						retValue = validateDate((JTextField) jComp, NON_POSITIVE);
						if (retValue) tradeDate = (JTextField) jComp;
						else break OUTER;	
					}
					else if (model instanceof ClientInstructionModel && ((JTextField)jComp).getName().equals(model.MATURITY_DATE)) {
						String strMatDate = ((JTextField)jComp).getText();
						if (strMatDate == null || "".equals(strMatDate) || " ".equals(strMatDate))
							retValue = true;
						else  retValue = validateDate((JTextField) jComp, NON_NEGATIVE);
						if (!retValue)								
							break OUTER;	
					}
					else if (model instanceof TSDailyCashBalancesModel && ((JTextField)jComp).getName().equals(model.EXECUTED_DATE)) {
						String strDate = ((JTextField)jComp).getText();
						if (strDate == null || "".equals(strDate) || " ".equals(strDate))
							retValue = true;
						else  retValue = validateDate((JTextField) jComp, NON_POSITIVE );
						if (!retValue)								
							break OUTER;	
					}
				}
				else if (jComp instanceof JComboBox)
				{
					if (((JComboBox)jComp).getSelectedIndex() == -1) { //mandatory
			   			JMessageBox.message(Session.getMainFrame(), "Warning", ccComp.getComponentName() +": Value required.");
						jComp.requestFocus();
						retValue = false;
						break OUTER;
					}
				}
				else if (jComp instanceof JButton)
					continue;
									
				else if (jComp instanceof CCBicAdr)             
				{										
					// CCBicAdr data is positional: element 0 is the code and element 2 the
					// description, which becomes required when the code is "UNKNOWN".
					if ((String)((CCBicAdr) jComp).getData().elementAt(0) == null || 
						((String)((CCBicAdr) jComp).getData().elementAt(0)).trim().length() <= 0) {                //mandatory
						JMessageBox.message(Session.getMainFrame(), "Warning", ccComp.getComponentName() +": Value required.");
						retValue = false;                
					} 
					else if (((String)((CCBicAdr) jComp).getData().elementAt(0)).trim().equals("UNKNOWN") &&
							((String)((CCBicAdr) jComp).getData().elementAt(2)).trim().length() <= 0) {
						JMessageBox.message(Session.getMainFrame(), "Warning", ccComp.getComponentName() +": Please enter Description"); 
						retValue = false;
					} 
					
					if (!retValue) {
						jComp.requestFocus();
						break OUTER;
					}
				}
				else if (jComp instanceof DateSelection)
				{
					// The date, year-month and party widgets validate themselves without the
					// model; no warning is shown from here, so any message comes from the widget.
					retValue = ((DateSelection)jComp).validatePanel();
					if (!retValue) break OUTER;
				}
				else if (jComp instanceof YearMonth)
				{
					retValue = ((YearMonth)jComp).validatePanel();
					if (!retValue) break OUTER;
				}
				else if (jComp instanceof EquitiesBondsPartyPanel)
				{
					retValue = ((EquitiesBondsPartyPanel)jComp).validatePanel();
					if (!retValue) break OUTER;
				}
				else if (jComp instanceof  ElectronicMoneyMarketPanel)
				{
					// The money market and equities panels are given the model, so their checks
					// can depend on the capture type.
					retValue = ((ElectronicMoneyMarketPanel)jComp).validatePanel(model);
                    System.out.println("##TM: ElectronicMoneyMarketPanel validation=>" + retValue);
					if (!retValue) break OUTER;
				}
				else if (jComp instanceof  SettlementMoneyMarketPanel)
				{
					retValue = ((SettlementMoneyMarketPanel)jComp).validatePanel(model);
					System.out.println("##VG => SettlementMoneyMarketPanel.validatePanel(CComModel):"+retValue);
					if (!retValue) break OUTER;
				}
				else if (jComp instanceof  ElectMoneyMarketNewIssuePanel)
				{
					retValue = ((ElectMoneyMarketNewIssuePanel)jComp).validatePanel(model);
					System.out.println("##VG => ElectMoneyMarketNewIssuePanel.validatePanel(CComModel):" + retValue);
					if (!retValue) break OUTER;
				}
				else if (jComp instanceof  EquitiesBondsPanel)
				{
					retValue = ((EquitiesBondsPanel)jComp).validatePanel(model);
					if (!retValue) break OUTER;
				}			
			}
		}

		// The cross-field date checks run only after every per-field check passed, and need both
		// fields of the pair to have been found.
		if (retValue && dateFrom != null && dateTo != null)
			retValue = validateDate(noAcc, dateFrom, dateTo, model);
			
		// Trade and settlement dates are compared only when both passed their own checks earlier
		// in this run.
		if (retValue && settlementDate != null && tradeDate != null)
			retValue = validateDate(tradeDate, settlementDate, model);
        System.out.println("##TM: retValue=>" + retValue);
        return retValue;
	}
	
    /**
     * Fills blank optional fields with default values before data is read. Money market capture
     * gets a zero amount, empty extra text and a zero rate; equity and bond models hand the work
     * to their composite panel, whose widget must exist under the expected name or the call fails.
     */
    public void setOptionalFields(CComModel model)
    {
		if (model instanceof MoneyMarketCaptureModel)
		{	
			setOptionalFields(model.SETTLEMENT_AMOUNT, "0.00");
			setOptionalFields(model.ADDITIONAL_INFORMATION, "");
			setOptionalFields(model.ISSUE_RATE, "0.000000");
		} 
		else if (model instanceof EquityBondModel)
		{
				// StrateMoneyMarketModel is tested inside the EquityBondModel branch, so it is
				// reached only when that model is also an EquityBondModel.
				if (model instanceof StrateMoneyMarketModel)
					((ElectronicMoneyMarketPanel)getComponent(model.ELECTRONIC_MONEY_MARKETS)).setOptionalFields();
				else
					((EquitiesBondsPanel)getComponent(model.EQUITIES_BONDS)).setOptionalFields();
		}
    }
    
	/**
	 * Sets each listed equities or bonds amount field to "0.00" when blank; fields not on the
	 * panel are skipped.
	 */
	public void setEBOptionalFields()
	{
		// The field names come through the model field, which this class reads but never assigns.
		setOptionalFields(model.DEAL_PRICE, "0.00");
		setOptionalFields(model.SETTLEMENT_AMOUNT, "0.00");
		setOptionalFields(model.ACCRUED_INTEREST, "0.00");	
		setOptionalFields(model.BROKER_COMMISION, "0.00");
		setOptionalFields(model.YIELD, "0.00");	
		setOptionalFields(model.ALL_IN_PRICE, "0.00");	
		setOptionalFields(model.SEC_TAX, "0.00");
		setOptionalFields(model.VAT_AMT, "0.00");
		setOptionalFields(model.STRATE_FEE, "0.00");
		setOptionalFields(model.INSIDER_LEVEY, "0.00");
		setOptionalFields(model.BESA_CHARGE, "0.00");
	}

	/**
	 * Writes the default only into a blank field, so user input is never overwritten; the named
	 * widget must be a text field.
	 */
	private void setOptionalFields(String componentName, String strToSet)
	{
		JComponent jComp = getComponent(componentName);
DebugPrint.println("setOptionalFields  strToSet = "+strToSet+"; componentName"+componentName);
		if (jComp == null) return;

DebugPrint.println("setOptionalFields comp = "+jComp.getName());
		if (((JTextField)jComp).getText() == null || ((JTextField)jComp).getText().trim().length() <= 0)
		{
DebugPrint.println("setOptionalFields strToSet = "+strToSet);
			((JTextField)jComp).setText(strToSet);
		}
	}
	
	/**
	 * Only for money market captures with action "Add": trade and settlement dates are set to
	 * today, replacing any text already there.
	 */
	public void setDefaults(CComModel model)
	{
		if (model instanceof MoneyMarketCaptureModel) {
		 	if (((MoneyMarketCaptureModel)model).getAction().equals("Add")) {
				JComponent jComp = getComponent(model.TRADE_DATE);
				if (jComp != null) {
					((JTextField)jComp).setText(CComUtils.getCurrentDate());
				}
				jComp = getComponent(model.SETTLEMENT_DATE);
				if (jComp != null) {
					((JTextField)jComp).setText(CComUtils.getCurrentDate());
				}
			}
		}
	}			
		

	 /**
	  * Compares the field's date with today: NON_NEGATIVE allows today or later, NON_POSITIVE
	  * today or earlier, POSITIVE only later and NEGATIVE only earlier.
	  */
	 protected boolean validateDate(JTextField dateField, int validateType)
	 {
     	Date enteredDate;
     	Date currentDate;
	 	boolean valid = true;

		// Both dates go through the same dateFromString parsing, so the comparison is made on the
		// same date form as the field uses.
		enteredDate = CComUtils.dateFromString(dateField.getText());
    	currentDate = CComUtils.dateFromString(CComUtils.getCurrentDate());
    	
    	// Example: a date one day back checked with NON_NEGATIVE gives compareTo below zero and
    	// fails; today gives zero and passes.
    	if (validateType == NON_NEGATIVE) {	
    		if (enteredDate.compareTo(currentDate) < 0) {
				JMessageBox.message(Session.getMainFrame(), "Warning", dateField.getName() + " must be equal to current date or future dated");
				dateField.requestFocus();
				valid = false;
    		}
    	} 
    	else if (validateType == NON_POSITIVE) {
    		if (enteredDate.compareTo(currentDate) > 0) {
				JMessageBox.message(Session.getMainFrame(), "Warning", dateField.getName() + " must be less or equal to current date");
				dateField.requestFocus();
				valid = false;
    		}
    	}
    	else if (validateType == POSITIVE) {
    		// POSITIVE and NEGATIVE reject today as well, since their tests include equality.
    		if (enteredDate.compareTo(currentDate) <= 0) {
				JMessageBox.message(Session.getMainFrame(), "Warning", dateField.getName() + " must be future dated");
				dateField.requestFocus();
				valid = false;
    		}
    	}
    	else if (validateType == NEGATIVE) {
    		if (enteredDate.compareTo(currentDate) >= 0) {
				JMessageBox.message(Session.getMainFrame(), "Warning", dateField.getName() + " must be in the past");
				dateField.requestFocus();
				valid = false;
    		}
    	}

		// A mode other than the four constants checks nothing and returns true.
		return valid;
	}
	
	/**
	 * Writes today's date into the field and returns it in the field's string format.
	 */
	private String getDate(JTextField dateField)
    {
    	String dateString;
    	Date dbDate;
    	
		// Today is formatted with stringFromDate and written into the field, then read back, so
		// the returned text matches what the field shows.
		dbDate = new Date(System.currentTimeMillis());
		dateField.setText(CComUtils.stringFromDate(dbDate));
		
		dateString = dateField.getText();

		return dateString;
    }

	/**
	 * Checks the Date From / Date To range; if Date To is blank it is filled with today and, where
	 * the range breaks a rule, silently moved instead of raising a warning.
	 */
	private boolean validateDate(int noAcc, JTextField dateFrom, JTextField dateTo, CComModel model)
	{
     	String fromDate;
     	String toDate;
     	boolean toFromLogged = false;
	 	boolean valid = true;

		// Date From is assumed filled, since validatePanel only reaches here after its mandatory
		// checks passed.
		fromDate = dateFrom.getText();

		// A blank Date To is filled with today's date, and toFromLogged marks that later range
		// rules should correct the field rather than warn.
		if (dateTo.getText() == null || dateTo.getText().trim().length() <= 0) {
			toDate = getDate(dateTo);
			toFromLogged = true;
		} else toDate = dateTo.getText();
		
    	// fromCal is advanced by the cap checks below and never reset, so each later check starts
    	// from where the previous one left it.
    	GregorianCalendar fromCal = new GregorianCalendar();
    	fromCal.setTime(CComUtils.dateFromString(fromDate));

    	GregorianCalendar toCal = new GregorianCalendar();
    	toCal.setTime(CComUtils.dateFromString(toDate));
		
    	// A From date after To fails only when the user typed To; a To filled with today is
    	// instead set to the From text.
    	if (fromCal.getTime().compareTo(toCal.getTime()) > 0) {
    		// When the user left Date To blank and From lies after today, Date To takes the From
    		// value instead of failing.
    		if (toFromLogged) 
    			dateTo.setText(dateFrom.getText());
    		else {
				JMessageBox.message(Session.getMainFrame(), "Warning", "Date To must be equal or after Date From ");
				dateTo.requestFocus();
				valid = false;
			}
    	} else {
    		if (model instanceof HistoricalTradeModel) {
    			// When the range is within its cap nothing changes; a range over the cap either
    			// warns or, with an auto-filled To, moves To to the capped date.
    			if (noAcc <= model.MAX_NO_ACCOUNTS) {
    				// Caps the range at one year when the account count is within MAX_NO_ACCOUNTS,
    				// and at one month otherwise; the cap is added as the number of days in the
    				// From year (365 or 366), so 2024-03-01 allows up to 2025-03-01.
    				fromCal.add(Calendar.DATE, fromCal.getActualMaximum(Calendar.DAY_OF_YEAR));
    				// To may equal the capped date; only a To strictly after it is treated as too
    				// long.
    				if (fromCal.getTime().compareTo(toCal.getTime()) < 0) {
				 		if (toFromLogged) 
    						dateTo.setText(CComUtils.stringFromDate(fromCal.getTime()));
    					else {
							JMessageBox.message(Session.getMainFrame(), "Warning", "One year selection interval cannot be exceeded");
							dateTo.requestFocus();
							valid = false;
						}
   					}
   				} else {
    				// The cap is the number of days in the From month, so 2024-01-15 plus 31 days
    				// allows up to 2024-02-15.
    				fromCal.add(Calendar.DATE, fromCal.getActualMaximum(Calendar.DAY_OF_MONTH));
    				if (fromCal.getTime().compareTo(toCal.getTime()) < 0) {
				 		if (toFromLogged) 
    						dateTo.setText(CComUtils.stringFromDate(fromCal.getTime()));
    					else {
							JMessageBox.message(Session.getMainFrame(), "Warning", "One month selection interval cannot be exceeded");
							dateTo.requestFocus();
							valid = false;
						}
   					}
     			}
    		}
    		// This test runs after the HistoricalTradeModel block on the same fromCal, so any day
    		// count already added there is added again; for a HistoricalTradeModel that is no
    		// ClientInstructionModel the else branch adds a year on top.
    		if (model instanceof ClientInstructionModel || model instanceof TSNonTradeTransHistoryModel) {
		   		// Example: with the From month having 30 days, a To 31 days after From fails this
		   		// check.
		   		fromCal.add(Calendar.DATE, fromCal.getActualMaximum(Calendar.DAY_OF_MONTH));
    			if (fromCal.getTime().compareTo(toCal.getTime()) < 0) {
		 			if (toFromLogged) 
   						dateTo.setText(CComUtils.stringFromDate(fromCal.getTime()));
    				else {
						JMessageBox.message(Session.getMainFrame(), "Warning", "One month selection interval cannot be exceeded");
						dateTo.requestFocus();
						valid = false;
					}
   				}
    		} else {
    			// Every model that is not a client instruction or non-trade history gets the
    			// one-year cap of 365 or 366 days.
    			fromCal.add(Calendar.DATE, fromCal.getActualMaximum(Calendar.DAY_OF_YEAR));
    			if (fromCal.getTime().compareTo(toCal.getTime()) < 0) {
			 		if (toFromLogged) 
    					dateTo.setText(CComUtils.stringFromDate(fromCal.getTime()));
    				else {
						JMessageBox.message(Session.getMainFrame(), "Warning", "One year selection interval cannot be exceeded");
						dateTo.requestFocus();
						valid = false;
					}
   				}
    		}
    	}

		// valid is false only after a warning; auto-corrections of an empty Date To still return
		// true.
		return valid;
	}

	/**
	 * Settlement may fall on the trade date but not before it.
	 */
	private boolean validateDate(JTextField tradeDate, JTextField settlementDate, CComModel model)
	{
		// Both fields are parsed with dateFromString; validatePanel calls this only after each
		// date passed its own check.
		boolean valid = true;
     	Date settDate = CComUtils.dateFromString(settlementDate.getText());
    	Date trDate = CComUtils.dateFromString(tradeDate.getText());

    	// Example: settlement equal to the trade date gives compareTo 0 and passes; one day
    	// earlier fails.
    	if (settDate.compareTo(trDate) < 0) {
			JMessageBox.message(Session.getMainFrame(), "Warning", "Settlement date must be greater or equal to Trade date");
			settlementDate.requestFocus();
			valid = false;
    	}

		return valid;
	}

	/**
	 * Returns the first component whose name matches, or null when none does or the panel has no
	 * components.
	 */
	public JComponent getComponent(String componentName)
	{
		// Unfilled slots and unnamed widgets are skipped, so a null or unknown name returns null.
		if (jComponentList == null)
			return null;

		JComponent component = null;
		for (int idx = 0; idx < jComponentList.length; idx++ )
		{
			// unused slots at the end of the list stay null
			if (jComponentList[idx] != null && jComponentList[idx].getName() != null && (jComponentList[idx].getName()).equals(componentName))
			{
				component = jComponentList[idx];
				break;
			}
		}

		return component;
	}

	/**
	 * Resets each defined widget to its empty state: text cleared, combo boxes back to their
	 * definition's default index, check boxes cleared, compound widgets reset through their own
	 * clear.
	 */
	public void clear()
	{
		if (hmComponents == null)
			return;

		Iterator iter = hmComponents.entrySet().iterator();
		while (iter.hasNext()) 
		{
			Map.Entry entry = (Map.Entry) iter.next();
			CCComponent ccComp = (CCComponent) entry.getValue(); 

			// Widgets are found by definition name, so a definition whose widget was never added
			// is skipped.
			JComponent comp = getComponent(ccComp.getComponentName());
			if (comp instanceof JTextField)
				((JTextField)comp).setText("");	
			else if (comp instanceof JComboBox)
				((JComboBox)comp).setSelectedIndex(ccComp.getDefaultIndex());	
			else if (comp instanceof JButton)	
				continue;
			else if (comp instanceof CCAccountNo)
				((CCAccountNo)comp).setText("");
			else if (comp instanceof TSListFundNames)
				((TSListFundNames)comp).setText("");
			else if (comp instanceof CCBicAdr) 
				((CCBicAdr)comp).clear();
			else if (comp instanceof SBCheckBox) 
				((SBCheckBox)comp).setSelected(false);
			else if (comp instanceof DateSelection) 
				((DateSelection)comp).clear();
			else if (comp instanceof YearMonth) 
				((YearMonth)comp).clear();
			else if (comp instanceof EquitiesBondsPartyPanel) 
				((EquitiesBondsPartyPanel)comp).clear();
			else if (comp instanceof ElectMoneyMarketNewIssuePanel) 
				((ElectMoneyMarketNewIssuePanel)comp).clear();
			else if (comp instanceof SettlementMoneyMarketPanel) 
				((SettlementMoneyMarketPanel)comp).clear();
			else if (comp instanceof EquitiesBondsPanel) 
				((EquitiesBondsPanel)comp).clear();
			else if (comp instanceof ElectionOptions) 
				((ElectionOptions)comp).clear();
		}
	}
	
	/**
	 * Returns the position of the named column, or -1 when the model has no such column.
	 */
	private int getIndexforColumn(Column[] columns, String colName, ClientInstructionModel model)
	{
		// Linear search by exact column name; the model argument is not needed to find the
		// position.
		int ret = -1;
		for (int idx=0; idx<columns.length; idx++) 
		{
			if (columns[idx].getName().equals(colName)) 
			{
				ret = idx;
				break;
			}
		}
		return ret;
	}					

	/**
	 * Fills each defined widget from one data row, matching a definition to the model column of
	 * the same name and reading that position in the row. Several widgets also read the
	 * neighbouring columns, so the row must keep the model's column order.
	 */
	public void populatePanel(Vector data, ClientInstructionModel model) 
	{
		Column[] cols = model.getColumns();
		Iterator iter = hmComponents.entrySet().iterator();
		
		while (iter.hasNext()) 
		{
			Map.Entry entry = (Map.Entry) iter.next();
			CCComponent ccComp = (CCComponent) entry.getValue(); 

			JComponent comp = getComponent(ccComp.getComponentName());

			DebugPrint.println("populatePanel + name = "+ccComp.getComponentName());		
						
			// The text field, combo box and lookup branches handle -1; the ElectionOptions branch
			// treats -1 like position 0 and clears the widget.
			int idx = getIndexforColumn(cols, ccComp.getComponentName(), model);
									
			if (comp instanceof JTextField) 
			{
				// A column that is missing or holds null empties the field rather than leaving the
				// old text.
				if (idx != -1 && data.elementAt(idx) != null) 
				{
					// Data types 1 to 5 expect the matching boxed number; type 7 leaves the field
					// untouched.
					switch (cols[idx].getDataType()) 
					{
						case 1:
							((JTextField)comp).setText(Short.toString(((Short)data.elementAt(idx)).shortValue()));
							break;
		
						case 2:				
							((JTextField)comp).setText(Integer.toString(((Integer)data.elementAt(idx)).intValue()));
							break;
							
						case 3:
							((JTextField)comp).setText(Long.toString(((Long)data.elementAt(idx)).longValue()));
							break;
							
						case 4:
							((JTextField)comp).setText(Float.toString(((Float)data.elementAt(idx)).floatValue()));
							break;
							
						case 5:
							((JTextField)comp).setText(Double.toString(((Double)data.elementAt(idx)).doubleValue()));
							break;
							
						case 6:
							((JTextField)comp).setText(data.elementAt(idx).toString());
							break;
							
						case 7:
							break;
							
						default:
							// Any other type is converted to a string and trimmed, so a value "
							// ABC " shows as "ABC".
							String str = String.valueOf(data.elementAt(idx) == null ? "" : data.elementAt(idx));
							((JTextField)comp).setText(str.trim());
							break;
					}
				}
				else 
				{
					((JTextField)comp).setText("");
				}
			}
			
			else if (comp instanceof JComboBox) 
			{
				// A column holding a blank or null clears the selection to -1; a missing column
				// falls back to the definition's default index.
				if (idx != -1) 
				{
DebugPrint.println("populatePanel _data.elementAt(idx) = "+data.elementAt(idx));
					if (data.elementAt(idx) != null && data.elementAt(idx).toString().trim().length() > 0)
						((JComboBox)comp).setSelectedItem(data.elementAt(idx));
					else
						((JComboBox)comp).setSelectedIndex(-1);					
				}
				else 
				{
					((JComboBox)comp).setSelectedIndex(ccComp.getDefaultIndex());
				}
			}
			
			else if (comp instanceof CCAccountNo)
			{
				if (idx != -1)
				{
					((CCAccountNo)comp).setText((String)data.elementAt(idx));
				}
				else
				{
					((CCAccountNo)comp).setText("");
				}
				//populate accountName
				int accIndex = getIndexforColumn(cols, model.ACCOUNT_NAME, model);
				if (accIndex != -1) {
					((CCAccountNo)comp).setAccountName((String)data.elementAt(accIndex));
				}
			}	
			
			else if (comp instanceof TSListFundNames)
			{
				if (idx != -1)
				{
					((TSListFundNames)comp).setText((String)data.elementAt(idx));
				}
				else
				{
					((TSListFundNames)comp).setText("");
				}
				//populate accountName
				int accIndex = getIndexforColumn(cols, model.TSFUND_NAME, model);
				if (accIndex != -1) {
					((TSListFundNames)comp).setAccountName((String)data.elementAt(accIndex));
				}
			}	
			
			else if (comp instanceof CCBicAdr)
			{
				if (idx != -1)
				{
					((CCBicAdr)comp).setText((String)data.elementAt(idx), (String)data.elementAt(idx+1), (String)data.elementAt(idx+2));
					((CCBicAdr)comp).disableEnableCParty();
				}
				else
				{
					((CCBicAdr)comp).clear();
				}
			}
			
			else if (comp instanceof ElectionOptions)
			{
				// ElectionOptions reads the column before its own as a BigDecimal and the two
				// after it, so its column must not be the first.
				if (idx > 0) 
				{DebugPrint.println("ElectionOptions capture panel - type = "+data.elementAt(idx-1).getClass());
					((ElectionOptions)comp).setText((BigDecimal)data.elementAt(idx-1), (String)data.elementAt(idx), (String)data.elementAt(idx+1), (String)data.elementAt(idx+2));  
				}
				else
				{
					((ElectionOptions)comp).clear();
				}
			}
			
			else if (comp instanceof DateSelection)
			{
				// nothing to populate
			}
			else if (comp instanceof YearMonth)
			{
				// nothing to populate
			}

			else if (comp instanceof EquitiesBondsPartyPanel)
			{
				if (idx != -1)
				{
					((EquitiesBondsPartyPanel)comp).setText((String)data.elementAt(idx), (String)data.elementAt(idx+1), (String)data.elementAt(idx+2));
				}
				else
				{
					((EquitiesBondsPartyPanel)comp).clear();
				}
			}
			else if (comp instanceof EquitiesBondsPanel)
			{
				((EquitiesBondsPanel)comp).populatePanel(data, (EquityBondModel)model);
			}
			else if (comp instanceof ElectMoneyMarketNewIssuePanel)
			{
				((ElectMoneyMarketNewIssuePanel)comp).populatePanel(data, (NewIssueElectronicMoneyMarketModel)model);
			}
			else if (comp instanceof SettlementMoneyMarketPanel)
			{
				// A trailing Vector in the row is removed instead of populating the panel; this
				// changes the caller's data vector.
				if (data.lastElement() instanceof Vector)
				{
					System.out.println("##TM - Last element for SettlementMoneyMarketPanel is vector: " + data.lastElement());
					data.removeElementAt(data.size()-1);
					data.trimToSize();
				}
				else
				{
					((SettlementMoneyMarketPanel)comp).populatePanel(data, (SettlementMoneyMarketModel)model);
				}
			}
		}
	}
	
	/**
	 * Enables the date part of the DateSelection widget named as the model's Date To field;
	 * nothing happens when that name belongs to another widget type.
	 */
	public void enableDate()
	{
		JComponent jComp = getComponent(CComModel.DATE_TO);
		
		if (jComp instanceof DateSelection)
			((DateSelection)jComp).enableDate();
	}

	/**
	 * Hands the option list to the ElectionOptions widget named by the option type field; nothing
	 * happens if the panel has none.
	 */
	public void setElectionOptions(Vector options) 
	{
		JComponent jComp = getComponent(CComModel.OPTION_TYPE);
		if (jComp instanceof ElectionOptions) 
		{
			DebugPrint.println("CCCapturePanel.setElectionOptions; options = " + options);
			((ElectionOptions)jComp).setOptions(options);
		}
	}

	/**
	 * Returns the current data vector of the option type widget, or null when the panel has no
	 * such widget.
	 */
	public Vector getElectionOptions()
	{
		JComponent jComp = getComponent(CComModel.OPTION_TYPE);
		if (jComp instanceof ElectionOptions) 
		{
			DebugPrint.println("CCCapturePanel.getElectionOptions; options = " + ((ElectionOptions)jComp).getData());
			return (Vector)((ElectionOptions)jComp).getData();
		}
		return null;
	}

	/**
	 * Walks the container tree and sets every JComponent to the wanted state, descending into each
	 * child container.
	 */
	public void enableComponents(boolean enable, Container cont)
	{		
		if (cont != null)
		{
			for (int idx=0; idx<(cont.getComponentCount()); idx++)
			{
				Component comp = ((Component)cont.getComponent(idx));
				
				// When enabling, CCBicAdr decides for itself which parts to enable, so its
				// children are skipped.
				if (enable && comp instanceof CCBicAdr) {
					((CCBicAdr)comp).disableEnableCParty();
					continue;
				}
				
				if (comp instanceof JComponent)
				{
					// Only components in the other state are changed, so widgets already in the
					// wanted state receive no setEnabled call.
					if (comp.isEnabled() != enable)
						comp.setEnabled(enable);
				}
				
				if (comp instanceof za.co.quabero.SBComponents.AbstractPanel)
				{
					((za.co.quabero.SBComponents.AbstractPanel)comp).enableComponents(enable, (Container)comp);
				}
	
				// Recurses into every container, so nested AbstractPanels are visited both by
				// their own enableComponents and by this call.
				if (comp instanceof Container)
				{
					enableComponents(enable, (Container)comp);
				}
			}
		}
	}
}
