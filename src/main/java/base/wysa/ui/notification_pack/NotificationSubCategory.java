/*
 * Edits one reminder sub-category. The SubCategoryListModel comes either from the
 * "HABIT_TYPE_MODEL" intent extra or from a server fetch by type, and populateViews then fills the
 * nickname spinner, day grid, time text and switch from it. savedModel is a Gson deep copy taken
 * when the model is shown. Back, save and the touch handler compare it with model through isEqual
 * to decide whether anything changed. When a title hint exists, populateViews inserts it as
 * nickname 0 and submitChanges removes it again before the delayed submit runs. A
 * ResponseBodyCallback built with this activity either reloads local notifications through
 * runAfterLoad or shows the retry dialog.
 */
package base.wysa.ui.notification_pack;

import app.MultiClickListener;
import app.ui.adapters.DaysAdapter;
import app.api.ApiClient;
import app.common.viewmodel.LocalNotificationsCallback;
import app.common.viewmodel.NotificationViewModel;
import app.dialogs.DialogButtonListener;
import app.notifications.ConfirmSubCategoryClickListener;
import app.notifications.DialogActionListener;
import app.notifications.ReminderTimeSetListener;
import app.notifications.SubCategoryToggleListener;
import app.ui.actions.WidgetActionRunnable;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.wysa.R;
import base.wysa.model.CategoryListModel;
import base.wysa.model.DayModel;
import base.wysa.model.LocalNotification;
import base.wysa.model.NotificationItemModel;
import base.wysa.model.SubCategoryListModel;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import app.listeners.BannerClickListener;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.base.AbstractDateTime;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationSubCategory extends AppCompatActivity implements View.OnClickListener, DaysAdapter.DayListener, View.OnTouchListener {

    public static final String TAG = "NotificationSubCategory";
    /**
     * Working model that the views read and edit; loadSubCategory replaces it with the first
     * sub-category of the server response.
     */
    public SubCategoryListModel model;
    public LinearLayout infoLayout;
    public FrameLayout loadingContainer;
    /**
     * Comma-joined labels of the selected days, rebuilt by updateDaysText and shown after the
     * model's prefix.
     */
    public String selectedDaysText;
    public Button saveButton;
    public DaysAdapter dayAdapter;
    public ConstraintLayout timeLayout;
    public FrameLayout nameContainer;
    public Switch reminderSwitch;
    public Spinner nicknameSpinner;
    public TextView infoText;
    public TextView timeText;
    public TextView headerText;
    public LinearLayout timeContainer;
    public TextView remindMeText;
    public ImageView remindArrow;
    public ProgressBar progressBar, loadingBar;
    public RecyclerView daysRecyclerView;
    /**
     * Spinner labels in the same order as model.getNickNames(), so one spinner position indexes
     * both lists; it stays null when the model has no nicknames.
     */
    public ArrayList<String> nicknames;
    /**
     * errorMessage must be set before showError or showErrorDialog, which display it.
     */
    public String type, errorMessage;
    /**
     * Snapshot used only for change detection; while it is null every isEqual check is skipped and
     * the screen counts as changed.
     */
    public SubCategoryListModel savedModel;

    /**
     * Static entry point for callbacks that hold only the activity, such as ResponseBodyCallback;
     * r runs once the local notification list has been reloaded.
     */
    public static void runAfterLoad(NotificationSubCategory activity, Runnable r) {
        activity.loadLocalNotifications(r);
    }

    /**
     * Hides the loading bar and both content sections so only the message remains; only the
     * Lollipop-and-later branch offers a retry action, while the toast branch has none.
     */
    public void showError() {
        loadingBar.setVisibility(View.GONE);
        infoLayout.setVisibility(View.GONE);
        timeLayout.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Snackbar snackbar = Snackbar
                    .make(findViewById(android.R.id.content), errorMessage, Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction(R.string.try_again, new MultiClickListener(this, 7));
            snackbar.setActionTextColor(getResources().getColor(R.color.colorPrimary));
            snackbar.show();
        } else {
            Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Blocking retry dialog used after a failed request; the dialog is shown first so the retry
     * listener receives the live AlertDialog instance.
     */
    public void showErrorDialog() {
        progressBar.setVisibility(View.GONE);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(NotificationSubCategory.this,
                R.style.AlertDialogTheme);
        View customView = LayoutInflater.from(this).inflate(R.layout.alert_dialog_layout, null);
        Button btnRetry = (Button) customView.findViewById(R.id.button_retry);
        Button btnCancel = (Button) customView.findViewById(R.id.button_cancel);
        TextView errorText = (TextView) customView.findViewById(R.id.error_text);
        errorText.setText(errorMessage);
        alertDialogBuilder.setView(customView);
        alertDialogBuilder.setCancelable(false);
        AlertDialog alertDialog = alertDialogBuilder.show();
        btnRetry.setOnClickListener(new ConfirmSubCategoryClickListener(this, alertDialog));
        btnCancel.setOnClickListener(new BannerClickListener(this, 2));
    }

    /**
     * Must run before populateViews, showError or showErrorDialog, since they all dereference the
     * fields assigned here.
     */
    public void bindViews() {
        saveButton = findViewById(R.id.save_notification);
        infoText = findViewById(R.id.info_txt);
        timeText = findViewById(R.id.txt_time);
        ImageView backButton = findViewById(R.id.back_button);
        daysRecyclerView = findViewById(R.id.days_recycler_view);
        reminderSwitch = findViewById(R.id.clock_switch);
        headerText = findViewById(R.id.habit_header);
        remindMeText = findViewById(R.id.remind_me_text);
        remindArrow = findViewById(R.id.remind_me_arrow);
        timeContainer = findViewById(R.id.time_contatainer);
        infoLayout = findViewById(R.id.info_layout);
        timeLayout = findViewById(R.id.time_constraint_layout);
        loadingContainer = findViewById(R.id.frame_layout);
        nicknameSpinner = findViewById(R.id.drop_down);
        nameContainer = findViewById(R.id.name_container);
        progressBar = findViewById(R.id.sub_category_progressbar);
        loadingBar = findViewById(R.id.sub_category_progressbar2);
        // Both indeterminate spinners are tinted with the primary color through a MULTIPLY filter
        // on their drawables.
        loadingBar.getIndeterminateDrawable().setColorFilter(
                getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        progressBar.getIndeterminateDrawable().setColorFilter(
                getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        backButton.setOnClickListener(this);
        timeText.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        reminderSwitch.setOnCheckedChangeListener(new SubCategoryToggleListener(this));
    }

    /**
     * Shows the progress overlay, strips the hint entry, then defers the real submit to
     * WidgetActionRunnable.
     */
    public void submitChanges() throws JSONException {
        loadingContainer.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        // Undoes the hint insertion from populateViews under the same condition, so that only real
        // nicknames go to the submit step; for example, [hint, "Aspirin"] becomes ["Aspirin"].
        if (model.getNickNames() != null && model.getNickNames().size() != 0 && !TextUtils.isEmpty(model.getNotificationTitleHint()))
            model.getNickNames().remove(0);
        int delay = 2000; // 2 sec delay
        Handler handler = new Handler();
        handler.postDelayed(
                new WidgetActionRunnable(this, 2), delay);
    }

    /**
     * Requires bindViews to have run; it shows the editing sections, builds the spinner and day
     * grid, and applies the enabled or disabled look from model.getStatus().
     */
    public void populateViews() throws ParseException {
        nameContainer.setVisibility(View.VISIBLE);
        timeContainer.setVisibility(View.VISIBLE);
        reminderSwitch.setVisibility(View.VISIBLE);
        remindMeText.setVisibility(View.VISIBLE);
        // The pill artwork depends on the app-wide default night mode, not on the current
        // configuration.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            findViewById(R.id.pill_image).setBackground(ContextCompat.getDrawable(NotificationSubCategory.this, R.drawable.pill_dark_theme));
        } else {
            findViewById(R.id.pill_image).setBackground(ContextCompat.getDrawable(NotificationSubCategory.this, R.drawable.pill_light_theme));
        }
        if (model.getNickNames() != null && model.getNickNames().size() != 0) {
            nicknames = new ArrayList<>();
            // With hint "Add name" and nicknames ["Aspirin"], the list becomes ["Add name"
            // (selected), "Aspirin"]; NicknameSpinnerAdapter greys position 0.
            if (!TextUtils.isEmpty(model.getNotificationTitleHint())) {
                SubCategoryListModel.NotificationTitles notificationTitle = new SubCategoryListModel.NotificationTitles();
                notificationTitle.setNickname(model.getNotificationTitleHint());
                notificationTitle.setSelected(true);
                model.getNickNames().add(0, notificationTitle);
            }
            for (SubCategoryListModel.NotificationTitles title : model.getNickNames()) {
                nicknames.add(title.getNickname());
            }
            // The copy is taken after the hint insertion, so savedModel and model both contain it
            // and isEqual does not treat the hint as a change.
            savedModel = deepCopy(model, savedModel);
            NicknameSpinnerAdapter adapter = new NicknameSpinnerAdapter(this, R.layout.simple_spinner_item, R.id.text, nicknames, !TextUtils.isEmpty(model.getNotificationTitleHint()));
            nicknameSpinner.setAdapter(adapter);
            nicknameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Keeps the selected flags in step with the spinner, true only at the chosen
                    // position; this relies on nicknames and getNickNames() sharing one order.
                    for (int i = 0; i < model.getNickNames().size(); i++) {
                        if (position == i) {
                            model.getNickNames().get(i).setSelected(true);
                        } else {
                            model.getNickNames().get(i).setSelected(false);
                        }
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        } else {
            savedModel = deepCopy(model, savedModel);
            nameContainer.setVisibility(View.GONE);
        }

        // Moves the spinner to each selected entry in turn, so if several are flagged, the last
        // one is the one shown.
        if (model.getNickNames() != null && model.getNickNames().size() != 0) {
            for (int i = 0; i < model.getNickNames().size(); i++) {
                if (model.getNickNames().get(i).getSelected()) {
                    nicknameSpinner.setSelection(i);
                }
            }
        }
        timeLayout.setVisibility(View.VISIBLE);
        infoLayout.setVisibility(View.VISIBLE);
        dayAdapter = new DaysAdapter(model.getDayModel(), this);
        // One column per day puts every day in a single row; seven days give seven columns.
        daysRecyclerView.setLayoutManager(
                new GridLayoutManager(this, model.getDayModel().size(), GridLayoutManager.VERTICAL, false));
        daysRecyclerView.setAdapter(dayAdapter);
        infoText.setText(model.getDescription());
        headerText.setText(model.getTitle().toUpperCase());
        if (model.getDateTimeObj() != null)
            timeText.setText(model.getDateTimeObj().toString(model.getFormat()).toUpperCase());
        updateDaysText(model.getDayModel());
        // Status on makes time, days and nickname active at full opacity; status off dims them and
        // blocks the time click, the day selection and the spinner.
        if (model.getStatus()) {
            timeText.setAlpha(1.0f);
            timeContainer.setAlpha(1.0f);
            timeText.setClickable(true);
            reminderSwitch.setChecked(model.getStatus());
            remindMeText.setAlpha(1.0f);
            remindArrow.setAlpha(0.5f);
            dayAdapter.selectable = model.getStatus();
            dayAdapter.notifyDataSetChanged();
            nicknameSpinner.setEnabled(true);
            nameContainer.setAlpha(1.0f);
        } else {
            timeText.setAlpha(0.5f);
            timeContainer.setAlpha(0.5f);
            timeText.setClickable(false);
            reminderSwitch.setChecked(model.getStatus());
            remindMeText.setAlpha(0.54f);
            remindArrow.setAlpha(0.3f);
            dayAdapter.selectable = model.getStatus();
            dayAdapter.notifyDataSetChanged();
            nicknameSpinner.setEnabled(false);
            nameContainer.setAlpha(0.5f);
        }
    }

    @Override
    public void onBackPressed() {
        // Leaves at once only when nothing changed; otherwise a non-cancelable prompt offers
        // saving through DialogActionListener or discarding through DialogButtonListener.
        if (savedModel != null && savedModel.isEqual(model)) {
            super.onBackPressed();
        } else {
            AlertDialog.Builder dialog = new AlertDialog.Builder(NotificationSubCategory.this,
                    R.style.AppCompatAlertDialogStyle);
            dialog.setMessage("Want to save your changes?");
            dialog.setCancelable(false);
            dialog.setPositiveButton("SAVE", new DialogActionListener(this, 0));
            dialog.setNegativeButton("DISCARD", new DialogButtonListener(this, 2));
            dialog.show();
        }
    }

    /**
     * Button clicks
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                onBackPressed();
                break;
            case R.id.txt_time:
                try {
                    showTimePicker();
                } catch (ParseException e) {
                    // A ParseException here is swallowed, so the click simply does nothing.
                    e.getMessage();
                }
                break;
            case R.id.save_notification:
                // When a title is required and the spinner still shows the hint, saving is
                // refused; the nicknames null check keeps isHintAt from indexing a missing list.
                if (model.isForceTitle() && nicknames != null && nicknameSpinner.getSelectedItemPosition() >= 0
                        && isHintAt(nicknameSpinner.getSelectedItemPosition())) {
                    // The message depends on the switch state: with the reminder off, the user is
                    // asked for a time; with it on, for a nickname.
                    if(!model.getStatus())
                        Toast.makeText(this, "set a reminder time to save", Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(this, "Enter a medicine nickname to save", Toast.LENGTH_SHORT).show();
                    return;
                }
                // An unchanged model closes the screen without any server work.
                if (savedModel != null && savedModel.isEqual(model)) {
                    finish();
                } else {
                    try {
                        submitChanges();
                    } catch (JSONException e) {
                        e.getMessage();
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_clock);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.media_status_bar));
        }
        // There are three ways in: a full model in extras is shown directly; a notification item
        // or a plain type string triggers loadSubCategory; anything else closes the screen.
        Bundle extras = getIntent().getExtras();
        String notificationPos;
        String subCategoryPos;
        if (extras != null) {
            if (extras.containsKey("HABIT_TYPE_MODEL")) {
                model = (SubCategoryListModel) getIntent().getSerializableExtra("HABIT_TYPE_MODEL");
                // A missing serialized model falls back to an empty SubCategoryListModel instead
                // of leaving model null.
                if (model == null)
                    model = new SubCategoryListModel();
                notificationPos = getIntent().getStringExtra("INNER_POSITION");
                subCategoryPos = getIntent().getStringExtra("OUTER_POSITION");
                // This early copy is overwritten again inside populateViews once the hint entry
                // has been added.
                savedModel = deepCopy(model, this.savedModel);
                bindViews();
                try {
                    populateViews();
                } catch (ParseException e) {
                    e.getMessage();
                }
            } else if (extras.containsKey("NOTIFICATION_ITEM")) {
                NotificationItemModel notificationItemModel = (NotificationItemModel)
                        getIntent().getSerializableExtra("NOTIFICATION_ITEM");
                bindViews();
                type = notificationItemModel.getType();
                loadSubCategory(type);
            } else if (extras.containsKey("type")) {
                type = getIntent().getStringExtra("type");
                bindViews();
                loadSubCategory(type);
            } else {
                NotificationSubCategory.this.finish();
            }
        } else {
            NotificationSubCategory.this.finish();
        }
    }

    /**
     * When attached to save_enable_layout, every touch there re-evaluates the save button, dimming
     * and disabling it while nothing has changed. It returns true so the touch is consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.save_enable_layout:
                if (savedModel != null && savedModel.isEqual(model)) {
                    saveButton.setAlpha(0.1f);
                    saveButton.setClickable(false);
                } else {
                    saveButton.setAlpha(1.0f);
                    saveButton.setClickable(true);
                }
                return true;
        }
        return false;
    }

    /**
     * Serializing to JSON and back yields a fresh object graph that shares nothing with from, so
     * later edits to model cannot alter the copy. Only fields Gson serializes are carried over.
     */
    public SubCategoryListModel deepCopy(SubCategoryListModel from, SubCategoryListModel to) {
        Gson gson = new Gson();
        String json = gson.toJson(from);  // serialize
        JsonElement jsonElement = new JsonParser().parse(json);
        return gson.fromJson(jsonElement, SubCategoryListModel.class);  // deserialize
    }

    /**
     * time picker
     */
    public void showTimePicker() throws ParseException {
        // Without a stored time there is nothing to seed the picker, and the tap does nothing.
        // Otherwise the picker opens at the stored hour and minute in 12-hour mode and reports the
        // new time to ReminderTimeSetListener.
        if (model.getDateTimeObj() != null) {
            AbstractDateTime dateTime = model.getDateTimeObj();
            final TimePickerDialog.OnTimeSetListener timeSetListener = new ReminderTimeSetListener(this);
            TimePickerDialog timePickerDialog = new TimePickerDialog(this, R.style.CustomTimePicker,
                    timeSetListener, dateTime.getHourOfDay(), dateTime.getMinuteOfHour(), false);
            timePickerDialog.setCancelable(false);
            timePickerDialog.show();
        }
    }

    //server calls
    public void loadSubCategory(String subCategoryType) {
        // Fetches sub-categories by type and uses the first sub-category of the first category
        // returned.
        loadingBar.setVisibility(View.VISIBLE);
        Call<List<CategoryListModel>> call = ApiClient.instance.botApi.getSubCategory(subCategoryType);
        call.enqueue(new Callback<List<CategoryListModel>>() {
            @Override
            public void onResponse(Call<List<CategoryListModel>> call, Response<List<CategoryListModel>> response) {
                loadingBar.setVisibility(View.GONE);
                // A 200 response with a body and at least one category populates the screen. An
                // empty list sends the user to NotificationActivity, tagged with the source extra,
                // and closes this screen. Any other status shows the generic error.
                if (response.code() == 200 && response.body() != null) {
                    List<CategoryListModel> categoryListModelList = response.body();
                    if (categoryListModelList.size() > 0) {
                        CategoryListModel modelList = categoryListModelList.get(0);
                        model = modelList.getSubCategoryListModels().get(0);
                        try {
                            populateViews();
                        } catch (ParseException e) {
                            e.getMessage();
                        }
                    } else {
                        Intent intent = new Intent(NotificationSubCategory.this, NotificationActivity.class);
                        intent.putExtra("source", "NotificationSubCategory");
                        startActivity(intent);
                        NotificationSubCategory.this.finish();
                    }
                } else {
                    errorMessage = getResources().getString(R.string.something_went_wrong);
                    showError();
                }
            }

            @Override
            public void onFailure(Call<List<CategoryListModel>> call, Throwable t) {
                errorMessage = getResources().getString(R.string.error_message);
                // The views are bound again before showError touches them.
                bindViews();
                showError();
            }
        });
    }

    /**
     * Spinner adapter that greys item 0 in the closed spinner when it holds the hint; getView
     * inflates a new row on every call.
     */
    public static class NicknameSpinnerAdapter extends ArrayAdapter<String> {

        public ArrayList<String> items;
        public boolean hasHint;

        public NicknameSpinnerAdapter(@NonNull Context context, int resource, int textViewResourceId, @NonNull ArrayList<String> objects, boolean hasHint) {
            super(context, resource, textViewResourceId, objects);
            items = objects;
            this.hasHint = hasHint;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.simple_spinner_item, parent, false);
            TextView textView = view.findViewById(R.id.text);
            if (hasHint && position == 0)
                textView.setAlpha(0.5f);
            textView.setText(items.get(position));
            return view;
        }

        @Override
        public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // Drop-down rows use the stock ArrayAdapter rendering, so the hint is not greyed in
            // the open list.
            return super.getDropDownView(position, convertView, parent);
        }
    }

    /**
     * Text comparison with the model's hint: with hint "Add name", position 0 returns true; a
     * nickname spelled exactly like the hint would also match. With no hint, or an empty label, it
     * returns false.
     */
    public boolean isHintAt(int position) {
        if (TextUtils.isEmpty(model.getNotificationTitleHint()) || TextUtils.isEmpty(nicknames.get(position)))
            return false;
        return nicknames.get(position).equals(model.getNotificationTitleHint());
    }

    public void updateDaysText(List<DayModel> dayModelList) {
        selectedDaysText = "";
        for (int i = 0; i < dayModelList.size(); i++) {
            if (dayModelList.get(i).getSelected()) {
                // Mon and Wed selected give "Mon, Wed, " here; the trailing separator is then
                // swapped for one space, giving "Mon, Wed ".
                String selected = selectedDaysText + dayModelList.get(i).getText() + ", ";
                selectedDaysText = selected;
            }
        }
        if (selectedDaysText.endsWith(", ")) {
            selectedDaysText = selectedDaysText.substring(0, selectedDaysText.length() - 2) + " ";
        }
        // With no day selected the switch is turned off, which notifies SubCategoryToggleListener
        // if it was on.
        if (selectedDaysText.isEmpty()) {
            reminderSwitch.setChecked(false);
        }
        remindMeText.setText(model.getPrefix() + " " + selectedDaysText);
    }

    /**
     * Uses the activity-scoped NotificationViewModel, creating its LiveData if absent, and
     * enqueues the fetch with LocalNotificationsCallback. The runnable runs on every emission
     * while the activity is active. If the LiveData already holds a value, a new observer receives
     * it once active, and each call adds one more observer.
     */
    public void loadLocalNotifications(Runnable runnable) {
        NotificationViewModel notificationViewModel = new ViewModelProvider(this).get(NotificationViewModel.class);
        if (notificationViewModel.localNotifications == null)
            notificationViewModel.localNotifications = new MutableLiveData<>();
        Call<List<LocalNotification>> call = ApiClient.instance.botApi.getLocalNotifications();
        call.enqueue(new LocalNotificationsCallback(notificationViewModel));
        notificationViewModel.localNotifications.observe(this, notificationModels -> runnable.run());
    }
}
