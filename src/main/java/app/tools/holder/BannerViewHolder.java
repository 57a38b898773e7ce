/*
 * Caches the child views of a banner row so an adapter can fill them without repeated lookups. The
 * constructor looks up each view once by id in the inflated item view, and the public fields are
 * then read and set directly by callers.
 */
package app.tools.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import base.wysa.R;

public class BannerViewHolder extends RecyclerView.ViewHolder {
    public TextView description;
    public TextView title;
    public TextView subtitle;
    public TextView start;
    public TextView timer;
    public ImageView activityImage;
    public ImageView handset;
    public ImageView imageOne;
    public TextView sessions;
    public TextView readMore;

    /**
     * If an id is missing from the inflated layout, that field stays null, because findViewById
     * returns null when nothing matches.
     */
    public BannerViewHolder(View itemView) {
        super(itemView);
        description = itemView.findViewById(R.id.banner_description);
        subtitle = itemView.findViewById(R.id.banner_subTitle);
        title = itemView.findViewById(R.id.banner_title);
        imageOne = itemView.findViewById(R.id.banner_image_one);
        timer = itemView.findViewById(R.id.timer_textview);
        sessions = itemView.findViewById(R.id.banner_sessions);
        start = itemView.findViewById(R.id.banner_start);
        readMore = itemView.findViewById(R.id.banner_read_more);
        activityImage = (ImageView)itemView.findViewById(R.id.banner_activity_iv);
        handset = itemView.findViewById(R.id.banner_handset);
    }
}
