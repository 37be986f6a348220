/*
 * A stand-in for the app's back end: a small HTTP server (JDK com.sun.net.httpserver + Gson) that keeps
 * its state in memory and seeds it from the demo assets (src/main/assets/mock/...) and stubs/server/seed/.
 * Run alone:  java -cp <classes>:<gson.jar> standin.StandInServer <port>
 * In tests:   StandInServer s = new StandInServer(0); s.start(); s.url(); ... s.stop();
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {

  public interface Handler {
    Reply handle(Request r) throws Exception;
  }

  /** Thrown by userOf (or any handler): answered 401 with the OAuth error JSON. */
  public static class Unauthorized extends RuntimeException {
    public final String error;

    public Unauthorized(String error, String description) {
      super(description);
      this.error = error;
    }
  }

  /** Thrown by userOf for a disabled user: answered 403 with the app's ErrorResponse JSON. */
  public static class Forbidden extends RuntimeException {
    public Forbidden(String message) {
      super(message);
    }
  }

  public static class Request {
    public String method, path, body;
    public Map<String, String> params = new LinkedHashMap<>(), query = new LinkedHashMap<>(),
        form = new LinkedHashMap<>(), headers = new LinkedHashMap<>();
    /** Every value of a repeated query key, in order. */
    public Map<String, List<String>> queryAll = new LinkedHashMap<>();
    Gson gson;

    public <T> T json(Class<T> c) {
      return gson.fromJson(body, c);
    }

    public JsonElement json() {
      return body == null || body.trim().isEmpty() ? null : new JsonParser().parse(body);
    }

    public String header(String name) {
      return headers.get(name.toLowerCase());
    }
  }

  public static class Reply {
    int code = 200;
    Object body;
    boolean raw;
    Map<String, String> headers = new LinkedHashMap<>();

    /** 200 with the object as JSON (a JsonElement is sent as is). */
    public static Reply json(Object o) {
      Reply r = new Reply();
      r.body = o;
      return r;
    }

    /** The code with the body as JSON; a String body is sent as plain text, null sends nothing. */
    public static Reply status(int code, Object bodyOrNull) {
      Reply r = new Reply();
      r.code = code;
      r.body = bodyOrNull;
      r.raw = bodyOrNull instanceof String;
      return r;
    }

    public Reply header(String n, String v) {
      headers.put(n, v);
      return this;
    }
  }

  /** A token the server issued. kind: device, user or refresh. */
  public static class Token {
    public String value, kind, user, device;
    /** The refresh token of a user token, and the reverse. */
    public String pair;
    public long expiresAt;
    public boolean revoked;
  }

  private static class Route {
    String method;
    Pattern pattern;
    List<String> names = new ArrayList<>();
    Handler handler;
  }

  private final HttpServer server;
  private final List<Route> routes = new ArrayList<>();
  public Gson gson = new GsonBuilder().create();
  public Map<String, Object> store = new ConcurrentHashMap<>();
  /** Every token issued, by value. */
  public final Map<String, Token> tokens = new ConcurrentHashMap<>();
  /** Lifetimes in seconds; tests may shorten them before acquiring tokens. */
  public long userTokenSeconds = 3600, deviceTokenSeconds = 30L * 24 * 3600, refreshTokenSeconds = 14L * 24 * 3600;

  public StandInServer(int port) throws IOException {
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.setExecutor(Executors.newCachedThreadPool());
    server.createContext("/", this::serve);
    AuthEndpoints.register(this);
    ShipmentEndpoints.register(this);
    InsightEndpoints.register(this);
    IssueEndpoints.register(this);
    SearchEndpoints.register(this);
    AuthEndpoints.registerFilters(this); // last: its /rest/{version}/{app}/filters patterns are generic
  }

  public void start() {
    server.start();
  }

  public void stop() {
    server.stop(0);
    ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
  }

  public String url() {
    return "http://127.0.0.1:" + server.getAddress().getPort();
  }

  public static void main(String[] args) throws Exception {
    StandInServer s = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    s.start();
    System.out.println("Stand-in server at " + s.url());
  }

  /** Registers a handler; {name} segments match one path segment. First match wins. */
  public void on(String method, String pathPattern, Handler h) {
    Route route = new Route();
    route.method = method.toUpperCase();
    StringBuilder re = new StringBuilder();
    Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(pathPattern);
    int last = 0;
    while (m.find()) {
      re.append(Pattern.quote(pathPattern.substring(last, m.start()))).append("([^/]+)");
      route.names.add(m.group(1));
      last = m.end();
    }
    re.append(Pattern.quote(pathPattern.substring(last)));
    route.pattern = Pattern.compile(re.toString());
    route.handler = h;
    synchronized (routes) {
      routes.add(route);
    }
  }

  // ---- tokens and users ----

  public Token issue(String kind, String user, String device, long seconds) {
    Token t = new Token();
    t.value = UUID.randomUUID().toString().replace("-", "");
    t.kind = kind;
    t.user = user;
    t.device = device;
    t.expiresAt = System.currentTimeMillis() + seconds * 1000;
    tokens.put(t.value, t);
    return t;
  }

  /** The token of that kind if it is known, unrevoked and unexpired, else null. */
  public Token valid(String value, String kind) {
    Token t = value == null ? null : tokens.get(value.trim());
    if (t == null || t.revoked || !t.kind.equals(kind) || t.expiresAt < System.currentTimeMillis()) {
      return null;
    }
    return t;
  }

  /** The device token of the "device_assertion=<token>" header, or null. */
  public Token device(Request r) {
    String h = r.header("VND-Elementum-Device-Profile");
    if (h == null) {
      return null;
    }
    int i = h.indexOf("device_assertion=");
    return valid(i < 0 ? h : h.substring(i + "device_assertion=".length()), "device");
  }

  /** The username of a valid bearer user token; else Unauthorized (answered 401). */
  public String userOf(Request r) {
    String auth = r.header("Authorization");
    if (auth == null) {
      throw new Unauthorized("invalid_grant", "No user token");
    }
    String value = auth.substring(auth.indexOf(' ') + 1);
    Token t = valid(value, "user");
    if (t == null) {
      throw new Unauthorized("invalid_grant", "Invalid or expired user token");
    }
    if (r.header("VND-Elementum-Device-Profile") != null && device(r) == null) {
      throw new Unauthorized("elem_invalid_device_assertion", "Unknown or revoked device token");
    }
    JsonObject u = users().get(t.user);
    if (u != null && u.has("disabled") && u.get("disabled").getAsBoolean()) {
      throw new Forbidden("The account " + t.user + " has been disabled by an administrator.");
    }
    return t.user;
  }

  /** The seed user records (stubs/server/seed/users.json), by username, in file order. */
  @SuppressWarnings("unchecked")
  public Map<String, JsonObject> users() {
    return (Map<String, JsonObject>) store.computeIfAbsent("users", k -> {
      Map<String, JsonObject> users = java.util.Collections.synchronizedMap(new LinkedHashMap<>());
      for (JsonElement e : parse(file("stubs/server/seed/users.json")).getAsJsonArray()) {
        users.put(e.getAsJsonObject().get("username").getAsString(), e.getAsJsonObject());
      }
      return users;
    });
  }

  /** The LoginUserResponse-shaped profile of a user (seed "profile"), or null. */
  public JsonObject profile(String username) {
    JsonObject u = users().get(username);
    return u == null ? null : u.getAsJsonObject("profile");
  }

  // ---- files ----

  public File root() {
    File root = new File(System.getProperty("standin.root", System.getProperty("user.dir")));
    if (!new File(root, "src/main/assets").isDirectory() && new File(root, "main/src/main/assets").isDirectory()) {
      root = new File(root, "main");
    }
    return root;
  }

  public File file(String rel) {
    return new File(root(), rel);
  }

  /** Parses src/main/assets/<path>. */
  public JsonElement asset(String path) {
    return parse(file("src/main/assets/" + path));
  }

  private static JsonElement parse(File f) {
    try {
      return new JsonParser().parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
    } catch (IOException e) {
      throw new IllegalStateException("Cannot read " + f, e);
    }
  }

  // ---- plumbing ----

  static Map<String, List<String>> decode(String s) {
    Map<String, List<String>> out = new LinkedHashMap<>();
    if (s == null || s.isEmpty()) {
      return out;
    }
    for (String pair : s.split("&")) {
      if (pair.isEmpty()) {
        continue;
      }
      int i = pair.indexOf('=');
      try {
        String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
        String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
        out.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
      } catch (java.io.UnsupportedEncodingException e) {
        throw new AssertionError(e);
      }
    }
    return out;
  }

  private static Map<String, String> first(Map<String, List<String>> all) {
    Map<String, String> out = new LinkedHashMap<>();
    all.forEach((k, v) -> out.put(k, v.get(0)));
    return out;
  }

  private void serve(HttpExchange ex) throws IOException {
    Reply reply;
    try {
      Request r = new Request();
      r.gson = gson;
      r.method = ex.getRequestMethod().toUpperCase();
      r.path = ex.getRequestURI().getRawPath();
      r.queryAll = decode(ex.getRequestURI().getRawQuery());
      r.query = first(r.queryAll);
      ex.getRequestHeaders().forEach((k, v) -> r.headers.put(k.toLowerCase(), v.get(0)));
      r.body = read(ex.getRequestBody());
      String type = r.header("Content-Type");
      if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
        r.form = first(decode(r.body));
      }
      reply = dispatch(r);
    } catch (Unauthorized u) {
      JsonObject err = new JsonObject();
      err.addProperty("error", u.error);
      err.addProperty("error_description", u.getMessage());
      reply = Reply.status(401, err);
    } catch (Forbidden f) {
      JsonObject err = new JsonObject();
      err.addProperty("errorCode", "USER_DISABLED");
      err.addProperty("errorTitle", "Account disabled");
      err.addProperty("errorMessage", f.getMessage());
      reply = Reply.status(403, err);
    } catch (Exception e) {
      e.printStackTrace();
      JsonObject err = new JsonObject();
      err.addProperty("errorCode", "SERVER_ERROR");
      err.addProperty("errorMessage", String.valueOf(e));
      reply = Reply.status(500, err);
    }
    byte[] bytes = reply.body == null ? new byte[0]
        : (reply.raw ? (String) reply.body : gson.toJson(reply.body)).getBytes(StandardCharsets.UTF_8);
    reply.headers.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
    if (!ex.getResponseHeaders().containsKey("Content-Type")) {
      ex.getResponseHeaders().add("Content-Type", reply.raw ? "text/plain; charset=utf-8" : "application/json; charset=utf-8");
    }
    ex.sendResponseHeaders(reply.code, bytes.length == 0 ? -1 : bytes.length);
    try (OutputStream out = ex.getResponseBody()) {
      out.write(bytes);
    }
  }

  private Reply dispatch(Request r) throws Exception {
    List<Route> copy;
    synchronized (routes) {
      copy = new ArrayList<>(routes);
    }
    boolean pathKnown = false;
    for (Route route : copy) {
      Matcher m = route.pattern.matcher(r.path);
      if (!m.matches()) {
        continue;
      }
      pathKnown = true;
      if (!route.method.equals(r.method)) {
        continue;
      }
      r.params = new LinkedHashMap<>();
      for (int i = 0; i < route.names.size(); i++) {
        r.params.put(route.names.get(i), URLDecoder.decode(m.group(i + 1), "UTF-8"));
      }
      return route.handler.handle(r);
    }
    JsonObject err = new JsonObject();
    err.addProperty("errorMessage", "No endpoint " + r.method + " " + r.path);
    return Reply.status(pathKnown ? 405 : 404, err);
  }

  private static String read(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buf = new byte[8192];
    for (int n; (n = in.read(buf)) > 0; ) {
      out.write(buf, 0, n);
    }
    return new String(out.toByteArray(), StandardCharsets.UTF_8);
  }
}
