package za.co.quabero.common.util.print;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;

/** Print layout class*/
public class LayoutPanel extends JPanel
{

	GridBagLayout gb = new GridBagLayout();

	GridBagConstraints gbc = new GridBagConstraints();

	/** Label*/
	JLabel label;

	SBPrintParams pp;

	/** lblTITLE*/
	JLabel lblTITLE;

	/** Fonts*/
	Font fB, fP, fI;

	/** Insets*/
	Insets defaultInsets = new Insets(5, 3, 5, 3);

	int maxGridX = 0;

	/** components in the current line*/
	Vector vCompInLine = new Vector(20, 5);

	/** vector for components in panel*/
	Vector vComp = new Vector(20, 5);

	/**
		* Constructor
		*
		* @param pp : SBPrintParams print params
		*/
	public LayoutPanel(SBPrintParams pp)
	{
		this.pp = pp;
		try
		{
			// Errors are only printed, leaving the panel with no layout or fonts if this fails.
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * All three fonts share the family and size from the print params and differ only in style.
	 */
	void jbInit()
		throws Exception
	{
		this.setLayout(gb);
		this.setBackground(Color.white);

		gbc.gridy = 0; //gridy value,default 0
		gbc.gridx = 0;//gridx value,default 0

		gbc.fill = gbc.NONE; //fill options in grid rectangle: NONE, BOTH, VERTICAL, HORIZONTAL
		gbc.insets = defaultInsets;//external padding


		fB = new Font(pp.getFont(), Font.BOLD, pp.getFontSize());
		fP = new Font(pp.getFont(), Font.PLAIN, pp.getFontSize());
		fI = new Font(pp.getFont(), Font.ITALIC, pp.getFontSize());
	}


	/**setTITLE*/
	public void setTITLE(String title)
	{
		gbc.anchor = gbc.CENTER;
		gbc.fill = gbc.NONE;
		gbc.insets = defaultInsets;

		lblTITLE = new JLabel(title);
		lblTITLE.setFont(fB);
		this.add(lblTITLE, gbc);

		gbc.gridx = 0;
		// The title takes a whole row, so the cursor moves to column 0 of the next row.
		gbc.gridy++;

		// The title goes straight into vComp, not into a line group.
		vComp.addElement(lblTITLE);
	}

	/** setHDRConstraint*/
	public void setHDRConstraint()
	{
		GridBagConstraints g = gb.getConstraints(lblTITLE);
		// Only gridwidth changes to REMAINDER so the title spans every column to its right.
		GridBagConstraints gbcReSet = new GridBagConstraints(g.gridx, g.gridy, g.REMAINDER, g.gridheight, g.weightx, g.weighty, g.anchor, g.fill, g.insets, g.ipadx, g.ipady);
		gb.setConstraints(lblTITLE, gbcReSet);
	}

	/** addItem*/
	public void addItem(String caption, String value)
	{
		//add caption to current panel
		switch (pp.getCaptionAlignment())
		{
			case (JLabel.CENTER):
			{
				gbc.anchor = gbc.CENTER;
				break;
			}

			case (JLabel.RIGHT):
			{
				gbc.anchor = gbc.EAST;
				break;
			}

			default:
			{
				gbc.anchor = gbc.WEST;
				break;
			}
		}

		gbc.fill = gbc.NONE; //fill options in grid rectangle: NONE, BOTH, VERTICAL, HORIZONTAL
		gbc.insets = defaultInsets;//external padding


		label = new JLabel(caption);
		label.setFont(fB);
		label.setHorizontalTextPosition(pp.getGroupAlignment());
		this.add(label, gbc);

		// Each added cell moves the column cursor right; maxGridX keeps the widest row, counted in
		// cells.
		gbc.gridx++;

		if (maxGridX < gbc.gridx) maxGridX = gbc.gridx;
		//do Vector
		vCompInLine.addElement(label);

		// A delimiter cell is added only when a delimiter is set and the caption is not blank, so
		// rows can differ in cell count.
		if (! pp.getCaptionDelim().equals("") && ! caption.trim().equals(""))
		{
			//add delim if allowed
			gbc.insets = new Insets(5, 1, 5, 1);//external padding
			gbc.anchor = gbc.CENTER;
			label = new JLabel(pp.getCaptionDelim());
			label.setFont(fB);
			this.add(label, gbc);

			gbc.gridx++;

			if (maxGridX < gbc.gridx) maxGridX = gbc.gridx;
		}


		//add value to current panel
		gbc.anchor = gbc.WEST;
		label = new JLabel(value);
		label.setFont(fP);
		label.setHorizontalTextPosition(pp.getGroupAlignment());
		this.add(label, gbc);

		gbc.gridx++;

		if (maxGridX < gbc.gridx) maxGridX = gbc.gridx;

		//do Vector
		vCompInLine.addElement(label);

	}

	/**setText*/
	public void setText(String text, int align)
	{
		// Closes the pending line first so its cells stay ahead of this text in vComp.
		addToCompVector();
		if (gbc.gridx > 0)
		{
			gbc.gridy++;
			gbc.gridx = 0;
		}

		//add text to current panel
		gbc.fill = gbc.NONE; //fill options in grid rectangle: NONE, BOTH, VERTICAL, HORIZONTAL
		gbc.insets = defaultInsets;//external padding
		switch (align)
		{
			case (JLabel.RIGHT):
			{
				gbc.anchor = gbc.EAST;
				break;
			}

			case (JLabel.LEFT):
			{
				gbc.anchor = gbc.WEST;
				break;
			}

			default:
			{
				gbc.anchor = gbc.CENTER;
				break;
			}
		}

		label = new JLabel(text);
		label.setFont(fB);
		label.setHorizontalAlignment(align);
		this.add(label, gbc);

		// The text ends the row, so the next component starts in column 0.
		gbc.gridy++;
		gbc.gridx = 0;

		//do Vector
		vComp.addElement(label);

	}

	/** addColumn*/
	public void addColumn(String text, int align)
	{
		//add column to current panel
		gbc.fill = gbc.NONE; //fill options in grid rectangle: NONE, BOTH, VERTICAL, HORIZONTAL
		gbc.insets = defaultInsets;//external padding
		switch (align)
		{
			case (JLabel.RIGHT):
			{
				gbc.anchor = gbc.EAST;
				break;
			}

			case (JLabel.LEFT):
			{
				gbc.anchor = gbc.WEST;
				break;
			}

			default:
			{
				gbc.anchor = gbc.CENTER;
				break;
			}
		}

		// A null column heading is shown as an empty label.
		if (text == null) text = "";
		label = new JLabel(text);
		label.setFont(fB);
		label.setHorizontalAlignment(align);
		this.add(label, gbc);

		gbc.gridx++;

		if (maxGridX < gbc.gridx) maxGridX = gbc.gridx;

		//do Vector
		vCompInLine.addElement(label);
	}


	/** getComponentInPanel*/
	public Vector getComponentInPanel()
	{
		vComp.trimToSize();
		return vComp;
	}

	/** addBlankLine*/
	public void addBlankLine()
	{
		// Any pending line is stored before the blank marker so vComp keeps rows in order.
		addToCompVector();

		//add blank label to current panel
		gbc.insets = new Insets(0, 1, 0, 1);//external padding
		label = new JLabel("");
		this.add(label, gbc);

		gbc.gridy++;
		// The blank line ends the row, so the next component starts in column 0.
		gbc.gridx = 0;

		//do Vector; "^^" marks a blank line
		vComp.addElement(new String("^^"));
	}

	/** addToCompVector*/
	protected void addToCompVector()
	{
		vCompInLine.trimToSize();
		// Empty lines are not stored; a new Vector replaces the stored one so later cells do not
		// change it.
		if (vCompInLine.size() > 0)
		{
			vComp.addElement(vCompInLine);
			vCompInLine = new Vector(50, 20);
		}
	}

	/** getMaxColumns*/
	public int getMaxColumns()
	{
		return maxGridX;
	}

}
