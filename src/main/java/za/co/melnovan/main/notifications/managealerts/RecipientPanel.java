/*
 * A Swing panel that lists alert recipients in a table whose column 0 is a tick box, and keeps
 * `selected` as the table row indices currently ticked. Constructors create a RecipientModel,
 * optionally set the account and the activated-only flag, then call jbInit, which initialises the
 * model and swaps in its table model. A listener on that table model rebuilds `selected` and the
 * header tick box after every change, including changes made by code. The updateRecipientList
 * methods rebuild the rows from an id set. `initiallySelected` holds row positions recorded on the
 * first selectRecipient call, which can be ticked again by position after a rebuild.
 */
package za.co.melnovan.main.notifications.managealerts;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.border.TitledBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import za.co.melnovan.main.notifications.Account;
import za.co.melnovan.main.notifications.CheckBoxHeader;
import za.co.melnovan.main.notifications.GuiFactory;
import za.co.melnovan.main.notifications.Recipient;
import za.co.melnovan.main.notifications.models.RecipientModel;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.SBScrollPane;
import za.co.quabero.SBComponents.SBTitledBorder;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.table.TableRow;
import za.co.quabero.validation.Validatable;

public class RecipientPanel extends SBPanel implements Validatable{
	
	private static final String TITLE = "Link Recipients to the Alert Profile";
	private static final Log log = LogFactory.getLog(RecipientPanel.class);
	private static final long serialVersionUID = -1224924613852175749L;
	/**
	 * Field initialisers run in textual order before any constructor body, so this placeholder
	 * table exists before scrollPane wraps it on the next line and before jbInit replaces its
	 * model.
	 */
	private JTable recipientsTable = buildResipientsTable();
	private SBScrollPane scrollPane = GuiFactory.buildScrollPane(recipientsTable);

	private RecipientModel model;
	/**
	 * Row positions in the table model; getRecipientsSelected and getSelectedRecipients use them
	 * directly as indexes into model.getCurrentRecipients().
	 */
	private List<Integer> selected = new ArrayList<Integer>(8);
	private boolean onlyActivated;
	
	/**
	 * Stays true until the first selectRecipient call completes; resetInitiallySelected sets it
	 * back to true.
	 */
	private boolean isInitialSelection = true;
	
	/**
	 * Can become null through resetInitiallySelected, which is why readers check for null.
	 */
	private Set<Integer> initiallySelected = new HashSet<Integer>();


	/**
	 * Leaves onlyActivated false, so initTable asks the model for a table model with false.
	 */
	public RecipientPanel() {
		model = new RecipientModel();
		jbInit();
		GuiFactory.setAllComponentsToWhiteBg(this);
	}

	/**
	 * The account and the activated flag are set before jbInit because jbInit calls model.init and
	 * buildTableModel(isOnlyActivated()).
	 */
	public RecipientPanel(Account account) {
		super();
		this.model = new RecipientModel();
		this.model.setAccount(account);
		setOnlyActivated(true);
		jbInit();
		GuiFactory.setAllComponentsToWhiteBg(this);
	}

	public RecipientPanel(boolean onlyActivated) {
		super();
		model = new RecipientModel();
		setOnlyActivated(onlyActivated);
		jbInit();
		GuiFactory.setAllComponentsToWhiteBg(this);
	}

	public RecipientPanel(boolean onlyActivated, Account account) {
		super();
		model = new RecipientModel();
		setOnlyActivated(onlyActivated);
		model.setAccount(account);
		jbInit();
		GuiFactory.setAllComponentsToWhiteBg(this);
	}

	private void jbInit() {
		
		// The model is initialised before initTable asks it to build the table model.
		model.init();
		initTable();
		
		GroupLayout groupLayout = new GroupLayout(this);
		// The scroll pane prefers 760 wide by 256 high and may grow without bound in both
		// directions.
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 760, Short.MAX_VALUE));
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(groupLayout.createSequentialGroup().addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, 256, Short.MAX_VALUE).addContainerGap()));
		TitledBorder createTitledBorder = BorderFactory.createTitledBorder(TITLE);
		setBorder(new SBTitledBorder(createTitledBorder));
		setLayout(groupLayout);

	}

	private void initTable() {
		
		TableModel entityTableModel = this.model.buildTableModel(isOnlyActivated());
		recipientsTable.setModel(entityTableModel);
		TableRowSorter<TableModel> sorter = new TableRowSorter<TableModel>(entityTableModel);
		sorter.setSortable(0, false);
		// The listener is attached to the model built above, so every cell change re-derives
		// `selected`, whether it came from a click, selectRecipient or the header tick box.
		recipientsTable.getModel().addTableModelListener(new TableModelListener() {

			@Override
			public void tableChanged(TableModelEvent e) {

				recipientValueChanged((TableModel) e.getSource());

			}
		});
		
		recipientsTable.doLayout();
		recipientsTable.setForeground(new Color(0,0,127));
		
		initTablesHeaderAndColumns();
	}
	
	private void initTablesHeaderAndColumns(){
		
		JTableHeader tableHeader = recipientsTable.getTableHeader();
		tableHeader.setFont(new Font("Arial", Font.BOLD, 12));
		tableHeader.setCursor(Cursor.getDefaultCursor());
		tableHeader.setForeground(new Color(0,0,127));
		
		recipientsTable.setForeground(new Color(0,0,127));
		
		// Needs at least four columns in the model; column 0 gets a Boolean editor, renderer and a
		// CheckBoxHeader fixed at 40 pixels, which selectCBHeader later relies on.
		TableColumn checkboxColumn = this.recipientsTable.getColumnModel().getColumn(0);
		checkboxColumn.setCellEditor(recipientsTable.getDefaultEditor(Boolean.class));
		checkboxColumn.setCellRenderer(recipientsTable.getDefaultRenderer(Boolean.class));
		checkboxColumn.setHeaderRenderer(new CheckBoxHeader(new CheckBoxHeaderSelectionListener()));
		checkboxColumn.setMaxWidth(40);
		checkboxColumn.setMinWidth(40);
		checkboxColumn.setPreferredWidth(40);

		TableColumn recipientColumn = recipientsTable.getColumnModel().getColumn(1);
		recipientColumn.setMinWidth(150);
		recipientColumn.setPreferredWidth(200);

		TableColumn nameColumn = recipientsTable.getColumnModel().getColumn(2);
		nameColumn.setMinWidth(150);
		nameColumn.setPreferredWidth(200);

		TableColumn surnameColumn = recipientsTable.getColumnModel().getColumn(3);
		surnameColumn.setMinWidth(150);
		surnameColumn.setPreferredWidth(200);
		
	}
	
	/**
	 * Example: with three rows where rows 0 and 2 are TRUE, `selected` becomes [0, 2], the count
	 * is 2, not 3, so the header is unticked. With an empty table both counts are 0, so the header
	 * is ticked. A null in column 0 would throw here.
	 */
	private void recipientValueChanged(TableModel source) {

		selected.clear();
		int selectionsCounter = 0;
		TableModel tableModel = source;
		int rowCount = tableModel.getRowCount();		
		
		for (int i=0; i < rowCount; i++) {
			
			Object valueAt = tableModel.getValueAt(i, 0);
			if (valueAt.equals(Boolean.TRUE)) {
				selected.add(i);
				selectionsCounter++;
			}

		}

		if (selectionsCounter == rowCount)
			selectCBHeader(true);
		else
			selectCBHeader(false);

	}

	private JTable buildResipientsTable() {

		JTable table = GuiFactory.buildTable();

		// Four unticked blank rows are shown until initTable installs the real model.
		Object[][] data = new Object[][] { { Boolean.FALSE, null, null, null }, { Boolean.FALSE, null, null, null }, { Boolean.FALSE, null, null, null }, { Boolean.FALSE, null, null, null } };
		String[] columns = new String[] { "", "Operator ID", "First Name", "Surname" };

		DefaultTableModel defaultTableModel = new DefaultTableModel(data, columns);
		table.setModel(defaultTableModel);

		TableColumn selectColumn = table.getColumnModel().getColumn(0);
		selectColumn.setCellEditor(table.getDefaultEditor(Boolean.class));
		selectColumn.setCellRenderer(table.getDefaultRenderer(Boolean.class));
		selectColumn.setHeaderRenderer(new CheckBoxHeader(new CheckBoxHeaderSelectionListener()));
		selectColumn.setMaxWidth(30);


		return table;
	}

	@Override
	public int validInput() {
		return selected.isEmpty() ?1 :0;
	}

	public RecipientModel getModel() {
		return model;
	}

	public void setModel(RecipientModel model) {
		this.model = model;
	}

	public boolean isOnlyActivated() {
		return onlyActivated;
	}

	public final void setOnlyActivated(boolean onlyActivated) {
		this.onlyActivated = onlyActivated;
	}

	/**
	 * Builds the list in the order of `selected`, so it relies on table rows and
	 * getCurrentRecipients() sharing the same order, which the update methods keep by filling both
	 * in one loop.
	 */
	public List<Recipient> getRecipientsSelected() {

		List<Recipient> currentRecipients = this.model.getCurrentRecipients();
		List<Recipient> temp = new ArrayList<Recipient>(currentRecipients.size());
		for (Integer index : this.selected) {
			temp.add(currentRecipients.get(index.intValue()));
		}

		return temp;
	}
	
	public List<Recipient> getCurrentRecipients(){
		return this.model.getCurrentRecipients();
	}

	/**
	 * Unticks all rows, then ticks every row whose recipient id matches a given id, ignoring case.
	 * Example: current [A, B, C] and argument [c] ticks row 2. On the first call that index also
	 * goes into initiallySelected, giving {2}.
	 */
	public void selectRecipient(List<Recipient> selectedRecipients) {

		resetRecipients();

		for (Recipient recipient : selectedRecipients) {

			int counter = 0;

			for (Recipient model_recipient : model.getCurrentRecipients()) {

				if (recipient.getId().equalsIgnoreCase(model_recipient.getId())) {
					recipientsTable.setValueAt(Boolean.TRUE, counter, 0);
					if (isInitialSelection) {
						if (initiallySelected == null)
							initiallySelected = new HashSet<Integer>();
						initiallySelected.add(counter);
					}
				}
				counter++;

			}
		}
		isInitialSelection = false;

	}
	
	/**
	 * Row k of the rebuilt table is pre-ticked when k is in initiallySelected; this is a position,
	 * not a recipient. Example: initiallySelected {0, 2} with three kept recipients ticks rows 0
	 * and 2. An empty id set clears the table instead.
	 */
	public void updateRecipientList(Set<String> newRecipientIdList, boolean preSelectPrevious) {		

		List<Recipient> newRecipientList = new ArrayList<Recipient>(32);
		int listIndex = 0;

		if (newRecipientIdList.size() > 0) {

			JGridTableModelColumn entityTableModel = (JGridTableModelColumn) recipientsTable.getModel();

			int dtmRowCount = entityTableModel.getRowCount();
			// Removing index 0 once per original row empties the table, because the remaining rows
			// shift up each time.
			for (int j = 0; j < dtmRowCount; j++) {
				entityTableModel.removeRow(0);
			}
			
			if(this.model.getCurrentRecipients()!= null)
				this.model.getCurrentRecipients().clear();
			
			List<Object> values = new ArrayList<Object>();
			int selectedRecipientUpdated = 0;

			try {

				for (Recipient listRecipient : this.model.getRecipients()) {

					// Matching here uses exact Set.contains on the id, unlike the case-insensitive
					// match in selectRecipient.
					if (newRecipientIdList.contains(listRecipient.getId())) {

						// setting row data
						values.clear();
						if (preSelectPrevious && initiallySelected!= null && initiallySelected.contains(selectedRecipientUpdated))
							values.add(Boolean.TRUE);
						else
							values.add(Boolean.FALSE);
						selectedRecipientUpdated++;
						
						values.add(listRecipient.getOperatorId());
						values.add(listRecipient.getFirstname());
						values.add(listRecipient.getSurname());

						// adding row with data
						entityTableModel.insertRow(new TableRow(this.model.getColumnHeaders(), values));
						newRecipientList.add(listRecipient);
					}

					listIndex++;
				}
				
				

			} catch (Throwable e) {
				// Any error is only logged; the rows added before it stay, and currentRecipients
				// is set to exactly those rows below.
				log.error("Error encountered while updating Recipient list", e);
			}

			this.model.setCurrentRecipients(newRecipientList);
			recipientsTable.setModel(entityTableModel);
		} else{
			clearRecipients();
		}

	}
	
	/**
	 * The pre-tick source is either initiallySelected itself (fromInitial, the same set and
	 * possibly null) or the rows ticked before the rebuild. As in the two-argument form, a match
	 * is by row position. Example: rows 0 and 1 ticked, then a rebuild to three rows ticks rows 0
	 * and 1 again.
	 */
	public void updateRecipientList(Set<String> newRecipientIdList, boolean preSelectPrevious, boolean fromInitial){
		
		List<Recipient> newRecipientList = new ArrayList<Recipient>(32);
		int listIndex = 0;
		
		if (newRecipientIdList.size() > 0) {

			JGridTableModelColumn entityTableModel = (JGridTableModelColumn) recipientsTable.getModel();
			int dtmRowCount = entityTableModel.getRowCount();
			
			Set<Integer> availableSelected = new HashSet<Integer>();
			if(fromInitial){
				availableSelected=initiallySelected;
			} else{
					// This capture must run before the rows are removed below, or nothing would be
					// found ticked.
					for (int j = 0; j < dtmRowCount; j++) {
						if(entityTableModel.getValueAt(j, 0).equals(Boolean.TRUE))
							availableSelected.add(j);
					}
			}
			
			for (int j = 0; j < dtmRowCount; j++) {
				entityTableModel.removeRow(0);
			}
			
			if(this.model.getCurrentRecipients()!= null)
				this.model.getCurrentRecipients().clear();
			
			List<Object> values = new ArrayList<Object>();
			int selectedRecipientUpdated = 0;

			// With no try block here, an exception leaves the table partly rebuilt and
			// currentRecipients already cleared.
			for (Recipient listRecipient : this.model.getRecipients()) {

				if (newRecipientIdList.contains(listRecipient.getId())) {

					// setting row data
					values.clear();
					if (preSelectPrevious && availableSelected != null && availableSelected.contains(selectedRecipientUpdated))
						values.add(Boolean.TRUE);
					else
						values.add(Boolean.FALSE);
					values.add(listRecipient.getOperatorId());
					values.add(listRecipient.getFirstname());
					values.add(listRecipient.getSurname());

					// adding row with data
					entityTableModel.insertRow(new TableRow(this.model.getColumnHeaders(), values));
					newRecipientList.add(listRecipient);
					selectedRecipientUpdated++;
				}

				listIndex++;
			}
			
			this.model.setCurrentRecipients(newRecipientList);
			recipientsTable.setModel(entityTableModel);
			
		} else{
			clearRecipients();
		}
	}
	
	/**
	 * Empties the recipients table and the model's current recipients.
	 */
	private void clearRecipients() {
		JGridTableModelColumn entityTableModel = (JGridTableModelColumn) recipientsTable.getModel();
		int dtmRowCount = entityTableModel.getRowCount();
		for (int j = 0; j < dtmRowCount; j++) {
			entityTableModel.removeRow(0);
		}
		
		if(this.model.getCurrentRecipients()!= null)
			this.model.getCurrentRecipients().clear();
		
		recipientsTable.setModel(entityTableModel);
	}
	
	public void resetInitiallySelected(){
		// With null, the next selectRecipient creates a new set and records positions again, and
		// until then the update methods tick nothing from it.
		initiallySelected = null;
		isInitialSelection = true;
		
	}
	
	public Set<Integer>	 getInitiallySelected(){
		// Returns the live set, so changes by the caller affect later rebuilds.
		return this.initiallySelected;
	}
	
	private void resetRecipients() {

		for (int i = 0; i < recipientsTable.getRowCount(); i++) {
			// Goes through the table, so the indexes are view rows.
			recipientsTable.setValueAt(Boolean.FALSE, i, 0);
		}

	}

	private void selectCBHeader(boolean value) {

		// The cast works only because column 0's header renderer is the CheckBoxHeader set in
		// initTablesHeaderAndColumns. The repaint is needed because the header draws from the
		// renderer rather than as a live component.
		final JCheckBox cbHeader = (JCheckBox) recipientsTable.getColumnModel().getColumn(0).getHeaderRenderer();
		cbHeader.setSelected(value);
		recipientsTable.getTableHeader().repaint();

	}

	public List<Recipient> getSelectedRecipients() {

		List<Recipient> temp = new ArrayList<Recipient>(selected.size());
		for (Integer index : this.selected) {
			temp.add(this.model.getCurrentRecipients().get(index.intValue()));
		}

		return temp;
	}
	
	/**
	 * Copies `selected` into a new set, so later ticks do not change it; isInitialSelection is
	 * left as it is.
	 */
	public void setupInitiallySelected(){
		this.initiallySelected = new HashSet<Integer>();
		for(Integer index:selected){
			this.initiallySelected.add(index);
		}
		
	}

	/**
	 * Shows the no-argument panel in a frame; pack then replaces the 600 by 600 size with the
	 * preferred size.
	 */
	public static void main(String[] args) {

		EventQueue.invokeLater(new Runnable() {
			public void run() {

				JFrame j = new JFrame();
				j.setSize(600, 600);
				j.setContentPane(new RecipientPanel());
				j.pack();
				j.setVisible(true);
				j.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			}
		});

	}

	/**
	 * CheckBox header listener to select all table rows
	 */
	private class CheckBoxHeaderSelectionListener implements ActionListener {

		/**
		 * Writes the header's state into column 0 of every row. Each write fires the model
		 * listener, which rebuilds `selected` and sets the header state again.
		 */
		@Override
		public void actionPerformed(ActionEvent e) {

			// return if not clicked on checkbox
			if (!(e.getSource() instanceof AbstractButton)) {
				return;
			}

			boolean checked = ((CheckBoxHeader) e.getSource()).isSelected();

			int rowNumberCount = recipientsTable.getRowCount();

			for (int k = 0; k < rowNumberCount; k++) {

				recipientsTable.setValueAt(checked, k, 0);

			}


		}
	}
}
