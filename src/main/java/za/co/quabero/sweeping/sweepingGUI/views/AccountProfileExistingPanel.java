package za.co.quabero.sweeping.sweepingGUI.views;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBErrorDialog;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyGrid;
import za.co.quabero.SBComponents.sbtree.SBTree;
import za.co.quabero.SBComponents.sbtree.SBTreeNode;
import za.co.quabero.SBComponents.sbtree.SBUserObject;
import za.co.quabero.profile.UserProfileManager;
import za.co.quabero.sweeping.sweepingGUI.common.DataWrapper;
import za.co.quabero.sweeping.sweepingGUI.models.AccountProfileHeaderUserObject;

/**
 * This class acts as the panel for actions taken on existing account profiles.
 */
public abstract class AccountProfileExistingPanel extends AccountProfilePanel
{
	/**
	 * Base panel for actions on existing account profiles; Verify and Audit open header or detail
	 * panels depending on isHeaderSelected.
	 */
	private SBTreeNode rootNode;

	/**
	 * Constructor
	 */
	public AccountProfileExistingPanel()
	{
		// With no node given, an empty SBTreeNode is used as the root.
		this(new SBTreeNode());
	}

	/**
	 * Constructor
	 *
	 * @param node
	 */
	public AccountProfileExistingPanel(SBTreeNode node)
	{
		this.rootNode = node;
		try
		{
			jbInit();
		}
		catch (java.lang.Exception x)
		{
			x.printStackTrace();
		}
	}

	/**
	 * GUI stuff
	 */
	private void jbInit() throws java.lang.Exception
	{
		addListeners();
	}

	/**
	 * Add Listeners
	 */
	private void addListeners()
	{
		this.btnVerify.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				btnVerify_actionPerformed(e);
			}
		});

		this.btnAudit.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				btnAudit_actionPerformed(e);
			}
		});
	}

	/**
	 * "Verify" button
	 *
	 * @param e
	 */
	public void btnVerify_actionPerformed(ActionEvent e)
	{
		Vector v = new Vector();

		if (isHeaderSelected)
		{
			if (map != null)
			{
				// When map is set but has no "Verify" entry, v becomes null and is passed on as
				// null.
				v = (Vector) map.get("Verify");
			}

			new AccountProfileVerifyHeaderPanel(this, v);
		}
		else
		{
			if (map != null)
			{
				v = (Vector) map.get("Verify Details");
			}

			new AccountProfileVerifyDetailsPanel(this, v);
		}
	}

	/**
	 * "Audit" button
	 *
	 * @param e
	 */
	public void btnAudit_actionPerformed(ActionEvent e)
	{
		Vector v = new Vector();

		if (isHeaderSelected)
		{
			if (map != null)
			{
				v = (Vector) map.get("Audit");
			}

			new AccountProfileAuditHeaderPanel(this, v);
		}
		else
		{
			if (map != null)
			{
				v = (Vector) map.get("Audit Details");
			}

			new AccountProfileAuditDetailsPanel(this, v);
		}
	}

	/**
	 * Override super()
	 *
	 * @see za.co.quabero.sweeping.sweepingGUI.views.AccountProfilePanel#requestData(boolean)
	 * @param isViewOnly
	 */
	@Override
	public void requestData(boolean isViewOnly)
	{
		Vector allTabs = null;
		boolean validReinstate = false;
		int accessOptions;

		// Passing -1 asks for the general options, not those of a single action.
		accessOptions = getAccessOptions(-1, isViewOnly, verifyAccessToken.toString(), auditAccessToken.toString());
		
		// Reinstate access is tested separately and sent to the server as its own flag.
		validReinstate = UserProfileManager.testAccess(reinstateAccessToken.toString());
		DataWrapper dataWrapper = controller.getAccountProfile(isViewOnly, accessOptions, validReinstate);

		// Success indice 0 means data came back, 1 means there are no profiles, and 2 means an
		// error to show; any other value is ignored.
		if (dataWrapper.getSuccessIndice() == 0)
		{
			// Set the map first:
			this.map = dataWrapper.getData();
			AccountProfileHeaderUserObject obj = null;
			allTabs = (Vector) this.map.get("All");
			// firstElement throws on an empty "All" vector, so the server is expected to send at
			// least one element on success.
			obj = (AccountProfileHeaderUserObject) allTabs.firstElement();

			// Only get root of trees if there is a root.
			if (obj != null)
			{
				updateRootOfTree(obj.getNodeAsRoot());
			}
		}
		else if (dataWrapper.getSuccessIndice() == 2)
		{
			new SBErrorDialog(dataWrapper.getErrorMessage(), dataWrapper.getException().getMessage());
		}
		else if (dataWrapper.getSuccessIndice() == 1)
		{
			// Create an empty account profile if there are no account profiles.
			updateRootOfTree(createEmptyNode("Right Click to Add tree."));
		}
	}

	/**
	 * Empty Node creation
	 * <p>
	 *
	 * @return SBTreeNode
	 */
	protected SBTreeNode createEmptyNode(String display)
	{
		SBUserObject userObject = new SBUserObject(display);
		SBTreeNode treeNode = new SBTreeNode(userObject);
		// This also replaces this.tree with a new tree rooted at the returned node.
		this.tree = new SBTree(treeNode);
		return treeNode;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see za.co.quabero.sweeping.sweepingGUI.views.AccountProfileExistingPanel#getButtonPanel()
	 */
	@Override
	public JPanel getButtonPanel()
	{
		return buttonPanel;
	}

	@Override
	protected void addDefaultPopupItems(SBEasyGrid grid)
	{
		// The same four default popup items are used in every existing-profile grid.
		grid.addPopupMenu(new String[]
		{
			SBEasyGrid.POP_SELECT_ALL, SBEasyGrid.POP_PRINT, SBEasyGrid.POP_EXPORT, SBEasyGrid.POP_SEARCH
		});
	}

	/**
	 * Builds recursively a list of nominated accounts used by the current tree
	 * 
	 * @param node Current node to be recursed
	 * @return a list containing strings of the nommninated accounts for each node
	 */
	protected ArrayList buildListOfNominatedAccounts(SBTreeNode node)
	{
		ArrayList nomList = new ArrayList();
		return getNominatedAccounts(nomList, node);
	}

	/**
	 * Walks the tree depth-first, adding the node's nominated account and then its children in
	 * order. The walk stops at any node whose user object is not an
	 * AccountProfileHeaderUserObject, so its subtree is skipped.
	 */
	private ArrayList getNominatedAccounts(ArrayList list, SBTreeNode node)
	{
		Object obj;
		int childCount = node.getChildCount();
		obj = node.getUserObject();
		if (obj instanceof AccountProfileHeaderUserObject)
		{
			list.add(((AccountProfileHeaderUserObject) obj).getNominatedAccount());
			for (int index1 = 0; index1 < childCount; index1++)
			{
				list = getNominatedAccounts(list, (SBTreeNode) node.getChildAt(index1));
			}
		}
		return list;
	}

}
