/*
 * Tests the third-party detail screen with no server behind it. A dynamic proxy is installed as
 * the session's ORB client, and it answers every call with a prepared SBData. The first test
 * clicks Maintain, All and OK, then checks the request the proxy saw and the grid built from the
 * reply. The second test opens the modify card from a data object while every call returns an
 * error. Both tests register the access path keeper with the factory before they construct
 * ICMThirdPartyDetail.
 */
package za.co.quabero.icm_fnds_trnsfr.thirdparty;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Proxy;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import za.co.quabero.icm.IcmSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;

/** Maintain third parties: "retrieve all" lists the third parties; the modify card shows the third party it is opened with. */
class ICMThirdPartyDetailTest {
    @Test
    @Timeout(60)
    void retrieveAllListsTheThirdParties() {
        // A one-element array lets the proxy lambda, which can only capture effectively final
        // locals, hand back the SBParams of the call; a later call overwrites an earlier one.
        SBParams[] asked = new SBParams[1];
        IcmSession.setSBOrbClient((SBOrbClient) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {SBOrbClient.class}, (p, m, a) -> {
                    asked[0] = (SBParams) a[0];
                    SBData reply = new SBData();
                    // Seventeen fields are joined by the same separator character, and one more
                    // separator closes the buffer, giving the single row the grid is expected to
                    // show.
                    reply.setDataBuffer(String.join("\u00df", "E", "Acme Ltd", " ", "1999/01", "1 Main Rd", "Sandton",
                            "2196", " ", " ", "VAT1", "ZA", "Smith", "Jo", "jo@acme", "011", "012", "TP0001") + "\u00df");
                    return reply;
                }));
        ThirdPartyDetailAccessPathFactory.getInstance(new ICMThirdPartyDetailAccessPathKeeper());
        ICMThirdPartyDetail detail = new ICMThirdPartyDetail();
        ICMThirdPartyDetailSelection selection = detail.bvpICMThirdPartyDetailSelection;
        selection.chbMaintain.doClick();
        selection.chbAll.doClick();
        selection.btnThirdPartyDetailDetSelOK.doClick();

        assertEquals("N ICM GET THIRD PARTY DETAIL LIST", asked[0].getMessageId());
        // The request's parameter values are copied into a list; the third of them is expected to
        // be AL once the All checkbox was chosen.
        assertEquals("AL", Collections.list(asked[0].getParamValues()).get(2));
        ICMThirdPartyDetailGrid grid = detail.bvpICMThirdPartyDetailDetails.grdThirdParty;
        assertEquals(1, grid.getRowCount());
        // The reply is converted, not copied: the type code E becomes ENTITY in column 0, and the
        // mixed-case name comes back upper-cased in column 1.
        assertEquals("ENTITY", grid.getModel().getValueAt(0, 0));
        assertEquals("ACME LTD", grid.getModel().getValueAt(0, 1));
    }

    @Test
    @Timeout(60)
    void modifyOpenedWithADataObjectShowsItsFields() {
        IcmSession.setSBOrbClient((SBOrbClient) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {SBOrbClient.class}, (p, m, a) -> {
                    SBData reply = new SBData();   // the third party's record by its code: none held
                    // Every call made through the proxy gets an error reply, so the text fields
                    // checked below are expected to come from the SBData passed to
                    // displayICMThirdPartyDetailModify.
                    reply.setHasError(true);
                    return reply;
                }));
        ThirdPartyDetailAccessPathFactory.getInstance(new ICMThirdPartyDetailAccessPathKeeper());
        ICMThirdPartyDetail detail = new ICMThirdPartyDetail();
        SBData selected = new SBData();
        // Here the registration number sits in the tenth field; the card should put it in its
        // registration text field.
        selected.setDataBuffer(String.join("\u00df", "E", "ACME LTD", " ", " ", " ", " ", " ", " ", "VAT1", "2001/000001/07",
                " ", "SMITH", "JO", "jo@acme.co.za", "011", "012", "TP0001") + "\u00df");
        detail.displayICMThirdPartyDetailModify(selected, "Selection");

        ICMThirdPartyDetailSingleMap map = singleMap(detail.bvpICMThirdPartyDetailCards);
        assertEquals("ACME LTD", map.txfThirdPartyDetailNameInd.getText());
        assertEquals("2001/000001/07", map.txfThirdPartyDetailRegistrationNumber.getText());
    }

    /** The fields of the modify card among the cards. */
    static ICMThirdPartyDetailSingleMap singleMap(Container c) {
        // Depth-first search through the component tree, returning the first match it finds, or
        // null when no child at any depth qualifies.
        for (Component k : c.getComponents()) {
            // The parent of k is c, so this tests c's parent; a map held in a container that is
            // not under a modify card is passed over.
            if (k instanceof ICMThirdPartyDetailSingleMap && k.getParent().getParent() instanceof ICMThirdPartyDetailModify)
                return (ICMThirdPartyDetailSingleMap) k;
            ICMThirdPartyDetailSingleMap inner = k instanceof Container ? singleMap((Container) k) : null;
            if (inner != null)
                return inner;
        }
        return null;
    }
}
