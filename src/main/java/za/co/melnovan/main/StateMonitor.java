/*
 * Declares four boolean queries that report thread, secure-random and connection state.
 */
package za.co.melnovan.main;

public interface StateMonitor 
{
    boolean hasThreadCompleted();
    boolean hasSecureRandom();
    boolean hasConnectionStart();
    boolean hasConnectionEnd();
}
