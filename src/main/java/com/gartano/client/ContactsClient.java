/*
 * Wraps the contacts endpoints: contact groups, the contacts in one group, single contacts, and
 * the create, update, delete and batch calls. Each method builds a URL from the inherited
 * applicationUrl and CONTACTS_URL plus a path segment below. It passes a parameter map and HTTP
 * verb to the inherited fetch and logs both the URL and the raw reply at INFO. A fresh default
 * Gson turns the reply into an entity. Methods keep no state of their own between calls.
 */
package com.gartano.client;

import com.gartano.shared.beans.contacts.ContactEntity;
import com.gartano.shared.beans.contacts.ContactEntityBatchList;
import com.gartano.shared.beans.contacts.ContactEntityList;
import com.gartano.shared.beans.contacts.ContactGroupEntity;
import com.gartano.shared.beans.contacts.ContactGroupEntityList;
import com.gartano.shared.exceptions.GartanoClientException;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

public class ContactsClient extends AbstractClient
{
  private static final Logger logger = Logger.getLogger(ContactsClient.class.getName());

  /**
   * These segments are appended after CONTACTS_URL, and GET_GROUP and GET_CONTACT also prefix the
   * id-based paths. GET_CONTACT is shared by read, update, create and delete, which differ only in
   * HTTP verb and parameters.
   */
  private static final String GET_GROUP = "group";
  private static final String GET_CONTACT = "contact";
  private static final String GET_CONTACTS = "contacts";
  private static final String BATCH_OPERATION = "contact/batch";

  /**
   * nextLink is optional and only its first element is used, sent as the nl entry:
   * getContactGroupList("p2") sends {nl=p2}, a call with no argument sends an empty map, and any
   * extra elements are ignored.
   */
  public ContactGroupEntityList getContactGroupList(String... nextLink)
    throws GartanoClientException
  {
    ContactGroupEntityList entity = null;

    Map<String, String> dataMap = new HashMap<>();
    if (nextLink.length > 0) {
      dataMap.put("nl", nextLink[0]);
    }

    String url = new StringBuilder()
      .append(this.applicationUrl).append(CONTACTS_URL).append(GET_GROUP).toString();
    logger.info(String.format("url: %s", url));

    String res = super.fetch(url, dataMap, GET);
    logger.info(String.format("res: %s", res));

    // checkEmptyString returns a Boolean object, and parsing runs only when it is FALSE; both a
    // null and a TRUE result leave entity null for the caller.
    Boolean check = super.checkEmptyString(res);
    if (check != null && !check) {
      entity = new Gson().fromJson(res, ContactGroupEntityList.class);
    }
    return entity;
  }

  public ContactGroupEntity getContactGroup(String groupId)
    throws GartanoClientException
  {
    ContactGroupEntity entity = null;

    // A null or empty id fails before any request is built; a string of spaces passes this test
    // and goes into the path as is.
    if (groupId == null || groupId.equals("")) {
      throw new GartanoClientException("you must give a groupId");
    }

    Map<String, String> dataMap = new HashMap<>();

    // For groupId g1 the path ends in group/g1.
    String url = new StringBuilder()
      .append(this.applicationUrl)
      .append(CONTACTS_URL)
      .append(GET_GROUP)
      .append("/")
      .append(groupId).toString();
    logger.info(String.format("url: %s", url));

    String res = super.fetch(url, dataMap, GET);
    logger.info(String.format("res: %s", res));

    Boolean check = super.checkEmptyString(res);
    if (check != null && !check) {
      entity = new Gson().fromJson(res, ContactGroupEntity.class);
    }

    return entity;
  }

  /**
   * Uses the same optional nl paging entry as getContactGroupList; for groupId g1 the path ends in
   * group/g1/contacts.
   */
  public ContactEntityList getContactsByGroup(String groupId, String... nextLink)
    throws GartanoClientException
  {
    ContactEntityList entity = null;

    if (groupId == null || groupId.equals("")) {
      throw new GartanoClientException("you must give a groupId");
    }

    Map<String, String> dataMap = new HashMap<>();
    if (nextLink.length > 0) {
      dataMap.put("nl", nextLink[0]);
    }

    String url = new StringBuilder()
      .append(this.applicationUrl)
      .append(CONTACTS_URL)
      .append(GET_GROUP)
      .append("/")
      .append(groupId)
      .append("/")
      .append(GET_CONTACTS).toString();
    logger.info(String.format("url: %s", url));

    String res = super.fetch(url, dataMap, GET);
    logger.info(String.format("res: %s", res));

    Boolean check = super.checkEmptyString(res);
    if (check != null && !check) {
      entity = new Gson().fromJson(res, ContactEntityList.class);
    }
    return entity;
  }

  /**
   * Lists contacts at the bare contact path with the same optional nl entry; unlike
   * getContactsByGroup, no id is required.
   */
  public ContactEntityList getContacts(String... nextLink)
    throws GartanoClientException
  {
    ContactEntityList entity = null;

    Map<String, String> dataMap = new HashMap<>();
    if (nextLink.length > 0) {
      dataMap.put("nl", nextLink[0]);
    }

    String url = new StringBuilder()
      .append(this.applicationUrl).append(CONTACTS_URL).append(GET_CONTACT).toString();
    logger.info(String.format("url: %s", url));

    String res = super.fetch(url, dataMap, GET);
    logger.info(String.format("res: %s", res));

    Boolean check = super.checkEmptyString(res);
    if (check != null && !check) {
      entity = new Gson().fromJson(res, ContactEntityList.class);
    }

    return entity;
  }

  /**
   * Reads one contact at contact/{contactId}, the same URL deleteContact targets with DELETE.
   */
  public ContactEntity getContact(String contactId)
    throws GartanoClientException
  {
    ContactEntity entity = null;

    if (contactId == null || contactId.equals("")) {
      throw new GartanoClientException("you must give a contactId");
    }

    Map<String, String> dataMap = new HashMap<>();

    String url = new StringBuilder()
      .append(this.applicationUrl)
      .append(CONTACTS_URL)
      .append(GET_CONTACT)
      .append("/")
      .append(contactId).toString();
    logger.info(String.format("url: %s", url));

    String res = super.fetch(url, dataMap, GET);
    logger.info(String.format("res: %s", res));

    Boolean check = super.checkEmptyString(res);
    if (check != null && !check) {
      entity = new Gson().fromJson(res, ContactEntity.class);
    }

    return entity;
  }

  /**
   * Both the id and the eTag must be non-empty or the call fails before any request; the eTag goes
   * in the parameter map, not in the URL.
   */
  public String deleteContact(String contactId, String eTag)
    throws GartanoClientException
  {
    if (contactId == null || contactId.equals("")) {
      throw new GartanoClientException("you must give a contactId");
    }

    if (eTag == null || eTag.equals("")) {
      throw new GartanoClientException("you must give contactId's eTag");
    }

    Map<String, String> dataMap = new HashMap<>();
    dataMap.put("eTag", eTag);

    String url = new StringBuilder()
      .append(this.applicationUrl)
      .append(CONTACTS_URL)
      .append(GET_CONTACT)
      .append("/")
      .append(contactId).toString();
    logger.info(String.format("url: %s", url));

    String res = super.fetch(url, dataMap, DELETE);
    logger.info(String.format("res: %s", res));

    // Returns the raw reply text unless checkEmptyString yields null, so unlike the readers a TRUE
    // result still returns res rather than null.
    return super.checkEmptyString(res) == null ? null : res;
  }

  /**
   * Sends the whole contact as JSON under the json key with PUT to the bare contact path, which
   * carries no id.
   */
  public ContactEntity updateContact(ContactEntity contact)
    throws GartanoClientException
  {
    ContactEntity entity = null;

    if (contact == null) {
      throw new GartanoClientException("You must pass a ContactEntity");
    }

    String json = new Gson().toJson(contact);

    Map<String, String> dataMap = new HashMap<>();
    dataMap.put("json", json);

    String url = new StringBuilder()
      .append(this.applicationUrl).append(CONTACTS_URL).append(GET_CONTACT).toString();
    logger.info(String.format("url: %s", url));

    String res = super.fetch(url, dataMap, PUT);
    logger.info(String.format("res: %s", res));

    Boolean check = super.checkEmptyString(res);
    if (check != null && !check) {
      entity = new Gson().fromJson(res, ContactEntity.class);
    }

    return entity;
  }

  /**
   * Same request shape as updateContact but with POST; the argument is left untouched and the
   * parsed reply is a separate object.
   */
  public ContactEntity createContact(ContactEntity contact)
    throws GartanoClientException
  {
    ContactEntity entity = null;

    if (contact == null) {
      throw new GartanoClientException("You must pass a ContactEntity");
    }

    String json = new Gson().toJson(contact);

    Map<String, String> dataMap = new HashMap<>();
    dataMap.put("json", json);

    String url = new StringBuilder()
      .append(this.applicationUrl).append(CONTACTS_URL).append(GET_CONTACT).toString();
    logger.info(String.format("url: %s", url));

    String res = super.fetch(url, dataMap, POST);
    logger.info(String.format("res: %s", res));

    Boolean check = super.checkEmptyString(res);
    if (check != null && !check) {
      entity = new Gson().fromJson(res, ContactEntity.class);
    }

    return entity;
  }

  /**
   * Serializes the whole batch into one json entry, POSTs it to contact/batch and parses the reply
   * as a ContactEntityBatchList; unlike the single-contact calls, contacts is not null-checked
   * first.
   */
  public ContactEntityBatchList batchOperations(ContactEntityBatchList contacts)
    throws GartanoClientException
  {
    ContactEntityBatchList contactList = null;

    String json = new Gson().toJson(contacts);

    Map<String, String> dataMap = new HashMap<>();
    dataMap.put("json", json);

    String url = new StringBuilder()
      .append(this.applicationUrl).append(CONTACTS_URL).append(BATCH_OPERATION).toString();
    logger.info(String.format("url: %s", url));

    String res = super.fetch(url, dataMap, POST);
    logger.info(String.format("res: %s", res));

    Boolean check = super.checkEmptyString(res);
    if (check != null && !check) {
      contactList = new Gson().fromJson(res, ContactEntityBatchList.class);
    }

    return contactList;
  }
}
