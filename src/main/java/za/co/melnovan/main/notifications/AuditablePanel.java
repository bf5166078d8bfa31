package za.co.melnovan.main.notifications;

import java.util.List;

/**
 * Implemented by panels that can be audited.
 */
public interface AuditablePanel {

    /**
     * The parameter names are as they stand in the code.
     */
    void auditPerformed(List<String> tokens, List<String> list);
}
