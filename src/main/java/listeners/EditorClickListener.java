package listeners;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.checklist.ChecklistItemAdapter;

import base.wysa.model.TodoItem;

/**
 * The add button of the to-do editor row: the typed text becomes a new user item, handed to the
 * adapter's listener, and the editor is cleared. Empty text adds nothing.
 */
public final class EditorClickListener implements View.OnClickListener {
    public final ChecklistItemAdapter adapter;
    public final ChecklistItemAdapter.EditViewHolder editHolder;
    public final int position;
    public final RecyclerView.ViewHolder holder;

    public EditorClickListener(ChecklistItemAdapter adapter, ChecklistItemAdapter.EditViewHolder editHolder, int position,
                               RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.editHolder = editHolder;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        submit(adapter, editHolder, position);
    }

    /**
     * Returns whether an item was submitted.
     */
    public static boolean submit(ChecklistItemAdapter adapter, ChecklistItemAdapter.EditViewHolder editHolder, int position) {
        String text = editHolder.binding.editText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        TodoItem item = adapter.createUserItem(text, position);
        adapter.listener.onItemSubmitted(item);
        editHolder.binding.editText.setText("");
        return true;
    }
}
