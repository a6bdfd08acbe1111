package com.gartano.shared.beans.tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * A named task list that owns its tasks. The list starts empty rather than null, and both getTasks
 * and setTasks pass the list by reference, so callers share it.
 */
public class TaskListEntity {

	private String id;
	
	private String title;
	
	private List<TaskEntity> tasks = new ArrayList<TaskEntity>();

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

	public List<TaskEntity> getTasks() {
		return tasks;
	}

	public void setTasks(List<TaskEntity> tasks) {
		this.tasks = tasks;
	}

}
