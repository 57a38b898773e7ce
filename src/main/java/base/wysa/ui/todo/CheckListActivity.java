/*
 * Shows the user's to-do sections from the coach service and keeps them in step with the server.
 * The list is fetched into the view model's live data, and showDetails draws it each time the data
 * changes. Item edits come back through the ItemEventListener callbacks. Each callback captures
 * the currently selected section and calls the server, then changes that section on success or
 * shows an error. Ticks are drawn before the request and flipped back if it fails.
 */
package base.wysa.ui.todo;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.HashMap;
import java.util.Map;

import app.api.ApiClient;
import app.ui.binding.TodoBaseBinding;
import app.ui.checklist.ChecklistItemAdapter;
import app.ui.checklist.TodoDetailsCallback;
import app.ui.checklist.TodoListAdapter;
import app.ui.checklist.TodoViewModel;
import base.wysa.R;
import base.wysa.model.TodoDetails;
import base.wysa.model.TodoItem;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The coach's to-do list: the sections of GET /api/user/todos, each a collapsible card of items.
 * The user adds items (POST /api/user/todos), ticks them (POST /api/user/todos/toggle/completed)
 * and deletes them with an undo (POST /api/user/todos/remove, undo adds the item back).
 */
public class CheckListActivity extends AppCompatActivity implements ChecklistItemAdapter.ItemEventListener {

    public TodoBaseBinding binding;
    public TodoViewModel viewModel;
    public TodoListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_check_list);
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        binding.closeButton.setOnClickListener(v -> finish());

        viewModel = new ViewModelProvider(this).get(TodoViewModel.class);
        // A view model that has just been created may have no live data, so it is made here before
        // the observer is attached.
        if (viewModel.details == null) viewModel.details = new MutableLiveData<>();
        // Bound to this activity's lifecycle, so showDetails runs only while the screen is active.
        viewModel.details.observe(this, this::showDetails);
        loadList();
    }

    public void loadList() {
        binding.progressContainer.setVisibility(View.VISIBLE);
        // The callback is handed the view model, and the result reaches the screen through the
        // observer on details.
        ApiClient.instance.coachService.getTodoList().enqueue(new TodoDetailsCallback(viewModel));
    }

    /** Shows the fetched list; null means the fetch failed. */
    public void showDetails(TodoDetails details) {
        binding.progressContainer.setVisibility(View.GONE);
        // A null response or one without sections counts as a failed fetch, and the old list, if
        // any, stays.
        if (details == null || details.getDetails() == null) {
            Toast.makeText(this, R.string.error_connect, Toast.LENGTH_LONG).show();
            return;
        }
        // A fresh adapter on each load, so the section references from earlier loads are no longer
        // shown.
        adapter = new TodoListAdapter(details, this);
        binding.setTodoDetails(details);
        binding.setAdapter(adapter);
        binding.list.setAdapter(adapter);
        binding.executePendingBindings();
    }

    private ChecklistItemAdapter section() {
        // The section the user is working in; its snackbar anchor is set on every call so its
        // snackbars attach to this screen's root.
        ChecklistItemAdapter section = adapter.selectedChildAdapter;
        section.snackbarAnchor = binding.getRoot();
        return section;
    }

    /** A new item typed into a section: saved on the server, then added above the input row. */
    @Override
    public void onItemSubmitted(TodoItem item) {
        // Captured before the request, so the reply updates the section the item was typed into,
        // even if the selection moves meanwhile.
        final ChecklistItemAdapter section = section();
        ApiClient.instance.coachService.postTodoItem(itemBody(item)).enqueue(new Callback<TodoItem>() {
            @Override
            public void onResponse(@NonNull Call<TodoItem> call, @NonNull Response<TodoItem> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // The item the server returns is inserted, not the typed one, so it carries
                    // the server's data.
                    section.updateItem(response.body(), -1);
                } else {
                    showError();
                }
            }

            @Override
            public void onFailure(@NonNull Call<TodoItem> call, @NonNull Throwable t) {
                showError();
            }
        });
    }

    /**
     * An item marked deleted is removed on the server and from its section (with an undo); any
     * other update is a tick or untick, sent to the server and redrawn.
     */
    @Override
    public void onItemUpdated(TodoItem item, int position) {
        final ChecklistItemAdapter section = section();
        if (item.isItemDeleted()) {
            Map<String, Object> body = new HashMap<>();
            body.put("entryId", item.getEntryId());
            // The item is removed from its section only after the server confirms the delete.
            ApiClient.instance.coachService.deleteTodoItem(body).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                    if (response.isSuccessful()) {
                        section.updateItem(item, position);
                    } else {
                        // Clears the delete mark so the item stays in the list as not deleted.
                        item.setItemDeleted(false);
                        showError();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                    item.setItemDeleted(false);
                    showError();
                }
            });
        } else {
            Map<String, String> body = new HashMap<>();
            body.put("entryId", item.getEntryId());
            body.put("completed", String.valueOf(item.isCompleted()));
            // Redrawn before the request, so the tick shows at once; revertToggle undoes it if the
            // server refuses.
            section.notifyItemChanged(position);
            ApiClient.instance.coachService.postCompletedItem(body).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                    if (!response.isSuccessful()) revertToggle(section, item, position);
                }

                @Override
                public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                    revertToggle(section, item, position);
                }
            });
        }
    }

    /** Undo of a delete: the item is saved again and put back at its old place. */
    @Override
    public void onItemRestored(TodoItem item, int position) {
        final ChecklistItemAdapter section = section();
        ApiClient.instance.coachService.postTodoItem(itemBody(item)).enqueue(new Callback<TodoItem>() {
            @Override
            public void onResponse(@NonNull Call<TodoItem> call, @NonNull Response<TodoItem> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // The section may have shrunk since the delete. For example, an item removed
                    // at position 5 of a section that now holds 3 goes back at 3, its end.
                    section.updateItem(response.body(), Math.min(position, section.items.size()));
                } else {
                    showError();
                }
            }

            @Override
            public void onFailure(@NonNull Call<TodoItem> call, @NonNull Throwable t) {
                showError();
            }
        });
    }

    private static Map<String, Object> itemBody(TodoItem item) {
        Map<String, Object> body = new HashMap<>();
        body.put("text", item.getText());
        body.put("type", item.getType());
        body.put("payload", item.getPayload());
        // Sent as a boolean, not a string, because this body's values are typed as Object.
        body.put("completed", item.isCompleted());
        return body;
    }

    private void revertToggle(ChecklistItemAdapter section, TodoItem item, int position) {
        // Flips the flag back. For example, an item just ticked to true returns to false after a
        // failed request.
        item.setCompleted(!item.isCompleted());
        section.notifyItemChanged(position);
        showError();
    }

    private void showError() {
        Toast.makeText(this, R.string.error_connect, Toast.LENGTH_SHORT).show();
    }
}
