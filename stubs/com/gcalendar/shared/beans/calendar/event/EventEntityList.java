package com.gcalendar.shared.beans.calendar.event;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the calendar back end's event list bean, which can't be had here: only the page
 * token and the events that EventEntityList.convertEventEntityListGCalendarToGartano reads.
 */
public class EventEntityList {

	private String nextPageToken;

	private List<EventEntity> events = new ArrayList<EventEntity>();

	public String getNextPageToken() {
		return nextPageToken;
	}

	public List<EventEntity> getEvents() {
		return events;
	}

}
