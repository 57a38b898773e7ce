/*
 * Abstract binding for a journey screen with a collapsing toolbar and a list. It exposes the
 * avatar and list views and two bindable variables: chat, a JourneyAdapter, and profile, a
 * JourneyFragment, which subclasses set through setChat and setProfile.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.ui.adapters.JourneyAdapter;
import app.journey.JourneyFragment;

public abstract class ChatListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final RecyclerView listView;
    @Bindable
    public JourneyAdapter chatModel;
    @Bindable
    public JourneyFragment profileModel;

    /**
     * Of the layout's views, only imageView2 and recyclerView are kept, as avatarView and
     * listView; the first imageView is not the avatar.
     */
    public ChatListBinding(Object obj, View view, int i, AppBarLayout appBarLayout, ImageView imageView, View view2, CollapsingToolbarLayout collapsingToolbarLayout, ImageView imageView2, RecyclerView recyclerView, Toolbar toolbar, View view3) {
        super(obj, view, i);
        this.avatarView = imageView2;
        this.listView = recyclerView;
    }

    public abstract void setChat(@Nullable JourneyAdapter journeyAdapter);

    public abstract void setProfile(@Nullable JourneyFragment journeyFragment);

    /** Sets the adapter of the journey list (the chat variable). */
    public void setAdapter(@Nullable JourneyAdapter adapter) {
        setChat(adapter);
    }
}
