/*
 * Describes a General Notifications query screen and its results grid. getComponents supplies the
 * search inputs: instrument code, event number, Strate event number, ISIN, a date type with from
 * and to dates, and a classification choice. getSBParams reads the entered values back through
 * inherited getters and packs them into one parameter set, to be sent under the message id from
 * getMessageId. getColumns builds the result grid's column layout once and caches it. print lays
 * out a report from the title, the date range and the visible grid, then opens it in a PrintFrame.
 */
package za.co.quabero.cc.ccommodel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import za.co.quabero.SBComponents.JSBComboBox;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.cc.common.CCComponent;
import za.co.quabero.cc.common.Classification;
import za.co.quabero.cc.common.DateType;
import za.co.quabero.common.util.CComUtils;
import za.co.quabero.common.util.JGrid.Column;
import za.co.quabero.common.util.JGrid.GridInfo;
import za.co.quabero.common.util.JGrid.JTablePane;
import za.co.quabero.common.util.JGrid.NumberRenderer;
import za.co.quabero.common.util.print.PParams;
import za.co.quabero.common.util.print.PrintFrame;
import za.co.quabero.common.util.print.SBPrintParams;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.control.VerifyDateField;

public class GeneralNotificationsModel extends ClientInformationModel {


	@Override
	public String getModelName()
	{
		return "General Notifications";
	}

  @Override
  public void clear(){
	  // Only the inherited reset runs; this model keeps no fields of its own that would need
	  // clearing.
	  super.clear();
  }


	@Override
	public String getMessageId()
	{
		// A new String object is built on every call, so callers comparing ids must use equals
		// rather than reference identity.
		return new String("CCGenNotification");
	}


	@Override
	public int getMaxNoRows()
	{
		// The value is fixed at 3 and does not depend on the query inputs.
		return 3;
	}


	@Override
	Vector getSBParams()
	{
		// Every filter value goes into a single SBParams, so the returned Vector always holds
		// exactly one element. Operator and user come from the static SBUser session rather than
		// from this model. The remaining values come from the inherited getters and are passed
		// unchanged, whether or not the user filled them in.
		Vector sbParams=new Vector();

		SBParams params=new SBParams();
        params.addParam("OPER", SBUser.getOperID());
        params.addParam("USER", SBUser.getUser());
        params.addParam("DATETYPE", getDateType());
        params.addParam("DATEF", getDateFrom());
        params.addParam("DATET", getDateTo());
        params.addParam("CA", getCaID());
        params.addParam("SCA", getStrateCaID());
        params.addParam("JSE", getJseCode());
        params.addParam("ISIN_NO", getISINNumber());
        // Unlike the other values, the classification is converted to text here. It must therefore
        // be set before this method runs, or a NullPointerException is thrown.
        params.addParam("CLASS", getClassification().toString());
		sbParams.addElement(params);

        return sbParams;
	}

	/*
	   Define the components required for the user to interact with this model
	   The general notification components consist of
	   A date type with a From Date and a To Date
	   An instrument (JSE) code
	   An Event / CA ID
	   A Strate CA ID
	   ISIN Number
	   Classification (all, mandatory, voluntary and chosen)
	*/
	@Override
	public HashMap getComponents()
	{
		 HashMap components=new HashMap();
          // Every component below is built with this same flag. The SBTextField widgets are given
          // it too, so all the inputs are marked required.
          boolean required = true;

          // Each entry is keyed by an inherited field-name constant and pairs a label and sizing
          // values with a choice list, the required flag, the editing widget and a trailing number
          // and boolean. Free-text inputs get an empty Vector because they offer no fixed choices.
          components.put(JSE_CODE,
                         new CCComponent("Instrument Code", 105, JSE_CODE, new Vector(), 0,
                                         required, 80, 0, new SBTextField(required), 1, false));
          components.put(CA_ID,
                         new CCComponent("Event Number", 105, CA_ID, new Vector(), 0,
                                         required, 150, 0, new SBTextField(required), 2, false));
          // The capacity of 3 is only a starting size. The Vector grows to hold all six date-type
          // descriptions, and the combo box receives them in the order they are added here.
          Vector values = new Vector(3);
          values.add(DateType.RECD.getDescription());
          values.add(DateType.LSTD.getDescription());
          values.add(DateType.PAYD.getDescription());
          values.add(DateType.MODD.getDescription());
          values.add(DateType.FXDD.getDescription());
          values.add(DateType.TXBD.getDescription());
          components.put(DATETYPE,
                         new CCComponent(DATETYPE, 105, DATETYPE, values, 0, required,
                                         150, 0, new JSBComboBox(), 3, true));
          // This entry and the DATETYPE entry both use 3 as their trailing number and true as
          // their final flag. The other entries use distinct numbers from 1 to 7 with false.
          components.put(DATE_FROM,
                         new CCComponent("Date From", 105, DATE_FROM, new Vector(), 0, required,
                                         100, 1, new VerifyDateField(),
                                         3, true));
          // A new Vector is created instead of clearing the old one, so the date-type list already
          // handed to the DATETYPE component is left untouched. These four classification
          // descriptions are used only by the CLASSIFICATION entry further down.
          values = new Vector(3);
          values.add(Classification.ALL.getDescription());
          values.add(Classification.MAND.getDescription());
          values.add(Classification.VOLU.getDescription());
          values.add(Classification.CHOS.getDescription());
          components.put(ISIN_NO,
                         new CCComponent("ISIN Number", 120, ISIN_NO, new Vector(), 0, required,
                                         120, 0, new SBTextField(required),
                                         4, false));
          components.put(STRATE_CA_ID,
                         new CCComponent("Strate Event No.", 120, STRATE_CA_ID, new Vector(), 0, required,
                                         150, 0, new SBTextField(required),
                                         5, false));
          components.put(CLASSIFICATION,
                         new CCComponent(CLASSIFICATION, 120, CLASSIFICATION, values, 0, required,
                                                                                                            230, 0, new JSBComboBox(), 6, false));
          components.put(DATE_TO,
                         new CCComponent("Date To", 120, DATE_TO, new Vector(), 0, required,
                                         100, 0, new VerifyDateField(),
                                         7, false));

        return components;
	}

	@Override
	public Column[] getColumns()
	{
		// The columns are built lazily on the first request and cached in the inherited
		// gridColumns field. Later calls return the same array object, so changes made to a Column
		// afterwards persist across calls.
		if (gridColumns == null) {
			gridColumns = initialiseColumns();
		}
		return gridColumns;

	}

	/*
		Define the columns to be used by this model.
	*/
	public Column[] initialiseColumns()
	{
		// The order of the add calls is the order of the grid columns. Each column sets a type
		// code, a display width, a length and a caption. Columns with type code 6 also get a
		// NumberRenderer, while those with code 0 keep the default rendering.
		ArrayList cols = new ArrayList();

      // Most columns pass the same text to the constructor and to setCaption, and the embedded
      // newlines split the header over several lines.
      Column	strateEventNumber = new Column("Strate\nEvent Number");
		strateEventNumber.setDataType(0);
		strateEventNumber.setWidth(100);
		strateEventNumber.setColLen(8);
		strateEventNumber.setCaption("Strate\nEvent Number");
		cols.add(strateEventNumber);

		Column	eventNumber = new Column("Event Number");
		eventNumber.setDataType(0);
		eventNumber.setWidth(90);
		eventNumber.setColLen(8);
		eventNumber.setCaption("Event Number");
		cols.add(eventNumber);

		Column	instrumentCode = new Column("Instrument\nCode");
		instrumentCode.setDataType(0);
		instrumentCode.setWidth(80);
		instrumentCode.setColLen(8);
		instrumentCode.setCaption("Instrument\nCode");
		cols.add(instrumentCode);

		Column	ISINNumber = new Column("ISIN Number");
		ISINNumber.setDataType(0);
		ISINNumber.setWidth(100);
		ISINNumber.setColLen(8);
		ISINNumber.setCaption("ISIN Number");
		cols.add(ISINNumber);

		// The constructor text "CA Name" and the displayed caption "Event Name" differ here. Code
		// that works with the column's own name must use the constructor text.
		Column	caName = new Column("CA Name");
		caName.setDataType(0);
		caName.setWidth(200);
		caName.setColLen(15);
		caName.setCaption("Event Name");
		cols.add(caName);

		Column	type = new Column("Type");
		type.setDataType(0);
		type.setWidth(100);
		type.setColLen(6);
		type.setCaption("Type");
		cols.add(type);

		Column	classification = new Column("Classification");
		classification.setDataType(0);
		classification.setWidth(100);
		classification.setColLen(6);
		classification.setCaption("Classification");
		cols.add(classification);

		Column	cashRate = new Column("Cash Rate");
		cashRate.setDataType(6);
		// Cash rate, cash base quantity, share ratio and share base quantity render with
		// NumberRenderer(6,6). The STC credit, tax and foreign withholding rates use
		// NumberRenderer(6,2).
		cashRate.setRenderer( new NumberRenderer(6,6));
		cashRate.setWidth(100);
		cashRate.setColLen(8);
		cashRate.setCaption("Cash Rate");
		cols.add(cashRate);

		Column	taxable = new Column("Taxable");
		taxable.setDataType(0);
		taxable.setWidth(50);
		taxable.setColLen(3);
		taxable.setCaption("Taxable");
		cols.add(taxable);

		Column	countryIncomeSource = new Column("Country of\nIncome Source");
		countryIncomeSource.setDataType(0);
		countryIncomeSource.setWidth(100);
		countryIncomeSource.setColLen(8);
		countryIncomeSource.setCaption("Country of\nIncome Source");
		cols.add(countryIncomeSource);

		Column	STCCreditRate = new Column("STC Credit Rate");
		STCCreditRate.setDataType(6);
		STCCreditRate.setRenderer( new NumberRenderer(6,2));
		STCCreditRate.setWidth(100);
		STCCreditRate.setColLen(8);
		STCCreditRate.setCaption("STC Credit Rate");
		cols.add(STCCreditRate);

		Column	taxRate = new Column("Tax Rate");
		taxRate.setDataType(6);
		taxRate.setRenderer( new NumberRenderer(6,2));
		taxRate.setWidth(100);
		taxRate.setColLen(8);
		taxRate.setCaption("Tax Rate");
		cols.add(taxRate);

		// The constructor text and the caption are spelled differently here, so anything that
		// matches on the constructor text has to keep its exact spelling.
		Column	fWTRate = new Column("Foreign Witholding\nTax Rate");
		fWTRate.setDataType(6);
		fWTRate.setRenderer( new NumberRenderer(6,2));
		fWTRate.setWidth(100);
		fWTRate.setColLen(8);
		fWTRate.setCaption("Foreign Withholding\nTax Rate");
		cols.add(fWTRate);

		Column	taxBrkdnDate = new Column("Tax Breakdown\nDate");
		taxBrkdnDate.setDataType(0);
		taxBrkdnDate.setWidth(80);
		taxBrkdnDate.setColLen(5);
		taxBrkdnDate.setCaption("Tax Breakdown\nDate");
		cols.add(taxBrkdnDate);

		Column	fractionalCINLPrice = new Column("Fractional CINL\nPrice");
		fractionalCINLPrice.setDataType(0);
		fractionalCINLPrice.setWidth(80);
		fractionalCINLPrice.setColLen(5);
		// Only the caption gains the extra middle line, so this header is three lines tall while
		// the constructor text has two.
		fractionalCINLPrice.setCaption("Fractional CINL\n(Cash in Lieu of Shares)\nPrice");
		cols.add(fractionalCINLPrice);

		Column	cashBaseQuantity = new Column("Cash Base Quantity");
		cashBaseQuantity.setDataType(6);
		cashBaseQuantity.setRenderer( new NumberRenderer(6,6));
		cashBaseQuantity.setWidth(100);
		cashBaseQuantity.setColLen(8);
		// The caption adds a line break that the constructor text lacks. The same applies to the
		// share base quantity column below.
		cashBaseQuantity.setCaption("Cash Base\nQuantity");
		cols.add(cashBaseQuantity);

		Column	exchangeRate = new Column("Exchange Rate");
		exchangeRate.setDataType(0);
		exchangeRate.setWidth(80);
		exchangeRate.setColLen(5);
		exchangeRate.setCaption("Exchange Rate");
		cols.add(exchangeRate);

		Column	shareRatio = new Column("Share Ratio");
		shareRatio.setDataType(6);
		shareRatio.setRenderer( new NumberRenderer(6,6));
		shareRatio.setWidth(120);
		shareRatio.setColLen(8);
		shareRatio.setCaption("Share Ratio");
		cols.add(shareRatio);

		Column	shareBaseQuantity = new Column("Share Base Quantity");
		shareBaseQuantity.setDataType(6);
		shareBaseQuantity.setRenderer( new NumberRenderer(6,6));
		shareBaseQuantity.setWidth(100);
		shareBaseQuantity.setColLen(8);
		shareBaseQuantity.setCaption("Share Base\nQuantity");
		cols.add(shareBaseQuantity);

		Column	minQuantityToInstruct = new Column("Minimum\nQuantity\nto Instruct");
		minQuantityToInstruct.setDataType(0);
		minQuantityToInstruct.setWidth(80);
		minQuantityToInstruct.setColLen(5);
		minQuantityToInstruct.setCaption("Minimum\nQuantity\nto Instruct");
		cols.add(minQuantityToInstruct);

		Column	maxQuantityToInstruct = new Column("Maximum\nQuantity\nto Instruct");
		maxQuantityToInstruct.setDataType(0);
		maxQuantityToInstruct.setWidth(80);
		maxQuantityToInstruct.setColLen(5);
		maxQuantityToInstruct.setCaption("Maximum\nQuantity\nto Instruct");
		cols.add(maxQuantityToInstruct);

		Column	crtDate = new Column("Create Date");
		crtDate.setDataType(0);
		crtDate.setWidth(80);
		crtDate.setColLen(5);
		crtDate.setCaption("Create Date");
		cols.add(crtDate);

		Column	announcementDate = new Column("Announcement Date");
		announcementDate.setDataType(0);
		announcementDate.setWidth(80);
		announcementDate.setColLen(5);
		announcementDate.setCaption("Announcement Date");
		cols.add(announcementDate);

		Column	tradingSuspensionDate = new Column("Trading Suspended \nDate");
		tradingSuspensionDate.setDataType(0);
		tradingSuspensionDate.setWidth(80);
		tradingSuspensionDate.setColLen(5);
		tradingSuspensionDate.setCaption("Trading Suspended \nDate");
		cols.add(tradingSuspensionDate);

		Column	modDate = new Column("Modification\nDate");
		modDate.setDataType(0);
		modDate.setWidth(80);
		modDate.setColLen(5);
		modDate.setCaption("Modification\nDate");
		cols.add(modDate);

		Column	tradingStartDate = new Column("Trading Start\nDate");
		tradingStartDate.setDataType(0);
		tradingStartDate.setWidth(80);
		tradingStartDate.setColLen(5);
		tradingStartDate.setCaption("Trading Start\nDate");
		cols.add(tradingStartDate);

		Column	tradingEndDate = new Column("Trading End\nDate");
		tradingEndDate.setDataType(0);
		tradingEndDate.setWidth(80);
		tradingEndDate.setColLen(5);
		tradingEndDate.setCaption("Trading End\nDate");
		cols.add(tradingEndDate);

		Column	offerOpenDate = new Column("Offer Opening\nDate");
		offerOpenDate.setDataType(0);
		offerOpenDate.setWidth(80);
		offerOpenDate.setColLen(5);
		offerOpenDate.setCaption("Offer Opening\nDate");
		cols.add(offerOpenDate);

		Column	offerCloseDate = new Column("Offer Closing\nDate");
		offerCloseDate.setDataType(0);
		offerCloseDate.setWidth(80);
		offerCloseDate.setColLen(5);
		offerCloseDate.setCaption("Offer Closing\nDate");
		cols.add(offerCloseDate);

		Column	fxRatefixingDate = new Column("FX Rate Fixing\n Date");
		fxRatefixingDate.setDataType(0);
		fxRatefixingDate.setWidth(100);
		fxRatefixingDate.setColLen(8);
		fxRatefixingDate.setCaption("FX Rate Fixing\n Date");
		cols.add(fxRatefixingDate);

		Column	lastDayToTrade = new Column("Last Day\nto Trade");
		lastDayToTrade.setDataType(0);
		lastDayToTrade.setWidth(100);
		lastDayToTrade.setColLen(8);
		lastDayToTrade.setCaption("Last Day\nto Trade");
		cols.add(lastDayToTrade);

		Column	exDate = new Column("Ex/Effective\nDate");
		exDate.setDataType(0);
		exDate.setWidth(80);
		exDate.setColLen(5);
		exDate.setCaption("Ex/Effective\nDate");
		cols.add(exDate);

		Column	availableForTradeDate = new Column("Available Date\nFor Trading");
		availableForTradeDate.setDataType(0);
		availableForTradeDate.setWidth(80);
		availableForTradeDate.setColLen(5);
		availableForTradeDate.setCaption("Available Date\nFor Trading");
		cols.add(availableForTradeDate);

		Column	recDate = new Column("Record Date");
		recDate.setDataType(0);
		recDate.setWidth(80);
		recDate.setColLen(5);
		recDate.setCaption("Record Date");
		cols.add(recDate);

		Column	payableDateCash = new Column("Payable Date\nCash");
		payableDateCash.setDataType(0);
		payableDateCash.setWidth(80);
		payableDateCash.setColLen(5);
		payableDateCash.setCaption("Payable Date\nCash");
		cols.add(payableDateCash);

      Column	expiryDate = new Column("Expiry Date");
		expiryDate.setDataType(0);
		expiryDate.setWidth(80);
		expiryDate.setColLen(8);
		expiryDate.setCaption("Expiry Date");
		cols.add(expiryDate);

		Column	withdrawalDate = new Column("Withdrawal\nDate");
		withdrawalDate.setDataType(0);
		withdrawalDate.setWidth(80);
		withdrawalDate.setColLen(5);
		withdrawalDate.setCaption("Withdrawal\nDate");
		cols.add(withdrawalDate);

		Column	payableDateScrip = new Column("Payable Date\nScrip");
		payableDateScrip.setDataType(0);
		payableDateScrip.setWidth(80);
		payableDateScrip.setColLen(5);
		payableDateScrip.setCaption("Payable Date\nScrip");
		cols.add(payableDateScrip);

		// Hidden columns are still part of the returned array. Every column that follows counts
		// them when positions are taken from this array. The hidden ones are sender, narrative,
		// restrictions, the three numbered narratives, venue and taxation conditions.
		Column	sender = new Column("Sender");
		sender.setDataType(0);
		sender.setWidth(100);
		sender.setColLen(60);
		sender.setCaption("Sender");
		sender.setHidden(true);
		cols.add(sender);

		Column	narrative = new Column("Narrative");
		narrative.setDataType(0);
		narrative.setWidth(100);
		narrative.setColLen(100);
		narrative.setCaption("Narrative");
		narrative.setHidden(true);
		cols.add(narrative);

		Column	meetingDate = new Column("Meeting Date");
		meetingDate.setDataType(0);
		meetingDate.setWidth(80);
		meetingDate.setColLen(5);
		meetingDate.setCaption("Meeting Date");
		cols.add(meetingDate);

		Column	meetingTime = new Column("Meeting Time");
		meetingTime.setDataType(0);
		meetingTime.setWidth(100);
		meetingTime.setColLen(60);
		meetingTime.setCaption("Meeting Time");
		cols.add(meetingTime);

		Column	results_publication_date = new Column("Result publication\ndate");
		results_publication_date.setDataType(0);
		results_publication_date.setWidth(80);
		results_publication_date.setColLen(5);
		results_publication_date.setCaption("Result publication\ndate");
		cols.add(results_publication_date);

		Column	response_deadline = new Column("Response deadline");
		response_deadline.setDataType(0);
		response_deadline.setWidth(80);
		response_deadline.setColLen(5);
		response_deadline.setCaption("Response deadline");
		cols.add(response_deadline);

		Column	restrictions = new Column("Restrictions");
		restrictions.setDataType(0);
		restrictions.setWidth(100);
		restrictions.setColLen(100);
		restrictions.setCaption("Restrictions");
		restrictions.setHidden(true);
		cols.add(restrictions);

		Column	market_deadline = new Column("Market deadline");
		market_deadline.setDataType(0);
		market_deadline.setWidth(80);
		market_deadline.setColLen(5);
		market_deadline.setCaption("Market deadline");
		cols.add(market_deadline);

		Column	narrative1 = new Column("Narrative1");
		narrative1.setDataType(0);
		narrative1.setWidth(100);
		narrative1.setColLen(100);
		narrative1.setCaption("Narrative1");
		narrative1.setHidden(true);
		cols.add(narrative1);

		Column	narrative2 = new Column("Narrative2");
		narrative2.setDataType(0);
		narrative2.setWidth(100);
		narrative2.setColLen(100);
		narrative2.setCaption("Narrative2");
		narrative2.setHidden(true);
		cols.add(narrative2);

		Column	narrative3 = new Column("Narrative3");
		narrative3.setDataType(0);
		narrative3.setWidth(100);
		narrative3.setColLen(100);
		narrative3.setCaption("Narrative3");
		narrative3.setHidden(true);
		cols.add(narrative3);

		Column	venue = new Column("Venue");
		venue.setDataType(0);
		venue.setWidth(100);
		venue.setColLen(100);
		venue.setCaption("Venue");
		venue.setHidden(true);
		cols.add(venue);

		Column	taxation_conditions = new Column("Taxation Conditions");
		taxation_conditions.setDataType(0);
		taxation_conditions.setWidth(100);
		taxation_conditions.setColLen(100);
		taxation_conditions.setCaption("Taxation Conditions");
		taxation_conditions.setHidden(true);
		cols.add(taxation_conditions);

		// Passing an array of the right size yields a Column[] in insertion order, which
		// getColumns then caches.
		return (Column[])cols.toArray(new Column[cols.size()]);
	}



@Override
public boolean print(JTablePane pane) {
    // Nothing below changes this value, so print reports true whenever it returns normally.
    boolean result = true;

    // The report is assembled from three sections in this order: a title header, a header with the
    // date range and a blank line, and the grid. PrintFrame receives them in that sequence.
    PParams params = new PParams();

    SBPrintParams header = new SBPrintParams();
    header.setOrientation(0);
    header.setFontSize(11);
    // The title comes from getTitle, so changing that method also changes the printed heading.
    header.setTITLE(getTitle());
    params.addElement(header);

    header = new SBPrintParams();
    // Only the date range is echoed into the report header. The other filters, such as instrument
    // code, ISIN or classification, do not appear on the printout. Each date is passed through
    // SBUtils.nvl and cast to String before CComUtils.stripTime.
    header.addParam("Date From",
                    CComUtils.stripTime( (String) SBUtils.nvl(getDateFrom())));
    header.addParam("Date To",
                    CComUtils.stripTime( (String) SBUtils.nvl(getDateTo())));
    header.addBlankLine(1);
    params.addElement(header);

    SBPrintParams grid = new SBPrintParams();
    // The grid section is taken from the live table pane, limited to the inherited getPrintCols()
    // selection. The printed columns can therefore be fewer than those defined in
    // initialiseColumns.
    GridInfo gridInfo = new GridInfo(pane);
    gridInfo.printColumns(getPrintCols());
    grid.addGRID(gridInfo);

    params.addElement(grid);

    // Returning right after showing the frame means this method does not wait for the printing
    // done from the frame, and does not report its outcome.
    PrintFrame f = new PrintFrame(params);
    f.setVisible(true);
    return result;
  }


	@Override
	public String getTitle()
	{
		// Same text as getModelName. The title is the one used in the printed header.
		return "General Notifications";
	}

}
