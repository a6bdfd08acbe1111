/*
 * Wrapper for all task lists in one reply; the list starts empty, so iterating it works even when
 * no lists were set.
 */
package com.gartano.shared.beans.tasks;

import java.util.ArrayList;
import java.util.List;

public class TaskListsEntity {

	private List<TaskListEntity> taskLists = new ArrayList<TaskListEntity>();

	public List<TaskListEntity> getTaskLists() {
		return taskLists;
	}

	public void setTaskLists(List<TaskListEntity> taskLists) {
		this.taskLists = taskLists;
	}

}
