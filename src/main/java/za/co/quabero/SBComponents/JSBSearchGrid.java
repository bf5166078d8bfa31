package za.co.quabero.SBComponents;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.plaf.basic.BasicArrowButton;

import za.co.quabero.session.Session;
import za.co.quabero.util.JTDSLocator;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;
import za.co.quabero.util.SbUiUtil;

/**
 * Modal dialog that searches one column of a JTable and steps through the matching rows with arrow
 * buttons. While it is open the table is held in single selection mode; the earlier mode is
 * restored on Cancel or on window close.
 */
public class JSBSearchGrid extends JDialog {
    SBLabel lblSearchColumn = new SBLabel();
    SBLabel lblSearchFor = new SBLabel();
    SBComboBox sBchcLocateOn = new SBComboBox();
    SBTextField valueToLocate = new SBTextField();
    SBButton btnOKInSG = new SBButton("OK");
    SBButton btnCANCEL = new SBButton("Cancel");
    int selectionMode;
    String strPrevColName;
    protected JTable table;
    protected Integer[] iLocatedVal;
    private int iCurrRow;
    BasicArrowButton btnUP = new BasicArrowButton(BasicArrowButton.NORTH);
    BasicArrowButton btnDOWN = new BasicArrowButton(BasicArrowButton.SOUTH);
    SBBevelPanel bvpSearch = new SBBevelPanel();

    SBButton btnHELP = new SBButton("Help");
    Checkbox cbxCASE = new Checkbox();

    /** Get a parent frame to attach to, get the table to search, and build the GUI**/
    public JSBSearchGrid(Frame frame, JTable tbleGrid) {
        super(frame, "Search", true);
        try {
            // The table must be set before jbInit, which reads its columns and its selection
            // model.
            this.table = tbleGrid;
            jbInit();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        setSize(306,200);
        getContentPane().setLayout(new BorderLayout());    // initalise layout manager.    
        getContentPane().add(bvpSearch,BorderLayout.CENTER);
        SbUiUtil.setAllComponentsToWhiteBg(this);
        
        /** center the window in the screen **/
        Dimension dimScreenSize = Toolkit.getDefaultToolkit().getScreenSize();
        int nWidth = bvpSearch.getWidth();
        int nHeight = bvpSearch.getHeight();
        // Centering uses the panel size set in jbInit (306x156), not the dialog's 306x200: on a
        // 1920x1080 screen the top left lands at (807, 462).
        setLocation((dimScreenSize.width-nWidth) / 2, (dimScreenSize.height-nHeight) / 2);
        }

    // make the window look nice
    private void jbInit() throws Exception {
        bvpSearch.setBounds(new Rectangle(0, 0, 306, 156));
        bvpSearch.setSize(306,156);
        setFont(new java.awt.Font("Arial", 0, 12));
        sBchcLocateOn.setFont(new java.awt.Font("Arial", 0, 12));

        valueToLocate.setFont(new java.awt.Font("Arial", 0, 12));
        valueToLocate.addKeyListener(new java.awt.event.KeyAdapter() {
                public void keyReleased(KeyEvent e) {
                    valueToLocate_keyReleased(e);
                }
            });

        lblSearchColumn.setForeground(new Color(0, 0, 127));
        lblSearchColumn.setFont(new java.awt.Font("Arial", 1, 12));
        lblSearchColumn.setText("Search Column");
        lblSearchFor.setFont(new java.awt.Font("Arial", 1, 12));
        lblSearchFor.setForeground(new Color(0, 0, 127));
        lblSearchFor.setText("Search For");
        btnOKInSG.setForeground(new Color(0, 0, 127));
        btnOKInSG.setFont(new java.awt.Font("Arial", 1, 12));
        btnOKInSG.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    btnOKInSG_actionPerformed(e);
                }
            });
        btnCANCEL.setForeground(new Color(0, 0, 127));
        btnCANCEL.setFont(new java.awt.Font("Arial", 1, 12));
        btnUP.setMargin(new java.awt.Insets(2, 2, 2, 2));
        btnUP.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    btnUP_actionPerformed(e);
                }
            });
        btnDOWN.setMargin(new java.awt.Insets(2, 2, 2, 2));
        btnDOWN.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    btnDOWN_actionPerformed(e);
                }
            });
        btnHELP.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent event) {
                    btnHELP_actionPerformed(event);
                }
            });
        // With no layout manager every child is placed only by the absolute bounds below, so any
        // added component needs its own setBounds.
        bvpSearch.setLayout(null);
        btnCANCEL.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    btnCANCEL_actionPerformed(e);
                }
            });
        this.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    this_windowClosing(e);
                }
            });
        lblSearchFor.setBounds(new Rectangle(52, 54, 92, 17));
        lblSearchColumn.setBounds(new Rectangle(52, 7, 94, 20));
        sBchcLocateOn.setBounds(new Rectangle(52, 28, 216, 20));
        valueToLocate.setBounds(new Rectangle(52, 73, 191, 20));
        btnOKInSG.setBounds(new Rectangle(7, 120, 90, 20));
        btnCANCEL.setBounds(new Rectangle(104, 120, 90, 20));
        btnHELP.setBounds(new Rectangle(204, 120, 90, 20));
        btnUP.setBounds(new Rectangle(251, 69, 16, 14));
        btnDOWN.setBounds(new Rectangle(251, 85, 16, 14));
        bvpSearch.add(lblSearchFor, null);
        bvpSearch.add(lblSearchColumn, null);
        bvpSearch.add(sBchcLocateOn, null);
        bvpSearch.add(valueToLocate, null);
        bvpSearch.add(btnOKInSG, null);
        bvpSearch.add(btnCANCEL, null);
        bvpSearch.add(btnHELP, null);
        bvpSearch.add(btnDOWN, null);
        bvpSearch.add(btnUP, null);

        /** we copy the column names from the grid to the combobox**/
        for (int i = 0; i < table.getColumnCount(); i++)
            sBchcLocateOn.addItem(table.getColumnName(i));

        /** if we have more than 3 columns we add a scrollbar **/
        sBchcLocateOn.setMaximumRowCount(3);
        sBchcLocateOn.addItemListener(new java.awt.event.ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    sBchcLocateOn_itemStateChanged(e);
                }
            });

        /** initialise variables and preset the GUI**/
        strPrevColName = (String)sBchcLocateOn.getSelectedItem();
        btnUP.setEnabled(false);
        btnDOWN.setEnabled(false);
        /** get the previous Selection Mode **/
        selectionMode = table.getSelectionModel().getSelectionMode();
        /** set the selection mode to SINGLE **/
        table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        
        SbUiUtil.setAllComponentsToWhiteBg(this);
        
    }

    /** when the Search button is pressed we just call the performSearch() method **/
    void btnOKInSG_actionPerformed(ActionEvent e) {
        String strVal = valueToLocate.getText().trim();

        // Blank input only sets a status message; no search runs and the arrow states are left as
        // they were.
        if ((strVal != null) && (!strVal.equals(""))) {
            Session.showStatusMsg("");
            performSearch();
        } else
            Session.showStatusMsg("Spaces/Null values not allowed");
    }

    /** when the cancel button is pressed, the selection mode is set to the one before searching started,
                    status message is cleared and the window is disposed **/
    void btnCANCEL_actionPerformed(ActionEvent e) {
        table.getSelectionModel().setSelectionMode(selectionMode);
        Session.showStatusMsg(" ");
        dispose();
    }

    /** when the window is closed the previous selection mode is set before the
                    window is disposed **/
    void this_windowClosing(WindowEvent e) {
        table.getSelectionModel().setSelectionMode(selectionMode);
        dispose();
    }

    /** if the return key was pressed the performSearch() method is called **/
    void valueToLocate_keyReleased(KeyEvent e) {
        // Unlike OK, Enter searches even when the field is blank; the value then strips to nothing
        // and the result is "No match found".
        if (e.getKeyCode() == 10)
            performSearch();
    };


    /** in this method we take the selected column and the value to search for. Leading spaces are
        removed for string columns and leading zeros for other columns, and the value is searched in upper case.
        The first matching row is highlighted and scrolled into view **/
    void performSearch() {
        ListSelectionModel lsmRow = table.getSelectionModel();   //  store the row selection 
        String strLocate = "";
        Session.showStatusMsg("");
        int iNoOfCols = table.getColumnCount();
        int iSelIndex = sBchcLocateOn.getSelectedIndex();
        for (int i = 0; i < iNoOfCols; i++)
            if (table.getColumnName(i).equals(sBchcLocateOn.getSelectedItem())) {
                iSelIndex = i;
                break;
            }
        if (table.getRowCount() == 0) {
            iLocatedVal = null;
            btnUP.setEnabled(false);
            btnDOWN.setEnabled(false);
            Session.showStatusMsg("No match found");
            return;
        }
        // Only row 0 of the chosen column decides whether leading spaces or leading zeros are
        // stripped from the input.
        Object obCellVal = table.getValueAt(0, iSelIndex); //the table has at least one row here

        /** create instance of JTDSLocator **/
        JTDSLocator jtdsLocator = new JTDSLocator();

        cbxCASE.setState(true);
        /** if case sensitive is On **/
        if(cbxCASE.getState()) {
            /** if it's a string **/
            if (obCellVal instanceof String) {    //get rid of spaces
                strLocate = SBUtils.LTRIM(valueToLocate.getText().trim(),' ');    //get rid of spaces
            } 
            else {    //get rid of 0's
                // Non-string columns lose leading zeros, so "00420" is searched as "420" and "000"
                // is searched as "0".
                strLocate = SBUtils.LTRIM(valueToLocate.getText().trim(),'0'); //get rid of 0's
                if (strLocate.equals("") && !valueToLocate.getText().trim().equals(""))
                    strLocate = "0";
            }
        }
        else {    //if case sensitive is not on
            if (obCellVal instanceof String) {    //get rid of spaces
                strLocate = SBUtils.LTRIM(valueToLocate.getText().trim().toUpperCase(),' ');    //get rid of spaces & convert to uppercase
            } else {
                strLocate = SBUtils.LTRIM(valueToLocate.getText().trim().toUpperCase(),'0'); //get rid of 0's
            }
        }

        // Input that strips to nothing skips the locator and is reported as "No match found".
        if (strLocate.equals("")){
            iLocatedVal = null;
                  }
        else
            iLocatedVal = jtdsLocator.getLocation(table.getModel(),
                                               table.convertColumnIndexToModel(iSelIndex), strLocate.toUpperCase(),
                                               cbxCASE.getState());
        btnUP.setEnabled(false);
        btnDOWN.setEnabled(false);
        // Every new search restarts at the first match; down is enabled only when there is more
        // than one.
        iCurrRow = 0;
        if (iLocatedVal != null) {
            
            if (iLocatedVal.length > 1)
                btnDOWN.setEnabled(true);
            // This replaces the old selection only because single selection mode was forced in
            // jbInit; under a wider mode earlier matches would stay selected.
            lsmRow.addSelectionInterval(iLocatedVal[0], iLocatedVal[0]);
            displaySelectedRow(iLocatedVal[0], table);
        } else
            Session.showStatusMsg("No match found");
    }

    protected void displaySelectedRow(int iSelectedRow, JTable tblTableToLocate) {
        /** this method moves the grid to the correct location **/


        int iRowHeight = tblTableToLocate.getRowHeight();
        // Each row is counted at the row height; with height 16, row 10 starts
        // at y=160.
        int iSelRow = iSelectedRow * iRowHeight;


        if (tblTableToLocate.getParent() instanceof JViewport) {

            JViewport jvpViewPort = (JViewport)tblTableToLocate.getParent();

            Point pViewPosition = jvpViewPort.getViewPosition();

            int iViewPortHeight = jvpViewPort.getHeight();

            // Largest row top that still fits fully in view: view at y=100, 200 high, row height
            // 16 gives 283.
            int iVisibleRange = new Double(pViewPosition.getY()).intValue() + iViewPortHeight - (iRowHeight + 1);


            // The view moves only when the row lies outside the visible range; a row already in
            // view leaves it still.
            if ((iSelRow < pViewPosition.getY()) || (iSelRow > iVisibleRange)) {

                // Clamps the scroll so the view never runs past the end: an 800-high table in a
                // 200-high viewport stops at y=600.
                int iheight = table.getHeight() - jvpViewPort.getHeight();    //  height of table allowed
                if (iSelRow > iheight)
                    iSelRow = iheight;

                jvpViewPort.setViewPosition(new Point(0, iSelRow));
                jvpViewPort.repaint();
            }
        }

    }

    /**
     * Reached only after a search found more than one match, since down is enabled only then.
     */
    void btnDOWN_actionPerformed(ActionEvent e) {
        /** if the down arrow was pressed we increment the current row ,
                if there's more than one value locates we'll enable the up button.
                if we've reached the last row, we'll disable the down button **/
        ListSelectionModel lsmRow = table.getSelectionModel();   //  store the row selection 

        iCurrRow++;

        if (iLocatedVal.length > 1)
            btnUP.setEnabled(true);

        // Disabling at the last index keeps iCurrRow inside iLocatedVal on the next press.
        if (iCurrRow == iLocatedVal.length - 1)
            btnDOWN.setEnabled(false);
        else
            btnDOWN.setEnabled(true);
        lsmRow.addSelectionInterval(iLocatedVal[iCurrRow],
                                    iLocatedVal[iCurrRow]);
        displaySelectedRow(iLocatedVal[iCurrRow], table);
    }

    void btnUP_actionPerformed(ActionEvent e) {
        /** if the up arrow was pressed we decrement the current row.
                if it's the first row, we disable the up button **/
        ListSelectionModel lsmRow = table.getSelectionModel();   //  store the row selection 

        iCurrRow--;

        // Clamps at the first match and disables up there.
        if ((iCurrRow < 0) || (iCurrRow == 0)) {
            iCurrRow = 0;
            btnUP.setEnabled(false);
        } else
            btnUP.setEnabled(true);

        btnDOWN.setEnabled(true);    // enable btnDown because there will always be a row below it.

        lsmRow.addSelectionInterval(iLocatedVal[iCurrRow],
                                    iLocatedVal[iCurrRow]);
        displaySelectedRow(iLocatedVal[iCurrRow], table);
    }

    void btnHELP_actionPerformed(ActionEvent event) {
        SBHelp.openHelpURL("Account_Management" + Session.getHostFileSeparator() + "search.html");
    }

    /** if the combobox changes, make sure we enable or disable the up/down buttons and clear the textField (of filled in) **/
    void sBchcLocateOn_itemStateChanged(ItemEvent e) {
        String strCurrentColName = (String)sBchcLocateOn.getSelectedItem();
        // The combo reports both the deselect and the select; both see the new item, so only the
        // first call clears the field and the arrows.
        if (!(strCurrentColName.equals(strPrevColName))) {
            valueToLocate.setText("");
            btnUP.setEnabled(false);
            btnDOWN.setEnabled(false);
            strPrevColName = strCurrentColName;
        }
    }

    /**
     * The item is matched by the column name shown in the drop-down.
     */
    public void removeSearchItem(String strItemDesc) {
        //The search facility should be able to remove columns
        sBchcLocateOn.removeItem(strItemDesc);
    }

}
