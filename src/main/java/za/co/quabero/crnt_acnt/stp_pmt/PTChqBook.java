/*
 * Builds the cheque-book variant of the payment-type panel, shown as the second card of
 * CAStopPayments, with Cheque Book fixed as selected and a choice of 40, 100 or 200 cheques. The
 * payment-type radios share one button group, and the counts share another that also holds a
 * hidden dummy button used to leave no count chosen. Picking another payment type writes it to the
 * shared StopPaymentState obtained from CASP and calls CASP.showPT to return to the general panel.
 * Picking a count stores it, enables controls and fires a state change. The selections are reset
 * each time the panel is shown.
 */
package za.co.quabero.crnt_acnt.stp_pmt;

import com.borland.jbcl.layout.XYConstraints;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.screens.SBPanel;

public class PTChqBook extends SBPanel
{
	SBGroupBox          grpBoxPTC = new SBGroupBox();
	SBPanel             bevelPanel1 = new SBPanel();
	BorderLayout        borderLayout2 = new BorderLayout();
	SBButtonGroup       cbxGrpPT = new SBButtonGroup();
	SBPanel             bevelPanel2 = new SBPanel();
	GridLayout          gridLayout2 = new GridLayout();
	SBPanel             bevelPanel3 = new SBPanel();
	GridLayout          gridLayout3 = new GridLayout();
	SBButtonGroup       cbxGrpPTC = new SBButtonGroup();
	SBRadioButton       rbnSingleChq = new SBRadioButton();
	SBRadioButton       rbnMultipleSingleChq = new SBRadioButton();
	SBRadioButton       rbnRange = new SBRadioButton();
	SBRadioButton       rbnChqBook = new SBRadioButton();
	SBRadioButton       rbnDO = new SBRadioButton();
	SBRadioButton       rbnAll = new SBRadioButton();
	SBRadioButton       rbn40 = new SBRadioButton();
	SBRadioButton       rbn100 = new SBRadioButton();
	SBRadioButton       rbn200 = new SBRadioButton();
	/**
	 * Never placed on the panel, so selecting it is how this class leaves none of 40, 100 or 200
	 * visibly selected.
	 */
	SBRadioButton       rbnDUMMY = new SBRadioButton();
	SBXYLayout	        xYLayout1 = new SBXYLayout();
	SBXYLayout	        xYLayout2 = new SBXYLayout();

	/**
	 * Owning screen, used for its shared state and to flip the payment-type cards. It is set
	 * before jbInit so the listeners can use it.
	 */
	CAStopPayments CASP;
	boolean isInitialize = false;

	private JPanel	  pPanel;
	private int       pType;
	private SBPanel   wPanel;

  public PTChqBook(CAStopPayments caCASP)
  {
  	try
  	{
  		CASP = caCASP;
  		// Errors during setup are printed, and the panel is left as far as it got.
  		jbInit();
  	}
  	catch(Exception ex)
  	{
  		ex.printStackTrace();
  	}
  }

  /**
  Initialize GUI
  */
  void jbInit() throws Exception
  {
    this.setForeground(new Color(0, 0, 127));
    this.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    this.setSize(new java.awt.Dimension(160, 234));
    this.setDoubleBuffered(true);
    this.setOpaque(true);
    // Fires when the card layout makes this panel visible, which resets the choices each time the
    // cheque-book card is shown.
    this.addComponentListener(new java.awt.event.ComponentAdapter()
    {
      public void componentShown(ComponentEvent e)
      {
        this_componentShown(e);
      }
    });
    bevelPanel1.setForeground(new Color(0, 0, 127));
    bevelPanel1.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));

    cbxGrpPT.setSelected(rbnChqBook.getModel(), true); // Cheque book selected

    grpBoxPTC.setLayout(borderLayout2);
    grpBoxPTC.setLabel("Payment Type");
    gridLayout2.setRows(3);
    bevelPanel3.setForeground(new Color(0, 0, 127));
    bevelPanel3.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    gridLayout3.setRows(2);
    rbnSingleChq.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    rbnSingleChq.setLabel("Single Cheque");
    cbxGrpPT.add(rbnSingleChq);
    rbnSingleChq.addItemListener(new java.awt.event.ItemListener()
    {
      public void itemStateChanged(ItemEvent e)
      {
        rbnSingleChq_itemStateChanged(e);
      }
    });
    rbnMultipleSingleChq.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    rbnMultipleSingleChq.setLabel("Multiple Cheques");
    cbxGrpPT.add(rbnMultipleSingleChq);
    rbnMultipleSingleChq.addItemListener(new java.awt.event.ItemListener()
    {
      public void itemStateChanged(ItemEvent e)
      {
        rbnMultipleSingleChq_itemStateChanged(e);
      }
    });
    rbnRange.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    rbnRange.setLabel("Range of Cheques");
    cbxGrpPT.add(rbnRange);
    rbnRange.addItemListener(new java.awt.event.ItemListener()
    {
      public void itemStateChanged(ItemEvent e)
      {
        rbnRange_itemStateChanged(e);
      }
    });
    rbnChqBook.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    rbnChqBook.setLabel("Cheque Book");
    // Cheque Book gets no listener, because on this panel it only marks the current type.
    cbxGrpPT.add(rbnChqBook);
    rbnDO.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    rbnDO.setLabel("Debit Order");
    cbxGrpPT.add(rbnDO);
    rbnDO.addItemListener(new java.awt.event.ItemListener()
    {
      public void itemStateChanged(ItemEvent e)
      {
        rbnDO_itemStateChanged(e);
      }
    });
    rbnAll.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    rbnAll.setLabel("All");
    cbxGrpPT.add(rbnAll);
    rbnAll.addItemListener(new java.awt.event.ItemListener()
    {
      public void itemStateChanged(ItemEvent e)
      {
      	rbnAll_itemStateChanged(e);
      }
    });
    rbn40.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    rbn40.setLabel("40 Cheques");
    cbxGrpPTC.add(rbn40);
    rbn40.addItemListener(new java.awt.event.ItemListener()
    {
      public void itemStateChanged(ItemEvent e)
      {
        rbn40_itemStateChanged(e);
      }
    });
    rbn100.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    rbn100.setLabel("100 Cheques");
    cbxGrpPTC.add(rbn100);
    rbn100.addItemListener(new java.awt.event.ItemListener()
    {
      public void itemStateChanged(ItemEvent e)
      {
        rbn100_itemStateChanged(e);
      }
    });
    rbn200.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    rbn200.setLabel("200 Cheques");
    cbxGrpPTC.add(rbn200);
    // The dummy joins the count group, so selecting it deselects whichever count was chosen.
    cbxGrpPTC.add(rbnDUMMY);
    rbn200.addItemListener(new java.awt.event.ItemListener()
    {
      public void itemStateChanged(ItemEvent e)
      {
        rbn200_itemStateChanged(e);
      }
    });
    xYLayout1.setHeight(250);
    xYLayout1.setWidth(164);
    bevelPanel3.setLayout(gridLayout3);
    bevelPanel2.setForeground(new Color(0, 0, 127));
    bevelPanel2.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    bevelPanel2.setLayout(gridLayout2);
    bevelPanel1.setLayout(xYLayout2);
    this.setLayout(xYLayout1);

    this.add(grpBoxPTC, new XYConstraints(0, 0, 160, 250));
    grpBoxPTC.add(bevelPanel1, BorderLayout.NORTH);
    // Single, Multiple, Range and Cheque Book are stacked 23 pixels apart in the north; the counts
    // go east, and Debit Order and All go south.
    bevelPanel1.add(rbnSingleChq,               new XYConstraints(0, 0, 133, -1));
    bevelPanel1.add(rbnMultipleSingleChq,       new XYConstraints(0, 23, 133, -1));
    bevelPanel1.add(rbnRange,                   new XYConstraints(0, 46, -1, -1));
    bevelPanel1.add(rbnChqBook,                 new XYConstraints(0, 69, 133, -1));

    grpBoxPTC.add(bevelPanel2, BorderLayout.EAST);
    bevelPanel2.add(rbn40, null);
    bevelPanel2.add(rbn100, null);
    bevelPanel2.add(rbn200, null);
    grpBoxPTC.add(bevelPanel3, BorderLayout.SOUTH);
    bevelPanel3.add(rbnDO, null);
    bevelPanel3.add(rbnAll, null);

    // Cheque Book is selected and disabled so that it shows the current type but cannot be
    // toggled.
    rbnChqBook.setSelected(true);
    rbnChqBook.setEnabled(false);

  } //End of jbInit.




  public SBRadioButton getAll() {
  	return rbnAll;
  }

  // Exclusive Selections
  void rbnSingleChq_itemStateChanged(ItemEvent e) {
  	// Acting only on the SELECTED event keeps the deselection of the previous type from writing to
  	// the shared state.
  	if (e.getStateChange() != ItemEvent.SELECTED) return;
  	if(rbnSingleChq.isSelected() == true) isInitialize = false;
   	// The type is written before showPT, so synchronizeItems selects the matching radio on pt when
   	// the card flips.
   	CASP.getState().setPaymentType(StopPaymentState.SINGLE_CHQ_STATE);
	// Clears the current count choice by selecting the hidden dummy.
	rbnDUMMY.setSelected(true);
    // Flips back to the general pt card. showPT's previous() relies on this panel being the
    // visible card at that point.
    CASP.showPT();
  }


  void rbnMultipleSingleChq_itemStateChanged(ItemEvent e) {
  	if (e.getStateChange() != ItemEvent.SELECTED) return;
  	if(rbnMultipleSingleChq.isSelected() == true) isInitialize = false;
  	CASP.getState().setPaymentType(StopPaymentState.MULTIPLE_SINGLE_CHQ_STATE);
	cbxGrpPTC.setSelected(cbxGrpPTC.getSelection(), false);
    CASP.showPT();
  }

  void rbnRange_itemStateChanged(ItemEvent e) {
  	if (e.getStateChange() != ItemEvent.SELECTED) return;
  	if(rbnRange.isSelected() == true) isInitialize = false;
  	CASP.getState().setPaymentType(StopPaymentState.CHQ_RANGE_STATE);
	cbxGrpPTC.setSelected(cbxGrpPTC.getSelection(), false);
    CASP.showPT();
  }

  void rbnDO_itemStateChanged(ItemEvent e) {   // Debit Order
  	if (e.getStateChange() != ItemEvent.SELECTED) return;
  	if(rbnDO.isSelected() == true) isInitialize = false;
  	CASP.getState().setPaymentType(StopPaymentState.DEBIT_ORDER_STATE);
  	cbxGrpPTC.setSelected(cbxGrpPTC.getSelection(), false);
    CASP.showPT();
  }


  /**
   * Sets the shared type to ALL, which synchronizeItems turns into selecting All on pt unless the
   * action is Add.
   */
  void rbnAll_itemStateChanged(ItemEvent e) {   // Stop All
  	if(rbnAll.isSelected() == true) isInitialize = false;
  	CASP.getState().setPaymentType(StopPaymentState.ALL);
    CASP.showPT();
  }



  // Visibility for non add related mains
  void this_componentShown(ComponentEvent e) {
  	// All is offered only outside Add, which CAStopPayments also enforces on pt.
  	if (CASP.getState().getActionState() == CASP.getState().ACTION_ADD) {
  		rbnAll.setEnabled(false);
  	}
  	else rbnAll.setEnabled(true);
  	rbnChqBook.setSelected(true);
    rbnChqBook.setEnabled(false);
  	// Selecting the dummy clears any earlier count, so each visit starts with no count chosen and
  	// a count event fires only when the user picks one.
  	rbnDUMMY.setSelected(true);
    
  }



  /**
   * Each count handler acts only on selection, so deselecting a count (also by the hidden dummy)
   * neither stores it nor enables the fields.
   */
  void rbn40_itemStateChanged(ItemEvent e) {
	if (e.getStateChange() != ItemEvent.SELECTED) return;
	// The count is stored before enableAll and fireStateChanged, so listeners read the new value.
	CASP.getState().setNoOfChq(40);
	CASP.getState().enableAll();
	CASP.getState().fireStateChanged();
  }

  void rbn100_itemStateChanged(ItemEvent e) {
	if (e.getStateChange() != ItemEvent.SELECTED) return;
	// For example, choosing 100 stores 100 in the shared state, then enables controls and notifies
	// listeners.
	CASP.getState().setNoOfChq(100);
	CASP.getState().enableAll();
	CASP.getState().fireStateChanged();
  }

  void rbn200_itemStateChanged(ItemEvent e) {
	if (e.getStateChange() != ItemEvent.SELECTED) return;
	// Same sequence with 200. A repeated click on an already selected count fires no new SELECTED
	// event.
	CASP.getState().setNoOfChq(200);
	CASP.getState().enableAll();
	CASP.getState().fireStateChanged();
  }

	/**
	 * Walks the count group, including the dummy, and calls setSelected(false) on each selected
	 * radio button; other element types are skipped.
	 */
	private void clearSelection() {
		Enumeration ciEnum = cbxGrpPTC.getElements();
		while(ciEnum.hasMoreElements()) {
	  		Object oElement = ciEnum.nextElement();
	  		if(oElement instanceof SBRadioButton) {
	  			SBRadioButton rbnTe = (SBRadioButton)oElement;
	  			if(rbnTe.isSelected()) {
	  				rbnTe.setSelected(false);
	  			}
	  		}
	  	}
	}
}// End class PTChqBook.
