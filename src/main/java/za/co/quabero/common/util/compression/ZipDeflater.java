package za.co.quabero.common.util.compression;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Zip Deflater*/
public class ZipDeflater implements Deflater
{

	/**
		* Compresses the data passed in using the Zip algorithm
		*
		* @param data : byte[] data to compress
		* @param ratio : compression ratio
		* @return byte[] compressed data
		*/
	@Override
	public byte[] deflate(byte[] data, int ratio)
	{
		// The output buffer starts at the input length; an empty array still yields a valid zip
		// holding one empty entry named "Data".
		ByteArrayOutputStream baos = new ByteArrayOutputStream(data.length);
		ZipOutputStream zos = new ZipOutputStream(baos);
		int level = -1;
		// Maps Deflater.BEST to level 9, STORE to level 0, and any other ratio to the zlib default
		// of -1.
		switch(ratio)
		{
			case 0:
				level = 9;
				break;

			case 1:
				level = 0;
				break;

			default:
				level = -1;
				break;
		}
		zos.setLevel(level);
		zos.setMethod(ZipOutputStream.DEFLATED);
		ZipEntry ze = new ZipEntry("Data");
		ze.setMethod(ZipEntry.DEFLATED);
		try
		{
			zos.putNextEntry(ze);
			zos.write(data);
			zos.closeEntry();
			zos.flush();
			zos.finish();
			// The bytes are taken after finish so the central directory is included; closing first
			// would still leave them readable.
			byte retVal[] = baos.toByteArray();
			zos.close();
			return retVal;
		}
		catch(IOException e)
		{
			// Only the message is kept, so the original stack trace is lost.
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
		* Compresses the data passed in using the Zip algorithm
		*
		* @param data : byte[] data to compress
		* @return byte[] compressed data
		*/
	@Override
	public byte[] deflate(byte[] data)
	{
		return deflate(data, 2);
	}
}
