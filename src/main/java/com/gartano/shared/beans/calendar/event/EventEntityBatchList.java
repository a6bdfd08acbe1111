/*
 * Collects EventEntityBatch items in a list, logging each batch id as it is added.
 */
package com.gartano.shared.beans.calendar.event;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class EventEntityBatchList {

	private static final Logger logger = Logger.getLogger(EventEntityBatchList.class.getName());

	private List<EventEntityBatch> events = new ArrayList<EventEntityBatch>();

	public List<EventEntityBatch> getEvents() {
		return events;
	}
	
	public void setEvents(List<EventEntityBatch> events) {
		this.events = events;
	}
	
	/**
	 * Recreates the list if setEvents left it null; the event must be non-null because its batch
	 * id is read for the log line before it is added.
	 */
	public void addEvent(EventEntityBatch event) {
		if (events == null) {
			events = new ArrayList<EventEntityBatch>();
		}
		logger.info("[EventEntityBatchList.addEvent] batchId: " + event.getBatchId());
		events.add(event);
	}
}
