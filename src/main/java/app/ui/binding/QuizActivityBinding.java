/*
 * Concrete quiz screen binding with no variables. The constructor gets a 17-slot view array from
 * mapBindings, passes slots 1 to 16 to QuizBaseBinding, keeps slot 0 as the FrameLayout quizRoot,
 * and calls invalidateAll. The dirty flag only marks that a pass is pending; executeBindings
 * clears it and writes to no view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import base.wysa.R;

public class QuizActivityBinding extends QuizBaseBinding {

    /**
     * Each of the sixteen ids claims one slot from 1 to 16. Slot 0 is the root and is not listed.
     */
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.parent, 1);
        viewIds.put(R.id.defaultBack, 2);
        viewIds.put(R.id.progress_text, 3);
        viewIds.put(R.id.seek_bar, 4);
        viewIds.put(R.id.header, 5);
        viewIds.put(R.id.quiz_subtitle, 6);
        viewIds.put(R.id.quiz_title, 7);
        viewIds.put(R.id.option_button_container, 8);
        viewIds.put(R.id.toolbar_shadow_top, 9);
        viewIds.put(R.id.done_button, 10);
        viewIds.put(R.id.move_back, 11);
        viewIds.put(R.id.back_img, 12);
        viewIds.put(R.id.back_btn, 13);
        viewIds.put(R.id.move_front, 14);
        viewIds.put(R.id.next_btn, 15);
        viewIds.put(R.id.front_img, 16);
    }
    /**
     * Starts at -1, so hasPendingBindings is already true before invalidateAll sets it to 1.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.FrameLayout quizRoot;

    public QuizActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root at 0 plus the sixteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, viewIds));
    }

    public QuizActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow QuizBaseBinding's parameter order, not slot order. The first is slot 13
        // (back_btn), then 12 (back_img), then 2 (defaultBack), and so on, ending with 9
        // (toolbar_shadow_top).
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[13]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.TextView) bindings[15]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatSeekBar) bindings[4]
                , (android.view.View) bindings[9]
        );
        // quizRoot is the only view this subclass keeps, and the only one whose tag is reset here.
        this.quizRoot = (android.widget.FrameLayout) bindings[0];
        this.quizRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Resetting to 0 ends the pending state that hasPendingBindings reports.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
