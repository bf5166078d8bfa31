/*
 * Shows the account validation batch headers of the current user and operator in a three-column
 * grid and sends the user on to other cards through the owner. initializeScreen loads the list
 * from the host through getStatusData only when bRefresh is set or the grid is empty. It then
 * places the cursor on the batch named by sRef. Import sets both fields, so the new batch is
 * loaded and focused. Display, double-click and Export read the cursor row, guarded by
 * getSelectedRow, which refuses when the list is empty. The message id and help page sit in
 * package fields, so a subclass can swap them before they are read.
 */
package za.co.quabero.fnds_trnsfr.acnt_vldtn;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBGridControl;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.applications.AVImport;
import za.co.quabero.applications.ExportAcntVldtn;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;

/**
 * Status screen of account validation: lists the user's batch headers (Reference, Description,
 * Date Created) and leads to their display, a new batch, an import or an export.
 */
public class FTAcntVldtnStatus extends SBPanel
{
  /**
   * Controller that Display, Create and Back hand over to. It stays null when only the no-argument
   * constructor runs, so any subclass built that way must override the methods that use it.
   */
  private FTAcntVldtn owner;
  /**
   * Starts true so the first showing loads from the host. initializeScreen clears it, and later
   * showings reuse the loaded rows unless setRefresh(true) or an import sets it again.
   */
  private boolean bRefresh = true;
  /**
   * Reference of the batch to focus after a load. It is compared trimmed against the Reference
   * column and kept until replaced.
   */
  private String sRef;

  /**
   * Read at load time in getStatusData, not at construction, so a subclass can replace it in its
   * constructor after super() and the new value is the one sent.
   */
  String sListMessage = "N HEADER LIST FOR ACCOUNT VALIDATION";
  String sHelpPage = "FundsTransfer_AccountValidation_Status.html";

  SBLabel lblStatus = new SBLabel();
  SBGridControl grcStatus = new SBGridControl();
  SBTableDataSet tdsStatus = new SBTableDataSet();
  Column colReference = new Column();
  Column colDescription = new Column();
  Column colDateCreated = new Column();
  JPanel pnlButtons = new JPanel();
  SBButton btnDisplay = new SBButton();
  SBButton btnCreate = new SBButton();
  SBButton btnImport = new SBButton();
  SBButton btnExport = new SBButton();
  SBButton btnSearch = new SBButton();
  SBButton btnBack = new SBButton();
  SBButton btnHelp = new SBButton();

  /**
   * Builds the components without an owner. Any exception from jbInit is printed and swallowed,
   * which can leave the panel partly built.
   */
  FTAcntVldtnStatus()
  {
    try
    {
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Constructor
   */
  public FTAcntVldtnStatus(FTAcntVldtn owner)
  {
    // jbInit never reads owner, so it is safe to set it after this() has built the components.
    this();
    this.owner = owner;
  }

  /**
   * Initializes the GUI interface
   * @throws Exception
   */
  public void jbInit() throws Exception
  {
    this.setLayout(new BorderLayout());
    lblStatus.setFont(new Font("Helvetica", Font.BOLD, 14));
    lblStatus.setText("Account Validation - Status");

    colReference.setDataType(Variant.STRING);
    colReference.setColumnName("Reference");
    colReference.setWidth(12);
    colDescription.setDataType(Variant.STRING);
    colDescription.setColumnName("Description");
    colDescription.setWidth(40);
    colDateCreated.setDataType(Variant.STRING);
    colDateCreated.setColumnName("Date Created");
    colDateCreated.setWidth(12);
    // The display screens read the selected row by these three column names
    tdsStatus.setColumns(new Column[] {colReference, colDescription, colDateCreated});
    grcStatus.setFont(new Font("Helvetica", Font.PLAIN, 12));
    grcStatus.setDataSet(tdsStatus);
    // Whole-row selection and no in-place editing keep the grid a read-only list whose cursor row
    // is what Display and Export act on.
    grcStatus.setSelectRow(true);
    grcStatus.setEditInPlace(false);
    grcStatus.setShowPopup(false);
    grcStatus.addMouseListener(new FTAcntVldtnStatus_grcStatus_mouseAdapter(this));

    btnDisplay.setLabel("Display");
    // The lambdas call the handlers virtually, so overrides in a subclass take effect without
    // rewiring the buttons.
    btnDisplay.addActionListener(e -> btnDisplay_actionPerformed(e));
    btnCreate.setLabel("Create");
    btnCreate.addActionListener(e -> btnCreate_actionPerformed(e));
    btnImport.setLabel("Import");
    btnImport.addActionListener(new FTAcntVldtnStatus_btnImport_actionAdapter(this));
    btnExport.setLabel("Export");
    btnExport.addActionListener(e -> btnExport_actionPerformed(e));
    btnSearch.setLabel("Search");
    btnSearch.addActionListener(new FTAcntVldtnStatus_btnSearch_actionAdapter(this));
    btnBack.setLabel("Back");
    btnBack.addActionListener(e -> btnBack_actionPerformed(e));
    btnHelp.setLabel("Help");
    // The page name is read from sHelpPage at click time, not captured when the lambda is built.
    btnHelp.addActionListener(e -> SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + sHelpPage));

    JPanel topPanel = new JPanel();
    topPanel.add(lblStatus);
    pnlButtons.setLayout(new BoxLayout(pnlButtons, BoxLayout.LINE_AXIS));
    pnlButtons.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 10));
    // Leading glue pushes the buttons to the right. Each button, the last included, is followed by
    // a 10-pixel gap.
    pnlButtons.add(Box.createHorizontalGlue());
    for (SBButton b : new SBButton[] {btnDisplay, btnCreate, btnImport, btnExport, btnSearch, btnBack, btnHelp})
    {
      pnlButtons.add(b);
      pnlButtons.add(Box.createRigidArea(new Dimension(10, 0)));
    }
    add(topPanel, BorderLayout.NORTH);
    add(grcStatus, BorderLayout.CENTER);
    add(pnlButtons, BorderLayout.SOUTH);
    topPanel.setBackground(Color.WHITE);
    pnlButtons.setBackground(Color.WHITE);
  }

  /**
   * Package hooks for subclasses, since bRefresh and sRef are private.
   */
  void setRefresh(boolean bRefresh)
  {
    this.bRefresh = bRefresh;
  }

  void setInternalRef(String sRef)
  {
    this.sRef = sRef;
  }

  /**
   * Reloads the batch list when asked to (or when it is empty), then moves to the batch of the
   * remembered reference, or to the first batch.
   */
  public void initializeScreen()
  {
    if (bRefresh || tdsStatus.getRowCount() == 0)
      getStatusData();
    bRefresh = false;
    tdsStatus.first();
    // The cursor goes to every row whose trimmed Reference equals the trimmed sRef, so with
    // duplicates the last match wins. For example, sRef "AB12 " matches a grid value " AB12". When
    // sRef is null or unmatched, the cursor stays on the first row.
    for (int i = 0; sRef != null && i < tdsStatus.getRowCount(); i++)
    {
      if (sRef.trim().equals(grcStatus.getDataColumn("Reference", i).trim()))
        tdsStatus.goToRow(i);
    }
    // Display and Export need a row, so they are disabled on an empty list. Create, Import,
    // Search, Back and Help stay usable.
    boolean bHasRows = tdsStatus.getRowCount() > 0;
    btnDisplay.setEnabled(bHasRows);
    btnExport.setEnabled(bHasRows);
  }

  /**
   * Asks the host for the user's batch headers and replaces the grid contents.
   */
  void getStatusData()
  {
    Session.showStatusMsg(" Processing request....");
    try
    {
      SBParams params = new SBParams();
      params.setMessageId(sListMessage);
      // Fields are padded or cut to fixed widths: 5 for user and operator. The internal reference
      // "0" uses format type 1, which the CDI screen names numeric, at width 10.
      params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
      params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
      params.addParam("INTERNAL-REF", SBUtils.formatString("0", 1, 10));
      params.addParam("EOF", SBUtils.formatString("N", 0, 1));
      // Only DataSetException is caught below. Any other exception from the host call leaves the
      // method after the finally block.
      SBData data = BebSession.getSBOrbClient(params).getData(params);

      // Rows are cleared before the error check, so a host error leaves the grid empty rather than
      // showing the previous list.
      tdsStatus.open();
      tdsStatus.deleteAllRows();
      if (data.hasError())
        SBException.showError(data.getError());
      else
        tdsStatus.setSBData(data, true);
    }
    catch (DataSetException e)
    {
      SBException.showError(e);
    }
    finally
    {
      // Runs on every exit, so the processing message never stays behind.
      Session.showStatusMsg(" ");
    }
  }

  /**
   * The batch row under the grid's cursor, or null (with a message) when the list is empty.
   */
  DataRow getSelectedRow()
  {
    if (tdsStatus.getRowCount() == 0)
    {
      MessageBox.information(this, "No batch selected");
      return null;
    }
    // The row is copied into a fresh DataRow, so later cursor moves do not change what the caller
    // holds.
    DataRow row = new DataRow(tdsStatus);
    tdsStatus.getDataRow(tdsStatus.getRow(), row);
    return row;
  }

  void grcStatus_mouseClicked(MouseEvent e)
  {
    // A double-click acts as Display. The null event is not read by btnDisplay_actionPerformed,
    // nor by its override in the verification subclass.
    if (e.getClickCount() == 2)
      btnDisplay_actionPerformed(null);
  }

  void btnDisplay_actionPerformed(ActionEvent e)
  {
    DataRow row = getSelectedRow();
    if (row != null)
    {
      owner.setBatchHeaderSelected(row);
      owner.showFTAcntVldtnDisplay();
    }
  }

  void btnCreate_actionPerformed(ActionEvent e)
  {
    owner.showFTAcntVldtnCreate();
  }

  void btnImport_actionPerformed(ActionEvent e)
  {
    // The imported batch is the one focused after the reload
    sRef = new AVImport(getParentFrame()).getInternalRef();
    // Forces a reload, since the grid rows predate the import.
    bRefresh = true;
    initializeScreen();
  }

  void btnExport_actionPerformed(ActionEvent e)
  {
    // getSelectedRow serves only as the empty-list guard. The reference itself is read from the
    // grid at the cursor row and trimmed.
    if (getSelectedRow() != null)
      new ExportAcntVldtn(grcStatus.getDataColumn("Reference", tdsStatus.getRow()).trim(), getParentFrame());
  }

  void btnSearch_actionPerformed(ActionEvent e)
  {
    new SBSearchGrid(getParentFrame(), grcStatus).setVisible(true);
  }

  void btnBack_actionPerformed(ActionEvent e)
  {
    owner.showFTAcntVldtnSelection();
  }
}
