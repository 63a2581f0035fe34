// Stand-in server (stubs/server): part of a small working replacement of the apps' backend, for runs and tests on this machine.
package com.raldarix.stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** Alarm events of the stations: per station for customers, per company/area with counts for the electricians' app. */
final class AlarmApi {
    private AlarmApi() {
    }

    static void register(StubServer srv) {
        Db db = srv.db;
        Map<String, StubServer.Handler> r = srv.routes;
        r.put("businessCustom/getUndoAlarm", q -> q.page(customerView(db, a -> a.is("powerClientId", q.s("stationCode")) && a.is("eventStatus", "0")), 0, 10));
        r.put("businessCustom/getAlarmHistory", q -> {
            long from = q.ms("startTime", 0), to = Times.dayStart(q.ms("endTime", db.now())) + Times.DAY;
            return q.page(customerView(db, a -> a.is("powerClientId", q.s("powerClientId")) && a.l("occurTime") >= from && a.l("occurTime") < to), 0, 10);
        });
        r.put("repairTask/getUntreatedAlarmList", q -> {
            String level = q.s("alarmLevel", "");
            return q.page(recordView(db, inScope(db, q).and(a -> a.is("eventStatus", "0") && (level.isEmpty() || a.is("eventLevel", level)))), 1, 10);
        });
        r.put("repairTask/getHistoryAlarmList", q -> {
            long from = q.ms("startDate", 0), to = q.has("endDate") ? Times.dayStart(q.ms("endDate", 0)) + Times.DAY : Long.MAX_VALUE;
            List<String> pcs = q.ids("powerClientIds");
            return q.page(recordView(db, inScope(db, q).and(a -> a.l("occurTime") >= from && a.l("occurTime") < to
                    && (pcs.isEmpty() || pcs.contains(a.s("powerClientId"))))), 1, 10);
        });
        r.put("repairTask/getUntreatedAlarmCount", q -> {
            List<Row> untreated = db.where("alarms", inScope(db, q).and(a -> a.is("eventStatus", "0")));
            List<Row> out = new ArrayList<>();
            for (String level : new String[]{"1", "2", "3"})
                out.add(Row.of("eventLevel", level, "count", untreated.stream().filter(a -> a.is("eventLevel", level)).count()));
            return out;
        });
        r.put("repairTask/getAlarmMonthStatByEventLevelAndMonth", q -> {
            long to = q.ms("endTime", db.now());
            String level = q.s("eventLevel", "");
            List<Row> alarms = db.where("alarms", inScope(db, q).and(a -> level.isEmpty() || a.is("eventLevel", level)));
            List<Row> out = new ArrayList<>();
            for (long m = Times.monthStart(q.ms("startTime", to - 365 * Times.DAY), 0); m <= to; m = Times.monthStart(m, 1)) {
                long start = m, end = Times.monthStart(m, 1);
                out.add(Row.of("month", Times.fmt(m, "yyyy-MM"), "count", alarms.stream().filter(a -> a.l("occurTime") >= start && a.l("occurTime") < end).count()));
            }
            return out;
        });
        r.put("eventManager/updateAlarmStatus", q -> {
            String status = q.need("eventStatus");
            for (String id : q.ids("alarmItemZris")) {
                Row a = db.one("alarms", "eventLogZri", id);
                if (a == null) throw new Fail("NotFound", "告警不存在: " + id);
                a.put("eventStatus", status);
                a.put("dealTime", db.now());
            }
            return null;
        });
        r.put("repairTask/getOrderIdByAlarmId", q -> db.where("orders", "alarmId", q.need("alarmId")).stream().map(o -> o.s("orderId")).collect(Collectors.toList()));
    }

    /** Alarms of the power clients the yundiangong caller sees (company, and area when given). */
    private static Predicate<Row> inScope(Db db, Req q) {
        Set<String> ids = AssetApi.scope(db, q).stream().map(st -> st.s("stationId")).collect(Collectors.toSet());
        return a -> ids.contains(a.s("powerClientId"));
    }

    private static List<Row> newest(Db db, Predicate<Row> p) {
        List<Row> l = db.where("alarms", p);
        l.sort(Comparator.comparingLong((Row a) -> a.l("occurTime")).reversed());
        return l;
    }

    /** As the customer app's AlarmModel. */
    private static List<Row> customerView(Db db, Predicate<Row> p) {
        return newest(db, p).stream().map(a -> {
            Row st = db.station(a.s("powerClientId"));
            return Row.of("alarmRuleName", a.s("alarmTypeName"), "dealStatus", a.s("eventStatus"), "desc", a.s("detailMetricItem"),
                    "firstValueDesc", a.s("firstValueDesc"), "lastValueDesc", a.s("lastValueDesc"), "happenTime", a.l("occurTime"),
                    "lastHappenTime", a.l("lastHappenTime"), "infoCategory", a.l("infoCategory"), "monitoredObjectId", a.s("monitoredObjectId"),
                    "monitoredObjectName", a.s("deviceName"), "ruleContent", a.s("ruleContent"), "stationId", a.s("powerClientId"),
                    "stationName", st == null ? "" : st.s("stationName"));
        }).collect(Collectors.toList());
    }

    /** As the electricians' app's AlarmRecord (all strings; occurTime in seconds, dealTime in ms). */
    private static List<Row> recordView(Db db, Predicate<Row> p) {
        return newest(db, p).stream().map(a -> {
            Row st = db.station(a.s("powerClientId"));
            return Row.of("eventLogZri", a.s("eventLogZri"), "alarmDesc", a.s("ruleContent"), "alarmTypeName", a.s("alarmTypeName"),
                    "alarmTypeZri", a.s("alarmTypeZri"), "dealTime", a.s("dealTime"), "detailMetricItem", a.s("detailMetricItem"),
                    "deviceName", a.s("deviceName"), "eventLevel", a.s("eventLevel"), "eventStatus", a.s("eventStatus"),
                    "metricItems", a.s("detailMetricItem"), "monitoredObjectId", a.s("monitoredObjectId"),
                    "occurTime", String.valueOf(a.l("occurTime") / 1000), "triggieringTime", String.valueOf(a.l("lastHappenTime") / 1000),
                    "powerClientShortName", st == null ? "" : st.s("shortName"), "powerClientZri", a.s("powerClientId"));
        }).collect(Collectors.toList());
    }
}
