/*
 * Group box with a Quoted/Pre-accepted radio pair tied to the quote type of the controller's first
 * trade. refreshPanel copies that quote type into the buttons, and updateController writes the
 * choice back. enablePreAcceptedQuoted uses the controller's init data to decide whether the user
 * may change it. The no-argument constructor leaves ctlr null, so the methods that use it need the
 * two-argument form.
 */
package za.co.quabero.forex.ForexNewDeal;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.forex.components.trade.QuoteType;
import za.co.quabero.util.MessageBox;

public class FXTradeOption extends SBGroupBox implements FXDealInterface {
    protected FXCtlrInterface ctlr;
    protected String strTransType;

    XYLayout xYLFXTradeOption = new XYLayout();
    SBRadioButton chbQuoted = new SBRadioButton();
    SBRadioButton chbPreAccepted = new SBRadioButton();
    SBButtonGroup chgPreaccQuoted = new SBButtonGroup();

    public FXTradeOption() {
	try {
	    jbInit();
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    public FXTradeOption(String transType, FXCtlrInterface ctlr) {
	this.strTransType = transType;
	this.ctlr = ctlr;
	try {
	    jbInit();
	} catch (Exception e) {
	    e.printStackTrace();
	}

    }

    private void jbInit() throws Exception {
	chbPreAccepted.setText("     Pre-accepted");
	xYLFXTradeOption.setHeight(80);
	xYLFXTradeOption.setWidth(367);
	this.setLayout(xYLFXTradeOption);
	this.setLabel("Trade Option");
	chbQuoted.setText("     Quoted");
	// Quoted starts selected, so validatePanel passes on a fresh panel.
	chbQuoted.setSelected(true);
	chgPreaccQuoted.add(chbQuoted);
	chgPreaccQuoted.add(chbPreAccepted);
	this.add(chbQuoted, new XYConstraints(10, 0, -1, -1));
	this.add(chbPreAccepted, new XYConstraints(10, 23, -1, -1));

	chbQuoted.setBackground(Color.white);
	chbPreAccepted.setBackground(Color.white);
	
	setAllComponentsToWhiteBg(this);
    }

    private void setAllComponentsToWhiteBg(Container jPanelRates) {
	for (Component comp : jPanelRates.getComponents()) {
	    if (comp instanceof Container) {
		setAllComponentsToWhiteBg((Container) comp);
	    }
	    if (comp instanceof JPanel || comp instanceof SBGroupBox)
	    {
		comp.setBackground(Color.WHITE);
	    }
	}
    }

    public void setQuoted(boolean quoted) {
	// Writes only when the state differs. With Quoted selected, setQuoted(false) evaluates !true
	// == false, which is true, so it deselects; setQuoted(true) does nothing.
	if (!this.chbQuoted.isSelected() == quoted)
	    this.chbQuoted.setSelected(quoted);
    }

    public void enablePreAcceptedQuoted() {
	// Both buttons are enabled only when the pair is allowed and bid/offer is not "T". A null
	// bid/offer counts as not "T".
	if (this.ctlr.getInitDataModel().getPairAllow()) {
	    if (this.ctlr.getInitDataModel().getBidOffer() != null && this.ctlr.getInitDataModel().getBidOffer().equals("T"))
		enablePreAcceptedQuoted(false);
	    else
		enablePreAcceptedQuoted(true);
	} else {
	    enablePreAcceptedQuoted(false);
	}
    }

    public void enablePreAcceptedQuoted(boolean status) {
	if (!this.chbPreAccepted.isEnabled() == status)
	    this.chbPreAccepted.setEnabled(status);
	if (!this.chbQuoted.isEnabled() == status)
	    this.chbQuoted.setEnabled(status);
    }


    public void updateController() {
	// The quote type is written only while both buttons are enabled. When they are disabled, for
	// example after refreshPanel saw TWOWAY, the trade keeps its current type.
	if (chbPreAccepted.isEnabled() && chbQuoted.isEnabled()) {
	    if (chbPreAccepted.isSelected()) {
		ctlr.getTrade(0).setQuoteType(QuoteType.PREACCEPTED);
	    } else {
		ctlr.getTrade(0).setQuoteType(QuoteType.QUOTED);
	    }
	}
    }

    public void refreshPanel() {
	// A null quote type resets the buttons to Quoted without changing enablement. TWOWAY disables
	// the choice and shows Quoted. Any other value leaves the buttons untouched.
	if (ctlr.getTrade(0).getQuoteType() == null) {
	    chbPreAccepted.setSelected(false);
	    chbQuoted.setSelected(true);
	} else if (ctlr.getTrade(0).getQuoteType().equals(QuoteType.PREACCEPTED)) {
	    this.enablePreAcceptedQuoted(true);
	    this.chbQuoted.setSelected(false);
	    this.chbPreAccepted.setSelected(true);
	} else if (ctlr.getTrade(0).getQuoteType().equals(QuoteType.QUOTED)) {
	    this.enablePreAcceptedQuoted(true);
	    this.chbPreAccepted.setSelected(false);
	    this.chbQuoted.setSelected(true);
	}
          else if (ctlr.getTrade(0).getQuoteType().equals(QuoteType.TWOWAY)) {
	    this.enablePreAcceptedQuoted(false);
	    this.chbPreAccepted.setSelected(false);
	    this.chbQuoted.setSelected(true);
	}

    }

    public void retrievePanel() {
    }

    public boolean validatePanel() {
	// Fails only when neither button is selected, and moves focus to Pre-accepted before showing
	// the error.
	if (!this.chbPreAccepted.isSelected() && !this.chbQuoted.isSelected()) {
	    this.chbPreAccepted.requestFocus();
	    MessageBox.error(this, "Select Deal Option.");
	    return false;
	}
	return true;
    }

}
