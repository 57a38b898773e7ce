package app;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.ui.adapters.CategoryAdapter;

import base.wysa.R;
import base.wysa.ui.notification_pack.NotificationSubCategory;

import java.io.Serializable;

/**
 * A tap on a sub-category row opens its reminder editor with the row's model (tagged under
 * sub_category_list_model), the sub-category index (INNER_POSITION) and the category position
 * (OUTER_POSITION), both as text as the editor reads them.
 */
public final class SubCategoryClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final View row;
    public final int categoryPosition;
    public final int index;

    public SubCategoryClickListener(CategoryAdapter adapter, View row, int categoryPosition, int index) {
        this.adapter = adapter;
        this.row = row;
        this.categoryPosition = categoryPosition;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        Context context = row.getContext();
        Intent intent = new Intent(context, NotificationSubCategory.class);
        intent.putExtra("HABIT_TYPE_MODEL", (Serializable) row.getTag(R.string.sub_category_list_model));
        intent.putExtra("INNER_POSITION", String.valueOf(index));
        intent.putExtra("OUTER_POSITION", String.valueOf(categoryPosition));
        context.startActivity(intent);
    }
}
