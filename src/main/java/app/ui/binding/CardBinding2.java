/*
 * Abstract ViewDataBinding base for a card layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardBinding2 extends ViewDataBinding {

    /**
     * Subclasses pass the layout's views in this order; ViewDataBinding gets only the binding
     * component, the root view and the local field count.
     */
    public CardBinding2(Object obj, View view, int i, ImageView imageView, ConstraintLayout constraintLayout, TextView textView, TextView textView2, AppCompatTextView appCompatTextView, TextView textView3) {
        super(obj, view, i);
    }
}
