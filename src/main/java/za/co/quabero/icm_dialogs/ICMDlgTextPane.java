/*
 * Shows a modal or modeless editor around either a text pane or a Swift text area control and
 * reports OK or Cancel through a result code. Each constructor fills exactly one of the two input
 * fields and leaves the other null, and show() tests which one is set. show() saves the control's
 * text before display, but only while the control is enabled. Cancel and the window close button
 * put that saved text back. The static invoke methods build a dialog, show it and read the shared
 * result code.
 */
package za.co.quabero.icm_dialogs;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBTextPane;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.SbUiUtil;
import za.co.quabero.validation.control.SwiftTextAreaControl;

/**
 * Description: A dialog to capture text.
 */

public class ICMDlgTextPane
    extends JDialog {
   
    /**
     * Set only by the text pane constructor; show() uses a null here to choose the Swift control
     * instead.
     */
    protected SBTextPane txaInput;
    protected SwiftTextAreaControl swftInput;
    protected SBPanel dialogPanel = new SBPanel();
    protected JPanel textPanel = new JPanel();
    protected XYLayout xYLayout1 = new XYLayout();
    protected SBButton btnOK = new SBButton("OK");
    protected SBButton btnCancel = new SBButton("Cancel");
    /**
     * Stays null when the control was disabled at show time, so Cancel then leaves the text
     * unchanged.
     */
    protected String storeText = null;
    /**
     * As with the text area dialog, result is shared across all instances: 1 means OK and 4 means
     * Cancel, and a window close sets it to Cancel.
     */
    protected static int result;

    protected ICMDlgTextPane(JFrame frame, String title, boolean isModal,
                             SBTextPane txaInput) {
        // The dialog is attached to the parent frame and given its modality before any components
        // are added.
        super(frame, title, isModal);
	// Closing restores the saved text through the window listener and sets the result code to
	// Cancel.
	setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        this.txaInput = txaInput;
        textPanel.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        xYLayout1.setWidth(320);
        xYLayout1.setHeight(243);
        btnOK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Code 1 means OK; the edited text stays in the control as typed.
                result = 1;
                dispose();
            }
        });
        btnCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (storeText != null) {
                    txaInput.setText(storeText);
                }
                // Code 4 means Cancel, and the window listener writes the same code.
                result = 4;
                dispose();
            }
        });

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                // The result is set before the restore, so the code is already 4 when the restore
                // runs.
                result = 4;
                if (storeText != null) {
                    txaInput.setText(storeText);
                }
            }
        });

        dialogPanel.setLayout(xYLayout1);
        textPanel.setLayout(new BorderLayout());

        textPanel.add(txaInput, BorderLayout.CENTER);
        dialogPanel.add(textPanel, new XYConstraints(9, 10, 301, 188));
        dialogPanel.add(btnOK, new XYConstraints(76, 210, 90, 20));
        dialogPanel.add(btnCancel, new XYConstraints(176, 210, 90, 20));
        getContentPane().add(dialogPanel);

        int parentX = frame.getX();
        int parentY = frame.getY();
        int parentHeight = frame.getHeight();
        int parentWidth = frame.getWidth();
        // The dialog is centred on the parent frame: for a frame at x=100 and 800 wide and a
        // preferred panel width of 320, x = (800 - 320) / 2 + 100 = 340.
        int width = (dialogPanel.getLayout().preferredLayoutSize(dialogPanel)).
            width;
        int height = (dialogPanel.getLayout().preferredLayoutSize(dialogPanel)).
            height;
        setLocation( (parentWidth - width) / 2 + parentX,
                    (parentHeight - height) / 2 + parentY);

        // The text panel is made white here, and SbUiUtil is then applied to every component; the
        // Swift constructor below does only the first step.
        setToWhite();
        SbUiUtil.setAllComponentsToWhiteBg(this);
        pack();
    }

  /**
   * Mirrors the text pane constructor step for step, but edits a SwiftTextAreaControl and leaves
   * txaInput null.
   */
  protected ICMDlgTextPane(JFrame frame, String title, boolean isModal,
                             SwiftTextAreaControl swftInput) {
        super(frame, title, isModal);
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        this.swftInput = swftInput;
        textPanel.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        xYLayout1.setWidth(320);
        xYLayout1.setHeight(243);
        btnOK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                result = 1;
                dispose();
            }
        });
        btnCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (storeText != null) {
                    swftInput.setText(storeText);
                }
                result = 4;
                dispose();
            }
        });

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                result = 4;
                if (storeText != null) {
                    swftInput.setText(storeText);
                }
            }
        });

        dialogPanel.setLayout(xYLayout1);
        textPanel.setLayout(new BorderLayout());

        textPanel.add(swftInput, BorderLayout.CENTER);
        dialogPanel.add(textPanel, new XYConstraints(9, 10, 301, 188));
        dialogPanel.add(btnOK, new XYConstraints(76, 210, 90, 20));
        dialogPanel.add(btnCancel, new XYConstraints(176, 210, 90, 20));
        getContentPane().add(dialogPanel);

        int parentX = frame.getX();
        int parentY = frame.getY();
        int parentHeight = frame.getHeight();
        int parentWidth = frame.getWidth();
        int width = (dialogPanel.getLayout().preferredLayoutSize(dialogPanel)).
            width;
        int height = (dialogPanel.getLayout().preferredLayoutSize(dialogPanel)).
            height;
        setLocation( (parentWidth - width) / 2 + parentX,
                    (parentHeight - height) / 2 + parentY);

        setToWhite();
        pack();
    }


    private void setToWhite() {
        textPanel.setBackground(Color.white);
    }

    /**
     *
     * @param frame The parent frame
     * @param title The title to display
     * @param isModal Boolean indicating the modality of the dialog
     * @param tInput The text pane to edit; on cancel its previous text is
     *   restored
     * @return the result code of the dialog
     */
    public static int invoke(JFrame frame, String title, boolean isModal,
                             SBTextPane tInput) {
        // For a modal dialog, show() blocks until OK, Cancel or close, so the next line reads the
        // code that this dialog set.
        ICMDlgTextPane dlg =
            new ICMDlgTextPane(frame, title, isModal, tInput);
        dlg.show();
        // result is static, so this reads the value last written by any dialog of this class.
        return dlg.result;
    }

    public static int invoke(JFrame frame, String title, boolean isModal,
                             SwiftTextAreaControl tInput) {
        ICMDlgTextPane dlg =
            new ICMDlgTextPane(frame, title, isModal, tInput);
        dlg.show();
        return dlg.result;
    }


    /**
     * Store off the current text before display
     */
    public void show() {
        // The text pane takes precedence; otherwise the Swift control must be non-null, as its
        // constructor guarantees.
        if (txaInput != null){
            if (txaInput.isEnabled()) {
                storeText = txaInput.getText();
            }
         }else if (swftInput.isEnabled()) {
             storeText = swftInput.getText();
        }
        super.show();
    }

}
