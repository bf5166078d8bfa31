/*
 * Extends JComboBox with the shared dark blue bold Arial look, an optional fixed size, status help
 * text and a disabled look. setEnabled paints the box light grey while disabled and restores the
 * background saved when it was disabled. The addItem overloads add a whole Vector or ArrayList
 * with the box's item listeners detached, then reattach them. Those listeners therefore receive
 * none of the item events the bulk add may cause.
 */
package za.co.quabero.SBComponents;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

import za.co.quabero.session.Session;

public class SBComboBox extends JComboBox{
  /**
   * Background restored on enable; it stays white until the box first changes from enabled to
   * disabled, and only that change overwrites it.
   */
  private Color storeColor= Color.white;
  private String helpText="";
  public SBComboBox() {
    super();
    this.setForeground(new java.awt.Color(0,0,127));
    this.setFont(new java.awt.Font("Arial",java.awt.Font.BOLD,12));
  }
  public SBComboBox(ComboBoxModel C){
    super(C);
    this.setForeground(new java.awt.Color(0,0,127));
    this.setFont(new java.awt.Font("Arial",java.awt.Font.BOLD,12));
  }
  public SBComboBox(Object[] O){
    super(O);
    this.setForeground(new java.awt.Color(0,0,127));
    this.setFont(new java.awt.Font("Arial",java.awt.Font.BOLD,12));
  }
  public SBComboBox(Vector V){
    super(V);
    this.setForeground(new java.awt.Color(0,0,127));
    this.setFont(new java.awt.Font("Arial",java.awt.Font.BOLD,12));
  }
  public SBComboBox(int X, int Y){
    super();
    this.setForeground(new java.awt.Color(0,0,127));
    this.setFont(new java.awt.Font("Arial",java.awt.Font.BOLD,12));
    this.setPreferredSize(new Dimension(X,Y));
    this.setMaximumSize(new Dimension(X,Y));
  }

  public void setContextHelp(String Help){
    helpText=Help;
    this.addFocusListener(new FocusAdapter(){
      public void focusGained(FocusEvent Fe){
        if(isEnabled())
          Session.showStatusMsg(helpText);
      }

      public void focusLost(FocusEvent Fe){
        Session.showStatusMsg("");
      }
    });
    this.addMouseListener(new MouseAdapter(){
      public void mouseEntered(MouseEvent Ms){
        if(isEnabled())
          Session.showStatusMsg(helpText);
      }

      public void mouseExited(MouseEvent Ms){
        Session.showStatusMsg("");
      }
    });
  }

  public void setEnabled(boolean Enabled) {
    // Captured before the parent call, so disabling an already disabled box does not save light
    // grey as the colour to restore.
    boolean wasEnabled = isEnabled();
    super.setEnabled(Enabled);

    // Enabling always applies storeColor, so a box that was never disabled gets a white background
    // even if it was already enabled.
    if(Enabled)
      this.setBackground(storeColor);
    else{
      if (wasEnabled)
        storeColor = getBackground();

      this.setBackground(Color.lightGray);
    }
  }

  // Item listeners are detached while the items are added so they don't fire for each one
  public void addItem(Vector V){
    ArrayList listeners = new ArrayList();
    // The returned array holds listener types and listeners side by side, and instanceof picks out
    // the listener entries. Removing a listener makes the list build a new array, so this loop
    // keeps walking the snapshot taken here.
    Object[] o = this.listenerList.getListenerList();
    for(int i=0;i<Array.getLength(o);i++){
      if((o[i] instanceof ItemListener)){
        listeners.add(o[i]);
        this.removeItemListener((ItemListener)o[i]);
      }
    }

    // With the default model, adding the first item to an empty box selects it and fires an item
    // event that the detached listeners would otherwise receive.
    Enumeration tmp = V.elements();
    while(tmp.hasMoreElements())
    this.addItem(tmp.nextElement());

    // Listeners are re-added in the order they were found.
    for(ItemListener il:(ArrayList<ItemListener>)listeners)
    this.addItemListener(il);
  }

    /**
     * Same detach, add and reattach sequence as the Vector overload, applied to an ArrayList.
     */
    public void addItem(ArrayList A){
    ArrayList listeners = new ArrayList();
    Object[] o = this.listenerList.getListenerList();
    for(int i=0;i<Array.getLength(o);i++){
      if((o[i] instanceof ItemListener)){
        listeners.add(o[i]);
        this.removeItemListener((ItemListener)o[i]);
      }
    }

    for(Object item:A)
    this.addItem(item);

    for(ItemListener il:(ArrayList<ItemListener>)listeners)
    this.addItemListener(il);
  }



}
