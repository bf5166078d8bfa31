/*
 * Gives one random UUID, made once at class load and returned by every call.
 */
package za.co.sb.core.client.logging;

import java.util.UUID;

public final class SessionIDHolder {

    private static final UUID SESSION_ID = UUID.randomUUID();

    public static UUID getSessionId() {
        return SESSION_ID;
    }

}
