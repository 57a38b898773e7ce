/*
 * Abstract binding base for a card item layout. It holds the constraint root, title, subtitle and
 * category text views, plus four bindable fields (position, collapsed, selected and cardsSource)
 * for which no setters are declared here. The constructor forwards the component, root view and
 * local field count to ViewDataBinding, stores each view argument and puts the root argument in
 * constraintRoot.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class CardItemBinding2 extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView categoryView;
    public CardItemBinding2(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout root
        , android.widget.TextView titleView
        , android.widget.TextView subtitleView
        , android.widget.TextView categoryView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintRoot = root;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.categoryView = categoryView;
    }

    @Bindable
    public java.lang.Integer position;
    @Bindable
    public java.lang.Boolean collapsed;
    @Bindable
    public java.lang.Boolean selected;
    @Bindable
    public app.home.HomeViewModel cardsSource;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;
    @NonNull
    public final android.widget.TextView subtitleView;}
