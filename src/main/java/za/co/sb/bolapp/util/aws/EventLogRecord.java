/*
 * Holds one timed event for the reporting code: a start time in epoch milliseconds, a payload size
 * and a phase label, each set and read through plain accessors.
 */
package za.co.sb.bolapp.util.aws;

public class EventLogRecord {
    private long startTime;
    private double size;
    private String phase;

    public void setStartTime(long timeInMillis) {
        this.startTime = timeInMillis;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setSize(double size) {
        this.size = size;
    }

    public double getSize() {
        return size;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public String getPhase() {
        return phase;
    }
}
