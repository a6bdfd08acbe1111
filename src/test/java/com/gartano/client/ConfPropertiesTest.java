/*
 * Checks that a new EmailClient, with no setters called, already reports the service-account
 * address, key path, app id and sign-in URL from its configuration.
 */
package com.gartano.client;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ConfPropertiesTest {

	@Test
	public void newClientReportsConfProperties() {
		EmailClient client = new EmailClient();

		assertEquals("service-account@example.com", client.getEmailAddress());
		assertEquals("/path/to/service-account.p12", client.getP12Path());
		assertEquals("gartano-client", client.getAppId());
		assertEquals("http://localhost:8080/caronte", client.getCaronteUrl());
	}
}
