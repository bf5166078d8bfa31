/*
 * Fetches the IA client list from the server at construction, sorts each client's portfolio list
 * and pushes the result to every registered View through update. A view registered later gets the
 * current list straight away. A failed server call or an empty reply raises an Exception, so the
 * constructor itself throws. The class also supplies the system date and time and sends report
 * download requests.
 */
package za.co.quabero.cc.clientinformation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.cc.clientservercommon.valueobject.input.GetIAClientVO;
import za.co.quabero.cc.clientservercommon.valueobject.input.GetIAReportsDownloadVO;
import za.co.quabero.cc.clientservercommon.valueobject.output.IAClientListVO;
import za.co.quabero.cc.clientservercommon.valueobject.output.IAClientVO;
import za.co.quabero.cc.common.View;
import za.co.quabero.cc.framework_ccom.CCSession;
import za.co.quabero.client.message.CComMessage;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.session.Session;
import za.co.quabero.util.JMessageBox;
import za.co.quabero.util.SBSystemDateTime;
import za.co.quabero.util.SBUtils;

/**
 * This model class loads the IA client list and passes it to the registered
 * views.
 */
public class CCIAReportsModel {

	private LinkedHashMap clientMap;
	private List views = new LinkedList();
	private ArrayList clientList;
	private Object clientVO;

	public CCIAReportsModel() throws Exception {

		getClientInfo();
	}

	public void registerView(View panelView) {
		// Updating here sends the list again to every view already registered, not just the new
		// one.
		views.add(panelView);
		updateViews();
	}

	public void getClientInfo() throws Exception {
		// Step 1: get the client list
		if (clientVO == null) {
			GetIAClientVO getIAClientVO = new GetIAClientVO(SBUser.getUser(),
					SBUser.getOperID(), SBUser.getPassword());

			IAClientListVO clientListVO;

			try {
				clientListVO = (IAClientListVO) CCSession.getSBOrbClient()
						.doAction(getIAClientVO, CComMessage.GET_CCOM_CLIENT_LIST);

			} catch (Exception e) {
				e.printStackTrace();
				// Rethrows a plain Exception that carries only the message, after printing the
				// stack trace.
				throw new Exception(e.getMessage());
			}
			// A null reply and a null list inside it both count as no clients, and the user sees
			// the message box before the exception is thrown.
			if (clientListVO == null) {
				JMessageBox.error(Session.getMainFrame(),
						"No Clients found/loaded !!");
				throw new Exception("No reports found/loaded !!");
			} else {
				clientList = clientListVO.getClientList();
				if (clientList == null) {
					JMessageBox.error(Session.getMainFrame(),
							"No Clients found/loaded !!");
					throw new Exception("No reports found/loaded !!");
				}
				clientList = this.orderByPortfolioName(clientList);

			}
		}
		// Step 2: update the views
		updateViews();
	}

	/**
	 * Keeps the clients in the order received but sorts each client's portfolio list in place by
	 * natural ordering, so its elements must be Comparable. The returned list is new, but the
	 * client objects in it are the same ones.
	 */
	private ArrayList orderByPortfolioName(ArrayList clientList) {
		ArrayList newClientList = new ArrayList();
		Iterator it = clientList.iterator();

		while (it.hasNext()) {
			IAClientVO iaClientVO = (IAClientVO) it.next();
			ArrayList iaPortfolioVOArray = iaClientVO.getIAPortfolioVOArray();
			Collections.sort(iaPortfolioVOArray);
			iaClientVO.setIAPortfolioVOArray(iaPortfolioVOArray);
			newClientList.add(iaClientVO);
		}

		return newClientList;
	}

	public String getSystemDateTime() {
		String sysDateTime = null;
		String date = null;
		String time = null;
		try {
			date = SBSystemDateTime.getSystemsDate();
			time = SBSystemDateTime.getSystemsTime();
			sysDateTime = date + " " + time;
		} catch (MainframeConnectionException e) {
			// If the mainframe cannot be reached, falls back to SBUtils.getCurrentDate, whose text
			// may differ in form from date, space, time.
			sysDateTime = SBUtils.getCurrentDate();
			e.printStackTrace();
		}
		return sysDateTime;
	}

	private void updateViews() {
		Iterator ite = views.iterator();
		// Nothing is sent before a list has loaded, so views never receive null.
		if (clientList != null) {
			while (ite.hasNext()) {
				View panel = (View) ite.next();
				panel.update(clientList);
			}
		}
	}

	public GetIAReportsDownloadVO getReport(String bfFileURL, String filePath)
			throws Exception {
		// The request carries the report URL and the local path to download to, and the server's
		// reply is returned cast to the same type.
		GetIAReportsDownloadVO getReportsDownloadVO = new GetIAReportsDownloadVO();

		getReportsDownloadVO.setReportFileURL(bfFileURL);
		getReportsDownloadVO.setDownloadFilePath(filePath);
		try {
			return (GetIAReportsDownloadVO) CCSession.getSBOrbClient().doAction(getReportsDownloadVO,
					CComMessage.GET_CCOM_CLIENT_LIST);
		} catch (Exception e) {
			e.printStackTrace();

			throw new Exception(e.getMessage());
		}
	}

}
