/*
 * Runs one remote diagnostic pass on a low-priority background thread. process builds the token
 * helper and an error logger in the token's directory, prepares the user info without a token,
 * then starts the Runner. The Runner makes sure a machine token exists or is refreshed with the
 * server, copies it into the user info, reports the user info and asks for module status. The
 * status flags decide whether an upgrade confirmation and a diagnostics report follow. Failures in
 * those later steps are logged and the pass goes on, while a token failure skips the rest.
 */
package za.co.quabero.common.rdt.rdmanager;

import java.net.InetAddress;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;
import za.co.quabero.common.rdt.diagnostic.DiagnosticsMdl;
import za.co.quabero.common.rdt.error.ErrorLogger;
import za.co.quabero.common.rdt.module.ModuleStatusMdl;
import za.co.quabero.common.rdt.rdtUserInfo.RdtUserInfoMdl;
import za.co.quabero.common.rdt.token.RDTToken;
import za.co.quabero.common.rdt.upgradeConfirmation.UpgradeConfirmationMdl;
import za.co.quabero.rdt.valueobject.ModuleStatusVO;
import za.co.quabero.rdt.valueobject.RdtUserInformationVO;

public class RemoteDiagnosticManager {

    RDTToken rdtToken; 
    RdtUserInformationVO userInfoVO = null;
    ErrorLogger errorLogger = null;
    /**
     * The Runner sets this after its first pass, which ends the loop in run, so each process call
     * gives one pass.
     */
    boolean stopped = false;
    private Log log = LogFactory.getInstance().getLogger(RemoteDiagnosticManager.class.getName());

    public void process(){
        rdtToken = new RDTToken();
        // A null token location becomes an empty string, so the log file path then begins with the
        // file separator.
        errorLogger = new ErrorLogger((rdtToken.getTokenLocation()==null?"":rdtToken.getTokenLocation()));
        // Token file and server failures are then written to the same log file.
        rdtToken.setErrorLogger(errorLogger);
        // Must come before startRunner, because the Runner writes the machine token into the
        // object built here.
        getUserInformation();
        startRunner();
    }

    private void startRunner(){
        Runner rdtTask  = new Runner();
        //lowest thread priority
        rdtTask.setPriority(Thread.MIN_PRIORITY);
        rdtTask.start();
    }

    private void getUserInformation(){
        String sUserHomeDir = System.getProperty("user.dir");
        String sCompanyNo = (SBUser.getCustomerID()==null?"":SBUser.getCustomerID().trim());
        String sProduct = "JRE"; 

        //The token has to be placed in the user info Value Object later ... the sequence of method calls is important here!
        userInfoVO = new RdtUserInformationVO("",sCompanyNo,(sUserHomeDir==null?"":sUserHomeDir),sProduct);
    }

    private void maintainToken()throws Exception{
        // An existing file's token is read and sent for maintenance; with no file, a new token is
        // requested. If the file holds no valid number, getToken yields -1 and "-1" is sent.
        if(rdtToken.tokenFileExists()){
            int nToken = rdtToken.getToken();
            log.info("***************************************Machine Token is " + nToken);
                        
            // Have to check if this token is valid
            rdtToken.maintainToken(nToken);                  
        }else{
            rdtToken.createToken();
        }
        // The cached token now holds the server's value, since writeTokenToFile sets it whenever
        // the value was new or changed.
        log.info("Machine Token is "+ rdtToken.getToken());
    }
    
    private void maintainUserInfo(){
        RdtUserInfoMdl rdtUserInfoMdl = new RdtUserInfoMdl(); 
 
        try{          
           rdtUserInfoMdl.pressistUserInfo(   
                    userInfoVO.getMachineToken(),
                    userInfoVO.getCompanyNumber(),
                    userInfoVO.getUserHomeDir(),
                    userInfoVO.getProduct());
        }catch(Exception ex){
            log.error("<error> <getModuleStatus()> <RemoteDiagnosticManager> Reason : " );                 
            log.error(ex);
            if (errorLogger != null) errorLogger.logErrorToFile(ex);
        }
    }
    
    private ModuleStatusVO getModuleStatus(){
        ModuleStatusMdl moduleStatusMdl = new ModuleStatusMdl(); 
        ModuleStatusVO moduleStatusVO = null; 
         
         try{
             // Stays null when the call fails, and runRDT then skips both follow-up actions.
             moduleStatusVO =  moduleStatusMdl.getModuleStatus(
                                              userInfoVO.getMachineToken(),
                                              userInfoVO.getProduct());                  
        }catch(Exception ex){
            log.error("<error> <getModuleStatus()> Reason : " );                 
            log.error(ex);
            if (errorLogger != null) errorLogger.logErrorToFile(ex);
        }
        return moduleStatusVO;
    }
    
    private void upgradeConfirmation(){
        UpgradeConfirmationMdl mdl = new UpgradeConfirmationMdl(); 
     
        try{          
             mdl.confirmUpgrade(userInfoVO.getMachineToken());
        }catch(Exception ex){
            log.error("<error> <upgradeConfirmation()>  Reason : " );                 
            log.error(ex);
            if (errorLogger != null) errorLogger.logErrorToFile(ex);
        }
    }
    
    private void doDiagnostics(){
        DiagnosticsMdl mdl = new DiagnosticsMdl(); 
       
       try{
            String sPatchLevel = System.getProperty("sun.os.patch.level");
            String sJavaVersion = System.getProperty("java.version");
            String sHTTPAgent = System.getProperty("http.agent");
            String sJavaClassPath = System.getProperty("java.class.path");
            String sOSName = System.getProperty("os.name");
            String sOSVersion = System.getProperty("os.version");
            // An unresolvable local host throws here, which skips the whole report.
            String sClientIPAddress = InetAddress.getLocalHost().getHostAddress();
            String sDir = System.getProperty("user.dir");
            

            mdl.saveDiagnostics(userInfoVO.getMachineToken(), sPatchLevel, sJavaVersion, sHTTPAgent, sJavaClassPath, sClientIPAddress, sOSName, sOSVersion);
           
       }catch(Exception ex){
            log.error("<error> <doDiagnostics()>  Reason : " );                 
            log.error(ex);
            if (errorLogger != null) errorLogger.logErrorToFile(ex);
       }
    }
    
    private class Runner extends Thread {
        public Runner(){
            super();
        }

        /**
         * runRDT always sets stopped, so this loop body runs once.
         */
        public void run(){
            try{
                while(!RemoteDiagnosticManager.this.stopped){
                    runRDT();
                }
            }catch(Exception ignore){}
        }
        private void runRDT(){
            long startTime = System.currentTimeMillis();
            
            log.info("**************** RDT STARTED ****************");
            try{
                // A failure here jumps to the catch below, skipping user info, status and upgrade
                // steps, since they all need the token.
                maintainToken();
                
                //This must be done after maintain because we have not token before!!
                RemoteDiagnosticManager.this.userInfoVO.setMachineToken(rdtToken.getTokenAsString());
                
                maintainUserInfo();
                
                ModuleStatusVO moduleStatusVO = getModuleStatus();
                
                // Each flag is checked on its own, so both the upgrade confirmation and the
                // diagnostics may run in one pass.
                if(moduleStatusVO != null) {
                    if(moduleStatusVO.isUpgradeConfirmation()) {
                        log.info(" Upgrade Confirmation");
                        upgradeConfirmation();
                    }
                    
                    if(moduleStatusVO.isDiagnostics()){
                       log.info("Diagnostics");
                       doDiagnostics();
                    }
                }
            }catch(Exception ex){
                log.error("<error><RemoteDiagnosticManager()><RemoteDiagnosticManager> Reason : " + ex);
                log.error(ex);
                if (errorLogger != null) errorLogger.logErrorToFile(ex);
            }

            // Set even after an error, so the thread ends after one attempt.
            stopped = true;
            log.info(" runRDT stopped at " + (System.currentTimeMillis()-startTime));
            log.info("**************** RDT STOPPED ****************");
        }
    }
}
