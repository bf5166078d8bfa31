package za.co.quabero.noknok.to2;

import java.io.Serializable;

/**
 * Transaction to confirm with an out-of-band authentication; the client sends none, so it carries nothing.
 */
public class Transaction implements Serializable {

	private static final long serialVersionUID = 1L;
}
