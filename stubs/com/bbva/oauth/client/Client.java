package com.bbva.oauth.client;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the OAuth client, which can't be had here. It makes the real HTTP call with
 * HttpURLConnection but signs nothing: the sign-in service at caronteUrl, with the service
 * account's key, is not rebuilt, so requestorId, emailAddress, p12Path, appId and caronteUrl are
 * taken and left unused.
 */
public class Client {

	private final String url;
	private final String proxyHost;
	private final Integer proxyPort;
	private final Proxy.Type proxyType;
	private final String proxyUser;
	private final String proxyPassword;

	public Client(String url, String requestorId, String emailAddress, String p12Path, String appId,
			String caronteUrl, String proxyHost, Integer proxyPort, Proxy.Type proxyType, String proxyUser,
			String proxyPassword) {
		this.url = url;
		this.proxyHost = proxyHost;
		this.proxyPort = proxyPort;
		this.proxyType = proxyType;
		this.proxyUser = proxyUser;
		this.proxyPassword = proxyPassword;
	}

	public String doCall(String method, HashMap params) throws IOException {
		return doCall(method, params, null, null);
	}

	/**
	 * GET and DELETE send the parameters in the query string, POST and PUT form-encoded in the
	 * body. Returns the reply body; a status of 400 or more throws IOException.
	 */
	public String doCall(String method, HashMap params, Double connectTimeout, Double readTimeout)
			throws IOException {
		String form = encode(params);
		boolean inBody = "POST".equalsIgnoreCase(method) || "PUT".equalsIgnoreCase(method);
		URL target = new URL(inBody || form.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + form);
		HttpURLConnection connection;
		if (proxyHost != null && proxyPort != null && proxyType != null) {
			connection = (HttpURLConnection) target
					.openConnection(new Proxy(proxyType, new InetSocketAddress(proxyHost, proxyPort)));
			if (proxyUser != null && proxyPassword != null) {
				String credentials = proxyUser + ":" + proxyPassword;
				connection.setRequestProperty("Proxy-Authorization",
						"Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
			}
		} else {
			connection = (HttpURLConnection) target.openConnection();
		}
		if (connectTimeout != null) {
			connection.setConnectTimeout(connectTimeout.intValue());
		}
		if (readTimeout != null) {
			connection.setReadTimeout(readTimeout.intValue());
		}
		connection.setRequestMethod(method.toUpperCase());
		if (inBody) {
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(form.getBytes(StandardCharsets.UTF_8));
			}
		}
		int status = connection.getResponseCode();
		try (InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream()) {
			String body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
			if (status >= 400) {
				throw new IOException("HTTP " + status + " from " + url + ": " + body);
			}
			return body;
		} finally {
			connection.disconnect();
		}
	}

	private static String encode(Map<?, ?> params) {
		StringBuilder form = new StringBuilder();
		if (params != null) {
			for (Map.Entry<?, ?> entry : params.entrySet()) {
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(String.valueOf(entry.getKey()), StandardCharsets.UTF_8)).append('=')
						.append(URLEncoder.encode(String.valueOf(entry.getValue()), StandardCharsets.UTF_8));
			}
		}
		return form.toString();
	}
}
