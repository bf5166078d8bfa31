/*
 * Builds a dialog with one labelled input per entry in a key-value map from the guarantee
 * controller, lets the user edit or view those inputs, and hands the captured values back to the
 * controller. The constructor stores its arguments, then setupFrame calls layoutComponents to fill
 * the parallel label, text and amount arrays before initialiseDefaultFields enables or disables
 * them based on action and flag. Button clicks go through actionPerformed. Save validates, calls
 * buildParams, keeps the result in state and passes it to controller.updateViewWithDynamic.
 * showScreen clears the fields for ADD or MOD only while no save has stored state.
 */
package za.co.quabero.tpfa.client.views;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import za.co.quabero.SBComponents.SBAccessButton;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDialog;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBTitledBorder;
import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.tpfa.client.common.TpfaButtonLayoutPanel;
import za.co.quabero.tpfa.client.common.TpfaConstants;
import za.co.quabero.tpfa.client.common.TpfaHelp;
import za.co.quabero.tpfa.client.controller.TpfaGteeController;
import za.co.quabero.tpfa.client.util.TpfaUtils;
import za.co.quabero.validation.control.VerifyAmountField13;

public class TpfaGteesDynamicDataView extends SBDialog implements ActionListener {
	
	private SBPanel pnlDynamicData = new SBPanel();
	private SBPanel pnlDynamicDataLabels = new SBPanel();
	private SBPanel pnlDynamicDataText = new SBPanel();
	/**
	 * Parallel arrays indexed by entry number; for each index exactly one of text or textAmount is
	 * created and the other stays null, so every loop over them must null-check both.
	 */
	private SBLabel labels[] = null;
	private SBTextField text[] = null;
	private VerifyAmountField13 textAmount[] = null; 
	private SBAccessButton btnSave = new SBAccessButton(TpfaConstants.SAVE);
	private SBButton btnCancel = new SBButton(TpfaConstants.CANCEL);
	private SBButton btnHelp = new SBButton(TpfaConstants.HELP);
	
	private AbstractButton buttons[] = 
        {
		btnSave ,
		btnCancel	
		,btnHelp
        };
	protected TpfaButtonLayoutPanel pnlButtons = new TpfaButtonLayoutPanel(buttons);
	private GridBagLayout gridBagLayout1 = new GridBagLayout();
	public static final String TITLE_BAR = "Guarantee Details";
	private String action = null;
	private TpfaGteeController controller = null;
	/**
	 * Input map read by layoutComponents; it must hold "Dynamic Size" plus, for each index 0 to
	 * size-1, the name, value type, maximum length and returned-data keys exactly as spelled in
	 * the code.
	 */
	private HashMap dynamicStoredInfo = null;
	private String dynamicType = "";
	private String displayType = "";
	/**
	 * Stays null until save stores the submitted parameters; showScreen uses it to tell a fresh
	 * dialog from one already saved.
	 */
	private HashMap state = null;
	private boolean flag = false;
	private Log log = LogFactory.getInstance().getLogger(TpfaGteesDynamicDataView.class.getName());
	
	/**
	 * Constructor for TpfaGteesDynamicDataView
	 */
	public TpfaGteesDynamicDataView(TpfaGteeController controller,HashMap dynamicStoredInfo, String action, boolean flag, String displayType) {
		super(Session.getMainFrame(), TITLE_BAR, true);
		try {
			this.controller = controller;
			this.dynamicStoredInfo = dynamicStoredInfo;
			this.action = action;
			this.flag = flag;
			this.displayType = displayType;
			// Order matters: setupFrame calls layoutComponents before initialiseDefaultFields,
			// because enableScreen reads the arrays that layoutComponents allocates.
			setupAccessPaths();
			setupFrame();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void addListeners() {
		btnSave.addActionListener(this);
		btnCancel.addActionListener(this);
		btnHelp.addActionListener(this);
	}

	/**
	 * This method initialises the default fields
	 * in the panel
	 */
	private void initialiseDefaultFields() {
		// These three actions always give a read-only dialog; any other action is editable only
		// when flag is true.
		if (action.equals("Status change") || action.equals("APP") || action.equals("REL")) {
			enableScreen(false);
		} else {
			enableScreen(flag);
		}
	}
	
	private void enableScreen(boolean enabled) {
		for(int i = 0; i < labels.length;i++) {
			if(textAmount[i] != null) {
				textAmount[i].setEnabled(enabled);
			} 
			if(text[i] != null) {
				text[i].setEnabled(enabled);
			}
		}
		// Hiding save rather than disabling it means a read-only dialog can only be closed through
		// cancel.
		btnSave.setVisible(enabled);
	}
	
	private void setupAccessPaths() {
		btnSave.setAccessToken(new AccessToken("TPFAGTEELISTADD"));
	}
	
	/**
	 * Method setupFrame.
	 */
	private void setupFrame() {
		layoutComponents(dynamicStoredInfo);
		initialiseDefaultFields();
		setResizable(false);
		pnlButtons.setBackground(Color.WHITE);
		setBackground(Color.WHITE);
		pnlDynamicData.setLayout(new BorderLayout() );
		pnlDynamicData.add(pnlDynamicDataLabels, BorderLayout.NORTH);
		pnlDynamicData.add(pnlButtons, BorderLayout.EAST);
		
		JScrollPane jScrollPane = new JScrollPane(pnlDynamicData,
				ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(jScrollPane, BorderLayout.NORTH);
		setTitle(displayType);
		setSize(800, 390);
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension s = getSize();
		// Centres the dialog on screen; for example, a 1920x1080 screen and the 800x390 size give
		// a location of (560, 345).
		setLocation((d.width - s.width) / 2, (d.height - s.height) / 2);
		// Runs after layoutComponents, so the dynamically created fields are recoloured too.
		setAllComponentsToWhiteBg(this);	
		setVisible(true);
		repaint();
	}
	
	/**
	 * This method is used to make all panels, group boxes, radio buttons and check boxes have a white bg
	 * @param c
	 */
	private void setAllComponentsToWhiteBg(Container c) {
		Component[] components = c.getComponents();
		for (Component component : components) {
			if(component instanceof Container){
				// Recurses before recolouring, so every nested level is visited depth-first; Swing
				// components are all Containers, so the walk reaches each leaf.
				setAllComponentsToWhiteBg((Container) component);
			}				
			if(component instanceof JPanel || component instanceof SBGroupBox || component instanceof SBRadioButton|| component instanceof SBCheckBox){
				component.setBackground(Color.WHITE);
			}				
		}
	}
	
	/**
	 * Creates a label and an input field for each dynamic entry in the map.
	 */
	private void layoutComponents(HashMap dynamicStoredInfo) {
		 // A non-numeric size throws NumberFormatException. A size of 0 skips the loop, so the
		 // panel gets no layout or border, but the listeners are still added.
		 int dynamicSize = Integer.parseInt((String)dynamicStoredInfo.get("Dynamic Size"));
		 labels = new SBLabel[dynamicSize];
		 text = new SBTextField[dynamicSize];
		 textAmount = new VerifyAmountField13[dynamicSize];
		 for(int i = 0; i < labels.length;i++) {
			 labels[i] = new SBLabel((String)dynamicStoredInfo.get("Dynamic Name Value"+i));
			 int maxLength = Integer.parseInt((String)dynamicStoredInfo.get("Dynamic Maximim Length"+i));
			 // A value type of "N" in any case gives a whole-number amount field with no
			 // negatives; any other value gives a plain text field.
			 if(((String)dynamicStoredInfo.get("Dynamic Value Type"+i)).equalsIgnoreCase("N")) {
				 textAmount[i] = new VerifyAmountField13();
				 textAmount[i].setMaxLength(maxLength);
				 textAmount[i].setAllowNegative(false);
				 textAmount[i].setDecimalPlaces(0);
				 // A missing returned-data key throws a NullPointerException here; an empty string
				 // leaves the field blank.
				 if(!((String)dynamicStoredInfo.get("Dymanic Data Returned"+i)).equalsIgnoreCase("")) {
					 String value = (String)dynamicStoredInfo.get("Dymanic Data Returned"+i);
					 textAmount[i].setText(value);
				 }
			 } else {
				 text[i] = new SBTextField();
				 text[i].setMaxLength(maxLength);
				 if(!((String)dynamicStoredInfo.get("Dymanic Data Returned"+i)).equalsIgnoreCase("")) {
					 String value = (String)dynamicStoredInfo.get("Dymanic Data Returned"+i);
					 text[i].setText(value);
				 }
			 }
			 // The grid has dynamicSize rows and derives its column count from the components, so
			 // two components per entry give two columns; for example, 3 entries add 6 components
			 // in a 3x2 grid. It is reset on each pass with the same values.
			 pnlDynamicDataLabels.setLayout(new GridLayout(dynamicSize,0));
			 SBTitledBorder sbTitledBorder = new SBTitledBorder(BorderFactory.createEtchedBorder(),displayType);
			 pnlDynamicDataLabels.setBorder(sbTitledBorder);
		     pnlDynamicDataLabels.add(labels[i]);  
		     if(((String)dynamicStoredInfo.get("Dynamic Value Type"+i)).equalsIgnoreCase("N")) {
		    	 pnlDynamicDataLabels.add(textAmount[i]);
		     } else {
		    	 pnlDynamicDataLabels.add(text[i]);	 
		     }  
		 }
		 addListeners();
	}
	
	/**
	 * Method showScreen.
	 */
	public void showScreen() {
		// Fields are cleared only before the first save; after save sets state, reopening keeps
		// the values last entered.
		if (action.equals("ADD") || action.equals("MOD")) {
			if (state == null) {
				log.debug("state:" + state);
				clear();
			}
		} else if (action.equals("Status change") || action.equals("APP")) {
		} else if (action.equals("REL")) {
		}
		this.setVisible(true);
	}
	
	/**
	 * This method is used to clear all the fields
	 * in the entry panel.
	 */
	private void clear() {
		for(int i = 0; i < labels.length;i++) {
			if(text[i] != null) {
				text[i].setText("");
			}
			if(textAmount[i] != null) {
				textAmount[i].setText("");
			}
		}
	}
	
	/**
	 * This method sets the guarantee type
	 * of the guarantee that the dialog is related to.
	 */
	public void setGteeType(String dynamicType) {
		this.dynamicType = dynamicType;
	}
	
	/**
	 * This method returns the guarantee type
	 * of the guarantee that the dialog is related to.
	 */
	public String getGteeType() {
		return dynamicType;
	}

	/**
	 * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		// Each check compares against the button instance itself, so only the clicked button's
		// handler runs.
		if (e.getSource() == btnCancel) {
			cancel();
		}
		if (e.getSource() == btnHelp) {
			help();
		}
		if (e.getSource() == btnSave) {
			save();
		}
	}
	
	private void help() {
		TpfaHelp.getHelp(TITLE_BAR);
	}
	
	private void cancel() {
		// ADD always asks for confirmation. MOD asks only when the dialog is editable, and the
		// other actions close at once. An unrecognised action leaves the dialog open.
		if (action.equals("ADD")) {
			if (TpfaUtils.showOptionsDialog(
			"All details will be lost. Are you sure that you wish to cancel?",
			"Message") == JOptionPane.YES_OPTION) {
			    setVisible(false);
			}
		} else if (action.equals("MOD")) {
			if(flag) {
				if (TpfaUtils.showOptionsDialog(
						"All details will be lost. Are you sure that you wish to cancel?",
						"Message") == JOptionPane.YES_OPTION) {
					    setVisible(false);
					}
			} else {
				setVisible(false);
			}
		} else if (action.equals("Status change") || action.equals("APP")) {
			setVisible(false);
		} else if (action.equals("REL")) {
			setVisible(false);
		}
	}
	
	/**
	 * This method builds a map of the values
	 * captured in the dynamic fields.
	 */
	public HashMap buildParams() {
		HashMap params = new HashMap();
		// The output reuses the same size and returned-data keys as the input map, so a caller can
		// pass it back in as stored info; names, types and lengths are not included.
		params.put("Dynamic Size",String.valueOf(labels.length));
		for(int i = 0; i < text.length;i++) {
			if(text[i] != null) {
				params.put("Dymanic Data Returned"+i, text[i].getText());
			}
			if(textAmount[i] != null) {
				params.put("Dymanic Data Returned"+i, textAmount[i].getText());
			}    
		}
		return params;
	}
	
	private boolean validateFields() {
		for(int i = 0; i < text.length;i++) {
			   // Whitespace-only input counts as empty. Checks run in index order and stop at the
			   // first empty field, focusing it so the user can fill it.
			   if (text[i] != null && text[i].getText().toString().trim().equals("")) {
		         TpfaUtils.showMessageDialog("Please capture a the missing Guarante text.", "Error");
		         text[i].requestFocus();
		         return false;
		       } else if (textAmount[i] != null && textAmount[i].getText().toString().trim().equals("")) {
		         TpfaUtils.showMessageDialog("Please capture the missing Amount .", "Error");
		         textAmount[i].requestFocus();
		         return false;
		       }
		   }
		return true;
	}
	
	/**
	 * Method save.
	 */
	private void save() {
	     if (validateFields()) {
	    	 HashMap mp = buildParams();
	    	 // Storing state before hiding stops a later showScreen from clearing the values that
	    	 // were just submitted.
	    	 this.state = mp;
	         controller.updateViewWithDynamic(mp, action);
	         setVisible(false);
	     }
	}
	
	/**
	 * Runs the dialog on its own, using a controller with no parent and a sample map of numeric
	 * entries, in ADD mode with editing allowed.
	 */
	public static void main(String s[]) {
		TpfaGteeController control = new TpfaGteeController(null);
		HashMap hash = new HashMap();
		hash.put("Dynamic Size","4");
		int dynamicSize = Integer.parseInt((String)hash.get("Dynamic Size"));
		for(int i = 1; i < dynamicSize;i++) {
			 hash.put("Dynamic Name Value"+i,"Name"+i);
			 hash.put("Dynamic Value Type"+i,"N");
			 hash.put("Dynamic Maximim Length"+i, "20");
			 hash.put("Dymanic Data Returned"+i, "");
		 }
		TpfaGteesDynamicDataView view = new TpfaGteesDynamicDataView(control,hash,"ADD",true,"Demand");
		view.showScreen();
	}
}
