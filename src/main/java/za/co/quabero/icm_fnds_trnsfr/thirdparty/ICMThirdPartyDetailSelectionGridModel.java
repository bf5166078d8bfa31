/*
 * Builds the third-party search grid: getThirdPartyDetailsModel sends the search through
 * getThirdPartyDetailSBResult and throws MainframeConnectionException if the reply carries an
 * error. Otherwise convertToVector flattens the reply into rows, and those rows are wrapped with
 * the column list from setColumnHeaders in a JGridTableModelColumn. Cells are matched to headers
 * by position, so the order in which convertToVector appends values to each row must match the
 * order of ColumnInfo entries in setColumnHeaders.
 */
package za.co.quabero.icm_fnds_trnsfr.thirdparty;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.table.TableModel;

import za.co.quabero.SBComponents.ColumnInfo;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.icm_model.models.Model;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBUtils;

public class ICMThirdPartyDetailSelectionGridModel extends Model implements ICMThirdPartyDetailSelectionGridModeller
{
  /**
   * Holds the array most recently built by setColumnHeaders; each call replaces it.
   */
  private ColumnInfo[] colInfo;

  public void init()
  {
  }

  public TableModel getThirdPartyDetailsModel(String searchFunction, String searchString, String restartThirdPartyCode, String eof) throws MainframeConnectionException
  {
    SBData returned = getThirdPartyDetailSBResult(searchFunction,searchString,restartThirdPartyCode,eof);
    // An error reply produces no table; the caller gets the exception carrying the reply's error
    // instead.
    if (returned.hasError())
    throw new MainframeConnectionException(returned.getError());

    Vector v = convertToVector(returned);
    return new JGridTableModelColumn(v, setColumnHeaders()) ;
  }

  /**
   * Gives a grid with all column headers and no rows, without contacting the ORB client.
   */
  public TableModel getThirdPartyDetailsModel() throws MainframeConnectionException
  {
    Vector v = new Vector();
    return new JGridTableModelColumn(v, setColumnHeaders()) ;
  }

  /**
   * Each argument goes through SBUtils.formatString with its own width (2 for the search function,
   * 50 for the search string, 10 for the restart code, 1 for eof) before being added under its
   * named key; the user and operator id come from SBUser, with width 5 each.
   */
  public SBData getThirdPartyDetailSBResult(String searchFunction, String searchString, String restartThirdPartyCode, String eof)
  {

    SBParams p = new SBParams();

    p.setMessageId("N ICM GET THIRD PARTY DETAIL LIST");
    p.addParam("USER-C",SBUtils.formatString(SBUser.getUser(),0,5));
    p.addParam("OPER-ID",SBUtils.formatString(SBUser.getOperID(),0,5));
    p.addParam("SEARCH-FUNCTION",SBUtils.formatString(searchFunction,0,2));
    p.addParam("SEARCH-STRING",SBUtils.formatString(searchString,0,50));
    p.addParam("RESTART-THIRD-PARTY-CODE",SBUtils.formatString(restartThirdPartyCode,0,10));
    p.addParam("EOF",SBUtils.formatString(eof,0,1));

    return IcmSession.getSBOrbClient().getData(p);
  }

  /**
   * Sends an SBParams with no message id and no parameters set.
   */
  public SBData getThirdPartyDetailSBResult()
  {
    SBParams p = new SBParams();

    return IcmSession.getSBOrbClient().getData(p);
  }

  /**
   * The loop checks hasMoreElements only at the start of a row, so the element count must be a
   * multiple of 17 or nextElement throws NoSuchElementException partway through a row. Elements
   * are cast to String, so a non-String element raises ClassCastException except at the two
   * positions read through toString().
   */
  public Vector convertToVector(SBData sbd)
  {
    Vector v = new Vector() ;

    // Each row is read as 17 consecutive elements of the result
    for (Enumeration e = sbd.elements() ; e.hasMoreElements() ;)
    {

      Vector vr = new Vector();

      String tpType = (String) e.nextElement();
      String tpType2 =  tpType.trim();

      if(tpType.trim().equals("I")){
        vr.add("INDIVIDUAL");
      }
      else {
        vr.add("ENTITY");
      }

      vr.add( ( (String) e.nextElement() ).trim().toUpperCase() );    //NAME
      vr.add( ( (String) e.nextElement().toString() ).trim().toUpperCase() ); //SURNAME
      vr.add( ( (String) e.nextElement().toString() ).trim().toUpperCase() ); //IDENTITY NUMBER
      vr.add( ( (String) e.nextElement() ).trim().toUpperCase() );
      vr.add( ( (String) e.nextElement() ).trim().toUpperCase() );
      vr.add( ( (String) e.nextElement() ).trim().toUpperCase() );

      String tpp = (String) e.nextElement() ;
      // A single-space value is kept as one space instead of being trimmed to an empty cell; any
      // other value is trimmed and upper-cased, so " ab " becomes "AB".
      if (tpp.equals(" "))
        vr.add(" ");
      else
        vr.add( tpp.trim().toUpperCase() );


      String pn = (String) e.nextElement() ;
      if (pn.equals(" "))
        vr.add(" ");
      else
        vr.add( pn.trim().toUpperCase() );


      // Not applicable for individuals; the element is still consumed
      if(tpType2.equals("I"))
       {
         // For individuals the tenth column, headed Registration Number, is filled with N/A
         // whatever the reply holds at that position.
         String vp= (String) e.nextElement();
         vr.add("N/A".trim().toUpperCase());
       }
       else {
         vr.add( ( (String) e.nextElement() ).trim().toUpperCase() );
       }

          String pc = (String) e.nextElement() ;
       if (pc.equals(" "))
          vr.add(" ");
       else
          vr.add( pc.trim().toUpperCase() );

       String cs = (String) e.nextElement() ;      //CONTACT SURNAME
        if (cs.equals(" "))
           vr.add(" ");
       else
           vr.add( cs.trim().toUpperCase() );

       String cn = (String) e.nextElement() ;     //CONTACT NAME
        if (cn.equals(" "))
           vr.add(" ");
       else
           vr.add( cn.trim().toUpperCase() );

      String ce = (String) e.nextElement() ;
       if (ce.equals(" "))
          vr.add(" ");
       else
          vr.add( ce.trim().toUpperCase() );   //CONTACT EMAIL ADDRESS

      String cf = (String) e.nextElement() ;
      if (cf.equals(" "))
          vr.add(" ");
      else
          vr.add( cf.trim().toUpperCase() );   //CONTACT FAX

      String ct = (String) e.nextElement() ;
      if (ct.equals(" "))
          vr.add(" ");
      else
          vr.add( ct.trim().toUpperCase() );   //CONTACT TELEPHONE

      // Unlike the fields above, only the empty string is special-cased here, and it yields the
      // same empty cell that trimming would.
      String tpc = (String) e.nextElement() ;
       if (tpc.equals(""))
          vr.add("");
       else
          vr.add( tpc.trim().toUpperCase() );   //THIRD PARTY CODE

      v.add(vr) ;
    }

    return v;
  }

  /**
   * Builds the 17 headers in the same order convertToVector fills each row. Only the last entry,
   * Third Party Code, passes false for its fourth and seventh arguments. The new array is also
   * stored in colInfo.
   */
  public ColumnInfo[] setColumnHeaders()
  {
    ColumnInfo[] colInfo = { new ColumnInfo("Third Party Type", 10, String.class, true, 2, false,true),
                             new ColumnInfo("Name", 25, String.class, true, 2,false,true),
                             new ColumnInfo("Surname", 25, String.class, true, 2,false,true),
                             new ColumnInfo("Identity Number", 15, String.class, true, 2,false,true),
                             new ColumnInfo("Temporary Resident Permit No", 15, String.class, true, 2,false,true),
                             new ColumnInfo("Passport Number", 15, String.class, true, 2,false,true),
                             new ColumnInfo("Passport Country", 15, String.class, true, 2,false,true),
                             new ColumnInfo("TAX Number", 15, String.class, true, 2,false,true),
                             new ColumnInfo("VAT Number", 15, String.class, true, 2,false,true),
                             new ColumnInfo("Registration Number", 15, String.class, true, 2,false,true),
                             new ColumnInfo("CCN Number", 15, String.class, true, 2,false,true),
                             new ColumnInfo("Contact Surname", 25, String.class, true, 2,false,true),
                             new ColumnInfo("Contact Name", 25, String.class, true, 2,false,true),
                             new ColumnInfo("Contact Email", 15, String.class, true, 2,false,true),
                             new ColumnInfo("Contact FAX", 15, String.class, true, 2,false,true),
                             new ColumnInfo("Contact Telephone", 15, String.class, true, 2,false,true),
                             new ColumnInfo("Third Party Code", 15, String.class, false, 2,false,false)
    };

    this.colInfo = colInfo;
    return colInfo;
  }
}
