/*
 * List adapter that renders chat messages from a backing list, picking one of three row layouts by
 * each message's alignment and coloring a leading part of the text white. Recycled rows are tagged
 * with their alignment, so a row is reused only for a message of the same alignment and is
 * inflated again otherwise.
 */
package com.selmenex.garvira.view.zhibo;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmenex.garvira.R;
import com.tencent.liteav.nwd.roomutil.commondef.TextChatMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天消息列表适配器
 */

public class ChatMessageAdapter extends BaseAdapter {

    private List<TextChatMsg> textChatMsgList = new ArrayList<TextChatMsg>();
    private Context mContext;

    public ChatMessageAdapter(Context context) {
        mContext = context;
    }

    /**
     * Returns the backing list itself, so callers adding or removing messages change what getCount
     * and getView see.
     */
    public List<TextChatMsg> getTextChatMsgList() {
        return textChatMsgList;
    }

    @Override
    public int getCount() {
        return textChatMsgList.size();
    }

    @Override
    public Object getItem(int position) {
        return textChatMsgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        TextChatMsg textChatMsg = textChatMsgList.get(position);
        SpannableString content = new SpannableString(textChatMsg.getMsg());
        if (textChatMsg.aligment().equals(TextChatMsg.Aligment.LEFT)) {
            // The tag check keeps a row inflated for another alignment from being reused with the
            // wrong layout.
            if (view == null || view.getTag() != TextChatMsg.Aligment.LEFT) {
                view = LayoutInflater.from(mContext).inflate(R.layout.rtcroom_chatview_item_left, null);
            }
            // Left rows color the first two characters white.
            view.setTag(TextChatMsg.Aligment.LEFT);
            // 设置title颜色
            content.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (textChatMsg.aligment().equals(TextChatMsg.Aligment.CENTER)) {
            if (view == null || view.getTag() != TextChatMsg.Aligment.CENTER) {
                view = LayoutInflater.from(mContext).inflate(R.layout.rtcroom_chatview_item_center, null);
            }
            view.setTag(TextChatMsg.Aligment.CENTER);
        } else {
            // Any alignment other than LEFT or CENTER uses the right layout, whose white span
            // covers the sender name plus one character, so a 3-character name colors the first 4
            // characters.
            if (view == null || view.getTag() != TextChatMsg.Aligment.RIGHT) {
                view = LayoutInflater.from(mContext).inflate(R.layout.rtcroom_chatview_item_right, null);
            }
            view.setTag(TextChatMsg.Aligment.RIGHT);
            // 设置title颜色
            content.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, textChatMsg.getName().length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // All three row layouts must contain this TextView id, because the same lookup is used for
        // each.
        TextView textView = (TextView) view.findViewById(R.id.rtc_room_chat_msg_msg_tv);
        textView.setText(content);
        return view;
    }
}
