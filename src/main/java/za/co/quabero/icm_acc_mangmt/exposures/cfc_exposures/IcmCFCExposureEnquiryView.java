/*
 * Builds and fills a Swing panel that shows one facility's exposure per currency across seven day
 * columns, with a totals grid below it. The data comes from an SBData result read one field at a
 * time through nextField. loadScreen reads the fields in a fixed order: header values, then column
 * captions, then the exposure rows, then the totals rows, with each row section closed by a "*"
 * field. The constructor lays out the panel through jbInit, which ends by calling loadScreen. The
 * USD, ZAR and Account Currency buttons fetch a new result from the owner and reload the whole
 * screen; Details, Back, Print and Help hand control to the owner or the help viewer.
 */
package za.co.quabero.icm_acc_mangmt.exposures.cfc_exposures;

import com.borland.dx.dataset.Column;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.borland.jbcl.model.MatrixLocation;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;

public class IcmCFCExposureEnquiryView extends SBPanel {

	/**
	 * Replaced by the first field that loadScreen reads; getDateTime returns it, and its first
	 * eight characters are shown in txfDate.
	 */
	String strDateTime = "20000225 10:48:12";
	/**
	 * Set only by btnDetails_actionPerformed after a day cell is chosen, so getCurrency returns
	 * null until then.
	 */
	String strCurrency;
	/**
	 * Holds the caption of the chosen day column, which loadColumnCaptions copied from the result;
	 * null until Details succeeds.
	 */
	String strExposureDate;
	JFrame frame;
	/**
	 * A forward-only cursor that loadScreen and the three load methods share. Each nextField call
	 * consumes one field, so the order of the calls decides which fields each method sees.
	 */
	SBData result;

	JPanel grbExposure = new JPanel();

	SBDisplayGrid grcExposure = new SBDisplayGrid();
	SBDisplayGrid grcLimits = new SBDisplayGrid();
	/**
	 * Taken from the owner; column 4 of its selected row supplies the facility number shown on
	 * this screen.
	 */
	SBDisplayGrid grcSelection;

	/**
	 * Ten columns: currency at index 0, days at 1 to 7, and the two rate columns at 8 and 9, in
	 * the order set in jbInit.
	 */
	SBTableDataSet tdsExposure = new SBTableDataSet();
	/**
	 * Eight columns: a narrative at index 0 and days at 1 to 7, so day column i has the same index
	 * here as in tdsExposure.
	 */
	SBTableDataSet tdsLimits = new SBTableDataSet();

	SBLabel lblHeading = new SBLabel();
	SBLabel lblEnquiryDate = new SBLabel();
	SBLabel lblRate = new SBLabel();
	SBLabel lblFacilityNo = new SBLabel();
	SBLabel lblFacilityLimit = new SBLabel();
	SBLabel lblLimits = new SBLabel();
	SBLabel lblExposure = new SBLabel();

	SBTextField txfDate = new SBTextField();
	SBTextField txfRate = new SBTextField();
	SBTextField txfFacilityNo = new SBTextField();
	SBTextField txfFacilityLimit = new SBTextField();

	SBButton btnDetails = new SBButton();
	SBButton btnBack = new SBButton();
	SBButton btnPrint = new SBButton();
	SBButton btnHelp = new SBButton();
	SBButton btnAccountCurrency = new SBButton();
	SBButton btnUSD = new SBButton();
	SBButton btnZAR = new SBButton();

	Column colExposureCurrency = new Column();
	Column colExposureDay1 = new Column();
	Column colExposureDay2 = new Column();
	Column colExposureDay3 = new Column();
	Column colExposureDay4 = new Column();
	Column colExposureDay5 = new Column();
	Column colExposureDay6 = new Column();
	Column colExposureDay7 = new Column();
	Column colExposureRate = new Column();
	Column colExposureRate2 = new Column();

	Column colLimitsNarrative= new Column();
	Column colLimitsDay1 = new Column();
	Column colLimitsDay2 = new Column();
	Column colLimitsDay3 = new Column();
	Column colLimitsDay4 = new Column();
	Column colLimitsDay5 = new Column();
	Column colLimitsDay6 = new Column();
	Column colLimitsDay7 = new Column();
	IcmCFCExposureEnquiry owner;

	/**
	 * Exceptions are only printed, so a failure in jbInit or in the first load leaves a partly
	 * built or unfilled panel instead of failing construction.
	 */
	public IcmCFCExposureEnquiryView(IcmCFCExposureEnquiry o,JFrame f,SBData result) {

		try
		{
			owner = o;
			frame = f;
			this.result = result;
			// Must be set before jbInit, because jbInit ends with loadScreen, which reads the
			// selected row of this grid.
			grcSelection = owner.getSelectionGrid();
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	//Component initialization
	private void jbInit() throws Exception  {
		// These bounds are recomputed once the grid is added to the BorderLayout panels below, so
		// the layout managers decide the size shown.
		grcExposure.setBounds(new Rectangle(10, 30, 750, 130));
		grcExposure.setDataSet(tdsExposure);
		grcExposure.setEditInPlace(false);
		grcExposure.setShowPopup(false);
		grcExposure.setResizableRows(false);
		grcExposure.setDefaultColumnWidth(5);
		grcExposure.setForeground(new Color(0,0,127));
		grcExposure.setFont(new Font("Helvetica", 0, 12));
		grcLimits.setBounds(new Rectangle(20, 300, 750, 130));
		grcLimits.setDataSet(tdsLimits);
		grcLimits.setEditInPlace(false);
		grcLimits.setShowPopup(false);
		grcLimits.setResizableRows(false);
		grcLimits.setDefaultColumnWidth(5);
		grcLimits.setForeground(new Color(0,0,127));
		grcLimits.setFont(new Font("Helvetica", 0, 12));
		// The caption on each column is overwritten by loadColumnCaptions on every load, so the
		// day captions set here show only if a load fails first.
		colExposureCurrency.setColumnName("Currency");
		colExposureCurrency.setCaption("Currency");
		colExposureCurrency.setDataType(com.borland.dx.dataset.Variant.STRING);
		colExposureCurrency.setWidth(15);
		colExposureDay1.setColumnName("Day1");
		colExposureDay1.setCaption("20000101");
		colExposureDay1.setDataType(com.borland.dx.dataset.Variant.STRING);
		colExposureDay1.setWidth(25);
		colExposureDay1.setAlignment(3);
		colExposureDay1.setForeground(new Color(0,0,127));
		colExposureDay2.setColumnName("Day2");
		colExposureDay2.setCaption("20000102");
		colExposureDay2.setDataType(com.borland.dx.dataset.Variant.STRING);
		colExposureDay2.setWidth(25);
		colExposureDay2.setAlignment(3);
		colExposureDay2.setForeground(new Color(0,0,127));
		colExposureDay3.setColumnName("Day3");
		colExposureDay3.setCaption("20000103");
		colExposureDay3.setDataType(com.borland.dx.dataset.Variant.STRING);
		colExposureDay3.setWidth(25);
		colExposureDay3.setAlignment(3);
		colExposureDay3.setForeground(new Color(0,0,127));
		colExposureDay4.setColumnName("Day4");
		colExposureDay4.setCaption("20000104");
		colExposureDay4.setDataType(com.borland.dx.dataset.Variant.STRING);
		colExposureDay4.setWidth(25);
		colExposureDay4.setAlignment(3);
		colExposureDay4.setForeground(new Color(0,0,127));
		colExposureDay5.setColumnName("Day5");
		colExposureDay5.setCaption("20000105");
		colExposureDay5.setDataType(com.borland.dx.dataset.Variant.STRING);
		colExposureDay5.setWidth(25);
		colExposureDay5.setAlignment(3);
		colExposureDay5.setForeground(new Color(0,0,127));
		colExposureDay6.setColumnName("Day6");
		colExposureDay6.setCaption("20000106");
		colExposureDay6.setDataType(com.borland.dx.dataset.Variant.STRING);
		colExposureDay6.setWidth(25);
		colExposureDay6.setAlignment(3);
		colExposureDay6.setForeground(new Color(0,0,127));
		colExposureDay7.setColumnName("Day7");
		colExposureDay7.setCaption("20000107");
		colExposureDay7.setDataType(com.borland.dx.dataset.Variant.STRING);
		colExposureDay7.setWidth(25);
		colExposureDay7.setAlignment(3);
		colExposureDay7.setForeground(new Color(0,0,127));
		colExposureRate.setDataType(com.borland.dx.dataset.Variant.STRING);
		colExposureRate.setColumnName("USD Rate");
		colExposureRate.setCaption("USD Rate");
		colExposureRate.setWidth(25);
		colExposureRate.setAlignment(3);
		colExposureRate.setForeground(new Color(0,0,127));
		colExposureRate2.setDataType(com.borland.dx.dataset.Variant.STRING);
		colExposureRate2.setColumnName("ZAR Rate");
		colExposureRate2.setCaption("ZAR Rate");
		colExposureRate2.setWidth(25);
		colExposureRate2.setAlignment(3);
		colExposureRate2.setForeground(new Color(0,0,127));
		colLimitsNarrative.setDataType(com.borland.dx.dataset.Variant.STRING);
		colLimitsNarrative.setColumnName("Narrative");
		colLimitsNarrative.setCaption(" ");
		colLimitsNarrative.setWidth(15);
		colLimitsNarrative.setForeground(new Color(0,0,127));
		colLimitsDay1.setColumnName("Day1");
		colLimitsDay1.setCaption("20000101");
		colLimitsDay1.setDataType(com.borland.dx.dataset.Variant.STRING);
		colLimitsDay1.setWidth(25);
		colLimitsDay1.setAlignment(3);
		colLimitsDay1.setForeground(new Color(0,0,127));
		colLimitsDay2.setColumnName("Day2");
		colLimitsDay2.setCaption("20000102");
		colLimitsDay2.setDataType(com.borland.dx.dataset.Variant.STRING);
		colLimitsDay2.setWidth(25);
		colLimitsDay2.setAlignment(3);
		colLimitsDay2.setForeground(new Color(0,0,127));
		colLimitsDay3.setColumnName("Day3");
		colLimitsDay3.setCaption("20000103");
		colLimitsDay3.setDataType(com.borland.dx.dataset.Variant.STRING);
		colLimitsDay3.setWidth(25);
		colLimitsDay3.setAlignment(3);
		colLimitsDay3.setForeground(new Color(0,0,127));
		colLimitsDay4.setColumnName("Day4");
		colLimitsDay4.setCaption("20000104");
		colLimitsDay4.setDataType(com.borland.dx.dataset.Variant.STRING);
		colLimitsDay4.setWidth(25);
		colLimitsDay4.setAlignment(3);
		colLimitsDay4.setForeground(new Color(0,0,127));
		colLimitsDay5.setColumnName("Day5");
		colLimitsDay5.setCaption("20000105");
		colLimitsDay5.setDataType(com.borland.dx.dataset.Variant.STRING);
		colLimitsDay5.setWidth(25);
		colLimitsDay5.setAlignment(3);
		colLimitsDay5.setForeground(new Color(0,0,127));
		colLimitsDay6.setColumnName("Day6");
		colLimitsDay6.setCaption("20000106");
		colLimitsDay6.setDataType(com.borland.dx.dataset.Variant.STRING);
		colLimitsDay6.setWidth(25);
		colLimitsDay6.setAlignment(3);
		colLimitsDay6.setForeground(new Color(0,0,127));
		colLimitsDay7.setColumnName("Day7");
		colLimitsDay7.setCaption("20000107");
		colLimitsDay7.setDataType(com.borland.dx.dataset.Variant.STRING);
		colLimitsDay7.setWidth(25);
		colLimitsDay7.setAlignment(3);
		colLimitsDay7.setForeground(new Color(0,0,127));
		// The order of this array fixes the column indexes that the load methods,
		// loadColumnCaptions and btnDetails test against (0, 8 and 9).
		tdsExposure.setColumns(new Column[] {colExposureCurrency, colExposureDay1, colExposureDay2, colExposureDay3, colExposureDay4, colExposureDay5, colExposureDay6, colExposureDay7, colExposureRate, colExposureRate2});
		tdsLimits.setColumns(new Column[] {colLimitsNarrative, colLimitsDay1, colLimitsDay2, colLimitsDay3, colLimitsDay4, colLimitsDay5, colLimitsDay6, colLimitsDay7});
		lblHeading.setText("CFC Account Exposure - View");
		lblHeading.setBounds(new Rectangle(283, 5, 304, 25));
		lblHeading.setFont(new Font("Helvetica", 1, 14));
		lblHeading.setForeground(new Color(0,0,127));
		lblEnquiryDate.setText("Enquiry Date:");
		lblEnquiryDate.setBounds(new Rectangle(20, 35, 101, 20));
		lblEnquiryDate.setFont(new Font("Helvetica", 1, 14));
		lblEnquiryDate.setForeground(new Color(0,0,127));
		txfDate.setBounds(new Rectangle(137, 35, 150, 20));
		txfDate.setEditable(false);
		txfDate.setEnabled(false);
		// No text is set here; loadScreen gives this label the loaded currency code, as in
		// "<curr>/USD rate:".
		lblRate.setBounds(new Rectangle(400, 35, 104, 20));
		lblRate.setFont(new Font("Helvetica", 1, 14));
		lblRate.setForeground(new Color(0,0,127));
		txfRate.setBounds(new Rectangle(500, 35, 150, 20));
		txfRate.setEditable(false);
		txfRate.setEnabled(false);
		lblFacilityNo.setText("Facility number:");
		lblFacilityNo.setBounds(new Rectangle(20, 60, 116, 20));
		lblFacilityNo.setFont(new Font("Helvetica", 1, 14));
		lblFacilityNo.setForeground(new Color(0,0,127));
		txfFacilityNo.setBounds(new Rectangle(137, 60, 150, 20));
		txfFacilityNo.setEditable(false);
		txfFacilityNo.setEnabled(false);
		lblFacilityLimit.setText("Facility Limit:");
		lblFacilityLimit.setBounds(new Rectangle(400, 60, 97, 20));
		lblFacilityLimit.setFont(new Font("Helvetica", 1, 14));
		lblFacilityLimit.setForeground(new Color(0,0,127));
		txfFacilityLimit.setBounds(new Rectangle(500, 60, 150, 20));
		txfFacilityLimit.setEditable(false);
		txfFacilityLimit.setEnabled(false);
		lblLimits.setText("Totals:");
		lblLimits.setBounds(new Rectangle(20, 280, 150, 20));
		lblLimits.setFont(new Font("Helvetica", 1, 14));
		lblLimits.setForeground(new Color(0,0,127));
		
		lblExposure.setText("Exposure per Account Currency:");
		lblExposure.setBounds(new Rectangle(10, 5, 250, 20));
		lblExposure.setFont(new Font("Helvetica", 1, 14));
		lblExposure.setForeground(new Color(0,0,127));
		btnDetails.setLabel("Details");
		btnDetails.setBounds(new Rectangle(395, 444, 90, 20));
		btnBack.setLabel("Back");
		btnBack.setBounds(new Rectangle(491, 444, 90, 20));
		btnPrint.setLabel("Print");
		btnPrint.setBounds(new Rectangle(588, 444, 90, 20));
		btnHelp.setLabel("Help");
		btnHelp.setBounds(new Rectangle(684, 444, 90, 20));
		btnUSD.setLabel("USD");
		btnUSD.setBounds(new Rectangle(290, 5, 140, 20));
		btnZAR.setLabel("ZAR");
		btnZAR.setBounds(new Rectangle(450, 5, 140, 20));
		btnAccountCurrency.setLabel("Account Currency");
		btnAccountCurrency.setBounds(new Rectangle(610, 5, 140, 20));

		// North holds the heading and header fields, the centre holds both grids stacked, and the
		// south holds the action buttons.
		this.setLayout(new BorderLayout());

		JPanel northpanel2 = new JPanel();
		northpanel2.setLayout(new BoxLayout(northpanel2,BoxLayout.Y_AXIS));

		JPanel panel_2_1 = new JPanel();
		panel_2_1.add(lblHeading);

		//details
		JPanel panel_2_2 = new JPanel();
		panel_2_2.setLayout(new XYLayout());
		panel_2_2.add(lblEnquiryDate, new XYConstraints(5, 10, -1, -1));
		panel_2_2.add(txfDate, new XYConstraints(125, 8, 150, 20));
		panel_2_2.add(lblFacilityNo, new XYConstraints(5, 45, -1, -1));
		panel_2_2.add(txfFacilityNo, new XYConstraints(125, 43, 150, 20));
		panel_2_2.add(lblFacilityLimit, new XYConstraints(325, 45, -1, -1));
		panel_2_2.add(txfFacilityLimit, new XYConstraints(430, 43, 150, 20));
		panel_2_2.add(lblRate, new XYConstraints(325, 10, -1, -1));
		panel_2_2.add(txfRate, new XYConstraints(430, 8, 150, 20));
		// Reserves room for the two rows of header fields, which XYLayout places by fixed
		// coordinates inside this panel.
		panel_2_2.setPreferredSize(new Dimension(700, 90));

		northpanel2.add(panel_2_1);
		northpanel2.add(panel_2_2);

		JPanel mypanel1 = new JPanel();
		mypanel1.setLayout(new BoxLayout(mypanel1,BoxLayout.Y_AXIS));

		JPanel panel2 = new JPanel();

		// Keeps the three currency buttons aligned to the right, after the exposure label.
		JPanel panal1b = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		JPanel panel4554 = new JPanel();
		panel4554.setLayout(new BoxLayout(panel4554,BoxLayout.Y_AXIS));


		JPanel Label353 = new JPanel();
		Label353.setLayout(new BoxLayout(Label353,BoxLayout.LINE_AXIS));
		panel2.setLayout(new BorderLayout());
		panal1b.add(btnUSD);
		panal1b.add(btnZAR);
		panal1b.add(btnAccountCurrency);

		btnAccountCurrency.setPreferredSize(new Dimension(130,20));
		btnUSD.setPreferredSize(new Dimension(130,20));
		btnZAR.setPreferredSize(new Dimension(130,20));
		Label353.add(Box.createRigidArea(new Dimension(5,0)));
		Label353.add(lblExposure);
		Label353.add(panal1b);
		grbExposure.setBorder(BorderFactory.createEtchedBorder());
		grbExposure.setLayout(new BoxLayout(grbExposure,BoxLayout.Y_AXIS));
		panel2.add(Label353,BorderLayout.PAGE_START);
		panel2.add(grcExposure,BorderLayout.CENTER);
		grbExposure.add(panel2);

		JPanel grbLimits = new JPanel();
		grbLimits.setLayout(new BorderLayout());
		JPanel Label354 = new JPanel(new FlowLayout(FlowLayout.LEADING));
		Label354.add(lblLimits);
		grbLimits.add(Label354,BorderLayout.PAGE_START);
		grbLimits.add(grcLimits,BorderLayout.CENTER);

		mypanel1.add(grbExposure);
		mypanel1.add(grbLimits);

		JPanel panel3 = new JPanel();
		panel3.setLayout(new FlowLayout(FlowLayout.TRAILING));
		panel3.add(btnDetails);
		panel3.add(btnBack);
		panel3.add(btnPrint);
		panel3.add(btnHelp);

		this.add(northpanel2,BorderLayout.PAGE_START);
		this.add(mypanel1, BorderLayout.CENTER);
		this.add(panel3, BorderLayout.PAGE_END);
		// Runs after every panel has been added, because the recursion only reaches components
		// that are already in the tree.
		setAllComponentsToWhiteBg(this);

		// Each listener only forwards to a named handler method below, so behaviour can be changed
		// there without touching the wiring.
		btnDetails.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnDetails_actionPerformed(e);
			}
		});

		btnBack.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnBack_actionPerformed(e);
			}
		});

		btnPrint.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnPrint_actionPerformed(e);
			}
		});
		btnUSD.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnUSD_actionPerformed(e);
			}
		});
		btnZAR.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnZAR_actionPerformed(e);
			}
		});
		btnAccountCurrency.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnAccountCurrency_actionPerformed(e);
			}
		});
		btnHelp.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnHelp_actionPerformed(e);
			}
		});

		  // Called last so that the columns, grids and selection grid exist before any data is
		  // read into them.
		  loadScreen(result);
	}

	/**
	 * Walks the component tree depth-first and paints only JPanel, SBGroupBox, SBRadioButton and
	 * SBCheckBox white; text fields, labels, buttons and grids keep their own backgrounds.
	 */
	private void setAllComponentsToWhiteBg(Container container) {
		for (Component c : container.getComponents()) {
			if (c instanceof Container)
				setAllComponentsToWhiteBg((Container) c);
			if (c instanceof JPanel || c instanceof SBGroupBox || c instanceof SBRadioButton || c instanceof SBCheckBox)
				c.setBackground(Color.WHITE);
		}
	}

	/**
	 * Reads, in order: a date-time, a currency code, a rate, a facility limit, the captions, the
	 * exposure rows and the totals rows. For the rate and the limit, only the text after the last
	 * space is kept; for example "X 6.00" gives "6.00", and a field with no space is kept whole
	 * because lastIndexOf returns -1.
	 */
	public void loadScreen(SBData result) {
		try {
			this.result = result;
			int x = grcSelection.getSelectedRowIndex();
			String fn = grcSelection.get(x,4).toString();
			txfFacilityNo.setText(fn);
			strDateTime = this.result.nextField();
			// Needs at least eight characters. A shorter field throws, the catch below prints the
			// error, and the rate, limit and grids are left from the previous load.
			String s = strDateTime.substring(0,8);
			txfDate.setText(s);

			String curr = this.result.nextField();
			String rate = this.result.nextField();
			int ind = rate.lastIndexOf(" ");
			rate = rate.substring(ind+1);
			lblRate.setText(curr+"/USD rate:");
			txfRate.setText(rate);

			rate = this.result.nextField();
			ind = rate.lastIndexOf(" ");
			rate = rate.substring(ind+1);
			// The limit is shown with the currency code appended, for example "200" and "ZAR" give
			// "200 ZAR".
			txfFacilityLimit.setText(rate+" "+curr);

			// These three calls must stay in this order, because each one continues reading the
			// result where the previous one stopped.
			loadColumnCaptions();
			loadExposureGrid();
			loadLimitsGrid();

			// Details and Print are enabled only when both grids received at least one row; an
			// immediate "*" in either section disables them.
			if (tdsExposure.isEmpty() || tdsLimits.isEmpty()) {
				  btnDetails.setEnabled(false);
				  btnPrint.setEnabled(false);
			  }
			  else
			  {
				  btnDetails.setEnabled(true);
				  btnPrint.setEnabled(true);
			  }

		} catch(Exception e) {
			// Catches parse failures from loadExposureGrid as well, so a bad number stops the load
			// midway while the rows already inserted stay visible.
			e.printStackTrace();
		}
	}

	/**
	 * Fills the totals grid cell by cell from the result until a "*" field appears. The "*" may
	 * arrive in the middle of a row, which leaves that row's remaining cells unset, and the "*"
	 * itself is consumed.
	 */
	void loadLimitsGrid() throws Exception {
		boolean EOF = true;
		String field = result.nextField();
		int cols = tdsLimits.getColumnCount();
		tdsLimits.open();
		// Dataset events are switched off during the bulk insert and switched back on at both
		// normal exits.
		tdsLimits.enableDataSetEvents(false);
		tdsLimits.deleteAllRows();

		// A "*" as the first field means there are no totals rows, so the grid is left cleared.
		if (field.equals("*"))
		{
			tdsLimits.enableDataSetEvents(true);
			return;
		}

		while (EOF)
		{
			tdsLimits.insertRow(false);
			for (int col = 0; col < cols; col++)
			{
				// Column 0 is stored whole so that a narrative may contain spaces. Other columns
				// keep only the text after the last space, for example "A 1,234.00" gives
				// "1,234.00", and a single-space field is stored as " ".
				if (field.equals(" ") == false && col != 0) {
					int ind = field.lastIndexOf(" ");
					field = field.substring(ind+1);
				}
				tdsLimits.setString(col,field);
				field = result.nextField();
				if (field.equals("*")) {
					EOF = false;
					break;
				}
			}
		}
		tdsLimits.enableDataSetEvents(true);
	}

	/**
	 * Loads the exposure grid with the same "*" protocol as loadLimitsGrid. The differences are
	 * that column 0 is also cut to the text after its last space, and that the number columns are
	 * reformatted.
	 */
	void loadExposureGrid() throws Exception  {
		boolean EOF = true;
		String field = result.nextField();
		int cols = tdsExposure.getColumnCount();
		tdsExposure.open();
		tdsExposure.enableDataSetEvents(false);
		tdsExposure.deleteAllRows();

		if (field.equals("*")) {
			tdsExposure.enableDataSetEvents(true);
			return;
		}

		while (EOF) {
			tdsExposure.insertRow(false);
			for (int col = 0; col < cols; col++)
			{
				// Runs for every column, including the currency column, so a currency field such
				// as "A DEM" is stored as "DEM".
				if (field.equals(" ") == false) {
					int ind = field.lastIndexOf(" ");
					field = field.substring(ind+1);
				}

				// Columns 0 (currency) and 8 (USD rate) and single-space fields are stored as
				// received. All other columns, including column 9, are parsed as numbers and
				// masked, e.g. "-1234567.5" becomes "-1,234,567.50".
				if (col != 0 && col != 8 && field.equals(" ") == false){
					// new Double throws NumberFormatException for non-numeric text. That exception
					// propagates to loadScreen and ends the load there.
					field = SBUtils.displayDecimalMask(new Double(field),"#,###,###,###,##0.00");
				}

				tdsExposure.setString(col,field);
				field = result.nextField();
				if (field.equals("*")) {
					EOF = false;
					break;
				}
			}
		}
		// Moves the cursor back to the first row after the insertions, so the grid opens at the
		// top.
		tdsExposure.first();
		tdsExposure.enableDataSetEvents(true);

	}

	/**
	 * Reads exactly one caption per exposure column (ten fields). Exposure indexes 0, 8 and 9 set
	 * only the exposure captions, while indexes 1 to 7 set the matching day caption in both grids,
	 * so totals column 0 keeps its blank caption.
	 */
	void loadColumnCaptions() throws Exception {

		int cols = tdsExposure.getColumnCount();
		Column[] b = tdsExposure.getColumns();
		Column[] c = tdsLimits.getColumns();
		for (int col = 0; col < cols; col++) {
			String s = result.nextField();
			if (col == 0 || col == 8 || col == 9)
				b[col].setCaption(s);
			else
			{
				b[col].setCaption(s);
				c[col].setCaption(s);
			}
		}
		// One more field is read and discarded so that the next read in loadExposureGrid starts at
		// the first exposure row.
		result.nextField();

	}

	/**
	 * Uses the grid's focused cell. The currency comes from column 0 of that row and the exposure
	 * date from that column's caption, then both are passed to the owner together with the
	 * facility number.
	 */
	void btnDetails_actionPerformed(ActionEvent e) {

		MatrixLocation ML = grcExposure.getSubfocus();
		int row = ML.row;
		int col = ML.column;
		String[] exp_date = grcExposure.getColumnCaptions();

		// Column 0 holds the currency and columns 8 and 9 the rates, so none names a date. A cell
		// from one of the day columns is required.
		if (col == 0 || col == 8 || col == 9) {
			MessageBox.information(frame,"Please click on a currency/date combination in the exposure table");
			return;
		}

		strCurrency = grcExposure.get(row,0).toString();
	    // Works because loadColumnCaptions set each day column's caption to the value read from
	    // the result, so the caption is the date for that column.
	    strExposureDate = exp_date[col];
		owner.displayDetailsScreen(txfFacilityNo.getText(),strCurrency,strExposureDate);

	}

	void btnHelp_actionPerformed(ActionEvent e) {

		// The page name and the "icmhelp" argument are passed unchanged to SBHelp.openHelpURL.
		String fileName = "cfc_exp_view.html";
		SBHelp.openHelpURL(fileName,"icmhelp");
	}

	void btnBack_actionPerformed(ActionEvent e) {
		owner.displaySelectionScreen();
	}

	void btnPrint_actionPerformed(ActionEvent e) {
		owner.printViewScreen();
	}

	/**
	 * Requests the facility view again with the code "U", using the current facility number and
	 * the owner's branch. loadScreen then replaces the header, captions and both grids, and only
	 * after that the exposure label is renamed.
	 */
	void btnUSD_actionPerformed(ActionEvent e) {
		String acc = owner.getFacilityBranch();
		result = owner.getFacilityView(txfFacilityNo.getText(),acc,"U");
		loadScreen(result);
		setTextOnExposureLabel(btnUSD.getLabel());

	}

	/**
	 * Same as btnUSD_actionPerformed but with the code "Z".
	 */
	void btnZAR_actionPerformed(ActionEvent e) {
		String acc = owner.getFacilityBranch();
		result = owner.getFacilityView(txfFacilityNo.getText(),acc,"Z");
		loadScreen(result);
		setTextOnExposureLabel(btnZAR.getLabel());
	}

	/**
	 * Same as btnUSD_actionPerformed but with the code "C"; the label then reads "Exposure per
	 * Account Currency:".
	 */
	void btnAccountCurrency_actionPerformed(ActionEvent e) {
		String acc = owner.getFacilityBranch();
		result = owner.getFacilityView(txfFacilityNo.getText(),acc,"C");
		loadScreen(result);
		setTextOnExposureLabel(btnAccountCurrency.getLabel());
	}

	/**
	 * For example, a label argument of "USD" gives "Exposure per USD:"; the text is replaced whole
	 * each time.
	 */
	void setTextOnExposureLabel(String currency)
	{
		lblExposure.setText("Exposure per "+currency+":");
	}

	public String getTextOnExposureLabel()
	{
		return lblExposure.getText();
	}

	private void jippoLoad() throws Exception {

		int x = grcSelection.getSelectedRowIndex();
		String fn = grcSelection.get(x,4).toString();
	  txfFacilityNo.setText(fn);
	  txfDate.setText("20000225");
	  txfRate.setText("6.00");
	  txfFacilityLimit.setText("200 ZAR");

	  tdsExposure.open();
	  tdsExposure.enableDataSetEvents(false);
	  tdsExposure.deleteAllRows();
	  for (int i = 0; i < 4; i++){
		  tdsExposure.insertRow(false);
		  tdsExposure.setString(0,"DEM");
		  tdsExposure.setString(1,"-111,222,333,444.55");
		  tdsExposure.setString(2,"-222,222,333,444.55");
		  tdsExposure.setString(3,"-333,222,333,444.55");
		  tdsExposure.setString(4,"-444,222,333,444.55");
		  tdsExposure.setString(5,"-555,222,333,444.55");
		  tdsExposure.setString(6,"-666,222,333,444.55");
		  tdsExposure.setString(7,"-777,222,333,444.55");
		  tdsExposure.setString(8,"0.40");
		  tdsExposure.post();
		  tdsExposure.insertRow(false);
		  tdsExposure.setString(0,"JPY");
		  tdsExposure.setString(1,"-40");
		  tdsExposure.setString(2,"-40");
		  tdsExposure.setString(3,"-40");
		  tdsExposure.setString(4,"-40");
		  tdsExposure.setString(5,"-40");
		  tdsExposure.setString(6,"-40");
		  tdsExposure.setString(7,"-40");
		  tdsExposure.setString(8,"178.984321");
		  tdsExposure.post();
	  }
	  tdsExposure.first();
	  tdsExposure.enableDataSetEvents(true);

	  tdsLimits.open();
	  tdsLimits.enableDataSetEvents(false);
	  tdsLimits.deleteAllRows();
	  for (int i = 0; i < 1; i++){
	  tdsLimits.insertRow(false);
	  tdsLimits.setString(0,"Intra Day Limit");
	  tdsLimits.setString(1,"-222,333,444.55");
	  tdsLimits.setString(2,"-222,333,444.55");
	  tdsLimits.setString(3,"-222,333,444.55");
	  tdsLimits.setString(4,"-114,222,333,444.55");
	  tdsLimits.setString(5,"-115,222,333,444.55");
	  tdsLimits.setString(6,"-116,222,333,444.55");
	  tdsLimits.setString(7,"-117,222,333,444.55");
	  tdsLimits.post();
	  tdsLimits.insertRow(false);
	  tdsLimits.setString(0,"Exposure in ZAR");
	  tdsLimits.setString(1,"-222,333,444.55");
	  tdsLimits.setString(2,"-222,333,444.55");
	  tdsLimits.setString(3,"-113,222,333,444.55");
	  tdsLimits.setString(4,"-114,222,333,444.55");
	  tdsLimits.setString(5,"-115,222,333,444.55");
	  tdsLimits.setString(6,"-116,222,333,444.55");
	  tdsLimits.setString(7,"-117,222,333,444.55");
	  tdsLimits.post();
	  tdsLimits.insertRow(false);
	  tdsLimits.setString(0,"Availability");
	  tdsLimits.setString(1,"-222,333,444.55");
	  tdsLimits.setString(2,"-222,333,444.55");
	  tdsLimits.setString(3,"-113,222,333,444.55");
	  tdsLimits.setString(4,"-114,222,333,444.55");
	  tdsLimits.setString(5,"-115,222,333,444.55");
	  tdsLimits.setString(6,"-116,222,333,444.55");
	  tdsLimits.setString(7,"-117,222,333,444.55");
	  tdsLimits.post();
	  }
	  tdsLimits.first();
	  tdsLimits.enableDataSetEvents(true);
	}


	/**
	 * Null until Details has been used successfully on a day cell.
	 */
	public String getCurrency(){
		  return strCurrency;
	  }

	  public String getExposureDate(){
		  return strExposureDate;
	  }

  /**
   * Returns the full date-time field from the last load, not only the eight characters shown in
   * txfDate.
   */
  public String getDateTime() {
		  return strDateTime;
	  }

	  public String getFacilityNo(){
		  return txfFacilityNo.getText();
	  }

	  /**
	   * Returns the text of txfRate, which loadScreen set from the third field of the result.
	   */
	  public String getZarUsdRate(){
	      return txfRate.getText();
	  }

	  /**
	   * Returns the limit with the currency code appended, exactly as displayed.
	   */
	  public String getFacilityLimit(){
	  return txfFacilityLimit.getText();
	  }

  }
