package za.co.melnovan.order;

import java.io.Serializable;

/**
 * Wrapper for the token order objects exchanged with the middleware over HTTP, as handed back
 * by FwAdminMessenger.getOrderDetails and getCountries.
 */
public class HTTPOrderWrapper implements Serializable {

	private static final long	serialVersionUID	= 1L;

}
