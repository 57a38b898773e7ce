/*
 * Lists FAQ entries as rows with a question, an answer inside an ExpandableLayout, and an arrow
 * icon. Each bind sets both texts, tints the arrow black and registers an ExpandableStateListener
 * built from the holder. rotateArrow turns the arrow to match an expanded or collapsed state.
 */
package app.ui.adapters;

import app.ExpandableStateListener;
import app.network.BindingAdapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import base.wysa.R;
import base.wysa.model.PrivacyTermsModel;
import base.wysa.utils.ExpandableLayout;

import java.util.List;

public class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.FaqViewHolder> {

    /**
     * Looks up the row's views once at creation, so binds do not repeat findViewById.
     */
    public static class FaqViewHolder extends RecyclerView.ViewHolder {

        public TextView question;
        public ImageView arrow;
        public TextView moreContent;
      public ExpandableLayout expandableLayout;

        public FaqViewHolder(@NonNull View itemView) {
            super(itemView);
            question = itemView.findViewById(R.id.question);
            arrow = itemView.findViewById(R.id.arrow_down);
            moreContent = itemView.findViewById(R.id.more_content);
            expandableLayout = itemView.findViewById(R.id.expandable_layout_item);
            ImageView privacyImage = itemView.findViewById(R.id.privacy_imageView);
        }

    }

    /**
     * Kept by reference; the row count and texts are read from it on each call.
     */
    public final List<PrivacyTermsModel.Faq> faqs;

    public FaqAdapter(List<PrivacyTermsModel.Faq> faqs) {
        this.faqs = faqs;
    }

    @NonNull
    @Override
    public FaqViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.privacy_terms_adapter_item, parent, false);
        FaqViewHolder viewHolder = new FaqViewHolder(view);
        return viewHolder;
    }

    /**
     * Sets an absolute rotation, so repeated calls with the same flag give the same result: 180
     * degrees when expanded, and 360 when collapsed, which draws the same as 0.
     */
    public static void rotateArrow(FaqViewHolder holder, ExpandableLayout expandableLayout, boolean isExpanded) {
        if (isExpanded) {
            holder.arrow.setRotation(180);
        } else {
            holder.arrow.setRotation(360);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull FaqViewHolder holder, int position) {
        holder.question.setText(faqs.get(position).getQuestionTitle());
        // tintImages takes an array; here it holds only the arrow.
        BindingAdapters.tintImages(R.color.black, new ImageView[]{holder.arrow});
        holder.moreContent.setText(faqs.get(position).getText());
        // Replaces any toggle listener left by an earlier bind of a recycled row, so the listener
        // always refers to this holder.
        holder.expandableLayout.setOnChildToggleListener(new ExpandableStateListener(holder, 0));
    }

    @Override
    public int getItemCount() {
        return faqs.size();
    }


}
