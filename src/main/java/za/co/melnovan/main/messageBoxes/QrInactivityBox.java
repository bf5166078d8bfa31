package za.co.melnovan.main.messageBoxes;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;

import za.co.melnovan.main.logon.auth.ImageProvider;
import za.co.melnovan.main.logon.auth.SignInConst;
import za.co.melnovan.main.logon.auth.flow.AuthFlowCallback;
import za.co.melnovan.main.logon.auth.flow.LogonFlowContainerUtil;
import za.co.melnovan.main.logon.auth.flow.managers.security.qr.QRFlowManager;
import za.co.quabero.SBComponents.BubbleBorder;
import za.co.quabero.util.SbUiUtil;

/**
 * Modal dialog that hosts the QR view from a QRFlowManager during re-authentication after
 * inactivity. Its own AuthFlowCallback and key handlers do nothing.
 */
public class QrInactivityBox extends JDialog implements KeyListener, AuthFlowCallback {

	private static final long serialVersionUID = 4306898918896971955L;

	private static final Font FONT = new Font("Helvetica", Font.BOLD, 15);

	private QRFlowManager qrFlowManager = null;
	private String title = null;
	private JButton btnClose = new JButton();
    private JPanel panel = new JPanel();

	public QrInactivityBox(Frame parent, String title, QRFlowManager qrFlowManager) {
		// Modal, so the constructor returns before the dialog is shown; the caller must call
		// setVisible.
		super(parent, title, true);
		this.title = title;
		this.qrFlowManager = qrFlowManager;
        this.setUndecorated(true);
		// Needs qrFlowManager to be set first, because addListeners and addQrPanel both
		// dereference it.
		jbInit();
	}

    private void jbInit() {
        initBtnClose();
        addListeners();

        // The window close does nothing, and the close icon only shows a message. The view's
        // cancel action is the way out.
        this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        SbUiUtil.setAllComponentsToWhiteBg(this);
        this.setBackground(SignInConst.EMPTY_COLOR);
        this.setLayout(new GridBagLayout());
        this.getRootPane().setBorder(new BubbleBorder(Color.GRAY, Color.WHITE, 1, 6));

        addQrPanel(qrFlowManager);

        pack();

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = this.getSize();
        this.setLocation((screenSize.width - frameSize.width) / 2+5, (screenSize.height - frameSize.height) / 2);
    }

    private void addQrPanel(QRFlowManager qrFlowManager) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.insets = new Insets(0, 0, 0, 0);
        this.getContentPane().add(initPnlHeading(), gbc);

        this.panel.setLayout(new GridBagLayout());
        gbc.gridy = 0;
        gbc.insets = new Insets(30, 2, 10, 2);
        // The view from the flow manager's controller is the only content below the heading.
        this.panel.add(qrFlowManager.getController().getView(), gbc);
        // Row 1 places the panel below the heading in the content pane.
        gbc.gridy = 1;
        this.getContentPane().add(this.panel, gbc);
    }

    /**
     * Initialises and returns the heading panel containing the heading and the close "button".
     *
     * @return The JPanel containing the heading for the dialog, with the close "button" added.
     */
    private JPanel initPnlHeading() {
        JLabel lbl = new JLabel(this.title);
        lbl.setFont(FONT);
        lbl.setForeground(Color.white);

        JPanel panel = new JPanel();

        panel.setBorder(new CompoundBorder(new BubbleBorder(SignInConst.DEEP_BLUE_COLOR, SignInConst.DEEP_BLUE_COLOR, 1, 6), BorderFactory.createMatteBorder(-1, -1, 8, -1, SignInConst.DEEP_BLUE_COLOR)));
        panel.setBackground(SignInConst.EMPTY_COLOR);
        panel.setLayout(new GridBagLayout());

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridy = 0;

        gbc.gridx = 0;

        gbc.insets = new Insets(10, 25, 0, 0);

        panel.add(lbl, gbc);
        // A left inset of 400 pushes the close icon to the right end of the 420-pixel heading.
        gbc.insets = new Insets(10, 400, 0, 25);
        panel.add(this.btnClose, gbc);
        panel.setPreferredSize(new Dimension(420, 51));
        panel.setMaximumSize(new Dimension(420, 51));
        panel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
        return panel;
    }

    /**
     * Creates and configures the close dialog button with its icon.
     */
    private void initBtnClose() {
        ImageProvider img = new ImageProvider();

        // Replaces the field's initial button. addListeners must run after this call.
        this.btnClose = new JButton(img.getImageIcon("icn-close-standard.png"));
        this.btnClose.setPreferredSize(new Dimension(15, 15));
        this.btnClose.setBackground(SignInConst.EMPTY_COLOR);
        this.btnClose.setBorder(BorderFactory.createEmptyBorder());
        this.btnClose.setMaximumSize(new Dimension(15, 15));
        this.btnClose.setContentAreaFilled(false);
    }

    public void addNewCancelActionListener(ActionListener listener) {
    	// Replaces the default cancel action installed in addListeners, so that action no longer
    	// stops polling or disposes the box unless the new listener does so.
    	this.qrFlowManager.getController().getView().replaceCancelActionListener(listener);
    }

    /**
     * Adds the necessary action listeners and mouse listeners to the buttons.
     */
    private void addListeners() {
        this.btnClose.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent event) {
            	QrInactivityBox.this.btnCloseActionPerformed(event);
            }
        });
        this.btnClose.addMouseListener(createMouseListener(btnClose));

        // Default cancel action: stop the polling and close the dialog.
        this.qrFlowManager.getController().getView().replaceCancelActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				// Polling is stopped before disposing, so no result arrives for a dialog that is
				// already closed.
				qrFlowManager.cancelPooling();
				QrInactivityBox.this.dispose();
			}
		});
    }

    /**
     * Creates and returns a MouseListener that changes the mouse cursor when the mouse enters an element and back to the default cursor when the mouse exits the particular element.
     *
     * @param btn
     *            The button element to which the mouse listener is being added.
     * @return The mouse listener that changes the mouse cursor when the mouse enters an element and back to the default cursor when the mouse exits the particular element.
     */
    private MouseListener createMouseListener(final JButton btn) {
        return new MouseListener() {

            @Override
            public void mouseReleased(MouseEvent event) {
            }

            @Override
            public void mousePressed(MouseEvent event) {
            }

            @Override
            public void mouseExited(MouseEvent event) {
                btn.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }

            @Override
            public void mouseEntered(MouseEvent event) {
                btn.setCursor(new Cursor(Cursor.HAND_CURSOR));
            }

            @Override
            public void mouseClicked(MouseEvent event) {
            }
        };
    }

    protected void btnCloseActionPerformed(ActionEvent event) {
        LogonFlowContainerUtil.errorMessage("Please scan QR code using your mobile device.");
    }

	@Override
	public void call(boolean success) {

	}

	@Override
	public void keyTyped(KeyEvent obj) {

	}

	@Override
	public void keyPressed(KeyEvent obj) {

	}

	@Override
	public void keyReleased(KeyEvent obj) {

	}

}
