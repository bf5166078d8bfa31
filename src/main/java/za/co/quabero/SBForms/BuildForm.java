package za.co.quabero.SBForms;

import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.PrintTextComponent;
import za.co.quabero.SBComponents.SBPrintLabel;

/**
 * Class BuildForm - Used for the formatting of system reports. Sets Report Headers as well as
 * column headings and Report layout.
 *
 */
public class   BuildForm extends JPanel
{
	/**
	 * Variable A4
	 */
	public static final int A4 = 0;

	/**
	 * Variable A5
	 */
	public static final int A5 = 1;

	/**
	 * Variable LETTER
	 */
	public static final int LETTER = 2;

	/**
	 * Variable INCH
	 */
	public static final double INCH = 72.0;

	/**
	 * The A4 size (but not full page).
	 */
	public static final Paper A4_PAPER = createPaper(A4);

	/**
	 * Variable LETTER_PAPER The LETTER size.
	 */
	public static final Paper LETTER_PAPER = createPaper(LETTER);

	/**
	 * Variable pageFormat 
	 */
	public static final  PageFormat pageFormat = new PageFormat();

	/**
	 * The orientation of the text in a panel.
	 * default is PageFormat.PORTRAIT
	 * @see java.awt.print.PageFormat
	 */
	private int orientation = PageFormat.PORTRAIT;

	/**
	 * Variable for iterating over a Vector.
	 */
	private Iterator arrIt;

	/**
	 * page number of form
	 */
	private int pageNo = 0;

	/**
	 * Header title of this Section.
	 */
	private String title = "";

	/**
	 * Flag to indicate whether this is a text area.
	 */
	private boolean inText = false;


	private boolean moreText = true;

	/**
	 * Flag to indicate whether to do mulitcolumns inputs.
	 */
	private boolean multiCols = false;

	/**
	 * Other Information to present on the top of the page.
	 */
	private SBPrintLabel[] otherInfo;

	/**
	 * Contains all the pages in the report.
	 */
	private Vector printPanels = new Vector();

	/**
	 * colHeadings - (Vector) contains the names of the column
	 * headings that will be included in the Panel.  This will
	 * be included when the Panel is initialised.
	 */
	private Vector colHeadings = new Vector();

	/**
	 * Lowest y position that it will print items in the Panel.
	 */
	private final int START_POS_Y = 95;

	/**
	 * Variable PAGE_LIMIT
	 */
	private int PAGE_LIMIT = 760;

	/**
	 * Variable Spacing between rows value set when an object is created.
	 */
	private int lineSpacing = 10;

	/**
	 * Variable Spacing between columns.
	 */
	private int spacing = 0;

	/**
	 * startPt - where to start the columns from.
	 */
	private int startPt = -25;

	/**
	 * Constructor BuildForm
	 * @param bool
	 * @param int space
	 * @param int horizontalStart
	 * @param String hTitle
	 * @param Vector cNames
	 * @param int ySpace
	 */
	public BuildForm(boolean bool, int space, int horizontalStart, String hTitle, Vector cNames, int ySpace)
	{
		// This constructor leaves otherInfo null, so pages built from it get no extra top offset.
		this(ySpace, hTitle);
		multiCols = bool;
		colHeadings = cNames;
		spacing = space;
		startPt = horizontalStart;
	}

	/**
	 * Constructor BuildForm
	 * @param bool
	 * @param int space
	 * @param int horizontalStart
	 * @param String hTitle
	 * @param Vector cNames
	 * @param int ySpace
	 * @param SBPrintLabel[] otherInformation
	 */
	public BuildForm(boolean bool, int space, int horizontalStart,
	                 String hTitle, Vector cNames,
	                 int ySpace, SBPrintLabel[] otherInformation)
	{
		this(bool, space, horizontalStart, hTitle, cNames, ySpace);
		otherInfo = otherInformation;
	}

	/**
	 * Constructor BuildForm
	 * @param int ySpace
	 * @param String hTitle
	 */
	public BuildForm(int ySpace, String hTitle)
	{
		lineSpacing = ySpace;
		title = hTitle;
	}

	/**
	 * Sets the start point of a panel.
	 * @param int horizontalStart
	 */
	public void setStartPoint(int horizontalStart)
	{
		startPt = horizontalStart;
	}

	/**
	 * Places the remaining lines of a text area on the JPanel, starting a new
	 * page when the page limit is reached.
	 * @param Iterator objIt - iterator of objects contained in Panel.
	 * @param Iterator strIt - iterator of Strings contained in Panel.
	 * @param int y
	 * @param JPanel panel
	 * @param boolean isFull
	 * @return int - the y position after the last line placed
	 */
	public int leftOverTextArea(Iterator objIt, Iterator strIt, int y,
	                            JPanel panel, boolean isFull)
	{
		inText = false;
		int count = 0;

		Vector svData = new Vector();

		// The text lines are placed one lineSpacing apart until the page limit is reached. For
		// example, with y at 95 and lineSpacing 10, at most 67 lines fit before the limit of 760.
		while (strIt.hasNext() && (y < PAGE_LIMIT))
		{
			// This constructs a component that is never used.
			new PrintTextComponent(new SBPrintLabel());

			if (multiCols == true)
			{
				svData = (Vector)strIt.next();

				for (Iterator i = svData.iterator(); i.hasNext(); )
				{
					PrintTextComponent ptc = (PrintTextComponent)i.next();

					SBPrintLabel temp = ptc.getText(1);
					Rectangle bounds = temp.getBounds();
					bounds.y = y;
					temp.setBounds(bounds);

					panel.add(temp, null);
				}
			}

			else
			{
				SBPrintLabel tempLab = (SBPrintLabel)strIt.next();

				Rectangle b = tempLab.getBounds();
				b.y = y;
				tempLab.setBounds(b);
				panel.add(tempLab, null);
			}

			y += lineSpacing;
		}

		// The test includes PAGE_LIMIT itself, so a page filled exactly to the limit is added here
		// when more lines or objects remain.
		if (y >= PAGE_LIMIT && (strIt.hasNext() || objIt.hasNext()))
		{
			// inText is set only when text lines remain, so the page started next will carry on
			// with the rest of the text area first.
			if (strIt.hasNext())
				inText = true;

			printPanels.add(panel);
			// The next page is laid out through a recursive call that uses the same iterators.
			// Very long reports therefore deepen the call stack by one level per page.
			setPanelLayout(objIt, strIt, inText, pageNo);
		}
		else if (!objIt.hasNext())
		{
			((PrintPanelTemplate)panel).setEndOfReport(y);
			printPanels.add(panel);
			inText = true;
		}
		return y;

	}

	/**
	 * Sets the orientation and the page limit for a specific panel.
	 * @param int sets the orientation of the text in a panel.
	 */
	public void setPageLimit(int orient)
	{
		// Landscape pages are shorter, so the limit drops from 760 to 520. Call this before
		// setPanelLayout because the loop reads the limit.
		if (orient == PageFormat.LANDSCAPE)
			PAGE_LIMIT = 520;
		else
			PAGE_LIMIT = 760;
		orientation = orient;
	}

	/**
	 * Arranges the Objects in the Vector objectsToDraw on the
	 * JPanel at coordinates x,y.
	 * @param Iterator Objects
	 * @param Iterator strings
	 * @param boolean textArea	  //True if we are in a leftoverTextArea
	 * @param int	  page number
	 */
	public void setPanelLayout(Iterator Objects, Iterator strings, boolean textArea, int pageNo)
	{

		// This starting y matches START_POS_Y.
		int y = 95;
		Rectangle rectTemp = new Rectangle();
		inText = textArea;
		moreText = true;

		// A counter for the different pages
		pageNo++;
		this.pageNo = pageNo;
		PrintPanelTemplate template = new PrintPanelTemplate();
		if (orientation == PageFormat.LANDSCAPE)
			template.setOrientation();
		template.setOtherInfo(otherInfo);

		// If this page has other info at the top, shift the objects down a little to start them.
		if (otherInfo != null)
			y += lineSpacing;

		// Set the sub heading/title for this section
		template.setSubHeader(title);

		// set the trandate for this section:
		template.setTranDate();

		// Set the page No of the pages in this section:
		template.setPageNo(pageNo);

		// Set the column headings for the specific panel if it is multi cols
		if (multiCols == true)
		{
			template.setStartPoint(startPt);
			template.setColumnHeadings(colHeadings, spacing, startPt);
		}
		Iterator arrIt = Objects;
		Iterator strIt = strings;

		while ((arrIt.hasNext() || (inText && strIt.hasNext())) && (y < PAGE_LIMIT))
		{
			// If we are in a text area then redraw the text area.
			if (inText)
				y = leftOverTextArea(arrIt, strIt, y, template, moreText);

			if (arrIt.hasNext() && moreText)
			{

				PrintTextComponent ptc = new PrintTextComponent(new SBPrintLabel());
				Vector svData = new Vector();

				//Get the label and print it into the panel
				if (multiCols == true)
				{
					svData = (Vector)arrIt.next();
					Iterator loopTest = svData.iterator();
					// In multi-column mode the first component of the row decides the row's
					// position and whether it is a multi-line text area.
					if (loopTest.hasNext())
						ptc = (PrintTextComponent)loopTest.next();
				}
				else
				{
					ptc = (PrintTextComponent)arrIt.next();
					template.add(ptc.getLabel(), null);
					template.add(ptc.getText(1), null);
				}

				rectTemp = ptc.getLabel().getBounds();
				rectTemp.y = y;
				ptc.getLabel().setBounds(rectTemp);

				int size = ptc.getSize();

				inText = false;

				// Redraw the new text area
				if (size > 1)
				{
					strIt = ptc.getText().iterator();
					y = leftOverTextArea(arrIt, strIt, y, template, moreText);
				}

				else
				{

					if (multiCols == true)
					{
						Iterator it = svData.iterator();
						int multiLen = 4;
						String vectSt[] = new String[multiLen];
						int m = 0;
						while (it.hasNext())
						{
							ptc = (PrintTextComponent)it.next();
							SBPrintLabel tempMultiLabel = ptc.getLabel();
							Rectangle rectTemp3 = tempMultiLabel.getBounds();
							rectTemp3.y = y;
							tempMultiLabel.setBounds(rectTemp3);
							template.add(tempMultiLabel, null);
						}
					}
					else
					{
						SBPrintLabel temp1 = ptc.getText(1);
						Rectangle rectTemp2 = temp1.getBounds();
						rectTemp2.y = y;
						temp1.setBounds(rectTemp2);
						// And print the Label
						template.add(temp1, null);
					}

					y += lineSpacing;

					// Now check, do we need to add another page or not (ie - are we beyond
					// the last line on this page ???
					if (y >= PAGE_LIMIT && arrIt.hasNext())
					{
						// Add this page to the Vector of pages
						printPanels.add(template);
						setPanelLayout(arrIt, strIt, inText, pageNo);
					}
					else if (!arrIt.hasNext())
					{
						// Only the last page is given the end-of-report marker, at the y where its
						// content stops.
						template.setEndOfReport(y);
						printPanels.add(template);
					}

				}
			}
		}
	}

	/**
	 * Returns a reference to the printPanels
	 * @return JPanel
	 */
	public JPanel[] getPrintPanels()
	{

		printPanels.trimToSize();
		JPanel[] tempPanels = new JPanel[printPanels.size()];

		for (int i = 0; i < printPanels.size(); i++)
			tempPanels[i] = (PrintPanelTemplate)printPanels.elementAt(i);

		return tempPanels;
	}

	/**
	 * Creates a paper object with the appropriate size for
	 * printing.
	 * @param size
	 * @return objectReturned
	 */
	public static Paper createPaper(int size)
	{
		Paper paper = new Paper();

		// Only A4 gets a size. Any other value returns a default Paper unchanged.
		if (size == A4)
		{
			paper.setSize(INCH*8.27, INCH*11.7);
			// One inch margins on the left and top are at 72 points each. The printable area is 2
			// inches smaller than the 8.27 x 11.7 inch page in each direction.
			paper.setImageableArea(INCH, INCH, INCH*6.27, INCH*9.7);
		}
		return paper;
	}
}
