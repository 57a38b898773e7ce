/*
 * Binds a list of AssessmentModel questions to a RecyclerView in one of two forms, chosen by the
 * viewType passed at construction. With 2212, each question is a tile that toggles its selected
 * flag. Any other value gives a row of answer options, and tapping one sets the model's level. All
 * selection state lives in the models, and each bind rebuilds the views from it, so recycled
 * holders show the current state. Click handlers cast callback to AssessmentActivity, so the
 * callback must be one.
 */
package app.ui.adapters;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.common2.AppUtils;

import base.wysa.R;
import base.wysa.db.ContentPreference;
import base.wysa.model.AssessmentModel;
import base.wysa.ui.assessment.AssessmentActivity;

import java.util.List;
import java.util.Objects;

public class AssessmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Declared as the empty AssessmentCallback but cast to AssessmentActivity in click handlers,
     * so any other implementation fails on click.
     */
    public AssessmentCallback callback;
    /**
     * Held by reference, so constructors and clicks change the caller's models directly.
     */
    public List<AssessmentModel> items;
    /**
     * Used for every row. getItemViewType returns it, so onCreateViewHolder and onBindViewHolder
     * always agree on the holder class.
     */
    public int viewType;
    /**
     * Only matters for grid tiles: when true, a toggle skips onModelChanged.
     */
    public boolean multiSelect = false;
    /**
     * Reads three tags put on each option view in onBindViewHolder: the model (default tag), the
     * option (R.string.option) and the row position (R.string.object_key). It copies the option's
     * level into the model, asks the activity to scroll from that position, highlights the tapped
     * option, then rebinds everything.
     */
    public View.OnClickListener optionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ((AssessmentModel) v.getTag()).setLevel(((AssessmentModel.Option) v.getTag(R.string.option)).getLevel());
            int position = (Integer) v.getTag(R.string.object_key);
            ((AssessmentActivity) callback).scrollAndUpdateNext(position);
            // v is the inflated ass_item_two root, and the highlight goes on its inner text view.
            View viewById = v.findViewById(R.id.resizeable_tv_grid);
            applySelection(viewById, null, true);
            // Needed because applySelection here only turns a highlight on. After the rebind, only
            // the option whose level equals the model's new level is highlighted, so an earlier
            // choice in the same row loses its highlight.
            notifyDataSetChanged();
        }
    };

    /**
     * With viewType 3312, every model's level is reset to -1 so that no option matches at first
     * bind, unless an option itself has level -1. This changes the caller's objects.
     */
    public AssessmentAdapter(List<AssessmentModel> models, AssessmentCallback callback, final int viewType) {
        this.callback = callback;
        this.viewType = viewType;
        if (viewType == 3312) {
            for (AssessmentModel model : models) {
                model.setLevel(-1);
            }
        }
        items = models;
    }

    /**
     * Same as the other constructor but also sets multiSelect, which otherwise stays false.
     */
    public AssessmentAdapter(List<AssessmentModel> models, AssessmentCallback callback, final int viewType, boolean multiSelect) {
        this.callback = callback;
        this.viewType = viewType;
        if (viewType == 3312) {
            for (AssessmentModel model : models) {
                model.setLevel(-1);
            }
        }
        items = models;
        this.multiSelect=multiSelect;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only 2212 gets the grid layout. Every other value, 3312 included, gets the option-row
        // layout.
        if (2212 == viewType) {
            return new GridViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_one, parent, false));
        }
        return new OptionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.assessment_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        AssessmentModel model = items.get(position);
        if (viewType == 2212) {
            final GridViewHolder gridViewHolder = (GridViewHolder) holder;
            gridViewHolder.questionText.setText(model.getQuestion());
            gridViewHolder.outerLayout.setTag(model);
            // setElevation exists only from API 21, hence the version check.
            if (Build.VERSION.SDK_INT >= 21) {
                gridViewHolder.questionText.setElevation(4.0F);
            }
            // TextUtils.isEmpty guards against a null action before equals is called. Only
            // "add_custom" tiles show the custom button.
            if (!TextUtils.isEmpty(model.getAction()) && model.getAction().equals("add_custom")) {
                gridViewHolder.customButton.setVisibility(View.VISIBLE);
                gridViewHolder.customButton.setTag(model);
                gridViewHolder.customButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        AssessmentModel model = (AssessmentModel) v.getTag();
                        Objects.requireNonNull((AssessmentActivity) callback);
                    }
                });
                ContentPreference instance = ContentPreference.getInstance();
                ContentPreference.PreferenceKey preferenceKey = ContentPreference.PreferenceKey.Custom_value_SET;
                // A stored custom value replaces the displayed text only. The model's question
                // stays unchanged, which the click check below compares against "Custom".
                if (instance.contains(preferenceKey)) {
                    gridViewHolder.questionText.setText(ContentPreference.getInstance().getString(preferenceKey));
                }
            } else {
                gridViewHolder.customButton.setVisibility(View.GONE);
            }
            // Applied on every bind because a recycled holder may still show another model's
            // selection.
            applySelection(gridViewHolder.questionText, gridViewHolder.outerLayout, items.get(position).getSelected());
            gridViewHolder.outerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AssessmentModel model = (AssessmentModel) v.getTag();
                    boolean oldSelection = model.getSelected();
                    // A custom tile whose question is still exactly "Custom" is not toggled at
                    // all.
                    if (!TextUtils.isEmpty(model.getAction()) && model.getAction().equals("add_custom") && model.getQuestion().equals("Custom")) {
                        Objects.requireNonNull((AssessmentActivity) callback);
                    } else {
                        applySelection(gridViewHolder.questionText, gridViewHolder.outerLayout, !oldSelection);
                        model.setSelected(!oldSelection);
                        // Selection is flipped on screen and in the model first. In single-select
                        // mode the activity is then told through onModelChanged. Other models'
                        // flags are not cleared here.
                        if (multiSelect) {
                            Objects.requireNonNull((AssessmentActivity) callback);
                        } else {
                            ((AssessmentActivity) callback).onModelChanged(model);
                        }
                    }
                }
            });

        } else {
            OptionViewHolder viewHolder = (OptionViewHolder) holder;
            if (!TextUtils.isEmpty(items.get(position).getLongQuestion())) {
                viewHolder.headerText.setText(items.get(position).getLongQuestion());
            } else {
                viewHolder.headerText.setText(items.get(position).getQuestion());
            }

            holder.itemView.setTag(items.get(position));
            // Alternates row colours by position: 0, 2, 4 use bg1 and 1, 3, 5 use bg2.
            viewHolder.itemParent.setBackgroundResource(position % 2 == 0 ? R.color.open_dass_recycler_bg1 : R.color.open_dass_recycler_bg2);
            // Cleared first because a recycled holder still holds the previous question's option
            // views.
            viewHolder.buttonContainer.removeAllViews();
            Context context = holder.itemView.getContext();
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            List<AssessmentModel.Option> options = items.get(position).getOptions();
            int padding;
            for (AssessmentModel.Option option : options) {
                // Inflated with a null parent, so layout params on the XML root are not applied.
                View view = layoutInflater.inflate(R.layout.ass_item_two, null);
                TextView option_item_tv = (TextView) view.findViewById(R.id.resizeable_tv_grid);
                option_item_tv.setText(option.getContent());
                // Converts 20 dp to whole pixels, which are truncated by the int cast.
                padding = (int) AppUtils.dpToPxFloat(20F, context);
                option_item_tv.setPadding(padding, padding, padding, padding);

                View divider = new View(context);
                divider.setBackgroundColor(ContextCompat.getColor(context, R.color.e_zero));
                // The divider is one pixel high and as wide as the container.
                divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

                // Only options whose level equals the model's level are highlighted. After the
                // 3312 reset to -1, none is highlighted.
                if (option.getLevel() == model.getLevel()) {
                    applySelection(option_item_tv, null, true);
                }
                // These three tags are what optionClickListener reads back on a tap.
                view.setTag(model);
                view.setTag(R.string.object_key, position);
                view.setTag(R.string.option, option);
                view.setOnClickListener(optionClickListener);
                viewHolder.buttonContainer.addView(view);
                // Compared by reference with the last option, so dividers fall only between
                // options. Three options give option, divider, option, divider, option.
                if (options.get(options.size() - 1) != option) {
                    viewHolder.buttonContainer.addView(divider);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * v must be a TextView. When parent is given, background and padding go on parent; otherwise
     * they go on v. Text colour is always set on v: white when selected, grey otherwise. Padding
     * is set after the background because setting a background drawable can replace a view's
     * padding.
     */
    public final void applySelection(View v, View parent, boolean selected) {
        int padding = (int) AppUtils.dpToPxFloat(20F, v.getContext());
        TextView tv = (TextView) v;
        if (parent != null) {
            parent.setBackgroundResource(selected ? R.drawable.assesment_recycler_selected_bg : R.drawable.assesment_empty);
            parent.setPadding(padding, padding, padding, padding);
        } else {
            v.setBackgroundResource(selected ? R.drawable.assesment_recycler_selected_bg : R.drawable.assesment_empty);
            tv.setPadding(padding, padding, padding, padding);
        }
        tv.setTextColor(ContextCompat.getColor(v.getContext(), selected ? R.color.white : R.color.grey));

    }

    /**
     * Has no methods. Callers are cast to AssessmentActivity instead.
     */
    public interface AssessmentCallback {}

    public static class GridViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout outerLayout;
        public View customButton;
        public TextView questionText;

        public GridViewHolder(View itemView) {
            super(itemView);
            questionText = itemView.findViewById(R.id.resizeable_tv_grid);
            outerLayout = itemView.findViewById(R.id.outer_layout);
            int padding = (int) AppUtils.dpToPxFloat(20f, itemView.getContext());
            customButton = itemView.findViewById(R.id.custom_btn);
            // Gives the tile the same 20 dp padding that applySelection later reapplies.
            outerLayout.setPadding(padding, padding, padding, padding);
        }
    }

    public static class OptionViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout buttonContainer;
        public LinearLayout itemParent;
        public TextView headerText;

        public OptionViewHolder(View itemView) {
            super(itemView);
            // The layout must contain button_container, since it is filled with option views on
            // every bind.
            buttonContainer = itemView.findViewById(R.id.button_container);
            View seldomTextView = buttonContainer.findViewById(R.id.seldom);
            headerText = itemView.findViewById(R.id.header_assessment_two);
            View oftenTextView = buttonContainer.findViewById(R.id.often);
            View mostlyTextView = buttonContainer.findViewById(R.id.mostly);
            View neverTextView = buttonContainer.findViewById(R.id.never);
            itemParent = itemView.findViewById(R.id.assessment_item_parent);
        }


    }
}
