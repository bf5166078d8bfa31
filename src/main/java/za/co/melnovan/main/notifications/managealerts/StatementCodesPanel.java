/*
 * Shows two checkbox tables, one for debit statement codes and one for credit statement codes, so
 * the user can pick which codes an alert covers. The panel asks the StatementCodesModel for one
 * table model per type and listens to each for change events. Each event rescans column 0,
 * rebuilds the map of ticked rows and syncs the matching "All" checkbox. Callers read the choice
 * back as StatementCode lists or row indexes, restore it with the select methods, and check
 * through validInput that at least one code or "All" box is chosen.
 */
package za.co.melnovan.main.notifications.managealerts;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import za.co.melnovan.main.notifications.CheckBoxHeader;
import za.co.melnovan.main.notifications.GuiFactory;
import za.co.melnovan.main.notifications.StatementCode;
import za.co.melnovan.main.notifications.models.StatementCodesModel;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBScrollPane;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.validation.Validatable;

public class StatementCodesPanel extends SBPanel implements Validatable {

	private static final long serialVersionUID = -4702118835697876382L;
	private SBCheckBox allCredits = new SBCheckBox();
	private SBCheckBox allDebits = new SBCheckBox();
	private JTable creditStatementCodes = GuiFactory.buildTable();
	private JTable debitStatementCodes = GuiFactory.buildTable();

	private SBPanel creditStatementCodesPanel = new SBPanel();
	private SBPanel debitStatementCodesPanel = new SBPanel();
	private SBPanel transactionTypesPanel = new SBPanel();

	private SBScrollPane creditStatementCodesScrollPane = GuiFactory.buildScrollPane(creditStatementCodes);
    private SBScrollPane debitStatementCodesScrollPane = GuiFactory.buildScrollPane(debitStatementCodes);

	private StatementCodesModel model = new StatementCodesModel();
    private TableModel creditsTableModel;
    private TableModel debitsTableModel;

	/**
	 * Keyed by table row index, with column 1's text as the value. The maps are rebuilt from
	 * scratch on every change event, so they always mirror column 0. The getters use these keys as
	 * list positions in the model, so row order must match model.getDebits() and
	 * model.getCredits().
	 */
	private Map<Integer, String> selectedCredits = new HashMap<Integer, String>();
	private Map<Integer, String> selectedDebits = new HashMap<Integer, String>();

	public StatementCodesPanel() {
		jbInit();
		GuiFactory.setAllComponentsToWhiteBg(this);
	}

	private void jbInit() {
		
		transactionTypesPanel.setBorder(BorderFactory.createTitledBorder("Transaction Types"));
		
		// The model is initialised before initTables asks it to build the two table models.
		model.init();
		initTables();
		
		allDebits.setText("All Debits");
		// The state is read once into a local before the loop. If each setValueAt fires a change
		// event, debitsValueChanged resets allDebits partway through the loop, but the loop keeps
		// writing the captured value. With 3 rows, ticking the box writes true to rows 0 to 2, and
		// the last event sees 3 of 3 ticked and leaves the box checked.
		allDebits.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				boolean isSelected = ((SBCheckBox) e.getSource()).isSelected();
				for (int i = 0; i < debitStatementCodes.getRowCount(); i++) {
					debitStatementCodes.setValueAt(isSelected, i, 0);
				}
			}
		});
		allCredits.setText("All Credits");
		// Same as the debit handler, applied to the credit table.
		allCredits.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				boolean isSelected = ((SBCheckBox) e.getSource()).isSelected();
				for (int i = 0; i < creditStatementCodes.getRowCount(); i++) {
					creditStatementCodes.setValueAt(isSelected, i, 0);
				}
			}
		});
		
		debitStatementCodesPanel.setBorder(BorderFactory.createTitledBorder("Debit Statement Codes"));
		creditStatementCodesPanel.setBorder(BorderFactory.createTitledBorder("Credit Statement Codes"));

		GroupLayout transactionTypesLayout = new GroupLayout(transactionTypesPanel);
		this.transactionTypesPanel.setLayout(transactionTypesLayout);
		// Fixed gaps of 286 and 268 pixels place the two "All" boxes roughly above the debit and
		// credit panels below.
		transactionTypesLayout.setHorizontalGroup(transactionTypesLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				transactionTypesLayout.createSequentialGroup().addContainerGap().addComponent(allDebits).addGap(286, 286, 286)
						.addComponent(allCredits).addGap(268, 268, 268)));
		transactionTypesLayout.setVerticalGroup(transactionTypesLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				transactionTypesLayout
						.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(allDebits)
						.addComponent(allCredits)));
		
		GroupLayout debitPanelLayout = new GroupLayout(debitStatementCodesPanel);
		this.debitStatementCodesPanel.setLayout(debitPanelLayout);

		debitPanelLayout.setHorizontalGroup(debitPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(this.debitStatementCodesScrollPane, GroupLayout.DEFAULT_SIZE, 301, Short.MAX_VALUE));
		// A minimum height of 0 lets the scroll pane shrink to whatever height the outer layout
		// gives the panel.
		debitPanelLayout.setVerticalGroup(debitPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(this.debitStatementCodesScrollPane, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE));
		
		GroupLayout creditPanelLayout = new GroupLayout(creditStatementCodesPanel);
		this.creditStatementCodesPanel.setLayout(creditPanelLayout);

		creditPanelLayout.setHorizontalGroup(creditPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(this.creditStatementCodesScrollPane, GroupLayout.DEFAULT_SIZE, 301, Short.MAX_VALUE));
		creditPanelLayout.setVerticalGroup(creditPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(this.creditStatementCodesScrollPane, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE));
		
		// The transaction-type strip is fixed at 760 pixels wide, with the debit panel on the left
		// and the credit panel 79 pixels to its right. Both panels start at 390 pixels high and
		// can grow vertically.
		GroupLayout panelLayout = new GroupLayout(this);
		panelLayout.setHorizontalGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				panelLayout
						.createSequentialGroup()
						.addContainerGap()
						.addGroup(
								panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
										.addComponent(transactionTypesPanel, GroupLayout.PREFERRED_SIZE, 760, GroupLayout.PREFERRED_SIZE)
										.addGroup(
												panelLayout
														.createSequentialGroup()
														.addComponent(debitStatementCodesPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
														.addGap(79)
														.addComponent(creditStatementCodesPanel, GroupLayout.PREFERRED_SIZE,
                                                                GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))).addContainerGap()));

		panelLayout.setVerticalGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				panelLayout
						.createSequentialGroup()
						.addContainerGap()
						.addComponent(transactionTypesPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addGap(8)
						.addGroup(
								panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
										.addComponent(creditStatementCodesPanel, GroupLayout.DEFAULT_SIZE, 390, Short.MAX_VALUE)
										.addComponent(debitStatementCodesPanel, GroupLayout.DEFAULT_SIZE, 390, Short.MAX_VALUE))
						.addContainerGap()));

		this.setLayout(panelLayout);
	}

	private void initTables() {
		// Single selection only limits row highlighting. Ticking is done through column 0 and does
		// not depend on it.
		creditStatementCodes.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		debitStatementCodes.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		creditsTableModel = model.buildTableModel(StatementCodesModel.StatementType.CREDIT);
		creditStatementCodes.setModel(creditsTableModel);
        
		// The listener sits on the model, not the table, so it sees every change: user clicks, the
		// "All" boxes, the header listeners and the select methods.
		creditStatementCodes.getModel().addTableModelListener(new TableModelListener() {

            public void tableChanged(TableModelEvent e) {
                creditsValueChanged((TableModel) e.getSource());
            }
        });

        debitsTableModel = model.buildTableModel(StatementCodesModel.StatementType.DEBIT);
        debitStatementCodes.setModel(debitsTableModel);

        debitStatementCodes.getModel().addTableModelListener(new TableModelListener() {

            public void tableChanged(TableModelEvent e) {
                debitsValueChanged((TableModel) e.getSource());
            }
        });

		creditStatementCodes.sizeColumnsToFit(3);
		debitStatementCodes.sizeColumnsToFit(3);

		creditStatementCodes.doLayout();
		debitStatementCodes.doLayout();

		// Dark blue text for the cells of both tables.
		creditStatementCodes.setForeground(new Color(0, 0, 127));
		debitStatementCodes.setForeground(new Color(0, 0, 127));
		
		initTablesHeaderAndColumns();
	}
	
	
	private void initTablesHeaderAndColumns() {
		
		// Using the Boolean editor and renderer makes column 0 show and edit as a checkbox,
		// whatever class the model reports for it.
		TableColumn creditCheckboxColumn = creditStatementCodes.getColumnModel().getColumn(0);
		creditCheckboxColumn.setCellEditor(creditStatementCodes.getDefaultEditor(Boolean.class));
		creditCheckboxColumn.setCellRenderer(creditStatementCodes.getDefaultRenderer(Boolean.class));
		creditCheckboxColumn.setHeaderRenderer(new CheckBoxHeader(new CreditsCheckBoxHeaderSelectionListener()));

		creditStatementCodes.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);  

		creditStatementCodes.setShowVerticalLines (false);  
		creditStatementCodes.setTableHeader(null);
	
		// Min, max and preferred are all 40, so the tick column keeps a fixed width.
		creditCheckboxColumn.setMaxWidth(40);
		creditCheckboxColumn.setMinWidth(40);
		creditCheckboxColumn.setPreferredWidth(40);

		TableColumn creditDescriptionColumn = creditStatementCodes.getColumnModel().getColumn(1);
		creditDescriptionColumn.setMaxWidth(450);
		creditDescriptionColumn.setMinWidth(350);
		creditDescriptionColumn.setPreferredWidth(200);		
		
		TableColumn debitCheckboxColumn = debitStatementCodes.getColumnModel().getColumn(0);
		debitCheckboxColumn.setCellEditor(debitStatementCodes.getDefaultEditor(Boolean.class));
		debitCheckboxColumn.setCellRenderer(debitStatementCodes.getDefaultRenderer(Boolean.class));
		debitCheckboxColumn.setHeaderRenderer(new CheckBoxHeader(new DebitsCheckBoxHeaderSelectionListener()));

		debitStatementCodes.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);  
		
		debitStatementCodes.setShowVerticalLines (false);  
		debitStatementCodes.setTableHeader(null);
	
		debitCheckboxColumn.setMaxWidth(40);
		debitCheckboxColumn.setMinWidth(40);
		debitCheckboxColumn.setPreferredWidth(40);

		TableColumn debitDescriptionColumn = debitStatementCodes.getColumnModel().getColumn(1);
		debitDescriptionColumn.setMaxWidth(450);
		debitDescriptionColumn.setMinWidth(350);
		debitDescriptionColumn.setPreferredWidth(200);		
	}
	

	/**
	 * Rebuilds selectedCredits by scanning every row and keeps allCredits checked only when every
	 * row is ticked. Every row must hold a non-null value in column 0 and a String in column 1.
	 * For example, with 4 rows and rows 1 and 3 ticked, the map becomes {1, 3} and count 2 is not
	 * 4, so the box is cleared. An empty table gives 0 equal to 0, so the box is checked.
	 */
	private void creditsValueChanged(TableModel dtm) {

		selectedCredits.clear();
		int count = 0;
		int no_rows = dtm.getRowCount();
		for (int i = 0; i < no_rows; i++) {
			if (dtm.getValueAt(i, 0).equals(Boolean.TRUE)) {
				selectedCredits.put(i, (String) dtm.getValueAt(i, 1));
				count++;
			}
		}
		// setSelected does not fire an ActionEvent, so this does not re-run the "All Credits"
		// action listener.
		if (count == no_rows) {
			allCredits.setSelected(true);
		} else {
			allCredits.setSelected(false);
		}
	}

	/**
	 * Mirror of creditsValueChanged for the debit table, selectedDebits and allDebits.
	 */
	private void debitsValueChanged(TableModel dtm) {
		selectedDebits.clear();
		int count = 0;
		int no_rows = dtm.getRowCount();
		for (int i = 0; i < no_rows; i++) {
			if (dtm.getValueAt(i, 0).equals(Boolean.TRUE)) {
				selectedDebits.put(i, (String) dtm.getValueAt(i, 1));
				count++;
			}
		}
		if (count == no_rows) {
			allDebits.setSelected(true);
		} else {
			allDebits.setSelected(false);
		}
	}

	/**
	 * Returns the ticked row indexes for the given type in HashMap iteration order, which is not
	 * guaranteed to be sorted. Nothing ticked gives an empty array. If type matches neither
	 * constant, rows stays null.
	 */
	public Integer[] getSelectedIndexes(StatementCodesModel.StatementType type) {
		Integer[] rows = null;
		int i = 0;
		if (type.equals(StatementCodesModel.StatementType.CREDIT)) {
			rows = new Integer[selectedCredits.size()];
			for (Map.Entry<Integer, String> entry : selectedCredits.entrySet()) {
				rows[i++] = entry.getKey();
			}

		} else if (type.equals(StatementCodesModel.StatementType.DEBIT)) {
			rows = new Integer[selectedDebits.size()];
			for (Map.Entry<Integer, String> entry : selectedDebits.entrySet()) {
				rows[i++] = entry.getKey();
			}
		}
		return rows;
	}


	/**
	 * Returns 0 as soon as any one holds: All Credits ticked, a credit row ticked, All Debits
	 * ticked, or a debit row ticked. Only when none hold does it return 1. For example, a single
	 * ticked debit row and nothing else gives 0.
	 */
	public int validInput() {
	    int retVal = 0;
        if (allCredits.isSelected()) {
            return retVal;
        }

        if (!selectedCredits.isEmpty()) {
            return retVal;
        }

        if (allDebits.isSelected()) {
            return retVal;
        }

        if (!selectedDebits.isEmpty()) {
            return retVal;
        }				
		return 1;
	}


	/**
	 * Standalone launcher that builds the panel on the event dispatch thread. pack sizes the frame
	 * from the layout, replacing the 600 by 600 set just before.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				JFrame frame = new JFrame();
				frame.setSize(600, 600);
				frame.setContentPane(new StatementCodesPanel());
				frame.pack();
				frame.setVisible(true);
				frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			}
		});
	}

	public StatementCodesModel getModel() {
		return model;
	}

	/**
	 * Only the reference changes. The tables keep the models built from the earlier instance,
	 * while the getters and select methods read the lists of the new one.
	 */
	public void setModel(StatementCodesModel model) {
		this.model = model;
	}

	/**
	 * Uses each ticked row index as a position in model.getDebits() and copies only the code into
	 * a fresh StatementCode. The list follows the map's key order.
	 */
	public List<StatementCode> getDebitStatements() {
		List<StatementCode> codes = new ArrayList<StatementCode>();
		StatementCode statementCode = null;
		for (Integer i : selectedDebits.keySet()) {
			statementCode = new StatementCode();
			statementCode.setCode(model.getDebits().get(i).getCode());
			codes.add(statementCode);
		}
		return codes;
	}

	/**
	 * Credit counterpart of getDebitStatements, indexing model.getCredits().
	 */
	public List<StatementCode> getCreditStatements() {
		List<StatementCode> codes = new ArrayList<StatementCode>();
		StatementCode statementCode = null;
		for (Integer i : selectedCredits.keySet()) {
			statementCode = new StatementCode();
			statementCode.setCode(model.getCredits().get(i).getCode());
			codes.add(statementCode);
		}
		return codes;
	}

	public boolean getAllCredits() {
		return allCredits.isSelected();
	}

	public boolean getAllDebits() {
		return allDebits.isSelected();
	}

	/**
	 * Writes FALSE to every debit row so that selectDebitCodes starts from nothing ticked. The
	 * change events from these writes also leave selectedDebits empty.
	 */
	private void resetDebitCodes() {
		for (int i = 0; i < debitStatementCodes.getRowCount(); i++) {
			debitStatementCodes.setValueAt(Boolean.FALSE, i, 0);
			selectedDebits.clear();
		}
	}

	private void resetCreditCodes() {
		for (int i = 0; i < creditStatementCodes.getRowCount(); i++) {
			creditStatementCodes.setValueAt(Boolean.FALSE, i, 0);
			selectedCredits.clear();
		}
	}

	/**
	 * For each requested code, scans model.getDebits(), using counter as the row index, and ticks
	 * every row whose code matches ignoring case. For example, a request for "ab" against debits
	 * ["AB", "CD"] ticks row 0. A code with no match ticks nothing, and an empty list leaves every
	 * row unticked.
	 */
	public void selectDebitCodes(List<StatementCode> selectedDebitCodes) {
		resetDebitCodes();
		for (StatementCode code : selectedDebitCodes) {
			int counter = 0;
			for (StatementCode statementCode : model.getDebits()) {
				if (code.getCode().equalsIgnoreCase(statementCode.getCode())) {
					debitStatementCodes.setValueAt(Boolean.TRUE, counter, 0);
				}
				counter++;
			}
		}
	}

	/**
	 * Credit counterpart of selectDebitCodes, matching against model.getCredits().
	 */
	public void selectCreditCodes(List<StatementCode> selectedCreditCodes) {
		resetCreditCodes();
		for (StatementCode code : selectedCreditCodes) {
			int counter = 0;
			for (StatementCode statementCode : model.getCredits()) {
				if (code.getCode().equalsIgnoreCase(statementCode.getCode())) {
					creditStatementCodes.setValueAt(Boolean.TRUE, counter, 0);
				}
				counter++;
			}
		}
	}

	/**
	 * Acts only when b is true and the box is not yet ticked. doClick toggles the box and fires
	 * its action listener, which ticks every debit row. Passing false never clears anything.
	 */
	public void setAllDebits(boolean b) {
		if (b && !allDebits.isSelected()) {
			allDebits.doClick();
		}
	}

	public void setAllCredits(boolean b) {
		if (b && !allCredits.isSelected()) {
			allCredits.doClick();
		}
	}
	
	/**
	 * ItemEvent.SELECTED is 1, so a selected header checkbox ticks every credit row and a
	 * deselected one clears them all. Events from sources that are not buttons are ignored.
	 */
	private class CreditsCheckBoxHeaderSelectionListener implements ItemListener {
        public void itemStateChanged(ItemEvent e) {
            if (!(e.getSource() instanceof AbstractButton))
                return;
            boolean isSelected = (1 == e.getStateChange());
            int rowCount = creditStatementCodes.getRowCount();
            for (int i = 0; i < rowCount; i++) {
            	creditStatementCodes.setValueAt(isSelected, i, 0);
            }
        }
    }
	
	/**
	 * Same as the credit header listener, applied to the debit table.
	 */
	private class DebitsCheckBoxHeaderSelectionListener implements ItemListener {
        public void itemStateChanged(ItemEvent e) {
            if (!(e.getSource() instanceof AbstractButton))
                return;
            boolean isSelected = (1 == e.getStateChange());
            int rowCount = debitStatementCodes.getRowCount();
            for (int i = 0; i < rowCount; i++) {
            	debitStatementCodes.setValueAt(isSelected, i, 0);
            }
        }
    }
}
