/*
 * Shows BIC address and counterparty rows in a single-selection grid with Ok, Cancel and Help
 * buttons, and is meant to be the content pane of a modal dialog. The data constructor first runs
 * the no-argument constructor to lay out the button strip. It then defines the seven columns,
 * fills the grid model and places the table in the centre. Pressing Ok copies the selected row's
 * first three cell values into three vectors and sets the availability flag, and Ok and Cancel
 * both dispose the enclosing window. Callers check isDataAvaialable before calling the three
 * getters, which read element zero of those vectors.
 */
package za.co.quabero.cc.common;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import za.co.quabero.SBComponents.ButtonPanel;
import za.co.quabero.common.util.JGrid.Column;
import za.co.quabero.common.util.JGrid.DateCellEditor;
import za.co.quabero.common.util.JGrid.DateRenderer;
import za.co.quabero.common.util.JGrid.JGridModel;
import za.co.quabero.common.util.JGrid.JTablePane;

public class CCBICTable extends JPanel
{
  /**
   * Grid model taken from the table pane once it is built; it stays null when only the no-argument
   * constructor ran.
   */
  JGridModel   jg;
  JTablePane   jt;
  Column cBIC=new Column("BIC Address");
  Column cCPARTY=new Column("Counter Party");
  Column cCPARTYShNm=new Column("Counter Party Short Name");
  Column cCPARTYNm=new Column("Counter Party Name");
  Column cDate=new Column("Last Update Date");
  Column cStatus=new Column("Status");
  Column cStatusCode=new Column("Status Code");

  BorderLayout borderLayout1 = new BorderLayout();
  JPanel pnlSOUTH = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  JCheckBox cbSELECTALL = new JCheckBox();
  ButtonPanel bp=new ButtonPanel(new String[]{"Ok","Cancel","Help"});
  /**
   * True only after Ok with at least one selected row; Cancel resets it to false.
   */
  private boolean dataAvailable=false;
  /**
   * Filled by setValues on Ok, one entry per selected row, and null until Ok has been pressed, so
   * the getters must not be called before then.
   */
  private Vector vBIC=null;
  private Vector vCPARTY=null;
  private Vector vCPARTYNm=null;

  public CCBICTable(java.util.Vector vectBICData)
  {
    // Must come first: jbInit installs borderLayout1, which the add at the end of this constructor
    // relies on for BorderLayout.CENTER.
    this();
    // The grid is populated from a shallow copy, so later adds or removes on the caller's vector
    // do not reach the data handed to the model here.
    Vector vData=(Vector) vectBICData.clone();
	cBIC.setDataType(0);
	cBIC.setWidth(100);
	cBIC.setCaption("Counterparty\nIdentification");

	cCPARTY.setDataType(0);
	cCPARTY.setWidth(100);
	cCPARTY.setCaption("Local Code");

	cCPARTYShNm.setDataType(0);
	cCPARTYShNm.setWidth(300);
	cCPARTYShNm.setCaption("Counterparty Short Name");
 	cCPARTYShNm.setCaption("Counterparty \nShort Name");
	cCPARTYShNm.hidden(true);

	cCPARTYNm.setDataType(0);
	cCPARTYNm.setWidth(300);
	cCPARTYNm.setCaption("Counterparty Name");

	cDate.setDataType(8);
	cDate.setRenderer(new DateRenderer("yyyyMMdd"));
	cDate.setCellEditor(new DateCellEditor(8, 0));
	cDate.setWidth(100);
	cDate.setCaption("Last Update\n  Date");
	cDate.hidden(true);

	cStatus.setDataType(0);
	cStatus.setWidth(100);
	cStatus.setCaption("Status");
	cStatus.hidden(true);

	cStatusCode.setDataType(0);
	cStatusCode.setWidth(100);
	cStatusCode.setCaption("Status");
	cStatusCode.hidden(true);


	jt=new JTablePane(new Column[]{cBIC,cCPARTY,cCPARTYShNm,cCPARTYNm,cDate,cStatus,cStatusCode});
	// With single selection, Ok normally yields at most one row, which matches the getters
	// returning only element zero.
	jt.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

	jg=jt.getModel();
	jg.populateTable(vData,false);
	// The listener sits on the inner table, so any click on a row unticks the select-all box.
	jt.getScrollPaneTable().addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent e)
      {
        jt_mouseClicked(e);
      }
    });
    add(jt, BorderLayout.CENTER);
  }
  public CCBICTable()
  {
	try
	{
	  jbInit();
	}
	catch (Exception e)
	{
	  e.printStackTrace();
	}
  }
  private void jbInit() throws Exception
  {
    this.setPreferredSize(new Dimension(465, 200));
    this.setLayout(borderLayout1);

    pnlSOUTH.setLayout(borderLayout2);
    pnlSOUTH.setFont(new Font("Dialog", 1, 12));

    this.add(pnlSOUTH, BorderLayout.SOUTH);
    pnlSOUTH.add(bp, BorderLayout.CENTER);

    bp.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        bp_actionPerformed(e);
      }
    });
  }

  /**
   * Method to retrieve the BIC Table
   *
   * @return tbl <code>JTable</code>JTable value
   */
  public JTable getBICTbl() {
    return jt.getScrollPaneTable();
    }

  /**
   * Commands are matched ignoring case against the button captions. Ok with no row selected leaves
   * vBIC empty, so dataAvailable becomes false and the window still closes, and the caller then
   * treats it like Cancel.
   */
  void bp_actionPerformed(ActionEvent e)
  {
    if(e.getActionCommand().equalsIgnoreCase("cancel"))
    {
  	  dataAvailable=false;
  	  getParentWindow().dispose();
  	}
 	else if(e.getActionCommand().equalsIgnoreCase("ok"))
    {
      setValues();
      dataAvailable=!vBIC.isEmpty();
      getParentWindow().dispose();
    }
    else if(e.getActionCommand().equalsIgnoreCase("help"))
	{
      //yet to be implemented
      JOptionPane.showMessageDialog(this,"Help yet to be implemented");
    }
  }
  /**
   * Cells are read by view column index 0, 1 and 2 through JTable.getValueAt, so reordering
   * columns changes which values land in each vector; a null cell would throw at toString.
   */
  private void setValues()
  {
  	JTable tbl=getBICTbl();
  	int[] rows=tbl.getSelectedRows();

  	vBIC=new Vector(rows.length);
  	vCPARTY=new Vector(rows.length);
  	vCPARTYNm=new Vector(rows.length);

  	for(int i=0;i<rows.length;i++)
    	{
      vBIC.addElement(new String(tbl.getValueAt(rows[i], 0).toString()));
      vCPARTY.addElement(new String(tbl.getValueAt(rows[i], 1).toString()));
      vCPARTYNm.addElement(new String(tbl.getValueAt(rows[i], 2).toString()));
    	}
  }
/**
 * Returns the first selected BIC address; with an empty vector the array has length zero and
 * cols[0] throws ArrayIndexOutOfBoundsException, so call it only when isDataAvaialable is true.
 */
public String getBICAdr()
  {
    vBIC.trimToSize();
    String[] cols =new String[vBIC.size()] ;
    vBIC.copyInto(cols);
    return cols[0] ;
  }

/**
 * Same pattern as getBICAdr, for the value read from view column 1.
 */
public String getCPARTY()
  {
    vCPARTY.trimToSize();
    String[] cols =new String[vCPARTY.size()] ;
    vCPARTY.copyInto(cols);
    return cols[0] ;
  }

/**
 * Same pattern as getBICAdr, for the value read from view column 2.
 */
public String getCPARTYNm()
  {
    vCPARTYNm.trimToSize();
    String[] cols =new String[vCPARTYNm.size()] ;
    vCPARTYNm.copyInto(cols);
    return cols[0] ;
  }

  /**
   * Method to retrieve the parent <code>JDialog</code>
   *
   * @return Window Parent <code>Window</code>
   */
   public Window getParentWindow() {
  	// Walks up the container chain to the nearest Window; the panel must already sit inside one,
  	// or the loop reaches a null parent and fails.
  	Container parent=getParent();

    while (!(parent instanceof Window))
    {
	  parent=parent.getParent();
	}
    return (Window)parent;
  }
  /**
   * Ticking selects every row; unticking clears the selection.
   */
  void cbSELECTALL_itemStateChanged(ItemEvent e)
  {
   if(cbSELECTALL.isSelected())
   {
     getBICTbl().selectAll();
   }
   else
   {
     getBICTbl().clearSelection();
   }
  }
  void jt_mouseClicked(MouseEvent e)
  {
    // Any click in the table drops the select-all tick, so the box does not claim all rows after
    // the user picks one.
    if(cbSELECTALL.isSelected())
      cbSELECTALL.setSelected(false);
  }
public boolean isDataAvaialable()
   {
   return dataAvailable;
   }
}
