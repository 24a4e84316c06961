package com.example.bluetooth.le;

import android.bluetooth.BluetoothGatt;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dalvivia.latag.v3.R;
import com.ixnerio.shepherd.database.v3.Database;

/**
 * The Radar tab: the selected tag's name, previous and next tag, Find, and while linked the
 * signal, a point that moves with it and the sound toggle that rings the tag. Its views are
 * static, since My_Tag, Pairing, PairingSettings and TagInfo set them too.
 */
public class DeviceControlActivity extends Fragment implements BleWrapperUiCallbacks {
	public static BluetoothLeService mBluetoothLeService;
	/**
	 * Row position of the selected tag in the Bluetooth table.
	 */
	public static int pos = 0;
	/**
	 * tog: Find starts a search when true and ends the search or link when false.
	 */
	public static boolean tog = true, resume = false, nextPreviousclick = true, alertShow = false;
	public static TextView toggle_radar, txtMessage, signal;
	public static Button findButton;
	public static ImageView point, iConnect;
	public static ToggleButton on_off;
	Database db;

	public static ServiceConnection mServiceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			mBluetoothLeService = ((BluetoothLeService.LocalBinder) service).getService();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			mBluetoothLeService = null;
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		db = new Database(getActivity());
		getActivity().bindService(new Intent(getActivity(), BluetoothLeService.class), mServiceConnection,
				Context.BIND_AUTO_CREATE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.activity_con1, container, false);
		toggle_radar = (TextView) v.findViewById(R.id.radar_toggle);
		txtMessage = (TextView) v.findViewById(R.id.textView);
		signal = (TextView) v.findViewById(R.id.signal);
		findButton = (Button) v.findViewById(R.id.findtag);
		point = (ImageView) v.findViewById(R.id.imageView);
		iConnect = (ImageView) v.findViewById(R.id.connect_anim_image);
		on_off = (ToggleButton) v.findViewById(R.id.sound);
		BluetoothLeService.mUiCallback = this;

		v.findViewById(R.id.view_prev).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				step(-1);
			}
		});
		v.findViewById(R.id.view_next).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				step(1);
			}
		});
		findButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (tog) {
					tog = false;
					nextPreviousclick = false;
					mBluetoothLeService.search(db.get_tag_Address(pos));
					txtMessage.setText(R.string.searching);
					txtMessage.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.blink));
				} else {
					if (BluetoothLeService.isconnected) {
						mBluetoothLeService.disconnect();
					} else {
						mBluetoothLeService.stopsearching();
					}
					showLink();
				}
			}
		});
		on_off.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				mBluetoothLeService.ringTag(isChecked);
			}
		});
		if (db.get_tag_pos(pos)) {
			toggle_radar.setText(db.get_tag_name(pos));
		} else {
			toggle_radar.setText(R.string.notagsadded);
			findButton.setVisibility(View.INVISIBLE);
		}
		showLink();
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (resume) {
			BluetoothLeService.readPeriodicalyRssiValue(true);
		}
	}

	/**
	 * Moves the selection to the previous (-1) or next (1) stored tag, wrapping at the ends.
	 */
	void step(int by) {
		int count = db.getContactsCount();
		if (nextPreviousclick && count > 0) {
			pos = (pos + by + count) % count;
			toggle_radar.setText(db.get_tag_name(pos));
		}
	}

	/**
	 * Shows the link's state: connected views while the tag is linked, else the idle state, in
	 * which Find starts a new search.
	 */
	static void showLink() {
		boolean linked = BluetoothLeService.isconnected;
		int shown = linked ? View.VISIBLE : View.INVISIBLE;
		resume = linked;
		iConnect.setVisibility(shown);
		on_off.setVisibility(shown);
		point.setVisibility(shown);
		BluetoothLeService.readPeriodicalyRssiValue(linked);
		txtMessage.clearAnimation();
		if (linked) {
			txtMessage.setText(R.string.connected);
		} else if (!BluetoothLeService.searchstarted) {
			tog = true;
			nextPreviousclick = true;
			txtMessage.setText("");
			signal.setText("");
			on_off.setChecked(false);
		}
	}

	/**
	 * Shows the reading, for example "-60 db", and sets the point farther from the radar's centre
	 * as the signal falls.
	 */
	@Override
	public void uiNewRssiAvailable(BluetoothGatt gatt, final int rssi) {
		signal.post(new Runnable() {
			@Override
			public void run() {
				signal.setText(rssi + " db");
				point.setTranslationY(Math.min(Math.max(-rssi - 30, 0), 70) * 2);
			}
		});
	}
}
