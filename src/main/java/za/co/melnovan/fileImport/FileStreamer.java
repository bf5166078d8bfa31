package za.co.melnovan.fileImport;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileStreamer{
    public static String byteToHex(byte b)
    {
        // Returns hex String representation of byte b
        char hexDigit[] = {
           '0', '1', '2', '3', '4', '5', '6', '7',
           '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
        };
        // Shifting the byte right and masking with 0x0f picks the high then low nibble, so a
        // negative byte still maps into the table; 0xAB gives "ab".
        char[] array = { hexDigit[(b >> 4) & 0x0f], hexDigit[b & 0x0f] };
        return new String(array);
    }

    /**
     * Expects 0 to 15; 10 maps to 'a', 15 to 'f', and values outside that range fall through to
     * the letter branch.
     */
    public static char toHexChar(int i)
    {
        if ((0 <= i) && (i <= 9))
            return (char)('0' + i);
        else
            return (char)('a' + (i-10));
    }
	
	/**
	 * Writes a zip next to the input holding one entry named after the input file, and returns the
	 * zip path; on an IOException the trace is printed and the exception passed on.
	 */
	public static String doZip(File inputFile) throws IOException {
	String fileName = "";
	try {
	     String filename = inputFile.getPath();
	     fileName = getZipImportName(inputFile.getPath());
	     File srcFile = new File(filename);
	     try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(new File(fileName)));
	          FileInputStream fis = new FileInputStream(srcFile)) {
	     zos.putNextEntry(new ZipEntry(inputFile.getName()));

	     int length;
	      byte[] buffer = new byte[2048];
	        // read returns -1 at end of stream, so the loop stops there.
	        while ((length = fis.read(buffer, 0, buffer.length)) > 0)
	         {
	             zos.write(buffer, 0, length);
	            }
	     zos.closeEntry();
	     }

	     }
	     catch (IOException ioe)
	     {
	         ioe.printStackTrace();
	         throw ioe;
	     }
	return fileName;
    }
	/**
	 * Method takes the file Name and removes the extention and add a .zip
	 * @param inFileName the file name to convert
	 * @return the file name ending in .zip
	 */
	private static String getZipImportName(String inFileName){
		// Uses the first dot in the file name part of the path;
		// a name with no dot makes index -1 and substring throws.
		int index = inFileName.indexOf(".", inFileName.lastIndexOf(File.separatorChar) + 1);
		String OutFileName = inFileName.substring(0, index)	+ ".zip";
		return OutFileName;
		
	}
	
     public static byte[] BytesFromFile(File dataFile)
           throws IOException {

   	   // Reads the whole file into one array sized from its reported length.
   	   InputStream is = new FileInputStream(dataFile);
 
       long length = dataFile.length();
  
       // A Java array cannot hold more than Integer.MAX_VALUE bytes, so larger files end the whole
       // process here.
       if (length > Integer.MAX_VALUE) {
		        System.out.println("Sorry! Your given file is too large.");
		        System.exit(0);
       }
     
       byte[] bytes = new byte[(int) length];
 
       int offset = 0;
       int numRead = 0;
       // read may return fewer bytes than asked, so the loop keeps filling from offset until the
       // array is full or the stream ends.
       while (offset < bytes.length && (numRead = is.read(bytes, offset, bytes.length-offset)) >= 0) {
           offset += numRead;
       }

       // A file that shrank after its length was taken leaves the array short and is reported as a
       // failure.
       if (offset < bytes.length) {
           throw new IOException("Could not completely read file "+dataFile.getName());
       }
       

       is.close();
       return bytes;
   }
}
