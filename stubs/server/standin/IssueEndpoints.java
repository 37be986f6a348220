/* Part of the stand-in for the app's back end (see StandInServer): issues (list filtered by the stored filter and
 * paged, detail, create, update, impacted elements, activity log, followers) and their comments. Seeded from the
 * demo assets issues.json, comments.json, activity.json and issue_elements.json. */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

final class IssueEndpoints {

  private final StandInServer s;
  private final SeedData seed;
  /** Stored issues by id (what the server keeps, without per-caller fields). */
  final Map<String, JsonObject> issues = new LinkedHashMap<>();
  /** Newest first, by issue id. */
  final Map<String, List<JsonObject>> comments = new LinkedHashMap<>();
  final Map<String, List<JsonObject>> activities = new LinkedHashMap<>();
  private int nextIssue = 1001, nextComment = 1;

  private IssueEndpoints(StandInServer s) {
    this.s = s;
    this.seed = SeedData.of(s);
    for (JsonObject issue : SeedData.objects(s.asset("issues.json").getAsJsonObject().get("items"))) {
      String id = SeedData.str(issue, "id");
      issues.put(id, issue.deepCopy());
      comments.put(id, new ArrayList<>());
      activities.put(id, new ArrayList<>());
      try {
        nextIssue = Math.max(nextIssue, Integer.parseInt(id.replaceAll("\\D", "")) + 1);
      } catch (NumberFormatException ignored) {
        // keep counting
      }
    }
    // comments.json and activity.json are the history of the first demo issue (the one issue.json shows)
    String first = SeedData.str(s.asset("issue.json").getAsJsonObject(), "id");
    if (issues.containsKey(first)) {
      comments.get(first).addAll(SeedData.objects(s.asset("comments.json").getAsJsonObject().get("items")));
      nextComment += comments.get(first).size();
      activities.get(first).addAll(SeedData.objects(s.asset("activity.json").getAsJsonObject().get("items")));
    }
  }

  static void register(StandInServer s) {
    IssueEndpoints e = new IssueEndpoints(s);
    s.store.put("issues", e);
    s.on("GET", "/rest/issues/v2/issues", e::list);
    s.on("GET", "/rest/issues/v2/issue/{id}", e::detail);
    s.on("POST", "/rest/issues/v2/issue", e::create);
    s.on("PUT", "/rest/issues/v2/issue/{id}", e::update);
    s.on("POST", "/rest/v2/issues/{id}/{action}", e::action);
    s.on("GET", "/rest/issues/v2/issue/{id}/elements/{cat}", e::elementsOfCategory);
    s.on("GET", "/rest/issues/v2/issue/{id}/elements", e::elements);
    s.on("POST", "/rest/issues/v2/issue/{id}/elements", e::updateElements);
    s.on("DELETE", "/rest/issues/v2/issue/{id}/elements", e::deleteElements);
    s.on("GET", "/rest/activity/v1/activity", e::activity);
    s.on("GET", "/rest/issues/v1/{itemType}/{id}/comments", e::getComments);
    s.on("POST", "/rest/issues/v1/{itemType}/{id}/comments", e::postComment);
    s.on("POST", "/rest/issues/v1/{itemType}/{id}/followers/{userBid}", e::follow);
    s.on("DELETE", "/rest/issues/v1/{itemType}/{id}/followers/{userBid}", e::unfollow);
    s.on("POST", "/rest/v1/share/{app_name}/{itemType}", e::share);
  }

  private static StandInServer.Reply notFound(String what) {
    JsonObject err = new JsonObject();
    err.addProperty("errorMessage", what + " not found");
    return StandInServer.Reply.status(404, err);
  }

  private static StandInServer.Reply badRequest(String why) {
    JsonObject err = new JsonObject();
    err.addProperty("errorMessage", why);
    return StandInServer.Reply.status(400, err);
  }

  // ---- views ----

  /** The issue as the caller sees it: counts recomputed, following and updatable for the caller. */
  private JsonObject view(JsonObject issue, JsonObject me) {
    JsonObject v = issue.deepCopy();
    String id = SeedData.str(issue, "id");
    List<JsonObject> followers = SeedData.objects(issue.get("followers"));
    v.addProperty("followerCount", followers.size());
    boolean following = false;
    for (JsonObject f : followers) {
      following |= Objects.equals(SeedData.str(f, "userBid"), SeedData.str(me, "userBid"));
    }
    v.addProperty("following", following);
    v.addProperty("commentsCount", comments.get(id).size());
    v.addProperty("updatable", true);
    int sites = 0, shipments = 0;
    for (JsonObject doc : SeedData.objects(issue.get("elements"))) {
      if (SeedData.isSite(doc)) {
        sites++;
      } else {
        shipments++;
      }
    }
    JsonObject count = new JsonObject();
    count.addProperty("sites", sites);
    count.addProperty("shipments", shipments);
    v.add("elementsCount", count);
    if (!v.has("classifications") || !v.get("classifications").isJsonArray()) {
      v.add("classifications", new JsonArray());
    }
    return v;
  }

  private void log(String id, JsonObject who, String html) {
    JsonObject a = new JsonObject();
    a.add("user", who);
    a.addProperty("activity", html);
    a.addProperty("date", SeedData.format(new Date()));
    activities.get(id).add(0, a);
  }

  private static String b(String text) {
    return "<b>" + (text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;")) + "</b>";
  }

  // ---- list and detail ----

  private StandInServer.Reply list(StandInServer.Request r) {
    JsonObject me = seed.me(r);
    String context = r.header("VND-Elementum-FilterContextPath");
    List<JsonObject> fields = storedFilterFields(s.userOf(r), context);
    List<JsonObject> out = new ArrayList<>();
    synchronized (this) {
      for (JsonObject issue : issues.values()) {
        JsonObject v = view(issue, me);
        if (passes(v, fields, me)) {
          out.add(v);
        }
      }
    }
    out.sort((a, c) -> {
      Date da = SeedData.date(a.get("modifiedDate")), dc = SeedData.date(c.get("modifiedDate"));
      return dc == null ? (da == null ? 0 : -1) : da == null ? 1 : dc.compareTo(da);
    });
    return StandInServer.Reply.json(SeedData.page(out, r.query, 20));
  }

  /** The fields (name, value, values; children flattened) of the caller's filter stored for this context path. */
  private List<JsonObject> storedFilterFields(String user, String context) {
    List<JsonObject> fields = new ArrayList<>();
    Object store = s.store.get("filters");
    if (context == null || context.isEmpty() || !(store instanceof FilterStore)) {
      return fields;
    }
    for (String ctx : context.split(",")) {
      flatten(((FilterStore) store).filter(user, ctx.trim()), fields);
    }
    return fields;
  }

  private static void flatten(JsonElement list, List<JsonObject> out) {
    for (JsonObject f : SeedData.objects(list)) {
      out.add(f);
      flatten(f.get("children"), out);
    }
  }

  /** An issue passes when, for each filter field naming one of its properties, it holds one of the chosen values. */
  private static boolean passes(JsonObject issue, List<JsonObject> fields, JsonObject me) {
    for (JsonObject f : fields) {
      String name = SeedData.str(f, "name");
      List<String> chosen = new ArrayList<>();
      for (JsonElement e : f.has("values") && f.get("values").isJsonArray() ? f.getAsJsonArray("values") : new JsonArray()) {
        chosen.add(e.isJsonPrimitive() ? e.getAsString() : e.toString());
      }
      if (chosen.isEmpty() && SeedData.str(f, "value") != null && !SeedData.str(f, "value").isEmpty()) {
        chosen.add(SeedData.str(f, "value"));
      }
      if (name == null || chosen.isEmpty() || !issue.has(name)) {
        continue;
      }
      List<String> held = new ArrayList<>();
      JsonElement value = issue.get(name);
      for (JsonElement e : value.isJsonArray() ? value.getAsJsonArray() : single(value)) {
        if (e.isJsonPrimitive()) {
          held.add(e.getAsString());
        } else if (e.isJsonObject()) {
          JsonObject o = e.getAsJsonObject();
          String bid = SeedData.str(o, "userBid") != null ? SeedData.str(o, "userBid") : SeedData.str(o, "bid");
          held.add(bid);
          held.add(SeedData.str(o, "email"));
          held.add(SeedData.fullName(o).trim());
          held.add(SeedData.str(o, "type"));
          if (Objects.equals(bid, SeedData.str(me, "userBid"))) {
            held.add("me");
          }
        }
      }
      boolean any = false;
      for (String c : chosen) {
        for (String h : held) {
          any |= h != null && h.equalsIgnoreCase(c);
        }
      }
      if (!any) {
        return false;
      }
    }
    return true;
  }

  private static JsonArray single(JsonElement e) {
    JsonArray a = new JsonArray();
    a.add(e);
    return a;
  }

  private StandInServer.Reply detail(StandInServer.Request r) {
    JsonObject me = seed.me(r);
    synchronized (this) {
      JsonObject issue = issues.get(r.params.get("id"));
      return issue == null ? notFound("Issue") : StandInServer.Reply.json(view(issue, me));
    }
  }

  // ---- create and update ----

  private StandInServer.Reply create(StandInServer.Request r) {
    JsonObject me = seed.me(r);
    JsonElement body = r.json();
    if (body == null || !body.isJsonObject()) {
      return badRequest("An issue is required");
    }
    JsonObject in = body.getAsJsonObject();
    String title = SeedData.str(in, "title");
    if (title == null || title.trim().isEmpty() || title.length() > 100) {
      return badRequest("The title must have 1 to 100 characters");
    }
    synchronized (this) {
      int n = nextIssue++;
      String id = "iss-" + n;
      JsonObject issue = new JsonObject();
      issue.addProperty("id", id);
      issue.addProperty("handle", "ISS-" + n);
      issue.addProperty("status", "Open");
      issue.addProperty("severity", "Unknown");
      issue.add("followers", new JsonArray());
      issue.add("elements", new JsonArray());
      issue.add("classifications", new JsonArray());
      issue.add("categories", new JsonArray());
      issue.addProperty("productCount", 0);
      issue.addProperty("partCount", 0);
      String now = SeedData.format(new Date());
      issue.addProperty("createdDate", now);
      issue.add("createdBy", me);
      issues.put(id, issue);
      comments.put(id, new ArrayList<>());
      activities.put(id, new ArrayList<>());
      merge(issue, in, me, true);
      log(id, me, b(SeedData.fullName(me).trim()) + " created the issue " + b(title));
      return StandInServer.Reply.json(view(issue, me));
    }
  }

  private StandInServer.Reply update(StandInServer.Request r) {
    JsonObject me = seed.me(r);
    JsonElement body = r.json();
    if (body == null || !body.isJsonObject()) {
      return badRequest("An issue is required");
    }
    synchronized (this) {
      JsonObject issue = issues.get(r.params.get("id"));
      if (issue == null) {
        return notFound("Issue");
      }
      JsonObject in = body.getAsJsonObject();
      String title = SeedData.str(in, "title");
      if (title != null && (title.trim().isEmpty() || title.length() > 100)) {
        return badRequest("The title must have 1 to 100 characters");
      }
      merge(issue, in, me, false);
      return StandInServer.Reply.json(view(issue, me));
    }
  }

  /** Copies the fields the form sends, expanding people and applying element docs; logs each change. */
  private void merge(JsonObject issue, JsonObject in, JsonObject me, boolean creating) {
    String id = SeedData.str(issue, "id");
    String who = b(SeedData.fullName(me).trim());
    for (String key : new String[] {"title", "description", "status", "severity"}) {
      String v = SeedData.str(in, key);
      if (v != null && !v.equals(SeedData.str(issue, key))) {
        if (!creating) {
          log(id, me, who + " changed " + key + " to " + b(v));
        }
        issue.addProperty(key, v);
      }
    }
    Date due = SeedData.date(in.get("dueDate"));
    if (due != null) {
      in.addProperty("dueDate", SeedData.format(due));
    } else {
      in.remove("dueDate");
    }
    for (String key : new String[] {"revenueImpact", "links", "inventory", "categories", "classifications", "dueDate"}) {
      if (in.has(key) && !in.get(key).isJsonNull() && !in.get(key).equals(issue.get(key))) {
        if (!creating) {
          log(id, me, who + " changed " + key.replaceAll("([A-Z])", " $1").toLowerCase());
        }
        issue.add(key, in.get(key).deepCopy());
      }
    }
    if (in.has("assignee") && in.get("assignee").isJsonObject()) {
      JsonObject assignee = seed.person(in.get("assignee"));
      if (!Objects.equals(SeedData.str(assignee, "userBid"), SeedData.str(path(issue, "assignee"), "userBid"))) {
        if (!creating) {
          log(id, me, who + " assigned the issue to " + b(SeedData.fullName(assignee).trim()));
        }
        issue.add("assignee", assignee);
      }
    }
    if (in.has("followers") && in.get("followers").isJsonArray()) {
      JsonArray followers = new JsonArray();
      List<String> bids = new ArrayList<>();
      for (JsonObject f : SeedData.objects(in.get("followers"))) {
        JsonObject p = seed.person(f);
        if (!bids.contains(SeedData.str(p, "userBid"))) {
          bids.add(SeedData.str(p, "userBid"));
          followers.add(p);
        }
      }
      if (!followers.equals(issue.get("followers")) && !creating) {
        log(id, me, who + " changed the followers");
      }
      issue.add("followers", followers);
    }
    applyDocs(issue, SeedData.objects(in.get("elements")), me, creating);
    issue.addProperty("modifiedDate", SeedData.format(new Date()));
    issue.add("modifiedBy", me.deepCopy());
  }

  private static JsonObject path(JsonObject o, String key) {
    return o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : null;
  }

  /** ADD adds the element, REMOVE removes it, NOOP keeps things as they are (a create adds NOOPs too). */
  private int applyDocs(JsonObject issue, List<JsonObject> docs, JsonObject me, boolean creating) {
    JsonArray elements = issue.has("elements") && issue.get("elements").isJsonArray() ? issue.getAsJsonArray("elements")
        : new JsonArray();
    int changed = 0;
    for (JsonObject doc : docs) {
      String bid = SeedData.str(doc, "bid");
      String action = SeedData.str(doc, "action") == null ? "NOOP" : SeedData.str(doc, "action");
      int at = -1;
      for (int i = 0; i < elements.size(); i++) {
        if (Objects.equals(bid, SeedData.str(elements.get(i).getAsJsonObject(), "bid"))) {
          at = i;
        }
      }
      if (("ADD".equals(action) || creating && "NOOP".equals(action)) && at < 0 && bid != null) {
        JsonObject el = seed.element(doc);
        JsonObject kept = new JsonObject();
        kept.addProperty("bid", bid);
        kept.add("cat", el.get("cat"));
        kept.add("type", el.get("type"));
        kept.addProperty("action", "NOOP");
        elements.add(kept);
        changed++;
      } else if ("REMOVE".equals(action) && at >= 0) {
        elements.remove(at);
        changed++;
      }
    }
    issue.add("elements", elements);
    if (changed > 0 && !creating) {
      log(SeedData.str(issue, "id"), me, b(SeedData.fullName(me).trim()) + " updated the impacted elements");
    }
    return changed;
  }

  /** POST /rest/v2/issues/{id}/{action}: a status change ("open", "inProgress", "close"...) or a field update. */
  private StandInServer.Reply action(StandInServer.Request r) {
    JsonObject me = seed.me(r);
    synchronized (this) {
      JsonObject issue = issues.get(r.params.get("id"));
      if (issue == null) {
        return notFound("Issue");
      }
      JsonObject in = r.json() != null && r.json().isJsonObject() ? r.json().getAsJsonObject() : new JsonObject();
      String a = r.params.get("action").toLowerCase();
      if (a.startsWith("close")) {
        in.addProperty("status", "Closed");
      } else if (a.startsWith("reopen") || a.equals("open")) {
        in.addProperty("status", "Open");
      } else if (a.contains("progress")) {
        in.addProperty("status", "InProgress");
      }
      merge(issue, in, me, false);
      return StandInServer.Reply.json(view(issue, me));
    }
  }

  // ---- impacted elements ----

  private List<JsonObject> elementsOf(JsonObject issue, String cat) {
    List<JsonObject> out = new ArrayList<>();
    for (JsonObject doc : SeedData.objects(issue.get("elements"))) {
      JsonObject el = seed.element(doc);
      if (cat == null || ("site".equalsIgnoreCase(cat) ? SeedData.isSite(el) : cat.equalsIgnoreCase(SeedData.str(el, "cat")))) {
        out.add(el);
      }
    }
    return out;
  }

  private StandInServer.Reply elementsOfCategory(StandInServer.Request r) {
    seed.me(r);
    synchronized (this) {
      JsonObject issue = issues.get(r.params.get("id"));
      if (issue == null) {
        return notFound("Issue");
      }
      List<JsonObject> all = elementsOf(issue, r.params.get("cat"));
      JsonObject page = SeedData.page(all, r.query, all.size());
      page.addProperty("estimatedPartialCount", page.getAsJsonArray("items").size());
      return StandInServer.Reply.json(page);
    }
  }

  private StandInServer.Reply elements(StandInServer.Request r) {
    seed.me(r);
    synchronized (this) {
      JsonObject issue = issues.get(r.params.get("id"));
      if (issue == null) {
        return notFound("Issue");
      }
      List<JsonObject> all = elementsOf(issue, null);
      JsonObject page = SeedData.page(all, r.query, 20);
      page.addProperty("estimatedPartialCount", page.getAsJsonArray("items").size());
      return StandInServer.Reply.json(page);
    }
  }

  private StandInServer.Reply updateElements(StandInServer.Request r) {
    JsonObject me = seed.me(r);
    synchronized (this) {
      JsonObject issue = issues.get(r.params.get("id"));
      if (issue == null) {
        return notFound("Issue");
      }
      JsonElement body = r.json();
      if (body == null || !body.isJsonArray()) {
        return badRequest("A list of elements is required");
      }
      if (applyDocs(issue, SeedData.objects(body), me, false) > 0) {
        issue.addProperty("modifiedDate", SeedData.format(new Date()));
        issue.add("modifiedBy", me.deepCopy());
      }
      return StandInServer.Reply.json(view(issue, me).get("elementsCount"));
    }
  }

  private StandInServer.Reply deleteElements(StandInServer.Request r) {
    JsonObject me = seed.me(r);
    synchronized (this) {
      JsonObject issue = issues.get(r.params.get("id"));
      if (issue == null) {
        return notFound("Issue");
      }
      List<JsonObject> docs = SeedData.objects(r.json());
      for (JsonObject d : docs) {
        d.addProperty("action", "REMOVE");
      }
      applyDocs(issue, docs, me, false);
      return StandInServer.Reply.status(204, null);
    }
  }

  // ---- activity log ----

  private StandInServer.Reply activity(StandInServer.Request r) {
    seed.me(r);
    String type = r.query.get("entityType");
    synchronized (this) {
      List<JsonObject> log = activities.get(r.query.get("entityId"));
      if (log == null || type != null && !"issue".equals(type)) {
        return notFound("Entity");
      }
      return StandInServer.Reply.json(SeedData.page(new ArrayList<>(log), r.query, 20));
    }
  }

  // ---- comments ----

  private StandInServer.Reply getComments(StandInServer.Request r) {
    seed.me(r);
    synchronized (this) {
      List<JsonObject> list = "issue".equals(r.params.get("itemType")) ? comments.get(r.params.get("id")) : null;
      if (list == null) {
        return notFound("Item");
      }
      return StandInServer.Reply.json(SeedData.page(new ArrayList<>(list), r.query, 20));
    }
  }

  private StandInServer.Reply postComment(StandInServer.Request r) {
    JsonObject me = seed.me(r);
    JsonElement body = r.json();
    String text = body != null && body.isJsonObject() ? SeedData.str(body.getAsJsonObject(), "text") : null;
    if (text == null || text.isEmpty()) {
      return badRequest("A comment text is required");
    }
    synchronized (this) {
      String id = r.params.get("id");
      List<JsonObject> list = "issue".equals(r.params.get("itemType")) ? comments.get(id) : null;
      if (list == null) {
        return notFound("Item");
      }
      JsonObject c = new JsonObject();
      c.addProperty("id", "c-" + nextComment++);
      c.addProperty("text", text);
      String type = SeedData.str(body.getAsJsonObject(), "type");
      c.addProperty("type", type == null ? "COMMENT" : type);
      c.addProperty("createdDate", SeedData.format(new Date()));
      c.add("createdBy", me);
      list.add(0, c);
      log(id, me, b(SeedData.fullName(me).trim()) + " commented: " + text.replace("<", "&lt;"));
      return StandInServer.Reply.status(201, c);
    }
  }

  // ---- followers ----

  private StandInServer.Reply follow(StandInServer.Request r) {
    JsonObject me = seed.me(r);
    synchronized (this) {
      JsonObject issue = "issue".equals(r.params.get("itemType")) ? issues.get(r.params.get("id")) : null;
      if (issue == null) {
        return notFound("Item");
      }
      String bid = r.params.get("userBid");
      if (!issue.has("followers") || !issue.get("followers").isJsonArray()) {
        issue.add("followers", new JsonArray());
      }
      JsonArray followers = issue.getAsJsonArray("followers");
      for (JsonObject f : SeedData.objects(followers)) {
        if (bid.equals(SeedData.str(f, "userBid"))) {
          return StandInServer.Reply.status(201, null);
        }
      }
      JsonObject given = new JsonObject();
      given.addProperty("userBid", bid);
      JsonObject p = seed.person(given);
      followers.add(p);
      log(SeedData.str(issue, "id"), me, b(SeedData.fullName(p).trim()) + " started following the issue");
      return StandInServer.Reply.status(201, null);
    }
  }

  private StandInServer.Reply unfollow(StandInServer.Request r) {
    JsonObject me = seed.me(r);
    synchronized (this) {
      JsonObject issue = "issue".equals(r.params.get("itemType")) ? issues.get(r.params.get("id")) : null;
      if (issue == null) {
        return notFound("Item");
      }
      JsonArray followers = issue.has("followers") && issue.get("followers").isJsonArray()
          ? issue.getAsJsonArray("followers") : new JsonArray();
      for (int i = followers.size() - 1; i >= 0; i--) {
        if (r.params.get("userBid").equals(SeedData.str(followers.get(i).getAsJsonObject(), "userBid"))) {
          JsonObject gone = followers.remove(i).getAsJsonObject();
          log(SeedData.str(issue, "id"), me, b(SeedData.fullName(gone).trim()) + " stopped following the issue");
        }
      }
      return StandInServer.Reply.status(204, null);
    }
  }

  /** POST /rest/v1/share/{app_name}/issue?id=: a short URL that leads to the issue. */
  private StandInServer.Reply share(StandInServer.Request r) {
    s.userOf(r);
    String id = r.query.get("id");
    synchronized (this) {
      if (!"issue".equals(r.params.get("itemType")) || id == null || !issues.containsKey(id)) {
        return notFound("Item");
      }
    }
    JsonObject out = new JsonObject();
    out.addProperty("shortUrl", seed.shortUrl("transport://issue?id=" + id));
    return StandInServer.Reply.json(out);
  }

  /** All issues, unordered view for other endpoints (e.g. search). */
  synchronized List<JsonObject> all() {
    return Collections.unmodifiableList(new ArrayList<>(issues.values()));
  }
}
