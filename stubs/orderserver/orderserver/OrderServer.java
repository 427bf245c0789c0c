package orderserver;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.telbetro.mobile.suitong.custormer.util.BaseRequest;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the order server, which can't be had: an in-memory server on the JDK's HttpServer,
 * seeded from stubs/orderserver/orders.json, answering from its state the paths that OrderRequests
 * and CloudCallRequest build. start() serves it on a free port of 127.0.0.1 and points the app's
 * server setting at it.
 */
public final class OrderServer implements HttpHandler {

	/** How many orders the list answers at most; "more" tells that there are others. */
	static final int PAGE = 10;

	private static final String ORDERS = "/companyopencustomer/u/customerorder/";

	/** Orders, newest first, as seeded and changed since. */
	public final List<JSONObject> orders = new ArrayList<JSONObject>();

	/** Calls put through, each "orderId fromPhone toPhone". */
	public final List<String> calls = new ArrayList<String>();

	private final JSONObject drivers;
	private final HttpServer http;
	private int created;

	private OrderServer(JSONObject data) throws IOException, JSONException {
		drivers = data.getJSONObject("drivers");
		JSONArray seeded = data.getJSONArray("orders");
		for (int i = 0; i < seeded.length(); i++) {
			orders.add(seeded.getJSONObject(i));
		}
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", this);
		http.start();
	}

	public static OrderServer start() throws IOException, JSONException {
		OrderServer server = new OrderServer(new JSONObject(new String(Files.readAllBytes(
				Paths.get("stubs/orderserver/orders.json")), UTF_8)));
		System.setProperty(BaseRequest.SERVER_PROPERTY, "http://127.0.0.1:" + server.http.getAddress().getPort());
		return server;
	}

	public void stop() {
		http.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String query = exchange.getRequestURI().getRawQuery();
		Map<String, List<String>> params = parse((query == null ? "" : query) + "&"
				+ new String(exchange.getRequestBody().readAllBytes(), UTF_8));
		JSONObject answer;
		try {
			answer = answer(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath(), params);
		} catch (JSONException e) {
			throw new IOException(e);
		}
		byte[] body = String.valueOf(answer).getBytes(UTF_8);
		exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	private synchronized JSONObject answer(String request, Map<String, List<String>> params)
			throws JSONException {
		if (request.equals("GET " + ORDERS + "index")) {
			JSONArray page = new JSONArray();
			int count = 0;
			for (JSONObject order : orders) {
				if (order.getString("customerId").equals(one(params, "userId")) && count++ < PAGE) {
					page.put(order);
				}
			}
			return ok().put("orders", page).put("more", count > PAGE);
		}
		if (request.equals("POST /companyopencustomer/u/onlineorder/create")) {
			return create(params);
		}
		JSONObject order = find(one(params, "orderId"));
		// Only the requests that carry userId are checked against the order's customer.
		if (order == null || params.containsKey("userId") && !order.getString("customerId").equals(one(params, "userId"))) {
			return refuse("订单不存在");
		}
		if (request.startsWith("GET " + ORDERS + "detail/")) {
			return ok().put("orderInfo", order);
		}
		if (request.startsWith("DELETE " + ORDERS + "delete/")) {
			orders.remove(order);
			return ok();
		}
		if (request.startsWith("GET " + ORDERS + "trace/")) {
			// The points go as a JSON array written into a string, as the app expects.
			return ok().put("coordinates", order.getJSONArray("trace").toString())
					.put("orderStatus", order.getInt("orderStatus"));
		}
		if (request.startsWith("GET /companyopencustomer/u/drivercoordinate/show/")) {
			JSONObject driver = drivers.optJSONObject(request.substring(request.lastIndexOf('/') + 1));
			return driver == null ? refuse("司机不存在") : ok().put("coordinate", driver.get("coordinate"))
					.put("orderStatus", order.get("orderStatus"))
					.put("serviceStartTime", order.get("serviceStartTime"));
		}
		if (request.equals("POST /dds/cloudcall/info")) {
			calls.add(order.get("orderId") + " " + one(params, "fromPhone") + " " + one(params, "toPhone"));
			return ok();
		}
		return null;
	}

	/** Stores a new order at the top, with every driver pair given; an unknown driver is refused. */
	private JSONObject create(Map<String, List<String>> params) throws JSONException {
		List<String> ids = params.get("driverId");
		StringBuilder phones = new StringBuilder();
		for (String id : ids) {
			if (id.length() > 0) {
				JSONObject driver = drivers.optJSONObject(id);
				if (driver == null) {
					return refuse("司机不存在");
				}
				phones.append(phones.length() > 0 ? "," : "").append(driver.getString("phone"));
			}
		}
		JSONObject order = new JSONObject();
		for (String name : params.keySet()) {
			order.put(name, one(params, name));
		}
		order.put("orderId", "N" + ++created).put("driverId", String.join(",", ids))
				.put("driverName", String.join(",", params.get("driverName"))).put("driverPhone", phones)
				.put("orderStatus", 0).put("serviceStartTime", "").put("trace", new JSONArray());
		orders.add(0, order);
		return ok().put("orderId", order.get("orderId"));
	}

	private JSONObject find(String orderId) throws JSONException {
		for (JSONObject order : orders) {
			if (order.getString("orderId").equals(orderId)) {
				return order;
			}
		}
		return null;
	}

	private static String one(Map<String, List<String>> params, String name) {
		return params.containsKey(name) ? params.get(name).get(0) : null;
	}

	private static JSONObject ok() throws JSONException {
		return new JSONObject().put("result", true);
	}

	private static JSONObject refuse(String msg) throws JSONException {
		return new JSONObject().put("result", false).put("msg", msg);
	}

	private static Map<String, List<String>> parse(String form) {
		Map<String, List<String>> params = new HashMap<String, List<String>>();
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.computeIfAbsent(pair.substring(0, eq), k -> new ArrayList<String>())
						.add(URLDecoder.decode(pair.substring(eq + 1), UTF_8));
			}
		}
		return params;
	}
}
