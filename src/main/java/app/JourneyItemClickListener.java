/*
 * Forwards a click on a journey list item to the adapter's page listener, which must be a
 * JourneyFragment. The view's tag supplies the BaseModel, and it is sent with the position fixed
 * at construction. With no listener set, the click does nothing.
 */
package app;

import android.view.View;

import app.ui.adapters.JourneyAdapter;
import app.journey.JourneyFragment;
import base.wysa.model.BaseModel;
import base.wysa.model.JourneyItemModel;

import java.util.Objects;

public final class JourneyItemClickListener implements View.OnClickListener {
    public final JourneyAdapter adapter;
    public final int position;

    public JourneyItemClickListener(JourneyAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        JourneyAdapter journeyAdapter = adapter;
        int i = position;
        JourneyItemModel journeyItemModel = JourneyAdapter.loaderItem;
        Objects.requireNonNull(journeyAdapter);
        // The clicked view's tag must be a BaseModel, or the cast throws ClassCastException.
        BaseModel baseModel = (BaseModel) view.getTag();
        JourneyAdapter.JourneyPageListener loadListener = journeyAdapter.loadListener;
        if (loadListener != null) {
            ((JourneyFragment) loadListener).onItemClicked(baseModel, i);
        }
    }
}
