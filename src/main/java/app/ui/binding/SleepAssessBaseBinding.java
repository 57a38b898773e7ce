/*
 * Abstract base for the sleep assessment card, holding its seven views: a RelativeLayout root, the
 * title and subtitle texts with their LinearLayout, a button LinearLayout, a floating LinearLayout
 * and a TextView used as the call-to-action. Each field is final and set once from the subclass's
 * mapped views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SleepAssessBaseBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout buttonLayout;
    @NonNull
    public final TextView ctaButton;
    @NonNull
    public final LinearLayout floatingLayout;
    @NonNull
    public final LinearLayout assessLayout;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView assessSubtitle;
    @NonNull
    public final TextView assessTitle;

    /**
     * buttonLayout, floatingLayout and assessLayout share a type, so swapping those arguments
     * compiles and binds the wrong views.
     */
    public SleepAssessBaseBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout buttonLayout, TextView ctaButton, LinearLayout floatingLayout, LinearLayout assessLayout, RelativeLayout rootLayout, TextView assessSubtitle, TextView assessTitle) {
        super(bindingComponent, root, localFieldCount);

        this.buttonLayout = buttonLayout;
        this.ctaButton = ctaButton;
        this.floatingLayout = floatingLayout;
        this.assessLayout = assessLayout;
        this.rootLayout = rootLayout;
        this.assessSubtitle = assessSubtitle;
        this.assessTitle = assessTitle;
    }
}
