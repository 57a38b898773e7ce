/*
 * Holds one purchasable item that Gson reads from JSON: its identifiers, type strings, discount
 * data, a weekly price figure and a session count. It is Serializable, so the whole object can be
 * passed between components. Most accessors return fields as stored. Only getItemType rewrites its
 * field. DiscountTags carries the nested text and shape of a discount badge.
 */
package base.wysa.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Product implements Serializable {

    @SerializedName("base_product_type")
    public String baseProductType;
    @Expose
    @SerializedName("weekly_price_round")
    public Double weeklyPriceMultiplier;
    @SerializedName("tags")
    public DiscountTags tags;
    @Expose
    @SerializedName("base_productId")
    public String baseProductId;
    @SerializedName("product_type")
    public String itemType;
    @SerializedName("discount_percent")
    public int discountPercent;
    /**
     * Starts at -1, and that value stays when the JSON has no sessionCount key, because Gson
     * builds the object through the no-arg constructor and keeps initializer values for absent
     * keys.
     */
    @SerializedName("sessionCount")
    public int numberOfSessions = -1;
    @Expose
    @SerializedName("productId")
    public String productId;


    /**
     * Normalizes itemType in place and returns it: "subscription" becomes "subs", "onetime"
     * becomes "inapp", and null or empty becomes "subs". String.replace acts on every matching
     * substring, so "onetime_pack" turns into "inapp_pack". Because the field itself is
     * overwritten, later direct reads of itemType also see the rewritten value.
     */
    public String getItemType() {
        if (!TextUtils.isEmpty(itemType)) {
            itemType = itemType.replace("subscription", "subs");
            itemType = itemType.replace("onetime", "inapp");
        } else
            itemType = "subs";

        return itemType;
    }

    public DiscountTags getTags() {
        return tags;
    }

    public Double getWeeklyPriceMultiplier() {
        return weeklyPriceMultiplier;
    }

    public int getNumberOfSessions() {
        return numberOfSessions;
    }

    public void setNumberOfSessions(int numberOfSessions) {
        this.numberOfSessions = numberOfSessions;
    }

    public String getBaseProductType() {
        return baseProductType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public int getDiscountPercent() {
        return discountPercent;
    }

    public void setDiscountPercent(int discountPercent) {
        this.discountPercent = discountPercent;
    }

    public String getProductId() {
        return productId;
    }


    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getBaseProductId() {
        return baseProductId;
    }

    public static class DiscountTags implements Serializable
    {
        @Expose
        @SerializedName("text")
        public String text;
        @Expose
        @SerializedName("shape")
        public String shape;

        public String getShape() {
            return shape;
        }

        public String getText() {
            return text;
        }
    }
}
