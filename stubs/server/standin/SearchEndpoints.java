/* Part of the stand-in for the app's back end (see StandInServer): search of users, impacted elements (sites,
 * enterprises, shipments) and issue types, by typed text, with highlighting and paging. Seeded from the demo
 * assets search_user.json, search_elements.json, issue_elements.json and search_issue_types.json. */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class SearchEndpoints {

  private final SeedData seed;
  private final List<JsonObject> issueTypes;

  private SearchEndpoints(StandInServer s) {
    seed = SeedData.of(s);
    issueTypes = SeedData.objects(s.asset("search_issue_types.json").getAsJsonObject().get("items"));
  }

  static void register(StandInServer s) {
    SearchEndpoints e = new SearchEndpoints(s);
    s.on("GET", "/rest/search/v1/simplesearch", e::simple);
    s.on("GET", "/rest/search/v1/search", e::elements);
  }

  private static List<String> cats(Map<String, String> q) {
    List<String> out = new ArrayList<>();
    for (String c : (q.get("cat") == null ? "" : q.get("cat")).split(",")) {
      if (!c.trim().isEmpty()) {
        out.add(c.trim());
      }
    }
    return out;
  }

  /** The search page: {offset, hasMore, count, cat, q, hl, displayMetadata, items}. */
  private static JsonObject answer(List<JsonObject> hits, Map<String, String> q, JsonElement displayMetadata) {
    int offset = SeedData.integer(q, "offset", 0);
    int count = SeedData.integer(q, "count", 20);
    JsonObject out = new JsonObject();
    out.addProperty("offset", offset);
    out.addProperty("hasMore", offset + count < hits.size());
    out.addProperty("count", count);
    out.addProperty("estimatedCount", hits.size());
    JsonArray cat = new JsonArray();
    for (String c : cats(q)) {
      cat.add(c);
    }
    out.add("cat", cat);
    out.addProperty("q", q.get("q"));
    out.addProperty("hl", q.get("hl"));
    out.add("displayMetadata", displayMetadata);
    out.add("items", SeedData.slice(hits, offset, count));
    return out;
  }

  private static JsonObject item(JsonObject doc, JsonObject textObj) {
    JsonObject item = new JsonObject();
    item.addProperty("selected", false);
    item.add("doc", doc);
    JsonObject display = new JsonObject();
    display.add("textObj", textObj);
    item.add("display", display);
    return item;
  }

  private static JsonArray order(String... keys) {
    JsonArray a = new JsonArray();
    for (String k : keys) {
      a.add(k);
    }
    return a;
  }

  private StandInServer.Reply simple(StandInServer.Request r) {
    seed.me(r);
    List<String> cats = cats(r.query);
    String q = r.query.get("q"), hl = r.query.get("hl");
    List<JsonObject> hits = new ArrayList<>();
    JsonObject meta = new JsonObject();
    if (cats.contains("user")) {
      meta.add("textOrder", order("firstName", "lastName", "email"));
      synchronized (seed) {
        for (JsonObject p : seed.people().values()) {
          String first = SeedData.str(p, "firstName"), last = SeedData.str(p, "lastName"), mail = SeedData.str(p, "email");
          if (!SeedData.matches(q, first, last, mail)) {
            continue;
          }
          JsonObject doc = new JsonObject();
          doc.add("bid", p.get("userBid"));
          doc.addProperty("cat", "user");
          doc.addProperty("type", "user");
          JsonObject text = new JsonObject();
          text.addProperty("firstName", SeedData.highlight(first, q, hl));
          text.addProperty("lastName", SeedData.highlight(last, q, hl));
          text.addProperty("email", SeedData.highlight(mail, q, hl));
          hits.add(item(doc, text));
        }
      }
      hits.sort((a, b) -> key(a, "lastName", "firstName").compareToIgnoreCase(key(b, "lastName", "firstName")));
    } else if (cats.contains("issues.classification.type")) {
      meta.add("textOrder", order("type"));
      for (JsonObject t : issueTypes) {
        JsonObject doc = t.getAsJsonObject("doc");
        if (SeedData.matches(q, SeedData.str(doc, "type"), SeedData.str(doc, "subtype"))) {
          JsonObject text = new JsonObject();
          text.addProperty("type", SeedData.highlight(SeedData.str(doc, "type"), q, hl));
          hits.add(item(doc.deepCopy(), text));
        }
      }
    } else {
      JsonObject err = new JsonObject();
      err.addProperty("errorMessage", "Unknown category " + r.query.get("cat"));
      return StandInServer.Reply.status(400, err);
    }
    return StandInServer.Reply.json(answer(hits, r.query, meta));
  }

  private static String key(JsonObject item, String... fields) {
    JsonObject text = item.getAsJsonObject("display").getAsJsonObject("textObj");
    StringBuilder sb = new StringBuilder();
    for (String f : fields) {
      sb.append(SeedData.str(text, f) == null ? "" : SeedData.str(text, f).replaceAll("<[^>]*>", "")).append(' ');
    }
    return sb.toString();
  }

  /** Text fields shown for each element category (the displayMetadata textOrder). */
  private static final List<String> SITE = Arrays.asList("name", "streetAddress1", "streetAddress2", "streetAddress3",
      "addressLocality");
  private static final List<String> SHIPMENT = Arrays.asList("trackingId", "destinationSiteName");

  private StandInServer.Reply elements(StandInServer.Request r) {
    seed.me(r);
    List<String> cats = cats(r.query);
    String q = r.query.get("q"), hl = r.query.get("hl");
    List<JsonObject> hits = new ArrayList<>();
    synchronized (seed) {
      for (JsonObject el : seed.elements().values()) {
        String cat = SeedData.str(el, "cat");
        boolean site = SeedData.isSite(el);
        if (cat == null || !(cats.isEmpty() || cats.contains(cat.toLowerCase()) || site && cats.contains("site"))) {
          continue;
        }
        List<String> fields = site ? SITE : SHIPMENT;
        List<String> texts = new ArrayList<>();
        for (String f : fields) {
          texts.add(SeedData.str(el, f));
        }
        texts.add(SeedData.str(el, "type"));
        if (!SeedData.matches(q, texts.toArray(new String[0]))) {
          continue;
        }
        JsonObject doc = new JsonObject();
        doc.add("bid", el.get("bid"));
        doc.addProperty("cat", cat);
        doc.add("type", el.get("type"));
        JsonObject text = new JsonObject();
        text.add("type", el.get("type"));
        for (String f : fields) {
          if (SeedData.str(el, f) != null) {
            text.addProperty(f, SeedData.highlight(SeedData.str(el, f), q, hl));
          }
        }
        hits.add(item(doc, text));
      }
    }
    JsonObject meta = new JsonObject();
    JsonObject siteOrder = new JsonObject();
    siteOrder.add("textOrder", order("name", "streetAddress1", "addressLocality"));
    JsonObject enterpriseOrder = new JsonObject();
    enterpriseOrder.add("textOrder", order("name"));
    JsonObject shipmentOrder = new JsonObject();
    shipmentOrder.add("textOrder", order("trackingId", "destinationSiteName"));
    meta.add("enterprise", enterpriseOrder);
    meta.add("site", siteOrder);
    meta.add("shipment", shipmentOrder);
    return StandInServer.Reply.json(answer(hits, r.query, meta));
  }
}
