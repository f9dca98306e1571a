package standin.host;

/**
 * Stand-in for the host app's server: its REST API (`/scs-api/...`, FrameworkConfig's base address) and the SDK's
 * account link (StockCorrelate.ashx), on the address that qlmobile_jiayin.cfg's [host] section names
 * (127.0.0.1:17709). {@link #create} makes the server with every area registered; {@code main} starts it alone.
 */
public class HostApi {

    public static final int PORT = 17709;

    public static HostApiServer create(int port) throws Exception {
        HostApiServer s = new HostApiServer(port);
        UserApi.register(s);
        ContentApi.register(s);
        PortfolioApi.register(s);
        // fund business and account opening:
        FundApi.register(s);
        OpenAccountApi.register(s);
        return s;
    }

    public static void main(String[] args) throws Exception {
        create(args.length > 0 ? Integer.parseInt(args[0]) : PORT).start();
    }
}
