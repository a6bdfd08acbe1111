/*
 * Reads task data: all task lists, one list, or one task looked up either within a list or by task
 * id alone. Each method builds a URL from applicationUrl, TASKS_URL and a path constant, then
 * sends a GET with an empty parameter map and logs the URL and reply. Parsing goes through
 * createEntity, whose Gson applies the RelConstants.DATE_FORMAT date pattern. Ids are appended to
 * the path as given and are not checked.
 */
package com.gartano.client;

import com.gartano.shared.beans.tasks.TaskEntity;
import com.gartano.shared.beans.tasks.TaskListEntity;
import com.gartano.shared.beans.tasks.TaskListsEntity;
import com.gartano.shared.constants.RelConstants;
import com.gartano.shared.exceptions.GartanoClientException;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

public class TasksClient extends AbstractClient
{
  private static final Logger logger = Logger.getLogger(TasksClient.class.getName());

  /**
   * Both constants end in a slash so an id can follow directly; for getTaskList("L1") the path
   * ends in list/L1.
   */
  private static final String LIST_OPERATION = "list/";
  private static final String TASK_OPERATION = "task/";

  public TaskListsEntity getTaskLists()
    throws GartanoClientException
  {
    String url = new StringBuilder().append(this.applicationUrl).append(TASKS_URL).append(LIST_OPERATION).toString();
    logger.info(String.format("url: %s", url));

    Map<String, String> dataMap = new HashMap<>();
    String res = super.fetch(url, dataMap, GET);
    logger.info(String.format("res: %s", res));

    // Parses before the empty check. A null check result returns null, but a TRUE result still
    // returns whatever Gson produced, unlike getTaskList, which parses only on FALSE.
    TaskListsEntity taskListsEntity = createEntity(res, TaskListsEntity.class);
    return super.checkEmptyString(res) == null ? null : taskListsEntity;
  }

  public TaskListEntity getTaskList(String taskListId) throws GartanoClientException {
    TaskListEntity taskListEntity = null;

    String url = new StringBuilder().append(this.applicationUrl).append(TASKS_URL).append(LIST_OPERATION).append(taskListId).toString();
    logger.info(String.format("url: %s", url));

    Map<String, String> dataMap = new HashMap<>();
    String res = super.fetch(url, dataMap, GET);
    logger.info(String.format("res: %s", res));

    Boolean check = super.checkEmptyString(res);
    if (check != null && !check) {
      taskListEntity = createEntity(res, TaskListEntity.class);
    }

    return taskListEntity;
  }

  /**
   * With a list id the path is task/{listId}/{taskId}, for example task/L1/T7; the one-argument
   * overload below leaves out the list segment.
   */
  public TaskEntity getTask(String taskListId, String taskId) throws GartanoClientException {
    TaskEntity taskEntity = null;

    String url = new StringBuilder()
      .append(this.applicationUrl).append(TASKS_URL).append(TASK_OPERATION).append(taskListId).append('/').append(taskId).toString();
    logger.info(String.format("url: %s", url));

    Map<String, String> dataMap = new HashMap<>();
    String res = super.fetch(url, dataMap, GET);
    logger.info(String.format("res: %s", res));

    Boolean check = super.checkEmptyString(res);
    if (check != null && !check) {
      taskEntity = createEntity(res, TaskEntity.class);
    }

    return taskEntity;
  }

  public TaskEntity getTask(String taskId) throws GartanoClientException {
    TaskEntity taskEntity = null;

    String url = new StringBuilder()
      .append(this.applicationUrl).append(TASKS_URL).append(TASK_OPERATION).append(taskId).toString();
    logger.info(String.format("url: %s", url));

    Map<String, String> dataMap = new HashMap<>();

    String res = super.fetch(url, dataMap, GET);
    logger.info(String.format("res: %s", res));

    Boolean check = super.checkEmptyString(res);
    if (check != null && !check) {
      taskEntity = createEntity(res, TaskEntity.class);
    }

    return taskEntity;
  }

  /**
   * Builds a new Gson per call with the shared date pattern. All four readers parse through here,
   * so changing the pattern changes how every task date is read.
   */
  private <T> T createEntity(String res, Class<T> entityClass) {
    Gson gson = new GsonBuilder().setDateFormat(RelConstants.DATE_FORMAT).create();

    return gson.fromJson(res, entityClass);
  }
}
