/*
 * Builds a Swing panel that shows vostro account balances in a grid. The constructor runs jbInit,
 * which fetches balances through VostroBalanceEnquiryModel. It reads the first result field as the
 * timestamp, wraps the remaining fields in a six-column table model and installs that model in a
 * fresh grid. It then lays out the title, grid and buttons. The Print button passes the current
 * grid and the full timestamp to VostroBalanceEnquiryReport, and Help opens a help page.
 */
package za.co.quabero.vostro_acc_mangmt.balances.vostro_balances;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

import za.co.quabero.SBComponents.ColumnInfo;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.JSBDisplayGridColumn;
import za.co.quabero.SBComponents.JSBScrollPane;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.exceptions.DataException;
import za.co.quabero.orb.SBData;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;

public class VostroBalanceEnquiryDisplay extends SBPanel
{
    JFrame frame;
    SBData result;

    SBLabel lblAccBalEnq = new SBLabel();
    SBLabel lblBalanceAsAt = new SBLabel();
    SBTextField txfDateTime = new SBTextField();
    SBButton btnPrint = new SBButton();
    SBButton btnHelp = new SBButton();
    
    JSBScrollPane scrollPanel = new JSBScrollPane();
    JSBDisplayGridColumn grdData = new  JSBDisplayGridColumn();
    VostroBalanceEnquiryModel model;
    
    /**
     * Holds the full timestamp as read from the result; the text field shows only its first nine
     * characters, while the report prints it whole. It stays null if the fetch fails before the
     * timestamp is read.
     */
    String strDateTime;
    
    boolean hasBalances = false;

//======================================================================
  public VostroBalanceEnquiryDisplay(JFrame frame)
  {
      try
      {
          this.frame = frame;
          // Data and layout are built before show() makes the panel visible.
          jbInit();
          show();
      }
      catch(DataException de)
      {
          SBException.showError(de.getMessage());
      }
      catch(Exception e)
      {
        e.printStackTrace();
      }
  }

//======================================================================  
  private void jbInit() throws Exception
  {
    TableModel balances = null;

    // The initial empty grid sits in the viewport so the screen still has a grid when no balances
    // arrive; setTableValues replaces it.
    scrollPanel.getViewport().add(grdData, null);
      
    try
    {
      // Fetch failures are handled here rather than passed up: a DataException shows an error
      // message, and anything else is printed. That includes a RuntimeException from the model or
      // a timestamp shorter than nine characters. Layout then continues with the empty grid.
      balances = getBalances();
    }
    catch(DataException de)
    {
      SBException.showError(de.getMessage());
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    // A null model means the server reported an error or the fetch failed; hasBalances then stays
    // false and the empty grid is kept.
    if (balances != null)
    {
      setTableValues(balances);
      hasBalances = true;
    }
    lblAccBalEnq.setText("Account Balance Enquiry");
    lblAccBalEnq.setFont(new java.awt.Font("Dialog", 1, 14));
   
    lblBalanceAsAt.setText("Balance as at:");
    lblBalanceAsAt.setBounds(new Rectangle(20,40,103,20));
   
    txfDateTime.setBounds(new Rectangle(125,41,75,20));
    txfDateTime.setEditable(false);
    txfDateTime.setEnabled(false);

    btnPrint.setLabel("Print");
    btnPrint.setBounds(new Rectangle(588, 444, 90, 20));
   
    btnHelp.setLabel("Help");
    btnHelp.setBounds(new Rectangle(684, 444, 90, 20));
       
    setLayout(new BorderLayout());

    JPanel titlPanel = new JPanel();
    titlPanel.setLayout(new BoxLayout(titlPanel,BoxLayout.Y_AXIS));
    
    JPanel titlePanel1 = new JPanel();
    titlePanel1.add(lblAccBalEnq);
    titlPanel.add(titlePanel1);
    JPanel titlePanel2 = new JPanel(new FlowLayout(FlowLayout.LEADING));
    JPanel titlePanel3 = new JPanel(new XYLayout());
    titlePanel3.add(lblBalanceAsAt, new XYConstraints(15, 15, -1, -1));
    titlePanel3.add(txfDateTime, new XYConstraints(110, 13, 100, 20));    
    titlePanel2.add(titlePanel3);
    titlPanel.add(titlePanel2);
    
    JPanel contentPanel = new JPanel();
    contentPanel.setLayout(new BoxLayout(contentPanel,BoxLayout.Y_AXIS));
    contentPanel.add(scrollPanel);
    
    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout(new FlowLayout(FlowLayout.TRAILING));
    buttonPanel.add(btnPrint);
    buttonPanel.add(btnHelp);
    
    add(titlPanel, BorderLayout.PAGE_START);  
    add(contentPanel, BorderLayout.CENTER);
    add(buttonPanel, BorderLayout.PAGE_END);
    
    // make all background colors white for this panel and its contained beans
    scrollPanel.getViewport().setBackground(Color.white);
    // Runs after all panels are added, because it only reaches components already in the tree.
    setAllComponentsToWhiteBg(this);
    
    btnPrint.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        btnPrint_actionPerformed(e);
      }
    });

    btnHelp.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        btnHelp_actionPerformed(e);
      }
    });
  }
  //============================================================================
  // set all background colors to white
  // iterate recursively through container
  private void setAllComponentsToWhiteBg(Container cont)
  {
    Component comps[] = cont.getComponents();
    for (Component comp:comps)
    {
        // if there are containers in container, repeat
        if (comp instanceof Container)
            setAllComponentsToWhiteBg((Container)comp);
        // Each child that is a container is recursed into before it is checked. Only JPanel,
        // SBGroupBox, SBRadioButton and SBCheckBox children are set to white, so labels, fields,
        // buttons and the grid keep their own backgrounds.
        if ( (comp instanceof JPanel) || (comp instanceof SBGroupBox) || (comp instanceof SBRadioButton) || (comp instanceof SBCheckBox) )
            comp.setBackground(Color.WHITE);
    }
  }
  //============================================================================
  public TableModel getBalances() throws DataException
  {
    // A new model is created on each call, and result and strDateTime are overwritten.
    model = new VostroBalanceEnquiryModel(frame);
    result = model.getBalanceInfo();

    // getBalanceInfo throws on a failed call or an error result, so result holds data here.
    // The first field of the result is taken as the timestamp, and reading it moves the cursor,
    // so the remaining fields feed the table model.
    strDateTime = result.nextField();
    // Keeps the first nine characters of the timestamp for display. A shorter timestamp throws
    // StringIndexOutOfBoundsException before the table model is built, so no balances are shown.
    String date = strDateTime.substring(0,9);
    txfDateTime.setText(date);
    return new JGridTableModelColumn(result, getColumnHeadings() );
  }
  //============================================================================
  protected ColumnInfo[] getColumnHeadings()
  {
    // The report matches the captions "Account Name" and "Latest Balance" by their text to set
    // label width, right alignment and balance parsing, so renaming them changes the printout.
    ColumnInfo[] columnInformation = new ColumnInfo[6];
    columnInformation[0] = new ColumnInfo("Branch",20,new String().getClass(),true,2);
    columnInformation[1] = new ColumnInfo("Account Number",20,new String().getClass(),true,2);
    columnInformation[2] = new ColumnInfo("Account Name",26,new String().getClass(),true,2);
    columnInformation[3] = new ColumnInfo("Currency",10,new String().getClass(),false,2,false,false);
    columnInformation[4] = new ColumnInfo("Latest Balance",30,new String().getClass(),true,4);
    columnInformation[5] = new ColumnInfo("Exception",20,new String().getClass(),true,2);
    
    return columnInformation;
  }  
  //============================================================================
  public void setTableValues(TableModel aModel)
  {
    // The old grid is removed and a new one is built rather than reused; the Print button later
    // reads whichever grid this leaves in grdData.
    scrollPanel.remove(grdData);
    grdData = new JSBDisplayGridColumn();
    ListSelectionModel aModel1 = grdData.getSelectionModel();
    grdData.getSelectionModel();
    aModel1.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    grdData.setLayout(new BorderLayout());
    // The cast requires a JGridTableModelColumn; any other TableModel throws ClassCastException.
    grdData.setModel((JGridTableModelColumn)aModel);
    grdData.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // Selects the first row when the model has any rows.
    if (grdData.getRowCount() > 0)
      grdData.setRowSelectionInterval(0, 0);
    scrollPanel.setViewportView(grdData);
    scrollPanel.validate();
  } 
  //============================================================================  
  void btnPrint_actionPerformed(ActionEvent e)
  {
    // The report reads rows from the grid's model, so it prints what the grid currently holds. If
    // no balances were loaded, it receives the empty initial grid and a null timestamp.
    new VostroBalanceEnquiryReport(grdData,strDateTime);
  }
  
  //============================================================================
  void btnHelp_actionPerformed(ActionEvent e)
  {
    SBHelp.openHelpURL("ZAR_help_balance.htm", "vostro_help");
  }
}
