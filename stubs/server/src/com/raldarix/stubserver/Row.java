// Stand-in server (stubs/server): part of a small working replacement of the apps' backend, for runs and tests on this machine.
package com.raldarix.stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/** One record of the in-memory data: a JSON object with typed getters. */
final class Row extends LinkedHashMap<String, Object> {
    private static final long serialVersionUID = 1L;

    Row() {
    }

    Row(Map<String, Object> m) {
        super(m);
    }

    static Row of(Object... kv) {
        Row r = new Row();
        for (int i = 0; i + 1 < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    Row with(String k, Object v) {
        put(k, v);
        return this;
    }

    /** A new row holding only the given keys that are set here. */
    Row pick(String... keys) {
        Row r = new Row();
        for (String k : keys) if (get(k) != null) r.put(k, get(k));
        return r;
    }

    String s(String k) {
        Object v = get(k);
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
        return v == null ? null : String.valueOf(v);
    }

    String s(String k, String def) {
        String v = s(k);
        return v == null ? def : v;
    }

    double d(String k) {
        Object v = get(k);
        if (v instanceof Number) return ((Number) v).doubleValue();
        try {
            return v == null ? 0 : Double.parseDouble(v.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    long l(String k) {
        return (long) d(k);
    }

    boolean b(String k) {
        Object v = get(k);
        return v instanceof Boolean ? (Boolean) v : "true".equals(String.valueOf(v)) || "1".equals(String.valueOf(v));
    }

    boolean is(String k, String value) {
        return value != null && value.equals(s(k));
    }
}
