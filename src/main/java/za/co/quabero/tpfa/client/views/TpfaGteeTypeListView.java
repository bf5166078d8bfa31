/*
 * Shows one guarantee-draft panel at a time and swaps it when the user picks a different client
 * category in that panel's category combo. Three TpfaGteesPrfmDraftView panels are built lazily
 * and cached: one for categories -1 and 0, one for 1, and one shared by every higher category.
 * Each cached panel sends its action events to clientPanel_actionPerformed, which reads the new
 * category into clientType, asks getTpfaClientPanel for the matching panel and replaces the old
 * one in this vertical BoxLayout. The clientPanel field refers to the panel currently shown, and
 * the loading methods at the end pass their data to it using the controller and the objects array
 * held here.
 */
package za.co.quabero.tpfa.client.views;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.tpfa.client.common.ListView;
import za.co.quabero.tpfa.client.common.TpfaConstants;
import za.co.quabero.tpfa.client.controller.TpfaGteeController;
import za.co.quabero.tpfa.client.models.TpfaGteesModel;

public class TpfaGteeTypeListView extends SBPanel implements ListView, ActionListener {
    private TpfaGteesPrfmDraftView clientPanel = null;
    private TpfaGteesPrfmDraftView emptyPanel = null;
    private TpfaGteesPrfmDraftView propertyPanel = null;
    private TpfaGteesPrfmDraftView performancePanel = null;


    /**
     * Selected client category, taken from the category combo's index; -1 and 0 both map to the
     * empty panel, 1 to the property panel and any other value to the performance panel.
     */
    private int clientType = 0;
    protected TpfaGteesModel model;
    private String userId;
    protected TpfaGteeController controller;
    public static final String CREATE = "ADD";
    /**
     * Guarantee type data filled by initialiseDynamicData; the property and performance panels
     * receive whatever this holds at the moment they are first built.
     */
    public Object[] objects;

    public static final String TITLE = TpfaConstants.DRAFT_GTEE;

    /**
     * The model must be a TpfaGteesModel or the cast throws ClassCastException; the view registers
     * with it before building its panels. initialize runs here, before setController can have been
     * called, so the first panel is given a null controller.
     */
    public TpfaGteeTypeListView(Object model, String userId) {
        this.userId = userId;
        this.model = (TpfaGteesModel) model;
        this.model.registerView(this);

        initialize();
    }

    private void initialize() {
        setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));

        clientPanel = (getTpfaClientPanel());

        add(clientPanel);

        setVisible(true);
        repaint();

        setBackground(Color.white); // Set the main panel's background to white
        setAllComponentsToWhiteBg(this); // Recursively set the background of all sub-components
    }

    /**
     * Walks the component tree depth first, recolouring children before their parent; only JPanel,
     * SBGroupBox, SBRadioButton and SBCheckBox instances change, and panels swapped in later are
     * not revisited.
     */
    private void setAllComponentsToWhiteBg(Container container) {
        for (Component component : container.getComponents()) {
            if (component instanceof Container) {
                setAllComponentsToWhiteBg((Container) component); // Recursively process nested components
            }

            // Check for specific component types and set the background color
            if (component instanceof JPanel || component instanceof SBGroupBox || component instanceof SBRadioButton || component instanceof SBCheckBox) {
                component.setBackground(Color.WHITE);
            }
        }
    }

    /**
     * Only stores the controller; the shown panel receives it the next time getTpfaClientPanel
     * runs, through a category change or refresh.
     */
    public void setController(TpfaGteeController controller) {
        this.controller = controller;

    }


    /**
     * Returns the cached panel for clientType, creating it on first use, and resets its client
     * category and controller on every call. The performance panel is built with the category in
     * force when first needed, e.g. 2, and a later call with category 3 reuses that same instance
     * with setClient(3).
     */
    private TpfaGteesPrfmDraftView getTpfaClientPanel() {
        switch (clientType) {
            case -1:
            case 0:
                if (emptyPanel == null) {
                    emptyPanel = new TpfaGteesPrfmDraftView(TITLE, 0, userId);

                    // Routes the panel's events back to this view so that a category change inside
                    // the panel swaps panels here.
                    emptyPanel.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            clientPanel_actionPerformed(e);
                        }
                    });
                }

                clientPanel = emptyPanel;
                clientPanel.setClient(0);
                clientPanel.setController(controller);
                break;

            case 1:
                if (propertyPanel == null) {
                    propertyPanel = new TpfaGteesPrfmDraftView(TITLE, 1, userId, objects);
                    propertyPanel.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            clientPanel_actionPerformed(e);
                        }
                    });
                }

                clientPanel = propertyPanel;
                clientPanel.setClient(1);
                clientPanel.setController(controller);
                break;

            default:
                if (performancePanel == null) {
                    performancePanel = new TpfaGteesPrfmDraftView(TITLE, clientType, userId, objects);
                    performancePanel.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            clientPanel_actionPerformed(e);
                        }
                    });
                }

                clientPanel = performancePanel;
                clientPanel.setClient(clientType);
                clientPanel.setController(controller);
                break;

        }
        return clientPanel;
    }

    public void clientPanel_actionPerformed(ActionEvent e) {


        TpfaGteesPrfmDraftView tmp = clientPanel;
        int tmpInt = clientType;

        // Only events from the shown panel's category combo cause a switch; any other event from
        // the panel is ignored.
        if (e.getSource().equals(clientPanel.getClientCategoryComponent())) {
            clientType = clientPanel.getClientCategoryComponent().getSelectedIndex();
            if (clientType == 1) {
                remove(clientPanel);
                add(getTpfaClientPanel(), new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
                // The newly shown panel can be a different instance from the one the user changed,
                // so its combo is set to the chosen category to match.
                clientPanel.getClientCategoryComponent().setSelectedIndex(clientType);
            } else if (clientType == 0) {
                remove(clientPanel);
                add(getTpfaClientPanel(), new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
                clientPanel.getClientCategoryComponent().setSelectedIndex(clientType);

            } else {
                remove(clientPanel);
                add(getTpfaClientPanel(), new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
                clientPanel.getClientCategoryComponent().setSelectedIndex(clientType);

            }
            // After the swap the combo components are cleared, accounts are reloaded from the
            // controller into the new panel, and updateUI is called to refresh the display.
            clientPanel.removeComboComponents();
            initialiseAccount();
            updateUI();
        }
    }

    /**
     * Switches to the panel for the given category without setting its combo selection or
     * reloading accounts, unlike a change made through the combo.
     */
    public void refresh(int clientType) {
        this.clientType = clientType;
        clearAllClientPanels();
        remove(clientPanel);
        add(getTpfaClientPanel(), new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        updateUI();
    }

    private void clearAllClientPanels() {

    }

    /**
     * This method is executed when notified of changes
     * @param properties the properties that have changed
     */
    public void update(Object[] properties) {

    }

    protected HashMap getClauses() {
        return null;
    }

    protected void setupAccessPaths() {

    }

    /**
     * This method is executed when an event occurs
     * @param actionEvent the actionEvent that occurred
     */
    public void actionPerformed(ActionEvent actionEvent) {
        // do nothing
    }

    /**
     * Needs setController to have been called first; the accounts reach the shown panel only.
     */
    public void initialiseAccount() {
        clientPanel.loadAccounts(controller.getAccounts());
    }

    /**
     * Fetches guarantee types in ADD mode, keeps them in objects for panels built later, and loads
     * them into the shown panel.
     */
    public void initialiseDynamicData() {
        objects = controller.getGteeType(CREATE);
        clientPanel.loadDynamicData(objects);
    }

    /**
     * These forwarding methods reach only the shown panel; cached panels not currently shown are
     * not updated.
     */
    public void updateInterest(HashMap map) {
        clientPanel.updateInterest(map);
    }

    public void updateDynamic(HashMap map) {
        clientPanel.updateDynamic(map);
    }


    public void setClausesParams(HashMap clausesParams) {
        clientPanel.setClausesParams(clausesParams);
    }



}
