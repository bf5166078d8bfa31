/*
 * A modal dialog asking which format to export a report in: three radio buttons share one
 * ButtonGroup, so at most one is selected, plus Save and Cancel buttons. Save stores the selected
 * button's action command ("text", "html" or "csv") and closes; Cancel or closing the window
 * leaves the choice null. Callers may enable, disable or preselect buttons before showing it;
 * being modal, showing it blocks the caller until it is disposed, after which getChoice gives the
 * result.
 */
package za.co.quabero.lmreport.client.mvc;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBRadioButton;

public class LMReportExportChooserDialog extends JDialog 
{
	private static final long serialVersionUID = 1L;
	
	private String title = "Select file format for export";
	
	private SBRadioButton rbnTEXT = new SBRadioButton("TXT  :  Text file");
	private SBRadioButton rbnHTML = new SBRadioButton("HTML :  Web file");
	private SBRadioButton rbnCSV  = new SBRadioButton("CSV :  CSV file");

	private ButtonGroup btnGroup = new ButtonGroup();

	private SBButton btnSave = new SBButton("Save");
	private SBButton btnCancel = new SBButton("Cancel");
	
	private String selection = null;

	public LMReportExportChooserDialog(JFrame parent) 
	{
		// The null title is replaced by setTitle below; true makes the dialog modal.
		super(parent, null, true);
		
		super.setTitle(title);
		// These action commands are the values getChoice returns.
		rbnTEXT.setActionCommand("text");
		rbnHTML.setActionCommand("html");
		rbnCSV.setActionCommand("csv");
		
		// Grouping makes the three buttons mutually exclusive.
		btnGroup.add(rbnTEXT);
		btnGroup.add(rbnHTML);
		btnGroup.add(rbnCSV);
			
		Border emptyBorder = BorderFactory.createEmptyBorder(10,10,10,10);
		TitledBorder titledBorder = BorderFactory.createTitledBorder(
            BorderFactory.createLineBorder(Color.GRAY),
            "Report format",
            TitledBorder.LEFT,
            TitledBorder.TOP,
            new Font("Arial", Font.BOLD, 12),
            new Color(0,0,127) );
		
		Box radioBox = Box.createVerticalBox();
		radioBox.setBorder(BorderFactory.createCompoundBorder(emptyBorder,titledBorder));
		radioBox.add(Box.createVerticalStrut(10));
		radioBox.add(rbnTEXT);
		radioBox.add(Box.createVerticalStrut(5));
		radioBox.add(rbnHTML);
		radioBox.add(Box.createVerticalStrut(5));
		radioBox.add(rbnCSV);
		
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 5));
		buttonPanel.add(btnSave);
		buttonPanel.add(btnCancel);
		
		getContentPane().add(radioBox, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);

    	btnSave.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) 
      {
        btnSave_actionPerformed(e);
      }
    });
    btnCancel.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) 
      {
          btnCancel_actionPerformed(e);
      }
    });

    // Closing the window disposes the dialog without setting selection.
    setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    
    /*
     *  Position the dialog relative to its parent frame.
     */
    // The size is set before setLocationRelativeTo so the dialog is centred using its final size.
    setSize(350,200);
    setLocationRelativeTo(parent); 
	}
	
	private void btnSave_actionPerformed(ActionEvent e) 
	{
		// getSelection returns null when no button is selected, so Save does nothing until a
		// format is chosen or a default was set through one of the set*Selected methods.
		if (btnGroup.getSelection() == null)
			return;
		selection = btnGroup.getSelection().getActionCommand();
		dispose();
	}
	
	private void btnCancel_actionPerformed(ActionEvent e) 
	{
		dispose();
	}
	
	/**
	 * Null until Save is pressed while a button is selected.
	 */
	public String getChoice()
	{
		return selection;
	}
	
	/**
	 * Disabling a button stops the user picking it but does not clear it if it is already
	 * selected.
	 */
	public void enableTEXTRadioButton(boolean enable){
        rbnTEXT.setEnabled(enable);	
	}
	
    public void enableHTMLRadioButton(boolean enable){
        rbnHTML.setEnabled(enable);
    }
    
    public void enableCSVRadioButton(boolean enable){
        rbnCSV.setEnabled(enable);	
    }	
    
    /**
     * Selecting this button deselects whichever other button in the group was selected.
     */
    public void setTextSelected(boolean selected){
        rbnTEXT.setSelected(true);
    }
    
    public void setHtmlSelected(boolean selected){
        rbnHTML.setSelected(true);
    }
    
    public void setCSVSelected(boolean selected){
        rbnCSV.setSelected(true);
    }
}
