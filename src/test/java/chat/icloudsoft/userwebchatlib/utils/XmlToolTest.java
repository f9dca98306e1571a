package chat.icloudsoft.userwebchatlib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import chat.icloudsoft.userwebchatlib.data.bean.MessBean;
import chat.icloudsoft.userwebchatlib.data.bean.PropertyInfo;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.junit.Test;

/**
 * The imcc XML the chat sends: text messages, the cache request, the welcome request, and the
 * upload reply that image messages are built from.
 */
public class XmlToolTest {

    private static MessBean textMessage(String content) {
        MessBean bean = new MessBean();
        MessBean.ImccBean imcc = new MessBean.ImccBean();
        MessBean.ImccBean.CommandBean command = new MessBean.ImccBean.CommandBean();
        MessBean.ImccBean.RequestBean request = new MessBean.ImccBean.RequestBean();
        MessBean.ImccBean.RequestBean.MessageBean message = new MessBean.ImccBean.RequestBean.MessageBean();
        command.setCode("sendmessage2");
        request.setSequence("7");
        request.setHostimnumber("host1");
        request.setCustimnumber("cust1");
        request.setmsgID("m-1");
        message.setContent(content);
        message.setDatetime("1700000000000");
        request.setMessage(message);
        imcc.setCommand(command);
        imcc.setRequest(request);
        bean.setImcc(imcc);
        return bean;
    }

    /** A text message round-trips: every field lands in its node and markup in the text stays text. */
    @Test
    public void textMessageCarriesItsFieldsAndEscapedContent() throws Exception {
        String xml = XmlTool.sendMessage2(textMessage("a<b & \"c\""));

        assertEquals("sendmessage2", XmlTool.analyzeNodeText(xml, "code"));
        assertEquals("7", XmlTool.analyzeNodeText(xml, "cache-sequence"));
        assertEquals("host1", XmlTool.analyzeNodeText(xml, "host-im-number"));
        assertEquals("cust1", XmlTool.analyzeNodeText(xml, "cust-im-number"));
        assertEquals("m-1", XmlTool.analyzeNodeText(xml, "msgID"));
        Element message = DocumentHelper.parseText(xml).getRootElement().element("request").element("message");
        assertEquals("a<b & \"c\"", message.getText());
        assertEquals("1700000000000", message.attributeValue("date-time"));
        assertEquals("", XmlTool.sendMessage2(null));
    }

    /** The cache request asks for the given cache type from the given sequence. */
    @Test
    public void cacheRequestNamesTypeSequenceAndUsers() throws Exception {
        String xml = XmlTool.sendgetCacheXml("host1", "cust1", "12", "2");

        assertEquals("getcache2", XmlTool.analyzeNodeText(xml, "code"));
        assertEquals("2", XmlTool.analyzeNodeText(xml, "cache-type"));
        assertEquals("12", XmlTool.analyzeNodeText(xml, "cache-sequence"));
        assertEquals("100", XmlTool.analyzeNodeText(xml, "cache-size"));
        assertEquals("cust1", XmlTool.analyzeNodeText(xml, "cust-im-number"));
    }

    /** The welcome request carries the user properties, the logo only in its logo form. */
    @Test
    public void welcomeRequestCarriesUserProperties() throws Exception {
        PropertyInfo info = new PropertyInfo();
        info.imUserNick = "Tom & \"Jerry\"";
        info.imUserGender = "";
        info.imUserCityId = "";
        info.imUserBirthday = "";
        info.imUserIP = "";
        info.strIMUserheadimgurl = "http://127.0.0.1/a.png";
        info.params = XmlTool.elementORaddAttribute("property", "level", "gold").replaceFirst("<\\?xml[^>]*\\?>", "").trim();

        String withLogo = XmlTool.sendInitXml("host1", "cust1", "3", "id-1", info);
        Element properties = DocumentHelper.parseText(withLogo).getRootElement().element("request").element("properties");
        assertEquals("Tom & \"Jerry\"", property(properties, "imUserNick"));
        assertEquals("http://127.0.0.1/a.png", property(properties, "strIMUserheadimgurl"));
        assertEquals("gold", property(properties, "level"));

        String noLogo = XmlTool.sendInitXmlNoLogo("host1", "cust1", "3", "id-1", info);
        Element noLogoProperties = DocumentHelper.parseText(noLogo).getRootElement().element("request").element("properties");
        assertEquals(null, property(noLogoProperties, "strIMUserheadimgurl"));
        assertEquals("sendmessage2", XmlTool.analyzeNodeText(noLogo, "code"));
    }

    private static String property(Element properties, String key) {
        for (Object node : properties.elements("property")) {
            Element property = (Element) node;
            if (key.equals(property.attributeValue("key"))) {
                return property.attributeValue("value");
            }
        }
        return null;
    }

    /** An image message is built from the url node of the upload reply; a reply without one gives null. */
    @Test
    public void uploadReplyGivesTheImageUrl() throws Exception {
        String reply = "<?xml version=\"1.0\" encoding=\"gbk\"?><result><code>0</code><url>upload/a.jpg</url></result>";
        String url = XmlTool.analyzeNode(reply, "url");
        assertEquals("upload/a.jpg", url);

        String xml = XmlTool.sendMessage2(textMessage("<weixin><img>" + url + "</img></weixin>"));
        String content = DocumentHelper.parseText(xml).getRootElement().element("request").elementText("message");
        assertTrue(content, content.contains("<img>upload/a.jpg</img>"));
        assertEquals(null, XmlTool.analyzeNode("<result><code>1</code></result>", "url"));
    }
}
