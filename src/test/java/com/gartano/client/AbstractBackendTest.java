package com.gartano.client;

import com.gartano.backend.FeedsBackend;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;

/**
 * Starts the back-end stand-in with its sample data before each test and points clients at it.
 */
public abstract class AbstractBackendTest {

	private FeedsBackend backend;

	/**
	 * Each test gets a new back end read from the same sample file, so every test starts from the
	 * same data.
	 */
	@Before
	public void startBackend() throws Exception {
		backend = new FeedsBackend(Paths.get("stubs/feeds-data.json"), 0);
	}

	@After
	public void stopBackend() {
		backend.stop();
	}

	/**
	 * The port is known only after startBackend, so clients are configured here for each test.
	 */
	protected <T extends AbstractClient> T client(T client) {
		client.setApplicationUrl("http://127.0.0.1:" + backend.getPort());
		return client;
	}
}
