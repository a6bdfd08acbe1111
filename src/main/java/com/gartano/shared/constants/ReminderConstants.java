package com.gartano.shared.constants;

public class ReminderConstants {
	
	/**
	 * Exact lower-case method strings; comparisons are case-sensitive.
	 */
	public static final String METHOD_EMAIL = "email";
	public static final String METHOD_SMS = "sms";
	public static final String METHOD_POPUP = "popup";

}
