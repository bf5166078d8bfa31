package za.co.melnovan.main.selfserv.acctlim.data;

import java.util.Date;

/**
 * One change read back for the audit and history reports: the changed object, and when, by
 * which operator and for which user the change was made.
 */
public class ChangeWrapper {
    private Object changes;
    private Date executionDate;
    private String operatorId;
    private String userId;

    public void setChanges(Object anUserChanges) {
        changes = anUserChanges;
    }

    public Object getChanges() {
        return changes;
    }

    public void setExecutionDate(Date anExecutionDate) {
        executionDate = anExecutionDate;
    }

    public Date getExecutionDate() {
        return executionDate;
    }

    public void setOperatorId(String anOperatorId) {
        operatorId = anOperatorId;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setUserId(String anUserId) {
        userId = anUserId;
    }

    public String getUserId() {
        return userId;
    }
}
