/*
 * Holds one access-path row of a role audit reply. getRoleAccessChanges fills the fields in reply
 * order, then sets linked to "N" when logAction starts with "D" and to "Y" otherwise. Equality and
 * hashing use only the access-path fields, so two rows for the same path with different log
 * details compare equal.
 */
package za.co.melnovan.main.selfserv.role.audits;

import java.util.Objects;

public class RoleAccess {

    private String logAction;
    private String logTime;
    private String logUser;
    private String logOperator;
    private String moduleAccess;
    private String subModuleAccess;
    private String functionAccess;
    private String facilityAccess;
    private String image;
    /**
     * Starts as an empty string, so getLinked never returns null before setLinked runs.
     */
    private String linked = "";

    public RoleAccess() {
    }

    public void setLogAction(String value) {
         logAction = value;
    }

    public String getLogAction() {
         return logAction;
    }

    public void setLogTime(String value) {
         logTime = value;
    }

    public String getLogTime() {
         return logTime;
    }

    public void setLogUser(String value) {
         logUser = value;
    }

    public String getLogUser() {
         return logUser;
    }

    public void setLogOperator(String value) {
         logOperator = value;
    }

    public String getLogOperator() {
         return logOperator;
    }

    public void setModuleAccess(String value) {
         moduleAccess = value;
    }

    public String getModuleAccess() {
         return moduleAccess;
    }

    public void setSubModuleAccess(String value) {
         subModuleAccess = value;
    }

    public String getSubModuleAccess() {
         return subModuleAccess;
    }

    public void setFunctionAccess(String value) {
         functionAccess = value;
    }

    public String getFunctionAccess() {
         return functionAccess;
    }

    public void setFacilityAccess(String value) {
         facilityAccess = value;
    }

    public String getFacilityAccess() {
         return facilityAccess;
    }

    public void setImage(String value) {
         image = value;
    }

    public String getImage() {
         return image;
    }

    public void setLinked(String value) {
    	linked  = value;
    }

    public String getLinked() {
    	return linked;
    }

	/**
	 * Equality compares the module, submodule, function and facility access fields.
	 */
	public boolean equals(Object obj) {
		if(obj == null)	{
			return false;
		}
		if(!(obj instanceof RoleAccess)) {
			return false;
		}
		RoleAccess other = (RoleAccess) obj;
		// Objects.equals treats two nulls as equal, so rows whose access fields are unset on both
		// sides still match; the log fields, image and linked are ignored.
		return Objects.equals(moduleAccess, other.moduleAccess)
				&& Objects.equals(subModuleAccess, other.subModuleAccess)
				&& Objects.equals(functionAccess, other.functionAccess)
				&& Objects.equals(facilityAccess, other.facilityAccess);
	}

	public int hashCode() {
		// Uses a subset of the fields that equals compares (functionAccess is left out), so equal
		// objects still hash alike. The product wraps on int overflow, and the three fields must
		// be non-null or the call throws NullPointerException.
		return this.moduleAccess.hashCode()*this.subModuleAccess.hashCode()*this.facilityAccess.hashCode();
	}

}
