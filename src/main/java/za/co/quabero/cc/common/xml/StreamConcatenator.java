/*
 * Merges several downloaded XML files into one temporary UTF-8 file wrapped in a DOC element with
 * a DATE child, removing each file's XML declaration, DOCTYPE lines and ampersands along the way.
 * concatStreams is the only entry point. It deletes each source file after copying it and returns
 * the absolute path of the temporary file, deleting that file itself if it fails before the
 * closing tag is written.
 */
package za.co.quabero.cc.common.xml;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;

import za.co.quabero.cc.clientservercommon.IAReportException;
import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;

public class StreamConcatenator {
    private static Log log = LogFactory
            .getInstance()
            .getLogger(StreamConcatenator.class.getName());

    public final static String XML_DECL =
            "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
    public static final String DOCTYPE = "<!DOCTYPE";

    /**
     * The private constructor means the class is used only through its static method.
     */
    private StreamConcatenator() {
    }

    /**
     * Remove header and concat files, Place in doc tags
     * @param downloadList ArrayList
     * @param xmlFilesDate String
     * @throws IOException
     * @throws Exception
     * @return String
     */
    public static String concatStreams(ArrayList downloadList, String xmlFilesDate
                                       ) throws IOException, Exception {
        BufferedReader reader = null;
        PrintWriter writer = null;
        String line;
        String tempFileName = null;

        // The temporary file is created before the input list is checked, so an empty list still
        // creates it, and the finally block removes it again.
        File tmpXMLFile = File.createTempFile("IAReport", ".xml");
        FileOutputStream fos = new FileOutputStream(tmpXMLFile);
        try {
        writer = new PrintWriter(new OutputStreamWriter(fos, "UTF-8"));

        writer.write(XML_DECL + "\n");
        writer.write("<DOC>\n");

        // xmlFilesDate is inserted verbatim, so any markup characters in it become part of the
        // output.
        writer.write("<DATE>" +
                     xmlFilesDate +
                     "</DATE>\n");

            Iterator iter = downloadList.iterator();
            log.debug("Number of files downloaded:" + downloadList.size());
            // Throws when there are no files, or when any entry is null.
            if (downloadList.size() == 0) {
                log.debug("Throwing exception as no files could be downloaed:" + downloadList.size());
                throw new IAReportException("The requested file could not have been downloaded !!");

            } else {
                if (downloadList.contains(null)) {
                    log.debug("Throwing exception as the file could not be downloaed:" + downloadList.size());
                    throw new IAReportException("The requested file could not have been downloaded !!");

                }
            }
            // Each file is read as UTF-8 whatever encoding it declares.
            while (iter.hasNext()) {
                String fileName = (String) iter.next();
                File thisFile = new File(fileName);
                FileInputStream fis = new FileInputStream(thisFile);
                reader = new BufferedReader(new InputStreamReader(fis, "UTF-8"));
                while (((line = reader.readLine()) != null)) {
                    int startIndex = -1;
                    // Only the exact double-quoted UTF-8 declaration is matched, and only its
                    // first occurrence on a line is cut out; other declaration forms are copied
                    // through.
                    if ( (startIndex = line.indexOf(XML_DECL)) != -1) {
                        line = line.substring(0, startIndex) + line.substring(
                                startIndex + XML_DECL.length(), line.length());
                    }
                    // Any line containing a DOCTYPE start is dropped whole, including other text
                    // on it; a DOCTYPE spanning several lines leaves its later lines in place.
                    if ( (startIndex = line.indexOf(DOCTYPE)) != -1) {
                        line = "";
                    }
                    // Every ampersand on each line is removed. "a&amp;b&c" becomes
                    // "aamp;bc".
                    while ( (startIndex = line.indexOf('&')) != -1) {
                    	line = line.substring(0, startIndex) + line.substring(
                                startIndex + 1, line.length());
                    }
                    writer.write(line);
                    writer.write("\n");
                }
                // Release the file before deleting it
                reader.close();
                // A source file is deleted only after it has been fully copied; if reading fails,
                // that file and the remaining ones stay on disk.
                thisFile.delete();
            }
            writer.write("</DOC>");
            tempFileName = tmpXMLFile.getAbsolutePath();
            log.debug("Temp xml file name:" + tempFileName);
            
        } catch (FileNotFoundException fnfeException) {
            throw fnfeException;
        } catch (Exception e) {
        	e.printStackTrace();
            throw e;
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
                if (writer != null) {
                    writer.close();
                }
                if (fos != null) {
                	fos.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // tempFileName is set only after the closing DOC tag is written, so it marks success;
            // on any earlier exception the partial output is deleted.
            if (tempFileName == null) {
                tmpXMLFile.delete();
            }
        }
        return tempFileName;
    }
}
