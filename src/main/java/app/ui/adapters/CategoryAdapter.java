/*
 * Renders categories as rows, each with an upper-cased header and a vertical strip of sub-category
 * entries built by hand inside the row. onCreateViewHolder stores the parent's Context in a field,
 * and onBindViewHolder needs it to inflate children and read colours, so binding depends on a
 * holder having been created first. Each bind clears the strip and inflates one child per
 * sub-category. Each child is tagged with its model and dimmed when its status is false. It gets a
 * SubCategoryClickListener that holds the category index and the sub-category index.
 */
package app.ui.adapters;

import app.SubCategoryClickListener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import base.wysa.R;
import base.wysa.model.CategoryListModel;
import base.wysa.model.SubCategoryListModel;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Empty marker type; the adapter only stores the listener.
     */
    public interface OnCategoryClickListener{

    }

    /**
     * Null until onCreateViewHolder sets it from the parent.
     */
    public Context context;
    public final List<CategoryListModel> categories;
    public OnCategoryClickListener listener;

    public CategoryAdapter( List<CategoryListModel> categories,OnCategoryClickListener listener) {
        this.categories = categories;
        this.listener = listener;
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public TextView header;
        public LinearLayout categoryLayout;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.recycler_habit_header);
            categoryLayout = itemView.findViewById(R.id.notification_category_linear_layout);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        // toUpperCase without an argument uses the device's default locale.
        categoryViewHolder.header.setText(categories.get(position).getTitle().toUpperCase());
        LayoutInflater inflater = LayoutInflater.from(context);
        // One params object is shared by every child of this row: full width, wrapping height,
        // weight 1.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);

        // A recycled row still holds the previous category's children, so they are removed before
        // rebuilding.
        categoryViewHolder.categoryLayout.removeAllViews();
        List<SubCategoryListModel> subCategoryModels = categories.get(position).getSubCategoryListModels();

        for (int i = 0; i < subCategoryModels.size(); i++) {
            // Inflating with a null parent drops the layout root's own parameters, which is why
            // params are set explicitly below.
            View childLayout = inflater.inflate(R.layout.nested_habit_recycler, null);
            TextView childText = childLayout.findViewById(R.id.recycler_habit_content);
            TextView statusView = childLayout.findViewById(R.id.recycler_habit_status);
            childText.setTextColor(context.getResources().getColor(R.color.text_color_white_black));
            statusView.setTextColor(context.getResources().getColor(R.color.text_color_white_black));
            childText.setText(subCategoryModels.get(i).getTitle());
            childLayout.setLayoutParams(params);
            // The model is stored under a resource-id key so that code holding the child view can
            // get its sub-category back.
            childLayout.setTag(R.string.sub_category_list_model, subCategoryModels.get(i));

            // Enabled entries show "on" at full opacity; disabled ones show "off" at alpha 0.5.
            if (subCategoryModels.get(i).getStatus()) {
                statusView.setText("on");
                childLayout.setAlpha((float) 1);
            } else {
                statusView.setText("off");
                childLayout.setAlpha((float) 0.5);
            }
            // position is the category index and i is the sub-category index within it, e.g. (2,
            // 0) for the first entry of the third category.
            childLayout.setOnClickListener(new SubCategoryClickListener(CategoryAdapter.this, childLayout, position, i));
            categoryViewHolder.categoryLayout.addView(childLayout);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Captured here because onBindViewHolder relies on it.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.habit_recycler_view_layout, parent, false);
        CategoryViewHolder holder = new CategoryViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
