/*
 * Shows the cash-upload entry screen, where the user picks create, view or history, and stacks the
 * chosen screen on top of it as a card in this panel's own CardLayout. Construction builds the
 * radio-button panel and fetches the user's processing options and stores through MsgBatch. Those
 * same model objects are then passed to the screens that OK opens. On OK, actionPerformed builds
 * the model and view for the chosen option, pairs them with a BatchController that also receives
 * this panel, and adds the view as the newest card. flowCancel and flowExit later remove those
 * cards.
 */
package za.co.quabero.fnds_trnsfr.cupl.batch.view;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBAccessRadioButton;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.sbpanels.ButtonLayoutPanel;
import za.co.quabero.common.mvc.Controller;
import za.co.quabero.common.navigation.Flowable;
import za.co.quabero.fnds_trnsfr.cupl.batch.control.BatchController;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.BatchListModel;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.BatchModel;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.UserAccountsList;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.UserList;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.UserProcOptionsModel;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.UserStoreList;
import za.co.quabero.fnds_trnsfr.cupl.common.CUPanel;
import za.co.quabero.fnds_trnsfr.cupl.constants.CUConstants;
import za.co.quabero.fnds_trnsfr.cupl.utils.AbstractModelList;
import za.co.quabero.fnds_trnsfr.cupl.utils.MsgBatch;
import za.co.quabero.fnds_trnsfr.cupl.utils.MsgUtils;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.SBHelp;

public class BatchSelectionView extends CUPanel
		implements  Flowable, ActionListener {

	protected String title = "Cash Upload - Batch Selection";
	protected SBButton btnOk = new SBButton("OK");
	protected SBButton btnHelp = new SBButton("Help");
	protected AbstractButton[] lineItemButtons = {btnOk, btnHelp};
	protected ButtonLayoutPanel pnlButtons = new ButtonLayoutPanel(lineItemButtons);
	protected SBAccessRadioButton btnCreate =
					new SBAccessRadioButton("Create Deposit", false);
	protected SBRadioButton btnView = new SBRadioButton("View Deposits");
	protected SBRadioButton btnHistory = new SBRadioButton("View History   ");
	protected ButtonGroup grpSelection = new ButtonGroup();
	protected CardLayout layout = new CardLayout();
	protected SBPanel pnlSelect = new SBPanel();
	protected SBPanel pnlRadioBtns = new SBPanel();
    protected TitledBorder selectBorder = new TitledBorder("Select");
	/**
	 * Assigned only after initializeView has run, so nothing reached during initialization may use
	 * it.
	 */
	protected MainFrame parent;
	protected Controller controller;

	/* Authorisation requests */
	protected UserProcOptionsModel userProcModel = new UserProcOptionsModel();
	protected UserAccountsList user_acnt_list = new UserAccountsList();
	protected UserStoreList user_store_list = new UserStoreList();

	/**
	 * The public constructor chains here first, which is why parent is set only after the view is
	 * initialized.
	 */
	private BatchSelectionView() {
		try {
			initializeView();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public BatchSelectionView(MainFrame parent) {
		this();
		this.parent = parent;
	}

	public void initializeView() throws Exception {
		setLayout(layout);
		createCenterPanel();
		layoutComponents();

		btnOk.addActionListener(this);
		btnHelp.addActionListener(this);

		/* Gets authorisation requests */
		MsgBatch.getUserProcOptions (userProcModel);
		// These two fetches fill userProcModel and user_store_list once; every screen opened later
		// receives these same objects.
		MsgBatch.getUserStores (user_store_list);
	}

	private void createCenterPanel() {
		pnlRadioBtns.setLayout(new GridBagLayout());
		(btnCreate).setAccessToken(CUConstants.TOK_CREATE);
		pnlRadioBtns.add(btnCreate,  new GridBagConstraints(0,0,1,1,
											0,0,GridBagConstraints.CENTER, GridBagConstraints.NONE,
											new Insets(0,0,0,0),
											0,0));
		// Added out of order but placed by gridy: Create at row 0, View at row 1 and History at
		// row 2, with 15-pixel top insets between them.
		pnlRadioBtns.add(btnHistory,  new GridBagConstraints(0,2,1,1,
											0,0,GridBagConstraints.CENTER, GridBagConstraints.NONE,
											new Insets(15,0,0,0),
											0,0));
		pnlRadioBtns.add(btnView,  new GridBagConstraints(0,1,1,1,
											0,0,GridBagConstraints.CENTER, GridBagConstraints.NONE,
											new Insets(15,0,0,0),
											0,0));
		grpSelection.add(btnCreate);
		grpSelection.add(btnView);
		grpSelection.add(btnHistory);
		// Create starts selected, so pressing OK without touching the options goes to the create
		// branch.
		grpSelection.setSelected(btnCreate.getModel(),true);
		pnlRadioBtns.setPreferredSize(new Dimension(350,150));

		selectBorder.setTitleColor(CUConstants.TITLE_COLOR);
		selectBorder.setTitleFont(CUConstants.TITLE_FONT);
		pnlRadioBtns.setBorder(selectBorder);
		pnlSelect.setLayout(new FlowLayout());
		JPanel pnlCont = new JPanel();
		pnlCont.setLayout(new GridBagLayout());
		pnlCont.add(pnlRadioBtns,  new GridBagConstraints(0,0,1,1,
										0,0,GridBagConstraints.CENTER, GridBagConstraints.NONE,
										new Insets(0,0,0,0),
										0,0));
		pnlSelect.add(pnlCont);
		// UIManager entries are process-wide defaults, so every option pane and panel created
		// afterwards gets a white background, not just this screen's.
		UIManager.put("OptionPane.background", Color.white);
		UIManager.put("Panel.background", Color.white);
	}

	/**
	 * Branches on the action commands "OK" and "Help", the labels the buttons are created with. If
	 * Create is selected but disabled, neither of the other OK branches matches and nothing
	 * happens.
	 */
	public void actionPerformed(ActionEvent e) {
		/* Performs OK command */
		if (e.getActionCommand().compareTo("OK") == 0) {
			/* Tests which type of deposit management is requested */
			if (btnCreate.isSelected() && btnCreate.isEnabled()) {

			    forceRefresh();

				/* Wraps the user processing options in a model list */
				AbstractModelList proc_list = new AbstractModelList() {
					// Every lookup returns null or does nothing. The list only carries
					// userProcModel into UserList, so any get or getAll on it yields null.
					public void initUserParams() {}
					public void init() {}
					public Object get(int region, int column) {
						return null;
					}
					public Object get(int i) {
						return null;
					}
					public List getAll() {
						return null;
					}
				};

				proc_list.addModel(userProcModel);

				/* Collects the lists the update view works with */
				UserList user_list = new UserList();
				// Each list is stored under a fixed string key, and anything reading it back by
				// key depends on these exact spellings.
				user_list.addListModel ("Store", user_store_list);
				user_list.addListModel ("Account", user_acnt_list);
				user_list.addListModel ("User Proc Options", proc_list);

				/* Creates BatchModel class that holds request for BatchView */
				BatchModel model = new BatchModel();

				/* Creates view for BatchModel */
				BatchUpdateGridView view = new BatchUpdateGridView(" Add ", user_list, false, null);

				/* Pair BatchController with model and view and with this class */
				new BatchController (model, view, this);

				/* Shows the view panel */
				addPanel(view);
				// addPanel has already shown the new card. This call repeats that, because
				// showPanel ignores its argument.
				showPanel(view.getTitle());

			/* Tests for type of view requested */
			} else if (btnView.isSelected()) {
                forceRefresh();
				/* Creates BatchListModel class that holds BatchModel objects as a list */
				BatchListModel model = new BatchListModel();

				model.setUserProcModel(userProcModel);

				/* Creates a view for this request */
				BatchGridView view = new BatchGridView(model);

				/* Pairs controller, that deals with BatchListModel class and ui BatchGridView view */
				new BatchController(model, view, this);

				/* Fetches the batches and shows the view if that succeeded */
				if(MsgBatch.getBatch(model)) {
					// If getBatch returns false the view is never added and the selection screen
					// stays on top. setData runs only after the card is shown.
					addPanel(view);
					showPanel(view.getTitle());
					view.setData(model);
				}
			} else if (btnHistory.isSelected()) {
                forceRefresh();
				BatchModel model = new BatchModel();

				BatchListModel model1 = new BatchListModel();
				model1.setUserProcModel(userProcModel);

				/* Fetches the batch history */
				if(MsgBatch.getHistoryBatch(model1)) {

					// An empty history shows a message and returns before any view or controller
					// is made. A false return from getHistoryBatch skips everything without a
					// message.
					if (!(model1.getResult().size() > 0)) {
						MsgUtils.displayInfoMessage("No record found");
						return;
					}

					/* Creates a view for this request */
					BatchHistoryView view = new BatchHistoryView(model1);

					// The controller is given the empty BatchModel built above, while the view and
					// setData use the fetched list model1.
					new BatchController(model, view, this);
					addPanel(view);
					showPanel(view.getTitle());
					view.setData(model1);
				 }
			}
		/* Displays help screen */
		} else if (e.getActionCommand().compareTo("Help") == 0) {
			SBHelp.openHelpURL("cash_upload/Cash upload selection.htm");
		}
	}


	/* *************************************************************************
	 * 																			* 
	 * 					get methods on interfaces implemented 					*
	 * 																			*  
	 ***************************************************************************/

	public javax.swing.JPanel getPnlButtons() {
		return pnlButtons;
	}

	public HashMap getCUComponents() {
		return null;
	}

	public String getTitle() {
		return title;
	}

	public SBPanel[] getCenterPanels() {
		return new SBPanel[] {pnlSelect};
	}

	public int getNoOfRows() {
		return 2;
	}


    /* *************************************************************************
	 *                                                                         *
	 *                   Override methods on interfaces implemented            *
	 *                                                                         *
	 ***************************************************************************/


	public void flowCancel() {
		// Removes the top card, the one added most recently, then shows the new last card. If that
		// empties the panel, the main frame is asked to remove this screen by its component name.
		remove(getComponent(getComponentCount() - 1));
		layout.last(this);
		if (getComponentCount() == 0) {		//Last screen
			parent.removeSBPanel(getName());
		}
 	}

	public void flowExit() {
		// Counts down to index 1, keeping only the first child, so the user ends up back on the
		// first card.
		for (int i=getComponentCount()-1; i > 0; i--) {
			remove(getComponent(i));
		}
		layout.last(this);
	}

	public void flowOK() { }

	public void addPanel(SBPanel c) {
		// Cards are named by class name, so every view of the same class gets the same name.
		String name = c.getClass().getName();
		add(name, c);
		showPanel(name);
	}

	public void showPanel(String name) {
		// The name is unused: CardLayout.last shows the most recently added child, which is the
		// card addPanel just added.
		layout.last(this);
	}

	/* *************************************************************
     *                          Aesthetics
	 *************************************************************** */

    /**
	 * Invokes repaint methods, so that component can be redrawn
	 */
	protected void forceRefresh()
	{
		// Revalidates the main frame and paints it at once. getGraphics returns null while the
		// frame is not displayable, hence the check, and dispose in finally releases the Graphics
		// even if painting throws.
		parent.invalidate();
		parent.validate();
		Graphics gr = parent.getGraphics();
		if (gr != null) {
			try {
				parent.paint(gr);
			} finally {
				gr.dispose();
			}
		}
	}

	/* *******************************************************
     *                  Test methods
	 ********************************************************* */


	public static void main(String args[]) {
		// The private constructor is used here, so parent stays null.
		BatchSelectionView panel = new BatchSelectionView();
		JFrame frame = new JFrame();
		frame.setContentPane(panel);
		frame.setSize(800,600);
		frame.setVisible(true);
		frame.repaint();

		System.out.println("End of program -------");

	}

}
