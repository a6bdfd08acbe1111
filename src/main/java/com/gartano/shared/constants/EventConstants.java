/*
 * String values for event status, transparency and visibility, grouped by name prefix; each value
 * is exact lowercase text.
 */
package com.gartano.shared.constants;

public class EventConstants {

	/**
	 * STATUS_TENTATIVE has the same spelling as RESPONSE_STATUS_TENTATIVE in AttendeeConstants but
	 * is a separate constant.
	 */
	public static final String STATUS_CONFIRMED = "confirmed";
	public static final String STATUS_TENTATIVE = "tentative";
	public static final String STATUS_CANCELLED = "cancelled";
	public static final String TRANSPARENCY_OPAQUE = "opaque";
	public static final String TRANSPARENCY_TRANSPARENT = "transparent"; // (the event does not block time on the calendar)
	public static final String VISIBILITY_DEFAULT = "default";
	public static final String VISIBILITY_PUBLIC = "public";
	public static final String VISIBILITY_PRIVATE = "private";
	public static final String VISIBILITY_CONFIDENTIAL = "confidential";
}
