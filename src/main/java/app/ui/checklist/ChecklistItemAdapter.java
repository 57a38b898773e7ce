package app.ui.checklist;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ScienceDialogClickListener;
import app.SelectToggleListener;
import app.ToolCardClickListener;
import app.ui.binding.AddTodoBaseBinding;
import app.ui.binding.CheckboxBaseBinding;
import app.ui.binding.SimpleTextBaseBinding;

import base.wysa.R;
import base.wysa.model.TodoItem;

import com.google.android.material.snackbar.Snackbar;

import listeners.DeleteMenuClickListener;
import listeners.EditorActionListener;
import listeners.EditorClickListener;
import listeners.ItemTouchListener;

import java.util.ArrayList;
import java.util.List;

public class ChecklistItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied, so updateItem's removals and insertions change the caller's
     * list as well.
     */
    public final List<TodoItem> items;
    public final ItemEventListener listener;
    /**
     * Must be set before deletions for an undo snackbar to appear; while it is null, items are
     * removed without one.
     */
    public View snackbarAnchor;
    public Snackbar snackbar;
    public long lastActionTime;

    public interface ItemEventListener {
        void onItemUpdated(TodoItem item, int position);

        void onItemSubmitted(TodoItem item);

        void onItemRestored(TodoItem item, int position);
    }

    public ChecklistItemAdapter(List<TodoItem> items, ItemEventListener listener) {
        // A null list becomes an empty one, so getItemCount returns 0 instead of throwing.
        if (items == null) items = new ArrayList<>();
        this.items = items;
        this.listener = listener;
    }

    /**
     * Builds a "user" item that carries over the payload of the item at position; position must be
     * a valid index or items.get throws.
     */
    public final TodoItem createUserItem(String item, int position) {
        TodoItem todoItem = new TodoItem();
        todoItem.setText(item);
        todoItem.setType("user");
        TodoItem previous = items.get(position);
        todoItem.setPayload(previous.getPayload());
        return todoItem;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            // The add field wires both the keyboard action and the add button, each given the
            // holder and its bound position.
            case 1236:
                EditViewHolder holder1 = (EditViewHolder) holder;
                holder1.binding.editText.setOnEditorActionListener(new EditorActionListener(this, holder1, holder, position));
                holder1.binding.addTodoButton.setOnClickListener(new EditorClickListener(this, holder1, position, holder));
                return;
            case 1235:
                bindItem(holder, position, false);
                return;
            case 1237:
                bindItem(holder, position, true);
                return;
            // Both header types get a full-width root, the user background, bold sans-serif text
            // and the same text color; they differ only in text padding and text background: 1234
            // pads 50 on every side over the user color, and 1410 pads 30, 30, 50, 30 over the
            // header color.
            case 1234:
            case 1410:
                TextViewHolder textHolder = (TextViewHolder) holder;
                textHolder.binding.simpleText.setText(items.get(position).getText());
                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textHolder.binding.rootLayout.setLayoutParams(params);
                textHolder.binding.rootLayout.setBackgroundColor(ContextCompat.getColor(textHolder.itemView.getContext(),
                        R.color.check_list_user_bg));
                textHolder.binding.simpleText.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                textHolder.binding.simpleText.setTextColor(ContextCompat.getColor(textHolder.itemView.getContext(), R.color.text_color_white_black));
                if (type == 1234) {
                    textHolder.binding.simpleText.setPadding(50, 50, 50, 50);
                    textHolder.binding.simpleText
                            .setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.check_list_user_bg));
                } else {
                    textHolder.binding.simpleText.setPadding(30, 30, 50, 30);
                    textHolder.binding.simpleText
                            .setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.check_list_header_bg));
                }
                return;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Codes 1235 and 1237, and any other code, inflate the checkbox layout, because bindItem
        // casts both to CheckViewHolder.
        if (viewType == 1236) {
            AddTodoBaseBinding addTodoBaseBinding = DataBindingUtil
                    .inflate(LayoutInflater.from(parent.getContext()), R.layout.checklist_edit_item, parent, false);
            return new EditViewHolder(addTodoBaseBinding);
        } else if (viewType == 1410 || viewType == 1234) {
            SimpleTextBaseBinding simpleTextBaseBinding = DataBindingUtil
                    .inflate(LayoutInflater.from(parent.getContext()), R.layout.textview_simple, parent, false);
            return new TextViewHolder(simpleTextBaseBinding);
        } else {
            CheckboxBaseBinding baseBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.checklist_item, parent, false);
            return new CheckViewHolder(baseBinding);
        }
    }

    /**
     * The snackbar is created as indefinite and then given 3000 ms, so it shows for three seconds;
     * Undo passes the removed item and its old position to SelectToggleListener.
     */
    public final void showUndoSnackbar(View view, TodoItem item, int position) {
        snackbar = Snackbar.make(view, "1 item deleted", Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("Undo", new SelectToggleListener(this, item, position));
        snackbar.setActionTextColor(ContextCompat.getColor(view.getContext(), R.color.org));
        snackbar.setDuration(3000);
        snackbar.show();
    }

    /**
     * user selects the row background and whether the trailing icon is shown and clickable.
     */
    public final void bindItem(RecyclerView.ViewHolder holder, int position, boolean user) {
        CheckViewHolder checkViewHolder = (CheckViewHolder) holder;
        checkViewHolder.binding.container.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(),
                !user ? R.color.dark_theme_light : R.color.check_list_user_bg));
        checkViewHolder.binding.label.setText(items.get(position).getText());
        // Strike-through is added with OR and removed with AND-NOT, so the label's other paint
        // flags are kept; both branches are needed because rows are recycled.
        if (items.get(position).isCompleted()) {
            checkViewHolder.binding.checkBox.setChecked(true);
            int currentFlags = checkViewHolder.binding.label.getPaintFlags();
            checkViewHolder.binding.label.setPaintFlags(currentFlags | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            checkViewHolder.binding.checkBox.setChecked(false);
            int currentFlags = checkViewHolder.binding.label.getPaintFlags();
            checkViewHolder.binding.label.setPaintFlags(currentFlags & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // Toggling goes through ItemTouchListener, so any checked-change listener left from a
        // previous binding is cleared.
        checkViewHolder.binding.checkBox.setOnCheckedChangeListener(null);
        checkViewHolder.binding.checkBox.setOnTouchListener(new ItemTouchListener(this, checkViewHolder));
        // A tap on the row builds a ScienceDialogClickListener from the position and 1.
        checkViewHolder.itemView.setOnClickListener(new ScienceDialogClickListener(this, position, 1));

        // Only user items show the icon; INVISIBLE keeps its space in other rows so labels stay
        // aligned.
        if (user) {
            checkViewHolder.binding.icon.setVisibility(View.VISIBLE);
            checkViewHolder.binding.icon.setOnClickListener(new ToolCardClickListener(this, checkViewHolder, position, 1));
        } else {
            checkViewHolder.binding.icon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Applies a change reported by a row listener: a deleted item is removed at position,
     * otherwise item is inserted there.
     */
    public void updateItem(TodoItem item, int position) {
        if (item.isItemDeleted()) {
            // The snackbar is built from the item still at position, before the removal below.
            if (snackbarAnchor != null)
                showUndoSnackbar(snackbarAnchor, items.get(position), position);
            items.remove(position);
            notifyDataSetChanged();
        } else {
            // -1 inserts the item just before the last entry
            if (position == -1) {
                // With 4 items, -1 inserts at index 3 and the old last entry moves to index 4; on
                // an empty list the index is -1 and add throws.
                items.add(items.size() - 1, item);
            } else {
                items.add(position, item);
            }
            // A full refresh rebinds every row, so listeners receive their new positions after the
            // shift.
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // 1237 user item, 1236 add field, 1234 user header, 1410 coach header, 1235 plain checklist item
    @Override
    public int getItemViewType(int position) {
        // Any type not listed here becomes a plain checklist row; a null type makes the string
        // switch throw.
        switch (items.get(position).getType()) {
            case "user":
                return 1237;
            case "add_item":
                return 1236;
            case "header_user":
                return 1234;
            case "header_coach":
                return 1410;
            default:
                return 1235;
        }
    }

    /**
     * Used for both header types, 1234 and 1410.
     */
    public static class TextViewHolder extends RecyclerView.ViewHolder {

        public SimpleTextBaseBinding binding;

        public TextViewHolder(SimpleTextBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static class EditViewHolder extends RecyclerView.ViewHolder {

        public AddTodoBaseBinding binding;

        public EditViewHolder(@NonNull AddTodoBaseBinding addTodoBaseBinding) {
            super(addTodoBaseBinding.getRoot());
            this.binding = addTodoBaseBinding;
        }
    }

    public static class CheckViewHolder extends RecyclerView.ViewHolder {
        public CheckboxBaseBinding binding;

        public CheckViewHolder(@NonNull CheckboxBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Shows a white "Delete" popup just below the row's icon, shifted 50 px left and 10 px down.
     * The padding is derived from 40: 40 on the left, 20 on top and bottom, 70 on the right.
     * DeleteMenuClickListener gets the popup along with the adapter, holder and position.
     * Elevation is applied only on Lollipop and later, and an outside touch can close the popup.
     */
    public static void showDeleteMenu(ChecklistItemAdapter adapter, CheckViewHolder holder, int position) {
        PopupWindow popup = new PopupWindow(holder.itemView.getContext());
        SimpleTextBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(holder.itemView.getContext()),
                R.layout.textview_simple, null, false);
        binding.rootLayout.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.white));
        binding.simpleText.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.white));
        binding.simpleText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.black));
        binding.simpleText.setText("Delete");
        int padding = 40;
        binding.simpleText.setPadding(padding, padding / 2, padding + 30, padding / 2);
        binding.simpleText.setOnClickListener(new DeleteMenuClickListener(adapter, holder, position, popup));
        popup.setContentView(binding.getRoot());
        popup.setBackgroundDrawable(null);
        popup.setOutsideTouchable(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            popup.setElevation(10.f);
        }
        popup.showAsDropDown(holder.binding.icon, -50, 10);
    }
}
