/*
 * Lays out a one-line question panel with Yes and No radio buttons to the left of a label, using
 * absolute bounds on a white background. Both buttons belong to one button group. Callers read the
 * answer through isYes and isNo and set it with the select methods.
 */
package za.co.quabero.mymsg;

import java.awt.Color;
import java.awt.Rectangle;

import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.screens.SBPanel;

public class MyMsgQuestion extends SBPanel {
    
    SBRadioButton YesRadioButton = new SBRadioButton();
    SBRadioButton NoRadioButton = new SBRadioButton();
    SBButtonGroup buttonGroup   = new SBButtonGroup();
    SBLabel lblQuestion         = new SBLabel();

    public MyMsgQuestion(String question){
    
    // The label text is set before jbInit, and any layout exception is only printed, so the panel
    // is still returned.
    try {
      lblQuestion.setText(question);
      
      jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }    
    }
    
    public void setText(String question){
        lblQuestion.setText(question);
    }
    
    public boolean isYes(){
        return YesRadioButton.isSelected(); 
    }

    public boolean isNo(){
        return NoRadioButton.isSelected(); 
    }   
    public void setSelectedToBoth(boolean bool){
        NoRadioButton.setSelected(bool);
        YesRadioButton.setSelected(bool);
    }
    /**
     * Clears No before selecting Yes, and changes each button only when its state differs.
     */
    public void setSelectToYes(){
        if(NoRadioButton.isSelected())
            NoRadioButton.setSelected(false);
        if(!YesRadioButton.isSelected())
            YesRadioButton.setSelected(true);
    }
    public void setSelectToNo(){
        if(YesRadioButton.isSelected())
            YesRadioButton.setSelected(false);
        
        if( !NoRadioButton.isSelected() )
            NoRadioButton.setSelected(true);
    }
    
 
    public void setRadioButtonVisible(boolean bool){
        YesRadioButton.setVisible(bool);
        NoRadioButton.setVisible(bool);
    
    }
    

 private void jbInit() throws Exception
 {
    this.setBackground(Color.white);
    this.setSize(500,20);
    YesRadioButton.setBackground(Color.white);
    YesRadioButton.setBounds(new Rectangle(5, 5, 25, 20));
    NoRadioButton.setBackground(Color.white);
    NoRadioButton.setBounds(new Rectangle(35, 5, 25, 20));

    lblQuestion.setBounds(new Rectangle(60, 5, 700, 20));
   
    // With a null layout the bounds above decide placement: Yes at x 5, No at x 35, and the label
    // from x 60.
    this.setLayout(null);
    this.add(YesRadioButton, null);
    this.add(NoRadioButton, null);
    this.add(lblQuestion, null);
    

    
    buttonGroup.add(NoRadioButton);
    buttonGroup.add(YesRadioButton);
 }
    
}
