/*
 * Declares a package-private class whose only member is an empty constructor.
 */
package za.co.quabero.common.util.JGrid;

class IntegerCellEditor
{
	public IntegerCellEditor()
	{
	}
}
