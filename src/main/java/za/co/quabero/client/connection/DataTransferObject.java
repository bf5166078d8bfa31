/*
 * Base for objects exchanged with the server, holding caller identity, security markers, download
 * chunk state and a captured exception. setException stores the exception's message, class name,
 * printed stack trace and Java-serialised bytes. The error getters read those fields, and each
 * throws a RuntimeException until an exception has been set. getException rebuilds the exception
 * from its bytes and returns null when that cannot be done. Subclasses supply the map conversion
 * that Transferable requires.
 */
package za.co.quabero.client.connection;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.io.Serializable;

public abstract class DataTransferObject implements Serializable, Transferable {

    /**
     * Both ends must agree on this identifier, or reading a serialised instance fails with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -1117681053271541876L;
    
    /**
     * Holds the Java-serialised form of the exception given to setException. It stays null if
     * serialising that exception failed.
     */
    protected byte serializedException[];
    /**
     * Only setException sets this, and only with a non-null argument. Nothing resets it, and it
     * gates every error getter.
     */
    protected boolean hasError = false;
    protected String exceptionMessage;
    protected String exceptionClassName;
    protected String exceptionStack;
    private String operator;
    private String user;
    private String token;
    
    private String clientIpAddress;
    private String clientHostName;
    private String uniqueTransId;
    
    private String downloadToken;
    private long totalBytesAvailable;
    private long lengthOfBytesRead;
    private byte[] bytes;
    /**
     * Defaults to true, so an object that never touches download state reports its download as
     * completed.
     */
    private boolean completed = true;
    
    private String downloadFilePath = null;
    
    private boolean overSecureConnection = false;
    /**
     * These security fields default to empty strings, unlike the identity fields, so readers get
     * "" rather than null when nothing was set.
     */
    private String cid1 = "";
    private String cid2 = "";
    private String cid3 = "";
    private String cidValidationFailureReason = "";
    private String securityRDT = "";
    


	public void setOverSecureConnection(boolean overSecureConnection) {
		this.overSecureConnection = overSecureConnection;
	}


	public boolean isOverSecureConnection() {
		return overSecureConnection;
	}


	/**
	 * @return the cid1
	 */
	public String getCID1() {
		return cid1;
	}


	/**
	 * @param cid1 the cid1 to set
	 */
	public void setCID1(String cid1) {
		this.cid1 = cid1;
	}


	/**
	 * @return the cid2
	 */
	public String getCID2() {
		return cid2;
	}


	/**
	 * @param cid2 the cid2 to set
	 */
	public void setCID2(String cid2) {
		this.cid2 = cid2;
	}


	/**
	 * @return the cid3
	 */
	public String getCID3() {
		return cid3;
	}


	/**
	 * @param cid3 the cid3 to set
	 */
	public void setCID3(String cid3) {
		this.cid3 = cid3;
	}
	
	
	/**
	 * @return the cidValidationFailureReason
	 */
	public String getCIDValidationFailureReason() {
		return cidValidationFailureReason;
	}


	/**
	 * @param cidValidationFailureReason the cidValidationFailureReason to set
	 */
	public void setCIDValidationFailureReason(String cidValidationFailureReason) {
		this.cidValidationFailureReason = cidValidationFailureReason;
	}
	
	/**
	 * @return the securityRDT
	 */
	public String getsecurityRDT() {
		return securityRDT;
	}


	/**
	 * @param securityRDT the securityRDT to set
	 */
	public void setsecurityRDT(String securityRDT) {
		this.securityRDT = securityRDT;
	}


	/**
     * Uses this object's hash code as its version.
     */
    public int getVersion() {
    	
    	// Unless a subclass overrides hashCode, this is the identity hash, so two instances with
    	// identical content usually report different versions.
    	return this.hashCode();
    }

	/**
	 * @return the operator
	 */
	public String getOperator() {
		return operator;
	}

	/**
	 * @return the user
	 */
	public String getUser() {
		return user;
	}

	/**
	 * @return the token
	 */
	public String getToken() {
		return token;
	}

	/**
	 * @param operator the operator to set
	 */
	public void setOperator(String operator) {
		this.operator = operator;
	}

	/**
	 * @param user the user to set
	 */
	public void setUser(String user) {
		this.user = user;
	}

	/**
	 * @param token the token to set
	 */
	public void setToken(String token) {
		this.token = token;
	}

    public void setException(Exception e) {
        // A null argument is ignored and leaves any earlier error state as it was.
        if (e != null) {
            hasError = true;
            exceptionMessage = e.getMessage();
            exceptionClassName = e.getClass().getName();

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // The stack trace is kept as text so it is still readable when the exception class
            // cannot be rebuilt on the receiving side.
            e.printStackTrace(new PrintStream(bos));
            // Decodes with the platform default charset, the same one PrintStream used to encode
            // the text.
            exceptionStack = bos.toString();
            // Closing a ByteArrayOutputStream has no effect, so the empty catch does not hide real
            // work.
            try {
                bos.close();
            } catch (IOException e1) {
            }
            // If something in the exception's object graph cannot be serialised, the failure is
            // only printed. The text fields stay set and getException later returns null.
            try {
                serializedException = serializeException(e);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }

    protected byte[] serializeException(Exception e) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        ObjectOutputStream oos = new ObjectOutputStream(bos);

        // An object in the graph that is not serialisable raises NotSerializableException, which
        // is an IOException.
        oos.writeObject(e);

        return bos.toByteArray();
    }

    public String getExceptionStack() {
        String returnString;

        // All the error getters follow the same rule: they return a value only after setException
        // received a non-null exception, and otherwise they throw a RuntimeException.
        if (hasError) {
            returnString = exceptionStack;
        } else {
            throw new RuntimeException("No Exception has been set on this DTO");
        }

        return returnString;
    }

    public String getErrorMessage() {
        String returnString;

        if (hasError) {
            returnString = exceptionMessage;
        } else {
            throw new RuntimeException("No Exception has been set on this DTO");
        }

        return returnString;
    }
    
    public String getExceptionClassName() {
        String returnString;

        if (hasError) {
            returnString = exceptionClassName;
        } else {
            throw new RuntimeException("No Exception has been set on this DTO");
        }

        return returnString;
    }
    
    public Exception getException() {
        if (hasError) {
            // Null here means serialising the exception failed in setException. The message, class
            // name and stack text are still available.
            if (serializedException == null) {
                return null;
            }
            try {
                // The exception class may not be available on the client, in which case recreation fails
                return deserializeException(serializedException);
            } catch (ClassNotFoundException e) {
                  e.printStackTrace();
                  System.out.println("Error - Could not find class [" + getExceptionClassName() + "] on client machine");
            } catch (IOException e) {
                  e.printStackTrace();
                  System.out.println("Problem recreating the Exception - Class name [" + getExceptionClassName() + "]");
            }
            // Reached only after a deserialisation failure, which has already been logged to
            // standard output.
            return null;                  
        } else {
              throw new RuntimeException("No Exception has been set on this DTO");
        }
  }
  
  protected Exception deserializeException(final byte bytes[]) throws IOException, ClassNotFoundException {
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);

        ObjectInputStream ois = new ObjectInputStream(bais);

        // The cast throws ClassCastException if the stream holds an object that is not an
        // Exception.
        return (Exception) ois.readObject();
    }

    public boolean hasError() {
        return hasError;
    }

    /**
     * Returns the same field as getErrorMessage, but checks through hasError(), so a subclass
     * override of hasError changes this method's behaviour.
     */
    public String getError() {
        String returnString;

        if (hasError()) {
            returnString = exceptionMessage;
        } else {
            throw new RuntimeException("No Exception has been set on this DTO");
        }

        return returnString;
    }

	public String getClientIpAddress() {
		return clientIpAddress;
	}

	public void setClientIpAddress(String clientIpAddress) {
		this.clientIpAddress = clientIpAddress;
	}

	public String getClientHostName() {
		return clientHostName;
	}

	public void setClientHostName(String clientHostName) {
		this.clientHostName = clientHostName;
	}
	
	public void setUniqueTransId(String uniqueTransId)
	{
	    this.uniqueTransId=uniqueTransId;
	}

	public String getUniqueTransId()
	{
	    return uniqueTransId;
	}

	
	// Download related fields
	public void setDownloadToken(String downloadToken) {
		this.downloadToken = downloadToken;
	}
	public String getDownloadToken() {
		return downloadToken;
	}

	/**
	 * The download values are stored as given. Nothing checks that lengthOfBytesRead stays within
	 * totalBytesAvailable or matches the length of bytes.
	 */
	public long getTotalBytesAvailable() {
		return totalBytesAvailable;
	}

	public void setTotalBytesAvailable(long totalBytesAvailable) {
		this.totalBytesAvailable = totalBytesAvailable;
	}

	public long getLengthOfBytesRead() {
		return lengthOfBytesRead;
	}

	public void setLengthOfBytesRead(long lengthOfBytesRead) {
		this.lengthOfBytesRead = lengthOfBytesRead;
	}

	public boolean isDownloadCompleted() {
		return completed;
	}

	public void setDownloadCompleted(boolean completed) {
		this.completed = completed;
	}

	public byte[] getBytes() {
		// Returns the stored array itself, so a caller's changes to it show in this object.
		return bytes;
	}

	public void setBytes(byte[] bytes) {
		this.bytes = bytes;
	}
	
	public String getDownloadFilePath() {
		return downloadFilePath;
	}

	public void setDownloadFilePath(String downloadFilePath) {
		this.downloadFilePath = downloadFilePath;
	}

    
}
