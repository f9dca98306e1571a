/*
 * Static helpers that store chat messages as flat rows in message_transport_table and rebuild them
 * into nested MessBean objects. Each method opens its own database through a new
 * MessageDatabaseHelper on ContextHelper's context, runs one statement and closes it, so no
 * connection is shared between calls. insertMessage flattens the command, request and message
 * parts into columns, and queryMessagesByCustimnumber maps columns back by index. The existence
 * checks and updates match rows on msgID or on datetime plus sequence.
 */
package chat.icloudsoft.userwebchatlib.data.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import chat.icloudsoft.userwebchatlib.data.bean.MessBean;
import chat.icloudsoft.userwebchatlib.utils.ContextHelper;
import chat.icloudsoft.userwebchatlib.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageDao {

    /**
     * Every getter chain must be non-null: a MessBean without imcc, command, request or message
     * throws NullPointerException before any row is written.
     */
    public static void insertMessage(MessBean messBean) {
        SQLiteDatabase sqLiteDatabase = new MessageDatabaseHelper(ContextHelper.getContext()).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("command", messBean.getImcc().getCommand().getCode());
        values.put("custimnumber", messBean.getImcc().getRequest().getCustimnumber());
        values.put("hostimnumber", messBean.getImcc().getRequest().getHostimnumber());
        values.put("msgID", messBean.getImcc().getRequest().getmsgID());
        values.put("sessionticket", messBean.getImcc().getRequest().getSessionticket());
        values.put("content", messBean.getImcc().getRequest().getMessage().getContent());
        values.put("datetime", messBean.getImcc().getRequest().getMessage().getDatetime());
        values.put("messagetype", messBean.getImcc().getRequest().getMessage().getMessagetype());
        values.put("msgflag", messBean.getImcc().getRequest().getMessage().getMsgflag());
        values.put("sequence", messBean.getImcc().getRequest().getSequence());
        values.put("positionFlag", messBean.getImcc().getRequest().getpositionFlag());
        values.put("imgPath", messBean.getImcc().getRequest().getimgPath());
        values.put("sendStatus", messBean.getImcc().getRequest().getsendStatus());
        values.put("voiceLeng", messBean.getImcc().getRequest().getvoiceLeng());
        values.put("voiceReadFlag", messBean.getImcc().getRequest().getvoiceReadFlag());
        // The row id that insert returns is not used, so a failed insert is not reported to the
        // caller.
        sqLiteDatabase.insert(MessageTransportTable.tableName, null, values);
        sqLiteDatabase.close();
    }

    /**
     * 查询某条消息
     *
     * @return
     */
    public static List<MessBean> queryMessagesByCustimnumber(String custimnumber) {
        List<MessBean> messBeans = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = new MessageDatabaseHelper(ContextHelper.getContext()).getReadableDatabase();
        String custimnumberTemp[] = {custimnumber};
        // The argument goes through like, so % or _ in custimnumber act as wildcards; without them
        // it matches the whole value, case-insensitively for ASCII. Ordering by _id returns rows
        // in insertion order.
        Cursor cursor = sqLiteDatabase.rawQuery("select * from " + MessageTransportTable.tableName + " where custimnumber like? order by _id asc", custimnumberTemp);
        while (cursor.moveToNext()) {
            MessBean messBean = new MessBean();
            MessBean.ImccBean imcc = new MessBean.ImccBean();
            MessBean.ImccBean.RequestBean request = new MessBean.ImccBean.RequestBean();
            MessBean.ImccBean.CommandBean command = new MessBean.ImccBean.CommandBean();
            MessBean.ImccBean.RequestBean.MessageBean message = new MessBean.ImccBean.RequestBean.MessageBean();

            // Indexes follow the column order. Column 0 is _id and is skipped, 1 (command) to 13
            // (sendStatus) come from the create statement, and 14 (voiceLeng) and 15
            // (voiceReadFlag) come from the ALTER statements in MessageDatabaseHelper. Reordering
            // any of these shifts every index.
            command.setCode(cursor.getString(1));
            request.setCustimnumber(cursor.getString(2));
            request.setHostimnumber(cursor.getString(3));
            request.setmsgID(cursor.getString(4));
            request.setSessionticket(cursor.getString(5));
            message.setContent(cursor.getString(6));
            message.setDatetime(cursor.getString(7));
            message.setMessagetype(cursor.getString(8));
            message.setMsgflag(cursor.getString(9));
            request.setSequence(cursor.getString(10));
            request.setpositionFlag(cursor.getString(11));
            request.setimgPath(cursor.getString(12));
            request.setsendStatus(cursor.getString(13));
            request.setvoiceLeng(cursor.getString(14));
            request.setvoiceReadFlag(cursor.getString(15));

            // Assembled inner to outer, giving each read bean the same nesting that insertMessage
            // reads from.
            request.setMessage(message);
            imcc.setCommand(command);
            imcc.setRequest(request);
            messBean.setImcc(imcc);
            messBeans.add(messBean);
        }

        cursor.close();
        sqLiteDatabase.close();

        return messBeans;
    }


    /**
     * 查询某条消息
     *
     * @return
     */
    public static boolean isNotExistByDatetimeSequence(String datetime, String sequence) {
        List<MessBean> messBeans = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = new MessageDatabaseHelper(ContextHelper.getContext()).getReadableDatabase();
        String datetimeSequenceTemp[] = {datetime, sequence};
        // datetime is matched with like and sequence exactly.
        Cursor cursor = sqLiteDatabase.rawQuery("select * from " + MessageTransportTable.tableName +
                " where datetime like? and sequence=? order by _id asc", datetimeSequenceTemp);

        // Only the row count matters: 0 rows gives true, 1 or more gives false.
        int count = cursor.getCount();
        cursor.close();
        sqLiteDatabase.close();
        return count <= 0 ? true : false;
    }

    /**
     * 查询某条消息
     *
     * @return
     */
    public static boolean hasAtMostOneByDatetimeSequence(String datetime, String sequence) {
        List<MessBean> messBeans = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = new MessageDatabaseHelper(ContextHelper.getContext()).getReadableDatabase();
        String datetimeSequenceTemp[] = {datetime, sequence};
        Cursor cursor = sqLiteDatabase.rawQuery("select * from " + MessageTransportTable.tableName +
                " where datetime like? and sequence=? order by _id asc", datetimeSequenceTemp);

        // Same query as isNotExistByDatetimeSequence, but one match is allowed: 0 or 1 rows give
        // true, 2 or more give false.
        int count = cursor.getCount();
        cursor.close();
        sqLiteDatabase.close();
        return count <= 1 ? true : false;
    }

    public static boolean isNotExistByMsgId(String msgId) {
        List<MessBean> messBeans = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = new MessageDatabaseHelper(ContextHelper.getContext()).getReadableDatabase();
        String msgIdTemp[] = {msgId};
        // True when no row matches msgID; like is used, so % and _ in msgId act as wildcards.
        Cursor cursor = sqLiteDatabase.rawQuery("select * from " + MessageTransportTable.tableName +
                " where msgID like?  order by _id asc", msgIdTemp);
        int count = cursor.getCount();
        cursor.close();
        sqLiteDatabase.close();
        return count <= 0 ? true : false;
    }

    /**
     * 修改消息的发送状态
     *
     * @param msgId
     * @param sendStatus
     * @return
     */
    public static boolean updateSendStatus(String msgId, String sendStatus) {
        SQLiteDatabase sqLiteDatabase = new MessageDatabaseHelper(ContextHelper.getContext()).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("sendStatus", sendStatus);
        String[] msgIdTemp = {msgId};
        // SQLite column names are case-insensitive, so msgid here matches the msgID column. The
        // result is true when at least one row changed; an unknown id changes 0 rows and gives
        // false.
        int result = sqLiteDatabase.update(MessageTransportTable.tableName, values, "msgid =?", msgIdTemp);
        sqLiteDatabase.close();
        LogUtil.showLogI("DbMessTransUtils", "result:" + result);
        return result >= 1 ? true : false;
    }

    /**
     * 更新语音消息已读标志
     *
     * @param msgId
     * @param voiceReadFlag
     * @return
     */
    public static boolean updateVoiceReadFlag(String msgId, String voiceReadFlag) {
        SQLiteDatabase sqLiteDatabase = new MessageDatabaseHelper(ContextHelper.getContext()).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("voiceReadFlag", voiceReadFlag);
        String[] msgIdTemp = {msgId};
        // Same matching and result as updateSendStatus, applied to voiceReadFlag.
        int result = sqLiteDatabase.update(MessageTransportTable.tableName, values, "msgid =?", msgIdTemp);
        sqLiteDatabase.close();
        LogUtil.showLogI("DbMessTransUtils", "result:" + result);
        return result >= 1 ? true : false;

    }

    public static boolean updateContent(String msgId, String content) {
        SQLiteDatabase sqLiteDatabase = new MessageDatabaseHelper(ContextHelper.getContext()).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("content", content);
        String[] msgIdTemp = {msgId};
        // Exact match on msgID; false when no row has this id.
        int result = sqLiteDatabase.update(MessageTransportTable.tableName, values, "msgID=?", msgIdTemp);
        sqLiteDatabase.close();
        LogUtil.showLogI("DbMessTransUtils", "result:" + result);
        return result >= 1 ? true : false;
    }

    public static boolean updateImgPath(String msgId, String imgPath) {
        SQLiteDatabase sqLiteDatabase = new MessageDatabaseHelper(ContextHelper.getContext()).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("imgPath", imgPath);
        String[] msgIdTemp = {msgId};
        // Exact match on msgID; false when no row has this id.
        int result = sqLiteDatabase.update(MessageTransportTable.tableName, values, "msgID=?", msgIdTemp);
        sqLiteDatabase.close();
        LogUtil.showLogI("DbMessTransUtils", "result:" + result);
        return result >= 1 ? true : false;
    }

    /**
     * 删除所有缓存消息
     */
    public static boolean deleteAll() {
        SQLiteDatabase sqLiteDatabase = new MessageDatabaseHelper(ContextHelper.getContext()).getWritableDatabase();
        // A null where clause deletes every row; an already empty table gives false, so false does
        // not by itself mean the delete failed.
        int count = sqLiteDatabase.delete(MessageTransportTable.tableName, null, null);
        sqLiteDatabase.close();
        return count >= 1 ? true : false;
    }

}
