/*
 * Shows a statement delivery report in a grid filtered by a date picker, and lets an operator mark
 * single rows as actioned. On construction, jbInit calls the inherited controller with an empty
 * date. Slot 0 of the returned array is a date, which sets the picker's current and maximum date,
 * with a minimum one year earlier. Slot 1 holds the grid rows. Refresh queries again with the
 * picker's date formatted as yyyy/MM/dd. Actioned sends the selected row's Unique id to the
 * controller and, on success, writes the operator id into that row's Actioned By cell. Cancel
 * removes the screen and Help looks up help by heading.
 */
package za.co.quabero.tpfa.client.views;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.sbeasydate.SBEasyDatePicker;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyColumn;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyGrid;
import za.co.quabero.SBComponents.sbpanels.ButtonLayoutPanel;
import za.co.quabero.tpfa.client.common.NoDataException;
import za.co.quabero.util.SBUtils;

public class TpfaCSCClientStatementReportPanel extends TpfaGeneralPanel
{
  private JPanel mainPanel = new JPanel(new BorderLayout());
  /**
   * The column definitions come from getColumns during field initialisation, which is before the
   * constructor body runs.
   */
  private SBEasyGrid mainScreen = new SBEasyGrid(new Vector(), getColumns(), false);
  private SBLabel lblStartDate = new SBLabel("Date : ");
  private SBEasyDatePicker dtpStartDate = new SBEasyDatePicker();
  private SBButton btnRefresh = new SBButton("Refresh");
  private SBButton btnActioned = new SBButton("Actioned");
  private SBButton btnCancel = new SBButton("Cancel");
  private SBButton btnHelp = new SBButton("Help");
  /**
   * The order of this array sets the order of the buttons in the ButtonLayoutPanel.
   */
  private AbstractButton[] processBtns = { btnRefresh, btnActioned, btnCancel, btnHelp };
  private ButtonLayoutPanel buttonPanel = new ButtonLayoutPanel(processBtns);
  
  public TpfaCSCClientStatementReportPanel()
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
  /**
   * Field initialisers run in textual order before the constructor body, so heading is set before
   * jbInit reads it.
   */
  public String heading = "Statement Delivery Report";
 
  private void jbInit() throws Exception
  {
    createMainPanel();
    this.mainScreen.setDefaultReportTitle(getHeading());
    try
    {
      // An empty date asks for the default report. The result carries the date the rows belong to
      // in slot 0 and the row vector in slot 1.
      Object[] ret = this.controller.getClientStatementChangeofAddressData("");
      
      this.mainScreen.setDataVector((Vector)ret[1]);
      // The picker is set only after the rows load; if the call throws, the picker keeps its
      // default date and bounds.
      setupDateField(ret[0].toString());
    }
    catch (NoDataException e)
    {
      showMessageDialog(e.getMessage(), "Error");
    }
    catch (Exception e) {
      showMessageDialog(e.getMessage(), "Error");
      e.printStackTrace();
    }
  }
 
  
  /**
   * Accepts the date with or without slashes, since slashes are stripped before parsing with
   * yyyyMMdd. If parsing fails, the error is printed and the bounds that follow are not set.
   */
  private void setupDateField(String date)
  {
	  SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
	  try {
		  String s = date.replaceAll("/","");
		  
		  	this.dtpStartDate.setCurrentDate(sdf.parse(s.trim()));
			// Using the report date as the maximum stops the user from picking a later day.
			this.dtpStartDate.setMaxDate(sdf.parse(s));
			
			//Set the minimum time last year
			String cdate = sdf.format(this.dtpStartDate.getCurrentDate());
			// The current date is formatted again and split into year, month and day to build a
			// calendar. The month here runs from 1, hence month - 1 in the constructor.
			int year = Integer.parseInt(cdate.substring(0, 4));
			int month = Integer.parseInt(cdate.substring(4, 6));
			int day = Integer.parseInt(cdate.substring(6, 8));
			GregorianCalendar cal = new GregorianCalendar(year, month - 1, day);
			// Only the year is reduced, so the minimum is the same month and day one year before
			// the report date.
			cal.set(Calendar.YEAR, year - 1);
			Date minDate = cal.getTime();
			
			this.dtpStartDate.setMinDate(minDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
  }

  private void createMainPanel()
  {
    // Alignment 3 is FlowLayout.LEADING.
    JPanel panWrapper = new JPanel(new FlowLayout(3));
    
    JPanel panDate = new JPanel(new GridLayout(2, 1));
    // In the border, justification 1 is LEFT, position 2 is TOP and font style 1 is bold; the
    // colour is dark blue.
    panDate.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Date of Report", 1, 2, new Font(
      "Helvetica", 1, 12), new Color(0, 0, 127)));
    
    // The value 2 is SwingConstants.LEFT.
    this.lblStartDate.setHorizontalAlignment(2);
    this.lblStartDate.setMaximumSize(new Dimension(80, 20));
    this.lblStartDate.setPreferredSize(new Dimension(80, 20));
    this.dtpStartDate.setMaximumSize(new Dimension(120, 20));
    this.dtpStartDate.setPreferredSize(new Dimension(120, 20));
    Box box = Box.createHorizontalBox();
    box.add(this.lblStartDate);
    box.add(this.dtpStartDate);
    panDate.add(box);
    panDate.setPreferredSize(new Dimension(780,70));
    JPanel wrapper = new JPanel();
    wrapper.add(panDate);
    
    panWrapper.add(wrapper);
    this.mainPanel.add(panWrapper, "North");
    
    this.mainPanel.add(this.mainScreen, "Center");
    int[] keyPressed = { SBEasyGrid.KEY_CNTL_F 
      };
    this.mainScreen.setSelectionMode(SBEasyGrid.MULTIPLE_INTERVAL_SELECTION);
    this.mainScreen.setPreferredSize(new Dimension(getSize().width - 20, getSize().height - 20));
    addDefaultPopupItems(this.mainScreen);
    // Ctrl+F is the only key registered with the grid.
    this.mainScreen.setKeyPressed(true, keyPressed);

    addComponents(this.heading, this.mainPanel, this.buttonPanel);
    addListeners();
    // This runs last so the recursion covers everything that addComponents added.
    setAllComponentsToWhiteBg(this);
  }

  /**
   * The same depth-first walk as elsewhere, but here only JPanel and ButtonLayoutPanel instances
   * are turned white.
   */
  private void setAllComponentsToWhiteBg(Container cmp)
  {
    Component[] components = cmp.getComponents();
    for (Component comp : components)
    {
      if (comp instanceof java.awt.Container)
      {
        setAllComponentsToWhiteBg((java.awt.Container)comp);
      }
      if ((comp instanceof JPanel) || (comp instanceof ButtonLayoutPanel))
      {
        comp.setBackground(Color.WHITE);
      }
    }
  }
  
  private void addListeners()
  {
    this.btnRefresh.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        btnRefresh_actionPerformed(e);
      }

    });
    this.btnActioned.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        btnActioned_actionPerformed(e);
      }
    });
    this.btnCancel.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        btnCancel_actionPerformed(e);     
      }

    });
    this.btnHelp.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        btnHelp_actionPerformed(e);
      }

    });
  }

  private SBEasyColumn[] getColumns()
  {
    SBEasyColumn[] ec = new SBEasyColumn[7];
    ec[0] = new SBEasyColumn("Account No", 8, String.class, true);
    ec[1] = new SBEasyColumn("Account Name", 25, String.class, true);
    ec[2] = new SBEasyColumn("Statement Address", 40, String.class, true);    
    ec[3] = new SBEasyColumn("Agent Name", 25, String.class, true);
    ec[4] = new SBEasyColumn("Date Opened", 8, String.class, true);
    ec[5] = new SBEasyColumn("Actioned By", 8, String.class, true);
    // Unique id is the only column built with false as its last argument.
    // btnActioned_actionPerformed reads it by name to identify the row to the controller.
    ec[6] = new SBEasyColumn("Unique id", 8, String.class, false);
    return ec;
  }
  
  protected void addDefaultPopupItems(SBEasyGrid sbe)
  {
    sbe.addPopupMenu(new String[] { SBEasyGrid.POP_SELECT_ALL });
    sbe.addPopupMenu(new String[] { SBEasyGrid.POP_EXPORT });
    sbe.addPopupMenu(new String[] { SBEasyGrid.POP_PRINT });
    sbe.addPopupMenu(new String[] { SBEasyGrid.POP_SEARCH });
  }

  /**
   * Acts only when exactly one row is selected; zero rows or several rows give the "Please select
   * a row" error.
   */
  protected void btnActioned_actionPerformed(ActionEvent e)
  {
	int allSelected = this.mainScreen.getSelectedRowIndexes().length;
    if(allSelected == 1) {
    	
    	// A non-empty Actioned By cell means the row is already handled, either in the loaded data
    	// or by an earlier success in this session.
    	if(!(this.mainScreen.getSelectedRow().get("Actioned By").toString().equals(""))) {
    		showMessageDialog("Already actioned,please select another row", "Error");
    	} else {
    		String status = this.controller.updateClientStatementAddressReport(this.mainScreen.getSelectedRow().get("Unique id").toString());
    		// The success message appears and the grid cell is updated only on the exact status
    		// "Processed Successfully"; any other status is shown as an error.
    		if(status.equals("Processed Successfully")) {
    			showMessageDialog("Action Updated Successfully", "Client Statement Delivery Address");
    			// On success the grid is updated locally with the operator id instead of being
    			// reloaded. Pressing Actioned again on that row therefore hits the
    			// already-actioned check.
    			int selRow = this.mainScreen.getSelectedRowIndex();
    			int col = this.mainScreen.getColumnIndex("Actioned By");
    			this.mainScreen.setValueAt(this.sbuser.getOperID(), selRow, col);
    		} else {
    			showMessageDialog(status, "Error");
    		}
    	}
    	
    } else
    	showMessageDialog("Please select a row", "Error");
  }
  
  protected void btnHelp_actionPerformed(ActionEvent e)
  {
    this.tpfaHelp.getHelp(heading);
  }
  
  private void btnCancel_actionPerformed(ActionEvent e)
  {
    // The screen is removed by this literal key, which matches the text of heading.
    this.constants.removeScreen("Statement Delivery Report");
  }
  public String getHeading()
  {
    return this.heading;
  }
  
  private void btnRefresh_actionPerformed(ActionEvent e)
  {
    // The picker's date is sent as yyyy/MM/dd, and the picker bounds are not recalculated from the
    // result.
    String date = formatDate(this.dtpStartDate.getCurrentDate());
    try
    {
      Object[] ret = this.controller.getClientStatementChangeofAddressData(date);
      this.mainScreen.setDataVector((Vector)ret[1]);
    }
    catch (NoDataException ex)
    {
      // On NoDataException or any other failure, only a dialog appears and the grid keeps the rows
      // it already had.
      showMessageDialog(ex.getMessage(), "Error");
    }
    catch (Exception ex)
    {
      showMessageDialog(ex.getMessage(), "Error");
    }
  }
  
  /**
   * Builds yyyy/MM/dd from calendar fields. get(1) is YEAR, get(2) is the zero-based MONTH (hence
   * the +1) and get(5) is DAY_OF_MONTH. For example, January gives month index 0, which becomes
   * "1" and is passed to LPAD with width 2 and '0' before the string is split into slash-separated
   * parts.
   */
  private String formatDate(Date date)
  {
    String result = "";
    GregorianCalendar cal = new GregorianCalendar();
    cal.setTime(date);
    
    String dateStr = Integer.toString(cal.get(1));
    dateStr = dateStr + SBUtils.LPAD(Integer.toString(cal.get(2) + 1), 2, '0');
    dateStr = dateStr + SBUtils.LPAD(Integer.toString(cal.get(5)), 2, '0');
    // The slicing assumes the year occupies the first four characters of dateStr.
    result = result + dateStr.substring(0, 4) + "/";
    result = result + dateStr.substring(4, 6) + "/";
    result = result + dateStr.substring(6, 8);
    
    return result;
  }

}
