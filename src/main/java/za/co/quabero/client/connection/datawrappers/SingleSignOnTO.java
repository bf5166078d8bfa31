package za.co.quabero.client.connection.datawrappers;

import java.io.Serializable;

public class SingleSignOnTO implements Serializable {
	
    private static final long serialVersionUID = 3070090988498608621L;
    public static final String MESSAGE_ID = "SSOWrapper";
    
    private String externalSystemName     = null;
    private String externalSystemURL      = null;
    private String nbolHeartBeatURL       = null;
    private String tokenID                = null;
    private String publicKeyArmored       = null;
    private Long   customerKey            = null;
    private String externalId             = null;
    private boolean hasError              = false;
    private String errorMessage           = null;
    private String userId				  = null;
    private String tpfaUserId			  = null;
    private boolean tpfaAgent			  = false;
    private boolean tpfaAdmin			  = false;
    
  	private boolean newTokenRequired 	  = false;
  	private String oldSSOTokenID          = null; //old SSO tokenId 
  	private String newSSOTokenID          = null; //newly generated SSO tokenID
    
    /**
     * default constructor
     */
    public SingleSignOnTO() {
    	
    }
    
    /**
     * @param externalSystemName
     */
    public SingleSignOnTO(String externalSystemName) {
    	this.externalSystemName = externalSystemName;
    }
    	
    /**
     * @param externalSystemName
     * @param tpfaAgent
     * @param tpfaAdmin
     */
    public SingleSignOnTO(String externalSystemName, boolean tpfaAgent, boolean tpfaAdmin) {
    	this.externalSystemName = externalSystemName;
    	this.tpfaAgent          = tpfaAgent;
    	this.tpfaAdmin          = tpfaAdmin;
    }
    
	/**
	 * @return the externalSystemName
	 */
	public String getExternalSystemName() {
		return externalSystemName;
	}
	/**
	 * @param externalSystemName the externalSystemName to set
	 */
	public void setExternalSystemName(String externalSystemName) {
		this.externalSystemName = externalSystemName;
	}
	/**
	 * @return the externalSystemURL
	 */
	public String getExternalSystemURL() {
		return externalSystemURL;
	}
	/**
	 * @param externalSystemURL the externalSystemURL to set
	 */
	public void setExternalSystemURL(String externalSystemURL) {
		this.externalSystemURL = externalSystemURL;
	}
	/**
	 * @return the nbolHeartBeatURL
	 */
	public String getNbolHeartBeatURL() {
		return nbolHeartBeatURL;
	}
	/**
	 * @param nbolHeartBeatURL the nbolHeartBeatURL to set
	 */
	public void setNbolHeartBeatURL(String nbolHeartBeatURL) {
		this.nbolHeartBeatURL = nbolHeartBeatURL;
	}
	/**
	 * @return the tokenID
	 */
	public String getTokenID() {
		return tokenID;
	}
	/**
	 * @param tokenID the tokenID to set
	 */
	public void setTokenID(String tokenID) {
		this.tokenID = tokenID;
	}
	/**
	 * @return the publicKeyArmored
	 */
	public String getPublicKeyArmored() {
		return publicKeyArmored;
	}
	/**
	 * @param publicKeyArmored the publicKeyArmored to set
	 */
	public void setPublicKeyArmored(String publicKeyArmored) {
		this.publicKeyArmored = publicKeyArmored;
	}
	
	  /**
     * @return Returns the newTokenRequired.
     */
    public boolean isNewTokenRequired() {
        return newTokenRequired;
    }

    /**
     * @param newTokenRequired The newTokenRequired to set.
     */
    public void setNewTokenRequired(boolean newTokenRequired) {
        this.newTokenRequired = newTokenRequired;
    }

    /**
     * @return Returns the oldSSOTokenID.
     */
    public String getOldSSOTokenID() {
        return oldSSOTokenID;
    }

    /**
     * @param oldSSOTokenID The oldSSOTokenID to set.
     */
    public void setOldSSOTokenID(String oldSSOTokenID) {
        this.oldSSOTokenID = oldSSOTokenID;
    }
	
    /**
     * @return Returns the newSSOTokenID.
     */
    public String getNewSSOTokenID() {
        return newSSOTokenID;
    }
    /**
     * @param newSSOTokenID The newSSOTokenID to set.
     */
    public void setNewSSOTokenID(String newSSOTokenID) {
        this.newSSOTokenID = newSSOTokenID;
    }
    /**
     * @return the customerKey
     */
    public Long getCustomerKey() {
        return customerKey;
    }

    /**
     * @param customerKey the customerKey to set
     */
    public void setCustomerKey(Long customerKey) {
        this.customerKey = customerKey;
    }
     
	/**
	 * @return Returns the externalId.
	 */
	public String getExternalId() {
		return externalId;
	}
	/**
	 * @param externalId The externalId to set.
	 */
	public void setExternalId(String externalId) {
		this.externalId = externalId;
	}
	/**
	 * @return Returns the hasError.
	 */
	public boolean isHasError() {
		return hasError;
	}
	/**
	 * @param hasError The hasError to set.
	 */
	public void setHasError(boolean hasError) {
		this.hasError = hasError;
	}

	/**
	 * @return Returns the errorMessage.
	 */
	public String getErrorMessage() {
		return errorMessage;
	}
	/**
	 * @param errorMessage The errorMessage to set.
	 */
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}   

    
    /**
     * @return Returns the userId.
     */
    public String getUserId() {
        return userId;
    }
    /**
     * @param userId The userId to set.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
   
    
    public boolean getTpfaAgent() {
        return tpfaAgent;
    }
    /**
     * @param tpfaAgent The tpfaAgent to set.
     */
    public void setTpfaAgent(boolean tpfaAgent) {
    	this.tpfaAgent = tpfaAgent;
    }
    
    public boolean getTpfaAdmin() {
        return tpfaAdmin;
    }
    /**
     * @param tpfaAdmin The tpfaAdmin to set.
     */
    public void setTpfaAdmin(boolean tpfaAdmin) {
    	this.tpfaAdmin = tpfaAdmin;
    }   
    
    /**
     * @return Returns the tpfaUserId.
     */
    public String getTpfaUserId() {
        return tpfaUserId;
    }
    /**
     * @param tpfaUserId The tpfaUserId to set.
     */
    public void setTpfaUserId(String tpfaUserId) {
        this.tpfaUserId = tpfaUserId;
    }
    
    
    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
		return "SingleSignOnTO [externalSystemName=" + externalSystemName
				+ ", externalSystemURL=" + externalSystemURL
				+ ", nbolHeartBeatURL=" + nbolHeartBeatURL + ", tokenID="
				+ tokenID + ", publicKeyArmored=" + publicKeyArmored
				+ ", customerKey=" + customerKey + ", externalId="
				+ externalId + ", hasError=" + hasError + ", errorMessage="
				+ errorMessage + ", newTokenRequired=" + newTokenRequired
				+ ", oldSSOTokenID=" + oldSSOTokenID + ", newSSOTokenID="
				+ newSSOTokenID + "]";
	}
}
