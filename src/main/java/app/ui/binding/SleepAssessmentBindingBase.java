/*
 * Abstract base keeping the views of a sleep assessment screen: a loading indicator, a seek bar, a
 * list and a content layout. Three of these are also stored under a second field. Each pair
 * therefore refers to one view object, and a change made through either name shows on the same
 * view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import base.wysa.avi.AVLoadingIndicatorView;

public abstract class SleepAssessmentBindingBase extends ViewDataBinding {

    @NonNull
    public final AVLoadingIndicatorView loader;
    @NonNull
    public final AppCompatSeekBar seekBar;
    @NonNull
    public final RecyclerView assessmentRecycler;
    @NonNull
    public final LinearLayout sleepContent;

    // The same views under the names their callers use.
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView tipsLayout;
    /** The seek bar, which shows the progress through the screens. */
    @NonNull
    public final androidx.appcompat.widget.AppCompatSeekBar progressBar;


    public SleepAssessmentBindingBase(Object _bindingComponent, View _root, int _localFieldCount, base.wysa.avi.AVLoadingIndicatorView loader,
        androidx.appcompat.widget.AppCompatSeekBar seekBar, androidx.recyclerview.widget.RecyclerView assessmentRecycler,
        android.widget.LinearLayout sleepContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loader = loader;
        this.seekBar = seekBar;
        this.assessmentRecycler = assessmentRecycler;
        this.sleepContent = sleepContent;
        // container and sleepContent, tipsLayout and assessmentRecycler, and progressBar and
        // seekBar each receive the same reference, so no field can differ from its partner.
        this.container = sleepContent;
        this.tipsLayout = assessmentRecycler;
        this.progressBar = seekBar;
    }
}
