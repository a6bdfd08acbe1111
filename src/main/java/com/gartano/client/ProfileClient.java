/*
 * Reads profile data: verify turns a reply into a boolean for an email, and getEmail reads an
 * address string for a uid. Both send a GET with an empty parameter map and append their argument
 * to the path as given.
 */
package com.gartano.client;

import com.gartano.shared.exceptions.GartanoClientException;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

public class ProfileClient extends AbstractClient
{
  private static final Logger logger = Logger.getLogger(ProfileClient.class.getName());

  private static final String VERIFY_OPERATION = "profile/verify/";
  private static final String EMAIL_OPERATION = "profile/internal/";

  public boolean verify(String email)
    throws GartanoClientException
  {
    String url = new StringBuilder().append(this.applicationUrl).append(PROFILE_URL).append(VERIFY_OPERATION).append(email).toString();
    logger.info(String.format("url: %s", url));

    Map<String, String> dataMap = new HashMap<>();

    String res = super.fetch(url, dataMap, GET);
    logger.info(String.format("res: %s", res));

    // Parsing happens before the empty check, so Gson reads the reply even when it will be
    // ignored. The result is true only for a literal true, and a JSON null or false yields false.
    Boolean verified = new Gson().fromJson(res, Boolean.class);
    // An empty or null reply gives false.
    return super.checkEmptyString(res) == null ? false : Boolean.TRUE.equals(verified);
  }

  public String getEmail(String uid)
    throws GartanoClientException
  {
    // Starts as an empty string, so callers get that rather than null when the reply is not
    // parsed.
    String email = "";

    String url = new StringBuilder()
      .append(this.applicationUrl).append(PROFILE_URL).append(EMAIL_OPERATION).append(uid).toString();
    logger.info(String.format("url: %s", url));

    Map<String, String> dataMap = new HashMap<>();

    String res = super.fetch(url, dataMap, GET);
    logger.info(String.format("res: %s", res));

    Boolean check = super.checkEmptyString(res);
    if (check != null && !check) {
      // The reply is read as a JSON string value, for example a quoted address.
      email = new Gson().fromJson(res, String.class);
    }

    return email;
  }
}
