/*
 * Lists the stored tags (icon and name per row) and lets the user open a tag's details or
 * disconnect it. onResume rebuilds the static rowItems list and a parallel info list of
 * "name\naddress" strings, so a row position indexes both and the address is the last 17
 * characters of the info entry. A tap adds a TagInfo fragment over the content; a long press asks
 * to disconnect and, on yes, resets BLE and radar state held in static fields of
 * DeviceControlActivity and BluetoothLeService, calls db.Disconnect, updates the radar page and
 * rebuilds the list. The list view, rowItems and deviceAdapter are static and shared by these
 * callbacks.
 */
package com.dalvivia.latag.v3;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.bluetooth.le.BluetoothLeService;
import com.example.bluetooth.le.DeviceControlActivity;
import com.ixnerio.shepherd.database.v3.Contact;
import com.ixnerio.shepherd.database.v3.Database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class My_Tag extends Fragment {

	/**
	 * Assigned in onCreateView, which the fragment lifecycle runs before onResume, so onResume can
	 * set its adapter.
	 */
	static ListView l;

	BluetoothDevice mdevice;
	Map<String, String> datum1;
	static List<RowItem> rowItems;
	static DeviceAdapter deviceAdapter;
	Database db;
	List<Contact> contacts = null;
	ArrayList<String> info;
	String ic;
	int image1;
    static TextView mytag;
	AdapterView.OnItemClickListener in=new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> a, View v, int po, long id) {

			String str = info.get(po);
			Bundle bundle = new Bundle();
			String address = str.substring(str.length() - 17);
			bundle.putInt("RequestingDAY", po);
			bundle.putString("addr", address);
			bundle.putInt("pos", po);
		}
	};
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Needs an attached activity as context, so it is created here rather than in a field
		// initializer.
		db = new Database(getActivity());
	}

	public void onResume() {
		super.onResume();

		// Fresh lists on every resume keep rows from piling up when the page is shown again.
		rowItems = new ArrayList<RowItem>();
		deviceAdapter = new DeviceAdapter(getActivity(), R.layout.row, rowItems);
		contacts = db.getMyTag_Details();

		info = new ArrayList<String>();
		for (Contact cn : contacts) {
			// Icon names map to drawables by prefix, e.g. icon "car" looks up ic_car;
			// getIdentifier returns 0 when no such drawable exists.
			ic = "ic_" + cn.getIcon();
			image1 = getActivity().getResources().getIdentifier(ic, "drawable",
					"com.dalvivia.latag.v3");
			RowItem item = new RowItem(image1, cn.getDevice_name());

			rowItems.add(item);
			// Kept in the same order as rowItems so a clicked row position reads the matching
			// entry.
			info.add(cn.getDevice_name() + "\n" + cn.getAddress());
		}

		l.setAdapter(deviceAdapter);

		deviceAdapter.notifyDataSetChanged();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		
		final View v = inflater
				.inflate(R.layout.my_tag, container, false);

		l = (ListView) v.findViewById(R.id.my_tag_list_View);
		mytag=(TextView)v.findViewById(R.id.textView2);
		
		l.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> a, View v, int po, long id) {

				String str = info.get(po);
				Bundle bundle = new Bundle();
				// A Bluetooth address is 17 characters, e.g. "Tag\n00:11:22:33:44:55" yields
				// "00:11:22:33:44:55".
				String address = str.substring(str.length() - 17);
				bundle.putInt("RequestingDAY", po);
				bundle.putString("addr", address);
				bundle.putInt("pos", po);
				TagInfo fragment1 = new TagInfo();
				fragment1.setArguments(bundle);
				FragmentManager fragmentManager = getFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				// Tag "taginfo" is the name MainActivity.onKeyDown searches for to close this
				// fragment on back.
				fragmentTransaction.add(android.R.id.content, fragment1,"taginfo");
				fragmentTransaction.commit();

			}
		});
		l.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> a, View v, final int po, long id) {
				final Dialog dialog = new Dialog(getActivity(),android.R.style.Theme_DeviceDefault_Light_Dialog);
				dialog.setTitle(getResources().getString(R.string.Do_Disconnect));

				LinearLayout l1 = new LinearLayout(getActivity());
				// Must be requested before setContentView; the question icon is set after it.
				dialog.requestWindowFeature(Window.FEATURE_RIGHT_ICON);

				l1.setGravity(Gravity.CENTER);
				Button b1 = new Button(getActivity());
				b1.setText(getResources().getString(R.string.yes).toUpperCase());
				b1.setTextColor(Color.BLACK);
				b1.setTypeface(Typeface.SERIF, Typeface.BOLD);
				b1.setOnClickListener(new View.OnClickListener() {

					@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
					@Override
					public void onClick(View v) {
						dialog.cancel();
						
						// Refills info from the database so position po is read against current
						// data before the address is taken.
						info.clear();
						List<Contact> contacts = db.getMyTag_Details();
						for (Contact cn : contacts) {
							ic = "ic_" + cn.getIcon();
							image1 = getActivity().getResources().getIdentifier(
									ic, "drawable", "com.dalvivia.latag.v3");
							RowItem item = new RowItem(image1,
									cn.getDevice_name());
							rowItems.add(item);
							info.add(cn.getDevice_name() + "\n"
									+ cn.getAddress());
						}
						l.setAdapter(deviceAdapter);
						String str = info.get(po);

						String address = str.substring(str.length() - 17);
						// Three cases: the long-pressed tag is the service's current device,
						// another address is current, or no address is set.
						if(BluetoothLeService.mBluetoothDeviceAddress!=null){
						if (BluetoothLeService.mBluetoothDeviceAddress
								.equals(address)) {
							try {

								DeviceControlActivity.tog=true;
								DeviceControlActivity.resume=false;
								DeviceControlActivity.nextPreviousclick=true;
								// Failures here are swallowed so the disconnect and UI reset below
								// still run.
								try {
									
									DeviceControlActivity.mBluetoothLeService
											.readPeriodicalyRssiValue(false);
									
									if (BluetoothLeService.searchstarted) {
										
										DeviceControlActivity.mBluetoothLeService
												.stopsearching();
									
									}
									DeviceControlActivity.findButton
											.setVisibility(View.INVISIBLE);
									
								} catch (Exception e) {
									
								}
								
								try {
									if (BluetoothLeService.isconnected) {
										
										DeviceControlActivity.nextPreviousclick=true;
										BluetoothLeService.searchstarted = false;
										DeviceControlActivity.txtMessage.setText("");
										
										DeviceControlActivity.mBluetoothLeService
												.disconnect();

									}

								} catch (Exception e) {
								}
								
								DeviceControlActivity.point
										.setVisibility(View.INVISIBLE);
								BluetoothLeService.searchstarted = false;
								BluetoothLeService.bonded=false;
								DeviceControlActivity.iConnect.setVisibility(View.INVISIBLE);
								DeviceControlActivity.signal.setText("");
								DeviceControlActivity.txtMessage.setText("");
								
								DeviceControlActivity.txtMessage.clearAnimation();
								DeviceControlActivity.on_off.setChecked(false);
								DeviceControlActivity.on_off.setVisibility(View.INVISIBLE);
							
							} catch (Exception e) {
							}
							// The stored record is changed only after the link and radar state
							// have been reset.
							db.Disconnect(address);
							// ArrayAdapter.clear empties the list it wraps, here the static
							// rowItems, so the refill below starts from zero.
							deviceAdapter.clear();
							deviceAdapter = new DeviceAdapter(getActivity(),
									R.layout.row, rowItems);
							List<Contact> contacts1 = db.getMyTag_Details();
							for (Contact cn1 : contacts1) {
								
								ic = "ic_" + cn1.getIcon();
								
								image1 = getActivity().getResources().getIdentifier(
										ic, "drawable", "com.dalvivia.latag.v3");
								
								RowItem item = new RowItem(image1,
										cn1.getDevice_name());
								
								 rowItems.add(item);
								
							}
							l.setAdapter(deviceAdapter);
							deviceAdapter.notifyDataSetChanged();

							

						} else {
							
							// If a search is running, stop it.
							if (BluetoothLeService.searchstarted) {
								DeviceControlActivity.nextPreviousclick=true;
								BluetoothLeService.searchstarted = false;
								BluetoothLeService.bonded=false;
								DeviceControlActivity.txtMessage.setText("");
								DeviceControlActivity.mBluetoothLeService
										.stopsearching();
								
							}

							db.Disconnect(address);
   
						}
						
						}else{
							// With no current device address, only a running search is stopped,
							// and the find button is made visible again.
							if (BluetoothLeService.searchstarted) {
								DeviceControlActivity.nextPreviousclick=true;
								BluetoothLeService.searchstarted = false;
								BluetoothLeService.bonded=false;
								DeviceControlActivity.txtMessage.setText("");
								DeviceControlActivity.mBluetoothLeService
										.stopsearching();
								
							}
							DeviceControlActivity.txtMessage.setText("");
							db.Disconnect(address);
							DeviceControlActivity.on_off.setVisibility(View.INVISIBLE);
							DeviceControlActivity.signal.setText("");
							DeviceControlActivity.findButton
							.setVisibility(View.VISIBLE);
							DeviceControlActivity.iConnect.setVisibility(View.INVISIBLE);
						}
						
						
							
							
						// With no tags left, the radar page shows "No Tags added", the pairing tab
						// is selected and LE scanning stops. Otherwise the linked tag stays
						// selected while its link is up, else the first tag (pos 0); its name is
						// shown.
						int count = db.getContactsCount();
						if (count == 0) {
							DeviceControlActivity.tog=true;
							DeviceControlActivity.findButton
							.setVisibility(View.INVISIBLE);
							DeviceControlActivity.on_off.setVisibility(View.INVISIBLE);
							DeviceControlActivity.point
									.setVisibility(View.INVISIBLE);
							DeviceControlActivity.toggle_radar
									.setText("No Tags added");
							MainActivity.mTabHost.setCurrentTab(0);

							try {
								BluetoothLeService.mBluetoothAdapter
										.stopLeScan(null);
							} catch (Exception e) {
							}
							try {

								BluetoothLeService.searchstarted = false;
								DeviceControlActivity.signal.setText("");
							
								DeviceControlActivity.txtMessage.setText("");
								DeviceControlActivity.txtMessage
										.clearAnimation();
								DeviceControlActivity.on_off.setChecked(false);
								
								
							} catch (Exception e) {
								
							}
						} else {
							
							
							// Example: linked to tag A while tag B is removed gives A's stored
							// position, keeping A selected; removing the linked tag itself, or
							// having no link, gives 0.
							DeviceControlActivity.pos = BluetoothLeService.isconnected
									&& !address.equals(BluetoothLeService.mBluetoothDeviceAddress)
									? db.get_pos_tag_address(BluetoothLeService.mBluetoothDeviceAddress) : 0;
							try {
								
							// A failed name lookup is ignored, leaving the previous radar label
							// and find button state.
							String h = db.get_tag_name(DeviceControlActivity.pos);
							DeviceControlActivity.toggle_radar.setText(h);
							DeviceControlActivity.findButton
							.setVisibility(View.VISIBLE);
							
							} catch (Exception e) {
							}

						}
              
						// Rebuilds the list and info from the database after the disconnect.
						// Clearing first keeps rows from repeating even when the first branch has
						// already refilled it.
						deviceAdapter.clear();
						info.clear();
						deviceAdapter = new DeviceAdapter(getActivity(),
								R.layout.row, rowItems);
						List<Contact> contacts1 = db.getMyTag_Details();
						for (Contact cn1 : contacts1) {
							
							ic = "ic_" + cn1.getIcon();
							
							image1 = getActivity().getResources().getIdentifier(
									ic, "drawable", "com.dalvivia.latag.v3");
							
							RowItem item = new RowItem(image1,
									cn1.getDevice_name());
							
							 rowItems.add(item);
							 info.add(cn1.getDevice_name() + "\n" + cn1.getAddress());
							
						}
						l.setAdapter(deviceAdapter);
						deviceAdapter.notifyDataSetChanged();
					}
				});

				Button b2 = new Button(getActivity());
				b2.setText(getActivity().getResources().getString(R.string.no).toUpperCase());
				b2.setTextColor(Color.BLACK);
				b2.setTypeface(Typeface.SERIF, Typeface.BOLD);
				b2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						dialog.cancel();

					}
				});

				l1.addView(b1, 0);
				l1.addView(b2, 1);

				dialog.setContentView(l1);
				dialog.setCancelable(false);
				dialog.setFeatureDrawableResource(Window.FEATURE_RIGHT_ICON,
						R.drawable.question1);

				dialog.show();

				return true;
			}
		});
		return v;
	}

	/**
	 * Renders each RowItem as icon plus white title. A recycled row keeps its ViewHolder in the
	 * view tag, so row_layout is inflated and its children looked up only when no view is passed
	 * in.
	 */
	static class DeviceAdapter extends ArrayAdapter<RowItem> {
		ArrayAdapter<String> devices;
		LayoutInflater inflater;
		Context context;

		public DeviceAdapter(Context context, int resourceId,

		List<RowItem> items) {

			super(context, resourceId, items);
			this.context = context;
		}

		@Override

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			RowItem rowItem = getItem(position);
			LayoutInflater mInflater = (LayoutInflater) context
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.row, null);
				holder = new ViewHolder();
				holder.txtTitle = (TextView) convertView.findViewById(R.id.title);

				holder.imageView = (ImageView) convertView.findViewById(R.id.icon);

				convertView.setTag(holder);
			} else
				holder = (ViewHolder) convertView.getTag();
			holder.txtTitle.setText(rowItem.getTitle());
			holder.txtTitle.setTextColor(Color.WHITE);
			holder.imageView.setImageResource(rowItem.getImageId());

			
			return convertView;
		}

		

	}



		/**
		 * Caches the two child views of a row so getView skips findViewById on recycled rows.
		 */
		private static class ViewHolder {
			TextView txtTitle;

			ImageView imageView;

		}
		
		
}
