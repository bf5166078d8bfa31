/*
 * Checks that an AcceptBuilder passed to a transaction's accept fills its three deal-type slots
 * from that transaction's legs. A simple transaction fills only the first slot. A swap fills the
 * first two, short leg then long leg, and any slot left over stays an empty string.
 */
package za.co.quabero.forex.agent;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

import za.co.quabero.forex.components.trade.DealType;
import za.co.quabero.forex.components.trade.SimpleTransaction;
import za.co.quabero.forex.components.trade.SwapTransaction;
import za.co.quabero.forex.components.trade.Trade;

/** The accept request names the deal types of each leg, found by visiting the transaction. */
class AcceptBuilderTest {

	private static Trade trade(DealType type) {
		Trade t = new Trade();
		t.setDealType(type);
		return t;
	}

	@Test
	void visitsEachTransactionByItsOwnType() throws Exception {
		AcceptBuilder spot = new AcceptBuilder();
		new SimpleTransaction(trade(DealType.BID)).accept(spot);
		assertArrayEquals(new String[] {DealType.BID.toString(), "", ""}, spot.getAcceptDealTypes());

		SwapTransaction swap = new SwapTransaction();
		swap.shortLeg = trade(DealType.OFFER);
		swap.longLeg = trade(DealType.BID);
		AcceptBuilder swapBuilder = new AcceptBuilder();
		swap.accept(swapBuilder);
		// Order matters: the short leg's OFFER comes before the long leg's BID, even though the
		// long leg was set up after it.
		assertArrayEquals(new String[] {DealType.OFFER.toString(), DealType.BID.toString(), ""}, swapBuilder.getAcceptDealTypes());
	}
}
