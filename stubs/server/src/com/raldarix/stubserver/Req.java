// Stand-in server (stubs/server): part of a small working replacement of the apps' backend, for runs and tests on this machine.
package com.raldarix.stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** One API call: its form fields, the caller's account (from the bearer token, may be null) and the data. */
final class Req {
    final Map<String, List<String>> form;
    final Row caller;
    final Db db;
    final String token;

    Req(Map<String, List<String>> form, Row caller, Db db, String token) {
        this.form = form;
        this.caller = caller;
        this.db = db;
        this.token = token;
    }

    String s(String k) {
        List<String> v = form.get(k);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    String s(String k, String def) {
        String v = s(k);
        return v == null ? def : v;
    }

    /** Set and neither empty nor the text "null" (Object fields go out as String.valueOf). */
    boolean has(String k) {
        String v = s(k);
        return v != null && !v.isEmpty() && !v.equals("null");
    }

    String need(String k) {
        if (!has(k)) throw new Fail("InvalidParameter", "缺少参数 " + k);
        return s(k);
    }

    int i(String k, int def) {
        try {
            return has(k) ? (int) Double.parseDouble(s(k)) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    Double d(String k) {
        try {
            return has(k) ? Double.valueOf(s(k)) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A time field in ms; values below 10^11 are taken as seconds; "yyyy-MM-dd[ HH:mm]" text is parsed too. */
    long ms(String k, long def) {
        return has(k) ? Times.ms(s(k), def) : def;
    }

    /** Ids from a comma, pipe or JSON-array list (all repeated fields together). */
    List<String> ids(String k) {
        List<String> out = new ArrayList<>();
        for (String v : form.getOrDefault(k, Collections.emptyList()))
            for (String x : v.replaceAll("[\\[\\]\"]", "").split("[,|]")) if (!x.trim().isEmpty()) out.add(x.trim());
        return out;
    }

    /** The caller's company: the companyId field, else the account's customerId. */
    String company() {
        return has("companyId") ? s("companyId") : caller == null ? null : caller.s("customerId");
    }

    /** A reply envelope: code/message for an error, data or a dataList with its total. */
    static final class Res {
        String code;
        String message = "ok";
        Object data;
        List<?> dataList;
        Integer status;
        Integer total;

        static Res list(List<?> l, int total) {
            Res r = new Res();
            r.dataList = l;
            r.status = total;
            r.total = total;
            return r;
        }
    }

    /** One page of a list: pages of pageSize from first (0 or 1), with the full count as the total. */
    Res page(List<?> all, int first, int defSize) {
        int size = Math.max(1, i("pageSize", defSize));
        int index = Math.max(0, i("pageIndex", first) - first);
        int from = Math.min(all.size(), index * size);
        return Res.list(new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))), all.size());
    }
}
