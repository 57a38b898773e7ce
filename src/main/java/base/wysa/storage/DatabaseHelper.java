/*
 * Stores text payloads in one SQLite table, tagging each row with a random UUID key and the text
 * of a TYPE constant. getInstance returns the static instance field, which must be assigned before
 * the first call or it throws. onCreate builds the table when the database file is first created.
 * insertRecord adds rows, and getRecords reads every row of one type into StoredRecord objects. If
 * that read throws, getRecords calls clearRecords, which deletes all rows of every type.
 */
package base.wysa.storage;

import app.shared.repository.StoredRecord;
import app.common2.AppUtils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * onCreate uses these names to build the table and every query uses them too, so they must
     * match the schema of an existing database file.
     */
    public String tableName = "MAIN_DATA_TABLE", keyColumn = "KEY", dataColumn = "DATA", retryColumn = "RETRY_COUNT";
    /**
     * Nothing in this class assigns this field.
     */
    public static DatabaseHelper instance;

    public static DatabaseHelper getInstance() {
        if (null != instance) return instance;
        throw new ExceptionInInitializerError("initialize in application class first");
    }

    /**
     * The version is fixed at 1, so onCreate runs only when the database file does not yet exist.
     */
    public DatabaseHelper(Context context) {
        super(context, "TOUCH_KIN_DB", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        SQLiteStatement statement;
        // Builds "CREATE TABLE MAIN_DATA_TABLE(KEY TEXT, DATA TEXT, RECORD_TYPE TEXT, RETRY_COUNT
        // INTEGER DEFAULT 0);" with no primary key, so RETRY_COUNT is 0 on every row that
        // insertRecord adds.
        StringBuilder builder = new StringBuilder("CREATE TABLE ").append(tableName).append("(")
                .append(keyColumn).append(" TEXT, ")
                .append(dataColumn).append(" TEXT, ")
                .append("RECORD_TYPE").append(" TEXT, ")
                .append(retryColumn).append(" INTEGER DEFAULT 0);");
        statement = db.compileStatement(builder.toString());
        statement.execute();
    }

    public List<StoredRecord> getRecords(TYPE dataType) {
        List<StoredRecord> records = new ArrayList<>();
        dataType.getText();
        String[] COLUMNS = {keyColumn, dataColumn, "RECORD_TYPE", retryColumn};
        // try-with-resources closes both the cursor and the database when the read ends.
        try (SQLiteDatabase database = getReadableDatabase()) {
            // For example, TYPE.LAST_MESSAGE selects rows whose RECORD_TYPE is "LAST_MESSAGE".
            // With no matches the cursor is already after the last row, so the loop is skipped and
            // an empty list is returned.
            try (Cursor cursor = database.query(tableName, COLUMNS, "RECORD_TYPE = ?", new String[]{dataType.getText()}, null, null, null)) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    StoredRecord record = new StoredRecord();
                    record.key = cursor.getString(cursor.getColumnIndexOrThrow(keyColumn));
                    record.data = cursor.getString(cursor.getColumnIndexOrThrow(dataColumn));
                    record.type = cursor.getString(cursor.getColumnIndexOrThrow("RECORD_TYPE"));
                    cursor.getInt(cursor.getColumnIndexOrThrow(retryColumn));
                    records.add(record);
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.getMessage();
            // a failed read drops all stored records
            clearRecords();
        }
        return records;
    }

    public void insertRecord(String record, TYPE dataType) {
        try (SQLiteDatabase database = getWritableDatabase()) {
            ContentValues values = new ContentValues();
            // Each call gets a fresh key, so inserting the same text twice gives two rows.
            String key = UUID.randomUUID().toString();
            values.put(keyColumn, key);
            values.put(dataColumn, record);
            values.put("RECORD_TYPE", dataType.getText());
            database.insertOrThrow(tableName, null, values);
            dataType.getText();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public void clearRecords() {
        try {
            SQLiteDatabase db = getWritableDatabase();
            // A null where clause removes all rows, whatever their type.
            db.delete(tableName, null, null);
            db.close();
        } catch (Exception e) {
            AppUtils.truncate(e.getLocalizedMessage());
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

    /**
     * Each constant's text equals its name and is what is stored in and matched against the
     * RECORD_TYPE column.
     */
    public enum TYPE {
        CHAT_ITEM("CHAT_ITEM"),
        LAST_MESSAGE("LAST_MESSAGE");

        public String text;

        TYPE(String text) {
            this.text = text;
        }

        public String getText() {
            return this.text;
        }
    }
}
