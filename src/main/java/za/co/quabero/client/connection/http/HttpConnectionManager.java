package za.co.quabero.client.connection.http;

import java.io.IOException;

import za.co.quabero.client.connection.DataTransferObject;

/**
 * <b>Brief Class Description</b><br>
 * Manages the actual Web Service connection to the server supporting HTTP and
 * HTTPS protocols.
 * 
 */
public interface HttpConnectionManager {
    /**
     * Post a form object to the server using either the servicemixed URL or
     * the action passed in.
     * 
     * @param formObject
     *            Form object to post across the wire.
     * @param context
     *            URI address relative to the scmb/NoController context
     * @return DataTransfer object from the servers response.
     * @throws PostException
     *             Wraps any errors that occur during the post to server
     *             operation
     * @throws LoginException
     *             Wraps all login errors
     */
    public Object doObjectPost(Object formObject, String context)
            throws PostException, LoginException,
            ServerException, UserCancelException;

    public DataTransferObject post(DataTransferObject formObject, String context)
            throws PostException, LoginException;

    /**
     * Get a byte[] from a GET request to servicemixed URL.
     * 
     * @param context
     *            URI address relative to the scmb/NoController context
     * @return byte[] from the server.
     * @throws PostException
     *             Wraps any errors that occur
     * @throws LoginException
     *             Wraps any errors that occur
     */
    public byte[] doGet(String context) throws UserCancelException,
            IOException, ServerException, PostException,
            LoginException;

    /**
     * Ping the given target.
     * 
     * @param t
     *            target to ping.
     */
    public void ping(String t);
}
