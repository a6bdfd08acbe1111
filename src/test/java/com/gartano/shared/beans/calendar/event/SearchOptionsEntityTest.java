package com.gartano.shared.beans.calendar.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.gartano.shared.beans.calendar.event.embedded.DateEntity;

import java.util.List;

import org.junit.Test;

/**
 * Checks that attributesAsList flattens search options into fourteen strings at fixed positions. A
 * set DateEntity becomes its five fields joined by ^ in the order value, tmzShift, dateTime,
 * timezone, date. Any field that is not set appears as the text null; the last slot is a real null
 * instead.
 */
public class SearchOptionsEntityTest {

	@Test
	public void flattensOptionsInFixedOrder() {
		DateEntity min = new DateEntity();
		min.setDateTime("2026-12-14T00:00:00Z");
		DateEntity max = new DateEntity();
		max.setValue(42L);
		max.setTmzShift(60);
		max.setTimezone("Europe/Madrid");
		max.setDate("2026-12-15");
		// The arguments are page token, max, then min, so the token lands at index 5, max at 11
		// and min at 12, while maxResults 10 sits at index 3.
		SearchOptionsEntity options = new SearchOptionsEntity("tok", max, min);
		options.setMaxResults(10);

		List<String> attributes = options.attributesAsList();

		assertEquals(14, attributes.size());
		assertEquals("false", attributes.get(0));
		assertEquals("null", attributes.get(1));
		assertEquals("10", attributes.get(3));
		assertEquals("tok", attributes.get(5));
		assertEquals("42^60^null^Europe/Madrid^2026-12-15", attributes.get(11));
		assertEquals("null^null^2026-12-14T00:00:00Z^null^null", attributes.get(12));
		assertNull(attributes.get(13));
	}
}
