/*
 * Stands in for the weather service's daily forecast API (server/OpenWeatherMapApi,
 * GET /data/2.5/forecast/daily): a small HTTP server on 127.0.0.1 answering from
 * stubs/data/weather.json, computing each forecast from the request: the place nearest to lat/lon
 * gives the climate, cnt the number of days from today (1 to 16, 7 when absent), units the scale
 * (metric: Celsius, imperial: Fahrenheit, otherwise Kelvin). A request without APPID is refused
 * with 401, one without a numeric lat/lon with 400.
 * Start: WeatherStubServer.start() (a free port) or main([port]); the app reaches it when the
 * system property "weather.endpoint" holds getUrl().
 */
package stub.weather;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.HashMap;
import java.util.Map;

public final class WeatherStubServer {

    /** The system property the app reads for the weather endpoint. */
    public static final String ENDPOINT_PROPERTY = "weather.endpoint";

    public static final String PATH = "/data/2.5/forecast/daily";

    private final HttpServer server;
    private final JsonObject data;

    private WeatherStubServer(HttpServer server, JsonObject data) {
        this.server = server;
        this.data = data;
    }

    /** Starts on a free port, with the data file stubs/data/weather.json (or -Dstub.data=dir). */
    public static WeatherStubServer start() throws IOException {
        return start(0);
    }

    public static WeatherStubServer start(int port) throws IOException {
        File dataFile = new File(System.getProperty("stub.data", "stubs/data"), "weather.json");
        JsonObject data;
        try (Reader reader = new InputStreamReader(Files.newInputStream(dataFile.toPath()), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        WeatherStubServer weather = new WeatherStubServer(http, data);
        http.createContext("/", weather::handle);
        http.start();
        return weather;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status;
        JsonObject body;
        try {
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            if (!"GET".equals(exchange.getRequestMethod()) || !PATH.equals(exchange.getRequestURI().getPath())) {
                status = 404;
                body = error(status, "Not found");
            } else if (query.get("APPID") == null || query.get("APPID").isEmpty()) {
                // Any non-empty APPID is accepted here, whereas the real OpenWeatherMap API
                // answers 401 for a key it does not recognize.
                status = 401;
                body = error(status, "Invalid API key.");
            } else {
                // Only lat/lon locate the place in this stub, so a request naming a city by q or
                // id gets 400, unlike the real API, which accepts those.
                double lat = Double.parseDouble(query.get("lat"));
                double lon = Double.parseDouble(query.get("lon"));
                int days = query.containsKey("cnt") ? Integer.parseInt(query.get("cnt")) : 7;
                status = 200;
                body = forecast(lat, lon, Math.max(1, Math.min(16, days)), query.get("units"));
            }
        } catch (NumberFormatException | NullPointerException e) {
            status = 400;
            body = error(status, "Bad request: lat, lon and cnt must be numbers");
        }
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject forecast(double lat, double lon, int days, String units) {
        JsonObject place = nearestPlace(lat, lon);
        JsonObject conditions = data.getAsJsonObject("conditions");
        JsonArray means = place.getAsJsonArray("meanDayC");
        JsonArray pattern = place.getAsJsonArray("pattern");
        double range = place.get("rangeC").getAsDouble();

        JsonObject coord = new JsonObject();
        coord.addProperty("lat", lat);
        coord.addProperty("lon", lon);
        JsonObject city = new JsonObject();
        city.addProperty("name", place.get("name").getAsString());
        city.add("coord", coord);
        // The country is always "GB" here, whatever the coordinates, while the real API reports
        // the country of the city it matched.
        city.addProperty("country", "GB");

        JsonArray list = new JsonArray();
        LocalDate today = LocalDate.now(ZoneId.of("Europe/London"));
        for (int i = 0; i < days; i++) {
            LocalDate date = today.plusDays(i);
            JsonObject condition = conditions.getAsJsonObject(
                    pattern.get(date.getDayOfYear() % pattern.size()).getAsString());
            // Each day's temperature comes from the month's mean in the data file plus the offset
            // of the condition picked by day of year, not from observed or modelled weather as in
            // the real API.
            double dayC = means.get(date.getMonthValue() - 1).getAsDouble() + condition.get("offsetC").getAsDouble();

            JsonObject temp = new JsonObject();
            temp.addProperty("day", convert(dayC, units));
            temp.addProperty("min", convert(dayC - range / 2, units));
            temp.addProperty("max", convert(dayC + range / 2, units));
            temp.addProperty("night", convert(dayC - range / 2, units));
            temp.addProperty("eve", convert(dayC - range / 4, units));
            temp.addProperty("morn", convert(dayC - range / 3, units));

            JsonObject weather = new JsonObject();
            for (String key : new String[]{"id", "main", "description", "icon"}) {
                weather.add(key, condition.get(key));
            }
            JsonArray weathers = new JsonArray();
            weathers.add(weather);

            JsonObject entry = new JsonObject();
            entry.addProperty("dt", date.atTime(12, 0).toEpochSecond(ZoneOffset.UTC));
            entry.add("temp", temp);
            entry.add("weather", weathers);
            list.add(entry);
        }

        JsonObject answer = new JsonObject();
        answer.add("city", city);
        answer.addProperty("cod", "200");
        answer.addProperty("cnt", days);
        answer.add("list", list);
        return answer;
    }

    private JsonObject nearestPlace(double lat, double lon) {
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonElement element : data.getAsJsonArray("places")) {
            JsonObject place = element.getAsJsonObject();
            double dLat = place.get("lat").getAsDouble() - lat;
            double dLon = (place.get("lon").getAsDouble() - lon) * Math.cos(Math.toRadians(lat));
            double distance = dLat * dLat + dLon * dLon;
            if (distance < best) {
                best = distance;
                nearest = place;
            }
        }
        return nearest;
    }

    private static double convert(double celsius, String units) {
        double value;
        if ("metric".equals(units)) {
            value = celsius;
        } else if ("imperial".equals(units)) {
            value = celsius * 9 / 5 + 32;
        } else {
            value = celsius + 273.15;
        }
        return Math.round(value * 100) / 100.0;
    }

    private static JsonObject error(int status, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("cod", String.valueOf(status));
        error.addProperty("message", message);
        return error;
    }

    private static Map<String, String> parseQuery(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                query.put(key, value);
            }
        }
        return query;
    }

    public static void main(String[] args) throws IOException {
        WeatherStubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Weather stub server on " + stub.getUrl() + "  (-D" + ENDPOINT_PROPERTY + "=" + stub.getUrl() + ")");
    }
}
