/*
 * CORBA client that sends requests to a data server and turns the replies into SBData results or
 * deserialized objects. Binding happens in the superclass constructors, which install the stub
 * class from getSmartProxy before binding or narrowing. The short getData fills in credentials
 * from SBUser and delegates to the long form. The long form encodes the parameters as byte pairs,
 * calls the remote getData, and maps the returned status code and text onto SBData flags. Both
 * getData methods are synchronized because they write the shared timing fields orbResponseTime,
 * timeTaken and timeNow on each call. processExecuteObject serializes an arbitrary object, sends
 * it inside a CORBA Any, and deserializes the reply.
 */
package za.co.quabero.orb;

import java.util.Enumeration;

import org.omg.CORBA.Any;
import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.client.connection.DataTransferObject;
import za.co.quabero.client.message.MessageType;
import za.co.quabero.doorman.DoormanInterface;
import za.co.quabero.orb.SBOrb.MessageTypes;
import za.co.quabero.orb.SBOrb.byteArrayHolder;
import za.co.quabero.orb.SBOrb.paramsStruct;
import za.co.quabero.util.SBUtils;
import za.co.quabero.wrappers.execute_object.MessageInfo;
import za.co.quabero.wrappers.execute_object.MessageInfoHelper;
import za.co.quabero.wrappers.execute_object.ReturnData;
import za.co.quabero.wrappers.execute_object.ReturnDataHelper;

public class SBOrbClientBEBImpl extends SBOrbClientIIOP{
        public int timeStamp=0;
        /**
         * Server-reported timing, parsed from the digits before the first "*" of a status 0 or
         * 1116 reply; any other status leaves the previous value in place.
         */
        private int orbResponseTime=0;
        /**
         * Wall-clock milliseconds spent in the remote getData call. It is reset to 0 before each
         * call and stays 0 if the call throws.
         */
        private long timeTaken;
        private long timeNow=0;
        public static String[] proxyMessages = {"N ICM BENEFICIARY MAINTENANCE", "N ICM LIST ACCOUNTS", "N ICM LIST ZAR ACCOUNTS",
                                                "N LIST OF ACCOUNTS", "N ICM PROCESSING OPTIONS", "N ICM LIST OFFSHORE ACCOUNTS", 
                                                "N FITS ACCOUNT LIST", "O FXEnquiries_getCurrencies"};
        public static int numberOfProxies=0;        

    /**
     * Constructor allows binding with any server situated by IOR string
     *
     * @param IPaddress The IOR string of the data server to bind to.
     * @param serverName The server name
     * @param orb The ORB
     * @throws NO_IMPLEMENT
     */
    public SBOrbClientBEBImpl(String IPaddress, String serverName, ORB orb) throws
            NO_IMPLEMENT {
        // The superclass narrows the object found from this IOR string into the client stub, after
        // installing ICMSmartProxy as the stub class.
        super(IPaddress, serverName, orb);
    }

    /**
     * Constructor uses doorman to connect to server
     *
     * @param serverName The server name
     * @param doorman The doorman supplying the data proxy
     * @param orb The ORB
     * @throws Exception In case of any exception
     */
    public SBOrbClientBEBImpl(String serverName ,DoormanInterface doorman, ORB orb) throws Exception{
        // The superclass asks the doorman for a data proxy IOR and narrows that, again with
        // ICMSmartProxy installed first.
        super(orb, serverName, doorman);
    }

/*
Retrieves most generic form of data and stores in an sb Data bean Object
*/
    @Override
    public synchronized SBData getData(SBParams parms) {
        // Each default credential comes from SBUser and is passed through SBUtils.formatString
        // with arguments 0 and 8 before delegating.
        return getData(parms, SBUtils.formatString(SBUser.getOperID(), 0, 8),
                       SBUtils.formatString(SBUser.getPassword(), 0, 8),
                       SBUtils.formatString(SBUser.getUser(), 0, 8));
    }

    @Override
    public synchronized SBData getData(SBParams parms, String operatorId,
                                       String clientId, String scmbId) {
        int status = -1;
        int i = 0;
        String strData = null;
        // The array is sized by getSize, which addParam raises once per name/value pair. The two
        // enumerations below are therefore walked in lockstep.
        paramsStruct[] paramsStructList = new paramsStruct[parms.getSize()];

        // Generate an enumerator
        Enumeration eP = parms.getParamNames();
        Enumeration eV = parms.getParamValues();

        // populate params structure so that it can be passed to the orb interface

        while (eP.hasMoreElements()) {
            paramsStructList[i] = new paramsStruct();
            String paramName = (String) (eP.nextElement());

            // getBytes uses the platform default charset, so the server must decode with the same
            // charset.
            paramsStructList[i].paramName = paramName.getBytes();

            String strParamValue = (String) (eV.nextElement());

            paramsStructList[i].paramValue = strParamValue.getBytes();

            i++;
        }
        // Empty Object for Execute Object Data
        Object dataObj = null;
        // Out parameter that the remote call fills with the reply text.
        byteArrayHolder byteBufferReturn = new byteArrayHolder();
        byte [] MessageId=parms.getMessageId().getBytes();
        byte [] operatorData =operatorId.getBytes();
        byte [] clientData=clientId.getBytes();
        byte [] scmbData=scmbId.getBytes();
        // ip is the local host address and host name joined by a colon, as set by the superclass
        // constructor.
        byte [] ipData = ip.getBytes();
        byte [] serverByteName = serverName.getBytes();
        timeStamp=0;
        timeTaken=0;
        try {
            timeNow=System.currentTimeMillis();
            // The remote status selects the decoding branch below. strData is set only when the
            // call returns normally.
            status = client.getData(MessageId,
                                    paramsStructList,
                                    operatorData,
                                    clientData,
                                    scmbData,
                                    ipData,
                                    serverByteName,
                                    byteBufferReturn);
            timeTaken = System.currentTimeMillis()-timeNow;
            strData = new String(byteBufferReturn.value);
        }
        catch (SystemException corbaError)
        {
            System.out.println(corbaError);
            // Status 20 and 21 are local codes meaning the call itself failed. Their branches
            // below never read strData, which is still null here.
            status = 20;
        }
        catch (java.lang.Exception e)
        {
            System.out.println(e);
            status = 21;
        }

        // Result object
        SBData data = new SBData();
        // Create a String Data Buffer

        String dataBuffer = null;
        String errorMsg = null;
        String separatorString;

        // Every decoding branch sits inside this try, so any parse failure ends in the generic
        // connectivity message. For example, a missing "*" makes substring(0, -1) throw, and a
        // non-numeric prefix throws NumberFormatException.
        try {
          separatorString = strData;
          if (status == 0) {
            int nDelimitCharPos = separatorString.indexOf("*");

            // Success replies look like time*payload. For "125*A|B", orbResponseTime becomes 125
            // and the data buffer becomes "A|B".
            orbResponseTime = Integer.parseInt(separatorString.substring(0,
                nDelimitCharPos));
            dataBuffer = separatorString.substring(nDelimitCharPos + 1);
            data.setDataBuffer(dataBuffer);
            data.setHasError(false);
          }
          else if (status == 6) {
            // message type 6

            errorMsg = separatorString.substring(0, 87);
            // Info replies carry an 87-character error message, one separator character, then the
            // payload. Text shorter than 88 characters throws and falls to the catch below.
            dataBuffer = separatorString.substring(87 + 1);
            data.setError(errorMsg);
            data.setDataBuffer(dataBuffer);
            data.setHasError(true);
            data.setInfoData(true);
          }
          else if (status == 10) {
            // Exception thrown in datamaster

            errorMsg = "@MF GEN Connectivity Interupted, Please Re-Try Action";
            // Codes 10, 11, 20 and 21 all report the same fixed retry message as both the error
            // and the buffer.
            dataBuffer = errorMsg;
            System.out.println(
                "Error in DATA Server - Exception thrown - see incident number");
            data.setError(errorMsg);
            data.setDataBuffer(dataBuffer);
            data.setHasError(true);
            data.setInfoData(true);
          }
          else if (status == 11) {
            // Dataserver returns null

            errorMsg = "@MF GEN Connectivity Interupted, Please Re-Try Action";
            dataBuffer = errorMsg;
            data.setError(errorMsg);
            data.setDataBuffer(dataBuffer);
            data.setHasError(true);
            data.setInfoData(true);
          }
          else if (status == 12) {
            // Encryption keys do not match

            errorMsg =
                "@CORBA Encryption keys do not match. Please log out and log back in again.";
            // A key mismatch tells the user to log in again rather than retry.
            dataBuffer = errorMsg;
            data.setError(errorMsg);
            data.setDataBuffer(dataBuffer);
            data.setHasError(true);
            data.setInfoData(true);
          }
          else if (status == 20) {
            // Corba System Error

            errorMsg = "@MF GEN Connectivity Interupted, Please Re-Try Action";
            dataBuffer = errorMsg;
            System.out.println("Error in client/corba");
            data.setError(errorMsg);
            data.setDataBuffer(dataBuffer);
            data.setHasError(true);
            data.setInfoData(true);
          }
          else if (status == 21) {
            // general error

            errorMsg = "@MF GEN Connectivity Interupted, Please Re-Try Action";
            dataBuffer = errorMsg;
            System.out.println("Error in client/getData - general");
            data.setError(errorMsg);
            data.setDataBuffer(dataBuffer);
            data.setHasError(true);
            data.setInfoData(true);
          }
          else if (status == 1001) {
            // Validation error from DB

            errorMsg = separatorString;
            // For codes 1001, 1002 and 1004 the raw server text is used as both the error and the
            // buffer.
            dataBuffer = separatorString;
            System.out.println("Data validation error from the oracle");
            data.setError(dataBuffer);
            data.setDataBuffer(errorMsg);
            data.setHasError(true);
            data.setInfoData(true);
          }
          else if (status == 1003) {
            // no data

            errorMsg = separatorString;
            // No data is reported as an error, with the fixed buffer "NO DATA" that callers can
            // test for.
            dataBuffer = "NO DATA";
            errorMsg = "No data to satisfy this request!!";
            System.out.println("No data from the oracle");
            data.setError(errorMsg);
            data.setDataBuffer(dataBuffer);
            data.setHasError(true);
            data.setInfoData(true);
          }
          else if (status == 1002) {
            // DB connectivity problem

            errorMsg = separatorString;
            dataBuffer = separatorString;
            System.out.println(separatorString);
            data.setError(dataBuffer);
            data.setDataBuffer(errorMsg);
            data.setHasError(true);
            data.setInfoData(true);
          }
          else if (status == 1004) {
            // Error trapping raise application error

            errorMsg = separatorString;
            dataBuffer = separatorString;
            System.out.println(separatorString);
            data.setError(dataBuffer);
            data.setDataBuffer(errorMsg);
            data.setHasError(true);
            data.setInfoData(true);
          }
          else if (status == 1005) {
            // Transaction log error raise application error

            errorMsg = separatorString;
            // For codes 1005 and 1006 the error shown is the fixed help-desk text, while the raw
            // server text goes into the data buffer.
            dataBuffer = "Transaction logging error. Please contact help desk.";
            System.out.println(separatorString);
            data.setError(dataBuffer);
            data.setDataBuffer(errorMsg);
            data.setHasError(true);
            data.setInfoData(true);
          }
          else if (status == 1006) {
            // Exception log error raise application error

            errorMsg = separatorString;
            dataBuffer = "Exception logging error. Please contact help desk.";
            System.out.println(separatorString);
            data.setError(dataBuffer);
            data.setDataBuffer(errorMsg);
            data.setHasError(true);
            data.setInfoData(true);
          }

          // WIZARD SPECIFICS
          else if (status == 1116) //THIS ONLY FOR WIZARDS!!
          {
            //N-'ERROR OCCURRED',
            //Y-Response String

            String dataBuffer1 = "";
            String dataBuffer2 = "";

            // Wizard replies also start with time*. The payload's first letter selects the
            // outcome: N for an error, Y for data.
            int nDelimitCharPos = separatorString.indexOf("*");

            orbResponseTime = Integer.parseInt(separatorString.substring(0,
                nDelimitCharPos));
            dataBuffer1 = separatorString.substring(nDelimitCharPos + 1);
            if (dataBuffer1.startsWith("N")) {
              // With a leading N, indexOf('N') is 0, so the error is everything after the first
              // character. For "N bad input" the error is " bad input".
              data.setError(dataBuffer1.substring(dataBuffer1.indexOf('N') + 1,
                                                  dataBuffer1.length()));
              data.setHasError(true);
              data.setInfoData(true);
            }
            else if (dataBuffer1.startsWith("Y")) {
              // With a leading Y the rest is the payload, so for "40*Yabc" the buffer is "abc". A
              // payload starting with neither letter leaves data with no setters called.
              dataBuffer2 = dataBuffer1.substring(dataBuffer1.indexOf('Y') + 1,
                                                  dataBuffer1.length());
              data.setDataBuffer(dataBuffer2);
              data.setHasError(false);
              data.setInfoData(false);
            }
          }
          else {

            // warning not from wizard so just set.
            data.setError(separatorString);
            data.setDataBuffer("");
            data.setHasError(true);
          }
        }
        catch (java.lang.Exception e) {
          // This fallback also covers a null strData reaching a branch that reads it.
          errorMsg = "@MF GEN Connectivity Interupted, Please Re-Try Action";
          dataBuffer = errorMsg;
          System.out.println("Error in client/getData - general // BIG CATCH");
          data.setError(errorMsg);
          data.setDataBuffer(dataBuffer);
          data.setHasError(true);
          data.setInfoData(true);
        }

        return data;
    }

    /**
     * Not supported in the IIOP version.
     *
     * @param dto DataTransferObject
     * @param mt MessageType
     * @throws Exception In case of any exception
     * @return DataTransferObject
     */
    @Override
    public DataTransferObject doAction(DataTransferObject dto,
                                       MessageType mt) throws Exception {
        // This overrides the superclass version only to change the message; the call always
        // throws.
        throw new UnsupportedOperationException("Not supported in IIOP version.");
    }

    @Override
    public Object processExecuteObject(Object dataObj,
                                       String MessageId) throws Exception {
        // The Any must come from the same ORB the client was bound with.
        Any any = createAny();
        // Standard Java serialization, so dataObj and everything it references must be
        // Serializable, or the exception reaches the caller.
        byte[] b = getObjectByteArray(dataObj);
        // Here the operator id is formatted with a width argument of 5, where getData uses 8. The
        // user name is sent without formatting.
        MessageInfo info = new MessageInfo(MessageId.getBytes(),
                                           SBUtils.formatString(SBUser.
                                                                  getOperID(),
                                                                0, 5).getBytes(),
                                           SBUtils.formatString(SBUser.
                                                                  getPassword(),
                                                                0, 8).getBytes(),
                                           SBUser.getUser().getBytes(),
                                           getIp().getBytes(),
                                           getServerName().getBytes(), b);
        MessageInfoHelper.insert(any, info);

        // from_int(0) selects the message type with ordinal 0. The superclass sends the server
        // name alongside the Any.
        AnyHolder o1 = process(MessageTypes.from_int(0), any);
        ReturnData rd = ReturnDataHelper.extract(o1.value);
        // The reply's objectData is read back with Java serialization. IOException or
        // ClassNotFoundException passes straight to the caller.
        Object o = deserialize(rd.objectData);
        return o;
    }

    @Override
    Class getSmartProxy() {
        // The superclass bind methods call this from the constructor and pass the class to
        // SBDataServerHelper.setStubClass. This works because the method returns a constant and
        // reads no subclass fields.
        return ICMSmartProxy.class;
    }
}
