/*
 * Runs a loopback HTTP server on a port the system picks (port 0) and answers each path from the
 * given map, or with 404 and no body when the path is absent. Handlers run on a cached pool, so a
 * request waiting on the latch does not hold up other requests. release() opens that single latch
 * for every held request, and base can only be built after start(), once the real port is known.
 */
package app.browser;

import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.TestSupport;

/** Serves bodies by path from 127.0.0.1; a path containing "held" sends half its body, the rest after release(). */
public class TestServer {
    final HttpServer server;
    final ExecutorService threads = Executors.newCachedThreadPool();
    final CountDownLatch held = new CountDownLatch(1);
    public final String base;

    public TestServer(Map<String, byte[]> bodies) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = bodies.get(path);
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                // The full length is declared before any bytes go out, so a held response looks
                // like a download still in progress: an 11-byte body sends 5 bytes at once and the
                // other 6 after release().
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                int half = path.contains("held") ? body.length / 2 : body.length;
                out.write(body, 0, half);
                out.flush();
                try {
                    // If the 20-second wait runs out, the tail is never written and close() ends
                    // the exchange short of its declared length; after release() the latch stays
                    // at zero, so later held requests pass straight through.
                    if (half < body.length && held.await(20, TimeUnit.SECONDS)) {
                        out.write(body, half, body.length - half);
                    }
                } catch (InterruptedException ignored) {
                }
            }
            exchange.close();
        });
        server.setExecutor(threads);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Runs the main looper until cond holds (background downloads and tasks report there). */
    public static void waitFor(BooleanSupplier cond) {
        // Polls for at most 10 seconds, idling 20 ms between checks, and the assertion fails the
        // test as soon as the deadline passes with cond still false.
        for (long end = System.currentTimeMillis() + 10000; !cond.getAsBoolean(); ) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            TestSupport.idle(20);
        }
    }

    public void release() {
        held.countDown();
    }

    public void stop() {
        release();
        server.stop(0);
        // shutdownNow interrupts any handler still running; the handler ignores the interrupt and
        // closes its exchange.
        threads.shutdownNow();
    }
}
