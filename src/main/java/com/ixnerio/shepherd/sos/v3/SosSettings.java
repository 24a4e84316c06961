/*
 * Fragment that edits the SOS contact stored in Database for one device, whose address arrives as
 * the "addr1" argument. onCreateView fills the name, phone, email and message fields from get_SOS.
 * The add button validates them, writes them back with Update_SOS and removes the fragment. The
 * back button asks whether to save: yes replays the add button's click, and no removes the
 * fragment without writing. The class also holds a row adapter for title-and-icon items, an SOS
 * on/off listener that locks the fields, and a list click handler that reads a device address from
 * the end of an entry.
 */
package com.ixnerio.shepherd.sos.v3;

import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnerio.shepherd.database.v3.Contact;
import com.ixnerio.shepherd.database.v3.Database;
import com.dalvivia.latag.v3.R;
import com.dalvivia.latag.v3.RowItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class SosSettings extends Fragment implements View.OnTouchListener {
	
	Map<String, String> data;
	EditText name, phone, email, message;
	
	View v;
	Database db;
	String address;
	/**
	 * Set to 1 once get_SOS returns without throwing; it is only logged afterwards.
	 */
	int check=0;
	/**
	 * Holds 1 while the SOS switch listener has the fields locked and 0 otherwise; it is only
	 * logged.
	 */
	int sos=0;
	List<RowItem> rowItems;
	DeviceAdapter deviceAdapter;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created here so it exists before onCreateView, which runs later in the fragment
		// lifecycle and reads from it.
		db = new Database(getActivity());
		
	}
	
		
	/**
	 * matches() requires the whole string to fit Patterns.EMAIL_ADDRESS, so surrounding spaces, a
	 * missing @ or a domain without a dot all fail.
	 */
	private boolean validEmail(String email){
		Pattern pattern = Patterns.EMAIL_ADDRESS;
		return pattern.matcher(email).matches();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		 v = inflater.inflate(R.layout.sos_settings, container, false);
		// The fragment must be added with arguments holding this key. The same address is used for
		// the read below and for the Update_SOS write.
		address = getArguments().getString("addr1");
		 name = (EditText) v.findViewById(R.id.editTextName);
		 phone = (EditText)v.findViewById(R.id.editTextPhone);
		 email = (EditText)v.findViewById(R.id.editTextmail);
		 message = (EditText)v.findViewById(R.id.editText_message);
		 try{
			 Log.e("getsos", "msg");
			 // Each contact overwrites the fields, so with several rows the last one wins. An
			 // empty list leaves the fields blank, and any exception is swallowed, so the form
			 // opens empty.
			 List<Contact> contacts = db.get_SOS(address);	
			 check=1;
			 for(Contact cn:contacts){				
				name.setText(cn.getname());
				phone.setText(cn.getPhone());
				email.setText(cn.getEmail());
				message.setText(cn.getMessage());				
			 } 
		}catch(Exception e){}
		add = (Button)v.findViewById(R.id.add_button);
		add.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// Each field is checked on its own and may be left empty. A field containing an
				// apostrophe, or a malformed email, shows a toast and saves nothing.
				if (name.getText().length() == 0) {
					name.setText("");
				}else if(name.getText().toString().contains("'")){
					Toast.makeText(getActivity(), getResources().getString(R.string.Invalid), Toast.LENGTH_SHORT).show();
					return;
				}
				// Phone has no apostrophe check, so any phone text passes.
				if(phone.getText().length() == 0){
					phone.setText("");
				}
				// Order matters: an email containing an apostrophe gets the generic invalid toast
				// before the format check runs. The first failing field stops the save with its
				// own toast.
				if (email.getText().length() == 0) {
					email.setText("");
				}else if(email.getText().toString().contains("'")){
					Toast.makeText(getActivity(), getResources().getString(R.string.Invalid), Toast.LENGTH_SHORT).show();
					return;
				}else if(!validEmail(email.getText().toString())){
					Toast.makeText(getActivity(), getResources().getString(R.string.invalidemail), Toast.LENGTH_SHORT).show();
					return;
				}
				if(message.getText().length() == 0){
					message.setText("");
				}else if(message.getText().toString().contains("'")){
					Toast.makeText(getActivity(), getResources().getString(R.string.Invalid), Toast.LENGTH_SHORT).show();
					return;
				}
				// Writes all four fields, with empty ones as empty strings, against the device
				// address read in onCreateView.
				db.Update_SOS(address,name.getText().toString(),phone.getText().toString(),email.getText().toString(),message.getText().toString(),0);
				// Removal happens only after every check passes, so a failed check keeps the
				// screen open with its toast.
				getActivity().getSupportFragmentManager().beginTransaction().remove(SosSettings.this).commit();
				// The keyboard is hidden using the name field's window token. This still works
				// right after the removal is scheduled, because commit runs asynchronously.
				InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(name.getWindowToken(), 0);
				
				Log.e("update SOS",""+check+sos);
			}
		});
		Button back = (Button)v.findViewById(R.id.back_button);
		back.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
				alert.setMessage(getResources().getString(R.string.save));
				alert.setPositiveButton(getResources().getString(R.string.yes),new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,int which) {
							 dialog.cancel();
							 // Replays the add click, so saving from here goes through the same
							 // validation and may leave the fragment open on a toast.
							 add.performClick();
							 
			                }});
				alert.setNegativeButton(getResources().getString(R.string.no),new DialogInterface.OnClickListener() {
			                @Override
			                public void onClick(DialogInterface dialog,int which) {
			                dialog.cancel();
			                // If the removal fails, the exception is swallowed and the keyboard is
			                // still hidden afterwards.
			                try{
			                	getActivity().getSupportFragmentManager().beginTransaction().remove(SosSettings.this).commit();
			                }catch(Exception e){} 
			                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(name.getWindowToken(), 0);
			                }});
				alert.show();
			}
		});
		 return v;		
	}
	
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		
		// Returning false leaves every touch unconsumed, so the touched view handles it as usual.
		return false;
	}

	/**
	 * Caches a row's views in the row's tag, so recycled rows skip findViewById.
	 */
	private class ViewHolder {
		ImageView imageView;
		TextView txtTitle;

	}

	class DeviceAdapter extends ArrayAdapter<RowItem> {
		Context context;
		LayoutInflater inflater;
		ArrayAdapter<String> devices;

		public DeviceAdapter(Context context, int resourceId,
				List<RowItem> items) {
			super(context, resourceId, items);
			this.context = context;
		}

		/**
		 * Inflates R.layout.row only when no recycled view is offered; otherwise the ViewHolder is
		 * taken from the tag. Title, white text colour and icon are then set from the item at
		 * position.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			RowItem rowItem = getItem(position);

			LayoutInflater mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
	 * Checked means SOS is switched off: a toast shows, the four fields are disabled and sos
	 * becomes 1. Unchecked re-enables the fields and sets sos to 0.
	 */
	CompoundButton.OnCheckedChangeListener sos_on_off = new CompoundButton.OnCheckedChangeListener() {		
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(buttonView.isChecked()){
					Toast.makeText(getActivity(), getResources().getString(R.string.sosoff), Toast.LENGTH_SHORT).show();
					name.setEnabled(false);
					phone.setEnabled(false);
					email.setEnabled(false);
					message.setEnabled(false);
					sos=1;
				}else{  						
					Toast.makeText(getActivity(), getResources().getString(R.string.soson), Toast.LENGTH_SHORT).show();
					sos=0;
					name.setEnabled(true);
					phone.setEnabled(true);
					email.setEnabled(true);
					message.setEnabled(true);
				}
			}
		};
	int imageRes;
	
	
	int count=0;
	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					final int position, long id) {
				// info must hold an entry at the clicked position, and an entry shorter than 17
				// characters makes substring throw. For example, an entry of 25 characters gives
				// substring(8), its last 17 characters.
				String item = info.get(position);
				Bundle bundle = new Bundle();
				// the last 17 characters hold the device MAC address
				String address = item.substring(item.length() - 17);
				bundle.putInt("RequestingDAY", position);
				bundle.putString("addr", address);
				
			}
		};
	ArrayList<String> info;
	private InputMethodManager inputMethodManager;
    public Button add;
    String icon;
	BluetoothDevice mdevice;
	private ServiceConnection onService = null;
	ListView listView;
}
