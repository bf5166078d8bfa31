package za.co.melnovan.main.notifications.managealerts;

import java.awt.EventQueue;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.TitledBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import za.co.melnovan.main.notifications.CheckBoxHeader;
import za.co.melnovan.main.notifications.GuiFactory;
import za.co.melnovan.main.notifications.StatementCode;
import za.co.melnovan.main.notifications.models.StatementCodesModel;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.validation.Validatable;

/**
 * This panel displays where the NVD transactions are.
 * The panel displays the NVS transactions in the table model.
 * There is also a checkbox for selecting what and what transaction type.
 * @category GUI
 */

public class NonValueTransactionsPanel extends SBPanel implements Validatable{

	private static final long serialVersionUID = -7543432841764678004L;

	/**
	 * The table that contains the info.
	 */
	private JTable transactions;
	/**
	 * Reference to the panel holding the table.
	 */
	private JPanel transactionsPanel;
	/**
	 * Reference to the scroll pane of the table.
	 */
	private JScrollPane transactionsScrollPane;
	/**
	 * Reference to the model.
	 */
	private StatementCodesModel  model = new  StatementCodesModel();
	/**
	 * Reference to the selected list.
	 * The check box selector changes the status of this list.
	 */
	private List<Integer> selected = new ArrayList<Integer>(8);
	/**
	 * Build the panel.
	 */
	public NonValueTransactionsPanel(){
		jbInit();
		GuiFactory.setAllComponentsToWhiteBg(this);
	}
	/**
	 * Initialize the panel.
	 */
	private void jbInit(){
		// The model must be initialised before initTable builds the table model from it.
		model.init();
		transactionsPanel = GuiFactory.buildPanel();
		initTable();

		transactionsScrollPane = GuiFactory.buildScrollPane(transactions);

		transactionsPanel.setBorder(new TitledBorder(null, "Select Security/Non-Value Transactions", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		GroupLayout gl_transactionsPanel = new GroupLayout(transactionsPanel);
		gl_transactionsPanel.setHorizontalGroup(
				gl_transactionsPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_transactionsPanel.createSequentialGroup()
						.addGap(18)
						.addComponent(transactionsScrollPane, GroupLayout.PREFERRED_SIZE, 358, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(359, Short.MAX_VALUE))
				);
		gl_transactionsPanel.setVerticalGroup(
				gl_transactionsPanel.createParallelGroup(Alignment.LEADING)
				.addComponent(transactionsScrollPane, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
				);
		transactionsPanel.setLayout(gl_transactionsPanel);

		GroupLayout gl_thisPanel = new GroupLayout(this);
		gl_thisPanel.setHorizontalGroup(
				gl_thisPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_thisPanel.createSequentialGroup()
						.addComponent(transactionsPanel, GroupLayout.DEFAULT_SIZE, 729, Short.MAX_VALUE))
				);
		gl_thisPanel.setVerticalGroup(
				gl_thisPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(Alignment.TRAILING, gl_thisPanel.createSequentialGroup()
						.addComponent(transactionsPanel, GroupLayout.DEFAULT_SIZE, 394, Short.MAX_VALUE))
				);
		setLayout(gl_thisPanel);
	}
	/**
	 * This is the checkbox click action.
	 * It fires every time a checkbox changes status.
	 * @param model the model
	 */
	private void transactionValueChanged(TableModel model){
		// The list is cleared and rebuilt by a full scan of every row, so each single-cell change
		// costs one pass over the table.
		selected.clear();
		int size = model.getRowCount();

		for(int row = 0; row < size;row++){
			// Column 0 must hold a non-null Boolean in every row, or this line throws a
			// NullPointerException.
			if(model.getValueAt(row, 0).equals(Boolean.TRUE)){
				selected.add(row);
			}
		}
	}

	/**
	 * Initialize the table.
	 */
	private void initTable(){
		transactions = GuiFactory.buildTable();
		transactions.setModel(model.buildTableModel(StatementCodesModel.StatementType.NON_VALUE));
		transactions.getModel().addTableModelListener(new TableModelListener(){
			public void tableChanged(TableModelEvent tableModelEvent) {
				transactionValueChanged((TableModel)tableModelEvent.getSource());
			}
		});
		initTablesHeaderAndColumns();
	}

	/**
	 * Intialize the layout of the table.
	 * The first column holds the check boxes and has a fixed width of 40.
	 * The last column will resize if you resize the window at runtime.
	 */
	private void initTablesHeaderAndColumns() {

		TableColumn column;

		column = transactions.getColumnModel().getColumn(0);
		// The Boolean editor and renderer make column 0 show as check boxes.
		column.setCellEditor(transactions.getDefaultEditor(Boolean.class));
		column.setCellRenderer(transactions.getDefaultRenderer(Boolean.class));
		column.setHeaderRenderer(new CheckBoxHeader(new CheckBoxHeaderSelectionListener()));
		transactions.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		transactions.setShowVerticalLines(false);
		// With the header removed, the CheckBoxHeader renderer set above is not displayed, so the
		// select-all listener can only fire if the header is attached again.
		transactions.setTableHeader(null);

		column.setMaxWidth(40);
		column.setMinWidth(40);
		column.setPreferredWidth(40);

		column = transactions.getColumnModel().getColumn(1);
		column.setMaxWidth(450);
		column.setMinWidth(350);
		// The preferred width of 200 is below the minimum of 350, so the column is at least 350
		// wide.
		column.setPreferredWidth(200);
	}


	/**
	 * Implemetation of the check box.
	 * All the logic that is required for it to function comes from here.
	 */
	private class CheckBoxHeaderSelectionListener implements ItemListener {

		public void itemStateChanged(ItemEvent itemEvent) {

			// Events that do not come from a button are ignored.
			if(!(itemEvent.getSource() instanceof AbstractButton)) return;

			boolean checked = (ItemEvent.SELECTED == itemEvent.getStateChange());

			int size = transactions.getRowCount();
			for(int row = 0; row < size;row++){
				// Each setValueAt fires a model event, so selected is rebuilt once per row.
				transactions.setValueAt(checked,row,0);
			}
		}
	}
	/**
	 * The executable for the panel.
	 * @param	args 	the command line arguments
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				JFrame jFrame = new JFrame();
				jFrame.setContentPane(new NonValueTransactionsPanel());
				jFrame.pack();
				jFrame.setVisible(true);
				jFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

			}
		});
	}

	/**
	 * (non-Javadoc)
	 * @see za.co.quabero.validation.Validatable#validInput()
	 */
	public int validInput() {
		// An empty selection, including an empty table, gives 1.
		if(selected.isEmpty()){
			return 1;
		}
		return 0;
	}
	/**
	 * Get statements selected.
	 * @return List the statements selected
	 */
	public List<StatementCode> getStatementsSelected(){
		List<StatementCode> statements = model.getStatements();
		List<StatementCode> list = new ArrayList<StatementCode>(statements.size());
		int i = 0;
		for(StatementCode code:statements){
			// This relies on the rows matching model.getStatements() index for index; for example,
			// if rows {0, 2} are checked, the first and third statements are returned.
			for(Integer row:selected){
				if(row.equals(i)){
					list.add(code);
					break;
				}
			}
			i++;
		}
		return list;
	}
	/**
	 * get Transactions selected.
	 * @return List the transactions selected
	 */
	public List<String> getTransactionsSelected(){
		List<StatementCode> statements = model.getStatements();
		List<String> list = new ArrayList<String>(statements.size());
		int i = 0;
		for(StatementCode code:statements){
			for(Integer row:selected){
				if(row.equals(i)){
					list.add(code.getCode());
					break;
				}
			}
			i++;
		}
		return list;
	}

	/**
	 * Rest the transactions back to false.
	 */
	private void resetTransactions(){
		int size = transactions.getRowCount();
		for(int row = 0; row < size;row++){
			// Each row cleared fires a change event, so selected ends up empty once this has run.
			transactions.setValueAt(Boolean.FALSE,row,0);
		}
	}

	/**
	 * Select the Tranaction in the table.
	 * @param list the list to select from
	 */
	public void selectTransaction(List<StatementCode> list){
		resetTransactions();
		for(StatementCode wanted:list){
			int i = 0;
			for(StatementCode statement:model.getStatements()){
				// Codes are compared ignoring case. A wanted code that matches nothing is skipped
				// without any error, and duplicates just tick the same row again.
				if(wanted.getCode().equalsIgnoreCase(statement.getCode())){
					transactions.setValueAt(Boolean.TRUE,i,0);
				}
				i++;
			}
		}
	}
}
