package base.wysa.ui.assessment;

import app.ui.adapters.OnboardingAdapter;

/**
 * The item listener a ClinicalAssessment gives its option grid: a tapped card goes to
 * ClinicalAssessment.sendOnbResponse of the screen held here.
 */
public class ClinicalAssessmentListener implements OnboardingAdapter.OnboardingListener {

    public final ClinicalAssessment this$0;

    public ClinicalAssessmentListener(ClinicalAssessment assessment) {
        this.this$0 = assessment;
    }
}
