package listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.checklist.ChecklistItemAdapter;

/**
 * The keyboard's Done action in the to-do editor row adds the typed item, as the add button does.
 * Other actions keep their default handling.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final ChecklistItemAdapter adapter;
    public final ChecklistItemAdapter.EditViewHolder editHolder;
    public final RecyclerView.ViewHolder holder;
    public final int position;

    public EditorActionListener(ChecklistItemAdapter adapter, ChecklistItemAdapter.EditViewHolder editHolder,
                                RecyclerView.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.editHolder = editHolder;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            return EditorClickListener.submit(adapter, editHolder, position);
        }
        return false;
    }
}
