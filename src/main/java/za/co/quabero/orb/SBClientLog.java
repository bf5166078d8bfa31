package za.co.quabero.orb;

import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.Date;

/**
 * This class is used to write client transaction log records to the client.log
 */
public class SBClientLog
{
	private static FileOutputStream f;
	private static PrintWriter pw;
	
	static {
		try {
			// Opened once per class load without append, so each run truncates the log. If opening
			// fails, pw stays null and every writeLog call prints a NullPointerException instead
			// of writing.
			f = new FileOutputStream("\\standard\\client.log");
			pw = new PrintWriter(f);
		}catch(Exception e) {
			System.out.println("Could not create client.log : "+e);
		}
	}
   
    /**
     * Write the transaction record to log file.
     * @param buffer holds the request ID.
     */
	public static void writeLog(String buffer, String messageID, long responseTime, int transStatus, int logRespCode) {
		try {
			// Each record is one comma-separated line; the trailing "\r" together with println's
			// separator gives CRLF line ends on platforms that use LF.
			String timestamp = new Date().toLocaleString();
		    // Append to client.log the transaction log record 
			pw.println(timestamp+",   "+buffer+",   "+messageID+",    "+responseTime+",    "+transStatus+",    "+logRespCode+"\r");
			// flush the log file		    
			pw.flush();
		} 
		catch(Exception e) {
			System.out.println(e.toString());
		}
	}
}
