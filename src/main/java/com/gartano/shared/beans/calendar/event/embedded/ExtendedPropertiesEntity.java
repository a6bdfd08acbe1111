/*
 * Holds two separate string maps, shared and private; each stays null until set, or until its add
 * method creates a HashMap on first use.
 */
package com.gartano.shared.beans.calendar.event.embedded;

import java.util.HashMap;
import java.util.Map;

public class ExtendedPropertiesEntity {
	
	private Map<String, String> shared;
	private Map<String, String> calendarPrivate;
	
	public Map<String, String> getShared() {
		return shared;
	}
	public void setShared(Map<String, String> shared) {
		this.shared = shared;
	}
	public Map<String, String> getPrivate() {
		return calendarPrivate;
	}
	public void setPrivate(Map<String, String> calendarPrivate) {
		this.calendarPrivate = calendarPrivate;
	}
	/**
	 * Adding an existing name overwrites its value; a map given to the setter is modified in
	 * place.
	 */
	public void addPrivateProperty(String name, String value) {
		if (calendarPrivate == null) {
			calendarPrivate = new HashMap<String, String>();
		}
		calendarPrivate.put(name, value);
	}
	public void addSharedProperty(String name, String value) {
		if (shared == null) {
			shared = new HashMap<String, String>();
		}
		shared.put(name, value);
	}

	
}
