/*
 * Overrides Swing look-and-feel defaults so that buttons, toggle buttons, labels, combo boxes,
 * lists, check boxes, option panes, formatted text fields and titled borders share one bold
 * 12-point Arial font and one dark blue text colour. setDefaults writes key/value pairs into the
 * UIManager defaults table, so components whose UI is installed after the call pick these values
 * up.
 */
package za.co.quabero.common.laf;

import java.awt.Font;

import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;

public class ApplicationSetting {

	private static Object[] defaults;

	private ApplicationSetting() {
	}

	private static ColorUIResource blue = new ColorUIResource(0,0,127);
	private static Integer twelve = new Integer(12);
	private static Integer fontBold = new Integer(Font.BOLD);

	/**
	 * Lazy value: the FontUIResource is only built when a component first looks up one of these
	 * keys, and one value serves every font key below.
	 */
	private static UIDefaults.ProxyLazyValue arialBold12 = new UIDefaults.ProxyLazyValue("javax.swing.plaf.FontUIResource",null,new Object[] {"Arial", fontBold, twelve});

	public static void setDefaults( ) {

		UIDefaults table = UIManager.getDefaults();

		// Entries alternate key then value, the pair layout putDefaults expects.
		defaults = new Object[] {
			"Button.font", ApplicationSetting.arialBold12,
			"Button.foreground", blue,

			"ToggleButton.font", ApplicationSetting.arialBold12,
			"ToggleButton.foreground", blue,

			"Label.font", ApplicationSetting.arialBold12,
			"Label.foreground", blue,

			"ComboBox.font", ApplicationSetting.arialBold12,
			"ComboBox.foreground", blue,

			"List.font", ApplicationSetting.arialBold12,
			"List.foreground", blue,
			"List.selectionForeground", blue,

			"OptionPane.messageFont", ApplicationSetting.arialBold12,
			"OptionPane.buttonFont", ApplicationSetting.arialBold12,
			"OptionPane.messageForeground", blue,

			"CheckBox.font", ApplicationSetting.arialBold12,
			"CheckBox.foreground", blue,

			"FormattedTextField.font", ApplicationSetting.arialBold12,
			"FormattedTextField.foreground", blue,
			"TitledBorder.font", ApplicationSetting.arialBold12,
			"TitledBorder.titleColor", blue
		};

		table.putDefaults(defaults);
	}

}
