/*
 * Plain mutable bean for one calendar event, with getters and setters that do no checks. When an
 * event is built for createEvent, the id is left null; the tests read the id the back end assigned
 * from the returned event. Start and end are separate DateEntity objects, and the callers shown
 * fill only their dateTime. EventEntityBatch extends this class with per-operation batch fields.
 */
package com.gartano.shared.beans.calendar.event;

import com.gartano.shared.beans.calendar.event.embedded.DateEntity;
import com.gartano.shared.beans.calendar.event.embedded.ExtendedPropertiesEntity;

public class EventEntity {

	private String id;
	
	private String summary;
	
	private DateEntity start;
	
	private DateEntity end;
	
	/**
	 * One of the EventConstants.TRANSPARENCY_* values.
	 */
	private String transparency;
	
	private ExtendedPropertiesEntity extendedProperties;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public DateEntity getStart() {
		return start;
	}

	public void setStart(DateEntity start) {
		this.start = start;
	}

	public DateEntity getEnd() {
		return end;
	}

	public void setEnd(DateEntity end) {
		this.end = end;
	}

	public String getTransparency() {
		return transparency;
	}

	public void setTransparency(String transparency) {
		this.transparency = transparency;
	}

	public ExtendedPropertiesEntity getExtendedProperties() {
		return extendedProperties;
	}

	public void setExtendedProperties(ExtendedPropertiesEntity extendedProperties) {
		this.extendedProperties = extendedProperties;
	}

}
