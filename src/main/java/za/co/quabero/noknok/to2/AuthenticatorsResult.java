package za.co.quabero.noknok.to2;

import java.io.Serializable;

/**
 * One authenticator result of an out-of-band response; the client reads none of its data.
 */
public class AuthenticatorsResult implements Serializable {

	private static final long serialVersionUID = 1L;
}
