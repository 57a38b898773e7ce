/*
 * Renders the contents of one SOS section. A "resources" section becomes a single row holding
 * chip-like TextViews, one per resource, and any other section becomes one call-button row per
 * help line. getItemCount and getItemViewType both branch on the section type, and the view types
 * are layout resource ids, from which onCreateViewHolder picks the holder class. Chips get an
 * ItemClickListener and buttons an AdapterItemClickListener2, each created with this adapter and
 * an index. SosActionListener is the callback type for these actions.
 */
package app.ui.adapters;

import app.AdapterItemClickListener2;
import app.ItemClickListener;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import base.wysa.R;
import base.wysa.model.SosModel;

import java.util.ArrayList;
import java.util.List;

public class SosDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The resource and help line lists are copied out of this model in the constructor.
     */
    public SosModel sosModel;
    public List<SosModel.SosContent> resources;
    public List<SosModel.SosContent> helpLines;
    public ViewDataBinding binding;
    public SosActionListener listener;

    /**
     * The lists are fetched once here; later count and bind calls use these references.
     */
    public SosDetailAdapter(int size, SosModel sosModel, SosActionListener listener) {
        this.sosModel = sosModel;
        resources = sosModel.getResources();
        helpLines = sosModel.getHelpLines();
        this.listener = listener;
    }

    /**
     * The match ignores letter case. A resources section is always one row, whatever its
     * number of resources.
     */
    @Override
    public int getItemCount() {
        if(sosModel.getType().equalsIgnoreCase("resources")) {
            return 1;
        } else {
            return helpLines.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the same type test as getItemCount, so a resources section's only row always gets
        // the chip layout.
        if(sosModel.getType().equalsIgnoreCase("resources")) {
            return R.layout.chip_adapter_item;
        } else {
            return R.layout.sos_button_adapter_item;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof SosChipViewHolder) {
            SosChipViewHolder chipViewHolder = (SosChipViewHolder) holder;
            // Texts are gathered first into a list indexed in the same order as resources.
            List<String> resourcesList = new ArrayList<>();
            for (int i = 0; i < resources.size(); i++) {
                resourcesList.add(resources.get(i).getContent());
            }

            // A recycled chip row still contains the chips from its previous bind, so they are
            // cleared before new ones are added.
            chipViewHolder.buttonCloud.removeAllViews();

            for (int i = 0; i < resources.size(); i++) {
                TextView textView = new TextView(chipViewHolder.itemView.getContext());
                textView.setBackground(ContextCompat.getDrawable(chipViewHolder.itemView.getContext(), R.drawable.chip_unselected));
                textView.setTextColor(ContextCompat.getColor(chipViewHolder.itemView.getContext(), R.color.sos_button_stroke_color));
                // Padding and margins are raw pixels; the text size of 17 is in scaled pixels, the
                // TextView default unit.
                textView.setPadding(40,40,40,40);
                // Each chip gets its own params object, full width and wrapping height.
                ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams((int) ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(30, 20, 30, 20);
                textView.setText(resourcesList.get(i));
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(17f);
                // The chip is added first and its layout params replaced right after, so the
                // full-width params with margins are the ones it is measured with.
                chipViewHolder.buttonCloud.addView(textView);
                textView.setLayoutParams(params);
                // The index identifies which resource the click listener refers to.
                int finalI = i;
                textView.setOnClickListener(new ItemClickListener(this,finalI));
            }
        } else if (holder instanceof SosButtonViewHolder) {
            // Looked up on each bind because SosButtonViewHolder keeps no view references.
            TextView callButton = holder.itemView.findViewById(R.id.helpline_button);
            callButton.setText(helpLines.get(position).getCta());
            // position indexes helpLines, one button per help line.
            callButton.setOnClickListener(new AdapterItemClickListener2(this,position, 2));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each creation overwrites this field, so it holds only the latest inflated binding.
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false);
        // Any layout id other than the chip layout yields a button holder.
        if(viewType == R.layout.chip_adapter_item) {
            return new SosChipViewHolder(binding);
        } else {
            return new SosButtonViewHolder(binding);
        }
    }

    public class SosChipViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout buttonCloud;

        public SosChipViewHolder(@NonNull ViewDataBinding binder) {
            super(binder.getRoot());
            // The chip container is found once per holder and reused across binds.
            buttonCloud = binder.getRoot().findViewById(R.id.buttonCloud);
        }
    }

    public class SosButtonViewHolder extends RecyclerView.ViewHolder {
        public SosButtonViewHolder(@NonNull ViewDataBinding binder) {
            super(binder.getRoot());
        }
    }

    /**
     * Receives the action type string and the content entry the action applies to.
     */
    public interface SosActionListener {
        void onActionClick(String type, SosModel.SosContent sosContent);
    }
}
