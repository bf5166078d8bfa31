package za.co.quabero.enterprise.framework.fxserver.legacy;

import java.io.Serializable;

/**
 * The rating status that sent a transaction to a dealer; carried in Transaction as its
 * intervention reason.
 */
public class RatingStatusType implements Serializable
{
    static final long serialVersionUID = 20000224L;
}
