/* Part of the stand-in for the app's back end (see StandInServer): insights. A report's custom query is stored
 * (POST insights/{type}/customQueries); GET insights computes the report's figures from the server's shipments
 * (seed: mock/shipments/default/get_shipments_card_response.json) for the stored period and filters, and lists
 * the asked side's shipments, sorted and paged; GET insights/filters gives a stored query back.
 *
 * The shipment seed is a snapshot: its "today" is the day after its latest actual delivery or ship date (or the
 * real today, if that is earlier), and the periods the app asks for are read relative to that day. */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class InsightEndpoints {

  /** The two sides of each report family; the first is the negative one the cards ask for. */
  private static final List<List<String>> FAMILIES = Arrays.asList(
      Arrays.asList("notShippedYesterday", "shippedYesterday"),
      Arrays.asList("notDeliveredYesterday", "deliveredYesterday"),
      Arrays.asList("lateArrival", "onTimeArrival"),
      Arrays.asList("carrierBadData", "carrierGoodData"));
  private static final String SORT_PROMISED = "Promised delivery", SORT_BID = "Shipment id", SORT_CARRIER = "Carrier";
  /** Share of expected tracking events under which a shipment's carrier data counts as poor. */
  private static final double GOOD_DATA_RATIO = 0.8;

  private final StandInServer s;
  private final Map<String, JsonObject> queries = new LinkedHashMap<>();
  private int nextQuery = 1;

  private InsightEndpoints(StandInServer s) {
    this.s = s;
  }

  static void register(StandInServer s) {
    InsightEndpoints e = new InsightEndpoints(s);
    s.store.put("insights", e);
    s.on("POST", "/rest/v1/insights/{insightsType}/customQueries", e::postQuery);
    s.on("GET", "/rest/v1/insights/filters", e::filters);
    s.on("GET", "/rest/v1/insights", e::insight);
    s.on("GET", "/rest/v1/shipments/filters", r -> {
      s.userOf(r);
      return StandInServer.Reply.json(e.filterLists());
    });
    s.on("POST", "/rest/v1/share/transport/insights/{customQueryId}", e::share);
  }

  private static List<String> family(String type) {
    for (List<String> f : FAMILIES) {
      if (f.contains(type)) {
        return f;
      }
    }
    return null;
  }

  private static StandInServer.Reply error(int code, String message) {
    JsonObject err = new JsonObject();
    err.addProperty("errorMessage", message);
    return StandInServer.Reply.status(code, err);
  }

  // ---- stored queries ----

  private StandInServer.Reply postQuery(StandInServer.Request r) {
    s.userOf(r);
    String type = r.params.get("insightsType");
    if (family(type) == null) {
      return error(404, "Unknown insight type " + type);
    }
    JsonElement body = r.json();
    if (body == null || !body.isJsonObject()) {
      return error(400, "A custom filter query is required");
    }
    JsonObject stored = new JsonObject();
    stored.addProperty("type", type);
    stored.add("query", body);
    String id;
    synchronized (this) {
      id = "insq-" + nextQuery++;
      queries.put(id, stored);
    }
    JsonObject out = new JsonObject();
    out.addProperty("id", id);
    return StandInServer.Reply.json(out);
  }

  /** A short URL that opens the Insights screen with this query's filters (the app's deep link). */
  private StandInServer.Reply share(StandInServer.Request r) {
    s.userOf(r);
    String id = r.params.get("customQueryId");
    if (stored(id) == null) {
      return error(404, "Unknown custom query");
    }
    JsonObject out = new JsonObject();
    out.addProperty("shortUrl", SeedData.of(s).shortUrl("transport://insights?customQueryId=" + id));
    return StandInServer.Reply.json(out);
  }

  private synchronized JsonObject stored(String id) {
    return id == null ? null : queries.get(id);
  }

  private StandInServer.Reply filters(StandInServer.Request r) {
    s.userOf(r);
    JsonObject stored = stored(r.query.get("customQueryId"));
    if (stored == null) {
      return error(404, "Unknown custom query");
    }
    JsonObject q = stored.getAsJsonObject("query");
    JsonObject params = new JsonObject();
    if (q.has("filterDateRange") && q.get("filterDateRange").isJsonObject()) {
      JsonObject range = new JsonObject();
      JsonObject sent = q.getAsJsonObject("filterDateRange");
      for (String k : new String[] {"fromDate", "toDate", "rangeId"}) {
        range.add(k, sent.get(k));
      }
      params.add("filterDateRange", range);
    }
    params.add("carrierOrganizations", list(q, "carriers"));
    params.add("originSites", list(q, "originSites"));
    params.add("destinationSites", list(q, "destinationSites"));
    params.add("regions", list(q, "regions"));
    JsonObject out = new JsonObject();
    out.add("insightType", stored.get("type"));
    out.add("filterParams", params);
    return StandInServer.Reply.json(out);
  }

  private static JsonArray list(JsonObject q, String key) {
    return q.has(key) && q.get(key).isJsonArray() ? q.getAsJsonArray(key).deepCopy() : new JsonArray();
  }

  // ---- shipments and their facts ----

  /** The server's shipments, as ShipmentEndpoints keeps them. */
  private List<JsonObject> shipments() {
    return new ArrayList<>(ShipmentEndpoints.shipments(s).values());
  }

  private static Date at(JsonObject sh, String... paths) {
    for (String p : paths) {
      Date d = SeedData.date(SeedData.path(sh, p));
      if (d != null) {
        return d;
      }
    }
    return null;
  }

  private static Date plannedShip(JsonObject sh) {
    Date d = at(sh, "header.plannedShipDate", "plannedShipDate", "scheduledShipDate");
    if (d == null) {
      for (JsonObject line : SeedData.objects(sh.get("shipmentLines"))) {
        d = SeedData.date(line.get("requestedShipDate"));
        if (d != null) {
          break;
        }
      }
    }
    return d;
  }

  private static Date actualShip(JsonObject sh) {
    return at(sh, "header.actualShipDate", "actualShipDate");
  }

  private static Date promised(JsonObject sh) {
    return at(sh, "promisedDeliveryDate", "header.promisedDeliveryDate");
  }

  private static Date delivered(JsonObject sh) {
    return at(sh, "actualDeliveryDate", "header.actualDeliveryDate");
  }

  private static String carrierName(JsonObject sh) {
    String name = SeedData.str(sh, "primaryCarrier");
    if (name == null && SeedData.path(sh, "currentCarrier.name") != null) {
      name = SeedData.path(sh, "currentCarrier.name").getAsString();
    }
    return name == null ? "Unknown carrier" : name;
  }

  /** Tracking events expected and received: the seed's counts, else one per tenth of the route covered. */
  private static int[] events(JsonObject sh) {
    JsonElement exp = sh.get("eventsExpected"), rec = sh.get("eventsReceived");
    if (exp != null && rec != null && exp.isJsonPrimitive() && rec.isJsonPrimitive()) {
      return new int[] {exp.getAsInt(), rec.getAsInt()};
    }
    String state = SeedData.str(sh, "state");
    if ("booked".equalsIgnoreCase(state)) {
      return new int[] {0, 0};
    }
    double covered;
    try {
      covered = Double.parseDouble(SeedData.str(sh, "routeCompletedPercentage"));
    } catch (RuntimeException e) {
      covered = "delivered".equalsIgnoreCase(state) ? 100 : 0;
    }
    int expected = Math.max(1, (int) Math.ceil(covered / 10));
    int received = SeedData.objects(sh.get("reasonCodes")).isEmpty() ? expected : expected - 1;
    return new int[] {expected, Math.max(0, received)};
  }

  // ---- filters of a stored query ----

  private boolean passes(JsonObject sh, JsonObject q, Map<String, String> names) {
    return anyOf(list(q, "carriers"), names, idOrName(sh, "currentCarrier.id", carrierName(sh)))
        && anyOf(list(q, "originSites"), names, idOrName(sh, "originSite.id", name(sh, "originSite.name")))
        && anyOf(list(q, "destinationSites"), names, idOrName(sh, "destinationSite.id", name(sh, "destinationSite.name")))
        && (anyOf(list(q, "regions"), names, regions(sh, "originSite"))
            || anyOf(list(q, "regions"), names, regions(sh, "destinationSite")));
  }

  private static String name(JsonObject sh, String path) {
    JsonElement e = SeedData.path(sh, path);
    return e == null ? null : e.getAsString();
  }

  private static List<String> idOrName(JsonObject sh, String idPath, String name) {
    List<String> keys = new ArrayList<>();
    keys.add(name(sh, idPath));
    keys.add(name);
    return keys;
  }

  private static List<String> regions(JsonObject sh, String site) {
    List<String> keys = new ArrayList<>();
    for (String p : new String[] {".regionId", ".region", ".address.UNRegion", ".address.addressRegion", ".country",
        ".address.country"}) {
      keys.add(name(sh, site + p));
    }
    return keys;
  }

  /** An empty choice passes; else one chosen id (or the name the filter list gives it) must be among the keys. */
  private static boolean anyOf(JsonArray chosen, Map<String, String> names, List<String> keys) {
    if (chosen.size() == 0) {
      return true;
    }
    for (JsonElement c : chosen) {
      String id = c.getAsString();
      for (String k : keys) {
        if (k != null && (k.equalsIgnoreCase(id) || k.equalsIgnoreCase(names.get(id)))) {
          return true;
        }
      }
    }
    return false;
  }

  /** Names by id of every {name,id} in the filter lists. */
  private Map<String, String> filterNames() {
    Map<String, String> names = new LinkedHashMap<>();
    for (Map.Entry<String, JsonElement> list : filterLists().entrySet()) {
      for (JsonObject pair : SeedData.objects(list.getValue())) {
        names.put(SeedData.str(pair, "id"), SeedData.str(pair, "name"));
      }
    }
    return names;
  }

  /** FiltersResponse: the distinct carriers, sites and regions of the server's shipments, by name. */
  private JsonObject filterLists() {
    Map<String, Map<String, String>> lists = new LinkedHashMap<>();
    for (String k : new String[] {"carrierOrganizations", "originSites", "destinationSites", "regions"}) {
      lists.put(k, new java.util.TreeMap<>());
    }
    for (JsonObject sh : shipments()) {
      String carrier = carrierName(sh);
      String carrierId = name(sh, "currentCarrier.id");
      lists.get("carrierOrganizations").put(carrierId == null ? carrier : carrierId, carrier);
      for (String[] site : new String[][] {{"originSite", "originSites"}, {"destinationSite", "destinationSites"}}) {
        String id = name(sh, site[0] + ".id");
        if (id != null) {
          lists.get(site[1]).put(id, name(sh, site[0] + ".name"));
        }
        String region = name(sh, site[0] + ".regionId") != null ? name(sh, site[0] + ".regionId")
            : name(sh, site[0] + ".address.UNRegion");
        if (region != null) {
          lists.get("regions").put(region, region);
        }
      }
    }
    JsonObject out = new JsonObject();
    for (Map.Entry<String, Map<String, String>> list : lists.entrySet()) {
      JsonArray arr = new JsonArray();
      for (Map.Entry<String, String> pair : list.getValue().entrySet()) {
        JsonObject o = new JsonObject();
        o.addProperty("name", pair.getValue() == null ? pair.getKey() : pair.getValue());
        o.addProperty("id", pair.getKey());
        arr.add(o);
      }
      out.add(list.getKey(), arr);
    }
    return out;
  }

  // ---- the report ----

  /** The seed's "today" (midnight UTC): the day after its latest actual event, or the real today if earlier. */
  private static long seedToday(List<JsonObject> all) {
    long latest = Long.MIN_VALUE;
    for (JsonObject sh : all) {
      for (Date d : new Date[] {delivered(sh), actualShip(sh)}) {
        if (d != null) {
          latest = Math.max(latest, d.getTime());
        }
      }
    }
    long today = midnight(System.currentTimeMillis());
    return latest == Long.MIN_VALUE ? today : Math.min(today, midnight(latest) + 24L * 3600 * 1000);
  }

  private static long midnight(long t) {
    Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.US);
    c.setTimeInMillis(t);
    c.set(Calendar.HOUR_OF_DAY, 0);
    c.set(Calendar.MINUTE, 0);
    c.set(Calendar.SECOND, 0);
    c.set(Calendar.MILLISECOND, 0);
    return c.getTimeInMillis();
  }

  private StandInServer.Reply insight(StandInServer.Request r) {
    s.userOf(r);
    JsonObject stored = stored(r.query.get("customQueryId"));
    if (stored == null) {
      return error(404, "Unknown custom query");
    }
    String type = stored.get("type").getAsString();
    List<String> family = family(type);
    JsonObject q = stored.getAsJsonObject("query");
    List<JsonObject> all = shipments();
    long shift = midnight(System.currentTimeMillis()) - seedToday(all);
    Date from = SeedData.date(SeedData.path(q, "filterDateRange.fromDate"));
    Date to = SeedData.date(SeedData.path(q, "filterDateRange.toDate"));
    long lo = from == null ? Long.MIN_VALUE : from.getTime() - shift;
    long hi = to == null ? Long.MAX_VALUE : to.getTime() - shift;
    Map<String, String> names = filterNames();

    List<JsonObject> negative = new ArrayList<>(), positive = new ArrayList<>();
    Map<String, int[]> perCarrier = new LinkedHashMap<>();
    int totalEvents = 0, totalReceived = 0;
    for (JsonObject sh : all) {
      if (!passes(sh, q, names)) {
        continue;
      }
      switch (FAMILIES.indexOf(family)) {
        case 0: { // shipping: due to ship in the period; shipped when it left by the period's end
          Date planned = plannedShip(sh);
          if (in(planned, lo, hi)) {
            Date left = actualShip(sh);
            boolean shipped = left != null ? left.getTime() <= hi : !"booked".equalsIgnoreCase(SeedData.str(sh, "state"));
            (shipped ? positive : negative).add(sh);
          }
          break;
        }
        case 1: { // delivery: promised in the period; delivered when it arrived by the period's end
          if (in(promised(sh), lo, hi)) {
            Date arrived = delivered(sh);
            (arrived != null && arrived.getTime() <= hi ? positive : negative).add(sh);
          }
          break;
        }
        case 2: { // arrival: arrived in the period; late when after the promised date
          Date arrived = delivered(sh);
          if (in(arrived, lo, hi)) {
            Date promised = promised(sh);
            boolean late = promised != null ? arrived.after(promised) : sh.has("late") && sh.get("late").getAsBoolean();
            (late ? negative : positive).add(sh);
          }
          break;
        }
        default: { // carrier data quality: shipments under way in the period
          Date start = plannedShip(sh) != null ? plannedShip(sh) : actualShip(sh);
          Date end = delivered(sh);
          boolean active = (start == null || start.getTime() <= hi) && (end == null || end.getTime() >= lo);
          int[] ev = events(sh);
          if (active && ev[0] > 0) {
            (ev[1] < GOOD_DATA_RATIO * ev[0] ? negative : positive).add(sh);
            totalEvents += ev[0];
            totalReceived += ev[1];
            int[] c = perCarrier.computeIfAbsent(carrierName(sh), k -> new int[2]);
            c[0] += ev[0];
            c[1] += ev[1];
          }
        }
      }
    }

    JsonObject kpi = new JsonObject();
    kpi.addProperty(family.get(1), positive.size());
    kpi.addProperty(family.get(0), negative.size());
    if (FAMILIES.indexOf(family) == 3) {
      kpi.addProperty("totalEvents", totalEvents);
      kpi.addProperty("totalEventsRecieved", totalReceived);
      JsonArray carriers = new JsonArray();
      for (Map.Entry<String, int[]> c : perCarrier.entrySet()) {
        JsonObject o = new JsonObject();
        o.addProperty("carrierName", c.getKey());
        o.addProperty("totalEvents", c.getValue()[0]);
        o.addProperty("totalEventsRecieved", c.getValue()[1]);
        carriers.add(o);
      }
      kpi.add("carrierData", carriers);
    }

    List<JsonObject> side = type.equals(family.get(0)) ? negative : positive;
    String sort = SeedData.str(q, "sort");
    if (!Arrays.asList(SORT_PROMISED, SORT_BID, SORT_CARRIER).contains(sort)) {
      sort = SORT_PROMISED;
    }
    side.sort(comparator(sort));
    JsonArray sortOptions = new JsonArray();
    for (String title : new String[] {SORT_PROMISED, SORT_BID, SORT_CARRIER}) {
      JsonObject o = new JsonObject();
      o.addProperty("title", title);
      o.addProperty("selected", title.equals(sort));
      sortOptions.add(o);
    }

    int limit = Math.max(1, SeedData.integer(r.query, "pageLimit", 10));
    int pageIndex = Math.max(0, SeedData.integer(r.query, "pageOffset", 0));
    JsonObject meta = new JsonObject();
    meta.addProperty("pageLimit", limit);
    meta.addProperty("pageOffset", pageIndex);
    meta.addProperty("totalItems", side.size());
    JsonObject out = new JsonObject();
    out.add("metaData", meta);
    out.add("items", SeedData.slice(side, pageIndex * limit, limit));
    out.add("sortOptions", sortOptions);
    out.add("kpiValue", kpi);
    return StandInServer.Reply.json(out);
  }

  private static boolean in(Date d, long lo, long hi) {
    return d != null && d.getTime() >= lo && d.getTime() <= hi;
  }

  private static Comparator<JsonObject> comparator(String sort) {
    if (SORT_BID.equals(sort)) {
      return Comparator.comparing(sh -> String.valueOf(SeedData.str(sh, "shipmentBid")));
    }
    if (SORT_CARRIER.equals(sort)) {
      return Comparator.comparing(InsightEndpoints::carrierName);
    }
    return Comparator.comparing(sh -> promised(sh) == null ? Long.MAX_VALUE : promised(sh).getTime());
  }
}
