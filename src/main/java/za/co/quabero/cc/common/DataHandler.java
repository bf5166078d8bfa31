/*
 * Fetches or posts data through an SBOrbClient for one message ID and records the outcome in
 * shared fields: hasError, noData, tooManyRows, errMsg and exception. setOrbClient and
 * setMessageID must be called first. getData sends IDs missing from the session's proxied list
 * straight to getDataFromDB. Listed IDs come from the session cache, or are fetched (through
 * getDataFromNATURAL for IDs starting with "N ", otherwise getDataFromDB) and then cached unless
 * noData is set. Each orb result is scanned for a mid-tier exception that sets the fields, and
 * callers read them through the getters.
 */
package za.co.quabero.cc.common;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Vector;

import za.co.melnovan.distributed_exception.DistributedException;
import za.co.quabero.cc.framework_ccom.CCSession;
import za.co.quabero.common.util.DebugPrint;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;

public class DataHandler {

    SBOrbClient orbClient;
    /**
     * errMsg starts empty and changes only on errors or mid-tier reports, so it can still hold
     * text from an earlier call.
     */
    String msgID, errMsg = "";

    boolean hasError;
    Exception exception;
    /**
     * Set together with hasError on any failure, and on its own for "No Data Found" or "Too Many
     * Rows"; getData skips caching while it is true.
     */
    boolean noData = false;
    boolean tooManyRows = false;

    public void setOrbClient(SBOrbClient orbClient){
        this.orbClient=orbClient;
    }

    /**
     * Only constructs an instance.
     */
    public static void main(String[] args) {
        new DataHandler();
    }

    public void setMessageID(String msgID) {
        this.msgID = msgID;
    }


    public String getMessageID() {
        return msgID;
    }
	 /**
	  * Java-serializes object into a byte array; object must be Serializable, or writeObject
	  * throws NotSerializableException.
	  */
	 public static byte[] getByteArray(Object object) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bos);
        oos.writeObject(object);
        return bos.toByteArray();
    }


    /**
     * Reverses getByteArray by reading one serialized object back from buffer.
     */
    public static Object deserialize(byte[] buffer) throws IOException, ClassNotFoundException {
        ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
        ObjectInputStream ois = new ObjectInputStream(bais);
        return ois.readObject();
    }


	 /**
	  * A message ID that was never set throws NullPointerException at trim. For example, an ID
	  * absent from getProxiedMessages gives index -1 and always goes to the database. An ID at
	  * index 3 returns cache slot 3 when CCSession reports it cached; otherwise it is fetched and
	  * the result is stored in slot 3.
	  */
	 public synchronized Object getData(SBParams params){
        Object obj = null;
        //getting the message ID index from vector
		  int num = CCSession.getProxiedMessages().indexOf(getMessageID().trim());
		  System.out.println(getClass().getName() +"  "+num);
		  switch (num){
			case -1:
		      obj = getDataFromDB(params);
			   break;
		 	default:
            if (CCSession.isCached(num)){
                DebugPrint.println("From Cached Data ");
                obj = CCSession.getCachedData(num);
            } else {
                DebugPrint.println("From DB");
                if (getMessageID().trim().startsWith("N ")){
                    obj = getDataFromNATURAL(params);
                } else {
                    obj = getDataFromDB(params);
                }
                // noData is not reset here; each fetch method clears it before its call.
                if (!noData){
                    CCSession.updateCache(num,obj);
                }
            }
			   break;
		  }
          return obj;
    }


	 public synchronized Object getDataFromDB(SBParams params){
		 Object object = null;
		 // All flags are cleared first so they describe only this call.
		 hasError = false; noData = false; tooManyRows = false;
        try {
				DebugPrint.println(getClass().getName() +" ###################################");
				String ip = orbClient.getIp();
				byte ipBy[] = ip.getBytes();
				DebugPrint.println("IP = "+ip+" Byte "+ipBy);
				String server = orbClient.getServerName();
				byte serverBy[] = server.getBytes();
			   DebugPrint.println("Server = "+server+" Byte "+serverBy);
				// If this call throws, object stays null, and the catch blocks below set hasError
				// and noData with the exception and its message.
				object = orbClient.processExecuteObject(params, getMessageID());
				checkMidTierException(object);
        } catch (DistributedException ex4) {
            hasError = true;
            noData = true;
            exception = ex4;
            System.out.println(ex4);
            errMsg = ex4.getMessage();
			   System.out.println("DataHandler.getDataFromDB(): Distributed Exception");
		  }catch (ClassNotFoundException ex2){
            hasError = true;
            noData = true;
            exception = ex2;
            errMsg = ex2.getMessage();
            System.out.println("DataHandler.getDataFromDB(): "+ex2.getMessage());
        }catch (IOException ex3){
            hasError = true;
            noData = true;
            exception = ex3;
            errMsg = ex3.getMessage();
            System.out.println("DataHandler.getDataFromDB(): "+ex3.getMessage());
        }catch(Exception ex){
            hasError = true;
            noData = true;
            exception = ex;
            errMsg = ex.getMessage();
            System.out.println("DataHandler.getDataFromDB(): "+ex.getMessage());
			}
        return object;
    }

	 /**
	  * Follows the same steps as getDataFromDB, but sends the data Vector instead of SBParams
	  * under the current message ID.
	  */
	 public synchronized Object postData(Vector data){
		 hasError = false; noData = false; tooManyRows = false;
        Object object = null;
        try {
				DebugPrint.println(getClass().getName() +" ###################################");
				String ip = orbClient.getIp();
				byte ipBy[] = ip.getBytes();
			   DebugPrint.println("IP = "+ip+" Byte "+ipBy);
				String server = orbClient.getServerName();
				byte serverBy[] = server.getBytes();
			   DebugPrint.println("Server = "+server+" Byte "+serverBy);

				object = orbClient.processExecuteObject(data, getMessageID());
				checkMidTierException(object);

		   }catch (DistributedException ex4){
            hasError = true;
            noData = true;
            exception = ex4;
            System.out.println(ex4);
            errMsg = ex4.getMessage();
			   System.out.println("DataHandler.postData(): Distributed Exception");
		  }catch (ClassNotFoundException ex2){
            hasError = true;
            noData = true;
            exception = ex2;
            errMsg = ex2.getMessage();
            System.out.println("DataHandler.postData(): Exception "+ex2.getMessage());
        }catch (IOException ex3){
            hasError = true;
            noData = true;
            exception = ex3;
            errMsg = ex3.getMessage();
            System.out.println("DataHandler.postData(): Exception "+ex3.getMessage());
        }catch(Exception ex){
            hasError = true;
            noData = true;
            exception = ex;
            errMsg = ex.getMessage();
            System.out.println("DataHandler.postData(): Exception "+ex.getMessage());
			}
		 return object;

    }

	 /**
	  * Sets the message ID on params and reads through orbClient.getData. On an SBData error it
	  * sets hasError and noData and returns null, leaving errMsg and exception as they were.
	  */
	 public synchronized Object getDataFromNATURAL(SBParams params){
         DebugPrint.println(getClass().getName() + "  " + "getDataFromNATURAL   ");
         Object obj = null;
         hasError = false; noData = false; tooManyRows = false;

        params.setMessageId(getMessageID());
		  SBData sbdata = orbClient.getData(params);
		  if( sbdata.hasError() ){
            hasError = true;
            noData = true;
            System.out.println("Error " + sbdata.getError());
        }else{
            obj = sbdata.getDataBuffer();
        }
        return obj;
    }


	 /**
	  * Only Vector and HashMap results are scanned; any other type leaves the flags as the caller
	  * reset them.
	  */
	 private void checkMidTierException(Object obj){

		if (obj instanceof Vector){
			chkMidTierException((Vector)obj);

		}else if (obj instanceof HashMap){
			chkMidTierException((HashMap)obj);
		}

	 }

	 /**
	  * Only a one-element Vector whose element is an Exception counts as a mid-tier report, and
	  * trimToSize acts on the caller's own Vector. "No Data Found" is matched ignoring case, while
	  * "Too Many Rows" is a case-sensitive prefix. For example, a message of " Too Many Rows
	  * (500)" trims to text starting with "Too Many Rows", so noData and tooManyRows become true
	  * and hasError false. A null message becomes "null" and counts as an error.
	  */
	 private void chkMidTierException(Vector vData){

		 Vector vtmp = vData;
		 vtmp.trimToSize();

		int vSize = vtmp.size();


		switch (vData.size()){
			 case  1:
				 if (vtmp.get(0) instanceof Exception){
					  if(String.valueOf(((Exception)vtmp.get(0)).getMessage()).trim().equalsIgnoreCase("No Data Found")){
							hasError = false;
							noData = true;
							errMsg = "No Data Found";
							exception = null;
					  }
					  else  if(String.valueOf(((Exception)vtmp.get(0)).getMessage()).trim().startsWith("Too Many Rows")){
							hasError = false;
							noData = true;
							tooManyRows = true;
							errMsg = "Too Many Rows";
							exception = null;
					  }else{
							hasError = true;
							noData = true;
							exception = (Exception)vtmp.get(0);
							errMsg = exception.getMessage();
					  }
				 }
				 break;
			 // Any other size, including empty, only clears hasError.
			 default:
				 hasError = false;
				 break;
		 }

	 }


	 /**
	  * Looks for a Vector under the key "EX", and the same three message cases as the Vector form
	  * set the flags. A map without "EX" leaves them unchanged.
	  */
	 private void chkMidTierException(HashMap data){
			Object Ob = data.get("EX");
			if(Ob != null){
			 Vector vObj = (Vector)Ob;
			 // Uses only the first element of the "EX" Vector; a null message counts as an error.
			 if (String.valueOf(((Exception)vObj.get(0)).getMessage()).trim().equalsIgnoreCase("No Data Found")){
					hasError = false;
					noData = true;
					errMsg = "No Data Found";
					exception = null;
			 }else if(String.valueOf(((Exception)vObj.get(0)).getMessage()).trim().startsWith("Too Many Rows")){
					hasError = false;
					noData = true;
					tooManyRows = true;
					errMsg = "Too Many Rows";
					exception = null;
			 }else{
					hasError = true;
					noData = true;
					exception = (Exception)vObj.get(0);
					errMsg = exception.getMessage();
			 	}
			}


	 }

			public boolean isError(){
		 return hasError;

	 }

	 public Exception getError(){
		 return exception;
	 }


	 public String getErrorMessage(){
		 return errMsg;
	 }

	 public boolean isNODATA(){
		 return noData;
	 }

	 public boolean isTooManyRows(){
		 return tooManyRows;
	 }
}
