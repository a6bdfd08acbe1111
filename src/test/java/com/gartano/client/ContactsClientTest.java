/*
 * Exercises ContactsClient against sample data that is reloaded for each test. It covers paging
 * through groups and contacts, reading one group and its members, the full create, read, update
 * and delete cycle with eTags, a mixed batch, and the refusal of empty ids and stale eTags.
 * Because the back end restarts per test, a contact deleted in one test is present again in the
 * next. batchContact puts every contact it builds into group g3.
 */
package com.gartano.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.gartano.shared.beans.contacts.ContactEntity;
import com.gartano.shared.beans.contacts.ContactEntityBatch;
import com.gartano.shared.beans.contacts.ContactEntityBatchList;
import com.gartano.shared.beans.contacts.ContactEntityList;
import com.gartano.shared.beans.contacts.ContactGroupEntity;
import com.gartano.shared.beans.contacts.ContactGroupEntityList;
import com.gartano.shared.constants.BatchConstants.BATCH_CONSTANTS;
import com.gartano.shared.exceptions.GartanoClientException;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;

public class ContactsClientTest extends AbstractBackendTest {

	@Test
	public void groupsWithPagingOneGroupAndItsContacts() throws Exception {
		ContactsClient contacts = client(new ContactsClient());

		// The first group page holds two groups; its nextLink fetches g3 alone, with no further
		// page.
		ContactGroupEntityList first = contacts.getContactGroupList();
		assertEquals(2, first.getGroups().size());
		ContactGroupEntityList second = contacts.getContactGroupList(first.getNextLink());
		assertEquals("g3", second.getGroups().get(0).getId());
		assertNull(second.getNextLink());

		ContactGroupEntity work = contacts.getContactGroup("g2");
		assertEquals("Work", work.getTitle());
		// Members of g1 are c1 and c3, so c2 does not belong to that group.
		assertEquals(List.of("c1", "c3"), ids(contacts.getContactsByGroup("g1")));
	}

	@Test
	public void contactsListedReadCreatedUpdatedAndDeleted() throws Exception {
		ContactsClient contacts = client(new ContactsClient());

		// Contacts page in twos like the groups: c1 and c2 first, then c3 on the next page.
		ContactEntityList first = contacts.getContacts();
		assertEquals(List.of("c1", "c2"), ids(first));
		assertEquals(List.of("c3"), ids(contacts.getContacts(first.getNextLink())));
		assertEquals("Luis Perez", contacts.getContact("c2").getFullName());

		// A created contact comes back with both an id and an eTag from the back end.
		ContactEntity created = contacts.createContact(contact("Pablo Diaz"));
		assertNotNull(created.getId());
		assertNotNull(created.geteTag());
		created.setFullName("Pablo Diaz Sanz");
		ContactEntity updated = contacts.updateContact(created);
		assertEquals("Pablo Diaz Sanz", contacts.getContact(created.getId()).getFullName());
		// The update must produce an eTag different from the one held after the create.
		assertNotEquals(created.geteTag(), updated.geteTag());

		// Delete must send the current eTag, taken from the update; afterwards the second page
		// again holds only c3.
		assertEquals("true", contacts.deleteContact(created.getId(), updated.geteTag()));
		assertEquals(List.of("c3"), ids(contacts.getContacts(first.getNextLink())));
	}

	@Test
	public void batchOfInsertUpdateAndDelete() throws Exception {
		ContactsClient contacts = client(new ContactsClient());
		ContactEntityBatchList batch = new ContactEntityBatchList();
		batch.addContact(batchContact("b1", BATCH_CONSTANTS.insert, null, "Eva Lopez"));
		// The update and the delete name existing contacts, while the insert has no id and leaves
		// it to the back end.
		batch.addContact(batchContact("b2", BATCH_CONSTANTS.update, "c1", "Ana Garcia Ruiz"));
		batch.addContact(batchContact("b3", BATCH_CONSTANTS.delete, "c2", null));

		List<ContactEntityBatch> results = contacts.batchOperations(batch).getContacts();

		assertEquals(List.of("b1", "b2", "b3"), results.stream().map(ContactEntityBatch::getBatchId).collect(Collectors.toList()));
		assertEquals("Eva Lopez", contacts.getContact(results.get(0).getId()).getFullName());
		assertEquals("Ana Garcia Ruiz", contacts.getContact("c1").getFullName());
		// c2 is gone and the first page shows c1 and c3; the inserted contact falls beyond this
		// page.
		assertEquals(List.of("c1", "c3"), ids(contacts.getContacts()));
	}

	@Test
	public void emptyIdsAndStaleETagAreRefused() throws Exception {
		ContactsClient contacts = client(new ContactsClient());
		// Empty and null group ids are both refused, with the same message.
		assertRefused("you must give a groupId", () -> contacts.getContactGroup(""));
		assertRefused("you must give a groupId", () -> contacts.getContactsByGroup(null));
		assertRefused("you must give a contactId", () -> contacts.getContact(""));
		assertRefused("you must give contactId's eTag", () -> contacts.deleteContact("c1", ""));
		// A non-matching eTag is refused with a message naming both the eTag and the contact, and
		// the contact stays unchanged, as the next line checks.
		assertRefused("eTag etag-old is not the current eTag of contact c1", () -> contacts.deleteContact("c1", "etag-old"));
		assertEquals("Ana Garcia", contacts.getContact("c1").getFullName());
	}

	/**
	 * Passes only when the call throws GartanoClientException with exactly this message.
	 */
	private static void assertRefused(String message, ThrowingRunnable call) {
		assertEquals(message, assertThrows(GartanoClientException.class, call).getMessage());
	}

	private static List<String> ids(ContactEntityList list) {
		return list.getContacts().stream().map(ContactEntity::getId).collect(Collectors.toList());
	}

	private static ContactEntity contact(String fullName) {
		return batchContact(null, null, null, fullName);
	}

	private static ContactEntityBatch batchContact(String batchId, BATCH_CONSTANTS operation, String id, String fullName) {
		ContactEntityBatch contact = new ContactEntityBatch();
		contact.setBatchId(batchId);
		contact.setBatchOperation(operation);
		contact.setId(id);
		contact.setFullName(fullName);
		// A fresh ArrayList gives each bean its own mutable list instead of sharing an immutable
		// List.of.
		contact.setGroupIds(new ArrayList<>(List.of("g3")));
		return contact;
	}
}
