package za.co.melnovan.icm_fnds_trnsfr.business.dto;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** The Excon reference a BOP category's audit prints: its internal auth number or its SARB application number. */
public class BOPCatInfoDTOTest {

    @Test
    void bothNumbersHeldGiveTheInternalAuthNumber() {
        BOPCatInfoDTO info = new BOPCatInfoDTO();
        info.setAuthDealerInternalAuthNumber("123456789");
        info.setSarbAuthApplicationNumber("987654321");
        assertEquals("123456789", info.getAuthorisedDealerInternalAuthNumberOrSarbAuthApplicationNumber());
    }
}
