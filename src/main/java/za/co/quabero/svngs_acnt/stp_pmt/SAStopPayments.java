/*
 * Builds a stop-payments screen with a heading, an Action box holding Add and Enquiry radio
 * buttons, and a card area that shows one work panel at a time. Selecting a radio button sets the
 * action state on the shared StopPaymentState (0 for add, 1 for enquiry), resets the heading,
 * drops any display card and brings up the matching card. Each card is built lazily on first use,
 * registered with the state as its work panel and told to change state before it is shown.
 */
package za.co.quabero.svngs_acnt.stp_pmt;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.crnt_acnt.stp_pmt.StopPaymentState;
import za.co.quabero.screens.SBPanel;

public class SAStopPayments extends SBPanel {

    // boolean values used to create screen for the first time
    private boolean initAdd = true;
    /**
     * Stays true until the enquiry card is first built and added to the card area, so later calls
     * reuse that same panel.
     */
    private boolean initEnq = true;

    private int    iReleaseLevel        = 0;

    SBXYLayout          xYLayout1               = new SBXYLayout();
    JPanel              pnlBase                 = new JPanel();
    SBBevelPanel        bvpStopPayCards         = new SBBevelPanel();
    CardLayout          cardLayout1             = new CardLayout();
    SAStopPayAdd        bvpAdd    = new SAStopPayAdd(this);
    SAStopPayEnq        bvpEnq;
    SAStopPayDisp       bvpDisp;
    String              strAccountNo         = new String();
    SBXYLayout          xYLayout2               = new SBXYLayout();
    SBLabel             lblHD                   = new SBLabel();
    SBGroupBox          grpAction                = new SBGroupBox();
    GridLayout          gridLayout1             = new GridLayout();
    SBButtonGroup       cbxGrpAction             = new SBButtonGroup();
    SBRadioButton       rbnAdd                  = new SBRadioButton();
    SBRadioButton       rbnEnq                  = new SBRadioButton();
    JPanel              pnlPaymentCard          = new JPanel();
    				
    CardLayout          cLayout  = new CardLayout();
    /**
     * Shared state object for the screen, given the active card through setWorkPanel and holding
     * the action state. As a field initializer it exists before jbInit runs.
     */
    StopPaymentState SPS  = new StopPaymentState(this);

    /**
     * Any exception from jbInit is printed and swallowed, so the screen may be left partly built.
     */
    private SAStopPayments()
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
     * parentFrame is set only after jbInit has already run through this(), so nothing in jbInit
     * can rely on it.
     */
    public SAStopPayments(javax.swing.JFrame parentFrame)
    {
        this();
        this.parentFrame = parentFrame;
    }


    /**
     * Builds the heading on top, the Action box on the left and the card area in the centre, then
     * starts in add mode. The steps at the end run in a fixed order: state sync, then the add
     * card, then the white background pass.
     */
    public void jbInit() throws Exception
    {

        SPS.setPaymentType(7);
        rbnAdd.setSelected(true);

        pnlBase.setForeground(new Color(0, 0, 127));
        pnlBase.setFont(new Font("Helvetica", Font.BOLD, 12));
        bvpStopPayCards.setBorder(new EtchedBorder());
        bvpStopPayCards.setFont(new Font("Helvetica", Font.BOLD, 12));
        lblHD.setFont(new Font("Helvetica", Font.BOLD, 16));
        lblHD.setText("      Stop Payments - Add      ");
        grpAction.setLabel("Action");
        gridLayout1.setRows(2);
        rbnAdd.setSelected(true);
        rbnAdd.setText("Add");
        this.cbxGrpAction.add(rbnAdd);
        rbnAdd.addItemListener(
            new java.awt.event.ItemListener()
            {
                public void itemStateChanged(ItemEvent e)
                {
                    rbnAdd_itemStateChanged(e);
                }
            });
        rbnEnq.setText("Enquiry");
        this.cbxGrpAction.add(rbnEnq);
        rbnEnq.addItemListener(
            new java.awt.event.ItemListener()
            {
                public void itemStateChanged(ItemEvent e)
                {
                    rbnEnq_itemStateChanged(e);
                }
            });

        setLayout(new BorderLayout());
        pnlBase.setLayout(new BorderLayout());
        pnlPaymentCard.setLayout(cLayout);
        JPanel pnlTOP = new JPanel();
        pnlTOP.setLayout(new BoxLayout(pnlTOP, BoxLayout.Y_AXIS));
        JPanel pnl0 = new JPanel();
        pnl0.add(lblHD);
        pnlTOP.add(pnl0);
        JPanel pnlActionSelectior = new JPanel();
        pnlActionSelectior.setLayout(new BoxLayout(pnlActionSelectior, BoxLayout.Y_AXIS));
        pnlActionSelectior.setLayout( new FlowLayout( FlowLayout.LEADING));
        pnlActionSelectior.add(grpAction);
        grpAction.setLayout(xYLayout2);
        grpAction.setPreferredSize(new Dimension(100, 100));

        grpAction.add(rbnAdd, new SBXYConstraints(7, 1, -1, -1));
        grpAction.add(rbnEnq, new SBXYConstraints(7, 45, -1, -1));

        pnlActionSelectior.add(pnlPaymentCard);

        JPanel pnlWork = new JPanel();
        pnlWork.setLayout( new BoxLayout( pnlWork, BoxLayout.X_AXIS ));
        pnlWork.add( bvpStopPayCards);

        cbxGrpAction.add(rbnEnq);   // add Enq
        cbxGrpAction.add(rbnAdd);   // add Add

        bvpStopPayCards.setLayout(cardLayout1);
        pnlBase.add( pnlTOP, BorderLayout.PAGE_START);
        pnlBase.add( pnlActionSelectior, BorderLayout.WEST);
        pnlBase.add( pnlWork, BorderLayout.CENTER);

        add( pnlBase);   // add everything to the screen

        rbnAdd.setSelected(true);
        cLayout.show(pnlPaymentCard, "pt" );

        // Enables every item on the shared state and fires a state change before any card is
        // chosen.
        synchronizeItems();

        // Shows the add card at start-up to match the preselected Add button. initAdd is still
        // true here, so the card is built and added now.
        showAddCard();

        // Runs last so the add card built just above is painted white too.
        setAllComponentsToWhiteBg( this);
    }

    /**
     * Walks the component tree depth first, recursing into every Container before recolouring it.
     * Only JPanel, SBGroupBox, SBRadioButton and SBCheckBox instances are set to white; other
     * components keep their background.
     */
    private void setAllComponentsToWhiteBg( Container cont ) {
        Component[] comps = cont.getComponents();
        for( Component comp : comps ) {
            if( comp instanceof Container ) {
                setAllComponentsToWhiteBg((Container) comp);
            }
            if( comp instanceof JPanel || comp instanceof SBGroupBox || comp instanceof SBRadioButton || comp instanceof SBCheckBox) {
                comp.setBackground( Color.WHITE);
            }
        }
    }

    /**
     * Builds the enquiry card on the first call only, then makes it the work panel, calls
     * changeState and flips the card layout to it.
     */
    void showEnquiryCard()
    {
        if (initEnq)
        {
            bvpEnq = new SAStopPayEnq(this);

            bvpEnq.setBorder( BorderFactory.createEmptyBorder(10, 10, 0, 0));
            bvpStopPayCards.add(bvpEnq, "bvpEnq");
            initEnq = false;
        }

        SPS.setWorkPanel( bvpEnq);
        bvpEnq.changeState();


        cardLayout1.show(bvpStopPayCards, "bvpEnq");
        // Repeated here because an enquiry card built on this call did not exist when jbInit did
        // its white pass.
        setAllComponentsToWhiteBg( this);
    }

    void showAddCard()
    {
        if (initAdd)
        {
            bvpAdd = new SAStopPayAdd(this);

            bvpAdd.setBorder( BorderFactory.createEmptyBorder(10, 10, 0, 0));
            bvpStopPayCards.add(bvpAdd, "bvpAdd");
            initAdd = false;
        }

        SPS.setWorkPanel( bvpAdd);
        bvpAdd.changeState();

        cardLayout1.show(bvpStopPayCards, "bvpAdd");
    }

    /**
     * Builds a display panel whenever the reference is null, which is after start-up and after
     * every action switch. So each display after a switch uses a new panel.
     */
    void showDispCard()
    {

        if( bvpDisp == null)
        {
            bvpDisp = new SAStopPayDisp(this);

            bvpStopPayCards.add(bvpDisp, "bvpDisp");
        }

        // If the panel reports an error, the visible card and the work panel stay as they were,
        // though the panel stays in the card area.
        if( !bvpDisp.isError())
        {
            SPS.setWorkPanel( bvpDisp);
            bvpDisp.changeState();

            cardLayout1.show(bvpStopPayCards, "bvpDisp");
        }
    }

    public StopPaymentState getState( )
    {
        return SPS;
    }

    /**
     * Runs on deselection as well as selection, since the event type is not checked. The display
     * card is dropped either way, while the action-state test keeps the add card from being
     * reshown when the state is already 0.
     */
    void rbnAdd_itemStateChanged(ItemEvent e)
    {
        if( bvpDisp != null) bvpStopPayCards.remove(bvpDisp);
        bvpDisp = null;
        setHeading("      Stop Payments - Add      ");

        // action state 0 = add
        if( SPS.getActionState() != 0)
        {
            SPS.setActionState( 0);
            showAddCard();
        }
    }

    /**
     * Only selection events act, so the deselection that comes with choosing Add does nothing
     * here.
     */
    void rbnEnq_itemStateChanged(ItemEvent e)
    {
        if( e.getStateChange() == ItemEvent.SELECTED)
            showEnquiry();
    }

    /**
     * Unlike the Add handler, this always sets action state 1 and refreshes the enquiry card, even
     * if enquiry is already active.
     */
    public void showEnquiry()
    {
        if( bvpDisp != null) bvpStopPayCards.remove(bvpDisp);
        bvpDisp = null;
        setHeading("Stop Payments - Enquiry");
        // action state 1 = enquiry
        SPS.setActionState( 1);
        showEnquiryCard();
    }

    public void setHeading( String strHD)
    {
        lblHD.setText( strHD);
    }

    public String getHeading()
    {
        return lblHD.getText();
    }

    /**
     * Called once from jbInit before the first card is shown.
     */
    void synchronizeItems()
    {
        SPS.enableAll();
        SPS.fireStateChanged();
    }
}
