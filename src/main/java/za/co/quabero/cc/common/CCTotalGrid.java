package za.co.quabero.cc.common;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import za.co.quabero.cc.ccommodel.ADRModel;
import za.co.quabero.cc.ccommodel.CComModel;
import za.co.quabero.cc.ccommodel.ChargesDetailModel;
import za.co.quabero.cc.ccommodel.ClientInstructionModel;
import za.co.quabero.cc.ccommodel.CustodyHoldingsModel;
import za.co.quabero.cc.ccommodel.ElectionAdviceModel;
import za.co.quabero.cc.ccommodel.EquityBondModel;
import za.co.quabero.cc.ccommodel.MoneyMarketCaptureModel;
import za.co.quabero.cc.ccommodel.MoneyMarketModel;
import za.co.quabero.cc.ccommodel.NewIssueElectronicMoneyMarketModel;
import za.co.quabero.cc.ccommodel.OffMarketTradeAllegementsModel;
import za.co.quabero.cc.ccommodel.OutstandingTradeModel;
import za.co.quabero.cc.ccommodel.SettlementMoneyMarketModel;
import za.co.quabero.common.util.JGrid.Column;
import za.co.quabero.common.util.JGrid.JGridModel;
import za.co.quabero.common.util.JGrid.JTablePane;
import za.co.quabero.common.util.JGrid.NumberRenderer;

/**
 * This class creates an additional grid that displays the total of the
 * totalColumn specified. This totals grid is attached to the bottom of the
 * scrollpanetable, and kept in sync with changes to the columns in the parent
 * grid.<br>
 * <b>This class only works with grids that display BigDecimal values.</b>
 */
public class CCTotalGrid extends JPanel
{
	CComModel				model;
	JGridModel				parentGridModel;
	JGridModel				gridModelTotal;
	JTablePane				gridTotal;
	JTablePane				parentGrid;
	Column				gridColumns[];
	DefaultTableCellRenderer cellRenderer;
	DefaultTableCellRenderer textRenderer;
	NumberRenderer			blankRenderer;
	Vector				totalData;
	private static final String QUANTITY="Quantity";
	private static final String SETTLEMENT_AMT="Settlement\nAmount";

	String 					TOTAL;

	String 					SUM;

	private static final String GROSS_QUANTITY="Gross Quantity";
	
	/***************************************************************************
	 * Constructor for the totals grid
	 * @param parentGridModel	- the model of the parent grid which contains the data
	 * @param parentGrid		- The JTablePane to which the totals grid is
	 *							to be appended
	 * @param model				- the model describing the displayed table
	 * @param columns			- the columns of the parent grid
	 */
	public CCTotalGrid( JGridModel parentGridModel, JTablePane parentGrid, CComModel model, Column columns[] )
	{
		try
		{
			setTextRenderer();
			setCellRenderer();
			setBlankRenderer();

			this.parentGridModel = parentGridModel;
			this.parentGrid = parentGrid;
			// The array is copied so that replacing entries below does not alter the caller's
			// array, though the Column objects that are not replaced are shared and get their
			// renderer changed in place.
			gridColumns = columns.clone();
			
			// set the grid column properties
			//blank the columns, except the total column
			for( int i = 0; i < gridColumns.length; i++ )
			{
				// Columns whose data type is not 7 keep their settings but show nothing; type 7
				// columns are rebuilt as fresh read-only Columns with data type 0 so the parent's
				// column objects are left untouched.
				if (gridColumns[i].getDataType() != 7 )
				{
					gridColumns[i].setRenderer( blankRenderer );
				}
				else
				{
					//clone them so the original columns properties do not change when this happens
					gridColumns[i] = new Column( columns[i].getName() );
					gridColumns[i].setCaption( columns[i].getCaption() );
					gridColumns[i].setDataType( 0 );
					gridColumns[i].setWidth( columns[i].getWidth() );
					gridColumns[i].setColLen( columns[i].getColLen() );
					gridColumns[i].setHidden( columns[i].isHidden() );
					gridColumns[i].setReadOnly( true );
				}
			}

			
			this.model = model;
			
			// TOTAL names the parent column that carries the "Total" label in the totals row; it
			// must match a column name exactly, spaces and line breaks included, or getColumn in
			// eventAdjustments throws.
			if (model instanceof ChargesDetailModel)
				TOTAL = "Charge Service";
			else if (model instanceof EquityBondModel)
				TOTAL = "Quantity";
			else if (model instanceof MoneyMarketCaptureModel)
				TOTAL = "Instrument\n Type";
			else if (model instanceof ElectionAdviceModel)
				TOTAL = "Eligibility";
			else if ( model instanceof ADRModel)
				TOTAL = "ISIN Code";	
			else if ( model instanceof NewIssueElectronicMoneyMarketModel)
				TOTAL = "Quantity";	
			else if  ( model instanceof SettlementMoneyMarketModel)
				TOTAL = "Maturity  \n  Amount";
			else 
				TOTAL = "Client Name";
			
			// SUM names the column whose values are added up in the generic case; for the last
			// fallback it equals TOTAL, so the label column also gets the number renderer.
			if (model instanceof ChargesDetailModel)
				SUM = "Invoice Amount";
			else if (model instanceof EquityBondModel)
				SUM = SETTLEMENT_AMT;
			else if (model instanceof MoneyMarketCaptureModel)
				SUM = SETTLEMENT_AMT;
			else  if ( (model instanceof ElectionAdviceModel) || (model instanceof ADRModel)) 
				SUM = "Quantity";
			else if ( model instanceof NewIssueElectronicMoneyMarketModel)
				SUM = "Quantity";
			else if  ( model instanceof SettlementMoneyMarketModel)
				SUM = "Maturity  \n  Amount";
			else 
				SUM = "Client Name";
					
			//create a new model for the totals grid, using column names
			//of the given model
			gridModelTotal = new JGridModel();
			// The totals model takes the parent's column names so the totals row lines up with the
			// parent's columns by index and by name.
			gridModelTotal.setColumnNames( this.parentGridModel.getColumnNames());
		}
		catch (Exception ex)
		{
			// Any failure during setup is only printed, leaving later fields null; later calls
			// then fail on those nulls.
			ex.printStackTrace();
		}
	}

	public Vector getTotal () {
		return totalData;
	}


	/***************************************************************************
	 * This method creates and returns the totals grid
	 * @return JTablePane - The new grid which displays the totals
	 */
	public JTablePane createTotalGrid()
	{
		// Must be called before eventAdjustments, populateGrid and clear, which all use gridTotal.
		gridTotal = new JTablePane(gridModelTotal, gridColumns);
		gridTotal.setPopupSELALL( false );
		// set the model
		gridTotal.setModel( gridModelTotal );
		gridTotal.setReadOnly( true );
		gridTotal.getScrollPaneTable().setRowSelectionAllowed( false );
		// remove the column heads
		gridTotal.getScrollPaneTable().setTableHeader( null );
		// fix the height of the totals grid
		gridTotal.setPreferredSize( new Dimension( (int)gridTotal.getPreferredSize().getWidth(), 25 ));
		gridTotal.setMinimumSize( new Dimension( (int)gridTotal.getMinimumSize().getWidth(), 25 ));
		gridTotal.setMaximumSize( new Dimension( (int)gridTotal.getMaximumSize().getWidth(), 25 ));
		// shut popup off
		gridTotal.setPopupEnabled( false );
		// unset line showing
		gridTotal.getScrollPaneTable().setShowHorizontalLines( false );
		gridTotal.getScrollPaneTable().setShowVerticalLines( false );
		// shut off the scrollbars
		gridTotal.setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_NEVER );
		gridTotal.setHorizontalScrollBarPolicy( JScrollPane.HORIZONTAL_SCROLLBAR_NEVER );
		// Kept hidden until populateGrid fills the first totals row.
		gridTotal.setVisible( false );
		// catch mouse clicks and regain control of focus
		gridTotal.getScrollPaneTable().addMouseListener( new MouseListener(){
														// Clicks are consumed and focus goes back to the
														// parent table, so the totals row never holds
														// selection or keyboard focus.
														public void mouseClicked( MouseEvent e )
														{															
															e.consume();
															parentGrid.getScrollPaneTable().grabFocus();
														}
														public void mousePressed( MouseEvent e )
														{
															
															e.consume();
															parentGrid.getScrollPaneTable().grabFocus();
														}
														public void mouseReleased( MouseEvent e )
														{
														}
														public void mouseEntered( MouseEvent e )
														{
														}
														public void mouseExited( MouseEvent e )
														{
														}
														}
														 );
		
		return gridTotal;
	}

	/***************************************************************************
	 * Sets the renderers of the total and summed columns and keeps the
	 * totals grid in sync with the parent grid
	 * @return void
	 */
	public void eventAdjustments()
	{
		// Each getColumn call throws IllegalArgumentException if the named column is absent from
		// the totals table.
		gridTotal.getScrollPaneTable().getColumn( TOTAL ).setCellRenderer( textRenderer );

		//We specify the total summary according to each table		
		if (model instanceof OutstandingTradeModel && !(model instanceof OffMarketTradeAllegementsModel ))
		{
				gridTotal.getScrollPaneTable().getColumn( QUANTITY ).setCellRenderer( cellRenderer );
				gridTotal.getScrollPaneTable().getColumn( SETTLEMENT_AMT ).setCellRenderer( cellRenderer );
		}				
		else if (model instanceof CustodyHoldingsModel && !(model instanceof MoneyMarketModel))
		{
			gridTotal.getScrollPaneTable().getColumn( GROSS_QUANTITY ).setCellRenderer( cellRenderer );
		}
		else
			gridTotal.getScrollPaneTable().getColumn( SUM ).setCellRenderer( cellRenderer );

		// add property listeners to the scrollpane table containing the grid
		handleScrolling();	
		handleColumnAdjustments();
	}

	/***************************************************************************
	 * Default NumberRenderer for derived classes
	 * @return void
	 */
	public void setCellRenderer()
	{
		// Alignment 4 is SwingConstants.RIGHT, so numbers line up on the right.
		cellRenderer = new NumberRenderer(6);
		cellRenderer.setHorizontalAlignment(4);
		cellRenderer.setBackground(Color.white);
	}

	/***************************************************************************
	 * Hidden NumberRenderer for the blanked columns
	 * @return void
	 */
	public void setBlankRenderer()
	{
		blankRenderer = new NumberRenderer(6);
		blankRenderer.setHorizontalAlignment(4);
		// Disabled and invisible, so the blanked columns render as empty cells.
		blankRenderer.setEnabled(false);
		blankRenderer.setVisible(false);
	}

	/***************************************************************************
	 * Default TextRenderer for derived classes
	 * @return void
	 */
	public void setTextRenderer()
	{
		textRenderer = new DefaultTableCellRenderer();
		textRenderer.setHorizontalAlignment(4);
	}

	public void handleScrolling()
	{
		// Only the parent's scrollbar drives the totals grid, whose own scrollbars are off, so the
		// totals stay under their columns as the user scrolls.
		parentGrid.getHorizontalScrollBar().addAdjustmentListener(
										new AdjustmentListener()
    	                                {
        	                               public void adjustmentValueChanged( AdjustmentEvent e )
                	                       {
                    	                   	   //- keep horizontal scrollbar of totals grid
                        	               	   //- in synch with parent grid scrollpanetable
                        	               	   gridTotal.getHorizontalScrollBar().setValue(
                                	           	parentGrid.getHorizontalScrollBar().getValue() );
	                                       }
    	                                }
        	                      );
	}


	public void handleColumnAdjustments()
	{
		Column[] columns = model.getColumns();
		int sz = columns.length;

		for (int i=0; i<=(sz -1); i++)
		{
			// Hidden columns are skipped, so getColumn is only asked for columns the parent table
			// displays.
			String columnName = columns[i].getCaption((short) 0);

			if (!(columns[i].isHidden()))
			{
				parentGrid.getScrollPaneTable().getColumn(columnName).
					addPropertyChangeListener(new PropertyChangeListener() {

						public void propertyChange(PropertyChangeEvent evt)
						{
							//copy the widths of the changed parent column to the totals column
							String propName = (String)((TableColumn)evt.getSource()).getIdentifier( );

							int min = parentGrid.getScrollPaneTable().getColumn(propName).getMinWidth();
							int max = parentGrid.getScrollPaneTable().getColumn(propName).getMaxWidth();
							int pref = parentGrid.getScrollPaneTable().getColumn(propName).getPreferredWidth();

							// Min, max and preferred widths are copied on every property change of
							// the parent column, not only width changes.
							gridTotal.getScrollPaneTable().getColumn(propName).setMinWidth(min);
							gridTotal.getScrollPaneTable().getColumn(propName).setMaxWidth(max);
							gridTotal.getScrollPaneTable().getColumn(propName).setPreferredWidth(pref);
						}
					}
				);
			}
		}
	}

	public void populateGrid()
	{
		// The Vector is sized to the parent's column count so calcTotals can fill one cell per
		// column.
		totalData = new Vector(parentGridModel.getColumnCount());
		calcTotals(totalData);
		totalData.trimToSize();
		// Replaces the displayed totals row with the freshly computed one.
		gridModelTotal.populateTable(totalData, false);
		gridTotal.setVisible( true );
	}

	public void clear()
	{
		gridModelTotal.removeAllRows();
	}

	/***************************************************************************
	 * This method calculates the totals of the summed columns and fills the
	 * given vector with the row of the totals grid
	 * @param vec	- This is the Vector in which the data is stored
	 * @return void
	 */
	private void calcTotals(Vector vec)
	{
		if ( (model instanceof OutstandingTradeModel) && !(model instanceof OffMarketTradeAllegementsModel))
		{
			// Each branch first adds label or blank cells for every column except the summed ones,
			// then inserts each total at its column index; the inserts must run in ascending index
			// order to land in the right place.
			BigDecimal bDecTotalQuantity = new BigDecimal(0.0);
			BigDecimal bDecTotalSettlementAmt = new BigDecimal(0.0);
			// These indexes stay 0 if no matching column name is found, so column 0 would be
			// summed and the total inserted at index 0.
			int	Quantity = 0;
			int SettlementAmt = 0;

			// 4. CREATE a vector of counts and totals, equal in size to the parent table.
			for( int i=0; i<parentGridModel.getColumnCount(); i++)
			{
				if ( (parentGridModel.getColumnName(i)).equals (QUANTITY))
				    Quantity = i;
				else if ( parentGridModel.getColumnName(i).equals(SETTLEMENT_AMT) )
				    SettlementAmt = i;
				else if (parentGridModel.getColumnName(i).equals(TOTAL))
				    vec.add( new String("Totals"));
				else
				    vec.add(new String(""));
			}

			//5. WALK through the parent grid and look for the value to be totalled
			for (int i=0; i<parentGridModel.getRowCount(); i++)
			{
			   // Null and blank cells are skipped; this branch casts without an instanceof check,
			   // so any other non-BigDecimal value throws ClassCastException.
			   if( parentGridModel.getValueAt(i, Quantity) != null  &&
			      (parentGridModel.getValueAt(i, Quantity).toString()).trim().length() > 0 )
					bDecTotalQuantity = bDecTotalQuantity.add( (BigDecimal)parentGridModel.getValueAt(i, Quantity));
			   if( parentGridModel.getValueAt(i, SettlementAmt) != null  &&
			       (parentGridModel.getValueAt(i, SettlementAmt).toString()).trim().length() > 0 )
					bDecTotalSettlementAmt = bDecTotalSettlementAmt.add( (BigDecimal)parentGridModel.getValueAt(i, SettlementAmt));
			}

			//- 6. ADD The bigdecimal totals of each column that must be totalled
			vec.add(Quantity, bDecTotalQuantity);
			// Example: Quantity at 1 and Settlement Amount at 3 with 5 columns; the first loop
			// adds 3 cells, inserting at 1 gives 4 cells, then inserting at 3 gives 5 cells in the
			// right order.
			vec.add(SettlementAmt, bDecTotalSettlementAmt);
		}
		else if (model instanceof CustodyHoldingsModel && !(model instanceof MoneyMarketModel))
		{
			BigDecimal bDecTotalGrossQuantity= new BigDecimal(0.0);
			int	GrossQuantity = 0;

			for( int i=0; i<parentGridModel.getColumnCount(); i++)
			{
				if ( (parentGridModel.getColumnName(i)).equals (GROSS_QUANTITY)) 
				    GrossQuantity = i;
				else if (parentGridModel.getColumnName(i).equals(TOTAL))
				    vec.add( new String("Total"));
				else
				    vec.add(new String(""));
			}

			// calculate the total
			for (int i=0; i<parentGridModel.getRowCount(); i++)
			{
			   // Non-BigDecimal values are skipped here rather than cast.
			   if( parentGridModel.getValueAt(i, GrossQuantity) != null  && 
			      (parentGridModel.getValueAt(i, GrossQuantity).toString()).trim().length() > 0 && 
				  (parentGridModel.getValueAt(i, GrossQuantity) instanceof BigDecimal))
					bDecTotalGrossQuantity = bDecTotalGrossQuantity.add( (BigDecimal)parentGridModel.getValueAt(i, GrossQuantity));
			}
			//- 6. ADD The bigdecimal totals of each column that must be totalled
			vec.add(GrossQuantity, bDecTotalGrossQuantity);
		}
		else if (model instanceof ChargesDetailModel)
		{
			BigDecimal bDecInvoiceAmt = new BigDecimal(0.0);
			// setScale returns a new BigDecimal; the total starts at scale 2 and keeps the larger
			// of that and the scale given by the summed values.
			bDecInvoiceAmt = bDecInvoiceAmt.setScale(2);
			int	InvoiceAmt = 0;

			for( int i=0; i<parentGridModel.getColumnCount(); i++)
			{
				if ( (parentGridModel.getColumnName(i)).equals ("Invoice Amount")) 
				    InvoiceAmt = i;
				else if (parentGridModel.getColumnName(i).equals(TOTAL))
				    vec.add( new String("Total Invoice Amount"));
				else
				    vec.add(new String(""));
			}

			// calculate the total
			for (int i=0; i<parentGridModel.getRowCount(); i++)
			{
			   if( parentGridModel.getValueAt(i, InvoiceAmt) != null  && 
			      (parentGridModel.getValueAt(i, InvoiceAmt).toString()).trim().length() > 0 && 
				  (parentGridModel.getValueAt(i, InvoiceAmt) instanceof BigDecimal))
					bDecInvoiceAmt = bDecInvoiceAmt.add( (BigDecimal)parentGridModel.getValueAt(i, InvoiceAmt));	
			}
			//- 6. ADD The bigdecimal totals of each column that must be totalled
			vec.add(InvoiceAmt, bDecInvoiceAmt);			
		}
		else if (model instanceof ClientInstructionModel)
		{
			BigDecimal bDecSum = new BigDecimal(0.0);
			bDecSum = bDecSum.setScale(2);
			int	Sum = 0;

			for( int i=0; i<parentGridModel.getColumnCount(); i++)
			{
				if (parentGridModel.getColumnName(i).equals(SUM)) 
				    Sum = i;
				else if (parentGridModel.getColumnName(i).equals(TOTAL) )
				    vec.add( new String("Total :"));
				else
				    vec.add(new String(""));
			}

			// calculate the total
			for (int i=0; i<parentGridModel.getRowCount(); i++)
			{
			   if( parentGridModel.getValueAt(i, Sum) != null  && 
			      (parentGridModel.getValueAt(i, Sum).toString()).trim().length() > 0 && 
				  (parentGridModel.getValueAt(i, Sum) instanceof BigDecimal))
					bDecSum = bDecSum.add( (BigDecimal)parentGridModel.getValueAt(i, Sum));
			}
			//- 6. ADD The bigdecimal totals of each column that must be totalled
			vec.add(Sum, bDecSum);
		}
	}
}
