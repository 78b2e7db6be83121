/*
 * Rereads the ads file on every request and answers with its bytes; registrations take regID and
 * app_id from the query, and a missing one appears as null.
 */
package adsconfig;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's config server at ads-config.example, on 127.0.0.1. It serves the ad
 * placement ids read from a JSON file, and records and prints each device registration.
 * Run: java stubs/adsconfig/ConfigServer.java PORT FILE
 */
public class ConfigServer {
    /** Each registration received, as "regID app_id". */
    public static final List<String> registrations = new CopyOnWriteArrayList<>();

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("Config server on 127.0.0.1:" + args[0] + ", serving " + args[1]);
    }

    public static HttpServer start(int port, Path adsFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/Ads_id/sctretchandwin.php", exchange -> answer(exchange, Files.readAllBytes(adsFile)));
        server.createContext("/GCM/gcm.php", exchange -> {
            Map<String, String> query = new HashMap<>();
            for (String pair : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&")) {
                String[] parts = pair.split("=", 2);
                if (parts.length == 2) {
                    query.put(parts[0], URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
                }
            }
            String registration = query.get("regID") + " " + query.get("app_id");
            registrations.add(registration);
            System.out.println("Registered regID app_id: " + registration);
            answer(exchange, "OK".getBytes(StandardCharsets.UTF_8));
        });
        server.start();
        return server;
    }

    static void answer(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
