/*
 * Builds the XML request strings for the imcc protocol and reads values back out of XML replies.
 * The builders concatenate fixed templates and pass every caller value through escapeXml, except
 * PropertyInfo.params, which is inserted raw. The readers parse with dom4j's SAXReader after
 * disableExternalEntities and look up elements by name, either among the root's direct children or
 * depth-first through getChildElements. The remaining helpers convert XML to JSON with org.json
 * and build small one-element dom4j documents.
 */
package chat.icloudsoft.userwebchatlib.utils;

import chat.icloudsoft.userwebchatlib.data.bean.MessBean;
import chat.icloudsoft.userwebchatlib.data.bean.PropertyInfo;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.XML;
import org.xml.sax.SAXException;

public class XmlTool {

    /**
     * Builds a sendmessage2 request whose properties carry nick, city id, IP, birthday, gender and
     * head-image URL. date-time is the current epoch milliseconds, and params is appended
     * unescaped, so it must already be well-formed property markup or the document breaks.
     */
    public static String sendInitXml(String host_im_number, String cust_im_number, String sequence, String mess_ID
            , PropertyInfo propertyInfo) {
        String xml = "<?xml version=\"1.0\" encoding=\"gbk\"?><imcc><command><code>sendmessage2</code></command><request><msgID>" + escapeXml(mess_ID) + "</msgID><IsWebSocket>1</IsWebSocket><cache-sequence>" + escapeXml(sequence) +
                "</cache-sequence><host-im-number>" + escapeXml(host_im_number) + "</host-im-number><cust-im-number>" + escapeXml(cust_im_number) + "</cust-im-number ><message message-type=\"0\" date-time=\"" + System.currentTimeMillis() + "\">default:SigT=</message>" +
                "<properties><property key=\"imUserNick\" value=\"" + escapeXml(propertyInfo.imUserNick) + "\"/><property key=\"imUserCityId\" value=\"" + escapeXml(propertyInfo.imUserCityId) + "\"/><property key=\"imUserIP\" value=\"" + escapeXml(propertyInfo.imUserIP) + "\"/>" +
                "<property key=\"imUserBirthday\" value=\"" + escapeXml(propertyInfo.imUserBirthday) + "\"/><property key=\"imUserGender\" value=\"" + escapeXml(propertyInfo.imUserGender) + "\"/><property key=\"strIMUserheadimgurl\" value=\"" + escapeXml(propertyInfo.strIMUserheadimgurl) + "\"/>" +
                propertyInfo.params + "</properties></request></imcc>";
        return xml;
    }

    /**
     * Identical to sendInitXml except that the strIMUserheadimgurl property is left out.
     */
    public static String sendInitXmlNoLogo(String host_im_number, String cust_im_number, String sequence, String mess_ID
            , PropertyInfo propertyInfo) {
        String xml = "<?xml version=\"1.0\" encoding=\"gbk\"?><imcc><command><code>sendmessage2</code></command><request><msgID>" + escapeXml(mess_ID) + "</msgID><IsWebSocket>1</IsWebSocket><cache-sequence>" + escapeXml(sequence) +
                "</cache-sequence><host-im-number>" + escapeXml(host_im_number) + "</host-im-number><cust-im-number>" + escapeXml(cust_im_number) + "</cust-im-number ><message message-type=\"0\" date-time=\"" + System.currentTimeMillis() + "\">default:SigT=</message>" +
                "<properties><property key=\"imUserNick\" value=\"" + escapeXml(propertyInfo.imUserNick) + "\"/><property key=\"imUserCityId\" value=\"" + escapeXml(propertyInfo.imUserCityId) + "\"/><property key=\"imUserIP\" value=\"" + escapeXml(propertyInfo.imUserIP) + "\"/>" +
                "<property key=\"imUserBirthday\" value=\"" + escapeXml(propertyInfo.imUserBirthday) + "\"/><property key=\"imUserGender\" value=\"" + escapeXml(propertyInfo.imUserGender) + "\"/>" +
                propertyInfo.params + "</properties></request></imcc>";
        return xml;
    }

    /**
     * cacheType fills cache-type, while cache-size is always 100.
     */
    public static String sendgetCacheXml(String host_im_number, String cust_im_number, String sequence, String cacheType) {
        String xml = "<?xml version=\"1.0\" encoding=\"gbk\"?><imcc><command><code>getcache2</code></command><request><msgID></msgID><IsWebSocket>1</IsWebSocket> <cache-type>" + escapeXml(cacheType) + "</cache-type>" +
                "<cache-sequence>" + escapeXml(sequence) + "</cache-sequence><cache-size>100</cache-size><host-im-number>" + escapeXml(host_im_number) + "</host-im-number><cust-im-number>" + escapeXml(cust_im_number) +
                "</cust-im-number ></request></imcc>";
        return xml;
    }

    public static String sendMessage2(MessBean sendBean) {
        // A null bean yields an empty string rather than XML. A bean with a null imcc, request or
        // message throws NullPointerException in the lookups below.
        if (sendBean == null) {
            return "";
        } else {
            MessBean.ImccBean.RequestBean.MessageBean messageBean = sendBean.getImcc().getRequest().getMessage();

            // Unlike the init templates, the command code, date-time and content all come from the
            // bean, so the message keeps its own timestamp; msgID follows cust-im-number here.
            String xml = "<?xml version=\"1.0\" encoding=\"gbk\"?><imcc><command><code>" + escapeXml(sendBean.getImcc().getCommand().getCode()) + "</code></command><request><IsWebSocket>1</IsWebSocket><cache-sequence>" + escapeXml(sendBean.getImcc().getRequest().getSequence()) +
                    "</cache-sequence><host-im-number>" + escapeXml(sendBean.getImcc().getRequest().getHostimnumber()) + "</host-im-number><cust-im-number>" + escapeXml(sendBean.getImcc().getRequest().getCustimnumber()) +
                    "</cust-im-number ><msgID>" + escapeXml(sendBean.getImcc().getRequest().getmsgID()) + "</msgID><message message-type=\"0\" date-time=\"" + escapeXml(messageBean.getDatetime()) + "\">"
                    + escapeXml(messageBean.getContent()) + "</message></request></imcc>";
            return xml;
        }

    }

    /**
     * 转义xml文本及属性值中的特殊字符
     */
    private static String escapeXml(Object value) {
        // String.valueOf turns null into the four letters null, so a missing field is sent as the
        // text "null" rather than as an empty element.
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // All five characters are replaced, so the result fits both element text and
            // double-quoted attributes, e.g. a<"b" becomes a&lt;&quot;b&quot;.
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }


    /**
     * 将xml转换为json
     */
    public static String xml2JSON(String xmls) {
        JSONObject xmlJSONObj = null;
        String result = "";
        try {
            // org.json maps elements to nested objects and turns numeric text into numbers, so
            // <a><b>1</b></a> becomes {"a":{"b":1}}. On a parse failure the error is printed and
            // an empty string is returned.
            xmlJSONObj = XML.toJSONObject(xmls);
            result = xmlJSONObj.toString();
        } catch (JSONException je) {
            System.err.println("xml->json失败" + je.getLocalizedMessage());
        }


        return result;
    }

    /**
     * 得到xml的节点值
     */
    public static String analyzeNode(String xmlString, String imccNodeValue) throws DocumentException {
        SAXReader saxReader = new SAXReader();
        disableExternalEntities(saxReader);
        DocumentHelper.createDocument();
        // getBytes encodes with the platform default charset, while the parser decodes by the
        // document's declaration or its own default. analyzeNodeText reads characters directly
        // instead.
        InputStream in = new ByteArrayInputStream(xmlString.getBytes());

        Document imccDoc = saxReader.read(in);
        Element rootElement = imccDoc.getRootElement();

        List<Element> nodes = rootElement.elements();
        String result = null;
        // Only the root's direct children are checked, and the loop never breaks, so the last
        // match wins: <imcc><a>1</a><a>2</a></imcc> returns "2". No match returns null, and
        // getStringValue joins all descendant text.
        for (Element element : nodes) {
            if (element.getName().equals(imccNodeValue)) {
                result = element.getStringValue();
            }
        }
        return result;

    }

    public static String analyzeNodeText(String xmlString, String imccNodeValue) throws DocumentException {
        SAXReader saxReader = new SAXReader();
        disableExternalEntities(saxReader);
        DocumentHelper.createDocument();
        StringReader stringReader = new StringReader(xmlString);
        Document document = saxReader.read(stringReader);
        Element rootElement = document.getRootElement();
        // Unlike analyzeNode, this searches the whole tree depth-first below the root and returns
        // the first match.
        String value = getChildElements(rootElement, imccNodeValue);
        return value;

    }

    /**
     * 不解析外部实体，解析器不支持时忽略
     */
    private static void disableExternalEntities(SAXReader saxReader) {
        try {
            // Called before read so the features apply to the parse. Both calls share one catch,
            // so if the first feature is unsupported the second is never set.
            saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (SAXException ignored) {
        }
    }

    /**
     * 遍历当前节点下的所有节点
     */
    public static String getChildElements(Element node, String nodeType) {
        String result = "";
        List<Element> listElement = node.elements();
        // Depth-first, pre-order search that never compares node itself: for
        // <imcc><command><code>x</code></command></imcc> and "code" it recurses into command and
        // returns "x". An empty string from a subtree counts as not found and the search goes on,
        // but a direct match returns its value even when empty. With no match the result is null.
        if (listElement.size() > 0) {
            for (Element child : listElement) {
                if (child.getName().equals(nodeType)) {
                    return child.getStringValue();
                }
                result = getChildElements(child, nodeType);
                if (result != null && !result.equals("")) {
                    return result;
                }
            }
        }
        return null;
    }

    /**
     * 创建xml节点
     **/
    public static Element addElement(Element parentElement, String elementName) {
        // Returns the newly added child rather than the parent.
        return parentElement.addElement(elementName);
    }


    /**
     * 定义节点属性并关联节点
     */
    public static String elementORaddAttribute(String elementName, String key, String value) {
        //创建一个xml文档
        Document document = null;
        if (document == null) {
            // Builds a fresh document on each call whose root is elementName, carrying key and
            // value attributes. asXML returns it with a declaration naming gbk, so ("property",
            // "k", "v") gives a property element with key="k" value="v".
            document = DocumentHelper.createDocument();
        }
        //指定xml的编码
        document.setXMLEncoding("gbk");
        //添加根节点
        Element properties = document.addElement(elementName);
        addAttribute(properties, "key", key);
        addAttribute(properties, "value", value);
        return document.asXML();
    }

    /**
     * 创建属性
     **/

    public static void addAttribute(Element newElement, String key, String value) {
        newElement.addAttribute(key, value);

    }

}
