/*
 * Checks what SweepingHTTPClient returns when a loopback HTTP server at the sweeping servlet path
 * answers its calls. The server deserializes the wrapper the client posts, writes the shared
 * answer and failure fields into it, and serializes it back. Each call's reply is therefore chosen
 * by setting those two fields before the call. The three calls cover a list of header value
 * objects with a nested detail, a reply that carries an exception, and a reply whose data object
 * the client rejects when it reads it.
 */
package za.co.quabero.sweeping.sweepingGUI.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.orb.SBData;
import za.co.quabero.sweeping.wrappers.HTTPSweepingWrapper;
import za.co.quabero.sweeping.wrappers.HTTPWrapperInterface;
import za.co.quabero.sweeping.wrappers.SweepInstructionDetailValueObject;
import za.co.quabero.sweeping.wrappers.SweepInstructionHeaderValueObject;

/** The sweeping servlet's answer is read as its wrapper of value objects, and as nothing else. */
class SweepingHTTPClientTest {

	static HttpServer http;
	/**
	 * These are the data object and exception put into every reply. The test sets them before each
	 * call and the server's handler reads them.
	 */
	static Object answer;
	static Exception failure;

	/** The sweeping servlet: answers each request with the data object and exception set here. */
	@BeforeAll
	static void startServer() throws Exception {
		// Port 0 lets the system choose a free port, which is read back below for the property; a
		// backlog of 0 leaves the system default.
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		http.createContext("/Sweeping/ComServlet", ex -> {
			try {
				HTTPSweepingWrapper w = (HTTPSweepingWrapper) new ObjectInputStream(ex.getRequestBody()).readObject();
				w.setDataObject(answer);
				w.setException(failure);
				// A length of 0 starts a chunked body, so the serialized wrapper can be written
				// without knowing its size first.
				ex.sendResponseHeaders(200, 0);
				ObjectOutputStream out = new ObjectOutputStream(ex.getResponseBody());
				out.writeObject(w);
				out.close();
			} catch (Exception e) {
				// A request that cannot be read or answered gets a 500 with no body.
				ex.sendResponseHeaders(500, -1);
			}
			ex.close();
		});
		http.start();
		// The port is known only after binding, so the address property is set here, before the
		// test makes any client.
		System.setProperty("sweepingIP", "http://127.0.0.1:" + http.getAddress().getPort());
		SBUser.setUser("CORP1");
		SBUser.setOperId("OP1");
	}

	@AfterAll
	static void stopServer() {
		http.stop(0);
		System.clearProperty("sweepingIP");
	}

	@Test
	void valueObjectsAndAMidTierExceptionAreReadAndOtherClassesAreRefused() throws Exception {
		SweepInstructionHeaderValueObject header = new SweepInstructionHeaderValueObject();
		header.setSweepInscnIdN("1001");
		header.setDsredResltBalA(new BigDecimal("25000.00"));
		header.setDowN(5);
		header.setStartD(Date.valueOf("2026-01-31"));
		SweepInstructionDetailValueObject detail = new SweepInstructionDetailValueObject();
		detail.setPrtngAcntN("000001234567");
		header.setDetails(new ArrayList<>(List.of(detail)));
		answer = new ArrayList<>(List.of(header));
		failure = null;
		HTTPWrapperInterface read = (HTTPWrapperInterface) new SweepingHTTPClient("SWEEP").processExecuteObject(new ArrayList<>(), 3, 1);
		assertNull(read.getException());
		SweepInstructionHeaderValueObject got = (SweepInstructionHeaderValueObject) ((List<?>) read.getDataObject()).get(0);
		// BigDecimal equality compares scale as well as value, so 25000.00 must come back from the
		// round trip with its two decimals.
		assertEquals(new BigDecimal("25000.00"), got.getDsredResltBalA());
		assertEquals(Date.valueOf("2026-01-31"), got.getStartD());
		assertEquals("000001234567", ((SweepInstructionDetailValueObject) got.getDetails().iterator().next()).getPrtngAcntN());

		answer = new ArrayList<>();
		failure = new IllegalStateException("Profile SP09 is locked");
		read = (HTTPWrapperInterface) new SweepingHTTPClient("SWEEP").processExecuteObject(new ArrayList<>(), 2, 1);
		assertEquals("Profile SP09 is locked", read.getException().getMessage());

		// The request list is kept so that assertSame can show that the rejected reply hands back
		// this same object as its data.
		ArrayList<Object> request = new ArrayList<>();
		answer = new SBData();
		failure = null;
		read = (HTTPWrapperInterface) new SweepingHTTPClient("SWEEP").processExecuteObject(request, 2, 1);
		// The message argument prints the actual exception if the check fails.
		assertTrue(read.getException() instanceof InvalidClassException, String.valueOf(read.getException()));
		assertSame(request, read.getDataObject());
	}
}
