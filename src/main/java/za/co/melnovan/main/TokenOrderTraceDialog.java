/*
 * Builds a popup that lists the trace rows of one token order for one operator. The constructor
 * creates a trace model and loads it at once, then lays out a header label, and either a sorted
 * three-column grid or an error label, depending on whether the model recorded an error text. The
 * cached header list feeds both the column definitions and the sort lookup, so the grid headers
 * and the sort column always use the same text. Callers show the dialog with invoke, which centres
 * it, and the close button only hides it.
 */
package za.co.melnovan.main;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import za.co.quabero.SBComponents.ColumnInfo;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.JSBDisplayGridColumn;
import za.co.quabero.SBComponents.JSBScrollPane;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBScrollPane;
import za.co.quabero.orb.SBHTTPClient;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.screens.SBPanel;

/**
 * Modal-style popup listing the trace history of one token order.
 */
public class TokenOrderTraceDialog extends JDialog implements WindowListener, ActionListener
{
    private JSBScrollPane scrollPane = new JSBScrollPane();
    private JTable grid = new JTable();
    private JGridTableModelColumn tModel;
    private TokenOrderTraceModel tokenOrderTraceModel;
    private Vector fieldNamesList = null;
    private String selectedOrderNumber = null;
    private SBLabel txErrorMessage = new SBLabel();
    private SBButton btnClose = new SBButton();
    private SBPanel dialogPanel = new SBPanel();
    private SBPanel buttonPanel = new SBPanel();
    private JFrame owner;

    private static final long serialVersionUID = 7269796495653246136L;
    private boolean DEBUG = false;
    private static SBOrbClient  orbClient = null;
    private static SBParams sbp;
    private static String message;
    private static String DELIMITER = "ß";
    private static final String priority = "2";
    private static final String tokenType = "DP-GO3";

    /**
     * The model is refreshed before layout, so the middle-tier call runs on the constructing
     * thread.
     */
    public TokenOrderTraceDialog(JFrame owner, String tokenOrderNumber, String tokenOrderOperatorId)
    {

        try
        {
            setTitle("Token Trace");

            // The model constructor runs its own init first; refresh then clears any old rows and
            // error before fetching, so jbInit sees only this load's outcome.
            tokenOrderTraceModel = new TokenOrderTraceModel(tokenOrderNumber, tokenOrderOperatorId);
            tokenOrderTraceModel.refresh();

            // The owner is only read inside jbInit, where it is cast to MainFrame; any other
            // JFrame type makes that cast throw, and the catch below then leaves the dialog partly
            // built.
            this.owner = owner;

            // Layout is always built; on error it shows the error text instead of the grid.
            jbInit();

        }
        catch (Exception e)
        {
            // Failures from loading or layout are printed, not rethrown, so a caller always gets a
            // dialog object, possibly with no grid in it.
            e.printStackTrace();
        }
    }

    /**
     * Gives callers the loaded model, so they can check its rows or error text after construction.
     */
    public TokenOrderTraceModel getTokenOrderTraceModel()
    {
        return tokenOrderTraceModel;
    }

    /**
     * Lays out the header, the grid or an error label, and the close button, then whitens the
     * backgrounds.
     */
    private void jbInit() throws Exception
    {
        this.setSize(610, 380);
        dialogPanel.setLayout(new BorderLayout());
        // The same panel is added again near the end of layout; the second add re-parents it, so
        // the dialog still holds a single copy.
        this.add(dialogPanel);

        SBPanel headerPanel = new SBPanel();

		SBLabel txTokenOrderTraceDialogInstructions =  new SBLabel();
						txTokenOrderTraceDialogInstructions.setText("Token order trace details:");
						txTokenOrderTraceDialogInstructions.setBounds(new Rectangle(0, 0, 60, 50));
						txTokenOrderTraceDialogInstructions.setHorizontalTextPosition(SBLabel.LEFT);
						headerPanel.add(txTokenOrderTraceDialogInstructions);
						headerPanel.setLayout(new FlowLayout());
						headerPanel.setAlignmentY(Component.TOP_ALIGNMENT);

		dialogPanel.add(headerPanel, BorderLayout.NORTH);

        MainFrame mainFrame;
        mainFrame = (MainFrame) owner;

        btnClose.setText("Close");
        btnClose.setEnabled(true);
        btnClose.setBounds(new Rectangle(0, 400, 50, 20));
        btnClose.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnClose_actionPerformed(e);
            }
        });

        // This branch is reached when loading the trace data set an error text.
        if (tokenOrderTraceModel.getLastError() != null && tokenOrderTraceModel.getLastError().length() > 0)
        {
            // The message shows the model's own text, either the server error or the exception
            // message recorded during refresh.
            txErrorMessage.setText("An error occurred: " + tokenOrderTraceModel.getLastError());
            txErrorMessage.setBounds(new Rectangle(333, 0, 300, 300));
            txErrorMessage.setForeground(new Color(0, 0, 127));
            dialogPanel.add(txErrorMessage, BorderLayout.CENTER);
        }
        else
        {

            // Moving past this point relies on the padding in the model, which guarantees at least
            // three columns and 16 rows.
            JGridTableModelColumn tModel = getTableModel(tokenOrderTraceModel.getTokenOrderTraceData());

            // Replaces the plain table made by the field initializer; only this display grid is
            // ever shown.
            grid = new JSBDisplayGridColumn();

            // Allows one contiguous range of rows to be selected, not scattered rows.
            grid.getSelectionModel().
                    setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
            grid.setLayout(new BorderLayout());

            // The model must be set before columns are sized, because the column model is built
            // from it.
            grid.setModel(tModel);

            // Column widths 130 + 140 + 318 = 588 fit inside the 610-pixel dialog width.
            grid.getColumnModel().getColumn(0).setPreferredWidth(130);
            grid.getColumnModel().getColumn(0).setResizable(false);
            grid.getColumnModel().getColumn(1).setPreferredWidth(140);
            grid.getColumnModel().getColumn(1).setResizable(false);
            grid.getColumnModel().getColumn(2).setPreferredWidth(318);
        
            // Sorts by the first header set here, the track date and time column.
            tModel.setSortColumn(tModel.findColumn((String) getFieldNames().firstElement()));
            // The sort direction is fixed by this false flag, and the sort runs once here; rows
            // are not re-sorted later.
            tModel.setOrder(false);
            tModel.sort();

            scrollPane.setViewportView(grid);

            scrollPane.validate();

            // The local table model shadows the field; copying it here lets other methods reach
            // the model that is actually shown.
            this.tModel = tModel;

            dialogPanel.add(scrollPane, BorderLayout.CENTER);

        }

        // Under the BorderLayout set next, the layout manager places the button, so these bounds
        // and the earlier ones do not decide its final position.
        btnClose.setBounds(new Rectangle(0, 300, 60, 20));
        buttonPanel.setLayout(new BorderLayout());
        buttonPanel.add(btnClose, BorderLayout.EAST);
        dialogPanel.add(buttonPanel, BorderLayout.PAGE_END);

        add(dialogPanel);

        // Whitening runs after every panel is attached, so the walk reaches the header, grid or
        // error label, and button panels.
        setAllComponentsToWhiteBg(this);
        // The grid's scroll pane viewport is whitened directly, whatever type checks the recursive
        // walk applies to it.
        scrollPane.getViewport().setBackground(Color.white);
    }

    /**
     * Recurses into every container and whitens each matching component as well as its children.
     */
    public void setAllComponentsToWhiteBg(Container c)
    {
        // Only direct children are returned; deeper levels are reached through the recursive call
        // below.
        Component[] components = c.getComponents();

        for (Component comp : components)
        {
            // Children are recoloured before this component's own check, so a nested panel turns
            // white whether or not its parent matches.
            if (comp instanceof Container)
            {
                setAllComponentsToWhiteBg((Container) comp);
            }

            if (comp instanceof JPanel || comp instanceof SBGroupBox || comp instanceof SBRadioButton
                     || comp instanceof SBCheckBox || comp instanceof SBScrollPane)
            {
                comp.setBackground(Color.WHITE);
            }

            // A scroll pane's visible area is its viewport, a separate component, so colouring the
            // pane alone would leave the content area unchanged.
            if (comp instanceof SBScrollPane)
            {
                ((SBScrollPane) comp).getViewport().setBackground(Color.WHITE);
            }
        }
    }


    void btnClose_actionPerformed(ActionEvent ev)
    {
        // Hides without disposing, so a later invoke shows the same loaded rows again without
        // another middle-tier call.
        this.setVisible(false);
    }

    /**
     * Expects exactly three field names; fewer would make nextElement throw
     * NoSuchElementException.
     */
    public JGridTableModelColumn getTableModel(Vector tokenOrderData)
    {
        Vector fieldNames = getFieldNames();
        Enumeration fieldNamesElements = fieldNames.elements();
        // The array length follows the header count, but only three entries are filled; with more
        // headers the extra slots stay null.
        ColumnInfo[] columnInfos = new ColumnInfo[fieldNames.size()];

        // The header text passed here must match the text looked up by findColumn when sorting,
        // which holds because both come from getFieldNames.
        columnInfos[0] = new ColumnInfo((String) fieldNamesElements.nextElement(), 20, 10, true, 2, false, false, null, null);
        columnInfos[1] = new ColumnInfo((String) fieldNamesElements.nextElement(), 40, 6, true, 2, false, false, null, null);
        columnInfos[2] = new ColumnInfo((String) fieldNamesElements.nextElement(), 80, 6, true, 2, false, false, null, null);

        JGridTableModelColumn t = new JGridTableModelColumn(tokenOrderData, columnInfos);
        
        return t;
    }

    /**
     * Built once and cached, so the headers stay in the same order on every call.
     */
    public Vector getFieldNames()
    {
        if (fieldNamesList == null)
        {
            fieldNamesList = new Vector();
            fieldNamesList.add("Track date & time");
            fieldNamesList.add("Status");
            fieldNamesList.add("Reason/Description");
        }

        return fieldNamesList;
    }

    /**
     * Creates the shared client lazily, only once per class.
     */
    private static void getProfileConnection(String profileName)
    {
        if (orbClient == null)
        {
            orbClient = new SBHTTPClient(profileName);
        }
    }

    /**
     * Centers the dialog on the screen; for a 1024-wide screen and a 610-wide dialog the x
     * position is 207.
     */
    public void invoke()
    {
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size = getSize();

        // Integer division centres vertically too: a 768-high screen and the 380-high dialog give
        // y = (768 - 380) / 2 = 194.
        setLocation((d.width - size.width) / 2, (d.height - size.height) / 2);
        setVisible(true);
    }

    public void actionPerformed(ActionEvent e)
    {
    }

    public void windowActivated(WindowEvent e)
    {
    }

    public void windowClosed(WindowEvent e)
    {
    }

    public void windowClosing(WindowEvent e)
    {
    }

    public void windowDeactivated(WindowEvent e)
    {
    }

    public void windowDeiconified(WindowEvent e)
    {
    }

    public void windowIconified(WindowEvent e)
    {
    }

    public void windowOpened(WindowEvent e)
    {
    }

}
