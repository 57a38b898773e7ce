/*
 * Shows SOS sections taken from the home view model, each row holding a header and a nested
 * SosDetailAdapter. Sections whose type is "resources" in any letter case use the top layout, and
 * all others use the bottom layout. The layout resource id serves as the view type, so
 * onCreateViewHolder can inflate it directly. Each bind sets the header and a new detail adapter
 * through the generated binding variables.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.home.HomeViewModel;
import base.wysa.R;
import base.wysa.model.SosModel;

import java.util.List;

public class SosAdapter extends RecyclerView.Adapter {

    public ViewDataBinding binding;
    public SosDetailAdapter.SosActionListener listener;
    public List<SosModel> sosList;

    /**
     * The list reference is read once here, so a different list returned later by the view model
     * is not seen.
     */
    public SosAdapter(HomeViewModel homeViewModel, SosDetailAdapter.SosActionListener listener) {
        this.listener = listener;
        sosList = homeViewModel.getSosList();
    }

    @Override
    public int getItemViewType(int position) {
        // getType is called on every entry, so each section needs a non-null type.
        if (sosList.get(position).getType().equalsIgnoreCase("resources")) {
            return R.layout.sos_top_adapter_item;
        }
        return R.layout.sos_bottom_adapter_item;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Overwritten for each holder created, so the field refers only to the most recently
        // inflated row.
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false);
        SosViewHolder viewHolder = new SosViewHolder(binding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SosViewHolder viewHolder = (SosViewHolder) holder;
        // The binding is recovered from the row's root view because the holder does not keep it.
        ViewDataBinding itemBinding = DataBindingUtil.getBinding(viewHolder.itemView);
        // 9 and 30 are generated BR variable ids
        itemBinding.setVariable(9, sosList.get(position).getHeader());
        // A new detail adapter is built on every bind; its first argument is the number of
        // sections.
        SosDetailAdapter sosDetailAdapter = new SosDetailAdapter(sosList.size(), sosList.get(position), listener);
        itemBinding.setVariable(30, sosDetailAdapter);
    }



    @Override
    public int getItemCount() {
        return sosList.size();
    }

    public class SosViewHolder extends RecyclerView.ViewHolder {
        public SosViewHolder(@NonNull ViewDataBinding binding) {
            super(binding.getRoot());
        }
    }
}
