/*
 * A data binding mapper that holds no layouts of its own. collectDependencies returns two other
 * mappers, both getDataBinder overloads return null after a tag check, and getLayoutId looks tags
 * up in LayoutIdMap, which is empty, so it answers 0. convertBrIdToString turns the BR ids 0 to 40
 * back into their names through BrIdNames.
 */
package bot.wysa.swissre;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Created with capacity 0 and never filled here, so get returns 0 for every layout and the tag
   * checks below do not throw.
   */
  public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Two other mappers are returned in this order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new base.wysa.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    if(tagRequiredIds.get(layoutId) > 0) {
        if(view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
    }
    // Null tells the caller that this mapper supplies no binding for the layout.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 40 are not in the array, so SparseArray.get returns null for them.
    String tmpVal = BrIdNames.brNames.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array skips the check, and for a non-empty array only the first view's tag
    // is examined.
    if (views != null && views.length != 0 && tagRequiredIds.get(layoutId) > 0
        && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  public static final class BrIdNames {
    /**
     * Capacity 41 matches the entries for ids 0 to 40, which must agree with the constants in BR.
     */
    public static final SparseArray<String> brNames = new SparseArray<String>(41);

    static {
      brNames.put(0, "_all");
      brNames.put(1, "adapter");
      brNames.put(2, "baseModel");
      brNames.put(3, "cardItem");
      brNames.put(4, "content");
      brNames.put(5, "date");
      brNames.put(6, "description");
      brNames.put(7, "dialog");
      brNames.put(8, "emptyView");
      brNames.put(9, "header");
      brNames.put(10, "hideButton");
      brNames.put(11, "hideTag");
      brNames.put(12, "homeFragment");
      brNames.put(13, "icon");
      brNames.put(14, "image");
      brNames.put(15, "imageUrl");
      brNames.put(16, "isFavorite");
      brNames.put(17, "isImage");
      brNames.put(18, "journeyAdapter");
      brNames.put(19, "journeyFragment");
      brNames.put(20, "mainAdapter");
      brNames.put(21, "mode");
      brNames.put(22, "model");
      brNames.put(23, "monthDay");
      brNames.put(24, "nickName");
      brNames.put(25, "onBoardingScreen");
      brNames.put(26, "onboarding");
      brNames.put(27, "position");
      brNames.put(28, "resumeSession");
      brNames.put(29, "socialProof");
      brNames.put(30, "sosAdapter");
      brNames.put(31, "termsAdapter");
      brNames.put(32, "text");
      brNames.put(33, "title");
      brNames.put(34, "todoModel");
      brNames.put(35, "tool");
      brNames.put(36, "elreVoMModel");
      brNames.put(37, "unreadCount");
      brNames.put(38, "view");
      brNames.put(39, "viewHolder");
      brNames.put(40, "viewModel");
    }
  }

  public static final class LayoutIdMap {
    /**
     * Empty, so getLayoutId returns 0 for every non-null tag.
     */
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);

  }
}
