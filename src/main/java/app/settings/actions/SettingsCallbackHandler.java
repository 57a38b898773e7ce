package app.settings.actions;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import base.wysa.R;
import base.wysa.interfaceCallbacks.GenericCallback;
import base.wysa.ui.settings.SettingFragment;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Arrays;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The three slots mean different things per entry point: callBack needs (SettingFragment, View,
 * FragmentActivity), apply needs (SQLiteEventStore, EventInternal, TransportContext), then needs
 * (FirebaseMessaging, String, cached token entry). Using an instance built for another entry point
 * throws ClassCastException.
 */
public final class SettingsCallbackHandler implements GenericCallback, SQLiteEventStore.a_2, SuccessContinuation {
    public final Object owner;
    public final Object data;
    public final Object extra;

    public SettingsCallbackHandler(Object owner, Object data, Object object) {
        this.owner = owner;
        this.data = data;
        this.extra = object;
    }

    @Override
    public final void callBack(Object object) {
        SettingFragment fragment = (SettingFragment) this.owner;
        View view = (View) this.data;
        FragmentActivity activity = (FragmentActivity) this.extra;
        fragment.updateGoogleFitView(view);
        Toast.makeText(activity, R.string.connect_fit_successful, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final Object apply(Object o) {
        SQLiteEventStore store = (SQLiteEventStore) this.owner;
        EventInternal event = (EventInternal) this.data;
        TransportContext transportContext = (TransportContext) this.extra;
        SQLiteDatabase database = (SQLiteDatabase) o;
        long pageCount = store.a().compileStatement("PRAGMA page_count").simpleQueryForLong();
        // Current database size in bytes, e.g. 4096-byte pages times 250 pages = 1,024,000.
        long byteSize = store.a().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
        long maxSize = store.d.e();
        int sequence = 1;
        Long result;
        // Drop the event when the store is already at its size limit
        if (byteSize >= maxSize) {
            store.recordLogEventDropped(1L, LogEventDropped.Reason.CACHE_FULL, event.getTransportName());
            // -1 tells the caller the event was not stored.
            result = -1L;
        } else {
            Long existingContextId = store.b(database, transportContext);
            long contextId;
            // An existing context row is reused; otherwise one is inserted with next_request_ms 0.
            if (existingContextId != null) {
                contextId = existingContextId;
            } else {
                ContentValues values = new ContentValues();
                values.put("backend_name", transportContext.getBackendName());
                values.put("priority", Integer.valueOf(PriorityMapping.toInt(transportContext.getPriority())));
                values.put("next_request_ms", Integer.valueOf(0));
                // Extras are written only when present, as Base64 text.
                if (transportContext.getExtras() != null) {
                    values.put("extras", Base64.encodeToString(transportContext.getExtras(), Base64.DEFAULT));
                }
                contextId = database.insert("transport_contexts", null, values);
            }
            int maxBlobSize = store.d.d();
            byte[] bytes = event.getEncodedPayload().getBytes();
            boolean inline;
            // A payload exactly maxBlobSize long is still stored inline.
            if (bytes.length <= maxBlobSize) {
                inline = true;
            } else {
                inline = false;
            }
            ContentValues values = new ContentValues();
            values.put("context_id", Long.valueOf(contextId));
            values.put("transport_name", event.getTransportName());
            values.put("timestamp_ms", Long.valueOf(event.getEventMillis()));
            values.put("uptime_ms", Long.valueOf(event.getUptimeMillis()));
            values.put("payload_encoding", event.getEncodedPayload().getEncoding().getName());
            values.put("code", event.getCode());
            values.put("num_attempts", Integer.valueOf(0));
            values.put("inline", Boolean.valueOf(inline));
            // Non-inline events keep an empty payload here; their bytes go to event_payloads.
            values.put("payload", inline ? bytes : new byte[0]);
            long eventId = database.insert("events", null, values);
            // Payloads too large for one row are split into numbered chunks
            if (!inline) {
                // E.g. 250 bytes with maxBlobSize 100 gives 3 chunks: 0-99, 100-199, 200-249,
                // numbered 1 to 3.
                int chunkCount = (int) Math.ceil((double) bytes.length / (double) maxBlobSize);
                for (; sequence <= chunkCount; sequence++) {
                    byte[] chunk = Arrays.copyOfRange(bytes, (sequence - 1) * maxBlobSize, Math.min(sequence * maxBlobSize, bytes.length));
                    ContentValues chunkValues = new ContentValues();
                    chunkValues.put("event_id", Long.valueOf(eventId));
                    chunkValues.put("sequence_num", Integer.valueOf(sequence));
                    chunkValues.put("bytes", chunk);
                    database.insert("event_payloads", null, chunkValues);
                }
            }
            // Each metadata entry becomes its own row linked by event_id.
            for (Map.Entry<String, String> entry : event.getMetadata().entrySet()) {
                ContentValues metadataValues = new ContentValues();
                metadataValues.put("event_id", Long.valueOf(eventId));
                metadataValues.put("name", entry.getKey());
                metadataValues.put("value", entry.getValue());
                database.insert("event_metadata", null, metadataValues);
            }
            // The new events row id is returned.
            result = eventId;
        }
        return result;
    }

    @Override
    public final Task then(Object o) {
        FirebaseMessaging messaging = (FirebaseMessaging) this.owner;
        String scope = (String) this.data;
        com.google.firebase.messaging.c_2.a_2 cachedToken = (com.google.firebase.messaging.c_2.a_2) this.extra;
        String token = (String) o;
        com.google.firebase.messaging.c_2 tokenStore = FirebaseMessaging.c(messaging.d);
        String keyPrefix = messaging.d();
        String appVersion = messaging.k.a();
        // Writes to the token store are serialized on the store object.
        synchronized (tokenStore) {
            long currentTimeMillis = System.currentTimeMillis();
            String json;
            try {
                JSONObject object = new JSONObject();
                object.put("token", token);
                object.put("appVersion", appVersion);
                // The token is saved together with the app version and save time.
                object.put("timestamp", currentTimeMillis);
                json = object.toString();
            } catch (JSONException exception) {
                exception.toString();
                json = null;
            }
            // If the JSON could not be built the token is not persisted, but it is still compared
            // and returned below.
            if (json != null) {
                SharedPreferences.Editor editor = tokenStore.a.edit();
                editor.putString(tokenStore.a(keyPrefix, scope), json);
                // commit() writes synchronously while the lock is held.
                editor.commit();
            }
        }
        // Notify only when the token differs from the cached one
        if (cachedToken == null || !token.equals(cachedToken.a)) {
            // A missing cached entry counts as a changed token.
            messaging.f(token);
        }
        // The token is returned as an already-completed task whether or not it was saved.
        return Tasks.forResult(token);
    }
}
