/*
 * Sends login and credential messages to a web server and returns its replies. The constructor
 * reads host, port and protocol from system properties once and gets a connection manager from
 * HttpConnectionFactory, which every call method then shares. Each call method posts the given
 * HTTPBouncerWrapper to its own path under /frameworkWeb and casts the reply back; the methods
 * differ only in that path. A ClientSecurityPreconditionFailedException shows a message and ends
 * the process, while any other failure prints a stack trace and returns null, so callers must
 * check for null.
 */
package za.co.melnovan.main;

import za.co.melnovan.bouncer.HTTPBouncerWrapper;
import za.co.quabero.client.connection.http.ClientSecurityPreconditionFailedException;
import za.co.quabero.client.connection.http.HttpConnectionFactory;
import za.co.quabero.client.connection.http.HttpConnectionManager;
import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;
import za.co.quabero.util.SBException;

public class HttpBouncerClient {
	
	Log log = LogFactory.getInstance().getLogger(HttpBouncerClient.class.getName());

	HttpConnectionManager connection ;
	
	/**
	 * Defaults are weburl localhost, httptype HTTP and no port. For example -Dwebport=8443 gives
	 * 8443, while a blank or non-numeric value leaves webport null, which the log lines describe
	 * as the protocol's default port.
	 */
	public HttpBouncerClient() {
		String weburl  = System.getProperty("weburl",  "localhost") ;
		log.debug("  weburl set to ["+ weburl + "]");
		
		String webportstr = System.getProperty("webport") ;
		Integer webport = null ;
		if (webportstr != null && webportstr.trim().length() > 0) {
			log.debug("  webport set to ["+ webportstr + "]");
			try {
				// parseInt receives the untrimmed string, so " 8443" passes the blank check but
				// fails here and falls back to null.
				webport = new Integer(Integer.parseInt(webportstr)) ;	
			} catch (Exception e) {
				log.debug("  webport set to an invalid number - default port for protocol will be used") ;	
			}
		} else {
			log.debug("  webport not set - default port for protocol will be used");
		}	
		
		String httptypestr = System.getProperty("httptype",  "HTTP") ;
		log.debug("  httptype set to ["+ httptypestr + "]");
		if (webport == null ) {
			log.debug("connection url = [" + httptypestr + "://" + weburl + "]" );
		} else {
			log.debug("connection url = [" + httptypestr + "://" + weburl + ":" + webportstr + "]" );
		}
		
		// The manager is built once here and reused by every call on this instance.
		connection = HttpConnectionFactory.getInstance().getConnectionManager(httptypestr, weburl, webport) ;	
	}
	
	
	public HTTPBouncerWrapper logon(HTTPBouncerWrapper http) {
		try {
			// The cast sits inside the try, so a reply of another type raises ClassCastException
			// and also ends in the null return below.
			return (HTTPBouncerWrapper)connection.doObjectPost(http, "/frameworkWeb/LoginMessage.do");
		} catch (ClientSecurityPreconditionFailedException e) {
			SBException.showError(
				"An error occurred. Please close the application and launch it again from the Business Online "
					+ "home page. If the problem persists, please contact the client services desk for assistance "
					+ "and quote error number 412.");
			// System.exit does not return; the return null after it only satisfies the compiler.
			System.exit(0);
			return null ;
		} catch (Exception e) {
			// Network errors and wrong reply types reach the caller only as null.
			e.printStackTrace();
			return null ;
		}
	}

	/**
	 * Same handling as logon, sent to the change-password path.
	 */
	public HTTPBouncerWrapper changePassword(HTTPBouncerWrapper http) {
		try {
			return (HTTPBouncerWrapper)connection.doObjectPost(http, "/frameworkWeb/ChangePasswordMessage.do");
		} catch (ClientSecurityPreconditionFailedException e) {
			SBException.showError(
				"An error occurred. Please close the application and launch it again from the Business Online "
					+ "home page. If the problem persists, please contact the client services desk for assistance "
					+ "and quote error number 412.");
			System.exit(0);
			return null ;
		} catch (Exception e) {
			e.printStackTrace();
			return null ;
		}
	}

	/**
	 * Same handling as logon, sent to the take-on-token path.
	 */
	public HTTPBouncerWrapper takeOnToken(HTTPBouncerWrapper http) {
		try {
			return (HTTPBouncerWrapper)connection.doObjectPost(http, "/frameworkWeb/TakeOnTokenMessage.do");
		} catch (ClientSecurityPreconditionFailedException e) {
			SBException.showError(
				"An error occurred. Please close the application and launch it again from the Business Online "
					+ "home page. If the problem persists, please contact the client services desk for assistance "
					+ "and quote error number 412.");
			System.exit(0);
			return null ;
		} catch (Exception e) {
			e.printStackTrace();
			return null ;
		}
	}
	/**
	 * Same handling as logon, sent to the sync-token path.
	 */
	public HTTPBouncerWrapper syncToken(HTTPBouncerWrapper http) {
		try {
			return (HTTPBouncerWrapper)connection.doObjectPost(http, "/frameworkWeb/SyncTokenMessage.do");
		} catch (ClientSecurityPreconditionFailedException e) {
			SBException.showError(
				"An error occurred. Please close the application and launch it again from the Business Online "
					+ "home page. If the problem persists, please contact the client services desk for assistance "
					+ "and quote error number 412.");
			System.exit(0);
			return null ;
		} catch (Exception e) {
			e.printStackTrace();
			return null ;
		}
	}

	/**
	 * This posts to the same LoginMessage path as logon, so the two calls differ only in the
	 * wrapper the caller passes.
	 */
	public HTTPBouncerWrapper logon2Factor(HTTPBouncerWrapper http) {
		try {
			return (HTTPBouncerWrapper)connection.doObjectPost(http, "/frameworkWeb/LoginMessage.do");
		} catch (ClientSecurityPreconditionFailedException e) {
			SBException.showError(
				"An error occurred. Please close the application and launch it again from the Business Online "
					+ "home page. If the problem persists, please contact the client services desk for assistance "
					+ "and quote error number 412.");
			System.exit(0);
			return null ;
		} catch (Exception e) {
			e.printStackTrace();
			return null ;
		}
	}
	
	/**
	 * Same handling as logon, sent to the check-device path.
	 */
	public HTTPBouncerWrapper checkDevice(HTTPBouncerWrapper http) {
		try {
			return (HTTPBouncerWrapper)connection.doObjectPost(http, "/frameworkWeb/CheckDeviceMessage.do");
		} catch (ClientSecurityPreconditionFailedException e) {
			SBException.showError(
				"An error occurred. Please close the application and launch it again from the Business Online "
					+ "home page. If the problem persists, please contact the client services desk for assistance "
					+ "and quote error number 412.");
			System.exit(0);
			return null ;
		} catch (Exception e) {
			e.printStackTrace();
			return null ;
		}
	}

	/**
	 * Same handling as logon, sent to the reset-key path.
	 */
	public HTTPBouncerWrapper loadResetKey(HTTPBouncerWrapper http) {
		try {
			return (HTTPBouncerWrapper)connection.doObjectPost(http, "/frameworkWeb/LoadResetKeyMessage.do");
		} catch (ClientSecurityPreconditionFailedException e) {
			SBException.showError(
				"An error occurred. Please close the application and launch it again from the Business Online "
					+ "home page. If the problem persists, please contact the client services desk for assistance "
					+ "and quote error number 412.");
			System.exit(0);
			return null ;
		} catch (Exception e) {
			e.printStackTrace();
			return null ;
		}
	}
	/**
	 * This posts to LoadPasswordMessage, a path distinct from the forgot-password variant below.
	 */
	public HTTPBouncerWrapper loadDailyPassword(HTTPBouncerWrapper http) {
		try {
			return (HTTPBouncerWrapper)connection.doObjectPost(http, "/frameworkWeb/LoadPasswordMessage.do");
		} catch (ClientSecurityPreconditionFailedException e) {
			SBException.showError(
				"An error occurred. Please close the application and launch it again from the Business Online "
					+ "home page. If the problem persists, please contact the client services desk for assistance "
					+ "and quote error number 412.");
			System.exit(0);
			return null ;
		} catch (Exception e) {
			e.printStackTrace();
			return null ;
		}
	}
	
	/**
	 * Same handling as logon, sent to the forgot-password variant of the load-password path.
	 */
	public HTTPBouncerWrapper loadDailyPasswordForForgotPassword(HTTPBouncerWrapper http) {
		try {
			return (HTTPBouncerWrapper)connection.doObjectPost(http, "/frameworkWeb/LoadPasswordMessageForForgotPassword.do");
		} catch (ClientSecurityPreconditionFailedException e) {
			SBException.showError(
				"An error occurred. Please close the application and launch it again from the Business Online "
					+ "home page. If the problem persists, please contact the client services desk for assistance "
					+ "and quote error number 412.");
			System.exit(0);
			return null ;
		} catch (Exception e) {
			e.printStackTrace();
			return null ;
		}
	}


		/**
		 * Same handling as logon, sent to the forgot-password path.
		 */
		public HTTPBouncerWrapper forgotPassword(HTTPBouncerWrapper http) {
			try {
				return (HTTPBouncerWrapper)connection.doObjectPost(http, "/frameworkWeb/ForgotPasswordMessage.do");
			} catch (ClientSecurityPreconditionFailedException e) {
				SBException.showError(
					"An error occurred. Please close the application and launch it again from the Business Online "
						+ "home page. If the problem persists, please contact the client services desk for assistance "
						+ "and quote error number 412.");
				System.exit(0);
				return null ;
			} catch (Exception e) {
				e.printStackTrace();
				return null ;
			}
		}

	/**
	 * Same handling as logon, sent to the forgot-password OTP verification path.
	 */
	public HTTPBouncerWrapper forgotPasswordOTPVerify(HTTPBouncerWrapper http) {
		try {
			return (HTTPBouncerWrapper)connection.doObjectPost(http, "/frameworkWeb/ForgotPasswordOTPVerify.do");
		} catch (ClientSecurityPreconditionFailedException e) {
			SBException.showError(
				"An error occurred. Please close the application and launch it again from the Business Online "
					+ "home page. If the problem persists, please contact the client services desk for assistance "
					+ "and quote error number 412.");
			System.exit(0);
			return null ;
		} catch (Exception e) {
			e.printStackTrace();
			return null ;
		}
	}

}
