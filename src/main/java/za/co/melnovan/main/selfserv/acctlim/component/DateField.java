/*
 * A date input field in bold navy text whose parsing and display follow a date pattern, yyyyMMdd
 * unless another is given. Changing the pattern installs a new formatter factory.
 */
package za.co.melnovan.main.selfserv.acctlim.component;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JFormattedTextField;
import javax.swing.text.DefaultFormatterFactory;

import za.co.melnovan.main.selfserv.acctlim.data.format.DateFormat;

public class DateField extends JFormattedTextField {
	
	private static final long serialVersionUID = 1L;
	private DateFormat format = null;

	public DateField() {
		this("yyyyMMdd");
	}
	
	public DateField(String pattern) {
		setFont(new Font("Arial", Font.BOLD, 12));
		setForeground(new Color(0,0,127));
		setDisabledTextColor(new Color(0,0,127));
		setPattern(pattern);
	}
	
	public void setPattern(String pattern) {
		format = DateFormat.getInstance(pattern);
		setFormatterFactory(new DefaultFormatterFactory(format.getFormatter()));
	}
	
	public String getPattern() {
		return format.toPattern();
	}

	@Override
	public void setEnabled(boolean b) {
		// Disabling also makes the field read-only and grays its background; enabling restores the
		// white background and editing.
		setBackground(b ? Color.WHITE : Color.LIGHT_GRAY);
		setEditable(b);
		super.setEnabled(b);
	}
}
