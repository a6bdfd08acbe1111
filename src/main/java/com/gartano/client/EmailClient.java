/*
 * Fetches the inbox as an EmailEntityList with one GET to EMAIL_URL plus inbox, sending an empty
 * parameter map.
 */
package com.gartano.client;

import com.gartano.shared.beans.mails.EmailEntityList;
import com.gartano.shared.constants.RelConstants;
import com.gartano.shared.exceptions.GartanoClientException;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

public class EmailClient extends AbstractClient
{
  private static final Logger logger = Logger.getLogger(EmailClient.class.getName());

  private static final String LIST_OPERATION = "inbox";

  public EmailEntityList getInbox()
    throws GartanoClientException
  {
    EmailEntityList emailEntityList = null;

    String url = new StringBuilder()
      .append(this.applicationUrl).append(EMAIL_URL).append(LIST_OPERATION).toString();
    logger.info(String.format("url: %s", url));

    Map<String, String> dataMap = new HashMap<>();

    String res = super.fetch(url, dataMap, GET);
    logger.info(String.format("res: %s", res));

    // Unlike ContactsClient, this Gson reads dates with the RelConstants.DATE_FORMAT pattern, so
    // date fields in the reply must match it. It is built before the empty check and simply goes
    // unused when the reply is not parsed.
    Gson gson = new GsonBuilder().setDateFormat(RelConstants.DATE_FORMAT).create();

    Boolean check = super.checkEmptyString(res);
    if (check != null && !check) {
      emailEntityList = gson.fromJson(res, EmailEntityList.class);
    }

    return emailEntityList;
  }
}
