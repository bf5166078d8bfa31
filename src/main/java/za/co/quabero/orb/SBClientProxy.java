/*
 * Keeps a process-wide, index-based cache of message objects for the message names listed in
 * properties/proxyMsgs.properties. getProxiedMessages loads that list lazily and sizes three
 * parallel arrays to match it, so a message's position in the list is its cache slot for isCached,
 * getCachedData and updateCache. Those index methods need a prior getProxiedMessages call that
 * produced at least one message. resetCache clears every piece of state, so the next
 * getProxiedMessages call reads the file again.
 */
package za.co.quabero.orb;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Properties;

import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;
import za.co.quabero.common.util.COMMONUTIL;

/**
 * This class reads a file "properties/proxyMsgs.properties"
 * to get a list of all messages that we want to cache... The content of the file is
 * stored as an arraylist.. 
 * . getProxiedMessages
 * . getCachedData
 * . updateCache
 */
public class SBClientProxy {
    
    private final static String PROPERTIES_PROXY_MSGS_PROPERTIES = "properties/proxyMsgs.properties";
    
    /**
     * These three arrays are indexed by a message's position in arrList and stay null unless at
     * least one message is configured.
     */
    private static boolean[] zCached = null;
    private static ArrayList arrList = null;
    private static Object[] object;
    private static StringBuffer[] originalDataBuffer;
    
    private SBClientProxy() {
    	super();
    }
    
    public static ArrayList getProxiedMessages() {
    	Log log=LogFactory.getInstance().getLogger(SBClientProxy.class.getName());
    	
        if(arrList == null) {
            try {
                Properties props = new Properties();
                InputStream ins = null;
                
                // The system class loader is tried first; if it finds nothing, the thread context
                // class loader is used.
                URL myUrl = ClassLoader.getSystemResource(PROPERTIES_PROXY_MSGS_PROPERTIES);
                if(myUrl == null) {
                	ins = Thread.currentThread().getContextClassLoader().getResourceAsStream(PROPERTIES_PROXY_MSGS_PROPERTIES);
                } else {
                    String sFilename = myUrl.getFile();
                    log.info("SBClientProxy : "+sFilename);
                    ins = myUrl.openStream();
                }
                
                if(ins == null) {
                	log.error("SBClientProxy : No proxy file found");
                } else {
                	log.error("SBClientProxy : Proxy file found");
                    try {
                        props.load(ins);
                    } finally {
                        ins.close();
                    }
                    // A missing count defaults to 0, which gives an empty list and no arrays. For
                    // example, NO_OF_MSGS=3 reads MSG1, MSG2 and MSG3 into positions 0, 1 and 2. A
                    // non-numeric count throws NumberFormatException.
                    int iNoMsgs = Integer.parseInt(props.getProperty("NO_OF_MSGS","0"));
                    arrList = new ArrayList(iNoMsgs);

                    for(int i=0;i<iNoMsgs;i++) {
                    	log.info(props.getProperty("MSG"+(i+1)));
                        arrList.add(COMMONUTIL.nvl(props.getProperty("MSG"+(i+1))));
                    }
                    
                    // With no messages the arrays are never created.
                    if(zCached==null && arrList.size() > 0 ) {
                    	zCached = new boolean[arrList.size()];
                    	object = new Object[arrList.size()];
                    	originalDataBuffer = new StringBuffer[arrList.size()];
                    	for(int i=0;i<arrList.size();i++) {
                    		zCached[i]=false;
                    	}
                    	log.info("SBClientProxy : Got Proxied Messages");
                    }
                     
                }
            } catch(NumberFormatException e) {
                log.error("SBClientProxy : Invalid Parameter for NO_OF_MSGS");
                // Each failure leaves arrList null, so the next call tries to load the file again
                // instead of keeping a partial list.
                arrList = null;
            } catch(NullPointerException e) {
                log.error("SBClientProxy : No proxied messages");
                arrList = null;
            } catch(FileNotFoundException e) {
                log.error("SBClientProxy : No proxy file ");
                arrList = null;
            } catch(IOException e) {
            	log.error(e);
                arrList = null;
            } catch(Exception e) {
            	log.error("SBClientProxy : FATAL ERROR : "+e);
                arrList = null;
            }
        }
        return arrList;
    }    
    
    /**
     * Reports whether updateCache has filled slot i since the arrays were last created.
     */
    public static boolean isCached(int i) {
    	return zCached[i];
    }

    /**
     * Before returning the stored object, its data buffer is reset from the copy taken in
     * updateCache, so edits a caller made to the shared object's buffer are undone.
     */
    public static Object getCachedData(int i) {
    	// restore the data buffer saved when the entry was cached
    	if(originalDataBuffer[i] != null) {
    		((SBData)object[i]).setDataBuffer(originalDataBuffer[i].toString());
    	}
    	return object[i];
    }
    
    public static void updateCache(int i,Object o) {
    	zCached[i]=true;
    	// A snapshot of the buffer is kept separately from the object, so getCachedData can
    	// restore it later.
    	originalDataBuffer[i] 	= new StringBuffer(((SBData)o).getDataBuffer());
    	object[i] = o;
    }
  
    public static void resetCache() {
    	zCached = null;
        arrList = null;
    	object = null;
    	originalDataBuffer = null;
    }
}
