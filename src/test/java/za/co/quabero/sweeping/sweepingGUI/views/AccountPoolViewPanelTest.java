/*
 * Builds an AccountPoolViewPanel against a loopback HTTP server at the sweeping servlet path and
 * checks both the request it sends and the grid it fills. The handler records each deserialized
 * wrapper and its data object, then replies with a list holding one account value object. The
 * session's client, user and profile code are set before the panel is constructed, because the
 * checks read the recorded request right after construction.
 */
package za.co.quabero.sweeping.sweepingGUI.views;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.sun.net.httpserver.HttpServer;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.sweeping.services.SweepingServiceMapping;
import za.co.quabero.sweeping.sweepingGUI.common.SweepingHTTPClient;
import za.co.quabero.sweeping.sweeping_framework.SweepingSession;
import za.co.quabero.sweeping.wrappers.AccountValueObject;
import za.co.quabero.sweeping.wrappers.HTTPSweepingWrapper;

/** Sweeping account pool: the view lists the pool the sweeping servlet returns for the profile. */
class AccountPoolViewPanelTest {

	static HttpServer http;
	/**
	 * The handler adds to these lists for every request and the test reads them; the last entry
	 * belongs to the newest request.
	 */
	static final List<HTTPSweepingWrapper> got = new ArrayList<>();
	static final List<Object> sent = new ArrayList<>();

	/** The sweeping servlet: answers service 1 with one pool account, as plain object streams. */
	@BeforeAll
	static void startServer() throws Exception {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		http.createContext("/Sweeping/ComServlet", ex -> {
			try {
				HTTPSweepingWrapper w = (HTTPSweepingWrapper) new ObjectInputStream(ex.getRequestBody()).readObject();
				got.add(w);
				// The data object that was sent is recorded separately, because the wrapper's data
				// object is replaced below before the reply goes out.
				sent.add(w.getDataObject());
				AccountValueObject vo = new AccountValueObject();
				vo.setPrtngAcntN("000001234567");
				vo.setAcntM("Acme Main");
				vo.setApoolSttusC("AA");
				w.setDataObject(new ArrayList<>(List.of(vo)));
				ex.sendResponseHeaders(200, 0);
				ObjectOutputStream out = new ObjectOutputStream(ex.getResponseBody());
				out.writeObject(w);
				out.close();
			} catch (Exception e) {
				ex.sendResponseHeaders(500, -1);
			}
			ex.close();
		});
		http.start();
		System.setProperty("sweepingIP", "http://127.0.0.1:" + http.getAddress().getPort());
	}

	@AfterAll
	static void stopServer() {
		http.stop(0);
		System.clearProperty("sweepingIP");
	}

	@Test
	@Timeout(60)
	void poolViewListsTheServletAccounts() {
		SBUser.setUser("CORP1");
		SBUser.setOperId("OP1");
		// Every request the panel makes goes through this client, to the address set in the
		// sweepingIP property.
		SweepingSession.setSBOrbClient(new SweepingHTTPClient("SWEEP"));
		SweepingSession.setSweepingUserID(SBUser.getUser());
		SweepingSession.setSweepingProfileCode("SP01");
		SweepingSession.setIsViewOnly(false);

		AccountPoolViewPanel view = new AccountPoolViewPanel();

		// The panel sends its request while it is being constructed, so by now the last recorded
		// wrapper is that request.
		HTTPSweepingWrapper asked = got.get(got.size() - 1);
		assertEquals(SweepingServiceMapping.SWEEP_ACC_POOL, asked.getServiceCode());
		// The request's data object is a list whose first account carries the session's profile
		// code.
		assertEquals("SP01", ((AccountValueObject) ((List<?>) sent.get(sent.size() - 1)).get(0)).getSweepProflC());
		assertEquals(1, view.grid.getRowCount());
		// The grid holds the single account the handler returned, and the cell is looked up by its
		// column title.
		assertEquals("000001234567", view.grid.getValueAt(0, "Account No"));
	}
}
