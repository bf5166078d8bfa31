/*
 * Drives a Swing screen for creating, modifying, displaying and deleting a payment batch. It shows
 * header fields, a "From" grid of sub-batch rows (contraGrid), a "To" grid of transaction rows
 * (transGrid), and a grid this class never adds to a container (transHistGrid), which collects
 * deleted transactions. updateView takes the mode from parent.pdm.getAction(), loads the grids and
 * attaches listeners. Those listeners mark edited rows "MOD" and keep the sub-batch Amount in step
 * with transaction amounts. OK validates, then sends the header, the selected sub-batch and each
 * row with a non-blank Action through parent.dao, after staging values on parent.pdm, whose fields
 * all these calls share.
 */
package za.co.quabero.intlbulkPayments;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBMenuItem;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyColumn;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyGrid;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.intlbulkUtils.AFRCUtils;
import za.co.quabero.intlbulkUtils.SBAlphaNumericDocument;
import za.co.quabero.intlbulkUtils.SBErrorProcess;
import za.co.quabero.intlbulkUtils.SBNumericDocument;
import za.co.quabero.intlbulkUtils.SBTableAmountCell;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.Validation;
import za.co.quabero.validation.control.VerifyDateField;

/**
 * Implements SBErrorProcess through displayErrorMessage, and jbInit passes this panel to
 * parent.pdm.registerErrComp.
 */
public class IBPaymentMaintView extends SBPanel implements SBErrorProcess {

	private static final long serialVersionUID = -4464762865178326392L;
	private BorderLayout borderLayout1 = new BorderLayout();
	private SBPanel transHeadPanel = new SBPanel();
	private SBPanel transDetailPanel = new SBPanel();
	private SBPanel actionPanel = new SBPanel();
	private SBButton btnOK = new SBButton();
	private SBButton btnCancel = new SBButton();
	private SBButton btnHelp = new SBButton();
	private FlowLayout flowLayout1 = new FlowLayout(FlowLayout.TRAILING);
	private BorderLayout borderLayout2 = new BorderLayout();
	/**
	 * updateView replaces this text with a heading for the current mode; the initial text shows
	 * only before the first updateView call.
	 */
	private SBLabel lblHeading = new SBLabel("Payments Create");
	private SBLabel lblContra = new SBLabel("From");
	private SBLabel lblTran = new SBLabel("To");
	private BorderLayout borderLayout5 = new BorderLayout();
	private SBPanel tranTranPanel = new SBPanel();

	private SBPanel transHeadPanelRight = new SBPanel();
	private SBPanel transHeadPanelLeft = new SBPanel();
	private SBPanel tranDetPanel = new SBPanel();

	private SBLabel jLabel1 = new SBLabel();
	private SBLabel jLabel3 = new SBLabel();
	private SBLabel jLabelSDV = new SBLabel();
	private SBLabel jLabelCountry = new SBLabel();
	private SBPanel transHeadPanelCentre = new SBPanel();
	private SBLabel jLabel2 = new SBLabel();
	private VerifyDateField jTextActionDate = new VerifyDateField();
	private BorderLayout borderLayout4 = new BorderLayout();
	private SBLabel jLabel6 = new SBLabel();
	private SBButton btnAcctSelect = new SBButton();
	private SBTextField jTextDescription = new SBTextField();
	private BorderLayout borderLayout6 = new BorderLayout();
	private SBPanel transHeadPanel1 = new SBPanel();
	private SBButton btnAdhoc = new SBButton();
	private TitledBorder titledBorder1;
	private TitledBorder titledBorder2;
	private TitledBorder titledBorder3;
	private TitledBorder titledBorder4;
	private TitledBorder titledBorder5;
	private TitledBorder titledBorder6;
	private SBPanel tranContraPanel = new SBPanel();
	private BorderLayout borderLayout3 = new BorderLayout();
	private BorderLayout borderLayout7 = new BorderLayout();
	private BorderLayout borderLayout8 = new BorderLayout();
	/**
	 * One row per sub-batch; the selected row (or row 0 when none is selected) is the one whose
	 * Amount the transaction listeners adjust and the one OK sends.
	 */
	private SBEasyGrid contraGrid;
	private SBEasyGrid transGrid;
	/**
	 * Built from the same column array as transGrid, so its column names match those
	 * updateHostTrans reads, and it is sent to the host after transGrid on OK.
	 */
	private SBEasyGrid transHistGrid;
	/**
	 * Supplies pdm, psm and dao, which every host call and data load in this class goes through;
	 * it must be set before jbInit runs.
	 */
	private IBPaymentController parent;
	private SBTextField jTextIntReference = new SBTextField();
	private SBTextField jTextSDV = new SBTextField();
	private SBTextField jTextCountry = new SBTextField();
	private SBLabel jLabel13 = new SBLabel();
	private AFRCUtils util = new AFRCUtils();
	/**
	 * The instances created here are replaced in addDefaultPopupItems and
	 * addDefaultContraPopupItems, so only the replacements are in the grid menus.
	 */
	private SBMenuItem mitRemove = new SBMenuItem();
	private SBMenuItem mitContraRemove = new SBMenuItem();
	/**
	 * updateView sets this field to null and keeps its contra listener in a local variable; btnOK
	 * removes this listener from the model only when the field is non-null.
	 */
	TableModelListener contraModelList;
	/**
	 * Reassigned each time a new transaction listener is attached (updateView, btnAdhoc,
	 * contraListen); btnOK removes the one referenced here before writing host results into the
	 * grid.
	 */
	TableModelListener transModelList;
	/**
	 * Keeps the screen's mode apart from parent.pdm's action, because validation and the host
	 * calls overwrite pdm's action with each row's own Action value.
	 */
	private String moduleAction = "";
	/**
	 * Shown only in DEL mode; selecting it deletes the whole batch at once.
	 */
	private SBCheckBox chbDeleteAll = new SBCheckBox();
	/**
	 * Reset at the start of each OK and set true whenever a header, sub-batch or transaction call
	 * is actually made; a success message is shown only when it is true.
	 */
	private boolean updates = false;

	/**
	 * parent is stored before jbInit because jbInit reads column counts and the version flag from
	 * parent.pdm; any exception is only printed, leaving a partly built panel.
	 */
	public IBPaymentMaintView(IBPaymentController parent) {
		try {
			this.parent = parent;
			jbInit();
		} catch (Exception error) {
			error.printStackTrace();
		}
	}

	/**
	 * Lays out the fixed header fields, builds both grids' column definitions and wires the
	 * listeners. The column arrays are sized from parent.pdm.getNrHeadCols() and getNrTransCols(),
	 * which must be at least 11 and 33, or the index assignments below throw
	 * ArrayIndexOutOfBoundsException.
	 */
	void jbInit() throws Exception {
		titledBorder1 = new TitledBorder(new EtchedBorder());
		titledBorder2 = new TitledBorder(new EtchedBorder());
		titledBorder3 = new TitledBorder(new EtchedBorder());
		titledBorder4 = new TitledBorder(new EtchedBorder());
		titledBorder5 = new TitledBorder(new EtchedBorder());
		titledBorder6 = new TitledBorder(new EtchedBorder());
		transDetailPanel.setLayout(borderLayout2);
		actionPanel.setLayout(flowLayout1);
		this.setLayout(borderLayout1);
		btnOK.setText("OK");
		btnOK.addActionListener(new IBPaymentMaintView_btnOK_actionAdapter(this));
		btnCancel.setText("Cancel");
		btnCancel.addActionListener(new IBPaymentMaintView_btnCancel_actionAdapter(this));
		btnHelp.setText("Help");
		btnHelp.addActionListener(new IBPaymentMaintView_btnHelp_actionAdapter(this));
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		transHeadPanelRight.setBorder(titledBorder6);
		transHeadPanelRight.setPreferredSize(new Dimension(180, 100));
		transHeadPanelRight.setClearOK(true);
		// With a null layout, each child placed in this panel needs its own setBounds to appear.
		transHeadPanelRight.setLayout(null);
		transHeadPanelLeft.setBorder(titledBorder2);
		transHeadPanelLeft.setMinimumSize(new Dimension(167, 35));
		transHeadPanelLeft.setPreferredSize(new Dimension(400, 100));
		transHeadPanelLeft.setLayout(null);
		tranDetPanel.setLayout(borderLayout6);
		jLabel1.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel1.setText("Description");
		jLabel1.setBounds(new Rectangle(44, 49, 67, 15));
		jLabel3.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel3.setText("AdHoc");
		jLabel3.setBounds(new Rectangle(30, 42, 37, 15));
		jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
		transHeadPanelCentre.setBorder(titledBorder4);
		transHeadPanelCentre.setPreferredSize(new Dimension(180, 100));
		transHeadPanelCentre.setLayout(null);
		jLabel2.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel2.setText("Action Date ");
		jLabel2.setBounds(new Rectangle(40, 25, 71, 15));
		jTextActionDate.setPreferredSize(new Dimension(60, 21));
		jTextActionDate.setText("");
		jTextActionDate.addFocusListener(new IBPaymentMaintView_jTextActionDate_focusAdapter(this));
		// Eight characters fit a date in the YYYYMMDD form that validateDate asks for.
		jTextActionDate.setMaxLength(8);
		jTextActionDate.setBounds(new Rectangle(112, 23, 95, 21));
		
		jLabel6.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel6.setText("Account");
		jLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel6.setBounds(new Rectangle(17, 42, 50, 15));
		jTextDescription.setPreferredSize(new Dimension(220, 21));
		jTextDescription.setText("");
		jTextDescription.setMaxLength(30);
		jTextDescription.setBounds(new Rectangle(112, 47, 200, 21));
		jTextDescription.addFocusListener(new IBPaymentMaintView_jTextDescription_focusAdapter(this));
		// btnAcctSelect and btnAdhoc have identical bounds but sit in different null-layout panels
		// (centre and right), so they do not overlap.
		btnAcctSelect.setBounds(new Rectangle(70, 40, 90, 20));
		btnAcctSelect.setText("Select");
		btnAcctSelect.addActionListener(new IBPaymentMaintView_btnAcctSelect_actionAdapter(this));
		btnAdhoc.setBounds(new Rectangle(70, 40, 90, 20));
		btnAdhoc.setText("Add");
		btnAdhoc.addActionListener(new IBPaymentMaintView_btnAdhoc_actionAdapter(this));
		borderLayout4.setHgap(10);
		borderLayout4.setVgap(10);
		this.setPreferredSize(new Dimension(620, 135));
		titledBorder2.setTitleColor(SystemColor.activeCaption);
		titledBorder2.setTitleFont(new Font("Dialog", 1, 12));
		titledBorder2.setTitle("Payment/Collection  Details");
		titledBorder4.setTitleColor(SystemColor.activeCaption);
		titledBorder4.setTitleFont(new Font("Dialog", 1, 12));
		titledBorder4.setTitle(" From ");
		tranTranPanel.setBorder(null);
		tranTranPanel.setMinimumSize(new Dimension(600, 100));
		tranTranPanel.setPreferredSize(new Dimension(600, 200));
		tranTranPanel.setLayout(borderLayout8);
		titledBorder6.setTitleColor(SystemColor.activeCaption);
		titledBorder6.setTitleFont(new Font("Dialog", 1, 12));
		titledBorder6.setTitle(" To ");
		tranContraPanel.setLayout(borderLayout3);
		tranContraPanel.setMaximumSize(new Dimension(600, 60));
		tranContraPanel.setPreferredSize(new Dimension(600, 60));

		transDetailPanel.setPreferredSize(new Dimension(670, 110));
		transHeadPanel1.setPreferredSize(new Dimension(670, 110));
		jTextIntReference.setBounds(new Rectangle(112, 71, 95, 21));
		jTextIntReference.setEnabled(false);
		jTextIntReference.setText("");
		jTextSDV.setBounds(new Rectangle(349, 71, 20, 21));
		jTextSDV.setMaxLength(2);
		jTextSDV.setEnabled(false);
		jTextSDV.setText("");
		jTextSDV.setPreferredSize(new Dimension(10, 21));
		jTextCountry.setBounds(new Rectangle(349, 25, 30, 21));
		jTextCountry.setMaxLength(3);
		jTextCountry.setEnabled(false);
		jTextCountry.setText("");
		jLabel13.setBounds(new Rectangle(3, 73, 108, 15));
		jLabel13.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel13.setText("Internal Reference");
		jLabelSDV.setBounds(new Rectangle(147, 73, 195, 15));
		jLabelSDV.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabelSDV.setText("SameDay Value");
		jLabelCountry.setBounds(new Rectangle(147, 25, 195, 15));
		jLabelCountry.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabelCountry.setText("Country Code");

		// The delete-all checkbox sits at the left and the OK/Cancel/Help buttons at the right of
		// the bottom strip.
		JPanel buttonsPanel = new JPanel(new BorderLayout());
		buttonsPanel.add(chbDeleteAll, BorderLayout.WEST);

		chbDeleteAll.setText("Delete All");
		chbDeleteAll.addItemListener(new IBPaymentMaintView_chbDeleteAll_itemAdapter(this));
		actionPanel.add(Box.createHorizontalGlue());
		actionPanel.add(btnOK, null);
		actionPanel.add(btnCancel, null);
		actionPanel.add(btnHelp, null);
		buttonsPanel.add(actionPanel, BorderLayout.EAST);

		this.add(transHeadPanel, BorderLayout.NORTH);
		transHeadPanel.setLayout(new FlowLayout());
		transHeadPanel.add(lblHeading);
		this.add(transDetailPanel, BorderLayout.CENTER);
		transDetailPanel.add(tranTranPanel, java.awt.BorderLayout.SOUTH);
		transDetailPanel.add(tranDetPanel, java.awt.BorderLayout.NORTH);
		tranDetPanel.add(transHeadPanel1, java.awt.BorderLayout.NORTH);
		transHeadPanelRight.add(btnAdhoc, null);
		transHeadPanelRight.add(jLabel3, null);
		transHeadPanel1.setLayout(new FlowLayout(FlowLayout.LEADING));
		transHeadPanel1.add(transHeadPanelLeft);
		transHeadPanel1.add(transHeadPanelRight);
		transHeadPanelLeft.add(jTextIntReference, null);
		transHeadPanelLeft.add(jTextSDV, null);
		transHeadPanelLeft.add(jTextDescription, null);
		transHeadPanelLeft.add(jTextActionDate, null);

		transHeadPanelLeft.add(jLabelCountry, null);
		transHeadPanelLeft.add(jLabel13, null);
		transHeadPanelLeft.add(jLabelSDV, null);
		transHeadPanelLeft.add(jLabel1, null);
		transHeadPanelLeft.add(jLabel2, null);
		transHeadPanelLeft.add(jTextCountry, null);
		transHeadPanel1.add(transHeadPanelCentre);
		transHeadPanelCentre.add(jLabel6, null);
		transHeadPanelCentre.add(btnAcctSelect, null);
		transDetailPanel.add(tranContraPanel, java.awt.BorderLayout.CENTER);
		this.add(buttonsPanel, BorderLayout.SOUTH);

		// Column positions are relied on elsewhere: 6 (Amount) gets a decimal renderer in
		// updateView, 7 (Statement Reference) is made editable and watched by monitorContraUpdate,
		// and 8 (Branch) is editable in MOD mode. Keep this order when adding columns.
		SBEasyColumn[] colSpecifications = new SBEasyColumn[parent.pdm
				.getNrHeadCols()];
		colSpecifications[0] = new SBEasyColumn("SubBatch", 3, java.lang.Long.class, false, SBEasyColumn.RIGHT, false);
		colSpecifications[1] = new SBEasyColumn("Account No", 12, java.lang.Long.class, true,	SBEasyColumn.RIGHT, false);
		colSpecifications[2] = new SBEasyColumn("Account Name", 20,	new String().getClass(), true, SBEasyColumn.LEFT, false);
		colSpecifications[3] = new SBEasyColumn("Currency", 8, new String().getClass(), true, SBEasyColumn.LEFT, false);
		colSpecifications[4] = new SBEasyColumn("Status", 20, new String().getClass(), true, SBEasyColumn.LEFT, false);
		colSpecifications[5] = new SBEasyColumn("Decimal", 3, new String().getClass(), false, SBEasyColumn.LEFT, false);
		colSpecifications[6] = new SBEasyColumn("Amount", 10, new BigDecimal("0").getClass(), true, SBEasyColumn.RIGHT, false);
		// updateView replaces this renderer with one built from parent.pdm.getDecimal(), so this
		// default shows only before the first load.
		colSpecifications[6].setColumnCellRenderer(new SBTableAmountCell());
		colSpecifications[7] = new SBEasyColumn("Statement Reference", 20, new String().getClass(), true, SBEasyColumn.LEFT, false);
		
		colSpecifications[8] = new SBEasyColumn("Branch", 8, java.lang.Long.class, true, SBEasyColumn.RIGHT, false);
		colSpecifications[9] = new SBEasyColumn("Branch Name", 15, new String().getClass(), true, SBEasyColumn.LEFT, false);
		colSpecifications[10] = new SBEasyColumn("Action", 3, new String().getClass(), false, SBEasyColumn.LEFT, false);
		
		// Starts empty; rows arrive through setDataVector in updateView, btnAcctSelect and
		// contraListen.
		contraGrid = new SBEasyGrid(new Vector<Object>(), colSpecifications);
		JPanel pnlCSd = new JPanel(new FlowLayout(FlowLayout.LEADING));
		pnlCSd.add(lblContra);
		tranContraPanel.add(pnlCSd, BorderLayout.NORTH);
		tranContraPanel.add(contraGrid, BorderLayout.CENTER);
		// Indices here are used by number elsewhere: 8 is Amount, 13 is Action and 14 is
		// PrevAmount (all in monitorTransUpdate), and the MOD editable list in updateView. Other
		// code reads these columns by their header text, so headers must stay unchanged too.
		SBEasyColumn[] colSpecificationsT = new SBEasyColumn[parent.pdm
				.getNrTransCols()];
		// TranNo is never editable; updateHostTrans sends it as the key of each row.
		colSpecificationsT[0] = new SBEasyColumn("TranNo", 8, new String().getClass(), false, SBEasyColumn.LEFT, false);
		colSpecificationsT[1] = new SBEasyColumn("Account No", 12, new String().getClass(), true, SBEasyColumn.RIGHT, false);
		// The cell editor limits input to 20 characters, wider than the 12 set for display.
		colSpecificationsT[1].setColumnCellEditor(createEditField("Alpha", 20));
		colSpecificationsT[2] = new SBEasyColumn("Account Name", 20, new String().getClass(), true, SBEasyColumn.LEFT, false);
		colSpecificationsT[2].setColumnCellEditor(createEditField("Alpha", 30));
		colSpecificationsT[3] = new SBEasyColumn("Account Type", 8, new String().getClass(), true, SBEasyColumn.LEFT, false);
		colSpecificationsT[3].setColumnCellEditor(createEditField("Numeric", 999));
		colSpecificationsT[4] = new SBEasyColumn("Currency", 8, new String().getClass(), true, SBEasyColumn.LEFT, false);
		colSpecificationsT[4].setColumnCellEditor(createEditField("Alpha", 3));
		colSpecificationsT[5] = new SBEasyColumn("Decimal", 3, new String().getClass(), false, SBEasyColumn.LEFT, false);
		colSpecificationsT[6] = new SBEasyColumn("Status", 20, new String().getClass(), true, SBEasyColumn.LEFT, false);
		colSpecificationsT[7] = new SBEasyColumn("Status-c", 3, new String().getClass(), false, SBEasyColumn.LEFT, false);

		colSpecificationsT[8] = new SBEasyColumn("Amount", 10, new BigDecimal("0").getClass(), true, SBEasyColumn.RIGHT, false);
		colSpecificationsT[8].setColumnCellRenderer(new SBTableAmountCell());

		colSpecificationsT[9] = new SBEasyColumn("Statement Reference", 20,	new String().getClass(), true, SBEasyColumn.LEFT, false);
		colSpecificationsT[9].setColumnCellEditor(createEditField("Alpha", 30));

		colSpecificationsT[10] = new SBEasyColumn("RTGS", 3, new String().getClass(), false, SBEasyColumn.LEFT, false);

		colSpecificationsT[11] = new SBEasyColumn("Branch No", 10, new String().getClass(), true, SBEasyColumn.RIGHT, false);
		colSpecificationsT[11].setColumnCellEditor(createEditField("Numeric", 99999999));
		
		colSpecificationsT[12] = new SBEasyColumn("Branch Name", 20, new String().getClass(), true, SBEasyColumn.LEFT, false);
		colSpecificationsT[12].setColumnCellEditor(createEditField("Alpha", 30));

		colSpecificationsT[13] = new SBEasyColumn("Action", 5, new String().getClass(), false, SBEasyColumn.LEFT, false);
		// A hidden copy of the last seen Amount; monitorTransUpdate subtracts it from the new
		// Amount to get the change it applies to the sub-batch total.
		colSpecificationsT[14] = new SBEasyColumn("PrevAmount", 10, new BigDecimal("0").getClass(), false, SBEasyColumn.LEFT, false);
		colSpecificationsT[15] = new SBEasyColumn("Trans Type", 10, new String().getClass(), true, SBEasyColumn.LEFT, false);
		colSpecificationsT[15].setColumnCellEditor(createEditField("Alpha", 3));
		
		colSpecificationsT[16] = new SBEasyColumn("Entry Class", 10, new String().getClass(), true, SBEasyColumn.LEFT, false);
		colSpecificationsT[17] = new SBEasyColumn("Exch Rate", 10, new String().getClass(), true, SBEasyColumn.LEFT, false);
		colSpecificationsT[18] = new SBEasyColumn("Addit Narrative", 10, new String().getClass(), true, SBEasyColumn.LEFT, false);
		colSpecificationsT[18].setColumnCellEditor(createEditField("Alpha", 25));
		
		colSpecificationsT[19] = new SBEasyColumn("Ben Address 1", 10, new String().getClass(), true, SBEasyColumn.LEFT, false);
		colSpecificationsT[19].setColumnCellEditor(createEditField("Alpha", 30));
		
		colSpecificationsT[20] = new SBEasyColumn("Ben Address 2", 10, new String().getClass(), true, SBEasyColumn.LEFT, false);
		colSpecificationsT[20].setColumnCellEditor(createEditField("Alpha", 30));
		
		colSpecificationsT[21] = new SBEasyColumn("Ben Address 3", 10, new String().getClass(), true, SBEasyColumn.LEFT, false);
		colSpecificationsT[21].setColumnCellEditor(createEditField("Alpha", 30));
		
		colSpecificationsT[22] = new SBEasyColumn("Ben Address 4", 10, new String().getClass(), true, SBEasyColumn.LEFT, false);
		colSpecificationsT[22].setColumnCellEditor(createEditField("Alpha", 30));
		
		colSpecificationsT[23] = new SBEasyColumn("Ben Telephone", 10, new String().getClass(), true, SBEasyColumn.LEFT, false);
		colSpecificationsT[23].setColumnCellEditor(createEditField("Alpha", 30));
		
		colSpecificationsT[24] = new SBEasyColumn("Ben Uniq Id", 10, new String().getClass(), true, SBEasyColumn.LEFT, false);
		colSpecificationsT[24].setColumnCellEditor(createEditField("Alpha", 30));
		colSpecificationsT[25] = new SBEasyColumn("Client ID", 10, new String().getClass(), true, SBEasyColumn.LEFT, false);
		colSpecificationsT[25].setColumnCellEditor(createEditField("Alpha", 30));
		colSpecificationsT[26] = new SBEasyColumn("Ben eMail", 10, new String().getClass(), true, SBEasyColumn.LEFT, false);
		colSpecificationsT[26].setColumnCellEditor(createEditField("Alpha", 30));
		colSpecificationsT[27] = new SBEasyColumn("Country", 10, new String().getClass(), true, SBEasyColumn.LEFT, false);
		colSpecificationsT[27].setColumnCellEditor(createEditField("Alpha", 2));

		colSpecificationsT[28] = new SBEasyColumn("Regulatory Reporting 1", 35, new String().getClass(), true, SBEasyColumn.LEFT, false);
		colSpecificationsT[28].setColumnCellEditor(createEditField("Alpha", 35));
		
		colSpecificationsT[29] = new SBEasyColumn("Regulatory Reporting 2", 35, new String().getClass(), true, SBEasyColumn.LEFT, false);
		colSpecificationsT[29].setColumnCellEditor(createEditField("Alpha", 35));
		
		colSpecificationsT[30] = new SBEasyColumn("Regulatory Reporting 3", 35, new String().getClass(), true, SBEasyColumn.LEFT, false);
		colSpecificationsT[30].setColumnCellEditor(createEditField("Alpha", 35));
		
		colSpecificationsT[31] = new SBEasyColumn("Destination NIB", 35, new String().getClass(), true, SBEasyColumn.LEFT, false);
		colSpecificationsT[31].setColumnCellEditor(createEditField("Alpha", 35));
		
		colSpecificationsT[32] = new SBEasyColumn("Destination IBAN", 35, new String().getClass(), true, SBEasyColumn.LEFT, false);
		colSpecificationsT[32].setColumnCellEditor(createEditField("Alpha", 35));

		// The same two buttons are disabled again at the end of updateView, because
		// disableComp(true) re-enables them for ADD and MOD.
		if (parent.pdm.isVersion3()) {
			// for version 3 do not allow to add or select Accounts
			btnAcctSelect.setEnabled(false);
			btnAdhoc.setEnabled(false);
		}
		transGrid = new SBEasyGrid(new Vector<Object>(), colSpecificationsT);
		JPanel pnlTSd = new JPanel(new FlowLayout(FlowLayout.LEADING));
		pnlTSd.add(lblTran);
		tranTranPanel.add(pnlTSd, BorderLayout.NORTH);
		tranTranPanel.add(transGrid, BorderLayout.CENTER);
		// Receives rows that mitRemove deletes outside ADD mode, each with Action "DEL", so
		// updateHostTrans sends them as deletions.
		transHistGrid = new SBEasyGrid(new Vector<Object>(), colSpecificationsT);

		parent.pdm.registerErrComp(this);
		addDefaultPopupItems(transGrid);
		addDefaultContraPopupItems(contraGrid);
		// The adapter receives contraGrid's selection changes; contraListen is the handler in this
		// class that reloads transactions for a newly selected sub-batch.
		contraGrid
				.addListSelectionListener(new IBPaymentMaintView_contraListener(
						this));

	}

	/**
	 * Type "E" in any case shows an error dialog; any other type shows an information dialog.
	 * btnOK passes "" so host replies appear as information. A null type throws
	 * NullPointerException.
	 */
	public void displayErrorMessage(String type, String message) {
		if (type.equalsIgnoreCase("E"))
			util.displayErrorMessage(message);
		else
			util.displayInfoMessage(message);
	}

	/**
	 * Assigning the new item to the field lets disableComp and updateView show or hide the item
	 * that is actually in the menu; calling this twice would leave the first item in the menu
	 * uncontrolled.
	 */
	protected void addDefaultPopupItems(SBEasyGrid grid) {
		mitRemove = new SBMenuItem();
		mitRemove.setText("Delete");
		mitRemove.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mitRemove_actionPerformed(e);
			}
		});
		grid.addPopupMenuItem(mitRemove);
	}

	protected void addDefaultContraPopupItems(SBEasyGrid grid) {
		mitContraRemove = new SBMenuItem();
		mitContraRemove.setText("Delete");
		mitContraRemove.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mitContraRemove_actionPerformed(e);
			}
		});
		grid.addPopupMenuItem(mitContraRemove);
	}

	/**
	 * allowed only enables or disables the controls. Grid columns are always locked, and
	 * updateView unlocks chosen columns again in create and modify mode.
	 */
	void disableComp(boolean allowed) {
		// Only columns marked editable are changed; updateView later sets the editable columns for
		// the mode by index.
		SBEasyColumn[] cols = contraGrid.getEasyColumn();
		int i;
		for (i = 0; i < cols.length; i++) {
			if (cols[i].isColumnEditable()) {
				cols[i].setColumnEditable(false);
			}
		}
		cols = transGrid.getEasyColumn();
		for (i = 0; i < cols.length; i++) {
			if (cols[i].isColumnEditable()) {
				cols[i].setColumnEditable(false);
			}
		}
		mitRemove.setEnabled(false);
		mitRemove.setVisible(false);
		mitContraRemove.setEnabled(false);
		mitContraRemove.setVisible(false);
		// Of the two Delete items, only the transaction one is restored here.
		if (allowed) {
			mitRemove.setEnabled(true);
			mitRemove.setVisible(true);
		}
		btnOK.setVisible(allowed);
		btnAdhoc.setEnabled(allowed);
		btnAcctSelect.setEnabled(allowed);
		jTextActionDate.setEnabled(allowed);
		jTextDescription.setEnabled(allowed);
		// In version 3 the action date stays disabled even when allowed is true.
		if (parent.pdm.isVersion3()) {
			jTextActionDate.setEnabled(false);
			jTextActionDate.setEnabled(false);
		}
	}

	/*
	 * Sets up headings, editable columns and grid data for the current module action
	 */
	void updateView() {

		disableComp(false);
		btnCancel.setText("Cancel");
		contraGrid.clearSelection();
		transGrid.clearSelection();
		transHistGrid.clearSelection();
		transHistGrid.setDataVector(new Vector<Object>());
		// Listeners are attached again at the end of this method, after setDataVector has loaded
		// the grids.
		contraModelList = null;
		transModelList = null;
		moduleAction = parent.pdm.getAction();
		chbDeleteAll.setVisible(false);
		if (moduleAction.equalsIgnoreCase("ADD")) {
			lblHeading.setText("Payments/Collections - Create");
			disableComp(true);
			contraGrid.setEditableColumns(new int[] { 7 });   // the new sub-batch's statement reference, which its payments take
			jTextIntReference.setVisible(false);
			jLabel13.setVisible(false);
			mitRemove.setEnabled(true);
			mitRemove.setVisible(true);
		} else {
			jTextIntReference.setVisible(true);
			jLabel13.setVisible(true);
		}
		if (moduleAction.equalsIgnoreCase("MOD")) {
			disableComp(true);
			lblHeading.setText("Payments/Collections - Modify");
			mitRemove.setEnabled(true);
			mitRemove.setVisible(true);
			mitContraRemove.setEnabled(true);
			mitContraRemove.setVisible(true);
			if (!parent.pdm.isVersion3()) {
				// Transaction column 9 (Statement Reference) is left out. It is changed through
				// contra column 7, which monitorContraUpdate copies into every transaction row.
				// TranNo, Status, Action and PrevAmount are also left out.
				int transColsEdit[] = { 1, 2, 3, 4, 8, 10, 11, 12, 15, 16, 17, 18, 19, 20, 21, 22, 23, 26, 27, 28, 29, 30, 31, 32 };
				transGrid.setEditableColumns(transColsEdit);
				int contraColsEdit[] = { 7, 8 };
				contraGrid.setEditableColumns(contraColsEdit);
			}
		}
		if (moduleAction.equalsIgnoreCase("DIS")) {
			lblHeading.setText("Payments/Collections - Display");
			btnCancel.setText("Back");
		} else {
			btnCancel.setText("Cancel");
		}
		if (moduleAction.equalsIgnoreCase("DEL")) {
			btnOK.setVisible(true);
			mitRemove.setEnabled(true);
			mitRemove.setVisible(true);
			mitContraRemove.setEnabled(true);
			mitContraRemove.setVisible(true);
			lblHeading.setText("Payments/Collections - Delete");
			chbDeleteAll.setVisible(true);
			chbDeleteAll.setSelected(false);
		}
		jTextActionDate.setText(parent.pdm.getActionDate());
		jTextDescription.setText(parent.pdm.getDescription());
		jTextIntReference.setText(parent.psm.getIntRef());
		// Both amount columns are re-rendered with the batch's decimal setting before data is
		// loaded into them.
		transGrid.getEasyColumn()[8].setColumnCellRenderer(new SBTableAmountCell(parent.pdm.getDecimal()));
		contraGrid.getEasyColumn()[6].setColumnCellRenderer(new SBTableAmountCell(parent.pdm.getDecimal()));
		contraGrid.setDataVector(parent.pdm.retrievePayBatchHeadModel());
		transGrid.setDataVector(parent.pdm.retrievePayBatchTransModel());
		parent.pdm.setIntRef(parent.psm.getIntRef());
		// The reference is taken from the first sub-batch row, not the selected one.
		if (contraGrid.getRowCount() > 0) {
			parent.pdm.setReference((String) contraGrid.getValueAt(0, "Statement Reference"));
		}
		jTextSDV.setText(parent.pdm.getSDV());
		jTextCountry.setText(parent.pdm.getCountry());
		// Row 0 is pre-marked "DEL" so that, when it is the selected row at OK, the sub-batch call
		// sends a deletion.
		if (moduleAction.equalsIgnoreCase("DEL")) {
			contraGrid.setValueAt("DEL", 0, "Action");
		}
		// Display mode attaches no listeners, so nothing in that mode can set a row's Action or
		// change the total.
		if (!moduleAction.equalsIgnoreCase("DIS")) {
			IBPaymentMaintView_contraModelList ctraList = new IBPaymentMaintView_contraModelList(
					this);
			contraGrid.addTableModelListener(ctraList);
			transModelList = new IBPaymentMaintView_transModelList(this);
			transGrid.addTableModelListener(transModelList);
		}
		if (parent.pdm.isVersion3()) {
			// for version 3 do not allow to add or select Accounts
			btnAcctSelect.setEnabled(false);
			btnAdhoc.setEnabled(false);
		}
	}

	// event handling for the cancel button
	void btnCancel_actionPerformed(ActionEvent e) {
		contraModelList = null;
		transModelList = null;
		parent.pdm.setVersion3(false);
		parent.showOwnStatus();
	}

	// event handling for the help button
	void btnHelp_actionPerformed(ActionEvent e) {
		String helpFile = "";
		if (moduleAction.equalsIgnoreCase("MOD")) {
			helpFile = "iopshelp" + Session.getHostFileSeparator()
					+ "tranmodify.html";
		} else if (moduleAction.equalsIgnoreCase("DEL")) {
			helpFile = "iopshelp" + Session.getHostFileSeparator()
					+ "trandelete.html";
		} else if (moduleAction.equalsIgnoreCase("DIS")) {
			helpFile = "iopshelp" + Session.getHostFileSeparator()
					+ "trandisplay.html";
		}
		SBHelp.openHelpURL(helpFile);
	}

	/**
	 * Asks first and only then checks the selection; with no selected row it returns without a
	 * change. The row stays in the grid marked "DEL", and is re-selected so that btnOK, which
	 * sends only the selected sub-batch, sends this one.
	 */
	void mitContraRemove_actionPerformed(ActionEvent e) {
		if (!MessageBox.confirm(parent.getParentFrame(), "Are you sure you want to delete the sub-batch?")) {
			contraGrid.clearSelection();
			return;
		}
		int row = contraGrid.getSelectedRowIndex();
		if (row < 0) {
			return;
		}
		contraGrid.setValueAt("DEL", contraGrid.getSelectedRowIndex(), "Action");
		contraGrid.setValueAt("Marked for Deletion", contraGrid.getSelectedRowIndex(), "Status");
		contraGrid.setSelectedRow(row);
	}

	/**
	 * Deletes the single selected transaction. A row whose Status-c starts with "V" has its Amount
	 * removed from the sub-batch total: for an Amount of 150.00, updateContraTotal receives
	 * -150.00 for the selected sub-batch, or row 0 when none is selected. Other rows leave the
	 * total unchanged.
	 */
	void mitRemove_actionPerformed(ActionEvent e) {
		if (!MessageBox.confirm(parent.getParentFrame(), "Are you sure you want to delete the transaction?")) {
			transGrid.clearSelection();
			return;
		}
		int[] delRows = new int[1];
		int index = 0;
		int row = transGrid.getSelectedRowIndex();
		if (row < 0) {
			return;
		}
		delRows[index] = row;
		String strAmount = "";
		HashMap hmTemp = transGrid.getSelectedRow();
		BigDecimal cellVal = (BigDecimal) hmTemp.get(new String("Amount"));
		// Status-c must be non-null, or startsWith throws NullPointerException.
		String strDec = (String) hmTemp.get(new String("Status-c"));
		if (strDec.startsWith("V")) {
			BigDecimal newCellVal = cellVal.negate();
			int cntraIndex = contraGrid.getSelectedRowIndex();
			if (cntraIndex < 0) {
				cntraIndex = 0;
			}
			parent.pdm.updateContraTotal(cntraIndex, newCellVal);
			contraGrid.setValueAt(parent.pdm.getContraAmount(cntraIndex), cntraIndex, "Amount");
		}
		// The row's values were copied into hmTemp before removal; the rest of the method works
		// only from that copy.
		transGrid.removeRow(delRows);
		// In ADD mode the row is simply dropped, so no host call is made for it.
		if (!moduleAction.equalsIgnoreCase("ADD")) {
			hmTemp.put("Action", "DEL");
			hmTemp.values();
			Vector<Object> histRow = new Vector<Object>();
			// Assumes the map holds exactly one entry per column, keyed by column name, and builds
			// the history row in column order. Values that are not BigDecimal are cast to String,
			// so any other type would throw ClassCastException.
			for (int y = 0; y < hmTemp.size(); y++) {
				Object value = hmTemp.get(new String(transGrid.getColumnName(y)));
				if (value instanceof BigDecimal) {
					BigDecimal cellValue = (BigDecimal) value;
					histRow.add(value);
				} else {
					strAmount = (String) value;
					histRow.add(strAmount);
				}
			}
			transHistGrid.addRow(histRow);
		}
		transGrid.clearSelection();
	}

	// event handling for the ok button
	void btnOK_actionPerformed(ActionEvent e) {
		int headErr = 0;
		int subBatchErr = 0;
		boolean transErr = false;
		boolean histErr = false;
		String str = "";
		updates = false;
		if (moduleAction.equalsIgnoreCase("DIS")) {
			parent.showOwnStatus();
		}
		if (!moduleAction.equalsIgnoreCase("DEL")) {
			if (!validateBeforeOK()) {
			    return;
			}
		}
		try {
			// Listeners are removed before host results are written into Status and Action, so
			// those writes neither mark rows "MOD" nor change the sub-batch total.
			if (contraModelList != null)
				contraGrid.getTable().getModel().removeTableModelListener(contraModelList);
			if (transModelList != null)
			transGrid.getTable().getModel().removeTableModelListener(transModelList);
			if (!moduleAction.equalsIgnoreCase("DEL")) {
				// The header is sent only when the date or description differs from pdm's copy,
				// ignoring case, so a change of letter case alone sends nothing. DEL mode never
				// sends it here.
				if (!parent.pdm.getActionDate().equalsIgnoreCase(jTextActionDate.getText())
						|| !parent.pdm.getDescription().equalsIgnoreCase(jTextDescription.getText())) {
					// update header
					parent.pdm.setAction(moduleAction);
					parent.pdm.setActionDate(jTextActionDate.getText());
					parent.pdm.setDescription((jTextDescription.getText()));
					parent.pdm.processPayBatchHead(parent.dao.maitainPayBatchHeader());
					str = parent.pdm.getReturnMessage();
					// headErr is 1 when the return code is "E" in any case and 0 otherwise, and it
					// blocks every later step.
					headErr = parent.pdm.getReturnCode().equalsIgnoreCase("E") ? 1 : 0;
					updates = true;
				}
			}
			// update Sub-batch
			if (contraGrid.getSelectedRowIndex() > -1) {
				if (headErr == 0) {
					parent.pdm.setAction(((contraGrid.getSelectedRow().get("Action")).toString()));

					if (parent.pdm.getAction().trim().length() > 0) {
						parent.pdm.setSubBatch(((contraGrid.getSelectedRow().get("SubBatch")).toString()));
						parent.pdm.setAccnt(((contraGrid.getSelectedRow().get("Account No")).toString()));
						parent.pdm.setCurrency(((contraGrid.getSelectedRow().get("Currency")).toString()));
						parent.pdm.setAcctName(((contraGrid.getSelectedRow().get("Account Name")).toString()));
						parent.pdm.setReference(((contraGrid.getSelectedRow().get("Statement Reference")).toString()));
						parent.pdm.setAmount(new BigDecimal(((contraGrid.getSelectedRow().get("Amount")).toString())));
						parent.pdm.setBranchNo((contraGrid.getSelectedRow().get("Branch")).toString());
						parent.pdm.processPaySubBatchHead(parent.dao.maitainPaySubBatchHeader());
						contraGrid.setValueAt(parent.pdm.getReturnMessage(), contraGrid.getSelectedRowIndex(), "Status");
						str = str + parent.pdm.getReturnMessage();
						subBatchErr = parent.pdm.getReturnCode().equalsIgnoreCase("E") ? 1 : 0;
						// Clearing Action after success keeps a second OK from sending the same
						// sub-batch again.
						if (subBatchErr == 0)
						    contraGrid.setValueAt("", contraGrid.getSelectedRowIndex(), "Action");
						updates = true;
					}
				}
			}

			// transHistGrid holds deletions; in ADD mode it stays empty because updateView clears
			// it and mitRemove adds nothing there.
			if (headErr == 0 && subBatchErr == 0) {
				transErr = updateHostTrans(transGrid);
				histErr = updateHostTrans(transHistGrid);
			}

			// All host replies, joined without a separator, appear in one information dialog.
			if (str.trim().length() > 0)
				displayErrorMessage("", str);
			// If everything succeeded but no call was made (updates false) and no message came
			// back, the screen closes without a dialog.
			if (!transErr && !histErr && headErr == 0 && subBatchErr == 0) {
				if (str.trim().length() == 0 && updates) {
					if (moduleAction.equalsIgnoreCase("ADD"))
						str = "Transaction(s) successfully added";
					else if (moduleAction.equalsIgnoreCase("MOD"))
						str = "Transaction(s) successfully modified";
					else if (moduleAction.equalsIgnoreCase("DEL"))
						str = "Transaction(s) successfully deleted";
					MessageBox.information(parent.getParentFrame(), str);
				}
				parent.showOwnStatus();
			} else {
				// The fallback text appears only when the host returned no message; otherwise the
				// screen stays open with per-row messages in Status.
				if (str.trim().length() == 0) {
					if (moduleAction.equalsIgnoreCase("ADD"))
						str = "Errors encountered with added transaction(s)";
					else if (moduleAction.equalsIgnoreCase("MOD"))
						str = "Errors encountered with modified transaction(s)";
					else if (moduleAction.equalsIgnoreCase("DEL"))
						str = "Errors encountered with deleted transaction(s)";
					MessageBox.information(parent.getParentFrame(), str);
				}

			}
		} finally {
			if (contraModelList != null)
				contraGrid.getTable().getModel().removeTableModelListener(contraModelList);
			if (transModelList != null)
				transGrid.getTable().getModel().removeTableModelListener(transModelList);
		}
		parent.pdm.setVersion3(false);
	}

	/**
	 * Stops at the first header problem and moves focus to its field. Row checks write their
	 * messages into the Status column and then continue, so every failing row is marked before one
	 * summary error is shown.
	 */
	private boolean validateBeforeOK() {
		if (jTextActionDate.getText().trim().length() == 0) {
			displayErrorMessage("E", "No Action Date Specified");
			jTextActionDate.requestFocus();
			return false;
		}
		// validateDate returns true when it finds an error, so a true result here rejects the
		// date.
		if (validateDate(false)) {
			jTextActionDate.requestFocus();
			return false;
		}
		if (jTextDescription.getText().trim().length() == 0) {
			displayErrorMessage("E", "No Batch Description Specified");
			jTextDescription.requestFocus();
			return false;
		}
		if (contraGrid.getRowCount() == 0) {
			displayErrorMessage("E", "No Contra Transaction Specified");
			return false;
		}
		if (transGrid.getRowCount() == 0) {
			displayErrorMessage("E", "No Transaction(s) for sub-batch");
			return false;
		}
		int i;
		// Stays true while no checked row has failed; false means at least one row is marked.
		boolean subErr = true;
		if (contraGrid.getSelectedRowIndex() > -1) {
			parent.pdm.setAction(((contraGrid.getSelectedRow().get("Action")).toString()));
			if (parent.pdm.getAction().trim().length() > 0) {
				if (contraGrid.getSelectedRow().get("Statement Reference").toString().trim().length() == 0) {
					contraGrid.setValueAt("Statement Reference missing", contraGrid.getSelectedRowIndex(), "Status");
					subErr = false;
				}
			}

		}
		// Only rows with a non-blank Action are checked, so rows loaded and left untouched are not
		// checked. When a row fails several checks, the last message written to Status is the one
		// left.
		for (i = 0; i < transGrid.getRowCount(); i++) {
			parent.pdm.setAction(((transGrid.getValueAt(i, "Action")).toString()));
			if (parent.pdm.getAction().trim().length() != 0) {
				if (transGrid.getValueAt(i, "Statement Reference").toString().trim().length() == 0) {
					transGrid.setValueAt("Statement Reference missing", i, "Status");
					subErr = false;
				}
				if (transGrid.getValueAt(i, "Amount").toString().trim().length() == 0) {
					transGrid.setValueAt("Amount not specified", i, "Status");
					subErr = false;
				}
				String addNarr = transGrid.getValueAt(i, "Addit Narrative").toString();
				// "PAY", "CHQ" or "CHS" in Addit Narrative, in any case, is rejected as a
				// transaction type.
				if (addNarr.equalsIgnoreCase("PAY") || addNarr.equalsIgnoreCase("CHQ")	|| addNarr.equalsIgnoreCase("CHS")) {
					transGrid.setValueAt("Invalid Transaction Type specified", i, "Status");
					subErr = false;
				} else
					if (transGrid.getValueAt(i, "Addit Narrative").toString().trim()
							.length() == 0) {
					transGrid.setValueAt("Additional Narrative not specified", i, "Status");
					subErr = false;
				} else if (addNarr.equalsIgnoreCase("CHQ") || addNarr.equalsIgnoreCase("CHS")) {
					if ((transGrid.getSelectedRow().get("Ben Address 1")).toString().trim().length() == 0
							|| 
						(transGrid.getSelectedRow().get("Ben Address 2")).toString().trim().length() == 0
							|| 
						(transGrid.getSelectedRow().get("Ben Address 3")).toString().trim().length() == 0) {
						transGrid.setValueAt("Beneficiary Address not specified", i, "Status");
						subErr = false;
					}
				}
			}
		} 
		if (subErr == false) {
			displayErrorMessage("E", "Transaction errors detected");
			return false;
		}
		return true;
	}

	/**
	 * Sends every row of the given grid whose Action is non-blank, one call per row, and continues
	 * past failures. The result is true if any row came back with return code "E". Amount is
	 * rebuilt with new BigDecimal from its text, so a blank or non-numeric Amount throws
	 * NumberFormatException.
	 */
	private boolean updateHostTrans(SBEasyGrid transcGrd) {
		boolean tranErr = false;
		int i;
		for (i = 0; i < transcGrd.getRowCount(); i++) {
			parent.pdm.setAction((transcGrd.getValueAt(i, "Action")).toString());
			if (parent.pdm.getAction().trim().length() != 0) {
				parent.pdm.setTransNo((transcGrd.getValueAt(i, "TranNo")).toString());
				parent.pdm.setAccnt((transcGrd.getValueAt(i, "Account No")).toString());
				parent.pdm.setAcctType((transcGrd.getValueAt(i, "Account Type")).toString());
				parent.pdm.setBranchNo((transcGrd.getValueAt(i, "Branch No")).toString());
				parent.pdm.setAcctName((transcGrd.getValueAt(i, "Account Name")).toString());
				parent.pdm.setReference((transcGrd.getValueAt(i, "Statement Reference")).toString());
				parent.pdm.setAmount(new BigDecimal((transcGrd.getValueAt(i, "Amount")).toString()));
				parent.pdm.setTransType((transcGrd.getValueAt(i, "Trans Type")).toString());
				parent.pdm.setExchRate((transcGrd.getValueAt(i, "Exch Rate")).toString());
				parent.pdm.setEntryClass((transcGrd.getValueAt(i, "Entry Class")).toString());
				parent.pdm.setAdditNarrative((transcGrd.getValueAt(i, "Addit Narrative")).toString());
				parent.pdm.setBenAddress1((transcGrd.getValueAt(i, "Ben Address 1")).toString());
				parent.pdm.setBenAddress2((transcGrd.getValueAt(i, "Ben Address 2")).toString());
				parent.pdm.setBenAddress3((transcGrd.getValueAt(i, "Ben Address 3")).toString());
				parent.pdm.setBenAddress4((transcGrd.getValueAt(i, "Ben Address 4")).toString());
				parent.pdm.setBenTelephone((transcGrd.getValueAt(i, "Ben Telephone")).toString());
				parent.pdm.setBenUniqId((transcGrd.getValueAt(i, "Ben Uniq Id")).toString());
				parent.pdm.setBenEMail((transcGrd.getValueAt(i, "Ben eMail")).toString());
				parent.pdm.setClientID((transcGrd.getValueAt(i, "Client ID")).toString());

				parent.pdm.setTranCountry((transcGrd.getValueAt(i, "Country")).toString());
				parent.pdm.setReportingField1((transcGrd.getValueAt(i, "Regulatory Reporting 1")).toString());
				parent.pdm.setReportingField2((transcGrd.getValueAt(i, "Regulatory Reporting 2")).toString());
				parent.pdm.setReportingField3((transcGrd.getValueAt(i, "Regulatory Reporting 3")).toString());

				parent.pdm.setDestinationNIB((transcGrd.getValueAt(i, "Destination NIB")).toString());
				parent.pdm.setDestinationIBAN((transcGrd.getValueAt(i, "Destination IBAN")).toString());

				// The version-3 flag chooses which dao call processes the staged fields; the
				// staged values are the same for both.
				if (!parent.pdm.isVersion3()) {
					parent.pdm.processPayBatchTrans(parent.dao.maitainPayBatchTrans());
				} else {
					parent.pdm.processPayBatchTrans(parent.dao.maitainV3PayBatchTrans());
				}
				// The host message replaces the row's Status. Action is cleared only when that
				// message starts with "VA" or "MA", so other rows are sent again on the next OK.
				transcGrd.setValueAt(parent.pdm.getReturnMessage(), i, "Status");
				if (parent.pdm.getReturnMessage().startsWith("VA")
						|| parent.pdm.getReturnMessage().startsWith("MA")) {
					transcGrd.setValueAt("", i, "Action");
				}
				if (parent.pdm.getReturnCode().equalsIgnoreCase("E")) {
					tranErr = true;
				}
				updates = true;
			}
		}
		return tranErr;
	}

	// event handling for the adhoc button
	void btnAdhoc_actionPerformed(ActionEvent e) {
		parent.pdm.clearPayMaintModel();
		DlgPaymentAdhoc adhocDlg = DlgPaymentAdhoc.invoke(parent.parent,
				"Payment Details - Adhoc", parent, "");
		if (adhocDlg.isDataAvailable()) {
			parent.pdm.populatePayBatchTransModel();
			transGrid.setDataVector(parent.pdm.retrievePayBatchTransModel());
			transModelList = new IBPaymentMaintView_transModelList(this);
			transGrid.addTableModelListener(transModelList);
			BigDecimal newCellVal = parent.pdm.getAmount();
			int cntraIndex = contraGrid.getSelectedRowIndex();
			if (cntraIndex < 0) {
				cntraIndex = 0;
			}
			parent.pdm.updateContraTotal(cntraIndex, newCellVal);
			contraGrid.setValueAt(parent.pdm.getContraAmount(cntraIndex), cntraIndex, "Amount");
		}
	}

	// event handling for the account select button
	void btnAcctSelect_actionPerformed(ActionEvent e) {
		int selRow = 4;
		parent.pdm.populatePayAccountsModel(parent.dao.retrieveOwnAccounts(), selRow);
		DlgPayTransferAcct acctDlg = DlgPayTransferAcct.invoke(parent.parent, "From Account Selection", parent, "");
		if (acctDlg.isDataAvailable()) {

			Object[] possibleValues = { "Create", "Replace", "Cancel" };
			int selectedValue = JOptionPane.showOptionDialog(this,
					"Create new sub-batch, or replace existing account details?",
					"Select an Option",
					JOptionPane.YES_NO_CANCEL_OPTION,
					JOptionPane.QUESTION_MESSAGE, null,
					possibleValues, possibleValues[0]);
			// Option indexes follow possibleValues: 0 is Create, 1 is Replace, 2 is Cancel.
			// Closing the dialog returns -1, which is treated as Cancel.
			if (selectedValue == 2 || selectedValue == JOptionPane.CLOSED_OPTION) {
				acctDlg.dispose();
				return;
			}
			// After the reload, the last row is selected, so it becomes the sub-batch that OK
			// sends and that amount changes apply to.
			if (selectedValue == 0) {
				parent.pdm.populatePayBatchHeadModel();
				contraGrid.setDataVector(parent.pdm.retrievePayBatchHeadModel());
				contraGrid.addTableModelListener(new IBPaymentMaintView_contraModelList(this));   // the new model is watched as the old one was
				contraGrid.setSelectedRow(contraGrid.getRowCount() - 1);
			} else {
				if (contraGrid.getSelectedRowIndex() > -1) {

					contraGrid.setValueAt("MOD", contraGrid.getSelectedRowIndex(), "Action");
					contraGrid.setValueAt(parent.pdm.getContraBranch(), contraGrid.getSelectedRowIndex(), "Branch");
					contraGrid.setValueAt(parent.pdm.getAccnt(), contraGrid.getSelectedRowIndex(), "Account No");
					contraGrid.setValueAt(parent.pdm.getContraName(), contraGrid.getSelectedRowIndex(), "Account Name");
					// invalidate marks the grid for layout again after its cells change.
					contraGrid.invalidate();
				}
			}
		}
		// The account dialog is disposed on every path.
		acctDlg.dispose();
	}

	/**
	 * The editor has no border so that it fits inside a table cell. Mode "Numeric" in any case
	 * gets a numeric document; any other mode gets an alphanumeric one with the same length
	 * argument.
	 */
	private JTextField createEditField(String mode, int maxLength) {

		JTextField edItem = new JTextField();
		edItem.setBorder(null);
		if (mode.equalsIgnoreCase("Numeric"))
			edItem.setDocument(new SBNumericDocument(
					0L, maxLength));
		else
			edItem.setDocument(new SBAlphaNumericDocument(
					0, maxLength, true));
		return edItem;

	}

	void jTextDescription_focusLost(FocusEvent e) {
	}

	/* called when someone clicks away from the actionDate val box */
	void jTextActionDate_focusLost(FocusEvent e) {
		if (validateDate(true))
			return;
	}
	
	/* will check action date is correct mainly that future date is in correct period */
	private boolean validateDate(boolean focusLost) {

		boolean errorOccurred = false;

		String currentDate = jTextActionDate.getText();

		if (Validation.isEmpty(jTextActionDate) == 8) {

			errorOccurred = true;
			if (!focusLost)
				SBException.showError("Enter all relevant information");

		} else if (Validation.isValidDate(jTextActionDate) != 0) {

			errorOccurred = true;
			if (!focusLost)
				SBException.showError("Enter date in format YYYYMMDD");

		} else {
			try {
				// check pmt date is still legally after today and not too far
				// from the future
				if (!SBUtils.checkDateNotInPast(currentDate)) {
					errorOccurred = true;
					if (!focusLost)
						SBException.showError("Action date must be current or future date.");
				} else if (!SBUtils.checkDateWithinMonths(currentDate, 2)) {
					errorOccurred = true;
					if (!focusLost)
						SBException.showError("Action date cannot be more than 60 days in the future.");
				}
			} catch (MainframeConnectionException ce) {
				errorOccurred = true;
				SBException.showError(ce);
			} catch (Exception e) {
				errorOccurred = true;
				SBException.showError(e);
			}

		}
		return errorOccurred;
	}

	// event handling for the contra grid. This is the host for the bulkpayment
	// heading information
	void monitorContraUpdate(TableModelEvent e) {
		int z = 0;
		if (e.getType() == TableModelEvent.UPDATE) {
			if (e.getColumn() == 7) { // statement reference
				if (!((String) contraGrid.getValueAt(e.getLastRow(), "Action")).equalsIgnoreCase("ADD")) {
					contraGrid.setValueAt("MOD", e.getLastRow(), "Action");
				}
				// The reference is read from the selected row, not from the row in the event. It
				// is then written into every transaction row so that all of them carry the
				// sub-batch's reference.
				parent.pdm.setReference(((contraGrid.getSelectedRow().get("Statement Reference")).toString()));
				for (z = 0; z < transGrid.getRowCount(); z++) {
					transGrid.setValueAt(parent.pdm.getReference(), z, "Statement Reference");
				}
			}
		}

	}

	/**
	 * Any update outside column 13 (Action), including a Status write, marks a non-"ADD" row
	 * "MOD". Excluding column 13 keeps the "MOD" write from triggering itself.
	 */
	void monitorTransUpdate(TableModelEvent e) {
		if (e.getType() == TableModelEvent.UPDATE && e.getColumn() != 13) {
			if (!((String) transGrid.getValueAt(e.getLastRow(), "Action")).equalsIgnoreCase("ADD")) {
				transGrid.setValueAt("MOD", e.getLastRow(), "Action");
			}
		}
		// For an Amount change the difference from PrevAmount goes to the sub-batch total. For
		// example, PrevAmount 100.00 and a new Amount of 120.00 give a difference of 20.00.
		// PrevAmount is updated first so the next edit is measured from 120.00, and PrevAmount
		// must not be null.
		if ((e.getType() == TableModelEvent.INSERT || e.getType() == TableModelEvent.UPDATE) && e.getColumn() == 8) {
			BigDecimal newCellVal = (BigDecimal) transGrid.getValueAt(e.getLastRow(), "Amount");
			BigDecimal otlCellVal = (BigDecimal) transGrid.getValueAt(e.getLastRow(), "PrevAmount");
			transGrid.setValueAt(newCellVal, e.getLastRow(), "PrevAmount");
			BigDecimal amendVal = newCellVal.subtract(otlCellVal);
			int cntraIndex = contraGrid.getSelectedRowIndex();
			if (cntraIndex < 0) {
				cntraIndex = 0;
			}
			parent.pdm.updateContraTotal(cntraIndex, amendVal);
			contraGrid.setValueAt(parent.pdm.getContraAmount(cntraIndex), cntraIndex, "Amount");
		}

	}

	// selection handling for the contra grid: loads the transactions of the
	// selected sub-batch
	public void contraListen(ListSelectionEvent e) {
		if (contraGrid.getSelectedRowIndex() == -1) {
			return;
		}
		String selSubB = ((contraGrid.getSelectedRow().get("SubBatch")).toString());
		if (parent.pdm.getSubBatch().trim().equalsIgnoreCase(selSubB.trim())) {
			return;
		}
		parent.pdm.setSubBatch((contraGrid.getSelectedRow().get("SubBatch")).toString());
		parent.pdm.setCurrency((contraGrid.getSelectedRow().get("Currency")).toString());
		parent.pdm.setReference(((contraGrid.getSelectedRow().get("Statement Reference")).toString()));
		parent.pdm.populatePayTransModel(parent.dao.retrievePayTransDetails(), parent.pdm.getNrTransCols());
		transGrid.setDataVector(parent.pdm.retrievePayBatchTransModel());
		if (!moduleAction.equalsIgnoreCase("DIS")) {
			transModelList = new IBPaymentMaintView_transModelList(this);
			transGrid.addTableModelListener(transModelList);
		}

	}

	/**
	 * Clearing the box raises another item event, which does nothing because the box is then
	 * unselected. If the return code is "E", the screen stays open with no message from this
	 * method.
	 */
	void chbDeleteAll_itemStateChanged(ItemEvent e) {
		if (chbDeleteAll.isSelected()) {
			if (MessageBox.confirm(parent.getParentFrame(), "Are you sure you want to delete the whole batch?")) {
				try {
					// The whole batch is deleted at once through the header call with a delete
					// action; the checkbox is always cleared afterwards so it can be used again.
					parent.pdm.setAction("DEL");
					parent.pdm.processPayBatchHead(parent.dao.maitainPayBatchHeader());
					int headErr = parent.pdm.getReturnCode().trim().equalsIgnoreCase("E") ? 1 : 0;
					if (headErr == 0) {
						MessageBox.information(this, "Batch deleted successfully.");
						parent.showOwnStatus();
					}
				} finally {
					chbDeleteAll.setSelected(false);
				}
			} else {
				chbDeleteAll.setSelected(false);
			}
		}
	}
}
