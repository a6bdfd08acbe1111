/*
 * Turns an event list that Gson parsed into the other package's bean into this package's
 * EventEntityList. nextPageToken becomes nextLink, and events keep their order, ids and summaries.
 * An empty token with no events yields a null nextLink.
 */
package com.gartano.shared.beans.calendar.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;

import org.junit.Test;

public class EventEntityListTest {

	@Test
	public void convertsEventsAndPageToken() {
		// The source type is fully qualified because it shares its simple name with the target
		// class in this package.
		com.gcalendar.shared.beans.calendar.event.EventEntityList source = new Gson().fromJson(
				"{\"nextPageToken\":\"p2\",\"events\":[{\"id\":\"e1\",\"summary\":\"Standup\"},{\"id\":\"e2\"}]}",
				com.gcalendar.shared.beans.calendar.event.EventEntityList.class);

		EventEntityList list = EventEntityList.convertEventEntityListGCalendarToGartano(source);

		assertEquals("p2", list.getNextLink());
		assertEquals(2, list.getEvents().size());
		assertEquals("e1", list.getEvents().get(0).getId());
		assertEquals("Standup", list.getEvents().get(0).getSummary());
		// e2 has no summary in the source, so only its id is checked.
		assertEquals("e2", list.getEvents().get(1).getId());

		source = new Gson().fromJson("{\"nextPageToken\":\"\",\"events\":[]}",
				com.gcalendar.shared.beans.calendar.event.EventEntityList.class);
		assertNull(EventEntityList.convertEventEntityListGCalendarToGartano(source).getNextLink());
	}
}
