/*
 * The constructor puts the user and operator ids into sbp and then calls initUserParams(). Rows,
 * named string fields and named sub-lists are kept in three separate collections.
 */
package za.co.quabero.fnds_trnsfr.cupl.utils;

import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.common.mvc.Model;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBUtils;

/**
 * Base MVC model holding a list of AbstractModel rows, named sub-lists and
 * the request parameters (including the current user) used to load them.
 */

public abstract class AbstractModelList extends Model {

	protected SBParams sbp = new SBParams();
	private boolean isError;
	private String errMsg;
	private HashMap mapModels = new HashMap();
	private Vector vc_model = new Vector();
	private HashMap map_list = new HashMap();

	public AbstractModelList() {
		// Runs during superclass construction, so initUserParams() executes before the subclass's
		// own field initialisers, which still hold default values at that point.
		constractUserId();
	}



	private void constractUserId() {
		// Each id is passed through SBUtils.formatString with length 5 before being added.
		sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		initUserParams();

	}

	public SBParams getParams() {
		return sbp;
	}

	public void setField(String field, String value) {
		// Stored in mapModels only; these fields are not added to sbp.
		mapModels.put(field, value);
	}

	public String getField(String field) {
		return (String) mapModels.get(field);

	}

	

	public void addModel(AbstractModel model) {
		vc_model.add(model);
	}

	public AbstractModel getModel(int index) {
		return (AbstractModel) vc_model.get(index);
	}

	public void removeModel(int index) {
		vc_model.remove(index);
	}

	public void removeAllModels() {
		while (vc_model.size() > 0) {
			vc_model.remove(0);
		}
	}
	

	/**
	 * An Integer argument selects this overload rather than removeModel(int), so it removes an
	 * equal element, not an index.
	 */
	public void removeModel(Object model) {
		vc_model.remove(model);
	}

	public int getModelCount() {
		return vc_model.size();
	}

	public void addListModel(String field, AbstractModelList valuesVector) {

		map_list.put(field, valuesVector);
	}

	public int getListModelCount() {
		return map_list.size();
	}

	public AbstractModelList getListModel(String field) {
		return (AbstractModelList) map_list.get(field);

	}

	/**
	 * Returns the live map, so changes made by the caller affect this list.
	 */
	public HashMap getListModelMap() {
		return map_list;

	}

	public abstract void initUserParams();
	
	public abstract Object get(int row, int column);
	
	public abstract Object get(int row);
	
	public abstract List getAll();

}
