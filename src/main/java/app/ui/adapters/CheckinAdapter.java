/*
 * Shows a list of AssessmentModel entries, and each entry's action string picks one of six view
 * types. Entries with the actions "left" and "right" are drawn as chat bubbles inside a
 * ChatAdapter.ChatItemHolder. All other entries are drawn as check-in options, styled by selection
 * state. onBindViewHolder stores the item's Context in the shared context field, and
 * bindCustomItem and bindExpandableItem read that field, so they only work after a bind has set
 * it. Clicks go to listener objects built with this adapter and the holder or an index.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ActionClickListener;
import app.ActionClickListener2;
import app.CloseClickListener;
import app.AssessmentToggleListener;
import app.ShowEditorClickListener;
import app.common2.AppUtils;
import app.common2.ImageCache;

import base.wysa.R;
import base.wysa.model.AssessmentModel;

import java.util.ArrayList;
import java.util.List;

public class CheckinAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held as given; only the constructor sets it here.
     */
    public CheckinListener listener;
    /**
     * Source of the option rows in bindCustomItem. It starts empty, so the custom row shows no
     * options until this list is filled.
     */
    public List<AssessmentModel> items = new ArrayList<>();
    /**
     * The list the adapter displays. getItemCount, getItemViewType and bindDependentItem all read
     * this list, not items.
     */
    public List<AssessmentModel> assessmentItems;
    public String label = "";
    /**
     * Reassigned on every bind from the holder's view and read by the bind helpers and
     * styleTextAndBackground callers.
     */
    public Context context;

    public static class CheckinHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public LinearLayout container;
        public EditText editText;

        public CheckinHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.resizeable_tv_grid);
            container = itemView.findViewById(R.id.outer_layout);
            editText = itemView.findViewById(R.id.resizeable_tv_grid_et);
            // Converts 12 dp to pixels for the device density; at density 2.0 this gives 24 px on
            // every side.
            final int padding = (int) AppUtils.dpToPxFloat(12, itemView.getContext());
            container.setPadding(padding, padding, padding, padding);
        }
    }
    /**
     * Created only for view type 3312, so the cast in bindCustomItem holds for that type.
     */
    public static class CustomCheckinHolder extends CheckinHolder {
        public LinearLayout optionsContainer;
        public CustomCheckinHolder(View itemView) {
            super(itemView);
            optionsContainer = itemView.findViewById(R.id.container);
        }
    }
    public interface CheckinListener {
    }

    public CheckinAdapter(List<AssessmentModel> items, CheckinListener listener) {
        this.listener = listener;
        this.assessmentItems = items;
    }

    @Override
    public int getItemViewType(int position) {

        // The checks run in this order, and an empty or null action falls through to 2212. For
        // example, the action "show_more" gives 3313, which uses the smile_checkin_more layout and
        // then bindExpandableItem.
        AssessmentModel model = assessmentItems.get(position);
        if (!TextUtils.isEmpty(model.getAction()) && model.getAction().equals("add_custom")) {
            return 3312;
        }
        if (!TextUtils.isEmpty(model.getAction()) && model.getAction().equals("show_more")) {
            return 3313;
        }
        if (!TextUtils.isEmpty(model.getAction()) && model.getAction().equals("left")) {
            return 3315;
        }
        if (!TextUtils.isEmpty(model.getAction()) && model.getAction().equals("right")) {
            return 3316;
        }
        if (!TextUtils.isEmpty(model.getAction()) && model.getAction().equals("anything_else")) {
            return 3314;
        }
        return 2212;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Refreshed here because the bind helpers inflate and resolve colours through this field.
        context = holder.itemView.getContext();
        AssessmentModel model = assessmentItems.get(position);

        // For 3315 and 3316, onCreateViewHolder built a ChatAdapter.ChatItemHolder, so the cast
        // below matches. Every other type is a CheckinHolder.
        if (getItemViewType(position) == 3315 || getItemViewType(position) == 3316) {

            ChatAdapter.ChatItemHolder chatItemHolder = (ChatAdapter.ChatItemHolder) holder;
            FrameLayout chatLayout;

            LayoutInflater inflater = LayoutInflater.from(context);
            // Recycled holders still hold the bubble from their last bind. Clearing them first
            // keeps exactly one bubble per row.
            chatItemHolder.itemLayout.removeAllViews();

            if (getItemViewType(position) == 3316) {
                chatLayout = (FrameLayout) inflater.inflate(R.layout.chat_item_right, chatItemHolder.itemLayout, false);
                TextView textView = chatLayout.findViewById(R.id.message);
                textView.setBackgroundResource(R.drawable.right_chat_bg);
                ImageView imageView = chatLayout.findViewById(R.id.item_image);

                // An "image_icon" entry shows only the image, loaded through ImageCache, and hides
                // the text bubble.
                if (model.getType() != null && model.getType().equals("image_icon")) {
                    imageView.setVisibility(View.VISIBLE);
                    textView.setVisibility(View.GONE);
                    ImageCache imageCache = ImageCache.getInstance(context);
                    model.getSignature();
                    imageCache.loadSmile(imageView);
                } else {
                    imageView.setVisibility(View.GONE);
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(model.getLongQuestion());
                }
            } else {

                // The "last" left bubble layout is used only when the model is last and not also
                // first. A model that is both first and last gets the plain layout.
                if (!model.isLast || model.isFirst)
                    chatLayout = (FrameLayout) inflater.inflate(R.layout.chat_item_left, chatItemHolder.itemLayout, false);
                else
                    chatLayout = (FrameLayout) inflater.inflate(R.layout.chat_item_left_last, chatItemHolder.itemLayout, false);

                // The avatar is hidden in every left bubble.
                chatLayout.findViewById(R.id.profile_image).setVisibility(View.GONE);

                TextView textView = chatLayout.findViewById(R.id.message);
                ImageView imageView = chatLayout.findViewById(R.id.item_image);
                textView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                textView.setText(model.getLongQuestion());

            }
            chatItemHolder.itemLayout.addView(chatLayout);

        } else {

            // The chat types returned above, so every remaining type was created as a
            // CheckinHolder or its subclass.
            CheckinHolder checkinHolder = (CheckinHolder) holder;

            checkinHolder.titleView.setText(model.getQuestion());
            // Stores the model on the container under the R.string.object key, so it can be read
            // back from the view. This key is separate from the plain tag that bindToggleItem
            // sets.
            checkinHolder.container.setTag(R.string.object, model);

            // The chat types have no case here because the branch above handled them.
            switch (getItemViewType(position)) {
                case 3312:
                    bindCustomItem(holder, checkinHolder, model);
                    break;
                case 3313:
                    bindExpandableItem(checkinHolder, model);
                    break;
                case 3314:
                    bindDependentItem(checkinHolder, model);
                    break;
                case 2212:
                    bindToggleItem(checkinHolder, position);
                    break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;

        // Types 3313 and 3314 share the smile_checkin_more layout. Any unmatched type, including
        // 2212, gets smile_checkin_item.
        if (3313 == viewType) {
            View holder = LayoutInflater.from(parent.getContext()).inflate(R.layout.smile_checkin_more, parent, false);
            viewHolder = new CheckinHolder(holder);
        } else if (3314 == viewType) {
            View holder = LayoutInflater.from(parent.getContext()).inflate(R.layout.smile_checkin_more, parent, false);
            viewHolder = new CheckinHolder(holder);
        } else if (3312 == viewType) {
            View holder = LayoutInflater.from(parent.getContext()).inflate(R.layout.smile_checkin_custom, parent, false);
            viewHolder = new CustomCheckinHolder(holder);
        } else if (3315 == viewType || 3316 == viewType) {
            View holder = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_item, parent, false);
            viewHolder = new ChatAdapter.ChatItemHolder(holder);
        } else {
            View holder = LayoutInflater.from(parent.getContext()).inflate(R.layout.smile_checkin_item, parent, false);
            viewHolder = new CheckinHolder(holder);
        }
        return viewHolder;
    }

    public final void bindCustomItem(RecyclerView.ViewHolder holder, CheckinHolder checkinHolder, AssessmentModel model) {
        CustomCheckinHolder viewHolder = (CustomCheckinHolder) holder;
        // The options are rebuilt from scratch on every bind, so a recycled holder never keeps
        // rows from an earlier item.
        viewHolder.optionsContainer.removeAllViews();
        for (AssessmentModel item : items) {

            View customView = LayoutInflater.from(context).inflate(R.layout.checkin_item, null);
            customView.setTag(item);
            // Each option row carries its own model as its tag. The shared CloseClickListener can
            // therefore tell rows apart only through the clicked view.
            customView.setOnClickListener(new CloseClickListener(this, 0));
            TextView optionTitle = customView.findViewById(R.id.resizeable_tv_grid);
            // Options are always drawn filled, with white text, because selected is true and
            // forOutline is false.
            styleTextAndBackground(optionTitle, customView.findViewById(R.id.outer_layout), true, false);
            optionTitle.setText(item.getQuestion());
            viewHolder.optionsContainer.addView(customView);

        }

        // The row itself gets the outline background and opens the editor through
        // ShowEditorClickListener.
        checkinHolder.container.setBackgroundResource(R.drawable.selector_style);
        checkinHolder.titleView.setText(model.getQuestion());
        checkinHolder.container.setOnClickListener(new ShowEditorClickListener(this, checkinHolder));

    }

    public final void bindDependentItem(CheckinHolder checkinHolder, AssessmentModel model) {
        boolean selected = false;
        // Scans only the entries before the first one equal to this model. If any of them is
        // selected, this row shows. For example, with [A unselected, B selected, this], the row is
        // visible, and with nothing selected before it, the row is GONE.
        for (AssessmentModel item : assessmentItems) {
            if (item.equals(model))
                break;
            if (item.selected)
                selected = true;
        }
        checkinHolder.container.setVisibility(selected ? View.VISIBLE : View.GONE);

        styleTextAndBackground(checkinHolder.titleView, checkinHolder.container, true, true);
        checkinHolder.container.setOnClickListener(new ActionClickListener(this, 1));

    }

    public final void bindExpandableItem(CheckinHolder checkinHolder, AssessmentModel model) {
        styleTextAndBackground(checkinHolder.titleView, checkinHolder.container, true, true);
        ImageView imageView = checkinHolder.itemView.findViewById(R.id.drop_icon);
        imageView.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        // Boolean.TRUE.equals treats a null selection as unselected, giving the text "more" and no
        // rotation. The selected case gives "less" and flips the arrow 180°.
        checkinHolder.titleView.setText(Boolean.TRUE.equals(model.getSelected()) ? "less" : "more");
        imageView.setRotation(Boolean.TRUE.equals(model.getSelected()) ? 180F: 0F);
        checkinHolder.container.setOnClickListener(new ActionClickListener2(this, 0));
    }

    public final void bindToggleItem(CheckinHolder holder, int position) {
        styleTextAndBackground(holder.titleView, holder.container, assessmentItems.get(position).getSelected(), false);
        // The position goes in the plain tag, apart from the keyed model tag set in
        // onBindViewHolder.
        holder.container.setTag(position);
        holder.container.setOnClickListener(new AssessmentToggleListener(this, holder));

    }

    /**
     * holder must be a TextView, because it is cast below. forOutline always picks the outline
     * drawable. Otherwise the filled drawable is used only when selected. The text is white only
     * for selected non-outline styling and colorPrimary in every other case.
     */
    public final void styleTextAndBackground(View holder, View container, boolean selected, boolean forOutline) {
        final int padding = (int) AppUtils.dpToPxFloat(12, holder.getContext());
        TextView optionTitle = (TextView) holder;
        if (container != null) {
            container.setBackgroundResource(forOutline?R.drawable.selector_style:(selected?R.drawable.selector_style_filled:R.drawable.selector_style));
            // Padding is set after the background because setting a background resource can
            // replace a view's padding with the drawable's own padding.
            container.setPadding(padding, padding, padding, padding);
        }
        else{
            // With no container, the background and padding go on the text view itself.
            holder.setBackgroundResource(selected?R.drawable.selector_style_filled:R.drawable.selector_style);
            optionTitle.setPadding(padding, padding, padding, padding);
        }
        optionTitle.setTextColor(ContextCompat.getColor(holder.getContext(), selected && !forOutline ? R.color.white : R.color.colorPrimary));
    }

    @Override
    public int getItemCount() {
        return assessmentItems.size();
    }
}
