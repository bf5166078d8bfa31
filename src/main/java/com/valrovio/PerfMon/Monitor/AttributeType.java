/*
 * Enumeration of four attribute kinds, each a shared singleton paired with an int code from 0 to
 * 3. from_int maps a code to its singleton, so values read from a stream can be compared by
 * identity. value returns the code that AttributeTypeHelper writes.
 */
package com.valrovio.PerfMon.Monitor;

public class AttributeType
{

  public static final int _counterAttribute = 0;
  public static final com.valrovio.PerfMon.Monitor.AttributeType counterAttribute = new com.valrovio.PerfMon.Monitor.AttributeType( _counterAttribute );

  public static final int _distributionAttribute = 1;
  public static final com.valrovio.PerfMon.Monitor.AttributeType distributionAttribute = new com.valrovio.PerfMon.Monitor.AttributeType( _distributionAttribute );

  public static final int _anyAttribute = 2;
  public static final com.valrovio.PerfMon.Monitor.AttributeType anyAttribute = new com.valrovio.PerfMon.Monitor.AttributeType( _anyAttribute );

  public static final int _referenceAttribute = 3;
  public static final com.valrovio.PerfMon.Monitor.AttributeType referenceAttribute = new com.valrovio.PerfMon.Monitor.AttributeType( _referenceAttribute );


  public int value()
  {
      return __value;
  }
  /**
   * Any code outside 0 to 3, such as 4 or -1, raises BAD_PARAM with the bad value in its message.
   */
  public static com.valrovio.PerfMon.Monitor.AttributeType from_int(int __v)
    {
        switch (__v)
        {
        case _counterAttribute:
          return counterAttribute;
        case _distributionAttribute:
          return distributionAttribute;
        case _anyAttribute:
          return anyAttribute;
        case _referenceAttribute:
          return referenceAttribute;
        default:
          throw new org.omg.CORBA.BAD_PARAM("Enum out of range: [0..3]: "+__v);
        }
    }

  /**
   * Protected, so code in other packages can create instances only through a subclass. from_int
   * only ever returns the four constants.
   */
  protected AttributeType (int v)
  {
    __value = v;
  }

    /**
     * Renders through an Any, so the text comes from the ORB's Any formatting.
     */
    public String toString() {
        org.omg.CORBA.Any any = org.omg.CORBA.ORB.init().create_any();
        com.valrovio.PerfMon.Monitor.AttributeTypeHelper.insert(any,this);
        return any.toString();
    }


  private int __value;
}
