// Stand-in server (stubs/server): part of a small working replacement of the apps' backend, for runs and tests on this machine.
package com.raldarix.stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Meter readings, generated deterministically from each object's seed parameters (kw = typical load, pf = power
 * factor): one sample per object, signal and 15-minute slot, for any past time. The load follows a working-day
 * curve with a seeded jitter, so every sum, maximum and band split below is computed over the same samples.
 */
final class Readings {
    static final long SLOT = 15 * Times.MIN;
    static final String[] BANDS = {"sharp", "peak", "flat", "valley"};
    private final Db db;

    Readings(Db db) {
        this.db = db;
    }

    /** A repeatable number in [-1, 1) for an object, a salt and a slot. */
    static double noise(String id, long salt, long slot) {
        long x = slot * 0x9E3779B97F4A7C15L ^ (id.hashCode() * 0xC2B2AE3D27D4EB4FL) ^ salt * 0x165667B19E3779F9L;
        x = (x ^ (x >>> 30)) * 0xBF58476D1CE4E5B9L;
        x = (x ^ (x >>> 27)) * 0x94D049BB133111EBL;
        x ^= x >>> 31;
        return ((x >>> 11) * 0x1.0p-53) * 2 - 1;
    }

    /** Assets are never written, so their parameters are looked up once per id. */
    private final java.util.Map<String, double[]> params = new java.util.HashMap<>();

    private double[] params(String id) {
        return params.computeIfAbsent(id, k -> {
            Row o = db.object(k), st = db.stationOf(k);
            double kw = o != null && o.get("kw") != null ? o.d("kw") : 50 + Math.abs(k.hashCode() % 400);
            double pf = o != null && o.get("pf") != null ? o.d("pf") : st != null && st.get("pf") != null ? st.d("pf") : 0.92;
            return new double[]{kw, pf};
        });
    }

    double baseKw(String id) {
        return params(id)[0];
    }

    double pf(String id) {
        return params(id)[1];
    }

    /** Active power (kW) of an object in the slot holding ms. */
    double kw(String id, long ms) {
        long slot = Math.floorDiv(ms, SLOT);
        var t = Times.at(slot * SLOT);
        double h = t.getHour() + t.getMinute() / 60.0;
        double shape = 0.4 + 0.6 * (h >= 6 && h <= 21 ? Math.sin(Math.PI * (h - 6) / 15) : 0);
        if (t.getDayOfWeek().getValue() >= 6) shape *= 0.75;
        return round(baseKw(id) * shape * (1 + 0.06 * noise(id, 0, slot)), 2);
    }

    /** The sample of one signal (8-char metric code) of an object at ms. */
    double value(String id, String signal, long ms) {
        long slot = Math.floorDiv(ms, SLOT);
        double n = noise(id, signal.hashCode(), slot);
        double p = kw(id, ms), pf = Math.min(0.99, pf(id) + 0.02 * noise(id, 7, slot));
        String g = signal.length() >= 6 ? signal.substring(0, 6) : signal;
        if (signal.startsWith("1D")) return noise(id, signal.hashCode(), Math.floorDiv(ms, Times.HOUR)) > -0.85 ? 1 : 0;
        switch (signal) {
            case "02030000": case "02030003": case "02800024": return p;
            case "02040000": return round(p * Math.tan(Math.acos(pf)), 2);
            case "02060000": case "00060003": return round(pf, 3);
            case "020D2600": return capacitorNo(id);
            case "020D2800": return round(capacitorKvar(id) * (noise(id, 11, Math.floorDiv(ms, Times.HOUR)) > -0.3 ? 1 : 0), 2);
            case "020D0A00": return 600;
            case "020D0B00": return 5;
            default:
        }
        switch (g) {
            case "020101": case "020102": return round(220 + 4 * n, 1);
            case "020201": case "020202": return round(p * 1000 / (660 * pf) * (1 + 0.03 * n), 1);
            case "020301": return round(p / 3 * (1 + 0.03 * n), 2);
            case "020401": return round(p * Math.tan(Math.acos(pf)) / 3 * (1 + 0.03 * n), 2);
            case "020601": return round(Math.min(0.99, pf + 0.01 * n), 3);
            case "020801": return round(2.2 + 0.6 * n, 2);
            case "020901": return round(6 + 2 * n, 2);
            case "028000": return round(50 + 0.03 * n, 2);
            case "020D29": return round(35 + 5 * n, 1);
            case "020D2A": return round(capacitorKvar(id) * 1000 / 693 * (1 + 0.05 * n), 1);
            default: return round(10 + 2 * n, 2);
        }
    }

    private double capacitorKvar(String id) {
        Row c = db.object(id);
        return c != null && c.get("ratedCapacity") != null ? c.d("ratedCapacity") : round(baseKw(id) * 0.3, 0);
    }

    private int capacitorNo(String id) {
        int i = id.lastIndexOf('-');
        try {
            return i < 0 ? 0 : Integer.parseInt(id.substring(i + 1));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Energy (kWh) of an object in [from, to), split into TOU bands by the price in force: {sum, sharp, peak, flat, valley}. */
    double[] energy(String id, long from, long to, Row price) {
        double[] out = new double[5];
        String[] bands = bandsByHour(price);
        to = Math.min(to, Math.floorDiv(db.now(), SLOT) * SLOT);
        for (long t = Math.floorDiv(from, SLOT) * SLOT; t < to; t += SLOT) {
            double e = kw(id, t) * 0.25;
            out[0] += e;
            String b = bands[Times.at(t).getHour()];
            for (int i = 0; i < 4; i++) if (BANDS[i].equals(b)) out[i + 1] += e;
        }
        for (int i = 0; i < 5; i++) out[i] = round(out[i], 2);
        return out;
    }

    double sum(String id, long from, long to) {
        return energy(id, from, to, null)[0];
    }

    /** The largest sample of a signal in [from, to): {time ms, value}, or null when the range holds none. */
    double[] max(String id, String signal, long from, long to) {
        double[] best = null;
        to = Math.min(to, db.now());
        for (long t = Math.floorDiv(from, SLOT) * SLOT; t < to; t += SLOT) {
            double v = value(id, signal, t);
            if (best == null || v > best[1]) best = new double[]{t, v};
        }
        return best;
    }

    /** The samples of [from, to) up to now, as {time, value} pairs. */
    List<double[]> series(String id, String signal, long from, long to, long step) {
        List<double[]> out = new ArrayList<>();
        to = Math.min(to, db.now());
        for (long t = Math.floorDiv(from, step) * step; t < to; t += step) out.add(new double[]{t, value(id, signal, t)});
        return out;
    }

    /** The TOU band of each hour by the price's period texts ("HH:mm-HH:mm,..."; a range may cross midnight). */
    static String[] bandsByHour(Row price) {
        String[] out = new String[24];
        if (price == null || !"1".equals(price.s("tariffPolicy"))) return out;
        for (String b : BANDS) {
            String periods = price.s(b + "Period");
            if (periods == null) continue;
            for (String range : periods.split(",")) {
                String[] ends = range.trim().split("-");
                if (ends.length != 2) continue;
                int from = hour(ends[0]), to = hour(ends[1]);
                if (to <= from) to += 24;
                for (int h = from; h < to; h++) out[h % 24] = b;
            }
        }
        return out;
    }

    private static int hour(String hhmm) {
        try {
            return Integer.parseInt(hhmm.trim().split(":")[0]) % 24;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double round(double v, int digits) {
        double f = Math.pow(10, digits);
        return Math.round(v * f) / f;
    }

    static String text(double v) {
        return v == Math.rint(v) && Math.abs(v) < 1e12 ? String.valueOf((long) v) : String.format(Locale.ROOT, "%.3f", v).replaceAll("0+$", "");
    }
}
