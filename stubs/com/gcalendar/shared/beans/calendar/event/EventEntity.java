package com.gcalendar.shared.beans.calendar.event;

/**
 * Stand-in for the calendar back end's event bean, which can't be had here: filled from JSON and
 * copied field by field, through JSON, into the library's own EventEntity.
 */
public class EventEntity {

	private String id;

	private String summary;

}
