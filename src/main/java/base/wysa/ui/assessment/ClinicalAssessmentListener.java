package base.wysa.ui.assessment;

/**
 * The item listener a ClinicalAssessment gives its option grid: a tapped card goes to
 * ClinicalAssessment.onScreenSelected of the screen held here.
 */
public class ClinicalAssessmentListener {

    public final ClinicalAssessment this$0;

    public ClinicalAssessmentListener(ClinicalAssessment assessment) {
        this.this$0 = assessment;
    }
}
