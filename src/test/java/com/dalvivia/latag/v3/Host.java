package com.dalvivia.latag.v3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.example.bluetooth.le.BluetoothLeService;
import com.example.bluetooth.le.DeviceControlActivity;
import com.ixnerio.shepherd.database.v3.Database;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Plays the phone for a run: Bluetooth on with LE, every media file playable, and the real
 * BluetoothLeService's binder handed to the radar's bindService. Static state that the app keeps
 * between screens starts afresh for each test.
 */
public class Host {
	public static final String TAG = "AA:BB:CC:DD:EE:01";

	public static BluetoothLeService phone() {
		BluetoothLeService.searchstarted = BluetoothLeService.isconnected = BluetoothLeService.bonded = false;
		BluetoothLeService.alertshowing = false;
		BluetoothLeService.mMediaPlayer = null;
		BluetoothLeService.mBluetoothDeviceAddress = null;
		DeviceControlActivity.pos = 0;
		DeviceControlActivity.tog = DeviceControlActivity.nextPreviousclick = true;
		DeviceControlActivity.resume = false;
		PageIndicatorActivity.count = 0;
		Application app = app();
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		BluetoothLeService service = Robolectric.setupService(BluetoothLeService.class);
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BluetoothLeService.class),
				service.onBind(null));
		return service;
	}

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	public static Database db() {
		return new Database(app());
	}

	/**
	 * Stores a tag the way Pairing's Yes does.
	 */
	public static void pair(String address, String name) {
		Database db = db();
		db.insertBluetooth(address, name, "0", "content://settings/system/ringtone", 1, "key", "0");
		db.insertLastFound(address, "location", "0", "0", "0", "0");
		db.insertSOS(address, "", "", "", "", 0);
	}

	public static MainActivity main() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		return main;
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
