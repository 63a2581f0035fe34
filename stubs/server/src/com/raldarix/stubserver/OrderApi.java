// Stand-in server (stubs/server): part of a small working replacement of the apps' backend, for runs and tests on this machine.
package com.raldarix.stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Repair orders. An order is filed (010101), dispatched in rounds to electricians (one distribution each, one of them
 * primary), accepted, signed in on site, completed or delayed, and evaluated by the customer; the primary
 * electrician's distribution drives the order's status.
 */
final class OrderApi {
    static final Set<String> ADMIN_TODO = Set.of("010101", "010102", "010103", "010104", "010108", "010109");
    static final Set<String> ADMIN_HISTORY = Set.of("010105", "010106", "010107");
    static final Set<String> ACTIVE = Set.of("010201", "010203", "010204");
    static final Set<String> DIST_HISTORY = Set.of("010202", "010205", "010206");
    /** A stage lasting longer than this counts as timed out. */
    static final long TIMEOUT = 2 * Times.HOUR;

    private OrderApi() {
    }

    static void register(StubServer srv) {
        Db db = srv.db;
        Map<String, StubServer.Handler> r = srv.routes;

        // ---- filing ----
        r.put("repairTask/addException", q -> {
            Row st = db.station(q.need("stationId"));
            if (st == null) throw new Fail("PowerClientNotExists", "用电客户不存在");
            Row inputter = q.has("_accountId") ? db.account("accountId", q.s("_accountId")) : q.caller;
            return file(db, st, inputter, Row.of("faultSource", "用户报修", "faultDevice", q.s("deviceName", ""), "deviceId", q.s("deviceId"),
                    "faultDesc", q.s("content", ""), "faultLevel", "0303", "powerClientManager", q.s("reportPerson", ""),
                    "managerPhone", q.s("reportPhone", ""), "imgUrl", q.s("imgUrl", ""))).s("orderId");
        });
        r.put("repairTask/addOrder", q -> {
            Row st = db.station(q.need("powerClientId"));
            if (st == null) throw new Fail("PowerClientNotExists", "用电客户不存在");
            Row inputter = q.has("operator") ? db.account("employeeId", q.s("operator")) : q.caller;
            return file(db, st, inputter, Row.of("faultSource", q.s("faultSource", "告警生成"), "faultDevice", q.s("faultDevice", ""),
                    "faultDesc", q.s("faultDesc", ""), "faultLevel", q.s("faultLevel", "0303"), "voltageLevel", q.s("voltageLevel", ""),
                    "powerClientManager", q.s("powerClientManager", ""), "managerPhone", q.s("managePhone", ""),
                    "areaElectrician", q.s("areaElectrician", ""), "alarmId", q.has("alarmId") ? q.s("alarmId") : null)).s("orderId");
        });

        // ---- life cycle ----
        r.put("repairTask/sendOrder", q -> {
            Row o = order(db, q);
            String s = o.s("orderStatus");
            if (!(s.equals("010101") || s.equals("010108") || s.equals("010109") || o.b("sendBack") && ADMIN_TODO.contains(s)))
                throw new Fail("OrderStatusError", "工单当前状态不能派发");
            Row primary = db.account("electricianId", q.need("primaryElectrician"));
            if (primary == null) throw new Fail("ElectricianNotExists", "抢修负责人不存在");
            List<String> team = new ArrayList<>(List.of(primary.s("electricianId")));
            for (String id : q.ids("cooperateElectrician")) if (!team.contains(id) && db.account("electricianId", id) != null) team.add(id);
            for (Row d : db.where("dists", "orderId", o.s("orderId"))) if (ACTIVE.contains(d.s("distributionStatus"))) d.put("closed", true);
            long now = db.now();
            int seq = db.where("rounds", "orderId", o.s("orderId")).size() + 1;
            Row sender = q.has("operator") ? db.account("employeeId", q.s("operator")) : q.caller;
            db.add("rounds", Row.of("orderId", o.s("orderId"), "seq", seq, "senderId", sender == null ? null : sender.s("accountId"),
                    "sendTime", now, "needPowerOff", q.s("needPowerOff", "false").equals("true"), "powerOffTime", q.ms("powerOffTime", 0)));
            for (String id : team)
                db.add("dists", Row.of("distributionId", db.id("Distribution"), "orderId", o.s("orderId"), "seq", seq, "electricianId", id,
                        "primary", id.equals(team.get(0)), "distributionStatus", "010201", "remark", "", "sendTime", now, "stageTime", now));
            stage(db, o.with("sendBack", false), "010102");
            return null;
        });
        r.put("repairTask/receiveOrder", q -> {
            Row d = dist(db, q, "010201");
            d.put("acceptTime", db.now());
            move(db, d, "010203", "010103");
            return null;
        });
        r.put("repairTask/refuseOrder", q -> {
            Row d = dist(db, q, "010201", "010203");
            d.put("remark", q.s("remark", ""));
            move(db, d, "010202", null);
            stage(db, order(db, d.s("orderId")).with("sendBack", true), "010109");
            return null;
        });
        r.put("repairTask/signInOrder", q -> {
            Row d = dist(db, q, "010203");
            Row a = db.account("electricianId", d.s("electricianId"));
            db.add("signIns", Row.of("orderId", d.s("orderId"), "distributionId", d.s("distributionId"), "electricianId", d.s("electricianId"),
                    "name", a.s("name"), "phone", a.s("cellphone"), "signInTime", db.now(), "signInLocation", q.s("signInLocation", ""),
                    "signInAddress", q.s("signInAddress", ""), "photo", q.s("signInImg", "")));
            move(db, d, "010204", "010104");
            return null;
        });
        r.put("repairTask/completeOrder", q -> {
            Row d = dist(db, q, "010204");
            if (!d.b("primary")) throw new Fail("NotPrimaryElectrician", "只有抢修负责人可以完成工单");
            result(db, q, d, "complete");
            for (Row other : db.where("dists", x -> x.is("orderId", d.s("orderId")) && !x.b("closed") && ACTIVE.contains(x.s("distributionStatus")))) {
                other.put("finishTime", db.now());
                move(db, other, "010205", null);
            }
            Row o = stage(db, order(db, d.s("orderId")), "010105");
            Row alarm = db.one("alarms", "eventLogZri", o.s("alarmId"));
            if (alarm != null && alarm.is("eventStatus", "0")) alarm.with("eventStatus", "1").put("dealTime", db.now());
            return null;
        });
        r.put("repairTask/delayOrder", q -> {
            Row d = dist(db, q, "010204");
            result(db, q, d, "delay");
            move(db, d, "010206", "010108");
            return null;
        });
        r.put("repairTask/ignoreOrder", q -> {
            Row o = order(db, q);
            if (!Set.of("010101", "010108", "010109").contains(o.s("orderStatus"))) throw new Fail("OrderStatusError", "工单当前状态不能忽略");
            for (Row d : db.where("dists", "orderId", o.s("orderId"))) if (ACTIVE.contains(d.s("distributionStatus"))) d.put("closed", true);
            Row by = q.has("operator") ? db.account("employeeId", q.s("operator")) : q.caller;
            stage(db, o.with("ignoreReason", q.need("remark")).with("ignoredBy", by == null ? null : by.s("accountId")), "010106");
            return null;
        });
        r.put("repairTask/addTaskEvaluation", q -> {
            String id = q.need("taskId");
            Row o = db.one("orders", "orderId", id);
            if (o == null) o = db.one("orders", "taskId", id);
            if (o == null) throw new Fail("OrderNotExists", "工单不存在");
            if (!o.is("orderStatus", "010105")) throw new Fail("OrderStatusError", "工单当前状态不能评价");
            db.add("evals", Row.of("orderId", o.s("orderId"), "employeeId", q.s("user"), "attitude", q.i("attitude", 0), "speed", q.i("speed", 0),
                    "quality", q.i("quality", 0), "total", q.i("total", 0), "advice", q.s("advice", ""), "imgUrl", q.s("imgUrl", ""), "time", db.now()));
            stage(db, o.with("total", (long) q.i("total", 0)), "010107");
            return o.s("orderId");
        });

        // ---- customer app lists (0-based pages, customer status codes) ----
        r.put("repairTask/queryTodoTaskByPowerClientId", q -> q.page(db.where("orders", o -> o.is("powerClientId", q.s("powerClientId"))
                && !o.is("orderStatus", "010106") && !o.is("orderStatus", "010107"))
                .stream().sorted(NEWEST).map(o -> customerView(db, o)).collect(Collectors.toList()), 0, 10));
        r.put("repairTask/queryHistoryTaskByPowerClientId", q -> {
            long from = q.ms("startTime", 0), to = q.has("endTime") ? q.ms("endTime", 0) : Long.MAX_VALUE;
            return q.page(db.where("orders", o -> o.is("powerClientId", q.s("powerClientId")) && (o.is("orderStatus", "010106") || o.is("orderStatus", "010107"))
                    && o.l("createTime") >= from && o.l("createTime") <= to).stream().sorted(NEWEST).map(o -> customerView(db, o)).collect(Collectors.toList()), 0, 10);
        });

        // ---- electricians' app lists (1-based pages): admins see the company's orders, electricians their distributions ----
        r.put("repairTask/getTodoListByUserId", q -> q.page(list(db, q, ADMIN_TODO, ACTIVE, false), 1, 10));
        r.put("repairTask/getHistoryOrder", q -> {
            long from = q.ms("startTime", 0), to = q.has("endTime") ? q.ms("endTime", 0) : Long.MAX_VALUE;
            return q.page(list(db, q, ADMIN_HISTORY, DIST_HISTORY, true).stream().filter(o -> o.l("createTime") >= from && o.l("createTime") < to
                    && (!q.has("powerClientId") || o.is("powerClientId", q.s("powerClientId")))
                    && (!q.has("orderStatus") || o.is("orderStatus", q.s("orderStatus")))).collect(Collectors.toList()), 1, 10);
        });
        r.put("repairTask/getTimeoutOrder", q -> q.page(list(db, q, ADMIN_TODO, ACTIVE, false).stream()
                .filter(o -> o.l("operatorTime") > TIMEOUT && (!q.has("areaId") || !o.s("distributionId").isEmpty() || o.is("areaId", q.s("areaId"))))
                .collect(Collectors.toList()), 1, 10));

        // ---- one order's detail ----
        r.put("repairTask/getBaseInfoByOrderId", q -> {
            Row o = order(db, q);
            List<Row> rounds = db.where("rounds", "orderId", o.s("orderId"));
            List<Row> out = new ArrayList<>();
            if (rounds.isEmpty()) out.add(Row.of("Contacts", contacts(db, o, null), "order", orderView(db, o, null)));
            for (Row rd : rounds)
                out.add(Row.of("Contacts", contacts(db, o, rd), "order", orderView(db, o, null), "powerOff", Row.of("id", rd.l("seq"),
                        "order_id", o.s("orderId"), "task_id", o.s("taskId"), "need_powerOff", rd.b("needPowerOff"), "powerOff_time", rd.l("powerOffTime"),
                        "send_time", rd.l("sendTime"), "sender", name(db, rd.s("senderId")), "sys_create_time", rd.l("sendTime"),
                        "sys_last_modified_time", rd.l("sendTime"), "sys_record_status", true)));
            return out;
        });
        r.put("repairTask/getContactsByOrderId", q -> {
            Row o = order(db, q);
            List<Row> rounds = db.where("rounds", "orderId", o.s("orderId"));
            List<Row> out = new ArrayList<>();
            for (Row c : contacts(db, o, rounds.isEmpty() ? null : rounds.get(rounds.size() - 1))) {
                Row a = c.get("employeeId") == null ? null : db.account("employeeId", c.s("employeeId"));
                out.add(c.pick("type", "name", "phone", "employeeId").with("icon", a == null ? null : a.get("icon"))
                        .with("busy", a != null && busy(db, a.s("electricianId")) ? "1" : "0"));
            }
            return out;
        });
        r.put("repairTask/getSignInInfoByOrderId", q -> db.where("signIns", "orderId", order(db, q).s("orderId")).stream()
                .map(s -> s.pick("name", "phone", "photo", "signInTime", "signInAddress", "signInLocation", "electricianId")).collect(Collectors.toList()));
        r.put("repairTask/getResultByOrderId", q -> db.where("results", "orderId", order(db, q).s("orderId")).stream()
                .map(x -> x.pick("taskId", "faultReason", "faultDevice", "deviceChange", "record", "isRestorePower", "imgUrl", "kind")
                        .with("sysCreateTime", x.l("time")).with("sysLastModifiedTime", x.l("time")).with("completeTime", x.l("time"))
                        .with("sysRecordStatus", true)).collect(Collectors.toList()));
        r.put("repairTask/getEvaluationByOrderId", q -> {
            Row e = db.one("evals", "orderId", order(db, q).s("orderId"));
            return e == null ? null : e.pick("total", "attitude", "quality", "speed", "advice", "time");
        });
    }

    static final Comparator<Row> NEWEST = Comparator.comparingLong((Row o) -> o.l("createTime")).reversed();

    private static Row file(Db db, Row st, Row inputter, Row fields) {
        long now = db.now();
        int n = db.next("Order");
        Row o = Row.of("orderId", "Order:" + n, "orderNo", Times.fmt(now, "yyyyMMdd") + String.format("%05d", n), "taskId", "Task:" + n,
                "powerClientId", st.s("stationId"), "serviceCompanyId", st.s("serviceProviderIds").split(",")[0], "areaId", st.s("areaId"),
                "voltageLevel", "", "areaElectrician", "", "inputterId", inputter == null ? null : inputter.s("accountId"),
                "inputter", inputter == null ? "" : inputter.s("name"), "orderStatus", "010101", "sendBack", false, "total", 0L,
                "createTime", now, "sysLastModifiedTime", now);
        o.putAll(fields);
        return db.add("orders", o);
    }

    private static Row stage(Db db, Row o, String status) {
        o.put("orderStatus", status);
        o.put("sysLastModifiedTime", db.now());
        return o;
    }

    /** Moves a distribution on, and the order too when the distribution is the primary one. */
    private static void move(Db db, Row d, String distStatus, String orderStatus) {
        d.put("distributionStatus", distStatus);
        d.put("stageTime", db.now());
        if (orderStatus != null && d.b("primary")) stage(db, order(db, d.s("orderId")), orderStatus);
    }

    private static Row order(Db db, String id) {
        Row o = db.one("orders", "orderId", id);
        if (o == null) throw new Fail("OrderNotExists", "工单不存在");
        return o;
    }

    private static Row order(Db db, Req q) {
        return order(db, q.need("orderId"));
    }

    /** The caller's open distribution: by distributionId, else the electrician's ("user") on the order; in one of the given states. */
    private static Row dist(Db db, Req q, String... states) {
        Row d = q.has("distributionId") ? db.one("dists", "distributionId", q.s("distributionId")) : null;
        if (d == null) {
            String who = q.has("user") ? q.s("user") : q.caller == null ? null : q.caller.s("electricianId");
            for (Row x : db.where("dists", x -> x.is("orderId", q.s("orderId")) && x.is("electricianId", who) && !x.b("closed"))) d = x;
        }
        if (d == null || d.b("closed")) throw new Fail("DistributionNotExists", "派单记录不存在");
        if (!List.of(states).contains(d.s("distributionStatus"))) throw new Fail("OrderStatusError", "工单当前状态不能进行此操作");
        return d;
    }

    private static void result(Db db, Req q, Row d, String kind) {
        Row o = order(db, d.s("orderId"));
        db.add("results", Row.of("orderId", o.s("orderId"), "taskId", o.s("taskId"), "kind", kind, "electricianId", d.s("electricianId"),
                "faultReason", q.s("faultReason", ""), "faultDevice", q.s("faultDevice", ""), "deviceChange", q.s("deviceChange", ""),
                "record", q.s("record", ""), "isRestorePower", String.valueOf(q.i("isRestorePower", 0)), "imgUrl", q.s("imgUrl", ""), "time", db.now()));
    }

    static boolean busy(Db db, String electricianId) {
        return electricianId != null && !db.where("dists", d -> d.is("electricianId", electricianId) && !d.b("closed")
                && ACTIVE.contains(d.s("distributionStatus"))).isEmpty();
    }

    private static String name(Db db, String accountId) {
        Row a = db.account("accountId", accountId);
        return a == null ? "" : a.s("name");
    }

    /** The admin's view (orders of the company in the given states) or the electrician's (own distributions in the given states). */
    private static List<Row> list(Db db, Req q, Set<String> orderStates, Set<String> distStates, boolean withClosed) {
        String role = q.has("role") ? q.s("role") : q.caller == null ? "" : q.caller.s("position", "");
        String user = q.has("user") ? q.s("user") : null;
        Row electrician = user == null ? null : db.account("electricianId", user);
        if (electrician == null && !AssetApi.ADMIN.equals(role) && q.caller != null && q.caller.get("electricianId") != null) electrician = q.caller;
        List<Row> out = new ArrayList<>();
        if (electrician == null) {
            String company = q.company();
            for (Row o : db.where("orders", o -> orderStates.contains(o.s("orderStatus")) && (company == null || o.is("serviceCompanyId", company))))
                out.add(orderView(db, o, null));
        } else {
            String eid = electrician.s("electricianId");
            for (Row d : db.where("dists", d -> d.is("electricianId", eid) && distStates.contains(d.s("distributionStatus")) && (withClosed || !d.b("closed"))))
                out.add(orderView(db, order(db, d.s("orderId")), d));
        }
        out.sort(Comparator.comparingLong((Row o) -> o.l("sysLastModifiedTime")).reversed());
        return out;
    }

    /** An order as RepairOrder/PowerOrder, with the distribution fields of one electrician when given. */
    static Row orderView(Db db, Row o, Row d) {
        Row st = db.station(o.s("powerClientId"));
        Row v = o.pick("orderId", "orderNo", "taskId", "powerClientId", "areaId", "inputter", "faultSource", "faultDevice", "faultDesc",
                "faultLevel", "voltageLevel", "powerClientManager", "managerPhone", "orderStatus", "sendBack", "ignoreReason", "createTime",
                "sysLastModifiedTime", "total", "areaElectrician", "alarmId");
        v.put("sysCreateTime", o.l("createTime"));
        v.put("powerClientName", st == null ? "" : st.s("stationName"));
        v.put("address", st == null ? "" : st.s("address"));
        v.put("latitude", st == null ? "0" : st.s("latitude"));
        v.put("longitude", st == null ? "0" : st.s("longitude"));
        v.put("sysRecordStatus", true);
        Row primary = null;
        for (Row x : db.where("dists", x -> x.is("orderId", o.s("orderId")) && x.b("primary"))) primary = x;
        Row pa = primary == null ? null : db.account("electricianId", primary.s("electricianId"));
        v.put("primaryId", pa == null ? "" : pa.s("electricianId"));
        v.put("primaryName", pa == null ? "" : pa.s("name"));
        v.put("distributionId", d == null ? "" : d.s("distributionId"));
        v.put("distributionStatus", d == null ? "" : d.s("distributionStatus"));
        v.put("primary", d != null && d.b("primary"));
        v.put("operatorTime", db.now() - (d == null ? o.l("sysLastModifiedTime") : d.l("stageTime")));
        return v;
    }

    /** As the customer app lists it: customer status code, urgency as text, the stage start as operatorTime. */
    private static Row customerView(Db db, Row o) {
        Row v = orderView(db, o, null);
        String s = o.s("orderStatus");
        v.put("orderStatus", switch (s) {
            case "010101" -> "1";
            case "010104", "010108" -> "3";
            case "010105" -> "4";
            case "010107" -> "5";
            case "010106" -> "6";
            default -> "2";
        });
        v.put("orderStatusCode", s);
        v.put("faultLevel", switch (o.s("faultLevel", "")) {
            case "0301" -> "紧急";
            case "0302" -> "严重";
            default -> "一般";
        });
        v.put("operatorTime", o.l("sysLastModifiedTime"));
        return v;
    }

    /** The people of an order in one dispatch round (or before any): inputter, sender, customer's manager, leader, helpers. */
    private static List<Row> contacts(Db db, Row o, Row round) {
        List<Row> out = new ArrayList<>();
        String status = o.s("orderStatus");
        Row in = db.account("accountId", o.s("inputterId"));
        out.add(Row.of("type", "inputter", "name", o.s("inputter"), "phone", in == null ? "" : in.s("cellphone"),
                "employeeId", in == null ? null : in.s("employeeId"), "remark", "", "distributionStatus", status));
        if (round != null) {
            Row s = db.account("accountId", round.s("senderId"));
            out.add(Row.of("type", "sender", "name", s == null ? "" : s.s("name"), "phone", s == null ? "" : s.s("cellphone"),
                    "employeeId", s == null ? null : s.s("employeeId"), "remark", status.equals("010106") ? o.s("ignoreReason") : "", "distributionStatus", status));
        }
        Row st = db.station(o.s("powerClientId"));
        Row m = st == null ? null : db.account("accountId", st.s("managerAccountId"));
        out.add(Row.of("type", "manager", "name", o.s("powerClientManager", m == null ? "" : m.s("name")), "phone", o.s("managerPhone", m == null ? "" : m.s("cellphone")),
                "employeeId", m == null ? null : m.s("employeeId"), "remark", "", "distributionStatus", status));
        if (round != null)
            for (Row d : db.where("dists", d -> d.is("orderId", o.s("orderId")) && d.l("seq") == round.l("seq"))) {
                Row e = db.account("electricianId", d.s("electricianId"));
                out.add(Row.of("type", d.b("primary") ? "responser" : "cooperator", "name", e.s("name"), "phone", e.s("cellphone"),
                        "employeeId", e.s("employeeId"), "electricianId", d.s("electricianId"), "remark", d.s("remark", ""),
                        "distributionStatus", d.s("distributionStatus")));
            }
        return out;
    }
}
