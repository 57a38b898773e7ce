/*
 * Shows a swipeable pager of cards built from a BaseModel list. The list comes either from the
 * intent extra "data_list", which is bound at once, or from a server request picked by the "list"
 * extra; that request's callback receives this activity and a progress dialog. CardPagerAdapter
 * wraps each list entry in a DetailCardFragment, and page changes move the dot indicator and send
 * swipe analytics. The share button posts the current card's text, title and day-or-night
 * background to the share endpoint.
 */
package base.wysa.ui;

import app.AppUtils;
import app.ChatUtils;
import app.ViewClickListener;
import app.home.ListDetailsShareCallback;
import app.home.RecordDetailsCallback;
import app.home.ShareImageCallback;
import app.api.ApiClient;
import app.pager.transform.ScalePageTransformer;
import app.network.BindingAdapters;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import base.wysa.R;
import base.wysa.application.BaseChatApplication;
import base.wysa.application.Constants;
import base.wysa.db.ContentPreference;
import base.wysa.model.BaseModel;
import base.wysa.utils.layoutUtils.pager.CustomDotView;

import java.io.Serializable;

import app.ui.callbacks.SummaryItemClickListener;

import org.joda.time.Instant;
import org.joda.time.format.DateTimeFormat;

public class ListDetails extends AppCompatActivity implements View.OnClickListener {
    public TextView titleView;
    public ViewPager pager;
    public CustomDotView dotView;
    public BaseModel model;
    public CardPagerAdapter adapter;
    public ImageView shareButton;

    public static boolean sharedFlag;

    /**
     * Needs model set and intent extras present, since it calls containsKey on the extras without
     * a null check. Only the presence of "disable_shareable" matters, not its value. The dot count
     * and the adapter's getCount both use the same list size, so they stay in step.
     */
    public final void bindData() {
        dotView.setNoOfPages(model.getList().size());
        adapter = new CardPagerAdapter(model, getSupportFragmentManager(),
                getIntent().getExtras().containsKey("disable_shareable"));
        // Passing true draws pages in reverse order, so ScalePageTransformer can scale
        // neighbouring cards.
        pager.setPageTransformer(true, new ScalePageTransformer(this));
        pager.setAdapter(adapter);
        String title = model.getTitle();
        titleView.setText(title);
    }

    @Override
    public void onClick(View view) {
        // Only the share button is routed here; other ids fall through and do nothing.
        switch (view.getId()) {
            case R.id.share_cards:
                BaseModel.ShareModel shareModel = new BaseModel.ShareModel();
                // The current pager position picks the list entry, and each entry is cast to
                // ShareDataModel, so a list holding any other type fails here.
                shareModel.setText(((BaseModel.ShareDataModel) model.getList().get(pager.getCurrentItem())).getText());
                shareModel.setTitle(((BaseModel.ShareDataModel) model.getList().get(pager.getCurrentItem())).getTitle());
                // Uses the same IS_DAY preference as DetailCardFragment, so the shared image's
                // background matches the gradient shown on the card.
                if (ContentPreference.getInstance().getBoolean(ContentPreference.PreferenceKey.IS_DAY))
                    shareModel.setBackground(((BaseModel.ShareDataModel) model.getList().get(pager.getCurrentItem())).getShareModelBg().getBackgroundDay());
                else
                    shareModel.setBackground(((BaseModel.ShareDataModel) model.getList().get(pager.getCurrentItem())).getShareModelBg().getBackgroundNight());
                shareModel.setType(model.getCardType());

                Bundle bundle = AppUtils.createBundle("TYPE", model.getCardType());
                BaseChatApplication.logEvent(new Constants.EventProperty("JOURNEY_CARD_SHARED", bundle));

                // The dialog cannot be dismissed by tapping outside it and is not closed here; it
                // is handed to ShareImageCallback along with the activity.
                final ProgressDialog show = new ProgressDialog(this);
                show.setMessage("Please Wait");
                show.setCanceledOnTouchOutside(false);
                show.show();
                ApiClient.instance.botApi.getSharableData(shareModel).enqueue(new ShareImageCallback(this, show));


                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseChatApplication.logMessage("JOURNEY_LIST_ITEM_OPENED");
        // requestFeature has to run before setContentView, which is why this block comes before
        // the layout is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.status_bar));
        }

        setContentView(R.layout.activity_list_details_card);
        ImageView closeButton = (ImageView) findViewById(R.id.close_list_details);
        closeButton.setOnClickListener(new ViewClickListener(this, 3));
        titleView = (TextView) findViewById(R.id.list_title);
        pager = (ViewPager) findViewById(R.id.listViewPager);
        dotView = (CustomDotView) findViewById(R.id.customDotView);
        shareButton = (ImageView) findViewById(R.id.share_cards);
        // The button is hidden whenever the key exists, matching the notShareable mode the adapter
        // passes to each card.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("disable_shareable"))
            shareButton.setVisibility(View.GONE);
        shareButton.setOnClickListener(this);
        pager.setClipToPadding(false);
        // With clipping off, pages can draw into the pager's padding; the 100-pixel margin
        // separates adjacent cards.
        pager.setPageMargin(100);

        if (getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            // "data_list" wins over "list"; if both keys are present, no request is made.
            if (extras.containsKey("data_list")) {
                model = (BaseModel) extras.getSerializable("data_list");
                bindData();
            } else if (extras.containsKey("list")) {
                final String list = extras.getString("list");
                // "session_summaries" goes to the coach service, and any other value is sent as
                // the list name to getList. Neither branch sets model here, so the pager has no
                // adapter until one is bound later.
                if (list.equals("session_summaries")) {
                    ProgressDialog dialog = new ProgressDialog(ListDetails.this);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setMessage("Please wait ....");
                    dialog.show();
                    ApiClient.instance.coachService.getCoachSummary().enqueue(new ListDetailsShareCallback(ListDetails.this, dialog));
                } else {
                    ProgressDialog dialog = new ProgressDialog(ListDetails.this);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setMessage("Please wait ....");
                    dialog.show();
                    ApiClient.instance.botApi.getList(list).enqueue(new RecordDetailsCallback(ListDetails.this, dialog, list));
                }
            }
        } else
            Toast.makeText(this, "record not found", Toast.LENGTH_SHORT).show();


        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The adapter may still be missing while a remote list is loading, so this guard
                // avoids a null dereference.
                if (pager.getAdapter() == null)
                    return;
                else {
                    // Floats avoid integer division. For example, selecting position 2 of 5 gives
                    // (3 / 5) * 100 = 60 percent.
                    float adapterCount = pager.getAdapter().getCount();
                    float currentPosition = position + 1;
                    float scrollPercent = ((currentPosition) / adapterCount) * 100;
                    ChatUtils.sendEvent("SESSION_SUMMARY_SWIPED", Constants.EventProperty.getScrollPercent(position, scrollPercent));
                    dotView.setCurrentPage(position);
                    // Logged each time the last card is selected, so swiping back and forth can
                    // log it more than once.
                    if (position == pager.getAdapter().getCount() - 1)
                        BaseChatApplication.logMessage("JOURNEY_LIST_END_SEEN");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The page index reported is whichever card is showing when the activity is destroyed, and
        // it is sent only when a "type" extra was supplied.
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("type")) {
            final String type = extras.getString("type");
            ChatUtils.sendEvent("JOURNEY_ITEM_CLOSED", Constants.EventProperty.getIndex(type, pager.getCurrentItem()));
        }
    }

    /**
     * Just finishes the activity; it takes a View so it can act as a click handler.
     */
    public void closeButtonClick(View view) {
        finish();
    }

    /**
     * Static so the fragment manager can rebuild it without an outer activity. All its input comes
     * from the argument bundle built by CardPagerAdapter.getItem.
     */
    public static class DetailCardFragment extends Fragment {
        public static final int DEFAULT_POSITION = 0;

        @Override
        public @Nullable
        View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            boolean shared = ListDetails.sharedFlag;
            View rootView = inflater.inflate(R.layout.listing_detail_card, container, false);
            Bundle bundle = getArguments();

            BaseModel.ShareDataModel info = (BaseModel.ShareDataModel) bundle.get("data");
            // If there is no "data" entry, the inflated layout is returned without binding,
            // leaving the card's default content.
            if (info == null)
                return rootView;
            String countText = (String) bundle.get("count");

            TextView titleView = (TextView) rootView.findViewById(R.id.listing_card_title);
            CardView cardView = (CardView) rootView.findViewById(R.id.card_view);

            TextView countView = (TextView) rootView.findViewById(R.id.count_details);
            // The "n/total" text set here is replaced by the formatted date when the card is not
            // shareable.
            countView.setText(countText);

            BindingAdapters.styleTextViews(new TextView[]{titleView, countView});

            LinearLayout card = (LinearLayout) rootView.findViewById(R.id.list_background);
            // In not-shareable mode the card parses info's date as an ISO instant and shows it as
            // "MMM dd, yyyy". It also allows five title lines, shows the expand icon, and makes
            // the card clickable with the full argument bundle.
            if (bundle.getBoolean("notShareable")) {
                countView.setVisibility(View.VISIBLE);
                titleView.setMaxLines(5);
                countView.setText(Instant.parse(info.getDate()).toString(DateTimeFormat.forPattern("MMM dd, yyyy")));
                rootView.findViewById(R.id.expand_card_ic).setVisibility(View.VISIBLE);
                cardView.setOnClickListener(new SummaryItemClickListener(this, bundle, info, cardView));
            }
            if (ContentPreference.getInstance().getBoolean(ContentPreference.PreferenceKey.IS_DAY))
                BindingAdapters.setGradient(card, info.getShareModelBg().getBackgroundDay().getGradient().getColors());
            else
                BindingAdapters.setGradient(card, info.getShareModelBg().getBackgroundNight().getGradient().getColors());

            titleView.setText(info.getText());
            return rootView;
        }
    }

    /**
     * Inner class, so it holds a reference to the activity. FragmentPagerAdapter calls getItem
     * only when a page's fragment does not yet exist, and it keeps created fragments attached.
     */
    public class CardPagerAdapter extends FragmentPagerAdapter {
        public BaseModel model;
        public boolean shareDisabled;

        public CardPagerAdapter(BaseModel model, FragmentManager manager, boolean shareDisabled) {
            super(manager);
            this.model = model;
            this.shareDisabled = shareDisabled;
        }


        @Override
        public Fragment getItem(int position) {
            Fragment fragment = new DetailCardFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", (Serializable) model.getList().get(position));
            bundle.putBoolean("notShareable", shareDisabled);
            // Position is zero-based and the label is one-based: position 2 in a list of 5 gives
            // "3/5", and "currentCard" gets "3".
            bundle.putString("count", (position + 1) + "/" + model.getList().size());
            bundle.putString("currentCard", String.valueOf(position + 1));
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // Reads the list live, so the count tracks the model passed in the constructor.
            return model.getList().size();
        }
    }
}
