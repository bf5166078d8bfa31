/*
 * Shows one sortable grid per card name in a tabbed pane, opening a card's tab only when it is
 * shown or given data. The constructor asks CComFactory for the card names and builds a model and
 * a CCGridPanel for each in matching array slots; later calls find them again by name through
 * getIndex. A splash tab with an empty title stands in before any grid is shown, and the close,
 * selection and data methods treat an empty title as that splash. addPanelToTabbedPane is the
 * single path that adds or selects tabs and records lastCaptureState, and closing or selecting a
 * named tab posts a TabChangeEvent (type 0 close, type 1 select) to registered listeners.
 */
package za.co.quabero.cc.clientinformation;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import za.co.quabero.SBComponents.AbstractPanel;
import za.co.quabero.cc.TabChangeManager.TabChangeEvent;
import za.co.quabero.cc.TabChangeManager.TabChangeListener;
import za.co.quabero.cc.TabChangeManager.TabChangeMulticaster;
import za.co.quabero.cc.ccommodel.ClientInformationModel;
import za.co.quabero.cc.ccommodel.MoneyMarketModel;
import za.co.quabero.cc.common.CCGridPanel;
import za.co.quabero.cc.common.CComFactory;
import za.co.quabero.common.util.DebugPrint;

public class GridTabPanel extends AbstractPanel
{
   BorderLayout borderLayout1 = new BorderLayout();
   private JTabbedPane gridTabbedPane = new JTabbedPane();
   private JPanel pnlSplash = new JPanel();
//holds list of all titles of tabs currently in the tabbedPane
   private HashMap tabsCollection = new HashMap();
   /**
    * Recreated on every right click, so only the newest item and its single listener are in the
    * menu.
    */
   JMenuItem closeMenuItem;
   //pop-up menu on tabdbPane
   JPopupMenu popTabLabels = new JPopupMenu();
   //used to get selected tab index for close operation via popMenu
   int selectedTabToClose = -1;
   //used to display splash on panel
   static final int splashPanel = -1;
   //array holding the names of the tabs
   String[] tabs;

   //need to know how many tabs
   int tabCount;
   //initialize the arrays to the number of tabs available
   private CCGridPanel[] pnlGridPanel;
   /**
    * One model per card name, index-aligned with tabs and pnlGridPanel.
    */
   ClientInformationModel[] clientInformationModel;
   /**
    * Card index last added or selected through addPanelToTabbedPane; jbInit already sets it to 0,
    * because the splash title matches no card name.
    */
   int lastCaptureState = -1;
   private ActionListener actionListener = null;
   /**
    * Fans TabChangeEvents out to the listeners registered through addListener.
    */
   private TabChangeMulticaster sender = new TabChangeMulticaster();

   /**
    * When getCards returns null nothing is built, jbInit included, so the panel stays empty; any
    * exception is printed and swallowed, which can leave later array slots null.
    */
   public GridTabPanel(String pstrCardName)
   {
      super();
      try
      {
         tabs = CComFactory.getCards(pstrCardName);
         // must have at least one panel
         if (tabs != null)
         {
            tabCount = tabs.length;
            //create a model for each tab defined on panel
            clientInformationModel = new ClientInformationModel[tabCount];
            pnlGridPanel = new CCGridPanel[tabCount];
            for (int i = 0; i < tabCount; i++)
            {
             clientInformationModel[i] = CComFactory.createModel(tabs[i]);    
        	 pnlGridPanel[i]= new CCGridPanel(clientInformationModel[i],clientInformationModel[i].getColumns(),true);
             if (clientInformationModel[i] instanceof MoneyMarketModel)
             {
                pnlGridPanel[i].setSortable(false);
             }
             else
             {
                pnlGridPanel[i].setSortable(true);
             }
            DebugPrint.println("Panel Created" + i);
            }
         jbInit();
         }
      }
      catch(Exception e)
      {
         e.printStackTrace();
      }
   }

   /**
    * The mouse and change listeners are attached before the splash tab goes in, so any change
    * fired by that insertion reaches gridTabbedPane_stateChanged, which ignores the empty title.
    */
   void jbInit() throws Exception
   {
      setLayout(borderLayout1);
      gridTabbedPane.addMouseListener(new MouseAdapter()
      {
         public void mouseClicked(MouseEvent e)
         {
            gridTabbedPane_mouseClicked(e);
         }
      });
      gridTabbedPane.addChangeListener(new ChangeListener()
      {
         public void stateChanged(ChangeEvent e)
         {
            gridTabbedPane_stateChanged(e);
         }
      });
      //There is a need for something displayed when this panel is first created
      addPanelToTabbedPane(pnlSplash, getPanelTitle(splashPanel));
      gridTabbedPane.setFont(new Font("Dialog", 1, 12));
      gridTabbedPane.setForeground(new Color(0, 0, 127));
      add(gridTabbedPane, BorderLayout.CENTER);
   }

   /**
    * Returns the card name at an index, or an empty string outside 0..tabCount-1; splashPanel (-1)
    * therefore gives the splash tab its empty title.
    */
   private String getPanelTitle(int pintTabIndex)
   {
      String strTab = "";
      if (pintTabIndex < tabCount && pintTabIndex > -1)
      {
         strTab = tabs[pintTabIndex];
      }
      return strTab;
   }

   /**
    * Linear search of the card names; a name that matches none, such as the splash tab's empty
    * title, yields 0, the first card.
    */
   private int getIndex(String pstrModelName)
   {
      int iPanelIndex = 0;
      for (int i=0;i<tabCount;i++)
      {
         if (tabs[i].equals(pstrModelName))
         {
            iPanelIndex=i;
            break;
         }
      }
      return iPanelIndex;
   }

   /**
    * Returns the model at lastCaptureState, the card last shown or selected; populateModel does
    * nothing, so the model comes back as it stands.
    */
   public ClientInformationModel getCurrentModel()
   {
      populateModel();
      return clientInformationModel[lastCaptureState];
   }

    private void populateModel()
    {
    }

   /**
    * Looks the grid up by card name, fills it with vData, then shows its tab, adding it if absent,
    * which also makes that card the current model; returns false only when that grid slot is null.
    */
   public boolean populateData(Vector vData, String pstrModelName)
   {
      DebugPrint.println(pstrModelName);
      if (pnlGridPanel[getIndex(pstrModelName)] != null)
      {
         DebugPrint.println("ModelName = "+pstrModelName+ " index "+getIndex(pstrModelName));
         // Writes each row to the debug output; the grid is untouched by this loop.
         for (int i=0;i<vData.size();i++)
         {
            DebugPrint.println("vData ["+i+"] = "+vData.elementAt(i));
         }
         //set gridpanel modelt to adjusted data
         pnlGridPanel[getIndex(pstrModelName)].populateGrid(vData);
         addPanelToTabbedPane(pnlGridPanel[getIndex(pstrModelName)], pstrModelName);
         return true;
      }
      else
      {
         return false;
      }
   }

   /**
    * Calls clear on the named grid and leaves its tab in place.
    */
   public void clear(String pstrModelName)
   {
      DebugPrint.println("GridTabPanel clear : "+pstrModelName);
      if (pnlGridPanel[getIndex(pstrModelName)] != null)
      {
          pnlGridPanel[getIndex(pstrModelName)].clear();
      }
   }

   /**
    * Selects the tab of a card that is open in tabsCollection; otherwise falls back to the splash
    * tab, adding it again if it had been closed.
    */
   public void showPanel(String pstrModelName)
   {
      if (tabsCollection.containsKey(pstrModelName))
      {
         addPanelToTabbedPane(pnlGridPanel[getIndex(pstrModelName)],pstrModelName);
      }
      else
      {
         addPanelToTabbedPane(pnlSplash, getPanelTitle(splashPanel));
      }
   }

   /**
    * Tabs are matched by title: an existing one is only selected, while a missing one is added
    * with its panel, recorded in tabsCollection and selected. Either way lastCaptureState follows
    * the title's card index.
    */
   private void addPanelToTabbedPane(JPanel pnlPanel, String pstrPanelName)
   {
      int index = gridTabbedPane.indexOfTab(pstrPanelName);
      DebugPrint.println("addPanelToTabbedPane: index = " + index);
      if (index != -1)
      {
         gridTabbedPane.setSelectedIndex(index);
         setLastCaptureState(getIndex(pstrPanelName));
      }
      else
      {
         gridTabbedPane.add(pstrPanelName, pnlPanel);
         tabsCollection.put(pstrPanelName, pnlPanel);
         gridTabbedPane.setSelectedComponent(pnlPanel);
         gridTabbedPane.validate();
         setLastCaptureState(getIndex(pstrPanelName));
      }
   }

   /**
    * Only a click whose modifiers equal BUTTON3_MASK alone, a plain right click, opens the menu,
    * and the tab selected at that moment is kept as the one to close.
    */
   void gridTabbedPane_mouseClicked(MouseEvent e)
   {
      //check which tab was clicked
      int index = gridTabbedPane.getSelectedIndex();
      if (index == -1)
      {
         return;
      }
      if (e.getModifiers() == e.BUTTON3_MASK)
      {
         selectedTabToClose = index;
         popTabLabels.removeAll();
         //add a close option to the menu
         closeMenuItem = new JMenuItem("Close");
         popTabLabels.add(closeMenuItem);
         closeMenuItem.addActionListener(new ActionListener()
         {
            public void actionPerformed(ActionEvent e)
            {
               closeMenuItem_actionPerformed(e);
            }
         });
         popTabLabels.setInvoker(gridTabbedPane);
         popTabLabels.show(gridTabbedPane, e.getX(), e.getY());
      }
   }

   /**
    * Removes the tab chosen at the last right click, forgets its title, clears its grid and, for a
    * named card, posts a type 0 event so listeners learn the card was closed.
    */
   void closeMenuItem_actionPerformed(ActionEvent e)
   {
      //remove the panel
      if (e.getActionCommand() == "Close")
      {
         String title = gridTabbedPane.getTitleAt(selectedTabToClose);
         gridTabbedPane.removeTabAt(selectedTabToClose);
         tabsCollection.remove(title.intern());
         // The splash tab has an empty title and no grid, so closing it clears nothing.
         if (!title.equals(""))
         {
        	 pnlGridPanel[getIndex(title)].clear();
         }
         gridTabbedPane.validate();
         if (selectedTabToClose != -1)
         {
            if (!title.equals(""))
            {
               //fire an event to indicate tab has been closed (event type 0)
               postTabChangeEvent(new TabChangeEvent(this, 0, title));
            }
         }
      }
   }

   /**
    * Posts a type 1 event naming the newly selected card whenever the selection moves to a named
    * tab, including selections made by addPanelToTabbedPane; the splash tab and an empty pane post
    * nothing.
    */
   void gridTabbedPane_stateChanged(ChangeEvent e)
   {
      if (gridTabbedPane.getSelectedIndex() > -1)
      {
         if (gridTabbedPane.getTitleAt(gridTabbedPane.getSelectedIndex()).equals(
            ""))
         {
            return;
         }
         //fire an event to indicate tab has been selected (event type 1)
         postTabChangeEvent(new TabChangeEvent(this, 1,
            gridTabbedPane.getTitleAt(gridTabbedPane.getSelectedIndex())));
      }
   }

   // Methods affiliated with TabChangeListener
   public void addListener(TabChangeListener pListener)
   {
      sender.addListener(pListener);
   }

   public void removeListener(TabChangeListener pListener)
   {
      sender.removeListener(pListener);
   }

   public void postTabChangeEvent(TabChangeEvent tabChangeEvent)
   {
      sender.postTabChangeEvent(tabChangeEvent);
   }

   public void setLastCaptureState(int lastCaptureState)
   {
      this.lastCaptureState = lastCaptureState;
   }

   /**
    * Ignored; getMainComponent always returns this panel itself.
    */
   public void setMainComponent(Component pcomComponent)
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

   /**
    * Disabling this container does not disable its children in Swing, so the tabbed pane is
    * disabled as well to stop tab clicks.
    */
   public void enableTabSelection(boolean pEnable)
   {
      setEnabled(pEnable);
      gridTabbedPane.setEnabled(pEnable);
   }

	/**
	 * Delegates to the grid of the selected tab; null when nothing is selected or the splash tab
	 * is showing.
	 */
	public Object getData()
	{
	 if (gridTabbedPane.getSelectedIndex() > -1)
	 {
	      String title = gridTabbedPane.getTitleAt(gridTabbedPane.getSelectedIndex());
	      if (!title.equals(""))
	      {
	         return pnlGridPanel[getIndex(title)].getData();
	      }
	 }
     return null;
	}

	/**
	 * Same lookup as getData, but returns the grid's total.
	 */
	public Object getTotal()
	{
	 if (gridTabbedPane.getSelectedIndex() > -1)
	 {
	      String title = gridTabbedPane.getTitleAt(gridTabbedPane.getSelectedIndex());
	      if (!title.equals(""))
	      {
	         return pnlGridPanel[getIndex(title)].getTotal();
	      }
	 }
	  return null;
	}
	
}
