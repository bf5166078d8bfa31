package za.co.melnovan.main.logon.auth.panel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.Popup;
import javax.swing.PopupFactory;

import za.co.melnovan.main.logon.auth.MessageFormatUtil;
import za.co.melnovan.main.logon.auth.SignInConst;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.validation.Validatable;
import za.co.quabero.validation.control.VerifyPasswordField;
import za.co.quabero.validation.control.VerifyTextField;

/**
 * Panel Extension that instantiates and centers SignInConst text inputs in their own
 * alignment line.
 *
 * @see SBPanel
 */
//@formatter:off
public class SignInPanel extends SBPanel {

	private static final long serialVersionUID = -4270275687231626064L;
	
	/** The txt operator ID. */
	protected VerifyTextField txtOperatorID = new VerifyTextField();
	
	/** The popup. */
	protected Popup popup = null;
	
	/**
	 * Validate repaint.
	 *
	 * @param comp the comp
	 */
	public void validateRepaint(Container comp){
		comp.validate();
		comp.repaint();
	}
	
	/**
	 * This method builds a simple label
	 *
	 * @param text
	 * @param font
	 * @param color
	 * @return JLabel
	 */
	public JLabel buildSimpleLabel( String text, Font font, Color color ) {
		JLabel jLabel = new JLabel(text);
		jLabel.setFont(font);
		jLabel.setForeground(color);
	    jLabel.setAlignmentX(0.5f);
		return jLabel;
		
	}
	
	/**
	 * Validate all.
	 *
	 * @return true, if successful
	 */
	public boolean validateAll() {
		// Returns true only when every Validatable child, searched depth first, reports
		// validInput() of 0; the first failing component stops the search.
		Component ret = null;
		int retCode;
		if (this != null) {
			int n = getComponentCount();
			for (int i = 0; i < n; i++) {
				Component component = getComponent(i);
				if (component instanceof Validatable) {
					retCode = ((Validatable) component).validInput();
					if (retCode != 0) {
						ret = component;
					}
				} else {
					if (component instanceof Container) {
						// Nested containers are checked through the overload taking a Container; a
						// non-null result ends the loop.
						ret = validateAll((Container) component);
					}
				}
				if (ret != null) {
					break;
				}
			}
		}
		return ret == null;
	}
	
	/**
	 * Lays the given components out side by side, centred, in a white row.
	 *
	 * @param comps the components of the row
	 * @return the row panel
	 */
	public JPanel createLine(Component... comps) {
		final JPanel line = new JPanel(new BorderLayout());
		line.setBackground(Color.white);
		final GridBagLayout gb = new GridBagLayout();
		// The BorderLayout given to the constructor is replaced here; GridBagLayout is the one in
		// effect.
		line.setLayout(gb);
		final GridBagConstraints cons = new GridBagConstraints();

		cons.fill = GridBagConstraints.NONE;
		cons.anchor = GridBagConstraints.CENTER;
		cons.gridy = 0;
		cons.insets = new Insets(5, 5, 5, 5);
		for (int i = 0, ncomps = comps.length; i < ncomps; i++) {
			Component comp = comps[i];
			// Each component takes the next column of row 0 with no fill, so the row keeps
			// preferred sizes and stays centred.
			cons.gridx = i;
			gb.setConstraints(comp, cons);
			line.add(comp);
		}
		return line;
	}
	
	/**
	 * Inits the txt oper id.
	 */
	public void initTxtOperId(){
		txtOperatorID.setForeground(SignInConst.COLOR_DEFAULT);
		txtOperatorID.setFont(SignInConst.FONT_DEFAULT);
		txtOperatorID.setPreferredSize(SignInConst.DIM_TXF);
		txtOperatorID.setMaximumSize(SignInConst.DIM_TXF);
		// Operator ID accepts 4 to 5 characters.
		txtOperatorID.setMinLength(4);
		txtOperatorID.setMaxLength(5);
		txtOperatorID.setBorder(BorderFactory.createTitledBorder("Operator ID"));
	}
	
	/**
	 * Txt operator disable.
	 */
	public void txtOperatorDisable(){
		txtOperatorID.setEnabled(false);
		txtOperatorID.setEditable(false);
		txtOperatorID.setBackground(Color.white);
	}
	
	/**
	 * Sets the field properties.
	 *
	 * @param comp the comp
	 * @param min the min
	 */
	protected void setFieldProperties(Component comp, int min) {

		if (comp instanceof VerifyPasswordField) {

			VerifyPasswordField passwordField = (VerifyPasswordField) comp;
			passwordField.setFont(SignInConst.FONT_DEFAULT);
			passwordField.setMaxLength(8);
			passwordField.setMinLength(min);
			passwordField.setPreferredSize(SignInConst.DIM_TXF);
		} else if (comp instanceof VerifyTextField && ((VerifyTextField) comp).isEditable()) {
			
			VerifyTextField textField = (VerifyTextField) comp;
			textField.setNumeric(true);
			textField.setMaxLength(8);
			textField.setMinLength(min);
			textField.setNegativeAllowed(false);
			textField.setPreferredSize(SignInConst.DIM_TXF);
		} else if (comp instanceof JTextField) {
			((JTextField) comp).setPreferredSize(SignInConst.DIM_TXF);
		}
	}
	
	/**
	 * Adds the popover.
	 *
	 * @param text the text
	 * @param fcol the fcol
	 * @param bcol the bcol
	 */
	public void addPopover(String text, Color fcol, Color bcol) {
		JLabel label = new JLabel(MessageFormatUtil.messageFormat(text));
		label.setForeground(fcol);
		label.setBackground(bcol);
		label.setOpaque(true);
		label.setFont(new Font("Arial", Font.PLAIN, 12));
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		// Right border grows as the text gets shorter so short messages get a wider popover: for
		// 30 characters, 20 + 20*5 - 5 = 115. Text of 50 or more characters keeps 20.
		int l = 20;
		if(text.length() < 50){
			l = l + (50 - text.length()) * 5 - 5;
		}
		panel.setBorder(BorderFactory.createMatteBorder(15, 20, 15, l, bcol));
		panel.setBackground(bcol);
		panel.add(label);
		setPopoverLocation(panel);
		// setPopoverLocation must run first, since it creates the popup shown here.
		popup.show();
	}
	
	/**
	 * Sets the popover location.
	 *
	 * @param panel the new popover location
	 */
	public void setPopoverLocation(JPanel panel) {
		PopupFactory pf = PopupFactory.getSharedInstance();
		Component comp = getParentFrame();
		hidePopup();
		// Places the popover about a third across the parent frame and 125 pixels above its bottom
		// edge, shifted 15 pixels left.
		popup = pf.getPopup(this, panel, (comp.getX() + comp.getWidth() / 3)  - 15, comp.getY() + comp.getHeight()  - 125);
	}
	
	/**
	 * Hide popup.
	 */
	public void hidePopup(){
		// The popup is null until addPopover has run once, so hiding before that does nothing.
		if (null != popup) {
			popup.hide();
			popup = null;
		}
	}
}
//@formatter:on
