/*
 * Panel that hosts the token order view. Its constructor sets the session's orb client, builds the
 * view, a TokenOrderModel and a TokenOrderCntrl over them, and then adds the view laid out along a
 * horizontal box axis.
 */
package za.co.melnovan.main;

import java.awt.CardLayout;

import javax.swing.BoxLayout;
import javax.swing.JFrame;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;

public class TokenOrderContainer extends SBPanel
{
    private static final long serialVersionUID = 1L;

    SBBevelPanel bvpTokenOrderCards = new SBBevelPanel();
    CardLayout cardLayout = new CardLayout();
    Logonable logonable;
    JFrame parentFrame;
    TokenOrderView bvpTokenOrderView;


    public TokenOrderContainer(Logonable _logonable, JFrame _parentFrame)
    {
        logonable = _logonable;
        parentFrame = _parentFrame;
        setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
        // Session's orb client is taken from the logonable before the view, model and controller
        // are created.
        Session.setSBOrbClient(logonable.getProfileConnection());
        bvpTokenOrderView = new TokenOrderView(this);
		TokenOrderModel bcModel = new TokenOrderModel(_logonable);
		// The model and controller are kept only as locals; the controller's started thread holds
		// a reference to it until run returns.
		TokenOrderCntrl bcControl = new TokenOrderCntrl(bcModel, bvpTokenOrderView);
        displayTokenOrderView();
    }

    public JFrame getParentFrame()
    {
        return parentFrame;
    }

    public void displayTokenOrderView()
    {
        add(bvpTokenOrderView);
    }

    public void reDisplayTokenOrderView()
    {
    }


    public Logonable getLogonable()
    {
        return logonable;
    }

}
