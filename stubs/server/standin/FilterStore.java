/*
 * Part of the stand-in for the app's back end (see StandInServer): each user's saved filters.
 * v2 contexts start as a copy of mock/products_filters.json (mock/issues_filters.json for issues) named after
 * the path's last part;
 * a PUT carries only the changed fields and is merged by field name.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class FilterStore {
  private final StandInServer server;
  private final Map<String, JsonObject> contexts = new ConcurrentHashMap<>();
  private final Map<String, JsonObject> settings = new ConcurrentHashMap<>();

  FilterStore(StandInServer server) {
    this.server = server;
  }

  /** The stored v2 context of a user for a context path such as "shipments.all" (app and shared paths alike). */
  JsonObject context(String user, String contextPath) {
    return contexts.computeIfAbsent(user + "|" + contextPath, k -> {
      String seed = contextPath.endsWith("issues") ? "mock/issues_filters.json" : "mock/products_filters.json";
      JsonObject c = server.asset(seed).getAsJsonObject().getAsJsonObject("context");
      String[] parts = contextPath.split("\\.");
      c.addProperty("name", parts[parts.length - 1]);
      return c;
    });
  }

  /** GET: {"context": ...}. */
  JsonObject get(String user, String contextPath) {
    JsonObject o = new JsonObject();
    JsonObject c = context(user, contextPath);
    synchronized (c) {
      o.add("context", c.deepCopy());
    }
    return o;
  }

  /** PUT: merges the changed fields of body.context.filter into the stored filter. */
  void put(String user, String contextPath, JsonElement body) {
    JsonObject sent = body == null || !body.isJsonObject() ? null : body.getAsJsonObject().getAsJsonObject("context");
    if (sent == null || !(sent.get("filter") instanceof JsonArray)) {
      throw new IllegalArgumentException("A filter PUT needs {context:{filter:[...]}}");
    }
    JsonObject c = context(user, contextPath);
    synchronized (c) {
      if (!(c.get("filter") instanceof JsonArray)) {
        c.add("filter", new JsonArray());
      }
      merge(c.getAsJsonArray("filter"), sent.getAsJsonArray("filter"));
    }
  }

  private static void merge(JsonArray stored, JsonArray changed) {
    for (JsonElement e : changed) {
      JsonObject f = e.getAsJsonObject();
      JsonObject target = find(stored, f.get("name").getAsString());
      if (target == null) {
        stored.add(f.deepCopy());
        continue;
      }
      for (String key : new String[] {"value", "values"}) {
        if (f.has(key)) {
          target.add(key, f.get(key).deepCopy());
        }
      }
      if (f.get("children") instanceof JsonArray) {
        if (!(target.get("children") instanceof JsonArray)) {
          target.add("children", new JsonArray());
        }
        merge(target.getAsJsonArray("children"), f.getAsJsonArray("children"));
      }
    }
  }

  static JsonObject find(JsonArray fields, String name) {
    if (fields != null) {
      for (JsonElement e : fields) {
        if (e.isJsonObject() && e.getAsJsonObject().has("name") && name.equals(e.getAsJsonObject().get("name").getAsString())) {
          return e.getAsJsonObject();
        }
      }
    }
    return null;
  }

  /** The saved filter fields of a context path, with their values ("filter" of the stored context). */
  JsonArray filter(String user, String contextPath) {
    JsonObject c = context(user, contextPath);
    synchronized (c) {
      return c.get("filter") instanceof JsonArray ? c.getAsJsonArray("filter").deepCopy() : new JsonArray();
    }
  }

  /** v1 settings: {contexts:[...], filter:[...]}. */
  JsonObject v1(String user) {
    JsonObject o = settings.computeIfAbsent(user, k -> {
      JsonObject s = new JsonObject();
      s.add("contexts", new JsonArray());
      s.add("filter", new JsonArray());
      return s;
    });
    synchronized (o) {
      return o.deepCopy();
    }
  }

  /** v1 PUT settings: the sent Context replaces the stored one of the same name. */
  void putV1(String user, JsonElement body) {
    v1(user);
    JsonObject o = settings.get(user);
    if (body == null || !body.isJsonObject()) {
      throw new IllegalArgumentException("A settings PUT needs a Context");
    }
    JsonObject ctx = body.getAsJsonObject();
    synchronized (o) {
      JsonArray list = o.getAsJsonArray("contexts");
      JsonObject old = ctx.has("name") ? find(list, ctx.get("name").getAsString()) : null;
      if (old != null) {
        list.remove(old);
      }
      list.add(ctx.deepCopy());
    }
  }
}
