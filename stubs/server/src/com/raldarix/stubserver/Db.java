// Stand-in server (stubs/server): part of a small working replacement of the apps' backend, for runs and tests on this machine.
package com.raldarix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** The in-memory data: named tables of rows, loaded from seed.json; one lock guards all of it. */
final class Db {
    final Map<String, List<Row>> tables = new HashMap<>();
    final Map<String, Object> metricConfigs = new HashMap<>();
    final List<Row> script = new ArrayList<>();
    private final Map<String, Integer> counters = new HashMap<>();
    /** While the seed script replays, the clock stands at the step's time. */
    Long fixedNow;

    long now() {
        return fixedNow != null ? fixedNow : System.currentTimeMillis();
    }

    List<Row> t(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    List<Row> where(String table, Predicate<Row> p) {
        return t(table).stream().filter(p).collect(Collectors.toList());
    }

    List<Row> where(String table, String key, String value) {
        return where(table, r -> r.is(key, value));
    }

    Row one(String table, String key, String value) {
        if (value == null) return null;
        for (Row r : t(table)) if (r.is(key, value)) return r;
        return null;
    }

    /** A fresh id such as "Order:4"; seeded rows use the low numbers, so new ones start at 5001. */
    String id(String type) {
        int n = counters.merge(type, 1, Integer::sum);
        return type + ":" + (5000 + n);
    }

    int next(String type) {
        return counters.merge(type, 1, Integer::sum);
    }

    Row add(String table, Row r) {
        t(table).add(r);
        return r;
    }

    // ---- shortcuts used by several domains ----

    Row account(String key, String value) {
        return one("accounts", key, value);
    }

    Row station(String id) {
        return one("stations", "stationId", id);
    }

    Row area(String id) {
        return one("areas", "areaId", id);
    }

    String companyName(String customerId) {
        Row c = one("companies", "customerId", customerId);
        return c == null ? "" : c.s("name");
    }

    /** Any row of the asset tables by its id, to find the reading parameters of an object. */
    Row object(String id) {
        for (String[] t : new String[][]{{"stations", "stationId"}, {"substations", "substationId"}, {"transformers", "transformerId"},
                {"circuits", "circuitId"}, {"generators", "generatorId"}, {"capacitorGroups", "capacitorGroupId"}, {"capacitors", "capacitorId"}}) {
            Row r = one(t[0], t[1], id);
            if (r != null) return r;
        }
        return null;
    }

    /** The station an asset belongs to (the station itself for a station id). */
    Row stationOf(String objectId) {
        Row o = object(objectId);
        return o == null ? null : station(o.s("powerClientId", o.s("stationId")));
    }

    // ---- loading ----

    void load(long start) throws Exception {
        JsonObject seed = new JsonParser().parse(new InputStreamReader(open(), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getKey().equals("metricConfigs")) {
                for (Map.Entry<String, JsonElement> c : e.getValue().getAsJsonObject().entrySet())
                    metricConfigs.put(c.getKey(), plain(c.getValue(), start));
            } else if (e.getValue().isJsonArray()) {
                for (JsonElement el : e.getValue().getAsJsonArray()) {
                    Row r = (Row) plain(el, start);
                    if (e.getKey().equals("stations")) flattenStation(r);
                    else t(e.getKey()).add(r);
                }
            }
        }
        script.addAll(t("script"));
        tables.remove("script");
    }

    /** Assets are nested under their station in the seed; here each kind gets its own table. */
    @SuppressWarnings("unchecked")
    private void flattenStation(Row st) {
        String sid = st.s("stationId");
        for (Object o : (List<Object>) st.remove("substations")) {
            Row sub = (Row) o;
            sub.put("powerClientId", sid);
            for (String kind : new String[]{"transformers", "generators"}) {
                for (Object x : (List<Object>) sub.remove(kind)) {
                    Row r = (Row) x;
                    r.put("substationId", sub.s("substationId"));
                    r.put("substationName", sub.s("substationName"));
                    r.put("powerClientId", sid);
                    add(kind, r);
                }
            }
            add("substations", sub);
        }
        for (Object o : (List<Object>) st.remove("circuits")) add("circuits", ((Row) o).with("powerClientId", sid));
        Object groups = st.remove("capacitorGroups");
        if (groups != null) for (Object o : (List<Object>) groups) {
            Row g = (Row) o;
            g.put("powerClientId", sid);
            int n = 0;
            for (Object c : (List<Object>) g.remove("capacitors")) {
                List<Object> spec = (List<Object>) c;
                n++;
                String id = g.s("capacitorGroupId").replace("CapacitorGroup", "Capacitor") + "-" + n;
                add("capacitors", Row.of("capacitorId", id, "capacitorGroupId", g.s("capacitorGroupId"), "capacitorName", n + "#电容器",
                        "powerClientId", sid, "type", spec.get(0), "ratedCapacity", String.valueOf(spec.get(1)), "kw", g.d("kw") / 6));
            }
            add("capacitorGroups", g);
        }
        add("stations", st);
    }

    private static InputStream open() throws Exception {
        InputStream in = Db.class.getResourceAsStream("/seed.json");
        if (in != null) return in;
        Path p = Paths.get("stubs/server/data/seed.json");
        return Files.newInputStream(p);
    }

    /** JSON to rows, lists, strings, booleans and numbers (whole numbers as Long); "xAgo" minutes become "x" in ms. */
    static Object plain(JsonElement el, long start) {
        if (el == null || el.isJsonNull()) return null;
        if (el.isJsonObject()) {
            Row r = new Row();
            for (Map.Entry<String, JsonElement> e : el.getAsJsonObject().entrySet()) {
                Object v = plain(e.getValue(), start);
                if (e.getKey().endsWith("Ago") && v instanceof Number)
                    r.put(e.getKey().substring(0, e.getKey().length() - 3), start - Math.round(((Number) v).doubleValue() * 60000));
                else r.put(e.getKey(), v);
            }
            return r;
        }
        if (el.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement x : (JsonArray) el) l.add(plain(x, start));
            return l;
        }
        JsonPrimitive p = el.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isNumber()) {
            double d = p.getAsDouble();
            return d == Math.rint(d) && !p.getAsString().contains(".") ? (Object) (long) d : (Object) d;
        }
        return p.getAsString();
    }
}
