// Stand-in of the app's backend server, for tests and local runs (not the real server): serves every
// operation of the app on 127.0.0.1 over HTTPS, from stubs/stubserver/seed.json and in-memory state. Its certificate
// (stubs/stubserver/stubserver.p12, self-signed, password "stubserver") names the app's server hosts; the tests trust it.
//
// Users in seed.json (login id / password, role):
//   rm1 / rm1pass RM (manages am1, am2)    am1 / am1pass AM (manages mpo1, mpo2, surveyor1)    am2 / am2pass AM (manages mpo3)
//   mpo1 / mpo1pass MPO    mpo2 / mpo2pass MPO    mpo3 / mpo3pass MPO    surveyor1 / surveyor1pass SURVEYOR
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.zentadex.response.beans.CreateSurveyBean;

import org.codehaus.jackson.node.ObjectNode;

/**
 * POST https://host:port/any/path/{operation} with the JSON of the app's request bean: always HTTP 200 with the JSON
 * of the response bean (errors in StatusCode/StatusMsg; 101 = unknown or expired token). GET .../images/{name}
 * returns an image the app uploaded (prescriptions, doctor photos, surveys).
 */
public final class StubServer {
    private final HttpsServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final Data data;
    private final Ops ops;

    private StubServer(int port, String seedPath) throws IOException {
        data = new Data(seedPath);
        ops = new Ops(data);
        http = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setHttpsConfigurator(new HttpsConfigurator(tls("stubs/stubserver/stubserver.p12", "stubserver".toCharArray())));
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    private static SSLContext tls(String keyStorePath, char[] password) throws IOException {
        try (FileInputStream in = new FileInputStream(keyStorePath)) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(factory.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** Starts a server in-process on 127.0.0.1:port (0 = any free port) with the given seed file. */
    public static StubServer start(int port, String seedPath) throws IOException { return new StubServer(port, seedPath); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public int port() { return http.getAddress().getPort(); }

    /** The operation names served. */
    public Set<String> operations() { return ops.names(); }

    /**
     * Test hook: inserts or replaces one row of a master list, marked as changed now, so the next partial sync sends it
     * (SyncType 1 when new, 2 when it existed). kind is a seed.json key: products, chemists, competitors,
     * competitorProducts, institutes, instituteDepartments, depots, sampleProducts, promotionalProducts, doctors;
     * row is the app's bean (e.g. a ProductBean) or a Map with its JSON keys. Returns the row id (a new one if absent).
     */
    public long putMaster(String kind, Object row) throws IOException {
        synchronized (data) {
            return data.put(Data.Kind.of(kind), (ObjectNode) Data.JSON.valueToTree(row), data.tick());
        }
    }

    /** Test hook: the surveys the app has sent, in the order they came (no read operation serves them). */
    public List<CreateSurveyBean> surveys() {
        synchronized (data) {
            return new ArrayList<>(data.surveys.values());
        }
    }

    private void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath();
            String last = path.substring(path.lastIndexOf('/') + 1);
            byte[] out;
            String type = "application/json; charset=UTF-8";
            int code = 200;
            if ("GET".equalsIgnoreCase(x.getRequestMethod())) {
                synchronized (data) { out = data.images.get(last); }
                if (out == null) {
                    code = 404;
                    out = "Not found".getBytes(StandardCharsets.UTF_8);
                    type = "text/plain";
                } else type = last.endsWith(".png") ? "image/png" : "image/jpeg";
            } else {
                byte[] body = x.getRequestBody().readAllBytes();
                String host = x.getRequestHeaders().getFirst("Host");
                String base = "https://" + (host != null ? host : "127.0.0.1:" + port());
                synchronized (data) { out = ops.call(last, body, base).getBytes(StandardCharsets.UTF_8); }
            }
            x.getResponseHeaders().set("Content-Type", type);
            x.sendResponseHeaders(code, out.length);
            try (OutputStream o = x.getResponseBody()) { o.write(out); }
        } finally {
            x.close();
        }
    }

    /** Runs on 127.0.0.1:8080 until killed. Arguments: [seed path, default stubs/stubserver/seed.json] [port]. */
    public static void main(String[] args) throws Exception {
        String seed = args.length > 0 ? args[0] : "stubs/stubserver/seed.json";
        StubServer s = start(args.length > 1 ? Integer.parseInt(args[1]) : 8080, seed);
        System.err.println("[stubserver] " + s.operations().size() + " operations on https://127.0.0.1:" + s.port() + " (seed " + seed + ")");
        Thread.currentThread().join();
    }
}
