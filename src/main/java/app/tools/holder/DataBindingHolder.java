/*
 * Adapts any data binding into a RecyclerView row: its root view becomes the item view, and the
 * binding stays reachable.
 */
package app.tools.holder;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class DataBindingHolder extends RecyclerView.ViewHolder {
    public ViewDataBinding binding;
    public DataBindingHolder(@NonNull ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

}
