/*
 * Contract for transferable messages that carry a header and serialise objects to bytes.
 */
package za.co.quabero.icm_fnds_trnsfr.business;

import java.io.IOException;

public interface Message
{	
	void setMessageHeaderInfo(MessageHeaderInfo msgInfo);
	MessageHeaderInfo getMessageHeaderInfo();
	byte[] getObjectByteArray(Object object) throws IOException;

}
