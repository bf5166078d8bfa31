package za.co.quabero.fnds_trnsfr.cupl.utils;

import java.util.HashMap;
import java.util.Vector;

import za.co.quabero.common.mvc.Model;

/**
 * Base MVC model that stores its column values in an array of strings and
 * named field values in a map. The values array is set up by the derived
 * class in initFields().
 */

public abstract class AbstractModel extends Model implements UIModel {

	protected String values[];
	protected HashMap map = new HashMap();

	/**
	 * initFields runs from this constructor before subclass field initializers, so it must not
	 * rely on them. It must set values, or getAll, getColumnsCount, getData and setData throw
	 * NullPointerException.
	 */
	public AbstractModel() {
		initFields();
	}

	public abstract void initFields();

	/**
	 * Method MUST OVERRIDE getAll() This returns the entire array of values
	 * stored in the derived UIModel in a vector
	 * 
	 * @return all of the values stored by the UIModel in a vector
	 */

	public Object getAll() {

		Vector vct = new Vector();
		for (int a = 0; a < values.length; a++) {
			vct.add(values[a]);
		}
		return vct;

	}

	/**
	 * Method MUST OVERRIDE getColumnsCount()
	 * 
	 * @return the length of the array of values
	 */

	public int getColumnsCount() {
		return values.length;
	}

	/**
	 * Method MUST OVERRIDE getData(int)
	 * 
	 * @param index
	 *            the index of the value in the array to be returned
	 * @return the value of stored at the given index
	 */

	public Object getData(int index) {
		// An index past the end returns an empty string instead of throwing; a negative index
		// still throws.
		return (index < values.length) ? values[index] : new String("");
	}

	/**
	 * Method MUST OVERRIDE setData(Object, int)
	 * 
	 * @param object
	 *            the object to be set
	 * @param index
	 *            the index to place the object at
	 */

	public void setData(Object object, int index) {
		// Writes past the end are silently ignored. A non-String object throws ClassCastException.
		if (index < values.length)
			values[index] = (String) object;
	}
	
	/**
	 * Named fields live in the map, separate from the indexed values.
	 */
	public void setData(String field, String value) {
		map.put(field, value);
	}
	
	public String getData(String field) {
		return (String) map.get(field);

	}

}
