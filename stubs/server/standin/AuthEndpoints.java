/*
 * Part of the stand-in for the app's back end (see StandInServer): OAuth tokens, the current user,
 * app version, reset password, push registrations, analytics events, short URLs, follows and filters.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import standin.StandInServer.Reply;
import standin.StandInServer.Request;
import standin.StandInServer.Token;
import standin.StandInServer.Unauthorized;

final class AuthEndpoints {
  /** Failed password logins in a row before the account is locked. */
  static final int MAX_FAILURES = 5;

  private AuthEndpoints() {
  }

  static void register(StandInServer s) {
    JsonObject config = s.file("stubs/server/seed/server.json").isFile()
        ? s.gson.fromJson(readSeed(s, "stubs/server/seed/server.json"), JsonObject.class) : new JsonObject();
    s.store.put("config", config); // tests may change minVersion
    Map<String, Integer> failures = new ConcurrentHashMap<>();
    Map<String, String> csrf = new ConcurrentHashMap<>();
    List<JsonElement> devices = Collections.synchronizedList(new ArrayList<>());
    List<JsonElement> events = Collections.synchronizedList(new ArrayList<>());
    Map<String, String> shortUrls = new ConcurrentHashMap<>();
    s.store.put("devices", devices);
    s.store.put("analyticsEvents", events);
    s.store.put("shortUrls", shortUrls);

    // ---- OAuth ----
    s.on("POST", "/auth/api/tokens/acquire", r -> {
      String grant = r.form.get("grant_type");
      if (isEmpty(r.form.get("client_id"))) {
        return oauthError(400, "invalid_client", null, "client_id is required");
      }
      if ("client_credentials".equals(grant)) {
        Token device = s.issue("device", null, null, s.deviceTokenSeconds);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", device.value);
        o.addProperty("token_type", "Bearer");
        o.addProperty("expires_in", String.valueOf(s.deviceTokenSeconds));
        return Reply.json(o);
      }
      Token device = s.device(r);
      if ("password".equals(grant)) {
        if (device == null) {
          return oauthError(401, "elem_invalid_device_assertion", null, "Unknown or expired device token");
        }
        String username = r.form.get("username");
        JsonObject user = username == null ? null : s.users().get(username);
        int failed = username == null ? 0 : failures.getOrDefault(username, 0);
        if (user != null && failed >= MAX_FAILURES) {
          return oauthError(401, "invalid_grant", "MAX_LOGIN_FAILURES_REACHED", "The account is locked. Reset your password.");
        }
        if (user == null || !user.get("password").getAsString().equals(r.form.get("password"))) {
          if (user == null) {
            return oauthError(401, "invalid_grant", "USER_PASSWORD_MISMATCH", "Wrong username or password");
          }
          failures.put(username, ++failed);
          if (failed >= MAX_FAILURES) {
            return oauthError(401, "invalid_grant", "MAX_LOGIN_FAILURES_REACHED", "The account is locked. Reset your password.");
          }
          return oauthError(401, "invalid_grant", failed == MAX_FAILURES - 1
              ? "USER_PASSWORD_MISMATCH_WITH_LOCKED_OUT_WARNING" : "USER_PASSWORD_MISMATCH", "Wrong username or password");
        }
        failures.remove(username);
        return Reply.json(userToken(s, username, device));
      }
      if ("refresh_token".equals(grant)) {
        if (device == null) {
          return oauthError(401, "elem_invalid_device_assertion", null, "Unknown or expired device token");
        }
        Token refresh = s.valid(r.form.get("refresh_token"), "refresh");
        if (refresh == null || !device.value.equals(refresh.device)) {
          return oauthError(401, "invalid_grant", null, "Invalid or expired refresh token");
        }
        refresh.revoked = true; // rotated; the old user token lives until it expires
        return Reply.json(userToken(s, refresh.user, device));
      }
      return oauthError(400, "unsupported_grant_type", null, "Unsupported grant_type " + grant);
    });
    s.on("POST", "/auth/api/tokens/revoke", r -> {
      Token t = r.form.get("token") == null ? null : s.tokens.get(r.form.get("token"));
      if (t != null) {
        revoke(s, t);
      }
      return Reply.json(new JsonObject());
    });

    // ---- user ----
    s.on("GET", "/rest/v1/users/current", r -> Reply.json(s.profile(s.userOf(r))));
    s.on("PUT", "/rest/v1/users/current/pushPreference", r -> {
      JsonObject profile = s.profile(s.userOf(r));
      JsonObject pref = new JsonObject();
      JsonElement body = r.json();
      JsonArray issues = body != null && body.isJsonObject() && body.getAsJsonObject().get("issues") instanceof JsonArray
          ? body.getAsJsonObject().getAsJsonArray("issues") : new JsonArray();
      pref.add("issues", issues);
      synchronized (profile) {
        profile.add("pushPreferences", pref);
      }
      return Reply.json(pref);
    });
    s.on("GET", "/rest/v1/appVersion/{app}", r -> {
      JsonObject versions = config.getAsJsonObject("minVersion");
      JsonElement v = versions == null ? null : versions.get(r.params.get("app").toLowerCase());
      JsonObject o = new JsonObject();
      o.addProperty("minVersion", v == null ? "1" : v.getAsString());
      return Reply.json(o);
    });

    // ---- reset password ----
    s.on("GET", "/sso/pub/resetPassword/init", r -> {
      String tk = UUID.randomUUID().toString();
      csrf.put(tk, tk);
      return Reply.status(200, "OK").header("Set-Cookie", "elem_resetpassword_csrf_tk=" + tk + "; Path=/; HttpOnly");
    });
    s.on("POST", "/sso/pub/resetPassword/init", r -> {
      String header = r.header("X-RESETPASSWORD-CSRF-TK");
      String cookie = r.header("Cookie");
      if (header == null || cookie == null || !cookie.contains("elem_resetpassword_csrf_tk=" + header)
          || csrf.remove(header) == null) {
        JsonObject err = new JsonObject();
        err.addProperty("errorCode", "INVALID_CSRF_TOKEN");
        err.addProperty("errorMessage", "The reset request has no valid CSRF token");
        return Reply.status(403, err);
      }
      String userId = r.form.get("userId");
      if (userId == null || !s.users().containsKey(userId)) {
        JsonObject err = new JsonObject();
        err.addProperty("errorCode", "USER_NOT_FOUND");
        err.addProperty("errorMessage", "No user " + userId);
        return Reply.status(400, err);
      }
      failures.remove(userId);
      ((List<String>) s.store.computeIfAbsent("passwordResets", k -> Collections.synchronizedList(new ArrayList<String>()))).add(userId);
      JsonObject o = new JsonObject();
      o.addProperty("title", "Check your email");
      o.addProperty("message", "We sent password reset instructions to " + userId + ".");
      return Reply.json(o);
    });

    // ---- push registrations and analytics ----
    s.on("PUT", "/rest/v1/devices", r -> {
      String user = s.userOf(r);
      JsonObject body = r.json().getAsJsonObject();
      body.addProperty("username", user);
      synchronized (devices) {
        devices.removeIf(d -> d.getAsJsonObject().get("deviceId") != null && body.get("deviceId") != null
            && d.getAsJsonObject().get("deviceId").equals(body.get("deviceId")));
        devices.add(body);
      }
      return Reply.status(204, null);
    });
    s.on("POST", "/rest/v1/bimevents", r -> {
      s.userOf(r);
      events.add(r.json());
      return Reply.status(204, null);
    });
    s.on("POST", "/rest/v1/bimevents/batch", r -> {
      s.userOf(r);
      for (JsonElement e : r.json().getAsJsonArray()) {
        events.add(e);
      }
      return Reply.status(204, null);
    });

    // ---- short URLs (CommonApi and ShipmentsApi) ----
    s.on("POST", "/collaboration/rest/v1/share/{app}/{itemType}/{id}", r -> {
      s.userOf(r);
      JsonElement body = r.json();
      String target = body != null && body.isJsonPrimitive() && !body.getAsString().isEmpty() ? body.getAsString()
          : r.params.get("app") + "://" + r.params.get("itemType") + "?id=" + r.params.get("id");
      String code = Long.toString(Math.abs(UUID.randomUUID().getMostSignificantBits()) % 2176782336L, 36);
      String base = config.has("shortUrlBase") ? config.get("shortUrlBase").getAsString() : "https://s.example/";
      shortUrls.put(code, target);
      JsonObject o = new JsonObject();
      o.addProperty("shortUrl", base + code);
      return Reply.json(o);
    });

    // ---- follows ----
    s.on("PUT", "/rest/v1/follow/{app}/{itemType}/{itemId}", r -> {
      String user = s.userOf(r);
      JsonElement body = r.json();
      boolean following = body != null && body.isJsonObject() && body.getAsJsonObject().has("following")
          && body.getAsJsonObject().get("following").getAsBoolean();
      Set<String> set = followers(s, r.params.get("itemType"), r.params.get("itemId"));
      synchronized (set) {
        if (following) {
          set.add(user);
        } else {
          set.remove(user);
        }
        JsonObject o = new JsonObject();
        o.addProperty("followersCount", set.size());
        return Reply.json(o);
      }
    });
    s.on("GET", "/rest/v1/follow/{app}/{itemType}/{itemId}/followers", r -> {
      s.userOf(r);
      List<String> all;
      Set<String> set = followers(s, r.params.get("itemType"), r.params.get("itemId"));
      synchronized (set) {
        all = new ArrayList<>(set);
      }
      int limit = intParam(r.query.get("pageLimit"), 20);
      int page = intParam(r.query.get("pageOffset"), 0);
      JsonArray items = new JsonArray();
      for (int i = page * limit; i < Math.min(all.size(), (page + 1) * limit); i++) {
        items.add(follower(s, all.get(i)));
      }
      JsonObject meta = new JsonObject();
      meta.addProperty("pageLimit", limit);
      meta.addProperty("pageOffset", page);
      meta.addProperty("totalItems", all.size());
      JsonObject o = new JsonObject();
      o.add("items", items);
      o.add("metadata", meta);
      return Reply.json(o);
    });

  }

  /** The filter endpoints; registered after all others, since their patterns are generic. */
  static void registerFilters(StandInServer s) {
    FilterStore filters = new FilterStore(s);
    s.store.put("filters", filters);
    s.on("GET", "/rest/{version}/{app}/filters/settings", r -> Reply.json(filters.v1(s.userOf(r))));
    s.on("PUT", "/rest/{version}/{app}/filters/settings", r -> {
      String user = s.userOf(r);
      filters.putV1(user, r.json());
      return Reply.json(filters.v1(user));
    });
    s.on("GET", "/rest/{version}/{app}/filters", r -> Reply.json(filters.v1(s.userOf(r))));
    s.on("GET", "/rest/{version}/{app}/filters/{context}", r ->
        Reply.json(filters.get(s.userOf(r), r.params.get("context"))));
    s.on("PUT", "/rest/{version}/{app}/filters/{context}", r -> {
      filters.put(s.userOf(r), r.params.get("context"), r.json());
      return Reply.status(204, null);
    });
    // Shared filters: /rest/{commonServiceName}/{version}/filters/{context} match the same patterns above.
  }

  // ---- helpers ----

  static String readSeed(StandInServer s, String rel) {
    try {
      return new String(java.nio.file.Files.readAllBytes(s.file(rel).toPath()), java.nio.charset.StandardCharsets.UTF_8);
    } catch (java.io.IOException e) {
      throw new IllegalStateException(e);
    }
  }

  static boolean isEmpty(String v) {
    return v == null || v.isEmpty();
  }

  static int intParam(String v, int dflt) {
    try {
      return v == null ? dflt : Integer.parseInt(v.trim());
    } catch (NumberFormatException e) {
      return dflt;
    }
  }

  static Reply oauthError(int code, String error, String elemCode, String description) {
    JsonObject o = new JsonObject();
    o.addProperty("error", error);
    if (elemCode != null) {
      o.addProperty("elem_errorCode", elemCode);
    }
    o.addProperty("error_description", description);
    return Reply.status(code, o);
  }

  private static JsonObject userToken(StandInServer s, String username, Token device) {
    Token user = s.issue("user", username, device.value, s.userTokenSeconds);
    Token refresh = s.issue("refresh", username, device.value, s.refreshTokenSeconds);
    user.pair = refresh.value;
    refresh.pair = user.value;
    JsonObject dev = new JsonObject();
    dev.addProperty("access_token", device.value);
    dev.addProperty("expires_in", String.valueOf(Math.max(0, (device.expiresAt - System.currentTimeMillis()) / 1000)));
    JsonObject helpers = new JsonObject();
    helpers.add("DEVICE", dev);
    JsonObject o = new JsonObject();
    o.addProperty("access_token", user.value);
    o.addProperty("token_type", "Bearer");
    o.addProperty("expires_in", String.valueOf(s.userTokenSeconds));
    o.addProperty("refresh_token", refresh.value);
    o.add("elem_helper_tokens", helpers);
    o.addProperty("elem_tkcat", "user");
    return o;
  }

  /** Revokes the token and, for a user or refresh token, the other token of its pair. */
  private static void revoke(StandInServer s, Token t) {
    t.revoked = true;
    Token pair = t.pair == null ? null : s.tokens.get(t.pair);
    if (pair != null) {
      pair.revoked = true;
    }
  }

  /**
   * The usernames following an item. Seed followers of shipments come from the card asset
   * (isFollowing puts the first seed user in; followersCount is filled up with the followers.json names).
   */
  @SuppressWarnings("unchecked")
  static Set<String> followers(StandInServer s, String itemType, String itemId) {
    Map<String, Set<String>> follows = (Map<String, Set<String>>) s.store.computeIfAbsent("follows",
        k -> new ConcurrentHashMap<String, Set<String>>());
    return follows.computeIfAbsent(itemType.toLowerCase() + "/" + itemId, k -> Collections.synchronizedSet(new LinkedHashSet<>()));
  }

  /** A Follower JSON for a username, or for a "seed:N" entry of mock/followers.json. */
  private static JsonObject follower(StandInServer s, String name) {
    if (name.startsWith("seed:")) {
      JsonArray seeds = s.asset("mock/followers.json").getAsJsonObject().getAsJsonArray("items");
      return seeds.get(Integer.parseInt(name.substring(5)) % seeds.size()).getAsJsonObject();
    }
    JsonObject u = s.users().get(name);
    JsonObject f = new JsonObject();
    JsonObject contact = u == null ? null : u.getAsJsonObject("profile").getAsJsonObject("contact");
    f.addProperty("firstName", contact == null ? name : contact.get("firstName").getAsString());
    f.addProperty("lastName", contact == null ? "" : contact.get("lastName").getAsString());
    f.addProperty("nickName", "");
    f.addProperty("jobTitle", u != null && u.has("jobTitle") ? u.get("jobTitle").getAsString() : "");
    return f;
  }
}
