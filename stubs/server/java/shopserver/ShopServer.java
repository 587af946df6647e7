/*
 * A small working stand-in for the shop's backend, written for this project (the real server can't be had).
 * It speaks the contract the app's ApiService uses: POST forms under api/, the envelope {code,msg,data}
 * (1 success, 2 business error, 3 missing or bad token), images under /uploads/, article pages under
 * /web/index/article and the group-buy share page. State is kept in memory (Shop); the seed catalogue is
 * shop-seed.json on the class path, the region table is the app's raw/citys.
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class ShopServer {
    /** A business error (code 2) or a token error (code 3); it ends the request with that envelope. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One API request: its query and form fields, the token's user (or null) and the base URL it came in on. */
    static class Req {
        final Map<String, String> params;
        final Shop.User user;
        final String base;

        Req(Map<String, String> params, Shop.User user, String base) {
            this.params = params;
            this.user = user;
            this.base = base;
        }

        String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        String need(String name, String msg) {
            String v = param(name);
            if (v.isEmpty()) throw new Fail(2, msg);
            return v;
        }

        int intParam(String name, int def) {
            try {
                return Integer.parseInt(param(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        Shop.User user() {
            if (user == null) throw new Fail(3, "登录已失效，请重新登录");
            return user;
        }
    }

    interface Handler {
        Object run(Req r);
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Shop shop = Shop.load();
    private final HttpServer http;

    public ShopServer(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "shopserver");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
    }

    public void start() {
        http.start();
    }

    private int getPort() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** The last SMS code made for this phone (the SMS gateway is not rebuilt; the code is printed too). */
    public String lastSmsCode(String phone) {
        synchronized (shop) {
            Shop.Sms s = shop.sms.get(phone);
            return s == null ? null : s.code;
        }
    }

    /** The merchant ships a paid order (by id): to ship -> shipped. */
    public void shipOrder(String orderId) {
        synchronized (shop) {
            shop.ship(orderId);
        }
    }

    /** The platform approves the store application of the user with this mobile: status 2 -> 1. */
    public void approveStore(String mobile) {
        synchronized (shop) {
            shop.approve(mobile);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), p);
            if (path.startsWith("/uploads/")) {
                byte[] img;
                synchronized (shop) {
                    img = shop.image(path.substring("/uploads/".length()));
                }
                if (img == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else if (img.length == 0) send(ex, 200, "image/png", png(path));
                else send(ex, 200, path.endsWith(".png") ? "image/png" : path.endsWith(".gif") ? "image/gif" : "image/jpeg", img);
                return;
            }
            String base = "http://" + (ex.getRequestHeaders().getFirst("Host") == null ? "127.0.0.1:" + getPort()
                    : ex.getRequestHeaders().getFirst("Host")) + "/";
            if (path.equals("/web/index/article") || path.equals("/api/index/share")) {
                String html;
                synchronized (shop) {
                    html = path.startsWith("/web") ? shop.article(p.get("title")) : shop.sharePage(p.get("id"), base);
                }
                send(ex, html == null ? 404 : 200, "text/html;charset=utf-8",
                        (html == null ? "<html><body>页面不存在</body></html>" : html).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Handler h = shop.routes.get(path.replaceFirst("^/+", ""));
            if (h == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = read(ex.getRequestBody());
            if (type == null || type.contains("x-www-form-urlencoded")) parse(new String(body, StandardCharsets.UTF_8), p);
            String token = ex.getRequestHeaders().getFirst("token");
            Map<String, Object> out = new java.util.LinkedHashMap<>();
            synchronized (shop) {
                shop.expire();
                try {
                    Object data = h.run(new Req(p, shop.byToken(token), base));
                    out.put("code", 1);
                    out.put("msg", "操作成功");
                    out.put("data", data);
                } catch (Fail f) {
                    out.put("code", f.code);
                    out.put("msg", f.getMessage());
                    out.put("data", null);
                }
            }
            send(ex, 200, "application/json;charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static void parse(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            try {
                into.put(URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
            } catch (IOException | IllegalArgumentException ignored) {
                // a malformed pair is left out
            }
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** A small solid PNG whose colour follows the path, standing in for a seed picture. */
    static byte[] png(String key) {
        int w = 120, h = 120, c = key.hashCode();
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++) {
                int o = y * (1 + w * 3) + 1 + x * 3;
                raw[o] = (byte) (0x50 + (c & 0x7f));
                raw[o + 1] = (byte) (0x50 + (c >> 8 & 0x7f));
                raw[o + 2] = (byte) (0x50 + (c >> 16 & 0x7f));
            }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10}, 0, 8);
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        int n = data.length, v = (int) crc.getValue();
        out.write(new byte[]{(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n}, 0, 4);
        out.write(t, 0, 4);
        out.write(data, 0, n);
        out.write(new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v}, 0, 4);
    }

    static <T> List<T> page(List<T> all, Req r) {
        int from = Math.max(0, r.intParam("offset", 0)), limit = r.intParam("limit", 10);
        if (limit <= 0) limit = 10;
        return new java.util.ArrayList<>(all.subList(Math.min(from, all.size()), (int) Math.min((long) from + limit, all.size())));
    }

    public static void main(String[] args) {
        ShopServer s = new ShopServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        s.start();
        System.out.println("Shop server replacement running at " + s.baseUrl());
    }
}
