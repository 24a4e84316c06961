/*
 * Checks MainActivity's Information tab. Choosing a language stores its code, restarts the app
 * into Home, and makes Home's guide dialog show text and pictures in that language. The user guide
 * entry starts PageIndicatorActivity. Each test begins from Host.phone() with MainActivity showing
 * tab 3.
 */
package com.dalvivia.latag.v3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class InformationTest {
	MainActivity main;

	@Before
	public void setUp() {
		Host.phone();
		main = Host.main();
		// Tab 3 holds the Information page, so its lang and chocolate_help views can be found
		// through main.
		MainActivity.mTabHost.setCurrentTab(3);
	}

	/**
	 * Chooses a language on the Information tab and follows the restart to Home's guide.
	 */
	AlertDialog chooseLanguage(int which) {
		main.findViewById(R.id.lang).performClick();
		// The item index follows the order of information.LANGUAGES: 0 picks "en" and 1 picks
		// "ch".
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
		Intent restart = shadowOf(main).getNextStartedActivity();
		assertEquals(Home.class.getName(), restart.getComponent().getClassName());
		// Home is built from the restart intent itself. The main looper then advances two seconds
		// before the latest dialog is taken as the guide.
		Robolectric.buildActivity(Home.class, restart).setup();
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	static int firstImage(AlertDialog guide) {
		// Reads the guide's first picture straight from the adapter's package-visible images
		// array, which shows which language's picture set was chosen.
		return ((ViewPagerAdapter) ((ViewPager) guide.findViewById(R.id.pager)).getAdapter()).images[0];
	}

	@Test
	public void languageIsStoredAndHomeShowsTheGuideInIt() {
		AlertDialog guide = chooseLanguage(1);
		assertEquals("ch", Host.db().get_Language());
		assertEquals("ch", Locale.getDefault().getLanguage());
		assertEquals("不再显示", ((CheckBox) guide.findViewById(R.id.dont_show_again)).getText().toString());
		assertEquals(R.drawable.ic_discriptionch1, firstImage(guide));
		// A fresh MainActivity is needed because choosing a language finished the previous one.
		main = Host.main();
		MainActivity.mTabHost.setCurrentTab(3);
		guide = chooseLanguage(0);
		assertEquals("en", Host.db().get_Language());
		assertEquals("Don't show again", ((CheckBox) guide.findViewById(R.id.dont_show_again)).getText().toString());
		assertEquals(R.drawable.ic_discription1, firstImage(guide));
	}

	@Test
	public void userGuideEntryStartsTheGuide() {
		main.findViewById(R.id.chocolate_help).performClick();
		assertEquals(PageIndicatorActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
