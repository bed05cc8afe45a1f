// Stand-in for the game's order server, which is not part of this app: run it with
// `java stubs/OrderServer.java <port>`; it listens on 127.0.0.1 and keeps no accounts.
// A POST whose form body carries a sign gets a new order id, any other request {"status":"1"}.
// Each request's body and answer are printed, one line each.

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicLong;

public class OrderServer {
    public static void main(String[] args) throws Exception {
        AtomicLong orders = new AtomicLong(System.currentTimeMillis());
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            boolean signed = exchange.getRequestMethod().equals("POST")
                    && Arrays.stream(body.split("&")).anyMatch(pair -> pair.startsWith("sign="));
            String answer = signed
                    ? "{\"status\":\"0\",\"data\":{\"orderid\":\"" + orders.incrementAndGet() + "\"}}"
                    : "{\"status\":\"1\"}";
            System.out.println(body + " -> " + answer);
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        System.out.println("OrderServer listening on 127.0.0.1:" + args[0]);
    }
}
