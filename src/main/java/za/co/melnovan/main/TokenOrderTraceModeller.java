/*
 * Declares accessors for an SBData reply plus timestamp and delivery status strings.
 */
package za.co.melnovan.main;

import za.co.quabero.orb.SBData;

public interface TokenOrderTraceModeller
{
    SBData getData();
    String getTimestamp();
    String getDeliveryStatus();
    String getDeliveryStatusDescription();
}
