package za.co.quabero.fnds_trnsfr.cupl.utils;

/**
 * <p>This interface defines levels of abstraction for objects that can be used 
 * as a data-model for bulding a {@link javax.swing.JTable}.  For example there 
 * is a need to build a table that reflects data for a single person and a table
 * that reflects multiple persons.  The later would need a collection of objects
 * that relate to each individual person. Both the {@link za.co.quabero.
 * fnds_trnsfr.cupl.utils.AbstractModel } and {@link za.co.quabero.fnds_trnsfr.
 * cupl.utils.AbstractModelList} will implement this interface</p> 
 * 
 * {@link AbstractModel }
 * {@link AbstractModelList}
 * 
 *
 */
public interface UIModel {
	/**
	 * Index is the column position, counting from 0 up to getColumnsCount() minus 1.
	 */
	public Object getData(int index);
	public void setData(Object data, int index);
	public int getColumnsCount();
	public Object getAll();
}
