package za.co.quabero.beb;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.extension.AfterEachCallback;
import org.junit.jupiter.api.extension.ExtensionContext;

import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.session.Session;

/**
 * Test fixture: the host behind every Domestic client, answering getData from rows keyed by message id.
 * As an extension it hands the clients back empty after each test, so a later logon can set its own.
 */
public class TestHost implements AfterEachCallback {
	public static final Map<String, String> replies = new HashMap<>();
	public static final List<SBParams> sent = new ArrayList<>();

	/** Hands one recording client to BebSession and Session under every name, as logon does. */
	public static void install() throws Exception {
		replies.clear();
		sent.clear();
		SBOrbClient orb = (SBOrbClient) Proxy.newProxyInstance(TestHost.class.getClassLoader(),
				new Class[] { SBOrbClient.class }, (p, m, a) -> {
					SBParams sbp = (SBParams) a[0];
					sent.add(sbp);
					SBData d = new SBData();
					String reply = replies.get(sbp.getMessageId());
					for (Map.Entry<String, String> r : replies.entrySet()) {
						String[] k = r.getKey().split("\\|");
						if (k.length == 3 && k[0].equals(sbp.getMessageId()) && k[2].equals(String.valueOf(param(sbp, k[1])).trim()))
							reply = r.getValue();
					}
					d.setDataBuffer(reply == null ? "" : reply);
					return d;
				});
		clear();
		BebSession.setSBOrbClient(orb);
		BebSession.setSBOrbStateClient(orb);
		BebSession.setSBOrbPayMaintClient(orb);
		BebSession.setSBOrbPayAuditClient(orb);
		BebSession.setSBOrbDB2Client(orb);
		Session.setSBOrbClient(orb);
		Session.setSBOrbStateClient(orb);
		Session.setSBOrbPayMaintClient(orb);
		Session.setSBOrbPayAuditClient(orb);
		Session.setSBOrbDB2Client(orb);
	}

	public void afterEach(ExtensionContext context) throws Exception {
		clear();
	}

	/** Empties the client lists of BebSession and Session. */
	static void clear() throws Exception {
		java.lang.reflect.Field list = BebSession.class.getDeclaredField("orbList");
		list.setAccessible(true);
		list.set(null, new Cache(10));
		Session.reset();
	}

	/** Sets the reply to a message: each row's fields, each ended by the column token. */
	public static void reply(String messageId, String[]... rows) {
		StringBuilder b = new StringBuilder();
		for (String[] row : rows)
			for (String f : row)
				b.append(f).append(SBData.SB_COLTOKEN);
		replies.put(messageId, b.toString());
	}

	/** Sets the reply to a message sent with the given value (trimmed) under a parameter name. */
	public static void replyWhen(String messageId, String name, String value, String[]... rows) {
		reply(messageId + "|" + name + "|" + value, rows);
	}

	/** The value sent under a parameter name in a request. */
	public static String param(SBParams sbp, String name) {
		java.util.Enumeration n = sbp.getParamNames(), v = sbp.getParamValues();
		while (n.hasMoreElements()) {
			Object value = v.nextElement();
			if (name.equals(n.nextElement()))
				return (String) value;
		}
		return null;
	}

	/** The last request sent under a message id, or null. */
	public static SBParams last(String messageId) {
		for (int i = sent.size() - 1; i >= 0; i--)
			if (messageId.equals(sent.get(i).getMessageId()))
				return sent.get(i);
		return null;
	}
}
