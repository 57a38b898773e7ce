package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import base.wysa.R;

public class TodoDetailsBinding extends TodoBaseBinding {

    /**
     * Only the close button (slot 4) and the progress bar (slot 5) are found by id. Slot 0 becomes
     * root, 1 titleText, 2 subtitle and 3 list.
     */
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    
    static {
        viewIds.put(R.id.close, 4);
        viewIds.put(R.id.progress_bar, 5);
    }
    // 0x1: adapter changed, 0x2: todoDetails changed, 0x4: full rebind requested
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.RelativeLayout root;

    public TodoDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIds));
    }

    public TodoDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.FrameLayout) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.list.setTag(null);
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.subtitle.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone is enough for a full pass, since it is in both the 0x5 and 0x6 masks.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids other than 1 and 34 return false and change nothing.
        if (1 == variableId) {
            setAdapter((app.ui.checklist.TodoListAdapter) variable);
        }
        else if (34 == variableId) {
            setTodoDetails((base.wysa.model.TodoDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable app.ui.checklist.TodoListAdapter Adapter) {
        this.adapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setTodoDetails(@Nullable base.wysa.model.TodoDetails TodoDetails) {
        this.todoDetails = TodoDetails;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under one lock means a setter that runs during this pass leaves its
        // bit for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.ui.checklist.TodoListAdapter adapter = this.adapter;
        base.wysa.model.TodoDetails todoDetails = this.todoDetails;
        java.lang.String stringValueSubTitle = null;
        java.lang.String stringValueTitle = null;
        boolean stringUtilsIsEmptyStringValueSubTitle = false;
        int subtitleVisibility = 0;

        // Example: after setTodoDetails alone the flags are 0x2. 0x2 & 0x6 is non-zero, so the
        // texts are rebound, while 0x2 & 0x5 is 0, so the adapter is left alone.
        if ((dirtyFlags & 0x6L) != 0) {


            if (todoDetails != null) {
                // read todoDetails.subTitle
                stringValueSubTitle = todoDetails.getSubTitle();
                // read todoDetails.title
                stringValueTitle = todoDetails.getTitle();
            }
        // read android.text.TextUtils.isEmpty(todoDetails.subTitle)
        stringUtilsIsEmptyStringValueSubTitle = android.text.TextUtils.isEmpty(stringValueSubTitle);
        if((dirtyFlags & 0x6L) != 0) {
            if(stringUtilsIsEmptyStringValueSubTitle) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
            // read android.text.TextUtils.isEmpty(todoDetails.subTitle) ? View.GONE : View.VISIBLE
            subtitleVisibility = ((stringUtilsIsEmptyStringValueSubTitle) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // On bit 0x1 or 0x4 the adapter is set, even when it is null.
        if ((dirtyFlags & 0x5L) != 0) {

            this.list.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, stringValueSubTitle);
            // Visibility follows TextUtils.isEmpty: a null or "" subtitle is GONE, and any other
            // text is VISIBLE.
            this.subtitle.setVisibility(subtitleVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, stringValueTitle);
        }
    }
}
