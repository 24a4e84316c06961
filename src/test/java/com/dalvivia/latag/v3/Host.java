package com.dalvivia.latag.v3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import com.example.bluetooth.le.BluetoothLeService;
import com.example.bluetooth.le.DeviceControlActivity;
import com.ixnerio.shepherd.database.v3.Database;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Plays the phone for a run: Bluetooth on with LE, every media file playable, and the real
 * BluetoothLeService's binder handed to the radar's bindService. Static state that the app keeps
 * between screens starts afresh for each test.
 */
public class Host {
	public static final String TAG = "AA:BB:CC:DD:EE:01";

	public static void phone() {
		BluetoothLeService.searchstarted = BluetoothLeService.isconnected = BluetoothLeService.bonded = false;
		BluetoothLeService.alertshowing = false;
		BluetoothLeService.mMediaPlayer = null;
		BluetoothLeService.mBluetoothDeviceAddress = null;
		MainActivity.phonefind = null;
		if (BluetoothLeService.waitTimer != null) {
			BluetoothLeService.waitTimer.cancel();
		}
		DeviceControlActivity.pos = 0;
		DeviceControlActivity.tog = DeviceControlActivity.nextPreviousclick = true;
		DeviceControlActivity.resume = false;
		PageIndicatorActivity.count = 0;
		Application app = app();
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BluetoothLeService.class),
				Robolectric.setupService(BluetoothLeService.class).onBind(null));
	}

	/**
	 * The phone's media store: a query for all columns lists one audio file, /sdcard/x.mp3; the
	 * system's sound lists, which name their columns, hold one sound each, titled after its
	 * volume (internal or external).
	 */
	public static class MediaStoreProvider extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			if (projection != null) {
				MatrixCursor sounds = new MatrixCursor(projection);
				MatrixCursor.RowBuilder sound = sounds.newRow();
				for (String column : projection) {
					sound.add(column.equals(MediaStore.Audio.Media._ID) ? 1 : uri.getPathSegments().get(0));
				}
				return sounds;
			}
			MatrixCursor media = new MatrixCursor(new String[] { MediaStore.Audio.Media.DISPLAY_NAME,
					MediaStore.Audio.Media.DATA });
			media.addRow(new Object[] { "x.mp3", "/sdcard/x.mp3" });
			return media;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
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

	/**
	 * Clicks a button of the latest plain dialog, whose content is a row of buttons.
	 */
	public static void dialogButton(int index) {
		((ViewGroup) dialogContent()).getChildAt(index).performClick();
		idle();
	}

	/**
	 * The view set as the latest dialog's content.
	 */
	public static View dialogContent() {
		return ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
