/*
 * Holds the options for an event search: flags, limits, paging, a text query and three date
 * bounds. The boolean flags default to false and the boxed and object fields to null.
 * attributesAsList flattens the whole object into a fixed-order list of strings.
 */
package com.gartano.shared.beans.calendar.event;

import com.gartano.shared.beans.calendar.event.embedded.DateEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchOptionsEntity implements Serializable {

	private static final long serialVersionUID = -5570329090669843162L;

	private boolean alwaysIncludeEmail;
	
	private String iCalUID;
	
	private Integer maxAttendees;
	
	private Integer maxResults;
	
	private String orderBy;
	
	private String pageToken;

	private String q;
	
	private boolean showDeleted;
	
	private boolean showHiddenInvitations;
	
	private boolean singleEvents;
	
	private String timeZone;
	
	private DateEntity timeMax;
	
	private DateEntity timeMin;
	
	private DateEntity updatedMin;
	
	public SearchOptionsEntity() {
		
	}
	
	/**
	 * Sets only the paging token and the time window; every other option keeps its default.
	 */
	public SearchOptionsEntity(String pageToken, DateEntity timeMax, DateEntity timeMin) {
		super();
		this.pageToken = pageToken;
		this.timeMax = timeMax;
		this.timeMin = timeMin;
	}

	public boolean isAlwaysIncludeEmail() {
		return alwaysIncludeEmail;
	}

	public void setAlwaysIncludeEmail(boolean alwaysIncludeEmail) {
		this.alwaysIncludeEmail = alwaysIncludeEmail;
	}

	public String getiCalUID() {
		return iCalUID;
	}

	public void setiCalUID(String iCalUID) {
		this.iCalUID = iCalUID;
	}

	public Integer getMaxAttendees() {
		return maxAttendees;
	}

	public void setMaxAttendees(Integer maxAttendees) {
		this.maxAttendees = maxAttendees;
	}

	public Integer getMaxResults() {
		return maxResults;
	}

	public void setMaxResults(Integer maxResults) {
		this.maxResults = maxResults;
	}

	public String getOrderBy() {
		return orderBy;
	}

	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}

	public String getPageToken() {
		return pageToken;
	}

	public void setPageToken(String pageToken) {
		this.pageToken = pageToken;
	}

	public String getQ() {
		return q;
	}

	public void setQ(String q) {
		this.q = q;
	}

	public boolean isShowDeleted() {
		return showDeleted;
	}

	public void setShowDeleted(boolean showDeleted) {
		this.showDeleted = showDeleted;
	}

	public boolean isShowHiddenInvitations() {
		return showHiddenInvitations;
	}

	public void setShowHiddenInvitations(boolean showHiddenInvitations) {
		this.showHiddenInvitations = showHiddenInvitations;
	}

	public boolean isSingleEvents() {
		return singleEvents;
	}

	public void setSingleEvents(boolean singleEvents) {
		this.singleEvents = singleEvents;
	}

	public String getTimeZone() {
		return timeZone;
	}

	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}

	public DateEntity getTimeMax() {
		return timeMax;
	}

	public void setTimeMax(DateEntity timeMax) {
		this.timeMax = timeMax;
	}

	public DateEntity getTimeMin() {
		return timeMin;
	}

	public void setTimeMin(DateEntity timeMin) {
		this.timeMin = timeMin;
	}

	public DateEntity getUpdatedMin() {
		return updatedMin;
	}

	public void setUpdatedMin(DateEntity updatedMin) {
		this.updatedMin = updatedMin;
	}
	
	/**
	 * Returns 14 entries in this order: alwaysIncludeEmail, iCalUID, maxAttendees, maxResults,
	 * orderBy, pageToken, q, showDeleted, showHiddenInvitations, singleEvents, timeZone, then
	 * timeMax, timeMin and updatedMin. Reordering or adding a line shifts every later position.
	 */
	public List<String> attributesAsList() {
		List<String> attributes = new ArrayList<String>();
		attributes.add(String.valueOf(this.alwaysIncludeEmail)); 
		// String.valueOf turns a null field into the text null, so unset scalar options still fill
		// their slot.
		attributes.add(String.valueOf(this.iCalUID));
		attributes.add(String.valueOf(this.maxAttendees));
		attributes.add(String.valueOf(this.maxResults));
		attributes.add(String.valueOf(this.orderBy));
		attributes.add(String.valueOf(this.pageToken));
		attributes.add(String.valueOf(this.q));
		attributes.add(String.valueOf(this.showDeleted));
		attributes.add(String.valueOf(this.showHiddenInvitations));
		attributes.add(String.valueOf(this.singleEvents));
		attributes.add(String.valueOf(this.timeZone));
		// A date becomes its value, tmzShift, dateTime, timezone and date joined by ^, and
		// StringBuilder writes a null part as the text null. Example: parts that print as 5, 60,
		// null, null, null give the entry 5^60^null^null^null.
		if (this.timeMax != null) {
			StringBuilder str = new StringBuilder();
			str.append(this.timeMax.getValue()).append("^").append(this.timeMax.getTmzShift()).append("^").append(this.timeMax.getDateTime()).append("^").append(this.timeMax.getTimezone()).append("^").append(this.timeMax.getDate());
			attributes.add(str.toString());
		} else {
			// An absent date adds a real null element, not the text null, unlike the scalar fields
			// above.
			attributes.add(null);
		}
		if (this.timeMin != null) {
			StringBuilder str = new StringBuilder();
			str.append(this.timeMin.getValue()).append("^").append(this.timeMin.getTmzShift()).append("^").append(this.timeMin.getDateTime()).append("^").append(this.timeMin.getTimezone()).append("^").append(this.timeMin.getDate());
			attributes.add(str.toString());
		} else {
			attributes.add(null);
		}
		// Same ^-joined form as timeMax.
		if (this.updatedMin != null) {
			StringBuilder str = new StringBuilder();
			str.append(this.updatedMin.getValue()).append("^").append(this.updatedMin.getTmzShift()).append("^").append(this.updatedMin.getDateTime()).append("^").append(this.updatedMin.getTimezone()).append("^").append(this.updatedMin.getDate());
			attributes.add(str.toString());
		} else {
			attributes.add(null);
		}
		return attributes;
	}
}
