/*
 * Models the four places of settlement as fixed instances whose value indexes parallel mnemonic
 * and description arrays, with lookups in both directions, and fetches settlement lists and single
 * lookups from the server through a DataHandler. getAll and getSingleResult consult one static map
 * first; on a miss they go to the server by way of getSBparams and getDataHandler and store the
 * reply in that map. The map is shared by both paths, keyed by data type for whole lists and by
 * lookup key for single results, and nothing here clears it, so a stored reply is kept for the
 * life of the class.
 */
package za.co.quabero.cc.common;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.cc.framework_ccom.CCSession;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBException;

public class PlaceOfSettlement
{
  /**
   * Indexes into text and description below; each constant's position in those arrays must match
   * its value.
   */
  private static final int _PHYSZAJJ = 0;
  private static final int _STRAZAJJ = 1;
  private static final int _UNEXZAJJ = 2;
  private static final int _ZYANZAJ0 = 3;

  public static PlaceOfSettlement PHYSZAJJ = new PlaceOfSettlement(_PHYSZAJJ);
  public static PlaceOfSettlement STRAZAJJ = new PlaceOfSettlement(_STRAZAJJ);
  public static PlaceOfSettlement UNEXZAJJ = new PlaceOfSettlement(_UNEXZAJJ);
  public static PlaceOfSettlement ZYANZAJ0 = new PlaceOfSettlement(_ZYANZAJ0);


  /**
   * Mnemonics returned by toString and matched by fromString, in value order.
   */
  private static final String[] text = {"PHYSZAJJ", "STRAZAJJ", "UNEXZAJJ", "ZYANZAJ0"};
  private static final String[] description = {"PHYSZAJJ - Physical Settlement" ,
                                                "STRAZAJJ - STRATE Settlement", "UNEXZAJJ - UNEXcor Settlement" ,
                                                "ZYANZAJ0 - TestSTRATE Settlement"  };

  /**
   * Index into text and description; a value outside 0 to 3 makes toString and getDescription
   * throw ArrayIndexOutOfBoundsException.
   */
  public int  value;
  public static final String ALL_POS="ALL_POC";
  public static final String ALL_BIC="ALL_BIC";
  public static final String BIC="BIC";
  public static final String POS="POS";
  public static final String MESSAGE_ID="CCPlaceOfTrade";
  public static final String BIC_TEST="ZYANZAJ0";
  public static final String POS_TEST="ZYANZAJ0 - TestSTRATE Settlement";
  /**
   * Replies cached per key: the data type for getAll lists, or the lookup key for getSingleResult,
   * whose answer is the first element. It is a plain HashMap with no locking.
   */
  private static final Map<String,Vector<String>> CACHMAP=new HashMap<String, Vector<String>>();


  /**
   * The constructor is public, so instances other than the four constants can exist; equals
   * compares value only, so compare with equals rather than ==.
   */
  public PlaceOfSettlement(int value)
  {
    this.value = value;
  }

  
  /**
   * Return True if two objects have equal PlaceOfSettlement values
   * @param   o  Object to be  tested
   * @return  True if o is an instance of PlaceOfSettlement class and has an identical value
   */
  public boolean equals(Object o)
  {
    return (o instanceof PlaceOfSettlement && ((PlaceOfSettlement) o).value == value);
  }

  /**
   * Return string mnemonic for PlaceOfSettlement
   * @return    String mnemonic for the place of settlement
   */
  public String toString()
  {
    return  text[value];
  }

  /**
   * Return string text description for PlaceOfSettlement
   * @return    String description for the place of settlement
   */
  public String getDescription()
  {
    return  description[value];
  }

  /**
   * Factory method to return a PlaceOfSettlement instance representing the given mnemonic
   * @param   s  a string mnemonic for the place of settlement
   * @return     a PlaceOfSettlement object with a value corresponding to s
   * @exception InvalidDataException  if mnemonic is not defined
   */
  static public PlaceOfSettlement fromString(String s) throws InvalidDataException
  {
    PlaceOfSettlement result = null;
    // Matches by mnemonic, so "STRAZAJJ" gives STRAZAJJ; a null s throws NullPointerException at
    // the first check, and an unknown mnemonic throws InvalidDataException.
    if (s.equals(PHYSZAJJ.toString()))
      result = PHYSZAJJ;
    else if (s.equals(STRAZAJJ.toString()))
      result = STRAZAJJ;
    else if (s.equals(UNEXZAJJ.toString()))
      result = UNEXZAJJ;
    else if (s.equals(ZYANZAJ0.toString()))
      result = ZYANZAJ0;
    else
      throw new InvalidDataException("String passed is not a valid TransactionType");

    return result;
  }


  static public PlaceOfSettlement fromDescription(String s) throws InvalidDataException
  {
    PlaceOfSettlement result = null;
    // Same scheme as fromString but against the full description, so "UNEXZAJJ - UNEXcor
    // Settlement" gives UNEXZAJJ while "UNEXZAJJ" alone throws.
    if (s.equals(PHYSZAJJ.getDescription()))
      result = PHYSZAJJ;
    else if (s.equals(STRAZAJJ.getDescription()))
      result = STRAZAJJ;
    else if (s.equals(UNEXZAJJ.getDescription()))
      result = UNEXZAJJ;
    else if (s.equals(ZYANZAJ0.getDescription()))
      result = ZYANZAJ0;
    else
      throw new InvalidDataException("String passed is not a valid TransactionType");

    return result;
  }
  public  static SBParams getSBparams(String dataType,String condition){
    // Request parameters for the CCPlaceOfTrade message: the current operator and user, plus the
    // data type and a condition that is empty for list fetches and holds the key for single
    // lookups.
    SBParams sbparams=new SBParams();
    sbparams.addParam("OPER", SBUser.getOperID());
    sbparams.addParam("USER", SBUser.getUser());
    sbparams.addParam("DATATYPE", dataType);
    sbparams.addParam("CONDITION", condition);
    return sbparams;
  
  }

  public static Vector<String> getAll(String dataType,boolean withoutTest){
    Vector<String> vc;
    // The first call for a data type decides whether the test entry is in the cached list; later
    // calls return that same Vector whatever withoutTest is, so a caller that changes the returned
    // list changes the cache.
    if(CACHMAP.containsKey(dataType)){
      vc=CACHMAP.get(dataType);
    }else{
      vc=getAllFromDb(dataType,withoutTest);
    }
    return vc;
  
  }
  private static Vector<String>  getAllFromDb(String dataType, boolean withoutTest){

    DataHandler db=getDataHandler();
    Vector vc=(Vector)db.getData(getSBparams(dataType, ""));
    // On a server error the message is shown and the list is emptied; the empty list is still
    // cached, so later getAll calls for this type do not ask the server again.
    if (db.hasError){
      SBException.showError(db.getErrorMessage());
      vc.clear();
    }else {
      if(!withoutTest){
       // The test entry matches the list kind: BIC and ALL_BIC lists get the BIC code, and every
       // other type gets the full test description.
       vc.add(dataType.equals(BIC)||dataType.equals(ALL_BIC)?BIC_TEST: POS_TEST);
      }
    
    }
    CACHMAP.put(dataType, vc);
    return vc;
  
  }

  private static DataHandler getDataHandler(){

    DataHandler d=new DataHandler();
    d.setMessageID(MESSAGE_ID);
    d.setOrbClient(CCSession.getSBOrbClient());
    return d;
  }

  public static String getSingleResult(String dataType,String key ,boolean withoutTest){
    // Checks the cache first, then the fixed test pair, which map to each other without a server
    // call: POS_TEST gives BIC_TEST and BIC_TEST gives POS_TEST, unless withoutTest is set.
    if(CACHMAP.containsKey(key)){
      return CACHMAP.get(key).get(0);
    }else if(!withoutTest&&key.equals(POS_TEST)){
        return BIC_TEST;
      
    }
    else if(!withoutTest&&key.equals(BIC_TEST)){
      return  POS_TEST ;
    }
    else{
      return getSingleResultFromDb(dataType,key);
    }
  
  }
  private static  String getSingleResultFromDb(String dataType,String key){

    DataHandler db=getDataHandler();
    Vector vc=(Vector)db.getData(getSBparams(dataType,key));
    if (db.hasError){
      SBException.showError(db.getErrorMessage());
      vc.clear();
    }
    // Only non-empty replies are cached, so a key that found nothing or failed is sent to the
    // server again on the next call; both cases return an empty string.
    if (!vc.isEmpty()){
      CACHMAP.put(key,vc);
    }
    return (db.hasError||vc.isEmpty())?"":(String)vc.get(0) ;
    }

}
