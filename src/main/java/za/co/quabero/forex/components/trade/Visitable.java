/*
 * Lets an object be handed a visitor through accept, which may throw.
 */
package za.co.quabero.forex.components.trade;

import za.co.quabero.enterprise.framework.fxserver.legacy.AbstractVisitor;

public interface Visitable
{
    void accept(AbstractVisitor v) throws Exception;
}
