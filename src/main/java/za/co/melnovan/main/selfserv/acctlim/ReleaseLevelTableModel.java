/*
 * Both constructors forward either SBData or a Vector of rows, together with the column info,
 * unchanged to JGridTableModelColumn.
 */
package za.co.melnovan.main.selfserv.acctlim;

import java.util.Vector;

import za.co.quabero.SBComponents.ColumnInfo;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.orb.SBData;

/**
 * Simple table model with no functionality of its own.
 */

public class ReleaseLevelTableModel extends JGridTableModelColumn {

	public ReleaseLevelTableModel(SBData sbData, ColumnInfo[] info) 
	{
		super(sbData, info);
	}

	public ReleaseLevelTableModel(Vector dataVector, ColumnInfo[] info) 
	{
		super(dataVector, info);
	}

	private static final long serialVersionUID = -5063900816189922929L;

}
