/*
 * Defines a checked exception that carries only a message string and no cause, so callers must
 * catch or declare it.
 */
package za.co.melnovan.icm_fnds_trnsfr.business.dto;

public class AssemblerException extends Exception {
	private static final long serialVersionUID = 2376679727554696144L;

	public AssemblerException(final String message) {
        super(message);
    }
}
