package app;

import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common2.AppUtils;
import app.ui.adapters.ChatAdapter;
import app.ui.adapters.FeedAdapter;

import base.wysa.R;
import base.wysa.model.Content;
import base.wysa.ui.ForgetPassword;
import base.wysa.ui.ListDetails;
import base.wysa.ui.onBoarding.NickNameActivity;

/**
 * Kind 0 needs a ChatAdapter, 1 a feed card ViewHolder, 2 a ForgetPassword, 3 a ListDetails and
 * 4 a NickNameActivity.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // Inline audio play button: the message and its row position are the button's
                // tags, and the chat plays the message's mp3 url.
                ChatAdapter adapter = (ChatAdapter) target;
                Content content = (Content) view.getTag();
                int position = (Integer) view.getTag(R.string.position);
                adapter.callback.handleAudioPlayer(content.getTitle(), content.getValue(), content, position);
                break;
            }
            case 1: {
                // Card title: the card at the tagged position goes to the feed's action listener.
                FeedAdapter adapter = (FeedAdapter) ((RecyclerView.ViewHolder) target).getBindingAdapter();
                if (adapter != null) {
                    int position = (Integer) view.getTag();
                    adapter.actionListener.onClick(adapter.feedList.cardList.get(position));
                }
                break;
            }
            case 2:
                // A tap outside the answers closes the keyboard.
                ((ForgetPassword) target).hideKeyboard();
                break;
            case 3:
                ((ListDetails) target).closeButtonClick(view);
                break;
            default:
                openLink((NickNameActivity) target, (TextView) view);
                break;
        }
    }

    /**
     * Opens the first link of the tapped text in the in-app web view. Text without a link does
     * nothing.
     */
    public static void openLink(NickNameActivity activity, TextView textView) {
        CharSequence text = textView.getText();
        if (text instanceof Spanned) {
            URLSpan[] spans = ((Spanned) text).getSpans(0, text.length(), URLSpan.class);
            if (spans.length > 0) {
                AppUtils.showWebView(spans[0].getURL(), activity.getSupportFragmentManager(), null, true);
            }
        }
    }
}
