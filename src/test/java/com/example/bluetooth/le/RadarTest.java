/*
 * Exercises the Radar tab and the link to one tag through a real BluetoothLeService, with
 * Robolectric's Bluetooth shadows acting as the tag. link() presses find, feeds one scan result
 * and reports a GATT connection offering three services. Later steps push signal values, key
 * presses and disconnects through that same shadow GATT. Results are read from
 * DeviceControlActivity's and BluetoothLeService's static fields, from the database, and from the
 * MainActivity that an alert starts.
 */
package com.example.bluetooth.le;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.dalvivia.latag.v3.Host;
import com.dalvivia.latag.v3.MainActivity;
import com.dalvivia.latag.v3.R;
import com.ixnerio.shepherd.database.v3.Contact;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The Radar tab and the tag link, from MainActivity through the real service. The test's own
 * calls play the tag.
 */
@RunWith(RobolectricTestRunner.class)
public class RadarTest {
	BluetoothDevice tag;
	BluetoothGatt gatt;
	/**
	 * Hold the characteristics the link reads, writes and listens to; link() creates new ones for
	 * each test.
	 */
	BluetoothGattCharacteristic battery, alertLevel, key;
	ActivityController<MainActivity> main;

	@Before
	public void setUp() {
		Host.phone();
		// The tag is paired as upper-case KEYS, the name the radar and the out-of-range title
		// show.
		Host.pair(Host.TAG, "KEYS");
		main = Robolectric.buildActivity(MainActivity.class).setup();
		Host.idle();
		tag = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(Host.TAG);
	}

	static BluetoothGattCharacteristic add(BluetoothGattService service, int id, int properties) {
		// Characteristics are built with BluetoothLeService.uuid16, so they carry the same UUIDs
		// the service looks up.
		BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(BluetoothLeService.uuid16(id),
				properties, BluetoothGattCharacteristic.PERMISSION_READ);
		service.addCharacteristic(characteristic);
		return characteristic;
	}

	static BluetoothGattService service(int id) {
		return new BluetoothGattService(BluetoothLeService.uuid16(id), BluetoothGattService.SERVICE_TYPE_PRIMARY);
	}

	/**
	 * Find, the tag shows in the scan, and the link comes up.
	 */
	void link() {
		// Find sets the status to Searching… before any result; the scan result at -61 makes the
		// service open a GATT, taken here as the first one.
		DeviceControlActivity.findButton.performClick();
		assertEquals("Searching…", DeviceControlActivity.txtMessage.getText().toString());
		shadowOf(BluetoothAdapter.getDefaultAdapter()).getSingleLeScanCallback().onLeScan(tag, -61, new byte[0]);
		gatt = shadowOf(tag).getBluetoothGatts().get(0);
		// Each service gets its characteristic and is registered before the connection is
		// reported, so it is in place for any discovery started on connect.
		BluetoothGattService batteryService = service(0x180F), alert = service(0x1802), keys = service(0xFFE0);
		battery = add(batteryService, 0x2A19, BluetoothGattCharacteristic.PROPERTY_READ);
		// The value 80 is what batteryLevelIsStoredOnConnection reads back from the database.
		battery.setValue(new byte[] { 80 });
		alertLevel = add(alert, 0x2A06, BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE);
		key = add(keys, 0xFFE1, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
		for (BluetoothGattService service : new BluetoothGattService[] { batteryService, alert, keys }) {
			shadowOf(gatt).addDiscoverableService(service);
		}
		// Allowing notification on key lets the link subscribe to it, which
		// keyPressSoundsPhoneFoundAndOneAlertAtATime relies on when it delivers a press.
		shadowOf(gatt).allowCharacteristicNotification(key);
		shadowOf(gatt).notifyConnection(Host.TAG);
		Host.idle();
	}

	void rssi(int value) {
		// The new RSSI shows only after the main looper runs for a second, so the signal text and
		// point are read after that.
		shadowOf(gatt).setRssi(value);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	/**
	 * The alert dialog that the started MainActivity shows.
	 */
	Dialog alertDialog() {
		// The alert arrives as a MainActivity started from the application context, hence
		// FLAG_ACTIVITY_NEW_TASK; building that intent into an activity is what shows the dialog.
		Intent started = shadowOf(Host.app()).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		Robolectric.buildActivity(MainActivity.class, started).setup();
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void radarShowsTagsFindsAndLinksFollowsSignalAndRingsTag() {
		assertEquals("KEYS", DeviceControlActivity.toggle_radar.getText().toString());
		Host.pair("AA:BB:CC:DD:EE:02", "BAG");
		View next = MainActivity.mTabHost.findViewById(R.id.view_next);
		// With KEYS and BAG paired, next goes to BAG and wraps to KEYS, and the two previous
		// presses go to BAG and back to KEYS, so link() connects KEYS.
		next.performClick();
		assertEquals("BAG", DeviceControlActivity.toggle_radar.getText().toString());
		next.performClick();
		assertEquals("KEYS", DeviceControlActivity.toggle_radar.getText().toString());
		MainActivity.mTabHost.findViewById(R.id.view_prev).performClick();
		assertEquals("BAG", DeviceControlActivity.toggle_radar.getText().toString());
		MainActivity.mTabHost.findViewById(R.id.view_prev).performClick();

		link();
		assertTrue(BluetoothLeService.isconnected && BluetoothLeService.bonded);
		// Linking clears both the search flag and the pending next/previous flag.
		assertFalse(BluetoothLeService.searchstarted || DeviceControlActivity.nextPreviousclick);
		assertEquals("Connected", DeviceControlActivity.txtMessage.getText().toString());
		assertEquals(View.VISIBLE, DeviceControlActivity.iConnect.getVisibility());
		assertEquals(View.VISIBLE, DeviceControlActivity.point.getVisibility());
		// While linked, next leaves the radar on KEYS.
		next.performClick();
		assertEquals("KEYS", DeviceControlActivity.toggle_radar.getText().toString());

		// A weaker signal moves the point further: -80 gives a larger translationY than -42, and
		// the text shows the raw value followed by db.
		rssi(-42);
		assertEquals("-42 db", DeviceControlActivity.signal.getText().toString());
		float near = DeviceControlActivity.point.getTranslationY();
		rssi(-80);
		assertEquals("-80 db", DeviceControlActivity.signal.getText().toString());
		assertTrue(DeviceControlActivity.point.getTranslationY() > near);

		// Checking on_off writes the single byte 2 to the tag, and unchecking writes 0.
		DeviceControlActivity.on_off.setChecked(true);
		assertArrayEquals(new byte[] { 2 }, shadowOf(gatt).getLatestWrittenBytes());
		DeviceControlActivity.on_off.setChecked(false);
		assertArrayEquals(new byte[] { 0 }, shadowOf(gatt).getLatestWrittenBytes());
	}

	@Test
	public void linkLossStoresLastFoundAndSoundsTheOutOfRangeAlert() {
		link();
		// A last known GPS position is set before the disconnect, so link loss has a location to
		// store; 12.5 and 77.6 come back as strings.
		Location place = new Location(LocationManager.GPS_PROVIDER);
		place.setLatitude(12.5);
		place.setLongitude(77.6);
		shadowOf((LocationManager) Host.app().getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, place);
		// A disconnect the user did not ask for starts the out-of-range alert: sound, held screen
		// lock, cleared status and hidden point.
		shadowOf(tag).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
		Host.idle();
		Contact found = Host.db().getlast_found(Host.TAG).get(0);
		assertEquals("12.5", found.getlast_found_latitude());
		assertEquals("77.6", found.getlast_found_longititude());
		assertEquals("KEYS out of range", BluetoothLeService.outofrange);
		assertTrue(BluetoothLeService.mMediaPlayer.isPlaying());
		assertTrue(BluetoothLeService.screenLock.isHeld());
		assertEquals("", DeviceControlActivity.txtMessage.getText().toString());
		assertEquals(View.INVISIBLE, DeviceControlActivity.point.getVisibility());
		assertTrue(DeviceControlActivity.tog);

		Dialog dialog = alertDialog();
		assertEquals("KEYS out of range", shadowOf(dialog).getTitle().toString());
		// The first dialog button stops the sound and clears alertshowing and the wait timer.
		Host.dialogButton(0);
		assertFalse(BluetoothLeService.alertshowing || BluetoothLeService.mMediaPlayer.isPlaying());
		assertNull(BluetoothLeService.waitTimer);
	}

	@Test
	public void alertSoundingWhenTheTabsComeBackShowsItsDialog() {
		link();
		// The activity is stopped, not destroyed, when the link drops, and resuming it shows the
		// dialog for the alert that is still sounding.
		main.pause().stop();
		shadowOf(tag).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
		Host.idle();
		main.restart().resume();
		assertEquals("KEYS out of range", shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString());
	}

	@Test
	public void shortDistanceAlertsAtTheTwoBarEdgeAndLongOnlyOnLinkLoss() {
		link();
		// At -90 no alert starts while the tag's flag is 0; with flag 1 stored, -69 stays quiet
		// and -70 alerts, so the edge lies between them.
		rssi(-90);
		assertFalse(BluetoothLeService.alertshowing);
		Host.db().Update_Tag(Host.TAG, "KEYS", "1", "content://settings/system/ringtone", "key");
		rssi(-69);
		assertFalse(BluetoothLeService.alertshowing);
		rssi(-70);
		assertTrue(BluetoothLeService.alertshowing);
		assertEquals("KEYS out of range", BluetoothLeService.outofrange);
	}

	@Test
	public void keyPressSoundsPhoneFoundAndOneAlertAtATime() {
		link();
		// A key notification sounds the phone but leaves outofrange empty; the later weak signal
		// with the flag on does not replace it, and the dialog reads Phone found.
		shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, key);
		assertEquals("", BluetoothLeService.outofrange);
		assertTrue(BluetoothLeService.mMediaPlayer.isPlaying());
		Host.db().Update_Tag(Host.TAG, "KEYS", "1", "content://settings/system/ringtone", "key");
		rssi(-90);
		assertEquals("", BluetoothLeService.outofrange);
		Dialog dialog = alertDialog();
		assertEquals("Phone found", shadowOf(dialog).getTitle().toString());
	}

	@Test
	public void batteryLevelIsStoredOnConnection() {
		link();
		assertEquals(80, Host.db().get_Battery_Level(Host.TAG));
	}

	@Test
	public void userDisconnectGivesNoAlertAndIdleViews() {
		link();
		// Pressing find while linked ends the link on request: flags clear, no alert activity
		// starts, and on_off is hidden.
		DeviceControlActivity.findButton.performClick();
		Host.idle();
		assertFalse(BluetoothLeService.isconnected || BluetoothLeService.bonded || BluetoothLeService.alertshowing);
		assertNull(shadowOf(Host.app()).getNextStartedActivity());
		assertTrue(DeviceControlActivity.tog && DeviceControlActivity.nextPreviousclick);
		assertEquals(View.INVISIBLE, DeviceControlActivity.on_off.getVisibility());
	}

	@Test
	public void linkGoesOnAfterBackAndLosingTheTagAlerts() {
		link();
		// Destroying the activity leaves the link in the service, and the later disconnect still
		// alerts through a started MainActivity.
		main.pause().stop().destroy();
		rssi(-60);
		shadowOf(tag).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
		Host.idle();
		Dialog dialog = alertDialog();
		assertEquals("KEYS out of range", shadowOf(dialog).getTitle().toString());
		Host.dialogButton(0);
		assertFalse(BluetoothLeService.mMediaPlayer.isPlaying());
	}

	@Test
	public void reopenedRadarRingsAndEndsTheLinkThatOutlivedBack() {
		link();
		main.pause().stop().destroy();
		// bindService is pointed at the binder of a newly set-up BluetoothLeService, so the
		// reopened MainActivity can bind; the Connected text and the byte 2 written to the old
		// gatt show it still drives the first link.
		shadowOf(Host.app()).setComponentNameAndServiceForBindService(
				new ComponentName(Host.app(), BluetoothLeService.class),
				Robolectric.setupService(BluetoothLeService.class).onBind(null));
		Host.main();
		assertEquals("Connected", DeviceControlActivity.txtMessage.getText().toString());
		DeviceControlActivity.on_off.setChecked(true);
		assertArrayEquals(new byte[] { 2 }, shadowOf(gatt).getLatestWrittenBytes());
		// Find then ends that link without raising an alert.
		DeviceControlActivity.findButton.performClick();
		Host.idle();
		assertFalse(BluetoothLeService.isconnected || BluetoothLeService.alertshowing);
		assertNull(shadowOf(Host.app()).getNextStartedActivity());
	}
}
