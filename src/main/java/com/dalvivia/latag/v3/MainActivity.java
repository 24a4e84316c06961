/*
 * Hosts four fragment pages in a ViewPager and keeps them in step with a four-tab TabHost, so
 * choosing a tab moves the pager and swiping the pager selects the matching tab. On create and
 * resume it releases the service's screenLock, and on create it opens the Radar page when the
 * database holds contacts, else the Pairing page. If the service's media player is playing, it
 * shows a non-cancelable alert whose OK button stops playback. The static minimise flag is cleared
 * on create, on resume and on OK, and set on stop, on destroy and on a back press that no overlay
 * fragment takes. Back presses first close pairing settings, tag info or SOS fragments, found by
 * tag, asking whether to save tag info or SOS.
 */
package com.dalvivia.latag.v3;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabHost.TabContentFactory;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import com.example.bluetooth.le.BluetoothLeService;
import com.example.bluetooth.le.DeviceControlActivity;
import com.ixnerio.shepherd.database.v3.Database;
import com.ixnerio.shepherd.sos.v3.SosSettings;

import java.util.List;
import java.util.Vector;

public class MainActivity extends FragmentActivity implements
		TabHost.OnTabChangeListener, OnPageChangeListener {
	/**
	 * Static so other screens can switch tabs; My_Tag selects tab 0 through it when the last tag
	 * is removed.
	 */
	public static TabHost mTabHost;
	static ViewPager mViewPager;
	private PagerAdapter mPagerAdapter;

	String value=null;
	Database db;
    static TextView tv;
    public static boolean minimise=false;
    /**
     * Static so each OK handler and onResume's isShowing check see the latest dialog instance.
     */
    static Dialog phonefind;
    String connected="";
	/**
	 * Each call overwrites the static tv, so after the four setupTab calls in onCreate it holds
	 * the Information tab's text view.
	 */
	private static View createTabView(final Context context, final String text,
			int image) {
		View view = LayoutInflater.from(context)
				.inflate(R.layout.tabs_bg, null);
		tv = (TextView) view.findViewById(R.id.tabsText);
		ImageView img = (ImageView) view.findViewById(R.id.imageView1);
		tv.setText(text);
		tv.setTextColor(Color.WHITE);

		img.setBackgroundResource(image);

		return view;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		
		try{
		// Any exception, such as the connection not being bound here, is ignored so minimise is
		// still set.
		unbindService(DeviceControlActivity.mServiceConnection);
		}catch(Exception e){}
		minimise=true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		db = new Database(getApplicationContext());
		try{
			// Any exception, including a null screenLock, is ignored so startup continues.
			BluetoothLeService.screenLock.release();
		}catch(Exception e){}

		
		minimise=false;
		setProgressBarIndeterminateVisibility(false);

		mTabHost = (TabHost) findViewById(android.R.id.tabhost);
		mTabHost.setup();
		// Each tab's own content is an empty TextView; the visible page comes from the ViewPager.
		// Tab order must match the fragment order in intialiseViewPager, because tab index and
		// page index are used interchangeably.
		setupTab(new TextView(this),
				getResources().getString(R.string.pairing),
				R.drawable.tab_pairing);
		setupTab(new TextView(this), getResources().getString(R.string.radar),
				R.drawable.tab_radar);
		setupTab(new TextView(this), getResources().getString(R.string.my_tag),
				R.drawable.tab_sos);
		setupTab(new TextView(this),
				getResources().getString(R.string.information),
				R.drawable.tab_settings);
		intialiseViewPager();

		// Example: one stored contact gives index 1 (Radar); none gives index 0 (Pairing).
		// intialiseViewPager has already applied the same rule to the pager.
		if(db.getContactsCount()>0){
            mTabHost.setCurrentTab(1);
        }else{
        	mTabHost.setCurrentTab(0);
        }

		// Registered only after the initial tab is chosen, so that choice does not call
		// onTabChanged.
		mTabHost.setOnTabChangedListener(this);
		try {
			
			// A null player throws here and the outer catch skips the alert. The title is the
			// service's outofrange text when it is non-empty, else the phoneFound string.
			if (BluetoothLeService.mMediaPlayer.isPlaying()) {
				
					phonefind = new Dialog(this,android.R.style.Theme_DeviceDefault_Light_Dialog);
					try {
						if (BluetoothLeService.outofrange.length() > 0) {
							phonefind.setTitle(BluetoothLeService.outofrange);
						} else {
							phonefind.setTitle(getResources().getString(
									R.string.phoneFound));
						}
					} catch (Exception e) {
					}
					LinearLayout l = new LinearLayout(this);
					// Window features must be requested before setContentView, and the icon
					// drawable can only be set afterwards.
					phonefind.requestWindowFeature(Window.FEATURE_LEFT_ICON);

					l.setGravity(Gravity.CENTER);
					Button b1 = new Button(this);
					b1.setText("OK");
					b1.setTextColor(Color.BLACK);
					b1.setTypeface(Typeface.SERIF, Typeface.BOLD);
					b1.setOnClickListener(new View.OnClickListener() {

						@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
						@Override
						public void onClick(View v) {
							BluetoothLeService.alertshowing = false;
							minimise = false;
							phonefind.dismiss();

							try {
								BluetoothLeService.mMediaPlayer.stop();
							} catch (Exception e) {
							}

							try {

								// Besides stopping playback, this handler cancels the service's
								// waitTimer and clears it to null; the handler built in onResume
								// does not touch waitTimer.
								BluetoothLeService.waitTimer.cancel();
								BluetoothLeService.waitTimer = null;

							} catch (Exception e) {
							}
						}
					});


					l.addView(b1, 0);

					
					phonefind.setContentView(l);
					// Non-cancelable, so the OK button is the only way to close it.
					phonefind.setCancelable(false);
					phonefind.setFeatureDrawableResource(
							Window.FEATURE_LEFT_ICON, R.drawable.ic_phone);

					phonefind.show();
					DeviceControlActivity.alertShow=true;
				}

			
		} catch (Exception e) {
		}

	}

	private void setupTab(final View view, final String tag,int img) {

		View tabview = createTabView(mTabHost.getContext(), tag, img);
		TabSpec setContent = mTabHost.newTabSpec(tag).setIndicator(tabview)
				.setContent(new TabContentFactory() {
					@Override
					public View createTabContent(String tag) {
						// The same view object is returned for every call, which is why each tab
						// gets a fresh TextView.
						return view;
					}
				});

		mTabHost.addTab(setContent);

		
	}

	private void intialiseViewPager() {
		List<Fragment> fragments = new Vector<Fragment>();

		// Page indices: 0 Pairing, 1 DeviceControlActivity (radar), 2 My_Tag, 3 information,
		// matching the tab order.
		fragments.add(Fragment.instantiate(this, Pairing.class.getName()));
		fragments.add(Fragment.instantiate(this,
				DeviceControlActivity.class.getName()));
		fragments.add(Fragment
				.instantiate(this, My_Tag.class.getName()));
		fragments.add(Fragment.instantiate(this,
				information.class.getName()));
		this.mPagerAdapter = new PagerAdapter(super.getSupportFragmentManager(),
				fragments);
		
		this.mViewPager = (ViewPager) super.findViewById(R.id.viewpager);
		this.mViewPager.setAdapter(this.mPagerAdapter);
		
		
		

		
		this.mViewPager.setOnPageChangeListener(this);
		
		
		this.mPagerAdapter.notifyDataSetChanged();

		if(db.getContactsCount()>0){
			this.mViewPager.setCurrentItem(1);
        }else{
        	this.mViewPager.setCurrentItem(0);
        }
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

				
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	
	}



	@Override
	public void onPageSelected(int position) {

		// Forwards to the tab, whose change listener then sets the pager to the same index;
		// TabHost.setCurrentTab ignores an index that is already current, which ends the round
		// trip.
		this.mTabHost.setCurrentTab(position);
		
	}

	@Override
	public void onTabChanged(String tabId) {
		// Reads the index rather than parsing tabId, because tab tags are localized strings.
		int pos = this.mTabHost.getCurrentTab();
		this.mViewPager.setCurrentItem(pos);
		
		
	
	}

	public void displayData1(String data) {
	
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		minimise=false;

		try{
		BluetoothLeService.screenLock.release();
		}catch(Exception e){}
		try {
			if (BluetoothLeService.mMediaPlayer.isPlaying()) {
				// onResume runs right after onCreate, so without this check a second alert would
				// stack on the one onCreate just showed.
				if(phonefind != null && phonefind.isShowing()){}else{
					phonefind = new Dialog(this,android.R.style.Theme_DeviceDefault_Light_Dialog);
					try {
						if (BluetoothLeService.outofrange.length() > 0) {
							phonefind.setTitle(BluetoothLeService.outofrange);
						} else {
							phonefind.setTitle(getResources().getString(
									R.string.phoneFound));
						}
					} catch (Exception e) {
					}
					LinearLayout l = new LinearLayout(this);
					phonefind.requestWindowFeature(Window.FEATURE_LEFT_ICON);

					l.setGravity(Gravity.CENTER);
					Button b1 = new Button(this);
					b1.setText("OK");
					b1.setTextColor(Color.BLACK);
					b1.setTypeface(Typeface.SERIF, Typeface.BOLD);
					b1.setOnClickListener(new View.OnClickListener() {

						@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
						@Override
						public void onClick(View v) {
							BluetoothLeService.alertshowing = false;
							minimise = false;
							phonefind.dismiss();

							try {
								BluetoothLeService.mMediaPlayer.stop();
							} catch (Exception e) {
							}
						}
					});


					l.addView(b1, 0);

					phonefind.setContentView(l);
					phonefind.setCancelable(false);
					phonefind.setFeatureDrawableResource(
							Window.FEATURE_LEFT_ICON, R.drawable.ic_phone);

					phonefind.show();
					DeviceControlActivity.alertShow=true;
				}
			}
		} catch (Exception e) {
		}
	}




	@Override
	protected void onStop() {

		super.onStop();
		minimise=true;
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    
		// Checked in order: pairing settings, then tag info (with SOS on top). If the pairing
		// settings fragment exists but is hidden, the else-if chain stops there and the default
		// back action runs without setting minimise.
		if ((event.getAction() == KeyEvent.ACTION_DOWN)&&(keyCode == KeyEvent.KEYCODE_BACK)) {

			PairingSettings ch=(PairingSettings)getSupportFragmentManager().findFragmentByTag("pairingsettings");
				
			TagInfo taginfo=(TagInfo)getSupportFragmentManager().findFragmentByTag("taginfo");
			SosSettings sos=(SosSettings)getSupportFragmentManager().findFragmentByTag("sos");

				if(ch!=null){
					if(ch.isVisible()){
						getSupportFragmentManager().beginTransaction().remove(ch).commit();
						// Returning without calling super keeps the default back action from
						// finishing the activity.
						return false;
					}
				}
				else if(taginfo!=null){
					if(taginfo.isVisible()){
						
						// When sos is present over taginfo, ask whether to save. Yes triggers
						// that fragment's add; no removes only sos. If sos exists but is hidden, back
						// is swallowed and no dialog is shown.
						if(sos!=null){if(sos.isVisible()){
							AlertDialog.Builder alert=new AlertDialog.Builder(this);
							alert.setMessage(getResources().getString(R.string.save));
							alert.setPositiveButton(getResources().getString(R.string.yes),new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.cancel();
									sos.add.performClick();
								}
							});
							alert.setNegativeButton(getResources().getString(R.string.no),new DialogInterface.OnClickListener() {
					 		    public void onClick(DialogInterface dialog, int which) {
					 		        dialog.cancel();
					 		        getSupportFragmentManager().beginTransaction().remove(sos).commit();
					 		    }
					 		});
							alert.show();  
								}return false;}
						else{
							AlertDialog.Builder alert=new AlertDialog.Builder(this);
							alert.setMessage(getResources().getString(R.string.save));
							alert.setPositiveButton(getResources().getString(R.string.yes),new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.cancel();
									// TagInfo.ok is a static button, so this clicks whichever
									// TagInfo instance set it last.
									TagInfo.ok.performClick();
								}
							});
							alert.setNegativeButton(getResources().getString(R.string.no),new DialogInterface.OnClickListener() {
					 		    public void onClick(DialogInterface dialog, int which) {
					 		        dialog.cancel();
					 		        getSupportFragmentManager().beginTransaction().remove(taginfo).commit();
					 		    }
					 		});
							alert.show();
							return false;
							}
					}
				}else{
                    // No overlay fragment is registered, so back falls through to the default
                    // handling.
                    minimise=true;
				}
				
				
			
			
		}
		return super.onKeyDown(keyCode, event);
	}

}
