/*
 * Turns an FX enquiry panel's result dataset and its selection parameters into a printable report.
 * doPrint picks a branch from the caller string. For that caller, a headings method first fills
 * the column-override state that the ColumnOverrides getters expose. A print method then builds a
 * fresh HtmlPrintParams with a title and a group of caption/value lines, taken from the parameters
 * or from grid cells. Most print methods add a GridInfo whose printed columns and widths
 * setGridInfo chooses for the same caller, then pass the finished params to a new DcmPrint. The
 * grid control, print params, grid info and title are instance fields, reassigned on each run.
 */
package za.co.quabero.forex.FXPrint;

import com.borland.dx.dataset.DataSetException;

import java.util.Enumeration;

import za.co.quabero.PrintCanvas.ColumnOverrides;
import za.co.quabero.SBComponents.SBGridControl;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.util.DcmPrint;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.HtmlPrintParams;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

/**
 * Implements ColumnOverrides so the heading and width overrides chosen per caller can be read back
 * through the getters at the end of the class.
 */
public class FXPrinter implements ColumnOverrides{

//Class members
  private SBTableDataSet tds  = null;
  /**
   * Panel name that selects the layout in doPrint, setTitle and setGridInfo; it must be non-null
   * because each of them calls caller.equals on it.
   */
  private String caller       = null;
  /**
   * Grid control wrapping tds, created anew in each doPrint; the detail print methods read cell
   * values from it by row and column index.
   */
  private SBGridControl grc   = null;
  /**
   * Report being assembled; every print method replaces it with a new HtmlPrintParams, so nothing
   * carries over between runs.
   */
  private HtmlPrintParams pp  = null;
  /**
   * setGridInfo writes into whichever GridInfo is held here, so each print method creates it
   * before calling that method.
   */
  private GridInfo gi         = null;
  /**
   * Written by setTitle, or for order lists by the selectionStatus parameter, and read when a
   * print method calls setTITLE.
   */
  private String title        = null;
  /**
   * Selection criteria, read as two parallel enumerations of names and values that are walked in
   * step.
   */
  private SBParams params     = null;
  private SBOrbClient client  = null;
  int i = 0;

  /**
   * Both arrays stay null until a headings method for a list or order-detail caller fills them.
   */
  private String[] colHeadings = null;
  private Integer[] colWidths = null;
  /**
   * False until a headings method sets it; the deal-detail and delivery-detail headings methods
   * set it back to false without clearing the arrays.
   */
  private boolean overrideBoolean = false;

/**
 * Only stores its arguments; no grid or report is built until doPrint runs.
 */
public FXPrinter(SBTableDataSet tds, String caller, SBParams params, SBOrbClient client) {
     this.tds = tds;
    this.caller = caller;
    this.params = params;
    this.client  = client;

}

    /**
     * Creates the grid control over tds, then for a recognised caller runs its headings method
     * before its print method, so the override getters already return the matching arrays while
     * the report is built. The hierarchy panel shares the deal-list headings and printer. A caller
     * matching none of the seven names prints nothing.
     */
    public void doPrint(){
        grc = new SBGridControl();

        grc.setDataSet(tds);

        if(caller.equals("FXEnquiriesHighLevelPanel")){

            highLevelPanelHeadings();
            doHighLevelPrint();

         }else if(caller.equals("FXEnquiriesLowLevelDealDisplayPanel")){

            lowLevelPanelHeadings();
            doLowLevelPrint();

         }else if(caller.equals("FXEnquiriesHierarchyPanel")){

            highLevelPanelHeadings();
              doHighLevelPrint();

         }else if(caller.equals("FXEnquiriesLowLevelOrderDisplayPanel")){

            orderLowLevelPanelHeadings();
            doLowLevelOrderPrint();

         }else if(caller.equals("FXEnquiriesOrderHighLevelPanel")){
              orderHighLevelPanelHeadings();

             doHighLevelOrderPrint();
            }else if(caller.equals("FXEnquiriesLowLevelDeliveryDisplayPanel")){

             deliveryLowLevelPanelHeadings();
                doLowLevelDeliveryPrint();

           }else if(caller.equals("FXEnquiriesDeliveryHighLevelPanel")){

               deliveryHighLevelPanelHeadings();
               doHighLevelDeliveryPrint();

          }

    }

    /**
     * Builds the deal history or hierarchy report. A header group gets one line per selection
     * parameter, relabelled to a readable caption, and the grid with the columns from setGridInfo
     * follows it. The loop stops as soon as either the names or the values enumeration runs out.
     */
    private void doHighLevelPrint(){

        setTitle(caller);

        pp = new HtmlPrintParams();

        pp.setOrientation(0);
        pp.setFontSize(8);
        pp.setTITLE(title);
        pp.addBlankLine(2);

        pp.newLine();

        gi = new GridInfo(grc);

        // gi was just created above, which this call needs because setGridInfo adds columns and
        // widths to the current field.
        setGridInfo(caller);

        String ccyInd1 = null;
        String ccyInd2 = null;
        String ccyInd3 = null;
        String ccy1 = null;
        String ccy2 = null;
        String temp = null;

        Enumeration paramNames = null;
        Enumeration paramValues = null;
        paramNames = params.getParamNames();
        paramValues = params.getParamValues();

        pp.startGroup();
        while( paramNames.hasMoreElements() && paramValues.hasMoreElements() ){
            String value = null;
            String name  = null;
            name  = (String)paramNames.nextElement();
            value = (String)paramValues.nextElement();

            // Echoes each parameter to standard output; a null value fails here on value.length()
            // before any other handling.
            System.out.println(name+" "+SBUtils.formatString((String)value, 0, value.length()) );
            // The first indicator is only remembered, not printed; it is combined with ccyInd2
            // below.
            if(name.trim().equals("ccyInd1")){
                ccyInd1 = value.trim();
                continue;
            } else if(name.trim().equals("ccyInd2")){
                // ccyInd2 closes a currency group. The option line is built from ccyInd1 and
                // whichever ccy1 and ccy2 came earlier in the enumeration, so those parameters
                // must precede it. If no ccy1 or ccy2 has been seen yet, they are still null and
                // setCurrencyOption fails on trim.
                ccyInd2 = value.trim();

                temp = this.setCurrencyOption(ccyInd1,ccyInd2,ccy1,ccy2);
                pp.addParam("Currency Option :", SBUtils.formatString((String)temp, 0, temp.length()));
                pp.newLine();

                // Reset so a later ccyInd2 does not reuse this group's currencies; blank
                // currencies then give 'No currency selected' rather than a null failure.
                ccyInd1 = "N";
                ccyInd2 = "N";
                ccy1 = "";
                ccy2 = "";

                continue;
            }  else if (name.trim().equals("cParty")){ // FEDS Ref numbers
                // Relabelled before the comma check below, because that check matches on the new
                // caption.
                name="FEDS Reference No :";

            }
            int i = (int)'0';
            // A comma in the counterparty value means several references were chosen, and the
            // value is then shown as 'ALL :'. For example, 'F1,F2' prints as ALL :, while 'F1'
            // prints unchanged.
            i = value.indexOf(',');


            if (name.trim().equals("FEDS Reference No :") && i !=-1){// ALL FEDS's selected
                value = "ALL :";
            }

            if (name.trim().equals("contractType")){  //Contract types

                name="Contract Type :";

            } else if (name.trim().equals("ccy1")){
                // The currency codes print as their own lines and are also kept for the option
                // line that ccyInd2 later triggers.
                ccy1 = value.trim();
                name="Currency 1 :";
            } else if (name.trim().equals("ccy2")){
                ccy2 = value.trim();
                name="Currency 2 :";
            } else if (name.trim().equals("tradeDateFrom")){

                name="Trade Date From :";
            } else if (name.trim().equals("tradeDateTo")){

                name="Trade Date To :";
            } else if (name.trim().equals("valueDateFrom")){

                name="Value Date From :";
            } else if (name.trim().equals("valueDateTo")){

                name="Value Date To :";
            } else if (name.trim().equals("tradeNo")){

                name="Trade No :";
            }  else if (name.trim().equals("dealType")){//Deal type
                name="Deal Type :";
            } else if (name.trim().equals("runDate")){
                name="Run Date :";
            }
                // Any name not matched above is printed under its raw parameter name.
                pp.addParam(name,SBUtils.formatString((String)value, 0, value.length()));
            pp.newLine();
        }
        pp.endGroup();
        pp.addBlankLine(1);
        pp.addGRID(gi);
        pp.setTEXT(" ** END OF REPORT **",1);
        // Handing the finished params to a new DcmPrint is the last step; nothing else is done
        // with it here.
        DcmPrint dc = new DcmPrint(pp);

    }

    /**
     * Describes the currency choice from which currencies are blank and which indicator is 'Y'.
     * The four blank/non-blank cases cover every combination, so with non-null currencies the
     * result is never null, which the callers rely on for temp.length(). A null currency fails on
     * trim, and a null indicator fails whenever a currency is set. Exactly one 'Y' gives a
     * direction; both or neither give 'Both Combinations'.
     */
    private String setCurrencyOption(String ind1,String ind2,String ccy1, String ccy2){
        String temp = null;

        if (ccy1.trim().equals("") && ccy2.trim().equals("")){
            temp = "No currency selected";
        }

        if (!ccy1.trim().equals("") && ccy2.trim().equals("")){
            // With only the first currency set, ind2 'Y' reads as selling it and ind1 'Y' as
            // buying: ccy1 'USD' with ind1 'Y' and ind2 'N' gives 'Client buys USD'.
            if(ind2.trim().equals("Y") && !ind1.trim().equals("Y")){
                temp ="Client sells "+ccy1.trim();
            }else if(!ind2.trim().equals("Y") && ind1.trim().equals("Y")){
                temp = "Client buys "+ccy1.trim();
            } else {
                temp = "Both Combinations";
            }
         }
        if (ccy1.trim().equals("") && !ccy2.trim().equals("")){

            // With only the second currency set the directions swap: ccy2 'EUR' with ind2 'Y' and
            // ind1 'N' gives 'Client buys EUR'.
            if(ind2.trim().equals("Y") && !ind1.trim().equals("Y")){
                temp ="Client buys "+ccy2.trim();
            }else if(!ind2.trim().equals("Y") && ind1.trim().equals("Y")){
                temp = "Client sells "+ccy2.trim();
            } else {
                temp = "Both Combinations";
            }
         }
        if (!ccy1.trim().equals("") && !ccy2.trim().equals("")){
            // With both set, ccy1 'USD', ccy2 'EUR', ind2 'Y' and ind1 'N' give 'Client sells USD
            // and buys EUR'.
            if(ind2.trim().equals("Y") && !ind1.trim().equals("Y")){
                temp ="Client sells "+ccy1.trim()+" and buys "+ccy2.trim();
            }else if(!ind2.trim().equals("Y") && ind1.trim().equals("Y")){
                temp = "Client buys "+ccy1.trim()+" and sells "+ccy2.trim();
            } else {
                temp = "Both Combinations";
            }
         }

        return temp;
     }
    /**
     * Builds the order list report in the same way as doHighLevelPrint, but with order parameters.
     * It never calls setTitle: the title comes only from a selectionStatus parameter. Without one,
     * pp gets no title and the field keeps any earlier value.
     */
    private void doHighLevelOrderPrint(){

        pp = new HtmlPrintParams();

        pp.setOrientation(0);
        pp.setFontSize(8);
        pp.addBlankLine(2);

        pp.newLine();

        gi = new GridInfo(grc);

        setGridInfo(caller);

        String ccyInd1 = null;
        String ccyInd2 = null;
        String ccyInd3 = null;
        String ccy1 = null;
        String ccy2 = null;
        String temp = null;

        Enumeration paramNames = null;
        Enumeration paramValues = null;
        paramNames = params.getParamNames();
        paramValues = params.getParamValues();

        pp.startGroup();
        while( paramNames.hasMoreElements() && paramValues.hasMoreElements() ){
            String value = null;
            String name  = null;
            name  = (String)paramNames.nextElement();
            value = (String)paramValues.nextElement();

            System.out.println(name+" "+SBUtils.formatString((String)value, 0, value.length()) );
            if(name.trim().equals("ccyInd1")){
                ccyInd1 = value.trim();
                continue;
            } else if(name.trim().equals("ccyInd2")){
                ccyInd2 = value.trim();
                continue;
            } else if(name.trim().equals("ccyInd3")){
                // Here the option line is emitted on ccyInd3 instead of ccyInd2, so ccyInd1,
                // ccyInd2, ccy1 and ccy2 must all come before it; ccyInd3's own value plays no
                // part in the text.
                ccyInd3 = value.trim();

                temp = this.setCurrencyOption(ccyInd1,ccyInd2,ccy1,ccy2);
                pp.addParam("Currency Option :", SBUtils.formatString((String)temp, 0, temp.length()));
                pp.newLine();

                ccyInd1 = "N";
                ccyInd2 = "N";
                ccyInd3 = "N";
                ccy1 = "";
                ccy2 = "";

                continue;
            }  else if (name.trim().equals("cParty")){
                // cParty is shown as an account here, with no comma check for multiple selections.
                name="Account :";

            }
            if (name.trim().equals("ibtNo")){
                name="IBT :";

            } else if (name.trim().equals("orderType")){
                name="Order Type :";
            } else if (name.trim().equals("ccy1")){
                ccy1 = value.trim();
                name="Currency 1 :";
            } else if (name.trim().equals("ccy2")){
                ccy2 = value.trim();
                name="Currency 2 :";
            } else if (name.trim().equals("captureDateFrom")){
                name="Capture Date From :";
            } else if (name.trim().equals("captureDateTo")){
                name="Capture Date To :";
            }  else if (name.trim().equals("rateFrom")){//Order rate
                name="Order exchange rate From :";
            } else if (name.trim().equals("rateTo")){//Order rate
                name="Order exchange rate to :";
            } else if (name.trim().equals("orderNo")){//Order no.
                name="Order No :";
            }
            // Terminated, open or all orders
            else if (name.trim().equals("selectionStatus")){

                // selectionStatus sets the title instead of adding a line: 'tod', 'cur' and 'ter'
                // map to today's, current and terminated orders. Any other value leaves title as
                // it was, and that value is still passed to setTITLE.
                if(SBUtils.formatString((String)value, 0, value.length()).equals("tod")){
                    title = "Today's Orders Report";
                }else if(SBUtils.formatString((String)value, 0, value.length()).equals("cur")){
                    title = "Current Orders Report";
                }else if(SBUtils.formatString((String)value, 0, value.length()).equals("ter")){
                    title = "Terminated Orders Report";
                }
                pp.setTITLE(title);
                continue;
            }else if (name.trim().equals("runDate")){//Run date
                name="Run Date :";
            }

                pp.addParam(name,SBUtils.formatString((String)value, 0, value.length()));
            pp.newLine();
         }


        // An extra blank line sits inside the group before it closes, which doHighLevelPrint does
        // not add.
        pp.addBlankLine(1);
        pp.endGroup();
        pp.addBlankLine(1);
        pp.addGRID(gi);
        pp.setTEXT(" ** END OF REPORT **",1);
        DcmPrint dc = new DcmPrint(pp);

    }

    /**
     * Builds the order detail report: every parameter is printed under its raw name, with no
     * relabelling or skipping, followed by the grid of order columns.
     */
    private void doLowLevelOrderPrint(){

        setTitle(caller);

        pp = new HtmlPrintParams();

        pp.setOrientation(0);
        pp.setFontSize(8);
        pp.setTITLE(title);
        pp.addBlankLine(2);

        pp.newLine();

        gi = new GridInfo(grc);

        setGridInfo(caller);

        Enumeration paramNames = null;
        Enumeration paramValues = null;
        paramNames = params.getParamNames();
        paramValues = params.getParamValues();

        pp.startGroup();

        while( paramNames.hasMoreElements() && paramValues.hasMoreElements() ){
            String value = null;
            String name  = null;
            name  = (String)paramNames.nextElement();
            value = (String)paramValues.nextElement();

            System.out.println(name+" "+SBUtils.formatString((String)value, 0, value.length()) );

            pp.addParam(name,SBUtils.formatString((String)value, 0, value.length()));
            pp.newLine();
        }
        pp.addBlankLine(1);
        pp.endGroup();
        pp.addBlankLine(1);
        pp.addGRID(gi);
        pp.setTEXT(" ** END OF REPORT **",1);
        DcmPrint dc = new DcmPrint(pp);
   }
    private void doHierarchyPrint(){

    }
    /**
     * Maps a caller to a fixed title. FXEnquiriesOrderHighLevelPanel has no branch, nor does any
     * unknown caller, so for those title is left unchanged.
     */
    private void setTitle(String caller){
      if(caller.equals("FXEnquiriesHighLevelPanel")){
          this.title ="DEAL HISTORY REPORT";
      }else if(caller.equals("FXEnquiriesLowLevelDealDisplayPanel")){
         this.title="SINGLE DEAL REPORT";
      }else if(caller.equals("FXEnquiriesHierarchyPanel")){
          this.title="REPORT ON CONTRACT HIERARCHY";
      }else if(caller.equals("FXEnquiriesLowLevelOrderDisplayPanel")){
          this.title="ORDER DETAIL REPORT";
      }else if(caller.equals("FXEnquiriesDeliveryHighLevelPanel")){
          this.title= "ALL DELIVERIES REPORT";
      }else if(caller.equals("FXEnquiriesLowLevelDeliveryDisplayPanel")){
          this.title="DELIVERY DETAIL REPORT";
      }
    }
    /**
     * Chooses which grid column indexes print and appends widths, in call order, to the current
     * gi. The deal-detail caller matches a branch that sets nothing, and doLowLevelPrint never
     * calls this method.
     */
    private void setGridInfo(String caller){


        if(caller.equals("FXEnquiriesHighLevelPanel")){

            // Index 8 is left out of the printed set for the deal list.
            gi.printColumns(new Integer[]{new Integer(0),new Integer(1),new Integer(2),new Integer(3),new Integer(4),new Integer(5),new Integer(6),new Integer(7),new Integer(9),new Integer(10),new Integer(11),new Integer(12),new Integer(13)});

            gi.addColWidth(8);
            gi.addColWidth(15);
            gi.addColWidth(18);
            gi.addColWidth(18);
            gi.addColWidth(8);
            gi.addColWidth(8);
            gi.addColWidth(3);
            gi.addColWidth(8);
            gi.addColWidth(11);
            gi.addColWidth(18);
            gi.addColWidth(8);


        }else if(caller.equals("FXEnquiriesDeliveryHighLevelPanel")){


            gi.printColumns(new Integer[]{new Integer(0),new Integer(1),new Integer(2),new Integer(3),new Integer(4),new Integer(5),new Integer(6),new Integer(7)});

            gi.addColWidth(11);
            gi.addColWidth(10);
            gi.addColWidth(10);
            gi.addColWidth(13);
            gi.addColWidth(18);
            gi.addColWidth(15);
            gi.addColWidth(11);
            gi.addColWidth(11);

                }else if(caller.equals("FXEnquiriesOrderHighLevelPanel")){


               gi.printColumns(new Integer[]{new Integer(0),new Integer(1),new Integer(2),new Integer(3),new Integer(4),new Integer(5),new Integer(6),new Integer(7),new Integer(8),new Integer(9)});
            
                gi.addColWidth(8);
                gi.addColWidth(10);
                gi.addColWidth(10);
                gi.addColWidth(10);
                gi.addColWidth(10);
                gi.addColWidth(10);
                gi.addColWidth(8);
                gi.addColWidth(8);
                gi.addColWidth(8);
                gi.addColWidth(8);
                    
              }else if(caller.equals("FXEnquiriesLowLevelDealDisplayPanel")){


                    }else if(caller.equals("FXEnquiriesHierarchyPanel")){

            // The hierarchy grid prints columns 0 to 6 plus 8 and 10.
            gi.printColumns(new Integer[]{new Integer(0),new Integer(1),new Integer(2),new Integer(3),new Integer(4),new Integer(5),new Integer(6),new Integer(8),new Integer(10)});

            gi.addColWidth(8);
            gi.addColWidth(15);
            gi.addColWidth(18);
            gi.addColWidth(18);
            gi.addColWidth(8);
            gi.addColWidth(8);
            gi.addColWidth(3);
            gi.addColWidth(8);
            gi.addColWidth(11);

              }else if(caller.equals("FXEnquiriesLowLevelOrderDisplayPanel")){


            // Columns 0 to 5 are left out of the order detail grid; printing starts at index 6.
            gi.printColumns(new Integer[]{new Integer(6),new Integer(7),new Integer(8),
                                          new Integer(9),new Integer(10),new Integer(11),
                                          new Integer(12)});

            gi.addColWidth(10);//Order type
            gi.addColWidth(10);//Order status
            gi.addColWidth(10);//Order indicator
            gi.addColWidth(10);//Original amount
            gi.addColWidth(10);//Available amount
            gi.addColWidth(10);//Order rate
            gi.addColWidth(10);//Last modified

              }else if(caller.equals("FXEnquiriesLowLevelDeliveryDisplayPanel")){

            // Columns 0 to 5 are the ones doLowLevelDeliveryPrint already prints as caption lines
            // from row 0, so this grid begins at 6 and runs to 15.
            gi.printColumns(new Integer[]{new Integer(6),new Integer(7),new Integer(8),
                            new Integer(9),new Integer(10),new Integer(11),
                            new Integer(12),new Integer(13),new Integer(14),
                            new Integer(15)});
                  gi.addColWidth(10);
                  gi.addColWidth(10);
                  gi.addColWidth(10);
                  gi.addColWidth(10);
                  gi.addColWidth(10);
                  gi.addColWidth(10);
                  gi.addColWidth(10);
                  gi.addColWidth(10);
                  gi.addColWidth(10);
                  gi.addColWidth(10);


                    }
    }


    /**
     * Builds the all-deliveries report: parameters are relabelled to delivery captions and swapNo
     * is left out, then the grid follows. ccy1 is shown as the original contract currency, and
     * this report has no currency option line.
     */
    private void doHighLevelDeliveryPrint(){

        setTitle(caller);

        pp = new HtmlPrintParams();

        pp.setOrientation(0);
        pp.setFontSize(8);
        pp.setTITLE(title);
        pp.addBlankLine(2);

        pp.newLine();

        gi = new GridInfo(grc);

        setGridInfo(caller);

        String ccyInd1 = null;
        String ccyInd2 = null;
        String ccyInd3 = null;

        Enumeration paramNames = null;
        Enumeration paramValues = null;
        paramNames = params.getParamNames();
        paramValues = params.getParamValues();

        pp.startGroup();

        while( paramNames.hasMoreElements() && paramValues.hasMoreElements() ){
            String value = null;
            String name  = null;
            name  = (String)paramNames.nextElement();
            value = (String)paramValues.nextElement();

            System.out.println(name+" "+SBUtils.formatString((String)value, 0, value.length()) );
            if (name.trim().equals("cParty")){ 
                name="Account :";

            } else if (name.trim().equals("ibtNo")){
                name="IBT :";

            } else if (name.trim().equals("ccy1")){
                name="Original Contract Principle Currency :";
                ccyInd1 = value.trim();

            } else if (name.trim().equals("amountFrom")){
                name="Amount from :";
            } else if (name.trim().equals("amountTo")){
                name="Amount to :";
            } else if (name.trim().equals("tradeDateFrom")){

                name="Trade Date From :";
            } else if (name.trim().equals("tradeDateTo")){

                name="Trade Date To :";
            } else if (name.trim().equals("valueDateFrom")){
                name="Value Date From :";

            } else if (name.trim().equals("valueDateTo")){

                name="Value Date To :";
            } else if (name.trim().equals("swapNo")){//swap no.

                // swapNo is skipped entirely, so it never reaches the header group.
                continue;

            }  else if (name.trim().equals("runDate")){//Run date

                name="Run Date :";
            }
                pp.addParam(name,SBUtils.formatString((String)value, 0, value.length()));
            pp.newLine();
        }
        pp.addBlankLine(1);
        pp.endGroup();
        pp.addBlankLine(1);
        pp.addGRID(gi);
        pp.setTEXT(" ** END OF REPORT **",1);
        DcmPrint dc = new DcmPrint(pp);

     }
    /**
     * Prints the first six column values of row 0 (the delivery's own fields, which every row of the
     * detail carries) as caption/value lines, then the grid itself. The dataset needs at least six
     * columns and one row, or get and the heading lookup fail.
     */
    private void doLowLevelDeliveryPrint(){
    
    	setTitle(caller);

        String[] headings = grc.getColumnCaptions();

         Object[] colVal = null;
        int columns[] = {0,1,2,3,4,5};//Columns to be printed

        pp = new HtmlPrintParams();

        pp.setOrientation(1);
        pp.setFontSize(8);
        // This method sets ':' as the caption delimiter and passes values bare; doLowLevelPrint
        // sets none and prefixes ': ' to each value itself.
        pp.setCaptionDelim(":");
        pp.setTITLE(title);
        pp.addBlankLine(2);

        pp.newLine();
        pp.startGroup();

        pp.addBlankLine(2);

        String name = null;String value = null;
        String testing = null;
        for(int i = 0;i<6;i++){
            colVal = null;
            // Four captions lose their 'Delivery' prefix, so 'Delivery Rate' prints as 'Rate'; the
            // change is made in the captions array returned by getColumnCaptions.
            if (headings[i].trim().equals("Delivery Amount"))
            	headings[i] = "Amount";
            if (headings[i].trim().equals("Delivery Trade Date"))
                headings[i] = "Trade Date";
            if (headings[i].trim().equals("Delivery Value Date"))
                headings[i] = "Value Date";
            if (headings[i].trim().equals("Delivery Rate"))
            	headings[i] = "Rate";

            name = headings[i];
            
            // Values always come from row 0; a null cell fails on toString.
            value = grc.get(0,columns[i]).toString();
            testing = value;
            pp.addParam(name,testing);

            pp.newLine();
        }

        pp.endGroup();

        // The grid is built after the caption lines, so its columns follow the header group.
        gi = new GridInfo(grc);
        setGridInfo(caller);
        
        gi.setGridPrintMode(0);
        pp.addBlankLine(1);
        pp.addGRID(gi);
        pp.setTEXT(" ** END OF REPORT **",1);
        DcmPrint dc = new DcmPrint(pp);
 
    }

 /**
  * Prints each dataset row as a vertical block of caption/value lines in the order of headings,
  * with no grid. It sets its title directly rather than through setTitle and does not read params.
  */
 private void doLowLevelPrint(){

     title = "SINGLE DEAL REPORT";
     // headings and columns are paired by position and hold 25 entries each. Heading 5, 'Dealer',
     // reads grid column 20, and 'Client Sold' and 'Client Bought' read columns 9 and 8. The grid
     // therefore needs at least 25 columns, since index 24 is used.
     String headings [] = {"Trade Number","Contract Type","Instrument","User Operator","Related Contract","Dealer","Trade Date","Value Date","Optional Date","Cash Flow Date","Client Sold","Client Bought","Legacy Equivalent","Available Balance","Cash Flow","Mark to Market","Spot Rate-Client Buy","Spot Rate-Client Sell","Combined Spot Rate","Forward Margin-Client Buy","Forward Margin-Client Sell","Forward Margin-Combined","Final Deal Rate","Final Legacy Rate","Client Reference"};
     // Grid column index for each heading above
     int columns[] = {0,1,2,3,4,20,5,6,7,22,9,8,10,11,23,13,15,16,24,17,18,21,12,19,14};
    pp = new HtmlPrintParams();

    pp.setOrientation(1);
    pp.setFontSize(8);
    pp.setTITLE(title);
    pp.addBlankLine(2);

    pp.newLine();

    String name = null;
    String value = null;

     try{
        int rowCount = 0;
        int colCount = 0;
        colCount = headings.length;
        // Rows are counted on tds but read through grc, which doPrint set to wrap the same
        // dataset.
        rowCount = tds.getRowCount();

        for (int i = 0; i < rowCount; i++) {
            // Each row gets its own group, so a multi-row dataset prints one block per deal.
            pp.startGroup();
            pp.addBlankLine(2);

            for (int j = 0; j < colCount; j++) {
                name = null;
                value = null;
                value = grc.get(i,columns[j]).toString();
                name = headings[j];

                // The ': ' is added here because no caption delimiter is set on this pp.
                value  = ": "+value;

                pp.addParam(name, value);
                pp.newLine();
                // A pair of blank lines after Dealer, Cash Flow Date and Mark to Market splits
                // each block into four sections.
                if(headings[j].equals("Dealer") || headings[j].equals("Cash Flow Date") || headings[j].equals("Mark to Market"))
                    pp.addBlankLine(2);
            }
           pp.endGroup();

        }
}catch ( DataSetException ce){
      // The error is shown, and the report is still closed and printed with the rows built so far.
      SBException.showError(ce);
}

    pp.addBlankLine(2);
    pp.setTEXT(" ** END OF REPORT **",1);
    DcmPrint dc = new DcmPrint(pp);

}
    public String getCaller(){

        return caller;
    }
    private void prtIBT(){

    }
    /**
     * Read through ColumnOverrides; true only after a headings method for a list or order-detail
     * caller has run.
     */
    public boolean getOverrideBoolean(){
        return overrideBoolean;
    }
    public Integer[] getColumnWidths(){
        return colWidths;
    }
    public String[] getColumnHeadings(){
        return colHeadings;
    }
    /**
     * Headings and widths are paired by position, 14 of each; the deal list and hierarchy callers
     * both use them.
     */
    public void highLevelPanelHeadings(){

            this.overrideBoolean = true;
            this.colHeadings = new String[] {"Account No.", "Client Name", "Trade No.",
                                             "Trans Type", "Client Sold", "Client Bought",
                                             "Trade Date", "Value Date", "Currency",
                                             "Rate", "MTM", "MTM Rate", "Reference", "Auto Deliv"};
            this.colWidths = new Integer[]{ new Integer(50), new Integer(60) ,new Integer(50),
                                             new Integer(70),new Integer(70),new Integer(70),
                                              new Integer(50),new Integer(50),new Integer(50),
                                              new Integer(40),new Integer(80),new Integer(85),
                                              new Integer(80),new Integer(50)};

    }
        /**
         * Ten headings with ten widths, paired by position, for the order list.
         */
        public void orderHighLevelPanelHeadings(){

            this.overrideBoolean = true;
            this.colHeadings = new String[] {"Order No.", "Order Type", "Buy Ccy",
                                             "Sell Ccy", "Primary Order Amount", "Primamry Order Rate",
                                             "Capture Date", "Expiry Date", "Expiry Time",
                                             "Last Modified By"};
            this.colWidths = new Integer[]{ new Integer(60), new Integer(70) ,new Integer(60),
                                              new Integer(60),new Integer(120),new Integer(120),
                                              new Integer(70),new Integer(70),new Integer(70),
                                              new Integer(80)};
    }
    /**
     * Seven headings and widths, one per column in the order detail grid chosen by setGridInfo.
     */
    public void orderLowLevelPanelHeadings(){

            this.overrideBoolean = true;
            this.colHeadings = new String[] {"Order Type", "Order Status", "Order Indicator",
                   "Original Amount", "Available Amount", "Order Rate",
                   "Last Modified"};

            this.colWidths = new Integer[]{ new Integer(75), new Integer(80), new Integer(90),
                new Integer(90), new Integer(90), new Integer(80),
               new Integer(80)};

    }

    /**
     * Eight headings and widths, matching the eight columns the delivery list grid prints.
     */
    public void deliveryHighLevelPanelHeadings(){

            this.overrideBoolean = true;
            this.colHeadings = new String[] {"Delivery No.", "Trade Date", "Value Date",
                                            "Total Delivery Amount", "Delivery Rate","Settlement Bank",
                                            "Amt At Spot", "USD At Spot"};
            this.colWidths = new Integer[]{ new Integer(75), new Integer(80) ,new Integer(80),
                                              new Integer(130),new Integer(80),new Integer(130),
                                              new Integer(80),new Integer(80)};

   }

    /**
     * Only clears the flag; arrays left by an earlier run on this instance stay in place.
     */
    public void deliveryLowLevelPanelHeadings(){
      this.overrideBoolean = false;
    }
    public void lowLevelPanelHeadings(){
        this.overrideBoolean = false;

    }
}
