/*
 * Collects allocation lines of SOR, quantity and settlement amount, lists them in a grid, and
 * keeps running totals of quantity and amount. The button panel's listener dispatches on the
 * action command. Add reads the capture panel's data map, checks it, converts quantity and amount
 * to BigDecimal and calls addDetails, which appends to rows, rebuilds the grid and adds to the
 * totals. Delete removes the selected grid rows and subtracts their values. rows, the grid and the
 * two totals are shared state that must stay in step; displayTotals writes the totals into
 * read-only fields, and clear resets all of them.
 */
package za.co.quabero.cc.common;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.ButtonPanel;
import za.co.quabero.SBComponents.JSBGroupBox;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.cc.ccommodel.CComModel;
import za.co.quabero.common.util.JGrid.Column;
import za.co.quabero.common.util.JGrid.JGridModel;
import za.co.quabero.common.util.JGrid.JTablePane;
import za.co.quabero.common.util.JGrid.NumberRenderer;
import za.co.quabero.session.Session;
import za.co.quabero.util.JMessageBox;
import za.co.quabero.validation.control.VerifyCurrencyField;

public class CCAllocationDetailsPanel  extends JPanel {


    private int row_index = 0;
    private boolean enableQuantity =true;

    /**
     * Each element is a three-element Vector of SOR String, quantity BigDecimal and amount
     * BigDecimal; the grid is refilled from this list and getAllocationDetails returns it.
     */
    private Vector rows = new Vector();

    /**
     * Running sums of the rows' amount and quantity, changed on each add or delete and reset by
     * clear; BigDecimal keeps decimal entries such as 0.10 exact.
     */
    private BigDecimal totalAmount = new BigDecimal(0);
    private BigDecimal totalQuantity = new BigDecimal(0);
    /**
     * The bulk values are only stored by their setters and returned by their getters; no code in
     * this class compares them with the running totals.
     */
    private BigDecimal bulkQuantity  = new BigDecimal(0);
    private BigDecimal bulkAmount = new BigDecimal(0);


    BorderLayout borderLayout = new BorderLayout();
    BorderLayout borderLayout1 = new BorderLayout();
    BorderLayout borderLayout2 = new BorderLayout();
    BorderLayout borderLayout3 = new BorderLayout();
    SBTextField sor = new SBTextField();
    SBTextField qty = new SBTextField();
    SBTextField amt = new SBTextField();
    SBTextField totalQTY = new SBTextField();
    SBTextField totalAMT = new SBTextField();

    private JSBGroupBox  captureDetails= new JSBGroupBox ("Allocation Details");
    private JSBGroupBox accumulateDetails = new JSBGroupBox("");
    private JSBGroupBox totalDetails = new JSBGroupBox("Totals");

    /**
     * The grid model holds the displayed rows; jt wraps it with the three column definitions and
     * is built in jbInit after the columns are configured.
     */
    JGridModel jg = new JGridModel();
    JTablePane jt;

    Column cSOR = new Column("SOR");
    Column cQuantity = new Column("Quantity");
    Column cAmount = new Column("Settlement Amount");

    /**
     * The four captions are also the action commands that the listener in jbInit compares with
     * equals.
     */
    ButtonPanel bp = new ButtonPanel(new String[]{"New", "Add", "Delete","Close"});

    private CCCapturePanel pnlAllocationDetails;
    private CCCapturePanel pnlTotalDetails;

    protected CCAllocationDetailsPanel() {
        jbInit();
    }

    private void jbInit() {

        // Both capture panels are built first, because the listener and displayTotals look up
        // their fields by the CComModel keys used in these maps.
        pnlAllocationDetails= new CCCapturePanel(getAllocationDetailsComponents(),4,new Dimension(200,150));
        pnlTotalDetails = new CCCapturePanel(getTotalDetailsComponents(),4,new Dimension(200,150));

        cSOR.setDataType(0);
        cSOR.setWidth(60);
        cSOR.setCaption("SOR");

        captureDetails.setLayout(borderLayout1);
        accumulateDetails.setLayout(borderLayout2);
        totalDetails.setLayout(borderLayout3);

        cQuantity.setDataType(6);
        ((Column) cQuantity).setRenderer(new NumberRenderer(6,2));
        cQuantity.setWidth(60);
        cQuantity.setCaption("Quantity");

        cAmount.setDataType(6);
        ((Column) cAmount).setRenderer(new NumberRenderer(6,2));
        cAmount.setCaption("Settlement Amount");
        cAmount.setWidth(120);

        jg.setColumnNames(new String[]{"SOR", "Quantity","Settlement Amount"});
        // The Column array order matches the names set on the model and the row layout of SOR,
        // quantity, amount.
        jt = new JTablePane(jg, new Column[]{cSOR, cQuantity, cAmount});

        bp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (e.getActionCommand().equals("Add")) {

                    // The map is keyed by the CComModel constants, and each value is cast to
                    // String.
                    HashMap data = (HashMap) pnlAllocationDetails.getData();
                    String soStr=(String)data.get(CComModel.SOR_ALLOCATION_DETAILS);
                    String quantityStr=(String)data.get(CComModel.QUANTITY);
                    String amountStr=(String)data.get(CComModel.SETTLEMENT_AMOUNT);

                    // A row is added only when SOR and amount are non-blank; e.g. SOR "X",
                    // quantity "", amount "12.50" becomes the row [X, 0, 12.50].
                    if (!isEmpty(soStr) && !isEmpty(amountStr)) {
                        System.out.println("##TM input quantity=>"+quantityStr);
                        Vector v = new Vector(3);
                        v.add(soStr);
                        // A blank quantity is stored as 0. Quantity is optional, while SOR and
                        // amount are required.
                        if (quantityStr==null||quantityStr.length()<1){
                            quantityStr="0";
                        }
                        // new BigDecimal throws NumberFormatException on text that is not numeric.
                        // Nothing in this listener catches it.
                        v.add(new BigDecimal(quantityStr));
                        v.add(new BigDecimal(amountStr));

                        // upper limit on the number of allocation records
                       if (rows.size()>= 57) {
                            // Once rows holds 57 entries the new row is not added and only this
                            // warning is shown; the input fields keep their values.
                            JMessageBox.message(Session.getMainFrame(),
                                                "Warning",
                                                CComModel.ALLOCATION_DETAILS+ ": maximum records entered");

                        }
                        else{
                            // The input fields are not cleared after an add, so pressing Add again
                            // appends an identical row.
                            addDetails(v);
                      }
                }
                    // These checks run even after a successful add. Quantity is optional, so a
                    // missing amount is reported as such, not as a missing quantity.
                    if (isEmpty(soStr)){
                        JMessageBox.message(Session.getMainFrame(),
                                            "Warning",
                                            CComModel.SOR_ALLOCATION_DETAILS+ ": is required");
                    }
                    else if (isEmpty(quantityStr) && !isEmpty(amountStr)){
                        JMessageBox.message(Session.getMainFrame(),
                                              "Warning",
                                              CComModel.QUANTITY+ ": is required");
                    }
                    else if (isEmpty(amountStr)){
                        JMessageBox.message(Session.getMainFrame(),
                                             "Warning",
                                             CComModel.SETTLEMENT_AMOUNT+ ": is required");
                    }
                } else if (e.getActionCommand().equals("New")) {
                    ((SBTextField)pnlAllocationDetails.getComponent(CComModel.SOR_ALLOCATION_DETAILS)).setText("");
                    ((VerifyCurrencyField)pnlAllocationDetails.getComponent(CComModel.QUANTITY)).setText("");
                    ((VerifyCurrencyField)pnlAllocationDetails.getComponent(CComModel.SETTLEMENT_AMOUNT)).setText("");
                } else if (e.getActionCommand().equals("Delete")) {

                    // The indices refer to grid positions, which match the order of rows because
                    // the grid is refilled from rows on each add and both lose the same entries on
                    // delete.
                    int selected[] = jt.getSelectedRows();

                    if(selected!=null && selected.length>0){
                        // Each removal shifts the indices of later rows, so the selected rows are
                        // removed from the highest index down.
                        for (int i = selected.length - 1; i >= 0; i--) {

                            // The row vector is fetched before removal so its quantity and amount
                            // can still be subtracted afterwards.
                            Vector row = jg.getDataRow(selected[i]);
                            jg.removeRow(selected[i]);

                            // removeElement uses equals, so when two rows are identical the first
                            // matching row is removed, not necessarily the one that was selected.
                            rows.removeElement(row);

                            Number quantity = (Number)row.get(1);
                            Number amount = (Number) row.get(2);

                           // The order of the arguments is amount, then quantity, matching
                           // subtractTotals' signature.
                           subtractTotals((BigDecimal)amount,(BigDecimal)quantity);
                        }
                        // trimToSize only shrinks the vector's capacity; its contents are
                        // unchanged.
                        rows.trimToSize();
                    }else {
                        // Reached when nothing is selected; the totals do not change.
                        JMessageBox.message(Session.getMainFrame(), "Warning","Please select row to delete");
                    }

                }
                else if (e.getActionCommand().equals("Close")) {
                    // Close disposes the enclosing window found by getParentWindow.
                    event_closePanel();
                }
            }
        });

        this.setLayout(borderLayout);

        // Inside a frame the layout manager sets the final size, as pack does in main.
        this.setSize(new Dimension(625,740));
        // The input fields sit on the east of the top box with the buttons below them; the grid
        // fills the centre and the totals sit at the bottom.
        captureDetails.add(pnlAllocationDetails,BorderLayout.EAST);
        captureDetails.add(bp,BorderLayout.SOUTH);

        // Font style 1 is Font.BOLD.
        accumulateDetails.setFont(new java.awt.Font("Dialog", 1, 12));
        accumulateDetails.add(jt);

        totalDetails.setFont(new java.awt.Font("Dialog", 1, 12));
        totalDetails.add(pnlTotalDetails);
        this.add(captureDetails, BorderLayout.NORTH);
        this.add(accumulateDetails, BorderLayout.CENTER);
        this.add(totalDetails, BorderLayout.SOUTH);
    }

    /**
     * Called only from addDetails; the arguments are amount first, then quantity.
     */
    private void addTotals(BigDecimal amount, BigDecimal quantity) {
        totalQuantity = totalQuantity.add(quantity);
        totalAmount = totalAmount.add(amount);
        displayTotals();
    }

    /**
     * Mirrors addTotals, so adding and then deleting the same row restores both totals, e.g. 10.00
     * + 2.50 - 2.50 = 10.00.
     */
    private void subtractTotals(BigDecimal amount,BigDecimal quantity) {
        totalQuantity = totalQuantity.subtract(quantity);
        totalAmount = totalAmount.subtract(amount);
        displayTotals();
    }

    /**
     * The totals are shown as BigDecimal.toString text, so the scale follows the inputs: 1.5 plus
     * 2.25 shows 3.75, while the zero set by clear shows 0.
     */
    private void displayTotals(){
        ((SBTextField)pnlTotalDetails.getComponent(CComModel.SETTLEMENT_AMOUNT)).setText(totalAmount.toString());
        ((SBTextField)pnlTotalDetails.getComponent(CComModel.QUANTITY)).setText(totalQuantity.toString());
        pnlTotalDetails.refresh();
    }

    /**
     * Whitespace-only text counts as empty.
     */
    protected boolean isEmpty(String s){
        return (s==null || s.trim().length()<1);
    }

  private void event_closePanel() {
                getParentWindow().dispose();
    }

    protected void setBulkQuantity(BigDecimal quantity){
       bulkQuantity=quantity;
    }

   protected void setBulkAmount(BigDecimal amount){
        bulkAmount=amount;
   }

    /**
     * The keys used here are the ones the Add branch reads from getData and the New branch passes
     * to getComponent.
     */
    private HashMap getAllocationDetailsComponents() {
        HashMap components= null;
        components=new HashMap();
        components.put(CComModel.SOR_ALLOCATION_DETAILS,
                       new CCComponent("SOR",
                                             115,
                                             CComModel.SOR_ALLOCATION_DETAILS,
                                             new Vector(),
                                             0,
                                             true,
                                             140,
                                             0,
                                             new SBTextField(true,16),
                                             1,
                                             true));

        // Quantity and amount both use a currency field limited to 18 characters with 2 decimal
        // places; the New branch casts these components to VerifyCurrencyField, so another field
        // type here would throw ClassCastException.
        VerifyCurrencyField vcf = new VerifyCurrencyField();
        vcf.setText("");
        vcf.setMaxLength(18);
        vcf.setDecimalPoints(2);
        components.put(CComModel. QUANTITY,
                        new CCComponent("Quantity",
                                            115,
                                            CComModel.QUANTITY,
                                            new Vector(),
                                            0,
                                            true,
                                            140,
                                            0,
                                           vcf,
                                           2,
                                           true));

        VerifyCurrencyField AmountField = new VerifyCurrencyField();
        AmountField.setText("");
        AmountField.setMaxLength(18);
        AmountField.setDecimalPoints(2);
        components.put(CComModel.SETTLEMENT_AMOUNT,
                       new CCComponent("Settlement Amount",
                                             115,
                                             CComModel.SETTLEMENT_AMOUNT,
                                             new Vector(),
                                             0,
                                             true,
                                             140,
                                             0,
                                             AmountField,
                                             3,
                                             true));

    return components;
   }

    /**
     * The total fields are read-only text fields; displayTotals casts them to SBTextField and
     * writes the totals into them.
     */
    private HashMap getTotalDetailsComponents() {
            HashMap comps= null;
            comps=new HashMap();

            SBTextField quantity= new SBTextField(true,18);
            quantity.setEditable(false);

            comps.put(CComModel. QUANTITY,
                            new CCComponent("Quantity",
                                            115,
                                            CComModel.QUANTITY,
                                            new Vector(),
                                            0,
                                            true,
                                            140,
                                            0,
                                            quantity,
                                            2,
                                            true));

            SBTextField  amnt = new SBTextField(true,18);
            amnt.setEditable(false);
            comps.put(CComModel.SETTLEMENT_AMOUNT,
                      new CCComponent("Settlement Amount",
                                            115,
                                            CComModel.SETTLEMENT_AMOUNT,
                                            new Vector(),
                                            0,
                                            true,
                                            140,
                                            0,
                                            amnt,
                                            3,
                                            true));

        return comps;
       }

    /**
     * The whole table is rebuilt from rows on every add, so rows is the source of truth for the
     * grid.
     */
    protected void addDetails(Vector row) {
        // The new row is appended before the grid is emptied and refilled from rows, so it appears
        // last in the grid.
        rows.add(row);
        jg.removeAllRows();
        jg.populateTable(rows, false);

        // Row layout is [SOR String, quantity BigDecimal, amount BigDecimal]. The totals depend on
        // that order.
        BigDecimal amount = (BigDecimal) row.get(2);
        BigDecimal quantity = (BigDecimal) row.get(1);

        this.addTotals(amount,quantity);

    }

    ///////////////////////////////////////////////////TEST CODE/////////////////////////////////////////////////////////////////////////

    public static void main(String[] args) {
        // main shows the panel in a plain frame; pressing Close there disposes that frame.
        CCAllocationDetailsPanel iud = new CCAllocationDetailsPanel();

        JFrame jf = new JFrame("Test");
        jf.getContentPane().add(iud, BorderLayout.CENTER);
        jf.pack();
        jf.setVisible(true);
    }

    /**
     * This walks up the container hierarchy to the enclosing window. It throws
     * NullPointerException if the panel is not inside a Window.
     */
    protected Window getParentWindow() {
        Container temp = getParent();
        while (!(temp instanceof Window)) {
            temp = temp.getParent();
        }
        return (Window) temp;
    }

    /**
     * This returns the live list, so changes made by a caller also change this panel's rows.
     */
    public Vector getAllocationDetails(){
        return rows;
    }

    public BigDecimal getBulkAmountTotals(){
        return bulkAmount;
    }

    public BigDecimal getBulkQuantityTotals(){
        return bulkQuantity;
    }

    public BigDecimal getTotalAmount(){
        return totalAmount;
    }

    public BigDecimal getTotalQuantity(){
        return totalQuantity;
    }

    public void enableQuantity(boolean b){
        enableQuantity=b;
    }

    /**
     * Resets rows, grid, inputs and totals. Bulk amount and bulk quantity are left unchanged.
     */
    public void clear(){
        // rows is emptied in place, so a vector obtained earlier from getAllocationDetails becomes
        // empty too.
        rows.clear();

        jg.removeAllRows();

        pnlAllocationDetails.clear();
        pnlTotalDetails.clear();
        // New zero totals replace the old ones, and displayTotals then shows "0" in both total
        // fields after pnlTotalDetails.clear has run.
        totalAmount= new BigDecimal(0);
        totalQuantity= new BigDecimal(0);
        displayTotals();
    }

};
