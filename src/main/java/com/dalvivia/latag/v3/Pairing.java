/*
 * Scans for Bluetooth LE tags, lists the ones not yet paired and stores a chosen tag in the
 * Database. Pressing refresh clears the list and arms a 15-second timeout on mHandler. It also
 * starts a static Timer that calls startLeScan every 100 ms. Scan results are posted to the UI
 * thread and added to DeviceListAdapter, which drops any address already in the pairing details.
 * When the timeout fires, it cancels the Timer, stops the scan and hides the progress bar. Tapping
 * a row opens a Yes/No dialog. Yes stops the scan, writes the tag's default rows, removes it from
 * the list, switches tabs and adds PairingSettings with the tag's address and position.
 */
package com.dalvivia.latag.v3;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.bluetooth.le.BluetoothLeService;
import com.example.bluetooth.le.DeviceControlActivity;
import com.ixnerio.shepherd.database.v3.Contact;
import com.ixnerio.shepherd.database.v3.Database;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class Pairing extends Fragment {
	/**
	 * Request code sent with the system prompt that asks the user to turn Bluetooth on.
	 */
	private final static int ENABLE_BT_REQUEST_ID = 1;
	/**
	 * 15 * 1000 = 15000 ms before addScanningTimeout stops scanning.
	 */
	private static final long SCANNING_TIMEOUT = 15 * 1000; // 15 seconds
	Button refresh;

	/**
	 * Period in milliseconds between the Timer's repeated startLeScan calls: 100 ms, so about ten
	 * calls per second until the timeout.
	 */
	public static final long NOTIFY_INTERVAL = 100;	

	/**
	 * Static, so every instance of this fragment shares one Timer, and the timeout and the refresh
	 * button can cancel a Timer started elsewhere.
	 */
	public static Timer mTimer=null;
	private DeviceListAdapter mDevicesListAdapter = null;
	Database db;
	ProgressBar prog;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		db=new Database(getActivity());
		// Without BLE hardware the fragment shows a toast and finishes its host activity.
		if (!getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
			bleMissing();
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// Any exception while checking the shared adapter, such as the static adapter still being
		// null, is swallowed so the list setup below still runs.
		try {
			if (!BluetoothLeService.mBluetoothAdapter.isEnabled()) {
				Intent enableBtIntent = new Intent(
						BluetoothAdapter.ACTION_REQUEST_ENABLE);
				startActivityForResult(enableBtIntent,
						ENABLE_BT_REQUEST_ID);
			}
		} catch (Exception e) {}

		// A new adapter is built on each resume, so the list starts empty whenever the fragment
		// comes back. listView1 is looked up through the activity, so it must already be in the
		// attached layout.
		mDevicesListAdapter = new DeviceListAdapter(getActivity());
		ListView newDevicesListView = (ListView) getActivity().findViewById(R.id.listView1);
		newDevicesListView.setAdapter(mDevicesListAdapter);
		newDevicesListView.setOnItemClickListener(mDeviceClickListener);
	}
	BluetoothAdapter.LeScanCallback mDevicefound = new BluetoothAdapter.LeScanCallback() {//Device

		@Override
		public void onLeScan(final BluetoothDevice device, final int rssi,
				byte[] scanRecord) {

			// Scan results arrive off the main thread, so the list is changed only on the UI
			// thread. The fragment's own handler still takes them once the screen is gone.
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					mDevicesListAdapter.addDevice(device, rssi, scanRecord);
					mDevicesListAdapter.notifyDataSetChanged();
				}
			});
		}
	};
	/**
	 * Built when the fragment object is created, so posted work runs on the looper of the creating
	 * thread; the scan callback relies on that to touch the list.
	 */
	private Handler mHandler = new Handler();

	private void addScanningTimeout() {
		// On expiry, the Timer is cancelled first so no further startLeScan calls are made, then
		// the running scan is stopped. The progress bar is hidden outside the try, so it hides
		// even if stopping throws.
		Runnable timeout = new Runnable() {
			@Override
			public void run() {
				try {
					if (mTimer != null) {
						mTimer.cancel();
						mTimer.purge();    
						mTimer=null;   
					}
					BluetoothLeService.mBluetoothAdapter.stopLeScan(mDevicefound);
				} catch (Exception e) {}
				prog.setVisibility(View.INVISIBLE);
			}
		};
		// A new scan replaces the pending timeout of an earlier one.
		mHandler.removeCallbacksAndMessages(null);
		mHandler.postDelayed(timeout, SCANNING_TIMEOUT);
	}

	private void bleMissing() {
		Toast.makeText(getActivity(), "BLE Hardware is required but not available!", Toast.LENGTH_LONG)
		.show();
		getActivity().finish();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Views come from the inflated layout; the progress bar stays hidden until refresh starts
		// a scan.
		View v = inflater.inflate(R.layout.pairing, container, false);
		prog=(ProgressBar) v.findViewById(R.id.paired);
		prog.setVisibility(View.INVISIBLE);
		refresh=(Button) v.findViewById(R.id.button1);
		refresh.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing first removes devices from the previous run; the next addDevice result
				// calls notifyDataSetChanged and redraws the list.
				mDevicesListAdapter.clearList();
				addScanningTimeout();
				// Both branches end with one fresh Timer that runs the scan task at once and then
				// every 100 ms. An existing Timer is cancelled first so two Timers never scan
				// together.
				if(mTimer != null)
				{
					mTimer.cancel();
					mTimer = new Timer();
					mTimer.scheduleAtFixedRate(new Timertask(), 0, NOTIFY_INTERVAL);
				}else{
					mTimer = new Timer();	//recreate new
					mTimer.scheduleAtFixedRate(new Timertask(), 0, NOTIFY_INTERVAL);
				}	
				prog.setVisibility(View.VISIBLE);
			}
		});
		return v;
	}

	/********************************  CLASSES ********************************/
	
	class Timertask extends TimerTask {
		@Override
		public void run() {

			// Runs on the Timer's own thread, starting a scan with the same callback on every
			// period until the Timer is cancelled.
			BluetoothLeService.mBluetoothAdapter.startLeScan(mDevicefound);
		}
	}


	/**
	 * DeviceListAdapter - is the storage unit and controller of the devices
	 * found and/or connected to. The following methods are administrators over
	 * this list of objects.
	 */
	public class DeviceListAdapter extends BaseAdapter {
		/**
		 * Parallel lists. addDevice, removeDevice and clearList keep index i of each list for the
		 * same device.
		 */
		private ArrayList<BluetoothDevice> mDevices;
		private ArrayList<Integer> mRSSIs;
		private ArrayList<byte[]> mRecords;
		private LayoutInflater mInflater;

		public DeviceListAdapter(Activity par) {
			super();
			mDevices = new ArrayList<BluetoothDevice>();
			mRSSIs = new ArrayList<Integer>();
			mRecords = new ArrayList<byte[]>();
			mInflater = par.getLayoutInflater();
		}
		/***
		 * Adds a device to the list of devices if it is not in the list currently. 
		 * Otherwise updates its RSSI strength.
		 * 
		 * @param device The BTLE device being added
		 * @param rssi The RSSI strength returned from the device upon scan.
		 */
		public void addDevice(BluetoothDevice device, int rssi, byte[] scanRecord) {
			// The pairing details are read on every scan result. A device whose address is already
			// saved is removed from the list instead of added, so paired tags never show up here.
			List<Contact> contacts = db.getPairing_Details();
			for (Contact cn : contacts) {
				if(cn.getAddress().equals(device.getAddress())){
				removeDevice(device);
				return;
				}
			}
			// A device seen again keeps its row. Only its RSSI is replaced at the same index, so
			// the three lists stay aligned.
			if (!mDevices.contains(device)) {
				mDevices.add(device);
				mRSSIs.add(rssi);
				mRecords.add(scanRecord);
			} else{
				mDevices.set(mDevices.indexOf(device), device);
				mRSSIs.set(mDevices.indexOf(device), rssi);
				notifyDataSetChanged();
			}

		}
		public void removeDevice(BluetoothDevice device) {
			// An unknown device gives index -1 and nothing changes; otherwise the same index is
			// removed from all three lists.
			int i = mDevices.indexOf(device);
			if (i >= 0) {
				mDevices.remove(i);
				mRSSIs.remove(i);
				mRecords.remove(i);
			}
		}
		public BluetoothDevice getDevice(int index) {
			return mDevices.get(index);
		}

		public int getRssi(int index) {
			return mRSSIs.get(index);
		}

		public void clearList() {
			mDevices.clear();
			mRSSIs.clear();
			mRecords.clear();
		}
		@Override
		public int getCount() {
			return mDevices.size();
		}

		@Override
		public Object getItem(int position) {
			return getDevice(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as the id, so ids shift when a row is removed.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FieldReferences fields;
			String name;
			String address;
			// Rows are recycled: the first inflate stores its child views in a FieldReferences
			// tag, and later calls reuse them without calling findViewById again.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.device_element, null);
				fields = new FieldReferences();
				fields.deviceAddress = (TextView) convertView.findViewById(R.id.address);
				fields.deviceName = (TextView) convertView.findViewById(R.id.name);
				fields.deviceSignal = (ImageView) convertView.findViewById(R.id.signal_strength);
				convertView.setTag(fields);
			} else
				fields = (FieldReferences) convertView.getTag();
			// Any exception while filling the row is swallowed, and the view is returned as it is.
			try {
				BluetoothDevice device = mDevices.get(position);

				name = device.getName();
				address = device.getAddress();
				// A null or empty name is shown as "Unknown Device".
				if (name != null && name.length() > 0)
				{}
				else name = "Unknown Device";
				int address_count=db.getContactsCount();
				Log.e("-20", ""+getRssi(position));

				// Signal bands: above -50 shows three bars, above -70 shows two and above -100
				// shows one. For example, -65 gives ic_signal2. At -100 or lower, none of the
				// branches sets an icon.
				if(getRssi(position)> -50){
					fields.deviceSignal.setBackgroundResource(R.drawable.ic_signal3); 
				}else if(getRssi(position)> -70){
					fields.deviceSignal.setBackgroundResource(R.drawable.ic_signal2); 
				}else if(getRssi(position)> -100){
					fields.deviceSignal.setBackgroundResource(R.drawable.ic_signal1);
				}

				if(address_count==0){
					fields.deviceName.setText(name);
					fields.deviceName.setTextColor(Color.LTGRAY);
					fields.deviceAddress.setText(address);
					fields.deviceAddress.setTextColor(Color.WHITE);	
					mDevicesListAdapter.notifyDataSetChanged();
				}
				
				fields.deviceName.setText(name);
				fields.deviceName.setTextColor(Color.LTGRAY);
				fields.deviceAddress.setText(address);
				fields.deviceAddress.setTextColor(Color.WHITE);

			} catch (Exception e) {}
			return convertView;
		}
		private class FieldReferences {
			TextView deviceName;
			TextView deviceAddress;
			ImageView deviceSignal;
		}
	}

	/**
	 * A row tap builds a dialog in code with Yes and No buttons; the tapped position is captured
	 * for the Yes handler.
	 */
	private OnItemClickListener mDeviceClickListener = new OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view,
				final int position, long id) {

			final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_DeviceDefault_Light_Dialog);
			dialog.setTitle(getResources().getString(R.string.Do_you_want_to_Pair));
			dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
			LinearLayout l = new LinearLayout(getActivity());
			getActivity().setProgressBarIndeterminateVisibility(false);
			l.setGravity(Gravity.CENTER);
			Button b1 = new Button(getActivity());
			b1.setText((getResources().getString(R.string.yes).toUpperCase()));
			b1.setTextColor(Color.BLACK);

			b1.setTypeface(Typeface.SERIF, Typeface.BOLD);
			b1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Scanning is stopped with the same callback that started it before the device
					// is stored.
					BluetoothLeService.mBluetoothAdapter.stopLeScan(mDevicefound);
					BluetoothDevice device = mDevicesListAdapter.getDevice(position);
					Bundle bundle=new Bundle();
					bundle.putString("Address",device.getAddress());
					bundle.putInt("pos", position);
					Uri alert=RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
					// Saves the tag under its address with default values and the default ringtone
					// URI, plus initial last-found and SOS rows keyed by the same address.
					db.insertBluetooth(device.getAddress(), "La Tag", "0", alert.toString(), 1, "old_people","0");
					db.insertLastFound(device.getAddress(), "location", "0", "0", "0", "0");
					db.insertSOS(device.getAddress(),"","","","",0);
					mDevicesListAdapter.removeDevice(device);
					mDevicesListAdapter.notifyDataSetChanged();
					MainActivity.mTabHost.setCurrentTab(1);
					PairingSettings settings = new PairingSettings();
					settings.setArguments(bundle);
					// PairingSettings is added over the whole activity content under the tag
					// "pairingsettings" and receives "Address" and "pos" in its bundle.
					getFragmentManager().beginTransaction().add(android.R.id.content, settings, "pairingsettings").commit();
					dialog.cancel();
					try {
						// When the BluetoothLeService flags show no connection, no search and no
						// bond, the control screen is pointed at the new tag's stored position and
						// name, and its find button is shown.
						if(!BluetoothLeService.isconnected&&!BluetoothLeService.searchstarted&&!BluetoothLeService.bonded){
							int pos=db.get_pos_tag_address(device.getAddress());
							DeviceControlActivity.pos=pos;
							String h=db.get_tag_name(pos);
							DeviceControlActivity.toggle_radar.setText(h);
							DeviceControlActivity.findButton.setVisibility(View.VISIBLE);
						}
						else{
							MainActivity.mTabHost.setCurrentTab(1);
						}
						InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
						// getCurrentFocus can return null here; the surrounding catch absorbs the
						// resulting exception.
						imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					} catch (Exception e){}
				}
			});
			Button b2 = new Button(getActivity());
			b2.setText(getResources().getString(R.string.no).toUpperCase());
			b2.setTextColor(Color.BLACK);
			b2.setTypeface(Typeface.SERIF, Typeface.BOLD);
			b2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.cancel();
				}
			});
			l.addView(b1, 0);
			l.addView(b2, 1);

			dialog.setContentView(l);
			// Not cancelable, so only the Yes or No button closes the dialog.
			dialog.setCancelable(false);
			dialog.show();
			// The left icon is set after show, using the FEATURE_LEFT_ICON requested earlier.
			dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.question1);
		}
	};

	public void uiNewRssiAvailable(BluetoothGatt gatt, BluetoothDevice device,
			final int rssi) 
	{

		// The toast is posted to the UI thread so this method can be called from another thread;
		// an rssi of -60 shows "-60 db".
		getActivity().runOnUiThread(new Runnable() {
			public void run() 
			{
				String mDeviceRSSI = rssi + " db";
				Toast.makeText(getActivity(), mDeviceRSSI, Toast.LENGTH_SHORT).show();
			}
		});
	}

}
