/*
 * Fixed set of ten security questions, each with an id and its text, plus two mutable flags that
 * record whether it is picked. Enum constants are single shared instances, so these flags last for
 * the whole process and every caller sees the same state. The static helpers scan values() in
 * declaration order to list, count or reset the picks.
 */
package base.wysa.model;

import java.util.ArrayList;

public enum ForgetPasswordModel {
    question1("Q1", "In what city did you meet your spouse/significant other?"),
    question2("Q2", "In what city or town was your first job?"),
    question3("Q3", "What was the name of your first stuffed animal?"),
    question4("Q4", "In what city or town did your mother and father meet?"),
    question5("Q5", "What was the last name of your third grade teacher?"),
    question6("Q6", "Which company made the first cell phone you owned?"),
    question7("Q7", "What city were you born in?"),
    question8("Q8", "What was/is the name of your manager/boss at your first job?"),
    question9("Q9", "What was the name of your first pet?"),
    question10("Q10", "Which city/town did you travel to on your first flight?");

    public final String questionId;
    public final String question;
    /**
     * Boxed but read through primitive getters, so it must never be set to null. If it is,
     * getSelected, getAllSelected and selectedCount throw on unboxing.
     */
    public Boolean selected;

    public Boolean deSelect;

    /**
     * The result follows declaration order: if question7 and then question2 are selected, the list
     * is [question2, question7].
     */
    public static ArrayList<ForgetPasswordModel> getAllSelected() {
        ArrayList<ForgetPasswordModel> allSelected = new ArrayList<>();
        for (ForgetPasswordModel forgetPasswordModel : values()) {
            if (forgetPasswordModel.getSelected())
                allSelected.add(forgetPasswordModel);
        }
        return allSelected;
    }
    /**
     * Resets only the deSelect flags and keeps every selected flag, unlike clearAll.
     */
    public static void clearDeselect() {

        for (ForgetPasswordModel forgetPasswordModel : values()) {
                forgetPasswordModel.setDeSelect(false);
        }
    }

    public static void clearAll() {
        for (ForgetPasswordModel forgetPasswordModel : values()) {
            forgetPasswordModel.setSelected(false);
            forgetPasswordModel.setDeSelect(false);
        }
    }
    ForgetPasswordModel(String questionId, String question) {
        this.questionId = questionId;
        this.question = question;
        this.selected = false;
        this.deSelect = false;
    }

    public boolean getSelected() {
        return selected;
    }
    public boolean getDeSelect() {
        return deSelect;
    }

    public void setDeSelect(Boolean deSelect) {
        this.deSelect = deSelect;
    }
    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestionId() {
        return questionId;
    }

    /**
     * Uses the same check as getAllSelected, so it always equals that list's size, for example 2
     * after two questions are selected.
     */
    public static int selectedCount() {
        int selectedCount = 0;
        for (ForgetPasswordModel forgetPasswordModel : values()) {
            if (forgetPasswordModel.getSelected())
                selectedCount++;
        }
        return selectedCount;
    }
}
