package listeners;

import android.view.MotionEvent;
import android.view.View;

import app.ui.checklist.ChecklistItemAdapter;

/**
 * The checkbox of a to-do row does not toggle itself: a completed touch acts as a tap on the row,
 * whose listener toggles and reports the item, and the rebind shows the new state.
 */
public final class ItemTouchListener implements View.OnTouchListener {
    public final ChecklistItemAdapter adapter;
    public final ChecklistItemAdapter.CheckViewHolder holder;

    public ItemTouchListener(ChecklistItemAdapter adapter, ChecklistItemAdapter.CheckViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            holder.itemView.performClick();
        }
        return true;
    }
}
