// Stand-in server (stubs/server): part of a small working replacement of the apps' backend, for runs and tests on this machine.
package com.raldarix.stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

/** Local-time helpers: the apps format and parse times in the machine's zone, and so does the server. */
final class Times {
    static final long MIN = 60_000L, HOUR = 3_600_000L, DAY = 86_400_000L;

    private Times() {
    }

    static ZonedDateTime at(long ms) {
        return Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault());
    }

    static String fmt(long ms, String pattern) {
        return at(ms).format(DateTimeFormatter.ofPattern(pattern));
    }

    static long dayStart(long ms) {
        return at(ms).toLocalDate().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static long monthStart(long ms, int addMonths) {
        LocalDate d = at(ms).toLocalDate().withDayOfMonth(1).plusMonths(addMonths);
        return d.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static long yearStart(long ms) {
        return at(ms).toLocalDate().withDayOfYear(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** Epoch seconds or ms (below 10^11 = seconds), or a date text "yyyy-MM-dd", "yyyy/MM/dd", with an optional " HH:mm[:ss]". */
    static long ms(String v, long def) {
        if (v == null || v.trim().isEmpty() || v.equals("null")) return def;
        v = v.trim();
        try {
            double d = Double.parseDouble(v);
            return d < 1e11 ? (long) (d * 1000) : (long) d;
        } catch (NumberFormatException ignored) {
        }
        String t = v.replace('/', '-');
        for (String p : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy-MM"}) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(p);
                f.setLenient(false);
                if (t.length() == p.length()) return f.parse(t).getTime();
            } catch (ParseException ignored) {
            }
        }
        return def;
    }
}
