/*
 * Serves as the shared base for feed clients: subclasses build a URL from applicationUrl and a
 * feed path, call fetch, and pass the raw response to checkEmptyString before parsing it
 * themselves. A static initializer fills the service-account settings (email address, p12 path,
 * app id and caronte URL) from conf.properties when the class is initialised. These fields are
 * static, so their setters change them for every client instance. fetch reads the per-instance
 * proxy and timeout fields, may set JVM-wide proxy system properties, builds a new OAuth Client
 * for each call and returns its response text, with every exception raised inside it surfacing as
 * GartanoClientException.
 */
package com.gartano.client;

import com.bbva.oauth.client.Client;
import com.gartano.client.bean.ErrorBean;
import com.gartano.shared.exceptions.GartanoClientException;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Base client for the feeds endpoints.
 */
abstract class AbstractClient {
	
	private static final Logger logger = Logger.getLogger(AbstractClient.class.getName());
	
	/**
	 * The API endpoint.
	 */
	protected String applicationUrl;
	protected String proxyHost;
	protected String proxyPort;
	protected Proxy.Type proxyType;
	protected String proxyUser;
	protected String proxyPassword;
	/**
	 * Passed to the OAuth Client as its second constructor argument on every fetch.
	 */
	protected String requestorId;
	protected Level logLevel = Level.WARNING;
	/**
	 * Only decides whether fetch sets the http(s).proxyHost/Port system properties; proxy host,
	 * port, type and credentials are handed to Client whether or not this is true.
	 */
	private boolean proxyEnabled = false;
	/**
	 * Default 60000 for both timeouts; fetch passes them to doCall only for GET requests.
	 */
	private Double connectTimeout = 60000.d;
	private Double readTimeout = 60000.d;
	
	/**
	 * fetch compares its method argument to these with equalsIgnoreCase, so "get" also selects
	 * GET.
	 */
	protected static final String GET = "GET";
	protected static final String POST = "POST";
	protected static final String PUT = "PUT";
	protected static final String DELETE = "DELETE";
	
	//URLs	
	protected static final String TASKS_URL = "/feeds/tasks/";
	/**
	 * Each feed path starts and ends with a slash, so callers append it to applicationUrl and then
	 * an operation without a leading slash, as CalendarClient does with /feeds/calendar/ followed
	 * by timeZone/.
	 */
	protected static final String EMAIL_URL = "/feeds/email/";
	protected static final String PROFILE_URL = "/feeds/profiles/";
	protected static final String CONTACTS_URL = "/feeds/contacts/";
	protected static final String CALENDAR_URL = "/feeds/calendar/";
	
	/**
	 * Static and shared by all instances; filled by the static block below.
	 */
	protected static String caronteUrl;
	protected static String appId;
    protected static String p12Path;    
    protected static String emailAddress;
    
    
	/**
	 * These deprecated fields, down to decodable, are read only by their own getters; fetch does
	 * not use them.
	 */
	@Deprecated
	protected int chunkSize = 1;
	@Deprecated
	protected int maxChunckSize = 50;

	@Deprecated
	protected String codApp;
	@Deprecated
	protected String credential;
	protected boolean decodable = false;

    
    static {
    	// If conf.properties cannot be loaded, prop is null and all four static settings stay null
    	// until their setters are called.
    	Properties prop = loadProperties();
		if (prop != null) {
	    	emailAddress = prop.getProperty("sa.emailaddress");
	        p12Path = prop.getProperty("sa.p12.path");
	        appId = prop.getProperty("appId");
	        caronteUrl = prop.getProperty("caronte.url");	                   
		}
    }
	/**
	 * Common method to call the API. It sends a request with the given method and parameters to a given URL through the OAuth client.
	 * 
	 * @param url
	 *            URL to access.
	 * @return The server response.
	 * @throws GartanoClientException
	 */
	protected String fetch(final String url, Map<String, String> parameters, final String method) throws GartanoClientException {
		try {
			
			logger.info(String.format("url: %s", url));
			logger.info(String.format("parameters: %s", parameters));			
			logger.info(String.format("proxyEnabled: %s", proxyEnabled));
			logger.info(String.format("proxyHost: %s", proxyHost));
			logger.info(String.format("proxyPort: %s", proxyPort));
			logger.info(String.format("readTimeout: %s", readTimeout));
			logger.info(String.format("connectTimeout: %s", connectTimeout));
			
			//URL validation
			if (isEmptyString(url)){
				// Blank or whitespace-only URLs are rejected here and rethrown as
				// GartanoClientException by the catch below.
				throw new Exception("url cannot be empty");
			}	
			
	        // Proxy
	        if (proxyEnabled && url != null && !"".equals(url)) {
	            // The scheme is picked by substring, so any URL containing "https" sets the
	            // https.* properties; these are process-wide System properties and stay set after
	            // the call for every later connection in the JVM.
	            if (url.contains("https")) {
	                System.getProperties().put("https.proxyHost", proxyHost);
	                System.getProperties().put("https.proxyPort", proxyPort);
	            } else {
	                System.getProperties().put("http.proxyHost", proxyHost);
	                System.getProperties().put("http.proxyPort", proxyPort);
	            }
	        }
			
			logger.info(String.format("emailAddress: %s", emailAddress));
			logger.info(String.format("p12Path: %s", p12Path));
			logger.info(String.format("appId: %s", appId));
			logger.info(String.format("caronteUrl: %s", caronteUrl));
			logger.info(String.format("proxyHost: %s", proxyHost));
			logger.info(String.format("proxyPort: %s", proxyPort));
			logger.info(String.format("proxyType: %s", proxyType));
			logger.info(String.format("proxyUser: %s", proxyUser));
			
			// A new Client is built for each request. A null or empty proxyPort is passed as null,
			// while a non-numeric one makes new Integer throw NumberFormatException, which the
			// catch turns into GartanoClientException.
			Client client = new Client(
					url, 
					requestorId, 
					emailAddress, 
					p12Path, 
					appId, 
					caronteUrl,
					proxyHost, 
					!(proxyPort == null || "".equals(proxyPort)) ? new Integer(proxyPort): null, 
					proxyType, 
					proxyUser, 
					proxyPassword);
			
			String res = null;						
			// The parameters map is cast to HashMap, so another Map type fails with
			// ClassCastException, and a null method throws NullPointerException here; both are
			// wrapped by the catch.
			if (method.equalsIgnoreCase(GET)){
				res = client.doCall(method, (HashMap)parameters, connectTimeout, readTimeout);
			}else if (method.equalsIgnoreCase(POST)){
				res = client.doCall(method, (HashMap)parameters);
			}else if (method.equalsIgnoreCase(PUT)){
				res = client.doCall(method, (HashMap)parameters);
			}else if (method.equalsIgnoreCase(DELETE)){
				res = client.doCall(method, (HashMap)parameters);
			}			
			// A method other than the four constants makes no call and returns null.
			return res;			
		} catch (Exception e) {
			logger.log(Level.SEVERE, e.getMessage(), e);
			// Every failure, including validation, reaches callers only as GartanoClientException.
			throw new GartanoClientException(e.getMessage(), e);
		}
	}

	/**
	 * Load the properties file
	 */
	private static Properties loadProperties() {
		Properties prop = null;
		InputStream is = null;

		try {
			prop = new Properties();
			is = ClassLoader.getSystemResourceAsStream("conf.properties");
			// When conf.properties is missing the stream is null and load throws, so prop becomes
			// null and the second loader below is tried.
			prop.load(is);
			
		} catch (Exception ex) {
			logger.log(Level.WARNING, ex.getMessage());
			prop = null;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException ioe) {
					logger.log(Level.WARNING, ioe.getMessage());
				}
			}
		}

		// Retries with the loader that loaded this class, which can differ from the system class
		// loader, for example inside an application server.
		if (prop == null) {
			try {
				prop = new Properties();				
				is = AbstractClient.class.getClassLoader().getResourceAsStream("conf.properties");
				prop.load(is);
			} catch (Exception ex) {
				logger.log(Level.WARNING, ex.getMessage());
				prop = null;
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException ioe) {
						logger.log(Level.WARNING, ioe.getMessage());
					}
				}
			}
		}

		// Null when neither loader yields the file, in which case the static block leaves the
		// settings unset.
		return prop;
	}

	protected boolean isEmptyString(String string) {
		// Trims first, so "   " counts as empty; fetch uses this to reject blank URLs.
		return string == null || string.trim().length() == 0;
	}

	protected boolean isNotEmptyString(String string) {
		// Also rejects the two-character text made of a pair of double quotes; for example that
		// text gives false, while " a " gives true.
		return string != null && string.trim().length() > 0 && !string.equalsIgnoreCase("\"\"");
	}	

	protected Boolean checkEmptyString(String res) throws GartanoClientException {
		// Returns null for an empty response, true for a "true"/"false" body and false for JSON with
		// no KO error. Throws when the body is a JSON object that carries a KO error. Non-JSON text
		// makes Gson throw a runtime exception that is not wrapped.
		Boolean toResponse = false;
		// Example: a body of spaces or of a pair of double quotes returns null, and "TRUE" returns
		// true because the comparison ignores case.
		if (!isNotEmptyString(res)){
			toResponse = null;
		}else if(res.equalsIgnoreCase(Boolean.TRUE.toString()) || //insert profiles (True) or boolean ok response.
		    res.equalsIgnoreCase(Boolean.FALSE.toString())){  //boolean ok response.	
			toResponse = true;
		}else{
			JsonElement json = JsonParser.parseString(res);
			// Only a JSON object is mapped to ErrorBean; a JSON array or number skips the KO check
			// and the method returns false, which subclasses take as a body to parse.
			ErrorBean errorBean = json.isJsonObject() ? new Gson().fromJson(json, ErrorBean.class) : null;
			if (errorBean != null && errorBean.getKO() != null) {
				throw new GartanoClientException(errorBean.getKO().getMessage());
			}
		} 
		return toResponse;
	}

	public String getApplicationUrl() {
		return applicationUrl;
	}

	public void setApplicationUrl(String applicationUrl) {
		// Subclasses prefix every request URL with this value, and the feed paths start with a
		// slash, so a trailing slash here yields a double slash.
		this.applicationUrl = applicationUrl;
	}

	public String getProxyHost() {
		return proxyHost;
	}

	public void setProxyHost(String proxyHost) {
		this.proxyHost = proxyHost;
	}

	public String getProxyPort() {
		return proxyPort;
	}

	public void setProxyPort(String proxyPort) {
		this.proxyPort = proxyPort;
	}

	public String getRequestorId() {
		return requestorId;
	}

	public void setRequestorId(String requestorId) {
		this.requestorId = requestorId;
	}

	/**
	 * @return the proxyEnabled
	 */
	public boolean isProxyEnabled() {
		return proxyEnabled;
	}

	/**
	 * @param proxyEnabled
	 *            the proxyEnabled to set
	 */
	public void setProxyEnabled(boolean proxyEnabled) {
		this.proxyEnabled = proxyEnabled;
	}

	/**
	 * @return the logLevel
	 */
	public Level getLogLevel() {
		return logLevel;
	}

	/**
	 * @param logLevel
	 *            the logLevel to set
	 */
	public void setLogLevel(Level logLevel) {
		this.logLevel = logLevel;
	}

	/**
	 * @return the connectTimeout
	 */
	public Double getConnectTimeout() {
		return connectTimeout;
	}

	/**
	 * @param connectTimeout
	 *            the connectTimeout to set
	 */
	public void setConnectTimeout(Double connectTimeout) {
		// Stored as given, including null, and handed to doCall on the next GET.
		this.connectTimeout = connectTimeout;
	}

	/**
	 * @return the readTimeout
	 */
	public Double getReadTimeout() {
		return readTimeout;
	}

	/**
	 * @param readTimeout
	 *            the readTimeout to set
	 */
	public void setReadTimeout(Double readTimeout) {
		this.readTimeout = readTimeout;
	}	

	public String getCaronteUrl() {
		return caronteUrl;
	}

	public void setCaronteUrl(String caronteUrl) {
		// Like the setters for appId, p12Path and emailAddress, this writes a static field, so the
		// change applies to every client instance and replaces the value read from
		// conf.properties.
		AbstractClient.caronteUrl = caronteUrl;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		AbstractClient.appId = appId;
	}

	public String getP12Path() {
		return p12Path;
	}

	public void setP12Path(String p12Path) {
		AbstractClient.p12Path = p12Path;
	}

	public String getEmailAddress() {
		return emailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		AbstractClient.emailAddress = emailAddress;
	}

	@Deprecated
	public String getCodApp() {
		return codApp;
	}
	
	@Deprecated
	public void setCodApp(String codApp) {
		this.codApp = codApp;
	}

	@Deprecated
	public String getCredential() {
		return credential;
	}
	@Deprecated
	public void setCredential(String credential) {
		this.credential = credential;
	}
	
	@Deprecated
	public boolean isDecodable() {
		return decodable;
	}

	@Deprecated
	public void setDecodable(boolean decodable) {
		this.decodable = decodable;
	}

	@Deprecated
	public int getChunkSize() {
		return chunkSize;
	}

	@Deprecated
	public void setChunkSize(int chunkSize) {
		this.chunkSize = chunkSize;
	}

	@Deprecated
	public int getMaxChunckSize() {
		return maxChunckSize;
	}

	@Deprecated
	public void setMaxChunckSize(int maxChunckSize) {
		this.maxChunckSize = maxChunckSize;
	}
	
	public Proxy.Type getProxyType() {
		return proxyType;
	}

	public void setProxyType(Proxy.Type proxyType) {
		this.proxyType = proxyType;
	}

	public String getProxyUser() {
		return proxyUser;
	}

	public void setProxyUser(String proxyUser) {
		// The user and password are passed to Client on each fetch; fetch logs the user but not
		// the password.
		this.proxyUser = proxyUser;
	}

	public String getProxyPassword() {
		return proxyPassword;
	}

	public void setProxyPassword(String proxyPassword) {
		this.proxyPassword = proxyPassword;
	}

}
