/*
 * Keeps a titled-icon data binding with a row whose root view becomes the RecyclerView item view.
 */
package app.tools.holder;

import app.ui.binding.TitledIconBinding;

import androidx.recyclerview.widget.RecyclerView;

public class TrayBindingViewHolder extends RecyclerView.ViewHolder {
    public TitledIconBinding binding;
    public TrayBindingViewHolder(TitledIconBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
