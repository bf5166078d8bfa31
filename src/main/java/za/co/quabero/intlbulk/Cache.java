/*
 * Keeps keys and values in two parallel lists at matching positions, so a key's index in the key
 * list also locates its value. Lookups scan the list in order, and a key keeps the first value it
 * was given.
 */
package za.co.quabero.intlbulk;

import java.util.ArrayList;

class Cache
{
	private ArrayList keys = new ArrayList(10);
	private ArrayList values = new ArrayList(10);
	/**
	 * Counts the stored entries, which is also the next free index in both lists.
	 */
	private int capacity = 0;

	public Cache() {}
	
	public Cache(int capacity) 
	{
		keys = new ArrayList(capacity);
		values = new ArrayList(capacity);
	}
	
	// An existing key is not overwritten; its current value is returned instead.
	public Object put(Object key, Object value)
	{
		Object result = null;
		if(!keys.contains(key))
		{
			int position = capacity;
			keys.add(position, key);
			values.add(position, value);
			capacity += 1;
		}
		else
		{
			result = get(key);
		}
		return result;
	}
	
	public Object get(Object key)
	{
		Object result = null;
		int position = 0;
		if((position = keys.indexOf(key)) != -1)
		{
			result = values.get(position);
		}
		return result;
	}
	
}
