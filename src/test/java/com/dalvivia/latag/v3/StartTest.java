/*
 * Drives start-up from the package's launcher activity through Home's timed wait, the guide dialog
 * and MainActivity's tabs. Each test builds the launcher with launch() and then advances the main
 * looper's clock by hand to reach the timed step. Any intent Home starts is replayed into a new
 * activity, since Robolectric only records it. A stored guide flag of 1 skips the dialog, and a
 * disabled Bluetooth adapter puts an enable request in front of everything.
 */
package com.dalvivia.latag.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * The app's start from its launcher activity: Home, the user guide, then MainActivity's tabs. Run
 * alone it prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Before
	public void setUp() {
		Host.phone();
	}

	@SuppressWarnings("unchecked")
	ActivityController<Activity> launch() throws Exception {
		// The launcher is resolved from the package's launch intent rather than named, so the test
		// follows whatever the manifest marks as the entry point; the cast is unchecked because
		// Class.forName yields Class<?>.
		Intent start = Host.app().getPackageManager().getLaunchIntentForPackage(Host.app().getPackageName());
		Class<Activity> launcher = (Class<Activity>) Class.forName(start.getComponent().getClassName());
		return Robolectric.buildActivity(launcher, start).setup();
	}

	@Test
	public void homeShowsTheGuideAfterTwoSecondsAndOkOpensTheTabs() throws Exception {
		Activity home = launch().get();
		ViewGroup shown = (ViewGroup) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
		System.out.println("Home shows: " + ((TextView) shown.getChildAt(0)).getText());
		// The guide is on a two-second delay: after 1900 ms there is still no dialog, and the next
		// 100 ms (2000 ms in all) brings it up.
		ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
		assertEquals(null, ShadowDialog.getLatestDialog());
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		AlertDialog guide = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(5, ((ViewPager) guide.findViewById(R.id.pager)).getAdapter().getCount());
		CheckBox dontShow = (CheckBox) guide.findViewById(R.id.dont_show_again);
		Button ok = (Button) guide.findViewById(R.id.okkk);
		System.out.println("Guide dialog shows: 5 guide pages, '" + dontShow.getText() + "', '" + ok.getText() + "'");
		// Ticking the check box before OK is what stores 1 in the user-guide flag read below, the
		// same value turnedOffGuideGoesStraightOn writes up front.
		dontShow.setChecked(true);
		ok.performClick();
		assertTrue(home.isFinishing());
		assertEquals(1, Host.db().getUserGuide());
		// OK's intent is taken from Home's shadow and built into a MainActivity by hand, because
		// the started activity is only recorded.
		Intent next = shadowOf(home).getNextStartedActivity();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		StringBuilder tabs = new StringBuilder("MainActivity shows tabs:");
		for (int label : new int[] { R.string.pairing, R.string.radar, R.string.my_tag, R.string.information }) {
			// Each tab's spec is looked up using its label string as the tag, and the text is read
			// from the indicator's tabsText, so both the tag and the shown label are checked.
			View tab = shadowOf(shadowOf(MainActivity.mTabHost).getSpecByTag(main.getString(label))).getIndicatorAsView();
			tabs.append(" ").append(((TextView) tab.findViewById(R.id.tabsText)).getText());
		}
		System.out.println(tabs + "; open on " + MainActivity.mTabHost.getCurrentTabTag());
		assertEquals(4, MainActivity.mViewPager.getAdapter().getCount());
	}

	@Test
	public void turnedOffGuideGoesStraightOn() throws Exception {
		Host.db().updateUserGuide(1);
		Activity home = launch().get();
		// With the flag already 1, the full two seconds pass without a dialog and Home goes
		// straight to MainActivity.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertEquals(null, ShadowDialog.getLatestDialog());
		assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void leavingWithinTheDelayOpensNothing() throws Exception {
		ActivityController<Activity> home = launch();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// Home is destroyed one second into its two-second wait; two more seconds of idling must
		// then show neither the guide nor a started activity.
		home.pause().stop().destroy();
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(shadowOf(home.get()).getNextStartedActivity());
	}

	@Test
	public void bluetoothOffAsksToEnableOkGoesOnAndCancelCloses() throws Exception {
		// With the adapter off, Home first starts the system enable request for a result.
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
		Activity home = launch().get();
		Intent ask = shadowOf(home).getNextStartedActivityForResult().intent;
		assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.getAction());
		// Cancelling that request finishes Home.
		shadowOf(home).receiveResult(ask, Activity.RESULT_CANCELED, null);
		assertTrue(home.isFinishing());

		// A fresh launch asks again, since the shadow adapter is still off; answering OK shows the
		// toast, and the guide follows two seconds later and cannot be cancelled.
		home = launch().get();
		shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
		assertEquals("Bluetooth is enabled", ShadowToast.getTextOfLatestToast());
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		AlertDialog guide = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(5, ((ViewPager) guide.findViewById(R.id.pager)).getAdapter().getCount());
		assertFalse(shadowOf(guide).isCancelable());
	}
}
