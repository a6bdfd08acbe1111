/*
 * Defines the four response status strings an attendee can have, as exact case-sensitive text
 * values.
 */
package com.gartano.shared.constants;

public class AttendeeConstants {

	public static final String RESPONSE_STATUS_NEEDS_ACTION = "needsAction";
	public static final String RESPONSE_STATUS_TENTATIVE = "tentative";
	public static final String RESPONSE_STATUS_DECLINED = "declined";
	public static final String RESPONSE_STATUS_ACCEPTED = "accepted";
}
