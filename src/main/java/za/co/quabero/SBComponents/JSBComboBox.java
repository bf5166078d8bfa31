package za.co.quabero.SBComponents;

import java.awt.Color;
import java.awt.Font;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

/**
 * JavaBean combo box for the SB project.
 * This bean enforces the colours and font used in the SB project
 * 
 */
public class JSBComboBox extends JComboBox {

	/** initializes a new combo box object
	 **/
	public JSBComboBox() {
		super();
		// Every constructor applies the same navy foreground and bold 12-point Arial so all combos
		// look alike.
		this.setForeground(new Color(0, 0, 127));
		this.setFont(new Font("Arial", Font.BOLD, 12));
	}

	/** creates a new combo object with the given ComboBoxModel
	 * 
	 * @param aModel javax.swing.ComboBoxModel
	 **/
	public JSBComboBox(ComboBoxModel aModel) {
		super(aModel);
		this.setForeground(new Color(0, 0, 127));
		this.setFont(new Font("Arial", Font.BOLD, 12));
	}

	/** creates a new combo object with the given items
	 * 
	 * @param items java.lang.Object[]
	 **/
	public JSBComboBox(Object[] items) {
		super(items);
		this.setForeground(new Color(0, 0, 127));
		this.setFont(new Font("Arial", Font.BOLD, 12));
	}

	/** creates a new combo object with the given vector of items
	 * @param items java.util.Vector
	 **/
	public JSBComboBox(Vector items) {
		super(items);
		this.setForeground(new Color(0, 0, 127));
		this.setFont(new Font("Arial", Font.BOLD, 12));
	}
}
