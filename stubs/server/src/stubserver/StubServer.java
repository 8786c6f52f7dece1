// Stand-in for the freight platform's backend: a small in-memory HTTP server that answers every call
// of the shipper app's Api under /consigner/ with the envelope {"code","msg","data"}, computing each
// answer from the state that earlier calls stored and from the start data in seed.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The server. Run it with {@code java stubserver.StubServer [port]} (default 8083), or start it in a
 * test with {@link #start(int)} (port 0 picks a free one) and end it with {@link #stop()}.
 *
 * <p>Besides the app's calls it has two driver routes, since the app never acts as a driver:
 * {@code /consigner/driver/quote?goodsSourceId=&driverId=&price=} (a driver offers a price on a
 * published goods source) and {@code /consigner/driver/advance?taskId=} (the driver's next step on
 * an order: accepts a pending freight change, then moves taskStatus 0 -> 1 -> 2 -> 3 -> 4). Given
 * {@code shipId=} instead of taskId, the advance route moves a special-line order on: 已开单 "zkd"
 * -> 待承运 "dcy" -> 已承运 "ycy".
 */
public final class StubServer {

  static final String BASE_PATH = "/consigner/";

  private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

  private final HttpServer http;
  private final ExecutorService executor;
  private final Backend backend;

  private StubServer(int port) throws IOException {
    http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    executor = Executors.newCachedThreadPool(r -> {
      Thread t = new Thread(r, "stubserver");
      t.setDaemon(true);
      return t;
    });
    backend = new Backend();
    http.createContext("/", this::handle);
    http.setExecutor(executor);
  }

  /** Starts a server on 127.0.0.1; port 0 takes any free port. */
  public static StubServer start(int port) {
    try {
      StubServer server = new StubServer(port);
      server.backend.baseUrl = server.baseUrl();
      server.http.start();
      return server;
    } catch (IOException e) {
      throw new IllegalStateException("端口 " + port + " 无法使用: " + e.getMessage(), e);
    }
  }

  public static void main(String[] args) {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 8083;
    StubServer server = start(port);
    System.out.println(server.baseUrl());
  }

  public int port() {
    return http.getAddress().getPort();
  }

  /** For example "http://127.0.0.1:8083/consigner/". */
  public String baseUrl() {
    return "http://127.0.0.1:" + port() + BASE_PATH;
  }

  public void stop() {
    http.stop(0);
    executor.shutdownNow();
  }

  /** The last SMS code issued to this mobile for any purpose, or null. */
  public String lastCode(String mobile) {
    synchronized (backend) {
      return backend.lastCodes.get(mobile);
    }
  }

  /**
   * Replaces the version record that getVersion answers. A version newer than the app's
   * ("1.1.3") makes the app offer the update; upgradeType "2" forces it.
   */
  public void setVersion(String version, String remark, String downloadUrl, String upgradeType) {
    synchronized (backend) {
      backend.setVersion(version, remark, downloadUrl, upgradeType);
    }
  }

  /** The same as the route driver/quote: returns the offer id. */
  public String driverQuote(String goodsSourceId, String driverId, String price) {
    synchronized (backend) {
      return backend.driverQuote(goodsSourceId, driverId, price);
    }
  }

  /** The same as the route driver/advance: returns the order's new taskStatus. */
  public int driverAdvance(String taskId) {
    synchronized (backend) {
      return backend.driverAdvance(taskId);
    }
  }

  /** The same as the route driver/advance with a shipId: returns the order's new shipStatus. */
  public String driverAdvanceSpecialLine(String shipId) {
    synchronized (backend) {
      return backend.specialLineAdvance(shipId);
    }
  }

  /** The feedback stored so far, each with userId, title, content and time. */
  public List<Map<String, String>> feedbacks() {
    synchronized (backend) {
      return new ArrayList<>(backend.feedbacks);
    }
  }

  // ---------------------------------------------------------------------------------------------
  // HTTP

  private void handle(HttpExchange ex) throws IOException {
    try {
      String path = ex.getRequestURI().getRawPath();
      if (!path.startsWith(BASE_PATH)) {
        sendBytes(ex, 404, "text/plain; charset=UTF-8", "未找到".getBytes(StandardCharsets.UTF_8));
        return;
      }
      String name = URLDecoder.decode(path.substring(BASE_PATH.length()), "UTF-8");
      if (name.startsWith("files/")) {
        Backend.StoredFile file;
        synchronized (backend) {
          file = backend.files.get(name.substring("files/".length()));
        }
        if (file == null) {
          sendBytes(ex, 404, "text/plain; charset=UTF-8", "文件不存在".getBytes(StandardCharsets.UTF_8));
        } else {
          sendBytes(ex, 200, file.contentType, file.bytes);
        }
        return;
      }
      if (name.equals("contract")) {
        Call query = new Call();
        try {
          parseForm(ex.getRequestURI().getRawQuery(), query.params);
        } catch (Backend.Fail badQuery) {
          query.params.clear();
        }
        byte[] page;
        synchronized (backend) {
          page = backend.contractPage(query.first("id"), query.first("agreementId")).getBytes(StandardCharsets.UTF_8);
        }
        sendBytes(ex, 200, "text/html; charset=UTF-8", page);
        return;
      }
      if (name.equals(backend.agreementPath)) {
        byte[] page;
        synchronized (backend) {
          page = backend.agreementPage().getBytes(StandardCharsets.UTF_8);
        }
        sendBytes(ex, 200, "text/html; charset=UTF-8", page);
        return;
      }
      Map<String, Object> envelope = new LinkedHashMap<>();
      try {
        Call call = readCall(ex);
        Object data;
        synchronized (backend) {
          data = backend.dispatch(name, call);
        }
        envelope.put("code", 200);
        envelope.put("msg", "成功");
        envelope.put("data", data);
      } catch (Backend.Fail f) {
        envelope.put("code", f.code);
        envelope.put("msg", f.getMessage());
        envelope.put("data", null);
      } catch (RuntimeException e) {
        e.printStackTrace();
        envelope.put("code", 500);
        envelope.put("msg", "服务器内部错误");
        envelope.put("data", null);
      }
      sendBytes(ex, 200, "application/json; charset=UTF-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    } finally {
      ex.close();
    }
  }

  private static void sendBytes(HttpExchange ex, int status, String type, byte[] body) throws IOException {
    ex.getResponseHeaders().set("Content-Type", type);
    boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
    ex.sendResponseHeaders(status, head ? -1 : body.length);
    if (!head) {
      try (OutputStream out = ex.getResponseBody()) {
        out.write(body);
      }
    }
  }

  private static Call readCall(HttpExchange ex) throws IOException {
    Call call = new Call();
    parseForm(ex.getRequestURI().getRawQuery(), call.params);
    byte[] body = readAll(ex.getRequestBody());
    String type = ex.getRequestHeaders().getFirst("Content-Type");
    String lower = type == null ? "" : type.toLowerCase();
    if (lower.startsWith("multipart/")) {
      parseMultipart(body, type, call);
    } else if (lower.startsWith("application/x-www-form-urlencoded")) {
      parseForm(new String(body, StandardCharsets.UTF_8), call.params);
    } else if (body.length > 0) {
      String text = new String(body, StandardCharsets.UTF_8).trim();
      if (!text.isEmpty()) {
        try {
          call.json = JsonParser.parseString(text);
        } catch (RuntimeException e) {
          if (text.contains("=")) {
            parseForm(text, call.params);
          } else {
            throw new Backend.Fail(400, "请求内容不是有效的JSON");
          }
        }
      }
    }
    String token = ex.getRequestHeaders().getFirst("token");
    if (token == null || token.isEmpty()) {
      token = call.first("token");
    }
    call.token = token == null ? "" : token.trim();
    return call;
  }

  private static byte[] readAll(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buf = new byte[8192];
    int n;
    while ((n = in.read(buf)) > 0) {
      out.write(buf, 0, n);
    }
    return out.toByteArray();
  }

  private static void parseForm(String raw, Map<String, List<String>> into) {
    if (raw == null || raw.isEmpty()) {
      return;
    }
    for (String pair : raw.split("&")) {
      if (pair.isEmpty()) {
        continue;
      }
      int eq = pair.indexOf('=');
      String key = eq < 0 ? pair : pair.substring(0, eq);
      String value = eq < 0 ? "" : pair.substring(eq + 1);
      try {
        key = URLDecoder.decode(key, "UTF-8");
        value = URLDecoder.decode(value, "UTF-8");
      } catch (IOException | IllegalArgumentException e) {
        throw new Backend.Fail(400, "请求参数编码不正确");
      }
      into.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
    }
  }

  private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
  private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);

  private static void parseMultipart(byte[] body, String contentType, Call call) {
    Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
    if (!bm.find()) {
      throw new Backend.Fail(400, "上传内容格式不正确");
    }
    byte[] delimiter = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
    int pos = indexOf(body, delimiter, 0);
    while (pos >= 0) {
      int start = pos + delimiter.length;
      if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
        break;
      }
      start = skipLineBreak(body, start);
      int next = indexOf(body, delimiter, start);
      if (next < 0) {
        break;
      }
      int end = next;
      if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
        end -= 2;
      } else if (end >= 1 && body[end - 1] == '\n') {
        end -= 1;
      }
      byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
      int headEnd = indexOf(body, crlf2, start);
      int dataStart = headEnd + 4;
      if (headEnd < 0 || headEnd > end) {
        headEnd = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start);
        dataStart = headEnd + 2;
      }
      if (headEnd >= 0 && headEnd <= end) {
        String headers = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
        String disposition = "";
        String partType = null;
        for (String line : headers.split("\r?\n")) {
          int colon = line.indexOf(':');
          if (colon < 0) {
            continue;
          }
          String h = line.substring(0, colon).trim().toLowerCase();
          if (h.equals("content-disposition")) {
            disposition = line.substring(colon + 1).trim();
          } else if (h.equals("content-type")) {
            partType = line.substring(colon + 1).trim();
          }
        }
        byte[] data = new byte[Math.max(0, end - dataStart)];
        System.arraycopy(body, dataStart, data, 0, data.length);
        Matcher nm = NAME.matcher(disposition);
        Matcher fm = FILENAME.matcher(disposition);
        String partName = nm.find() ? nm.group(1) : "";
        if (fm.find()) {
          Call.Part part = new Call.Part();
          part.name = partName;
          part.fileName = fm.group(1);
          part.contentType = partType;
          part.bytes = data;
          call.files.add(part);
        } else {
          call.params.computeIfAbsent(partName, k -> new ArrayList<>())
              .add(new String(data, StandardCharsets.UTF_8));
        }
      }
      pos = next;
    }
  }

  private static int skipLineBreak(byte[] b, int i) {
    if (i < b.length && b[i] == '\r') {
      i++;
    }
    if (i < b.length && b[i] == '\n') {
      i++;
    }
    return i;
  }

  private static int indexOf(byte[] hay, byte[] needle, int from) {
    outer:
    for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
      for (int j = 0; j < needle.length; j++) {
        if (hay[i + j] != needle[j]) {
          continue outer;
        }
      }
      return i;
    }
    return -1;
  }

  /** One request: query, form and multipart text fields, the JSON body, uploaded files, token. */
  static final class Call {
    final Map<String, List<String>> params = new LinkedHashMap<>();
    final List<Part> files = new ArrayList<>();
    JsonElement json;
    String token = "";

    static final class Part {
      String name;
      String fileName;
      String contentType;
      byte[] bytes;
    }

    String first(String key) {
      List<String> values = params.get(key);
      return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** A plain argument: the query/form field, or else the field of the JSON body. */
    String s(String key) {
      String v = first(key);
      if (v != null) {
        return v;
      }
      if (json != null && json.isJsonObject()) {
        return Backend.str(json.getAsJsonObject(), key);
      }
      return null;
    }

    /**
     * The object argument: the JSON body, or else an object built from the query/form fields
     * (a field holding JSON text such as a goods list is parsed).
     */
    JsonObject body() {
      if (json != null && json.isJsonObject()) {
        return json.getAsJsonObject();
      }
      if (json != null) {
        throw new Backend.Fail(400, "请求内容应为JSON对象");
      }
      JsonObject o = new JsonObject();
      for (Map.Entry<String, List<String>> e : params.entrySet()) {
        if (e.getKey().equals("token") || e.getValue().isEmpty()) {
          continue;
        }
        String v = e.getValue().get(0);
        String t = v.trim();
        if (t.startsWith("[") || t.startsWith("{")) {
          try {
            o.add(e.getKey(), JsonParser.parseString(t));
            continue;
          } catch (RuntimeException ignored) {
            // kept as text
          }
        }
        o.add(e.getKey(), new JsonPrimitive(v));
      }
      return o;
    }
  }
}
