/*
 * Shows a row of day buttons from a DayModel list. The selectable flag switches every row between
 * an interactive look and a dimmed, unclickable one. In the interactive look, a selected day gets
 * a dark grey circle with white text and an unselected day a white circle. Clicks go to a
 * DayClickListener built with this adapter and the day's model. The flag is read only during
 * binding, so rows already on screen keep their old look until they are rebound.
 */
package app.ui.adapters;

import app.DayClickListener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import base.wysa.R;
import base.wysa.model.DayModel;

import java.util.ArrayList;

public class DaysAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<DayModel> days;
    public DayListener listener;

    /**
     * Defaults to false, so rows render disabled until this is set and the rows are rebound.
     */
    public boolean selectable;

    public interface DayListener {
    }

    public class DayHolder extends RecyclerView.ViewHolder {

        public Button dayButton;

        public DayHolder(@NonNull View itemView) {
            super(itemView);
            dayButton = itemView.findViewById(R.id.btn_day);
        }
    }

    public DaysAdapter(ArrayList<DayModel> days, DayListener listener) {
        this.listener = listener;
        this.days = days;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.days_recycler, parent, false);
        return new DayHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DayHolder dayHolder = (DayHolder) holder;
        final DayModel item = days.get(position);
        if (selectable) {
            dayHolder.itemView.setAlpha(1.0f);
            // Re-enables clicking on a holder that may have been bound while disabled.
            dayHolder.dayButton.setClickable(true);
            String letter = item.getDisplayLetter();
            dayHolder.dayButton.setText(letter);
            if (item.getSelected()) {
                dayHolder.dayButton.setBackgroundResource(R.drawable.circle_dark_grey_big);
                dayHolder.dayButton.setTextColor(dayHolder.itemView.getResources().getColor(R.color.white));
            } else {
                dayHolder.dayButton.setBackgroundResource(R.drawable.circle_white_big);
                dayHolder.dayButton.setTextColor(dayHolder.itemView.getResources().getColor(R.color.text_color_white_black));
            }
            dayHolder.dayButton.setOnClickListener(new DayClickListener(this, item, 0));
        } else {
            // Dimmed to 30% opacity. No listener is attached in this branch.
            dayHolder.itemView.setAlpha(0.30f);
            // Turning clickable off also stops a listener left over from an earlier selectable
            // bind from reacting to taps.
            dayHolder.dayButton.setClickable(false);
            String letter = item.getDisplayLetter();
            dayHolder.dayButton.setText(letter);
            dayHolder.dayButton.setBackgroundResource(R.drawable.circle_white_big);
            dayHolder.dayButton.setTextColor(dayHolder.itemView.getResources().getColor(R.color.notification_setting_text_color));
        }
    }

    @Override
    public int getItemCount() {
        return days.size();
    }
}
