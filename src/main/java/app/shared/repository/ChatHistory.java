/*
 * Reads the most recent stored chat message. It fetches the LAST_MESSAGE records from
 * DatabaseHelper and parses the final record's data as a ChatModel, or returns null when there are
 * no records.
 */
package app.shared.repository;

import base.wysa.model.ChatModel;
import base.wysa.storage.DatabaseHelper;

import com.google.gson.Gson;

import java.util.ArrayList;

public class ChatHistory {

    public static ChatHistory instance;
    public Gson gson = new Gson();

    public DatabaseHelper databaseHelper = DatabaseHelper.getInstance();

    public ChatModel getLastMessage(){

        // The cast requires getRecords to return an ArrayList.
        ArrayList<StoredRecord> records = (ArrayList<StoredRecord>) databaseHelper.getRecords(DatabaseHelper.TYPE.LAST_MESSAGE);

        if(!records.isEmpty()){
           return gson.fromJson(records.get(records.size() -1 ).data, ChatModel.class);
        }else {
            return null;
        }


    }
}
