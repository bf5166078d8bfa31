package za.co.quabero;

// Placeholder class that carries the signed file identifier.
public class SignedDummy {
	/**
	 * Identifier string held as a private constant with no accessor.
	 */
	private static final String signedFile = "BOL2023";
}
