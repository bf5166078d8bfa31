/*
 * Shows the rows of a BIC query in a grid and lets the user pick one. setTableValues must run
 * before invoke: it asks the given ICMBICViewer for a TableModel and puts the grid into the scroll
 * pane. OK stays disabled until the selection listener sees a selected row. OK then stores the
 * selected row's first column as the Swift number, sets result 1 and closes; Cancel sets 4 and
 * closes. Callers read getSwiftNo after the dialog is gone.
 */
package za.co.quabero.icm_fnds_trnsfr.bic_enquiry.View;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.JFrame;
import javax.swing.event.ListSelectionEvent;

import za.co.quabero.SBComponents.JSBDisplayGridDataSet;
import za.co.quabero.SBComponents.JSBScrollPane;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBDialog;
import za.co.quabero.screens.SBPanel;

public class ICMBICView extends SBDialog
{
    /**
     * Static, so it is shared by all views: 1 after a row was chosen, 4 after Cancel.
     */
    static int result;
    SBPanel pnlDialog = new SBPanel();
    XYLayout xYLayout1 = new XYLayout();
    ICMBICViewer viewCntrl;
    SBButton  btnOK = new SBButton("OK");
    SBButton  btnCancel = new SBButton("Cancel");

    JSBScrollPane           JSBPane = new JSBScrollPane();
    JSBDisplayGridDataSet   JSBGrid = new JSBDisplayGridDataSet();
    String SwiftNo;

    public ICMBICView(JFrame frame, String msg, boolean pflag)
    {
        super(frame, msg, pflag);
        try
        {
            jbInit();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Uses SBDialog's no-argument constructor, so there is no owner frame and no title.
     */
    public ICMBICView()
    {
        try
        {
            jbInit();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private void jbInit() throws Exception
    {
        this.setSize(630, 360);
        Dimension screenSize =  Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = this.getSize();
        this.setLocation((screenSize.width - frameSize.width)/2,
                         (screenSize.height - frameSize.height)/2);

        pnlDialog.setLayout(xYLayout1);

        // Starts disabled so OK can't be pressed before a row is selected.
        btnOK.setEnabled(false);


        // Any selection change re-evaluates OK; a cleared selection gives row -1 and disables it
        // again.
        JSBGrid.getSelectionModel().addListSelectionListener(new javax.swing.event.ListSelectionListener()
        {
             public void valueChanged(ListSelectionEvent e)
             {
                  JSBGrid_valueChanged(e);
             }
        });
        btnOK.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnOK_actionPerformed(e);
            }
        });
        btnCancel.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnCancel_actionPerformed(e);
            }
        });
        JSBGrid.setLayout(new  BorderLayout());
        pnlDialog.add(JSBPane, new XYConstraints(10, 12, 590, 210));
        pnlDialog.add(btnCancel, new XYConstraints(510, 247, -1, -1));
        pnlDialog.add(btnOK, new XYConstraints(407, 247, -1, -1));

        this.getContentPane().add(pnlDialog, BorderLayout.CENTER);
    }

    public void invoke()
    {
        this.show();
    }


    /**
     * Any failure, whether from the data source or the grid, is rethrown as a plain Exception that
     * keeps only the message, which the caller shows to the user.
     */
    public void setTableValues(String swiftNo, String instName, String cityName, ICMBICViewer viewCntrl)
        throws Exception
    {
        String sw = swiftNo;
        String iname = instName;
        String cname = cityName;
        this.viewCntrl = viewCntrl;

        try
        {
            viewCntrl.getData(sw, iname, cname);
            JSBGrid.setModel(viewCntrl.getData(sw, iname, cname));
            // The grid enters the scroll pane only here, so a view shown without this call
            // displays an empty pane.
            JSBPane.setViewportView(JSBGrid);
            JSBPane.repaint();
        }
        catch (Exception ex)
        {
            throw new Exception(ex.getMessage());
        }
    }//setTableValues method

    /**
     * Null until OK succeeds in reading a selected row.
     */
    public String getSwiftNo()
    {  
        return SwiftNo;
    }

//----------------------------------------------------------------------
//  Function listeners
//----------------------------------------------------------------------
    void btnOK_actionPerformed(ActionEvent e)
    {
        try
        {
             // Reads the first column, looked up by its heading; ICMBICModel puts the Swift number
             // there.
             SwiftNo = (String)JSBGrid.getValueAt(JSBGrid.getSelectedRow(),
             JSBGrid.getColumnName(0));
        }
        catch (Exception ex)
        {
             ex.printStackTrace();
             // A failed read leaves SwiftNo unchanged and the dialog open.
             return;
        }
        // The dialog closes as chosen only when the read above succeeded.
        result = 1;
        dispose();
    }

    private void JSBGrid_valueChanged(ListSelectionEvent e) {
         btnOK.setEnabled(JSBGrid.getSelectedRow() >= 0);
    }

    void btnCancel_actionPerformed(ActionEvent e)
    {
        result = 4;
        // SwiftNo keeps any earlier value, so the filter dialog sees null unless OK had already
        // succeeded.
        dispose();
    }
}
