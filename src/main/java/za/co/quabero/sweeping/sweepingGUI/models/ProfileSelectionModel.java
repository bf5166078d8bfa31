package za.co.quabero.sweeping.sweepingGUI.models;

import java.util.ArrayList;

import za.co.quabero.sweeping.services.SweepingServiceMapping;
import za.co.quabero.sweeping.sweepingGUI.common.DataWrapper;
import za.co.quabero.sweeping.sweeping_framework.SweepingSession;
import za.co.quabero.sweeping.wrappers.SweepingProfileValueObject;

/**
 * Looks up the sweeping profiles of the session user through service 22; rows use column layout 0
 * like SweepingProfileModel.
 */
public class ProfileSelectionModel extends SweepingProfileModel {

	public DataWrapper getProfileSelectionData(int type) {
		ArrayList<SweepingProfileValueObject> list = new ArrayList<SweepingProfileValueObject>();
		SweepingProfileValueObject vo = new SweepingProfileValueObject();
		vo.setUser(SweepingSession.getUserID());
		list.add(vo);
		return postRequest(SweepingServiceMapping.SWEEP_SP_LOOKUP, type, list);
	}
}
