/*
 * Checks which tab MainActivity opens on, that its TabHost and ViewPager follow each other both
 * ways, and that the guide's Previous and Next buttons wrap around.
 */
package com.dalvivia.latag.v3;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Before
	public void setUp() {
		Host.phone();
	}

	@Test
	public void opensOnPairingWithoutTagsAndOnRadarWithTags() {
		Host.main();
		assertEquals(0, MainActivity.mTabHost.getCurrentTab());
		assertEquals(0, MainActivity.mViewPager.getCurrentItem());
		// With one stored tag, the next MainActivity opens on tab and page 1 instead of 0.
		Host.pair(Host.TAG, "KEYS");
		Host.main();
		assertEquals(1, MainActivity.mTabHost.getCurrentTab());
		assertEquals(1, MainActivity.mViewPager.getCurrentItem());
	}

	@Test
	public void tabsAndPagesMoveTogether() {
		Host.main();
		MainActivity.mTabHost.setCurrentTab(2);
		assertEquals(2, MainActivity.mViewPager.getCurrentItem());
		// This is the reverse direction: moving the pager must move the tab host.
		MainActivity.mViewPager.setCurrentItem(3);
		assertEquals(3, MainActivity.mTabHost.getCurrentTab());
	}

	@Test
	public void userGuideNextAndPreviousWrapAround() {
		PageIndicatorActivity guide = Robolectric.buildActivity(PageIndicatorActivity.class).setup().get();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.pager);
		Button next = (Button) guide.findViewById(R.id.next), previous = (Button) guide.findViewById(R.id.previous);
		// Previous on the first page wraps to page 4, and Next from 4 returns to 0. This relies on
		// Host.phone() having reset PageIndicatorActivity.count to 0.
		previous.performClick();
		assertEquals(4, pager.getCurrentItem());
		next.performClick();
		assertEquals(0, pager.getCurrentItem());
		next.performClick();
		assertEquals(1, pager.getCurrentItem());
	}
}
