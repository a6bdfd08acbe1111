package com.gartano.shared.beans.tasks;

import java.util.Date;

/**
 * One task, with its due time held as a java.util.Date; the tests fetch a task either through its
 * list or by its id alone.
 */
public class TaskEntity {

	private String id;
	
	private String title;
	
	private Date due;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Date getDue() {
		return due;
	}

	public void setDue(Date due) {
		this.due = due;
	}

}
