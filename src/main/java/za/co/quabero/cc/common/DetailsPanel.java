/*
 * Opens a modal "Details" dialog with the taxation conditions, narrative and restrictions of the
 * table row the user clicked. The constructor finds column indexes by name in the CComModel and
 * keeps the mouse event and grid model. Only after that does it call jbInit, which reads those
 * fields. jbInit finds the clicked JTable, maps the selected view row to a model row, and reads
 * the cells from gridModel. It then splits the narrative into sentence paragraphs and lays out
 * three read-only text areas above a Close button. Because the dialog is modal and jbInit shows
 * it, the constructor returns only after Close disposes it.
 */
package za.co.quabero.cc.common;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.StringTokenizer;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;

import za.co.quabero.SBComponents.ButtonPanel;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.cc.ccommodel.CComModel;
import za.co.quabero.common.util.JGrid.JGridModel;
import za.co.quabero.common.util.JGrid.SortedTableModel;
import za.co.quabero.session.Session;

public class DetailsPanel
{

   private CComModel parentModel;
   /**
    * Its source must be the clicked JTable; it stays null with the no-argument constructor.
    */
   private MouseEvent e;
   JDialog detailsDialog;
   /**
    * Column positions are found by header name in parentModel and then used to read gridModel, so
    * both models must share the same column order.
    */
   private int taxationConditionsCol;
   private int narrativeCol;
   private int narrativeCol0;
   private int narrativeCol1;
   private int narrativeCol2;
   private int narrativeCol3;
   private int RestrictionsCol;
   String taxationConditionsText;
   String narrativeText;
   String restrictionText;
   JGridModel gridModel;

   ButtonPanel bp = new ButtonPanel(new String[]
	{
		"Close"
	});


   public DetailsPanel(CComModel cComModel, MouseEvent e, JGridModel gridModel)
   {
   	super();
   	try
   	{
		this.detailsDialog = new JDialog(Session.getMainFrame(), "Details", true);
   		this.e = e;
		this.parentModel = cComModel;
		this.gridModel = gridModel;
   		this.taxationConditionsCol = parentModel.getColumnIndex("Taxation Conditions");
   		this.narrativeCol = parentModel.getColumnIndex("Narrative");
   		this.narrativeCol0 = parentModel.getColumnIndex("Venue");
   		this.narrativeCol1 = parentModel.getColumnIndex("Narrative1");
   		this.narrativeCol2 = parentModel.getColumnIndex("Narrative2");
   		this.narrativeCol3 = parentModel.getColumnIndex("Narrative3");
   		this.RestrictionsCol = parentModel.getColumnIndex("Restrictions");
		// The taxation and narrative texts stay null when no row is read, while the restriction
		// text starts as an empty string.
		this.taxationConditionsText = null;
		this.narrativeText = null;
   		this.restrictionText = "";
      		// Must come last: jbInit reads the fields set above, and it does not return until the
      		// modal dialog is closed.
      		jbInit();
	}
      	catch(Exception e1)
	{
		e1.printStackTrace();
	}
   }

   /**
    * Leaves the mouse event null, so jbInit has no source table and shows the dialog with empty
    * text areas.
    */
   public DetailsPanel()
   {
   	try
   	{
   		this.detailsDialog = new JDialog(Session.getMainFrame(), "Details", true);
      		jbInit();
	}
      	catch(Exception e)
	{
		e.printStackTrace();
	}
   }

   void jbInit() throws Exception
   {
   	Container all = detailsDialog.getContentPane();
        all.setLayout(new GridBagLayout());

        bp.addActionListener(new ActionListener()
	{
		public void actionPerformed(ActionEvent e)
		{
			// Only the button's "close" command is handled, and the comparison ignores case.
			if(e.getActionCommand().equalsIgnoreCase("close"))
			{
				detailsDialog.dispose();
			}
		}
	});

	SBLabel taxationConditionsLabel     = new SBLabel("Taxation Conditions");
	SBLabel narrativeLabel              = new SBLabel("Narrative");
	SBLabel restrictionLabel            = new SBLabel("Restrictions");

	// The cast throws ClassCastException if the event came from a component that is not a JTable.
	JTable sourceTable = (e == null) ? null : ((JTable)e.getSource());

	if(sourceTable != null)
	{
		int rowIndex = sourceTable.getSelectedRow();
		// Converts the sorted view row to the underlying model row, which requires the table's
		// model to be a SortedTableModel. When the lookup returns -1, the raw selected row is used
		// instead.
		rowIndex = ((SortedTableModel) sourceTable.getModel()).getSourceIndex(rowIndex);
		rowIndex = (rowIndex == -1) ? sourceTable.getSelectedRow() : rowIndex;

      		// Unlike the other cells, a null taxation value is not replaced with "".
      		taxationConditionsText  = (String ) gridModel.getValueAt(rowIndex, taxationConditionsCol );
		String narrative        = (String ) gridModel.getValueAt(rowIndex, narrativeCol            ) == null ? ""  : (String ) gridModel.getValueAt(rowIndex, narrativeCol            );
		String narrative0       = (String ) gridModel.getValueAt(rowIndex, narrativeCol0           ) == null ? ""  : (String ) gridModel.getValueAt(rowIndex, narrativeCol0           );
		String narrative1       = (String ) gridModel.getValueAt(rowIndex, narrativeCol1           ) == null ? ""  : (String ) gridModel.getValueAt(rowIndex, narrativeCol1           );
		String narrative2       = (String ) gridModel.getValueAt(rowIndex, narrativeCol2           ) == null ? ""  : (String ) gridModel.getValueAt(rowIndex, narrativeCol2           );
		String narrative3       = (String ) gridModel.getValueAt(rowIndex, narrativeCol3           ) == null ? ""  : (String ) gridModel.getValueAt(rowIndex, narrativeCol3           );
		// The narrative area shows only the "Narrative" column, split into sentences.
		narrativeText           = formatNarrative(narrative);
      		restrictionText         = (String ) gridModel.getValueAt(rowIndex, RestrictionsCol       ) == null ? ""  : (String ) gridModel.getValueAt(rowIndex, RestrictionsCol       );
	}

      JTextArea taxationConditionsTA = createTextArea(7, 50);
      taxationConditionsTA.setText(taxationConditionsText);
      JScrollPane taxationConditionsSP = new JScrollPane(taxationConditionsTA);

      JTextArea narrativeTA = createTextArea(15, 50);
      narrativeTA.setText(narrativeText);
      JScrollPane narrativeSP = new JScrollPane(narrativeTA);

      JTextArea restrictionTA = createTextArea(7,50);
      restrictionTA.setText(restrictionText);
      JScrollPane restrictionSP = new JScrollPane(restrictionTA);

      all.add(taxationConditionsLabel, new GridBagConstraints(0,0,1,1,0,0,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,0,0,0),0,0));
      all.add(taxationConditionsSP,    new GridBagConstraints(0,1,1,1,0,0,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0),0,0));
      all.add(narrativeLabel,          new GridBagConstraints(0,2,1,1,0,0,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,0,0,0),0,0));
      all.add(narrativeSP,             new GridBagConstraints(0,3,1,1,0,0,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0),0,0));
      all.add(restrictionLabel,        new GridBagConstraints(0,4,1,1,0,0,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,0,0,0),0,0));
      all.add(restrictionSP,           new GridBagConstraints(0,5,1,1,0,0,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0),0,0));

      // The Close button panel fills the bottom row, row 6.
      all.add(bp,                      new GridBagConstraints(0,6,1,1,0,0,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0,0,0,0),0,0));
      detailsDialog.setResizable(false);
      // pack() then resizes the dialog to its preferred size, so only the (100, 100) location from
      // setBounds remains in effect.
      detailsDialog.setBounds(100,100,600,260);
      detailsDialog.pack();
      // The dialog is modal, so this call blocks until the Close handler disposes it.
      detailsDialog.setVisible(true);
    }

   /**
    * Splits on every '.', trims each piece and ends it with ".\n\n". For example, "Pay cash. Vote
    * now" becomes "Pay cash.\n\nVote now.\n\n". Runs of dots add no empty pieces, because
    * StringTokenizer skips empty tokens, and an empty input returns "".
    */
   private String formatNarrative(String narrativeText)
   {
      String fString = new String();
      StringTokenizer eToken = new StringTokenizer(narrativeText, ".");
   	while(eToken.hasMoreElements())
   	{
      		fString += eToken.nextElement().toString().trim()+".\n\n";
   	}

   	return(fString);
   }

   /**
    * Builds a read-only area of the given size whose lines wrap at word boundaries.
    */
   private JTextArea createTextArea(int rows, int columns)
   {
   	JTextArea o = new JTextArea(rows,columns);
      	o.setEditable(false);
      	o.setLineWrap(true);
      	o.setWrapStyleWord(true);
      	o.setAutoscrolls(true);

      	return(o);
   }

   /**
    * Opens the empty dialog through the no-argument constructor; it still needs
    * Session.getMainFrame() as the owner.
    */
   public static void main(String args[])
   {
   	DetailsPanel dp = new DetailsPanel();
   }
}
