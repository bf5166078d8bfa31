/*
 * Provides a money field that shows grouped digits with two decimals, holds a BigDecimal value and
 * refuses keystrokes that would not parse. The digit caps are set before the formatter factory is
 * installed, and init then applies focus, font and colour settings.
 */
package za.co.quabero.text;

import java.awt.Color;
import java.awt.Font;
import java.math.BigDecimal;
import java.text.DecimalFormat;

import javax.swing.JFormattedTextField;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

public class AmountField extends JFormattedTextField {
	private String pattern = "#,###,###,##0.00";
	private DecimalFormat dFormat = new DecimalFormat(pattern);
	private NumberFormatter numberFormatter = new NumberFormatter(dFormat);

	public AmountField() {
		super();

		dFormat.setMaximumIntegerDigits(10);
		dFormat.setMaximumFractionDigits(2);
		numberFormatter.setValueClass(BigDecimal.class);
		numberFormatter.setAllowsInvalid(false);
		setFormatterFactory(new DefaultFormatterFactory(numberFormatter));

		init();
	}

	public void init() {
		setFocusLostBehavior(JFormattedTextField.COMMIT_OR_REVERT);
		setFont(new Font("Arial", Font.BOLD, 12));
		setForeground(new Color(0, 0, 127));
		setDisabledTextColor(new Color(0, 0, 127));
	}

	@Override
	public void setEnabled(boolean b) {
		if (b) {
			super.setEditable(true);
			this.setBackground(Color.WHITE);
		} else {
			super.setEditable(false);
			this.setBackground(Color.LIGHT_GRAY);
		}
	}
}
