/*
 * Holds one point in time in any of several forms: a numeric value with a shift, a date-time
 * string, a zone name, or a date-only string. Each field is a nullable wrapper, so parts that are
 * not set stay null.
 */
package com.gartano.shared.beans.calendar.event.embedded;

public class DateEntity {
	
	/**
	 * Boxed types let an unset value stay null; when SearchOptionsEntity flattens a DateEntity,
	 * such a field appears as the text null.
	 */
	private Long value;
	private Integer tmzShift;
	private String dateTime;
	private String timezone;
	private String date;
	
	public Long getValue() {
		return value;
	}
	public void setValue(Long value) {
		this.value = value;
	}
	public Integer getTmzShift() {
		return tmzShift;
	}
	public void setTmzShift(Integer tmzShift) {
		this.tmzShift = tmzShift;
	}
	public String getDateTime() {
		return dateTime;
	}
	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}
	public String getTimezone() {
		return timezone;
	}
	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}

}
