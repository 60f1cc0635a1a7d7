package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stand-in for the app's API server on a loopback port. Its state lives in memory, seeded from
 * stubs/data.json (or the file named by the system property stubserver.data). Codes that would go
 * out by SMS or WhatsApp are printed and kept in {@link #outbox()}.
 */
public final class StubServer {

    private final HttpServer http;
    private final ExecutorService executor;
    private final Api api;
    private final List<String> outbox = new ArrayList<>();

    private StubServer(HttpServer http, JsonObject data) {
        this.http = http;
        this.api = new Api(this, data);
        this.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
    }

    /** Starts the server on 127.0.0.1; port 0 takes any free port. */
    public static StubServer start(int port) throws IOException {
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(Paths.get(System.getProperty("stubserver.data", "stubs/data.json")))) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        StubServer server = new StubServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0), data);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL, ending in "/", e.g. http://127.0.0.1:8089/ */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Every message sent so far, oldest first: "to=PHONE via=METHOD code=CODE | text". */
    public List<String> outbox() {
        synchronized (outbox) {
            return new ArrayList<>(outbox);
        }
    }

    /** The last code (or downline password) sent to a phone number, or null. */
    public String lastCode(String phone) {
        String to = "to=" + Api.phone(phone) + " ";
        List<String> all = outbox();
        for (int i = all.size() - 1; i >= 0; i--) {
            String line = all.get(i);
            if (line.startsWith(to)) return line.substring(line.indexOf("code=") + 5, line.indexOf(" | "));
        }
        return null;
    }

    /** The push token the app registered for the member with that phone, or null. */
    public String firebaseToken(String phone) {
        return api.firebaseToken(phone);
    }

    /** The problem reports sent by the member with that phone, newest first, as "category: content". */
    public List<String> reports(String phone) {
        return api.reports(phone);
    }

    /** Marks a waiting deposit as paid and credits the member; false when there is none. */
    public boolean payDeposit(long id) {
        return api.payDeposit(id);
    }

    void send(String phone, String via, String code, String text) {
        String line = "to=" + phone + " via=" + via + " code=" + code + " | " + text;
        synchronized (outbox) {
            outbox.add(line);
        }
        System.out.println("[stubserver outbox] " + line);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            byte[] out;
            int code = 200;
            if (path.startsWith("/img/")) {
                out = png(path);
                exchange.getResponseHeaders().set("Content-Type", "image/png");
            } else {
                byte[] body = exchange.getRequestBody().readAllBytes();
                Api.Res res = api.handle(exchange.getRequestMethod(), path.substring(1), exchange.getRequestURI().getRawQuery(),
                        exchange.getRequestHeaders().getFirst("Authorization"), exchange.getRequestHeaders().getFirst("Content-Type"), body);
                code = res.code();
                out = res.body().toString().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                // The FAQ and terms asset pages (file:// origin) read these answers from their web view.
                exchange.getResponseHeaders().set("Access-Control-Allow-Origin", "*");
            }
            exchange.sendResponseHeaders(code, out.length);
            exchange.getResponseBody().write(out);
        } catch (RuntimeException e) {
            e.printStackTrace();
            byte[] out = "{\"status\":false,\"message\":\"Server Error\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(500, out.length);
            exchange.getResponseBody().write(out);
        } finally {
            exchange.close();
        }
    }

    /** A plain placeholder PNG: banners are wide, QR codes get a module pattern, the rest are icons. */
    static byte[] png(String name) {
        boolean banner = name.contains("/banner/"), qr = name.contains("/payment/qr");
        int w = banner ? 640 : qr ? 232 : 96, h = banner ? 280 : qr ? 232 : 96;
        int color = 0x404040 | (name.hashCode() & 0xBFBFBF);
        Random modules = new Random(name.hashCode());
        boolean[] dark = new boolean[29 * 29];
        for (int i = 0; i < dark.length; i++) dark[i] = modules.nextBoolean();
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                boolean ink = qr ? dark[(y / 8) * 29 + x / 8] : x < 4 || y < 4 || x >= w - 4 || y >= h - 4;
                int c = ink ? 0x202020 : qr ? 0xFFFFFF : color;
                raw.write(c >> 16);
                raw.write(c >> 8 & 0xFF);
                raw.write(c & 0xFF);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) zipped.write(buffer, 0, deflater.deflate(buffer));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", zipped.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        ByteBuffer b = ByteBuffer.allocate(12 + data.length).putInt(data.length).put(type.getBytes(StandardCharsets.US_ASCII)).put(data);
        CRC32 crc = new CRC32();
        crc.update(b.array(), 4, 4 + data.length);
        out.writeBytes(b.putInt((int) crc.getValue()).array());
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Stub server running at " + server.url());
    }
}
