package chat.icloudsoft.userwebchatlib.data.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import chat.icloudsoft.userwebchatlib.data.bean.MessBean;
import chat.icloudsoft.userwebchatlib.utils.ContextHelper;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The chat history: messages are stored, their send status and content change by msgID, and the
 * history reads back per customer in the order stored.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageDaoTest {

    @Before
    public void setUp() {
        ContextHelper.context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        ContextHelper.context = null;
    }

    private static MessBean message(String msgId, String cust, String content, String datetime, String sequence) {
        MessBean bean = new MessBean();
        MessBean.ImccBean imcc = new MessBean.ImccBean();
        MessBean.ImccBean.CommandBean command = new MessBean.ImccBean.CommandBean();
        MessBean.ImccBean.RequestBean request = new MessBean.ImccBean.RequestBean();
        MessBean.ImccBean.RequestBean.MessageBean message = new MessBean.ImccBean.RequestBean.MessageBean();
        command.setCode("sendmessage2");
        request.setmsgID(msgId);
        request.setCustimnumber(cust);
        request.setHostimnumber("host1");
        request.setSequence(sequence);
        request.setpositionFlag("1");
        message.setContent(content);
        message.setDatetime(datetime);
        message.setMessagetype("0");
        request.setMessage(message);
        imcc.setCommand(command);
        imcc.setRequest(request);
        bean.setImcc(imcc);
        return bean;
    }

    @Test
    public void storesUpdatesAndReadsHistoryBack() {
        MessBean voice = message("v-1", "cust1", "<weixin><voice>", "100", "1");
        voice.getImcc().getRequest().setimgPath("/tmp/a.amr");
        voice.getImcc().getRequest().setvoiceLeng("3");
        MessageDao.insertMessage(message("t-1", "cust1", "hello", "99", "1"));
        MessageDao.insertMessage(voice);
        MessageDao.insertMessage(message("t-2", "cust2", "other customer", "101", "1"));

        assertTrue(MessageDao.updateSendStatus("t-1", "1"));
        assertTrue(MessageDao.updateContent("v-1", "<weixin><voice>b.amr</voice></weixin>"));
        assertTrue(MessageDao.updateVoiceReadFlag("v-1", "1"));
        assertFalse(MessageDao.updateSendStatus("missing", "1"));

        List<MessBean> history = MessageDao.queryMessagesByCustimnumber("cust1");
        assertEquals(2, history.size());
        MessBean.ImccBean.RequestBean first = history.get(0).getImcc().getRequest();
        assertEquals("t-1", first.getmsgID());
        assertEquals("sendmessage2", history.get(0).getImcc().getCommand().getCode());
        assertEquals("hello", first.getMessage().getContent());
        assertEquals("1", first.getsendStatus());
        MessBean.ImccBean.RequestBean second = history.get(1).getImcc().getRequest();
        assertEquals("<weixin><voice>b.amr</voice></weixin>", second.getMessage().getContent());
        assertNull(second.getsendStatus());
        assertEquals("/tmp/a.amr", second.getimgPath());
        assertEquals("3", second.getvoiceLeng());
        assertEquals("1", second.getvoiceReadFlag());
        assertEquals("100", second.getMessage().getDatetime());
    }

    /** The duplicate checks that decide whether a received message is shown. */
    @Test
    public void lookupsByMsgIdAndByTimeAndSequence() {
        assertTrue(MessageDao.isNotExistByMsgId("t-1"));
        assertTrue(MessageDao.isNotExistByDatetimeSequence("99", "1"));
        MessageDao.insertMessage(message("t-1", "cust1", "hello", "99", "1"));

        assertFalse(MessageDao.isNotExistByMsgId("t-1"));
        assertFalse(MessageDao.isNotExistByDatetimeSequence("99", "1"));
        assertTrue(MessageDao.isNotExistByDatetimeSequence("99", "2"));
        assertTrue(MessageDao.hasAtMostOneByDatetimeSequence("99", "1"));
        MessageDao.insertMessage(message("t-1b", "cust1", "hello again", "99", "1"));
        assertFalse(MessageDao.hasAtMostOneByDatetimeSequence("99", "1"));

        assertTrue(MessageDao.deleteAll());
        assertTrue(MessageDao.queryMessagesByCustimnumber("cust1").isEmpty());
        assertFalse(MessageDao.deleteAll());
    }
}
