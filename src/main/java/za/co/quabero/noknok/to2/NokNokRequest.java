/*
 * Holds the fields of one request as a bean built on SecureWrapperBase: ids, user and tenant
 * names, operation, policy, out-of-band mode and status handle, a Transaction, OptionsData, a UUID
 * and an error code. The full constructor sets every field except errorCode, which stays 0 until
 * setErrorCode is called. equals and hashCode start with the SecureWrapperBase versions and then
 * cover every field declared here, so two requests match only if the base class also agrees.
 */
package za.co.quabero.noknok.to2;

import za.co.quabero.wrapper.common.SecureWrapperBase;

public class NokNokRequest extends SecureWrapperBase {
	private static final long serialVersionUID = 1188913267942708887L;
	private String id;
	private String oobRefId;
	/**
	 * Kept as a plain int; nothing in this class limits which values it may take.
	 */
	private int needDetails;
	private OobMode oobMode;
	private String policyName;
	private String userName;
	private String operation;
	private String tenentId;
	private String oobStatusHandle;
	private Transaction transaction;
	private OptionsData optionsData;
	private String UUID;
	/**
	 * Takes part in equals, hashCode and toString like every other field.
	 */
	private int errorCode;

	/**
	 * Leaves every reference null and both int fields 0.
	 */
	public NokNokRequest() {
	}

	public NokNokRequest(String id, String oobRefId, int needDetails, OobMode oobMode, String policyName,
			String userName, String operation, String tenentId, String oobStatusHandle, Transaction transaction,
			OptionsData optionsData, String UUID) {
		super();
		// Stores the references as given, so the Transaction and OptionsData objects stay shared
		// with the caller.
		this.id = id;
		this.oobRefId = oobRefId;
		this.needDetails = needDetails;
		this.oobMode = oobMode;
		this.policyName = policyName;
		this.userName = userName;
		this.operation = operation;
		this.tenentId = tenentId;
		this.oobStatusHandle = oobStatusHandle;
		this.transaction = transaction;
		this.optionsData = optionsData;
		this.UUID = UUID;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getOobRefId() {
		return oobRefId;
	}

	public void setOobRefId(String oobRefId) {
		this.oobRefId = oobRefId;
	}

	public int getNeedDetails() {
		return needDetails;
	}

	public void setNeedDetails(int needDetails) {
		this.needDetails = needDetails;
	}

	public OobMode getOobMode() {
		return oobMode;
	}

	public void setOobMode(OobMode oobMode) {
		this.oobMode = oobMode;
	}

	public String getPolicyName() {
		return policyName;
	}

	public void setPolicyName(String policyName) {
		this.policyName = policyName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public String getTenentId() {
		return tenentId;
	}

	public void setTenentId(String tenentId) {
		this.tenentId = tenentId;
	}

	public String getOobStatusHandle() {
		return oobStatusHandle;
	}

	public void setOobStatusHandle(String oobStatusHandle) {
		this.oobStatusHandle = oobStatusHandle;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public Transaction getTransaction() {
		return transaction;
	}

	public void setTransaction(Transaction transaction) {
		this.transaction = transaction;
	}

	public OptionsData getOptionsData() {
		return optionsData;
	}

	public void setOptionsData(OptionsData optionsData) {
		this.optionsData = optionsData;
	}

	
	public String getUUID() {
		return UUID;
	}

	/**
	 * Assigns the UUID field; because the parameter is named uUID, the field can be written
	 * without this.
	 */
	public void setUUID(String uUID) {
		UUID = uUID;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		// Starts from super.hashCode, so whatever the base class hashes is mixed into the result
		// before the fields below.
		int result = super.hashCode();
		result = prime * result + ((UUID == null) ? 0 : UUID.hashCode());
		// Int fields are mixed in directly, and a null reference adds 0. A request with only id
		// set hashes as a run of multiplications by 31, with id's hash added at its own step.
		result = prime * result + errorCode;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		result = prime * result + needDetails;
		result = prime * result + ((oobMode == null) ? 0 : oobMode.hashCode());
		result = prime * result + ((oobRefId == null) ? 0 : oobRefId.hashCode());
		result = prime * result + ((oobStatusHandle == null) ? 0 : oobStatusHandle.hashCode());
		result = prime * result + ((operation == null) ? 0 : operation.hashCode());
		result = prime * result + ((optionsData == null) ? 0 : optionsData.hashCode());
		result = prime * result + ((policyName == null) ? 0 : policyName.hashCode());
		result = prime * result + ((tenentId == null) ? 0 : tenentId.hashCode());
		result = prime * result + ((transaction == null) ? 0 : transaction.hashCode());
		result = prime * result + ((userName == null) ? 0 : userName.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// The base class comparison runs first; if it returns false, no field of this class is
		// read.
		if (!super.equals(obj))
			return false;
		// Using getClass rather than instanceof means a subclass instance never equals a plain
		// NokNokRequest, which keeps equals symmetric.
		if (getClass() != obj.getClass())
			return false;
		NokNokRequest other = (NokNokRequest) obj;
		// Each reference field is compared null-safely: two nulls match, while one null and one
		// value do not.
		if (UUID == null) {
			if (other.UUID != null)
				return false;
		} else if (!UUID.equals(other.UUID))
			return false;
		// Int fields are compared with !=, so errorCode and needDetails must hold the same number.
		if (errorCode != other.errorCode)
			return false;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		if (needDetails != other.needDetails)
			return false;
		if (oobMode == null) {
			if (other.oobMode != null)
				return false;
		} else if (!oobMode.equals(other.oobMode))
			return false;
		if (oobRefId == null) {
			if (other.oobRefId != null)
				return false;
		} else if (!oobRefId.equals(other.oobRefId))
			return false;
		if (oobStatusHandle == null) {
			if (other.oobStatusHandle != null)
				return false;
		} else if (!oobStatusHandle.equals(other.oobStatusHandle))
			return false;
		if (operation == null) {
			if (other.operation != null)
				return false;
		} else if (!operation.equals(other.operation))
			return false;
		if (optionsData == null) {
			if (other.optionsData != null)
				return false;
		} else if (!optionsData.equals(other.optionsData))
			return false;
		if (policyName == null) {
			if (other.policyName != null)
				return false;
		} else if (!policyName.equals(other.policyName))
			return false;
		if (tenentId == null) {
			if (other.tenentId != null)
				return false;
		} else if (!tenentId.equals(other.tenentId))
			return false;
		if (transaction == null) {
			if (other.transaction != null)
				return false;
		} else if (!transaction.equals(other.transaction))
			return false;
		if (userName == null) {
			if (other.userName != null)
				return false;
		} else if (!userName.equals(other.userName))
			return false;
		return true;
	}

	/**
	 * Lists every field of this class, including errorCode, but nothing from the base class.
	 */
	@Override
	public String toString() {
		return "NokNokRequest [id=" + id + ", oobRefId=" + oobRefId + ", needDetails=" + needDetails + ", oobMode="
				+ oobMode + ", policyName=" + policyName + ", userName=" + userName + ", operation=" + operation
				+ ", tenentId=" + tenentId + ", oobStatusHandle=" + oobStatusHandle + ", transaction=" + transaction
				+ ", optionsData=" + optionsData + ", UUID=" + UUID + ", errorCode=" + errorCode + "]";
	}

}
