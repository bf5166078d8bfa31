/*
 * Lets a user build a list of currency rows, with a capture form above a grid in a split pane and
 * Ok and Cancel below. The action string picks the form buttons: Add gives Clear, Add, Update and
 * Delete; Update gives Clear and Update; any other action gives none. Clicking a grid row loads
 * that row into the form, and the form buttons validate the form before they add, replace or
 * remove grid rows. Ok or Cancel sets data and dataToGet, then disposes the enclosing window.
 */
package za.co.quabero.cc.common;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import za.co.quabero.SBComponents.AbstractPanel;
import za.co.quabero.SBComponents.ButtonPanel;
import za.co.quabero.cc.ccommodel.CComModel;
import za.co.quabero.cc.ccommodel.CurrencyModel;
import za.co.quabero.common.util.JGrid.JTablePane;

class CurrencyPanel extends AbstractPanel {

    String action;
    private CCCapturePanel capturePanel;
    private JPanel  basicPanel = new JPanel();
    private CCGridPanel     gridPane;
    JSplitPane  pneSplitPane = new JSplitPane();
    ButtonPanel     captureButtonPanel;
    CurrencyModel model;
	 ButtonPanel buttonPanel;
	 /**
	  * Result read through getData: Ok sets it to the grid rows and Cancel to dataToModify; it
	  * stays null until one of them runs.
	  */
	 Vector data;
	 Vector dataToModify;
	/**
	 * True only after Ok; Cancel sets it back to false.
	 */
	private boolean dataToGet = false;


    public CurrencyPanel(String action, Vector dataToModify) {
		 super();
		 this.dataToModify = dataToModify;
       this.action = action;
		 model = new CurrencyModel(this.action);
		 // The form and the grid are both built from the same CurrencyModel, which is created for
		 // this action.
		 capturePanel = new CCCapturePanel(model.getAddComponents(),model.getMaxNoRows(),new Dimension(700,200));
		 gridPane = new CCGridPanel(model,model.getColumns(),true);

		 gridPane.addMouseListener(new MouseAdapter() {
           public void mouseClicked(MouseEvent e) {
               pnlGridPanel_mouseClicked(e);
           }
       });


        // Setup button Panel
       buttonPanel = new ButtonPanel(new String[]{"Ok:Add to Share Transaction","Cancel"});

		 try {
            jbInit();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
	 }



    public void jbInit() throws Exception {
        setLayout(new BorderLayout());
        basicPanel.setLayout(new BorderLayout());
        basicPanel.setBorder(BorderFactory.createRaisedBevelBorder());
        capturePanel.setMinimumSize(new Dimension(300, 100));
        basicPanel.add(capturePanel,BorderLayout.CENTER);

		   if(getButtonPanel(action) != null){
            captureButtonPanel = getButtonPanel(action);
            basicPanel.add(captureButtonPanel, BorderLayout.SOUTH);
            captureButtonPanel.addActionListener( new ActionListener(){

                public void actionPerformed(ActionEvent e){
                    pnlButtonPanel_actionPerformed(e);
                }

            });
            // Update stays disabled until a grid row is clicked; in Add mode Delete does too.
            captureButtonPanel.enableButton("Update", false);
            if (action.equals("Add")){
                captureButtonPanel.enableButton("Delete", false);
            }
        }
        else {
            captureButtonPanel = null;
        }

        gridPane.setBorder(BorderFactory.createRaisedBevelBorder());

        pneSplitPane.setBottomComponent(gridPane);
        pneSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
        pneSplitPane.setTopComponent(basicPanel);

		   buttonPanel.addActionListener(new ActionListener(){
         public void actionPerformed(ActionEvent e){
              buttonPanel_actionPerformed(e);
           }
			});
		  add(pneSplitPane, BorderLayout.CENTER);
		  add(buttonPanel,BorderLayout.SOUTH);

			// Rows passed in are shown in the grid for editing, and Cancel hands back this same
			// Vector.
			if (dataToModify != null) {
				  gridPane.populateGrid(dataToModify);
			}
        pneSplitPane.setDividerLocation(200);

    }

    /**
     * In Update mode the model first records the clicked row's sequence number and status, and
     * then the row is translated into form values. This click also enables Update, and Delete in
     * Add mode, so those buttons act on the row clicked.
     */
    public void pnlGridPanel_mouseClicked(MouseEvent e) {

        if (model.getAction().equals("Add") || model.getAction().equals("Update") )
        {
            if (model.getAction().equals("Update") ) {
                model.setSequenceNoFromRow(gridPane.getSelectedRow());
                model.setStatusFromRow(gridPane.getSelectedRow());
            }

            Vector tmpPanelData = model.translateIntoPanelData(gridPane.getSelectedRow());
            capturePanel.populatePanel(tmpPanelData,model);
            captureButtonPanel.enableButton("Update", true);
            if (model.getAction().equals("Add")) {
                captureButtonPanel.enableButton("Delete", true);
            }
        }
    }



    /**
     * Clear skips validation; Add, Update and Delete run only when validatePanel accepts the form,
     * so Delete also needs a valid form.
     */
    void pnlButtonPanel_actionPerformed(ActionEvent e) {

            if (e.getActionCommand().equals("Clear")){
               clearPanel();
            } else if (validatePanel()) {
                handelActionEvent(e);
            }

   }

    /**
     * Each branch ends with clearPanel, so the form is reset after every grid change. Update and
     * Delete act on gridPane.getSelectedRowIdx() and disable the pressed button, so another row
     * click is needed before the next change.
     */
    private void handelActionEvent(ActionEvent e)
    {
        if (e.getActionCommand().equals("Add")){
            if (gridPane != null){
                gridPane.populateGrid(getCaptureData());
                gridPane.revalidate();
                gridPane.repaint();
            }
            captureButtonPanel.enableButton("Update", false);
            captureButtonPanel.enableButton("Delete", false);
            clearPanel();
        } else if (e.getActionCommand().equals("Update")){
            JButton jb = (JButton)e.getSource();;
            jb.setEnabled(false);
            if (model.getAction().equals("Add")) {
                captureButtonPanel.enableButton("Delete", false);
            }
            if (gridPane != null){
                gridPane.updateGrid(getCaptureData(),gridPane.getSelectedRowIdx());
                gridPane.revalidate();
                gridPane.repaint();
            }
            clearPanel();
        } else if (e.getActionCommand().equals("Delete")){
            JButton jb = (JButton)e.getSource();;
            jb.setEnabled(false);
            captureButtonPanel.enableButton("Update", false);
            if (gridPane != null){
                gridPane.deleteGrid(gridPane.getSelectedRowIdx());
                gridPane.revalidate();
                gridPane.repaint();
            }
            clearPanel();
        }
    }

    private ButtonPanel getButtonPanel(String action) {
        if (action.equals("Add")){
            return new ButtonPanel(new String[]{"Clear:Clear the Form", "Add:Add to Grid", "Update:Update Grid", "Delete:Delete From Grid"});
        } else if (action.equals("Update")) {
            return new ButtonPanel(new String[]{"Clear:Clear the Form", "Update:Update Grid"});
        } else {
            return null;
        }
    }


	 public boolean isDataAvaialable() {
		  return dataToGet;
	 }

    public void setCurrency(String currencyCode) {
		 capturePanel.setValue(CComModel.CURRENCY_CODE, currencyCode);
    }


	/**
	 * Fired by Ok and Cancel, and by CurrencyCapture's close listener with Cancel. Both branches
	 * dispose the window, which lets the modal show call in CurrencyCapture return.
	 */
	void buttonPanel_actionPerformed(ActionEvent e) {
			if (e.getActionCommand().equals("Ok")){
				setData();
				dataToGet = true;
				getParentWindow().dispose();
			} else if (e.getActionCommand().equals("Cancel")) {
				data = dataToModify;
				dataToGet = false;
				getParentWindow().dispose();
			}
		  }

		/**
		 * Walks up the parent chain to the first Window, so the panel must sit inside one;
		 * otherwise the walk reaches a null parent and throws NullPointerException.
		 */
		public Window getParentWindow() {
			Container parent = this.getParent();
			while (!(parent instanceof Window))parent = parent.getParent();
			return (Window)parent;
		  }

	/**
	 * Copies the grid model's rows into data; if the grid reports no data, data keeps its previous
	 * value.
	 */
	public void setData(){
		if (gridPane != null){
			Object caccData =  gridPane.getData();
			if (caccData != null){
				data = ((JTablePane)caccData).getModel().getData();
			}
		}else{
			data =null;
		}

	}



    public boolean validatePanel() {
		 return capturePanel.validatePanel(model);
	 }

    public void clearPanel() {
       capturePanel.clear();
       capturePanel.setDefaults(model);
    }

    /**
     * In Add and Update modes the optional fields are enabled first so their values are read. The
     * form's HashMap is then turned into one grid row with status AA.
     */
    public Vector getCaptureData(){

        if (model.getAction().equals("Add") || model.getAction().equals("Update") )
        {
            capturePanel.setOptionalFields( model); // enable all components required for saving
        }


        HashMap otmpPanelData	= (HashMap)capturePanel.getData();
        Vector 		tmpPanelData = model.translateIntoGridData(otmpPanelData, TransactionStatus.AA);

        for (int idx=0; idx < tmpPanelData.size(); idx++){
        }
        return tmpPanelData;
	 }

	 public void setMainComponent(Component comp){
		// dummy method
	 }

	 public Component getMainComponent(){
		 return this;
	 }

	public String[] getButtonNames(){
		 return null;
	}
	/**
	 * Retrive data from this panel.
	 *
	 * @return an Object containing the users's input.
	 */
	public Object getData(){
		return data;
	}

}
