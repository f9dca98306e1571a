package standin;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in market data, one source for the quote, trade and host stand-in servers: the instruments of
 * data/instruments.csv (market as the quote protocol numbers it: 1 Shanghai, 2 Shenzhen, 3 Hong Kong, 16 US),
 * their stored daily bars (data/bars.csv), and today's session, which moves each price by a seeded random walk,
 * one minute a {@link #step()}.
 */
public class Market {

    /** A daily bar. */
    public static class Bar {
        public int date;
        public double open, high, low, close, amount;
        public long volume;
    }

    /** One minute of today's session; minute counts from 00:00 (570 = 09:30). */
    public static class Point {
        public int minute;
        public double price, amount;
        public long volume;
    }

    /** An instrument with its stored bars and today's session. */
    public static class Instrument {
        public int market, type, decimals, lot;
        public String code, name, pinyin, sector, currency;
        public boolean index;
        public double prevClose, open, high, low, last, amount;
        public long volume;
        public final List<Bar> bars = new ArrayList<>();
        public final List<Point> trend = new ArrayList<>();
        int minuteNo;

        /** Change from the previous close, in percent. */
        public double changePercent() {
            return prevClose == 0 ? 0 : (last - prevClose) * 100 / prevClose;
        }
    }

    private static Market shared;

    public final List<Instrument> instruments = new ArrayList<>();
    private final Map<String, Instrument> byKey = new HashMap<>();
    private final Random random;
    public final int today;

    /** The one market of this JVM, loaded from the data folder (property standin.data, default stubs/standin/data). */
    public static synchronized Market shared() {
        if (shared == null) {
            try {
                shared = new Market(System.getProperty("standin.data", "stubs/standin/data"), 20261214L);
            } catch (IOException e) {
                throw new IllegalStateException("stand-in market data not found", e);
            }
        }
        return shared;
    }

    public Market(String dataDir, long seed) throws IOException {
        random = new Random(seed);
        today = Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
        for (String[] f : csv(dataDir + "/instruments.csv")) {
            Instrument in = new Instrument();
            in.market = Integer.parseInt(f[0]);
            in.code = f[1];
            in.name = f[2];
            in.pinyin = f[3];
            in.type = Integer.parseInt(f[4]);
            in.index = "1".equals(f[5]);
            in.sector = f[6];
            in.decimals = Integer.parseInt(f[7]);
            in.lot = Integer.parseInt(f[8]);
            in.currency = f[9];
            instruments.add(in);
            byKey.put(in.market + ":" + in.code, in);
        }
        for (String[] f : csv(dataDir + "/bars.csv")) {
            Instrument in = byKey.get(f[0] + ":" + f[1]);
            Bar b = new Bar();
            b.date = Integer.parseInt(f[2]);
            b.open = Double.parseDouble(f[3]);
            b.high = Double.parseDouble(f[4]);
            b.low = Double.parseDouble(f[5]);
            b.close = Double.parseDouble(f[6]);
            b.volume = Long.parseLong(f[7]);
            b.amount = b.volume * (b.open + b.close) / 2;
            in.bars.add(b);
        }
        for (Instrument in : instruments) {
            // today's bar is made from the session: stored bars of today or later are left out
            while (in.bars.get(in.bars.size() - 1).date >= today) in.bars.remove(in.bars.size() - 1);
            in.prevClose = in.open = in.high = in.low = in.last = in.bars.get(in.bars.size() - 1).close;
        }
        // the session has been open for an hour when the stand-ins start
        for (int i = 0; i < 60; i++) step();
    }

    private static List<String[]> csv(String path) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) rows.add(line.split(",", -1));
        }
        return rows;
    }

    public Instrument find(int market, String code) {
        return byKey.get(market + ":" + code);
    }

    /** Instruments whose code or pinyin initials start with key (case ignored), in file order. */
    public List<Instrument> search(String key) {
        List<Instrument> found = new ArrayList<>();
        String k = key.toUpperCase(Locale.US);
        for (Instrument in : instruments) {
            if (in.code.toUpperCase(Locale.US).startsWith(k) || in.pinyin.startsWith(k)) found.add(in);
        }
        return found;
    }

    /** Trading minutes of a market's session: Shanghai/Shenzhen 09:30-11:30 and 13:00-15:00, Hong Kong to 16:00, US 09:30-16:00. */
    public static int[] sessionMinutes(int market) {
        int[][] spans = market == 16 ? new int[][]{{570, 960}}
                : market == 3 ? new int[][]{{570, 720}, {780, 960}} : new int[][]{{570, 690}, {780, 900}};
        List<Integer> minutes = new ArrayList<>();
        for (int[] s : spans) for (int m = s[0]; m < s[1]; m++) minutes.add(m);
        int[] r = new int[minutes.size()];
        for (int i = 0; i < r.length; i++) r[i] = minutes.get(i);
        return r;
    }

    /** One minute of trading for every instrument whose session is still open. */
    public synchronized void step() {
        for (Instrument in : instruments) {
            int[] minutes = sessionMinutes(in.market);
            if (in.minuteNo >= minutes.length) continue;
            double move = in.last * random.nextGaussian() * 0.0015;
            double unit = Math.pow(10, -in.decimals);
            double price = Math.max(unit, Math.round((in.last + move) / unit) * unit);
            long vol = in.index ? 0 : (long) in.lot * (1 + random.nextInt(200));
            if (in.minuteNo == 0) in.open = in.high = in.low = price;
            in.last = price;
            in.high = Math.max(in.high, price);
            in.low = Math.min(in.low, price);
            in.volume += vol;
            in.amount += vol * price;
            Point p = new Point();
            p.minute = minutes[in.minuteNo++];
            p.price = price;
            p.volume = vol;
            p.amount = vol * price;
            in.trend.add(p);
        }
    }

    /** Today's bar, made from the session so far. */
    public synchronized Bar todayBar(Instrument in) {
        Bar b = new Bar();
        b.date = today;
        b.open = in.open;
        b.high = in.high;
        b.low = in.low;
        b.close = in.last;
        b.volume = in.volume;
        b.amount = in.amount;
        return b;
    }

    /** The stored bars and today's, oldest first. */
    public synchronized List<Bar> dailyBars(Instrument in) {
        List<Bar> all = new ArrayList<>(in.bars);
        all.add(todayBar(in));
        return Collections.unmodifiableList(all);
    }
}
