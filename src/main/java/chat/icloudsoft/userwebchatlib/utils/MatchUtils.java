package chat.icloudsoft.userwebchatlib.utils;

import chat.icloudsoft.userwebchatlib.data.bean.ClickTextBean;
import chat.icloudsoft.userwebchatlib.data.bean.MatchBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 消息文本匹配：可点击文本与表情
 */
public class MatchUtils {

    /**
     * 指令文本 &lt;TEXT_CMD value="指令"&gt;显示文字&lt;/TEXT_CMD&gt; 与链接文本
     * &lt;TEXT_LINK value="链接"&gt;显示文字&lt;/TEXT_LINK&gt;
     */
    private static final Pattern CLICK_PATTERN = Pattern.compile(
            "<(TEXT_CMD|TEXT_LINK)\\s+value\\s*=\\s*[\"']([^\"']*)[\"']\\s*>(.*?)</\\1>", Pattern.DOTALL);

    /**
     * 按顺序拆成多段，每段一行：指令为 clickType "0"，链接为 "1"，其间的普通文字 clickType 为 null。
     */
    public static List<ClickTextBean> matchClickString(String content) {
        List<ClickTextBean> beans = new ArrayList<>();
        Matcher matcher = CLICK_PATTERN.matcher(content);
        int last = 0;
        while (matcher.find()) {
            addPlain(beans, content.substring(last, matcher.start()));
            ClickTextBean bean = new ClickTextBean();
            bean.clickType = "TEXT_CMD".equals(matcher.group(1)) ? "0" : "1";
            bean.click = matcher.group(2);
            bean.desc = matcher.group(3);
            beans.add(bean);
            last = matcher.end();
        }
        addPlain(beans, content.substring(last));
        return beans;
    }

    private static void addPlain(List<ClickTextBean> beans, String text) {
        if (!TextUtil.isEmpty(text)) {
            ClickTextBean bean = new ClickTextBean();
            bean.desc = text.trim();
            beans.add(bean);
        }
    }

    /**
     * 找出 text 中所有匹配 regex 的片段；片段在 faceMap 中时带上其图片，否则 desc 为 null。
     */
    public static List<MatchBean> matchDesc(String regex, String text, Map<String, Integer> faceMap) {
        List<MatchBean> beans = new ArrayList<>();
        Matcher matcher = Pattern.compile(regex).matcher(text);
        while (matcher.find()) {
            MatchBean bean = new MatchBean();
            bean.start = matcher.start();
            bean.end = matcher.end();
            Integer drawable = faceMap.get(matcher.group());
            if (drawable != null) {
                bean.desc = matcher.group();
                bean.drawable_id = drawable;
            }
            beans.add(bean);
        }
        return beans;
    }
}
