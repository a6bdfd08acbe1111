/*
 * Builds a CalendarChannelEntity from a hand-made datastore Entity, inside a local service
 * environment that is set up and torn down around each test. Notification URLs are stored as
 * parallel lists under dotted property names, and the constructor is expected to join them by
 * index into NotificationUrlEntity objects. When the lists differ in length, no URLs are read at
 * all.
 */
package com.gartano.shared.beans.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.gartano.shared.beans.calendar.event.NotificationUrlEntity;
import com.google.appengine.api.datastore.Entity;
import com.google.appengine.tools.development.testing.LocalServiceTestHelper;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CalendarChannelEntityTest {

	/**
	 * setUp and tearDown must bracket every test, so the local environment is not shared between
	 * tests.
	 */
	private final LocalServiceTestHelper helper = new LocalServiceTestHelper();

	@Before
	public void setUp() {
		helper.setUp();
	}

	@After
	public void tearDown() {
		helper.tearDown();
	}

	@Test
	public void readsPropertiesAndNotificationUrlsFromDatastoreEntity() {
		// The key name becomes the channel's calendar id.
		Entity entity = new Entity("CalendarChannelEntity", "cal-1");
		entity.setProperty("timeZone", "Europe/Madrid");
		entity.setProperty("registeredDate", 100L);
		entity.setProperty("gCalendarAlive", true);
		entity.setProperty("urlsNotification.url", Arrays.asList("http://a", "http://b"));
		entity.setProperty("urlsNotification.notifiedPull", Arrays.asList(true, false));
		// The second element is null on purpose: the assertions below expect it to read back as
		// true, while a null in notifiedPullEndCache stays null.
		entity.setProperty("urlsNotification.notifiedPush", Arrays.asList(false, null));
		entity.setProperty("urlsNotification.notifiedPullEndCache", Arrays.asList(5L, null));

		CalendarChannelEntity channel = new CalendarChannelEntity(entity);

		assertEquals("cal-1", channel.getCalendar());
		assertEquals("Europe/Madrid", channel.getTimeZone());
		assertEquals(100L, channel.getRegisteredDate());
		assertTrue(channel.isGCalendarChannelAlive());
		// Properties that were never set, such as summary, come back null.
		assertNull(channel.getSummary());
		assertEquals(2, channel.getUrlsNotification().size());
		NotificationUrlEntity first = channel.getUrlsNotification().get(0);
		NotificationUrlEntity second = channel.getUrlsNotification().get(1);
		assertEquals("http://b", second.getUrl());
		assertEquals(false, first.getNotifiedPush());
		assertEquals(true, second.getNotifiedPush());
		assertEquals(Long.valueOf(5L), first.getNotifiedPullEndCache());
		assertNull(second.getNotifiedPullEndCache());
		assertNull(first.getNotificationsDeadlight());

		// Cutting notifiedPull to one element while url still has two makes the constructor drop
		// every notification URL.
		entity.setProperty("urlsNotification.notifiedPull", Arrays.asList(true));
		assertTrue(new CalendarChannelEntity(entity).getUrlsNotification().isEmpty());
	}
}
