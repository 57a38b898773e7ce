/*
 * For kind 0, inserts the journey adapter's shared loader item just after position and notifies
 * the adapter; any other kind reports a font retrieval failure to a FontCallback, passing position
 * as the reason.
 */
package app.ui.callbacks2;

import androidx.core.content.res.ResourcesCompat;

import app.journey.JourneyFragment;
import app.ui.adapters.JourneyAdapter;

public final class ItemInsertRunnable implements Runnable {
    public final Object target;
    public final int position;
    public final int kind;

    public ItemInsertRunnable(Object target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                JourneyFragment fragment = (JourneyFragment) this.target;
                int i = this.position;
                JourneyAdapter adapter = fragment.adapter;
                int i2 = i + 1;
                // With 5 items and position 4, i2 is 5, so the loader is appended at the end.
                if (i2 == adapter.items.size()) {
                    adapter.items.add(JourneyAdapter.loaderItem);
                    adapter.notifyItemInserted(i2);
                    return;
                } else if (i2 >= adapter.items.size()) {
                    return;
                } else {
                    // In all other cases the loader goes between existing items, shifting later
                    // ones down by one.
                    adapter.items.add(i2, JourneyAdapter.loaderItem);
                    adapter.notifyItemInserted(i2);
                    return;
                }
            default:
                ((ResourcesCompat.FontCallback) this.target).onFontRetrievalFailed(this.position);
        }
    }
}
