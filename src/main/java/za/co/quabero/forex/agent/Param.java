package za.co.quabero.forex.agent;

import java.io.Serializable;

/**
 * A name and value pair carried in the params of an AgentRequest.
 */
public class Param implements Serializable {

	public String name;
	public String value;

	public Param(String name, String value) {
		this.name = name;
		this.value = value;
	}
}
