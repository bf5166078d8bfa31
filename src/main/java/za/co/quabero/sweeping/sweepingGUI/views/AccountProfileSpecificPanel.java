/*
 * Shows one account's sweeping profile as a tree, with the given account number highlighted,
 * inside the shared general sweeping panel. On construction it wires the Cancel and Help buttons,
 * fetches the profile through the controller, builds the tree into the center panel and then hands
 * itself to the general sweeping panel for display. Cancel hands the previous panel back to that
 * container instead, so the previous panel serves both as the way back and as the source of the
 * shared container.
 */
package za.co.quabero.sweeping.sweepingGUI.views;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.util.Map;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.sbpanels.ButtonLayoutPanel;
import za.co.quabero.SBComponents.sbtree.SBTree;
import za.co.quabero.SBComponents.sbtree.SBTreeNode;
import za.co.quabero.sweeping.sweepingGUI.common.DataWrapper;
import za.co.quabero.sweeping.sweepingGUI.controllers.ControllerFactory;
import za.co.quabero.sweeping.sweepingGUI.controllers.SweepingController;
import za.co.quabero.sweeping.sweepingGUI.models.AccountProfileHeaderUserObject;
import za.co.quabero.sweeping.sweepingGUI.util.SweepingUtils;
import za.co.quabero.sweeping.sweeping_framework.SweepingSession;

public class AccountProfileSpecificPanel implements PanelViewable
  {
    private SweepingController controller = ControllerFactory.getInstance().getController();
	/**
	 * Panel restored on Cancel; it also supplies the general sweeping panel, so it must not be
	 * null when jbInit runs.
	 */
	private PanelViewable previousPanel;

	private String accountNumber;
    private String heading = "Sweeping Instruction - Account";
	private JPanel centerPanel = new JPanel(new BorderLayout());
	private SBButton btnCancel = new SBButton("Cancel");
	private SBButton btnHelp = new SBButton("Help");
	private ButtonLayoutPanel buttonPanel = new ButtonLayoutPanel( new AbstractButton[]{btnCancel, btnHelp} );

	private SBTree tree;

    public AccountProfileSpecificPanel( PanelViewable previousPanel, String accountNumber)
      {
		this.previousPanel = previousPanel;
        this.accountNumber = accountNumber;
		// Any exception from set-up is printed and swallowed, leaving the object constructed but
		// possibly only partly set up.
		try
          {
			jbInit ();
		  }
		catch (Exception e)
          {
			e.printStackTrace ();
		  }
	  }

	private void jbInit() throws Exception
      {
		addListeners();
        // The tree is loaded before the hand-off below, so the center panel already holds it when
        // this panel is added for display.
        requestData(SweepingSession.getIsViewOnly());
		((GeneralSweepingPanel)previousPanel.getGeneralSweepingPanel()).addComponents(this);
	  }

    private void addListeners()
      {
		btnCancel.addActionListener( new java.awt.event.ActionListener()
          {
			public void actionPerformed( ActionEvent ae)
              {
				btnCancel_actionPerformed ( ae );
			  }
		  });
		btnHelp.addActionListener( new java.awt.event.ActionListener()
          {
			public void actionPerformed( ActionEvent ae)
              {
				btnHelp_actionPerformed ( ae );
			  }
		  });
	  }

	private void btnCancel_actionPerformed( ActionEvent ae)
      {
		((GeneralSweepingPanel)previousPanel.getGeneralSweepingPanel()).addComponents(previousPanel);
	  }

	private void btnHelp_actionPerformed( ActionEvent ae)
      {
		SweepingUtils.getHelp(getHeading());
	  }

	public void requestData(boolean forViewOnly)
      {
		DataWrapper dataWrapper = controller.getAccountProfile(forViewOnly, 1, false);
		Map data = dataWrapper.getData();
		// The first entry of the "All" list is taken as the header whose node becomes the tree
		// root; an empty list makes firstElement throw NoSuchElementException.
		Vector allNodes = (Vector)data.get("All");
		AccountProfileHeaderUserObject uo = (AccountProfileHeaderUserObject)allNodes.firstElement();
		SBTreeNode topNode = uo.getNodeAsRoot();
		tree = new SBTree(topNode);
		// Marks the node for the account number passed to the constructor.
		tree.highlightSpecificNode(accountNumber);
		centerPanel.add(tree, BorderLayout.CENTER);
	  }

    public JPanel getGeneralSweepingPanel()
      {
		// Delegates to the previous panel, so this panel and the previous one share the same
		// container.
		return previousPanel.getGeneralSweepingPanel();
	  }

    public JPanel getCenterPanel()
      {
		return centerPanel;
	  }

    public JPanel getButtonPanel()
      {
		return buttonPanel;
	  }

    public String getHeading()
      {
		return heading;
	  }

  }
