// Stand-in server (stubs/server): part of a small working replacement of the apps' backend, for runs and tests on this machine.
package com.raldarix.stubserver;

import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Readings: latest values, day series, energy sums by day/month/year and TOU band, maxima, load rates. */
final class MetricApi {
    private MetricApi() {
    }

    static void register(StubServer srv) {
        Db db = srv.db;
        Readings rd = srv.readings;
        Map<String, StubServer.Handler> r = srv.routes;

        r.put("businessCustom/getDetailElectricByDay", q -> {
            String id = q.need("objectId");
            long from = Times.dayStart(q.ms("startDate", db.now())), last = Times.dayStart(q.ms("endDate", db.now()));
            double[] total = new double[5];
            List<Row> days = new ArrayList<>();
            for (long d = from; d <= last; d = Times.dayStart(d + 36 * Times.HOUR)) {
                double[] e = rd.energy(id, d, Times.dayStart(d + 36 * Times.HOUR), TariffApi.priceAt(db, id, d));
                for (int i = 0; i < 5; i++) total[i] += e[i];
                days.add(bands(Row.of("day", Times.fmt(d, "yyyy-MM-dd")), e, false));
            }
            return Row.of("total", bands(new Row(), total, true), "days", days);
        });
        r.put("businessCustom/getDetailElectricByMonth", q -> {
            long from = Times.monthStart(q.ms("startTime", db.now()), 0), to = q.ms("endTime", db.now());
            List<Row> out = new ArrayList<>();
            for (String id : q.ids("objectId")) {
                Row months = new Row();
                for (long m = from; m <= to; m = Times.monthStart(m, 1))
                    months.put(Times.fmt(m, "yyyy/MM"), rd.sum(id, m, Times.monthStart(m, 1)));
                out.add(Row.of(id, months));
            }
            return out;
        });
        // One reply shape serves both declarations of this path: running data reads "<signal>..." keys with
        // time/value, the capacitor screens read metric/fixed/monitoredObjectId/time.
        r.put("businessCustom/getLastData", q -> {
            Row out = new Row();
            long t = Math.floorDiv(db.now(), Readings.SLOT) * Readings.SLOT;
            for (String obj : q.ids("objectId"))
                for (String sig : q.ids("signal")) {
                    double v = rd.value(obj, sig, t);
                    out.put(sig + obj, Row.of("time", String.valueOf(t), "value", v, "metric", sig, "fixed", Readings.text(v), "monitoredObjectId", obj));
                }
            return out;
        });
        r.put("businessCustom/getLineData", q -> {
            String obj = q.need("objectId");
            long from = Times.dayStart(q.ms("startTime", db.now())), to = q.ms("endTime", db.now());
            Row out = new Row();
            for (String sig : q.ids("signal")) {
                Row byDay = new Row();
                for (long d = from; d <= to; d = Times.dayStart(d + 36 * Times.HOUR)) {
                    List<Row> points = new ArrayList<>();
                    for (long s = d; s < Times.dayStart(d + 36 * Times.HOUR); s += Readings.SLOT)
                        points.add(Row.of("time", Times.fmt(s, "HH:mm"), "value", s <= db.now() ? (Object) rd.value(obj, sig, s) : ""));
                    byDay.put(Times.fmt(d, "yyyy/MM/dd"), points);
                }
                out.put(sig, byDay);
            }
            return out;
        });
        r.put("businessCustom/getMaxFH", q -> {
            String[] p = point(q.need("pointId"), "02030000");
            // The app's spanType, spanValue and groupBy go as offset, limit and unit: spanType 0 widens the window to
            // whole groupBy units, and it moves by spanValue of them.
            boolean whole = q.i("offset", 0) == 0;
            String unit = q.s("unit", "m");
            long start = q.ms("startTime", Times.monthStart(db.now(), 0)), end = q.ms("endTime", db.now());
            long from = shift(start, unit, q.i("limit", 0), whole), to = shift(end, unit, q.i("limit", 0) + (whole ? 1 : 0), whole);
            double[] m = rd.max(p[0], p[1], from, to);
            return m == null ? new Row() : Row.of("t", String.valueOf((long) m[0]), "v", m[1]);
        });
        r.put("businessCustom/getFGPPower", q -> {
            String id = q.need("stationCode");
            long m = Times.monthStart(db.now(), 0);
            double[] e = rd.energy(id, m, db.now(), TariffApi.priceAt(db, id, db.now()));
            Row month = Row.of("sum", e[0], "sharpPower", e[1], "sharpValue", e[1], "peakValue", e[2], "peakPower", e[2],
                    "flatPower", e[3], "flatValue", e[3], "valleyValue", e[4], "valleyPower", e[4]);
            return Row.of("month", month);
        });
        r.put("businessCustom/getPowerInfo", q -> {
            String id = q.need("stationCode");
            long now = db.now();
            return Row.of("currMonthPower", rd.sum(id, Times.monthStart(now, 0), now),
                    "lastMonthPower", rd.sum(id, Times.monthStart(now, -1), Times.monthStart(now, 0)),
                    "yearPower", rd.sum(id, Times.yearStart(now), now), "todayPower", rd.sum(id, Times.dayStart(now), now));
        });
        r.put("businessCustom/getFHInfo", q -> {
            String id = q.need("powerClientId");
            long t = db.now();
            return Row.of("ssfh", rd.value(id, "02030000", t), "glys", rd.value(id, "02060000", t),
                    "gl", Row.of("yggl", rd.value(id, "02030000", t), "wggl", rd.value(id, "02040000", t)));
        });
        r.put("businessCustom/getTransformDataById", q -> {
            Row out = new Row();
            long now = db.now();
            for (String id : q.ids("transformerId")) {
                Row t = db.one("transformers", "transformerId", id);
                if (t == null) continue;
                out.put(id, Row.of("fzl", Readings.round(rd.kw(id, now) / Math.max(1, t.d("ratedCapacity")) * 100, 2)));
                String circuit = t.s("previousCircuitId", t.s("nextCircuitId"));
                if (circuit == null) continue;
                double[] demand = rd.max(circuit, "02800024", Times.monthStart(now, 0), now);
                out.put(circuit, Row.of("yggl", rd.value(circuit, "02030000", now), "wggl", rd.value(circuit, "02040000", now), "yxzt", "1",
                        "maxDemand", demand == null ? "" : Readings.text(demand[1]),
                        "maxDemandTime", demand == null ? "" : Times.fmt((long) demand[0], "MM-dd HH:mm")));
            }
            return out;
        });
        r.put("businessCustom/getSharpValleyPercentAndFactorByMonth", q -> {
            String id = q.need("objectId");
            Row out = new Row();
            for (long m = Times.monthStart(q.ms("startTime", db.now()), 0); m <= q.ms("endTime", db.now()); m = Times.monthStart(m, 1)) {
                long end = Times.monthStart(m, 1);
                double[] e = rd.energy(id, m, end, TariffApi.priceAt(db, id, m));
                double pf = 0;
                List<double[]> s = rd.series(id, "02060000", m, end, Times.HOUR);
                for (double[] x : s) pf += x[1];
                out.put(Times.fmt(m, "yyyy/MM"), Row.of("percent", Readings.text(e[4] == 0 ? 0 : Readings.round((e[1] + e[2]) / e[4] * 100, 2)),
                        "factor", Readings.text(s.isEmpty() ? 0 : Readings.round(pf / s.size(), 2))));
            }
            return out;
        });
        r.put("businessCustom/getLoadRateLineData", q -> {
            String id = q.need("objectId");
            Row t = db.one("transformers", "transformerId", id);
            double rated = t == null ? Math.max(1, rd.baseKw(id) * 1.5) : Math.max(1, t.d("ratedCapacity"));
            List<Row> out = new ArrayList<>();
            for (long d = Times.dayStart(q.ms("startTime", db.now())); d < Math.min(q.ms("endTime", db.now()), db.now()); d = Times.dayStart(d + 36 * Times.HOUR)) {
                double[] m = rd.max(id, "02030000", d, Times.dayStart(d + 36 * Times.HOUR));
                if (m != null) out.add(Row.of("time", Times.fmt(d, "yyyy-MM-dd"), "value", Readings.round(m[1] / rated * 100, 2)));
            }
            return out;
        });
        r.put("metricDatum/queryRawMetricDatum", q -> {
            List<Row> out = new ArrayList<>();
            for (String pid : q.ids("pointIds")) {
                String[] p = point(pid, "02060000");
                List<Row> data = new ArrayList<>();
                for (double[] x : rd.series(p[0], p[1], q.ms("startTime", db.now()), q.ms("endTime", db.now()), Times.HOUR))
                    data.add(Row.of("t", (long) x[0], "v", x[1]));
                out.add(Row.of("id", pid, "dataList", data));
            }
            return out;
        });
        r.put("metricDatum/queryMaxMetricData", q -> {
            List<List<Row>> out = new ArrayList<>();
            long to = q.ms("endTime", db.now());
            for (String pid : q.ids("pointIds")) {
                String[] p = point(pid, "02800024");
                List<Row> items = new ArrayList<>();
                for (long m = Times.monthStart(q.ms("startTime", db.now()), 0); m <= to; m = Times.monthStart(m, 1)) {
                    double[] x = rd.max(p[0], p[1], m, Times.monthStart(m, 1));
                    if (x != null) items.add(Row.of("t", (long) x[0], "v", x[1]));
                }
                out.add(items);
            }
            return out;
        });
        r.put("businessCustom/queryLineData", q -> {
            Row out = new Row();
            long from = q.ms("startTime", Times.dayStart(db.now())), to = Math.min(q.ms("endTime", db.now()), db.now());
            for (String sig : q.ids("metricCodes")) {
                Map<String, List<Row>> byDay = new LinkedHashMap<>();
                for (String obj : q.ids("monitoredObjectId")) {
                    double prev = -1;
                    // A row each time the state of the metric changes (at most once an hour), keyed by metric code.
                    for (long t = Math.floorDiv(from, Times.HOUR) * Times.HOUR; t <= to; t += Times.HOUR) {
                        double on = rd.value(obj, sig, t) > 0 ? 1 : 0;
                        if (on != prev && t >= from)
                            byDay.computeIfAbsent(Times.fmt(t, "yyyy/MM/dd"), k -> new ArrayList<>())
                                    .add(0, Row.of("value", Readings.text(on), "time2", Times.fmt(t, "HH:mm:ss"), "objectId", obj));
                        prev = on;
                    }
                }
                Row days = new Row();
                byDay.keySet().stream().sorted(Comparator.reverseOrder()).forEach(k -> days.put(k, byDay.get(k)));
                out.put(sig, days);
            }
            return out;
        });

        // ---- yundiangong monitoring ----
        r.put("dlfx/getTransformData", q -> {
            Row out = new Row();
            long now = db.now();
            for (String id : q.ids("objectId")) {
                double[] demand = rd.max(id, "02800024", Times.monthStart(now, 0), now);
                out.put(id, Row.of("yggl", rd.value(id, "02030000", now), "maxDemand", demand == null ? 0 : demand[1]));
            }
            return out;
        });
        r.put("dlfx/getPowerInfoInBatch", q -> {
            Row out = new Row();
            long now = db.now();
            for (String id : q.ids("objectId"))
                out.put(id, Row.of("dayPower", rd.sum(id, Times.dayStart(now), now), "monthPower", rd.sum(id, Times.monthStart(now, 0), now)));
            return out;
        });
        r.put("dlfx/getLastData", q -> {
            Row out = new Row();
            String obj = q.need("objectId");
            long t = Math.floorDiv(db.now(), Readings.SLOT) * Readings.SLOT;
            for (String sig : q.ids("signal")) out.put(sig + obj, Row.of("fixed", rd.value(obj, sig, t), "time", t / 1000));
            return out;
        });
    }

    /** A point id is "<objectId>@<metricCode>"; a bare object id takes the given metric. */
    static String[] point(String pointId, String defMetric) {
        int at = pointId.lastIndexOf('@');
        return at < 0 ? new String[]{pointId, defMetric} : new String[]{pointId.substring(0, at), pointId.substring(at + 1)};
    }

    /** The time moved by n units of groupBy ("y", "m", "d" or "h"), taken first to the start of its unit when whole. */
    private static long shift(long ms, String unit, int n, boolean whole) {
        ChronoUnit u = unit.equals("y") ? ChronoUnit.YEARS : unit.equals("d") ? ChronoUnit.DAYS : unit.equals("h") ? ChronoUnit.HOURS : ChronoUnit.MONTHS;
        ZonedDateTime t = Times.at(ms);
        if (whole) t = (u == ChronoUnit.YEARS ? t.withDayOfYear(1) : u == ChronoUnit.MONTHS ? t.withDayOfMonth(1) : t).truncatedTo(u == ChronoUnit.HOURS ? u : ChronoUnit.DAYS);
        return t.plus(n, u).toInstant().toEpochMilli();
    }

    /** Adds the energy sum and TOU band values (and, for a total, the band shares as "x%"). */
    private static Row bands(Row r, double[] e, boolean percents) {
        r.put("sum", Readings.round(e[0], 2));
        for (int i = 0; i < 4; i++) {
            r.put(Readings.BANDS[i] + "Value", Readings.round(e[i + 1], 2));
            if (percents) r.put(Readings.BANDS[i] + "Percent", Readings.text(e[0] == 0 ? 0 : Readings.round(e[i + 1] / e[0] * 100, 1)) + "%");
        }
        return r;
    }
}
