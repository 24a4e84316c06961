/*
 * Supplies a ViewPager with one ImageView per entry of images, each drawn over the same background
 * resource. The pager asks for a view when a page comes near, removes it when the page leaves, and
 * matches pages to views by identity.
 */
package com.dalvivia.latag.v3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * One guide page per image: an ImageView showing the image over the background drawable.
 */
public class ViewPagerAdapter extends android.support.v4.view.PagerAdapter {
	Context context;
	int[] images;
	int background;

	public ViewPagerAdapter(Context context, int[] images, int background) {
		this.context = context;
		this.images = images;
		this.background = background;
	}

	@Override
	public int getCount() {
		return images.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView image = new ImageView(context);
		image.setImageResource(images[position]);
		image.setBackgroundResource(background);
		// The new view is added at child index 0 and also returned as the page object, which
		// destroyItem and isViewFromObject rely on.
		container.addView(image, 0);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself, so reference equality is the whole test.
		return view == object;
	}
}
