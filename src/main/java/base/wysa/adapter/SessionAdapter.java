/*
 * Model is the Serializable, Gson-mapped record of one saved chat session: a name, date, list of
 * chat Content, a ChatModel and the session id. getImage derives a thumbnail from the first
 * non-audio media item, getName capitalises the stored name, and setChat drops a typing
 * placeholder before keeping the list.
 */
package base.wysa.adapter;

import android.text.TextUtils;

import base.wysa.model.ChatModel;
import base.wysa.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds the Model of a saved chat session, as the journey stores and reads it.
 */
public class SessionAdapter {
    public static class Model implements Serializable {

        @SerializedName("a")
        @Expose
        public String name;

        @SerializedName("b")
        @Expose
        public String date;

        @SerializedName("c")
        @Expose
        public List<Content> chat = new ArrayList<>();

        @SerializedName("d")
        @Expose
        public ChatModel chatModel;

        @SerializedName("sessionId")
        @Expose
        public String  sessionId;

        /**
         * Not serialized by Gson; getImage overwrites it only when it finds a media item, so
         * otherwise it returns whatever an earlier call left, or null.
         */
        public String mImage;

        public String getImage() {
            // Only the first "media" entry that is not an .mp3 is used; the break after it stops
            // the scan.
            for (Content content : chat) {
                if (content.getType().equals("media")){
                    if (content.getValue().matches(".+\\.mp3$"))
                        continue;
                    mImage = content.getValue();
                    if (content.getValue().contains("youtube")){
                        // The lookbehind skips past "watch?v=", "/videos/" or "embed/" and takes
                        // characters up to the next #, & or ?; for "...watch?v=abc123&t=5" the
                        // match is "abc123", which becomes the /vi/abc123/0.jpg thumbnail path.
                        Pattern pattern = Pattern.compile("(?<=watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*");
                        Matcher matcher = pattern.matcher(content.getValue());
                        if (matcher.find()){
                            // If no id is found, mImage keeps the raw YouTube value set above.
                            mImage = "https://img.youtube.com/vi/"+matcher.group()+"/0.jpg";
                        }
                    }
                    else if(content.getValue().matches(".+\\.mp4$"))
                        mImage = content.getValue().replace(".mp4",".jpg");
                    break;
                }
            }
            return mImage;
        }

        public String getName() {
            // Null or empty names come back unchanged; otherwise the field itself is rewritten, so
            // the capital persists.
            if (!TextUtils.isEmpty(name)){
                if (name.length() > 0)
                    name = name.substring(0,1).toUpperCase()+name.substring(1);
            }
            return name;
        }

        public void setChat(List<Content> chat) {
            // Only the first typing entry is removed, from the caller's own list, which is then
            // stored without copying; breaking right after remove avoids iterating a list modified
            // mid-loop.
            for (Content content: chat) {
                if (content.isTyping()){
                    chat.remove(content);
                    break;
                }
            }
            this.chat = chat;
        }

        public List<Content> getChat() {
            return chat;
        }

        public ChatModel getChatModel() {
            return chatModel;
        }

        public String getDate() {
            return date;
        }

        public String getSessionId() {
            return sessionId;
        }

        public void setChatModel(ChatModel chatModel) {
            this.chatModel = chatModel;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }
    }
}
