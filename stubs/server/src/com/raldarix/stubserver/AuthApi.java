// Stand-in server (stubs/server): part of a small working replacement of the apps' backend, for runs and tests on this machine.
package com.raldarix.stubserver;

import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Accounts and sessions: login, token refresh, password and icon changes, managers, last locations. */
final class AuthApi {
    /** Wrong passwords allowed before a lock, and how long the lock lasts. */
    static final int TOTAL_TIMES = 10;
    static final long LOCK_MS = 5 * Times.MIN;

    private AuthApi() {
    }

    static void register(StubServer srv) {
        Db db = srv.db;
        srv.routes.put("user/login", q -> login(srv, q));
        srv.routes.put("token/refreshToken", q -> {
            Row session = q.token == null ? null : db.one("sessions", "token", q.token);
            if (session == null) throw new Fail("InvalidToken", "InvalidToken: 登录已失效");
            Row fresh = new Row(session).with("token", newToken()).with("expires", db.now() + 30 * Times.DAY);
            db.add("sessions", fresh);
            return fresh.s("token");
        });
        srv.routes.put("account/updatePassword", q -> {
            Row a = q.has("userId") ? db.account("accountId", q.s("userId")) : db.account("user", q.s("user"));
            if (a == null) a = db.account("user", q.s("user"));
            if (a == null) throw new Fail("AccountNotExists", "NO Employee: 账号不存在");
            if (!a.is("password", q.s("password"))) throw new Fail("InvalidPassword", "InvalidPassword: 旧密码错误");
            a.put("password", q.need("newPassword"));
            return 1;
        });
        srv.routes.put("customer/updateEmployeeIcon", q -> {
            Row a = db.account("employeeId", q.need("employeeId"));
            if (a == null) throw new Fail("EmployeeNotExist", "NO Employee: 员工不存在");
            a.put("icon", q.s("icon"));
            return null;
        });
        srv.routes.put("customer/getPowerClientManagerByCustomerId", q -> {
            String id = q.need("customerId");
            Row st = db.station(id);
            if (st == null) st = db.one("stations", "enterpriseId", id);
            Row a = st != null ? db.account("accountId", st.s("managerAccountId")) : db.account("customerId", id);
            if (a == null) throw new Fail("UserNotExist", "NO Employee: 未找到用户负责人");
            return user(db, a);
        });
        srv.routes.put("user/setUserLocation", q -> {
            Row a = db.account("employeeId", q.need("user"));
            if (a == null) throw new Fail("EmployeeNotExist", "NO Employee: 员工不存在");
            a.put("location", q.need("location"));
            a.put("locationTime", db.now());
            return null;
        });
        srv.routes.put("user/getUserLocationByUserId", q -> {
            List<Row> out = new ArrayList<>();
            for (String id : q.ids("user")) {
                Row a = db.account("employeeId", id);
                if (a != null && a.get("location") != null) out.add(Row.of("user", id, "location", a.s("location"), "time", a.get("locationTime")));
            }
            return out;
        });
    }

    private static Object login(StubServer srv, Req q) {
        Db db = srv.db;
        Row a = db.account("user", q.s("user", "").trim());
        if (a == null) throw new Fail("AccountNotExists", "NO Employee: 账号不存在");
        long now = db.now();
        if (a.l("lockedUntil") > now) throw new Fail("AccountHasLocked", "账号已被锁定");
        if (!a.is("password", q.s("password"))) {
            int failures = (int) a.l("failures") + 1;
            if (failures >= TOTAL_TIMES) {
                a.put("failures", 0L);
                a.put("lockedUntil", now + LOCK_MS);
                throw new Fail("AccountHasLocked", "账号已被锁定");
            }
            a.put("failures", (long) failures);
            throw new Fail("InvalidPassword", "密码错误|{\"remainTimes\":" + (TOTAL_TIMES - failures) + ",\"totalTimes\":" + TOTAL_TIMES + "}");
        }
        a.put("failures", 0L);
        // Each login gets an iat of its own, so an older session of the account sees a different one.
        long iat = Math.max(now, a.l("lastIat") + 1);
        a.put("lastIat", iat);
        Row session = db.add("sessions", Row.of("token", newToken(), "accountId", a.s("accountId"), "iat", String.valueOf(iat),
                "expires", now + Math.max(1, q.i("exp", 30)) * Times.DAY));
        srv.publish(a.s("accountId"), new JsonPrimitive(session.s("iat")));
        return user(db, a).with("token", session.s("token")).with("iat", session.s("iat"))
                .with("socketIp", "127.0.0.1").with("socketPort", String.valueOf(srv.port));
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The account as the apps' user model (UserModel / UserModelInfo). */
    static Row user(Db db, Row a) {
        Row u = a.pick("accountId", "employeeId", "customerId", "user", "name", "position", "companyCharacter", "serviceProvidorId",
                "cellphone", "email", "sex", "birthday", "departmentId", "icon");
        Row company = db.one("companies", "customerId", a.s("customerId"));
        u.put("employeeName", a.s("name"));
        u.put("companyName", company == null ? "" : company.s("name"));
        if (company != null && company.get("logo") != null) u.put("logo", company.s("logo"));
        u.put("alias", a.s("employeeId").replace(":", "").replace("/", ""));
        return u;
    }
}
