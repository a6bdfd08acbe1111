/*
 * Stores one calendar's channel record as an Objectify entity keyed by the calendar string, with
 * every instance field marked for Gson export and the class marked for indexing and caching.
 * Objects come from the no-argument constructor plus setters, from the all-fields constructor, or
 * from a raw App Engine datastore Entity, which the third constructor unpacks property by
 * property. Notification URLs are held as NotificationUrlEntity objects in urlsNotification, while
 * the datastore form keeps them as parallel lists that the datastore constructor zips back
 * together by position.
 */
package com.gartano.shared.beans.calendar;

import com.gartano.shared.beans.calendar.event.NotificationUrlEntity;
import com.google.gson.annotations.Expose;
import com.googlecode.objectify.annotation.Cache;
import com.googlecode.objectify.annotation.Entity;
import com.googlecode.objectify.annotation.Id;
import com.googlecode.objectify.annotation.Index;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Index
@Cache
@Entity
public class CalendarChannelEntity implements Serializable {
	private static final long serialVersionUID = 1484188850655878093L;

	/**
	 * Serves as the entity key; the datastore constructor reads it back from the key's name, so it
	 * must be a string key name rather than a numeric id.
	 */
	@Id
	@Expose
	private String calendar;
	
	@Expose	
	private String timeZone;
	
	@Expose
	private String summary;
	
	@Expose
	private String description;
	
	@Expose	
	private String registeredUser;
	
	@Expose
	private Long registeredDate;
	
	@Expose
	private Long cacheStartDate;

	@Expose
	private Long cacheEndDate;
	
	@Expose
	private Long calendarLastUpdate;
	
	@Expose
	private String calendarResourceId;

	@Expose
	private String calendarChannelId;

	@Expose
	private Long calendarChannelExpirationDate;
	
	@Expose
	private Boolean gCalendarAlive;

	/**
	 * Starts empty so a default-constructed object returns a list here; the all-fields constructor
	 * and the setter replace it with the caller's list as given, which may be null.
	 */
	@Expose
	private List<NotificationUrlEntity> urlsNotification = new ArrayList<NotificationUrlEntity>();


	public CalendarChannelEntity() {
	}

	/**
	 * Assigns each argument unchanged with no null checks; the list argument comes before
	 * gCalendarAlive even though the fields are declared the other way round.
	 */
	public CalendarChannelEntity(String calendar,String timeZone, String summary, String description, String registeredUser, Long registeredDate, Long cacheStartDate, Long cacheEndDate, Long calendarLastUpdate, String calendarResourceId, String calendarChannelId, Long calendarChannelExpirationDate, List<NotificationUrlEntity> urlsNotification, Boolean gCalendarAlive) {
		this.calendar = calendar;
		this.timeZone = timeZone;
		this.summary = summary;
		this.description = description;
		this.registeredUser = registeredUser;
		this.registeredDate = registeredDate;
		this.cacheStartDate = cacheStartDate;
		this.cacheEndDate = cacheEndDate;
		this.calendarLastUpdate = calendarLastUpdate;
		this.calendarResourceId = calendarResourceId;
		this.calendarChannelId = calendarChannelId;
		this.calendarChannelExpirationDate = calendarChannelExpirationDate;
		this.urlsNotification = urlsNotification;
		this.gCalendarAlive = gCalendarAlive;
	}

	/**
	 * Rebuilds the object from a low-level datastore Entity: the key name becomes calendar, and
	 * each scalar property is copied only when present and cast to String, Long or Boolean, so a
	 * missing property leaves its field null and a property stored with another type throws
	 * ClassCastException.
	 */
	public CalendarChannelEntity(com.google.appengine.api.datastore.Entity entity) {
		this.calendar = entity.getKey().getName();
		if (entity.getProperty("timeZone") != null) {
			this.timeZone = (String) entity.getProperty("timeZone");		
		}
		if (entity.getProperty("summary") != null) {
			this.summary = (String) entity.getProperty("summary");		
		}
		if (entity.getProperty("description") != null) {
			this.description = (String) entity.getProperty("description");		
		}
		if (entity.getProperty("registeredUser") != null) {
			this.registeredUser = (String) entity.getProperty("registeredUser");		
		}
		if (entity.getProperty("registeredDate") != null) {
			this.registeredDate = (Long) entity.getProperty("registeredDate");
		}
		if (entity.getProperty("cacheStartDate") != null) {
			this.cacheStartDate = (Long) entity.getProperty("cacheStartDate");		
		}
		if (entity.getProperty("cacheEndDate") != null) {
			this.cacheEndDate = (Long) entity.getProperty("cacheEndDate");		
		}
		if (entity.getProperty("calendarLastUpdate") != null) {
			this.calendarLastUpdate = (Long) entity.getProperty("calendarLastUpdate");		
		}
		if (entity.getProperty("calendarResourceId") != null) {
			this.calendarResourceId = (String) entity.getProperty("calendarResourceId");		
		}
		if (entity.getProperty("calendarChannelId") != null) {
			this.calendarChannelId = (String) entity.getProperty("calendarChannelId");		
		}
		if (entity.getProperty("calendarChannelExpirationDate") != null) {
			this.calendarChannelExpirationDate = (Long) entity.getProperty("calendarChannelExpirationDate");		
		}
		if (entity.getProperty("gCalendarAlive") != null) {
			this.gCalendarAlive = (Boolean) entity.getProperty("gCalendarAlive");		
		}
		// Reset to a fresh list so the result is empty, not null, when the stored URL lists are
		// missing or do not line up.
		urlsNotification = new ArrayList<NotificationUrlEntity>();
		if (entity.getProperty("urlsNotification.url") != null && entity.getProperty("urlsNotification.notifiedPull") != null) {
			// Embedded notification URLs are stored as parallel lists, one per property
			List<String> urls = (List<String>) entity.getProperty("urlsNotification.url");
			List<Boolean> notifiedPullList = (List<Boolean>) entity.getProperty("urlsNotification.notifiedPull");
			List<Boolean> notifiedPushList = (List<Boolean>) entity.getProperty("urlsNotification.notifiedPush");
			List<Long> notifiedPullEndCacheList = (List<Long>) entity.getProperty("urlsNotification.notifiedPullEndCache");
			List<Long> notificationsDeadlightList = (List<Long>) entity.getProperty("urlsNotification.notificationsDeadlight");
			// URLs are rebuilt only when the url and notifiedPull lists are both non-empty and the
			// same length; otherwise the list stays empty. Element i of each other list is paired
			// with url i.
			if (urls != null && notifiedPullList != null && urls.size() > 0 && notifiedPullList.size() > 0 && urls.size() == notifiedPullList.size()) {
				for (int i = 0; i < urls.size(); i++) {
					// A missing or empty optional list, or a null slot in it, gives notifiedPush
					// true and null for both Long values, while a null notifiedPull entry passes
					// through as null. Example: urls [a, b], notifiedPull [true, false] and no
					// notifiedPush property give (a, true, true, null, null) and (b, false, true,
					// null, null).
					urlsNotification.add(new NotificationUrlEntity(urls.get(i), notifiedPullList.get(i), notifiedPushList != null && !notifiedPushList.isEmpty() && notifiedPushList.get(i) != null ? notifiedPushList.get(i) : true, notifiedPullEndCacheList != null && !notifiedPullEndCacheList.isEmpty() && notifiedPullEndCacheList.get(i) != null ? notifiedPullEndCacheList.get(i) : null, notificationsDeadlightList != null && !notificationsDeadlightList.isEmpty() && notificationsDeadlightList.get(i) != null ? notificationsDeadlightList.get(i) : null));
				}
			}
		}
	}

	public String getCalendar() {
		return calendar;
	}

	public void setCalendar(String calendar) {
		this.calendar = calendar;
	}

	/**
	 * Unboxes the Long field to a primitive long, so call it only once registeredDate has been
	 * set, or a NullPointerException follows.
	 */
	public long getRegisteredDate() {
		return registeredDate;
	}

	public void setRegisteredDate(Long registeredDate) {
		this.registeredDate = registeredDate;
	}

	public Long getCacheStartDate() {
		return cacheStartDate;
	}

	public void setCacheStartDate(Long cacheStartDate) {
		this.cacheStartDate = cacheStartDate;
	}

	public Long getCacheEndDate() {
		return cacheEndDate;
	}

	public void setCacheEndDate(Long cacheEndDate) {
		this.cacheEndDate = cacheEndDate;
	}

	/**
	 * Same unboxing precondition as getRegisteredDate.
	 */
	public long getCalendarLastUpdate() {
		return calendarLastUpdate;
	}

	public void setCalendarLastUpdate(Long calendarLastUpdate) {
		this.calendarLastUpdate = calendarLastUpdate;
	}

	public void setCalendarChannelExpirationDate(Long calendarChannelExpirationDate) {
		this.calendarChannelExpirationDate = calendarChannelExpirationDate;
	}

	public String getCalendarResourceId() {
		return calendarResourceId;
	}

	public void setCalendarResourceId(String calendarResourceId) {
		this.calendarResourceId = calendarResourceId;
	}

	public String getCalendarChannelId() {
		return calendarChannelId;
	}

	/**
	 * Same unboxing precondition as getRegisteredDate.
	 */
	public long getCalendarChannelExpirationDate() {
		return calendarChannelExpirationDate;
	}

	public void setCalendarChannelId(String calendarChannelId) {
		this.calendarChannelId = calendarChannelId;
	}

	public List<NotificationUrlEntity> getUrlsNotification() {
		return urlsNotification;
	}

	/**
	 * Stores the caller's list reference, so later changes to that list show up here.
	 */
	public void setUrlsNotification(List<NotificationUrlEntity> urlsNotification) {
		this.urlsNotification = urlsNotification;
	}

	public String getTimeZone() {
		return timeZone;
	}

	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getRegisteredUser() {
		return registeredUser;
	}

	public void setRegisteredUser(String registeredUser) {
		this.registeredUser = registeredUser;
	}

	/**
	 * Returns the gCalendarAlive field, which may be null, so unboxing it in a condition needs a
	 * null check first.
	 */
	public Boolean isGCalendarChannelAlive() {
		return gCalendarAlive;
	}

	public void setGCalendarChannelAlive(Boolean gCalendarAlive) {
		this.gCalendarAlive = gCalendarAlive;
	}

	@Override
	public String toString() {
		// Lists every field; URL entries print through the list's toString, and
		// NotificationUrlEntity has no toString of its own, so each shows in default object form.
		return "CalendarChannelEntity [calendar=" + calendar + ", timeZone="
				+ timeZone + ", summary=" + summary + ", description="
				+ description + ", registeredUser=" + registeredUser
				+ ", registeredDate=" + registeredDate + ", cacheStartDate="
				+ cacheStartDate + ", cacheEndDate=" + cacheEndDate
				+ ", calendarLastUpdate=" + calendarLastUpdate
				+ ", calendarResourceId=" + calendarResourceId
				+ ", calendarChannelId=" + calendarChannelId
				+ ", calendarChannelExpirationDate="
				+ calendarChannelExpirationDate + ", gCalendarAlive="
				+ gCalendarAlive + ", urlsNotification=" + urlsNotification
				+ "]";
	}

}
