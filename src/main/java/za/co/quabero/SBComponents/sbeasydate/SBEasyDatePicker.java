package za.co.quabero.SBComponents.sbeasydate;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.MalformedURLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.SwingConstants;

import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;
import za.co.quabero.util.SbUiUtil;

/**
 * A component that allows a date to be selected. A date can be easily and quickly selected from an
 * SBEasyCalendar by clicking the field
 **/
public class SBEasyDatePicker extends SBDropableDateField {
  private static final long serialVersionUID = -6053509321789425037L;
  private Log log = LogFactory.getInstance().getLogger(SBEasyDatePicker.class.getName());
  private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
  private GregorianCalendar gCalendar = new GregorianCalendar();
private SBEasyCalendar calendar;
/**
 * These values match java.util.Calendar's day-of-week numbers, 1 for Sunday to 7 for Saturday, and
 * are the dayOfWeek argument expected by setDayOfWeekEnable.
 */
public static final int SUNDAY=1,MONDAY=2,TUESDAY=3,WEDNESDAY=4,THURSDAY=5,FRIDAY=6,SATURDAY=7;

  /** This may be used  for when adding a new holiday to an existing calendar*/
  SBEasyHolidayable[] holidays;
  /**
   * Holds Integer day-of-week values, at most once each; the same list is handed to every calendar
   * that showCalender creates.
   */
  private Vector vectorDisabled = new Vector();
  private boolean isPrintModal=false;

  public SBEasyDatePicker() {
    super();

    try {
      // A null currentDate means no date is shown until the user picks one.
      currentDate = null;
      jbInit();
    } catch (Exception e) {
      log.error(e);
    }
  }

  public SBEasyDatePicker(int initDay, int initMonth, int initYear) {
    super();
    try {
      // The month argument is zero-based, as in Calendar.MONTH, and is raised by one for the "MM"
      // pattern, so (5, 0, 2020) becomes "5/1/2020", 5 January 2020.
      String tempStringDate = (initDay + "/" + (++initMonth) + "/" + initYear);
      // SimpleDateFormat is lenient by default, so out-of-range parts roll over: day 31 with month
      // 1 gives "31/2/2020", which parses as 2 March 2020.
      currentDate = simpleDateFormat.parse(tempStringDate);
      jbInit();
    } catch (ParseException e) {
      log.error(e);
    } catch (Exception e) {
      log.error(e);
    }
  }

  public SBEasyDatePicker(String initDate, String format) {
    super();
    SimpleDateFormat sdf = new SimpleDateFormat(format);

    try {
      currentDate = sdf.parse(initDate);
    } catch (ParseException e) {
      log.error(e);
      currentDate = null;
    }
    try {
      jbInit();
    } catch (Exception e) {
      log.error(e);
    }
  }

  public SBEasyDatePicker(Date initDate) {
    super(initDate);

    try {
      this.currentDate = initDate;
      jbInit();
    } catch (Exception e) {
      log.error(e);
    }
  }

  private void jbInit() throws Exception {
    if (currentDate !=null) {
      gCalendar.setTime(currentDate);
    }

    this.setFont(new Font("Helvetica", Font.BOLD, 12));
    this.setForeground(new Color(0, 0, 127));
    // Not editable, so the date changes only through the calendar dialog or the setters.
    this.setEditable(false);
    this.setHorizontalAlignment(SwingConstants.CENTER);
    if(currentDate != null){
      super.setText(currentDate);
    }
    // The tooltip follows the enabled state at construction only; later setEnabled calls leave it
    // as it is.
    if (this.isEnabled()) {
      this.setToolTipText("Click to select date");
    } else {
      this.setToolTipText("Click to see calendar");
    }
    addListeners();
  }

  private void addListeners() {
    this.addMouseListener(new MouseAdapter() {
	    @Override
	    public void mouseClicked(MouseEvent e) {
        this_mouseClicked(e);
      }
    });

    this.addKeyListener(new KeyAdapter() {
	    @Override
	    public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });

    this.addFocusListener(new FocusAdapter() {
	    @Override
	    public void focusGained(FocusEvent e) {
        // calendar is non-null only while showCalender is running, so this acts only while a
        // dialog is open.
        if(calendar != null){
          calendar.setVisible(true);
        }
      }
    });
  }

  private void this_mouseClicked(MouseEvent e) {
    showCalender();
  }

  private void this_keyPressed(KeyEvent e) {
    switch (e.getKeyCode()) {
      case KeyEvent.VK_ENTER:
        showCalender();
        break;

      case KeyEvent.VK_SPACE:
        showCalender();
        break;
    }
  }

  /**
   * This will show the calendar  - this is done by some user action. This will setup a new dialog containg it. If the user presses
   * "ok" then the currentDate will be updated
   */
  public void showCalender() {
    // A disabled field never opens the dialog. The dialog is placed directly below the field: its
    // top is the field's screen y plus its height.
    if (super.isEnabled()) {
      Double locationX = new Double(this.getLocationOnScreen().getX());

      Integer heightWhitOffSet = new Integer(this.getHeight());
      Double locationY = new Double(this.getLocationOnScreen().getY() + heightWhitOffSet.doubleValue());
      JDialog dialog = new JDialog();
      dialog.setModal(true);
      dialog.setSize(350, 250);
      dialog.setBackground(Color.white);
      dialog.setTitle("Calendar");
      dialog.setLocation(locationX.intValue(), locationY.intValue());
      if (holidays == null) {
        calendar = new SBEasyCalendar();
      } else {
        calendar = new SBEasyCalendar(holidays);
      }
      // Preselect only when the field shows text; after clearDate the old currentDate is still
      // held, but the dialog opens with no selection.
      if(!this.getText().trim().equals("")){
        calendar.setSelectedDate(currentDate);
      }
      calendar.setPrintModal(this.isPrintModal);
      calendar.setMaxDate(maxDate);
      calendar.setMinDate(minDate);
      calendar.setDisabledDays(vectorDisabled);
      calendar.goToSelectedDate();
      calendar.setJDialog(dialog);
      dialog.getContentPane().add(calendar);
      setDialogImage(dialog);
      // The dialog is modal, so this call blocks until it closes, and the result is read
      // afterwards.
      dialog.setVisible(true);

      // Cancelling leaves currentDate and the text unchanged and fires no event.
      if (calendar.isOk()) {
        dialog.dispose();

        Date old = null;
        if(currentDate != null){
        	// The old value is cloned so listeners get an independent copy; it stays null when
        	// there was no earlier date.
        	old = (Date)currentDate.clone();
        }
        currentDate = calendar.getSelectedDate();
        super.setText(currentDate);

        // Listeners register for "valueChange"; PropertyChangeSupport fires nothing when the old
        // and new dates are equal and non-null.
        this.firePropertyChange("valueChange",old,currentDate);

        this.repaint();
      }
       calendar = null;
    }
  }

  private void setDialogImage(JDialog dialog) {
    try {
      dialog.setIconImage(SbUiUtil.getSplash("wpshld.gif"));
    } catch (MalformedURLException mfne) {
      log.error(mfne);
    }
  }

  /**
   * Returns null unless a calendar dialog is currently open.
   */
  public SBEasyCalendar getCalender() {
    try{
    return calendar;
    }catch(NullPointerException npe){
    return new SBEasyCalendar();
    }
  }

	public void setHolidays(SBEasyHolidayable[] holidays) {this.holidays = holidays; }
  public Date getCurrentDate() {
    return currentDate;
  }

  /**
   * month is zero-based, as in the constructor. On a parse failure the text is cleared but
   * currentDate keeps its earlier value.
   */
  public void setCurrentDate(int day, int month, int year) {
    try {
      String tempStringDate = (day + "/" + (++month) + "/" + year);
      currentDate = simpleDateFormat.parse(tempStringDate);

      if (currentDate !=null) {
        gCalendar.setTime(currentDate);
      }
      if(currentDate != null){
        super.setText(currentDate);
      }else{
        super.setText("");
      }
    } catch (ParseException e) {
      super.setText("");
    }
  }

  /** Se the  current date using a string formated in the given format*/
  public void setCurrentDate(String initDate, String format) {
	System.out.println(initDate);
	System.out.println(format);

    SimpleDateFormat sdf = new SimpleDateFormat(format);

    try {
	System.out.println(sdf.parse(initDate));
     	currentDate = sdf.parse(initDate);
      if (currentDate !=null) {
        gCalendar.setTime(currentDate);
      }
      if(currentDate != null){
        super.setText(currentDate);
	System.out.println(currentDate);
      }else{
        super.setText("");
      }
    } catch (ParseException e) {
      log.error(e);
    }
   }

  /**
   * A null date clears the text; gCalendar keeps the previous date.
   */
  public void setCurrentDate(Date currentDate) {
    try {
      this.currentDate = currentDate;

      if (this.currentDate !=null) {
        gCalendar.setTime(this.currentDate);
      }
      if(this.currentDate != null){
        super.setText(this.currentDate);
      }else{
        super.setText("");
      }
    } catch (Exception e) {
      log.error(e);
    }
  }

  private void setGCalendar() {
    if (currentDate !=null) {
      gCalendar.setTime(currentDate);
    }
    if(currentDate != null){
      super.setText(currentDate);
    }else{
      super.setText("");
    }
  }

  /** Clear the displayed date */
   public void clearDate() {
     // Only the text is cleared; getCurrentDate still returns the earlier date.
     super.setText("");
   }

  /**This sets the maximum date that can be picked
  @param maxDate - The maximum date that can be picked 
  @exception RunTimeException - throws run time exsception if the maxDate is not after the min date
**/
  public void setMaxDate(Date maxDate) {
    // maxDate must be strictly after minDate, so equal limits are rejected. A later current date
    // is moved down to maxDate through setCurrentDate, which fires no "valueChange".
    if(minDate!=null && !minDate.before(maxDate))throw new RuntimeException("Maxumum date ["+ maxDate + "] can not be before minimum date [" +minDate + "]");
    this.maxDate=maxDate;
   if(currentDate!=null && currentDate.after(maxDate)){ //if the current date after the max date then change the current date
      this.setCurrentDate(maxDate);
   }
  }

  /** This sets the minimum date that can be picked
@param minDate - the date to set the minimum at
@exception RunTimeException - throws run time exsception if the minDate is not before the max date
    **/
    public void setMinDate(Date minDate) {
     // minDate must be strictly before maxDate. An earlier current date is moved up to minDate
     // without a "valueChange" event.
     if(maxDate!=null && !maxDate.after(minDate))throw new RuntimeException("Minimum date [" + minDate + "] can not be after maximum date ["+ maxDate + "]");
     this.minDate=minDate;
     if(currentDate!=null && currentDate.before(minDate)){ //if the current date is less than the min date then change the current date
        this.setCurrentDate(minDate); 
     }
  }

   /** Set the the day of the week e.g. MONDAY etc to be enabled and avaialbe for selection or not.. The default is that week days are enabled***/
    public void setDayOfWeekEnable(boolean enabled,int dayOfWeek){
     if (enabled) {
      // Passing an Integer object selects Vector.remove(Object), so the day value is removed
      // rather than the element at that index.
      if (vectorDisabled.contains(new Integer(dayOfWeek))) {
        vectorDisabled.remove(new Integer(dayOfWeek));
      }
     }else{
       if(!vectorDisabled.contains(new Integer(dayOfWeek)))vectorDisabled.add(new Integer(dayOfWeek));
     }
  }

 /** This will set the display format of the date. The provided format must be accepted by SimpleDateFormat
	@param format - e.g. "dd/MM/yyyy" or "dd/MMM/yyyy"
**/
	public void setDisplayFormat(String format){
		this.setDisplayDateFormat(new SimpleDateFormat(format));
		// A cleared field stays empty; only a displayed date is reformatted.
		if(!super.getText().equals("")) 
		{
		super.setText(currentDate);
		}
	}
  public boolean isPrintModal() {
    return isPrintModal;
  }
  public void setPrintModal(boolean isPrintModal) {
    this.isPrintModal = isPrintModal;
  }
}
