/*
 * Static builders for the Swing and SB components the notification screens use, each returning a
 * new instance with any common setup applied. Button builders set text, listener and access token
 * on a button that already has its preferred size. Verify text fields come back as
 * FilterVerifyTextField, so length and pattern checks hold on every keystroke.
 * setAllComponentsToWhiteBg walks a component tree recursively and gives panels, group boxes,
 * radio buttons, check boxes, tables and scroll-pane viewports a white background.
 */
package za.co.melnovan.main.notifications;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import za.co.quabero.SBComponents.SBAccessButton;
import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBScrollPane;
import za.co.quabero.SBComponents.SBStatusButton;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.validation.control.VerifyCurrencyField;
import za.co.quabero.validation.control.VerifyTextField;

public final class GuiFactory {

    private GuiFactory() {
    }

    public static SBScrollPane buildScrollPane(Component component) {
        SBScrollPane scrollPane = new SBScrollPane();
        scrollPane.setViewportView(component);
        return scrollPane;
    }

    public static JTable buildTable() {
        return new JTable();
    }

    public static SBLabel buildLabel(String text, int horizontalAlignment, int verticalAlignment) {
        SBLabel label = new SBLabel();
        label.setHorizontalAlignment(horizontalAlignment);
        label.setText(text);
        label.setVerticalAlignment(verticalAlignment);

        return label;
    }

    /**
     * Builds on getAccessButton, so the button is already sized before the text is set.
     */
    public static SBAccessButton buildAccessButton(String text, ActionListener listener, AccessToken accessToken) {
        SBAccessButton button = getAccessButton();
        button.setText(text);
        button.addActionListener(listener);
        button.setAccessToken(accessToken);

        return button;
    }

    /**
     * Same as buildAccessButton, with the status tokens also passed to the status button.
     */
    public static SBStatusButton buildStatusButton(String text, ActionListener listener, AccessToken accessToken, String[] statusToken) {
        SBStatusButton button = getStatusButton();
        button.setText(text);
        button.addActionListener(listener);
        button.setAccessToken(accessToken);
        button.setStatusToken(statusToken);

        return button;
    }

    /**
     * Sizing to the preferred size gives the button usable bounds even when no layout manager
     * positions it.
     */
    public static SBAccessButton getAccessButton() {
        SBAccessButton button = new SBAccessButton();
        Dimension preferredDim = button.getPreferredSize();
        button.setSize(preferredDim);
        return button;
    }

    public static SBStatusButton getStatusButton() {
        SBStatusButton accessButton = new SBStatusButton();
        Dimension preferredDim = accessButton.getPreferredSize();
        accessButton.setSize(preferredDim);
        return accessButton;
    }

    public static SBPanel buildPanel() {
        SBPanel panel = new SBPanel();
        return panel;
    }

    public static SBCheckBox buildCheckBox() {
        SBCheckBox check = new SBCheckBox();
        return check;
    }

    public static SBRadioButton buildRadioButton() {
        SBRadioButton button = new SBRadioButton();
        return button;
    }

    public static SBComboBox buildComboBox() {
        SBComboBox combo = new SBComboBox();
        return combo;
    }

    public static SBButtonGroup buildButtonGroup() {
        SBButtonGroup grp = new SBButtonGroup();
        return grp;
    }

    public static SBTextField buildTextField() {
        SBTextField field = new SBTextField();
        return field;
    }

    /**
     * Returns the filtering subclass, so callers get max-length and regexp checks while seeing
     * only the VerifyTextField type.
     */
    public static VerifyTextField buildVerifyTextField() {
        VerifyTextField field = new FilterVerifyTextField();
        return field;
    }

    public static VerifyCurrencyField buildVerifyCurrencyField() {
        VerifyCurrencyField field = new VerifyCurrencyField();
        return field;
    }

    /**
     * Depth-first: each child is recoloured first and then searched. Labels, text fields and other
     * types not listed keep their background, though their own children are still visited.
     */
    public static void setAllComponentsToWhiteBg(Container container) {
        for (Component c : container.getComponents()) {
            // A scroll pane shows its viewport behind the content, so the viewport is whitened
            // rather than the pane.
            if (c instanceof JScrollPane) {
                JScrollPane scp = (JScrollPane) c;
                scp.getViewport().setBackground(Color.WHITE);
            }

            if (c instanceof JPanel || c instanceof SBGroupBox || c instanceof JRadioButton || c instanceof JCheckBox || c instanceof JTable) {
                c.setBackground(Color.WHITE);
            }

            // Every Swing component is a Container, so the walk reaches scroll panes' viewports
            // and the insides of nested panels.
            if (c instanceof Container) {
                setAllComponentsToWhiteBg((Container) c);
            }
        }
    }
}
