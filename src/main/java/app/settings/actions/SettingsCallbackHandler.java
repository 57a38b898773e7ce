/*
 * Runs after Google Fit sign-in reports back: it refreshes the settings fragment's status views
 * and confirms the connection with a toast. The three untyped fields are set in constructor order
 * and cast back in callBack, so GoogleFitClickListener must pass the fragment, the root view and
 * the activity in that order.
 */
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
 * callBack needs the slots (SettingFragment, View, FragmentActivity); other types throw
 * ClassCastException.
 */
public final class SettingsCallbackHandler implements GenericCallback {
    /**
     * Must hold a SettingFragment by the time callBack runs; all three fields are final, so the
     * slots cannot be corrected after construction.
     */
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
        // The fragment works on the root view held in data, while the toast below uses the
        // activity held in extra rather than the fragment's own.
        fragment.applyStatusOptions(view);
        Toast.makeText(activity, R.string.connect_fit_successful, Toast.LENGTH_SHORT).show();
    }
}
