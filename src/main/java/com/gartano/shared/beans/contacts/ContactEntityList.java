package com.gartano.shared.beans.contacts;

import java.util.ArrayList;
import java.util.List;

public class ContactEntityList {

	/**
	 * Starts empty. Pass nextLink back to getContacts to fetch the following page.
	 */
	private List<ContactEntity> contacts = new ArrayList<ContactEntity>();
	/**
	 * Holds the link to the next page of contacts; null when there is no further page.
	 */
	private String nextLink;

	public List<ContactEntity> getContacts() {
		return contacts;
	}

	public void setContacts(List<ContactEntity> contacts) {
		this.contacts = contacts;
	}

	public String getNextLink() {
		return nextLink;
	}

	public void setNextLink(String nextLink) {
		this.nextLink = nextLink;
	}

}
