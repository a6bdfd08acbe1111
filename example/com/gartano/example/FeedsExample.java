/*
 * Starts a local back end on port 0, which lets the system choose a free port, and builds the base
 * URL from the port it reports. It then points one client of each kind at that URL and prints what
 * each returns: the calendar time zone, a new event and the events of its day, the contact groups,
 * the inbox with its unread count, whether one address has a profile, and the task lists with
 * their sizes. Each client needs setApplicationUrl before its first call. The back end is stopped
 * in a finally block, so it shuts down even when a call throws.
 */
package com.gartano.example;

import com.gartano.backend.FeedsBackend;
import com.gartano.client.CalendarClient;
import com.gartano.client.ContactsClient;
import com.gartano.client.EmailClient;
import com.gartano.client.ProfileClient;
import com.gartano.client.TasksClient;
import com.gartano.shared.beans.calendar.event.EventEntity;
import com.gartano.shared.beans.calendar.event.embedded.DateEntity;
import com.gartano.shared.beans.contacts.ContactGroupEntity;
import com.gartano.shared.beans.mails.EmailEntity;
import com.gartano.shared.beans.mails.EmailEntityList;
import com.gartano.shared.beans.tasks.TaskListEntity;

import java.nio.file.Paths;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Starts the back-end stand-in on a free port and makes a few calls with each client.
 */
public class FeedsExample {

	public static void main(String[] args) throws Exception {
		// Sets the root logger to WARNING so that informational log lines from java.util.logging
		// do not mix with the printed results.
		Logger.getLogger("").setLevel(Level.WARNING);
		// The data file path is relative, so it resolves against the working directory; the
		// example must be run from the folder that holds the stubs directory.
		FeedsBackend backend = new FeedsBackend(Paths.get("stubs/feeds-data.json"), 0);
		String applicationUrl = "http://127.0.0.1:" + backend.getPort();
		try {
			CalendarClient calendar = new CalendarClient();
			calendar.setApplicationUrl(applicationUrl);
			System.out.println("Time zone: " + calendar.getTimeZone().getTimeZone());

			EventEntity event = new EventEntity();
			event.setSummary("Team dinner");
			DateEntity start = new DateEntity();
			start.setDateTime("2026-12-18T19:00:00Z");
			DateEntity end = new DateEntity();
			end.setDateTime("2026-12-18T21:00:00Z");
			event.setStart(start);
			event.setEnd(end);
			System.out.println("Created event: " + calendar.createEvent(event).getId());
			// The window covers the whole day of the event just created, so the new event should
			// be listed along with any events the sample data already holds for that day.
			for (EventEntity found : calendar.getEventList("2026-12-18T00:00:00Z", "2026-12-19T00:00:00Z").getEvents()) {
				System.out.println("Event on 2026-12-18: " + found.getSummary() + " at " + found.getStart().getDateTime());
			}

			ContactsClient contacts = new ContactsClient();
			contacts.setApplicationUrl(applicationUrl);
			for (ContactGroupEntity group : contacts.getContactGroupList().getGroups()) {
				System.out.println("Contact group: " + group.getTitle());
			}

			EmailClient email = new EmailClient();
			email.setApplicationUrl(applicationUrl);
			EmailEntityList inbox = email.getInbox();
			System.out.println("Unread mails: " + inbox.getUnread());
			for (EmailEntity mail : inbox.getMails()) {
				System.out.println("Mail from " + mail.getFrom() + ": " + mail.getSubject() + " (" + mail.getDate() + ")");
			}

			ProfileClient profile = new ProfileClient();
			profile.setApplicationUrl(applicationUrl);
			// verify yields a boolean that tells whether the back end knows a profile for the
			// address.
			System.out.println("ana@example.com has a profile: " + profile.verify("ana@example.com"));

			TasksClient tasks = new TasksClient();
			tasks.setApplicationUrl(applicationUrl);
			for (TaskListEntity list : tasks.getTaskLists().getTaskLists()) {
				// TaskListEntity starts with an empty list, so a task list built without tasks
				// prints a count of 0.
				System.out.println("Task list: " + list.getTitle() + " (" + list.getTasks().size() + " tasks)");
			}
		} finally {
			backend.stop();
		}
	}
}
