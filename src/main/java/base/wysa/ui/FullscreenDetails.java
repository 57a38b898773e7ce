/*
 * Shows one shared item full screen, using the "data" extra: a formatted date as the title, its
 * text as the subtitle, and a day or night gradient chosen by the IS_DAY preference.
 * finishActivity logs a close event describing the item, then leaves through onBackPressed. The
 * binding field connects the layout's title, subtitle, background and text views.
 */
package base.wysa.ui;

import app.ui.binding.TitleSubtitleBaseBinding;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import base.wysa.R;
import base.wysa.application.BaseChatApplication;
import base.wysa.application.Constants;
import base.wysa.db.ContentPreference;
import base.wysa.model.BaseModel;

import org.joda.time.Instant;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import app.network.BindingAdapters;

public class FullscreenDetails extends AppCompatActivity{

    public TitleSubtitleBaseBinding binding;

    /**
     * Logs SESSION_SUMMARY_ITEM_CLOSED only when the intent has extras. INDEX is the "currentCard"
     * extra, which may be null, and SIZE is the trimmed text length: text of "  hi " gives "2".
     * The View argument is not read.
     */
    public void finishActivity(View view){
        Bundle params = new Bundle();
        Bundle extras = getIntent().getExtras();
        if(extras!=null){
            String currentCard  = (String)extras.get("currentCard");
            BaseModel.ShareDataModel shareDataModel = (BaseModel.ShareDataModel)extras.get("data");
            if(shareDataModel!=null){
                String size = String.valueOf(shareDataModel.getText().trim().length());
                params.putString("SIZE", size);
            }
            params.putString("INDEX",currentCard);
            BaseChatApplication.logEvent(new Constants.EventProperty("SESSION_SUMMARY_ITEM_CLOSED", params));
        }
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            // requestFeature has to run before the content view is set, or the window throws, so
            // this precedes setContentView.
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.status_bar));
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_fullscreen_details);
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null && bundle.containsKey("data")){
            BaseModel.ShareDataModel data = (BaseModel.ShareDataModel)bundle.get("data");
            if(data!=null)
            {
                // Joda parses the date as an ISO-8601 instant and formats it in UTC as an
                // abbreviated month, a two-digit day and a four-digit year; a date that does not
                // parse throws here.
                Instant parse = Instant.parse(data.getDate());
                DateTimeFormatter pattern = DateTimeFormat.forPattern("MMM dd, yyyy");
                binding.setTitle(parse.toString(pattern));
                binding.setSubtitle(data.getText());
                // The preference picks which of the model's two gradients fills the background.
                boolean isDay = ContentPreference.getInstance().getBoolean(ContentPreference.PreferenceKey.IS_DAY);
                if (isDay) {
                    BindingAdapters.setGradientBackground(binding.listBackground, data.getShareModelBg().getBackgroundDay().getGradient().getColors());
                } else {
                    BindingAdapters.setGradientBackground(binding.listBackground, data.getShareModelBg().getBackgroundNight().getGradient().getColors());
                }
            }
        }

        // Applied to both text views whatever the extras held.
        BindingAdapters.applyTextStyle(new TextView[]{binding.subtitleText, binding.titleText});
    }
}
