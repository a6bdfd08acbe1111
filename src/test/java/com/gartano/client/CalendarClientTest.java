/*
 * Exercises CalendarClient against the back end that AbstractBackendTest starts with its sample
 * data before each test, so no change made in one test carries into another. The tests cover the
 * time zone, paging through events in a one-day window, the full create, read, update and delete
 * cycle for an event, a mixed batch, busy times, and a KO reply turned into an exception. The
 * helpers fix every built event to the same half-hour slot inside that day, so dayIds always sees
 * events created here.
 */
package com.gartano.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.gartano.shared.beans.calendar.event.EventEntity;
import com.gartano.shared.beans.calendar.event.EventEntityBatch;
import com.gartano.shared.beans.calendar.event.EventEntityBatchList;
import com.gartano.shared.beans.calendar.event.EventEntityList;
import com.gartano.shared.beans.calendar.event.SearchOptionsEntity;
import com.gartano.shared.beans.calendar.event.embedded.DateEntity;
import com.gartano.shared.constants.BatchConstants.BATCH_CONSTANTS;
import com.gartano.shared.exceptions.GartanoClientException;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Test;

public class CalendarClientTest extends AbstractBackendTest {

	/**
	 * The one-day UTC window most tests use; the sample data is expected to hold three events in
	 * it.
	 */
	private static final String DAY_START = "2026-12-14T00:00:00Z";
	private static final String DAY_END = "2026-12-15T00:00:00Z";

	@Test
	public void timeZone() throws Exception {
		assertEquals("Europe/Madrid", client(new CalendarClient()).getTimeZone().getTimeZone());
	}

	@Test
	public void eventListInWindowWithSecondPage() throws Exception {
		CalendarClient calendar = client(new CalendarClient());

		// Without a page link, the first page returns two events; passing its nextLink fetches the
		// third, and a null nextLink marks the last page.
		EventEntityList first = calendar.getEventList(DAY_START, DAY_END);
		assertEquals(List.of("ev1", "ev2"), ids(first));
		EventEntityList second = calendar.getEventList(DAY_START, DAY_END, first.getNextLink());
		assertEquals(List.of("ev3"), ids(second));
		assertNull(second.getNextLink());

		// The constructor takes the page token, then max, then min. Here min starts mid-morning of
		// the test day and max is three days on, with room for three results; the expected list
		// drops ev1 and adds ev4 from a later day.
		SearchOptionsEntity options = new SearchOptionsEntity(null, date("2026-12-17T00:00:00Z"), date("2026-12-14T10:00:00Z"));
		options.setMaxResults(3);
		EventEntityList all = calendar.getEventList(options);
		assertEquals(List.of("ev2", "ev3", "ev4"), ids(all));
		assertEquals("Planning", all.getEvents().get(2).getSummary());
	}

	@Test
	public void eventCreatedReadUpdatedAndDeleted() throws Exception {
		CalendarClient calendar = client(new CalendarClient());

		// createEvent returns the stored event carrying the id the back end assigned, which the
		// later calls use.
		EventEntity created = calendar.createEvent(event("Retro"));
		assertNotNull(created.getId());
		assertEquals("Retro", calendar.getEvent(created.getId()).getSummary());

		created.setSummary("Retrospective");
		// The returned event already carries the new summary, and reading it back again checks
		// that the change was stored.
		assertEquals("Retrospective", calendar.updateEvent(created).getSummary());
		assertEquals("Retrospective", calendar.getEvent(created.getId()).getSummary());

		// deleteEvent answers with the text true, not a boolean; afterwards the day again holds
		// only its three sample events.
		assertEquals("true", calendar.deleteEvent(created.getId()));
		assertEquals(Set.of("ev1", "ev2", "ev3"), dayIds(calendar));
	}

	@Test
	public void batchOfInsertUpdateAndDelete() throws Exception {
		CalendarClient calendar = client(new CalendarClient());
		// The insert carries no id, while the update and the delete name existing events; the
		// delete also carries no summary.
		EventEntityBatchList batch = new EventEntityBatchList();
		batch.addEvent(batchEvent("b1", BATCH_CONSTANTS.insert, null, "Coffee"));
		batch.addEvent(batchEvent("b2", BATCH_CONSTANTS.update, "ev1", "Daily standup"));
		batch.addEvent(batchEvent("b3", BATCH_CONSTANTS.delete, "ev2", null));

		List<EventEntityBatch> results = calendar.batchOperations(batch).getEvents();

		// Replies come back in request order and echo each batchId; the insert's reply carries the
		// new id, which is used to read the event back.
		assertEquals(List.of("b1", "b2", "b3"), results.stream().map(EventEntityBatch::getBatchId).collect(Collectors.toList()));
		assertEquals(BATCH_CONSTANTS.insert, results.get(0).getBatchOperation());
		assertEquals("Coffee", calendar.getEvent(results.get(0).getId()).getSummary());
		assertEquals("Daily standup", calendar.getEvent("ev1").getSummary());
		// ev2 is gone, ev1 keeps its new summary, and the inserted event falls in the day because
		// batchEvent fixes its slot.
		assertEquals(Set.of("ev1", "ev3", results.get(0).getId()), dayIds(calendar));
	}

	@Test
	public void freeBusyLeavesOutTransparentEvents() throws Exception {
		// ev3 lies in the window but is expected to be absent from busy times; the test name ties
		// this to transparent events being left out.
		assertEquals(List.of("ev1", "ev2"), ids(client(new CalendarClient()).getBusy(DAY_START, DAY_END)));
	}

	@Test
	public void koReplyReachesCallerAsException() throws Exception {
		CalendarClient calendar = client(new CalendarClient());
		// An unknown id gives a KO reply, which reaches the caller as GartanoClientException
		// carrying the reply's message.
		assertEquals("no item with id missing",
				assertThrows(GartanoClientException.class, () -> calendar.getEvent("missing")).getMessage());
	}

	private static List<String> ids(EventEntityList list) {
		return list.getEvents().stream().map(EventEntity::getId).collect(Collectors.toList());
	}

	/**
	 * Collects up to ten events of the test day into a set, so order does not matter; ten is above
	 * any count expected, so one page holds them all.
	 */
	private static Set<String> dayIds(CalendarClient calendar) throws GartanoClientException {
		SearchOptionsEntity options = new SearchOptionsEntity(null, date(DAY_END), date(DAY_START));
		options.setMaxResults(10);
		return new HashSet<>(ids(calendar.getEventList(options)));
	}

	/**
	 * Sets only dateTime; the other DateEntity fields stay null.
	 */
	private static DateEntity date(String dateTime) {
		DateEntity date = new DateEntity();
		date.setDateTime(dateTime);
		return date;
	}

	/**
	 * Builds an EventEntityBatch whose batch fields are null; createEvent and updateEvent accept
	 * it as a plain EventEntity.
	 */
	private static EventEntity event(String summary) {
		return batchEvent(null, null, null, summary);
	}

	private static EventEntityBatch batchEvent(String batchId, BATCH_CONSTANTS operation, String id, String summary) {
		EventEntityBatch event = new EventEntityBatch();
		event.setBatchId(batchId);
		event.setBatchOperation(operation);
		event.setId(id);
		event.setSummary(summary);
		event.setStart(date("2026-12-14T16:00:00Z"));
		event.setEnd(date("2026-12-14T16:30:00Z"));
		return event;
	}
}
