/*
 * Tests DateUtil's day, range, arithmetic and difference helpers, and FormatUtil's number and date
 * formats. Dates are built with GregorianCalendar, whose months count from zero. leapDay, 29
 * February 2024 at 13:45:10, makes month and year arithmetic meet the leap day. The formatting
 * tests first set SessionContext.defaultLocale to US. The Germany check expects FormatUtil to
 * follow that setting rather than the JVM default.
 */
package com.lorsavan.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lorsavan.support.SessionContext;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.joda.time.Period;
import org.junit.Test;

public class DateAndFormatUtilTest {

    /**
     * pMonth is zero-based, so 1 means February; the time zone is the JVM default.
     */
    private static Date date(int pYear, int pMonth, int pDay, int pHour, int pMinute, int pSecond) {
        return new GregorianCalendar(pYear, pMonth, pDay, pHour, pMinute, pSecond).getTime();
    }

    private final Date leapDay = date(2024, 1, 29, 13, 45, 10);

    @Test
    public void onlyDateAndDaysInMonth() {
        // getOnlyDate keeps the day and sets the time to midnight.
        assertEquals(date(2024, 1, 29, 0, 0, 0), DateUtil.getOnlyDate(this.leapDay));
        assertEquals(DateUtil.getOnlyDate(new Date()), DateUtil.getTodayOnlyDate());
        // Months are zero-based here too, so (2024, 1) is February. 1900 is divisible by 100 and
        // has 28 days; 2000 is divisible by 400 and has 29.
        assertEquals(29, DateUtil.getDaysInMonth(2024, 1));
        assertEquals(28, DateUtil.getDaysInMonth(1900, 1));
        assertEquals(29, DateUtil.getDaysInMonth(2000, 1));
        assertEquals(30, DateUtil.getDaysInMonth(2023, 3));
        assertEquals(31, DateUtil.getDaysInMonth(2023, 0));
    }

    @Test
    public void rangesAndComparisons() {
        Date min = date(2024, 1, 29, 8, 0, 0);
        Date max = date(2024, 1, 29, 10, 0, 0);
        // 13:45 lies outside 08:00 to 10:00 on the same day, yet with the extra false argument the
        // check passes, so in that mode the time of day is expected not to exclude it.
        assertFalse(DateUtil.isInRange(this.leapDay, min, max));
        assertTrue(DateUtil.isInRange(this.leapDay, min, max, false));
        // The bounds are inclusive: min itself counts as in range.
        assertTrue(DateUtil.isInRange(min, min, max));
        try {
            // A null date is rejected with IllegalArgumentException.
            DateUtil.isInRange(null, min, max);
            fail();
        } catch (IllegalArgumentException e) {
            // all three dates are required
        }
        assertTrue(DateUtil.after(max, min));
        // after and before are strict; the OrEquals variants also accept equal dates.
        assertFalse(DateUtil.after(min, min));
        assertTrue(DateUtil.before(min, max));
        assertTrue(DateUtil.afterOrEquals(min, min));
        assertTrue(DateUtil.beforeOrEquals(min, min));
    }

    @Test
    public void addAndMinusUnits() {
        // 13:45:10 plus 50 seconds is 13:46:00. Adding 11 hours crosses midnight into 1 March
        // (month 2).
        assertEquals(date(2024, 1, 29, 13, 46, 0), DateUtil.addSeconds(this.leapDay, 50));
        assertEquals(date(2024, 1, 29, 14, 0, 10), DateUtil.addMinutes(this.leapDay, 15));
        assertEquals(date(2024, 2, 1, 0, 45, 10), DateUtil.addHours(this.leapDay, 11));
        assertEquals(date(2024, 2, 1, 13, 45, 10), DateUtil.addDays(this.leapDay, 1));
        assertEquals(date(2024, 2, 7, 13, 45, 10), DateUtil.addWeeks(this.leapDay, 1));
        // 31 January plus one month clamps to 29 February instead of rolling into March.
        assertEquals(date(2024, 1, 29, 0, 0, 0), DateUtil.addMonths(date(2024, 0, 31, 0, 0, 0), 1));
        // One year after 29 Feb 2024 is 28 Feb 2025, the last day of that February. Four years
        // back lands on 29 Feb 2020, which exists.
        assertEquals(date(2025, 1, 28, 13, 45, 10), DateUtil.addYears(this.leapDay, 1));
        assertEquals(date(2024, 1, 29, 13, 45, 0), DateUtil.minusSeconds(this.leapDay, 10));
        assertEquals(date(2024, 1, 29, 13, 0, 10), DateUtil.minusMinutes(this.leapDay, 45));
        assertEquals(date(2024, 1, 28, 23, 45, 10), DateUtil.minusHours(this.leapDay, 14));
        // 29 days back from 29 February crosses into January and lands on 31 January.
        assertEquals(date(2024, 0, 31, 13, 45, 10), DateUtil.minusDays(this.leapDay, 29));
        assertEquals(date(2024, 1, 22, 13, 45, 10), DateUtil.minusWeeks(this.leapDay, 1));
        assertEquals(date(2024, 0, 29, 13, 45, 10), DateUtil.minusMonths(this.leapDay, 1));
        assertEquals(date(2020, 1, 29, 13, 45, 10), DateUtil.minusYears(this.leapDay, 4));
    }

    @Test
    public void periodAndDifferences() {
        Date start = date(2024, 0, 1, 0, 0, 0);
        // The Period arguments are years, months, weeks, days, hours, minutes, seconds and millis.
        // 1 Jan 00:00 to 2 Feb 01:30 is 1 month, 1 day, 1 hour and 30 minutes.
        assertEquals(new Period(0, 1, 0, 1, 1, 30, 0, 0), DateUtil.getPeriod(start, date(2024, 1, 2, 1, 30, 0)));
        Date end = date(2025, 2, 15, 1, 30, 20);
        // From 1 Jan 2024 to 15 Mar 2025 01:30:20 is 439 days (366 + 31 + 28 + 14). That is 62
        // whole weeks, 14 whole months and 1 whole year; the smaller units add the extra 1 h 30
        // min 20 s.
        assertEquals(1, DateUtil.yearsOfDiff(start, end));
        assertEquals(14, DateUtil.monthsOfDiff(start, end));
        assertEquals(62, DateUtil.weeksOfDiff(start, end));
        assertEquals(439, DateUtil.daysOfDiff(start, end));
        assertEquals(439 * 24 + 1, DateUtil.hoursOfDiff(start, end));
        assertEquals((439 * 24 + 1) * 60 + 30, DateUtil.minutesOfDiff(start, end));
        assertEquals(((439 * 24 + 1) * 60 + 30) * 60 + 20, DateUtil.secondsOfDiff(start, end));
        try {
            // An end before the start throws IllegalArgumentException.
            DateUtil.getPeriod(end, start);
            fail();
        } catch (IllegalArgumentException e) {
            // the end must not precede the start
        }
    }

    @Test
    public void numberFormats() throws Exception {
        // defaultLocale is a static shared by all tests, so each formatting test sets it itself.
        SessionContext.defaultLocale = Locale.US;
        // The integer format shows no fraction, so 1234.5 appears as "1,234". The double format
        // keeps three decimals: 1234.5678 becomes "1,234.568".
        assertEquals("1,234", FormatUtil.formatIntegerNumber(1234.5));
        assertEquals("1,234.568", FormatUtil.formatDoubleNumber(1234.5678));
        // The currency format uses the "S/. " prefix and two decimals.
        assertEquals("S/. 1,234.50", FormatUtil.formatCurrencyNumber(1234.5));
        Locale locale = Locale.getDefault();
        // With the JVM default switched to Germany, the expected output is unchanged. finally
        // restores the default so that later tests see the original.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("S/. 1,234.50", FormatUtil.formatCurrencyNumber(1234.5));
        } finally {
            Locale.setDefault(locale);
        }
        assertEquals("25%", FormatUtil.formatPercentNumber(0.25));
        assertEquals("005.0", FormatUtil.customFormatNumber(5, "000.0"));
        // Parsing accepts the grouping comma and stops at the first letter, so 1234.5 comes back.
        assertEquals(1234.5, FormatUtil.formatStringToNumber("1,234.5abc"), 0);
    }

    @Test
    public void dateFormats() throws Exception {
        SessionContext.defaultLocale = Locale.US;
        assertEquals("Feb 29, 2024", FormatUtil.formatDate(this.leapDay));
        assertEquals("1:45:10 PM", FormatUtil.formatHour(this.leapDay));
        assertEquals("Feb 29, 2024, 1:45:10 PM", FormatUtil.formatDateTime(this.leapDay));
        assertEquals("2024/02/29 13:45", FormatUtil.customFormatDate(this.leapDay, "yyyy/MM/dd HH:mm"));
        assertEquals(this.leapDay, FormatUtil.stringToDate("2024-02-29 13:45:10"));
        // "24:00:00" is expected to give midnight at the start of the same day, not the next day.
        assertEquals(date(2024, 1, 29, 0, 0, 0), FormatUtil.stringToDate("2024-02-29 24:00:00"));
    }
}
