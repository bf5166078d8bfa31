/*
 * Carries one message string between client and server. getDataMap exposes it as a one-entry map
 * under the key "message", and setDataFromMap reads it back from that key.
 */
package za.co.quabero.client.connection;

import java.util.HashMap;
import java.util.Map;

public class BasicDataTransferObject extends DataTransferObject  {

	String message = "Uninitialized Basic Transfere Object Returned to client";


	public Map getDataMap() {

		Map map = new HashMap();
		map.put("message", getMessage());
		return map;
	}

	
	public void setDataFromMap(Map map) {
		
		this.setMessage((String)map.get("message"));
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
