/*
 * Hosts up to five account-verification screens as cards in one bevel panel and switches between
 * them on request. Each screen is built only when first shown, and each is given this panel in its
 * constructor, which gives it access to the show methods and to the selected header row and option
 * state kept here. Construction lays out the card container and shows the selection screen first.
 * Every later switch happens through a show method.
 */
package za.co.quabero.fnds_trnsfr.acnt_vldtn;

import com.borland.dx.dataset.DataRow;

import java.awt.BorderLayout;
import java.awt.CardLayout;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.screens.SBPanel;

public class FTAcntVrfcn extends SBPanel
{
	/**
	 * Defaults to 0, which equals OPTION_CREATE. setOptionSelected stores any int without checking
	 * it against the constants.
	 */
	private int iOptionSelected = 0;
	/**
	 * Each init flag stays true until its screen has been built and added to the card container,
	 * so each screen is constructed at most once per instance.
	 */
	private boolean initCreate = true;
	private boolean initStatus = true;
	private boolean initSelection = true;
	private boolean initDisplay = true;
	private boolean initIntegrate = true;
	SBXYLayout xYLayout1 = new SBXYLayout();

	SBBevelPanel bvpFTAcntVrfcn = new SBBevelPanel();
	/**
	 * Names passed to show must match the constraint strings given to add, for example
	 * "bvpStatus". CardLayout ignores an unknown name, and the current card stays visible.
	 */
	CardLayout cardLayout1 = new CardLayout();
	/**
	 * These screen fields stay null until their show method first runs.
	 */
	FTAcntVrfcnStatus bvpStatus;
	FTAcntVrfcnCreate bvpCreate;
	FTAcntVrfcnDisplay bvpDisplay;
	FTAcntVrfcnSelection bvpSelection;
	FTAcntVrfcnIntegrate bvpIntegrate;

	// Selected records
	private DataRow acntVldtnHeaderSelected;
	private String internalRef;
	public static final int OPTION_CREATE = 0;
	public static final int OPTION_VIEW = 1;

	// Methods ..
	public FTAcntVrfcn()
	{
		// If jbInit fails, the exception is only printed, and the panel is still returned to the
		// caller.
		try 
		{
			jbInit();
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
//=============================================================================================================================
	public void jbInit() throws Exception
	{
		this.setLayout(new BorderLayout());
		this.add(bvpFTAcntVrfcn);
		bvpFTAcntVrfcn.setLayout(cardLayout1);
		// Builds the selection card during construction, so initSelection is already false before
		// any outside call to showFTAcntVrfcnSelection.
		showFTAcntVrfcnSelection();
	}
//=============================================================================================================================
	public void showFTAcntVrfcnStatus(boolean refresh,String internalRef)
	{
		if (initStatus)
		{
			bvpStatus = new FTAcntVrfcnStatus(this);
			bvpFTAcntVrfcn.add(bvpStatus,"bvpStatus");
			initStatus = false;
		}
		// Refresh and reference are set on every show, before initializeScreen runs, not only when
		// the screen is first created.
		bvpStatus.setRefresh(refresh);
		bvpStatus.setInternalRef(internalRef);
		bvpStatus.initializeScreen();
		// The container is hidden while the card changes and is made visible again only after
		// layout and repaint have been requested.
		bvpFTAcntVrfcn.setVisible(false);
		cardLayout1.show(bvpFTAcntVrfcn,"bvpStatus");
		bvpFTAcntVrfcn.revalidate();
		bvpFTAcntVrfcn.repaint();
		bvpFTAcntVrfcn.setVisible(true);
	}
//=============================================================================================================================
	public void showFTAcntVrfcnSelection()
	{
		if (initSelection)
		{
			bvpSelection = new FTAcntVrfcnSelection(this);
			bvpFTAcntVrfcn.add(bvpSelection,"bvpSelection");
			initSelection = false;
		}
		// The selection screen gets no initializeScreen call, so returning to it shows it in
		// whatever state it was left.
		bvpFTAcntVrfcn.setVisible(false);
		cardLayout1.show(bvpFTAcntVrfcn,"bvpSelection");
		bvpFTAcntVrfcn.revalidate();
		bvpFTAcntVrfcn.repaint();
		bvpFTAcntVrfcn.setVisible(true);

	}
//=============================================================================================================================
	public void showFTAcntVrfcnCreate()
	{
		if (initCreate)
		{
			bvpCreate = new FTAcntVrfcnCreate(this);
			bvpFTAcntVrfcn.add(bvpCreate,"bvpCreate");
			initCreate = false;
		}
		bvpCreate.initializeScreen();
		bvpFTAcntVrfcn.setVisible(false);
		cardLayout1.show(bvpFTAcntVrfcn,"bvpCreate");
		bvpFTAcntVrfcn.revalidate();
		bvpFTAcntVrfcn.repaint();
		bvpFTAcntVrfcn.setVisible(true);
	}
//=============================================================================================================================
	public void showFTAcntVrfcnDisplay()
	{
		if (initDisplay)
		{
			bvpDisplay = new FTAcntVrfcnDisplay(this);
			bvpFTAcntVrfcn.add(bvpDisplay,"bvpDisplay");
			initDisplay = false;
		}
		bvpDisplay.initializeScreen();
		bvpFTAcntVrfcn.setVisible(false);
		cardLayout1.show(bvpFTAcntVrfcn,"bvpDisplay");
		bvpFTAcntVrfcn.revalidate();
		bvpFTAcntVrfcn.repaint();
		bvpFTAcntVrfcn.setVisible(true);
	}
//=============================================================================================================================
	public void showFTAcntVrfcnIntegrate()
	{
		if (initIntegrate)
		{
			bvpIntegrate = new FTAcntVrfcnIntegrate(this);
			bvpFTAcntVrfcn.add(bvpIntegrate,"bvpIntegrate");
			initIntegrate = false;
		}
		bvpIntegrate.initializeScreen();
		// When initializeScreen leaves hasValidData false, the card does not change and the
		// previous screen stays visible, even though the integrate screen has already been created
		// and added.
		if (bvpIntegrate.hasValidData == true)
		{
			bvpFTAcntVrfcn.setVisible(false);
			cardLayout1.show(bvpFTAcntVrfcn,"bvpIntegrate");
			bvpFTAcntVrfcn.revalidate();
			bvpFTAcntVrfcn.repaint();
			bvpFTAcntVrfcn.setVisible(true);
		}
	}

//=============================================================================================================================
	public DataRow getBatchHeaderSelected()
	{
		// Returns the row last stored through setBatchHeaderSelected, or null if none has been
		// stored.
		return acntVldtnHeaderSelected;
	}
//=============================================================================================================================
	public void setBatchHeaderSelected(DataRow acntVldtnHeaderSelected)
	{
		this.acntVldtnHeaderSelected = acntVldtnHeaderSelected;
	}
//=============================================================================================================================
	public void stopAcntVrfcn()
	{
	}
//=============================================================================================================================
	public void setOptionSelected(int iOptionSelected)
	{
		this.iOptionSelected = iOptionSelected;
	}
//=============================================================================================================================
	public int getOptionSelected()
	{
		return this.iOptionSelected;
	}
}
