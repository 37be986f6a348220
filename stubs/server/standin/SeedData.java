/* Part of the stand-in for the app's back end (see StandInServer): helpers shared by the insight, issue and
 * search endpoints (people directory, element catalogue, dates, paging, text matching). */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class SeedData {

  /** Date formats the app's DateDeserializer reads, tried in this order. */
  private static final String[] FORMATS = {"yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ssZ",
      "yyyy-MM-dd'T'HH:mmZ", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSS",
      "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"};

  private SeedData() {
  }

  /** The shared state of this server, created once. */
  static synchronized SeedData of(StandInServer s) {
    SeedData d = (SeedData) s.store.get("serverB.seed");
    if (d == null) {
      d = new SeedData();
      d.s = s;
      s.store.put("serverB.seed", d);
    }
    return d;
  }

  StandInServer s;
  private Map<String, JsonObject> people;
  private Map<String, JsonObject> elements;

  // ---- people ----

  /** PersonInfo objects by userBid: search_user.json plus every seed user's profile. */
  synchronized Map<String, JsonObject> people() {
    if (people == null) {
      people = new LinkedHashMap<>();
      for (JsonElement e : s.asset("search_user.json").getAsJsonObject().getAsJsonArray("items")) {
        JsonObject item = e.getAsJsonObject();
        JsonObject text = item.getAsJsonObject("display").getAsJsonObject("textObj");
        JsonObject p = new JsonObject();
        p.addProperty("userBid", item.getAsJsonObject("doc").get("bid").getAsString());
        p.add("email", text.get("email"));
        p.add("firstName", text.get("firstName"));
        p.add("lastName", text.get("lastName"));
        p.addProperty("active", true);
        people.put(p.get("userBid").getAsString(), p);
      }
      try {
        for (String name : s.users().keySet()) {
          JsonObject p = fromProfile(name, s.profile(name));
          people.put(p.get("userBid").getAsString(), p);
        }
      } catch (RuntimeException noSeedUsers) {
        // no login users yet: the search directory alone
      }
    }
    return people;
  }

  private static JsonObject fromProfile(String username, JsonObject profile) {
    JsonObject p = new JsonObject();
    String bid = profile != null && profile.has("userBid") ? profile.get("userBid").getAsString() : username;
    p.addProperty("userBid", bid);
    JsonObject contact = profile != null && profile.has("contact") ? profile.getAsJsonObject("contact") : new JsonObject();
    JsonArray mails = contact.has("emailAddresses") && contact.get("emailAddresses").isJsonArray()
        ? contact.getAsJsonArray("emailAddresses") : new JsonArray();
    JsonElement mail = mails.size() > 0 ? mails.get(0) : null;
    if (mail != null && mail.isJsonObject()) {
      mail = first(mail.getAsJsonObject(), "address", "email", "value");
    }
    p.add("email", mail == null ? new JsonPrimitive(username) : mail);
    p.add("firstName", contact.has("firstName") ? contact.get("firstName") : new JsonPrimitive(username));
    p.add("lastName", contact.has("lastName") ? contact.get("lastName") : new JsonPrimitive(""));
    p.addProperty("active", true);
    return p;
  }

  /** The PersonInfo of the caller (401 when the token is bad). */
  JsonObject me(StandInServer.Request r) {
    String user = s.userOf(r);
    JsonObject profile = s.profile(user);
    JsonObject p = fromProfile(user, profile);
    synchronized (this) {
      people().putIfAbsent(p.get("userBid").getAsString(), p);
    }
    return p.deepCopy();
  }

  /** A full PersonInfo for a person given by userBid (as the app sends it), or the given object. */
  JsonObject person(JsonElement given) {
    if (given == null || !given.isJsonObject()) {
      return null;
    }
    JsonObject g = given.getAsJsonObject();
    String bid = str(g, "userBid");
    JsonObject known = bid == null ? null : people().get(bid);
    return known != null ? known.deepCopy() : g.deepCopy();
  }

  static String fullName(JsonObject p) {
    return (str(p, "firstName") == null ? "" : str(p, "firstName")) + " " + (str(p, "lastName") == null ? "" : str(p, "lastName"));
  }

  // ---- impacted elements (sites, enterprises, shipments) ----

  /** Element maps by bid, in the shape ImpactElementResponse items have ("cat" says which). */
  synchronized Map<String, JsonObject> elements() {
    if (elements == null) {
      elements = new LinkedHashMap<>();
      try {
        for (JsonObject site : objects(s.asset("mock/sites.json").getAsJsonObject().get("items"))) {
          JsonObject el = site.has("address") && site.get("address").isJsonObject() ? site.getAsJsonObject("address").deepCopy()
              : new JsonObject();
          el.add("bid", first(site, "siteBid", "id"));
          el.addProperty("cat", "site");
          el.add("type", first(site, "siteType", "type"));
          el.add("name", site.get("name"));
          if (site.has("tier")) {
            el.addProperty("tier", site.get("tier").getAsString());
          }
          el.add("categories", site.get("categories"));
          JsonObject affected = site.has("affectedItems") ? site.getAsJsonObject("affectedItems") : new JsonObject();
          el.add("productCount", affected.get("productCount"));
          el.add("partCount", affected.get("partCount"));
          el.add("riskId", affected.get("riskDetailId"));
          elements.put(str(el, "bid"), el);
        }
      } catch (RuntimeException noSites) {
        // the sites seed is optional here
      }
      try {
        for (JsonElement e : s.asset("mock/shipments/default/get_shipments_card_response.json").getAsJsonObject()
            .getAsJsonArray("items")) {
          JsonObject sh = e.getAsJsonObject();
          String bid = str(sh, "shipmentBid");
          if (bid == null) {
            continue;
          }
          JsonObject el = new JsonObject();
          el.addProperty("bid", bid);
          el.addProperty("cat", "shipment");
          el.addProperty("type", str(sh, "primaryTransitMode"));
          el.addProperty("trackingId", bid);
          if (sh.has("destinationSite") && sh.get("destinationSite").isJsonObject()) {
            el.add("destinationSiteName", sh.getAsJsonObject("destinationSite").get("name"));
          }
          el.add("promisedDeliveryDate", sh.get("promisedDeliveryDate"));
          elements.put(bid, el);
        }
      } catch (RuntimeException noShipments) {
        // the shipments seed is optional here
      }
      for (JsonElement e : s.asset("search_elements.json").getAsJsonObject().getAsJsonArray("items")) {
        JsonObject doc = e.getAsJsonObject().getAsJsonObject("doc");
        JsonObject el = e.getAsJsonObject().getAsJsonObject("display").getAsJsonObject("textObj").deepCopy();
        for (Map.Entry<String, JsonElement> kv : doc.entrySet()) {
          el.add(kv.getKey(), kv.getValue());
        }
        elements.putIfAbsent(str(el, "bid"), el);
      }
      for (JsonElement e : s.asset("issue_elements.json").getAsJsonObject().getAsJsonArray("items")) {
        elements.put(str(e.getAsJsonObject(), "bid"), e.getAsJsonObject());
      }
    }
    return elements;
  }

  /** The element for a Doc (bid, cat, type), from the catalogue or made from the Doc itself. */
  JsonObject element(JsonObject doc) {
    JsonObject el = elements().get(str(doc, "bid"));
    if (el == null) {
      el = new JsonObject();
      el.add("bid", doc.get("bid"));
      el.add("cat", doc.get("cat"));
      el.add("type", doc.get("type"));
    }
    el = el.deepCopy();
    el.addProperty("impacting", true);
    return el;
  }

  static boolean isSite(JsonObject el) {
    String cat = str(el, "cat");
    return "site".equalsIgnoreCase(cat) || "enterprise".equalsIgnoreCase(cat);
  }

  // ---- short URLs ----

  /** Mints a short URL for the target in the server's short-URL table (shared with the other share endpoints). */
  @SuppressWarnings("unchecked")
  String shortUrl(String target) {
    Map<String, String> table = (Map<String, String>) s.store.computeIfAbsent("shortUrls",
        k -> new java.util.concurrent.ConcurrentHashMap<String, String>());
    String base = "https://s.example/";
    try {
      JsonObject config = new com.google.gson.JsonParser().parse(new String(java.nio.file.Files.readAllBytes(
          s.file("stubs/server/seed/server.json").toPath()), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
      if (str(config, "shortUrlBase") != null) {
        base = str(config, "shortUrlBase");
      }
    } catch (java.io.IOException | RuntimeException noConfig) {
      // the default base
    }
    String code;
    synchronized (table) {
      do {
        code = Long.toString(Math.abs(java.util.UUID.randomUUID().getMostSignificantBits() % 2176782336L), 36);
      } while (table.containsKey(code));
      table.put(code, target);
    }
    return base + code;
  }

  // ---- JSON, dates, paging, text ----

  static String str(JsonObject o, String key) {
    JsonElement e = o == null ? null : o.get(key);
    return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
  }

  static JsonElement first(JsonObject o, String... keys) {
    for (String k : keys) {
      if (o.has(k) && !o.get(k).isJsonNull()) {
        return o.get(k);
      }
    }
    return null;
  }

  /** A nested value by dotted path ("header.plannedShipDate"), or null. */
  static JsonElement path(JsonObject o, String dotted) {
    JsonElement cur = o;
    for (String part : dotted.split("\\.")) {
      if (cur == null || !cur.isJsonObject()) {
        return null;
      }
      cur = cur.getAsJsonObject().get(part);
    }
    return cur == null || cur.isJsonNull() ? null : cur;
  }

  static int integer(Map<String, String> q, String key, int dflt) {
    try {
      return Integer.parseInt(q.get(key).trim());
    } catch (RuntimeException e) {
      return dflt;
    }
  }

  /** Parses a date the way the app writes or reads them (also epoch milliseconds); null if it can't. */
  static Date date(JsonElement e) {
    if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) {
      return null;
    }
    if (e.getAsJsonPrimitive().isNumber()) {
      return new Date(e.getAsLong());
    }
    String v = e.getAsString().trim();
    if (v.isEmpty()) {
      return null;
    }
    if (v.endsWith("Z")) {
      v = v.substring(0, v.length() - 1) + "+0000";
    }
    for (String f : FORMATS) {
      try {
        SimpleDateFormat fmt = new SimpleDateFormat(f, Locale.US);
        fmt.setLenient(false);
        if (!f.contains("Z") && !f.contains("X")) {
          fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        return fmt.parse(v);
      } catch (java.text.ParseException ignored) {
        // next
      }
    }
    try {
      return new Date(Long.parseLong(v));
    } catch (NumberFormatException ex) {
      return null;
    }
  }

  /** A date as the app's DateDeserializer reads it. */
  static String format(Date d) {
    SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
    fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
    return fmt.format(d);
  }

  /** items[offset, offset+count) as a JsonArray. */
  static JsonArray slice(List<? extends JsonElement> items, int offset, int count) {
    JsonArray out = new JsonArray();
    for (int i = Math.max(0, offset); i < items.size() && i < offset + Math.max(0, count); i++) {
      out.add(items.get(i).deepCopy());
    }
    return out;
  }

  /** The {offset, hasMore, estimatedCount, items} page the app's MetaDataV2 pager reads. */
  static JsonObject page(List<? extends JsonElement> all, Map<String, String> query, int dfltCount) {
    int offset = integer(query, "offset", 0);
    int count = integer(query, "count", dfltCount);
    JsonObject out = new JsonObject();
    out.addProperty("offset", offset);
    out.addProperty("hasMore", offset + count < all.size());
    out.addProperty("estimatedCount", all.size());
    out.add("items", slice(all, offset, count));
    return out;
  }

  /** True when every word of the query occurs (ignoring case) in one of the texts; an empty query matches all. */
  static boolean matches(String q, String... texts) {
    if (q == null || q.trim().isEmpty()) {
      return true;
    }
    StringBuilder all = new StringBuilder();
    for (String t : texts) {
      if (t != null) {
        all.append(t.toLowerCase(Locale.ROOT)).append(' ');
      }
    }
    for (String word : q.trim().toLowerCase(Locale.ROOT).split("\\s+")) {
      if (all.indexOf(word) < 0) {
        return false;
      }
    }
    return true;
  }

  /** The text with each query word wrapped in &lt;tag&gt; (case kept); the text itself when no tag is asked. */
  static String highlight(String text, String q, String tag) {
    if (text == null || q == null || q.trim().isEmpty() || tag == null || tag.isEmpty()) {
      return text;
    }
    String out = text;
    for (String word : q.trim().split("\\s+")) {
      out = out.replaceAll("(?i)(" + java.util.regex.Pattern.quote(word) + ")", "<" + tag + ">$1</" + tag + ">");
    }
    return out;
  }

  static List<JsonObject> objects(JsonElement arr) {
    List<JsonObject> out = new ArrayList<>();
    if (arr != null && arr.isJsonArray()) {
      for (JsonElement e : arr.getAsJsonArray()) {
        if (e.isJsonObject()) {
          out.add(e.getAsJsonObject());
        }
      }
    }
    return out;
  }
}
