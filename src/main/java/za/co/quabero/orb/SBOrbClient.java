package za.co.quabero.orb;

import za.co.quabero.client.connection.DataTransferObject;
import za.co.quabero.client.message.MessageType;

/**
 * This interface defines the general methods that will be used by all of the concrete corba clients.
 *
 * @see za.co.quabero.orb.SBData
 * @see za.co.quabero.orb.SBParams
 * @see za.co.quabero.orb.SBTableDataSet
 * @see za.co.quabero.orb.SBOrb
 * @see za.co.quabero.orb.SBOrbClientBEBImpl
 */
public interface SBOrbClient {

  /**
   * The generalized data retrieval method.
   * It will contain logic that will determine the type of data retrieved (stored in SBData Object)
   * Query Data
   * Info Data
   * Error Data
   * The Method also accepts a series of parameters pairs (param name, param value)*
   * contained in an SBParams object.
   *
   * @param params Parameter bean allowing any number of params
   *
   * @return SBData Database Object will contain any of the 3 type of data that could be returned
   * by the SBData bean
   * @see za.co.quabero.orb.SBData
   * @see za.co.quabero.orb.SBParams
   */
  public SBData getData(SBParams params);

  /**
   * This method allows the programmer to use other credentials than those assigned
   * to the SBUser.
   * @param params
   * @param operatorId
   * @param clientId // Password
   * @param scmbId // User
   * @return SBData
   */
  public SBData getData(SBParams params, String operatorId, String clientId, String scmbId);

  /**
   * This method will be used to transfer data to the backend as an execute object.
   *
   * @param dataObj Object
   * @param MessageId String
   * @return Object the object returned by the back end
   */
  public Object processExecuteObject(Object dataObj, String MessageId) throws Exception;

  /**
   * Performs the given action with a DataTransferObject.
   * @param dto The DataTransferObject
   * @throws Exception
   * @param mt MessageType
   * @return DataTransferObject
   */
  public DataTransferObject doAction(DataTransferObject dto, MessageType mt) throws
      Exception;

  /**
   * Returns the three event values held by the server.
   * @return int[]
   */
  public int[] getEvents();

  /**
   * Clears the events held by the server.
   */
  public void clearEvents();

  public String getServerName();

  public String getIp();

}
