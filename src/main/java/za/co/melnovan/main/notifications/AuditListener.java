package za.co.melnovan.main.notifications;

import java.util.List;

/**
 * Audit listener to propagate audit result event
 *
 * @param <T> Object type of the selected/audited items
 */
public interface AuditListener<T> {

    /**
     * Propagate the result of the audit event
     *
     * @param processed List of successfully audited items
     * @param failed    List of audited items that failed
     */
    void auditPerformed(List<T> processed, List<T> failed);
}
