/*
 * Runs EmailClient, ProfileClient and TasksClient against the sample back end. verify is also
 * pointed at a throwaway HttpServer whose replies have no body, and such a reply must count as
 * false. checkEmptyString is checked on its own, with no server.
 */
package com.gartano.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.gartano.shared.beans.mails.EmailEntityList;
import com.gartano.shared.beans.tasks.TaskEntity;
import com.gartano.shared.beans.tasks.TaskListEntity;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Instant;
import java.util.Date;

import org.junit.Test;

public class InboxProfileTasksClientTest extends AbstractBackendTest {

	@Test
	public void inboxWithUnreadCountAndMailDates() throws Exception {
		EmailEntityList inbox = client(new EmailClient()).getInbox();

		// The sample inbox has three mails, two of them unread; the first is unread, and its date
		// must equal one exact instant.
		assertNotNull(inbox.getDate());
		assertEquals(3, inbox.getMails().size());
		assertEquals(2, inbox.getUnread());
		assertTrue(inbox.getMails().get(0).isUnread());
		assertEquals(Date.from(Instant.parse("2026-12-10T19:30:00Z")), inbox.getMails().get(0).getDate());
	}

	@Test
	public void verifyKnownAndUnknownEmail() throws Exception {
		ProfileClient profiles = client(new ProfileClient());

		assertTrue(profiles.verify("ana@example.com"));
		assertFalse(profiles.verify("nobody@example.com"));

		// Binding port 0 picks a free port; sending length -1 with status 200 tells the server
		// that the reply has no body.
		HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		empty.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		empty.start();
		try {
			profiles.setApplicationUrl("http://127.0.0.1:" + empty.getAddress().getPort());
			assertFalse(profiles.verify("ana@example.com"));
		} finally {
			empty.stop(0);
		}
	}

	@Test
	public void emailOfUid() throws Exception {
		assertEquals("luis@example.com", client(new ProfileClient()).getEmail("u2"));
	}

	@Test
	public void taskListsOneListAndTasks() throws Exception {
		TasksClient tasks = client(new TasksClient());

		assertEquals(2, tasks.getTaskLists().getTaskLists().size());
		TaskListEntity home = tasks.getTaskList("tl1");
		assertEquals("Home", home.getTitle());
		assertEquals(2, home.getTasks().size());
		TaskEntity milk = tasks.getTask("tl1", "t1");
		assertEquals("Buy milk", milk.getTitle());
		assertEquals(Date.from(Instant.parse("2026-12-13T18:00:00Z")), milk.getDue());
		// With only a task id, getTask finds t3 without naming its list.
		assertEquals("Send the report", tasks.getTask("t3").getTitle());
	}

	@Test
	public void onlyJsonObjectRepliesAreReadForKo() throws Exception {
		EmailClient client = new EmailClient();

		// A blank reply gives null and the text true gives true; a KO inside a JSON array is not
		// read as an error and gives false, and text that is not JSON makes Gson throw.
		assertNull(client.checkEmptyString(" "));
		assertTrue(client.checkEmptyString("true"));
		assertFalse(client.checkEmptyString("[{\"KO\":{\"message\":\"not an object\"}}]"));
		assertThrows(JsonSyntaxException.class, () -> client.checkEmptyString("Internal Server Error"));
	}
}
