/*
 * Wraps the two server calls for machine tokens: one asks for a fresh token, the other sends the
 * current one for maintenance. Both parse the reply's token string as an int.
 */
package za.co.quabero.common.rdt.token;

import za.co.quabero.client.message.RDTMessage;
import za.co.quabero.rdt.valueobject.TokenVO;
import za.co.quabero.session.Session;

public class RDTTokenMdl {

    public int getNewToken() throws Exception {
        int nToken = -1;
        String sToken;
        TokenVO vo = new TokenVO();
        
        vo = (TokenVO)Session.getSBOrbClient().doAction(vo,RDTMessage.GENERATE_MACHINE_TOKEN);
        sToken = vo.getMachineToken();
        // A non-numeric reply throws NumberFormatException, which RDTToken catches, logs and
        // rethrows.
        nToken = Integer.parseInt(sToken);
        
        return nToken;
    }

    public int maintainToken(int nCurrentMachineToken) throws Exception {

        int nToken = -1;
        String sToken;
        TokenVO vo = new TokenVO(nCurrentMachineToken+"");
        
        vo = (TokenVO)Session.getSBOrbClient().doAction(vo,RDTMessage.MAINTAIN_MACHINE_TOKEN);
        sToken = vo.getMachineToken();
        nToken = Integer.parseInt(sToken);
        
        return nToken;
    }
}
