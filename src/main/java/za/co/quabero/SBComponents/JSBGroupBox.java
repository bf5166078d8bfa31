package za.co.quabero.SBComponents;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/** a JavaBean version of the JPanel.
 * This JavaBean enforces the fonts and colors used in the SB projects
 * The JSBGroupBox uses Title Borders to display group headings on the 
 * panel
 */
public class JSBGroupBox extends JPanel {
	/**
	* Create a group box with no title
	*/
	public JSBGroupBox() {
		super();

		// Always given a TitledBorder, which setLabel and getLabel rely on; replacing the border
		// makes them throw ClassCastException.
		TitledBorder border = BorderFactory.createTitledBorder("");
		border.setTitleFont(new Font("Arial", Font.BOLD, 12));
		border.setTitleColor(new Color(0, 0, 127));
		this.setBorder(border);
	}

	/**
	* Create a group box with the given title
	* @param label java.lang.String
	**/
	public JSBGroupBox(String label) {
		super();

		TitledBorder border = BorderFactory.createTitledBorder(label);
		border.setTitleFont(new Font("Arial", Font.BOLD, 12));
		border.setTitleColor(new Color(0, 0, 127));
		this.setBorder(border);
	}

	/**
	* set the label title on the group box
	* @param label java.lang.String
	**/
	public void setLabel(String label) {
		((TitledBorder) this.getBorder()).setTitle(label);
	}

	/**
	* returns the current title
	**/
	public String getLabel() {
		// Returns the border title as set, empty for the no-argument constructor.
		return ((TitledBorder) this.getBorder()).getTitle();
	}
}
