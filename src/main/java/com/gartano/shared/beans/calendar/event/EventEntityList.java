/*
 * Holds a page of local EventEntity objects plus a link to the next page, and can build one from
 * the matching gcalendar list type.
 */
package com.gartano.shared.beans.calendar.event;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class EventEntityList {

	private List<EventEntity> events = new ArrayList<EventEntity>();
	
	private String nextLink;

	public List<EventEntity> getEvents() {
		return events;
	}

	public void setEvents(List<EventEntity> events) {
		this.events = events;
	}
	
	public void addEvent(EventEntity event) {
		if (events == null) {
			events = new ArrayList<EventEntity>();
		}
		events.add(event);
	}

	public String getNextLink() {
		return nextLink;
	}

	public void setNextLink(String nextLink) {
		this.nextLink = nextLink;
	}
	
	/**
	 * Copies the next page token only when non-empty, so an empty token leaves nextLink null. Each
	 * event is converted by writing it to JSON with a plain Gson and reading it back as the local
	 * EventEntity, so only fields whose JSON names match carry over; the source event list must be
	 * non-null.
	 */
	public static EventEntityList convertEventEntityListGCalendarToGartano (com.gcalendar.shared.beans.calendar.event.EventEntityList eventsGCalendarList) {
		EventEntityList eventEntityList = new EventEntityList();
		if (eventsGCalendarList.getNextPageToken() != null && !eventsGCalendarList.getNextPageToken().isEmpty()) {
			eventEntityList.setNextLink(eventsGCalendarList.getNextPageToken());
		}
		Gson gson = new Gson();
		for (com.gcalendar.shared.beans.calendar.event.EventEntity eventEntity : eventsGCalendarList.getEvents()) {
			EventEntity eventEntityGecc = gson.fromJson(gson.toJson(eventEntity), EventEntity.class);
			eventEntityList.getEvents().add(eventEntityGecc);
		}
		return eventEntityList;
	}
	
}
