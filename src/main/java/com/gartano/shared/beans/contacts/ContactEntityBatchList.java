/*
 * Collects ContactEntityBatch items in an ordered list that starts empty and keeps duplicates.
 */
package com.gartano.shared.beans.contacts;

import java.util.ArrayList;
import java.util.List;

public class ContactEntityBatchList {

	private List<ContactEntityBatch> contacts = new ArrayList<ContactEntityBatch>();

	public List<ContactEntityBatch> getContacts() {
		return contacts;
	}

	public void setContacts(List<ContactEntityBatch> contacts) {
		this.contacts = contacts;
	}	
	
	public void addContact(ContactEntityBatch contact) {
		// Only null after setContacts(null); the list is rebuilt then, so adding does not fail on
		// it.
		if (contacts == null) {
			contacts = new ArrayList<ContactEntityBatch>();
		}
		contacts.add(contact);
	}

}
