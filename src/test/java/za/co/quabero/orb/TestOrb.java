package za.co.quabero.orb;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The middle tier for job tests: answers getData by message id and processExecuteObject by process
 * name with the object given or, for an array, a reply of its fields (an "!" first
 * field makes it an error reply), and keeps what was sent.
 */
public class TestOrb {

	public final Map<String, Object> replies = new HashMap<>();
	public final List<Object> sent = new ArrayList<>();
	public final SBOrbClient client = (SBOrbClient) Proxy.newProxyInstance(TestOrb.class.getClassLoader(),
			new Class[] {SBOrbClient.class}, (proxy, method, args) -> {
				if (method.getReturnType() == boolean.class)
					return false;
				if (args == null || !method.getName().matches("getData|processExecuteObject"))
					return null;
				sent.add(args[0]);
				String key = args.length > 1 ? (String) args[1] : ((SBParams) args[0]).getMessageId().trim();
				Object answer = replies.getOrDefault(key, new String[0]);
				if (!(answer instanceof String[]))
					return answer;
				String[] fields = (String[]) answer;
				SBData reply = new SBData();
				if (fields.length > 0 && fields[0].startsWith("!")) {
					reply.setError(fields[0].substring(1));
					reply.setHasError(true);
				} else {
					for (String f : fields)
						reply.addDataBuffer(f + SBData.SB_COLTOKEN);
				}
				return reply;
			});

	/** The value of a parameter of the last request sent with the message id (null if none). */
	public String param(String messageId, String name) {
		for (int i = sent.size() - 1; i >= 0; i--) {
			if (sent.get(i) instanceof SBParams && messageId.equals(String.valueOf(((SBParams) sent.get(i)).getMessageId()).trim())) {
				SBParams p = (SBParams) sent.get(i);
				for (java.util.Enumeration n = p.getParamNames(), v = p.getParamValues(); n.hasMoreElements();) {
					Object value = v.nextElement();
					if (name.equals(n.nextElement()))
						return (String) value;
				}
			}
		}
		return null;
	}
}
