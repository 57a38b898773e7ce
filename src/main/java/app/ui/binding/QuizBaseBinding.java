/*
 * Keeps typed references to the quiz layout's views, so screen code can set question text,
 * options, progress and button state directly. The class is abstract and has no variables. A
 * concrete subclass maps the layout and passes each view to the constructor, which keeps it in a
 * public final field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Quiz screen: question card, options, progress and the navigation row (back, next, submit, done).
 */
public abstract class QuizBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView hintText;
    @NonNull
    public final android.widget.ImageView hintIcon;
    @NonNull
    public final android.widget.ImageView backButton;
    @NonNull
    public final android.widget.LinearLayout doneButton;
    @NonNull
    public final android.widget.ImageView submitIcon;
    @NonNull
    public final android.widget.LinearLayout questionCard;
    @NonNull
    public final android.widget.LinearLayout nextButton;
    /**
     * A LinearLayout that holds its own views; submitLabel and submitIcon are given as separate
     * fields, so the text and icon can be changed without searching the row.
     */
    @NonNull
    public final android.widget.LinearLayout submitButton;
    @NonNull
    public final android.widget.TextView submitLabel;
    @NonNull
    public final android.widget.LinearLayout navContainer;
    @NonNull
    public final android.widget.LinearLayout optionsContainer;
    @NonNull
    public final android.widget.TextView counterText;
    @NonNull
    public final android.widget.TextView headerText;
    @NonNull
    public final android.widget.TextView questionText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatSeekBar progressBar;

    /**
     * Parameter order must match the casts the subclass passes. hintText, counterText, headerText
     * and questionText are all TextViews, so a swap there compiles but puts text in the wrong
     * place.
     */
    public QuizBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView hintText
        , android.widget.ImageView hintIcon
        , android.widget.ImageView backButton
        , android.widget.LinearLayout doneButton
        , android.widget.ImageView submitIcon
        , android.widget.LinearLayout questionCard
        , android.widget.LinearLayout nextButton
        , android.widget.LinearLayout submitButton
        , android.widget.TextView submitLabel
        , android.widget.LinearLayout navContainer
        , android.widget.LinearLayout optionsContainer
        , android.widget.TextView counterText
        , android.widget.TextView headerText
        , android.widget.TextView questionText
        , androidx.appcompat.widget.AppCompatSeekBar progressBar
        , android.view.View toolbarShadowTop) {
        // The local field count is forwarded unchanged; this class observes nothing itself.
        super(_bindingComponent, _root, _localFieldCount);
        this.hintText = hintText;
        this.hintIcon = hintIcon;
        this.backButton = backButton;
        this.doneButton = doneButton;
        this.submitIcon = submitIcon;
        this.questionCard = questionCard;
        this.nextButton = nextButton;
        this.submitButton = submitButton;
        this.submitLabel = submitLabel;
        this.navContainer = navContainer;
        this.optionsContainer = optionsContainer;
        this.counterText = counterText;
        this.headerText = headerText;
        this.questionText = questionText;
        this.progressBar = progressBar;
    }
}
