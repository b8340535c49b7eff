/*
 * Stand-in for the IP lookup service (ip-api.com) that IPAsync asks: a loopback HTTP server that
 * answers GET /json with {"status":"success","query":"<caller's address>"}. The app reaches it as
 * an HTTP proxy (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>); the proxy-form request line
 * "GET http://www.ip-api.com/json" is matched by the path /json.
 * Standalone: java iplookup.IpLookupServer [port]
 */
package iplookup;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class IpLookupServer {
    private HttpServer server;

    /** Starts on 127.0.0.1:port (0: any free port) and returns the port in use. */
    public synchronized int start(int port) throws IOException {
        if (server != null) throw new IllegalStateException("already started");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/json", IpLookupServer::answer);
        server.start();
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void answer(HttpExchange exchange) throws IOException {
        if (!"GET".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(405, -1);
            exchange.close();
            return;
        }
        String address = exchange.getRemoteAddress().getAddress().getHostAddress();
        byte[] body = ("{\"status\":\"success\",\"query\":\"" + address + "\"}")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = new IpLookupServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("IP lookup server on 127.0.0.1:" + port);
    }
}
