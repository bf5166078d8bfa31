/*
 * A base panel whose subclasses fill it by calling addComponents with a heading, a centre panel
 * and a button panel. Each call clears the panel first, so calling it again replaces the whole
 * screen rather than adding to it. The heading label is kept across calls, so a size set with
 * setHeadingSize survives later calls to addComponents.
 */
package za.co.quabero.tpfa.client.views;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.sbpanels.ButtonLayoutPanel;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.tpfa.client.common.TpfaConstants;
import za.co.quabero.tpfa.client.common.TpfaHelp;
import za.co.quabero.tpfa.client.controller.TpfaController;

/**
 * Base of the TPFA report screens: a heading above a centre panel and a button panel, plus the
 * controller, user, help and screen handling they share.
 */
public abstract class TpfaGeneralPanel extends SBPanel {
    /**
     * Each screen builds its own controller, constants, user and help objects; nothing is shared
     * between instances.
     */
    protected TpfaController controller = new TpfaController();
    protected TpfaConstants constants = new TpfaConstants();
    protected SBUser sbuser = new SBUser();
    protected TpfaHelp tpfaHelp = new TpfaHelp();

    private SBLabel lblHeading = new SBLabel("", SwingConstants.CENTER);

    public TpfaGeneralPanel() {
        setLayout(new BorderLayout());
    }

    protected void addComponents(String heading, JPanel centerPanel, ButtonLayoutPanel buttonPanel) {
        // Clearing first lets a subclass swap screens by calling this again; revalidate then lays
        // out the new children.
        removeAll();
        lblHeading.setText(heading);
        add(lblHeading, BorderLayout.NORTH);
        add(centerPanel, BorderLayout.CENTER);
        add(buttonPanel, BorderLayout.SOUTH);
        revalidate();
    }

    protected void setHeadingSize(int size) {
        Font font = lblHeading.getFont();
        // Keeps the current font name and style and changes only the size, e.g. a bold heading
        // stays bold at the new size.
        lblHeading.setFont(new Font(font.getName(), font.getStyle(), size));
    }

    protected void showMessageDialog(String message, String title) {
        // Modal and parented to this panel, with the message centred in a label and no icon.
        JOptionPane.showMessageDialog(this, new SBLabel(message, SwingConstants.CENTER), title, JOptionPane.PLAIN_MESSAGE);
    }
}
