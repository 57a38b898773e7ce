/*
 * Shows a list of ElreVoBaseModel entries in one of three item styles, plus an optional trailing
 * header card. getItemCount adds one row when headerCard is set, and getItemViewType gives that
 * last position the value 1332. Otherwise showMini selects 1234, and in all other cases the
 * default type is used. onCreateViewHolder maps those types, together with gridMode, to four
 * layouts and holder classes. onBindViewHolder dispatches on the holder class, binds the model and
 * attaches a click listener that carries this adapter. Mini cards slide in when they are attached
 * to the window and have their animation cleared when detached.
 */
package app.ui.adapters;

import app.AdapterItemClickListener;
import app.DispatchClickListener;
import app.ToolCardClickListener;
import app.ElreVoClickListener;
import app.tools.holder.TrayBindingViewHolder;
import app.ui.binding.ElreVoItemBinding2;
import app.ui.binding.TitledIconBinding;
import app.ui.binding.ElreVoBinding;
import app.ui.binding.ElreVoItemBinding;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import base.wysa.R;
import base.wysa.model.CardsItem;
import base.wysa.model.ElreVoModel;

import java.util.List;

public class ElreVoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Positions 0 to size minus one map to these items; the header card row, when present, sits at
     * position items.size().
     */
    public List<ElreVoModel.ElreVoBaseModel> items;
    public ToolsAdapter.ToolActions listener;
    public String title;
    /**
     * When true, every row except the header is inflated as a fixed tool item, even if showMini is
     * set.
     */
    public boolean gridMode;
    /**
     * A non-null value adds one extra full-span row after the items.
     */
    public CardsItem headerCard;

    public ElreVoAdapter(List<ElreVoModel.ElreVoBaseModel> items, ToolsAdapter.ToolActions listener, String title) {
        this.items = items;
        this.listener = listener;
        this.title = title;
    }

    /**
     * Read by getItemViewType, so rows already created keep their layout until they are rebound
     * under a new type.
     */
    public boolean showMini = false;
    @Override
    public int getItemCount() {
        // E.g. 5 items with a header card give 6 rows, and the card is at position 5.
        if (headerCard != null) {
            return items.size() + 1;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The header test comes first, so the extra row gets its own type even when showMini is
        // on.
        if (headerCard != null && items.size() == position) {
            return 1332;
        } else if (showMini) {
            return 1234;
        }else {
            // The base implementation returns 0, which onCreateViewHolder treats as the pack item
            // layout.
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binding follows the holder class rather than the view type, because gridMode can produce
        // a FixedToolViewHolder for any non-header type.
        if (holder instanceof ElreVoViewHolder) {
            ElreVoViewHolder packViewHolder = (ElreVoViewHolder) holder;
            packViewHolder.binding.setElreVoModel(items.get(position));
            packViewHolder.itemView.setContentDescription(items.get(position).getTitle());
            packViewHolder.itemView.setOnClickListener(new ElreVoClickListener(ElreVoAdapter.this, packViewHolder, position));
        } else if (holder instanceof FixedToolViewHolder) {
            FixedToolViewHolder viewHolder = (FixedToolViewHolder) holder;
            viewHolder.binding.setElreVo(items.get(position));
            viewHolder.itemView.setContentDescription(items.get(position).getTitle());
            viewHolder.itemView.setOnClickListener(new ToolCardClickListener(ElreVoAdapter.this, viewHolder, position, 0));
        } else if (holder instanceof TrayBindingViewHolder) {
            TrayBindingViewHolder viewHolder = (TrayBindingViewHolder) holder;

            // A missing icon URL gives an empty string, which is what setTitle then receives.
            String icon = headerCard.getIconUrl()!=null?  headerCard.getIconUrl().getIcon() : "";
            String title = headerCard.getTitle();
            String ctaType = headerCard.getCtaType();
            viewHolder.binding.setTitle(icon);
            Context context = viewHolder.binding.labelView.getContext();

            // One hex colour code inside the title text is replaced with another, and the pair
            // used depends on whether the default night mode is MODE_NIGHT_YES. When the default
            // is set to follow the system, the second replacement is the one applied.
            String titleNightMode = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES ? title.replace("#D0651B","#1A73E8"): title.replace("#4896E9","#D0651B");
            viewHolder.binding.labelView.setTextColor(ContextCompat.getColor(context, R.color.coach_card_text));
            viewHolder.binding.setSubtitle(titleNightMode);
            // Only the "outline" CTA type restyles the label; any other type keeps the layout's
            // defaults.
            if (!TextUtils.isEmpty(ctaType) && ctaType.equals("outline")) {
                ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Margins and padding here are raw pixels, so their physical size changes with
                // screen density.
                params.setMargins(50, 30, 50, 30);
                viewHolder.binding.labelView.setLayoutParams(params);
                viewHolder.binding.labelView.setPadding(20,40,20,50);
                viewHolder.binding.labelView.setTypeface(Typeface.DEFAULT_BOLD);
                // setLetterSpacing is only available from API 21, hence the version guard.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    viewHolder.binding.labelView.setLetterSpacing(0.1f);
                }
                viewHolder.binding.labelView.setBackground(ContextCompat.getDrawable(viewHolder.binding.labelView.getContext(),R.drawable.org_selector));
            }
            // The header card model is stored as the view tag, and the dispatch listener receives
            // this adapter with the constant 2 instead of a position.
            holder.itemView.setTag(headerCard);
            holder.itemView.setOnClickListener(new DispatchClickListener(ElreVoAdapter.this, 2));
            // The cast assumes a StaggeredGridLayoutManager and throws ClassCastException with any
            // other manager. Full span stretches the header card across all columns.
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.setFullSpan(true);
        } else if (holder instanceof  MiniCardViewHolder) {
            MiniCardViewHolder viewHolder = (MiniCardViewHolder) holder;
            viewHolder.binding.setElreVoItem(items.get(position));
            // The click listener sits on the inner cardView, not on the row root.
            viewHolder.binding.cardView.setOnClickListener(new AdapterItemClickListener(ElreVoAdapter.this, position, 1));
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // gridMode takes precedence over the view type, so in grid mode every row except the
        // header card is inflated as a fixed tool item.
        if (gridMode && viewType != 1332) {
            binding = DataBindingUtil.inflate(inflater, R.layout.tools_items_fixed, parent, false);
            return new FixedToolViewHolder((ElreVoItemBinding) binding);
        }else if (viewType == 1332) {
            binding = DataBindingUtil.inflate(inflater, R.layout.support_card, parent, false);
            return new TrayBindingViewHolder((TitledIconBinding) binding);
        } else if (viewType == 1234) {
            binding = DataBindingUtil.inflate(inflater, R.layout.mini_card, parent, false);
           return new MiniCardViewHolder((ElreVoItemBinding2) binding);
        } else {
            // Type 0 from the base implementation falls through to the pack item layout.
            binding = DataBindingUtil.inflate(inflater, R.layout.tool_pack_item, parent, false);
            return new ElreVoViewHolder((ElreVoBinding) binding);
        }
    }


    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Only mini cards animate; the slide restarts each time a holder re-enters the window,
        // e.g. when scrolled back into view.
        if(holder instanceof MiniCardViewHolder){
            //animate here
            Animation animation = AnimationUtils.loadAnimation(holder.itemView.getContext(), R.anim.item_animation_from_right);
            holder.itemView.startAnimation(animation);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if(holder instanceof MiniCardViewHolder){
            // Clearing on detach stops a partly played slide from carrying over onto a recycled
            // view.
            holder.itemView.clearAnimation();
        }
    }

    /**
     * Each holder keeps its typed binding, so bind code can call the generated setters without
     * casting.
     */
    public static class ElreVoViewHolder extends RecyclerView.ViewHolder {

        public ElreVoBinding binding;

        public ElreVoViewHolder(@NonNull ElreVoBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }

    public static class FixedToolViewHolder extends RecyclerView.ViewHolder {

        public ElreVoItemBinding binding;

        public FixedToolViewHolder(@NonNull ElreVoItemBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }

    public static class MiniCardViewHolder extends RecyclerView.ViewHolder {

        public ElreVoItemBinding2 binding;

        public MiniCardViewHolder(@NonNull ElreVoItemBinding2 itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }

}
