/*
 * Lists the subcategories of one notification category type. The type comes from a serialized
 * NotificationItemModel extra when that item has one, otherwise from a type string extra;
 * handleIntent reads the item and loadSubCategories fetches the list, which bindData shows or,
 * when empty, is replaced by opening NotificationActivity and finishing. Every failure goes
 * through showRetrySnackbar with the same bundle, so a retry can repeat the load. onNewIntent and
 * a matching onActivityResult run the load again with new extras.
 */
package base.wysa.ui.notification_pack;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.CategoryAdapter;
import app.ui.adapters.CategoryAdapter.OnCategoryClickListener;
import app.api.ApiClient;
import app.network.BindingAdapters;

import base.wysa.R;
import base.wysa.model.CategoryListModel;
import base.wysa.model.NotificationItemModel;

import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import app.notifications.NotificationCategoryClickListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationCategory extends AppCompatActivity implements View.OnClickListener, OnCategoryClickListener {
    public static final String TAG = "NotificationCategory";
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public CategoryAdapter adapter;
    public TextView toolbarTitle;
    public String errorMessage;
    public RelativeLayout typeLayout;
    /**
     * Set to this activity and passed to each CategoryAdapter as its click listener.
     */
    public OnCategoryClickListener listener;
    /**
     * Category key sent to getSubCategory; it survives between loads, so a load with a null bundle
     * reuses the last value.
     */
    public String type;
    /**
     * Overwritten only when an intent carries NOTIFICATION_ITEM and never cleared, so its type
     * keeps precedence over later type extras.
     */
    public NotificationItemModel item;
    public String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_item);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.media_status_bar));
        }
        listener = this;
        recyclerView = findViewById(R.id.habit_recycler_view);
        typeLayout = findViewById(R.id.Notification_type_layout);
        ImageView backImage = findViewById(R.id.habit_type_back_image);
        BindingAdapters.tintImages(getResources().getColor(R.color.text_color_white_black), new ImageView[]{backImage});
        backImage.setOnClickListener(this);
        toolbarTitle = findViewById(R.id.txt_habit_toolbar);
        progressBar = findViewById(R.id.category_progress_bar);
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        handleIntent(getIntent());
    }

    /**
     * Reads the optional item first because loadSubCategories checks item before the bundle's type
     * extra.
     */
    public final void handleIntent (Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null && extras.containsKey("NOTIFICATION_ITEM")) {
            item = (NotificationItemModel) intent.getSerializableExtra("NOTIFICATION_ITEM");
            title = item.getTitle();
        }
        loadSubCategories(intent.getExtras());
    }

    /**
     * Type precedence: a non-null item type wins, then the bundle's type extra; with neither, an
     * error is shown and no request is sent. A null bundle skips this choice and fetches with the
     * current type, which may still be null.
     */
    public final void loadSubCategories(final Bundle bundle) {
        if (bundle != null) {
            if (item == null || item.getType() == null) {
                if (bundle.containsKey("type")) {
                    type = bundle.getString("type");
                } else {
                    errorMessage = getResources().getString(R.string.something_went_wrong);
                    showRetrySnackbar(bundle);
                    return;
                }
            } else {
                type = item.getType();
            }
        }
        progressBar.setVisibility(View.VISIBLE);
        ApiClient.instance.botApi.getSubCategory(type).enqueue(new Callback<List<CategoryListModel>>() {
            @Override
            public void onResponse(@NonNull Call<List<CategoryListModel>> call, @NonNull Response<List<CategoryListModel>> response) {
                progressBar.setVisibility(View.GONE);
                // A 200 with a null body counts as an error, while a 200 with an empty list does
                // not.
                if (response.code() == 200 && response.body() != null) {
                    if (response.body().size() > 0) {
                        bindData(response.body());
                    } else {
                        // With no subcategories the screen hands over to the settings screen and
                        // closes; the source value is not from_chat, so NotificationActivity sets
                        // no result on back.
                        Intent intent = new Intent(NotificationCategory.this, NotificationActivity.class);
                        intent.putExtra("source", "NotificationSubCategory");
                        startActivity(intent);
                        NotificationCategory.this.finish();
                    }
                } else {
                    errorMessage = getResources().getString(R.string.something_went_wrong);
                    showRetrySnackbar(bundle);
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<CategoryListModel>> call, @NonNull Throwable t) {
                errorMessage = getResources().getString(R.string.error_message);
                showRetrySnackbar(bundle);
            }
        });
    }

    private void bindData (List<CategoryListModel> list) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CategoryAdapter(list, listener);
        recyclerView.setAdapter(adapter);
        // The item title wins; otherwise a type with underscores becomes the title, e.g.
        // sleep_habits shows SLEEP HABITS, and a type without an underscore leaves the toolbar
        // text unchanged.
        if (title != null) toolbarTitle.setText(title.toUpperCase());
        else if (type != null && type.contains("_")){
            title = type;
            title = title.replace("_", " ");
            toolbarTitle.setText(title.toUpperCase());
        }
    }

    /**
     * Also reached before any request when no type is found, so it hides the spinner itself; the
     * retry action is built with the same bundle, which may be null.
     */
    public final void showRetrySnackbar(Bundle bundle) {
        progressBar.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Snackbar snackbar;
            snackbar = Snackbar.make(typeLayout, errorMessage, Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction(R.string.try_again, new NotificationCategoryClickListener(this, bundle));
            snackbar.setActionTextColor(getResources().getColor(R.color.colorPrimary));
            snackbar.show();
        } else {
            Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.habit_type_back_image)
            onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for request code 4323 with RESULT_OK and a type extra, and the returned
        // type is used only when item has no type.
        if (requestCode == 4323 && resultCode == RESULT_OK && data != null && data.getExtras() != null && data.getExtras().containsKey("type")) {
            loadSubCategories(data.getExtras());
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs the same path as onCreate, so a new item or type extra replaces the list in this
        // existing instance.
        handleIntent(intent);
    }
}
