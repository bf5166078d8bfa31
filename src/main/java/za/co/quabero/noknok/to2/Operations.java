/*
 * Defines six string constants: start, status and cancel-status codes for an OOB_REG flow and an
 * OOB_AUTH flow. Only static fields exist, so instances hold no state.
 */
package za.co.quabero.noknok.to2;

import java.io.Serializable;

public class Operations implements Serializable{

	private static final long serialVersionUID = -1746872696104448116L;

	public final static String startOobReg = "START_OOB_REG";

	public final static String statusOobReg = "STATUS_OOB_REG";

	public final static String cancelStatusOobReg = "CANCEL_STATUS_OOB_REG";

	public final static String startOobAuth = "START_OOB_AUTH";

	public final static String statusOobAuth = "STATUS_OOB_AUTH";

	public final static String cancelStatusOobAuth = "CANCEL_STATUS_OOB_AUTH";
}
