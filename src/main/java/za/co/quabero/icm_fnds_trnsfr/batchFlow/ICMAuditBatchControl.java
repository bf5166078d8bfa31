/*
 * Lays batch audit forms out into pages, numbers the pages and opens a print form over them.
 * execute picks CFC or ZAR forms by aType; each element of printData is a Vector for one batch,
 * which adds a heading, batch header, deal and audit check to the current page. A page is closed
 * after requiredPerPage batches or when the form throws EndOfPageException. Once all pages exist,
 * each gets its number and the total, and they all go to printForm with resultInfo. An aType
 * matching neither constant prints nothing.
 */
package za.co.quabero.icm_fnds_trnsfr.batchFlow;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.PrintCanvas.printForm;
import za.co.quabero.SBForms.CFCBatchAudit;
import za.co.quabero.SBForms.EndOfPageException;
import za.co.quabero.SBForms.ZARBatchAudit;
import za.co.quabero.util.ResultInfo;

public class ICMAuditBatchControl
{

    /**
     * These are the aType values; aType defaults to 0, so the two-argument constructor gives CFC
     * layout with two batches per page.
     */
    public static int CFCDeal =0;
    public static int ZARDeal =1;
    public int aType;
    /**
     * pageCount is at least 1 when compared, so a value of zero or less never matches and pages
     * then close only on overflow.
     */
    public int requiredPerPage=2;
	protected Vector printData;
	protected ResultInfo resultInfo;
	
	public ICMAuditBatchControl(Vector printData, ResultInfo resultInfo)
	{
	   this.printData = printData;
	   this.resultInfo = resultInfo;
	}
	
	public ICMAuditBatchControl(Vector printData, ResultInfo resultInfo, int aType, int requiredPerPage)
	{
	   this.printData = printData;
	   this.resultInfo = resultInfo;
	   this.aType=aType;
	   this.requiredPerPage=requiredPerPage;
	}
	
	public void execute(String heading)
    {	
        Vector v = new Vector();
	    int numberOfPrints = 1;
        CFCBatchAudit cbaudit = null;
        int i=0;
        int pageCount=0;
        
        if (this.aType==this.CFCDeal)
        {
           cbaudit = new CFCBatchAudit();
                   
           while (i < printData.size())
           {
               try
               { 
               	   
                  Vector data = (Vector) printData.elementAt(i);
                  cbaudit.addHeading(heading);
                  	                   
                  cbaudit.addBatchHeader(data);
                  cbaudit.addDeal(data);
                  cbaudit.addAuditCheck();
                  pageCount++;
                  if (requiredPerPage == pageCount)
                  {
                     // With requiredPerPage 2 and five batches that never overflow, pages close
                     // after batches 2 and 4, and batch 5 is flushed after the loop, giving 3
                     // pages.
                     v.add(cbaudit);                
                     cbaudit = new CFCBatchAudit();
                     pageCount=0;
                  }
               }
               catch(EndOfPageException eopex)
               {
                 // The page overflowed, so it is closed and a new one started. When the closed page
                 // held earlier batches, the i-- cancels the i++ below, so the same batch is tried
                 // again on the fresh page. A batch that overflows an empty page is not tried again.
                 v.add(cbaudit);                
                 cbaudit = new CFCBatchAudit();
                 if (pageCount > 0)
                 {
                    i--;
                 }
                 pageCount=0;
               }
               i++;
           }
 
           // Adds the last, partly filled page; after a flush pageCount is 0, so no empty page is
           // appended.
           if (pageCount > 0)
           {
               v.add(cbaudit);                
           }
                                                                                                
           Enumeration e = v.elements();
           // The total is taken after all pages exist, so each page can show its number out of the
           // total.
           int totalpages=v.size();
           int currentpage=0;
           while (e.hasMoreElements())
           {           
              currentpage++;                  
              CFCBatchAudit cbaudit1 = (CFCBatchAudit) e.nextElement();
              cbaudit1.addPageNo(currentpage,totalpages);
           }
           
           // toArray into a JPanel array needs every page to be a JPanel, or it throws
           // ArrayStoreException.
           JPanel p1[] = (JPanel[]) v.toArray(new JPanel[v.size()]);
           
           new printForm(this.resultInfo, p1, true).setVisible(true);
        }
        else if (this.aType==this.ZARDeal)
        {

           // Repeats the CFC paging with ZARBatchAudit pages, so a change to the paging rules
           // needs making in both branches.
           ZARBatchAudit zbaudit = new ZARBatchAudit();
           
           while (i < printData.size())
           {
               try
               { 
               	   
                  Vector data = (Vector) printData.elementAt(i);
                  zbaudit.addHeading(heading);
                  	                   
                  zbaudit.addBatchHeader(data);
                  zbaudit.addDeal(data);
                  zbaudit.addAuditCheck();
                  pageCount++;
                  if (requiredPerPage == pageCount)
                  {
                     v.add(zbaudit);                
                     zbaudit = new ZARBatchAudit();
                     pageCount=0;
                  }
               }
               catch(EndOfPageException eopex)
               {
                 // As in the CFC branch, the page is closed and the batch is tried again only when
                 // the closed page already held batches.
                 v.add(zbaudit);                
                 zbaudit = new ZARBatchAudit();
                 if (pageCount > 0)
                 {
                    i--;
                 }
                 pageCount=0;
               }
               i++;
           }
 
           if (pageCount > 0)
           {
               v.add(zbaudit);                
           }          
        
           Enumeration e = v.elements();
           int totalpages=v.size();
           int currentpage=0;
           while (e.hasMoreElements())
           {           
              currentpage++;                  
              ZARBatchAudit zbaudit1 = (ZARBatchAudit) e.nextElement();
              zbaudit1.addPageNo(currentpage,totalpages);
           }
           
           JPanel p1[] = (JPanel[]) v.toArray(new JPanel[v.size()]);
           
           new printForm(this.resultInfo, p1, true).setVisible(true);     
        
        }     
    }
         
}
