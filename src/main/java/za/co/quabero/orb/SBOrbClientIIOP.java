package za.co.quabero.orb;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;

import org.omg.CORBA.Any;
import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.ORB;

import za.co.melnovan.distributed_exception.DistributedException;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.client.connection.DataTransferObject;
import za.co.quabero.client.message.MessageType;
import za.co.quabero.doorman.DoormanInterface;
import za.co.quabero.orb.SBOrb.MessageTypes;
import za.co.quabero.orb.SBOrb.SBDataServer;
import za.co.quabero.orb.SBOrb.SBDataServerHelper;
import za.co.quabero.orb.SBOrb.byteArrayHolder;
import za.co.quabero.util.SBUtils;

public abstract class SBOrbClientIIOP
	implements SBOrbClient
{
	ORB orb; //The ORB
	SBDataServer client; //The client connection
	String serverName; //The logical server name
        String ip;

/*
Stores the server name and determines the local ip address and host name
*/
	private SBOrbClientIIOP(String serverName)
	{
		this.serverName = serverName;
    InetAddress address;
    try {
      address = InetAddress.getLocalHost();
      ip = address.getHostAddress() + ":" + address.getHostName();
      System.out.println(ip);
    }
    catch (UnknownHostException e) {
      System.out.println("Error in getting ip " + e);
    }
	}

/*
Constructor binds to the server by its logical name
*/
	SBOrbClientIIOP(ORB orb, String serverName) throws NO_IMPLEMENT
	{
		this(serverName);
		this.orb = orb;
		bind();
	}

/*
Constructor allows binding with any server situated by IOR string
*/
	SBOrbClientIIOP(String IPaddress, String serverName, ORB orb) throws NO_IMPLEMENT
	{
		this(serverName);
		this.orb = orb;
		bind(IPaddress);
	}

/*
Constructor uses doorman to connect to server
*/
	SBOrbClientIIOP(ORB orb, String serverName, DoormanInterface doorman) throws Exception
	{
		this(serverName);
		this.orb= orb;
		bind(doorman);
	}

/*
This method returns the local ip address and host name.
*/
String getIP()
{
  return ip;
}

/**
* binding using a defined SmartProxy class
*/
private void bind() throws NO_IMPLEMENT
{
  System.out.println("Binding as " + serverName);
  Class clazz = getSmartProxy();
  if (clazz!=null) SBDataServerHelper.setStubClass(clazz);
  client = SBDataServerHelper.bind(orb, serverName);
}

/**
* binding using a defined SmartProxy class and the data proxy supplied by the doorman
*/
private void bind(DoormanInterface doorman) throws Exception
{
  System.out.println("Binding as " + serverName + " using doorman");
  Class clazz = getSmartProxy();
  if (clazz!=null) SBDataServerHelper.setStubClass(clazz);
  String ior = doorman.getDataProxy();
  client = SBDataServerHelper.narrow(orb.string_to_object(ior));
}

/**
* binding using an IOR String and a defined SmartProxy class
*/
private void bind(String IPaddress)
{
  System.out.println("Binding as " + serverName + " using IOR");
  Class clazz = getSmartProxy();
  if (clazz!=null) SBDataServerHelper.setStubClass(clazz);
  client = SBDataServerHelper.narrow(orb.string_to_object(IPaddress));
}

	public byteArrayHolder getByteArrayHolder(String s)
	{
		return new byteArrayHolder(s.getBytes());
	}

	public SBData getData(SBParams parms)
  {
    return getData(parms, SBUtils.formatString(SBUser.getOperID(), 0, 8), SBUtils.formatString(SBUser.getPassword(), 0, 8), SBUtils.formatString(SBUser.getUser(), 0, 8));
  }

  public abstract SBData getData(SBParams parms, String operatorId, String clientId,
                                 String scmbId);

  public DataTransferObject doAction(DataTransferObject dto, MessageType mt) throws Exception
  {
    throw new UnsupportedOperationException("Call getData(SBParams) instead");
  }

	protected AnyHolder process(MessageTypes msg, Any any) throws DistributedException
	{
		// Empty anyholder - to be filled in by client caller process
		AnyHolder anyReturn = new AnyHolder();
		client.process(msg, any, anyReturn, getServerName().getBytes());
		return anyReturn;
	}


  public abstract Object processExecuteObject(Object dataObj, String MessageId) throws Exception;


  public int[] getEvents()
  {
    int[] intArray = new int[3];
    IntHolder iholder1 = new IntHolder();
    IntHolder iholder2 = new IntHolder();
    IntHolder iholder3 = new IntHolder();
    client.getEvents(iholder1, iholder2, iholder3);
    intArray[0] = iholder1.value;
    intArray[1] = iholder2.value;
    intArray[2] = iholder3.value;
    return intArray;
  }

  public void clearEvents()
  {
    client.clearEvents();
  }

 abstract Class getSmartProxy() ;

 public String getServerName()
  {
    return serverName;
  }
  public String getIp()
  {
    return ip;
  }

  public Any createAny()
  {
    return orb.create_any();
  }

  protected byte[] getObjectByteArray(Object o) throws IOException
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ObjectOutputStream s = new ObjectOutputStream(out);
    s.writeObject(o);
    return out.toByteArray();
  }

  protected Object deserialize(byte[] b) throws IOException, ClassNotFoundException
  {
    ByteArrayInputStream in = new ByteArrayInputStream(b);
    ObjectInputStream s = new ObjectInputStream(in);
    return s.readObject();
  }
}
