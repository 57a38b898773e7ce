/*
 * Gson-mapped, Serializable holder for a header title and the list of agreement options shown
 * under it.
 */
package base.wysa.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Agreement implements Serializable {

    /**
     * Starts null and stays null when the JSON has no agreement_options key, so callers must check
     * before iterating.
     */
    @SerializedName("agreement_options")
    public List<AgreementOptionsItem> agreementOptions = null;

    @SerializedName("header_title")
    public String headerTitle;

    public List<AgreementOptionsItem> getAgreementOptions() {
        return agreementOptions;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setAgreementOptions(List<AgreementOptionsItem> agreementOptions) {
        this.agreementOptions = agreementOptions;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }
}
