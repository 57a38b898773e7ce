/*
 * Observes JourneyModel updates for a JourneyFragment and builds its journey list. For each
 * non-empty server summary group, cached local chat sessions are read from preferences and turned
 * into JourneyItemModel entries. If any exist, they are added under the fragment's default title,
 * which is placed first in the calendar. A new JourneyAdapter and a fresh scroll listener are then
 * attached. A null model shows the no-records state with -1, and an empty summary map shows it
 * with 1. Every call ends by fading out and clearing the penguin icon.
 */
package app.ui.callbacks2;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.lifecycle.Observer;

import app.common2.AppUtils;
import app.journey.JourneyFragment;
import app.journey.JourneyScrollListener;
import app.journey.SessionMapTypeToken;
import app.ui.adapters.JourneyAdapter;

import base.wysa.R;
import base.wysa.adapter.SessionAdapter;
import base.wysa.db.ContentPreference;
import base.wysa.model.BaseModel;
import base.wysa.model.JourneyItemModel;
import base.wysa.model.JourneyModel;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public final class JourneyObserver implements Observer {
    public final JourneyFragment fragment;
    /**
     * The listener is kept so the previous one can be removed before a new one is added; without
     * this, each update would stack another scroll listener on the list.
     */
    private JourneyScrollListener scrollListener;

    public JourneyObserver(JourneyFragment journeyFragment) {
        this.fragment = journeyFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        JourneyModel journeyModel = (JourneyModel) value;
        Objects.requireNonNull(fragment);
        if (journeyModel != null) {
            if (journeyModel.getSessionSummary().getSummaries().size() != 0) {
                for (Map.Entry<String, List<JourneyItemModel>> entry : journeyModel.getSessionSummary().getSummaries().entrySet()) {
                    String key = entry.getKey();
                    if (journeyModel.getSessionSummary().getSummaries().get(key).size() != 0) {
                        // Locally cached chat sessions are shown under the default title
                        List<JourneyItemModel> list = null;
                        if (fragment.preferences.contains(ContentPreference.PreferenceKey.CACHE_CHAT)) {
                            try {
                                // The type token supplies the generic map type that Gson needs to
                                // deserialize the cached JSON into sessionsById.
                                Type type = new SessionMapTypeToken(fragment).getType();
                                if (fragment.preferences.contains(ContentPreference.PreferenceKey.CACHE_CHAT)) {
                                    String json = fragment.preferences.getString(ContentPreference.PreferenceKey.CACHE_CHAT);
                                    fragment.sessionsById = new Gson().fromJson(json, type);
                                    ArrayList arrayList = new ArrayList();
                                    // Each map key is the session id; it is copied into the model
                                    // and also used as the item's summary id.
                                    for (Map.Entry<String, SessionAdapter.Model> entry2 : fragment.sessionsById.entrySet()) {
                                        SessionAdapter.Model model = entry2.getValue();
                                        model.setSessionId(entry2.getKey());
                                        JourneyItemModel journeyItemModel = new JourneyItemModel();
                                        journeyItemModel.setTitle(model.getName());
                                        // The stored date must match the pattern "MMM dd YYYY"; a
                                        // mismatch throws, and the catch below then leaves list
                                        // null.
                                        DateTime parse = org.joda.time.DateTime.parse(model.getDate(), DateTimeFormat.forPattern("MMM dd YYYY"));
                                        journeyItemModel.setType("local_session");
                                        journeyItemModel.setDate(parse.toString());
                                        journeyItemModel.setBody(fragment.defaultTitle);
                                        journeyItemModel.setSummaryId(entry2.getKey());
                                        arrayList.add(journeyItemModel);
                                    }
                                    // An empty cache yields null, which then becomes an empty list
                                    // and adds no group.
                                    list = arrayList.size() != 0 ? arrayList : null;
                                }
                            } catch (Exception e) {
                                String message = e.getMessage();
                            }
                        }
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        if (list != null && !list.isEmpty()) {
                            journeyModel.getSessionSummary().getCalendar().add(0, fragment.defaultTitle);
                            journeyModel.getSessionSummary().addSummary(fragment.defaultTitle, list);
                        }
                        if (journeyModel.getSessionSummary().getSummaries().size() != 0) {
                            JourneyModel.SessionSummary sessionSummary = journeyModel.getSessionSummary();
                            fragment.journeyList.setVisibility(View.VISIBLE);
                            // Without an activity no adapter is built, but the list is still made
                            // visible and the scroll listener is still replaced.
                            if (fragment.getActivity() != null) {
                                fragment.adapter = new JourneyAdapter(fragment.getActivity(), sessionSummary);
                                LayoutAnimationController loadLayoutAnimation = AnimationUtils.loadLayoutAnimation(fragment.getActivity(), R.anim.layout_animation);
                                fragment.journeyList.setLayoutAnimation(loadLayoutAnimation);
                                fragment.binding.setAdapter(fragment.adapter);
                                // The fragment receives the adapter's load requests.
                                fragment.adapter.loadListener = fragment;
                            }
                            if (this.scrollListener != null) {
                                fragment.journeyList.removeOnScrollListener(this.scrollListener);
                            }
                            this.scrollListener = new JourneyScrollListener(fragment);
                            fragment.journeyList.addOnScrollListener(this.scrollListener);
                        }
                    } else {
                        // This runs for each summary group that has no items, so the no-records
                        // state can be shown even when other groups have items.
                        fragment.showNoRecords(1);
                    }
                }
            } else {
                fragment.showNoRecords(1);
            }
        } else {
            // A null model uses -1, which differs from the 1 used for empty summaries.
            fragment.showNoRecords(-1);
        }
        // This runs after every branch, so the penguin icon is hidden and its bitmap released
        // whatever the outcome.
        AppUtils.fadeOut(fragment.penguinIcon, 100);
        fragment.iconContainer.setVisibility(View.GONE);
        fragment.penguinIcon.setVisibility(View.GONE);
        fragment.penguinIcon.setImageBitmap(null);
    }
}
