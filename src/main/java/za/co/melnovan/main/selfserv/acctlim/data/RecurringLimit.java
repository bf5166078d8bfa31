package za.co.melnovan.main.selfserv.acctlim.data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * This class is a model capturing 'RecurringLimit' user input.
 */
public class RecurringLimit {

    /**
     * A single day field is shared by the weekly and monthly forms, and dayType says which one it
     * means.
     */
    private LimitType limitType = null;
    private BigDecimal amount = new BigDecimal(0);
    private Date effectiveFrom = null;
    private Date effectiveTo = null;
    /**
     * Stays 0 for the first and last business day forms, so the day getters report 0 for those.
     */
    private int day = 0;
    private Day dayType = null;

    /** @return The account limit amount. */
    public BigDecimal getAmount() {
        return amount;
    }

    /** @param amount The account limit amount to set. */
    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    /** @return The 'LimitType' of this 'RecurringLimit', as defined in 'LimitType'. */
    public LimitType getLimitType() {
        return limitType;
    }

    /** @param limitType The 'LimitType' of this 'RecurringLimit', as defined in 'LimitType'  */
    public void setLimitType(LimitType limitType) {
        this.limitType = limitType;
    }

    /** @return The effective from date. */
    public Date getEffectiveFrom() {
        return effectiveFrom;
    }

    /** @param effectiveFrom The effective from date to set. */
    public void setEffectiveFrom(Date effectiveFrom) {
        this.effectiveFrom = effectiveFrom;
    }

    /** @return The effective to date. */
    public Date getEffectiveTo() {
        return effectiveTo;
    }

    /** @param effectiveTo The effective to date to set. */
    public void setEffectiveTo(Date effectiveTo) {
        this.effectiveTo = effectiveTo;
    }

    /** @return The day of month of this monthly recurring limit OR zero if not set. */
    public int getMonthDay() {
        // Reads back 0 unless the last day setter was setMonthDay, even when day holds a weekday.
        return dayType == Day.MONTHLY ? day : 0;
    }

    /** @param day The day of month of this monthly recurring limit to set OR 0 to ignore. */
    public void setMonthDay(int day) {
        // Zero is ignored and leaves any earlier day form in place, so calling setWeekDay(0) after
        // setMonthDay(15) keeps the monthly 15.
        if ( day != 0 ) {
            this.dayType = Day.MONTHLY;
            this.day = day;
        }
    }

    /** @return The day of week of this weekly recurring limit OR 0 if not set. */
    public int getWeekDay() {
        return dayType == Day.WEEKLY ? day : 0;
    }

    /** @param day The day of week of this weekly recurring limit OR 0 to ignore. */
    public void setWeekDay(int day) {
        // Zero is ignored here too, so a weekday only replaces the current form when it is
        // non-zero.
        if ( day != 0 ) {
            this.dayType = Day.WEEKLY;
            this.day = day;
        }
    }

    /** @return true if the first business day of the month is set for this monthly recurring limit, false otherwise. */
    public boolean isFirstMonthBusinessDay() {
        return dayType == Day.FIRST_BUSINESS;
    }

    /** Sets the first business day of the month for this monthly recurring limit. */
    public void setFirstMonthBusinessDay() {
        this.dayType = Day.FIRST_BUSINESS;
        // Clears any weekday or month day so that neither day getter reports the old number.
        this.day = 0;
    }

    /** @return true if the last business day of the month is set for this monthly recurring limit, false otherwise. */
    public boolean isLastMonthBusinessDay() {
        return dayType == Day.LAST_BUSINESS;
    }

    /** Sets the last business day of the month for this monthly recurring limit. */
    public void setLastMonthBusinessDay() {
        this.dayType = Day.LAST_BUSINESS;
        this.day = 0;
    }

    /**
     * These four instances are compared by identity, and the private constructor keeps them the
     * only ones.
     */
    static class Day {
        static final Day WEEKLY = new Day();
        static final Day MONTHLY = new Day();
        static final Day FIRST_BUSINESS = new Day();
        static final Day LAST_BUSINESS = new Day();
        private Day() {}
    }
}
