/*
 * Holds session-wide state in statics: named ORB clients in a small Cache, plus a list of proxied
 * message ids with parallel per-message cache arrays. The setters store connections under fixed
 * keys, and the getters read them back. getSBOrbClient(SBParams) reads the client under the orb
 * name SessionMessages gives for the message id. Because Cache keeps the first value put under a
 * key, a second set call for the same key has no effect.
 */
package za.co.quabero.beb;

import java.io.InputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;

import za.co.quabero.common.util.COMMONUTIL;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.session.SessionMessages;

/**
 * Session level data / objects for BEB
 */
public class BebSession {
  private static Cache orbList = new Cache(10);  
  public  static final int NO_OF_PROXIED_MESSAGES = 5;
  /**
   * Parallel to proxiedMessages: cached[i] tells whether cachedData[i] holds data for message i.
   * The first successful getProxiedMessages call allocates both.
   */
  private static boolean[] cached;
  private static ArrayList proxiedMessages;
  private static Object[] cachedData;
	
  /**
   * save reference to SBOrbClient */
  public static void setSBOrbClient( SBOrbClient orb ) {
    orbList.put("DEFAULT",orb);
  }
  public static void setSBOrbStateClient(SBOrbClient orb) {
   	orbList.put("STATEMENTS",orb);
  }
  public static void setSBOrbDB2Client(SBOrbClient orb) {
    orbList.put("DB2",orb);
  }
  public static SBOrbClient getSBOrbDB2Client() {
  	return (SBOrbClient) orbList.get("DB2");
  }
  public static SBOrbClient getSBOrbPayMaintClient() {
	  return (SBOrbClient) orbList.get("PAYMENT_MAINT");
	}
  public static void setSBOrbPayMaintClient(SBOrbClient orb) {
    orbList.put("PAYMENT_MAINT",orb);
  }
  public static SBOrbClient getSBOrbPayAuditClient() {
	  return (SBOrbClient) orbList.get("AUDIT");
	}
  public static void setSBOrbPayAuditClient(SBOrbClient orb) {
    orbList.put("AUDIT",orb);
  }
  public static SBOrbClient getSBOrbStateClient() {
    return (SBOrbClient) orbList.get("STATEMENTS");
  }
  /**
   * @return za.co.quabero.orb.SBOrbClient */
  public static SBOrbClient getSBOrbClient(SBParams sbParams) {
    String messageId = sbParams.getMessageId();
    // If the name returned was never set here, the lookup gives null.
    String clientKey = SessionMessages.getInstance().getOrbName(messageId);
    return (SBOrbClient) orbList.get(clientKey);
  }
  /**
   * Get the default sbOrbClient.
   * @return za.co.quabero.orb.SBOrbClient */
  public static SBOrbClient getSBOrbClient() {
    return (SBOrbClient) orbList.get("DEFAULT");
  }
	
  public static ArrayList getProxiedMessages(){
  	
  	
  	// Loads lazily. On any failure the field stays null, so the next call tries the load again.
  	if (proxiedMessages == null) {
		  try {
  		  // A missing resource makes getSystemResource return null, so this call throws
  		  // NullPointerException, caught below as no proxied messages.
  		  String tempPath = ClassLoader.getSystemResource("props/proxyMsgs.props").getFile();
  		  System.out.println(tempPath);
			  Properties proxyProperties = new Properties();
			  InputStream proxyStream = ClassLoader.getSystemResourceAsStream("props/proxyMsgs.props");
			  try {
			    proxyProperties.load(proxyStream);
			  } finally {
			    proxyStream.close();
			  }
			  
			  // NO_OF_MSGS gives the count, defaulting to 0. Entries are then read as MSG1 to
			  // MSGn; for example, NO_OF_MSGS=2 reads MSG1 and MSG2.
			  int number = Integer.parseInt(proxyProperties.getProperty("NO_OF_MSGS", "0"));
			  proxiedMessages = new ArrayList(number);
			  
			  for(int i=0;i<number;i++){
			  	int index = i+1;
			  	System.out.println(proxyProperties.getProperty("MSG"+index));
			  	proxiedMessages.add(COMMONUTIL.nvl(proxyProperties.getProperty("MSG"+index)));
  		  }
  		  // Sized once, to the first list loaded; a later load does not resize them.
  		  if (cached == null){
  		  	cached = new boolean[proxiedMessages.size()];
  		  	cachedData = new Object[proxiedMessages.size()];
         	for(int i=0;i<proxiedMessages.size();i++)
         	    cached[i]=false;
  		  	System.out.println("BEBSession : Got Proxied Messages");
  		  }		  	
			} catch (NumberFormatException e) {
  		  	System.out.println("BebSession : Invalid Parameter for NO_OF_MSGS");
  				proxiedMessages = null;
		  } 
		  catch (NullPointerException e) {
  		  	System.out.println("BebSession : No proxied messages");
  				proxiedMessages = null;
  		} 
		  catch (FileNotFoundException e) {
  		  	System.out.println("BebSession : No proxy file ");
  				proxiedMessages = null;
  		} 
		  catch (IOException e) {
  		  	System.out.println(e);
  				proxiedMessages = null;
  		} catch (Exception e) {
  		  	System.out.println("BebSession FATAL ERROR : " + e);
  				proxiedMessages = null;

		  }
	 	}
  		  		
  	return(proxiedMessages);
  }

  public static boolean isCached(int index){
  	// Requires getProxiedMessages to have loaded first; index is a position in that list.
  	return(cached[index]);
  }
  public static Object getCachedData(int index){
  	return(cachedData[index]);
  }
  public static void updateCache(int index, Object cData){
  	// Marks the slot and stores the data. Nothing in this class clears a slot again.
  	cached[index]=true;
  	cachedData[index]=cData;
  }
}
