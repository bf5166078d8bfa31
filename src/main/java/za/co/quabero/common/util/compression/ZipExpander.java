package za.co.quabero.common.util.compression;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.ZipInputStream;

/** Zip Expander*/
public class ZipExpander implements Expander
{

	/**
		* Expands specified data using the Zip algorithm
		*
		* @param source : byte[] data to expand
		* @return expanded data
		*/
	@Override
	public byte[] expand(byte[] source)
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ByteArrayInputStream bais = new ByteArrayInputStream(source);
		ZipInputStream zis = new ZipInputStream(bais);
		try
		{
			// Only the first entry is read; a null result (no entry) makes the loop below read
			// nothing and return an empty array.
			zis.getNextEntry();
			int i = 0;
			byte buffer[] = new byte[1024];
			// Reading stops at the end of the current entry, so later entries are ignored.
			for(i = zis.read(buffer); i != -1; i = zis.read(buffer))
			{
				baos.write(buffer, 0, i);
			}

			baos.flush();
			baos.close();
			return baos.toByteArray();
		}
		catch(IOException e)
		{
			throw new RuntimeException(e.getMessage());
		}
		finally
		{
			try
			{
				zis.close();
			}
			catch(IOException e)
			{
				// nothing further to release
			}
		}
	}
}
