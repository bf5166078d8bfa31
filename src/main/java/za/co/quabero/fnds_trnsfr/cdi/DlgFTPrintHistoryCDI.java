/*
 * Dialog that asks how to lay out a CDI printout: one per page, several per page or the maximum
 * per page, offered as three mutually exclusive radio buttons. The constructors build the widgets
 * through jbInit, preselect the choice passed in, pack the dialog and centre it on screen, then
 * hook key handling onto every component. The OK, Cancel and Help buttons, and the Enter, Escape
 * and F1 keys, all end in processActionEvent, which records the chosen layout and a result code.
 * After the dialog closes, the caller reads isDataAvailable, getResult and getNewChoice.
 */
package za.co.quabero.fnds_trnsfr.cdi;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingConstants;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBHelp;

public class DlgFTPrintHistoryCDI extends JDialog implements KeyListener
{
   /**
    * Only OK (or setDataAvailable) sets this true, and Cancel sets it back to false, so it tells
    * the caller whether getNewChoice holds a confirmed choice.
    */
   private boolean dataAvailable = false;
   /**
    * Result code of the last command: 0 until a command arrives, 1 after OK, 4 after Cancel and 6
    * after Help. Help does not close the dialog, so pressing Help and then Cancel leaves 4.
    */
   private int result= 0;
   /**
    * Each of these three flags gates one keyboard shortcut in keyPressed: Enter for OK, Escape for
    * Cancel and F1 for Help.
    */
   private boolean enterOK = true;
   private boolean escapeCancel = true;
   private boolean f1Help = true;
   /**
    * The passed choice is stored and preselects the matching radio button; jbInit starts with the
    * single option selected.
    */
   private int choice;
   private String title;
   /**
    * These values are written to choice and returned by getNewChoice, and the four-argument
    * constructor compares its choice argument against them.
    */
   public static final int CHOICE_SINGLE = 0;
   public static final int CHOICE_MULTIPLE = 1;
   public static final int CHOICE_ALL = 2;
   /**
    * processActionEvent matches these command strings case-insensitively. They have the same text
    * as the button bar labels set in jbInit, and keyPressed builds synthetic events that carry
    * them.
    */
   static final String CANCEL_COMMAND = "Cancel";
   static final String OK_COMMAND       = "OK";
   static final String HELP_COMMAND       = "Help";

   SBBevelPanel pnlMain = new SBBevelPanel();
   BorderLayout borderLayout1 = new BorderLayout();
   SBBevelPanel pnlDialog = new SBBevelPanel();
   SBBevelPanel pnlHolder = new SBBevelPanel();
   BorderLayout borderLayout2 = new BorderLayout();
   SBXYLayout xYLayout1 = new SBXYLayout();
   SBXYLayout xYLayout2 = new SBXYLayout();
   SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();
   SBLabel lblSelection = new SBLabel();
   SBGroupBox grbSelect = new SBGroupBox();
   /**
    * Adding the three radio buttons to this group in jbInit means that selecting one deselects the
    * others.
    */
   SBButtonGroup chgSelect = new SBButtonGroup();
   SBRadioButton chbListSingle = new SBRadioButton();
   SBRadioButton chbListMultiple = new SBRadioButton();
   SBRadioButton chbListAll = new SBRadioButton();

   /**
    * If setup throws an exception, it is printed and the constructor still returns, possibly with
    * a partly built dialog.
    */
   public DlgFTPrintHistoryCDI(JFrame frame, String title, boolean modal, int choice)
   {
      super(frame, title, modal);

      try
      {
         this.choice = choice;
         this.title = title;
         jbInit();
         // Any other value, including CHOICE_SINGLE or an out-of-range number, leaves the single
         // option that jbInit selected.
         if (choice == CHOICE_MULTIPLE)
            chbListMultiple.setSelected(true);
         else if (choice == CHOICE_ALL)
            chbListAll.setSelected(true);
         // These texts replace the creditor wording set in jbInit, so this constructor shows CDI
         // wording while the three-argument constructor keeps the creditor wording.
         lblSelection.setText("Print Selection  ");
         chbListSingle.setText("Print single CDI per page  ");
         chbListMultiple.setText("Print multiple CDI's per page  ");
         chbListAll.setText("Print maximum CDI's per page  ");
         getContentPane().add(pnlMain, BorderLayout.CENTER);

         // The dialog is packed first, so centring uses its real size.
         pack();
         // The screen is the reference, not the owner frame. For example, a 1920 by 1080 screen
         // and a 400 by 300 dialog give the location (760, 390).
         Dimension dlgSize = getSize();
         Dimension frmSize = Toolkit.getDefaultToolkit().getScreenSize();
         Point loc = new Point( (frmSize.width - dlgSize.width) / 2,
            (frmSize.height - dlgSize. height) / 2);
         setLocation(loc);

         // This runs last, so every component that jbInit and the content pane hold by now gets
         // this dialog as a key listener. Components added later are not covered unless this is
         // called again.
         listenForKeys( this );
      }
      catch(Exception exception)
      {
         exception.printStackTrace();
      }
   }

   /**
    * Starts with CHOICE_SINGLE and keeps jbInit's creditor wording on the label and buttons;
    * otherwise it is set up like the four-argument constructor.
    */
   public DlgFTPrintHistoryCDI(JFrame frame, String title, boolean modal)
   {
       super(frame, title, modal);

       try
       {
           choice = 0;
           this.title = title;
           jbInit();
           getContentPane().add(pnlMain, BorderLayout.CENTER);

           pack();
           Dimension dlgSize = getSize();
           Dimension frmSize = Toolkit.getDefaultToolkit().getScreenSize();
           Point loc = new Point( (frmSize.width - dlgSize.width) / 2,
                                  (frmSize.height - dlgSize. height) / 2);
           setLocation(loc);

           listenForKeys( this );
       }catch( Exception exception){ exception.printStackTrace(); }
   }

   /**
    * Builds the widget tree. pnlMain holds pnlDialog, which holds pnlHolder in its centre and the
    * button bar at its bottom. pnlHolder places the title label and the group box of radio buttons
    * at fixed coordinates. Every panel and control gets a white background.
    */
   private void jbInit() throws Exception
   {
      this.setResizable(false);
      pnlMain.setSize(new Dimension(600, 400));
      dlgButtonBar.setLabels(new String[] {"OK", "Cancel", "Help"});
      lblSelection.setHorizontalAlignment(SwingConstants.CENTER);
      lblSelection.setForeground(new Color(0, 0, 127));
      lblSelection.setFont(new java.awt.Font("Helvetica", Font.BOLD, 14));
      lblSelection.setText("Print Selection");
      grbSelect.setLayout(xYLayout2);
      chbListSingle.setSelected(true);
      grbSelect.add(chbListSingle, new SBXYConstraints(10,10,233,-1));
      grbSelect.add(chbListMultiple, new SBXYConstraints(10,70,233,-1));
      grbSelect.add(chbListAll, new SBXYConstraints(10,130,233,-1));
      // Button clicks reach processActionEvent through this adapter.
      dlgButtonBar.addActionListener(new DlgFTPrintHistoryCDI_dlgButtonBar_actionAdapter(this));
      pnlHolder.setLayout(xYLayout1);
      pnlDialog.setLayout(borderLayout2);
      pnlMain.setLayout(borderLayout1);
      pnlMain.add(pnlDialog, BorderLayout.CENTER);
      pnlDialog.add(pnlHolder, BorderLayout.CENTER);
      pnlHolder.add(grbSelect, new SBXYConstraints(41,62,333,188));
      pnlHolder.add(lblSelection, new SBXYConstraints(89,24,155,-1));
      pnlDialog.add(dlgButtonBar,  BorderLayout.SOUTH);
      chgSelect.add(chbListMultiple);
      chbListMultiple.setText("Print multiple creditors per page");
      chgSelect.add(chbListSingle);
      chbListSingle.setText("Print single creditor per page");
      chgSelect.add(chbListAll);
      chbListAll.setText("Print maximum creditors per page");
      dlgButtonBar.setBackground(Color.white);
      grbSelect.setBackground(Color.white);
      chbListSingle.setBackground(Color.white);
      chbListMultiple.setBackground(Color.white);
      chbListAll.setBackground(Color.white);
      pnlMain.setBackground(Color.white);
      pnlDialog.setBackground(Color.white);
      pnlHolder.setBackground(Color.white);
   }

    public boolean isDataAvailable()
    {
        return dataAvailable;
    }

    public int getResult()
    {
        return result;
    }

    /**
     * Before OK, this is the value given to the constructor (0 for the three-argument one). Cancel
     * and Help leave it unchanged.
     */
    public int getNewChoice()
    {
        return choice;
    }
    protected void setDataAvailable(boolean dataAvailable)
    {
        this.dataAvailable = dataAvailable;
    }
      /**
       * Dispatches on the command text. The three checks are independent, but only one can match a
       * given command. OK reads the radio buttons, falls back to CHOICE_ALL when neither single
       * nor multiple is selected, and closes the dialog. Cancel clears dataAvailable and closes.
       * Help opens the page, joining folder and file with the host's file separator, and leaves
       * the dialog open.
       */
      void processActionEvent(ActionEvent e)
   {
       if(e.getActionCommand().equalsIgnoreCase(DlgFTPrintHistoryCDI.OK_COMMAND))
       {
           if(chbListSingle.isSelected() == true)
           {
               choice = CHOICE_SINGLE;
           }
           else
           {
               if(chbListMultiple.isSelected() == true)
               {
                   choice = CHOICE_MULTIPLE;
               }
               else
               {
                   choice = CHOICE_ALL;
               }
           }
           dataAvailable = true;
           result = 1;
           // dispose releases the dialog, which lets a caller's blocking setVisible(true) on a
           // modal dialog return.
           dispose();
       }
       if(e.getActionCommand().equalsIgnoreCase(DlgFTPrintHistoryCDI.CANCEL_COMMAND))
       {
           result = 4;
           dataAvailable = false;
           dispose();
       }
       if(e.getActionCommand().equalsIgnoreCase(DlgFTPrintHistoryCDI.HELP_COMMAND))
       {
           result = 6;
           SBHelp.openHelpURL("Funds_Transfer"+Session.getHostFileSeparator()+"cd_cred_details_auth_change.html");
       }
   }

   void handleWindow(WindowEvent e){}

    /**
     * Walks the component tree depth first. Removing the listener before adding it keeps this
     * dialog registered once per component, so a repeat call does not make one key press fire
     * twice.
     */
    protected void listenForKeys( Component cmp )
    {
        cmp.removeKeyListener( this );
        cmp.addKeyListener( this );
        if( cmp instanceof Container )
        {
            Container container = (Container) cmp;
            int numComponents = container.getComponentCount();
            for( int index = 0; index < numComponents; index++ )
            {
                listenForKeys( container.getComponent(index) );
            }
        }
    }

    public void keyPressed( KeyEvent e )
    {
        // Escape cancels only when no Ctrl, Shift or Alt is held, and F1 follows the same rule.
        // Enter allows Ctrl, because its meaning depends on the focused component.
        if( e.getKeyCode() == KeyEvent.VK_ESCAPE && escapeCancel && (e.getModifiers() & (InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK | InputEvent.ALT_MASK)) == 0 )
        {
            processActionEvent( new java.awt.event.ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, CANCEL_COMMAND) );
        }
        else if( e.getKeyCode() == KeyEvent.VK_ENTER && enterOK && (e.getModifiers() & (InputEvent.SHIFT_MASK | InputEvent.ALT_MASK)) == 0 )
        {
            // Inside a TextArea only Ctrl+Enter confirms; elsewhere plain Enter does
            boolean check = (e.getModifiers() & InputEvent.CTRL_MASK) != 0;
            if ( check == ( e.getSource() instanceof TextArea ) )
            {
                processActionEvent( new java.awt.event.ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, OK_COMMAND) );
            }
        }
        else if( e.getKeyCode() == KeyEvent.VK_F1 && f1Help && (e.getModifiers() & (InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK | InputEvent.ALT_MASK)) == 0 )
        {
            processActionEvent( new java.awt.event.ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, HELP_COMMAND) );
        }
    }

    /**
     * Only keyPressed acts; keyTyped and keyReleased exist because KeyListener requires them.
     */
    public void keyTyped( KeyEvent e )
    {}

    public void keyReleased( KeyEvent e )
    {}


}
