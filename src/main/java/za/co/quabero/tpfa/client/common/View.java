/*
 * Declares the one method through which an implementer receives an updated TpfaAccountTO.
 */
package za.co.quabero.tpfa.client.common;

import za.co.quabero.tpfa.client.models.TpfaAccountTO;

public interface View {
    public abstract void update(TpfaAccountTO tpfaAccountTO);
}
