/*
 * Stand-in for the app's backend at https://203.0.113.10/ (not the real server, which can't be had
 * here): a small working HTTPS server on this machine, state in memory (Store), seed data from
 * seed.json. The app reaches it through the JVM's proxy setting (-Dhttps.proxyHost=127.0.0.1
 * -Dhttps.proxyPort=<port>), trusting its certificate from the keystore the build makes
 * (target/standin.p12). It answers only for the host 203.0.113.10 and gives 502 for any other.
 * Endpoints: /PellaRaApp/<name>.do, /app/<name>.do and /App/<name>.do all reach <name>; files:
 * GET /File/<folder>/<name>.
 */
package standin.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {

    static final String HOST = "203.0.113.10";
    private static final String[] PREFIXES = {"/PellaRaApp/", "/app/", "/App/"};
    /** Folders under /File/: images, videos, the version package. */
    private static final Set<String> FOLDERS = Set.of("coursehead", "videos", "apk");

    private final Store store;
    /** The proxy port the app's setting names: it opens CONNECT tunnels to {@link #https}. */
    private final ServerSocket front;
    private final HttpsServer https;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Map<String, Api.Endpoint> endpoints = new HashMap<>();

    private StandInServer(int port) throws IOException {
        store = Store.load();
        new StartApi(store).register(endpoints);
        new AccountApi(store).register(endpoints);
        new ProfileApi(store).register(endpoints);
        new SchoolApi(store).register(endpoints);
        new OrdersApi(store).register(endpoints);
        new TeachingApi(store).register(endpoints);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        https.createContext("/", this::serve);
        https.setExecutor(pool);
        https.start();
        front = new ServerSocket();
        front.setReuseAddress(true);
        front.bind(new InetSocketAddress("127.0.0.1", port));
        pool.execute(this::accept);
    }

    /** The server's key and certificate (for 203.0.113.10) from the keystore the build makes. */
    private static SSLContext tls() throws IOException {
        String file = System.getProperty("standin.keystore", "target/standin.p12");
        char[] password = "standin".toCharArray();
        try (InputStream in = new FileInputStream(file)) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private void accept() {
        while (!front.isClosed()) {
            try {
                Socket client = front.accept();
                pool.execute(() -> tunnel(client));
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    /**
     * A proxy client's request: "CONNECT 203.0.113.10:443" opens a tunnel to the TLS server; any
     * other host, and plain http (the backend serves https only), gets 502.
     */
    private void tunnel(Socket client) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            StringBuilder head = new StringBuilder();
            while (!head.toString().endsWith("\r\n\r\n")) {
                int b = in.read();
                if (b < 0) {
                    return;
                }
                head.append((char) b);
            }
            String[] line = head.substring(0, head.indexOf("\r\n")).split(" ");
            OutputStream out = c.getOutputStream();
            if (line.length < 2 || !"CONNECT".equals(line[0]) || !(HOST + ":443").equals(line[1])) {
                out.write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"
                        .getBytes(StandardCharsets.ISO_8859_1));
                System.out.println(line[0] + " " + (line.length > 1 ? line[1] : "") + " -> 502");
                return;
            }
            try (Socket server = new Socket("127.0.0.1", https.getAddress().getPort())) {
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                pool.execute(() -> copy(server, c));
                copy(c, server);
            }
        } catch (IOException e) {
            // the client or the server went
        }
    }

    /** Copies until either side ends, then closes both. */
    private static void copy(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException e) {
            // the other direction closed the sockets
        }
        try {
            from.close();
            to.close();
        } catch (IOException e) {
            // already closed
        }
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("Stand-in server for https://" + HOST + "/ listening on 127.0.0.1:" + server.port()
                + " (use -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=" + server.port()
                + " -Djavax.net.ssl.trustStore=target/standin.p12 -Djavax.net.ssl.trustStorePassword=standin)");
    }

    /** Starts a server on the port (0: any free port). */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    public int port() {
        return front.getLocalPort();
    }

    public void stop() {
        try {
            front.close();
        } catch (IOException e) {
            // already closed
        }
        https.stop(0);
        pool.shutdownNow();
    }

    public Store store() {
        return store;
    }

    private void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        URI uri = ex.getRequestURI();
        String path = uri.getPath();
        int status;
        String note;
        try {
            if (!HOST.equals(host(ex))) {
                status = send(ex, 502, "text/plain; charset=UTF-8", "Bad gateway".getBytes(StandardCharsets.UTF_8));
                note = "host " + host(ex);
            } else if (path.startsWith("/File/")) {
                String[] parts = path.substring(6).split("/", 2);
                byte[] data = null;
                if (parts.length == 2 && FOLDERS.contains(parts[0])) {
                    synchronized (store) {
                        data = store.file(parts[0], parts[1]);
                    }
                }
                if (data == null) {
                    status = send(ex, 404, "text/plain; charset=UTF-8", "Not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    status = send(ex, 200, contentType(parts[1]), data);
                }
                note = data == null ? "" : data.length + " bytes";
            } else {
                Api.Endpoint endpoint = endpoints.get(endpointName(path));
                if (endpoint == null) {
                    status = send(ex, 404, "text/plain; charset=UTF-8", "Not found".getBytes(StandardCharsets.UTF_8));
                    note = "";
                } else {
                    Api.Req req = parse(ex);
                    Object reply;
                    synchronized (store) {
                        reply = endpoint.handle(req);
                    }
                    if (reply instanceof Api.Raw) {
                        Api.Raw raw = (Api.Raw) reply;
                        status = send(ex, raw.status, raw.type, raw.body);
                        note = raw.type.startsWith("text/html") ? "page" : new String(raw.body, StandardCharsets.UTF_8);
                    } else {
                        String json = new Gson().toJson(reply);
                        status = send(ex, 200, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
                        Map<?, ?> m = (Map<?, ?>) reply;
                        note = "success " + m.get("success") + " " + m.get("message");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            note = String.valueOf(e);
        }
        System.out.println(method + " " + path + " -> " + status + " " + note);
    }

    /** The host from the absolute request URI a proxy client sends, else the Host header. */
    private static String host(HttpExchange ex) {
        String host = ex.getRequestURI().getHost();
        if (host == null) {
            host = ex.getRequestHeaders().getFirst("Host");
            if (host != null && host.lastIndexOf(':') > host.lastIndexOf(']')) {
                host = host.substring(0, host.lastIndexOf(':'));
            }
        }
        return host == null ? "" : host;
    }

    private static String endpointName(String path) {
        for (String prefix : PREFIXES) {
            if (path.startsWith(prefix)) {
                String name = path.substring(prefix.length());
                return name.endsWith(".do") ? name.substring(0, name.length() - 3) : name;
            }
        }
        return "";
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) {
            return "image/png";
        } else if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (n.endsWith(".mp4")) {
            return "video/mp4";
        } else if (n.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        }
        return "application/octet-stream";
    }

    private static int send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        if (head) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
        }
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
        return status;
    }

    /** Fields from the query and an urlencoded or multipart body; files from a multipart body. */
    private static Api.Req parse(HttpExchange ex) throws IOException {
        Api.Req req = new Api.Req();
        readForm(ex.getRequestURI().getRawQuery(), req);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            readMultipart(body, boundary(type), req);
        } else if (body.length > 0) {
            readForm(new String(body, StandardCharsets.UTF_8), req);
        }
        return req;
    }

    private static void readForm(String form, Api.Req req) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            req.fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static String boundary(String type) {
        for (String part : type.split(";")) {
            String p = part.trim();
            if (p.toLowerCase().startsWith("boundary=")) {
                String b = p.substring(9);
                return b.startsWith("\"") && b.endsWith("\"") ? b.substring(1, b.length() - 1) : b;
            }
        }
        throw new IllegalArgumentException("multipart without boundary");
    }

    private static void readMultipart(byte[] body, String boundary, Api.Req req) {
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        ByteArrayOutputStream framed = new ByteArrayOutputStream();
        framed.write('\r');
        framed.write('\n');
        framed.writeBytes(body);
        byte[] data = framed.toByteArray();
        int at = indexOf(data, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < data.length && data[start] == '-' && data[start + 1] == '-') {
                break;
            }
            int headersStart = start + 2;
            int headersEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(data, delimiter, headersStart);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(data, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(data, headersEnd + 4, next);
            String name = attribute(headers, "name");
            String filename = attribute(headers, "filename");
            if (name != null) {
                if (filename != null) {
                    req.files.put(name, new Api.Upload(filename, content));
                } else {
                    req.fields.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
    }

    /** A quoted attribute of the Content-Disposition header, e.g. name="gsid". */
    private static String attribute(String headers, String attr) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition:")) {
                continue;
            }
            for (String part : line.split(";")) {
                String p = part.trim();
                if (p.startsWith(attr + "=")) {
                    String v = p.substring(attr.length() + 1);
                    return v.startsWith("\"") && v.endsWith("\"") ? v.substring(1, v.length() - 1) : v;
                }
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
