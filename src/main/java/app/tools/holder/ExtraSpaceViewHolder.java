/*
 * Adds nothing beyond the item view; any sizing happens in the adapter that binds it.
 */
package app.tools.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ExtraSpaceViewHolder extends RecyclerView.ViewHolder {
    public ExtraSpaceViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
