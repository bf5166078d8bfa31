/*
 * Sets a fixed Swing styling: one static method writes fonts, colours and a border setting into a
 * UIDefaults table that the caller supplies. Most component fonts share one 11pt plain Tahoma
 * resource, table text uses 11pt Arial, and many backgrounds share one off-white screen colour.
 * The class holds only constants and cannot be instantiated.
 */
package za.co.sb.launcher.bolapp;

import java.awt.Color;
import java.awt.Font;

import javax.swing.UIDefaults;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;

public class SBLookAndFeelExe {


    /**
     * Default 11pt plain Tahoma font used for most components
     */
    private static final FontUIResource TAHOMA_11PT_NORMAL_FONT = new FontUIResource("Tahoma", Font.PLAIN, 11);
    /**
     * Buttons reuse the shared Tahoma instance, so changing that constant also changes button
     * text.
     */
    private static final FontUIResource ACTION_BUTTON_FONT = TAHOMA_11PT_NORMAL_FONT;

    /**
     * Black colour component
     */
    private static final ColorUIResource BLACK_COLOUR = new ColorUIResource(0,0,0);
    /**
     * White colour component
     */
    private static final ColorUIResource WHITE_COLOUR = new ColorUIResource(255,255,255);
    /**
     * Styles the colour of the font on the Buttons.
     */
    private static final ColorUIResource ACTION_BUTTON_FONT_COLOUR = BLACK_COLOUR;

    /**
     * This off-white (246,246,238) is shared by buttons, panels, frames, option panes, toggle
     * buttons and scroll panes.
     */
    private static final ColorUIResource SCREEN_BACKGROUND_COLOUR = new ColorUIResource(246,246,238);

    private static final ColorUIResource FEEDBACK_LINE_COLOUR = new ColorUIResource(255,255,187);


    private SBLookAndFeelExe(){};


    /**
     * Each put replaces any value already stored for its key, so it overrides what the look and
     * feel set. Components read these defaults when their UI is installed, so call this before
     * creating components. A null def throws NullPointerException on the first put.
     */
    public static void populateUIDefaults(UIDefaults def) {

        // Table header and table entries use plain Font and Color rather than UIResource types.
        // Swing's install helpers replace only null or UIResource values, so these values stay on
        // a component after a later look-and-feel change.
        def.put("TableHeader.font", new Font("Arial", Font.BOLD, 11));
        def.put("Table.gridColor", new Color(0xe4e4e4));
        def.put("Table.font", new Font("Arial", Font.PLAIN, 11));
        def.put("CheckBox.font", TAHOMA_11PT_NORMAL_FONT);
        def.put("CheckBoxMenuItem.font", TAHOMA_11PT_NORMAL_FONT);
        def.put("ComboBox.font", TAHOMA_11PT_NORMAL_FONT);
        def.put("EditorPane.font", TAHOMA_11PT_NORMAL_FONT);
        def.put("FormattedTextField.font", TAHOMA_11PT_NORMAL_FONT);
        def.put("List.font", TAHOMA_11PT_NORMAL_FONT);
        def.put("OptionPane.buttonFont", TAHOMA_11PT_NORMAL_FONT);
        def.put("OptionPane.messageFont", TAHOMA_11PT_NORMAL_FONT);
        def.put("Panel.font", TAHOMA_11PT_NORMAL_FONT);
        def.put("PasswordField.font", TAHOMA_11PT_NORMAL_FONT);
        def.put("PopupMenu.font", TAHOMA_11PT_NORMAL_FONT);
        def.put("ProgressBar.font", TAHOMA_11PT_NORMAL_FONT);
        def.put("RadioButton.font", TAHOMA_11PT_NORMAL_FONT);
        def.put("RadioButtonMenuItem.font", TAHOMA_11PT_NORMAL_FONT);
        def.put("ScrollPane.font", TAHOMA_11PT_NORMAL_FONT);
        def.put("Slider.font", TAHOMA_11PT_NORMAL_FONT);
        def.put("Spinner.font", TAHOMA_11PT_NORMAL_FONT);
        def.put("TabbedPane.font", TAHOMA_11PT_NORMAL_FONT);
        def.put("TextField.font", TAHOMA_11PT_NORMAL_FONT);
        def.put("TextPane.font", TAHOMA_11PT_NORMAL_FONT);
        def.put("ToggleButton.font", TAHOMA_11PT_NORMAL_FONT);
        def.put("ToolBar.font", TAHOMA_11PT_NORMAL_FONT);
        def.put("Tree.font", TAHOMA_11PT_NORMAL_FONT);
        def.put("Viewport.font", TAHOMA_11PT_NORMAL_FONT);

        /**
         * Button styling.
         */
        def.put("Button.font", ACTION_BUTTON_FONT);
        def.put("Button.background", SCREEN_BACKGROUND_COLOUR);
        def.put("Button.foreground", ACTION_BUTTON_FONT_COLOUR);


        def.put("Label.font", TAHOMA_11PT_NORMAL_FONT);
        def.put("TextArea.font", TAHOMA_11PT_NORMAL_FONT);

        def.put("Panel.background", SCREEN_BACKGROUND_COLOUR);
        def.put("Frame.background", SCREEN_BACKGROUND_COLOUR);
        def.put("OptionPane.font", TAHOMA_11PT_NORMAL_FONT);
        def.put("OptionPane.background", SCREEN_BACKGROUND_COLOUR);
        def.put("OptionPane.foreground", BLACK_COLOUR);

        /**
         * This is the colour used to indicate when a field has an invalid value in it.
         */
        def.put("TextField.errorColour", new ColorUIResource(Color.red));


        def.put("ToggleButton.background", SCREEN_BACKGROUND_COLOUR);

        def.put("ScrollPane.background", SCREEN_BACKGROUND_COLOUR);
        // The viewport is white while the scroll pane keeps the screen colour, so scrolled content
        // sits on white inside an off-white frame.
        def.put("Viewport.background", WHITE_COLOUR);

        // A null value makes UIDefaults.put remove the key, so this deletes any table header cell
        // border default rather than storing null.
        def.put("TableHeader.cellBorder", null);

        def.put("ToolTip.font", TAHOMA_11PT_NORMAL_FONT);
        def.put( "ToolTip.background", FEEDBACK_LINE_COLOUR);
        def.put( "ToolTip.foreground", BLACK_COLOUR );

    }
}
