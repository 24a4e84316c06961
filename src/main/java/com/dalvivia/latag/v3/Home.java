/*
 * Shows a full-screen start screen for two seconds, applies the app language stored in Database,
 * and makes sure Bluetooth is on before moving to MainActivity. If the adapter is off, the system
 * enable request runs first; onActivityResult carries on when the user accepts and finishes the
 * activity when the user cancels. Either path posts a delayed task on the shared handler that
 * reads the user-guide flag. When the flag equals ROW, a non-cancelable guide dialog with an image
 * pager appears, and its OK button may store the don't-show-again choice before launching
 * MainActivity. Otherwise MainActivity starts at once, and both paths finish this activity after
 * launching it.
 */
package com.dalvivia.latag.v3;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.ixnerio.shepherd.database.v3.Database;

import java.util.Locale;
import java.util.Timer;

public class Home extends Activity{
	/**
	 * Request code sent with the enable-Bluetooth intent and matched again in onActivityResult.
	 */
	public final static int ACTION_REQUEST_ENABLE_BT = 1;
	/**
	 * Static, so the value outlives this activity. onCreate replaces it from the "out" extra: it
	 * becomes null when extras exist without that key, and missing extras leave the earlier value
	 * because that failure is swallowed.
	 */
	public static String out = "";
	BluetoothAdapter Badapter;
	Database db;
	AlertDialog alertdialoge;
	View dialoglayout;
	Handler handler;
	Button ok;
	CheckBox check;
	/**
	 * Set to 1 or 0 by the don't-show-again checkbox, but written through updateUserGuide only
	 * while the box is checked, so the value stored from here is 1.
	 */
	int show;
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		db = new Database(this);
		// Created on the main thread, so runnables posted to it run on the UI thread and can show
		// dialogs. onDestroy clears it.
		handler = new Handler();
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// Window features must be requested before setContentView, or the framework throws, so
		// these calls must stay above it.
		requestWindowFeature(Window.FEATURE_LEFT_ICON);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.home);
		// A launch without extras throws here, and the exception is ignored.
		try {
			out = getIntent().getExtras().getString("out");
		} catch (Exception e) {
		}
		Badapter = BluetoothAdapter.getDefaultAdapter();
		
		// If reading the language or updating resources fails, the exception is swallowed and the
		// device locale stays in effect.
		try {
		String languageToLoad  = db.get_Language();
		Locale locale = new Locale(languageToLoad); 
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics()); 
		}catch(Exception e){}
		
		// Without Bluetooth hardware the toast shows and the activity stays here, because no
		// delayed task is posted.
		if (Badapter == null) {
			 Toast.makeText(getApplicationContext(), "Bluetooth is Not Supported", Toast.LENGTH_LONG).show();
		} else {

			// Nothing is posted on this branch; onActivityResult posts the same delayed task after
			// the user turns Bluetooth on.
			if (!Badapter.isEnabled()) {
				Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
				startActivityForResult(enableBtIntent, ACTION_REQUEST_ENABLE_BT);
			} else {
				// Two seconds after launch the guide check runs. For example, a stored guide value
				// of 0 equals ROW and shows the dialog, while a stored 1 goes straight to
				// MainActivity.
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						handler.removeCallbacks(null);
						if (ROW == db.getUserGuide() ) {							
							AlertDialog.Builder builder = new AlertDialog.Builder(Home.this);
									FrameLayout frameview = new FrameLayout(Home.this);
									builder.setView(frameview);
									alertdialoge = builder.create();
									// Not cancelable, so the OK button is the only way to leave
									// the dialog.
									alertdialoge.setCancelable(false);
									LayoutInflater inflater = alertdialoge.getLayoutInflater();
									// Any language other than "en" gets the Chinese layout.
									if (db.get_Language().equals("en")) {
										dialoglayout = inflater.inflate(R.layout.user_guide_alert, frameview);
									} else {
										dialoglayout = inflater.inflate(R.layout.user_guide_alert_ch, frameview);
									}
									// Only "ch" selects the Chinese images. For example, a stored
									// "fr" gets the Chinese layout from above but the English
									// pictures.
									if(db.get_Language().equals("ch")){
									    ViewPagerAdapter adapter = new ViewPagerAdapter(
									    		Home.this, imageCh,R.drawable.rounded_celll);
									    ViewPager myPager = (ViewPager) dialoglayout
									    		.findViewById(R.id.pager);
									    myPager.setAdapter(adapter);
									    myPager.setCurrentItem(0);
									    
									}else{
										 ViewPagerAdapter adapter = new ViewPagerAdapter(Home.this, imageEn, R.drawable.rounded_celll);
										    ViewPager myPager = (ViewPager) dialoglayout.findViewById(R.id.pager);
										    myPager.setAdapter(adapter);
										    myPager.setCurrentItem(0);
										
									}
									
									 check = (CheckBox) dialoglayout.findViewById(R.id.dont_show_again);
									
								    	check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
											
											@Override
											public void onCheckedChanged(CompoundButton buttonView,
													boolean isChecked) {
												if (isChecked) {
												show=1;
												}else{
													show=0;
												}
												
											}
										});
									ok = (Button) dialoglayout.findViewById(R.id.okkk);
									ok.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											// An unchecked box leaves the stored value as it was,
											// so the guide shows again on the next launch.
											if (check.isChecked()) {
												db.updateUserGuide(show);
											}
											alertdialoge.dismiss();
											startActivity(new Intent(getApplicationContext(),MainActivity.class));				
											finish();
										}
									});
									alertdialoge.show();
						}else{
							startActivity(new Intent(getApplicationContext(),MainActivity.class));				
							finish();
						}
					}
					
				}, 2000L);
				
			}
		}
	}
	/**
	 * Guide-flag value that means the guide should be shown. It is set when the instance is built,
	 * before the delayed task can read it.
	 */
	int ROW=0;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Leaving within the two-second delay drops the pending guide check.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the enable-Bluetooth request is handled; any other request code is ignored.
		switch (requestCode) {
		case ACTION_REQUEST_ENABLE_BT:
			if (resultCode == Activity.RESULT_OK) {
				Toast.makeText(getApplicationContext(), "Bluetooth is enabled", Toast.LENGTH_LONG).show();
				// Same guide check as in onCreate, except that the pager adapter is built inline:
				// "ch" picks the Chinese images and every other language picks the English ones.
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						handler.removeCallbacks(null);
						if (ROW == db.getUserGuide() ) {							
							AlertDialog.Builder builder = new AlertDialog.Builder(Home.this);
									FrameLayout frameview = new FrameLayout(Home.this);
									builder.setView(frameview);
									alertdialoge = builder.create();
									alertdialoge.setCancelable(false);
									LayoutInflater inflater = alertdialoge.getLayoutInflater();
									if (db.get_Language().equals("en")) {
										dialoglayout = inflater.inflate(R.layout.user_guide_alert, frameview);
									} else {
										dialoglayout = inflater.inflate(R.layout.user_guide_alert_ch, frameview);
									}
									((ViewPager) dialoglayout.findViewById(R.id.pager)).setAdapter(new ViewPagerAdapter(Home.this,
											db.get_Language().equals("ch") ? imageCh : imageEn, R.drawable.rounded_celll));
									
									 check = (CheckBox) dialoglayout.findViewById(R.id.dont_show_again);
									    	check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
											
											@Override
											public void onCheckedChanged(CompoundButton buttonView,
													boolean isChecked) {
												if (isChecked) {
												show=1;
												}else{
													show=0;
												}
												
											}
										});
									ok = (Button) dialoglayout.findViewById(R.id.okkk);
									ok.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											if (check.isChecked()) {
												db.updateUserGuide(show);
											}
											alertdialoge.dismiss();
											startActivity(new Intent(getApplicationContext(),MainActivity.class));				
											finish();
										}
									});
									alertdialoge.show();
						}else{
							startActivity(new Intent(getApplicationContext(),MainActivity.class));				
							finish();
						}
					}
					
				}, 2000L);
				
				
				
			} else if (resultCode == Activity.RESULT_CANCELED) {
				// The user declined to enable Bluetooth, so the activity closes without reaching
				// MainActivity. Result codes other than OK and CANCELED leave the screen open with
				// nothing posted.
				finish();
			}
			break;
		}
	}
	Timer mTimer = null;
	/**
	 * Five guide pages per language, shown by the pager in array order starting at page 0.
	 */
	private int [] imageEn={R.drawable.ic_discription1,R.drawable.ic_discription2,R.drawable.ic_discription3,R.drawable.ic_discription4,R.drawable.ic_discription5};
	private int [] imageCh={R.drawable.ic_discriptionch1,R.drawable.ic_discriptionch2,R.drawable.ic_discriptionch3,R.drawable.ic_discriptionch4,R.drawable.ic_discriptionch5};

}
