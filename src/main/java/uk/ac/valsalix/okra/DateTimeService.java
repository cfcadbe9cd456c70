/*
 * Declares reading the current date and comparing it with a single date or a range.
 */
package uk.ac.valsalix.okra;

import java.util.Date;

public interface DateTimeService {
	Date getCurrentDate();
	boolean isBefore(Date date);
	boolean isAfter(Date date);
	boolean isOutside(Date start, Date end);
	boolean isWithin(Date start, Date end);
}
