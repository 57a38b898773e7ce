/*
 * Turns a fetched session transcript into a saved-chat screen. It closes the fragment's progress
 * dialog and adjusts each message: separators take their message as title, and media messages get
 * a content description from ImageMetaRegistry when accessibility is on. It then wraps the list in
 * a SessionAdapter.Model and opens it through JourneyFragment.openSavedChat as non-local. An empty
 * list, a non-200 code or a failure shows a server-error toast.
 */
package app.journey;

import android.widget.Toast;

import androidx.annotation.NonNull;

import app.image2.ImageMetaRegistry;

import base.wysa.R;
import base.wysa.adapter.SessionAdapter;
import base.wysa.model.BaseModel;
import base.wysa.model.Content;
import base.wysa.model.ImageMetaData;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SessionContentCallback implements Callback<List<Content>> {
    public final JourneyFragment fragment;
    public final BaseModel session;
    public final int position;

    public SessionContentCallback(JourneyFragment fragment, BaseModel session, int position) {
        this.fragment = fragment;
        this.session = session;
        this.position = position;
    }

    @Override
    public void onResponse(@NonNull Call<List<Content>> call, @NonNull Response<List<Content>> response) {
        fragment.progressDialog.dismiss();
        if (response.code() == 200 && response.body() != null && response.body().size() > 0) {
            List<Content> chat = response.body();

            for (Content c : chat) {
                if (c.getType().equals("separator")) {
                    c.setTitle(c.getMessage());
                } else if (c.getType().equals("media")) {
                    List<ImageMetaData> imagemetadatalist = ImageMetaRegistry.imageMetaDataList;
                    // Matching compares the message value with each registered image URL exactly.
                    // If several entries match, the last one's description is kept.
                    if (imagemetadatalist.size() > 0 && fragment.accessibilityEnabled) {
                        for (ImageMetaData imageMetaData : imagemetadatalist) {
                            if (c.getValue() != null && imageMetaData.getImageUrl() != null && c.getValue().equals(imageMetaData.getImageUrl())) {
                                c.setContentDescription(imageMetaData.getContentDescription());
                            }
                        }
                    }
                }
            }

            // The session's summary id and title become the model's id and name. The position is
            // passed on so the saved-chat result comes back as "index".
            SessionAdapter.Model m = new SessionAdapter.Model();
            m.setSessionId(session.getSummaryId());
            m.setChat(chat);
            m.setName(session.getTitle());
            fragment.openSavedChat(m, false, position);
        } else
            Toast.makeText(fragment.binding.getRoot().getContext(), fragment.getString(R.string.server_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(@NonNull Call<List<Content>> call, @NonNull Throwable t) {
        fragment.progressDialog.dismiss();
        Toast.makeText(fragment.binding.getRoot().getContext(), fragment.getString(R.string.server_error), Toast.LENGTH_SHORT).show();
    }
}
