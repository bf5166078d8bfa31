/*
 * Builds a static security setup panel: a blue heading bar with a logo, an app store image, a
 * title, three centred grey HTML paragraphs and an image button. All of them sit in one
 * GridBagLayout column, one per row from 0 to 6. The button is the only interaction, and its click
 * goes to the controller given to the constructor, which asks the flow manager to go back.
 */
package za.co.melnovan.main.logon.auth.flow.managers.security.setup;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.plaf.ColorUIResource;

import za.co.melnovan.main.ImagePanel;
import za.co.melnovan.main.logon.auth.ImageProvider;
import za.co.melnovan.main.logon.auth.SignInConst;
import za.co.melnovan.main.logon.auth.panel.SignInPanel;
import za.co.quabero.SBComponents.SBButton;

public class SecuritySetupView extends SignInPanel {

    private static final long serialVersionUID = 5355817407814833910L;

    /**
     * Swing renders each <p> as its own centred block, so the line breaks come from the markup
     * rather than from the label width.
     */
    private static final String TOP_MSG = "Visit your app store";
    private static final String BOTTOM_MSG_1 = "<html><p align='center'>You will need the latest version of the banking app on your phone as an</p><p align='center'>additional security step to keep your accounts secure.</p></html>";
    private static final String BOTTOM_MSG_2 = "<html><p align='center'>As the first step in a two step security process, you\u2019ll scan a unique code</p><p align='center'>every time you sign in. Then, unlock your profile by using the app code</p><p align='center'>you created, your face or fingerprint.</p></html>";
    private static final String BOTTOM_MSG_3 = "<html><p align='center'>Every time you sign in to Business Online a request will be sent to your</p><p align='center'>phone to confirm that you are signing in. You will then use the Business</p><p align='center'>Online banking app to confirm that it is you.</p></html>";

    private JLabel lblTop = new JLabel(TOP_MSG);
    private JLabel lblBot1 = new JLabel(BOTTOM_MSG_1);
    private JLabel lblBot2 = new JLabel(BOTTOM_MSG_2);
    private JLabel lblBot3 = new JLabel(BOTTOM_MSG_3);
    /**
     * Replaced in init by an SBButton that carries the button image, so the instance created here
     * is never added to the panel.
     */
    private SBButton btnOK = new SBButton();
    private JPanel pnlHeading = new JPanel();
    private SecuritySetupController controller;

    public SecuritySetupView(SecuritySetupController securitySetupController) {
        this.controller = securitySetupController;
        init();
    }


    private void init() {
        initPnlHeading();
        lblTop.setFont(new java.awt.Font("Arial", Font.PLAIN, 20));
        lblTop.setForeground(Color.BLACK);

        lblBot1.setFont(new java.awt.Font("Arial", Font.PLAIN, 16));
        lblBot1.setForeground(Color.gray);
        lblBot2.setFont(new java.awt.Font("Arial", Font.PLAIN, 16));
        lblBot2.setForeground(Color.gray);
        lblBot3.setFont(new java.awt.Font("Arial", Font.PLAIN, 16));
        lblBot3.setForeground(Color.gray);

        // The button is replaced before addListeners and addComponentsToPanel run, so both the
        // listener and the layout use this image button rather than the field's initial one.
        btnOK =
                new SBButton(
                        ImageProvider.getInstance().getImageIcon(
                                "button_done.png"));
        btnOK.setForeground(SignInConst.EMPTY_COLOR);
        btnOK.setBackground(SignInConst.EMPTY_COLOR);
        // Border, fill and opacity are turned off so only the icon is painted, over the panel's
        // white background.
        btnOK.setBorderPainted(false);
        btnOK.setOpaque(false);
        btnOK.setContentAreaFilled(false);
        btnOK.setFont(SignInConst.FONT_DEFAULT);
        btnOK.setPreferredSize(SignInConst.DIM_BTN_150);

        this.setAlignmentX(0.5F);

        this.setBackground(Color.WHITE);

        this.setLayout(new GridBagLayout());

        addListeners();

        addComponentsToPanel();
    }


    private void addComponentsToPanel() {

        // One constraints object is reused for every row. GridBagLayout copies the constraints
        // when a component is added, so changing gridy and insets afterwards does not move
        // components that were added earlier.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();

        // No weights are set, so the column stays centred in the panel as a block; NORTH only
        // places each component at the top of its own cell.
        gridBagConstraints.anchor = GridBagConstraints.NORTH;

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        this.add(pnlHeading, gridBagConstraints);


        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // Insets run top, left, bottom, right: here 24 pixels above the app store image and 10 on
        // each side.
        gridBagConstraints.insets = new Insets(24, 10, 0, 10);
        this.add(initMiddlePanel(), gridBagConstraints);


        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(10, 10, 0, 10);
        this.add(lblTop, gridBagConstraints);


        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(24, 10, 0, 10);
        this.add(lblBot1, gridBagConstraints);

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(10, 10, 0, 10);
        this.add(lblBot2, gridBagConstraints);

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(10, 10, 0, 10);
        this.add(lblBot3, gridBagConstraints);


        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        // The 35 pixels above and 67 below set the button apart from the last paragraph and pad
        // the bottom of the column.
        gridBagConstraints.insets = new Insets(35, 10, 67, 10);
        this.add(btnOK, gridBagConstraints);

    }

    private void addListeners() {
        // The anonymous listener reads the controller field when the click happens and passes the
        // event on unchanged.
        btnOK.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                controller.btnOK_actionPerformed(e);
            }
        });
    }


    private Component initMiddlePanel() {

        // Wraps the app store image at a fixed 458 by 139. Turning opacity off lets the white
        // panel show around the image.
        ImagePanel imgPanel =
                new ImagePanel(ImageProvider.getInstance().getImage(
                        "app_store.png"));
        imgPanel.setPreferredSize(new Dimension(458, 139));
        imgPanel.setMaximumSize(new Dimension(458, 139));
        imgPanel.setOpaque(false);
        imgPanel.setBackground(SignInConst.EMPTY_COLOR);

        return imgPanel;
    }

    private void initPnlHeading() {
        // The 58 by 58 logo is the only component in the heading's own GridBagLayout, so with no
        // weights it is centred both ways in the bar.
        ImagePanel imgPanel =
                new ImagePanel(ImageProvider.getInstance().getImage(
                        "logo.png"));
        imgPanel.setPreferredSize(new Dimension(58, 58));
        imgPanel.setMaximumSize(new Dimension(58, 58));
        imgPanel.setOpaque(false);
        imgPanel.setBackground(SignInConst.EMPTY_COLOR);

        pnlHeading.setBackground(new ColorUIResource(0, 51, 170));
        GridBagLayout layout = new GridBagLayout();
        pnlHeading.setLayout(layout);

        GridBagConstraints gbcLabel = new GridBagConstraints();
        gbcLabel.fill = GridBagConstraints.HORIZONTAL;
        gbcLabel.anchor = GridBagConstraints.CENTER;
        gbcLabel.gridy = 0;
        gbcLabel.gridx = 0;

        pnlHeading.add(imgPanel, gbcLabel);

        // The 800-pixel width matches the width the flow manager's constraints give this panel.
        pnlHeading.setPreferredSize(new Dimension(800, 64));
        pnlHeading.setMaximumSize(new Dimension(800, 64));
        pnlHeading.setAlignmentX(0f);
    }


}
