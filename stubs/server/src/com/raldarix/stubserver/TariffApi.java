// Stand-in server (stubs/server): part of a small working replacement of the apps' backend, for runs and tests on this machine.
package com.raldarix.stubserver;

import java.math.BigDecimal;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** Price lists (single rate or time-of-use), measurement (billing) policies and demand applications per power client. */
final class TariffApi {
    static final String[] PRICE_FIELDS = {"startDate", "endDate", "tariffPolicy", "tariff", "sharpPeriod", "peakPeriod", "flatPeriod",
            "valleyPeriod", "sharpTariff", "peakTariff", "flatTariff", "valleyTariff"};
    static final String[] POLICY_FIELDS = {"startDate", "endDate", "capacityPrice", "demandPrice", "billingPolicy", "basicFeePolicy",
            "powerFactorPolicy", "powerFactorThreshold", "measurementPolicy"};

    private TariffApi() {
    }

    static void register(StubServer srv) {
        Db db = srv.db;
        Map<String, StubServer.Handler> r = srv.routes;
        r.put("businessCustom/findElectricityPowerPriceListByPowerClientId", q -> newestFirst(db.where("prices", "powerClientId", q.s("powerClientId")))
                .stream().map(p -> p.pick("id", "monitoringPiontId", "startDate", "endDate", "tariffPolicy", "tariff", "sharpPeriod",
                        "peakPeriod", "flatPeriod", "valleyPeriod", "sharpTariff", "peakTariff", "flatTariff", "valleyTariff"))
                .collect(Collectors.toList()));
        r.put("businessCustom/findMeasurementPolicyListByPowerClientId", q -> newestFirst(db.where("policies", "powerClientId", q.s("powerClientId")))
                .stream().map(p -> policy(db, p)).collect(Collectors.toList()));
        r.put("businessCustom/getPricDtoByPowerClientId", q -> {
            Row st = db.station(q.need("powerClientId"));
            if (st == null) throw new Fail("PowerClientNotExists", "用电客户不存在");
            List<Row> ps = newestFirst(db.where("policies", "powerClientId", st.s("stationId")));
            Row p = ps.isEmpty() ? Row.of("powerClientId", st.s("stationId")) : policy(db, ps.get(0));
            return List.of(p.with("powerUserNo", st.s("powerUserNo")).with("runCapacity", st.s("runCapacity")).with("contractCapacity", st.s("contractCapacity")));
        });
        r.put("assetAccount/createPowerClientElectricityPowerPrice", q -> {
            String pc = q.need("powerClientId");
            if (db.station(pc) == null) throw new Fail("PowerClientNotExists", "用电客户不存在");
            Row p = db.add("prices", copy(q, Row.of("id", db.id("PowerPrice"), "powerClientId", pc, "monitoringPiontId", pc), PRICE_FIELDS));
            closePrevious(db, "prices", p);
            return p.s("id");
        });
        r.put("assetAccount/updatePowerClientElectricityPowerPrice", q -> {
            Row p = db.one("prices", "id", q.need("electricityPowerPriceId"));
            if (p == null) throw new Fail("NotFound", "电价不存在");
            return copy(q, p, PRICE_FIELDS).s("id");
        });
        r.put("assetAccount/createPowerClientMeasurementPolicy", q -> {
            String pc = q.need("powerClientId");
            if (db.station(pc) == null) throw new Fail("PowerClientNotExists", "用电客户不存在");
            Row p = db.add("policies", copy(q, Row.of("id", db.id("MeasurementPolicy"), "powerClientId", pc), POLICY_FIELDS));
            closePrevious(db, "policies", p);
            return p.s("id");
        });
        r.put("assetAccount/updatePowerClientMeasurementPoint", q -> {
            Row p = db.one("policies", "id", q.need("measurementPolicyId"));
            if (p == null) throw new Fail("NotFound", "计量策略不存在");
            return copy(q, p, POLICY_FIELDS).s("id");
        });
        r.put("assetAccount/createPowerClientDemandApply", q -> db.add("demands", Row.of("id", db.id("DemandApply"),
                "powerClientId", q.need("powerClientId"), "monitoringPointId", q.s("powerClientId"), "startDate", q.s("startDate"),
                "demandApplyValue", q.d("demandApplyValue"), "status", "1")).s("id"));
        r.put("assetAccount/updatePowerClientDemandApply", q -> {
            Row d = db.one("demands", "id", q.need("demandApplyId"));
            if (d == null) throw new Fail("NotFound", "需量申报不存在");
            if (q.has("startDate")) d.put("startDate", q.s("startDate"));
            if (q.has("demandApplyValue")) d.put("demandApplyValue", q.d("demandApplyValue"));
            return d.s("id");
        });
    }

    /** The price list in force at ms for the station of an object (the newest one started by then). */
    static Row priceAt(Db db, String objectId, long ms) {
        Row st = db.stationOf(objectId);
        if (st == null) return null;
        String day = Times.fmt(ms, "yyyy-MM-dd");
        for (Row p : newestFirst(db.where("prices", "powerClientId", st.s("stationId"))))
            if (p.s("startDate", "").compareTo(day) <= 0) return p;
        return null;
    }

    static List<Row> newestFirst(List<Row> rows) {
        rows.sort(Comparator.comparing((Row p) -> p.s("startDate", "")).reversed());
        return rows;
    }

    /** A policy as the apps' MeasurementPoint, with the display codes derived from the stored ones. */
    private static Row policy(Db db, Row p) {
        Row st = db.station(p.s("powerClientId"));
        return new Row(p).with("category", "0".equals(p.s("billingPolicy")) ? "2" : "1").with("applyType", p.s("basicFeePolicy"))
                .with("powerFactorAssess", p.s("powerFactorThreshold")).with("effectiveTime", Times.ms(p.s("startDate"), 0) / 1000)
                .with("measurementPointName", st == null ? "" : st.s("stationName")).with("monitoredObjectId", p.s("powerClientId"))
                .with("powerUserNo", st == null ? "" : st.s("powerUserNo")).with("runCapacity", st == null ? "" : st.s("runCapacity"));
    }

    /** Copies the sent fields; numbers of a price are kept as the text the apps read back. */
    private static Row copy(Req q, Row to, String[] fields) {
        for (String f : fields) {
            if (q.s(f) == null) continue;
            Double d = f.endsWith("Price") ? q.d(f) : null;
            to.put(f, d != null ? (Object) d : f.endsWith("ariff") && q.d(f) != null ? new BigDecimal(q.s(f)).stripTrailingZeros().toPlainString() : q.s(f));
        }
        return to;
    }

    /** A new entry ends the open one that started before it, on the day before its start. */
    private static void closePrevious(Db db, String table, Row added) {
        String start = added.s("startDate", "");
        long startMs = Times.ms(start, 0);
        for (Row p : db.where(table, "powerClientId", added.s("powerClientId")))
            if (p != added && p.s("startDate", "").compareTo(start) < 0 && p.s("endDate", "").isEmpty() && startMs > 0)
                p.put("endDate", Times.fmt(startMs - Times.DAY, "yyyy-MM-dd"));
    }
}
