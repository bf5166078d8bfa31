/*
 * Sends a machine's token, company number, home directory and product to the server as an
 * RdtUserInformationVO with the MAINTAIN_RDT_USER_INFO message. Any return value is discarded, and
 * exceptions reach the caller.
 */
package za.co.quabero.common.rdt.rdtUserInfo;

import za.co.quabero.client.message.RDTMessage;
import za.co.quabero.rdt.valueobject.RdtUserInformationVO;
import za.co.quabero.session.Session;

public class RdtUserInfoMdl {

    public void pressistUserInfo(String aMachineToken,
            String aCompanyNumber,
            String aUserHomeDir,
            String aProduct) throws Exception {
        RdtUserInformationVO vo = new RdtUserInformationVO(aMachineToken,
                aCompanyNumber,
                aUserHomeDir,
                aProduct);
        Session.getSBOrbClient().doAction(vo,RDTMessage.MAINTAIN_RDT_USER_INFO);
    }
}
