/*
 * Builds one banner image view by inflating its layout without a parent and letting Glide load the
 * url into it.
 */
package com.pellara.xdxm.util.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pellara.xdxm.R;

/**
 * 轮播图的ImageView
 */
public class ViewFactory {

	public static ImageView getImageView(Context context, String url) {
		// With a null root the layout's own root params are not applied; the container it is later
		// added to sets them.
		ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.view_banner, null);
		Glide.with(context).load(url).into(imageView);
		return imageView;
	}

}
