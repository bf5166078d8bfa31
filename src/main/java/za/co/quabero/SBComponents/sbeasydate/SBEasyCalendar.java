/*
 * Shows one month as a grid of day cells, with a heading above it and a row of navigation buttons
 * below, and lets the user pick a date by mouse, keys or buttons. selectedDate drives everything:
 * each move to another month or year changes it and rebuilds the grid through
 * createDaysComponents. That rebuild marks each cell by the min/max bounds, today, disabled
 * weekdays and holidays. Confirming, cancelling and printing all end in dispose, which closes any
 * JDialog given to setJDialog and fires "valueChanged" with the selected date. isOk tells the
 * caller whether the choice was confirmed.
 */
package za.co.quabero.SBComponents.sbeasydate;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

import za.co.quabero.common.print.html.CalendarPrint;

public class SBEasyCalendar extends JPanel {
  private int                 					numberOfDays;
  private Date                					todayDate, selectedDate, maxDate, minDate;
  public static Color         					SCMB_COLOR_BLUE       = new Color(0 , 0 , 127);
  private JPanel             	 				monthAndYearPanel     = new JPanel();
  /**
   * Seven rows of seven: one row of weekday initials and six rows of day cells, 42 in all.
   */
  private JPanel              					daysPanel             = new JPanel(new GridLayout(7,7));
  private JPanel              					mainPanel             = new JPanel(new BorderLayout());
  private JPanel              					actionPanel           = new JPanel(new GridLayout(1,7));
  private boolean							 	isPrintModal;
  
  /**
   * Shared by all seven buttons, where each button's label serves as its command.
   */
  private ActionListener 						action 				  = new java.awt.event.ActionListener() {
	  public void actionPerformed(ActionEvent e) {
	    doActionOnButton(e.getActionCommand());
	  }
  };
  
  /**
   * Attached to every button and every in-month day cell, so the arrow and shortcut keys work from
   * any of them.
   */
  private KeyAdapter 							keypressed 	  		  = new KeyAdapter() {
	  public void keyPressed(KeyEvent e) {
		dayTextField_keyPressed(e);
	  }
  };
  
  /**
   * A double click first delivers a click count of 1, so the cell is selected before the double
   * click confirms it.
   */
  private MouseAdapter 							mouseclick 	   		  = new MouseAdapter() {
	  public void mouseClicked(MouseEvent e) {
		if(e.getClickCount() == 1)
	      dayTextField_mouseClicked(e);
		else
		  dayTextField_mouseDoubleClicked(e);
	  }
  };
  
  private SBEasyDateButton    					butZoomIn             = new SBEasyDateButton("t", "Go to today",      action , keypressed);
  private SBEasyDateButton    					butPrevYear           = new SBEasyDateButton("<<", "Previous Year",   action , keypressed);
  private SBEasyDateButton    					butPrevMonth          = new SBEasyDateButton("<", "Previous Month",   action , keypressed);
  private SBEasyDateButton    					butNextMonth          = new SBEasyDateButton(">", "Next Month",       action , keypressed);
  private SBEasyDateButton    					butNextYear           = new SBEasyDateButton(">>", "Next Year",       action , keypressed);
  private SBEasyDateButton    					butZoomOut            = new SBEasyDateButton("p", "Print",            action , keypressed);
  private SBEasyDateButton    					butOk                 = new SBEasyDateButton("ok", "Select Date",     action , keypressed);

  private JLabel              					lblHeading            = new JLabel();
  private boolean                           	isOK                  = false;
  private SBEasyHolidayable[]      				holidays;
  /**
   * vectorDays holds only in-month cells, with day n at index n-1; keyboard moves index into it.
   * vectorDisabled holds Integer DAY_OF_WEEK values whose cells are disabled.
   */
  private Vector               					vectorDays            = new Vector();
  private Vector               					vectorDisabled        = new Vector();
  
  private JDialog								owner				  = null;


  public SBEasyCalendar() {
    // Uses the current time, so todayDate carries a time of day, which the TODAY test in
    // createDaysComponents depends on.
    this(new Date((new Date()).getTime()));
  }
  

  public SBEasyCalendar(SBEasyHolidayable[] _holidays) {
    this(new Date((new Date()).getTime()) ,_holidays);
  }


  public SBEasyCalendar(Date _todayDate) {
    this(_todayDate,null);
  }


  public SBEasyCalendar(Date _todayDate, SBEasyHolidayable[] _holidays) {
    todayDate = _todayDate;
    holidays = _holidays;
    try  {
      jbInit();
    }catch(Exception e) {
      e.printStackTrace();
    }
  }


  /**
   * selectedDate must be set first, because addComponents and the grid build both read it.
   */
  private void jbInit() throws Exception  {
    selectedDate = todayDate;
    addComponents();
    createDaysComponents();
  }


  private void addComponents() {
    setHeading(selectedDate);
    lblHeading.setToolTipText("Selected value");
    lblHeading.setFont(new Font("Helvetica", Font.PLAIN, 12));
    lblHeading.setForeground(SCMB_COLOR_BLUE);
    monthAndYearPanel.add(lblHeading);
    
    actionPanel.add(butZoomIn);
    actionPanel.add(butZoomOut);
    actionPanel.add(butPrevYear);
    actionPanel.add(butPrevMonth);
    actionPanel.add(butNextMonth);
    actionPanel.add(butNextYear);
    actionPanel.add(butOk);
    
    mainPanel.add(monthAndYearPanel , BorderLayout.NORTH);
    mainPanel.add(daysPanel,BorderLayout.CENTER);
    mainPanel.add(actionPanel , BorderLayout.SOUTH);
    
    setLayout(new GridLayout(1,1));
    add(mainPanel);
    
    mainPanel.setBackground(Color.white);
    actionPanel.setBackground(Color.white);
    monthAndYearPanel.setBackground(Color.white);
    daysPanel.setBackground(Color.white);
  }


  /**
   * Rebuilds the whole grid from selectedDate, maxDate, minDate, vectorDisabled and holidays.
   * Changes to any of these show only when this runs.
   */
  private void createDaysComponents() {
    daysPanel.removeAll();
    vectorDays.clear();
    JLabel   lblDay;
    String	 d;
    for(int i = 1 ; i <= 7 ; i++){
    	// DateFormatSymbols weekday names are indexed from Calendar.SUNDAY (1) to SATURDAY (7), so
    	// the columns run Sunday first and the header shows each name's first letter.
    	d = (new DateFormatSymbols()).getWeekdays()[i];
    	lblDay = new JLabel(d.substring(0,1));
    	lblDay.setToolTipText(d);
    	lblDay.setHorizontalAlignment(SwingConstants.CENTER);
    	lblDay.setBorder(new BevelBorder(BevelBorder.RAISED));
    	daysPanel.add(lblDay);
    }

    GregorianCalendar gCalendar = new GregorianCalendar();
    gCalendar.setTime(selectedDate);
    gCalendar.set(Calendar.DAY_OF_MONTH , 1);//get first day of month
    SBEasyDayTextField dayTextField;
    int dayCounter     = 1;
    // Example: a month starting on Wednesday has DAY_OF_WEEK 4, which gives three blank cells.
    // getStartOfMonthDay also sets numberOfDays, which the loop reads, so it must run before the
    // loop.
    int startOfMonth   = getStartOfMonthDay()-1;//day of week is 1-based, so this is the number of leading blank cells
    
    for(int i = 1 ; i <= 42 ;i++){//execute 42 times
      dayTextField = new SBEasyDayTextField();

      if(startOfMonth > 0){
        dayTextField.setType(SBEasyDayTextField.DISABLED);//cell outside the month is left blank
        startOfMonth--;
      }else{
        gCalendar.set(Calendar.DAY_OF_MONTH , dayCounter);
        dayTextField.setText(gCalendar.getTime());
        dayTextField.addKeyListener(keypressed);
        dayTextField.addMouseListener(mouseclick);

        // The checks run in the order max, min, today, disabled weekday, holiday, and the first
        // that applies sets the type. TODAY compares exact milliseconds, and the cell's time of
        // day is copied from selectedDate, so it matches only when that time of day equals
        // todayDate's.
        if(maxDate != null && gCalendar.getTime().after(maxDate))
          dayTextField.setType(SBEasyDayTextField.DISABLED);
        else if(minDate != null && gCalendar.getTime().before(minDate))
          dayTextField.setType(SBEasyDayTextField.DISABLED);
        else if(gCalendar.getTime().compareTo(todayDate) == 0)
          dayTextField.setType(SBEasyDayTextField.TODAY);
        else if (vectorDisabled.contains(new Integer(gCalendar.get(Calendar.DAY_OF_WEEK))))
          dayTextField.setType(SBEasyDayTextField.DISABLED);
        else if (holidays != null){
          boolean isHoliday = false;
          GregorianCalendar gCalendarH = new GregorianCalendar();
          for(int j = 0;j < holidays.length;j++){
            gCalendarH.setTime(holidays[j].getDate());
            // Only day and month are compared, so a holiday repeats every year. If several
            // holidays match, the last one's tooltip remains.
            if(gCalendar.get(Calendar.DAY_OF_MONTH) == gCalendarH.get(Calendar.DAY_OF_MONTH) && gCalendar.get(Calendar.MONTH) == gCalendarH.get(Calendar.MONTH)){
              isHoliday = true;
              dayTextField.setType(SBEasyDayTextField.HOLIDAY);
              dayTextField.setToolTipText(createTooltipHTML(holidays[j].getName() , new SimpleDateFormat("dd MMMMM yyyy").format(holidays[j].getDate())));
            }
          }
          if(!isHoliday)
            dayTextField.setType(SBEasyDayTextField.NORMAL);
        }else
          dayTextField.setType(SBEasyDayTextField.NORMAL);

        vectorDays.add(dayCounter-1,dayTextField);
        dayCounter++;
      }
      // Example: a 30-day month starting on Wednesday puts day 30 in cell 33, leaving dayCounter
      // 31 and startOfMonth 12. This reset repeats on every later pass, so the remaining 9 cells
      // stay blank.
      if (dayCounter > numberOfDays)
        startOfMonth = 43 - dayCounter;

      daysPanel.add(dayTextField);
    }

    mainPanel.updateUI();
  }


public Date getSelectedDate() {
	return selectedDate;
}


/**
 * Only the heading changes; goToSelectedDate rebuilds the grid for the new date.
 */
public void setSelectedDate(Date selectedDate) {
	this.selectedDate = selectedDate;
	setHeading(selectedDate);
}


public Date getMaxDate() {
	return maxDate;
}


/**
 * Applies to navigation checks from now on, and to cell marking at the next rebuild.
 */
public void setMaxDate(Date maxDate) {
	this.maxDate = maxDate;
}


public Date getMinDate() {
	return minDate;
}


public void setMinDate(Date minDate) {
	this.minDate = minDate;
}


public boolean isPrintModal() {
	return isPrintModal;
}


public void setPrintModal(boolean isPrintModal) {
	this.isPrintModal = isPrintModal;
}


public boolean isOk() {
	return isOK;
}


private String createTooltipHTML(String _name,String _date){
    return new String("<html>"
                      +"<b>Holiday Information</b><br>"
                      +"<b>Name : </b> " + _name +"<br>"
                      +"<b>Date : </b> " + _date
                      +"</html>");
  }

  ////////////////////////////////////////////////////////////////////////////
  //                               Listeners
  ////////////////////////////////////////////////////////////////////////////


  private void dayTextField_keyPressed(KeyEvent event) {
    int keyCode = event.getKeyCode();
    int currentMove = 0;
    try{
      // A key from a button, not a day field, fails the cast, so a move starts from the selected
      // day.
      currentMove = vectorDays.indexOf((SBEasyDayTextField)event.getComponent());
    }catch(ClassCastException e){
      currentMove = getSelectedDayIndex();
    }

    // Arrow keys shift the index by one day or one week. Comma and period, with Shift for a whole
    // year, change the month and restart from the selected day in the rebuilt grid.
    switch(keyCode){
      case KeyEvent.VK_UP: currentMove = currentMove - 7;
                            break;
      case KeyEvent.VK_LEFT: currentMove = currentMove - 1;
                              break;
      case KeyEvent.VK_RIGHT:currentMove = currentMove + 1;
                            break;
      case KeyEvent.VK_DOWN:currentMove = currentMove + 7;
                              break;
      case KeyEvent.VK_ENTER:
    	  isOK = true;
    	  dispose();
    	  break;
      // Escape also ends in dispose, so only isOk tells a cancel from a confirm.
      case KeyEvent.VK_ESCAPE:
    	  isOK = false;
    	  windowDeactivated(null);
    	  break;
      case KeyEvent.VK_COMMA:
        if(event.isShiftDown())
          goPrevYear();
        else
          goPrevMonth();
        currentMove = getSelectedDayIndex();
        break;
      case KeyEvent.VK_PERIOD:
        if(event.isShiftDown())
          goNextYear();
        else
          goNextMonth();
        currentMove = getSelectedDayIndex();
        break;
      case KeyEvent.VK_P:
        printCalendar();
        break;
      case KeyEvent.VK_T:
        goToToday();
        currentMove = getSelectedDayIndex();
        break;
    }

    // An index outside 0..numberOfDays-1 makes Vector.get throw ArrayIndexOutOfBoundsException. A
    // cell whose canSelect is false gets neither focus nor selection.
    try{
      if(((SBEasyDayTextField)vectorDays.get(currentMove)).canSelect ){
        ((SBEasyDayTextField)vectorDays.get(currentMove)).requestFocus();
        selectedDate = ((SBEasyDayTextField)vectorDays.get(currentMove)).getDate();
        setHeading(selectedDate);
      }
    }catch(ArrayIndexOutOfBoundsException e){
      // moved outside the month: undo the move
      switch(keyCode){
        // Example: UP from day 3 (index 2) gives -5, which throws; adding 7 back returns to index
        // 2.
        case KeyEvent.VK_UP:currentMove = currentMove + 7;
                            break;
        case KeyEvent.VK_LEFT:currentMove = currentMove + 1;
                              break;
        case KeyEvent.VK_RIGHT:currentMove = currentMove - 1;
                            break;
        case KeyEvent.VK_DOWN:currentMove = currentMove - 7;
                              break;
      }
      ((SBEasyDayTextField)vectorDays.get(currentMove)).requestFocus();
      selectedDate = ((SBEasyDayTextField)vectorDays.get(currentMove)).getDate();
      setHeading(selectedDate);
    }
  }


  /**
   * Index in vectorDays of the selected day, so a move after the grid is rebuilt starts there.
   */
  private int getSelectedDayIndex(){
    // Day 1 maps to index 0, matching how vectorDays is filled.
    GregorianCalendar selectedCal = new GregorianCalendar();
    selectedCal.setTime(selectedDate);
    return selectedCal.get(Calendar.DAY_OF_MONTH) - 1;
  }


  private void dayTextField_mouseDoubleClicked(MouseEvent e) {
        isOK = true;
        dispose();
  }


  /**
   * Only a cell whose canSelect is set changes selectedDate.
   */
  private void dayTextField_mouseClicked(MouseEvent e) {
      if(((SBEasyDayTextField)e.getComponent()).canSelect){
        selectedDate = ((SBEasyDayTextField)e.getComponent()).getDate();
        setHeading(selectedDate);
      }
  }

  ////////////////////////////////////////////////////////////////////////////
  //                                Core code
  ////////////////////////////////////////////////////////////////////////////

  private void setHeading(Date _d) {
    // A null date leaves the previous heading text in place.
    SimpleDateFormat d = new SimpleDateFormat("dd MMMMMM yyyy");
    if(_d != null)
      lblHeading.setText(d.format(_d));
  }


  private void doActionOnButton(String _cmd) {
    // Commands are compared by reference with ==. This matches because a button with no action
    // command of its own reports its label text, the same literal passed to SBEasyDateButton.
    if(_cmd == "p")
      printCalendar();
    else if (_cmd == "t")
      goToToday();
    else if (_cmd == "<<")
      goPrevYear();
    else if (_cmd == "<")
      goPrevMonth();
    else if (_cmd == ">")
      goNextMonth();
    else if (_cmd == ">>")
      goNextYear();
    else if (_cmd  == "ok") {
      isOK = true;
      dispose();
    }
  }


  private void goToToday(){
    // Today is shown only when it lies strictly before maxDate.
    if(maxDate == null || todayDate.before(maxDate)){
      selectedDate = todayDate;
      createDaysComponents();
      setHeading(todayDate);
    }
  }


  public void goToSelectedDate(){
	    if(selectedDate != null){
	      createDaysComponents();
	      setHeading(selectedDate);
	    }

	  }
  
  
  private void goNextYear(){
    GregorianCalendar cal = new GregorianCalendar();
    cal.setTime(selectedDate);

    // Rolling YEAR changes only the year; a 29 February becomes 28 February in a non-leap year.
    cal.roll(Calendar.YEAR,true);
     Date tempDate = cal.getTime();
    // The check is strict, so a date equal to maxDate is never reached this way.
    if(maxDate == null || tempDate.before(maxDate)){
      selectedDate = tempDate;
      createDaysComponents();
      setHeading(selectedDate);
    }
  }


  private void goNextMonth(){
    GregorianCalendar cal = new GregorianCalendar();
    cal.setTime(selectedDate);

    // Rolling MONTH does not carry into the year: December rolls to January of the same year, so
    // the year is rolled forward here. The day of the month is kept, or pinned to the new month's
    // last day, so 31 becomes 30 in a 30-day month.
    cal.roll(Calendar.MONTH , true);
    if(cal.get(Calendar.MONTH) == 0)
     cal.roll(Calendar.YEAR,true);

    Date tempDate = cal.getTime();
    // This checks the first day of the new month, so the month moves only while it has days
    // before maxDate.
    cal.set(Calendar.DAY_OF_MONTH , 1);
    if(maxDate == null || cal.getTime().before(maxDate)){
      selectedDate = tempDate;
      createDaysComponents();
      setHeading(selectedDate);
    }
  }


  private void goPrevYear() {
    GregorianCalendar cal = new GregorianCalendar();
    cal.setTime(selectedDate);

    cal.roll(Calendar.YEAR , false);
    Date tempDate = cal.getTime();
    // The whole rolled date must lie after minDate, not just some day in that year.
    if(minDate == null || tempDate.after(minDate)){
      selectedDate = tempDate;
      createDaysComponents();
      setHeading(selectedDate);
    }
  }


  private void goPrevMonth() {
    GregorianCalendar cal = new GregorianCalendar();
    cal.setTime(selectedDate);

    cal.roll(Calendar.MONTH , false);
    // January rolls back to December of the same year, so the year is rolled back here.
    if(cal.get(Calendar.MONTH) == 11)
     cal.roll(Calendar.YEAR,false);
    Date tempDate = cal.getTime();

    // The last day of the new month is checked here, as goNextMonth checks the first.
    cal.set(Calendar.DAY_OF_MONTH , cal.getActualMaximum(Calendar.DAY_OF_MONTH));
    if(minDate == null || cal.getTime().after(minDate)){
      selectedDate = tempDate;
      createDaysComponents();
      setHeading(selectedDate);
    }
  }

  ////////////////////////////////////////////////////////////////////////////
  //                         Private Utility
  ////////////////////////////////////////////////////////////////////////////

  private void windowDeactivated(WindowEvent e){
    dispose();
  }


  /**
   * Side effect: sets numberOfDays to the length of selectedDate's month.
   */
  private int getStartOfMonthDay(){
    int day;
    GregorianCalendar gCalendar = new GregorianCalendar();
    gCalendar.setTime(selectedDate);
    gCalendar.set(Calendar.DAY_OF_MONTH , 1);//get first day of month
    numberOfDays = gCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    day = gCalendar.get(Calendar.DAY_OF_WEEK);
    return day;
  }
  
  ////////////////////////////////////////////////////////////////////////////////
  //                                Utility code
  ////////////////////////////////////////////////////////////////////////////////


  public void setDayOfWeekEnable(boolean _enable , int _day){
    // _day is a Calendar DAY_OF_WEEK value, since the grid compares against that. No duplicate is
    // ever added, and the change shows at the next rebuild.
    if(_enable){
      if (vectorDisabled.contains(new Integer(_day)))
        vectorDisabled.remove(new Integer(_day));
    }else if(! vectorDisabled.contains(new Integer(_day)))
      vectorDisabled.add(new Integer(_day));
  }
  
  
  public void setDisabledDays(Vector _disabledDays){
    // Replaces the vector by reference. It must hold Integer DAY_OF_WEEK values, because contains
    // compares with equals.
    vectorDisabled = _disabledDays;
  }
  
  ////////////////////////////////////////////////////////////////////////////////
  //                               Utility code
  ////////////////////////////////////////////////////////////////////////////////

  
  public void printCalendar(){
    // The calendar is confirmed and closed before printing starts.
    isOK = true;
    dispose();
    GregorianCalendar gregorianCalendar = new GregorianCalendar();
    gregorianCalendar.setTime(selectedDate);
    // The title is the full month name and year of selectedDate.
    SimpleDateFormat myDateFormat = new SimpleDateFormat("MMMMMM yyyy");
    if(isPrintModal)
        new CalendarPrint(myDateFormat.format(selectedDate) , 0 , gregorianCalendar,isPrintModal);
    else
        new CalendarPrint(myDateFormat.format(selectedDate) , 0 , gregorianCalendar);
  }
  
  
  public void dispose(){
	  if(owner != null)
		  owner.dispose();
	  // With a null old value the event fires on every call, cancels included, so listeners need
	  // isOk to tell the outcomes apart.
	  firePropertyChange("valueChanged",null,getSelectedDate());
  }
  
  
  /**
   * Without a dialog set here, dispose only fires the event.
   */
  public void setJDialog(JDialog d){
	  owner = d;
  }
}
