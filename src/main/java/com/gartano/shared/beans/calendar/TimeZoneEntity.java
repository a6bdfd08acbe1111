/*
 * Serializable holder for one time-zone name, which the calendar client's getTimeZone returns; the
 * tests expect an id such as Europe/Madrid.
 */
package com.gartano.shared.beans.calendar;

import java.io.Serializable;

public class TimeZoneEntity implements Serializable {

	private static final long serialVersionUID = 3402583719460418210L;

	private String timeZone;

	public String getTimeZone() {
		return timeZone;
	}

	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}

}
