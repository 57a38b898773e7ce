package app.ui.checklist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ExpandableStateListener;
import app.ui.binding.ExpandableCardBinding;

import base.wysa.R;
import base.wysa.model.TodoDetails;
import base.wysa.model.TodoItem;

import java.util.ArrayList;
import java.util.List;

public class TodoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final TodoDetails details;
    /**
     * Key order is copied once from the map's keySet, so it follows the map's own iteration order;
     * getItemCount reads the map size live.
     */
    public final List<String> keys;
    public final ChecklistItemAdapter.ItemEventListener listener;
    /**
     * Stays null until a child raises its first event, and then names the child adapter of the
     * latest event.
     */
    public ChecklistItemAdapter selectedChildAdapter;
    /**
     * Receives a new adapter on every bind, including a rebind of the same card after scrolling.
     */
    public final List<ChecklistItemAdapter> childAdapters;

    public TodoListAdapter(TodoDetails details, ChecklistItemAdapter.ItemEventListener listener) {
        this.details = details;
        this.keys = new ArrayList<>(details.getDetails().keySet());
        this.listener = listener;
        this.childAdapters = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CategoryViewHolder) {
            CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
            String header = keys.get(position);
            // The card keeps its position so child callbacks can find their adapter
            categoryHolder.binding.cardView.setTag(position);
            // The one-slot array lets the anonymous listener reach the adapter created in the same
            // expression; the slot is filled on the next lines, before the adapter is attached and
            // can raise events.
            final ChecklistItemAdapter[] self = new ChecklistItemAdapter[1];
            ChecklistItemAdapter adapter = new ChecklistItemAdapter(details.getDetails().get(header),
                    new ChecklistItemAdapter.ItemEventListener() {
                        @Override
                        public void onItemUpdated(TodoItem item, int position) {
                            // The listener refers to its own adapter, because the holder may have
                            // been rebound to another position.
                            selectedChildAdapter = self[0];
                            listener.onItemUpdated(item, position);
                        }

                        @Override
                        public void onItemSubmitted(TodoItem item) {
                            selectedChildAdapter = self[0];
                            listener.onItemSubmitted(item);
                        }

                        @Override
                        public void onItemRestored(TodoItem item, int position) {
                            selectedChildAdapter = self[0];
                            listener.onItemRestored(item, position);
                        }
                    });
            self[0] = adapter;
            childAdapters.add(adapter);
            // The header text is the category key, and the adapter's items are the list stored
            // under that key.
            categoryHolder.bind(adapter, holder.itemView.getContext(), position, header);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only one view type exists, so every row is an expandable category card.
        ExpandableCardBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.collapsible_checklist_item, parent, false);
        return new CategoryViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return details.getDetails().size();
    }

    /**
     * The nested RecyclerView is looked up once, in the expandable content layout, and reused on
     * every bind.
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public ExpandableCardBinding binding;
        public RecyclerView nestedRecycler;

        public CategoryViewHolder(@NonNull ExpandableCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.nestedRecycler = binding.expandableLayout.contentLayout.findViewById(R.id.nested_view);
        }

        /**
         * Each bind replaces the toggle listener with an ExpandableStateListener built from this
         * holder and 1.
         */
        public void bind(ChecklistItemAdapter adapter, Context context, int position, String header) {
            binding.expandableLayout.setOnChildToggleListener(null);
            TextView headerTextView = binding.expandableLayout.headerLayout.findViewById(R.id.headerTextView);
            headerTextView.setText(header);
            binding.expandableLayout.setOnChildToggleListener(new ExpandableStateListener(this, 1));
            // The first category starts expanded and highlighted
            if (position == 0) {
                // Besides expanding, the first card's arrow is turned 270 degrees and its header
                // gets white text on a filled blue rectangle; other cards get blue text on an
                // outlined rectangle and are not collapsed here.
                binding.expandableLayout.headerLayout.findViewById(R.id.arrow).setRotation(270);
                binding.expandableLayout.expand();
                headerTextView.setTextColor(ContextCompat.getColor(context, R.color.white));
                headerTextView.setBackgroundResource(R.drawable.blue_rectangle);
            } else {
                headerTextView.setTextColor(ContextCompat.getColor(context, R.color.cta_blue));
                headerTextView.setBackgroundResource(R.drawable.blue_rectangle_empty);
            }
            // The layout manager and the layout animation are set before the adapter is attached.
            nestedRecycler.setLayoutManager(new LinearLayoutManager(context));
            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(nestedRecycler.getContext(),
                    R.anim.layout_animation);
            nestedRecycler.setLayoutAnimation(controller);
            nestedRecycler.setAdapter(adapter);
        }
    }
}
