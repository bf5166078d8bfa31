/*
 * View contract that exchanges data with a single AbstractModel rather than a list.
 */
package za.co.quabero.fnds_trnsfr.cupl.utils;

import za.co.quabero.common.mvc.View;

public interface CUPLView extends View {
	
	public void setData(AbstractModel model);
	
	public void getData(AbstractModel model);

}
