package za.co.quabero.tpfa.client.valueobject;

import java.math.BigDecimal;
import java.util.Vector;

/**
 * limit and exposure start at zero, not null, but their setters accept null.
 */
public class GetTpfaInternalAgentVO {
	private String agent;
	private BigDecimal limit = new BigDecimal(0);
	private BigDecimal exposure = new BigDecimal(0);
	private Vector gteeList;
	
	


	/**
	 * @return Returns the agent.
	 */
	public String getAgent() {
		return agent;
	}

	/**
	 * @return Returns the exposure.
	 */
	public BigDecimal getExposure() {
		return exposure;
	}

	/**
	 * @return Returns the gteeList.
	 */

	public Vector getGteeList() {
		// Stays null until setGteeList or addGuarantee is called.
		return gteeList;
	}
	/**
	 * @return Returns the limit.
	 */
	public BigDecimal getLimit() {
		return limit;
	}

	/**
	 * @param agent The agent to set.
	 */
	public void setAgent(String agent) {
		this.agent = agent;
	}
	/**
	 * @param exposure The exposure to set.
	 */

	public void setExposure(BigDecimal exposure) {
		this.exposure = exposure;
	}
	/**
	 * @param limit The limit to set.
	 */

	public void setLimit(BigDecimal limit) {
		this.limit = limit;
	}
	/**
	 * @param gteeList The gteeList to set.
	 */

	public void setGteeList(Vector gteeList) {
		this.gteeList = gteeList;
	}
	
	/**
	 * Creates the list on first use. Each guarantee is added as a single element, so the list
	 * holds Vectors.
	 */
	public void addGuarantee(Vector guarantee){
		if (gteeList == null){
			gteeList = new Vector();
		}
		gteeList.add(guarantee);
	}

}
