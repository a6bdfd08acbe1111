package com.gartano.backend;

import com.gartano.client.bean.ErrorBean;
import com.gartano.client.bean.KO;
import com.gartano.shared.beans.calendar.event.SearchOptionsEntity;
import com.gartano.shared.beans.calendar.event.embedded.DateEntity;
import com.gartano.shared.constants.BatchConstants;
import com.gartano.shared.constants.EventConstants;
import com.gartano.shared.constants.RelConstants;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * Stand-in for the feeds back end, which can't be had here. It serves the routes that the clients
 * call on 127.0.0.1, from data kept in memory and seeded from a JSON data file. An unknown id, a
 * stale eTag or a malformed request gets a KO reply; lists come pageSize items at a time, with the
 * offset of the next page as nextLink.
 */
public class FeedsBackend {

	private static final Gson gson = new GsonBuilder().setDateFormat(RelConstants.DATE_FORMAT).create();

	private final HttpServer server;
	private final String timeZone;
	private final int pageSize;
	private final Map<String, JsonObject> events = new LinkedHashMap<>();
	private final Map<String, JsonObject> contacts = new LinkedHashMap<>();
	private final JsonArray groups;
	private final JsonArray mails;
	private final JsonArray profiles;
	private final JsonArray taskLists;

	/**
	 * Loads the data file and starts serving; port 0 picks a free port.
	 */
	public FeedsBackend(Path dataFile, int port) throws IOException {
		JsonObject data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
		timeZone = data.get("timeZone").getAsString();
		pageSize = data.get("pageSize").getAsInt();
		data.getAsJsonArray("events").forEach(event -> events.put(text(event, "id"), event.getAsJsonObject()));
		data.getAsJsonArray("contacts").forEach(contact -> contacts.put(text(contact, "id"), contact.getAsJsonObject()));
		groups = data.getAsJsonArray("groups");
		mails = data.getAsJsonArray("mails");
		profiles = data.getAsJsonArray("profiles");
		taskLists = data.getAsJsonArray("taskLists");
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/feeds/", this::handle);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		String reply;
		try {
			Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
			params.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
			String[] path = exchange.getRequestURI().getPath().substring("/feeds/".length()).split("/");
			Object result = path.length < 2 ? null : route(exchange.getRequestMethod(), path, params);
			if (result == null) {
				status = 404;
			}
			reply = gson.toJson(result);
		} catch (RuntimeException e) {
			KO ko = new KO();
			ko.setMessage(e.getMessage());
			ErrorBean error = new ErrorBean();
			error.setKO(ko);
			reply = gson.toJson(error);
		}
		byte[] body = reply.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/**
	 * path holds the parts after /feeds/, such as [calendar, event, id]; null means no such route.
	 */
	private Object route(String method, String[] path, Map<String, String> params) {
		String id = path.length > 2 ? path[2] : null;
		switch (method + " " + path[0] + "/" + path[1]) {
		case "GET calendar/timeZone":
			return Map.of("timeZone", timeZone);
		case "GET calendar/eventList":
			SearchOptionsEntity options = gson.fromJson(params.get("json"), SearchOptionsEntity.class);
			return page(window(dateTime(options.getTimeMin()), dateTime(options.getTimeMax())), options.getPageToken(),
					options.getMaxResults() != null ? options.getMaxResults() : pageSize, "events");
		case "GET calendar/freeBusy":
			List<JsonObject> busy = window(params.get("timeMin"), params.get("timeMax")).stream()
					.filter(event -> !EventConstants.TRANSPARENCY_TRANSPARENT.equals(text(event, "transparency")))
					.collect(Collectors.toList());
			return page(busy, null, Integer.MAX_VALUE, "events");
		case "POST calendar/event":
			return "batch".equals(id) ? batch(json(params), "events", events, false)
					: "create".equals(id) ? save(events, newId(), json(params), false) : null;
		case "GET calendar/event":
			return match(events.values(), "id", id);
		case "PUT calendar/event":
			return update(events, id, json(params), false);
		case "DELETE calendar/event":
			return remove(events, id) != null;
		case "GET contacts/group":
			if (id == null) {
				return page(objects(groups), params.get("nl"), pageSize, "groups");
			}
			JsonObject group = match(groups, "id", id);
			if (path.length < 4) {
				return group;
			}
			List<JsonObject> members = contacts.values().stream()
					.filter(contact -> contact.has("groupIds") && contact.getAsJsonArray("groupIds").contains(new JsonPrimitive(id)))
					.collect(Collectors.toList());
			return page(members, params.get("nl"), pageSize, "contacts");
		case "GET contacts/contact":
			return id == null ? page(List.copyOf(contacts.values()), params.get("nl"), pageSize, "contacts")
					: match(contacts.values(), "id", id);
		case "POST contacts/contact":
			return "batch".equals(id) ? batch(json(params), "contacts", contacts, true)
					: save(contacts, newId(), json(params), true);
		case "PUT contacts/contact":
			JsonObject contact = json(params);
			return update(contacts, text(contact, "id"), contact, true);
		case "DELETE contacts/contact":
			if (!params.get("eTag").equals(text(match(contacts.values(), "id", id), "eTag"))) {
				throw new IllegalArgumentException("eTag " + params.get("eTag") + " is not the current eTag of contact " + id);
			}
			return remove(contacts, id) != null;
		case "GET email/inbox":
			JsonObject inbox = new JsonObject();
			inbox.add("date", gson.toJsonTree(new Date()));
			inbox.add("mails", mails);
			inbox.addProperty("unread", objects(mails).stream().filter(mail -> mail.get("unread").getAsBoolean()).count());
			return inbox;
		case "GET profiles/profile":
			if ("verify".equals(id)) {
				return objects(profiles).stream().anyMatch(profile -> path[3].equals(text(profile, "email")));
			}
			return "internal".equals(id) ? text(match(profiles, "uid", path[3]), "email") : null;
		case "GET tasks/list":
			return id == null ? Map.of("taskLists", taskLists) : match(taskLists, "id", id);
		case "GET tasks/task":
			if (path.length > 3) {
				return match(match(taskLists, "id", id).getAsJsonArray("tasks"), "id", path[3]);
			}
			JsonArray tasks = new JsonArray();
			objects(taskLists).forEach(list -> tasks.addAll(list.getAsJsonArray("tasks")));
			return match(tasks, "id", id);
		default:
			return null;
		}
	}

	/**
	 * The events that overlap timeMin..timeMax, ordered by start; a null bound leaves that side open.
	 */
	private List<JsonObject> window(String timeMin, String timeMax) {
		return events.values().stream()
				.filter(event -> timeMax == null || instant(event, "start").isBefore(OffsetDateTime.parse(timeMax).toInstant()))
				.filter(event -> timeMin == null || instant(event, "end").isAfter(OffsetDateTime.parse(timeMin).toInstant()))
				.sorted(Comparator.comparing(event -> instant(event, "start")))
				.collect(Collectors.toList());
	}

	private static JsonObject page(List<JsonObject> items, String offset, int size, String name) {
		int from = offset == null ? 0 : Integer.parseInt(offset);
		int to = from + Math.min(size, items.size() - from);
		JsonArray page = new JsonArray();
		items.subList(from, to).forEach(page::add);
		JsonObject reply = new JsonObject();
		reply.add(name, page);
		if (to < items.size()) {
			reply.addProperty("nextLink", String.valueOf(to));
		}
		return reply;
	}

	/**
	 * Applies the entries in order and replies with the results, each keeping its batchId.
	 */
	private JsonObject batch(JsonObject body, String name, Map<String, JsonObject> store, boolean eTags) {
		JsonArray results = new JsonArray();
		for (JsonObject entry : objects(body.getAsJsonArray(name))) {
			String id = text(entry, "id");
			JsonObject result;
			switch (BatchConstants.BATCH_CONSTANTS.valueOf(text(entry, "batchOperation"))) {
			case insert:
				result = save(store, newId(), entry, eTags);
				break;
			case update:
				result = update(store, id, entry, eTags);
				break;
			case delete:
				result = remove(store, id);
				break;
			default:
				result = match(store.values(), "id", id).deepCopy();
			}
			result.add("batchId", entry.get("batchId"));
			result.add("batchOperation", entry.get("batchOperation"));
			results.add(result);
		}
		JsonObject reply = new JsonObject();
		reply.add(name, results);
		return reply;
	}

	private static JsonObject save(Map<String, JsonObject> store, String id, JsonObject item, boolean eTag) {
		JsonObject saved = item.deepCopy();
		saved.remove("batchId");
		saved.remove("batchOperation");
		saved.addProperty("id", id);
		if (eTag) {
			saved.addProperty("eTag", newId());
		}
		store.put(id, saved);
		return saved.deepCopy();
	}

	private static JsonObject update(Map<String, JsonObject> store, String id, JsonObject item, boolean eTag) {
		match(store.values(), "id", id);
		return save(store, id, item, eTag);
	}

	private static JsonObject remove(Map<String, JsonObject> store, String id) {
		match(store.values(), "id", id);
		return store.remove(id);
	}

	private static JsonObject match(Iterable<? extends JsonElement> items, String key, String value) {
		for (JsonElement item : items) {
			if (value != null && value.equals(text(item, key))) {
				return item.getAsJsonObject();
			}
		}
		throw new IllegalArgumentException("no item with " + key + " " + value);
	}

	private static List<JsonObject> objects(JsonArray array) {
		return array.asList().stream().map(JsonElement::getAsJsonObject).collect(Collectors.toList());
	}

	private static String text(JsonElement item, String key) {
		JsonElement value = item.getAsJsonObject().get(key);
		return value == null || value.isJsonNull() ? null : value.getAsString();
	}

	private static String dateTime(DateEntity date) {
		return date == null ? null : date.getDateTime();
	}

	private static Instant instant(JsonObject event, String field) {
		return OffsetDateTime.parse(text(event.get(field), "dateTime")).toInstant();
	}

	private static JsonObject json(Map<String, String> params) {
		return JsonParser.parseString(params.get("json")).getAsJsonObject();
	}

	private static String newId() {
		return UUID.randomUUID().toString();
	}

	private static Map<String, String> form(String encoded) {
		Map<String, String> params = new HashMap<>();
		if (encoded != null && !encoded.isEmpty()) {
			for (String pair : encoded.split("&")) {
				String[] parts = pair.split("=", 2);
				params.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
						URLDecoder.decode(parts.length > 1 ? parts[1] : "", StandardCharsets.UTF_8));
			}
		}
		return params;
	}
}
