package za.co.quabero.forex.state;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigDecimal;

import za.co.quabero.forex.fitsassert.Assert;

public abstract class GenericState implements Serializable
{
	private static final long serialVersionUID = 9009190053772644997L;

	/**
	 * Create a byte[] representation of the current state of the given class. Any object referenced from the given class
	 * will also have its entire state stored into the byte[].
	 * 
	 * @return byte[] representation of the given class.
	 */
	public byte[] createStateFromClass()
	{
		byte[] flatState = null;
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(this);
			oos.flush();
			flatState = baos.toByteArray();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return flatState;
	}

	/**
	 * Construct a class which reflects the state member variables, recursively. No constructors are called in the
	 * making of the existing class from state.
	 * 
	 * @param flatState
	 *            State for the current class. All objects referenced from the given class must be Serializable.
	 * @return A copy of the state represented by flatState, or null if it could not be read.
	 */
	public static GenericState createClassFromState(byte[] flatState)
	{
		Assert.fitsAssert(flatState != null, "flatState != null");
		GenericState state = null;
		ByteArrayInputStream bais = null;
		ObjectInputStream ois = null;
		try
		{
			bais = new ByteArrayInputStream(flatState);
			ois = new ObjectInputStream(bais)
			{
				private boolean rootResolved = false;

				protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
				{
					if (!rootResolved)
					{
						Class<?> cls = Class.forName(desc.getName(), false, GenericState.class.getClassLoader());
						if (!GenericState.class.isAssignableFrom(cls))
							throw new InvalidClassException(desc.getName(), "not a GenericState");
						rootResolved = true;
					}
					return super.resolveClass(desc);
				}

				protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException
				{
					if (!rootResolved)
						throw new InvalidClassException("proxy", "not a GenericState");
					return super.resolveProxyClass(interfaces);
				}
			};
			state = (GenericState) ois.readObject();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return state;
	}
	
	// Uses toPlainString through reflection when available, otherwise falls back to toString.
	protected String getBigDecimalString(BigDecimal bd)
	{
		String result = null;
		try
		{
			result = bd.getClass().getMethod("toPlainString").invoke(bd).toString();
		}
		catch (Exception e)
		{
		}
		
		if (result == null)
		   result = bd.toString();
		
		return result;
	}
}
