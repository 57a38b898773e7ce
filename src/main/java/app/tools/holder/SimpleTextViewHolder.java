/*
 * Styles a single text row once, at construction: transparent background, 18sp size, the app font,
 * slight letter spacing and bold.
 */
package app.tools.holder;

import app.network.BindingAdapters;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import base.wysa.R;

public class SimpleTextViewHolder extends RecyclerView.ViewHolder {

    public TextView text;
    public SimpleTextViewHolder(View itemView) {
        super(itemView);
        text = (TextView)itemView.findViewById(R.id.simple_text_one);
        text.setBackgroundColor(Color.TRANSPARENT);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        BindingAdapters.applyFont(text);
        // setLetterSpacing exists only from API 21, so older devices skip it.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            text.setLetterSpacing((float) 0.03);
        }
        // Passing the current typeface adds bold to the face the view holds at this point instead
        // of a default face.
        text.setTypeface(text.getTypeface(), Typeface.BOLD);
    }
}
