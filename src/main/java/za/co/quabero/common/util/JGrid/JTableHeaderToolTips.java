/*
 * Table header that shows a per-column tooltip from an array indexed by view column, falling back
 * to the header's usual tooltip when no entry applies.
 */
package za.co.quabero.common.util.JGrid;

import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

public class JTableHeaderToolTips extends JTableHeader
{
	protected String[] toolTips;

	public JTableHeaderToolTips(TableColumnModel m)
	{
		super(m);
	}

	public void setToolTips(String[] toolTips)
	{
		this.toolTips = toolTips;
	}

	public String getToolTipText(MouseEvent e)
	 {
			String result = super.getToolTipText(e);
			// Outside any column this is -1, which passes the length test; the resulting exception
			// is caught and the default kept.
			int i = this.columnAtPoint(e.getPoint());
			try
			 {
				if(toolTips != null)
					if(i < toolTips.length)
						if(toolTips[i] != null)
							result = toolTips[i];
			 }
		    catch(ArrayIndexOutOfBoundsException aioobe){ }
			return result;
	}


}
