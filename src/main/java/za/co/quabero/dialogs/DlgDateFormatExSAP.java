/*
 * Dialog offering three statement date layouts, DDMM, CCYYMMDD and the 133-byte multiple-account
 * form, and reporting the choice as a code from 1 to 3. The constructors store onlyY2K before
 * calling jbInit, which builds, labels and centres the panel; the panel is then added and the
 * dialog packed. OK, Cancel, Help and window-close events arrive through separate adapter classes,
 * and callers read isDataAvailable before getDateFormat after the dialog closes.
 */
package za.co.quabero.dialogs;

import com.borland.jbcl.layout.XYConstraints;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBDialog;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBHelp;

public class DlgDateFormatExSAP extends SBDialog
{
   JPanel panel1 = new JPanel();
   SBXYLayout xYLayout1 = new SBXYLayout();
   SBButton btnOK = new SBButton();
    SBButton btnCANCEL = new SBButton();
    SBButton btnHELP = new SBButton();
   SBButtonGroup cbgDateFormat = new SBButtonGroup();
    SBRadioButton rbDDMM = new SBRadioButton();
   SBRadioButton rbCCYYMMDD = new SBRadioButton();
   /**
    * True only after OK; Cancel and window close reset it to false.
    */
   private boolean dataAvailable=false;
   /**
    * 1 for DDMM, 2 for CCYYMMDD, 3 for the 133-byte form; -1 until OK is pressed.
    */
   private int dateFormat=-1;
    SBRadioButton rb133 = new SBRadioButton();
    /**
     * When true only the first two options show, with short labels.
     */
    boolean onlyY2K = false;

    public DlgDateFormatExSAP(JFrame frame, String title, boolean modal)
   {
      super(frame, title, modal);
      try
      {
         jbInit();
      }
      catch(Exception e)
      {
         e.printStackTrace();
      }
      getContentPane().add(panel1, BorderLayout.CENTER);
      pack();
   }

    public DlgDateFormatExSAP(Frame frame, String title, boolean modal, boolean onlyY2K)
    {
        super(frame, title, modal);
        try
        {
            // Stored before jbInit because jbInit reads it to set the labels and hide the third
            // option.
            this.onlyY2K = onlyY2K;
            jbInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        getContentPane().add(panel1, BorderLayout.CENTER);
        pack();
    }

    public DlgDateFormatExSAP(JFrame frame, String title)
   {
      this(frame, title, false);
   }

    public DlgDateFormatExSAP(JFrame frame)
   {
      this(frame, "", false);
   }

   private void jbInit() throws Exception
   {
      panel1.setForeground(new Color(0, 0, 127));
      panel1.setFont(new Font("Helvetica", Font.BOLD, 12));
      panel1.setBackground(Color.white);
      // Width and height are also used at the end of jbInit to centre the dialog.
      xYLayout1.setWidth(326);
      xYLayout1.setHeight(181);
      btnOK.setForeground(new Color(0, 0, 127));
      btnOK.setLabel("OK");
    btnOK.addActionListener(new DlgDateFormatExSAP_btnOK_actionAdapter(this));
      btnCANCEL.setForeground(new Color(0, 0, 127));
      btnCANCEL.setLabel("Cancel");
    btnHELP.setForeground(new Color(0, 0, 127));
    btnHELP.setLabel("Help");
    btnHELP.addActionListener(new DlgDateFormatExSAP_btnHELP_actionAdapter(this));
        cbgDateFormat.add(rbDDMM);
      rb133.setBackground(Color.white);
      rbCCYYMMDD.setBackground(Color.white);
      rbDDMM.setBackground(Color.white);
      // The labels set here are replaced by the setText calls in the onlyY2K branch below.
      rbDDMM.setLabel("Current (DDMM)");
      cbgDateFormat.add(rbCCYYMMDD);
      rb133.setLabel("Multiple Account ( CCYYMMDD - 133 bytes)");
      cbgDateFormat.add(rb133);
    btnCANCEL.addActionListener(new DlgDateFormatExSAP_btnCANCEL_actionAdapter(this));
    addWindowListener(new DlgDateFormatExSAP_this_windowAdapter(this));
      panel1.setLayout(xYLayout1);
    // Buttons sit at y 130, below the option rows at 19, 46 and 73, and do not move when the third
    // row is hidden.
    panel1.add(btnOK, new XYConstraints(21, 130, 90, 20));
      panel1.add(btnCANCEL, new XYConstraints(121, 130, 90, 20));
    panel1.add(btnHELP, new XYConstraints(221, 130, 90, 20));
      panel1.add(rbDDMM, new XYConstraints(29, 19, -1, -1));
      panel1.add(rbCCYYMMDD, new XYConstraints(29, 46, -1, -1));
      panel1.add(rb133, new XYConstraints(29, 73, -1, -1));
      // DDMM starts selected, so pressing OK without changing anything gives code 1.
      rbDDMM.setSelected(true);

    if ( onlyY2K  )
    {
        rbDDMM.setText("DDMM");
        rbCCYYMMDD.setText("CCYYMMDD");
        rb133.setVisible(false);
    }
    else
    {
        rbDDMM.setText("Current (DDMM)");
        rbCCYYMMDD.setText("Single Account (CCYYMMDD - 100 bytes)");
        rb133.setVisible(true);
    }

    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    int scrnWidth =xYLayout1.getWidth();
    int scrnHeight = xYLayout1.getHeight();

      // Uses the declared layout size, not the packed size; on a 1920-wide screen the x position
      // is (1920-326)/2 = 797.
      setLocation((screenSize.width - scrnWidth) / 2, (screenSize.height - scrnHeight) / 2);
   }

   /**
    * This method is called when the btnOK is clicked.
    */
   void btnOK_actionPerformed(ActionEvent event)
   {
      dataAvailable = true;
      // Checks in the order DDMM, CCYYMMDD, 133-byte; the first selected button sets the code.
      if(rbDDMM.isSelected())
          dateFormat= 1 ;
      else  if(rbCCYYMMDD.isSelected())
          dateFormat= 2 ;
      else  if(rb133.isSelected())
          dateFormat= 3 ;

      dispose();
   }

   /**
    * This method is called when the btnCANCEL is clicked.
    */
   void btnCANCEL_actionPerformed(ActionEvent event)
   {
      dataAvailable = false;
      dispose();
   }

   /**
    * This method is called when the windowClosing event occurs.
    */
   void this_windowClosing(WindowEvent event)
   {
      dataAvailable = false;
      dispose();
   }


   public boolean  isDataAvailable()
   {
      return dataAvailable;
   }

   public int   getDateFormat()
   {
      return dateFormat;
   }

    /**
    * This method is called when the help Button is clicked.
    */
   void btnHELP_actionPerformed(ActionEvent event)
   {
      // Opens the same help page as DlgDateFormat, with the host's file separator between folder
      // and file name.
      SBHelp.openHelpURL("Account_Management"+ Session.getHostFileSeparator()+"exp_date.html");
   }

}
