/*
 * Controls the Swift detail screen of a vostro transaction statement. It reads the detail text
 * from VostroSwiftDetailModel for VostroSwiftDetailView, splits that text into pages for printing,
 * and switches cards in the owning VostroTransactionStatement's card layout. flowOK adds the view
 * as a card and shows it. flowCancel removes the panel recorded by addPanel and shows the
 * statement display card. The flow methods need the three-argument constructor, because only that
 * constructor sets owner.
 */
package za.co.quabero.vostro_acc_mangmt.stmnt.vostro_trans_stmnt.view;

import java.awt.Font;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPanel;

import za.co.quabero.PrintCanvas.printForm;
import za.co.quabero.SBComponents.SBPrintLabel;
import za.co.quabero.SBForms.PrintPanelTemplate;
import za.co.quabero.icm_model.controllers.Controller;
import za.co.quabero.icm_model.models.Model;
import za.co.quabero.icm_model.views.View;
import za.co.quabero.icm_offline_framework.Flowable;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.vostro_acc_mangmt.stmnt.vostro_trans_stmnt.datamodel.VostroSwiftDetailModel;

public class VostroSwiftDetailCntrl extends Controller implements Flowable
{
    VostroSwiftDetailModel model;
    VostroSwiftDetailView view;
    VostroTransactionStatement owner;
    JPanel panel;

    /**
     * Casts the generic model and view once, so the rest of the class can call their specific
     * methods; a wrong type throws ClassCastException here.
     */
    public VostroSwiftDetailCntrl (Model m,View v)
    {
        super(m,v);
        model = (VostroSwiftDetailModel)m;
        view  = (VostroSwiftDetailView)v;
    }
    /**
     * parent must be a VostroTransactionStatement, because addPanel, showPanel and flowCancel
     * reach its card panel and layout through owner.
     */
    public VostroSwiftDetailCntrl (Object parent,Model m,View v)
    {
        this ((VostroSwiftDetailModel)m,(VostroSwiftDetailView)v);
        owner = (VostroTransactionStatement)parent;
    }
    public String refreshData () throws Exception
    {
        try
        {
            return model.getData();
        }
        catch (Exception e)
        {
            // Only the message is carried over, so the caller sees a plain Exception without the
            // original type or stack trace.
            throw new Exception (e.getMessage());
        }
    }

    /**
     * Each page places one label per text line, starting at y=100 and stepping 14 px while the
     * position stays below 510. That gives 30 lines per page: the last one sits at 100+29*14=506,
     * and the next step, 520, ends the page. Text after the last newline goes on the page where
     * the newlines run out.
     */
    public void print (String data)
    {
      int count = 0;
      int incrementVal =14,pageNo=0;;
      String tempData = data;
      JPanel panel [];
      ArrayList panelList = new ArrayList ();
      // Holds the y position just below the last label of the most recent page; it becomes the end
      // of the report.
      int calcPixel = 100;

      // At least one page is built, even for text without any newline, so panel[pageNo-1]
      // below always exists.
      while (tempData.indexOf("\n")!=-1 || pageNo==0)
      {
        PrintPanelTemplate panel2 = new PrintPanelTemplate ();
        panel2.setOrientation();
        panel2.setSubHeader("Swift Details");
        int counter=100;
        Font font = new java.awt.Font("Helvetica",Font.PLAIN,12);
        while ( (counter<510) && ( tempData.indexOf("\n") != -1) )
        {
            int index = tempData.indexOf ("\n");
            int index2 = tempData.length() - index;
            SBPrintLabel lbl = new SBPrintLabel();
            lbl.setText(tempData.substring (0,index));
            lbl.setFont(font);
            lbl.setBounds(new java.awt.Rectangle(15,counter,800,13));
            panel2.add(lbl,null);
            counter = counter + incrementVal;
            tempData = tempData.substring(index+1,tempData.length());
        }
        // For "a\nb", the inner loop places "a" at y=100 and the remainder "b" lands here at
        // y=114.
        if ( tempData.indexOf("\n") == -1)
        {
           SBPrintLabel lbl = new SBPrintLabel();
           lbl.setText(tempData);
           lbl.setFont(font);
           lbl.setBounds(new java.awt.Rectangle(15,counter,790,13));
           panel2.add(lbl,null);
           panel2.setEndOfReport(counter);
        }
        pageNo = pageNo + 1;
        panel2.setPageNo(pageNo);
        calcPixel = counter+incrementVal;
        panelList.add (panel2);
      }
      // printForm takes an array, so the pages collected in order in the list are copied into one
      // sized by the page count.
      panel = new JPanel  [pageNo];
      Iterator i = panelList.iterator();
      int p = 0;
      while (i.hasNext())
      {
        panel[p]=(JPanel)i.next();
        p++;
      }
      ((PrintPanelTemplate)panel[pageNo-1]).setEndOfReport(calcPixel);
      printForm f = new printForm (this,panel,true,0);
      f.setVisible(true);
    }
    public void dataChanged ()
    {
      view.dataChanged();
    }

  public void flowCancel()
  {
    owner.bvpVostroTransactionStatementCards.remove(panel);
    showPanel ("bvpVostroTransactionStatementDisplay");
  }

  public void flowOK()
  {
    addPanel(view);
    showPanel("bvpVostroStatementDetailView");
  }

  /**
   * Records the panel so that flowCancel can later remove the same component from the owner's
   * cards.
   */
  public void addPanel(SBPanel panel)
  {
      this.panel = panel;
      owner.bvpVostroTransactionStatementCards.add(panel,"bvpVostroStatementDetailView");
  }

  /**
   * panel must be a card name that was already added to the owner's card panel.
   */
  public void showPanel(String panel)
  {
      owner.cardLayout1.show (owner.bvpVostroTransactionStatementCards,panel);
  }
}
