package za.co.melnovan.main.selfserv.acctlim.data;

import java.util.Collection;

/**
 * This class is a general model capturing 'SubsystemDefinition' user input.
 */
public class SubsystemDefinition {

    /**
     * Stays null until set, because the constructor assigns nothing.
     */
    private SubsystemType subsystemType;
    /**
     * This is a raw collection, so the element type is not checked when limits are added or read.
     */
    private Collection releaseLimits;

    public SubsystemDefinition() {}

    /** @return The subsystem type. */
    public SubsystemType getSubsystemType() {
        return subsystemType;
    }

    /** @param subsystemType The subsystem type to set. */
    public void setSubsystemType(SubsystemType subsystemType) {
        this.subsystemType = subsystemType;
    }

    /** @return The release limits applicable for this 'SubsystemDefinition' - may be null. */
    public Collection getReleaseLimits() {
        return releaseLimits;
    }

    /** @param releaseLimits The release limits applicable for this 'SubsystemDefinition' - may be null. */
    public void setReleaseLimits(Collection releaseLimits) {
        this.releaseLimits = releaseLimits;
    }
}
