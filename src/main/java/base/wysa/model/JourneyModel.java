/*
 * Wraps a session summary parsed by Gson: a list of calendar strings, a map from each summary
 * title to its journey items, and a nested string map read from calendar_payload. The summaries
 * field is declared as ConcurrentHashMap, so Gson builds that type and addSummary can write to it
 * while other threads read it.
 */
package base.wysa.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class JourneyModel implements Serializable {

    @SerializedName("session_summary")
    @Expose
    public SessionSummary sessionSummary;

    public SessionSummary getSessionSummary() {
        return sessionSummary;
    }

    public void setSessionSummary(SessionSummary sessionSummary) {
        this.sessionSummary = sessionSummary;
    }

    public static class SessionSummary implements Serializable {
        @SerializedName("calendar")
        @Expose
        public List<String> calendar = null;
        @SerializedName("summaries")
        @Expose
        public ConcurrentHashMap<String, List<JourneyItemModel>> summaries;

        @SerializedName("calendar_payload")
        @Expose
        public Map<String, Map<String,String>> stringObjectMap;


        /**
         * On the first call with calendar null, creates and stores an empty list, so callers can
         * iterate or add without a null check and their additions stay in this object.
         */
        public List<String> getCalendar() {
            if (calendar == null)
                calendar = new ArrayList<>();
            return calendar;
        }

        public Map<String, Map<String, String>> getStringObjectMap() {
            return stringObjectMap;
        }


        public void setCalendar(List<String> calendar) {
            this.calendar = calendar;
        }

        public ConcurrentHashMap<String, List<JourneyItemModel>> getSummaries() {
            return summaries;
        }

        public void setSummaries(ConcurrentHashMap<String, List<JourneyItemModel>> summaries) {
            this.summaries = summaries;
        }

        public void addSummary(String title, List<JourneyItemModel> journeyItemModels) {
            if (summaries == null) {
                summaries = new ConcurrentHashMap<>();
            }
            // ConcurrentHashMap rejects null keys and values, so null input is dropped silently
            // instead of throwing. A repeated title replaces the earlier list.
            if (title != null && journeyItemModels != null) {
                summaries.put(title, journeyItemModels);
            }


        }
    }
}
