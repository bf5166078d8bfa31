/*
 * Builds one capture form per card name that CComFactory returns for a transaction type, each with
 * its own model, optional button bar and scroll pane, and stacks them in a CardLayout.
 * currentCardShowing picks the form, model and bar that many public methods act on, so showPanel
 * must be called before working with another card. Button clicks are filtered and validated here
 * before being passed on to registered listeners, while form events on ADR models open the
 * currency transaction dialog. Helpers translate between form data, grid rows and the models'
 * collections, and show error and currency reports in dialogs.
 */
package za.co.quabero.cc.ClientInstructions;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import za.co.quabero.SBComponents.AbstractPanel;
import za.co.quabero.SBComponents.ButtonPanel;
import za.co.quabero.cc.ccommodel.ADRModel;
import za.co.quabero.cc.ccommodel.CComModel;
import za.co.quabero.cc.ccommodel.ClientInstructionModel;
import za.co.quabero.cc.ccommodel.ElectionAdviceModel;
import za.co.quabero.cc.ccommodel.SettlementMoneyMarketModel;
import za.co.quabero.cc.ccommodel.StrateMoneyMarketModel;
import za.co.quabero.cc.common.CCCapturePanel;
import za.co.quabero.cc.common.CComFactory;
import za.co.quabero.cc.common.CurrencyCapture;
import za.co.quabero.cc.common.TransactionStatus;
import za.co.quabero.common.util.DebugPrint;
import za.co.quabero.session.Session;
import za.co.quabero.util.JMessageBox;
import za.co.quabero.util.SbUiUtil;

public class ClientInstructionsCapturePanel extends AbstractPanel
{
	CardLayout cardLayout1 = new CardLayout();
	private String[] cards;
	private int cardsCount; // the number of cards, may vary depending on the transaction type
	private CCCapturePanel[] pnlCapturePanel;
	private JScrollPane[] scrollPanel;
	private JPanel[] capturePanel;
	private CComModel[] cComModel;
	private int currentCardShowing = 0;
	ButtonPanel[] buttonPanel;
    CurrencyCapture currencyCapture;

	private ActionListener actionListener = null;

	public ClientInstructionsCapturePanel(String type)
	{
		try
		{
			// With no cards for the type nothing else is built, not even the layout, and the array
			// fields stay null.
			cards = CComFactory.getCaptureCards(type);

            if (cards!=null)
            {
                cardsCount = cards.length;
                cComModel = new CComModel[cardsCount];
                capturePanel = new JPanel[cardsCount];
                scrollPanel = new JScrollPane[cardsCount];
                buttonPanel = new ButtonPanel[cardsCount];
                pnlCapturePanel = new CCCapturePanel[cardsCount];
                for (int c = 0; c < cardsCount; c++)
                {
                    // One model per card, keyed by type and card name; its maximum row count and
                    // components shape the form.
                    cComModel[c] = CComFactory.createModel(type, cards[c]);
                    int noRows = cComModel[c].getMaxNoRows();
                    pnlCapturePanel[c] = new CCCapturePanel(cComModel[c].getComponents(),
                                                            noRows,
                                                            new Dimension(600, 300));
                    // Only ADR models get a CurrencyCapture and a listener on their form; the
                    // field is shared, so with several ADR cards the last one created is kept.
                    if (cComModel[c] instanceof ADRModel)
                    {
                        currencyCapture = new CurrencyCapture();
                        pnlCapturePanel[c].addActionListener(
                              new java.awt.event.ActionListener()
                              {
                                  public void actionPerformed(ActionEvent e)
                                  {
                                      pnlCapturePanel_actionPerformed(e);
                                  }
                              }
                          );

                    }
                    capturePanel[c] = new JPanel();
                    capturePanel[c].setLayout(new BorderLayout());
                    capturePanel[c].add(pnlCapturePanel[c], BorderLayout.CENTER);
                    // Add and Update cards get a button bar under the form; any other card name
                    // leaves its slot null, which enableButton and the first step of enablePanel
                    // check for.
                    if (getButtonPanel(cards[c], cComModel[c])!=null)
                    {
                        buttonPanel[c] = getButtonPanel(cards[c], cComModel[c]);
                        capturePanel[c].add(buttonPanel[c], BorderLayout.SOUTH);
                        buttonPanel[c].addActionListener(
                            new java.awt.event.ActionListener()
                            {
                                public void actionPerformed(ActionEvent e)
                                {
                                    pnlButtonPanel_actionPerformed(e);
                                }
                            }
                        );
                    }
                    else
                        buttonPanel[c] = null;

                    scrollPanel[c] = new JScrollPane();
                    scrollPanel[c].setBorder(BorderFactory.createEmptyBorder());

                    // The form sits in a borderless scroll pane, and the scroll pane is the card
                    // added to the layout.
                    scrollPanel[c].getViewport().add(capturePanel[c], null);
                }
				jbInit();
				SbUiUtil.setAllComponentsToWhiteBg(this);
            }
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	void jbInit() throws Exception
	{
		this.setLayout(cardLayout1);
		for (int c = 0; c < cardsCount; c++)
			this.add(scrollPanel[c], cards[c]);
		// Card 0 is shown first, matching the initial currentCardShowing.
		cardLayout1.show(this, cards[0]);
	}

	public String getSelectedCard()
	{
		return getCards()[getCurrentCardShowing()];
	}

	public int getCurrentCardShowing()
	{
		return currentCardShowing;
	}

	public String[] getCards()
	{
		return cards;
	}

	public CCCapturePanel[] getCapturePanel()
	{
		return pnlCapturePanel;
	}

	public CComModel[] getModel()
	{
		return cComModel;
	}

	public void showPanel(String panelName)
	{
		cardLayout1.show(this, panelName);
		// A name not found in cards maps to index 0; CardLayout.show ignores names it has no card
		// for.
		currentCardShowing = getIndex(panelName);
	}

	private int getIndex(String card)
	{
        int index = 0;
		for (int i = 0; i < cardsCount; i++)
        {
            if (cards[i].equals(card))
            {
                index = i;
                break;
            }
        }
        return index;
	}

    public CComModel getCurrentModel()
    {
        return cComModel[currentCardShowing];
    }

    public void setCurrentModel(CComModel ccomModel)
    {
        // Replaces only the current card's model; the form keeps its components.
        cComModel[currentCardShowing] = ccomModel;
    }

    public void populateModel(CComModel translator)
    {
        // Hands the current form's field map, as a HashMap, to the given model to fill itself.
        translator.populate((HashMap) pnlCapturePanel[currentCardShowing].getData());
    }

    public boolean validatePanel()
    {
        return pnlCapturePanel[currentCardShowing].validatePanel(cComModel[currentCardShowing]);
    }

	public void setMainComponent(Component component)
	{
	}

	public Component getMainComponent()
	{
		return this;
	}

	public String[] getButtonNames()
	{
        return null;
	}

    /* get data in grid format */
	public Object getData()
	{
        // Fills optional fields, then turns the current form's map into one grid row via the
        // model's translateIntoGridData with status AA. The model must be a
        // ClientInstructionModel; any exception is printed and the result may then be null.
        System.out.println("##TM: in " + ((Object) this).getClass().getName() + " getData()");

        try
        {
            // Runs before the read so changes it makes to the form are included; a failure here is
            // printed and the read still happens.
            setOptionalFields();
        }
        catch (Exception e){e.printStackTrace(System.out);}

	    Vector data = null;

		try
		{
            System.out.println("##VG => pnlCapturePanel"
                    + ((Object) pnlCapturePanel[currentCardShowing]).getClass().getName());
            System.out.println("##VG => currentCardShowing" + currentCardShowing);

            HashMap captureData = (HashMap) pnlCapturePanel[currentCardShowing].getData();

            System.out.println("##TM: captureData is: "+ captureData);
            System.out.println("##TM: captureData.size()=>"+captureData.size());

            System.out.println("##VG translateIntoGrid=>"+(ClientInstructionModel)cComModel[currentCardShowing]);

            data = ((ClientInstructionModel)cComModel[currentCardShowing]).translateIntoGridData(captureData, TransactionStatus.AA);

            System.out.println("##TM: GridData is "+ data);
            System.out.println("##TM: GridData size=>"+ data.size());

			for (int d = 0; d < data.size(); d++)
			{
                DebugPrint.println("data (" + d + ") = " + ((data == null) ? "null" : data.elementAt(d)));
			}
        }
    	catch (Exception e){e.printStackTrace(System.out);}

       return data;
	}

    public void addToCollection(Vector gridData)
    {
        // ADR models also store the currency transactions currently attached, Election models the
        // form's OPTION_TYPE value; other models are left unchanged.
        if (this.getCurrentModel() instanceof ADRModel)
        {
            Vector transactions = ((ADRModel)this.cComModel[currentCardShowing]).getCurrencyTransaction();
            ((ADRModel)this.cComModel[currentCardShowing]).addToCollection(gridData, transactions);
        }
        else if (this.getCurrentModel() instanceof ElectionAdviceModel)
        {
            DebugPrint.println("ClientInstructionCapturePanel   ****** ****** ***** " +
                "addToCollection = " +
                pnlCapturePanel[currentCardShowing].getDataForComponent( CComModel.OPTION_TYPE));

            ((ElectionAdviceModel)this.cComModel[currentCardShowing]).addToCollection(gridData,
                    pnlCapturePanel[currentCardShowing].getDataForComponent(CComModel.OPTION_TYPE));
        }
    }

    public void setOptionalFields()
    {
        // Only for Add and Update actions; the model must be a ClientInstructionModel or the cast
        // throws.
        ClientInstructionModel cci = ((ClientInstructionModel)cComModel[currentCardShowing]);
        if (cci.getAction().equals("Add") || cci.getAction().equals("Update"))
            pnlCapturePanel[currentCardShowing].setOptionalFields(cci);
    }

    public void clearPanel()
    {
        // Clearing then resetting defaults leaves the form as for a new entry; an ADR model also
        // drops its pending currency transactions, so they are not carried to the next row.
        pnlCapturePanel[currentCardShowing].clear();
        pnlCapturePanel[currentCardShowing].setDefaults(this.getCurrentModel());
        if (this.getCurrentModel() instanceof ADRModel)
            ((ADRModel)this.getCurrentModel()).setCurrencyTransaction(null);
    }

    public void enablePanel(boolean action)
    {
        String type = ((ClientInstructionModel)getCurrentModel()).getAction();
		if (buttonPanel[currentCardShowing]!=null)
	        buttonPanel[currentCardShowing].enableComponents(action, buttonPanel[currentCardShowing]);

        // When enabling, an Add action still leaves Update and Delete off and an Update action
        // leaves Update off; disabling goes through enableComponents alone.
        if (action == true && type.equals("Add"))
        {
            buttonPanel[currentCardShowing].enableButton("Update", false);
            buttonPanel[currentCardShowing].enableButton("Delete", false);
        }
        else if (action == true && type.equals("Update"))
                buttonPanel[currentCardShowing].enableButton("Update", false);

        // The form fields follow the same flag as the buttons.
        pnlCapturePanel[currentCardShowing].enableComponents(action, pnlCapturePanel[currentCardShowing]);
    }

    private ButtonPanel getButtonPanel(String type, CComModel ccomModel)
    {
        // Election Add cards get Set All instead of Clear; the name before each colon is what
        // pnlButtonPanel_actionPerformed compares, as with Clear, Delete and Set All.
        ButtonPanel butPanel = null;

        if (type.equals("Add"))
        {
            if(ccomModel instanceof ElectionAdviceModel)
            {
                butPanel = new ButtonPanel(new String[] { "Set All:Set Options for all records in the grid", "Add:Partial Election", "Update:Update Grid", "Delete:Delete From Grid"});
            }
            else
            {
                butPanel = new ButtonPanel(new String[] { "Clear:Clear the Form", "Add:Add to Grid", "Update:Update Grid", "Delete:Delete From Grid"});
            }
        }
        else if (type.equals("Update"))
            butPanel = new ButtonPanel(new String[] { "Clear:Clear the Form", "Update:Update Grid"});
        else
            butPanel = null;

        return butPanel;
    }

    public void enableButton(String button, boolean action)
    {
		if (buttonPanel[currentCardShowing] != null)
	        buttonPanel[currentCardShowing].enableButton(button, action);
    }

    public void populatePanel(Vector data, ClientInstructionModel translator)
    {
        DebugPrint.println("_data" + data);
        int len = data.size();
        DebugPrint.println("len" + len);

        String sequenceNo = "";
        // Strate rows carry the sequence number at index 34, except for Add and Ascii Import where
        // it is empty; for Update the element at 29 is removed before translation, shifting later
        // items down one.
        if (this.getCurrentModel() instanceof StrateMoneyMarketModel)
        {

            if (translator.getAction().equals("Add") || translator.getAction().equals("Ascii Import"))
                    sequenceNo = "";
            else
                sequenceNo = ((Object)data.get(34)).toString();

            if (translator.getAction().equals("Update"))
            {
                System.out.println("##TM: removing element="+data.get(29));
                data.removeElementAt(29);
            }
       }

        // Strate keeps the value set above; other models take it from the end of data.
        else if (this.getCurrentModel() instanceof SettlementMoneyMarketModel)
        {
            // A trailing Vector is skipped: with ten items and a Vector last, the number comes
            // from index 8.
            if (data.get(len-1) instanceof Vector)
                sequenceNo = ((Object)data.get(len-2)).toString();
            else
                sequenceNo = ((Object)data.get(len-1)).toString();
        }
        else
        {
            try
            {
                // Empty data makes len-1 equal -1, which throws; the error is printed and the
                // sequence number stays empty.
                sequenceNo = ((Object)data.get(len-1)).toString();
            }
            catch(Exception e){e.printStackTrace();}
        }

        translator.setSequenceNo(sequenceNo);

        DebugPrint.println("SeqNo is%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%% " + sequenceNo);

        Vector translatedData;

        System.out.println("##VG => ddaaattttaaa" + data);
        System.out.println("##VG => MMMOOODDDEEELLLL" + ((Object) translator).getClass().getName());

        translatedData = translator.translateIntoPanelData(data);
        System.out.println("##VG => inside ClientInstructionsCapturePanel.populatePanel" + translatedData);
        System.out.println("##VG => inside ClientInstructionsCapturePanel.populatePanel" + ((Object) translator).getClass().getName());
        pnlCapturePanel[currentCardShowing].populatePanel(translatedData, translator);
    }

	public synchronized void addActionListener(ActionListener l)
	{
		// AWTEventMulticaster chains listeners so each registered one gets every forwarded event.
		actionListener = AWTEventMulticaster.add(actionListener,l);
	}

	public synchronized void removeActionListener(ActionListener l)
	{
		actionListener = AWTEventMulticaster.remove(actionListener, l);
	}

	protected void fireActionEvent(ActionEvent evt)
	{
	    DebugPrint.println("##TM: actionListener is " + actionListener);

		if (actionListener != null)
			actionListener.actionPerformed(evt);
	}

	void pnlButtonPanel_actionPerformed(ActionEvent e)
	{
        // Clear resets the form and Delete and Set All pass straight on, all without validation;
        // any other command is forwarded only when the current form validates.
        if ((e.getActionCommand()).equals("Clear"))
        {   clearPanel();
			fireActionEvent(e);
        }
        else if ((e.getActionCommand()).equals("Delete"))
			fireActionEvent(e);
        else if((e.getActionCommand()).equals("Set All"))
			fireActionEvent(e);
        else if (validatePanel())
		{
            if ((this.getCurrentModel() instanceof ADRModel))
            {
                Vector transactions = ((ADRModel)this.getCurrentModel()).getCurrencyTransaction();
                // For ADR models with no currency transactions the user must confirm; answering No
                // stops the event, any other answer lets it through.
                if (transactions==null || transactions.size()<=0)
                {
                    int answer = JMessageBox.confirm(Session.getMainFrame(),
                        "There are no currency transactions linked to share transaction. Proceed?");

                    if (answer == JOptionPane.NO_OPTION)
                        return;
                }
            }
    		fireActionEvent(e);
		}
	}

    public void deleteData(int index, CComModel model)
    {
        // The index is a position in the model's collection; ADR also drops the pending currency
        // transactions. Other model types are ignored.
        if (model instanceof ADRModel)
        {
            ((ADRModel)model).deleteFromCollection(index);
            ((ADRModel)model).setCurrencyTransaction(null);
        }
        else if (model instanceof ElectionAdviceModel)
        {
            ((ElectionAdviceModel)model).deleteFromCollection(index);
        }
    }

    public void updateData(int rowAffected, Vector gridData, ClientInstructionModel model)
    {
        // Replaces the entry at rowAffected; ADR passes its pending currency transactions with the
        // row.
        if (model instanceof ADRModel)
        {
            Vector transactions = ((ADRModel)model).getCurrencyTransaction();
            ((ADRModel)model).modifyCollection(rowAffected, gridData, transactions);
        }
        else if (model instanceof ElectionAdviceModel)
        {
            ((ElectionAdviceModel)model).modifyCollection(rowAffected, gridData);
        }

    }

    public Vector getCurrentOption()
    {
        // Election models only; for others null is returned.
        if (this.getCurrentModel() instanceof ElectionAdviceModel)
            return pnlCapturePanel[currentCardShowing].getElectionOptions();
        else
            return(null);
    }

    public void setOptionsForCurrentElection(Vector optionData)
    {
        pnlCapturePanel[currentCardShowing].setElectionOptions(optionData);
    }

    public void pnlCapturePanel_actionPerformed(ActionEvent e)
    {
        // Only the currency transaction command is handled; the currency code is read with a new
        // combo box passed to getValue.
        if(e.getActionCommand().equals(CComModel.CURRENCY_TRANSACTION))
        {
            JComboBox box = new JComboBox();
            String cc = pnlCapturePanel[currentCardShowing].getValue(CComModel.CURRENCY_CODE, box);
            if (cc != null && cc.trim().length()>0)
            {
                // get existing currency transaction from translator, if any
                Vector existingTransaction = null;
                ADRModel model = (ADRModel)this.getCurrentModel();
                existingTransaction = model.getCurrencyTransaction();
                // The existing transactions are updated with the current code before the dialog
                // opens, and whatever the dialog returns replaces them on the model.
                model.replaceCurrencyValue(existingTransaction, cc);

                Vector newTransactions = currencyCapture.showCurrencyCapture(model.getAction(),
                        existingTransaction, cc);

                model.setCurrencyTransaction(newTransactions);

            }
            else
            {
                // Without a currency code nothing is stored and a warning names the mandatory
                // field.
                JMessageBox.message(Session.getMainFrame(), "Warning",
                               CComModel.CURRENCY_CODE + " is mandatory");
                box.requestFocus();
            }
        }
    }

    void showAccountErrorPanel(Vector accounts)
    {
        // The scroll pane is 300 wide and as tall as the panel sized itself: three accounts give
        // 75, so its size is 85 and its preferred and maximum heights 75.
        JPanel showPanel = new AccountErrorPanel(accounts);
        JScrollPane scrollPane = new JScrollPane(showPanel);
        scrollPane.setSize(300, showPanel.getHeight()+10);
        scrollPane.setMaximumSize(new Dimension(300, showPanel.getHeight()));
        scrollPane.setPreferredSize(new Dimension(300, showPanel.getHeight()));

        JOptionPane.showOptionDialog(this, scrollPane, "No Data/Error Report"
            , JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, null,null,null);
    }

    public void populateCurrencyPanel(Vector transactions)
    {
        // Null or empty input shows an information message instead of the dialog.
        if (transactions!=null && transactions.size()>0)
        {
            CurrencyPanel showPanel = new CurrencyPanel(transactions);
            JScrollPane scrollPane = new JScrollPane(showPanel);
            scrollPane.setSize(600, 150);
            scrollPane.setMaximumSize(new Dimension(600, 150));
            scrollPane.setPreferredSize(new Dimension(600, 150));
            JOptionPane.showOptionDialog(this, scrollPane, "Currency Transactions",
                JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, null,null,null);
        }
        else
            JMessageBox.information(Session.getMainFrame(), "No currencies linked to the share");
    }
}
