package com.example.bluetooth.le;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;

import com.dalvivia.latag.v3.MainActivity;
import com.dalvivia.latag.v3.R;
import com.ixnerio.shepherd.database.v3.Database;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * The link to one tag: search, connect, disconnect, RSSI polling, battery level, the tag's key,
 * the out-of-range and phone-found alerts. The radar binds it; the rest of the app reads its
 * static state.
 */
public class BluetoothLeService extends Service {
	public static BluetoothAdapter mBluetoothAdapter;
	public static String mBluetoothDeviceAddress;
	public static boolean searchstarted = false, isconnected = false, bonded = false, alertshowing = false;
	/**
	 * Title of the alert that MainActivity shows: the tag name with the out-of-range text, or empty
	 * for phone found.
	 */
	public static String outofrange = "";
	public static MediaPlayer mMediaPlayer;
	public static PowerManager.WakeLock screenLock;
	public static Timer waitTimer;
	/**
	 * Receives every RSSI reading. The radar registers itself here.
	 */
	public static BleWrapperUiCallbacks mUiCallback = new BleWrapperUiCallbacks.Null();

	/**
	 * RSSI at or below this, the two-bar edge of Pairing's signal icons, puts a short-distance tag
	 * out of range.
	 */
	static final int SHORT_DISTANCE_RSSI = -70;
	static final long RSSI_UPDATE_TIME_INTERVAL = 1000;
	/**
	 * How long an unanswered alert sounds.
	 */
	static final long ALERT_TIMEOUT = 60 * 1000;
	static final UUID BATTERY_SERVICE = uuid16(0x180F), BATTERY_LEVEL = uuid16(0x2A19);
	static final UUID IMMEDIATE_ALERT_SERVICE = uuid16(0x1802), ALERT_LEVEL = uuid16(0x2A06);
	static final UUID KEY_SERVICE = uuid16(0xFFE0), KEY_PRESS = uuid16(0xFFE1);
	static final UUID CLIENT_CHARACTERISTIC_CONFIG = uuid16(0x2902);

	/**
	 * Static, like the state above: the link outlives the instance that made it, since Android
	 * hands a new instance to the next bind once the last client has left.
	 */
	static BluetoothGatt mBluetoothGatt;
	static Handler mHandler = new Handler(Looper.getMainLooper());
	Database db;
	private final IBinder mBinder = new LocalBinder();

	public class LocalBinder extends Binder {
		public BluetoothLeService getService() {
			return BluetoothLeService.this;
		}
	}

	static UUID uuid16(int id) {
		return UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", id));
	}

	@Override
	public void onCreate() {
		super.onCreate();
		db = new Database(this);
		mBluetoothAdapter = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	/**
	 * Scans until the tag with this address shows, then connects to it.
	 */
	public void search(String address) {
		mBluetoothDeviceAddress = address;
		searchstarted = true;
		mBluetoothAdapter.startLeScan(mScanCallback);
	}

	public void stopsearching() {
		searchstarted = false;
		mBluetoothAdapter.stopLeScan(mScanCallback);
	}

	BluetoothAdapter.LeScanCallback mScanCallback = new BluetoothAdapter.LeScanCallback() {
		@Override
		public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
			if (searchstarted && device.getAddress().equals(mBluetoothDeviceAddress)) {
				mBluetoothAdapter.stopLeScan(mScanCallback);
				mBluetoothGatt = device.connectGatt(BluetoothLeService.this, false, mGattCallback);
			}
		}
	};

	/**
	 * The user ends the link, so no alert follows.
	 */
	public void disconnect() {
		bonded = false;
		readPeriodicalyRssiValue(false);
		if (mBluetoothGatt != null) {
			mBluetoothGatt.disconnect();
		}
	}

	public static void readPeriodicalyRssiValue(boolean repeat) {
		mHandler.removeCallbacks(mRssiReader);
		if (repeat) {
			mHandler.postDelayed(mRssiReader, RSSI_UPDATE_TIME_INTERVAL);
		}
	}

	static Runnable mRssiReader = new Runnable() {
		@Override
		public void run() {
			if (isconnected && mBluetoothGatt != null) {
				mBluetoothGatt.readRemoteRssi();
				mHandler.postDelayed(this, RSSI_UPDATE_TIME_INTERVAL);
			}
		}
	};

	/**
	 * Rings the tag (Alert Level 2) or stops it (0).
	 */
	public void ringTag(boolean ring) {
		if (mBluetoothGatt == null || !isconnected) {
			return;
		}
		BluetoothGattService service = mBluetoothGatt.getService(IMMEDIATE_ALERT_SERVICE);
		if (service != null) {
			BluetoothGattCharacteristic level = service.getCharacteristic(ALERT_LEVEL);
			level.setValue(new byte[] { (byte) (ring ? 2 : 0) });
			level.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
			mBluetoothGatt.writeCharacteristic(level);
		}
	}

	BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
			if (newState == BluetoothProfile.STATE_CONNECTED) {
				isconnected = true;
				bonded = true;
				searchstarted = false;
				gatt.discoverServices();
			} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
				isconnected = false;
				gatt.close();
				mBluetoothGatt = null;
				if (bonded) {
					storeLastFound();
					alert(tagName() + " " + getString(R.string.out_of_range));
				}
			}
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					DeviceControlActivity.showLink();
				}
			});
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			BluetoothGattService battery = gatt.getService(BATTERY_SERVICE);
			if (battery != null) {
				gatt.readCharacteristic(battery.getCharacteristic(BATTERY_LEVEL));
			} else {
				enableKeyNotification(gatt);
			}
		}

		@Override
		public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
			if (BATTERY_LEVEL.equals(characteristic.getUuid())) {
				db.Update_Battery(mBluetoothDeviceAddress,
						characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0));
				// One request at a time: the key notification is turned on after the battery read.
				enableKeyNotification(gatt);
			}
		}

		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
			if (KEY_PRESS.equals(characteristic.getUuid())) {
				alert("");
			}
		}

		@Override
		public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
			mUiCallback.uiNewRssiAvailable(gatt, rssi);
			if (rssi <= SHORT_DISTANCE_RSSI && "1".equals(db.get_Tag_Distance(mBluetoothDeviceAddress))) {
				alert(tagName() + " " + getString(R.string.out_of_range));
			}
		}
	};

	void enableKeyNotification(BluetoothGatt gatt) {
		BluetoothGattService keys = gatt.getService(KEY_SERVICE);
		if (keys == null) {
			return;
		}
		BluetoothGattCharacteristic key = keys.getCharacteristic(KEY_PRESS);
		gatt.setCharacteristicNotification(key, true);
		BluetoothGattDescriptor config = key.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
		if (config != null) {
			config.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
			gatt.writeDescriptor(config);
		}
	}

	String tagName() {
		return db.get_tag_name(db.get_pos_tag_address(mBluetoothDeviceAddress));
	}

	/**
	 * The phone's last known place, with the date and time, becomes the tag's last found place.
	 */
	void storeLastFound() {
		LocationManager locations = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		Location place = null;
		try {
			place = locations.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (place == null) {
				place = locations.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
		} catch (SecurityException e) {
		}
		if (place != null) {
			Date now = new Date();
			db.update_Last_Found(mBluetoothDeviceAddress, "location", String.valueOf(place.getLatitude()),
					String.valueOf(place.getLongitude()), new SimpleDateFormat("dd-MM-yyyy").format(now),
					new SimpleDateFormat("HH:mm:ss").format(now));
		}
	}

	/**
	 * Sounds the tag's ringtone until MainActivity's OK or waitTimer stops it. One alert at a time.
	 */
	void alert(String title) {
		if (alertshowing) {
			return;
		}
		alertshowing = true;
		outofrange = title;
		try {
			mMediaPlayer = new MediaPlayer();
			mMediaPlayer.setDataSource(this, Uri.parse(db.get_Tag_RingTone(mBluetoothDeviceAddress)));
			mMediaPlayer.setLooping(true);
			mMediaPlayer.prepare();
			mMediaPlayer.start();
		} catch (Exception e) {
		}
		screenLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(
				PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "latag:alert");
		screenLock.acquire(ALERT_TIMEOUT);
		waitTimer = new Timer();
		waitTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				alertshowing = false;
				mMediaPlayer.stop();
			}
		}, ALERT_TIMEOUT);
		startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
