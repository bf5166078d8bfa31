/*
 * Asks the server for a machine's module status by sending the token and product with the
 * RDT_MODULES message, and returns the reply cast to ModuleStatusVO.
 */
package za.co.quabero.common.rdt.module;

import za.co.quabero.client.message.RDTMessage;
import za.co.quabero.rdt.valueobject.ModuleStatusVO;
import za.co.quabero.session.Session;

public class ModuleStatusMdl {

    public ModuleStatusVO getModuleStatus(String aMachineToken,String aProduct) throws Exception {
        ModuleStatusVO vo = null;
        
        vo = new ModuleStatusVO(aMachineToken,aProduct);
        vo = (ModuleStatusVO)Session.getSBOrbClient().doAction(vo,RDTMessage.RDT_MODULES);
        return vo;
    }
    
}
