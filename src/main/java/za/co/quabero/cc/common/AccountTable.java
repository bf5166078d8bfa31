/*
 * A panel that lists accounts in a three-column grid (number, name, status), with a Select All
 * checkbox and Ok, Cancel and Help buttons, and closes its own enclosing window. The data
 * constructors fill the grid model and add the table. Ok copies the selected rows' numbers and
 * names into two vectors and sets dataAvailable before disposing the window. Cancel disposes it
 * without doing so. Callers check isDataAvaialable, and only after Ok may they read getAccountNos
 * and getAccountNames.
 */
package za.co.quabero.cc.common;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import za.co.quabero.SBComponents.ButtonPanel;
import za.co.quabero.common.util.JGrid.Column;
import za.co.quabero.common.util.JGrid.JGridModel;
import za.co.quabero.common.util.JGrid.JTablePane;

public class AccountTable extends JPanel
{
	JGridModel jg = new JGridModel();
	JTablePane jt ;
	Column cAcNo = new Column("Account Number");
	Column cAcName = new Column("Account Name");
	Column cAcStat = new Column("Status");
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel pnlSOUTH = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	JCheckBox cbSELECTALL = new JCheckBox();
	ButtonPanel bp = new ButtonPanel(new String[]{"Ok","Cancel","Help"});
	private boolean dataAvailable  =false;
	private Vector vAcNo = null;
	private Vector vAcName = null;
	boolean zMultiSelect = true;
	private boolean zKeepSelection = false;

	public AccountTable(Vector pAccounts)
	{
		// this() runs jbInit, which creates jt, so populating and adding the table must come after
		// it.
		this();
		jg.populateTable(pAccounts,false);
		jt.getScrollPaneTable().addMouseListener(new java.awt.event.MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				jt_mouseClicked(e);
			}
		});
		add(jt,BorderLayout.CENTER);
	}

	public AccountTable(String pAccounts)
	{
		this();
		jg.populateTable(pAccounts,false);
		jt.getScrollPaneTable().addMouseListener(new java.awt.event.MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				jt_mouseClicked(e);
			}
		});
		add(jt,BorderLayout.CENTER);
		// Focus is requested on a separate thread after a 100 ms pause instead of during
		// construction, so the call runs off the event dispatch thread.
		new Thread()
		{
			public void run()
			{
				try
				{
					Thread.sleep(100);
				}
				catch(Exception ex){}
				cbSELECTALL.requestFocus();
			}
		}.start();

	}

	/**
	 * Builds the layout only; this form creates jt but never adds it to the panel.
	 */
	public AccountTable()
	{
		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	private void jbInit() throws Exception
	{
		this.setPreferredSize(new Dimension(465,200));
		this.setLayout(borderLayout1);
		pnlSOUTH.setLayout(borderLayout2);
		cAcNo.setDataType(0);
		cAcNo.setWidth(100);
		cAcNo.setCaption("Account Number");
		cAcName.setDataType(0);
		cAcName.setWidth(300);
		cAcName.setCaption("Account Name");
		cAcStat.setDataType(0);
		cAcStat.setCaption("Status");
		jg.setColumnNames(new String[] {"Account Number", "Account Name", "Status"});
		jt = new JTablePane(jg, new Column[]{cAcNo, cAcName, cAcStat});

		cbSELECTALL.setText("Select All");
		cbSELECTALL.setForeground(new Color(0, 0, 127));
		cbSELECTALL.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
		cbSELECTALL.addItemListener(new java.awt.event.ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				cbSELECTALL_itemStateChanged(e);
			}
		});
		pnlSOUTH.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
		this.add(pnlSOUTH,BorderLayout.SOUTH);
		pnlSOUTH.add(cbSELECTALL,BorderLayout.WEST);
		cbSELECTALL.setBackground(Color.white);
		pnlSOUTH.add(bp,BorderLayout.CENTER);
		bp.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				bp_actionPerformed(e);
			}
		});
	}

	/**
	 * Single-selection mode also disables Select All, so the box cannot select every row.
	 */
	protected void setMultipleSelection(boolean pSelection)
	{
		this.zMultiSelect = pSelection;
		if(isMultiSelect())
		{
			getAcntTbl().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
			cbSELECTALL.setEnabled(true);
		}
		else
		{
			getAcntTbl().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			cbSELECTALL.setEnabled(false);
		}
	}
	boolean isMultiSelect()
	{
		return zMultiSelect;
	}
	public JTable getAcntTbl()
	{
		return jt.getScrollPaneTable();
	}

	void bp_actionPerformed(ActionEvent e)
	{
		if(e.getActionCommand().equalsIgnoreCase("cancel"))
		{
			dataAvailable = false;
			// The panel must have a Window ancestor, because getParentWindow has no other stopping
			// point.
			getParentWindow().dispose();
		}
		else if(e.getActionCommand().equalsIgnoreCase("ok"))
		{
			setValues();
			dataAvailable = true;
			getParentWindow().dispose();
		}
		else if(e.getActionCommand().equalsIgnoreCase("help"))
			JOptionPane.showMessageDialog(this,"Help yet to be implemented");
	}

	private void setValues()
	{
		JTable tbl = getAcntTbl();
		// Row indexes are view rows, and columns 0 and 1 are read by view position as number and
		// name, each turned into a String.
		int[] ar = tbl.getSelectedRows();
		vAcNo = new Vector(ar.length);
		vAcName = new Vector(ar.length);
		for(int i = 0;i<ar.length;i++)
		{
			vAcNo.addElement(new String(tbl.getValueAt(ar[i],0).toString()));
			vAcName.addElement(new String(tbl.getValueAt(ar[i],1).toString()));
		}

	}
	public String[] getAccountNos()
	{
		// Valid only after Ok, since vAcNo stays null until setValues runs and is rebuilt on every
		// Ok.
		vAcNo.trimToSize();
		String[] sa = new String[vAcNo.size()];
		vAcNo.copyInto(sa);
		return sa;
	}
	public String[] getAccountNames()
	{
		vAcName.trimToSize();
		String[] sa = new String[vAcName.size()];
		vAcName.copyInto(sa);
		return sa;
	}
	public Window getParentWindow()
	{
		java.awt.Container c = this.getParent();
		while(true)
		{
			if(c instanceof Window)
				break;
			c = c.getParent();
		}
		return (Window )c;
	}

	void cbSELECTALL_itemStateChanged(ItemEvent e)
	{
		// The flag is set by jt_mouseClicked, so unticking the box from code leaves the row the
		// user clicked selected instead of clearing it.
		if(zKeepSelection)
			return;
		if(cbSELECTALL.isSelected())
			getAcntTbl().selectAll();
		else
			getAcntTbl().clearSelection();
	}

	void jt_mouseClicked(MouseEvent e)
	{
		if(cbSELECTALL.isSelected())
		{
			// setSelected(false) fires itemStateChanged, which would otherwise clear the selection
			// the click just made. The finally block resets the flag even if the setter throws.
			zKeepSelection = true;
			try
			{
				cbSELECTALL.setSelected(false);
			}
			finally
			{
				zKeepSelection = false;
			}
		}
	}
	/**
	 * True only after Ok. It stays false after Cancel or if the window is closed some other way.
	 */
	public boolean isDataAvaialable()
	{
		return dataAvailable;
	}
}
