/*
 * Binds a BaseModel to a month card. setModel stores the model, marks it dirty and requests a
 * rebind. executeBindings then reads the title, body, date, gratitude flag, card image and
 * background choice, fills the text views, shows or hides the gratitude text, loads images and
 * applies a gradient. Flag 0x1 means a new model and 0x4 a full invalidation. During a pass,
 * 0x8/0x10 record the night or day background, which decides the gradient read, and 0x20/0x40
 * record the gratitude choice.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.network.BindingAdapters;

import base.wysa.R;
import base.wysa.model.BaseModel;
import base.wysa.model.CardsItem;

import com.airbnb.lottie.LottieAnimationView;

import java.util.List;

public class MonthCardBinding extends JourneyListItemBinding {

  /**
   * The month, icon layout and animation views get slots 8 to 10; mapBindings fills slots below 8
   * from the rest of the layout.
   */
  @Nullable public static final SparseIntArray viewIds;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.month, 8);
    viewIds.put(R.id.icon_layout, 9);
    viewIds.put(R.id.lottieView, 10);
  }

  @NonNull public final LinearLayout rootLayout;

  /**
   * The constructor's invalidateAll resets this to 0x4.
   */
  public long dirtyFlags = -1;

  public MonthCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
    this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 11, null, viewIds));
  }

  public MonthCardBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
    // The ten views follow the base constructor's parameter order, so the slot numbers jump
    // around; each cast must match the view type in its slot.
    super(
        bindingComponent,
        view,
        0,
        (ImageView) objects[7],
        (LinearLayout) objects[9],
        (ImageView) objects[1],
        (TextView) objects[4],
        (TextView) objects[2],
        (LinearLayout) objects[5],
        (TextView) objects[3],
        (LottieAnimationView) objects[10],
        (LinearLayout) objects[8],
        (ImageView) objects[6]);
    // The tags used to locate these views are cleared once the views are mapped.
    this.iconImage.setTag(null);
    this.layoutBG.setTag(null);
    this.tvBodyText.setTag(null);
    this.tvMonthText.setTag(null);
    this.tvText.setTag(null);
    this.tvTitle.setTag(null);
    this.rootLayout = (LinearLayout) objects[0];
    this.rootLayout.setTag(null);
    this.tvDateText.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public void setModel(@Nullable BaseModel model) {
    this.model = model;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    // 2 is the id of the model variable
    notifyPropertyChanged(2);
    // The views stay unchanged until the scheduled executeBindings runs.
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    // Copy and clear the flags under the lock, so a setModel arriving during this pass sets bits
    // for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // With a null model the reads below are skipped, so the views receive null values and the
    // gratitude text is hidden.
    BaseModel model = this.model;
    boolean modelHasGratitude = false;
    String modelCardImage = null;
    int gratitudeVisibility = 0;
    boolean modelBackground = false;
    String modelTitle = null;
    String modelMonthDateDate = null;
    List<String> modelDayNightModelBackgroundNightGradientColors = null;
    String modelBody = null;
    List<String> modelDayNightModelBackgroundDayGradientColors = null;
    BaseModel.DayNightModel modelDayNightModel = null;
    CardsItem.Background modelDayNightModelBackgroundDay = null;
    CardsItem.GradientColor modelDayNightModelBackgroundDayGradient = null;
    CardsItem.Background modelDayNightModelBackgroundNight = null;
    CardsItem.GradientColor modelDayNightModelBackgroundNightGradient = null;
    String modelDate = null;
    List<String> backgroundColors = null;

    // Either a new model (0x1) or a full invalidation (0x4) triggers the reads.
    if ((dirtyFlags & 0x5L) != 0) {

      if (model != null) {
        // read model.background
        modelBackground = model.getBackground();
        // read model.title
        modelTitle = model.getTitle();
        // read model.body
        modelBody = model.getBody();
        // read model.date
        modelDate = model.getDate();
        // read model.hasGratitude
        modelHasGratitude = model.isHasGratitude();
        // read model.cardImage
        modelCardImage = model.getCardImage();
      }
      // The background flag selects the gradient branch: true adds 0x10 (day) and false adds 0x8
      // (night). Example: after invalidateAll the flags are 0x4, and a model with background true
      // makes them 0x14, so only the day gradient is read below.
      if ((dirtyFlags & 0x5L) != 0) {
        if (modelBackground) {
          dirtyFlags |= 0x10L;
        } else {
          dirtyFlags |= 0x8L;
        }
      }
      // Records the gratitude choice as 0x40 (visible) or 0x20 (gone).
      if ((dirtyFlags & 0x5L) != 0) {
        if (modelHasGratitude) {
          dirtyFlags |= 0x40L;
        } else {
          dirtyFlags |= 0x20L;
        }
      }

      // read model.getMonthDate(date)
      modelMonthDateDate = model != null ? model.getMonthDate(modelDate) : null;
      // read model.hasGratitude ? View.VISIBLE : View.GONE
      gratitudeVisibility = ((modelHasGratitude) ? (View.VISIBLE) : (View.GONE));
    }
    // Runs after the block above has added 0x8 or 0x10.
    if ((dirtyFlags & 0x18L) != 0) {

      if (model != null) {
        // read model.dayNightModel
        modelDayNightModel = model.getDayNightModel();
      }

      // Walks dayNightModel, backgroundDay, gradient and colors, stopping at the first null, in
      // which case the colors stay null.
      if ((dirtyFlags & 0x10L) != 0) {
        if (modelDayNightModel != null) {
          // read model.dayNightModel.backgroundDay
          modelDayNightModelBackgroundDay = modelDayNightModel.getBackgroundDay();
        }
        if (modelDayNightModelBackgroundDay != null) {
          // read model.dayNightModel.backgroundDay.gradient
          modelDayNightModelBackgroundDayGradient = modelDayNightModelBackgroundDay.getGradient();
        }
        if (modelDayNightModelBackgroundDayGradient != null) {
          // read model.dayNightModel.backgroundDay.gradient.colors
          modelDayNightModelBackgroundDayGradientColors = modelDayNightModelBackgroundDayGradient.getColors();
        }
      }

      // The same walk for the night background.
      if ((dirtyFlags & 0x8L) != 0) {
        if (modelDayNightModel != null) {
          // read model.dayNightModel.backgroundNight
          modelDayNightModelBackgroundNight = modelDayNightModel.getBackgroundNight();
        }
        if (modelDayNightModelBackgroundNight != null) {
          // read model.dayNightModel.backgroundNight.gradient
          modelDayNightModelBackgroundNightGradient = modelDayNightModelBackgroundNight.getGradient();
        }
        if (modelDayNightModelBackgroundNightGradient != null) {
          // read model.dayNightModel.backgroundNight.gradient.colors
          modelDayNightModelBackgroundNightGradientColors = modelDayNightModelBackgroundNightGradient.getColors();
        }
      }
    }

    // Example: with background false, the 0x8 branch ran, so the night colors, or null if any link
    // was missing, go to setGradient.
    if ((dirtyFlags & 0x5L) != 0) {
      // day gradient when the background flag is set, night gradient otherwise
      backgroundColors =
          modelBackground
              ? modelDayNightModelBackgroundDayGradientColors
              : modelDayNightModelBackgroundNightGradientColors;
    }

    // The views are updated only when a new model or a full invalidation marked the card dirty.
    if ((dirtyFlags & 0x5L) != 0) {
      BindingAdapters.setImageUrl(this.iconImage, modelCardImage);
      BindingAdapters.setGradient(this.layoutBG, backgroundColors);
      TextViewBindingAdapter.setText(this.tvBodyText, modelBody);
      TextViewBindingAdapter.setText(this.tvMonthText, modelMonthDateDate);
      this.tvText.setVisibility(gratitudeVisibility);
      TextViewBindingAdapter.setText(this.tvTitle, modelTitle);
      BindingAdapters.setImageUrl(this.tvDateText, modelCardImage);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 satisfies the 0x5 mask, so the next pass re-reads the whole model.
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 2 goes through setModel, so the dirty flag and the change notice are set; ids other than
    // 2 and 38 return false.
    if (2 == variableId) {
      setModel((BaseModel) variable);
    }
    else if (38 == variableId) {
      View view = (View) variable;
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
