/*
 * Shows plan tool items as cards and turns items titled "SPACE" into fixed-height spacer rows.
 * getItemViewType picks the row kind, onCreateViewHolder inflates either the spacer layout or a
 * data-bound tool card, and onBindViewHolder fills it in. Payload updates let callers refresh only
 * a card's favorite state or rebind its content.
 */
package app.ui.adapters;

import app.ToolStartClickListener;
import app.tools.holder.ExtraSpaceViewHolder;
import app.ui.binding.PlanItemBinding;
import app.network.BindingAdapters;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import base.wysa.R;
import base.wysa.model.CardsItem;
import base.wysa.model.PlansModel;
import base.wysa.model.ToolModel;
import base.wysa.model.ElreVoModel;

import java.util.List;

public class ToolsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<PlansModel.Item> items;
    public String source;
    public static class ToolViewHolder extends RecyclerView.ViewHolder{
        public PlanItemBinding binding;
        public ToolActions listener;
        public ToolViewHolder(@NonNull PlanItemBinding binding, ToolActions listener) {
            super(binding.getRoot());
            this.binding = binding;
            this.listener = listener;
        }

        /**
         * Writes pos back into the item before binding, so the stored position follows the row the
         * item was last bound to.
         */
        public void bind(List<PlansModel.Item> tools, int pos, String source){

            tools.get(pos).setItemPosition(pos);
            binding.setItem(tools.get(pos));
            binding.setSelected(tools.get(pos).getFavorite());

            // locked tools are shown dimmed
            if(tools.get(pos).isLocked()){
                // Both branches set elevation, foreground and tint, so a recycled card never keeps
                // the dimmed look of a locked item it showed before.
                binding.cardView.setCardElevation(2.0f);
                binding.cardView.setForeground(new ColorDrawable(ContextCompat.getColor(itemView.getContext(), R.color.white_transparent)));
                BindingAdapters.setTint(binding.imageView, ContextCompat.getColor(itemView.getContext(), R.color.image_trans_bg));
            }else{
                binding.cardView.setCardElevation(5.0f);
                binding.cardView.setForeground(null);
                BindingAdapters.setTint(binding.imageView, ContextCompat.getColor(itemView.getContext(), android.R.color.transparent));
            }

            // The title serves as the accessibility description of the tappable container.
            binding.frameContainer.setContentDescription(tools.get(pos).getTitle());

            // The click listener receives this holder, the list, the position and the source as
            // captured at bind time.
            binding.frameContainer.setOnClickListener(new ToolStartClickListener(this,tools,pos,source));
            binding.setToolItemListener(this);
            binding.executePendingBindings();
        }
    }

    public ToolsAdapter(ToolModel toolsList, ToolActions listener, String source) {
        this.items = toolsList.getToolModelList();
        this.listener = listener;
        this.source = source;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // view type of the spacer rows
        if(viewType == 23232){
            // Spacer rows use a plain layout without data binding; every other view type gets a
            // tool card.
            View view = layoutInflater.inflate(R.layout.extra_space, parent, false);
            return new ExtraSpaceViewHolder(view);
        }
        PlanItemBinding binding = DataBindingUtil.inflate(layoutInflater,R.layout.tool_item,parent,false);
        return new ToolViewHolder(binding,listener);
    }

    /**
     * Callbacks supplied by whoever creates the adapter. The adapter only stores them and hands
     * them to each card holder.
     */
    public interface ToolActions {
        void openTools(ElreVoModel.ElreVoBaseModel elreVoBaseModel, Pair<View, String> imageViewStringPair, Pair<View, String> textViewStringPair, String besideLabel, int mPosition);
        void onClick(CardsItem item);

         void resumeChat();

        void openToolPremiumScreen();

        void startBotFromTool(PlansModel.Item resumeTool, String subType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position,@NonNull List<Object> payloads) {
        // With no payloads, the full two-argument bind runs. Otherwise each payload string is
        // handled in order, and unknown strings are ignored.
        if(payloads.isEmpty())
            super.onBindViewHolder(holder, position, payloads);
        else{
            for(Object payload: payloads){
                // fav_icon_changed only refreshes the selected flag from the item's favorite state
                // and leaves the rest of the card as it is.
                if(payload.equals("fav_icon_changed")){
                    ((ToolViewHolder)holder).binding.setSelected(items.get(position).getFavorite());
                }else if(payload.equals("item_content_changed")){
                    ((ToolViewHolder)holder).bind(items,position,source);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ToolViewHolder) {
            ((ToolViewHolder) holder).bind(items, position, source);
        }else if(holder instanceof ExtraSpaceViewHolder){
            ExtraSpaceViewHolder viewHolder = (ExtraSpaceViewHolder) holder;
            // The 200 passed to LayoutParams is in pixels, so the spacer's physical height varies
            // with screen density.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    200);
            View space = viewHolder.itemView.findViewById(R.id.linearLayout);
            space.setLayoutParams(params);

        }
    }
    /**
     * Each holder copies this reference when it is created, so replacing it later does not reach
     * holders that already exist.
     */
    public ToolActions listener;
    @Override
    public int getItemCount() {
        if (items != null)
            return items.size();
        else
            return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // An item is a spacer only when it is non-null and its title is exactly "SPACE". Every
        // other item gets the default view type.
        if(items.get(position)!=null && items.get(position).getTitle()!=null
                && items.get(position).getTitle().equals("SPACE")){
            return 23232;
        }
        return super.getItemViewType(position);
    }

    /**
     * Same as the ToolModel constructor, but takes the item list directly.
     */
    public ToolsAdapter(List<PlansModel.Item> items, ToolActions listener, String source) {
        this.items = items;
        this.listener = listener;
        this.source = source;
    }
}
