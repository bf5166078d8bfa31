/*
 * Builds a grid-bag form from a map of CUComponent descriptions, then reads, fills, clears and
 * checks the controls it built. The constructor stores the map and the row limit, sets the layout
 * and calls createComponents. createComponents works out each entry's column and row from its
 * order and adds an optional label and the described control, storing both in jComponentList in
 * map iteration order. Each control gets the CUComponent's name, and getComponent, getValue,
 * validateMandatory, clear and populate find controls by that name; getData also looks up map
 * entries by it.
 */
package za.co.quabero.fnds_trnsfr.cupl.common;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.sbeasydate.SBEasyDatePicker;
import za.co.quabero.fnds_trnsfr.cupl.constants.CUConstants;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.text.PickListComboBox;
import za.co.quabero.util.JMessageBox;

/**
 * This class will provide a dynamic panel layout.
 * A map will contain attributes (build a hashmap of CUComponents) for the panel
 * and the panel will do the rest.
 */
public class CUCapturePanel extends SBPanel
{
  GridBagLayout gridBagLayout = new GridBagLayout();
  /**
   * Holds the CUComponent descriptions the form is built from. getData looks entries up by control
   * name, so it relies on each key matching the entry's component name.
   */
  HashMap hmComponents = new HashMap();
  /**
   * Labels and controls in the order they were added, sized at two slots per map entry. A slot
   * stays null when an entry has no label or its control type is not one addJComponent handles.
   */
  JComponent[] jComponentList;
  /**
   * Next free slot in jComponentList; it advances once per added label and once per control call,
   * whether or not the control was stored.
   */
  int componentIndex=0;
  Dimension panelSize;
  SBButtonGroup bg;
  /**
   * Grid cell of the current entry's label, set in createComponents before the add methods run;
   * setDefaultGridBagConstraints reads it, and the control goes one column to the right.
   */
  int gridx=0;
  int gridy=0;
  /**
   * Number of rows in the first column pair before entries overflow into the second; getGridX and
   * getGridY read it.
   */
  int maxNoRows=4;

  /**
   * constructor
   */
  public CUCapturePanel() 
  {
    // Any exception is only printed, so the panel is left with its layout and no controls.
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * constructor
   * @param hmComponents HashMap
   * @param maxNoRows int
   * @param panelDim Dimension
   */ 
  public CUCapturePanel(HashMap hmComponents, int maxNoRows, Dimension panelDim) 
  {
    // The row limit is set before createComponents runs because getGridX and getGridY read it
    // while placing controls. The layout is set before any control is added.
    try {
      this.hmComponents = hmComponents;
      setMaxNumberOfRows(maxNoRows);
      this.panelSize=panelDim;
      jbInit();
      if (hmComponents!=null)
        createComponents();
    }
    catch(Exception e) {
      // A failure here is only printed, so the panel can be left with some of its controls added
      // and the rest missing.
      e.printStackTrace();
    }
  }

  /**
   * jbInit
   */
  private void jbInit() throws Exception
  {
    // set gridbag layout
    this.setLayout(gridBagLayout);
  }

  /**
   * Create the label and swing component of each CUComponent and add them to the panel
   */
  private void createComponents()
  {
    CUComponent cuc;
    String componentLabel;
    // Two slots per entry, one for the label and one for the control.
    jComponentList = new JComponent[hmComponents.size()*2];
    //create components and add to panel
    Set entrySet = hmComponents.entrySet();
    Iterator i = entrySet.iterator();
    while (i.hasNext())
    {
      Map.Entry me = (Map.Entry)i.next();
      cuc = (CUComponent)me.getValue();
      //set positioning
      componentLabel = cuc.getComponentLabel();
      // Placement comes from each entry's order, not from the map's iteration order, so the
      // unordered HashMap still lays out in a fixed grid. Example with maxNoRows 4: order 3 with
      // row increment 0 gives column 0, row 2, and order 6 gives column 2, row 1.
      gridx=getGridX(cuc.getOrder());
      gridy=getGridY(cuc.getOrder(),cuc.getRowIncrement());

      //add label
      if (componentLabel!=null)
        addComponentLabel(cuc);

      //add swing component
      if (cuc.getComponent() instanceof JComponent)
        addJComponent(cuc);
    }
  }

  /**
   * Column of the label: components beyond the maximum number of rows go into the second column
   * @param order int
   */
  private int getGridX(int order)
  {
    // Orders 1 to maxNoRows go in label column 0 and larger orders in label column 2; the controls
    // sit in columns 1 and 3.
    if (order>maxNoRows)
      return 2;
    else
      return 0;
  }

  /**
   * Row of the component within its column
   * @param order int
   * @param rowIncrement int
   */
  private int getGridY(int order, int rowIncrement)
  {
    // Orders count from 1, so the row is zero-based within each column pair and then shifted by
    // rowIncrement. With maxNoRows 4, order 5 gives row 0 and order 1 gives row 0 in the left
    // pair.
    if (order>maxNoRows)
      return (order-maxNoRows)-1 + rowIncrement;
    else
      return (order-1) + rowIncrement;
  }

  /**
   * Add component label to panel
   */
  private void addComponentLabel(CUComponent cuc)
  {
    // The label has a fixed height of 20 and a width of getLabelSizeX, with preferred, minimum and
    // maximum sizes all equal, so the grid does not stretch or shrink it.
    SBLabel jLabel = new SBLabel();
    jLabel.setText(cuc.getComponentLabel());
    jLabel.setPreferredSize(new Dimension(cuc.getLabelSizeX(),20));
    jLabel.setMinimumSize(new Dimension(cuc.getLabelSizeX(),20));
    jLabel.setMaximumSize(new Dimension(cuc.getLabelSizeX(),20));
    jLabel.setHorizontalAlignment(SwingConstants.LEFT);
    jComponentList[componentIndex]=jLabel;
    if (cuc.getToolTip()!=null)
      jLabel.setToolTipText(cuc.getToolTip());
    this.add(jComponentList[componentIndex++],setDefaultGridBagConstraints());
  }

  /**
   *
   * @param cuc CUComponent
   */
  private void addJComponent(CUComponent cuc)
  {
    // Height 20 for every control, except the account selection panel, which overrides it below.
    Dimension defaultDimension = new Dimension(cuc.getPreferedSizeX(),20);
    GridBagConstraints gbc = setDefaultGridBagConstraints();
    JComponent jc = (JComponent)cuc.getComponent();

    //set positioning
    gbc.gridx=gridx+1;

    // Each recognised type is filled from componentText and stored in the current slot. A type not
    // listed leaves the slot null, so the control is never added, although its attributes are
    // still set.
    if (jc instanceof SBEasyDatePicker)
    {
      ((SBEasyDatePicker)jc).setHorizontalAlignment(cuc.getLabelTextAlignment());
      jComponentList[componentIndex]=jc;
    }
    else if (jc instanceof JTextField)
    {
      if (!cuc.getComponentText().isEmpty())
        ((JTextField)jc).setText((String)cuc.getComponentText().elementAt(0));
      ((JTextField)jc).setHorizontalAlignment(cuc.getLabelTextAlignment());
      jComponentList[componentIndex]=jc;
    }
    else if (jc instanceof SBComboBox)
    {
      // Every string in componentText becomes an item, then defaultIndex picks the initial
      // selection, so the index must fall within the items added.
      Enumeration compEl = cuc.getComponentText().elements();
      while (compEl.hasMoreElements())
      {
        ((SBComboBox)jc).addItem((String)compEl.nextElement());
      }
      ((SBComboBox)jc).setSelectedIndex(cuc.getDefaultIndex());
      jComponentList[componentIndex]=jc;
    }
    else if (jc instanceof PickListComboBox)
    {
      Enumeration compEl = cuc.getComponentText().elements();
      while (compEl.hasMoreElements())
      {
        ((PickListComboBox)jc).addItem(compEl.nextElement());
      }
      ((PickListComboBox)jc).setSelectedIndex(cuc.getDefaultIndex());
      jComponentList[componentIndex]=jc;
    }
    else if (jc instanceof SBButton)
    {
      if (!cuc.getComponentText().isEmpty())
        ((SBButton)jc).setText((String)cuc.getComponentText().elementAt(0));
      jComponentList[componentIndex]=jc;
      // A button takes the rest of its grid row.
      gbc.gridwidth=GridBagConstraints.REMAINDER;
    }
    else if (jc instanceof SBLabel)
    {
      if (!cuc.getComponentText().isEmpty())
        ((SBLabel)jc).setText((String)cuc.getComponentText().elementAt(0));
      ((SBLabel)jc).setHorizontalAlignment(cuc.getLabelTextAlignment());
      jComponentList[componentIndex]=jc;
    }
    else if (jc instanceof SBRadioButton)
    {
      if (!cuc.getComponentText().isEmpty())
        ((SBRadioButton)jc).setText((String)cuc.getComponentText().elementAt(0));
      // Any defaultIndex above 0 starts the radio button selected.
      if (cuc.getDefaultIndex()>0)
        ((SBRadioButton)jc).setSelected(true);
      // One group is shared by all radio buttons on this panel, so selecting any one clears the
      // others.
      if (bg==null)
        bg = new SBButtonGroup();
      bg.add((SBRadioButton)jc);
      jComponentList[componentIndex]=jc;
    }
    else if (jc instanceof SBCheckBox)
    {
      if (!cuc.getComponentText().isEmpty())
        ((SBCheckBox)jc).setText((String)cuc.getComponentText().elementAt(0));
      if (cuc.getDefaultIndex()>0)
        ((SBCheckBox)jc).setSelected(true);
      jComponentList[componentIndex]=jc;
    }
    else if (jc instanceof AccountSelectionPanel)
    {
      AccountSelectionPanel accountSelectionPanel = (AccountSelectionPanel)jc;
      jComponentList[componentIndex]=accountSelectionPanel;

      // Tighter insets and a fixed 230 by 23 size replace the defaults for this composite control.
      gbc.gridwidth=1;
      gbc.gridheight = 1;
      gbc.weightx = 0.0;
      gbc.weighty = 0.0;
      gbc.insets = new Insets(0, 5, 5, 0);
      defaultDimension.height = 23;
      defaultDimension.width = 230;
    }

    if (cuc.getToolTip()!=null)
      jc.setToolTipText(cuc.getToolTip());

    // Runs for every control, so the enabled state, the name used by later lookups and the fixed
    // size always come from the CUComponent.
    setComponentAttributes(jc,cuc,defaultDimension);
    if (jComponentList[componentIndex]!=null)
      this.add(jComponentList[componentIndex],gbc);
    // The index advances even when nothing was stored, so the slot stays null.
    componentIndex++;
  }

  /**
   *
   * @param jc JComponent
   * @param cuc CUComponent
   */
  private void setComponentAttributes(JComponent jc, CUComponent cuc,
		  Dimension defaultDimension)
  {
    jc.setEnabled(cuc.getEnabled());
    jc.setName(cuc.getComponentName());
    jc.setPreferredSize(defaultDimension);
    jc.setMinimumSize(defaultDimension);
    jc.setMaximumSize(defaultDimension);
  }

  /**
   *
   * @return GridBagConstraints
   */
  private GridBagConstraints setDefaultGridBagConstraints()
  {
    // A new constraints object on each call lets addJComponent change the column, span and insets
    // without affecting other controls.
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
    gbc.insets = new Insets(2, 5, 2, 5);
    return gbc;
  }

  /**
   *
   * @param i int
   */
  public void setMaxNumberOfRows(int i)
  {
    maxNoRows=i;
  }

  /**
   * Returns data
   * @return HashMap
   */
 public HashMap getData()
  {
    // Null until createComponents has run, which needs a non-null map in the constructor.
    if (jComponentList==null)
      return null;
    String textValue;
    CUComponent cuComponent;
    HashMap componentMap = new HashMap();
    // Each control's value goes into the result under its component name; labels and null slots
    // match none of the tests and are skipped.
    for (int i=0;i<jComponentList.length;i++)
    {
      if (jComponentList[i] instanceof JTextField)
      {
      	// The text is trimmed, and a blank field is stored as an empty string rather than left
      	// out.
      	textValue=((JTextField)jComponentList[i]).getText().trim();
      	cuComponent = (CUComponent)hmComponents.get(((JTextField)jComponentList[i]).getName());

      	if (textValue.length() > 0)
      		componentMap.put(cuComponent.getComponentName(),textValue);
      	else
      		componentMap.put(cuComponent.getComponentName(), "");
      }
      else if (jComponentList[i] instanceof PickListComboBox)
      {
        Object selected = ((PickListComboBox)jComponentList[i]).getSelectedItem();
        textValue=(selected!=null)?selected.toString():null;
        Object selectedId = ((PickListComboBox)jComponentList[i]).getSelectedId();
        String id = (selectedId!=null)?selectedId.toString():null;
        if (textValue!=null)
        {
          cuComponent = (CUComponent)hmComponents.get(((PickListComboBox)jComponentList[i]).getName());
          cuComponent.setValue(textValue);
          componentMap.put(cuComponent.getComponentName(),textValue);
          componentMap.put(cuComponent.getComponentName()+CUConstants.PICK_LIST_ID,id);
        }
      }
      else if (jComponentList[i] instanceof JComboBox)
      {
        textValue=(String)((JComboBox)jComponentList[i]).getSelectedItem();
        cuComponent = (CUComponent)hmComponents.get(((JComboBox)jComponentList[i]).getName());
        if (textValue!=null)
        {
          // The selection is also copied back into the CUComponent's value.
          cuComponent.setValue(textValue);
          componentMap.put(cuComponent.getComponentName(),textValue);
        }
        else
          componentMap.put(cuComponent.getComponentName(),"");
      }
      else if (jComponentList[i] instanceof JButton)
      {
        // Buttons carry no value.
        continue;
      }
      else if (jComponentList[i] instanceof JRadioButton)
      {
        // Radio buttons and check boxes are stored as Boolean selection states.
        cuComponent = (CUComponent)hmComponents.get(((JRadioButton)jComponentList[i]).getName());
        if (((JRadioButton)jComponentList[i]).isSelected())
          componentMap.put(cuComponent.getComponentName(),new Boolean(true));
        else
          componentMap.put(cuComponent.getComponentName(),new Boolean(false));
      }
      else if (jComponentList[i] instanceof SBCheckBox)
      {
        cuComponent = (CUComponent)hmComponents.get(((SBCheckBox)jComponentList[i]).getName());
        if (((SBCheckBox)jComponentList[i]).isSelected())
          componentMap.put(cuComponent.getComponentName(),new Boolean(true));
        else
          componentMap.put(cuComponent.getComponentName(),new Boolean(false));
      }
    }
    return componentMap;
  }

  /**
   * Get the value of the named component
   * @return String
   * @param name String
   */
  public String getValue(String name)
  {
  	// Text fields return their untrimmed text. Combo boxes return null when nothing is selected,
  	// and otherwise the item when it is a String or a BigDecimal; any other item type gives null.
  	JComponent component = getComponent(name);
  	if (component != null)
  	{
  		if (component instanceof JTextField)
  			return ((JTextField)component).getText();
  		else if (component instanceof JComboBox)
  		{
  			if (((JComboBox)component).getSelectedIndex() == -1)
  				return null;

				Object object = ((JComboBox)component).getSelectedItem();
  			if (object instanceof String)
  				return (String)object;
  			else if (object instanceof BigDecimal)
  				return ((BigDecimal)object).toString();
  		}
  	}
  	return null;
  }

  /**
   * Check that all compulsory fields are populated
   * @return boolean
   */
  public boolean validateMandatory()
  {
  	if (hmComponents == null)
  		return true;

  	CUComponent cuComponent;
    Set entrySet = hmComponents.entrySet();
    Iterator i = entrySet.iterator();
    // Stops at the first compulsory control that is empty, warns and moves focus to it. The map's
    // iteration order decides which empty field is reported first, and controls other than text
    // fields and combo boxes always pass.
    while (i.hasNext())
    {
      Map.Entry me = (Map.Entry)i.next();
      cuComponent = (CUComponent)me.getValue();
      
      if (cuComponent.getCompulsory()){
        JComponent component = getComponent(cuComponent.getComponentName());
        if (component instanceof JTextField){
          if (((JTextField)component).getText().trim().length() <= 0){
            JMessageBox.message(Session.getMainFrame(), "Warning",
                                cuComponent.getComponentLabel() +
                                ": Value required.");
            component.requestFocus();
            return false;
          }
        }else if (component instanceof JComboBox){
          // A combo counts as empty when nothing is selected or the selected item is the empty
          // string.
          if (((JComboBox)component).getSelectedIndex() == -1 || "".equals(((JComboBox)component).getSelectedItem())){
            JMessageBox.message(Session.getMainFrame(), "Warning",
                                cuComponent.getComponentLabel() +
                                ": Value required.");
            component.requestFocus();
            return false;
          }
        }
      }
    }
      return true;
  }
  
  /**
   * Validate that an amount greater than 0 has been entered
   * @param componentLabel String
   * @return boolean
   */
  public boolean validateAmount(String componentLabel)
  {
  	boolean valid = true;
  	// The argument is used both as the control's name for the lookup and as the field name in the
  	// warning.
  	String value = new String();
  	JComponent component = getComponent(componentLabel);
  	if (component != null)
  		value = ((JTextField)component).getText();
  	
		// Blank text and the zero spellings "0", "0.0", "0.00" and "0.00000" are rejected; any
		// other text passes.
		if ((value != null && (value.trim().length() <= 0 || value.trim().equals("0.00")))
				|| value.trim().equals("0.00000")
				|| value.trim().equals("0.0")
				|| value.trim().equals("0"))
		{
			valid = false;
			JMessageBox.message(Session.getMainFrame(), "Warning",
								componentLabel + " has to be greater then 0");
			component.requestFocus();
		}
		return valid;
  }
  
  /**
   * Get the named component
   * @param componentName String
   * @return JComponent
   */
  public JComponent getComponent(String componentName)
  {
		if (jComponentList == null)
			return null;

		JComponent component = null;
		// the list is sized for a label and a component per entry, so unused slots stay null
		for (int i = 0; i < jComponentList.length; i++)
			if (jComponentList[i] != null && jComponentList[i].getName() != null && jComponentList[i].getName().equals(componentName))
		{
			component = jComponentList[i];
			break;
		}
		return component;
	}
  
  /**
   * Clear this panel of all data
   */
  public void clear()
  {
  	if (hmComponents == null)
  		return;

  	CUComponent cuComponent;
  	JComponent component;
    Set entrySet = hmComponents.entrySet();
    Iterator i = entrySet.iterator();
    while (i.hasNext())
    {
      Map.Entry me = (Map.Entry)i.next();
      cuComponent = (CUComponent)me.getValue();
      component = getComponent(cuComponent.getComponentName());
      
      // Text fields go back to their default text or to empty; combos go to defaultIndex, or to
      // index 0 when it is -1; check boxes are cleared. Other controls keep their current state.
      if (component instanceof JTextField)
      {
      	if (cuComponent.getDefaultText() != null)
	        ((JTextField)component).setText(cuComponent.getDefaultText());
      	else
	        ((JTextField)component).setText("");
      }
      else if (component instanceof JComboBox)
      {
				if (cuComponent.getDefaultIndex() != -1)
	      	((JComboBox)component).setSelectedIndex(cuComponent.getDefaultIndex());
	      else
	      	((JComboBox)component).setSelectedIndex(0);
      }
      else if (component instanceof JButton)
      {
        continue;
      }
      else if (component instanceof SBCheckBox)
      {
        ((SBCheckBox)component).setSelected(false);
      }
    }
  }
  
  @Override
  public void enableComponents(boolean enable, Container containr)
  {
    // Only controls whose enabled state differs are changed. A nested SBPanel is first given its
    // own enableComponents call, and then the generic recursion also walks it, since every panel
    // is a Container.
    if (containr != null)
    {
      for (int i = 0; i < containr.getComponentCount(); i++)
      {
        Component cmp = containr.getComponent(i);
        
        if (cmp instanceof JComponent)
        {
          if (cmp.isEnabled() != enable)
            cmp.setEnabled(enable);
        }
        if (cmp instanceof SBPanel) {
          ((SBPanel) cmp).enableComponents(enable, (Container)cmp);
        }
        if (cmp instanceof Container)
          enableComponents(enable, (Container)cmp);
      }
    }
  }
  
  /**
   * Populate the controls using the supplied HashMap
   * @param hashMap HashMap
   */
  public void populate(HashMap hashMap)
  {
  	// Values are looked up by each CUComponent's component name; entries with no value in the map
  	// leave their control unchanged.
  	if (hashMap == null)
  		return;

  	CUComponent cuComponent;
  	JComponent component;
  	Object value;
    Set entrySet = hmComponents.entrySet();
    
    	Iterator i = entrySet.iterator();
	    while (i.hasNext())
	    {
	      Map.Entry me = (Map.Entry)i.next();
	      cuComponent = (CUComponent)me.getValue();
	      component = getComponent(cuComponent.getComponentName());
	      value = hashMap.get(cuComponent.getComponentName());
	
	      if (value != null && component instanceof PickListComboBox)
	      {
	      	PickListComboBox pickList = (PickListComboBox)component;
		      // An empty pick list first gets the value as its only item, so the selection has
		      // something to match.
		      if (pickList.getItemCount() == 0){
		        pickList.addItem(value);
		        pickList.setSelectedItem(value);
		      }else{
			      pickList.setSelectedItem(value);
		      }
	      }
	      else if (value != null && component instanceof JTextField)
	      {
	      	// Only String, BigDecimal and Integer values are written into text fields; other value
	      	// types are ignored.
	      	if (value instanceof String)
			      ((JTextField)component).setText((String)value);
	      	else if (value instanceof BigDecimal)
			      ((JTextField)component).setText(((BigDecimal)value).toString());
	      	else if (value instanceof Integer)
			      ((JTextField)component).setText(((Integer)value).toString());
	      }
	      else if (value != null && component instanceof JComboBox)
	      {
		      ((JComboBox)component).setSelectedItem(value);
	      }
	      else if (value != null && component instanceof JButton)
	      {
	      }
	      else if (value != null && component instanceof SBCheckBox)
	      {
	        ((SBCheckBox)component).setSelected(((Boolean)value).booleanValue());
	      }
	      else if (value != null && component instanceof JRadioButton)
	      {
	        ((JRadioButton)component).setSelected(((Boolean)value).booleanValue());
	      }
	      else if (value != null && component instanceof AccountSelectionPanel)
	      {
	      }
	    }
  }
}
