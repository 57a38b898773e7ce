/*
 * Shows one selectable text option per ForgetPasswordModel constant, in declaration order, and
 * styles each option from that constant's selected and deselect flags. Binding stores the position
 * as the option's tag and hands clicks to a SelectionClickListener with mode 1, which reads the
 * selection back.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.SelectionClickListener;
import base.wysa.R;
import base.wysa.model.ForgetPasswordModel;

public class ForgetPasswordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ForgetPasswordListener listener;
    /**
     * Overwritten on every bind, so it holds the last model bound to a row, not the one the user
     * tapped.
     */
    public ForgetPasswordModel currentModel;

    public ForgetPasswordAdapter(ForgetPasswordListener listener) {
        this.listener = listener;
    }

    public interface ForgetPasswordListener {
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        return new ForgetPasswordViewHolder(layoutInflater.inflate(R.layout.forget_password_tv, viewGroup,
                false));
    }

    /**
     * The deselect flag wins over filled: a deselected option gets the disabled drawable and white
     * text whatever filled says. Otherwise filled=true gives the filled drawable with white text
     * and filled=false the empty drawable with grey text. The button must be a TextView for the
     * cast to succeed.
     */
    public final void applyOptionStyle(View button, LinearLayout parentLayout, boolean filled, boolean deselect) {
        if (!deselect) {
            button.setBackgroundResource(!filled ? R.drawable.assesment_empty : R.drawable.assesment_filled);
            ((TextView) button).setTextColor(ContextCompat.getColor(button.getContext(), !filled ? R.color.grey : R.color.white));
            parentLayout.setBackgroundResource(!filled ? R.drawable.assesment_empty : R.drawable.assesment_filled);
        } else {
            button.setBackgroundResource(R.drawable.forget_password_disabled);
            ((TextView) button).setTextColor(ContextCompat.getColor(button.getContext(), R.color.white));
            parentLayout.setBackgroundResource(R.drawable.forget_password_disabled);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        currentModel = ForgetPasswordModel.values()[i];
        ForgetPasswordViewHolder holder = (ForgetPasswordViewHolder) viewHolder;
        holder.questionText.setText(currentModel.getQuestion());
        applyOptionStyle(holder.questionText, holder.outerLayout, currentModel.getSelected(), currentModel.getDeSelect());
        // The tag carries the enum index so the click listener can find the model behind this row.
        holder.questionText.setTag(i);
        holder.questionText.setOnClickListener(new SelectionClickListener(this, holder, 1));
    }

    @Override
    public int getItemCount() {
        // The enum's constant count fixes the row count, so the list cannot grow or shrink at
        // runtime.
        return ForgetPasswordModel.values().length;
    }

    public static class ForgetPasswordViewHolder extends RecyclerView.ViewHolder {
        public TextView questionText;
        public LinearLayout outerLayout;

        public ForgetPasswordViewHolder(@NonNull View itemView) {
            super(itemView);
            questionText = itemView.findViewById(R.id.resizeable_tv_grid_forget_password);
            outerLayout = itemView.findViewById(R.id.outer_layout);
        }
    }
}
