package com.gartano.shared.beans.contacts;

import java.util.ArrayList;
import java.util.List;

public class ContactEntity {

	private String id;
	
	/**
	 * Version tag of the stored contact; deleteContact must send the current one.
	 */
	private String eTag;
	
	private String fullName;
	
	/**
	 * Ids of the contact groups this contact belongs to.
	 */
	private List<String> groupIds = new ArrayList<String>();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String geteTag() {
		return eTag;
	}

	/**
	 * updateContact returns a new eTag, so keep the one from the latest reply for deleteContact.
	 */
	public void seteTag(String eTag) {
		this.eTag = eTag;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	/**
	 * Returns the live list, so changes to it change this contact. It starts empty, not null.
	 */
	public List<String> getGroupIds() {
		return groupIds;
	}

	public void setGroupIds(List<String> groupIds) {
		this.groupIds = groupIds;
	}

}
