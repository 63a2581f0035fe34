// Stand-in server (stubs/server): part of a small working replacement of the apps' backend, for runs and tests on this machine.
package com.raldarix.stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** Stations (= power clients), their asset tree, metric configuration and points, capacitors, favourites. */
final class AssetApi {
    static final String ADMIN = "系统管理岗";

    private AssetApi() {
    }

    static void register(StubServer srv) {
        Db db = srv.db;
        Map<String, StubServer.Handler> r = srv.routes;
        r.put("assetManagement/queryStationByServiceProviderId", q -> stations(db, st -> serves(st, q.s("serviceProviderId"))));
        r.put("assetManagement/queryStationByEnterpriseId", q -> stations(db, st -> st.is("enterpriseId", q.s("enterpriseId"))));
        r.put("assetManagement/queryTreeNodeByOwnerIdAndType", q -> tree(db, q.need("ownerId"), q.i("ownerType", 27001)));
        r.put("businessCustom/querySubstationAndTransformerByPowerClientId", q -> {
            List<Row> out = new ArrayList<>();
            for (Row sub : db.where("substations", "powerClientId", q.s("powerClientId"))) {
                List<Row> ts = new ArrayList<>(), gs = new ArrayList<>();
                for (Row t : db.where("transformers", "substationId", sub.s("substationId")))
                    ts.add(t.pick("transformerId", "transformerName", "ratedCapacity", "voltageLevel")
                            .with("previousCircuitId", t.s("previousCircuitId", "")).with("nextCircuitId", t.s("nextCircuitId", "")));
                for (Row g : db.where("generators", "substationId", sub.s("substationId")))
                    gs.add(g.pick("generatorId", "generatorName", "ratedPower"));
                out.add(sub.pick("substationId", "substationName").with("transformerList", ts).with("generatorList", gs));
            }
            return out;
        });
        r.put("businessCustom/getMetricCount", q -> {
            String id = q.need("powerClientId");
            List<Row> ts = db.where("transformers", "powerClientId", id);
            return Row.of("subStation", db.where("substations", "powerClientId", id).size(), "transformer", ts.size(),
                    "totalRatedCapacity", ts.stream().mapToDouble(t -> t.d("ratedCapacity")).sum(),
                    "generator", db.where("generators", "powerClientId", id).size(), "circuit", db.where("circuits", "powerClientId", id).size());
        });
        r.put("businessCustom/queryCircuitIdByMonitoredObjectIdAndMonitoredObjectType", q -> {
            Map<String, String> out = new LinkedHashMap<>();
            for (Row c : db.where("circuits", "powerClientId", q.s("powerClientId"))) out.put(c.s("circuitId"), c.s("circuitName"));
            return out;
        });
        r.put("metricConfig/getMetricConfig", q -> {
            Object c = db.metricConfigs.get(q.s("monitoredObjectType", ""));
            if (c == null && db.object(q.s("monitoredObjectId", "")) != null) c = db.metricConfigs.get("40003");
            return c == null ? new ArrayList<>() : c;
        });
        r.put("assetManagement/queryDetailPointByMonitoredObjectIdsAndMetricCodes", q -> {
            List<Row> out = new ArrayList<>();
            for (String obj : q.ids("monitoredObjectIds")) {
                Row st = db.stationOf(obj);
                if (st == null) continue;
                for (String code : q.ids("metricCodes"))
                    out.add(Row.of("pointId", obj + "@" + code, "pointIdString", obj + "@" + code, "metricCode", code,
                            "monitoredObjectId", obj, "stationId", st.s("stationId")));
            }
            return out;
        });
        r.put("assetAccount/queryCapacitorGroupByPowerClientId", q -> db.where("capacitorGroups", "powerClientId", q.s("powerClientId"))
                .stream().map(g -> g.pick("capacitorGroupId", "capacitorGroupName", "powerClientId")).collect(Collectors.toList()));
        r.put("assetAccount/queryCapacitorByCapacitorGroupId", q -> db.where("capacitors", "capacitorGroupId", q.s("capacitorGroupId"))
                .stream().map(c -> c.pick("capacitorId", "capacitorGroupId", "capacitorName", "powerClientId", "ratedCapacity", "type"))
                .collect(Collectors.toList()));
        r.put("assetAccount/querySubstationAndTransformerByPowerClientId", q -> {
            List<Row> out = new ArrayList<>();
            Row st = db.station(q.s("powerClientId"));
            for (Row sub : db.where("substations", "powerClientId", q.s("powerClientId"))) {
                List<Row> ts = db.where("transformers", "substationId", sub.s("substationId")).stream()
                        .map(t -> t.pick("transformerId", "transformerName", "substationId", "substationName", "previousCircuitId",
                                "nextCircuitId", "voltageLevel", "ratedCapacity")).collect(Collectors.toList());
                out.add(sub.pick("substationId", "substationName", "powerClientId").with("address", st == null ? "" : st.s("address"))
                        .with("transformerList", ts).with("transformerNumber", ts.size())
                        .with("totalTransformerCapacity", ts.stream().mapToDouble(t -> t.d("ratedCapacity")).sum()));
            }
            return out;
        });

        // ---- yundiangong power client lists ----
        r.put("repairTask/getFavorPowerClientByUserId", q -> {
            String acc = accountId(db, q, q.s("user"));
            String name = q.s("name", "");
            List<Row> out = new ArrayList<>();
            for (Row f : db.where("favors", "accountId", acc)) {
                Row st = db.station(f.s("powerClientId"));
                if (st != null && matches(st, name)) out.add(client(db, st, acc));
            }
            return q.page(out, 1, 10);
        });
        r.put("repairTask/addFavorPowerClient", q -> {
            String acc = accountId(db, q, q.s("user")), pc = q.need("powerClientId");
            if (db.station(pc) == null) throw new Fail("PowerClientNotExists", "用电客户不存在");
            if (db.where("favors", f -> f.is("accountId", acc) && f.is("powerClientId", pc)).isEmpty())
                db.add("favors", Row.of("accountId", acc, "powerClientId", pc, "runCapacity", q.s("runCapacity")));
            return null;
        });
        r.put("repairTask/cancelFavorPowerClient", q -> {
            String acc = accountId(db, q, q.s("user"));
            db.t("favors").removeIf(f -> f.is("accountId", acc) && f.is("powerClientId", q.s("powerClientId")));
            return null;
        });
        r.put("repairTask/getPowerClientByUserId", q -> {
            String acc = accountId(db, q, q.s("user"));
            return q.page(scope(db, q).stream().map(st -> client(db, st, acc)).collect(Collectors.toList()), 1, 10);
        });
        r.put("repairTask/searchPowerClientByKeywords", q -> {
            String acc = accountId(db, q, q.s("user"));
            return scope(db, q).stream().filter(st -> matches(st, q.s("keywords", ""))).map(st -> client(db, st, acc)).collect(Collectors.toList());
        });
        r.put("assetAccount/queryPowerClientById", q -> {
            Row st = db.station(q.need("powerClientId"));
            if (st == null) throw new Fail("PowerClientNotExists", "用电客户不存在");
            return client(db, st, accountId(db, q, q.s("sysOperator")));
        });
        r.put("repairTask/getAreaIdByPowerClientId", q -> {
            Row st = db.station(q.need("powerClientId"));
            if (st == null) throw new Fail("PowerClientNotExists", "用电客户不存在");
            return st.s("areaId");
        });
        r.put("repairTask/getServiceOverview", q -> {
            List<Row> sts = scope(db, q);
            double capacity = 0;
            int transformers = 0;
            for (Row st : sts) {
                List<Row> ts = db.where("transformers", "powerClientId", st.s("stationId"));
                transformers += ts.size();
                capacity += ts.stream().mapToDouble(t -> t.d("ratedCapacity")).sum();
            }
            return Row.of("totalPowerClient", String.valueOf(sts.size()), "totalTransform", String.valueOf(transformers),
                    "totalCapacity", Readings.text(capacity));
        });
        r.put("assetAccount/getInstallPowerClient", q -> {
            List<Row> out = new ArrayList<>();
            String company = q.company();
            for (Row st : db.t("stations")) {
                if (company != null && !serves(st, company) || q.has("stationStage") && !st.is("projectAccessStage", q.s("stationStage"))
                        || !matches(st, q.s("name", ""))) continue;
                String sid = st.s("stationId");
                out.add(Row.of("powerClientId", sid, "powerClientName", st.s("stationName"), "contractCapacity", st.s("contractCapacity"),
                        "monitorPointNum", String.valueOf(db.where("circuits", "powerClientId", sid).size()),
                        "projectAccessStage", st.s("projectAccessStage"), "serviceProviderId", company,
                        "serviceProviderName", db.companyName(company), "stageTime", st.s("establishTime"), "status", st.s("projectAccessStage"),
                        "transformerNum", String.valueOf(db.where("transformers", "powerClientId", sid).size())));
            }
            return q.page(out, 1, 20);
        });
    }

    static boolean serves(Row st, String company) {
        return company != null && Arrays.asList(st.s("serviceProviderIds", "").split(",")).contains(company);
    }

    static boolean matches(Row st, String keyword) {
        return keyword == null || keyword.isEmpty() || st.s("stationName").contains(keyword) || st.s("shortName", "").contains(keyword)
                || st.s("address", "").contains(keyword);
    }

    private static List<Row> stations(Db db, java.util.function.Predicate<Row> p) {
        return db.where("stations", p).stream().map(st -> st.pick("stationId", "stationName", "shortName", "address", "latitude",
                "longitude", "electricCategory", "enterpriseId", "establishTime", "projectAccessStage", "runCapacity",
                "serviceProviderIds")).collect(Collectors.toList());
    }

    /** The yundiangong caller's power clients: of the company, and of the area when one is given. */
    static List<Row> scope(Db db, Req q) {
        String company = q.company(), area = q.has("areaId") ? q.s("areaId") : null;
        return db.where("stations", st -> (company == null || serves(st, company)) && (area == null || st.is("areaId", area)));
    }

    /** An account id from a field that may hold an accountId, an employeeId or a login name; else the caller's. */
    static String accountId(Db db, Req q, String user) {
        for (String k : new String[]{"accountId", "employeeId", "user"}) {
            Row a = db.account(k, user);
            if (a != null) return a.s("accountId");
        }
        Row e = db.account("electricianId", user);
        if (e != null) return e.s("accountId");
        return q.caller == null ? user : q.caller.s("accountId");
    }

    /** A station as the yundiangong PowerClientModel. */
    static Row client(Db db, Row st, String accountId) {
        String sid = st.s("stationId");
        return Row.of("powerClientId", sid, "powerClientName", st.s("stationName"), "powerClientShortName", st.s("shortName"),
                "powerClientCode", sid, "stationCode", sid, "customerId", st.s("enterpriseId"), "address", st.s("address"),
                "longitude", st.s("longitude"), "latitude", st.s("latitude"), "electricCategory", st.s("electricCategory"),
                "serviceProviderId", st.s("serviceProviderIds").split(",")[0], "projectAccessStage", st.s("projectAccessStage"),
                "videoUrl", st.s("videoUrl"), "contractCapacity", st.d("contractCapacity"), "runCapacity", st.d("runCapacity"),
                "powerNumber", st.s("powerUserNo"), "created", st.s("establishTime"),
                "favor", !db.where("favors", f -> f.is("accountId", accountId) && f.is("powerClientId", sid)).isEmpty());
    }

    /** The station's asset tree: the station (40012), substations (40001), their devices and the capacitor groups (40003). */
    private static List<Row> tree(Db db, String owner, int ownerType) {
        List<Row> out = new ArrayList<>();
        Row st = db.station(owner);
        if (st == null) return out;
        out.add(node(owner, st.s("stationName"), 40012, null, owner, ownerType, 0));
        int seq = 1;
        for (Row sub : db.where("substations", "powerClientId", owner)) {
            String subId = sub.s("substationId");
            out.add(node(subId, sub.s("substationName"), 40001, owner, owner, ownerType, seq++));
            for (Row t : db.where("transformers", "substationId", subId))
                out.add(node(t.s("transformerId"), t.s("transformerName"), 40003, subId, owner, ownerType, seq++));
            for (Row c : db.where("circuits", "substationId", subId))
                out.add(node(c.s("circuitId"), c.s("circuitName"), 40003, subId, owner, ownerType, seq++));
            for (Row g : db.where("generators", "substationId", subId))
                out.add(node(g.s("generatorId"), g.s("generatorName"), 40003, subId, owner, ownerType, seq++));
        }
        for (Row g : db.where("capacitorGroups", "powerClientId", owner))
            out.add(node(g.s("capacitorGroupId"), g.s("capacitorGroupName"), 40003, owner, owner, ownerType, seq++));
        return out;
    }

    private static Row node(String id, String name, int type, String parent, String owner, int ownerType, int seq) {
        return Row.of("currentId", id, "displayId", id, "displayName", name, "displayType", type, "parentId", parent,
                "ownerId", owner, "ownerType", ownerType, "sequence", seq, "hided", 0);
    }
}
