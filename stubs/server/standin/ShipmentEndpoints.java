/*
 * Part of the stand-in for the app's back end (see StandInServer): shipment cards (filter context,
 * search, paging, per-user follow state), posters, route cards, custom queries, sites and their
 * products and parts. Seeded from the demo assets under src/main/assets/mock/.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import standin.StandInServer.Reply;
import standin.StandInServer.Request;

final class ShipmentEndpoints {
  static final String CARDS = "mock/shipments/default/get_shipments_card_response.json";
  static final String POSTER = "mock/shipments/default/get_shipments_1_poster_response/get_shipments_1_poster_response_in_transit_gps.json";
  static final String ROUTE = "mock/routes/default/get_routes_1_card_response.json";
  /** Search keys of the app's search screen. */
  static final String[] SEARCH_KEYS = {"shipmentBid", "purchaseOrderNumber", "waybill", "productDescription",
      "partNumber", "businessUnit", "serialNo"};

  private ShipmentEndpoints() {
  }

  /** The shipments, by id, in asset order (store key "shipments"; other endpoint files may read them). */
  @SuppressWarnings("unchecked")
  static Map<String, JsonObject> shipments(StandInServer s) {
    return (Map<String, JsonObject>) s.store.computeIfAbsent("shipments", k -> {
      Map<String, JsonObject> all = new LinkedHashMap<>();
      for (JsonElement e : s.asset(CARDS).getAsJsonObject().getAsJsonArray("items")) {
        JsonObject sh = e.getAsJsonObject();
        all.put(sh.get("id").getAsString(), sh);
        Set<String> followers = AuthEndpoints.followers(s, "shipments", sh.get("id").getAsString());
        if (bool(sh, "isFollowing")) {
          followers.add(seedUser(s));
        }
        int count = sh.has("followersCount") ? sh.get("followersCount").getAsInt() : 0;
        for (int i = 0; followers.size() < count; i++) {
          followers.add("seed:" + (i + Integer.parseInt(sh.get("id").getAsString().replaceAll("\\D", "0"))));
        }
      }
      return all;
    });
  }

  /** The first user of users.json, who follows what the card asset marks isFollowing. */
  static String seedUser(StandInServer s) {
    synchronized (s.users()) {
      return s.users().keySet().iterator().next();
    }
  }

  static void register(StandInServer s) {
    Map<String, JsonObject> queries = new ConcurrentHashMap<>();
    s.store.put("customQueries", queries);

    s.on("GET", "/rest/v2/shipments/card", r -> Reply.json(cards(s, r, s.userOf(r), queries)));
    s.on("GET", "/rest/v1/shipments/card", r -> Reply.json(cards(s, r, s.userOf(r), queries)));
    s.on("POST", "/rest/v1/shipments/customQueries", r -> {
      s.userOf(r);
      String id = "query-" + (queries.size() + 1);
      queries.put(id, r.json().getAsJsonObject());
      JsonObject o = new JsonObject();
      o.addProperty("id", id);
      return Reply.json(o);
    });
    s.on("GET", "/rest/v1.1/shipments/{id}/poster", r -> {
      s.userOf(r);
      JsonObject sh = shipments(s).get(r.params.get("id"));
      return sh == null ? notFound("shipment " + r.params.get("id")) : Reply.json(poster(s, sh));
    });
    s.on("GET", "/rest/v1/routes/{routeId}/card", r -> {
      s.userOf(r);
      JsonObject route = route(s, r.params.get("routeId"));
      return route == null ? notFound("route " + r.params.get("routeId")) : Reply.json(route);
    });

    // ---- sites ----
    s.on("GET", "/rest/v3/sites/{siteId}", r -> {
      s.userOf(r);
      JsonObject site = site(s, r.params.get("siteId"));
      return site == null ? notFound("site " + r.params.get("siteId")) : Reply.json(site);
    });
    s.on("GET", "/rest/v3/sites/{siteId}/products", r -> siteItems(s, r, true));
    s.on("GET", "/rest/v3/sites/{siteId}/parts", r -> siteItems(s, r, false));
    shipments(s); // seeds the follows now
  }

  // ---- cards ----

  static JsonObject cards(StandInServer s, Request r, String user, Map<String, JsonObject> queries) {
    Map<String, List<String>> criteria = new LinkedHashMap<>();
    String path = r.header("VND-Elementum-FilterContextPath");
    boolean following = "true".equalsIgnoreCase(r.query.get("isFollowing"));
    String sort = r.query.get("sort");
    if (path != null) {
      String last = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.US);
      if (last.contains("follow")) {
        following = true;
      } else {
        FilterStore filters = (FilterStore) s.store.get("filters");
        for (JsonElement e : filters.filter(user, path)) {
          addField(criteria, e.getAsJsonObject());
        }
      }
    }
    String queryId = r.query.get("customQueryId");
    if (queryId != null && queries.containsKey(queryId)) {
      for (Map.Entry<String, JsonElement> e : queries.get(queryId).entrySet()) {
        if (e.getKey().equals("isFollowing")) {
          following |= e.getValue().getAsBoolean();
        } else if (e.getKey().equals("sort")) {
          sort = sort == null ? e.getValue().getAsString() : sort;
        } else if (e.getKey().equals("filterDateRange") && e.getValue().isJsonObject()) {
          JsonObject range = e.getValue().getAsJsonObject();
          put(criteria, "fromDate", range.get("fromDate"));
          put(criteria, "toDate", range.get("toDate"));
        } else {
          put(criteria, e.getKey(), e.getValue());
        }
      }
    }
    for (Map.Entry<String, List<String>> e : r.queryAll.entrySet()) {
      if (!e.getKey().matches("pageOffset|pageLimit|sort|customQueryId|isFollowing")) {
        criteria.put(e.getKey(), e.getValue());
      }
    }
    List<JsonObject> found = new ArrayList<>();
    for (JsonObject sh : shipments(s).values()) {
      Set<String> followers = AuthEndpoints.followers(s, "shipments", sh.get("id").getAsString());
      if (following && !followers.contains(user)) {
        continue;
      }
      if (matches(sh, criteria)) {
        JsonObject card = sh.deepCopy();
        card.addProperty("isFollowing", followers.contains(user));
        card.addProperty("followersCount", followers.size());
        found.add(card);
      }
    }
    boolean bySid = sort != null && sort.replace("-", "").equals("shipmentBid");
    Comparator<JsonObject> order = Comparator.comparing(o -> str(o, bySid ? "shipmentBid" : "promisedDeliveryDate"));
    found.sort(sort != null && sort.startsWith("-") ? order.reversed() : order);
    List<JsonElement> items = new ArrayList<>(found);
    JsonObject response = paged(items, r, "metaData");
    JsonArray sortOptions = new JsonArray();
    sortOptions.add(sortOption("Delivery date", !bySid));
    sortOptions.add(sortOption("Shipment ID", bySid));
    response.add("sortOptions", sortOptions);
    return response;
  }

  private static JsonObject sortOption(String title, boolean selected) {
    JsonObject o = new JsonObject();
    o.addProperty("title", title);
    o.addProperty("selected", selected);
    return o;
  }

  /** A saved v2 filter field as criteria: checkbox "true", multiselect values, select/radio value, group children. */
  private static void addField(Map<String, List<String>> criteria, JsonObject field) {
    String type = str(field, "type");
    if ("group".equals(type) && field.get("children") instanceof JsonArray) {
      for (JsonElement c : field.getAsJsonArray("children")) {
        addField(criteria, c.getAsJsonObject());
      }
    } else if ("checkbox".equals(type)) {
      if ("true".equalsIgnoreCase(str(field, "value"))) {
        criteria.put(str(field, "name"), listOf("true"));
      }
    } else if (field.get("values") instanceof JsonArray) {
      put(criteria, str(field, "name"), field.get("values"));
    } else if (field.has("value") && !str(field, "value").isEmpty() && !"all".equalsIgnoreCase(str(field, "value"))) {
      put(criteria, str(field, "name"), field.get("value"));
    }
  }

  private static void put(Map<String, List<String>> criteria, String name, JsonElement value) {
    List<String> values = new ArrayList<>();
    if (value == null || value.isJsonNull()) {
      return;
    }
    if (value.isJsonArray()) {
      for (JsonElement e : value.getAsJsonArray()) {
        values.add(e.getAsString());
      }
    } else if (value.isJsonPrimitive()) {
      if (value.getAsJsonPrimitive().isBoolean() && !value.getAsBoolean()) {
        return; // late=false in a query means "no condition"
      }
      values.add(value.getAsString());
    }
    if (!values.isEmpty()) {
      criteria.put(name, values);
    }
  }

  private static boolean matches(JsonObject sh, Map<String, List<String>> criteria) {
    for (Map.Entry<String, List<String>> c : criteria.entrySet()) {
      List<String> want = c.getValue();
      String key = c.getKey();
      switch (key) {
        case "id":
          if (!want.contains(str(sh, "id")) && !want.contains(str(sh, "shipmentBid"))) {
            return false;
          }
          break;
        case "state":
        case "routeId":
          if (!want.contains(str(sh, key))) {
            return false;
          }
          break;
        case "late":
        case "departingLate":
          if ("true".equalsIgnoreCase(want.get(0)) && !bool(sh, key)) {
            return false;
          }
          break;
        case "carriers":
          if (!containsIgnoreCase(want, str(sh.getAsJsonObject("currentCarrier"), "name"))
              && !containsIgnoreCase(want, str(sh, "primaryCarrier"))) {
            return false;
          }
          break;
        case "transitMode":
          if (!want.contains(str(sh, "primaryTransitMode"))) {
            return false;
          }
          break;
        case "products":
          if (!want.contains(str(sh.getAsJsonObject("header"), "description"))) {
            return false;
          }
          break;
        case "originSites":
          if (!want.contains(str(sh.getAsJsonObject("originSite"), "id"))) {
            return false;
          }
          break;
        case "destinationSites":
          if (!want.contains(str(sh.getAsJsonObject("destinationSite"), "id"))) {
            return false;
          }
          break;
        case "siteId":
          if (!want.contains(str(sh.getAsJsonObject("originSite"), "id"))
              && !want.contains(str(sh.getAsJsonObject("destinationSite"), "id"))) {
            return false;
          }
          break;
        case "regions":
          if (!containsIgnoreCase(want, region(sh, "originSite")) && !containsIgnoreCase(want, region(sh, "destinationSite"))) {
            return false;
          }
          break;
        case "fromDate":
          if (str(sh, "promisedDeliveryDate").compareTo(want.get(0)) < 0) {
            return false;
          }
          break;
        case "toDate":
          if (str(sh, "promisedDeliveryDate").compareTo(want.get(0)) > 0) {
            return false;
          }
          break;
        default:
          if (isSearchKey(key)) {
            for (String w : want) {
              if (!searchText(sh, key).contains(w.toLowerCase(Locale.US))) {
                return false;
              }
            }
          }
          // other keys (deep-link extras and the like) do not narrow the result
      }
    }
    return true;
  }

  private static boolean isSearchKey(String key) {
    for (String k : SEARCH_KEYS) {
      if (k.equals(key)) {
        return true;
      }
    }
    return false;
  }

  /** The lower-cased text a search key looks in. */
  private static String searchText(JsonObject sh, String key) {
    StringBuilder b = new StringBuilder();
    JsonArray lines = sh.get("shipmentLines") instanceof JsonArray ? sh.getAsJsonArray("shipmentLines") : new JsonArray();
    switch (key) {
      case "shipmentBid":
        b.append(str(sh, "shipmentBid"));
        break;
      case "purchaseOrderNumber":
        for (JsonElement l : lines) {
          b.append(str(l.getAsJsonObject(), "purchaseOrderId")).append('\n');
        }
        break;
      case "partNumber":
        for (JsonElement l : lines) {
          b.append(str(l.getAsJsonObject().getAsJsonObject("item"), "itemId")).append('\n');
        }
        break;
      case "serialNo":
        for (JsonElement l : lines) {
          JsonObject item = l.getAsJsonObject().getAsJsonObject("item");
          if (item != null && item.get("serialNumbers") instanceof JsonArray) {
            for (JsonElement sn : item.getAsJsonArray("serialNumbers")) {
              b.append(sn.getAsString()).append('\n');
            }
          }
        }
        break;
      case "productDescription":
        b.append(str(sh.getAsJsonObject("header"), "description"));
        break;
      default:
        b.append(str(sh, key)); // waybill, businessUnit
    }
    return b.toString().toLowerCase(Locale.US);
  }

  private static String region(JsonObject sh, String site) {
    JsonObject s = sh.getAsJsonObject(site);
    JsonObject a = s == null ? null : s.getAsJsonObject("address");
    return a == null ? "" : str(a, "UNRegion");
  }

  // ---- poster and route ----

  /**
   * The poster of a shipment: the poster asset as a template, with the shipment's own sites, lane
   * (a straight path between its sites unless it is the asset's shipment), line items, position and impacts.
   */
  static JsonObject poster(StandInServer s, JsonObject sh) {
    JsonObject p = s.asset(POSTER).getAsJsonObject();
    if (str(p, "id").equals(str(sh, "id"))) {
      return p;
    }
    p.addProperty("id", str(sh, "id"));
    JsonObject carrier = sh.getAsJsonObject("currentCarrier");
    String mode = str(sh, "primaryTransitMode");
    p.addProperty("mainModeOfTransport", mode);
    if (sh.has("vesselName")) {
      p.add("currentVesselName", sh.get("vesselName"));
    } else {
      p.remove("currentVesselName");
    }
    p.addProperty("isOnRoute", !bool(sh, "late"));
    if (sh.has("shipmentImpacted")) {
      p.addProperty("shipmentImpacted", str(sh, "shipmentImpacted"));
      for (JsonElement e : p.getAsJsonArray("eventImpact")) {
        e.getAsJsonObject().addProperty("status", str(sh, "shipmentImpacted"));
        e.getAsJsonObject().add("geoLocation", midpoint(sh, 0.5));
      }
    } else {
      p.remove("shipmentImpacted");
      p.add("eventImpact", new JsonArray());
    }
    JsonArray lineItems = new JsonArray();
    int n = 1;
    for (JsonElement l : sh.getAsJsonArray("shipmentLines")) {
      JsonObject line = l.getAsJsonObject();
      JsonObject li = new JsonObject();
      li.addProperty("purchaseOrderNumber", str(line, "purchaseOrderId"));
      li.addProperty("productNumber", str(line.getAsJsonObject("item"), "itemId"));
      li.addProperty("lineNumber", String.valueOf(n++));
      li.addProperty("description", str(sh.getAsJsonObject("header"), "description"));
      JsonObject q = new JsonObject();
      q.addProperty("unitOfMeasure", str(line.getAsJsonObject("item"), "quantityUOM"));
      q.add("count", line.getAsJsonObject("item").get("shipQuantity"));
      li.add("itemQuantity", q);
      lineItems.add(li);
    }
    p.add("lineItems", lineItems);
    String state = str(sh, "state");
    double done = state.equals("delivered") ? 1 : state.equals("booked") ? 0
        : Double.parseDouble(str(sh, "routeCompletedPercentage").isEmpty() ? "50" : str(sh, "routeCompletedPercentage")) / 100;
    p.add("lastUpdateGeoLocation", midpoint(sh, done));
    JsonArray path = p.getAsJsonArray("currentPath");
    JsonObject origin = path.get(0).getAsJsonObject();
    JsonObject lane = path.get(1).getAsJsonObject();
    JsonObject dest = path.get(2).getAsJsonObject();
    origin.add("site", sh.get("originSite").deepCopy());
    dest.add("site", sh.get("destinationSite").deepCopy());
    origin.addProperty("currentLocation", state.equals("booked"));
    lane.addProperty("currentLocation", state.equals("inTransit"));
    dest.addProperty("currentLocation", state.equals("delivered"));
    if (state.equals("booked")) {
      origin.remove("actualShipDate");
    }
    if (state.equals("delivered") && sh.has("actualDeliveryDate")) {
      dest.add("deliveredDate", sh.get("actualDeliveryDate"));
    }
    JsonObject cl = lane.getAsJsonObject("carrierLane");
    cl.addProperty("id", "lane-" + str(sh, "routeId"));
    cl.addProperty("name", str(sh.getAsJsonObject("originSite"), "city") + " - " + str(sh.getAsJsonObject("destinationSite"), "city"));
    cl.addProperty("transitMode", mode);
    cl.add("carrier", carrier == null ? new JsonObject() : carrier.deepCopy());
    JsonArray points = new JsonArray();
    for (int i = 0; i <= 4; i++) {
      JsonObject g = midpoint(sh, i / 4.0);
      JsonArray pt = new JsonArray();
      pt.add(g.get("latitude"));
      pt.add(g.get("longitude"));
      points.add(pt);
    }
    cl.add("path", points);
    p.add("contacts", siteContacts(s, sh));
    JsonArray events = new JsonArray();
    if (state.equals("inTransit")) {
      events.add(laneEvent("Position update", "gps", now()));
    }
    if (!state.equals("booked")) {
      events.add(laneEvent("Departed " + str(sh.getAsJsonObject("originSite"), "name"), "COMPLETED_MILESTONE", str(origin, "actualShipDate")));
    }
    String arrival = state.equals("delivered") ? str(sh, "actualDeliveryDate") : str(sh, "elementumEstimatedDeliveryDate");
    events.add(laneEvent("Arrival at " + str(sh.getAsJsonObject("destinationSite"), "name"),
        state.equals("delivered") ? "COMPLETED_MILESTONE" : "PREDICTED_MILESTONE", arrival.isEmpty() ? str(sh, "promisedDeliveryDate") : arrival));
    cl.add("events", events);
    if (state.equals("inTransit") && !bool(p, "isOnRoute")) {
      // off route: the lane is known up to the last position; the rest of the way is unknown
      JsonObject rest = lane.deepCopy();
      JsonArray known = new JsonArray();
      JsonArray unknown = new JsonArray();
      JsonObject at = p.getAsJsonObject("lastUpdateGeoLocation");
      JsonArray here = new JsonArray();
      here.add(at.get("latitude"));
      here.add(at.get("longitude"));
      for (int i = 0; i <= 4; i++) {
        (i / 4.0 <= done ? known : unknown).add(points.get(i));
      }
      known.add(here);
      unknown.add(here);
      cl.add("path", known);
      rest.addProperty("pathType", "unknown");
      rest.addProperty("currentLocation", false);
      rest.getAsJsonObject("carrierLane").add("path", reverse(unknown));
      rest.getAsJsonObject("carrierLane").add("events", new JsonArray());
      path.set(2, rest);
      path.add(dest);
    }
    return p;
  }

  private static String now() {
    java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
    f.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
    return f.format(new java.util.Date());
  }

  private static JsonArray reverse(JsonArray points) {
    JsonArray r = new JsonArray();
    r.add(points.get(points.size() - 1));
    for (int i = 0; i < points.size() - 1; i++) {
      r.add(points.get(i));
    }
    return r;
  }

  private static JsonObject laneEvent(String text, String category, String dateTime) {
    JsonObject e = new JsonObject();
    e.addProperty("text", text);
    e.addProperty("category", category);
    e.addProperty("dateTime", dateTime);
    return e;
  }

  /** The contacts of the shipment's origin and destination sites, as poster contacts. */
  private static JsonArray siteContacts(StandInServer s, JsonObject sh) {
    JsonArray contacts = new JsonArray();
    for (String end : new String[] {"originSite", "destinationSite"}) {
      JsonObject site = site(s, str(sh.getAsJsonObject(end), "id"));
      if (site == null || !(site.get("contacts") instanceof JsonArray)) {
        continue;
      }
      for (JsonElement e : site.getAsJsonArray("contacts")) {
        JsonObject c = e.getAsJsonObject();
        JsonObject person = c.getAsJsonObject("person");
        JsonObject o = new JsonObject();
        o.addProperty("firstName", str(person, "firstName"));
        o.addProperty("lastName", str(person, "lastName"));
        o.addProperty("jobTitle", str(person, "jobTitle"));
        o.addProperty("organizationName", str(site, "name"));
        o.addProperty("email", str(c, "email"));
        o.addProperty("phone", str(c, "phone"));
        contacts.add(o);
      }
    }
    return contacts;
  }

  private static JsonObject midpoint(JsonObject sh, double f) {
    JsonObject a = sh.getAsJsonObject("originSite").getAsJsonObject("geoLocation");
    JsonObject b = sh.getAsJsonObject("destinationSite").getAsJsonObject("geoLocation");
    JsonObject g = new JsonObject();
    g.addProperty("latitude", a.get("latitude").getAsDouble() + f * (b.get("latitude").getAsDouble() - a.get("latitude").getAsDouble()));
    g.addProperty("longitude", a.get("longitude").getAsDouble() + f * (b.get("longitude").getAsDouble() - a.get("longitude").getAsDouble()));
    return g;
  }

  /** The route card computed from the shipments on the route. */
  static JsonObject route(StandInServer s, String routeId) {
    JsonObject route = null;
    int impacted = 0;
    int late = 0;
    double volume = 0;
    for (JsonObject sh : shipments(s).values()) {
      if (!routeId.equals(str(sh, "routeId"))) {
        continue;
      }
      if (route == null) {
        route = new JsonObject();
        route.addProperty("id", routeId);
        route.add("originSite", sh.get("originSite").deepCopy());
        route.add("destinationSite", sh.get("destinationSite").deepCopy());
        route.add("mainCarrier", sh.get("currentCarrier").deepCopy());
      }
      impacted += sh.has("shipmentImpacted") && !sh.get("shipmentImpacted").isJsonNull() ? 1 : 0;
      late += bool(sh, "late") && !"delivered".equals(str(sh, "state")) ? 1 : 0;
      volume += "delivered".equals(str(sh, "state")) ? 0 : sh.has("totalValue") ? sh.get("totalValue").getAsDouble() : 0;
    }
    if (route != null) {
      JsonObject stats = new JsonObject();
      stats.addProperty("impactedShipmentCount", impacted);
      stats.addProperty("currentSupplyChainVolume", volume);
      stats.addProperty("bottleneckCount", late);
      route.add("stats", stats);
    }
    return route;
  }

  // ---- sites ----

  static JsonObject site(StandInServer s, String siteId) {
    for (JsonElement e : s.asset("mock/sites.json").getAsJsonObject().getAsJsonArray("items")) {
      JsonObject site = e.getAsJsonObject();
      if (siteId.equals(str(site, "siteBid")) || siteId.equals(str(site, "id"))) {
        JsonObject affected = site.has("affectedItems") ? site.getAsJsonObject("affectedItems") : new JsonObject();
        affected.addProperty("productCount", siteNames(s, siteId, true).size());
        affected.addProperty("partCount", siteNames(s, siteId, false).size());
        site.add("affectedItems", affected);
        return site;
      }
    }
    return null;
  }

  /** Products (descriptions) or parts (item ids) shipped from or to the site. */
  static List<String> siteNames(StandInServer s, String siteId, boolean products) {
    Set<String> names = new LinkedHashSet<>();
    for (JsonObject sh : shipments(s).values()) {
      if (!siteId.equals(str(sh.getAsJsonObject("originSite"), "id")) && !siteId.equals(str(sh.getAsJsonObject("destinationSite"), "id"))) {
        continue;
      }
      if (products) {
        names.add(str(sh.getAsJsonObject("header"), "description"));
      } else {
        for (JsonElement l : sh.getAsJsonArray("shipmentLines")) {
          names.add(str(l.getAsJsonObject().getAsJsonObject("item"), "itemId"));
        }
      }
    }
    return new ArrayList<>(names);
  }

  private static Reply siteItems(StandInServer s, Request r, boolean products) {
    s.userOf(r);
    String siteId = r.params.get("siteId");
    if (site(s, siteId) == null) {
      return notFound("site " + siteId);
    }
    List<JsonElement> items = new ArrayList<>();
    for (String n : siteNames(s, siteId, products)) {
      items.add(new JsonPrimitive(n));
    }
    return Reply.json(paged(items, r, "metadata"));
  }

  // ---- helpers ----

  /** {items:[page], <metaKey>:{pageLimit,pageOffset,totalItems}}; pageOffset is a page index. */
  static JsonObject paged(List<JsonElement> all, Request r, String metaKey) {
    int limit = Math.max(1, AuthEndpoints.intParam(r.query.get("pageLimit"), 20));
    int page = Math.max(0, AuthEndpoints.intParam(r.query.get("pageOffset"), 0));
    JsonArray items = new JsonArray();
    for (int i = page * limit; i < Math.min(all.size(), (page + 1) * limit); i++) {
      items.add(all.get(i));
    }
    JsonObject meta = new JsonObject();
    meta.addProperty("pageLimit", limit);
    meta.addProperty("pageOffset", page);
    meta.addProperty("totalItems", all.size());
    JsonObject o = new JsonObject();
    o.add(metaKey, meta);
    o.add("items", items);
    return o;
  }

  static Reply notFound(String what) {
    JsonObject o = new JsonObject();
    o.addProperty("errorCode", "NOT_FOUND");
    o.addProperty("errorMessage", "No " + what);
    return Reply.status(404, o);
  }

  static String str(JsonObject o, String key) {
    JsonElement e = o == null ? null : o.get(key);
    return e == null || e.isJsonNull() ? "" : e.getAsString();
  }

  static boolean bool(JsonObject o, String key) {
    JsonElement e = o.get(key);
    return e != null && !e.isJsonNull() && e.getAsBoolean();
  }

  private static boolean containsIgnoreCase(List<String> list, String v) {
    for (String s : list) {
      if (s.equalsIgnoreCase(v)) {
        return true;
      }
    }
    return false;
  }

  private static List<String> listOf(String v) {
    List<String> l = new ArrayList<>();
    l.add(v);
    return l;
  }
}
