/*
 * Compares the current time, read again through getCurrentDate on each call, with the given dates.
 */
package uk.ac.valsalix.okra;

import java.util.Date;

public class DefaultDateTimeService implements DateTimeService {
	public Date getCurrentDate() {
		return new Date();
	}

	public boolean isBefore(Date date) {
		return getCurrentDate().before(date);
	}

	public boolean isAfter(Date date) {
		return getCurrentDate().after(date);
	}

	/**
	 * Before and after are strict, so a current time exactly equal to start or end counts as
	 * neither outside nor within.
	 */
	public boolean isOutside(Date start, Date end) {
		return isBefore(start) || isAfter(end);
	}

	public boolean isWithin(Date start, Date end) {
		return isAfter(start) && isBefore(end);
	}
}
