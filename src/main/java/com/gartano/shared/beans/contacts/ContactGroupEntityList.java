/*
 * Pairs an ordered list of ContactGroupEntity items, starting empty, with an optional nextLink
 * string that is stored and returned unchanged.
 */
package com.gartano.shared.beans.contacts;

import java.util.ArrayList;
import java.util.List;

public class ContactGroupEntityList {

	private List<ContactGroupEntity> groups = new ArrayList<ContactGroupEntity>();
	private String nextLink;

	public List<ContactGroupEntity> getGroups() {
		return groups;
	}

	public void setGroups(List<ContactGroupEntity> groups) {
		this.groups = groups;
	}

	public void addGroup(ContactGroupEntity group) {
		// Only null after setGroups(null); the list is then rebuilt before adding.
		if (groups == null) {
			groups = new ArrayList<ContactGroupEntity>();
		}
		groups.add(group);
	}

	public String getNextLink() {
		return nextLink;
	}

	public void setNextLink(String nextLink) {
		this.nextLink = nextLink;
	}

}
