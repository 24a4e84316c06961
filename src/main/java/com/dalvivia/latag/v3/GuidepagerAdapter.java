/*
 * Pager adapter over support fragments: the array constructor keeps image resource ids in
 * imageViews, the list constructor stores nothing, and the adapter reports zero pages and returns
 * no fragment.
 */
package com.dalvivia.latag.v3;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class GuidepagerAdapter extends FragmentPagerAdapter {
	int[] imageViews;
	public GuidepagerAdapter(FragmentManager fm,
			List<Integer> guideList) {
		super(fm);
	}
	public GuidepagerAdapter(FragmentManager supportFragmentManager, int[] imageArray) {
		super(supportFragmentManager);
		this.imageViews = imageArray;
	}

	@Override
	public Fragment getItem(int arg0) {
		return null;
	}

	@Override
	public int getCount() {
		return 0;
		
	}

}
