/*
 * Builds a Swing panel that shows indicative forward FX points for up to six currency pairs in a
 * seven-column grid, and keeps that grid refreshed. On construction it asks FXIndRatesModel for
 * the refresh interval and the operator's configured pairs. It then lays out one header row plus
 * six rows, each a pair button and six read-only text panes, and creates an
 * FXIndForwardRatesController over the pairs found on the buttons. The controller reports back
 * through dataChanged(ArrayList), which matches each result to its button row and writes the
 * period cells. The controller's timer is stopped while the panel is hidden, when the main frame
 * is closing, on a retrieval error and while the setup dialog is open, and it is restarted when
 * the panel is shown or the dialog closes.
 */
package za.co.quabero.forex.FXQueries;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTextPane;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;
import za.co.quabero.common.mvc.Controller;
import za.co.quabero.forex.FXQueries.components.FXIndicativeRatesButton;
import za.co.quabero.forex.FXQueries.controller.FXIndForwardRatesController;
import za.co.quabero.forex.FXQueries.model.FXIndRatesModel;
import za.co.quabero.forex.FXQueries.view.FXIndRatesView;
import za.co.quabero.forex.ForexNewDeal.FXTxnNewMgr;
import za.co.quabero.orb.SBData;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SbUiUtil;

public class FXEnquiriesIndicativeForwardRatesPanel extends SBPanel implements ActionListener, ComponentListener, WindowStateListener, FXIndRatesView
{

	/**
	 * Static, so it is shared by every instance of this panel. getForwardRatesCurrencyPairs
	 * overwrites it with the model's refresh rate before any controller is created, so this class
	 * never passes the initial value on.
	 */
	private static int REFRESH_INTERVAL = 105000;
	private static final String FORWARD_RATES_DEAL = "FORWARD_RATES_DEAL";
	private static final String LAST_UPDATED = "Last Updated: ";
	/**
	 * Two-digit day, full month name, four-digit year and 24-hour time, used by setLastUpdated.
	 */
	private static final String dateFormat = "dd MMMMM yyyy, HH:mm";
	/**
	 * Zero rows lets the grid grow to as many seven-column rows as needed, with gaps of 10
	 * horizontally and 20 vertically. The cell indexing in dataChanged and the text pane updates
	 * depends on this seven-wide row shape.
	 */
	private GridLayout lytRates = new GridLayout(0,7,10,20);
	private SBPanel pnlRates = new SBPanel();
	private SBPanel pnlRatesGrid = new SBPanel();
	private SBPanel pnlHeading = new SBPanel();
	private SBPanel pnlRatesHeading = new SBPanel();
	private SBPanel pnlButtons = new SBPanel();
	private SBPanel pnlFooter = new SBPanel();
	private SBPanel pnlWarningLabels = new SBPanel();
	private ArrayList lstRatesRows = new ArrayList();
	private ArrayList lstButtons = new ArrayList();
	private SBLabel lblHeading = new SBLabel("Foreign Exchange - Indication Rates - Forward");
	private SBLabel lblRatesHeading = new SBLabel("Forward Points");
	private SBLabel lblCurrentDate = new SBLabel(LAST_UPDATED);
	private SBLabel lblWarning = new SBLabel("Please note that these rates are for indicative purposes only and should not be used for trading purposes");
	private SBButton btnSetup = new SBButton("Setup");
	private MainFrame parent = null;
	private FXIndRatesModel indRatesModel = null;
	private FXIndForwardRatesController indForwardRatesCtlr = null;
	/**
	 * Pair configuration from the model, with visible pairs first. Index n feeds the button of
	 * grid row n for n from 0 to 5, so entries past the sixth are never shown.
	 */
	private ArrayList forwardRatesCurrencyPairs;
	/** Registered on the main frame only while this panel is in the component hierarchy */
	private WindowAdapter frameCloseListener = null;
	private Log log = LogFactory.getInstance().getLogger(FXEnquiriesIndicativeForwardRatesPanel.class.getName());

	public FXEnquiriesIndicativeForwardRatesPanel(MainFrame parent)
	{
		super();
		try
		{
			this.parent = parent;
			// Stops refreshing when the main frame starts closing. The null check covers a close
			// that arrives before any controller exists.
			frameCloseListener = new WindowAdapter()
			{
				public void windowClosing(WindowEvent e)
				{
					if (indForwardRatesCtlr != null)
					{
						log.debug("Window being closed");
						indForwardRatesCtlr.stopTimer();
					}
				}
			};
			jbInit();
			addComponentListener(this);
			setLastUpdated();
			// jbInit has just created the controller. Stopping it here leaves refreshing off until
			// componentShown or the setup dialog starts the timer again.
			if (indForwardRatesCtlr != null)
			{
				log.debug("Forward Trades Constructor-Stop Timer Called");
				indForwardRatesCtlr.stopTimer();
			}
		}
		catch (Exception e)
		{
			// Any failure while building the panel or loading rates lands here. A controller that
			// did get created is stopped so it does not keep polling behind the error message.
			if (indForwardRatesCtlr != null)
			{
				indForwardRatesCtlr.stopTimer();
			}
			MessageBox.error(this, "Indication Rates are not available. Please try again later");
			e.printStackTrace();;
		}
	}

	public void addNotify()
	{
		super.addNotify();
		// Registering here and removing in removeNotify ties the listener to the panel's time in
		// the hierarchy. The frame then keeps no reference to a removed panel, and a re-added
		// panel gets a single listener.
		parent.addWindowListener(frameCloseListener);
	}

	public void removeNotify()
	{
		super.removeNotify();
		parent.removeWindowListener(frameCloseListener);
	}

	private void setLastUpdated()
	{
		SimpleDateFormat fmt = new SimpleDateFormat(dateFormat);
		lblCurrentDate.setText(LAST_UPDATED + fmt.format(new Date(System.currentTimeMillis())));
	}

	private void jbInit()
	{
		// Order matters: createRatesGrid loads the model and pair list and builds the buttons, and
		// getAndDisplayRatesValues then reads the pairs back from those buttons, so it must run
		// after the grid exists.
		setLayouts();
		createButtonListeners();
		createRatesGrid();
		addComponentsToPanel();
		getAndDisplayRatesValues();
		SbUiUtil.setAllComponentsToWhiteBg(this);
	}

	private void createButtonListeners()
	{
		btnSetup.addActionListener(this);
	}

	private void addComponentsToPanel()
	{
		pnlHeading.add(lblHeading);
		pnlRatesHeading.add(lblRatesHeading);
		pnlButtons.add(btnSetup);
		pnlRates.add(pnlRatesHeading, BorderLayout.NORTH);
		pnlRates.add(pnlRatesGrid, BorderLayout.CENTER);
		pnlWarningLabels.add(lblCurrentDate);
		pnlWarningLabels.add(lblWarning);
		pnlFooter.add(pnlWarningLabels, BorderLayout.WEST);
		pnlFooter.add(pnlButtons, BorderLayout.EAST);
		this.add(pnlHeading, BorderLayout.NORTH);
		this.add(pnlRates, BorderLayout.CENTER);
		this.add(pnlFooter, BorderLayout.SOUTH);
	}

	private void setLayouts()
	{
		pnlRates.setLayout(new BorderLayout());
		pnlRatesHeading.setLayout(new FlowLayout());
		((FlowLayout)pnlRatesHeading.getLayout()).setAlignment(FlowLayout.CENTER);
		pnlHeading.setLayout(new FlowLayout());
		((FlowLayout)pnlHeading.getLayout()).setAlignment(FlowLayout.CENTER);
		pnlButtons.setLayout(new FlowLayout());
		((FlowLayout)pnlButtons.getLayout()).setAlignment(FlowLayout.RIGHT);
		pnlRatesGrid.setLayout(lytRates);
		// Two stacked rows: the last-updated time above the warning text.
		pnlWarningLabels.setLayout(new GridLayout(2,1));
		pnlFooter.setLayout(new BorderLayout());
		this.setLayout(new BorderLayout());
	}

	private void createRatesGrid()
	{
		pnlRates.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Forward Indication"));
		TitledBorder tmpBorder = ((TitledBorder)pnlRates.getBorder());
		tmpBorder.setTitleFont(lblHeading.getFont());
		tmpBorder.setTitleColor(lblHeading.getForeground());
		createComponentArrayList();
	}

	private void createComponentArrayList()
	{
		getForwardRatesCurrencyPairs();
		Component tmpComponent = null;
		addHeadersToRatesGrid();
		// Builds 42 cells, six rows of seven below the header row: a pair button at each multiple
		// of 7, otherwise a text pane. For i = 14 the button takes pair index 14/7 = 2. If the
		// list has fewer pairs, or a null at that index, the button is added with no pair and is
		// skipped later.
		for (int i = 0; i < (6*7); i++)
		{
			if (i % 7 == 0)
			{
				FXIndicativeRatesButton tmpBtn = new FXIndicativeRatesButton(this);
				if (forwardRatesCurrencyPairs.size() > (i/7) && forwardRatesCurrencyPairs.get((i/7)) != null)
				{
					tmpBtn.setCurrencyPair((FXIndicativeForwardRatesCcyPairVO)forwardRatesCurrencyPairs.get(i/7));
				}
				pnlRatesGrid.add(tmpBtn);
			}
			else
			{
				tmpComponent = new SBTextPane();
				SimpleAttributeSet attSet = new SimpleAttributeSet();
				// Centre alignment is set as a paragraph attribute on the still-empty document, so
				// text set later is centred.
				StyleConstants.setAlignment(attSet, StyleConstants.ALIGN_CENTER);
				((SBTextPane)tmpComponent).getStyledDocument().setParagraphAttributes(0, 0, attSet, false);
				((SBTextPane)tmpComponent).setBorder(BorderFactory.createLineBorder(Color.BLACK));
				((SBTextPane)tmpComponent).setEditable(false);
				((SBTextPane)tmpComponent).setBackground(Color.WHITE);
				pnlRatesGrid.add(tmpComponent);
			}
		}
	}

	private void addHeadersToRatesGrid()
	{
		// These seven labels fill grid indices 0 to 6, so button rows start at index 7.
		// dataChanged and getCurrencyPairsForRatesDisplay rely on these labels not being
		// FXIndicativeRatesButton instances.
		pnlRatesGrid.add(new SBLabel("Currency Pair", SBLabel.CENTER));
		pnlRatesGrid.add(new SBLabel("1 Week", SBLabel.CENTER));
		pnlRatesGrid.add(new SBLabel("1 Month", SBLabel.CENTER));
		pnlRatesGrid.add(new SBLabel("2 Months", SBLabel.CENTER));
		pnlRatesGrid.add(new SBLabel("3 Months", SBLabel.CENTER));
		pnlRatesGrid.add(new SBLabel("6 Months", SBLabel.CENTER));
		pnlRatesGrid.add(new SBLabel("12 Months", SBLabel.CENTER));
	}

	private void getForwardRatesCurrencyPairs()
	{
		if (indRatesModel == null)
		{
			indRatesModel = new FXIndRatesModel();
		}
		// Runs on the first build and after each confirmed setup, so every call reloads both the
		// refresh rate and the operator's pair configuration. The model itself is created only
		// once.
		REFRESH_INTERVAL = indRatesModel.getRefreshRate();
		SBData tmpData = indRatesModel.getForwardRatesConfigFor(SBUser.getOperID());
		forwardRatesCurrencyPairs = indRatesModel.getForwardRatesCurrencyPairListFrom(tmpData);
		reorderCurrencyPairsArray();
	}

	/**
	 * Moves the visible currency pairs to the front of the list, keeping their order.
	 */
	private void reorderCurrencyPairsArray()
	{
		int visibleMax = 0;
		ArrayList tmpList = new ArrayList();
		// Null entries are dropped. Each visible pair is inserted at visibleMax, after earlier
		// visible ones, and each hidden pair is appended. Trace for A hidden, B visible, C
		// visible: [A], then [B, A], then [B, C, A].
		for (int i = 0; i < forwardRatesCurrencyPairs.size(); i++)
		{
			if (forwardRatesCurrencyPairs.size() > (i) && forwardRatesCurrencyPairs.get((i)) != null)
			{
				if (((FXIndicativeForwardRatesCcyPairVO)forwardRatesCurrencyPairs.get(i)).isVisible())
				{
					tmpList.add(visibleMax, forwardRatesCurrencyPairs.get(i));
					visibleMax ++;
				}
				else
				{
					tmpList.add(forwardRatesCurrencyPairs.get(i));
				}
			}
		}
		// The same list object is cleared and refilled rather than replaced.
		forwardRatesCurrencyPairs.clear();
		forwardRatesCurrencyPairs.addAll(tmpList);
	}

	/**
	 * actionPerformed
	 *
	 * @param e ActionEvent
	 */
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource().equals(btnSetup))
		{
			doForwardConfiguration();
		}
		// Pair buttons carry this action command. The text before and after the slash, trimmed,
		// becomes the two currencies, so a text of "EUR / USD" gives EUR and USD. A text with no
		// slash opens nothing.
		if (e.getActionCommand().equals(FORWARD_RATES_DEAL))
		{
			SBButton tmpBtn = (SBButton)e.getSource();
			FXTxnNewMgr newForwardDeal = null;
			int index = tmpBtn.getText().indexOf("/");
			String currPair = tmpBtn.getText();
			if (index > -1)
			{
				newForwardDeal = new FXTxnNewMgr("FORWARD");
				// The deal panel is added to the main frame before its currencies are set.
				parent.addSBPanel(newForwardDeal, "New Forward");
				newForwardDeal.setCurrencyFromIndicationRates(currPair.substring(0, currPair.indexOf("/")).trim(), currPair.substring(currPair.indexOf("/") + 1).trim(), true);
			}
		}
	}

	private void doForwardConfiguration()
	{
		FXEnquiries_SetupForwardView fxEnquiriesSetupForwardView = new FXEnquiries_SetupForwardView(Session.getMainFrame());
		try
		{
			// Refreshing is paused while the setup dialog is open.
			indForwardRatesCtlr.stopTimer();
			fxEnquiriesSetupForwardView.show();
			if (fxEnquiriesSetupForwardView.isOKPressed()) 
			{
				// On OK the whole grid, headers included, is removed and rebuilt from the reloaded
				// configuration. getAndDisplayRatesValues then replaces the controller with one
				// for the new pairs.
				pnlRatesGrid.removeAll();
				createComponentArrayList();
				pnlRatesGrid.revalidate();
				pnlRatesGrid.repaint();
				getAndDisplayRatesValues();
			}
		}
		finally
		{
			// Runs whether or not OK was pressed. After a rebuild the field holds the replacement
			// controller, so it is the new controller's timer that starts.
			indForwardRatesCtlr.startTimer();
		}
	}

	private void reInitialiseRatesPanel()
	{
		Component[] tmpComponentArrayList = pnlRatesGrid.getComponents();
		Component tmpComponent = null;
		for (int i = 7; i < tmpComponentArrayList.length; i++)
		{
			pnlRatesGrid.remove(i);
		}
		getForwardRatesCurrencyPairs();
		for (int i = 0; i < (6*7); i++)
		{
			if (i % 7 == 0)
			{
				FXIndicativeRatesButton tmpBtn = new FXIndicativeRatesButton(this);
				if (forwardRatesCurrencyPairs.size() > (i/7) && forwardRatesCurrencyPairs.get((i/7)) != null)
				{
					tmpBtn.setCurrencyPair((FXIndicativeForwardRatesCcyPairVO)forwardRatesCurrencyPairs.get((i/7)));
				}
				pnlRatesGrid.add(tmpBtn);
			}
			else
			{
				tmpComponent = new SBTextPane();
				SimpleAttributeSet attSet = new SimpleAttributeSet();
				StyleConstants.setAlignment(attSet, StyleConstants.ALIGN_CENTER);
				((SBTextPane)tmpComponent).getStyledDocument().setParagraphAttributes(0, 0, attSet, false);
				((SBTextPane)tmpComponent).setBorder(BorderFactory.createLineBorder(Color.BLACK));
				((SBTextPane)tmpComponent).setEditable(false);
				((SBTextPane)tmpComponent).setBackground(Color.WHITE);
				pnlRatesGrid.add(tmpComponent);
			}
		}
	}

	private void getAndDisplayRatesValues()
	{
		ArrayList inCurrPairs = new ArrayList();
		// The pairs are read from the grid's buttons in row order, so only the pairs actually
		// shown, at most six, reach the controller.
		inCurrPairs = getCurrencyPairsForRatesDisplay(inCurrPairs);
		// kill the previous controller object and create a new one
		if (indForwardRatesCtlr != null)
		{
			// Stopping the old timer first keeps two controllers from refreshing the same grid.
			indForwardRatesCtlr.stopTimer();
		}
		indForwardRatesCtlr = new FXIndForwardRatesController(indRatesModel, this, REFRESH_INTERVAL, inCurrPairs);
	}

	/**
	 * @param componentArrayList ArrayList
	 */
	public void dataChanged(ArrayList componentArrayList)
	{
		// For each result, every grid index is scanned. Only a button cell (7, 14, up to 42) whose
		// pair matches the result in both currencies gets its six following panes written. A
		// result whose one-week bid and offer points are both "N" is shown as not available. The
		// timestamp is refreshed once per result, so an empty list leaves it unchanged.
		Component[] tmpComponentArrayList = pnlRatesGrid.getComponents();
		ArrayList tmpCurrencyList = new ArrayList();
		for (FXIndicativeForwardRatesCcyPairVO tmpCurrPairVo: (ArrayList<FXIndicativeForwardRatesCcyPairVO>)componentArrayList )
		{
			for (int i = 0; i < tmpComponentArrayList.length; i++)
			{
				tmpCurrencyList.add(tmpCurrPairVo);
				if (i % 7 == 0 && tmpComponentArrayList[i] instanceof FXIndicativeRatesButton &&
					((FXIndicativeRatesButton)tmpComponentArrayList[i]).getCurrencyPair() != null && 
					((FXIndicativeRatesButton)tmpComponentArrayList[i]).getCurrencyPair().getCurrencyOne().equals(tmpCurrPairVo.getCurrencyOne()) &&
					((FXIndicativeRatesButton)tmpComponentArrayList[i]).getCurrencyPair().getCurrencyTwo().equals(tmpCurrPairVo.getCurrencyTwo()))
				{	
					if (tmpCurrPairVo.getBidOneWeekPoints().equals("N") && tmpCurrPairVo.getOfferOneWeekPoints().equals("N"))
					{
						updateRatesGridTextpanesNotAvailable(tmpComponentArrayList, tmpCurrPairVo, i);
					}
					else
					{	
						updateRatesGridTextpanes(tmpComponentArrayList, tmpCurrPairVo, i);
						tmpCurrencyList.remove(tmpCurrPairVo);
					}
				}
			}
			setLastUpdated();
		}
	}

	/**
	 *
	 * @param tmpComponentArrayList Component[]
	 * @param tmpCurrPairVo FXIndicativeForwardRatesCcyPairVO
	 * @param i int
	 */
	private void updateRatesGridTextpanesNotAvailable(Component[] tmpComponentArrayList, FXIndicativeForwardRatesCcyPairVO tmpCurrPairVo, int i)
	{
		// Only rows whose configured pair is visible are written; hidden rows keep their text.
		// Indices i+1 to i+6 are the six period panes because each row is a button followed by six
		// panes. The last row, at i = 42, ends at index 48, the final component.
		if (((FXIndicativeRatesButton)tmpComponentArrayList[i]).getCurrencyPair().isVisible())
		{
			((SBTextPane)tmpComponentArrayList[i+1]).setText("Not available");
			((SBTextPane)tmpComponentArrayList[i+2]).setText("");
			((SBTextPane)tmpComponentArrayList[i+3]).setText("");
			((SBTextPane)tmpComponentArrayList[i+4]).setText("");
			((SBTextPane)tmpComponentArrayList[i+5]).setText("");
			((SBTextPane)tmpComponentArrayList[i+6]).setText("");
		}
	}

	/**
	 *
	 * @param tmpComponentArrayList Component[]
	 * @param tmpCurrPairVo FXIndicativeForwardRatesCcyPairVO
	 * @param i int
	 */
	private void updateRatesGridTextpanes(Component[] tmpComponentArrayList, FXIndicativeForwardRatesCcyPairVO tmpCurrPairVo, int i)
	{
		// Each pane gets the period's points and all-in rate with a line break between them, in
		// header order from 1 week to 12 months. Rows of hidden pairs are left untouched.
		if (((FXIndicativeRatesButton)tmpComponentArrayList[i]).getCurrencyPair().isVisible())
		{
			((SBTextPane)tmpComponentArrayList[i+1]).setText(tmpCurrPairVo.getOneWeekPoints() + '\n' + tmpCurrPairVo.getOneWeekAllInRate());
			((SBTextPane)tmpComponentArrayList[i+2]).setText(tmpCurrPairVo.getOneMonthPoints() + '\n' + tmpCurrPairVo.getOneMonthAllInRate());
			((SBTextPane)tmpComponentArrayList[i+3]).setText(tmpCurrPairVo.getTwoMonthPoints() + '\n' + tmpCurrPairVo.getTwoMonthAllInRate());
			((SBTextPane)tmpComponentArrayList[i+4]).setText(tmpCurrPairVo.getThreeMonthPoints() + '\n' + tmpCurrPairVo.getThreeMonthAllInRate());
			((SBTextPane)tmpComponentArrayList[i+5]).setText(tmpCurrPairVo.getSixMonthPoints() + '\n' + tmpCurrPairVo.getSixMonthAllInRate());
			((SBTextPane)tmpComponentArrayList[i+6]).setText(tmpCurrPairVo.getTwelveMonthPoints() + '\n' + tmpCurrPairVo.getTwelveMonthAllInRate());
		}
	}

	/**
	 * setController
	 *
	 * @param controller Controller
	 */
	public void setController(Controller controller)
	{
	}

	/**
	 * Left empty: updates arrive through dataChanged(ArrayList), and the controller is built in
	 * getAndDisplayRatesValues rather than through setController.
	 */
	public void dataChanged()
	{
	}

	/**
	 *
	 * @param inCurrPairs ArrayList
	 * @return ArrayList
	 */
	private ArrayList getCurrencyPairsForRatesDisplay(ArrayList inCurrPairs)
	{
		// Fills and returns the same list it was given, adding the pair of each button that has
		// one, in grid order. Header labels and buttons without a pair are skipped.
		for (int i = 0; i < pnlRatesGrid.getComponentCount(); i++)
		{
			if (pnlRatesGrid.getComponent(i) instanceof FXIndicativeRatesButton && ((FXIndicativeRatesButton)pnlRatesGrid.getComponent(i)).getCurrencyPair() != null)
			{
				inCurrPairs.add(((FXIndicativeRatesButton)pnlRatesGrid.getComponent(i)).getCurrencyPair());
			}
		}
		return inCurrPairs;
	}

	public void componentHidden(ComponentEvent e)
	{
		log.debug(">>>>>>>>>>>>>>>> TAB HIDDEN FORWARD RATES");
		// Pauses refreshing while the panel is hidden; componentShown resumes it.
		indForwardRatesCtlr.stopTimer();
	}

	public void componentMoved(ComponentEvent componentEvent)
	{}

	public void componentResized(ComponentEvent componentEvent)
	{}

	public void componentShown(ComponentEvent e)
	{
		log.debug(">>>>>>>>>>>>>>>> TAB ACTIVE FORWARD RATES");
		indForwardRatesCtlr.startTimer();
	}

	public void windowStateChanged(WindowEvent e)
	{
		if (e.getNewState() == WindowEvent.WINDOW_CLOSED)
		{
			log.debug(">>>>>>>>>>>>>>>> Stopping the timer for Forward Rates");
			indForwardRatesCtlr.stopTimer();
		}
	}

	@Override
	public void dataRetrievalError(Exception ex) 
	{
		// Refreshing stays off after an error until componentShown or the setup dialog starts the
		// timer again.
		indForwardRatesCtlr.stopTimer();
		MessageBox.error(this, "Indicative Rates are not available. Please restart the application");
	}

}
