/*
 * Turns parsed CSV rows of two record kinds into grid row vectors, choosing one of two column sets
 * by each row's first field. setColumns must run before loadData, because loadData reads the
 * lengths of both arrays. Each row of fileData goes field by field through addToRowVector with the
 * matching columns, and the result is appended to vData. A conversion error stops loading, empties
 * vData and reports the failing line.
 */
package za.co.quabero.common.util;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

import za.co.quabero.common.util.JGrid.Column;
import za.co.quabero.session.Session;
import za.co.quabero.util.JMessageBox;

public class TwoModelCsvReader extends CSVReader{
    Column[] col2 =null;

     /**
      * Only the arrays are copied, so the Column objects are still shared with the caller.
      */
     public void setColumns(Column[] col1,Column[] col2 ){

         DebugPrint.println("calling setColumns AdrCsvReader");
         this.col  = new Column[col1.length];
         this.col2  = new Column[col2.length];

         System.arraycopy( col1, 0, this.col, 0, col1.length);

         System.arraycopy( col2, 0, this.col2, 0, col2.length);

    }

    @Override
    protected  void loadData(){
        DebugPrint.println("calling load data in AdrCsvReader");

       int iCount=0;
       boolean ZERR=false;
       String lineRecord="";
       int i=0,j=0;


       // Because of the minus one, a record uses at most one field fewer than its column count:
       // with 5 columns, only the first 4 fields are added.
       int noOfCols= col.length-1;
       int noOfCols2=col2.length-1;

       DebugPrint.println("noOfCols"+noOfCols);
       DebugPrint.println("noOfCols2"+noOfCols2);

       for( Vector v2 : (ArrayList<Vector>) fileData) {

         // The record type is also the first element enumerated below, so it is passed to
         // addToRowVector as field 0.
         lineRecord=(String)v2.get(0);
         DebugPrint.println("lineRecord id "+lineRecord);

           j=0;
           i=0;
           Vector  v = new Vector();

          for( Enumeration ee2 = v2.elements() ; ee2.hasMoreElements() ; )
          {
                  try{
                              String elem = (String)ee2.nextElement();
                              DebugPrint.println("loadData, elem = "+elem);
                              // A row whose type is neither "1" nor "2" adds no fields, but its
                              // empty vector is still appended to vData.
                              if(lineRecord.equals("1") && (j<noOfCols)){
                                            addToRowVector( v, elem,j, col);
                                            j++;

                              } else if(lineRecord.equals("2") && (i<noOfCols2)){

                                           addToRowVector( v, elem,i, col2);

                                            i++;

                              }

                    } catch( IllegalArgumentException ie2){
                        // NumberFormatException is a subclass of IllegalArgumentException, so a
                        // bad number ends the row here.
                        ie2.printStackTrace();
                        ZERR =true;
                        break;
                    }

         } // for last elemnent in vector

          DebugPrint.println("Count = "+iCount);
          // The count is raised before the error check, so it gives the 1-based line of the
          // failing row: a failure on the third row reports 3.
          iCount++;
          if( ZERR ) {
            break;
          }
          v.trimToSize();
          vData.addElement( v );

        } //  for loadData

       if( ZERR ) {
          // Every row is dropped, including those loaded before the error, so the grid gets no
          // partial data.
          vData.removeAllElements();
              JMessageBox.error( Session.getMainFrame(),  "Incorrect data type at the line number "+iCount);
       }

       DebugPrint.println("No of Rows = "+iCount);

       vData.trimToSize();
 }
}
