/*
 * Starts the treasury module for the host main frame. The constructor opens two server
 * connections, stores them in DTFMSession, creates the single DTFMTreasury entry point, then
 * fetches initial data over the first connection and publishes it into DTFMStaticData. The two
 * phases sit in separate try blocks, so a failed connection is reported and the data load is still
 * attempted. The host must call setMainFrame before getEntryPoints.
 */
package za.co.quabero.dtfm_framework;

import java.awt.Image;
import java.awt.Toolkit;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Vector;

import org.omg.CORBA.NO_IMPLEMENT;

import za.co.melnovan.main.EntryPoint;
import za.co.melnovan.main.Installable;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.client.connection.ClientConnectionFactory;
import za.co.quabero.dtfm.DTFMConstants;
import za.co.quabero.dtfm.DTFMStaticData;
import za.co.quabero.dtfm_load.DTFMExtraParms;
import za.co.quabero.enterprise.framework.backend.wrappers.DTFMInitialData;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.util.SBException;



public class DTFMMain implements Installable {
   
   MainFrame parent;
   EntryPoint[] entryPoints;
   
   public DTFMMain() {
      
      try
      {
      	 // The RUN_ENVIRONMENT system property picks the branch below, and DEV is used when it is
      	 // unset.
      	 String runEnv = System.getProperty("RUN_ENVIRONMENT","DEV");
      	 String primaryServer;
      	 String secondaryServer;
      	 
      	 if (runEnv.equals("PROD"))
      	 {
      	 	// Every branch, including the default, assigns SERVER1 as primary and SERVER2 as
      	 	// secondary, so the property value does not change which servers are used.
      	 	primaryServer = DTFMConstants.SERVER1;
      	 	secondaryServer = DTFMConstants.SERVER2;
      	 	
      	 }
      	 else if (runEnv.equals("UAT"))
      	 {
      	 	primaryServer = DTFMConstants.SERVER1;
      	 	secondaryServer = DTFMConstants.SERVER2;
      	 }
      	 else if (runEnv.equals("PREPROD"))
      	 {
            primaryServer = DTFMConstants.SERVER1;
            secondaryServer = DTFMConstants.SERVER2;
      	 }
      	 else
      	 {
      	 	primaryServer = DTFMConstants.SERVER1;
      	 	secondaryServer = DTFMConstants.SERVER2;
      	 }
      	 
         SBOrbClient orbClient1 = ClientConnectionFactory.getInstance().getConnection(primaryServer);
         SBOrbClient orbClient2 = ClientConnectionFactory.getInstance().getConnection(secondaryServer);

	 	
	 	// DTFMSession holds these connections statically for the rest of the module, and
	 	// getInitialData reads the first one.
	 	DTFMSession.setSBOrbClient1(orbClient1);
	 	DTFMSession.setSBOrbClient2(orbClient2);
         
         // initialise entryPoints
         entryPoints = new EntryPoint[1];
         
         entryPoints[0] = (EntryPoint) new DTFMTreasury();
      }
      catch (org.omg.CORBA.NO_IMPLEMENT ex)
      {
         // A CORBA NO_IMPLEMENT raised while connecting is reported with a fixed message rather
         // than the exception itself; entryPoints then stays null.
         SBException.showError("No CORBA objects visible on the network");
      }
      catch (Exception ex)
      {
	      ex.printStackTrace();
	      
	      SBException.showError(ex);
      }
      
      try
      {
	      // If the connection phase failed, the first client may be null, and the resulting
	      // exception is caught and shown by the handler below.
	      DTFMInitialData resultData = getInitialData(new DTFMExtraParms());

		  // Storing the customer List to the data holder which can be used throughout the application..
	      HashMap custMap= resultData.getCustomerList();
	      
	      // All five data sets are stored in DTFMStaticData before any logging, so a problem in
	      // the printing further down does not stop the data being published.
	      DTFMStaticData.setCustomerList(custMap);
		  System.out.println("CUSTOMER VALUES="+custMap.values());
		  System.out.println("CUSTOMER KEYS="+custMap.keySet());
		  
	      Vector vecDTFMInitialData=new Vector();
		  
		  vecDTFMInitialData=resultData.getCreditAccountList();
		  	      
		  DTFMStaticData.setCreditAccounts(vecDTFMInitialData);
		  
		  Vector vecDebitAccounts=new Vector();
		  vecDebitAccounts=resultData.getDebitAccountList();
		  DTFMStaticData.setDebitAccounts(vecDebitAccounts);
		  
	      HashMap Treasuryaccmap=new HashMap();
	      Treasuryaccmap=resultData.getTreasAccountList();     	
	      
	      DTFMStaticData.setTreasuryAccList(Treasuryaccmap);
		  
				Vector vecPreviousMonths=new Vector();
				vecPreviousMonths=resultData.getPreviousMonths();
				DTFMStaticData.setPreviousMonths(vecPreviousMonths);
		   	   
				Vector vecUserInfo=new Vector();
				vecUserInfo=resultData.getUserInfo();	   
				DTFMStaticData.setUserInfo(vecUserInfo);

			    // The printing expects at least four entries in this order: current month, the two
			    // previous months, then today's date. A shorter Vector throws, and the catch below
			    // shows the error.
			    System.out.println("Current month= "+vecPreviousMonths.get(0));  
		   	   	System.out.println("month-1 = "+vecPreviousMonths.get(1));
		   	   	System.out.println("month-2 = "+vecPreviousMonths.get(2));
		   	    System.out.println("Todays Date = "+vecPreviousMonths.get(3));
		   	   	
		   	   	System.out.println("@@@@@@@TreasuryAccounts="+DTFMStaticData.getTreasuryAccList().size());
		   	   
		   	   	System.out.println("@@@@@@@creditAccounts="+vecDTFMInitialData.size());	   	   	
		   
		   	   	System.out.println("@@@@@@@debitAccounts="+vecDebitAccounts.size());
		   	   	System.out.println("@@@@@@@previousMonths="+vecPreviousMonths.size());
		   	   		// Needs at least two String entries in the user info Vector.
		   	   		System.out.println("@@@@@@@userinfo="+(String) vecUserInfo.elementAt(0)+" "+(String) vecUserInfo.elementAt(1));
      }
      catch (Exception ex)
      {
	      ex.printStackTrace();
	      SBException.showError(ex);
      }
   }
   
   // EntryPoint Stuff
   public EntryPoint[] getEntryPoints() {
      // Enforces the call order: setMainFrame must run before the host asks for entry points.
      if (null == parent) throw new NullPointerException("Null parent member");
      
      return entryPoints;
   }
   
   public String getName() {
      return "DTFM";
   }
   
   public String getLongName() {
      return "Domestic Treasury";
   }
   
   public Image getSplash() throws MalformedURLException 
   {
      // Looks up the splash with the system class loader first, then falls back to the context
      // class loader using a differently cased file name.
      URL url = ClassLoader.getSystemResource("pictures/CATS3WHI.GIF");
      if (null == url) {
         // try with a different filename
         url = Thread.currentThread().getContextClassLoader().getResource("pictures/Cats3whi.gif");
      }
      return Toolkit.getDefaultToolkit().getImage(url);
   }
   
   public void setMainFrame(MainFrame af) {
      this.parent = af;
   }
   
   private DTFMInitialData getInitialData(DTFMExtraParms dtfmParms) 
		throws Exception, IOException, ClassNotFoundException
   {
      SBOrbClient orbClient = DTFMSession.getSBOrbClient1();
         
      // Sends the parameters to the server operation DTFMLoadInitialData and casts the reply; a
      // reply of another type fails with ClassCastException.
      return (DTFMInitialData) orbClient.processExecuteObject(dtfmParms,"DTFMLoadInitialData");
      
   }  
}
