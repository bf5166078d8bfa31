/*
 * Lays out a row of equally sized buttons in a horizontal box, which sits in a FlowLayout panel in
 * the centre of a BorderLayout, right-aligned by default; addButton can place more buttons in west
 * and east panels. Each box button is paired with a 10-pixel strut that has the same name, and
 * setButtonVisible finds the strut by that name to show or hide the pair. removeButton searches
 * the box, then the west panel, then the east panel.
 */
package za.co.quabero.SBComponents.buttonlayoutpanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.JPanel;

public class ButtonLayoutPanel extends JPanel{
  private AbstractButton[]  buttons;
  private Box      			box          = Box.createHorizontalBox();
  private int      			numberOfButtons;
  private Dimension      	size         = new Dimension(90,20);
  private JPanel	     	panelCenter  = new JPanel();
  private JPanel        	panelNewWest  = new JPanel();
  private JPanel        	panelNewEast  = new JPanel();
  private int      			alignment    = FlowLayout.RIGHT;


  /**
   * The array is kept by reference, not copied, and its length is fixed here. A null array throws
   * before any layout happens.
   */
  public ButtonLayoutPanel(AbstractButton[] b){
    buttons = b;
    numberOfButtons = b.length;
    try {
      jbInit();
    }catch(Exception e) {
      e.printStackTrace();
    }
  }
  
  
  private void jbInit() throws Exception {
  	addButtonsToBox();
  	panelCenter.setLayout(new FlowLayout(alignment));
  	panelCenter.add(box);
  			    	
  	setLayout(new BorderLayout());
  	add(panelCenter,BorderLayout.CENTER);
  }
   
  
  private void addButtonsToBox(){
  	Component c;
    for(int i = 0 ; i < numberOfButtons ; i++){
  		buttons[i].setPreferredSize(size);
  		buttons[i].setMaximumSize(size);
  		buttons[i].setMaximumSize(size);
  			
  		// the spacer shares the button's name so it can be shown/hidden with it
  		c = Box.createHorizontalStrut(10);
  		// A button without a name takes its text as its name so the strut can be matched to it.
  		// Two buttons with equal text end up sharing a name.
  		if(buttons[i].getName() == null)
    	  buttons[i].setName(buttons[i].getText());
    	c.setName(buttons[i].getName());
    	
    	// During construction, alignment still holds its initial RIGHT value, so each strut goes
    	// before its button.
    	if(alignment == FlowLayout.RIGHT)     
    	  box.add(c);

    	box.add(buttons[i]);

    	if(alignment == FlowLayout.LEFT)
      	  box.add(c);
    }
  }
  
  
  /**
   * Only the centre panel's FlowLayout is replaced. The strut order fixed in addButtonsToBox stays
   * as it was.
   */
  public void setAlignment(int a){
    alignment = a;
    panelCenter.setLayout(new FlowLayout(alignment));
  	validate();
  }
  
  
  public int getAlignment(){
    return alignment;
  }

  
  public void setButtonVisible(AbstractButton b , boolean _visible){
  	b.setVisible(_visible);
  		
  	Component[] c = box.getComponents();
   	// Skips the button itself and any component that is unnamed or named differently. It toggles
   	// the first other component sharing the button's name, normally its strut, then sets i past
   	// the end to stop the loop.
   	for(int i = 0; i < box.getComponentCount() ; i++){
  	  	if(c[i] == b || c[i].getName() == null || !c[i].getName().equals(b.getName()))
  			continue;

    			c[i].setVisible(_visible);
  				i = box.getComponentCount();
  	}

  	if(_visible == true)
  	 	b.requestFocus();
  	else
    	requestFocus();
  }


  public void addButton(AbstractButton b , String constraints){
  	addButton(b,constraints,size);
  }


  public void addButton(AbstractButton b , String constraints , Dimension newDimension){
  	b.setPreferredSize(newDimension);
  	b.setMaximumSize(newDimension);
  	b.setMaximumSize(newDimension);
  	
  	// Only the BorderLayout.WEST and EAST constants match, compared by reference; any other
  	// constraint leaves the button unadded. The panel is removed and added again so it sits in
  	// that region.
  	if(constraints == BorderLayout.WEST){
      panelNewWest.add(b);
      remove(panelNewWest);
      add(panelNewWest , constraints);
    }else if(constraints == BorderLayout.EAST){
      panelNewEast.add(b);
      remove(panelNewEast);
      add(panelNewEast , constraints);
    }
    validate();
  }
  

  public boolean removeButton(AbstractButton b){
    if(getButtonAndRemove(box,b))
      return true;
    if(getButtonAndRemove(panelNewWest,b))
      return true;
    if(getButtonAndRemove(panelNewEast,b))
      return true;
      
    return false;
  }


  /**
   * Struts and other non-button components fail the cast and are skipped. Only the button is
   * removed, so its strut stays in the box. Returns false when the container holds no such button.
   */
  private boolean getButtonAndRemove(Container c, AbstractButton b){
    Component[] components = c.getComponents();
    for(int i = 0; i < components.length; i++){
      try{
        if((AbstractButton)components[i] == b){
          c.remove(components[i]);
          validate();
          return true;
        }
      }catch(ClassCastException e){}
    }
    return false;
  }
  
}
