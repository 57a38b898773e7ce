/*
 * Turns a session summary into a flat, date-grouped list: one header per calendar date, followed
 * by whatever summaries are already loaded for that date. Each item's type string picks one of
 * four view types, which onCreateViewHolder and onBindViewHolder map to list, session card, text
 * header or journey-start layouts. When a row attaches and the network is up, a date that has raw
 * data but no loaded summaries is handed to the JourneyFragment for loading. Attaching also drives
 * two animations: a slide-in for non-header rows once the animate flag is on, and a continuous
 * pulse on position 1.
 */
package app.ui.adapters;

import app.AdapterItemClickListener;
import app.JourneyItemClickListener;
import app.journey.JourneyFragment;
import app.network.BindingAdapters;
import app.tools.holder.SimpleTextViewHolder;
import app.ui.binding.CardBaseBinding2;
import app.ui.binding.JourneyListItemBinding;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import base.wysa.R;
import base.wysa.application.BaseChatApplication;
import base.wysa.model.JourneyItemModel;
import base.wysa.model.JourneyModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JourneyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static class JourneyListViewHolder extends RecyclerView.ViewHolder {
        public JourneyListItemBinding binding;
        public ImageView leftIcon;
        public ImageView rightIcon;

        public JourneyListViewHolder(@NonNull JourneyListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.leftIcon = binding.leftIcon;
            this.rightIcon = binding.rightIcon;
        }

    }

    public static class JourneySessionViewHolder extends RecyclerView.ViewHolder {
        public CardBaseBinding2 binding;

        public JourneySessionViewHolder(@NonNull CardBaseBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public final List<JourneyItemModel> items = new ArrayList<>();
    public final JourneyModel.SessionSummary sessionSummary;

    /**
     * Shared marker item of type "loader"; removeLoader finds it by equality, so this same
     * instance must be the one placed in the list.
     */
    public static final JourneyItemModel loaderItem = new JourneyItemModel();

    static {
        loaderItem.setType("loader");
    }

    public JourneyPageListener loadListener;

    /**
     * Starts true; onViewAttachedToWindow also sets it when the row at animateFromPosition
     * attaches, and nothing here turns it off.
     */
    public boolean animate = true;

    public AnimationSet itemAnimation;
    public int animateFromPosition;

    /**
     * Example: calendar [A, B] with two summaries under A and none under B gives HEADER A,
     * summary, summary, HEADER B, which is four items. A null calendar leaves the list empty.
     */
    public JourneyAdapter(Context context, JourneyModel.SessionSummary sessionSummary) {
        this.sessionSummary = sessionSummary;
        sessionSummary.getSummaries();

        initAnimations();

        if (sessionSummary.getCalendar() != null) {
            for (String dateString : sessionSummary.getCalendar()) {
                JourneyItemModel item = new JourneyItemModel();
                item.setTitle(dateString);
                // "HEADER" matches no case in getItemViewType, so headers render as the 3314 text
                // view showing the date.
                item.setType("HEADER");
                this.items.add(item);

                if (sessionSummary.getSummaries().containsKey(dateString)) {
                    this.items.addAll(sessionSummary.getSummaries().get(dateString));
                }
            }
        }
    }

    /**
     * Builds the pulse used on position 1: alpha 0.9 to 1.1 and scale 0.99 to 1 about the centre,
     * both reversing forever. Each leg lasts 1500 ms because the set pushes its duration down to
     * its children.
     */
    public final void initAnimations() {
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.99f, 1, 0.99f, 1, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setRepeatCount(ScaleAnimation.INFINITE);
        scaleAnimation.setRepeatMode(ScaleAnimation.REVERSE);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.9f, 1.1f);
        alphaAnimation.setRepeatCount(ScaleAnimation.INFINITE);
        alphaAnimation.setRepeatMode(ScaleAnimation.REVERSE);

        itemAnimation = new AnimationSet(true);
        itemAnimation.addAnimation(alphaAnimation);
        itemAnimation.addAnimation(scaleAnimation);
        itemAnimation.setDuration(1500l);

    }

    /**
     * If the loader was the last item, its old index now equals the new size and a single removal
     * is animated; e.g. five items with the loader at 4 leave four, and 4 == 4. Anywhere else the
     * whole list is refreshed.
     */
    public void removeLoader() {
        if (items.contains(loaderItem)) {
            int index = items.indexOf(loaderItem);
            items.remove(loaderItem);
            if (items.size() == index) {
                notifyItemRemoved(index);
            } else {
                notifyDataSetChanged();
            }
        }
    }

    // View types: 3312 list item, 3313 session card, 3314 text header, 3315 journey start
    @Override
    public int getItemViewType(int position) {
        // A null type becomes the empty string, so the switch falls to the header type instead of
        // failing on null.
        String type = items.size() > 0 && items.get(position).getType() != null ? items.get(position).getType() : "";
        switch (type) {
            case "session":
            case "local_session":
                return 3313;
            case "list":
                return 3312;
            case "journey_start":
                return 3315;
            default:
                return 3314;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final int type = this.getItemViewType(position);
        final JourneyItemModel item = this.items.get(position);
        // The item is stored as the row's tag so code holding only the view can recover its model.
        holder.itemView.setTag(item);
        switch (type) {
            case 3312:
                if (holder instanceof JourneyListViewHolder) {
                    // This changes the shared model: list rows are marked as having gratitude and
                    // show the right icon, while journey-start rows below clear the flag and show
                    // the left icon. The layout reads the flag through the binding.
                    item.setHasGratitude(true);
                    JourneyListViewHolder journeyHolder = ((JourneyListViewHolder) holder);
                    journeyHolder.leftIcon.setVisibility(View.GONE);
                    journeyHolder.rightIcon.setVisibility(View.VISIBLE);
                    journeyHolder.binding.setModel(item);
                    // executePendingBindings applies the model now rather than on the next frame,
                    // so a recycled row does not show the previous item's data.
                    journeyHolder.binding.executePendingBindings();
                    journeyHolder.itemView.setOnClickListener(new JourneyItemClickListener(this, position));
                }
                break;
            case 3313:
                if (holder instanceof JourneySessionViewHolder) {
                    final JourneySessionViewHolder journeyHolder = ((JourneySessionViewHolder) holder);
                    journeyHolder.binding.setModel(item);
                    journeyHolder.binding.executePendingBindings();
                    journeyHolder.itemView.setOnClickListener(new AdapterItemClickListener(this, position, 0));
                }
                break;
            case 3314:
                if (holder instanceof SimpleTextViewHolder) {
                    SimpleTextViewHolder simpleTextHolder = (SimpleTextViewHolder) holder;
                    // Text is written only when a title exists.
                    if (item != null && !TextUtils.isEmpty(item.getTitle())) {
                        simpleTextHolder.text.setText(item.getTitle());
                    }
                }
                break;
            case 3315:
                if (holder instanceof JourneyListViewHolder) {
                    // Journey-start rows get no click listener, and the end-reached event is
                    // logged on every bind of this row, including rebinds after scrolling.
                    item.setHasGratitude(false);
                    JourneyListViewHolder journeyHolder = ((JourneyListViewHolder) holder);
                    journeyHolder.leftIcon.setVisibility(View.VISIBLE);
                    journeyHolder.rightIcon.setVisibility(View.GONE);
                    journeyHolder.binding.setModel(item);
                    journeyHolder.binding.executePendingBindings();
                    BaseChatApplication.logMessage("JOURNEY_END_REACHED");
                }
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        // The plain text view is inflated first so both the 3314 case and any unknown type can use
        // it.
        View textItemView = layoutInflater.inflate(R.layout.text_view, viewGroup, false);
        switch (viewType) {
            case 3312:
            case 3315:
                JourneyListItemBinding listItemBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.journey_list_item, viewGroup, false);
                return new JourneyListViewHolder(listItemBinding);
            case 3313:
                CardBaseBinding2 sessionBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.journey_session_item, viewGroup, false);
                return new JourneySessionViewHolder(sessionBinding);
            case 3314:
                return new SimpleTextViewHolder(textItemView);

        }
        return new SimpleTextViewHolder(textItemView);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        // A day is loaded only when the raw map has an entry for the row's title and no summaries
        // are stored for it yet. Header titles are the date keys, so attaching a header usually
        // triggers the load. loadListener must be a JourneyFragment or the cast fails.
        if (BindingAdapters.isNetworkAvailable(holder.itemView.getContext())) {
            JourneyItemModel model = this.items.get(holder.getBindingAdapterPosition());
            String dateKey = model.getTitle();
            if (sessionSummary.getStringObjectMap().containsKey(dateKey) && !sessionSummary.getSummaries().containsKey(dateKey)) {
                Map<String, String> dateValues = (Map<String, String>) sessionSummary.getStringObjectMap().get(dateKey);
                ((JourneyFragment) loadListener).scheduleLoad(dateKey, dateValues, holder.getBindingAdapterPosition());
            }
        }

        // Reaching animateFromPosition switches slide-in on for this attachment and later ones.
        if (holder.getBindingAdapterPosition() == animateFromPosition) {
            animate = true;
        }

        // Headers and position 1 are kept out of the slide-in; position 1 gets the pulse below
        // instead.
        if (animate && getItemViewType(holder.getBindingAdapterPosition()) != 3314 && (holder.getBindingAdapterPosition() != 1)) {
            Animation animation = AnimationUtils.loadAnimation(holder.itemView.getContext(), R.anim.item_animation_from_bottom);
            holder.itemView.startAnimation(animation);
        }

        if (holder.getBindingAdapterPosition() == 1) {
            View v = holder.itemView;

            if (itemAnimation == null) {
                this.initAnimations();
            }

            // Any running animation is reset, cancelled and cleared first, so the infinite pulse
            // restarts from its start instead of stacking on an earlier one.
            if (v.getAnimation() != null) {
                v.getAnimation().reset();
                v.getAnimation().cancel();
            }
            v.clearAnimation();
            v.startAnimation(itemAnimation);
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface JourneyPageListener {

    }
}
