/*
 * Holds, for one operator status, which of ten action buttons should be enabled, together with the
 * two status codes it was built for. Every value is set by the constructor and exposed only
 * through getters, so an instance never changes after it is created.
 */
package za.co.melnovan.main;

public class ButtonActivation {
	private boolean btnAmend;
	private boolean btnSave;
	private boolean btnDelete;
	private boolean btnCopyOperator;
	private boolean btnAudit;
	private boolean btnVerify;
	private boolean btnRelease;
    private boolean btnRefresh;
    private boolean btnCancel;
    private boolean btnHistory;
	
	private String userOperatorStatus;
	private String operatorStatus;
	
	/**
	 * The ten booleans are positional, in this order: amend, save, delete, copy operator, audit,
	 * verify, release, refresh, cancel, history. Swapping two arguments enables the wrong button
	 * without any error.
	 */
	public ButtonActivation(String userOperatorStatus, String operatorStatus, boolean btnAmend, boolean btnSave, boolean btnDelete, boolean btnCopyOperator, boolean btnAudit, boolean btnVerify, boolean btnRelease, boolean btnRefresh, boolean btnCancel, boolean btnHistory) {
		this.btnAmend = btnAmend;
		this.btnSave = btnSave;
		this.btnDelete = btnDelete;
		this.btnCopyOperator = btnCopyOperator;
		this.btnAudit = btnAudit;
		this.btnVerify = btnVerify;
		this.btnRelease = btnRelease;
		this.userOperatorStatus = userOperatorStatus;
		this.operatorStatus = operatorStatus;
		this.btnRefresh = btnRefresh;
        this.btnCancel = btnCancel;
        this.btnHistory = btnHistory;
	}
	
	public boolean isBtnAmend() {
		return btnAmend;
	}

	public boolean isBtnAudit() {
		return btnAudit;
	}

	public boolean isBtnCopyOperator() {
		return btnCopyOperator;
	}

	public boolean isBtnDelete() {
		return btnDelete;
	}

	public boolean isBtnRelease() {
		return btnRelease;
	}

	public boolean isBtnSave() {
		return btnSave;
	}

	public boolean isBtnVerify() {
		return btnVerify;
	}

	public boolean isBtnCancel() {
		return btnCancel;
	}
	
	public boolean isBtnHistory() {
		return btnHistory;
	}

	public String getOperatorStatus() {
		return operatorStatus;
	}

	public boolean isBtnRefresh() {
        return btnRefresh;
	}
	
	public String getUserOperatorStatus() {
		return userOperatorStatus;
	}
}
