package standin.quotes;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import standin.Market;
import standin.Market.Instrument;

/**
 * Stand-in exchange-traded options for the quote stand-in: the contracts of data/options.csv (the Shanghai
 * option market 18 of MarketDefine.MARKET_SH_QQ, on ETFs of the instrument file). Each contract is priced from
 * its underlying's prices in {@link Market#shared()} as intrinsic value plus a plain time value, which shrinks
 * with the distance of the strike from the underlying's price and with the days left to expiry.
 */
public class Options {

    /** Yearly volatility of the time value. */
    static final double VOL = 0.2;

    /** A contract: an instrument whose session is computed from its underlying's. */
    public static class Contract extends Instrument {
        public Instrument under;
        public boolean put;
        public double strike;
        public int expiry, unit;
    }

    private static Options shared;
    public final List<Contract> contracts = new ArrayList<>();

    /** The contracts of this JVM, on the instruments of {@link Market#shared()}. */
    public static synchronized Options shared() {
        if (shared == null) {
            try {
                shared = new Options(System.getProperty("standin.data", "stubs/standin/data"));
            } catch (IOException e) {
                throw new IllegalStateException("stand-in option data not found", e);
            }
        }
        return shared;
    }

    Options(String dataDir) throws IOException {
        for (String l : Files.readAllLines(Paths.get(dataDir, "options.csv"), StandardCharsets.UTF_8)) {
            if (l.isEmpty() || l.startsWith("#")) continue;
            String[] f = l.split(",");
            Contract c = new Contract();
            c.market = Integer.parseInt(f[0]);
            c.code = f[1];
            c.name = f[2];
            c.pinyin = "";
            c.sector = "";
            c.currency = "CNY";
            c.under = Market.shared().find(Integer.parseInt(f[3]), f[4]);
            c.put = "P".equals(f[5]);
            c.type = c.put ? 0x80 : 0; // bit 7 of zqlb: the put side of the T-quote board
            c.strike = Double.parseDouble(f[6]);
            c.expiry = Integer.parseInt(f[7]);
            c.unit = Integer.parseInt(f[8]);
            c.decimals = 4;
            c.lot = 1;
            contracts.add(c);
        }
    }

    public Contract find(int market, String code) {
        for (Contract c : contracts) if (c.market == market && c.code.equals(code)) return priced(c);
        return null;
    }

    /** The unexpired contracts of an underlying, priced now, in file order. */
    public List<Contract> of(int market, String code) {
        List<Contract> out = new ArrayList<>();
        for (Contract c : contracts) {
            if (c.under.market == market && c.under.code.equals(code) && c.expiry >= Market.shared().today) out.add(priced(c));
        }
        return out;
    }

    /** Unexpired expiry dates of an underlying, nearest first (0 this month, 1 next month, 2 and 3 the quarters). */
    public List<Integer> expiries(Instrument under) {
        TreeSet<Integer> dates = new TreeSet<>();
        for (Contract c : contracts) if (c.under == under && c.expiry >= Market.shared().today) dates.add(c.expiry);
        return new ArrayList<>(dates);
    }

    static int daysTo(int expiry) {
        DateTimeFormatter f = DateTimeFormatter.BASIC_ISO_DATE;
        return (int) ChronoUnit.DAYS.between(LocalDate.parse(String.valueOf(Market.shared().today), f), LocalDate.parse(String.valueOf(expiry), f));
    }

    static double intrinsic(Contract c, double s) {
        return Math.max(0, c.put ? c.strike - s : s - c.strike);
    }

    /** Price with the underlying at s and days to expiry: intrinsic value plus time value, to 4 decimals. */
    static double price(Contract c, double s, int days) {
        double sd = VOL * Math.sqrt(Math.max(0, days) / 365.0);
        double time = sd == 0 ? 0 : 0.4 * s * sd * Math.exp(-Math.pow(Math.log(s / c.strike), 2) / (2 * sd * sd));
        return Math.max(0.0001, Math.round((intrinsic(c, s) + time) * 10000) / 10000.0);
    }

    /** How far in the money, as a share of the underlying's price (negative: out of the money). */
    static double moneyness(Contract c) {
        return (c.put ? c.strike - c.under.last : c.under.last - c.strike) / c.under.last;
    }

    /** The filter screen's moneyness class: 0 deep, 1 middle, 2 shallow in the money, 3 to 5 the same out of it. */
    static int moneynessClass(Contract c) {
        double m = moneyness(c);
        return m > 0.08 ? 0 : m > 0.04 ? 1 : m > 0 ? 2 : m >= -0.04 ? 3 : m >= -0.08 ? 4 : 5;
    }

    /** The contract's session, computed from its underlying's as of now. */
    Contract priced(Contract c) {
        synchronized (Market.shared()) {
            Instrument u = c.under;
            int days = daysTo(c.expiry);
            c.prevClose = price(c, u.prevClose, days + 1);
            c.open = price(c, u.open, days);
            c.last = price(c, u.last, days);
            double a = price(c, u.high, days), b = price(c, u.low, days);
            c.high = Math.max(c.last, Math.max(a, b));
            c.low = Math.min(c.last, Math.min(a, b));
            int month = expiries(u).indexOf(c.expiry);
            c.volume = (long) (u.volume / c.unit * Math.exp(-20 * Math.abs(moneyness(c))) / (1 + month));
            c.amount = c.volume * c.last * c.unit;
        }
        return c;
    }

    /** Writes the option fields of a quote record (UnPackHq.analy_stock_field); false for the fields of every instrument. */
    static boolean field(QuoteServer.Out o, Contract c, int id) {
        double s = c.under.last, p = c.last;
        switch (id) {
            case 22: { // priceDiff 'M' (no adjusted contract), 'H' on the strike nearest the underlying's price
                boolean nearest = true;
                for (Contract d : Options.shared().contracts) {
                    if (d.under == c.under && d.expiry == c.expiry && Math.abs(d.strike - s) < Math.abs(c.strike - s)) nearest = false;
                }
                o.u8('M').u8(nearest ? 'H' : 0).zero(6);
                return true;
            }
            case 0xA3: o.i32(QuoteServer.scale(c, c.prevClose)); return true; // previous settlement
            case 0xAB: o.i32(QuoteServer.scale(c, p)); return true; // theoretical price
            case 0xB1: o.i32((int) Math.round((c.put ? s + p - c.strike : c.strike + p - s) / s * 10000)); return true; // premium %
            case 0xB2: o.i32(QuoteServer.scale(c, intrinsic(c, s))); return true;
            case 0xB3: o.i32(QuoteServer.scale(c, p - intrinsic(c, s))); return true;
            case 0xB4: o.i32((int) Math.round(s / p * 10000)); return true; // leverage
            case 0xB6: o.i32((int) Math.round(moneyness(c) * 10000)); return true; // moneyness %
            case 0xBC: o.i32(QuoteServer.scale(c, c.strike)); return true;
            case 0xBD: o.i32(c.expiry); return true;
            default: return false;
        }
    }
}
