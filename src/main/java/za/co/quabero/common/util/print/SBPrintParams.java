/*
 * Collects the settings and content of one printed report. Content calls append to vStrToPrint
 * and, except setTITLE, also record a kind code in vID and an alignment or empty string in
 * vObjects. Name and value pairs from addParam wait in vLineToPrint until addToStringVector
 * flushes them as one entry. The title, text, parameter and blank-line calls also feed a
 * LayoutPanel that is made on first use. The other fields hold page options that are read back
 * through getters.
 */
package za.co.quabero.common.util.print;

import java.awt.Font;
import java.awt.print.PageFormat;
import java.io.Serializable;
import java.net.URL;
import java.util.Date;
import java.util.Vector;

import za.co.quabero.common.util.JGrid.GridInfo;
import za.co.quabero.common.util.TableInfo;

public class SBPrintParams implements Serializable 
{

	protected String reportName = "REPORT WITH NO HEADING";
	/**
	 * -1 means not set yet; getOrientation reports it as portrait.
	 */
	protected int printOrientation = -1;
	protected String fontName = "SansSerif";
	/**
	 * getFontSize turns -1 into 7, so a size of -1 stands for the default.
	 */
	protected int fontSize = 7;
	protected int fontStyle = -1;
	protected String strDelim = "";
	public Vector vObjects;
	/**
	 * Kind codes written here: 15 for setTEXT, 9 for blank lines, 8 for a drawn line and 1 for a
	 * flushed parameter line.
	 */
	protected Vector vID;
	protected Vector vStrToPrint;
	protected Vector vTemplate;
	protected Vector vLineToPrint;
	protected boolean blankIfZero = false;
	/**
	 * Counts every entry except the one setTITLE adds.
	 */
	private int size = 0;
	// alignment flags: 0 = centre, 2 = left, 4 = right
	private int iAlignFlag = 2;
	private int iCapAlignment = 2;
	private String[] strToPrint = new String[20];
	private int iStrIdx = 0;
	boolean zHeaderReqd = true,zFooterReqd = true;
	boolean repeatGroup = false;	
	LayoutPanel lp = null;
	int captionFontStyle = Font.BOLD;
	int objectFontStyle = Font.PLAIN;
	boolean gridPrinting = false;
	GridInfo gI = null;
	TableInfo tI = null;
	URL url = null;
	Date date = new Date();
	boolean CGC = true;
	int[] percentWidth;
	boolean groupOnPage = false;
	String sAbsolutePath = "";
	String fileName = "";

	public SBPrintParams() 
	{
		vID = new Vector(50, 20);
		vObjects = new Vector(50, 20);
		vStrToPrint = new Vector(50, 10);
		vLineToPrint = new Vector(50, 10);
		vTemplate = new Vector(50, 10);
	}
	
	public void setOrientation(int nOrientation)
	{
		// Any value but LANDSCAPE, including REVERSE_LANDSCAPE, is stored as PORTRAIT.
		switch (nOrientation)
		{
			case PageFormat.LANDSCAPE:
				this.printOrientation = PageFormat.LANDSCAPE;
				break;

			default:
				this.printOrientation = PageFormat.PORTRAIT;
				break;
		}
	}
	
	public int getOrientation()
	{
		return (printOrientation == -1) ? PageFormat.PORTRAIT : printOrientation;
	}
		
	public String getReportName()
	{
		return this.reportName;
	}
	
	/**
	 * Adds the title to vStrToPrint alone, with no vID or vObjects entry and no size increment, so
	 * after a title vStrToPrint runs one entry ahead of vID.
	 */
	public void setTITLE(String strReportTitle)
	{
		reportName = strReportTitle;
		getLayoutPanel();
		lp.setTITLE(reportName);
		vStrToPrint.addElement(new String(reportName));
	}

	public void setFont(String strPrinterName)
	{
		fontName = strPrinterName;
	}
	
	public String getFont()
	{
		return fontName;
	}
	
	public void setFontSize(int nSize)
	{
		fontSize = nSize;
	}
	
	public int getFontSize()
	{
		return (fontSize == -1) ? 7 : fontSize;
	}
	
	public void blankWhenZero(boolean zFlag)
	{
		blankIfZero = zFlag;
	}

	public void setCaptionDelim(String strParam)
	{
		strDelim = strParam;
	}

	public String getCaptionDelim()
	{
		return strDelim;
	}

	public boolean isBlankWhenZero()
	{
		return blankIfZero;
	}
	
	public void repeatAfterRowBreak() {
		repeatGroup = true;
	}
	
	public void repeatOnPage() {
		groupOnPage = true;
	}
	
	public boolean isRepeatGroup() {
		return repeatGroup;
	}
	
	public boolean isRepeatOnPage() {
		return groupOnPage;
	}

	/**
	 * Flushes pending parameters first so they print before this text, then records the text as
	 * kind 15 with the given alignment rather than the group alignment.
	 */
	public void setTEXT(String strInput, int nAlignFlag)
	{
		getLayoutPanel();
		lp.setText(strInput, nAlignFlag);
		addToStringVector();
		vStrToPrint.addElement(strInput);
		vID.addElement(new Integer(15));
		vObjects.addElement(new Integer(nAlignFlag));
		vStrToPrint.trimToSize();
		Object test = vStrToPrint.get(0);
		if (test instanceof String[])
		{
			String[] anArray = (String[])test;
			int k = 0;
		} else
		{
			int k = 0;
		}
		// Resets the group alignment to left, so an alignRight or alignCenter call made before
		// this text does not carry on to later entries.
		iAlignFlag = 2;
		size++;
	}

	/**
	 * value must be non-null because toString is called on it. Name and value are buffered as a
	 * consecutive pair: addParam("Qty", 5) then addParam("Cost", 9) buffers Qty, 5, Cost, 9 until
	 * the next flush.
	 */
	public void addParam(String param, Object value)
	{
		getLayoutPanel();
		lp.addItem(param, value.toString());
		
		vLineToPrint.addElement(new String(param));
		vLineToPrint.addElement(value);
	}

	public void alignRight()
	{
		iAlignFlag = 4;
	}

	public void alignCenter()
	{
		iAlignFlag = 0;
	}

	public void alignLeft()
	{
		iAlignFlag = 2;
	}

	public int getGroupAlignment()
	{
		return iAlignFlag;
	}

	public void alignCaption(int iAlignment)
	{
		iCapAlignment = iAlignment;
	}

	public int getCaptionAlignment()
	{
		return iCapAlignment;
	}

	public void addBlankLine(int nLineCt)
	{
		getLayoutPanel();
		lp.addBlankLine();
		addToStringVector();
		vStrToPrint.addElement(new String("\n\u00df" + String.valueOf(nLineCt)));
		vID.addElement(new Integer(9));
		vObjects.addElement(new Integer(iAlignFlag));
		size++;
	}

	public void newLine()
	{
		addBlankLine(0);
	}

	public void drawLine()
	{
		// Only slot 0 holds the marker; the other 19 slots stay null.
		String[] strNull = new String[strToPrint.length];
		strNull[0] = new String("\u00dfLINE\u00df");
		if (iStrIdx != 0)
		{
			addToStringVector();
		}
		vStrToPrint.addElement(strNull);
		vID.addElement(new Integer(8));
		vObjects.addElement("");
		size++;
	}


	/**
	 * Turns the buffered pairs into one kind-1 entry carrying the current group alignment and
	 * starts an empty buffer. With nothing buffered no entry is added, but the layout panel's
	 * addToCompVector is still called.
	 */
	protected void addToStringVector()
	{
		vLineToPrint.trimToSize();
		if (vLineToPrint.size() > 0)
		{
			vStrToPrint.addElement(vLineToPrint.clone());
			vID.addElement(new Integer(1));
			vObjects.addElement(new Integer(iAlignFlag));
			size++;
			vLineToPrint = new Vector(50, 20);
		}
		getLayoutPanel().addToCompVector();
	}


	/**
	 * Returns null rather than an empty array when no content has been added.
	 */
	public String[][] getItems()
	{
		vStrToPrint.trimToSize();
		String[][] a = new String[vStrToPrint.size()][];
		vStrToPrint.copyInto(a);
		if (vStrToPrint.size() == 0)
		{
			return null;
		}
		return a;
	}

	public void addGRID(GridInfo gI)
	{
		this.gI = gI;
		gridPrinting = true;
	}

	protected boolean isGridPrinting()
	{
		return gridPrinting;
	}

	public GridInfo getGridInfo()
	{
		return this.gI;
	}

	public void setCaptionFontStyle(int fontStyle)
	{
		this.captionFontStyle = fontStyle;
	}

	public int getCaptionFontStyle()
	{
		return this.captionFontStyle;
	}

	public int getValueFontStyle()
	{
		return this.objectFontStyle;
	}

	public int getSize()
	{
		return size;
	}

	public void setHeaderReqd(boolean zVal) {
		this.zHeaderReqd = zVal;
	}
	public void setFooterReqd(boolean zVal) {
		this.zFooterReqd = zVal;
	}
	
	public boolean isHeaderReqd() {
		return zHeaderReqd;
	}
	public boolean isFooterReqd() {
		return zFooterReqd;
	}
	
	/**
	 * Despite its name, this sets the caption and value font styles returned by
	 * getCaptionFontStyle and getValueFontStyle, not sizes.
	 */
	public void setParamFontSize(int captionFont, int valFont) {
		this.captionFontStyle = captionFont;
		this.objectFontStyle = valFont;
	}
	
	/**
	 * Built once, on the first call, and handed this object; later calls return the same panel.
	 */
	public LayoutPanel getLayoutPanel() {
		if (lp == null) {
			lp = new LayoutPanel(this);
		}
		return lp;
	}
	
	public void setImage(URL url) {
		this.url = url;
	}
	
	public URL getImage() {
		return url;
	}
	
	public void setDate(Date date) {
		this.date = date;
	}
	
	public Date getDate() {
		return date;
	}

	public void addTABLE(TableInfo tI)
	{
		this.tI = tI;
		tI.verifyColumns();
	}

	public TableInfo getTableInfo()
	{
		return this.tI;
	}
	
	public void setCGCPrint(boolean b) {
		CGC = b;
	}
	
	public boolean isCGCPrint() {
		return CGC;
	}
	
	public void setPercentWidth(int[] columnWidth) {
		// Copies the given widths, so later changes to the caller's array do not reach this
		// object; a null array throws NullPointerException.
		percentWidth = new int[columnWidth.length];
		System.arraycopy(columnWidth,0, percentWidth,0, columnWidth.length);
	}
	
	public int[] getPercentWidth() {
		return percentWidth;
	}
	
	public void setfileName(String fileName) {
		this.fileName = fileName;
	}
	
	public void setAbsolutePath(String sAbsolutePath) {
		this.sAbsolutePath = sAbsolutePath;
	}
}
