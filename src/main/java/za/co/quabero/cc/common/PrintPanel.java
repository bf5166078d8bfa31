/*
 * Builds one pre-ticked checkbox per printable column inside a scrollable capture panel and, when
 * Ok is pressed, turns the ticked boxes back into a sorted array of column indices. The
 * constructor fixes which columns appear. The Ok handler runs setData, marks the data as available
 * and disposes the enclosing window, which is what lets PrintDialog's blocking show return. Until
 * Ok is pressed, getData returns null.
 */
package za.co.quabero.cc.common;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.ScrollPane;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.AbstractPanel;
import za.co.quabero.SBComponents.ButtonPanel;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.common.util.DebugPrint;
import za.co.quabero.common.util.JGrid.Column;

class PrintPanel extends AbstractPanel {
  String action;
  private CCCapturePanel capturePanel;
  private JPanel basicPanel = new JPanel();
  private ScrollPane sp=new ScrollPane();
  ButtonPanel buttonPanel;
  int[] data;
  private boolean dataToGet = false;
  private Column[] columns;
  private HashMap hmComponents;

  public PrintPanel(Column[] col) {

    this.columns = col;
    int l = columns.length;
    hmComponents = new HashMap();

    for (int i = 0; i < l; i++) {
      DebugPrint.println("Adding :"+columns[i].getCaption());
      // A column is offered if it is visible, or if it is one of the three named columns even when
      // hidden; columns of data type 7 are never offered. The key "el" plus the column index is
      // what setData later parses back.
      if (!(columns[i].isHidden()) || columns[i].getName().equals("Sender") || columns[i].getName().equals("Narrative") || columns[i].getName().equals("Option Narrative")) {
        if (columns[i].getDataType() == 7) continue;
        hmComponents.put("el" + i,
                         new CCComponent(columns[i].getCaption(), 180, "el" + i,
                                         new Vector(), 0, true, 20, 0,
                                         new SBCheckBox(), i + 1 , true));
      }
    }
    DebugPrint.print(hmComponents.toString());
    // The viewport is 25 px per column, capped at 100, so four or more columns share the same 100
    // px and scroll.
    int panelSize=l*25;
    if (panelSize >100)
      panelSize=100;

    capturePanel = new CCCapturePanel(hmComponents, l,new Dimension(250,panelSize));
    int x = capturePanel.getComponentCount();
    // The loop starts at index 1, so component 0 is neither ticked here nor read in setData; every
    // checkbox from index 1 on starts selected.
    for (int i = 1; i < x; i++) {
      if (capturePanel.getComponent(i) instanceof SBCheckBox) {
        ( (SBCheckBox) capturePanel.getComponent(i)).setSelected(true);
      }
    }
    capturePanel.setAutoscrolls(true);
    buttonPanel = new ButtonPanel(new String[] {"Ok"});
    try {
      jbInit();

    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void jbInit() throws Exception {
    this.setLayout(new BorderLayout());
    capturePanel.setVisible(true);
    sp.add(capturePanel);
    add(sp, BorderLayout.CENTER);
    buttonPanel.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(ActionEvent e) {
        buttonPanel_actionPerformed(e);
      }
    });
    this.add(buttonPanel, BorderLayout.SOUTH);
  }

  public Vector getCaptureData() {
    return null;
  }

  public void setMainComponent(Component mainComponent) {

  }

  /**
   * Method returns an Object from within the interface
   */
  public Object getData() {
    return data;
  }

  public boolean isDataAvaialable() {
    return dataToGet;
  }

  /**
   * Method returns a valid component embedded in the Interface.
   * The returned component has to be a part of the hierarchy of
   * of the main JDialog
   */
  public Component getMainComponent() {
    return this;
  }

  /**
   * Method returns String values for each type of JButton
   * to be used as its main conmponent. Strings should be such that
   * they can be entered in SBLables
   *
   * null may be returned if not applicable
   */
  public String[] getButtonNames() {
    return null;
  }

  /**
   * method called to clear all components in the panel
   */
  public void clearPanel() {}

  /**
   * Only the Ok command acts. Data is filled before dataToGet is set and before the window is
   * disposed, so the caller sees the result as soon as its modal wait ends.
   */
  void buttonPanel_actionPerformed(ActionEvent e) {
    if (e.getActionCommand().equals("Ok")) {
      setData();
      dataToGet = true;
      Window parent = getParentWindow();
      parent.dispose();
    }
  }

  /**
   * Walks up the container chain to the first Window; the panel must sit inside one, or the loop
   * reaches a null parent and throws.
   */
  public Window getParentWindow() {
    Container parent = this.getParent();
    while (! (parent instanceof Window)) {
      parent = parent.getParent();
    }
    return (Window) parent;
  }

  /**
   * Collects ticked checkboxes in component order, strips the two-character prefix from each name
   * and parses the rest as the column index, so names must keep the el-plus-index form. The buffer
   * is sized to the component count, then copied down to the ticked count and sorted: ticked names
   * el4, el0 and el2 give {0, 2, 4}.
   */
  public void setData() {
    int x = capturePanel.getComponentCount();
    int numberOfColumns = x;
    int[] displayColumns = new int[numberOfColumns];
    int myDataCount = 0;
    int myCount = 0;
    for (int i = 1; i < x; i++) {
      if (capturePanel.getComponent(i) instanceof SBCheckBox) {
        if ( ( (SBCheckBox) capturePanel.getComponent(i)).isSelected()) {
          DebugPrint.println("Item:" + myCount + ":" +
                             ( (SBCheckBox) capturePanel.getComponent(i)).
                             getName());
          String component = ( (SBCheckBox) capturePanel.getComponent(i)).
              getName();
          component = component.substring(2);
          DebugPrint.println(component);
          displayColumns[myDataCount] = Integer.parseInt(component);
          myDataCount++;
        }
        // myCount counts every checkbox, ticked or not, and is used only in the debug line.
        myCount++;
      }
    }
    int vectorCount = myDataCount;
    int tempVector[] = new int[vectorCount];
    for (int i = 0; i < vectorCount; i++) {
      tempVector[i] = displayColumns[i];
    }

    Arrays.sort(tempVector);
    for(int i=0;i<tempVector.length;i++)
      DebugPrint.println(tempVector[i]);
    data = tempVector;
  }

}
