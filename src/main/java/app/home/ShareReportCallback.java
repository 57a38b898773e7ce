/*
 * Turns a report reply into plain share-sheet text, and answers any other outcome with a toast.
 * The held fragment does two jobs: its attachment is checked before anything runs, and it is the
 * context for the chooser and the toasts.
 */
package app.home;

import android.content.Intent;
import android.widget.Toast;

import androidx.annotation.NonNull;

import base.wysa.R;
import base.wysa.ui.BaseChatFragment;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply to GET /summary/{report_type} for the chat's share_report option. The report's entries
 * are shared as plain text, one value per line, through the system share sheet.
 */
public class ShareReportCallback implements Callback<Map<String, Object>> {
    public final BaseChatFragment fragment;

    public ShareReportCallback(BaseChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(@NonNull Call<Map<String, Object>> call, @NonNull Response<Map<String, Object>> response) {
        // A detached fragment has no activity to start the chooser or show a toast, so the reply
        // is dropped.
        if (fragment.getActivity() == null) return;
        if (response.code() == 200 && response.body() != null && !response.body().isEmpty()) {
            StringBuilder text = new StringBuilder();
            // Keys are dropped and the values are joined in the map's iteration order. For
            // example, {a:"x", b:null, c:"y"} gives "x\ny": null values are skipped, and a newline
            // goes only between kept values. If every value is null, the shared text is empty.
            for (Object value : response.body().values()) {
                if (value == null) continue;
                if (text.length() > 0) text.append('\n');
                text.append(value);
            }
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_TEXT, text.toString());
            fragment.startActivity(Intent.createChooser(send, "Share report"));
        } else {
            Toast.makeText(fragment.getActivity(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(@NonNull Call<Map<String, Object>> call, @NonNull Throwable t) {
        // Failure only toasts while the fragment is still attached.
        if (fragment.getActivity() != null)
            Toast.makeText(fragment.getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
    }
}
