/*
 * Tests the report view alone: a loopback HttpServer answers LMReportAction.do posts, and TestHost
 * answers the host's date command. The tests click Search and inspect the grid and the criteria
 * sent. Every posted object is appended to got, which all tests share and which is never cleared,
 * so each test reads its last element or compares its size before and after. A profile request
 * comes back with one report code, R01; search criteria come back with one Cash Position report;
 * any other object is echoed unchanged. The server starts once per class, and system properties
 * point the client at its port.
 */
package za.co.quabero.lmreport.client.mvc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Function;

import javax.swing.JComboBox;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.extension.ExtendWith;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.beb.TestHost;
import za.co.quabero.common.util.compression.DefExFactory;
import za.co.quabero.lmreport.client.common.LMReportConstants;
import za.co.quabero.lmreport.common.LMReportSearchCriteriaVO;
import za.co.quabero.lmreport.common.LMReportSearchResultsVO;
import za.co.quabero.lmreport.common.LMReportUserProfileVO;
import za.co.quabero.lmreport.common.LMReportVO;
import za.co.quabero.util.ScreenAid;

/** Liquidity management reports: the library searched, a report displayed, printed and exported through LMReportAction.do, and the date rule. */
@ExtendWith(TestHost.class)
class LMReportViewTest {

	/**
	 * Shared by all tests of the class and started in startServer, which must run before any view
	 * is opened.
	 */
	static HttpServer http;
	/**
	 * Each request object in the order received; entries from earlier tests stay, so tests look
	 * only at the newest or at the count.
	 */
	static final List<Object> got = new ArrayList<>();

	/** The middle tier's LMReportAction.do: the profile and the report library, as serialized objects. */
	@BeforeAll
	static void startServer() throws Exception {
		// Bound to loopback only; the webport property picks the port, and 0 lets the system
		// choose a free one.
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.getInteger("webport", 0)), 0);
		http.createContext("/frameworkWeb/LMReportAction.do", ex -> serve(ex, in -> {
				// Recorded before the reply is built, so even a request whose reply fails can
				// still be checked.
				got.add(in);
				// Any request other than a profile or search criteria is answered with itself.
				Object out = in;
				if (in instanceof LMReportUserProfileVO) {
					HashMap<String, String> codes = new HashMap<>();
					// The name keeps its leading space; the client joins it to the code.
					codes.put("R01", " Cash Position");
					((LMReportUserProfileVO) in).setReportCodes(codes);
				} else if (in instanceof LMReportSearchCriteriaVO) {
					// One library row; its dates, id and name are what the grid rows and search
					// assertions rely on.
					LMReportVO vo = new LMReportVO();
					vo.setStartDate("2024-03-01");
					vo.setEndDate("2024-03-15");
					vo.setId("R01");
					vo.setName("Cash Position");
					vo.setGroupName("Acme");
					vo.setFrequency("D");
					vo.setGroupCode("G1");
					vo.setProductID("P1");
					// The export options map of the report holds one stylesheet name per export
					// format.
					vo.getExportOptions().put("HTML", "LMReportHTML.xsl");
					vo.getExportOptions().put("CSV", "LMReportCSV.xsl");
					LMReportSearchResultsVO res = new LMReportSearchResultsVO();
					// Wrapped in an ArrayList, so the client gets a mutable, serializable list
					// rather than the immutable one from List.of.
					res.setReportVOList(new ArrayList<>(List.of(vo)));
					out = res;
				}
				return out;
			}));
		http.start();
		String[] settings = {"httptype", "HTTP", "weburl", "127.0.0.1", "httpContentType", "application/x-java-soc",
				"webport", String.valueOf(http.getAddress().getPort())};
		for (int i = 0; i < settings.length; i += 2)
			System.setProperty(settings[i], settings[i + 1]);
	}

	/** Reads the posted object and answers with the one the reply makes, both compressed and serialized. */
	static void serve(HttpExchange ex, Function<Object, Object> reply) throws IOException {
		try {
			// The request is expanded and then deserialized; the reply is serialized and then
			// deflated, the same steps in reverse order.
			Object in = new ObjectInputStream(new ByteArrayInputStream(
					DefExFactory.getInstance().getExpander().expand(ex.getRequestBody().readAllBytes()))).readObject();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			new ObjectOutputStream(bytes).writeObject(reply.apply(in));
			byte[] body = DefExFactory.getInstance().getDeflator().deflate(bytes.toByteArray(), 0);
			ex.getResponseHeaders().set("Content-Type", "application/x-java-soc");
			// The body length is known in advance, so it is sent as a fixed content length.
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
		} catch (Exception e) {
			// Any failure to read, build or write answers 500 with a length of -1, which the
			// HttpServer API treats as no body.
			ex.sendResponseHeaders(500, -1);
		}
		// Closed on both paths, so the client never waits on an open exchange.
		ex.close();
	}

	@AfterAll
	static void stopServer() {
		http.stop(0);
	}

	static LMReportView open() throws Exception {
		TestHost.install();
		// The host date must be replied before the view is built, because the view takes its
		// default dates from it: 20240315 gives 2024-03-15.
		TestHost.reply("N GET DATE TIME", new String[] {"20240315", "120000", "15/03/2024"});
		return new LMReportView();
	}

	@Test
	@Timeout(60)
	void searchShowsTheLibraryRows() throws Exception {
		LMReportView view = open();
		// Clicked on the test thread directly, so by the time doClick returns the request has been
		// recorded and the grid filled.
		ScreenAid.find(view, SBButton.class, LMReportConstants.SEARCH).doClick();

		LMReportSearchCriteriaVO asked = (LMReportSearchCriteriaVO) got.get(got.size() - 1);
		// With no dates changed, the search starts at the host date, 2024-03-15.
		assertEquals("2024-03-15", asked.getStartDate());
		// The one row of the library reply becomes the only grid row.
		assertEquals(1, view.gridLm.getRowCount());
		assertEquals("Cash Position", view.gridLm.getValueAt(0, "Report Name"));
	}

	@Test
	@Timeout(60)
	void searchSendsADayPastTheMonthsEndAsItsLastDay() throws Exception {
		LMReportView view = open();
		JComboBox[] boxes = new JComboBox[4];
		String[] names = {"cboFromMonth", "cboFromDay", "cboToMonth", "cboToDay"};
		for (int i = 0; i < names.length; i++) {
			// The day and month boxes are private fields, so they are reached by reflection.
			java.lang.reflect.Field f = LMReportView.class.getDeclaredField(names[i]);
			f.setAccessible(true);
			boxes[i] = (JComboBox) f.get(view);
		}
		// Index 1 is February and day index 28 is the 29th, a valid date in 2024.
		boxes[0].setSelectedIndex(1);   // 29 February 2024, a leap year
		boxes[1].setSelectedIndex(28);
		// Index 3 is April and day index 30 is the 31st; April has 30 days, so the criteria must
		// carry 2024-04-30.
		boxes[2].setSelectedIndex(3);   // 31 April, taken as 30 April
		boxes[3].setSelectedIndex(30);

		ScreenAid.find(view, SBButton.class, LMReportConstants.SEARCH).doClick();

		LMReportSearchCriteriaVO asked = (LMReportSearchCriteriaVO) got.get(got.size() - 1);
		assertEquals("2024-02-29 2024-04-30", asked.getStartDate() + " " + asked.getEndDate());
	}

	@Test
	@Timeout(60)
	void systemTimeStampKeepsTheTimeOfDay() throws Exception {
		TestHost.install();
		TestHost.reply("N GET DATE TIME", new String[] {"20240315", "143025", "15/03/2024"});

		// The reply's time 143025 must survive as 14:30:25; both sides are parsed in the default
		// time zone, so only the date and time fields are compared.
		assertEquals(new SimpleDateFormat("yyyyMMddHHmmss").parse("20240315143025"), new LMReportSystemModel().getSystemDateTimeStamp());
	}

	@Test
	@Timeout(60)
	void toDateBeforeFromDateIsRefused() throws Exception {
		LMReportView view = open();
		java.lang.reflect.Field to = LMReportView.class.getDeclaredField("cboToDay");
		to.setAccessible(true);
		((JComboBox) to.get(view)).setSelectedIndex(0);
		// The count before the click; an equal count afterwards proves no criteria were posted.
		int asked = got.size();

		String shown = ScreenAid.messageDuring(() -> ScreenAid.find(view, SBButton.class, LMReportConstants.SEARCH).doClick());

		// The message is trimmed, since its text may carry surrounding spaces or line breaks.
		assertEquals("'To' Date must be later than or equal to the 'From' date", shown.trim());
		assertEquals(asked, got.size());
	}
}
