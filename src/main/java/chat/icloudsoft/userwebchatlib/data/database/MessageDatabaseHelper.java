/*
 * SQLiteOpenHelper for imcc_user.db at schema version 2. A fresh install creates
 * message_transport_table and then adds the two voice columns, while an upgrade adds the same two
 * columns. Either way the table ends with the sixteen columns that MessageDao reads by index.
 */
package chat.icloudsoft.userwebchatlib.data.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MessageDatabaseHelper extends SQLiteOpenHelper {
    public MessageDatabaseHelper(Context context) {
        super(context, "imcc_user.db", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db);
        addVoiceLengthColumn(db);
        addVoiceReadFlagColumn(db);
    }

    private void createTable(SQLiteDatabase db) {
        // 建表
        db.execSQL(MessageTransportTable.createTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Steps are chosen by newVersion only: moving to 2 adds voiceLeng and voiceReadFlag, and
        // any other target version runs nothing here.
        switch (newVersion){
            case 2:
                addVoiceLengthColumn(db);
                addVoiceReadFlagColumn(db);
                break;
        }
    }

    private void addVoiceLengthColumn(SQLiteDatabase db) {
        String sql="alter table " + MessageTransportTable.tableName + " add column voiceLeng varchar";
        db.execSQL(sql);//增加语音消息长度
    }
    private void addVoiceReadFlagColumn(SQLiteDatabase db) {
        String sql="alter table " + MessageTransportTable.tableName + " add column voiceReadFlag varchar";
        db.execSQL(sql);//增加语音消息是否已读标志

    }

}
