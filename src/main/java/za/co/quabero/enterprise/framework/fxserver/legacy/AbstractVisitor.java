package za.co.quabero.enterprise.framework.fxserver.legacy;

import za.co.quabero.forex.components.trade.Transaction;

/**
 * A visitor over transactions; Transaction.accept hands itself to visit.
 */
public abstract class AbstractVisitor
{
    public abstract void visit(Transaction transaction) throws Exception;
}
