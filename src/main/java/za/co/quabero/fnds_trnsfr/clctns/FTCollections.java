/*
 * Hosts a set of collection screens as cards in one CardLayout panel, building each card on its
 * first request and then switching to it. The plain constructor lays out the container and shows
 * the selection card. It then reads processing options for all subsystems from the server once.
 * The Vector constructor opens the create card with the supplied data and skips the server read,
 * so release levels, unlock indicators and host flags keep their field defaults. Each child screen
 * is built with a reference to this panel, whose getters expose the selected batch header, the
 * chosen option and the host settings.
 */
package za.co.quabero.fnds_trnsfr.clctns;

import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;

import java.awt.CardLayout;
import java.util.Vector;

import javax.swing.BoxLayout;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.fnds_trnsfr.pmts.FTHistDisplayBEFT;
import za.co.quabero.fnds_trnsfr.pmts.FTPaymentsDisplayBEFT;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

public class FTCollections extends SBPanel
{
	private static final long serialVersionUID = 9022299693413744297L;
	/**
	 * Batch header row shared between screens through setBatchHeaderSelected and
	 * getBatchHeaderSelected; it is null until set, and getRejOnHashErrs returns true while it is
	 * null.
	 */
	private DataRow drBatchHeaderSelected;
	/**
	 * Last reference passed to showEFTReport, used only to build the report panel.
	 */
	private String internalRef;
	/**
	 * Starts at 0, the value of OPTION_CREATE; setOptionSelected stores any int without a range
	 * check.
	 */
	private int iOptionSelected = 0;
	/**
	 * Each init flag starts true and is cleared by its show method after that method adds its
	 * card, so each of those cards is built and added once per panel.
	 */
	private boolean initCreate = true;
	private boolean initModify = true;
	private boolean initModifyDated = true;
	private boolean intiModifyNaedo = true;
	private boolean initModifyBEFT = true;
	private boolean initDelete = true;
	private boolean initDeleteNaedo = true;
	private boolean initDisplay = true;
	private boolean initDisplayDated = true;
	private boolean initDisplayRecallNaedo = true;
	private boolean initDisplayNAEDO = true;
	private boolean initHistory = true;
	private boolean initDisplayHistory = true;
	private boolean initDisplayHistNaedo = true;
	private boolean initStatus = true;
	private boolean initSelection = true;
	private boolean initEFTReport = true;
	private boolean initHistDispBEFT = true;
	/**
	 * True by default and stays true on the Vector constructor path; after a successful server
	 * read it is true only when the narrative field is "B" or "D" in any case.
	 */
	private boolean narr_date_dr = true;
	/**
	 * Stored by showFTPaymentsDisplayBEFT before its card is shown and returned by getShowDelete.
	 */
	private boolean showBEFTDel = false;

	// host info
	private boolean hostIntAudSSVS = false;
	/**
	 * Each audit and release-past flag is true only when its server field is "Y"; all stay false
	 * if the read fails or is never made.
	 */
	private boolean hostIntAudDATE = false;
	private boolean hostIntAudBEFT = false;
	private boolean hostIntAudNAEDO = false;
	private boolean hostFinAudSSVS = false;
	private boolean hostFinAudDATE = false;
	private boolean hostFinAudBEFT = false;
	private boolean hostFinAudNAEDO = false;
	private boolean hostSSVSReleasePast = false;
	private boolean hostRejOnHashError = false;
	/**
	 * Raw last field of the server reply, kept untrimmed; it stays null if the read fails or is
	 * never made.
	 */
	private String sSSVSReleaseCutoff;
		
	SBXYLayout xYLayout1 = new SBXYLayout();
	/**
	 * Container for every card; the string given to add for each card is the key that
	 * cardLayout1.show uses to select it.
	 */
	SBBevelPanel bvpFTCollections = new SBBevelPanel();
	CardLayout cardLayout1 = new CardLayout();
	FTCollectionsStatus bvpStatus;
	FTCollectionsCreate bvpCreate;
	FTCollectionsModify bvpModify;
	FTCollectionsModifyDated bvpModifyDated;
	FTCollectionsModifyNaedo bvpModifyNaedo;
	FTCollectionsDelete  bvpDelete;
	FTCollectionsDeleteNAEDO bvpDeleteNAEDO;
	FTCollectionsDisplay bvpDisplay;
	FTCollectionsDisplayDated bvpDisplayDated;
	FTCollectionsHistory bvpHistory;
	FTCollectionsDisplayHistory bvpDisplayHistory;
	FTCollectionsDisplayHistNAEDO bvpDisplayHistoryNaedo;
	FTCollectionsRecallNAEDO bvpDisplayRecallNaedo;
	FTCollectionsDisplayNAEDO bvpDisplayNAEDO;
	FTCollectionsSelection bvpSelection;
	FTCollectionsEFTReport bvpEFTReport;
	FTPaymentsDisplayBEFT bvpDisplayBEFT;
	FTHistDisplayBEFT bvpDisplayHistBEFT;
	public static final int OPTION_CREATE = 0;
	public static final int OPTION_VIEW = 1;
	/**
	 * Empty by default and replaced by the Vector constructor before jbInit reads it.
	 */
	Vector avs_data = new Vector();
	boolean is_avs = false;
	/**
	 * Five unlock indicators in server reply order, each the first character of its field or a
	 * space when the field is empty.
	 */
	private char[] cUnlockPayInds = new char[5];
	/**
	 * Five release levels in server reply order: the numeric value of the field's first character,
	 * so "3" gives 3, or -1 for an empty field; all five are 9 when the server returns an error.
	 */
	private int[] iReleaseLevels = new int[5];
	/**
	 * Reject-on-hash-error flags in reply order; getRejOnHashErrs reads index 0 for SSVS, 1 for
	 * SDPS and 2 for DATE.
	 */
	private boolean[] bRejOnHashErr = new boolean[3];
		
	// Sub System Codes
	private final static String SUB_SSVS = "SSVS";
	private final static String SUB_DATED = "DATE";
	private final static String SUB_SDPS = "SDPS";
	private final static String SUB_BEFT = "BEFT";
	
	// Batch Source Constants
	private final static String SOURCE_OFLN = "OFLN";
	
	/*****************************************************************************************************
	* Constructor 
	*/
	public FTCollections ()
	{	
		// jbInit runs before the server read, so the selection card exists even if the read fails;
		// any exception is printed and swallowed, which can leave the panel partly built.
		try
		{
			jbInit();
			
			obtainPOsForAllSubSystems();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}  	
	
	/***********************************************************************************
	* Constructor for AVS Platform 
	*/
	public FTCollections(Vector avs_data)
	{
		// avs_data and is_avs must be set before jbInit, which branches on is_avs; this path never
		// calls obtainPOsForAllSubSystems.
		try
		{
			this.avs_data = avs_data;
			is_avs = true;
			jbInit();
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		
	}
	public void jbInit() throws Exception
	{
		this.setLayout(new BoxLayout(this,BoxLayout.X_AXIS));
		bvpFTCollections.setLayout(cardLayout1);
		// Takes the panel's size at construction time, which for a component not yet laid out is 0
		// by 0.
		bvpFTCollections.setPreferredSize(getSize());
		this.add(bvpFTCollections);
		
		// Chooses the first card: the create card with the supplied data on the Vector path,
		// otherwise the selection card.
		if (is_avs)
		{
			this.showFTCollectionsCreate(avs_data,true);
		}else
			this.showFTCollectionsSelection();		
  	}
  	
  	/*************************************************************************************************
  	* Method responsible for displaying Collection Enquiry Screen
  	*/
  	public void showFTCollectionsStatus(boolean  refresh, String internalRef)
  	{
		// refresh and internalRef are pushed to the screen before initializeScreen, so
		// initialization sees the new values on every call, not only the first.
		if (initStatus)
		{
     		bvpStatus = new FTCollectionsStatus(this);     
      		bvpFTCollections.add(bvpStatus,"bvpStatus");
      		initStatus = false;	
        }	
        
      	bvpStatus.setRefresh(refresh);
      	bvpStatus.setInternalRef(internalRef);
	  	bvpStatus.initializeScreen();
      	// The container is hidden while the card changes and made visible again only after
      	// revalidate and repaint; most show methods repeat this sequence.
      	bvpFTCollections.setVisible(false);
      	cardLayout1.show(bvpFTCollections,"bvpStatus");
      	bvpFTCollections.revalidate();
      	bvpFTCollections.repaint();
      	bvpFTCollections.setVisible(true);
 	}
  
  	/*************************************************************************************************
 	* Method responsible for displaying Collection selection Screen
  	*/
  	public void showFTCollectionsSelection()
  	{
	 	// initializeScreen is not called here, so the selection screen keeps its state between
	 	// visits.
	 	if (initSelection)
		{
     		bvpSelection = new FTCollectionsSelection(this);     
      		bvpFTCollections.add(bvpSelection,"bvpSelection");
      		initSelection = false;	
        }	
      	bvpFTCollections.setVisible(false);
		cardLayout1.show(bvpFTCollections,"bvpSelection");
      	bvpFTCollections.revalidate();
      	bvpFTCollections.repaint();
      	bvpFTCollections.setVisible(true);
	 }

  	/*************************************************************************************************
  	* Method responsible for displaying CollectionsCreate Screen
  	*/
  	public void showFTCollectionsCreate()
  	{
  		// Unlike the modify and display screens, the create screen is initialized before its card
  		// is shown.
  		if (initCreate)
		{
     		bvpCreate = new FTCollectionsCreate(this);     
      		bvpFTCollections.add(bvpCreate,"bvpCreate");
      		initCreate = false;	
        }	
        bvpCreate.initializeScreen();
      	bvpFTCollections.setVisible(false);
      	cardLayout1.show(bvpFTCollections,"bvpCreate");
      	bvpFTCollections.revalidate();
      	bvpFTCollections.repaint();
      	bvpFTCollections.setVisible(true);
  	}
	/*************************************************************************************************
  	* Method responsible for displaying CollectionsCreate Screen with data from AVS
  	*/
  	public void showFTCollectionsCreate(Vector avsData, boolean isAvs)
  	{
  		// Shares the "bvpCreate" card and the initCreate flag with the plain create method, so
  		// whichever runs first builds the one instance. The AVS flag is set after
  		// initializeScreen, and the data is handed over only after the container is visible again.
  		if (initCreate)
		{
     		bvpCreate = new FTCollectionsCreate(this);     
      		bvpFTCollections.add(bvpCreate,"bvpCreate");
      		initCreate = false;	
        }	
        bvpCreate.initializeScreen();
      	bvpCreate.setIsAVS(isAvs);
      	bvpFTCollections.setVisible(false);
      	cardLayout1.show(bvpFTCollections,"bvpCreate");
      	bvpFTCollections.revalidate();
      	bvpFTCollections.repaint();
      	bvpFTCollections.setVisible(true);
      	bvpCreate.setAVSData(avsData);
  	}
	/**
	 * Builds a fresh report panel for the given reference on every call and shows it without the
	 * hide, revalidate and repaint cycle used by the other screens.
	 */
	public void showEFTReport(String internalRef)
	{
		this.internalRef = internalRef;
	    	// A new report panel is built and added on every call, so the previous card under the
	    	// same name is removed first.
	    	if (bvpEFTReport != null)
	    		bvpFTCollections.remove(bvpEFTReport);
	    	bvpEFTReport = new FTCollectionsEFTReport(this,this.internalRef);                              
		bvpFTCollections.add(bvpEFTReport,"bvpEFTReport");              
	   	cardLayout1.show(bvpFTCollections,"bvpEFTReport");         
	}
	/**
	 * Shows the card first and initializes afterwards, with no visibility cycle around the switch.
	 */
	public void showFTCollectionsModify()
	{
		if (initModify)
		{
			bvpModify = new FTCollectionsModify(this);
			bvpFTCollections.add(bvpModify,"bvpModify");
			initModify = false;
		}
		cardLayout1.show(bvpFTCollections,"bvpModify");
		bvpModify.initializeScreen();
	}

	/**
	 * The flag is stored before the card is shown, so getShowDelete answers for this call;
	 * getHostInformation runs on every call, not only when the card is built.
	 */
	public void showFTPaymentsDisplayBEFT(boolean showDel)
	{
		showBEFTDel = showDel;
		if (initModifyBEFT)
		{
			bvpDisplayBEFT = new FTPaymentsDisplayBEFT(this);
			bvpFTCollections.add(bvpDisplayBEFT,"bvpDisplayBEFT");
			initModifyBEFT = false;
		}
		bvpDisplayBEFT.getHostInformation();
		cardLayout1.show(bvpFTCollections,"bvpDisplayBEFT");
	}
	/**
	 * Host information is refreshed on each call before the card is shown.
	 */
	public void showFTCollectionDisplayHistBEFT()
	{
		if (initHistDispBEFT)
		{
			bvpDisplayHistBEFT = new FTHistDisplayBEFT(this);
			bvpFTCollections.add(bvpDisplayHistBEFT,"bvpDisplayHistBEFT");
			initHistDispBEFT = false;
		}
		bvpDisplayHistBEFT.getHostInformation();
		cardLayout1.show(bvpFTCollections,"bvpDisplayHistBEFT");
	}
	/**
	 * This screen is initialized only after the container is visible again; the display, NAEDO,
	 * recall and history-display screens follow the same order.
	 */
	public void showFTCollectionsModifyDated()
	{
		if (initModifyDated)
		{
			bvpModifyDated = new FTCollectionsModifyDated(this);
			bvpFTCollections.add(bvpModifyDated,"bvpModifyDated");
			initModifyDated = false;
		}
		bvpFTCollections.setVisible(false);
		cardLayout1.show(bvpFTCollections,"bvpModifyDated");
		bvpFTCollections.revalidate();
		bvpFTCollections.repaint();
		bvpFTCollections.setVisible(true);
		bvpModifyDated.initializeScreen();
	}

	public void showFTCollectionsModifyNaedo()
	{
		if (intiModifyNaedo)
		{
			bvpModifyNaedo = new FTCollectionsModifyNaedo(this);
			bvpFTCollections.add(bvpModifyNaedo,"bvpModifyNaedo");
			intiModifyNaedo = false;
		}
		bvpFTCollections.setVisible(false);
		cardLayout1.show(bvpFTCollections,"bvpModifyNaedo");
		bvpFTCollections.revalidate();
		bvpFTCollections.repaint();
		bvpFTCollections.setVisible(true);
		bvpModifyNaedo.initializeScreen();
	}

	/**
	 * The delete screen is initialized before the switch, like the create and history screens.
	 */
	public void showFTCollectionsDelete()
	{
		if (initDelete)
		{
			bvpDelete = new FTCollectionsDelete(this);
			bvpFTCollections.add(bvpDelete,"bvpDelete");
			initDelete = false;
		}
		bvpDelete.initializeScreen();
		bvpFTCollections.setVisible(false);
		cardLayout1.show(bvpFTCollections,"bvpDelete");
		bvpFTCollections.revalidate();
		bvpFTCollections.repaint();
		bvpFTCollections.setVisible(true);
	}
	public void showFTCollectionsDeleteNAEDO()
	{
		if (initDeleteNaedo)
		{
			bvpDeleteNAEDO = new FTCollectionsDeleteNAEDO(this);
			bvpFTCollections.add(bvpDeleteNAEDO,"bvpDeleteNAEDO");
			initDeleteNaedo = false;
		}
		bvpFTCollections.setVisible(false);
		cardLayout1.show(bvpFTCollections,"bvpDeleteNAEDO");
		bvpFTCollections.revalidate();
		bvpFTCollections.repaint();
		bvpFTCollections.setVisible(true);
		bvpDeleteNAEDO.initializeScreen();
	}

	public void showFTCollectionsDisplay()
	{
		if (initDisplay)
		{
			bvpDisplay = new FTCollectionsDisplay(this);
			bvpFTCollections.add(bvpDisplay,"bvpDisplay");
			initDisplay = false;
		}
		bvpFTCollections.setVisible(false);
		cardLayout1.show(bvpFTCollections,"bvpDisplay");
		bvpFTCollections.revalidate();
		bvpFTCollections.repaint();
		bvpFTCollections.setVisible(true);
		bvpDisplay.initializeScreen();
	}
	public void showFTCollectionsDisplayDated()
	{
		if (initDisplayDated)
		{
			bvpDisplayDated = new FTCollectionsDisplayDated(this);
			bvpFTCollections.add(bvpDisplayDated,"bvpDisplayDated");
			initDisplayDated = false;
		}
		bvpFTCollections.setVisible(false);
		cardLayout1.show(bvpFTCollections,"bvpDisplayDated");
		bvpFTCollections.revalidate();
		bvpFTCollections.repaint();
		bvpFTCollections.setVisible(true);
		bvpDisplayDated.initializeScreen();
	}

	public void showFTCollectionsDisplayNAEDO()
	{
		if (initDisplayNAEDO)
		{
			bvpDisplayNAEDO = new FTCollectionsDisplayNAEDO(this);
			bvpFTCollections.add(bvpDisplayNAEDO,"bvpDisplayNAEDO");
			initDisplayNAEDO = false;
		}
		bvpFTCollections.setVisible(false);
		cardLayout1.show(bvpFTCollections,"bvpDisplayNAEDO");
		bvpFTCollections.revalidate();
		bvpFTCollections.repaint();
		bvpFTCollections.setVisible(true);
		bvpDisplayNAEDO.initializeScreen();
	}
	public void showFTCollectionsHistory()
	{
		if (initHistory)
		{
			bvpHistory = new FTCollectionsHistory(this);
			bvpFTCollections.add(bvpHistory,"bvpHistory");
			initHistory = false;
		}
		bvpHistory.initializeScreen();
		bvpFTCollections.setVisible(false);
		cardLayout1.show(bvpFTCollections,"bvpHistory");
		bvpFTCollections.revalidate();
		bvpFTCollections.repaint();
		bvpFTCollections.setVisible(true);
	}
	public void showFTCollectionsDisplayHistory()
	{
		if (initDisplayHistory)
		{
			bvpDisplayHistory = new FTCollectionsDisplayHistory(this);
			bvpFTCollections.add(bvpDisplayHistory,"bvpDisplayHistory");
			initDisplayHistory = false;
		}																 
		bvpFTCollections.setVisible(false);
		cardLayout1.show(bvpFTCollections,"bvpDisplayHistory");
		bvpFTCollections.revalidate();
		bvpFTCollections.repaint();
		bvpFTCollections.setVisible(true);
		bvpDisplayHistory.initializeScreen();
	}
	public void showFTCollectionsDisplayRecallNAEDO()
	{
		if (initDisplayRecallNaedo)
		{
			bvpDisplayRecallNaedo = new FTCollectionsRecallNAEDO(this);
			bvpFTCollections.add(bvpDisplayRecallNaedo,"bvpDisplayRecallNaedo");
			initDisplayRecallNaedo = false;
		}
		bvpFTCollections.setVisible(false);
		cardLayout1.show(bvpFTCollections,"bvpDisplayRecallNaedo");
		bvpFTCollections.revalidate();
		bvpFTCollections.repaint();
		bvpFTCollections.setVisible(true);
		bvpDisplayRecallNaedo.initializeScreen();
	}
	public void showFTCollectionsDisplayHistNAEDO()
	{
		if (initDisplayHistNaedo)
		{
			bvpDisplayHistoryNaedo = new FTCollectionsDisplayHistNAEDO(this);
			bvpFTCollections.add(bvpDisplayHistoryNaedo,"bvpDisplayHistoryNaedo");
			initDisplayHistNaedo = false;
		}
		bvpFTCollections.setVisible(false);
		cardLayout1.show(bvpFTCollections,"bvpDisplayHistoryNaedo");
		bvpFTCollections.revalidate();
		bvpFTCollections.repaint();
		bvpFTCollections.setVisible(true);
		bvpDisplayHistoryNaedo.initializeScreen();
	}

	/**
	 * Returns the shared row, which may be null before any screen sets it.
	 */
	public DataRow getBatchHeaderSelected()
	{
		return drBatchHeaderSelected;
	}
	/**
	 * Any screen holding this panel can replace the shared selection; getRejOnHashErrs reads it
	 * again on each call.
	 */
	public void setBatchHeaderSelected(DataRow drBatchHeaderSelected)
	{
		this.drBatchHeaderSelected = drBatchHeaderSelected;
	}
	public void stopCollections()
	{
	}
	/**
	 * Returns the array field itself, so a caller writing into it changes the levels every other
	 * caller sees.
	 */
	public int[] getReleaseLevelsForSubSystems()
	{
		return iReleaseLevels;
	}
	/**
	 * Returns the array field itself, so writes by a caller are seen by every other caller.
	 */
	public char[] getUnlockPaymentForSubSystems()
    {
    	return cUnlockPayInds;
    }
    public boolean getSSVSReleasePast()
    {
    	return hostSSVSReleasePast;
    }
    /**
     * Null unless the server read succeeded.
     */
    public String getSSVSReleaseCutoff()
    {
    	return sSSVSReleaseCutoff;
    }
	/**
	 * Overwrites hostRejOnHashError on each call. With no selection it is true. Otherwise it is
	 * false unless the batch source is "OFLN" and the subsystem is SSVS, DATE or SDPS. For
	 * example, source "OFLN" with subsystem "DATE" returns bRejOnHashErr[2], while "OFLN" with
	 * "BEFT" returns false.
	 */
	public boolean getRejOnHashErrs()
	{
		DataRow dr = getBatchHeaderSelected();
		
		// Default to true when no batch header is selected
		hostRejOnHashError = true;
		
		if (dr == null)
			return hostRejOnHashError;
		
		// Starting from empty strings means that if reading a column throws, the equals checks
		// below still run and the result is false.
		String subSystem ="";
		String BatchSource ="";
		try
		{
			subSystem = dr.getString("Sub System");
			BatchSource = dr.getString("Batch Source");
		}
		catch(DataSetException e)
		{
			e.printStackTrace();
		}
		
		// Get for batch source offline dependent on the sub system
		hostRejOnHashError = false;
		
		if(BatchSource.equals(SOURCE_OFLN))
		{
			if(subSystem.equals(SUB_SSVS))
			{
				hostRejOnHashError = bRejOnHashErr[0];
			}
			else if (subSystem.equals(SUB_DATED))
			{
				hostRejOnHashError = bRejOnHashErr[2];
			}
			else if (subSystem.equals(SUB_SDPS))
			{
				hostRejOnHashError = bRejOnHashErr[1];
			}
		}
		return hostRejOnHashError;
	}
	/**
	 * No range check: any int is stored, though OPTION_CREATE and OPTION_VIEW are the declared
	 * values.
	 */
	public void setOptionSelected(int iOptionSelected)
	{
		this.iOptionSelected = iOptionSelected;
	}
	public int getOptionSelected()
	{
		return iOptionSelected;
	}
	public boolean getNarrDateDr()
	{
		return narr_date_dr;
	}
	public boolean getHostIntAudSSVS()
	{
		return hostIntAudSSVS;
	}
	public boolean getHostIntAudDATE()
	{
		return hostIntAudDATE;
	}
	public boolean getHostIntAudBEFT()
	{
		return hostIntAudBEFT;
	}
	public boolean getHostIntAudNAEDO()
	{
		return hostIntAudNAEDO;
	}
	public boolean getHostFinAudSSVS()
	{
		return hostFinAudSSVS;
	}
	public boolean getHostFinAudDATE()
	{
		return hostFinAudDATE;
	}
	public boolean getHostFinAudBEFT()
	{
		return hostFinAudBEFT;
	}
	public boolean getHostFinAudNAEDO()
	{
		return hostFinAudNAEDO;
	}
	
	/**
	 * Method that will read the host information from 
	 * the server.
	 */
	private void obtainPOsForAllSubSystems()
	{
		// Sends one request tagged with the user and operator codes, then consumes reply fields
		// strictly in order with nextField. The order is three release/unlock pairs, the narrative
		// indicator, one further field, two more pairs, four internal and four final audit flags,
		// the release-past flag, three reject flags and the cutoff. Reordering any read shifts
		// every later value.
		SBParams ObjParams = new SBParams();
      	ObjParams.setMessageId("N PROCESSING OPTIONS FOR ALL SUBSYSTEMS");
      	ObjParams.addParam("USER-C",  SBUtils.formatString(SBUser.getUser(),0,5));
      	ObjParams.addParam("OPER-C",  SBUtils.formatString(SBUser.getOperID(),0,5));
      	SBData ObjData = BebSession.getSBOrbClient(ObjParams).getData(ObjParams);
      	if (!ObjData.hasError())
      	{
      		// Release fields use Character.getNumericValue on the first character, so "2" becomes
      		// 2; an empty field becomes -1.
      		String sReleasePO0 = ObjData.nextField();
      		if (sReleasePO0.equals(""))
      		{
      			iReleaseLevels[0] = -1;
      		}
      		else
      		{
	      		char cReleasePO = sReleasePO0.charAt(0);
	      		iReleaseLevels[0] = Character.getNumericValue(cReleasePO);
	      	}
	      	
	      	// Unlock fields keep their first character; an empty field becomes a space.
	      	String sUnlockPIPO = ObjData.nextField();
	      	if (sUnlockPIPO.equals(""))
	      	{
		      	cUnlockPayInds[0] = ' ';
		    }
		    else
		    {
		      	cUnlockPayInds[0] = sUnlockPIPO.charAt(0);
		    }
		    
		    
	      	String sReleasePO1 = ObjData.nextField();
      		if (sReleasePO1.equals(""))
      		{
      			iReleaseLevels[1] = -1;
      		}
      		else
      		{
		    	char cReleasePO = sReleasePO1.charAt(0);
			iReleaseLevels[1] = Character.getNumericValue(cReleasePO);
		    }
		    
	      	String sUnlockPIPO1 = ObjData.nextField();
	      	if (sUnlockPIPO1.equals(""))
	      	{
		    	cUnlockPayInds[1] = ' ';
		    }
		    else
		    {
		      	cUnlockPayInds[1] = sUnlockPIPO1.charAt(0);
		    }
		    
	      	String sReleasePO2 = ObjData.nextField();
      		if (sReleasePO2.equals(""))
      		{
      			iReleaseLevels[2] = -1;
      		}
      		else
      		{
		    	char cReleasePO = sReleasePO2.charAt(0);
		    	iReleaseLevels[2] = Character.getNumericValue(cReleasePO);
		    }
		    
	      	String sUnlockPIPO2 = ObjData.nextField();
	      	if (sUnlockPIPO2.equals(""))
	      	{
		    	cUnlockPayInds[2] = ' ';
		    }
		    else
		    {
		      	cUnlockPayInds[2] = sUnlockPIPO2.charAt(0);
		    }
		    
		    // Upper-cased first, so "b" and "d" also count.
		    String sNarrDatDr = ObjData.nextField().toUpperCase();
		    narr_date_dr = sNarrDatDr.equals("B") || sNarrDatDr.equals("D");
		    
		    String sDirOrIndi = ObjData.nextField().toUpperCase();
		    
	    	String sReleasePO3 = ObjData.nextField();
	      		if (sReleasePO3.equals(""))
	      		{
      				iReleaseLevels[3] = -1;
      			}
	      		else
      		{
		    	char cReleasePO = sReleasePO3.charAt(0);
			iReleaseLevels[3] = Character.getNumericValue(cReleasePO);
		    }
		    
	      	String sUnlockPIPO3 = ObjData.nextField();
	      	if (sUnlockPIPO3.equals(""))
	      	{
		    	cUnlockPayInds[3] = ' ';
		    }
		    else
		    {
		      	cUnlockPayInds[3] = sUnlockPIPO3.charAt(0);
		    }
		    
	      	String sReleasePO4 = ObjData.nextField();
      		if (sReleasePO4.equals(""))
      		{
      			iReleaseLevels[4] = -1;
      		}
      		else
      		{
		    	char cReleasePO = sReleasePO4.charAt(0);
			iReleaseLevels[4] = Character.getNumericValue(cReleasePO);
		    }
		    
	      	String sUnlockPIPO4 = ObjData.nextField();
	      	if (sUnlockPIPO4.equals(""))
	      	{
		    	cUnlockPayInds[4] = ' ';
		    }
		    else
		    {
		      	cUnlockPayInds[4] = sUnlockPIPO4.charAt(0);
		    }
		    
	      	// Audit fields are upper-cased, so "y" and "Y" both set the flag.
	      	String intAudInd0 = ObjData.nextField().toUpperCase();
	      	hostIntAudSSVS = intAudInd0.equals("Y");
	      	
	      	String intAudInd1 = ObjData.nextField().toUpperCase();
	      	hostIntAudDATE = intAudInd1.equals("Y");
	      	
	      	String intAudInd2 = ObjData.nextField().toUpperCase();
	      	hostIntAudBEFT = intAudInd2.equals("Y");
	      	
	      	String intAudInd3 = ObjData.nextField().toUpperCase();
	      	hostIntAudNAEDO = intAudInd3.equals("Y");
			
			String sFinAudSSVS = ObjData.nextField().toUpperCase();
			hostFinAudSSVS = sFinAudSSVS.equals("Y");
			
			String sFinAudDATE = ObjData.nextField().toUpperCase();
			hostFinAudDATE = sFinAudDATE.equals("Y");
				
			String sFinAudBEFT = ObjData.nextField().toUpperCase();
			hostFinAudBEFT = sFinAudBEFT.equals("Y");
			
			String sFinAudNAEDO = ObjData.nextField().toUpperCase();
			hostFinAudNAEDO = sFinAudNAEDO.equals("Y");
			
			// SSVS Collections release past indicator
			String sSSVSReleasePast = ObjData.nextField().toUpperCase();
			hostSSVSReleasePast = sSSVSReleasePast.equals("Y");
			
	      	// Reject fields are not upper-cased, so only an exact "Y" sets the flag.
	      	String sReleaseRej0 = ObjData.nextField();
			bRejOnHashErr[0] = sReleaseRej0.equals("Y");   
			
	      	String sReleaseRej1 = ObjData.nextField();
			bRejOnHashErr[1] = sReleaseRej1.equals("Y");   
			
	      	String sReleaseRej2 = ObjData.nextField();
			bRejOnHashErr[2] = sReleaseRej2.equals("Y");
			
			sSSVSReleaseCutoff = ObjData.nextField();  
		}
		else
		{
			// On error only the release levels are set, all to 9; unlock indicators and flags keep
			// their defaults, and the error is shown to the user.
			iReleaseLevels[0] = 9;
			iReleaseLevels[1] = 9;
			iReleaseLevels[2] = 9;
			iReleaseLevels[3] = 9;
			iReleaseLevels[4] = 9;

			SBException.showError(ObjData.getError());
		}
	}
    /**
     * Reflects the flag passed in the most recent showFTPaymentsDisplayBEFT call, false before any
     * call.
     */
    public boolean getShowDelete()
    {
    	return showBEFTDel;
    }
}
