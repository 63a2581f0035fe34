// Stand-in server (stubs/server): part of a small working replacement of the apps' backend, for runs and tests on this machine.
package com.raldarix.stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** Electricians and their service figures, watch (duty) plans, and commissioning (project) records. */
final class StaffApi {
    private StaffApi() {
    }

    static void register(StubServer srv) {
        Db db = srv.db;
        Map<String, StubServer.Handler> r = srv.routes;
        r.put("repairTask/getElectricianInfoByEmployeeId", q -> {
            Row a = db.account("employeeId", q.need("employeeId"));
            if (a == null) throw new Fail("EmployeeNotExist", "NO Employee: 员工不存在");
            Row area = db.area(a.s("areaId"));
            return a.pick("electricianId", "employeeId", "accountId", "customerId", "name", "cellphone", "email", "icon", "sex", "birthday",
                    "position", "departmentId", "areaId", "professionalCredential", "networkLicence", "specialCertificate")
                    .with("id", a.s("electricianId", "")).with("telphone", a.s("cellphone")).with("areaName", area == null ? "" : area.s("areaName"));
        });
        r.put("repairTask/getElectricianServiceInfo", q -> stats(db, q.has("electricianId") ? q.s("electricianId") : null));
        r.put("repairTask/getElectricianServiceInfoList", q -> {
            String company = q.company(), name = q.s("name", "");
            List<String> areas = new ArrayList<>();
            if (q.has("areaId")) areas.add(q.s("areaId"));
            if (q.has("rankAreaId")) areas.add(q.s("rankAreaId"));
            List<Row> out = new ArrayList<>();
            for (Row a : db.where("accounts", a -> a.get("electricianId") != null && (company == null || a.is("customerId", company))
                    && a.s("name").contains(name) && (areas.isEmpty() || areas.contains(a.s("areaId"))))) {
                Row v = a.pick("electricianId", "employeeId", "name", "cellphone", "areaId", "professionalCredential", "networkLicence", "specialCertificate")
                        .with("icon", a.get("icon")).with("type", a.s("position")).with("isBusy", OrderApi.busy(db, a.s("electricianId")) ? "1" : "0");
                v.putAll(stats(db, a.s("electricianId")));
                out.add(v);
            }
            return out;
        });
        r.put("repairTask/getWatchPlan", q -> q.page(plans(db, q, true), 1, 10));
        r.put("repairTask/getHistoryWatchPlan", q -> {
            long from = q.ms("startTime", 0), to = q.has("endTime") ? q.ms("endTime", 0) : Long.MAX_VALUE;
            return q.page(plans(db, q, false).stream().filter(p -> p.l("startTime") >= from && p.l("startTime") <= to).collect(Collectors.toList()), 1, 10);
        });

        // ---- project (commissioning) records; status 0 = data error, 1 = data OK, 2 = photos (listed with the completed ones) ----
        r.put("repairTask/getPowerClientByRecord", q -> {
            Map<String, Row> out = new java.util.LinkedHashMap<>();
            for (Row rec : records(db, q)) out.putIfAbsent(rec.s("powerClientId"), rec.pick("powerClientId", "powerClientName"));
            return new ArrayList<>(out.values());
        });
        r.put("repairTask/getProjectRecordList", q -> {
            long from = q.ms("startTime", 0), to = q.has("endTime") ? q.ms("endTime", 0) : Long.MAX_VALUE;
            return q.page(records(db, q).stream().filter(rec -> (!q.has("name") || rec.is("powerClientId", q.s("name")) || rec.s("powerClientName").contains(q.s("name")))
                    && rec.l("saveTime") >= from && rec.l("saveTime") <= to).collect(Collectors.toList()), 1, 10);
        });
        r.put("repairTask/getProjectRecord", q -> {
            Row rec = db.one("records", "recordId", q.need("recordId"));
            if (rec == null) throw new Fail("NotFound", "记录不存在");
            return List.of(rec);
        });
        r.put("repairTask/saveProjectRecord", q -> {
            Row st = db.station(q.need("powerClientId"));
            if (st == null) throw new Fail("PowerClientNotExists", "用电客户不存在");
            long now = db.now();
            return db.add("records", Row.of("recordId", db.id("ProjectRecord"), "powerClientId", st.s("stationId"),
                    "powerClientName", q.s("powerClientName", st.s("stationName")), "electricianId", q.s("electricianId"),
                    "electricianName", q.s("electricianName"), "serviceCompanyId", q.s("serviceCompanyId"), "status", (long) q.i("status", 0),
                    "result", q.s("result", ""), "saveTime", now, "sysCreateTime", now, "sysLastModifiedTime", now, "sysRecordStatus", true)).s("recordId");
        });
        r.put("repairTask/updateProjectRecord", q -> {
            Row rec = db.one("records", "recordId", q.need("recordId"));
            if (rec == null) throw new Fail("NotFound", "记录不存在");
            if (q.s("result") != null) rec.put("result", q.s("result"));
            rec.put("status", (long) q.i("status", (int) rec.l("status")));
            if (q.has("electricianId")) rec.put("electricianId", q.s("electricianId"));
            if (q.has("electricianName")) rec.put("electricianName", q.s("electricianName"));
            rec.put("saveTime", db.now());
            rec.put("sysLastModifiedTime", db.now());
            return null;
        });
    }

    /** Figures from the distributions of one electrician (all of them when null); evaluations of orders led. */
    static Row stats(Db db, String electricianId) {
        List<Row> ds = db.where("dists", d -> electricianId == null || d.is("electricianId", electricianId));
        long received = ds.stream().filter(d -> d.get("acceptTime") != null).count();
        double acceptMs = ds.stream().filter(d -> d.get("acceptTime") != null).mapToLong(d -> d.l("acceptTime") - d.l("sendTime")).average().orElse(0);
        double stars = db.t("evals").stream().filter(e -> ds.stream().anyMatch(d -> d.b("primary") && d.is("orderId", e.s("orderId"))))
                .mapToDouble(e -> e.d("total")).average().orElse(0);
        return Row.of("orderCount", ds.size(), "receiveOrderCount", received,
                "completeOrderCount", ds.stream().filter(d -> d.is("distributionStatus", "010205")).count(),
                "receiveOrdeEfficiency", ds.isEmpty() ? 0.0 : Readings.round((double) received / ds.size(), 4),
                "receiveOrderTime", Math.round(acceptMs), "evaluate", Readings.round(stars, 2));
    }

    /** The employee's plans as watcher or leader: current ones (not ended) soonest first, or past ones latest first. */
    private static List<Row> plans(Db db, Req q, boolean current) {
        String who = q.has("user") ? q.s("user") : q.caller == null ? "" : q.caller.s("employeeId");
        long now = db.now();
        return db.where("plans", p -> (p.is("watcherId", who) || p.is("watchLeaderId", who)) && (p.l("endTime") >= now) == current).stream()
                .sorted(current ? Comparator.comparingLong((Row p) -> p.l("startTime")) : Comparator.comparingLong((Row p) -> p.l("startTime")).reversed())
                .map(p -> {
                    Row area = db.area(p.s("areaId")), leader = db.account("employeeId", p.s("watchLeaderId")), watcher = db.account("employeeId", p.s("watcherId"));
                    return new Row(p).with("areaName", area == null ? "" : area.s("areaName")).with("watchLeader", leader == null ? "" : leader.s("name"))
                            .with("watcher", watcher == null ? "" : watcher.s("name")).with("type", true)
                            .with("peopleStartTime", p.l("startTime")).with("peopleEndTime", p.l("endTime"));
                }).collect(Collectors.toList());
    }

    /** Records of the company with the status asked for (1 also lists photo records), newest first. */
    private static List<Row> records(Db db, Req q) {
        String company = q.company();
        int status = q.i("status", 0);
        return db.where("records", rec -> (company == null || rec.is("serviceCompanyId", company))
                        && (rec.l("status") == status || status == 1 && rec.l("status") == 2)).stream()
                .sorted(Comparator.comparingLong((Row rec) -> rec.l("saveTime")).reversed()).collect(Collectors.toList());
    }
}
