/*
 * Pages through the entries of a ScienceContent, creating one ScienceItemFragment per page. Each
 * fragment receives its title, message, page label, read-more URL and a banner image chosen by
 * position, all as string arguments in a Bundle. FragmentStatePagerAdapter calls getItem when a
 * page needs a new fragment, and the page count is the number of entries minus one.
 */
package app.ui.adapters;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.dialog.ScienceDialogFragment;
import base.wysa.model.ScienceContent;

public class SciencePagerAdapter extends FragmentStatePagerAdapter {

    public ScienceContent content;

    public SciencePagerAdapter(FragmentManager fm, ScienceContent content) {
        super(fm);
        this.content = content;
    }

    @Override
    public Fragment getItem(int position) {
        String title = content.getContents().get(position).getTitle();
        String desc = content.getContents().get(position).getMessage();
        // E.g. position 1 with 4 entries gives "2/4"; the denominator is the full entry count, not
        // getCount.
        String position_number = (position+1) + "/" + content.getContents().size();
        String readMoreUrl = content.getUrl();
        String bannerImage = "";
        // The first three pages each get their own banner, and every later page shares the default
        // one.
        switch(position) {
            case 0:
                bannerImage = "https://cdn.media.example/gifs/banner1.jpg";
                break;
            case 1:
                bannerImage = "https://cdn.media.example/gifs/banner2.jpg";
                break;
            case 2:
                bannerImage = "https://cdn.media.example/gifs/banner3.jpg";
                break;
            default:
                bannerImage = "https://cdn.media.example/gifs/banner1.jpeg";
        }

        ScienceDialogFragment.ScienceItemFragment fragment = new ScienceDialogFragment.ScienceItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        bundle.putString("desc", desc);
        bundle.putString("position", position_number);
        bundle.putString("readmoreUrl", readMoreUrl);
        bundle.putString("bannerImage", bannerImage);
        // Bundle arguments are restored with the fragment by the framework after re-creation.
        fragment.setArguments(bundle);
        // Only the page at index size minus two shows read-more; with getCount being size minus
        // one, that is the last page. E.g. 5 entries give pages 0 to 3, and page 3 shows it.
        if((content.getContents().size() - 2) == position) {
            fragment.showReadMore = true;
        } else {
            fragment.showReadMore = false;
        }
        return fragment;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The framework may return a fragment restored from saved state instead of calling
        // getItem; the cast assumes every page is a ScienceItemFragment.
        ScienceDialogFragment.ScienceItemFragment fragment = (ScienceDialogFragment.ScienceItemFragment) super.instantiateItem(container, position);
        return fragment;
    }

    @Override
    public int getCount() {
        // One less than the entry count, e.g. 5 entries give 4 pages, at positions 0 to 3.
        return content.getContents().size() - 1;
    }
}
