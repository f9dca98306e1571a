package standin;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts every stand-in server of the program on the ports that its settings name (all on 127.0.0.1):
 * ProgramStart calls {@link #startAll()} before the Application is created. {@code main} starts them without the
 * app, so that a client elsewhere on this machine can use them.
 */
public class StandIns {

    private static List<Object> running;

    public static synchronized List<Object> startAll() throws Exception {
        if (running != null) return running;
        running = new ArrayList<>();
        Market.shared();
        running.add(new standin.sdk.CertServer(standin.sdk.CertServer.PORT).start());
        running.add(new standin.sdk.WarningServer(standin.sdk.WarningServer.PORT).start());
        running.add(new standin.sdk.PushServer(standin.sdk.PushServer.PORT).start());
        running.add(new standin.chat.ChatServer(standin.chat.ChatServer.configuredPort()).start());
        running.add(new standin.analytics.AnalyticsServer(standin.analytics.AnalyticsServer.PORT, standin.analytics.AnalyticsServer.EDITOR_PORT).start());
        running.add(standin.host.HostApi.create(standin.host.HostApi.PORT).start());
        running.addAll(standin.quotes.QuoteServer.startBoth(17702, 17703, 3));
        running.add(new standin.trade.TradeServer(standin.trade.TradeServer.PORT).start());
        return running;
    }

    public static void main(String[] args) throws Exception {
        startAll();
        Thread.currentThread().join();
    }
}
