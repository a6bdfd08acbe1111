/*
 * Describes one notification URL with its pull and push flags and two optional Long values,
 * embedded inside CalendarChannelEntity rather than stored as its own entity. When
 * CalendarChannelEntity is built from a raw datastore Entity, each field here comes from a
 * parallel list property named urlsNotification plus the field name, so renaming a field breaks
 * that rebuild.
 */
package com.gartano.shared.beans.calendar.event;

import com.google.gson.annotations.Expose;
import com.googlecode.objectify.annotation.Embed;

import java.io.Serializable;

@Embed
public class NotificationUrlEntity implements Serializable {

	private static final long serialVersionUID = -6657671189485400055L;

	@Expose
	private String url;
	
	@Expose
	private Boolean notifiedPull;
	
	@Expose
	private Boolean notifiedPush;
	
	/**
	 * notifiedPullEndCache and notificationsDeadlight are package-private, unlike the other
	 * fields, so classes in this package can reach them directly.
	 */
	@Expose
	Long notifiedPullEndCache;

	@Expose
	Long notificationsDeadlight;
	
	/**
	 * The no-argument constructor lets Objectify and Gson create instances before filling the
	 * fields.
	 */
	public NotificationUrlEntity() {
		
	}

	public NotificationUrlEntity(String url, Boolean notifiedPull, Boolean notifiedPush,
			Long notifiedPullEndCache, Long notificationsDeadlight) {

		this.url = url;
		this.notifiedPull = notifiedPull;
		this.notifiedPush = notifiedPush;
		this.notifiedPullEndCache = notifiedPullEndCache;
		this.notificationsDeadlight = notificationsDeadlight;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Boolean getNotifiedPull() {
		return notifiedPull;
	}

	public void setNotifiedPull(Boolean notifiedPull) {
		this.notifiedPull = notifiedPull;
	}

	public Boolean getNotifiedPush() {
		return notifiedPush;
	}

	public void setNotifiedPush(Boolean notifiedPush) {
		this.notifiedPush = notifiedPush;
	}

	public Long getNotifiedPullEndCache() {
		return notifiedPullEndCache;
	}

	public void setNotifiedPullEndCache(Long notifiedPullEndCache) {
		this.notifiedPullEndCache = notifiedPullEndCache;
	}

	public Long getNotificationsDeadlight() {
		return notificationsDeadlight;
	}

	public void setNotificationsDeadlight(Long notificationsDeadlight) {
		this.notificationsDeadlight = notificationsDeadlight;
	}

}
