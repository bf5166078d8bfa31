/*
 * Dialog that lets the user pick one of up to five statement date layouts and reports the choice
 * as a number. The constructors store the onlyY2K, multi and swift flags and then call jbInit,
 * which builds, labels and centres the panel from them; the constructor then adds the panel and
 * packs the dialog. OK, Cancel, Help and window-close events reach this class through separate
 * adapter classes, and OK, Cancel and close each dispose the dialog. Callers read isDataAvailable
 * and then getDateFormat once the dialog has closed.
 */
package za.co.quabero.dialogs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBHelp;

public class DlgDateFormat extends JDialog
{
    private JPanel panel1 = new JPanel();
    private SBXYLayout sbxyLayout = new SBXYLayout();
    private SBButton btnOK = new SBButton();
    private SBButton btnCANCEL = new SBButton();
    private SBButton btnHELP = new SBButton();
    private SBButtonGroup cbgDateFormat = new SBButtonGroup();
    private SBRadioButton rbDDMM = new SBRadioButton();
    private SBRadioButton rbCCYYMMDD = new SBRadioButton();
    /**
     * Set true only by OK; Cancel and window close set it false, so callers check it before using
     * dateFormat.
     */
    private boolean dataAvailable=false;
    /**
     * Code of the chosen option, 1 to 5 in the order DDMM, CCYYMMDD, 133-byte, DD.MM.YY, MT940;
     * set only by OK, so it stays -1 until OK is pressed.
     */
    private int dateFormat=-1;
    private SBRadioButton rb133 = new SBRadioButton();
    private SBRadioButton rbDDMMYY = new SBRadioButton();
    private SBRadioButton rbSwiftMT940 = new SBRadioButton();
    /**
     * When true the dialog shows only the first two options, with short labels.
     */
    private boolean onlyY2K = false;
    /**
     * multi and swift default to true for constructors that do not take them; multi decides
     * whether the DD.MM.YY row is added, and swift, checked only when multi is true, whether the
     * MT940 row is.
     */
    private boolean multi = true ;
    private boolean swift = true ;

    public DlgDateFormat(JFrame frame, String title, boolean modal)
    {
        super(frame, title, modal);
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        getContentPane().add(panel1, BorderLayout.CENTER);
        pack();
    }

    public DlgDateFormat(JFrame frame, String title, boolean modal, boolean onlyY2K)
    {
        super(frame, title, modal);
        try {
            // The flags must be stored before jbInit, which reads them to choose the rows and
            // button positions; assigning them after jbInit would not change the layout.
            this.onlyY2K = onlyY2K;
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        getContentPane().add(panel1, BorderLayout.CENTER);
        pack();
    }

    public DlgDateFormat(JFrame frame, String title, boolean modal, boolean onlyY2K, boolean multi)
    {
        super(frame, title, modal);
        try {
            this.onlyY2K = onlyY2K;
            this.multi = multi ;
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        getContentPane().add(panel1, BorderLayout.CENTER);
        pack();
    }

    public DlgDateFormat(JFrame frame, String title, boolean modal, boolean onlyY2K, boolean multi, boolean swift)
    {
        super(frame, title, modal);
        try {
            this.onlyY2K = onlyY2K;
            this.multi = multi ;
            this.swift = swift ;
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        getContentPane().add(panel1, BorderLayout.CENTER);
        pack();
    }

    public DlgDateFormat(JFrame frame, String title)
    {
        this(frame, title, false);
    }

    public DlgDateFormat(JFrame frame)
    {
        this(frame, "", false);
    }

    private void jbInit() throws Exception
    {
        setResizable(false);
        panel1.setForeground(new Color(0, 0, 127));
        panel1.setFont(new Font("Helvetica", Font.BOLD, 12));
        panel1.setBackground(Color.white);
        // These fixed dimensions also drive the centring at the end of this method.
        sbxyLayout.setWidth(380);
        sbxyLayout.setHeight(181);
        btnOK.setForeground(new Color(0, 0, 127));
        btnOK.setText("OK");
        btnOK.addActionListener(new DlgDateFormat_btnOK_actionAdapter(this));
        btnCANCEL.setForeground(new Color(0, 0, 127));
        btnCANCEL.setText("Cancel");
        btnHELP.setForeground(new Color(0, 0, 127));
        btnHELP.setText("Help");
        btnHELP.addActionListener(new DlgDateFormat_btnHELP_actionAdapter(this));
        rbDDMM.setText("Current (DDMM)");
        rbDDMM.setBackground(Color.white);
        rbCCYYMMDD.setBackground(Color.white);
        rb133.setBackground(Color.white);
        rbDDMMYY.setBackground(Color.white);
        rbSwiftMT940.setBackground(Color.white);
        cbgDateFormat.add(rbDDMM);
        cbgDateFormat.add(rbCCYYMMDD);
        cbgDateFormat.add(rb133);
        cbgDateFormat.add(rbDDMMYY);
        cbgDateFormat.add(rbSwiftMT940);
        // DDMM starts selected, so pressing OK without touching the options gives code 1.
        cbgDateFormat.setSelected(rbDDMM.getModel(), true);
        rb133.setText("Multiple Account ( CCYYMMDD - 133 bytes)");
        rbDDMMYY.setText("Multicash (SAP) (DD.MM.YY)");
        rbSwiftMT940.setText("SWIFT Statement-MT940");
        btnCANCEL.addActionListener(new DlgDateFormat_btnCANCEL_actionAdapter(this));
        addWindowListener(new DlgDateFormat_this_windowAdapter(this));
        panel1.setLayout(sbxyLayout);
        panel1.add(rbDDMM,    new SBXYConstraints(29, 19, -1, -1));
        panel1.add(rbCCYYMMDD, new SBXYConstraints(29, 46, -1, -1));
        panel1.add(rb133, new SBXYConstraints(29, 73, -1, -1));

        // Rows sit 27 pixels apart from y 19; with both extra rows the fifth is at 127 and the
        // buttons drop to 157, otherwise the buttons sit at 130. A radio button not added here is
        // never shown, even though the else branch below sets it visible, but it stays in the
        // button group.
        if ( multi )
            {
            panel1.add(rbDDMMYY, new SBXYConstraints(29, 100, -1, -1));
            if ( swift )
                {
                panel1.add(rbSwiftMT940, new SBXYConstraints(29, 127, -1, -1));
               panel1.add(btnOK,         new SBXYConstraints( 21, 157,  90, 20));
               panel1.add(btnCANCEL,     new SBXYConstraints( 121, 157, 90, 20));
               panel1.add(btnHELP,       new SBXYConstraints( 221, 157, 90, 20));
                }
            else
            {
               panel1.add(btnOK,         new SBXYConstraints( 21, 130,  90, 20));
               panel1.add(btnCANCEL,     new SBXYConstraints( 121, 130, 90, 20));
               panel1.add(btnHELP,       new SBXYConstraints( 221, 130, 90, 20));
                }
            }
        else
        {
               panel1.add(btnOK,         new SBXYConstraints( 21, 130,  90, 20));
               panel1.add(btnCANCEL,     new SBXYConstraints( 121, 130, 90, 20));
               panel1.add(btnHELP,       new SBXYConstraints( 221, 130, 90, 20));
        }

        // Hiding rather than removing keeps the button positions chosen above, so with onlyY2K the
        // buttons stay at 130 or 157 below the two visible rows.
        if ( onlyY2K  )
       {
           rbDDMM.setText("DDMM");
           rbCCYYMMDD.setText("CCYYMMDD");
           rb133.setVisible(false);
           rbDDMMYY.setVisible(false);
           rbSwiftMT940.setVisible(false);
        }
        else
        {
           rbDDMM.setText("Current (DDMM)");
           rbCCYYMMDD.setText("Single Account (CCYYMMDD - 100 bytes)");
           rb133.setVisible(true);
           rbDDMMYY.setVisible(true);
           rbSwiftMT940.setVisible(true);
        }

        // Centres on the layout's declared 380 by 181 size, not the packed size; on a 1920 by 1080
        // screen this gives (1920-380)/2 = 770 and (1080-181)/2 = 449 with integer division.
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        int scrnWidth =sbxyLayout.getWidth();
        int scrnHeight = sbxyLayout.getHeight();

        setLocation((screenSize.width - scrnWidth) / 2, (screenSize.height - scrnHeight) / 2);
    }

   /**
    * This method is called when the btnOK is clicked.
    */
   void btnOK_actionPerformed(ActionEvent event)
   {
      dataAvailable = true;
      // The first selected button in this chain sets the code; for example a DD.MM.YY choice
      // yields 4.
      if(rbDDMM.isSelected())
          dateFormat= 1 ;
      else  if(rbCCYYMMDD.isSelected())
          dateFormat= 2 ;
      else  if(rb133.isSelected())
          dateFormat= 3 ;
      else  if(rbDDMMYY.isSelected())
          dateFormat= 4 ;
      else  if(rbSwiftMT940.isSelected())
          dateFormat= 5 ;

      dispose();
   }

   /**
    * This method is called when the btnCANCEL is clicked.
    */
   void btnCANCEL_actionPerformed(ActionEvent event)
   {
      dataAvailable = false;
      // dateFormat is left as it was, so after Cancel getDateFormat still returns -1 unless OK ran
      // earlier.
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
      // Builds the help path with the host's file separator between the folder and the file name.
      SBHelp.openHelpURL("Account_Management"+ Session.getHostFileSeparator()+"exp_date.html");
   }

}
