/*
 * Takes the bitmap Glide delivers and sets it as the background of one fixed view.
 */
package app.common2;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class BackgroundImageTarget extends CustomTarget {
	public final View view;

	public BackgroundImageTarget(View view) {
		this.view = view;
	}

	@Override
	public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
		// The cast assumes the request was built to load a Bitmap; any other resource type throws
		// ClassCastException here.
		Bitmap bitmap = (Bitmap) resource;
		if (view != null && view.getContext() != null) {
			Drawable d = new BitmapDrawable(view.getResources(), bitmap);
			view.setBackground(d);
		}
	}

	/**
	 * Nothing is released here, so a background already set stays in place when Glide clears the
	 * load.
	 */
	@Override
	public void onLoadCleared(@Nullable Drawable placeholder) {
	}
}
