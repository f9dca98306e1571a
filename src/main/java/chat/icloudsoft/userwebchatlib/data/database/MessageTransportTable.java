/*
 * Holds the table name and create statement for the chat message table. The column order here
 * fixes the cursor indexes MessageDao uses, and voiceLeng and voiceReadFlag are not in it because
 * MessageDatabaseHelper adds them with ALTER TABLE.
 */
package chat.icloudsoft.userwebchatlib.data.database;

public class MessageTransportTable {
    /**
     * 会话历史记录表的表名
     */
    public static String tableName = "message_transport_table";


    /**
     * 建表sql
     */
    public static String createTableSql = "create table " + tableName + "(" +
            "_id integer primary key autoincrement," +
            "command text," +
            "custimnumber text," +
            "hostimnumber text," +
            "msgID text," +
            "sessionticket text," +
            "content text," +
            "datetime text," +
            "messagetype text," +
            "msgflag text," +
            "sequence text," +
            "positionFlag text," +
            "imgPath text," +
            "sendStatus text" +
            ")";
}
