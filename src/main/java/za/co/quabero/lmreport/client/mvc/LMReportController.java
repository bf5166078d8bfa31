/*
 * Drives the report screens: it fetches report listings from the model for the view, and turns a
 * downloaded report file into HTML pages for display or into an HTML, text or CSV file on disk.
 * Both report paths read the downloaded file into one string, wrap rows in a REPORT element and
 * run the XSLT stylesheet the model names through transformXML. The isStandAloneMode system
 * property, checked on each use, decides whether that name is a key into lmreport.properties
 * naming a classpath resource or a file name under a fixed directory. Successful paths end by
 * asking the model to delete the downloaded file.
 */
package za.co.quabero.lmreport.client.mvc;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;

import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;
import za.co.quabero.lmreport.client.common.LMReportRecordPaginator;

public class LMReportController {
	
	private Log log = LogFactory.getInstance().getLogger(LMReportView.class.getName());
	
	private LMReportModel model;
	private LMReportView view;
	
	private static final String HTML = "HTML";
	private static final String TEXT = "TEXT";
	private static final String CSV  = "CSV";
	/**
	 * Marker whose presence in the downloaded text selects the newer layout, which is split per
	 * line rather than per closing ROW tag.
	 */
	private static final String NEW_RPT_LAYOUT = "<RPT_HEADINGS>";
	
	/*
	 * The following variables are used for the generation of the XML document for transforming
	 * for different export formats
	 */
	String superfluous = "<META http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">" ;
	
	String xmlHeadTagForExp = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
	String xmlHeadTagForView = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
	/**
	 * Wraps each page's rows so the stylesheet receives a single REPORT root element.
	 */
	final String xmlHeader = "<?xml version=\"1.0\"?><REPORT>";
	final String xmlFooter = "</REPORT>";
	/**
	 * In the older layout each row ends with this closing tag, and the tag stays inside the row
	 * chunk.
	 */
	final String delimiter = "</ROW>";
	
	/**
	 * Directory prefixed to the stylesheet name when not in stand-alone mode.
	 */
	private  static final String stylesheetURL = "C:\\sbic\\za\\co\\scmb\\lmreport\\client\\resources\\" ;
	/**
	 * Paginator of the most recent viewReport call; a new one replaces it on every call.
	 */
	LMReportRecordPaginator rp = null;
	
	public LMReportController(LMReportModel model, LMReportView view) {
		this.model = model;
		this.view = view;
	}
	
	/**
	 * Passes the search criteria to the model and shows whatever Vector it returns.
	 */
	public void searchReports(String category, String reportFrom, String reportTo) {
		Vector v = model.searchReports(category, reportFrom, reportTo);
				
		view.populateSearchResults(v);
		
	}
	
	/**
	 * The button label goes to the model, which decides the next set of records; the view is
	 * refilled with them.
	 */
	public void navigateRecordSet(String btnPressed){
		Vector v = model.navigateRecords(btnPressed);
		view.populateSearchResults(v);
	}
	
	/*
	 * this method is responsible for getting the host file
	 * splitting it up for paging purposes
	 * generating the pages for displaying on the screen
	 * and cleaning up the downloaded file afterwards
	 */
	public void viewReport(String blockDesc,String frDate,String toDate,String repDate,String level) {
		
		int    ignoreLines = 0;
		int    repositionFlag = 0;

		Vector pages = new Vector();	
		
		// The level argument fills the model's last download parameter; the returned name is the
		// local file read below and deleted at the end.
		String downloadFile = model.downloadReport(blockDesc, frDate, toDate, repDate, level);
		
		//do the paging
		int lines_per_page  = model.getRowsPerPage();
		// Null means the file could not be read, so the model reports the error and nothing is
		// shown.
		String inputString = readInput(downloadFile);
		if(inputString == null) {
			model.SystemError(downloadFile);
		} else {
			
			ArrayList list = null;
			ArrayList page = null;
			// Older layout: rows end with </ROW>, e.g. "<ROW>a</ROW><ROW>b</ROW>\n\n" gives two
			// rows and drops the trailing newlines.
			if (inputString.indexOf(NEW_RPT_LAYOUT) == -1){
				list = splitRow(delimiter,inputString);
			} else {
				/*
				 * going to assume that the rows are separated individually with a "\n" character
				 * that the old column headings have been filtered out and that the report contains
				 * the new column headings
				 */
				list = splitRow("\n",inputString);
				// Tells the view that the report uses the new heading layout.
				repositionFlag = 1;
			}
			
			String string = null;
			try{
			    // Page numbers start at 1, and the row limit is set before the first
			    // retrieveRowsForPage call.
			    rp = new LMReportRecordPaginator();
				rp.setRecordSet(list);
				rp.setPageNumber(1);
				rp.setRowsOnPageLimit(lines_per_page);
				page = rp.retrieveRowsForPage();
				// Rows are joined unchanged and transformed to HTML; a failed transform adds null
				// to pages.
				string = setUpXML(page);
				String sendPage = generatePage(blockDesc,string);
				pages.add(sendPage);
			}
			catch(Exception ex){
				model.SystemError(downloadFile);
				log.debug("View file - paginator1 error : "+ex.getMessage());
				ex.printStackTrace();
			}
			
			// Each further page advances the page number before fetching, so pages holds pages 1
			// to n in order.
			while(rp.isMoreRecords()){
				rp.setPageNumber(rp.getPageNumber()+1);
				try{
					page = rp.retrieveRowsForPage();
				}
				catch(Exception ex){
					model.SystemError(downloadFile);
					log.debug("View file - paginator2 error : "+ex.getMessage());
					ex.printStackTrace();
				}
				string = setUpXML(page);
				String sendPage = generatePage(blockDesc,string);
				pages.add(sendPage);
			}
			// A page whose transformation failed is null: the report is not shown.
			if (pages.contains(null)) {
				model.SystemError(downloadFile);
				return;
			}
			/*
			 * populate the view here
			 */
			view.displayReport(pages,repositionFlag);
			//finally delete the file on the local harddrive
			model.cleanUp(downloadFile);
		}
	}
	
	/**
	 * Downloads the report, wraps the whole file (not split into pages) in one REPORT element,
	 * transforms it with the stylesheet for the requested format and writes the result to
	 * fullPath; processingDate fills the model's level parameter. Returns true only when the
	 * transform produced text and the file was written; an unreadable download is reported to the
	 * model and gives false.
	 */
	public boolean exportReport(String blockDesc,String frDate,String toDate,String runDate,String processingDate,String format,String fullPath){
		
		boolean exported = false;
		
		String downloadedFile = model.downloadReport(blockDesc,frDate,toDate,runDate,processingDate);
		
		String data = readInput(downloadedFile);
		if(data == null){
			model.SystemError(downloadedFile);
		}else{
			String xmlHeader = "<?xml version=\"1.0\"?><REPORT>";
			String xmlFooter = "</REPORT>";
			String newStr = xmlHeader+data+xmlFooter;
			ByteArrayInputStream stream = new ByteArrayInputStream(newStr.getBytes());
			String s1 = "";
			
			String exportFormat = null;
			// Matching ignores case, so "csv" and "CSV" both select CSV; any other value leaves
			// exportFormat null.
			if(format.equalsIgnoreCase(HTML)){
				exportFormat = HTML;
			}else if(format.equalsIgnoreCase(TEXT)){
				exportFormat = TEXT;
			}else if (format.equalsIgnoreCase(CSV)){
				exportFormat = CSV;
			}
			
			//get the appropriate style sheet to use
			String style = model.getStylesheet(blockDesc,exportFormat);
			String webStyle = null;
			
	        if(checkJavaVersion()){
	        	webStyle = getLMReportProperty(style);
	        }else{
	        	webStyle = stylesheetURL+style;
	        }

			// write using an ByteArrayOutputStream
			 s1 = transformXML(exportFormat,stream,webStyle);
			//write file to disk at specified location
			exported = s1 != null && writeExportFile(fullPath,s1);
			
			// Runs whether or not the export succeeded, as long as the download was read.
			model.cleanUp(downloadedFile);
			
		}
		
		return exported;
	}
	
	/**
	 * Returns true once both streams are closed and every write succeeded.
	 */
	private boolean writeExportFile(String fullPath,String s1){
		s1.getBytes();
		boolean outputWritten = false;
		boolean writeFailed = false;
		byte[] ba = s1.getBytes();
		ByteArrayInputStream bais = new ByteArrayInputStream(ba);
		File file = new File(fullPath);
		FileOutputStream fos = null;
		try {
			// Opening truncates any existing file at fullPath; if it cannot be opened, false is
			// returned at once.
			fos = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			log.debug(e.getMessage());
			e.printStackTrace();
			return outputWritten;
		}
		
		int sourceSize = ba.length;
		int bytesRead = 0;
		int offset = 0;
		byte[] inputStream = new byte[sourceSize];
		
		// Reads from the in-memory copy into the same offset of an equal-sized buffer, so each
		// pass writes exactly the bytes just read.
		while (offset < sourceSize) {
			bytesRead = bais.read(inputStream, offset, sourceSize - offset);
			if (bytesRead == -1) {
			  break;
			} else {
				try {
					fos.write(inputStream,offset,bytesRead);
				} catch (IOException e) {
					log.debug("Writing Export file Error: "+e.getMessage());
					e.printStackTrace();
					writeFailed = true;
					break;
				}
				offset += bytesRead;
			}
		 }
		 try {
			bais.close();
			fos.close();
			bais = null;
			fos  = null;
			// Set only after both closes succeed, so a failure while closing also yields false.
			outputWritten = !writeFailed;
		} catch (IOException e) {
			log.debug(e.getMessage());
			e.printStackTrace();
		} catch (Exception ex){
			log.debug(ex.getMessage());
			ex.printStackTrace();
		}
		
		return outputWritten;
	}
	
	/**
	 * Whatever category is chosen, the day drop-down is disabled.
	 */
	public void reportSelected(String category) {
		view.enableDayDropDownMenu(false);
	}
	
	/**
	 * Runs LMReportXmlConverter.convertXml on data with the stylesheet file and returns its output
	 * as a String, or null when the transformer reports an error.
	 */
	private String transformXML(String typeflag, InputStream data, String webStyle) {

		ByteArrayOutputStream baos = null;
		File f = null;

		if (checkJavaVersion()) {
			 // In stand-alone mode the stylesheet is a classpath resource, copied to a file in the
			 // user's home so convertXml can take a File; the finally block deletes that copy.
			 URL style = Thread.currentThread().getContextClassLoader().getResource(webStyle);
			 String fileName = getTempFileNameForXSL();
			   try {
				   f = new File(fileName);
				   f.createNewFile();
				   writeStreamToFile(style.openStream(),fileName);
			   }catch (Exception e) {
				   log.debug(e.getMessage());
				 e.printStackTrace();
			}
		} else {
			f = new File(webStyle);
		}



		try {
			try {
				// The cast requires convertXml to hand back a ByteArrayOutputStream.
				baos = (ByteArrayOutputStream) LMReportXmlConverter.convertXml(data, f, typeflag);
			} catch (TransformerConfigurationException e) {
					log.debug("XML transformation 1: "+e.getMessage());
				e.printStackTrace();
				return null;
			} catch (TransformerException e) {
					log.debug("XML transformation 2: "+e.getMessage());
				e.printStackTrace();
				return null;
			}
			// The conversion did not throw if this point is reached; a failed conversion
			// returns null above.
			ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
			// Closing a ByteArrayOutputStream leaves its contents intact, so toString below still
			// returns the output.
			try {
				bais.close();
				baos.close();
			} catch (IOException e) {
				e.printStackTrace();
				log.debug(e.getMessage());
				bais = null;
				baos = null;
			} catch (Exception e) {
				log.debug(e.getMessage());
				bais = null;
				baos = null;
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			log.debug(e.getMessage());
		} catch (IOException e) {
			e.printStackTrace();
			log.debug(e.getMessage());			
		} finally{
			if (checkJavaVersion()){
				  if (f != null)
					   if (f.exists())
						   try {
							   f.delete();
						   } catch (Exception ex) {
							   log.debug(ex.getMessage());
							   ex.printStackTrace();
						   }
			}
		}
		 // Decoded with the platform default charset; null when a failed close cleared baos.
		 return baos == null ? null : baos.toString();
	}
	
	/**
	 * True only when the system property isStandAloneMode equals "true" in any letter case; unset
	 * or any other value gives false.
	 */
	private boolean checkJavaVersion(){
		String javaVersion = System.getProperty("isStandAloneMode");
		if ("true".equalsIgnoreCase(javaVersion)) {
			return true;
		}else {
			return false;
		}
	}
	
	/**
	 * Loads properties/lmreport.properties from the context class loader on every call and returns
	 * the value for propertyName, or null when the key is absent or loading fails.
	 */
	private static String getLMReportProperty(final String propertyName){
		String propertyVal = null;
	    URL lmreportPropertyFile = Thread.currentThread().getContextClassLoader().getResource("properties/lmreport.properties");;
        Properties properties = new Properties();
        InputStream propertyStream = null;
	    try {
	    	propertyStream = lmreportPropertyFile.openStream();
	    	properties.load(propertyStream);
	    	propertyVal = properties.getProperty(propertyName);
        } catch (IOException e) {
        	e.printStackTrace();
        } catch (Exception e) {
        	e.printStackTrace();
        } finally {
        	if (propertyStream != null) {
        		try {
        			propertyStream.close();
        		} catch (IOException e) {
        			e.printStackTrace();
        		}
        	}
        }
        return propertyVal;
	 }

    /**
     * Copies instream to filename in 1024-byte chunks until read returns -1, then closes both
     * streams; any exception propagates to the caller.
     */
    public void writeStreamToFile(InputStream instream,String filename) throws Exception {
         BufferedInputStream bis = new BufferedInputStream(instream);
         FileOutputStream fos = null;
         fos = new FileOutputStream(filename);
         int length = 1024;
         byte[] buffer = new byte[length]; // length is just the internal buffer length
         int nbytes = 0;
         while (nbytes >= 0){
              nbytes = bis.read(buffer, 0, length);
              if(nbytes > 0) {
             	 fos.write(buffer ,0,nbytes);
              }
         }
         if (bis != null)
              bis.close();
         if (fos != null )
              fos.close();
         bis = null;
         fos = null;
 }
    
    /**
     * The same file name every time, placed in the user's home directory with the platform
     * separator.
     */
    private String getTempFileNameForXSL(){
    	String tempFileName = "tempFromJAR.xsl";
    	String userHome = System.getProperty("user.home");
    	return userHome + File.separatorChar + tempFileName;
    }
	
    /**
     * Reads with the platform default charset, ending every line with \n whatever terminator it
     * had, then adds one more \n; returns null on any IOException, including a missing file.
     */
    private String readInput(String fileName) {
		
		StringBuffer buf = new StringBuffer();
		
		// read the downloaded file
		try {
			FileInputStream fstream = new FileInputStream(fileName);
			
			DataInputStream in = new DataInputStream(fstream);
			BufferedReader reader = new BufferedReader(new InputStreamReader(in));
			String line = null;
			while ((line = reader.readLine()) != null) {
				buf.append(line);
				buf.append("\n");
			}
			//append a trailing empty line
			buf.append("\n");
			in.close();
			return buf.toString();
		}
		catch (IOException ex) {
			log.debug("Read download file failed : "+ex.getMessage());
			ex.printStackTrace();
			return null;
		}
		
	}
    
    /**
     * Cuts file into chunks that each end with delim, delim included; text after the last delim is
     * dropped and no match gives an empty list. With "\n", input "a\nb\n\n" gives "a\n", "b\n" and
     * "\n".
     */
    private ArrayList splitRow(String delim , String file){
    	
    	
    	ArrayList list = new ArrayList();
    	String row = null;
		int startPos = 0;
		int endPos = 0;
		
		while ((endPos = file.indexOf(delim, endPos)) != -1) {
			//as we have a match ...populate the chunk and add to the arrayList
			endPos = file.indexOf(delim, endPos) + delim.length();
			row = file.substring(startPos, endPos);
			startPos = endPos;	
			list.add(row);
		}
    	
    	return list;
    }
    
    /**
     * Joins the rows in order with no separator; an empty list gives "".
     */
    private String setUpXML(ArrayList list){
    	
    	String content = "";
    	
    	Iterator it = list.iterator();
    	while(it.hasNext()){
    		content += (String) it.next();
    	}
    	
    	return content;
    	
    }
    
    
    /**
     * Wraps one page in REPORT tags and transforms it with the category's HTML stylesheet,
     * returning null when the transform fails.
     */
    private String generatePage(String category,String page){

		String xmlString = xmlHeader+page+xmlFooter;

			ByteArrayInputStream stream = new ByteArrayInputStream(xmlString.getBytes());
			String s1 = "";
			
			String exportFormat = HTML;
			
			//get the appropriate style sheet to use
			String style = model.getStylesheet(category,exportFormat);
			String webStyle = null;
			

	        if(checkJavaVersion()){
	        	webStyle = getLMReportProperty(style);
	        }else{
	        	webStyle = stylesheetURL+style;
	        }

			// write using an ByteArrayOutputStream
			 s1 = transformXML(exportFormat,stream,webStyle);

			 
	        if(s1 == null){
	        	return null;
	        }
	        if(checkJavaVersion()){
	        	// The META tag is removed by a plain text match, since its pattern holds no regex
	        	// metacharacters.
	        	s1 = s1.replaceAll(superfluous, "");
	        }

			 return s1;
    }
	
}
