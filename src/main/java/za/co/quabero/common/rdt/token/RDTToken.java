package za.co.quabero.common.rdt.token;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.StringTokenizer;

import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;
import za.co.quabero.common.rdt.error.ErrorLogger;

/**
 * Owns the machine token, kept as rdt.tkn in the token location: a comment line, then the integer
 * token, and optionally the install and desktop paths. A token of -1 means none is known.
 */
public class RDTToken {
	private String tokenLocation = null;
    private String sInstallLocation;
    private String sInstallDesktop;
    private ErrorLogger errorLogger;
    private int token = -1;
	private Log log = LogFactory.getInstance().getLogger(RDTToken.class.getName());
    /**
     * Because this is static, every instance sees the mode set by the most recently constructed
     * RDTToken.
     */
    private static boolean HTMLClient;

	public RDTToken() {
        // The presence of the system property "modules" marks the HTML client, which changes where
        // the token file is looked for.
        if (System.getProperty("modules")!=null) {
            HTMLClient = true; 
        } 
        else {
                HTMLClient = false; 
        }
		setTokenLocation(); //find out where the physical file is located
    }

	private void setTokenLocation() {
		if (tokenLocation==null) {
			locateTokenFile();
		}
	}
 
    private void setToken(int aToken){
        token = aToken;
    }
	
    public String getTokenLocation(){
        return tokenLocation;
    }    
    
    public void setErrorLogger(ErrorLogger anErrorLogger){
        errorLogger = anErrorLogger;
    }
    
    private String locateTokenFile(){
        try{
            //HTML client: use the directory holding dbswing.jar on the class path
            if(HTMLClient){
                String sCP = System.getProperty("java.class.path");
                String sPathSeparator = System.getProperty("path.separator");
                String sFileSeparator = System.getProperty("file.separator");
                StringTokenizer st = new StringTokenizer(sCP.trim(),sPathSeparator.trim());
                String sRegister = "dbswing.jar";

                while (st.hasMoreTokens()) {
                  String sTknValue = st.nextToken();
                  int nIndex = -1;
                  nIndex = (sTknValue).indexOf(sRegister);
                  // A greater-than-zero match means some directory prefix exists. Subtracting 1
                  // drops the separator before the jar name, so "/app/lib/dbswing.jar" gives
                  // "/app/lib". A match at zero names the jar without a directory, so it lies in
                  // the working directory.
                  if (nIndex > 0) {
                   tokenLocation =  new String(sTknValue.substring(0,nIndex - 1));
                   break;
                  } 
                  if (nIndex == 0) {
                   tokenLocation = System.getProperty("user.dir");
                   break;
                  }
                }
            }else{
            //Use the system HOME
                tokenLocation = System.getProperty("user.home");
            }
        }catch(Exception ex){
              //Nothing we can do
        }
        log.info("**************** tokenLocation = " + tokenLocation);
        return tokenLocation;
    }

    public boolean tokenFileExists() {
      boolean exists = false;
      File f;

      try {
    	f = new File(tokenLocation + "/rdt.tkn");
        exists = f.exists();
        log.info("machineid exists = [" + exists + "]");
        f = null;
      }
      catch (Exception e) {
    	  log.error("<error> <tokenFileExists()>  Reason : " ) ;
    	  log.error(e);
    	  if (errorLogger!=null) errorLogger.logErrorToFile(e);
      }
      return exists;
    }


    /*
    * get the token, reading it from the token file if not yet known.
    */
    public int getToken() {
    	String sToken = ""; //storage for token pulled from file
        
    	// The token is read from the file only once; after that, the cached value is returned
    	// until removeTokenFile resets it to -1.
    	if(token == -1){
    		sToken = readToken();
    		if (isTokenValid(sToken)) {
    			token = Integer.parseInt(sToken); //something valid was received so proceed
    		} 
    		else {
    			token = -1; // no valid token
    		}
        
    	}
        return token;
    }

    /*
    * get the current token as a String.
    */
    public String getTokenAsString() {
        return token + "";
    }


    private String readToken() {
      File f;
      FileInputStream fis = null;
      byte[] bs = null;
      int nSize = 0;
      String sText = "";

      try {
          f = new File(tokenLocation + "/rdt.tkn");
          log.info("reading machineID from = [" + f.getPath() + "]");
          fis = new FileInputStream(f);
          nSize = (int) f.length();
          bs = new byte[nSize];
          fis.read(bs);
          fis.close();
          fis = null;
          sText = new String(bs);

          StringTokenizer st = new StringTokenizer(sText,"\n");
          // The first line is always treated as a comment, even when it holds the token; a file
          // with only one line throws, and readToken then returns "".
          String sComment = (String) st.nextElement(); /* get rid of comment */
          sText = (String) st.nextElement(); /* get the token */
          sText = sText.trim();

          //Now check for a new dir
          try {
            if (st.hasMoreElements()) {
              sInstallLocation = ((String) st.nextElement()).trim();
              log.info("found install location [" + sInstallLocation + "]");
              // A third line without a fourth leaves sInstallLocation set and sInstallDesktop
              // unset, because the exception is only logged.
              sInstallDesktop = ((String) st.nextElement()).trim();
              log.info("found install desktop location [" + sInstallDesktop + "]");   
            }
          }
          catch (Exception ex) {
             log.info("no custom install information found, continuing normally...");
          }

          log.info("found machineid content = [" + sText + "]");

      }
      catch (Exception e) {
    	log.error("<error> <readToken()> <RDTToken> Reason : " );
  	    log.error(e);
        if (fis != null) {
          try { fis.close(); } catch (Exception ce) { }
          fis = null;
        }
        sText = "";
        if (errorLogger!=null) errorLogger.logErrorToFile(e);
      }
      return sText;
    }


    public void removeTokenFile() throws Exception {
      File f;

      try {
    	
        f = new File(tokenLocation + "/rdt.tkn");
        log.info("removing machineID from = [" + f.getPath() + "]");
        
        boolean removed = f.delete();
        log.info("machineID removed? = [" + removed + "]");

        setToken(-1);
        
        f = null;
        
      } catch (Exception e) { 
    	  log.error("<error> <removeTokenFile()> <RDTToken> Reason : " );
    	  log.error(e);
          if(errorLogger!=null) errorLogger.logErrorToFile(e);
          throw new Exception("Couldn't remove token file");
      }
    }

    /**
     * Asks the server to confirm or replace the current token, and rewrites the file only when the
     * server returns a different value.
     */
    public void maintainToken(int nCurrentToken) throws Exception {
        try {

          int nNewToken = -1;

          //get a new token...
          RDTTokenMdl tokenMdl = new RDTTokenMdl();
          nNewToken = tokenMdl.maintainToken(nCurrentToken);
          //if we couldn't get unique token from server then show error
          if (nNewToken==-1) throw new Exception("Could not get unique machine id from server!");
  	      
          log.info("machineid got from server = [" + nNewToken + "]");

          //If new token is different from current token write it to the tk file  
          if(nCurrentToken!=nNewToken){
              writeTokenToFile(nNewToken);
          }

        }
        catch (Exception e) {
          log.error("<error> <createToken()> <RDTToken> Reason : " );             
 		  log.error(e);
          if (errorLogger!=null) errorLogger.logErrorToFile(e);
          throw new Exception(e.getMessage());
        }
    }


    public void createToken() throws Exception {

      try {

        int nToken = -1;

        //get unique token from SBORB
        RDTTokenMdl tokenMdl = new RDTTokenMdl();
        nToken = tokenMdl.getNewToken();

        //if we couldn't get unique token from server then show error
        if (nToken==-1) throw new Exception("Could not get unique machineid from server!");
	      
        log.info("machineid got from server = [" + nToken + "]");


        //have unique token if we got here, so write it to the tk file
        writeTokenToFile(nToken);
      }
      catch (Exception e) {
        log.error("<error> <createToken()> <RDTToken> Reason : " );
        log.error(e);
        if(errorLogger!=null) errorLogger.logErrorToFile(e);
        throw new Exception(e.getMessage());
     }
 }

    /**
     * The comment line is written first, so readToken finds the token on the second line. There is
     * no trailing newline, and any install paths already in the file are overwritten.
     */
    public void writeTokenToFile(int aToken) throws Exception {
    
    	FileOutputStream fos = null;
        File f;
        String sToken = aToken + "";
        
    	try {
            f = new File(tokenLocation + "/rdt.tkn");
            log.info("writting token to the file = [" + f.getPath() + "], token = [" + sToken + "]");
            String sMsg = "## THIS FILE IS MACHINE GENERATED. DO NOT DELETE!! ## \n";
            fos = new FileOutputStream(f);
            fos.write(new String(sMsg + sToken).getBytes());
            fos.flush();
            fos.close();
            fos = null;
            f = null;
            // The cached token is updated only after a successful write, so the file and the cache
            // stay in step.
            setToken(aToken);
            
        } catch (Exception e) { 
            log.error("<error> <createToken()> <RDTToken> Reason : " );              
            log.error(e);
  	      	if(errorLogger != null) errorLogger.logErrorToFile(e);
  	      	throw new Exception(e.getMessage());
  	    } 
        finally {
            if (fos != null) {
                try { fos.close(); } catch (Exception ce) { }
            }
            fos = null;
        }
    }

    
    /*
    * Evaluate the specified token to see if it is valid, eg.
    * an integer number.
    */
    public boolean isTokenValid(String sToken) {
    	int i =0;
    	boolean bReturn = true;
        
    	try {

	        // "-1" is rejected explicitly because it parses as an integer but is the sentinel
	        // value for no token.
	        if (sToken.equals("-1")) throw new Exception("no valid token");
	        i = Integer.parseInt(sToken);
	        
    	} catch (Exception e) {
            bReturn = false;
    	}
    	return bReturn;
    }

}
