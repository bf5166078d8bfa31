/*
 * Routes a transaction to the visit overload for its runtime type through an instanceof chain.
 * Each overload does nothing unless a subclass overrides it. A transaction of none of the six
 * types, or null, is ignored.
 */
package za.co.quabero.enterprise.framework.fxserver.legacy;

import za.co.quabero.forex.components.trade.EarlyDelivery;
import za.co.quabero.forex.components.trade.Extension;
import za.co.quabero.forex.components.trade.NormalDelivery;
import za.co.quabero.forex.components.trade.SimpleTransaction;
import za.co.quabero.forex.components.trade.Surrender;
import za.co.quabero.forex.components.trade.SwapTransaction;
import za.co.quabero.forex.components.trade.Transaction;

/**
 * Hands each transaction on to the visit method of its own type; subclasses override the ones
 * they need, the others do nothing.
 */
public class DefaultVisitor extends AbstractVisitor
{
    public void visit(Transaction transaction) throws Exception {
        // Only the first matching test runs. If one of these types extends another, the one listed
        // earlier receives the call, so reordering the tests can change which overload runs.
        if (transaction instanceof Surrender)
            visit((Surrender) transaction);
        else if (transaction instanceof SimpleTransaction)
            visit((SimpleTransaction) transaction);
        else if (transaction instanceof Extension)
            visit((Extension) transaction);
        else if (transaction instanceof EarlyDelivery)
            visit((EarlyDelivery) transaction);
        else if (transaction instanceof NormalDelivery)
            visit((NormalDelivery) transaction);
        else if (transaction instanceof SwapTransaction)
            visit((SwapTransaction) transaction);
    }

    /**
     * These overloads are empty, so a subclass overrides only the types it handles.
     */
    public void visit(SimpleTransaction trade) throws Exception {}

    public void visit(SwapTransaction swap) throws Exception {}

    public void visit(Extension extension) throws Exception {}

    public void visit(EarlyDelivery earlyDelivery) throws Exception {}

    public void visit(NormalDelivery normalDelivery) throws Exception {}

    public void visit(Surrender surrender) throws Exception {}
}
