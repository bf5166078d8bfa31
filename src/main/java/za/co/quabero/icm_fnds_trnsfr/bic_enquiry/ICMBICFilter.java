/*
 * Collects a Swift number, institution name and city name as search criteria, prefilled from the
 * constructor arguments. Pressing OK uppercases the criteria and passes them, with a new
 * ICMBICModel as data source, to a fresh ICMBICView that loads and shows the matching rows. If
 * that view hands back a Swift number, this dialog records result 1 and closes; Cancel records 4.
 * The caller then reads the choice through getSwiftNo. The text fields and result are static, so
 * every instance shares them.
 */
package za.co.quabero.icm_fnds_trnsfr.bic_enquiry;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDialog;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.icm_fnds_trnsfr.bic_enquiry.Model.ICMBICModel;
import za.co.quabero.icm_fnds_trnsfr.bic_enquiry.View.ICMBICView;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.SBException;

public class ICMBICFilter extends SBDialog
{
    SBPanel		pnlDialog = new SBPanel();
    BorderLayout	borderLayout1 = new BorderLayout();
    XYLayout		xYLayout1 = new XYLayout();
    SBLabel 		lblSwiftNo = new SBLabel();
    SBLabel 		lblInstName = new SBLabel();
    SBLabel 		lblCityName = new SBLabel();
    SBButton 		btnOK = new SBButton();
    SBButton 		btnCancel = new SBButton();
    /**
     * Static, so every instance reuses these same three fields; adding them to a second dialog's
     * panel moves them out of the first.
     */
    static SBTextField	txfSwiftNo = new SBTextField();
    static SBTextField	txfInstName = new SBTextField();
    static SBTextField	txfCityName = new SBTextField();
    /**
     * 1 after a Swift number was chosen, 4 after Cancel, 0 before either; static, so it holds the
     * outcome of whichever dialog acted last.
     */
    static int		result;

    JFrame	saveFrame = new JFrame();
    String SwiftNo = new String();
    String InstName = new String();
    String CityName = new String();
    /**
     * Stays null until OK leads to a row being chosen in the results view.
     */
    String SwiftNoBack;



    /**
     * Builds the dialog without showing it; a failure in jbInit is only printed, so a partly built
     * dialog can still be returned.
     */
    public ICMBICFilter(JFrame frame, String msg, boolean pflag,
                        String swiftno, String instname, String cityname)
    {
         super(frame, msg, pflag);
         saveFrame = frame;
         SwiftNo = swiftno;
         InstName = instname;
         CityName = cityname;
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
     * Hands setProtected straight to setEnabled, so true leaves the fields and OK usable and false
     * greys them out; the dialog is then shown.
     */
    public ICMBICFilter(boolean setProtected, JFrame frame, String msg, boolean pflag,
                        String swiftno, String instname, String cityname)
    {
        this(frame, msg, pflag, swiftno, instname, cityname);
        setAllFieldsProtected(setProtected);
        setAllComponentsToWhiteBg(this);
        this.show();
    }
    
    /**
     * Walks the tree depth-first, recursing into every child that is a Container before colouring
     * it, so nested panels and group boxes are reached too.
     */
    private void setAllComponentsToWhiteBg(Container container) {
		for (Component component : container.getComponents()) {
			if (component instanceof Container) {
				setAllComponentsToWhiteBg((Container)component);
			}
			if (component instanceof JPanel || component instanceof SBGroupBox || 
					component instanceof SBRadioButton || component instanceof SBCheckBox) {
               component.setBackground(Color.WHITE);
			}
		}
	}

    private void jbInit() throws Exception
    {
        this.setSize(400, 250);
        Dimension screenSize =  Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = this.getSize();
        // Centres the dialog on screen, e.g. a 1280x1024 screen and the 400x250 size gives
        // location (440, 387).
        this.setLocation((screenSize.width - frameSize.width)/2,
                         (screenSize.height - frameSize.height)/2);
        pnlDialog.setLayout(xYLayout1);
        lblSwiftNo.setText("Swift Number");
        lblInstName.setText("Institution Name");
        lblCityName.setText("City Name");

        // Overwrites whatever the shared static fields held from an earlier dialog.
        txfSwiftNo.setText(SwiftNo);
        txfInstName.setText(InstName);
        txfCityName.setText(CityName);

        btnOK.setText("OK");
        btnOK.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnOK_actionPerformed(e);
            }
        });
        btnCancel.setText("Cancel");
        btnCancel.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnCancel_actionPerformed(e);
            }
        });

        xYLayout1.setHeight(203);
        xYLayout1.setWidth(400);

        pnlDialog.add(lblInstName, new XYConstraints(30, 60, -1, -1));
        pnlDialog.add(lblCityName, new XYConstraints(30, 90, -1, -1));
        pnlDialog.add(lblSwiftNo, new XYConstraints(30, 30, -1, -1));
        pnlDialog.add(btnOK, new XYConstraints(150, 150, 90, 20));
        pnlDialog.add(txfInstName, new XYConstraints(150, 60, 190, -1));
        pnlDialog.add(txfCityName, new XYConstraints(150, 90, 80, -1));
        pnlDialog.add(txfSwiftNo, new XYConstraints(150, 30, 80, -1));

        pnlDialog.add(btnCancel, new XYConstraints(250, 150, 90, 20));

        this.getContentPane().add(pnlDialog, BorderLayout.CENTER);
    }

    void btnOK_actionPerformed(ActionEvent e)
    {
        // A new view and model are created on every press, so each query starts from empty
        // results.
        ICMBICView Info = new ICMBICView(saveFrame, "Swift Query", true);
        ICMBICModel Model = new ICMBICModel();
        try
        {
            Info.setTableValues(txfSwiftNo.getText().toUpperCase(),
                                txfInstName.getText().toUpperCase(),
                                txfCityName.getText().toUpperCase(),
                                Model);
            // The choice is read once invoke returns; a null choice keeps this dialog open so the
            // criteria can be changed and searched again.
            Info.invoke();
            SwiftNoBack = Info.getSwiftNo();
            if  (SwiftNoBack != null)
            {
                result = 1;
                dispose();
            }
        }
        catch (Exception ex)
        {
            // Query failures, including the error text returned by the backend, are shown and the
            // dialog stays open.
            SBException.showError(ex.getMessage());
        }
    }

    void btnCancel_actionPerformed(ActionEvent e)
    {
        // SwiftNoBack is left untouched here, so it stays null unless an earlier OK had set it.
        result = 4;
        dispose();
    }

    public String getSwiftNo()
    {
        return SwiftNoBack;
    }

    /**
     * Passes the flag to setEnabled on the three fields and on OK alike.
     */
    public void setAllFieldsProtected(boolean protect)
    {
        txfCityName.setEnabled(protect);
        txfInstName.setEnabled(protect);
        txfSwiftNo.setEnabled(protect);
        disableOKBtn(protect);
    }

    public void disableOKBtn(boolean protect)
    {
        btnOK.setEnabled(protect);
    }
}
