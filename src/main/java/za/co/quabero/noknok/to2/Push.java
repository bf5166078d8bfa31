package za.co.quabero.noknok.to2;

import java.io.Serializable;

/**
 * Result of a push-mode request; push-only mode is switched off in the client, so it carries
 * nothing the client reads.
 */
public class Push implements Serializable {

	private static final long serialVersionUID = 1L;
}
