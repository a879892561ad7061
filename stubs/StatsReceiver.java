/*
 * Stand-in for the maker's stats server, which is not part of this module: prints the path and
 * query of each ad report that the app sends, and answers 200.
 * Run: java stubs/StatsReceiver.java [port]   (the port of report_url in src/main/assets/config.properties)
 */
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

public class StatsReceiver {

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            System.out.println(exchange.getRequestURI().getPath() + "?" + exchange.getRequestURI().getQuery());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        System.out.println("stats receiver listening on 127.0.0.1:" + port);
    }
}
