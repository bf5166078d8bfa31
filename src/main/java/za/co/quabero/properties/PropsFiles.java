package za.co.quabero.properties;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Reads a local and an optional global properties file and merges them, with local entries taking
 * precedence; each file falls back once to a default name if it cannot be read.
 */
public class PropsFiles
{
	
    private String localFileName = "";
	private String globalFileName = "";
	private String defaultLocal = "";
	private String defaultGlobal = "";
	Properties propsLocal 	= new Properties();
	Properties propsGlobal 	= new Properties();
	/**
	 * This is a constructor.
	 * 
	 */
	public PropsFiles() {
		setDefault();
	}
	/////////////////////////////////////////////////////////////////
	/**
	 * This is a constructor.
	 * 
	 * @param	String	a file name
	 * 
	 */
	public PropsFiles(String localFileName) {
		// This is a reference comparison, so only the interned empty literal is skipped; a
		// distinct empty string object is still assigned.
		if(localFileName!="") {
			    this.localFileName = localFileName;
		}
		setDefault();
	}

	////////////////////////////////////////////////////////////////
	/**
	 * This is a constructor.
	 * 
	 * @param	String	a file name
	 * @param	String	default file name
	 * 
	 */
	public PropsFiles(String localFileName, String globalFileName) {
		if(localFileName!="") {
			    this.localFileName = localFileName;
		} 
		if(globalFileName != "") {
			    this.globalFileName = globalFileName;
		}
		setDefault();
	}
	
	///////////////////////////////////////////////////////////////////
	/**
	 * This method gets the properties.
	 * 
	 * @param	string	String with the full path and name
	 * 
	 */
	public Properties getProperties( String fileName) throws FileNotFoundException, IOException
	{
		Properties 			properties 	= 	new Properties();
		FileInputStream 	propsFile 	= 	null;
		
		try {
			propsFile 	= 	new FileInputStream(fileName);			
		} catch (FileNotFoundException e2) {
			throw e2;
		}
		
		try {
			properties.load(propsFile);
		} catch (IOException e1) {
			throw e1;
		} finally {
			propsFile.close();
		}
		
		return properties;
	}
	
	//////////////////////////////////////////////////////////////////
	/**
	 * 
	 * This method reads a file with the name from propsfile or the default file
	 * if propsfile cant be found.
	 * 
	 */
	private Properties getLocalProperties() {
		int i = 0;
		Properties p = new Properties();
		// An empty name is replaced by the "local" system property, which may be null; the load
		// then fails and the default is tried.
		if (localFileName.equalsIgnoreCase("")) {
			    localFileName = System.getProperty("local");
		}
		
		// Runs at most twice: the given name, then defaultLocal; the loop counter i is what stops
		// the second pass.
		do {
			try {
						return getProperties( localFileName );
		
			} catch (FileNotFoundException e1) {
						System.out.println("Could not locate " + localFileName +": using default - " + defaultLocal);
						localFileName = defaultLocal ; 
			} catch (IOException e) {
						System.out.println("IOException using " + localFileName + ": using default - " + defaultLocal);
						localFileName = defaultLocal ; 
			} catch (Exception e3) {
						// Catching Exception also covers a null file name, which ends up on the
						// default path like a missing file does.
						System.out.println("Exception using " + localFileName + ": using default - " + defaultLocal);
						localFileName = defaultLocal ; 
			}
		} while (i++ < 1) ;
		// Reached only when both the given file and the default fail; getProperties() then
		// treats this null as an empty set.
		return null;
	}
	////////////////////////////////////////////////////////////////////
	/**
	 * 
	 * This method reads a file with the name from propsPath or the default file
	 * if propsfile cant be found.
	 * 
	 */
	private Properties getGlobalProperties() {
		int i = 0;
		Properties p = new Properties();
		if (globalFileName.equalsIgnoreCase("")) {
			globalFileName = System.getProperty("global");
		}
		// No global file is configured at all, so the merge starts from an empty set.
		if(globalFileName==null){return null;}
		do {
			try {
						return getProperties( globalFileName);
		
			} catch (FileNotFoundException e1) {
						System.out.println("Could not locate " + globalFileName + ": using default - " + defaultGlobal);
						// With defaultGlobal empty, the second attempt opens "" and fails, so a
						// missing global file ends in null.
						globalFileName = defaultGlobal ; 
			} catch (IOException e) {
						System.out.println("IOException using " + globalFileName + ": using default - " + defaultGlobal);
						globalFileName = defaultGlobal ; 
			} 
		} while (i++ < 1) ;
		return null;
	}
	
	///////////////////////////////////////////////////////////////////
	/**
	 * This method gets the global properties with the local ones laid over them.
	 * 
	 */
	public Properties getProperties() {
		
		// Local is loaded before global; each load may overwrite its file name field with the
		// default, so a later call starts from that name.
		propsLocal	=	getLocalProperties(); 
		propsGlobal	=	getGlobalProperties();
	
		if ( propsGlobal == null ){ propsGlobal = new Properties();}
		if ( propsLocal == null ){ propsLocal = new Properties();}
		
		Enumeration 		enum2 		=	propsLocal.keys();
		int i = 0;		
		// Local values overwrite global ones with the same key, for example global a=1 plus local
		// a=2 gives a=2.
		while(enum2.hasMoreElements() ) {
		    String key = (String)enum2.nextElement();
		    String value = propsLocal.getProperty(key );
		    propsGlobal.setProperty(key, value );
		}
		
		return propsGlobal;
	}
	
	//////////////////////////////////////////////////////////////////////
	/**
	 * This method populates the default file names.
	 * 
	 */
	private void setDefault(){
		
        // The default local file sits at the root of the file system, for example "/icm.props"
        // where the separator is "/".
        defaultLocal=  System.getProperty("file.separator") + "icm.props" ;
        defaultGlobal= "";
	}
}
