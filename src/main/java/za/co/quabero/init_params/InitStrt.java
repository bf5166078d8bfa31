/*
 * Reads a properties file naming startup classes and starts a thread for each one. doRequest
 * locates and loads the file. Then, for every property value, it loads that class, calls its
 * getInstance(SBOrbClient) by reflection with the stored client, and passes the returned object to
 * startTread. Property keys are ignored, and the values are taken in the order the Properties
 * enumeration gives. Each failure is printed and skipped, so one bad entry does not stop the
 * others.
 */
package za.co.quabero.init_params;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;

import za.co.quabero.orb.SBOrbClient;

public class InitStrt {

	  public SBOrbClient thisClient;
	  private Properties initClasses=new Properties();
	  /**
	   * Built with the platform file separator, so on systems where that is not '/' this name
	   * differs from filenameAlternative.
	   */
	  private String filename = "properties" + System.getProperty("file.separator") +  "Framework" + System.getProperty("file.separator") + "InitClasses.properties";
	  private String filenameAlternative = "properties/Framework/InitClasses.properties";

	  public InitStrt(SBOrbClient _thisClient){
	    thisClient=_thisClient;
	  }

	  public void doRequest(){
		  // Tried in turn: system loader, this class's loader, then the
		  // context loader with forward slashes.
		  URL systemResource = ClassLoader.getSystemResource(this.filename); 
		  
		  if (systemResource == null) {
			  ClassLoader myLoader=InitStrt.class.getClassLoader();
			  systemResource = myLoader.getResource(this.filename);
		  }
		  
		  if(systemResource ==null){
			  systemResource = Thread.currentThread().getContextClassLoader().getResource(filenameAlternative);
		  }
		  
	    // If no loader found the file, openStream on null throws NullPointerException, which is
	    // caught below; initClasses then stays empty and no classes start.
	    try {
	    	InputStream in = systemResource.openStream();
	    	try {
	    		initClasses.load(in);
	    	} finally {
	    		in.close();
	    	}
	    }
	    catch (IOException ioe) {
	    	ioe.printStackTrace();
	    } catch (NullPointerException npe){
	    	npe.printStackTrace();
	    }
	    Class _class;
	    Method method;

	    for(Enumeration e=initClasses.elements();e.hasMoreElements();) {
	      String initClass=String.valueOf(e.nextElement());
	      try {

	        _class = Class.forName(initClass);
	        
	        Class[] paramClasses = new Class[1];
	        paramClasses[0] = Class.forName("za.co.quabero.orb.SBOrbClient");
	        // Only a public getInstance taking exactly one SBOrbClient is found. The Class object
	        // is passed as the receiver, which Java ignores for a static method.
	        method = _class.getMethod("getInstance",paramClasses);
	        Object[] objects = new Object[1];
	        objects[0] = thisClient;
	        startTread(method.invoke(_class,objects));
	        
	      }
	      catch (ClassNotFoundException ie) {
	    	  ie.printStackTrace();
	      }
	      catch (NoSuchMethodException ne) {
	    	  ne.printStackTrace();
	      }
	      catch (IllegalAccessException iae) {
	    	  iae.printStackTrace();
	      }
	      catch (InvocationTargetException ite) {
	    	  ite.printStackTrace();
	      }

	    }

	  }
	  
	  /**
	   * If the object is not Runnable the cast exception is printed and no thread starts.
	   */
	  public static void startTread(Object b){
	  	try {
	  		// A null object casts without error, so a thread still starts and returns at once; no
	  		// reference to the started thread is kept.
	  		new Thread((Runnable)b).start();
	  	 }catch(Exception e){
	  		e.printStackTrace();
	  	 }	  	
	  }
	}
