/*
 * A small insertion-ordered map held in two parallel lists; put never replaces a value already
 * stored.
 */
package za.co.quabero.beb;

import java.util.ArrayList;

class Cache
{
  
  private ArrayList keys = new ArrayList(10);
  private ArrayList values = new ArrayList(10);
  /**
   * Counts entries and is the insert index; the constructor argument only sizes the lists.
   */
  private int capacity = 0;
  public Cache()
  {
  }
  
  public Cache(int capac)
  {
  		keys = new ArrayList(capac);
  		values = new ArrayList(capac);
	
	}

  
  
  
  public Object put(Object key, Object value)
  {
  	if ( ! keys.contains(key))
  	{
  	    keys.add(capacity,key);
  	    values.add(capacity,value);
  	    capacity++;
  	    return null;
  	 }
  	 else return get(key);
  }
  
  
  public Object get(Object key)
  {
  	int ndx = 0;
  	if ((ndx = keys.indexOf(key))!=-1)
  	{
  			return values.get(ndx);
  	}
  	else return null;
	}

}
