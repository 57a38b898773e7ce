/*
 * Exposes a row's root view as a LinearLayout; the cast throws ClassCastException if the root is
 * another type.
 */
package app.tools.holder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class LinearViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout layout;
    public LinearViewHolder(@NonNull View v) {
        super(v);
        layout = (LinearLayout) (v);
    }
}
