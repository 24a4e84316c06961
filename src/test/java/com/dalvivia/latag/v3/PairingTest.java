/*
 * Drives MainActivity's Pairing tab through a simulated scan. Refresh starts LE scanning, the test
 * feeds results through the shadow adapter's callback, and after fifteen simulated seconds the
 * list holds only the tags not yet stored. Tapping a row and answering Yes stores the tag and
 * opens the PairingSettings fragment. Its OK checks the fields in order and saves the tag's name,
 * icon, ringtone and distance. Each test starts from Host.phone() with STORED already paired and
 * tab 0 shown.
 */
package com.dalvivia.latag.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.example.bluetooth.le.BluetoothLeService;
import com.example.bluetooth.le.DeviceControlActivity;
import com.ixnerio.shepherd.database.v3.Contact;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * Pairing a tag from a scan, and its pairing settings.
 */
@RunWith(RobolectricTestRunner.class)
public class PairingTest {
	/**
	 * STORED is paired in setUp and must never be listed. NEW and FAR are unstored tags with a
	 * strong and a weak signal.
	 */
	static final String STORED = "AA:BB:CC:DD:EE:02", NEW = "AA:BB:CC:DD:EE:03", FAR = "AA:BB:CC:DD:EE:04";
	MainActivity main;
	/**
	 * The default adapter's shadow records the scan callbacks that the app registers.
	 */
	BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

	@Before
	public void setUp() {
		Host.phone();
		Host.pair(STORED, "KEYS");
		main = Host.main();
		MainActivity.mTabHost.setCurrentTab(0);
	}

	/**
	 * Taps Refresh and waits for the scan timer's first startLeScan.
	 */
	void refresh(Activity screen) throws InterruptedException {
		screen.findViewById(R.id.button1).performClick();
		// The scan is started by a timer rather than by the click itself, so this polls up to 200
		// times at 10 ms, about two seconds. It returns either way; if no callback came,
		// getSingleLeScanCallback fails later.
		for (int i = 0; i < 200 && shadowOf(adapter).getLeScanCallbacks().isEmpty(); i++) {
			Thread.sleep(10);
		}
	}

	/**
	 * Refresh; the stored tag advertises before and after three new tags; the scan's 15 seconds
	 * pass. The list shows Host.TAG, NEW and FAR.
	 */
	ListView scan() throws InterruptedException {
		refresh(main);
		BluetoothAdapter.LeScanCallback found = shadowOf(adapter).getSingleLeScanCallback();
		// Results arrive both before and after Host.idle lets the main looper handle the first
		// ones. So STORED must be filtered in both phases, while Host.TAG, which is unstored here,
		// is listed.
		found.onLeScan(adapter.getRemoteDevice(STORED), -40, new byte[0]);
		found.onLeScan(adapter.getRemoteDevice(Host.TAG), -61, new byte[0]);
		Host.idle();
		found.onLeScan(adapter.getRemoteDevice(NEW), -45, new byte[0]);
		found.onLeScan(adapter.getRemoteDevice(STORED), -40, new byte[0]);
		found.onLeScan(adapter.getRemoteDevice(FAR), -85, new byte[0]);
		// The paired view is visible while the scan runs; the main test checks that it hides once
		// the scan ends.
		assertEquals(View.VISIBLE, main.findViewById(R.id.paired).getVisibility());
		// Advancing fifteen seconds closes the scan window. The callback is unregistered and the
		// list is final.
		ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
		return (ListView) main.findViewById(R.id.listView1);
	}

	/**
	 * Taps the first shown row and answers the pairing question; returns the row's address.
	 */
	String answer(ListView list, int button) {
		// The address is read before the click, because answering Yes removes that row from the
		// list.
		View row = list.getChildAt(0);
		String address = ((TextView) row.findViewById(R.id.address)).getText().toString();
		list.performItemClick(row, 0, 0);
		// Button 0 of the pairing dialog is Yes, which stores the tag and opens its settings.
		// Button 1 stores nothing.
		Host.dialogButton(button);
		return address;
	}

	@Test
	public void aScanResultAfterLeavingThePairingScreenIsIgnored() throws Exception {
		// A second MainActivity is started, scanned and destroyed. A result that arrives after
		// destroy must not leave a scan callback registered once the fifteen seconds pass.
		ActivityController<MainActivity> shown = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity.mTabHost.setCurrentTab(0);
		refresh(shown.get());
		shown.pause().stop().destroy();
		shadowOf(adapter).getSingleLeScanCallback().onLeScan(adapter.getRemoteDevice(NEW), -45, new byte[0]);
		ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
		assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
	}

	PairingSettings paired() throws InterruptedException {
		answer(scan(), 0);
		// Yes adds the settings fragment under the tag "pairingsettings", which is how it is found
		// here.
		return (PairingSettings) main.getSupportFragmentManager().findFragmentByTag("pairingsettings");
	}

	@Test
	public void refreshListsUnstoredTagsForFifteenSecondsAndYesStoresTheTappedOneAndOpensItsSettings()
			throws Exception {
		ListView list = scan();
		String[] shown = { Host.TAG, NEW, FAR };
		// Following the RSSI values fed in scan(): -61 shows two bars, -45 three bars and -85 one
		// bar.
		int[] icons = { R.drawable.ic_signal2, R.drawable.ic_signal3, R.drawable.ic_signal1 };
		assertEquals(3, list.getChildCount());
		for (int i = 0; i < 3; i++) {
			View row = list.getChildAt(i);
			assertEquals(shown[i], ((TextView) row.findViewById(R.id.address)).getText().toString());
			assertEquals(icons[i], shadowOf(row.findViewById(R.id.signal_strength).getBackground()).getCreatedFromResId());
		}
		assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
		assertEquals(View.INVISIBLE, main.findViewById(R.id.paired).getVisibility());

		// Declining keeps the count at 1, meaning only STORED, and all three rows stay listed.
		assertEquals(Host.TAG, answer(list, 1));
		assertEquals(1, Host.db().getContactsCount());
		// Each round pairs the current first row. The row count falls 3, 2, 1, the app jumps to
		// the Radar tab, and the tag lands at table row i + 1, after STORED at row 0. Settings
		// receives the address as its "Address" argument, and its back button closes it before the
		// next round.
		for (int i = 0; i < 3; i++) {
			MainActivity.mTabHost.setCurrentTab(0);
			Host.idle();
			assertEquals(3 - i, list.getChildCount());
			assertEquals(shown[i], answer(list, 0));
			assertEquals(1, MainActivity.mTabHost.getCurrentTab());
			assertEquals(shown[i], Host.db().get_tag_Address(i + 1));
			PairingSettings settings = (PairingSettings) main.getSupportFragmentManager().findFragmentByTag("pairingsettings");
			assertEquals(shown[i], settings.getArguments().getString("Address"));
			settings.getView().findViewById(R.id.back_button).performClick();
			Host.idle();
		}
		assertEquals(0, list.getChildCount());
	}

	@Test
	public void phoneWithoutBleIsToldAndTheAppCloses() {
		// With the LE feature turned off before MainActivity is built, the activity toasts and
		// finishes.
		shadowOf(Host.app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, false);
		main = Host.main();
		assertEquals("BLE Hardware is required but not available!", ShadowToast.getTextOfLatestToast());
		assertTrue(main.isFinishing());
	}

	@Test
	public void settingsStoreNameIconRingtoneAndDistanceForThatTag() throws Exception {
		PairingSettings settings = paired();
		View v = settings.getView();
		((EditText) v.findViewById(R.id.editText1)).setText("Wallet");
		// Choosing an icon darkens it and returns the previous choice to its plain drawable. After
		// bag then child, bag is plain again; key then becomes the chosen icon.
		v.findViewById(R.id.bag).performClick();
		v.findViewById(R.id.child).performClick();
		assertEquals(R.drawable.ic_child_dark, shadowOf(v.findViewById(R.id.child).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.ic_bag, shadowOf(v.findViewById(R.id.bag).getBackground()).getCreatedFromResId());
		v.findViewById(R.id.key).performClick();
		assertEquals(R.drawable.ic_key_dark, shadowOf(v.findViewById(R.id.key).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.ic_bag, shadowOf(v.findViewById(R.id.bag).getBackground()).getCreatedFromResId());
		((ToggleButton) v.findViewById(R.id.toggleButton2)).setChecked(true);

		// Source 0 lists the files in Host's media store. Picking x.mp3 and pressing OK shows its
		// name under the ringtone button.
		chooseRingtoneFrom(v, 0);
		AlertDialog sdCard = ShadowAlertDialog.getLatestAlertDialog();
		ListView files = (ListView) shadowOf(sdCard).getView();
		files.performItemClick(files.getAdapter().getView(0, null, files), 0, 0);
		sdCard.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.idle();
		assertEquals("Selected ringtone: \n x.mp3", ((TextView) v.findViewById(R.id.selected_ringtone)).getText().toString());

		// Source 1 opens the system ringtone picker for a result. Its picked URI replaces x.mp3,
		// as the stored ringtone confirms.
		chooseRingtoneFrom(v, 1);
		Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
		Uri picked = Uri.parse("content://settings/system/ringtone");
		shadowOf(main).receiveResult(picker, Activity.RESULT_OK,
				new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, picked));

		v.findViewById(R.id.add_button).performClick();
		Host.idle();
		Contact stored = Host.db().getTagInfo_Details(Host.TAG).get(0);
		assertEquals("Wallet", stored.getDevice_name());
		// The checked toggleButton2 is stored as distance "1", the value that BluetoothLeService
		// checks before raising a short-distance out-of-range alert.
		assertEquals("1", stored.getDistance());
		assertEquals(picked.toString(), stored.getRingTone());
		assertEquals("key", stored.getIcon());
		// After pairing and OK, the tag has exactly one last-found row and one SOS row.
		assertEquals(1, Host.db().getlast_found(Host.TAG).size());
		assertEquals(1, Host.db().get_SOS(Host.TAG).size());
		// The radar's shared static name view shows the new name as soon as OK is pressed.
		assertEquals("Wallet", DeviceControlActivity.toggle_radar.getText().toString());
		assertNull(main.getSupportFragmentManager().findFragmentByTag("pairingsettings"));
	}

	static void chooseRingtoneFrom(View settings, int source) {
		settings.findViewById(R.id.ringtone_browser).performClick();
		// The ringtone source dialog's content view is itself the list of sources.
		ListView sources = (ListView) Host.dialogContent();
		sources.performItemClick(sources.getAdapter().getView(source, null, sources), source, source);
	}

	@Test
	public void okChecksNameThenRingtoneThenIconAndStoresNothingMissing() throws Exception {
		PairingSettings settings = paired();
		View v = settings.getView();
		EditText name = (EditText) v.findViewById(R.id.editText1);
		name.setText("");
		v.findViewById(R.id.add_button).performClick();
		assertEquals("Enter a name", ShadowToast.getTextOfLatestToast());
		name.setText("Wallet");
		v.findViewById(R.id.add_button).performClick();
		assertEquals("Select a ringtone", ShadowToast.getTextOfLatestToast());
		settings.RingTone = "/sdcard/x.mp3";
		v.findViewById(R.id.add_button).performClick();
		assertEquals("Select an icon", ShadowToast.getTextOfLatestToast());
		assertEquals("La Tag", Host.db().get_tag_name(1));
	}

	@Test
	public void okWhileATagIsLinkedStoresAndCloses() throws Exception {
		PairingSettings settings = paired();
		// Marking a tag as linked through the static flag must not stop OK from storing and
		// closing.
		BluetoothLeService.isconnected = true;
		settings.getView().findViewById(R.id.key).performClick();
		settings.RingTone = "/sdcard/x.mp3";
		settings.getView().findViewById(R.id.add_button).performClick();
		Host.idle();
		assertEquals("key", Host.db().getTagInfo_Details(Host.TAG).get(0).getIcon());
		assertNull(main.getSupportFragmentManager().findFragmentByTag("pairingsettings"));
	}

	@Test
	public void backClosesTheSettings() throws Exception {
		paired();
		// The back key goes through MainActivity.onKeyDown and closes the settings.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Host.idle();
		assertNull(main.getSupportFragmentManager().findFragmentByTag("pairingsettings"));
		// After Disconnect on Host.TAG, a second scan and Yes open the settings again, this time
		// to be closed by their own back button.
		Host.db().Disconnect(Host.TAG);
		paired().getView().findViewById(R.id.back_button).performClick();
		Host.idle();
		assertNull(main.getSupportFragmentManager().findFragmentByTag("pairingsettings"));
	}
}
