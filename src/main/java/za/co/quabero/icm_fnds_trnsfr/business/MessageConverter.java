/*
 * Rebuilds a Message from serialized bytes, and checks the root object's class while the stream is
 * being read.
 */
package za.co.quabero.icm_fnds_trnsfr.business;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

public class MessageConverter {

	public static Message getObjectFromByteArray(byte[] byteArray) throws IOException, ClassNotFoundException {
		final ByteArrayInputStream byteInputStream = new ByteArrayInputStream(byteArray);
		final ObjectInputStream oipStream = new ObjectInputStream(byteInputStream) {
			private boolean rootResolved;

			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				final Class<?> cl = super.resolveClass(desc);
				// Only the first resolved class, which is the root's, is checked. A root that is
				// not a Message throws InvalidClassException before that object is built, while
				// later field classes pass.
				if (!rootResolved) {
					rootResolved = true;
					if (!Message.class.isAssignableFrom(cl)) {
						throw new InvalidClassException(desc.getName(), "not a " + Message.class.getName());
					}
				}
				return cl;
			}

			@Override
			protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
				// A dynamic proxy as the root is refused outright, and proxies nested deeper
				// resolve normally.
				if (!rootResolved) {
					rootResolved = true;
					throw new InvalidClassException("proxy", "not a " + Message.class.getName());
				}
				return super.resolveProxyClass(interfaces);
			}
		};
		return (Message) oipStream.readObject();

	}
}
