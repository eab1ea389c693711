/*
 * Date arithmetic and comparison on java.util.Date. GregorianCalendar truncates dates to midnight
 * or to the time of day, and Joda-Time DateTime adds, subtracts and measures differences. Each
 * method builds its own calendar or DateTime and returns a new Date instead of setting fields on
 * the argument. Calendars and DateTimes are built in the JVM's default time zone, so results such
 * as midnight depend on that zone. When hours are ignored, the range check relies on getOnlyDate.
 * All the difference methods follow one pattern: Interval, then Period, then a count of whole
 * units.
 */
package com.lorsavan.util;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Hours;
import org.joda.time.Interval;
import org.joda.time.Minutes;
import org.joda.time.Months;
import org.joda.time.Period;
import org.joda.time.Seconds;
import org.joda.time.Weeks;
import org.joda.time.Years;

public class DateUtil {

	/**
	 * Throwing blocks both instantiation and subclass construction, so the class is used only
	 * through its static methods.
	 */
	protected DateUtil() {
		throw new UnsupportedOperationException();
	}

	/** Obtiene la fecha actual */
	public static Date getToday() {
		GregorianCalendar calendar = new GregorianCalendar();
		return calendar.getTime();
	}

	/** Obtiene la fecha actual sin la hora */
	public static Date getTodayOnlyDate() {
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTime();
	}

	public static Date getTodayOnlyTime() {
		// Keeps the current hour, minute, second and millisecond and sets year, month and day of
		// month to 0. The calendar's lenient normalization then settles the date fields, so only
		// the time-of-day part carries current values.
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.set(GregorianCalendar.YEAR, 0);
		calendar.set(GregorianCalendar.MONTH, 0);
		calendar.set(GregorianCalendar.DAY_OF_MONTH, 0);
		return calendar.getTime();
	}
	
	/** Devuelve la cantidad de días de un mes determinado */
	public static int getDaysInMonth(int pYear, int pMonth) {
		// Months are zero-based as in Calendar: 3, 5, 8 and 10 are April, June, September and
		// November, and 1 is February. Every other value gives 31, including out-of-range ones.
		switch (pMonth) {
		case 3:
		case 5:
		case 8:
		case 10:
			return 30;
		case 1:
			// Gregorian leap rule: 2024 and 2000 give 29, while 1900 and 2023 give 28.
			return ((pYear % 4 == 0 && pYear % 100 != 0) || pYear % 400 == 0) ? 29 : 28;
		default:
			return 31;
		}
	}

	/** Obtiene la fecha sin la hora */
	public static Date getOnlyDate(Date pDate) {
		// Clears the time fields on a calendar in the default zone, so the result is local
		// midnight of pDate's day.
		GregorianCalendar gregorianCalendar = new GregorianCalendar();
		gregorianCalendar.setTime(pDate);
		gregorianCalendar.set(Calendar.HOUR_OF_DAY, 0);
		gregorianCalendar.set(Calendar.MINUTE, 0);
		gregorianCalendar.set(Calendar.SECOND, 0);
		gregorianCalendar.set(Calendar.MILLISECOND, 0);
		return gregorianCalendar.getTime();
	}

	public static Date getOnlyHour(Date pDate) {
		// Applies the same field overwrite as getTodayOnlyTime to pDate, so only its time of day
		// is meaningful.
		GregorianCalendar gregorianCalendar = new GregorianCalendar();
		gregorianCalendar.setTime(pDate);
		gregorianCalendar.set(GregorianCalendar.YEAR, 0);
		gregorianCalendar.set(GregorianCalendar.MONTH, 0);
		gregorianCalendar.set(GregorianCalendar.DAY_OF_MONTH, 0);
		return gregorianCalendar.getTime();
	}

	/**
	 * Verifica si una fecha se encuentra entre otras fechas. La fecha que se va a comparar
	 * incluye año,mes,días,horas,minutos,segundos.
	 */
	public static boolean isInRange(Date pDate, Date pMinDate, Date pMaxDate) {
		return isInRange(pDate, pMinDate, pMaxDate, true);
	}

	/** Verifica si una fecha se encuentra entre otras fechas */
	public static boolean isInRange(Date pDate, Date pMinDate, Date pMaxDate, boolean pIncludeHour) {
		// All three dates are required; a null throws IllegalArgumentException before any calendar
		// is built.
		if ((pMinDate == null) || (pMaxDate == null) || (pDate == null)) {
			throw new IllegalArgumentException("Los parÃ¡metros de fecha no pueden ser nulos");
		} else {
			Calendar calendar = Calendar.getInstance();
			Calendar minCalendar = Calendar.getInstance();
			Calendar maxCalendar = Calendar.getInstance();
			if (pIncludeHour) {
				calendar.setTime(pDate);
				minCalendar.setTime(pMinDate);
				maxCalendar.setTime(pMaxDate);
			} else {
				// Truncating all three dates to midnight compares whole days. For example, 10
				// March 18:00 against a maximum of 10 March 09:00 is outside the range with hours
				// but inside it without them.
				calendar.setTime(getOnlyDate(pDate));
				minCalendar.setTime(getOnlyDate(pMinDate));
				maxCalendar.setTime(getOnlyDate(pMaxDate));
			}
			// Both ends are inclusive, so a date equal to either bound is in range. If pMinDate is
			// after pMaxDate, no date can pass.
			return !(calendar.before(minCalendar) || calendar.after(maxCalendar));
		}
	}
	
	public static Date addSeconds(Date pDate, int pSeconds) {
		// Second, minute and hour steps are exact durations. Day and longer steps are calendar
		// fields that keep the local time of day across daylight-saving changes.
		DateTime dateTime = new DateTime(pDate);
		dateTime = dateTime.plusSeconds(pSeconds);
		return dateTime.toDate();
	}
	
	public static Date addMinutes(Date pDate, int pMinutes) {
		DateTime dateTime = new DateTime(pDate);
		dateTime = dateTime.plusMinutes(pMinutes);
		return dateTime.toDate();
	}

	public static Date addHours(Date pDate, int pHours) {
		DateTime dateTime = new DateTime(pDate);
		dateTime = dateTime.plusHours(pHours);
		return dateTime.toDate();
	}
	
	public static Date addDays(Date pDate, int pDays) {
		DateTime dateTime = new DateTime(pDate);
		return dateTime.plusDays(pDays).toDate();
	}

	public static Date addWeeks(Date pDate, int pWeeks) {
		DateTime dateTime = new DateTime(pDate);
		return dateTime.plusWeeks(pWeeks).toDate();
	}
	
	public static Date addMonths(Date pDate, int pMonths) {
		DateTime dateTime = new DateTime(pDate);
		// Month and year arithmetic clamps the day to the target month's length, e.g. 31 January
		// plus one month gives the last day of February.
		return dateTime.plusMonths(pMonths).toDate();
	}

	public static Date addYears(Date pDate, int pYears) {
		DateTime dateTime = new DateTime(pDate);
		return dateTime.plusYears(pYears).toDate();
	}
	
	public static Date minusSeconds(Date pDate, int pSeconds) {
		// Negative amounts reverse the direction, so minusDays(d, -2) equals addDays(d, 2).
		DateTime dateTime = new DateTime(pDate);
		return dateTime.minusSeconds(pSeconds).toDate();
	}
	
	public static Date minusMinutes(Date pDate, int pMinutes) {
        DateTime dateTime = new DateTime(pDate);
        return dateTime.minusMinutes(pMinutes).toDate();
    }
	
	public static Date minusHours(Date pDate, int pHours) {
        DateTime dateTime = new DateTime(pDate);
        return dateTime.minusHours(pHours).toDate();
    }
	
	public static Date minusDays(Date pDate, int pDays) {
        DateTime dateTime = new DateTime(pDate);
        return dateTime.minusDays(pDays).toDate();
    }
	
	public static Date minusWeeks(Date pDate, int pWeeks) {
        DateTime dateTime = new DateTime(pDate);
        return dateTime.minusWeeks(pWeeks).toDate();
    }
	
	public static Date minusMonths(Date pDate, int pMonths) {
        DateTime dateTime = new DateTime(pDate);
        return dateTime.minusMonths(pMonths).toDate();
    }

	public static Date minusYears(Date pDate, int pYears) {
        DateTime dateTime = new DateTime(pDate);
        return dateTime.minusYears(pYears).toDate();
    }
	
	public static boolean after(Date pFirstDate, Date pSecondDate) {
	    // Built on Date.compareTo, so neither argument may be null. For equal instants, after and
	    // before return false and the OrEquals variants return true.
	    return pFirstDate.compareTo(pSecondDate) > 0;
	}
	
	public static boolean before(Date pFirstDate, Date pSecondDate) {
        return pFirstDate.compareTo(pSecondDate) < 0;
    }
	
	/** pFirstDate es mayor o igual que pSecondDate **/
	public static boolean afterOrEquals(Date pFirstDate, Date pSecondDate) {
        return pFirstDate.compareTo(pSecondDate) >= 0;
    }
	
	/** pFirstDate es menor o igual que pSecondDate **/
	public static boolean beforeOrEquals(Date pFirstDate, Date pSecondDate) {
        return pFirstDate.compareTo(pSecondDate) <= 0;
    }
	
	public static Period getPeriod(Date pDateStart, Date pDateEnd) {
	    DateTime dateTimeStart = new DateTime(pDateStart);
	    DateTime dateTimeEnd = new DateTime(pDateEnd);
	    // Joda's Interval throws IllegalArgumentException when the end is before the start. So
	    // pDateStart must not be later than pDateEnd, here and in every *OfDiff method.
	    Interval interval = new Interval(dateTimeStart, dateTimeEnd);
	    // The standard period spreads the gap across years, months, weeks, days, hours, minutes,
	    // seconds and millis instead of using one unit.
	    return interval.toPeriod();
	}
	
	public static int secondsOfDiff(Date pDateStart, Date pDateEnd) {
	    DateTime dateTimeStart = new DateTime(pDateStart);
        DateTime dateTimeEnd = new DateTime(pDateEnd);
        Interval interval = new Interval(dateTimeStart, dateTimeEnd);
        // Adding the period back to the start gives the end instant again. The between count then
        // truncates to whole units, e.g. 10:00 to 12:30 gives 9000 seconds, 150 minutes and 2
        // hours.
        DateTime newDateTimeEnd = dateTimeStart.plus(interval.toPeriod());
        return Seconds.secondsBetween(dateTimeStart, newDateTimeEnd).getSeconds();
	}
	
	public static int minutesOfDiff(Date pDateStart, Date pDateEnd) {
        DateTime dateTimeStart = new DateTime(pDateStart);
        DateTime dateTimeEnd = new DateTime(pDateEnd);
        Interval interval = new Interval(dateTimeStart, dateTimeEnd);
        DateTime newDateTimeEnd = dateTimeStart.plus(interval.toPeriod());
        return Minutes.minutesBetween(dateTimeStart, newDateTimeEnd).getMinutes();
    }

	public static int hoursOfDiff(Date pDateStart, Date pDateEnd) {
        DateTime dateTimeStart = new DateTime(pDateStart);
        DateTime dateTimeEnd = new DateTime(pDateEnd);
        Interval interval = new Interval(dateTimeStart, dateTimeEnd);
        DateTime newDateTimeEnd = dateTimeStart.plus(interval.toPeriod());
        return Hours.hoursBetween(dateTimeStart, newDateTimeEnd).getHours();
    }
	
	public static int daysOfDiff(Date pDateStart, Date pDateEnd) {
        DateTime dateTimeStart = new DateTime(pDateStart);
        DateTime dateTimeEnd = new DateTime(pDateEnd);
        Interval interval = new Interval(dateTimeStart, dateTimeEnd);
        DateTime newDateTimeEnd = dateTimeStart.plus(interval.toPeriod());
        // Only complete days count: 1 March 12:00 to 3 March 11:00 gives 1.
        return Days.daysBetween(dateTimeStart, newDateTimeEnd).getDays();
    }
	
	public static int weeksOfDiff(Date pDateStart, Date pDateEnd) {
        DateTime dateTimeStart = new DateTime(pDateStart);
        DateTime dateTimeEnd = new DateTime(pDateEnd);
        Interval interval = new Interval(dateTimeStart, dateTimeEnd);
        DateTime newDateTimeEnd = dateTimeStart.plus(interval.toPeriod());
        return Weeks.weeksBetween(dateTimeStart, newDateTimeEnd).getWeeks();
    }
	
	public static int monthsOfDiff(Date pDateStart, Date pDateEnd) {
        DateTime dateTimeStart = new DateTime(pDateStart);
        DateTime dateTimeEnd = new DateTime(pDateEnd);
        Interval interval = new Interval(dateTimeStart, dateTimeEnd);
        DateTime newDateTimeEnd = dateTimeStart.plus(interval.toPeriod());
        // Months are counted by the calendar, so 15 January to 14 March gives 1.
        return Months.monthsBetween(dateTimeStart, newDateTimeEnd).getMonths();
    }
	
	public static int yearsOfDiff(Date pDateStart, Date pDateEnd) {
        DateTime dateTimeStart = new DateTime(pDateStart);
        DateTime dateTimeEnd = new DateTime(pDateEnd);
        Interval interval = new Interval(dateTimeStart, dateTimeEnd);
        DateTime newDateTimeEnd = dateTimeStart.plus(interval.toPeriod());
        // A year counts only once its anniversary is reached: 10 May 2000 to 9 May 2010 gives 9.
        return Years.yearsBetween(dateTimeStart, newDateTimeEnd).getYears();
    }
}
