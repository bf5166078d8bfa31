package za.co.quabero.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import za.co.quabero.session.Session;

/**
 * IO helper functionality.
 */
public class SbIoUtil
{
	/**
	 * Copy buffer of 4096 bytes.
	 */
	private static final int DEFAULT_BUFFER_SIZE = 1024 * 4;
	private static final String DATA_CANNOT_BE_READ = "Data cannot be read";
	
	//-----------------------------------------------------------------------
	/**
	 * Get contents of an <code>InputStream</code> as a <code>byte[]</code>.
	 * <p>
	 * This method buffers the input internally, so there is no need to use a
	 * <code>BufferedInputStream</code>.
	 * 
	 * @param input
	 *            the <code>InputStream</code> to read from
	 * @return the requested byte array
	 * @throws NullPointerException
	 *             if the input is null
	 * @throws IOException
	 *             if an I/O error occurs
	 */
	public static byte[] toByteArray(InputStream input) throws IOException
	{
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		copy(input, output);
		return output.toByteArray();
	}

	/**
	 * Copy bytes from an <code>InputStream</code> to an
	 * <code>OutputStream</code>.
	 * <p>
	 * This method buffers the input internally, so there is no need to use a
	 * <code>BufferedInputStream</code>.
	 * <p>
	 * Large streams (over 2GB) will return a bytes copied value of
	 * <code>-1</code> after the copy has completed since the correct number of
	 * bytes cannot be returned as an int. For large streams use the
	 * <code>copyLarge(InputStream, OutputStream)</code> method.
	 * 
	 * @param input
	 *            the <code>InputStream</code> to read from
	 * @param output
	 *            the <code>OutputStream</code> to write to
	 * @return the number of bytes copied, or -1 if > Integer.MAX_VALUE
	 * @throws NullPointerException
	 *             if the input or output is null
	 * @throws IOException
	 *             if an I/O error occurs
	 * 
	 */
	public static int copy(InputStream input, OutputStream output)
			throws IOException
	{
		// Streams longer than Integer.MAX_VALUE bytes still copy in full, but the return value is
		// -1.
		long count = copyLarge(input, output);
		if (count > Integer.MAX_VALUE)
		{
			return -1;
		}
		return (int) count;
	}

	/**
	 * Copies bytes from an <code>InputStream</code> to an
	 * <code>OutputStream</code>.
	 * <p>
	 * This method buffers the input internally, so there is no need to use a
	 * <code>BufferedInputStream</code>.
	 * 
	 * @param input
	 *            the <code>InputStream</code> to read from
	 * @param output
	 *            the <code>OutputStream</code> to write to
	 * @return the number of bytes copied
	 * @throws NullPointerException
	 *             if the input or output is null
	 * @throws IOException
	 *             if an I/O error occurs
	 * 
	 */
	public static long copyLarge(InputStream input, OutputStream output)
			throws IOException
	{
		byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];

		long count = 0;
		int n = 0;
		// Loops until read returns -1. A zero-length read just writes nothing and keeps going.
		while (-1 != (n = input.read(buffer)))
		{
			output.write(buffer, 0, n);
			count += n;
		}
		return count;
	}
	
	/**
	 * Copies the contents of the stream to a PDF file in the temp directory.
	 * 
	 * @param input
	 *            the <code>InputStream</code> to read from
	 * @return a <code>File</code>
	 * @throws NullPointerException
	 *             if the input is null
	 */
	public static File copyToTempFolder(InputStream input) {
		File outputFile = null;
		
		if (input == null) {
			SBException.showMsg(DATA_CANNOT_BE_READ);
		}
		
		InputStream is = null;
		try {
			is = input;
			byte[] byteArray = toByteArray(is);
			// The stream is already used up by toByteArray, so this read does not change
			// byteArray.
			is.read(byteArray);
			outputFile = createTempFile("operational_guide", ".pdf");
			FileOutputStream fos = new FileOutputStream(outputFile);
			try {
				fos.write(byteArray);
				fos.flush();
			} finally {
				fos.close();
			}
		} catch (IOException e) {
			outputFile = null;
			SBException.showMsg("The file cannot be read");
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					// ignore
				}
			}
		}
		return outputFile;
	}
	
	/**
	 * Creates an empty temporary file in the temp directory.
	 * 
	 * @param name name of the file
	 * @param extension extension name of the file
	 * @return the newly created file
	 * @throws IOException
	 */
	public static File createTempFile(String name, String extension) throws IOException {
		// The fixed name means repeated calls share one path, and each call empties it.
		File tempFile = new File(System.getProperty("java.io.tmpdir"), 
									name + extension);
		if (!tempFile.exists()) {
			tempFile.createNewFile();
		} else {
			tempFile.delete();
			tempFile.createNewFile();
		}
		
		return tempFile;
	}

	/**
	 * Saves the byte array to a file, overwriting an existing one.
	 * 
	 * @param inputBytes the bytes to write
	 * @param location the absolute path
	 * @return the written file
	 * @throws NullPointerException if the input is null
	 */
	public static File copyToFile(byte[] inputBytes, String location) {
		if (inputBytes == null) {
			SBException.showMsg("The file cannot be read");
		}
		File outputFile = new File(location);
		FileOutputStream fos = null;
		try {
			if (outputFile.exists()) {
				MessageBox.confirm(Session.getMainFrame(), "The destination file already exists. The file will be overwritten!");
				outputFile.delete();
				outputFile.createNewFile();
			}
			fos = new FileOutputStream(outputFile);
			fos.write(inputBytes);
			fos.flush();
			// fos is closed here and again in finally. A second close on FileOutputStream has no
			// effect.
			fos.close();
		} catch (IOException e) {
			outputFile = null;
			SBException.showMsg("The file cannot be read");
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					// ignore
				}
			}
		}
		return outputFile;
	}
}
