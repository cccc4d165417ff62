// A stand-in for the game's server, which is not rebuilt: a plain in-memory server on 127.0.0.1 that
// answers the routes the restful client (restful/, cn/lorrolix/restful/) calls, in the shapes it parses.
// Every answer is computed from what was posted to it; nothing is kept when it stops.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Routes, as config.properties names them:
 * /records/{table} (POST saves and answers the new id; GET lists with filter=f,eq|neq|gt,v, order=f,desc,
 * page=n,size and limit=offset,count), /records/{table}/{id} (GET, PUT merges the posted fields, DELETE)
 * and /rank/{table}/{f} DESC/{id} (the 1-based place of that record by f). Integer answers are bare digits.
 * Dates are kept as the client posts them ("yyyy-MM-dd HH:mm:ss", the pattern UserService reads).
 * Requests are served one at a time on the server's own thread.
 */
public final class BackendStandIn {
	/** The redeem-code client reads one code as a list: {"records":[code]}. */
	private static final String LISTED_BY_ID = "redeem_code";

	private final Map<String, TreeMap<Integer, JsonObject>> tables = new HashMap<>();
	private final HttpServer server;
	private int lastId;

	public BackendStandIn(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/records/", this::records);
		server.createContext("/rank/", this::rank);
	}

	public static void main(String[] args) throws IOException {
		new BackendStandIn(Integer.parseInt(args[0])).start();
		System.out.println("stand-in server on http://127.0.0.1:" + args[0]);
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private void records(HttpExchange exchange) throws IOException {
		String[] path = exchange.getRequestURI().getPath().split("/");
		TreeMap<Integer, JsonObject> table = tables.computeIfAbsent(path[2], name -> new TreeMap<>());
		String method = exchange.getRequestMethod();
		if (path.length == 3 && method.equals("POST")) {
			JsonObject record = body(exchange);
			record.addProperty("id", ++lastId);
			table.put(lastId, record);
			reply(exchange, 200, String.valueOf(lastId));
			return;
		}
		if (path.length == 3 && method.equals("GET")) {
			reply(exchange, 200, listed(query(new ArrayList<>(table.values()), exchange.getRequestURI().getRawQuery())));
			return;
		}
		JsonObject record = path.length == 4 ? table.get(Integer.valueOf(path[3])) : null;
		if (record == null) {
			reply(exchange, 404, "0");
		} else if (method.equals("GET")) {
			reply(exchange, 200, path[2].equals(LISTED_BY_ID) ? listed(List.of(record)) : record.toString());
		} else if (method.equals("PUT")) {
			body(exchange).entrySet().forEach(field -> record.add(field.getKey(), field.getValue()));
			reply(exchange, 200, "1");
		} else if (method.equals("DELETE")) {
			table.remove(record.get("id").getAsInt());
			reply(exchange, 200, "1");
		} else {
			reply(exchange, 405, "0");
		}
	}

	/** /rank/{table}/{field} DESC/{id}: one more than the number of records with a higher field. */
	private void rank(HttpExchange exchange) throws IOException {
		String[] path = exchange.getRequestURI().getPath().split("/");
		String field = path[3].split(" ")[0];
		TreeMap<Integer, JsonObject> table = tables.getOrDefault(path[2], new TreeMap<>());
		JsonObject record = table.get(Integer.valueOf(path[4]));
		if (record == null) {
			reply(exchange, 404, "0");
			return;
		}
		double own = number(record, field);
		long higher = table.values().stream().filter(other -> number(other, field) > own).count();
		reply(exchange, 200, String.valueOf(higher + 1));
	}

	private static List<JsonObject> query(List<JsonObject> records, String rawQuery) {
		String order = null;
		int[] page = null;
		int[] limit = null;
		for (String parameter : rawQuery == null ? new String[0] : rawQuery.split("&")) {
			String[] nameValue = parameter.split("=", 2);
			String[] parts = nameValue[1].split(",");
			if (nameValue[0].equals("filter")) {
				records.removeIf(record -> !matches(record, parts[0], parts[1], parts[2]));
			} else if (nameValue[0].equals("order")) {
				order = parts[0];
			} else if (nameValue[0].equals("page")) {
				page = new int[] {Integer.parseInt(parts[0]), Integer.parseInt(parts[1])};
			} else if (nameValue[0].equals("limit")) {
				limit = new int[] {Integer.parseInt(parts[0]), Integer.parseInt(parts[1])};
			}
		}
		if (order != null) {
			String field = order;
			records.sort(Comparator.comparingDouble((JsonObject record) -> number(record, field)).reversed());
		}
		if (page != null) {
			return window(records, (page[0] - 1) * page[1], page[1]);
		}
		if (limit != null && order == null && !records.isEmpty()) {
			// Unordered, the offset is the client's random number (findRandomUsers): it picks the first
			// record, counted round the stored ones, and the rest follow it.
			int first = limit[0] % records.size();
			List<JsonObject> rotated = new ArrayList<>(records.subList(first, records.size()));
			rotated.addAll(records.subList(0, first));
			return window(rotated, 0, limit[1]);
		}
		return limit == null ? records : window(records, limit[0], limit[1]);
	}

	private static boolean matches(JsonObject record, String field, String operator, String value) {
		JsonElement stored = record.get(field);
		boolean present = stored != null && !stored.isJsonNull();
		switch (operator) {
			case "eq":
				return present && stored.getAsString().equals(value);
			case "neq":
				return !present || !stored.getAsString().equals(value);
			case "gt":
				return present && stored.getAsDouble() > Double.parseDouble(value);
			default:
				throw new IllegalArgumentException("filter operator " + operator);
		}
	}

	private static double number(JsonObject record, String field) {
		JsonElement value = record.get(field);
		return value == null || value.isJsonNull() ? 0 : value.getAsDouble();
	}

	private static List<JsonObject> window(List<JsonObject> records, int skip, int count) {
		int from = Math.min(Math.max(skip, 0), records.size());
		return records.subList(from, Math.min(from + count, records.size()));
	}

	private static String listed(List<JsonObject> records) {
		JsonArray array = new JsonArray();
		records.forEach(array::add);
		JsonObject list = new JsonObject();
		list.add("records", array);
		return list.toString();
	}

	private static JsonObject body(HttpExchange exchange) throws IOException {
		try (InputStreamReader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(reader).getAsJsonObject();
		}
	}

	private static void reply(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", body.startsWith("{") ? "application/json" : "text/plain");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
