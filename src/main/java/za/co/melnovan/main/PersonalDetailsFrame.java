/*
 * Modal dialog that hosts ChangeOperatorDetailsPanel so the signed-in operator can change personal
 * details. checkOperDetails asks the server whether the operator's details need updating.
 * getInstance first loads the current details into ChangeOperatorDetailsPanel's static state, and
 * builds the dialog only if that load succeeded without error. The dialog's owner is the nearest
 * Frame or Dialog above the given component. Construction sizes and centres the dialog and then
 * shows it, which blocks because the dialog is modal. setDataAvailable(true) closes it.
 */
package za.co.melnovan.main;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

public class PersonalDetailsFrame extends JDialog
{
	private static final long serialVersionUID = -6357760027859150759L;
	private boolean dataAvailable = false;

    /**
     * Returns true only when the reply's first field, trimmed, is "Y" in any case; a null client,
     * a null reply or an error reply gives false.
     */
    public static boolean checkOperDetails(SBOrbClient client) {
        if (client != null) {
            SBParams params = new SBParams();
            params.setMessageId("N CHECK OPERATOR UPDATES");
            // The user and operator IDs are both passed through SBUtils.formatString with 0 and 5
            // before being sent.
            params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
            params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            SBData details = client.getData(params);
            if (details != null && !details.hasError()) {
                return details.nextField().trim().equalsIgnoreCase("Y");
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public static PersonalDetailsFrame getInstance(Component e) {
        PersonalDetailsFrame returnComponent = null;
        // Fills the static ChangeOperatorDetailsPanel.details that the next line checks.
        ChangeOperatorDetailsPanel.getCurrentOperatorDetails();
        if (ChangeOperatorDetailsPanel.details != null && !ChangeOperatorDetailsPanel.details.isHasError()) {
            Window window = getWindowForComponent(e);
            if (window instanceof Frame) {
            	returnComponent = new PersonalDetailsFrame((Frame) window);
            } else if (window instanceof Dialog) {
            	returnComponent = new PersonalDetailsFrame((Dialog) window);
            }
        } else if (ChangeOperatorDetailsPanel.details != null) {
            SBException.showError(ChangeOperatorDetailsPanel.details.getError());
        }
        return returnComponent;
    }

    /**
     * Climbs the parent chain; a button inside a panel inside a Frame returns that Frame.
     */
    private static Window getWindowForComponent(Component parentComponent) {
        if (parentComponent instanceof Frame || parentComponent instanceof Dialog) {
            return (Window) parentComponent;
        }
        return getWindowForComponent(parentComponent.getParent());
    }

	private PersonalDetailsFrame(Dialog dialog) {
        // The true flag makes the dialog modal to its owner.
        super(dialog, "Change Personal Details", true);
        jbInit();
    }

    private PersonalDetailsFrame(Frame frame) {
        super(frame, "Change Personal Details", true);
        jbInit();
    }

	private void jbInit()
	{
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dimension = new Dimension(1100, 650);
        super.setSize(dimension);
		super.setResizable(false);
		super.getContentPane().setLayout(new BorderLayout(10, 10));
		
		// Centres the fixed 1100x650 size; on a 1920x1080 screen it lands at (410, 215).
		super.setLocation((screenSize.width - dimension.width)/2, (screenSize.height - dimension.height)/2);
		
		JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        panel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));

        ChangeOperatorDetailsPanel panel1 = new ChangeOperatorDetailsPanel(this);

        panel.add(panel1, BorderLayout.CENTER);
        super.getContentPane().add(panel);

        // Because the dialog is modal, this call blocks until the dialog is hidden or disposed,
        // and only then does the next line run.
        this.setVisible(true);

        setAllComponentsToWhiteBg(this);
    }

    public boolean isDataAvailable() {
        return this.dataAvailable;
    }

    public void setDataAvailable(boolean dataAvailable) {
        this.dataAvailable = dataAvailable;
        // Only true disposes the dialog; false just records the flag.
        if (this.dataAvailable) {
            dispose();
        }
    }
    
    /**
     * Depth-first: each Container child is visited before its own colour is set, and only JPanel,
     * SBGroupBox, SBRadioButton and SBCheckBox are turned white.
     */
    public void setAllComponentsToWhiteBg(Container container) {
		for (Component c : container.getComponents()) {
			if (c instanceof Container) {
				setAllComponentsToWhiteBg((Container) c);
			}
			if (c instanceof JPanel || c instanceof SBGroupBox
					|| c instanceof SBRadioButton || c instanceof SBCheckBox) {
				c.setBackground(Color.WHITE);
			}
		}
	}
}
