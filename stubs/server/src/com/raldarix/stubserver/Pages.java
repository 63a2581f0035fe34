// Stand-in server (stubs/server): part of a small working replacement of the apps' backend, for runs and tests on this machine.
package com.raldarix.stubserver;

import java.util.List;

import fi.iki.elonen.NanoHTTPD;

/** The plain web pages the apps open in WebViews, filled from the data: GET /view/[segment/]&lt;page&gt;. */
final class Pages {
    private Pages() {
    }

    static NanoHTTPD.Response page(StubServer srv, NanoHTTPD.IHTTPSession s, String uri) {
        String[] parts = uri.split("/");
        String page = parts[parts.length - 1];
        Db db = srv.db;
        StringBuilder b = new StringBuilder();
        synchronized (db) {
            String token = StubServer.token(s);
            Row session = token == null ? null : db.one("sessions", "token", token);
            Row me = session == null ? null : db.account("accountId", session.s("accountId"));
            List<String> pc = s.getParameters().get("powerClientId");
            Row st = pc == null || pc.isEmpty() ? null : db.station(pc.get(0));
            switch (page) {
                case "person":
                    title(b, "个人中心");
                    if (me == null) b.append("<p>未登录</p>");
                    else row(b, "姓名", me.s("name"), "账号", me.s("user"), "手机", me.s("cellphone"), "邮箱", me.s("email"),
                            "单位", db.companyName(me.s("customerId")));
                    break;
                case "contactInfo":
                case "contact":
                    title(b, "联系我们");
                    String company = me == null ? "CompanyService:1001" : me.s("serviceProvidorId", me.s("customerId"));
                    row(b, "服务单位", db.companyName(company));
                    for (Row a : db.where("accounts", a -> a.is("customerId", company) && (a.is("position", AssetApi.ADMIN) || a.is("position", "客服"))))
                        row(b, a.s("position"), a.s("name") + " " + a.s("cellphone"));
                    break;
                case "bzfx":
                case "bzfxInfo":
                    title(b, page.equals("bzfx") ? "用电分析" : "用电分析说明");
                    if (st == null) st = me == null ? null : db.one("stations", "enterpriseId", me.s("customerId"));
                    if (st == null) {
                        b.append("<p>未选择用电客户</p>");
                        break;
                    }
                    long now = db.now();
                    String id = st.s("stationId");
                    double[] cur = srv.readings.energy(id, Times.monthStart(now, 0), now, TariffApi.priceAt(db, id, now));
                    double last = srv.readings.sum(id, Times.monthStart(now, -1), Times.monthStart(now, 0));
                    row(b, "用电客户", st.s("stationName"), "本月电量", Readings.text(cur[0]) + " kWh", "上月电量", Readings.text(last) + " kWh");
                    for (int i = 0; i < 4; i++) if (cur[i + 1] > 0) row(b, new String[]{"尖", "峰", "平", "谷"}[i] + "时段电量", Readings.text(cur[i + 1]) + " kWh");
                    if (page.equals("bzfxInfo")) b.append("<p>电量按计量点15分钟负荷累计，峰谷时段以当前电价策略为准。</p>");
                    break;
                case "introduction":
                    title(b, "功能介绍");
                    b.append("<ul><li>概览：负荷、电量与电费</li><li>运行监测：实时数据与曲线</li><li>告警与报修：告警查看、报事报修与评价</li>"
                            + "<li>能效分析：峰谷比、需量与功率因数</li></ul>");
                    break;
                case "helpPage":
                    title(b, "帮助");
                    b.append("<ul><li>工单：待派发 → 待接单 → 待签到 → 待完成 → 待评价</li><li>告警：可忽略或生成工单</li>"
                            + "<li>项目确认：数据录入与拍照上传</li></ul>");
                    break;
                default:
                    return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND, NanoHTTPD.MIME_PLAINTEXT, "no such page");
            }
        }
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "text/html; charset=utf-8", b.append("</body></html>").toString());
    }

    private static void title(StringBuilder b, String t) {
        b.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>")
                .append(t).append("</title></head><body><h3>").append(t).append("</h3>");
    }

    /** Label/value pairs, one paragraph each. */
    private static void row(StringBuilder b, String... kv) {
        for (int i = 0; i + 1 < kv.length; i += 2)
            b.append("<p>").append(kv[i]).append("：").append(kv[i + 1] == null ? "" : kv[i + 1].replace("<", "&lt;")).append("</p>");
    }
}
