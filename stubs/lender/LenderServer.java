// A stand-in for the app's backend at api.lender.example, for development and tests. The app
// reaches it over HTTPS through the JVM proxy setting (-Dhttps.proxyHost=127.0.0.1
// -Dhttps.proxyPort=<port>): the port answers CONNECT api.lender.example:443 and joins the tunnel
// to a TLS server whose key for that host is made by the JDK's keytool on first use and kept in
// KEY_STORE, which the client is to trust (javax.net.ssl.trustStore). It answers from the data
// file /lender/lender-data.json (a class-path resource) and keeps what was posted.
package lender;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class LenderServer {
    static final String HOST = "api.lender.example";
    public static final File KEY_STORE = new File("target/lender-tls.p12").getAbsoluteFile();
    public static final String KEY_STORE_PASSWORD = "lender-stand-in";
    static final String[] USER_FIELDS = {"userid", "mobile", "tname", "sign", "city", "sfz", "sb",
            "zysf", "ysr", "hyzk", "xyqk", "gzsj", "fc", "cc", "gslx", "gjj", "whcd", "srxs", "xyk"};
    static final String[] DEVICE_FIELDS = {"deviceid", "lanmac", "androidid", "buildid", "ptid",
            "ipaddress", "serialno"};
    static final String[] OPER_FIELDS = {"dokey", "domore", "dotype", "utdid", "userid"};

    private final JSONObject data;
    private final HttpsServer server;
    private final ServerSocket proxy;
    private final List<Map<String, String>> posts = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    private LenderServer(int port) throws IOException {
        try (InputStream in = LenderServer.class.getResourceAsStream("/lender/lender-data.json")) {
            if (in == null) {
                throw new IOException("class-path resource /lender/lender-data.json not found");
            }
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            data = JSON.parseObject(text, Feature.OrderedField);
        }
        data.putIfAbsent("devices", new JSONObject(true)); // set_device fields by utdid
        data.putIfAbsent("opers", new JSONArray()); // set_oper records
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls()));
        server.createContext("/", this::handle);
        proxy = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
    }

    /** Loads the data file and starts serving on 127.0.0.1; port 0 picks a free port. */
    public static LenderServer start(int port) throws IOException {
        LenderServer lender = new LenderServer(port);
        lender.server.start();
        Thread accept = new Thread(lender::acceptTunnels, "lender-proxy");
        accept.setDaemon(true);
        accept.start();
        return lender;
    }

    public int getPort() {
        return proxy.getLocalPort();
    }

    public void stop() {
        server.stop(0);
        try {
            proxy.close();
        } catch (IOException e) {
            // already closed
        }
    }

    /** The key store of the host's key, made by the JDK's keytool when it is missing. */
    public static synchronized File keyStore() throws IOException {
        if (!KEY_STORE.exists()) {
            KEY_STORE.getParentFile().mkdirs();
            Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                    "-genkeypair", "-alias", HOST, "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=" + HOST, "-ext", "SAN=dns:" + HOST, "-storetype", "PKCS12",
                    "-keystore", KEY_STORE.getPath(), "-storepass", KEY_STORE_PASSWORD).inheritIO().start();
            try {
                if (keytool.waitFor() != 0) {
                    throw new IOException("keytool could not make " + KEY_STORE);
                }
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
        }
        return KEY_STORE;
    }

    private static SSLContext tls() throws IOException {
        char[] password = KEY_STORE_PASSWORD.toCharArray();
        try (InputStream in = new FileInputStream(keyStore())) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, password);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keyManagers.getKeyManagers(), null, null);
            return tls;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private void acceptTunnels() {
        while (!proxy.isClosed()) {
            try {
                Socket client = proxy.accept();
                Thread tunnel = new Thread(() -> tunnel(client), "lender-tunnel");
                tunnel.setDaemon(true);
                tunnel.start();
            } catch (IOException e) {
                // closed by stop
            }
        }
    }

    /** Answers CONNECT api.lender.example:443 by joining the client to the TLS server; refuses the rest. */
    private void tunnel(Socket client) {
        try (Socket plain = client) {
            InputStream in = plain.getInputStream();
            StringBuilder head = new StringBuilder();
            int b;
            while (head.indexOf("\r\n\r\n") < 0 && (b = in.read()) != -1) {
                head.append((char) b);
            }
            OutputStream out = plain.getOutputStream();
            if (!head.toString().startsWith("CONNECT " + HOST + ":443 ")) {
                out.write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"
                        .getBytes(StandardCharsets.US_ASCII));
                return;
            }
            try (Socket tls = new Socket(server.getAddress().getAddress(), server.getAddress().getPort())) {
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                Thread back = new Thread(() -> pipe(tls, plain), "lender-tunnel-back");
                back.setDaemon(true);
                back.start();
                pipe(plain, tls);
                back.join();
            }
        } catch (IOException | InterruptedException e) {
            // the client went away
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException e) {
            // either side closed
        }
    }

    /** The live data; changes take effect from the next request on. */
    public JSONObject data() {
        return data;
    }

    /** A copy of every posted form, in order. */
    public synchronized List<Map<String, String>> posts() {
        return new ArrayList<>(posts);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase();
            String path = uri.getPath();
            JSONObject files = data.getJSONObject("files");
            if (!HOST.equals(host)) {
                send(ex, 404, "text/plain; charset=utf-8", "not found");
            } else if ("POST".equals(ex.getRequestMethod()) && "/data.aspx".equals(path)) {
                Map<String, String> form = parseForm(new String(ex.getRequestBody().readAllBytes(),
                        StandardCharsets.UTF_8));
                JSONObject answer;
                synchronized (this) {
                    posts.add(Collections.unmodifiableMap(form));
                    answer = answer(form);
                }
                send(ex, 200, "application/json; charset=utf-8",
                        JSON.toJSONString(answer, SerializerFeature.DisableCircularReferenceDetect));
            } else if ("GET".equals(ex.getRequestMethod()) && files != null && files.containsKey(path)) {
                send(ex, 200, "application/vnd.android.package-archive", files.getString(path));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found");
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain; charset=utf-8", "server error: " + e);
        } finally {
            ex.close();
        }
    }

    private JSONObject answer(Map<String, String> form) {
        JSONArray records = new JSONArray();
        switch (String.valueOf(form.get("action"))) {
            case "get_config":
                for (Map.Entry<String, Object> e : data.getJSONObject("config").entrySet()) {
                    records.add(new JSONObject(true).fluentPut("ckey", e.getKey())
                            .fluentPut("cvalue", String.valueOf(e.getValue())));
                }
                return ok(records).fluentPut("shenhe_key", data.getString("shenhe_key"));
            case "set_device":
                data.getJSONObject("devices").put(form.get("utdid"), pick(form, DEVICE_FIELDS));
                return ok(records);
            case "get_version":
                return ok(records.fluentAdd(data.getJSONObject("version")));
            case "get_firstpage_adv":
                for (Object o : data.getJSONArray("banners")) {
                    JSONObject banner = (JSONObject) o;
                    JSONObject product = product(banner.getString("id"));
                    // pname and url come from the product; id, icon and clickable from the banner
                    records.add(pick(product != null ? product : banner, "id", "pname", "firstpage_icon",
                            "banner_clickable", "url").fluentPutAll(banner));
                }
                return ok(records);
            case "get_firstpage_list":
                return ok(products(data.getJSONArray("hot_ids")));
            case "get_newdai":
                for (Object name : data.getJSONArray("newdai")) {
                    records.add(new JSONObject().fluentPut("tname", name));
                }
                return ok(records);
            case "get_tab_speed":
                return ok(products(new JSONArray().fluentAdd(data.get("speed_id"))));
            case "get_cate_list":
                for (Object o : data.getJSONArray("categories")) {
                    JSONObject cate = (JSONObject) o;
                    records.add(new JSONObject(true).fluentPut("category", cate.getString("category"))
                            .fluentPut("products", products(cate.getJSONArray("ids"))));
                }
                return ok(records);
            case "get_clip":
                return ok(records.fluentAdd(new JSONObject().fluentPut("txt", data.getString("clip"))));
            case "get_detail":
                JSONObject product = product(form.get("id"));
                return product == null ? message("no such product") : ok(records.fluentAdd(product));
            case "get_dai_list":
                return session(form) == null ? message("8003")
                        : ok(products(data.getJSONArray("reminder_ids")));
            case "login":
                return login(form);
            case "logout":
                JSONObject user = session(form);
                if (user == null) {
                    return message("8003");
                }
                user.remove("sign");
                return ok(records);
            case "set_oper":
                data.getJSONArray("opers").add(pick(form, OPER_FIELDS));
                return ok(records);
            default:
                return message("unknown action");
        }
    }

    private JSONObject login(Map<String, String> form) {
        String mobile = form.get("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return message("手机号码格式不正确");
        }
        JSONArray users = data.getJSONArray("users");
        JSONObject user = null;
        int maxId = 0;
        for (Object o : users) {
            JSONObject u = (JSONObject) o;
            maxId = Math.max(maxId, u.getIntValue("userid"));
            if (mobile.equals(u.getString("mobile"))) {
                user = u;
            }
        }
        if (user == null) {
            user = new JSONObject(true).fluentPut("userid", maxId + 1).fluentPut("mobile", mobile)
                    .fluentPut("tname", form.get("name")).fluentPut("sfz", form.get("sfz"));
            users.add(user);
        }
        if (user.getIntValue("disabled") == 1) {
            return message("9001");
        }
        user.put("sign", String.format("%032x", new BigInteger(128, random)));
        JSONObject record = pick(user, USER_FIELDS);
        record.values().removeIf(v -> v == null);
        return ok(new JSONArray().fluentAdd(record));
    }

    /** The logged-in user named by the posted userid and acc_sign, or null. */
    private JSONObject session(Map<String, String> form) {
        String userid = form.get("userid");
        String accSign = form.get("acc_sign");
        for (Object o : data.getJSONArray("users")) {
            JSONObject u = (JSONObject) o;
            if (accSign != null && !accSign.isEmpty() && accSign.equals(u.getString("sign"))
                    && u.getString("userid").equals(userid)) {
                return u;
            }
        }
        return null;
    }

    private JSONObject product(String id) {
        for (Object o : data.getJSONArray("products")) {
            if (((JSONObject) o).getString("id").equals(id)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private JSONArray products(JSONArray ids) {
        JSONArray list = new JSONArray();
        for (Object id : ids) {
            JSONObject product = product(String.valueOf(id));
            if (product != null) {
                list.add(product);
            }
        }
        return list;
    }

    private static JSONObject pick(Map<String, ?> from, String... keys) {
        JSONObject picked = new JSONObject(true);
        for (String key : keys) {
            picked.put(key, from.get(key));
        }
        return picked;
    }

    private static JSONObject ok(JSONArray records) {
        return message("ok").fluentPut("records", records);
    }

    private static JSONObject message(String message) {
        return new JSONObject(true).fluentPut("message", message);
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (!pair.isEmpty()) {
                form.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        LenderServer lender = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in backend for " + HOST + " on 127.0.0.1:" + lender.getPort()
                + "; run the app with -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=" + lender.getPort()
                + ", trusting " + KEY_STORE);
    }
}
