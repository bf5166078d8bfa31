package za.co.quabero.forex.agent;

import za.co.quabero.client.connection.http.HttpConnectionFactory;
import za.co.quabero.client.connection.http.HttpConnectionManager;

/**
 *
 * This class allows Trades to send messages to an agent manager using HTTP
 * protocol.
 */
public class AgentManagerServiceHTTP implements AgentManagerService{

    private HttpConnectionManager connManager;
    private HttpConnectionFactory factory;

    /**
    * Create a new connection manager.
    */
    public AgentManagerServiceHTTP(){

    factory = HttpConnectionFactory.getInstance();
    // The endpoint is the client's HTTP connection: the system properties "httptype", "weburl" and
    // "webport", read once, at construction; changing them later has no effect on this instance.
    String port = System.getProperty("webport");
    connManager = factory.getConnectionManager(System.getProperty("httptype", "HTTP"),System.getProperty("weburl"),
        port == null || port.trim().length() == 0 ? null : Integer.valueOf(port.trim()));

    }


    /**
     * process the agent request.
     */

    public byte[] process(AgentRequest aRequest) throws ForexException {

        try{
            //Build a new request with a copy of the parameters array
            Param[] params = new Param[aRequest.params.length];
            for(int i=0;i<aRequest.params.length;i++) params[i] = new Param(aRequest.params[i].name,aRequest.params[i].value);
            // The CID strings, security value and secure-connection flag are not carried into the
            // copy, so the posted request holds their defaults.
            AgentRequest anAgentRequest = new AgentRequest(aRequest.anAgentId,aRequest.aRequest,aRequest.aState,params,aRequest.anAgentType);
            return (byte [])connManager.doObjectPost(anAgentRequest,"/frameworkWeb/FXMessage.do");
        }
        catch(Exception e){
            e.printStackTrace();
            // Any failure, including a bad reply type, becomes a ForexException with the message
            // in both text fields and a zero timestamp.
            throw new ForexException(e.getMessage(),e.getMessage(),0L);
        }

    }
}
