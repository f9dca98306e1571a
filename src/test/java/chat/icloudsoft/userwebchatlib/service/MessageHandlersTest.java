package chat.icloudsoft.userwebchatlib.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import chat.icloudsoft.userwebchatlib.data.bean.MessBean;
import chat.icloudsoft.userwebchatlib.data.callback.RequestCallBack;
import chat.icloudsoft.userwebchatlib.data.database.MessageDao;
import chat.icloudsoft.userwebchatlib.data.websocket.RequestSocketManager;
import chat.icloudsoft.userwebchatlib.utils.Constant;
import chat.icloudsoft.userwebchatlib.utils.ContextHelper;
import chat.icloudsoft.userwebchatlib.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The imcc frames the chat receives: agent messages and acks (sendmessage2) and the offline cache
 * (getcache2, cache-type 2).
 */
@RunWith(RobolectricTestRunner.class)
public class MessageHandlersTest {

    static final class Recorder implements RequestCallBack {
        final List<Object> results = new ArrayList<>();

        @Override
        public void onSuccess(Object o) {
            results.add(o);
        }

        @Override
        public void onFailed(int errorCode, String info) {
            results.add("failed:" + info);
        }
    }

    private final Recorder messages = new Recorder();
    private final Recorder acks = new Recorder();

    @Before
    public void setUp() {
        ContextHelper.context = RuntimeEnvironment.getApplication();
        SendMessageHandler.getInstance().setCallBack(messages);
        SendMessageHandler.getInstance().setFailCallBack(acks);
        CacheMessageHandler.getInstance().setCallBack(messages);
    }

    @After
    public void tearDown() {
        SendMessageHandler.getInstance().clearCallBack();
        CacheMessageHandler.getInstance().clearCallBack();
        ContextHelper.context = null;
    }

    private static String agentFrame(String msgId, String sequence, String datetime, String content) {
        return "<?xml version=\"1.0\" encoding=\"gbk\"?><imcc><command><code>sendmessage2</code></command><request>"
                + "<msgID>" + msgId + "</msgID><cache-sequence>" + sequence + "</cache-sequence>"
                + "<host-im-number>host1</host-im-number><cust-im-number>cust1</cust-im-number>"
                + "<message message-type=\"0\" date-time=\"" + datetime + "\">" + content + "</message></request></imcc>";
    }

    /** An agent's message is stored once, delivered once, and its sequence is kept for the next cache request. */
    @Test
    public void agentMessageIsStoredDeliveredOnceAndAdvancesSequence() {
        String frame = agentFrame("a-1", "41", "1700000000000", "hello &amp; welcome");
        SendMessageHandler.getInstance().handleResponse(frame);
        SendMessageHandler.getInstance().handleResponse(agentFrame("a-1b", "41", "1700000000000", "hello &amp; welcome"));

        assertEquals(1, messages.results.size());
        MessBean bean = (MessBean) messages.results.get(0);
        assertEquals("hello & welcome", bean.getImcc().getRequest().getMessage().getContent());
        assertEquals("1700000000000", bean.getImcc().getRequest().getMessage().getDatetime());
        // received messages show on the left (no positionFlag) and have nothing left to send
        assertNull(bean.getImcc().getRequest().getpositionFlag());
        assertEquals("1", bean.getImcc().getRequest().getsendStatus());
        assertEquals(1, MessageDao.queryMessagesByCustimnumber("cust1").size());
        assertEquals("41", SPUtil.getString(ContextHelper.getContext(), Constant.Sp_Name_Ucc, Constant.Sequence_Key, "0"));
        assertTrue(acks.results.isEmpty());
    }

    /** A reply without a message, or one for a message the chat sent itself, is the ack for that msgID. */
    @Test
    public void acksReachTheSendCallbackWithTheirMsgId() {
        SendMessageHandler.getInstance().handleResponse("<imcc><command><code>sendmessage2</code></command>"
                + "<request><msgID>m-9</msgID></request></imcc>");

        MessBean mine = new MessBean();
        MessBean.ImccBean imcc = new MessBean.ImccBean();
        MessBean.ImccBean.RequestBean request = new MessBean.ImccBean.RequestBean();
        MessBean.ImccBean.RequestBean.MessageBean message = new MessBean.ImccBean.RequestBean.MessageBean();
        imcc.setCommand(new MessBean.ImccBean.CommandBean());
        request.setmsgID("m-10");
        request.setCustimnumber("cust1");
        request.setpositionFlag("1");
        message.setContent("hi");
        message.setDatetime("1700000000001");
        request.setMessage(message);
        imcc.setRequest(request);
        mine.setImcc(imcc);
        MessageDao.insertMessage(mine);
        SendMessageHandler.getInstance().handleResponse(agentFrame("m-10", "5", "1700000000001", "hi"));

        assertEquals(2, acks.results.size());
        assertEquals("m-9", acks.results.get(0));
        assertEquals("m-10", acks.results.get(1));
        assertTrue(messages.results.isEmpty());
    }

    /** Every message of a cache reply not yet stored is delivered, in order; broken XML is ignored. */
    @Test
    public void cacheReplyDeliversEachNewMessage() {
        String cache = "<?xml version=\"1.0\" encoding=\"gbk\"?><imcc><command><code>getcache2</code></command><request>"
                + "<cache-type>2</cache-type><host-im-number>host1</host-im-number><cust-im-number>cust1</cust-im-number>"
                + "<messages><message msgID=\"c-1\" cache-sequence=\"8\" message-type=\"0\" date-time=\"1700000000100\">first</message>"
                + "<message msgID=\"c-2\" cache-sequence=\"9\" message-type=\"0\" date-time=\"1700000000200\">second</message></messages>"
                + "</request></imcc>";
        CacheMessageHandler.getInstance().handleCacheXml(cache);
        CacheMessageHandler.getInstance().handleCacheXml(cache);
        CacheMessageHandler.getInstance().handleCacheXml("<imcc><request>");

        assertEquals(2, messages.results.size());
        assertEquals("first", ((MessBean) messages.results.get(0)).getImcc().getRequest().getMessage().getContent());
        MessBean second = (MessBean) messages.results.get(1);
        assertEquals("second", second.getImcc().getRequest().getMessage().getContent());
        assertEquals("c-2", second.getImcc().getRequest().getmsgID());
        assertEquals("9", SPUtil.getString(ContextHelper.getContext(), Constant.Sp_Name_Ucc, Constant.Sequence_Key, "0"));
        assertEquals(2, MessageDao.queryMessagesByCustimnumber("cust1").size());
    }

    /** A stored chat address that is no WebSocket address fails the connect request. */
    @Test
    public void connectToABadAddressReportsTheFailure() {
        SPUtil.putString(ContextHelper.getContext(), "webchat", "baseUrl", "127.0.0.1:8080/imcc");
        RequestSocketManager.getInstance().request(messages);

        assertEquals(1, messages.results.size());
        assertTrue(String.valueOf(messages.results.get(0)).startsWith("failed:"));
    }
}
