package listeners;

import android.view.View;
import android.widget.PopupWindow;

import app.ui.checklist.ChecklistItemAdapter;

import base.wysa.model.TodoItem;

/**
 * "Delete" in a to-do row's popup: the popup closes, the item is marked deleted and reported to
 * the adapter's listener with its position (updateItem then removes it and offers Undo).
 */
public final class DeleteMenuClickListener implements View.OnClickListener {
    public final ChecklistItemAdapter adapter;
    public final ChecklistItemAdapter.CheckViewHolder holder;
    public final int position;
    public final PopupWindow popup;

    public DeleteMenuClickListener(ChecklistItemAdapter adapter, ChecklistItemAdapter.CheckViewHolder holder, int position,
                                   PopupWindow popup) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        popup.dismiss();
        TodoItem item = adapter.items.get(position);
        item.setItemDeleted(true);
        adapter.listener.onItemUpdated(item, position);
    }
}
