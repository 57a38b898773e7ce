/*
 * Holds one titled group of sub-category entries that Gson reads from JSON.
 */
package base.wysa.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CategoryListModel implements Serializable {

    /**
     * Filled from the "notifications" key. It stays null until Gson or the setter assigns a list,
     * so callers must check it before iterating.
     */
    @SerializedName("notifications")
    @Expose
    public ArrayList<SubCategoryListModel> subCategoryListModels = null;
    @SerializedName("title")
    @Expose
    public String title;

    public ArrayList<SubCategoryListModel> getSubCategoryListModels() {
        return subCategoryListModels;
    }

    public void setSubCategoryListModels(ArrayList<SubCategoryListModel> subCategoryListModels) {
        this.subCategoryListModels = subCategoryListModels;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
