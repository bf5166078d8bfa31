package za.co.quabero.cc.ClientInstructions;

import java.awt.AWTEventMulticaster;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.table.TableCellRenderer;

import za.co.quabero.SBComponents.AbstractPanel;
import za.co.quabero.cc.ccommodel.ADRModel;
import za.co.quabero.cc.ccommodel.CComModel;
import za.co.quabero.cc.ccommodel.ClientInstructionModel;
import za.co.quabero.cc.ccommodel.OrphanCurrencyModel;
import za.co.quabero.cc.common.CCGridPanel;
import za.co.quabero.cc.common.CComFactory;
import za.co.quabero.common.util.DebugPrint;
import za.co.quabero.common.util.JGrid.BooleanCellRenderer;
import za.co.quabero.common.util.JGrid.ColorRenderer;
import za.co.quabero.common.util.JGrid.JTablePane;

/**
 * <p>Title: ClientInstructionsGridPane : ClientInstructionsManager</p>
 *
 * <p>Description: This class will be the main pane for all the requested grids.</p>
 */
public class ClientInstructionsGridPane extends AbstractPanel
{
  /**
   * Each card name is also its index into cComModel and pnlGridPanel, so all three arrays stay
   * aligned by position.
   */
  CardLayout      cardLayout1   = new CardLayout();
  private String[]  		cards;
  private int             cardsCount;
  private CCGridPanel[]   pnlGridPanel;
  private CComModel[]   cComModel;
  private int             currentCardShowing = 0;
  private JPanel          pnlSplash = new JPanel();

  MouseListener mouseListener = null;

  public ClientInstructionsGridPane(String modTypeCd)
  {
    try
    {
      // If getCards returns null, none of the arrays are built and jbInit is skipped, so every
      // method that indexes pnlGridPanel would then throw.
      cards = CComFactory.getCards(modTypeCd);
      if (cards != null) {
        cardsCount = cards.length;
        cComModel = new CComModel[cardsCount];
        pnlGridPanel   = new CCGridPanel[cardsCount];
        for(int i=0; i<cardsCount; i++){
          cComModel[i] = CComFactory.createModel(modTypeCd,cards[i]);
          // The return value is discarded, so this call runs only for whatever it does inside the
          // model before the grid is built from it.
          cComModel[i].getMaxNoRows();
          pnlGridPanel[i]    = new CCGridPanel(cComModel[i],cComModel[i].getColumns(),true);

          // Clicks on any grid are relayed through this pane's own listener chain, so outside
          // listeners register once on the pane instead of on each grid.
          pnlGridPanel[i].addMouseListener(new MouseAdapter()
          {
            public void mouseClicked(MouseEvent e)
            {
              pnlGridPanel_mouseClicked(e);
            }
          });
        }
        jbInit();
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  void jbInit() throws Exception
  {
    this.setLayout(cardLayout1);
    for(int i=0; i<cardsCount; i++)
      this.add(pnlGridPanel[i], cards[i]);
    // This throws if getCards returned an empty array; currentCardShowing starts at 0 to match
    // this first card.
    cardLayout1.show(this, cards[0]);
  }

  /**
   * @return selected Card
   */
  public String getSelectedCard()
  {
    return getCards()[getCurrentCardShowing()];
  }

  /**
   * @return Current Card showing
   */
  public int getCurrentCardShowing()
  {
    return currentCardShowing;
  }

  /**
   * @return cards
   */
  public String[] getCards()
  {
    return cards;
  }


  /**
   * @return GridPanel
   */
  public CCGridPanel[] getGridPanel()
  {
    return pnlGridPanel;
  }

  /**
   * Used to get model
   * @return model
   */
  public CComModel[] getModel(){
    return cComModel;
  }
  /**
 * Displays Card
 * @param card String
 */
  public void showPanel(String card)
  {
    cardLayout1.show(this, card);
    // An unknown name leaves CardLayout on its current card, but the index is reset to 0, so the
    // two can then disagree.
    currentCardShowing = getIndex(card);
  }
  /**
   *@return the index of the card, or 0 if it is not found
   *@param card - This is the cards identification String.
   */
  private int getIndex(String card)
  {
    int index = 0;
    for(int i=0; i<cardsCount; i++){
      if( cards[i].equals(card) ){
        index = i;
        break;
      }
    }
    return index;
  }

  /**
   * Get Current Model
   * @return Model in connection
   */
  public CComModel getCurrentModel(){
    // The model is refilled from the grid on every call, so callers get the edits currently on
    // screen.
    populateModel();
    return cComModel[currentCardShowing];
  }

  /**
   *Populates the model
   */
  private void populateModel(){
    // The cast assumes the grid's getData result is a HashMap and throws ClassCastException
    // otherwise.
    cComModel[currentCardShowing].populate((HashMap)pnlGridPanel[currentCardShowing].getData());
  }

  /**
   * Validate Current Card properties
   * @return success(true) or failure(false)
   */
  public boolean validatePanel(){
    boolean success = true;
    return success;
  }

  public void setMainComponent(Component mainComponent)
  {
  }

  /**
   * @return this
   */
  public Component getMainComponent()
  {
    return this;
  }

  /**
   * getButtonNames
   */
  public String[] getButtonNames()
  {
    return null;
  }

  /**
   * @return data
   */
  public Object getData()
  {
    return pnlGridPanel[getCurrentCardShowing()].getData();
  }

  /**
   * Populates grid panel
   * @param data Vector
   * @return boolean : success or failure
   */
  public boolean populateData(Vector data){
    // Each update method checks for a null grid and returns false instead of throwing; revalidate
    // and repaint make the change show at once.
    if(pnlGridPanel[currentCardShowing] != null){
      pnlGridPanel[currentCardShowing].populateGrid(data);
      pnlGridPanel[currentCardShowing].revalidate();
      pnlGridPanel[currentCardShowing].repaint();
      return true;
    }else
      return false;
  }

  /**
   * Populates grid panel
   * @param data Vector
   * @param append : To append or replace data
   * @return boolean : success or failure
   */
  public boolean populateData(Vector data, boolean append){
    if(pnlGridPanel[currentCardShowing] != null){
      pnlGridPanel[currentCardShowing].populateGrid(data, append);
      pnlGridPanel[currentCardShowing].revalidate();
      pnlGridPanel[currentCardShowing].repaint();
      return true;
    }else
      return false;
  }

  /**
   * Updates grid panel according to the selected row and new data
   * @param data Vector
   * @param selectedRow int
   * @return boolean : success or failure
   */
  public boolean updateData(Vector data, int selectedRow)
  {
    if (pnlGridPanel[currentCardShowing] != null)
    {
      pnlGridPanel[currentCardShowing].updateGrid(data, selectedRow);
      pnlGridPanel[currentCardShowing].revalidate();
      pnlGridPanel[currentCardShowing].repaint();
      return true;
    }
    else
      return false;
  }
  /**
   * Deletes the selected row from the grid panel
   * @param selectedRow int
   * @return boolean : success or failure
   */
  public boolean deleteData(int selectedRow)
  {
    if (pnlGridPanel[currentCardShowing] != null)
    {
      pnlGridPanel[currentCardShowing].deleteGrid(selectedRow);
      pnlGridPanel[currentCardShowing].revalidate();
      pnlGridPanel[currentCardShowing].repaint();
      return true;
    }
    else
      return false;
  }

  /**
   *Clears the current grid and resets its renderers
   */
  public void clear(){
      pnlGridPanel[currentCardShowing].clear();
      pnlGridPanel[currentCardShowing].revalidate();
      pnlGridPanel[currentCardShowing].repaint();
      resetRenderers();
  }
	
	public void refresh(){
		pnlGridPanel[currentCardShowing].getGrid().refresh();
	}
  /**
   * getSelectedRow
   * @return Vector
   */
  public Vector getSelectedRow(){
    return pnlGridPanel[currentCardShowing].getSelectedRow();
  }

  /**
    *Sets The selected row
    *@param row the specified row
    */
  public void setSelectedRow(int row){
    pnlGridPanel[currentCardShowing].setSelectedRow(row);
  }

  /**
   * @return the selected row index
   */
  public int getSelectedRowIdx()
  {
    return pnlGridPanel[currentCardShowing].getSelectedRowIdx();
  }

  public void pnlGridPanel_mouseClicked(MouseEvent e)
  {
    fireMouseClicked(e);
  }

  /**
   * This replaces the component's own listener registration, so listeners added here are never
   * registered with AWT and receive only events relayed through fireMouseClicked.
   */
  public void addMouseListener(MouseListener l)
  {
    mouseListener = AWTEventMulticaster.add( mouseListener, l );
  }

  public void removeMouseListener(MouseListener l)
  {
    mouseListener = AWTEventMulticaster.remove( mouseListener, l );
  }

  /**
   * The pane's mouse event method.
   */
  public void fireMouseClicked(MouseEvent e)
  {
    if( mouseListener != null )
      mouseListener.mouseClicked( e );
  }
	

	/**
	 * Clearing the row indices stops the renderers from keeping the highlight from
	 * highlightExpiredTrades after the grid is cleared. The cast throws if the current model is
	 * not a ClientInstructionModel.
	 */
	private void resetRenderers(){
		JTablePane jTable = pnlGridPanel[currentCardShowing].getGrid();
		Vector vModelData = jTable.getModel().getData();
		ClientInstructionModel model = (ClientInstructionModel)cComModel[currentCardShowing];		
		if (model.STATUS.equals(model.getAction()) && vModelData != null) {
			int colcount = jTable.getScrollPaneTable().getColumnCount();			
			for(int i = 0; i < colcount ; i++){
				// Row 0 is asked for each column's renderer on the assumption that the renderer is
				// the same for every row in a column.
				TableCellRenderer tcr = jTable.getScrollPaneTable().getCellRenderer(0, i);
				if(tcr instanceof ColorRenderer){
					((ColorRenderer)tcr).setRowIndices(null);
					((ColorRenderer)tcr).setSortedRowIndices(null);
				}																	
				if(tcr instanceof BooleanCellRenderer){
					((BooleanCellRenderer)tcr).setRowIndices(null);
					((BooleanCellRenderer)tcr).setSortedRowIndices(null);
				}																		
			}
		}	
	}
	
	/**
	 * Highlighting applies only when the model's action is STATUS and the model is neither ADR nor
	 * orphan currency; the data is cloned so that extractNotNackedRows cannot change the grid's
	 * own vector.
	 */
	public void highlightExpiredTrades(){
		JTablePane jTable = pnlGridPanel[currentCardShowing].getGrid();
		Vector vModelData = jTable.getModel().getData();		
		ClientInstructionModel model = (ClientInstructionModel)cComModel[currentCardShowing];		
		if (model.STATUS.equals(model.getAction()) && vModelData != null && !(model instanceof ADRModel) && !(model instanceof OrphanCurrencyModel)) {
			DebugPrint.println("Going to chech highlight __---------------------------");			
			Vector trades = model.extractNotNackedRows((Vector)vModelData.clone());
			int colcount = jTable.getScrollPaneTable().getColumnCount();
			DebugPrint.println("no of cols is" + colcount);
			for(int i = 0; i < colcount ; i++){
				TableCellRenderer tcr = jTable.getScrollPaneTable().getCellRenderer(0, i);
				// Only row indices are set here; resetRenderers also clears the sorted row
				// indices.
				if(tcr instanceof ColorRenderer)
					((ColorRenderer)tcr).setRowIndices(trades);
				if(tcr instanceof BooleanCellRenderer)
					((BooleanCellRenderer)tcr).setRowIndices(trades);
			}
		}	
	}	
}
