/*
 * An abstract capture panel with an instruction-details group at the north and a trade-details
 * group at the south. Each group wraps a CCCapturePanel built from a map of CComModel field keys
 * to CCComponent descriptions. The constructor calls both map factories before jbInit, so
 * subclasses add fields by overriding them. Those overrides run before the subclass's own field
 * initialisers, so such fields are still unset inside them.
 */
package za.co.quabero.cc.common;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JFrame;

import za.co.quabero.SBComponents.AbstractPanel;
import za.co.quabero.SBComponents.JSBComboBox;
import za.co.quabero.SBComponents.JSBGroupBox;
import za.co.quabero.cc.ccommodel.CComModel;
import za.co.quabero.validation.control.VerifyTextField_v2;

public abstract class BaseMoneyMarketPanel extends AbstractPanel {
    JSBGroupBox instructionDetails = new JSBGroupBox("Instruction Detail");
    private JSBGroupBox tradeDetails = new JSBGroupBox("Trade Details");

    BorderLayout borderLayout1 = new BorderLayout();
    BorderLayout borderLayout2 = new BorderLayout();
    BorderLayout borderLayout3 = new BorderLayout();
	
    /**
     * Regular expression that matches only letters and digits, used as the pattern for the
     * Sender's Reference field.
     */
    String NO_SPECIAL_CHARS = "[0-9A-Za-z]*";

	protected CCCapturePanel pnlInstructionDetails;
	protected CCCapturePanel pnlTradeDetails;

	/**
	 * Instantiates the instruction and trade details panels.
	 */
	protected BaseMoneyMarketPanel() {
		super();
		pnlInstructionDetails = new CCCapturePanel(getInstructionDetailsComponents(), 2, new Dimension(500, 150));
		pnlTradeDetails = new CCCapturePanel(getTradeDetailsComponents(), 11, new Dimension(500, 370));
		try {
            jbInit();
		} catch(Exception e) {
            e.printStackTrace();
		}
	}

    protected void jbInit() throws Exception {
        this.setLayout(borderLayout1);
        instructionDetails.setLayout(borderLayout2);
        tradeDetails.setLayout(borderLayout3);
		this.setSize(new Dimension(625, 740));
		instructionDetails.add(pnlInstructionDetails, BorderLayout.WEST);
		tradeDetails.add(pnlTradeDetails, BorderLayout.WEST);

		this.add(instructionDetails, BorderLayout.NORTH);
		this.add(tradeDetails, BorderLayout.SOUTH);
    }
    
	public HashMap getInstructionDetailsComponents() {
        HashMap concurrentMap = new HashMap();
		// Keyed by CComModel field constants, so a later put with the same key replaces the
		// earlier component.
		concurrentMap.put(CComModel.SENDERS_REFERENCE, new CCComponent("Sender's Reference", 115, CComModel.SENDERS_REFERENCE, new Vector(), 0, true, 140, 0, new VerifyTextField_v2(NO_SPECIAL_CHARS, 16), 1, true));

		// create combo for button (buy or sell)
		Vector v = new Vector(4);
		v.clear();
		// The choices are the descriptions of TransactionType.SELL followed by BUY.
		v.add(TransactionType.SELL.getDescription());
		v.add(TransactionType.BUY.getDescription());

		concurrentMap.put(CComModel.BUY_OR_SELL, new CCComponent("Buy or Sell", 115, CComModel.BUY_OR_SELL, v, -1, true, 110, 0, new JSBComboBox(), 2,  true));

		CCAccountNo acc = new CCAccountNo();
		acc.setMultipleSelection(false);
		concurrentMap.put(CComModel.ACCOUNT_NUMBER, new CCComponent("Account Number", 115, CComModel.ACCOUNT_NUMBER, new Vector(), 0, true, 130, 0, acc, 3, true));

		return concurrentMap;
	}

	public HashMap getTradeDetailsComponents() {
		// Empty here, so the trade-details panel has no fields unless a subclass overrides this.
		return new HashMap();
	}


    @Override
    public Object getData() {
        // Returns a new empty map; no field values are gathered at this level.
        return new HashMap();
    }

    @Override
    public Component getMainComponent() {
        return this;
    }

    @Override
    public void setMainComponent(Component n) {
        
    }

    @Override
    public String[] getButtonNames() {
        // Returns null rather than an array, so no button names are supplied.
        return null;
    }
    public static void main(String[] args) {
        // An anonymous subclass with no overrides makes the abstract panel instantiable so it can
        // be shown in a test frame.
        AbstractPanel test =  new BaseMoneyMarketPanel() {

            
        };
        JFrame frame = new JFrame("Test");
        frame.getContentPane().add(test, BorderLayout.CENTER);
        frame.pack();
        frame.setVisible(true);
    }
}
