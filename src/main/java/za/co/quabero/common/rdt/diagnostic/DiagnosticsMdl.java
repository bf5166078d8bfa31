/*
 * Packs the machine token and the client's environment details into one MachineDiagnosticsVO. It
 * sends them through the session's SBOrb client with the DIAGNOSTICS message and discards any
 * returned value.
 */
package za.co.quabero.common.rdt.diagnostic;

import za.co.quabero.client.message.RDTMessage;
import za.co.quabero.rdt.valueobject.MachineDiagnosticsVO;
import za.co.quabero.session.Session;

public class DiagnosticsMdl {

    public void saveDiagnostics(
            String aMachineToken,
            String aOSPatchLevel,
            String aJavaVersion,
            String aHTTPAgent,
            String aJavaClassPath,
            String aClientIPAddress,
            String aOSName,
            String aOSVersion) throws Exception {
        MachineDiagnosticsVO vo = null;
        
        vo = new MachineDiagnosticsVO(
                aMachineToken,
                aOSPatchLevel,
                aJavaVersion,
                aHTTPAgent,
                aJavaClassPath,
                aClientIPAddress,
                aOSName,
                aOSVersion);
        // Any exception from this call reaches the caller, and RemoteDiagnosticManager logs it
        // rather than letting it end the run.
        Session.getSBOrbClient().doAction(vo, RDTMessage.DIAGNOSTICS);
    }
    
}
