package za.co.quabero.icm_dialogs;

import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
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
import za.co.quabero.SBComponents.SBTextAreaControl;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.SbUiUtil;

/**
 * Description: A dialog to capture a narrative.
 */

public class ICMDlgTextArea
    extends JDialog {

    protected SBTextAreaControl txaInput;
    protected SBPanel dialogPanel = new SBPanel();
    protected JPanel textPanel = new JPanel();
    protected XYLayout xYLayout1 = new XYLayout();
    protected SBButton btnOK = new SBButton("OK");
    protected SBButton btnCancel = new SBButton("Cancel");
    protected String storeText = null;
    /**
     * result is static, so every dialog of this class shares one value. The last dialog closed
     * sets what invoke returns, and a close by the window button sets the Cancel code.
     */
    protected static int result;

    protected ICMDlgTextArea(JFrame frame, String title, boolean isModal,
                             SBTextAreaControl txaInput) {
        super(frame, title, isModal);
        // With DISPOSE_ON_CLOSE the window listener below restores the text and sets the Cancel
        // result code.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        this.txaInput = txaInput;
        textPanel.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        xYLayout1.setWidth(320);
        xYLayout1.setHeight(243);
        btnOK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // 1 is returned for OK and 4 for Cancel.
                result = 1;
                dispose();
            }
        });
        btnCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // storeText is null when the control was disabled at show, so nothing is restored.
                if (storeText != null) {
                    try {
                        DataSet ds = txaInput.getDataSet();
                        if (ds == null) {
                            txaInput.setText(storeText);
                        }
                        else {
                            // When the control is bound to a DataSet, the column is reset as well
                            // as the text; otherwise a bound column would keep the edited value.
                            ds.setString(txaInput.getColumnName(), storeText);
                            txaInput.setText(storeText);
                        }
                    }
                    catch (DataSetException ex) {
                        ex.printStackTrace();
                    }
                }
                result = 4;
                dispose();
            }
        });

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                if (storeText != null) {
                    try {
                        DataSet ds = txaInput.getDataSet();
                        if (ds != null) {
                            ds.setString(txaInput.getColumnName(), storeText);
                        }
                        txaInput.setText(storeText);
                    }
                    catch (DataSetException ex) {
                        ex.printStackTrace();
                    }
                }
                result = 4;
            }
        });

        dialogPanel.setLayout(xYLayout1);
        textPanel.setLayout(new BorderLayout());
        textPanel.add(txaInput, BorderLayout.CENTER);
        // The bevelled text area fills 301x188 in the 320x243 layout, with the buttons below at y
        // 210.
        dialogPanel.add(textPanel, new XYConstraints(9, 10, 301, 188));
        dialogPanel.add(btnOK, new XYConstraints(76, 210, 90, 20));
        dialogPanel.add(btnCancel, new XYConstraints(176, 210, 90, 20));
        getContentPane().add(dialogPanel);

        // frame must not be null, since its bounds are read to centre the dialog.
        int parentX = frame.getX();
        int parentY = frame.getY();
        int parentHeight = frame.getHeight();
        int parentWidth = frame.getWidth();
        int width = (dialogPanel.getLayout().preferredLayoutSize(dialogPanel)).
            width;
        int height = (dialogPanel.getLayout().preferredLayoutSize(dialogPanel)).
            height;
        // The dialog is centred on its parent using the layout's preferred size. For example, a
        // parent at (100,50) sized 800x600 with a 320x243 panel gives (340, 228).
        setLocation( (parentWidth - width) / 2 + parentX,
                    (parentHeight - height) / 2 + parentY);

        pack();
SbUiUtil.setAllComponentsToWhiteBg(this);

    }

    /**
     * Execute the dialog
     * @param frame The parent frame
     * @param title The title to display
     * @param isModal Boolean indicating the modality of the dialog
     * @param tInput Control whose text is edited; on cancel the previous text
     *   is restored, also in its DataSet if one is attached
     * @return the result code of the dialog
     */
    public static int invoke(JFrame frame, String title, boolean isModal,
                             SBTextAreaControl tInput) {
        ICMDlgTextArea dlg =
            new ICMDlgTextArea(frame, title, isModal, tInput);
        dlg.show();
        // This reads the static result after a modal show. With a non-modal dialog, show returns
        // at once and the value is stale.
        return dlg.result;
    }

    /**
     * Store off the current text before display
     */
    public void show() {
        // The text is saved only for an enabled control, so Cancel never rewrites a read-only one.
        if (txaInput.isEnabled()) {
            storeText = txaInput.getText();
        }
        super.show();
    }
}
