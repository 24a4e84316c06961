/*
 * Runs the setup screen for one tag, with several UI steps sharing state through fields: the icon
 * listeners set icon, the distance toggle sets distance, and either ringtone source sets RingTone
 * and Ring_Name. The ringtone button opens a two-entry chooser. The SD card entry queries external
 * audio, lists it, and previews a tapped file with mMediaPlayer. The other entry launches the
 * system ringtone picker, whose answer comes back through onActivityResult. The OK listener checks
 * those fields in order, writes them with Database.Update_Tag, and then either just closes the
 * fragment or first pushes the tag's position and name into DeviceControlActivity's static fields,
 * depending on BluetoothLeService's static flags.
 */
package com.dalvivia.latag.v3;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.example.bluetooth.le.BluetoothLeService;
import com.example.bluetooth.le.DeviceControlActivity;
import com.ixnerio.shepherd.database.v3.Database;

import java.io.IOException;

/**
 * Fragment for setting up a tag whose address comes in the "Address" argument. It gathers a name,
 * a ringtone and an icon, and has a distance toggle. On OK it stores them for that address, whose
 * last-found and SOS rows Pairing's Yes has written. A blink animation moves from the icon row to
 * the ringtone row to the OK button to show the next step.
 */
public class PairingSettings extends Fragment implements AnimationListener {
    /**
     * Root view inflated in onCreateView; Back and OK use its window token to hide the soft
     * keyboard.
     */
    View v;
    ToggleButton distanceSelect;
    Button ok;
    ImageView child;
    Animation blink, fadein, updown;
    int w;
    EditText name;
    BluetoothDevice device;
    int rssi;
    Database db;
    ImageView questionmark, oldpeople, pet, key, bag;
    ImageView _imageicon;
    ImageView _imageringtone;
    /**
     * address comes from the "Address" argument and is the key for the database write. icon holds
     * the key set by the last icon tapped; it stays null until then, which OK rejects.
     */
    String address, icon;
    RingtoneManager ringtoneManager;
    Cursor cursor;
    /**
     * Ring_Name is the title shown to the user. RingTone is the value saved: a content URI string
     * from the system picker, or a file path from the DATA column for an SD card file. A null or
     * empty RingTone blocks OK.
     */
    String Ring_Name, RingTone;
    /**
     * Previews SD card files. The ringtone button replaces it with a fresh instance on every tap.
     */
    MediaPlayer mMediaPlayer;
    TextView ringtone_set, sos;
    public static boolean sossaved = false;
    BluetoothDevice mdevice;
    /**
     * uri is the last tone returned by the system picker and is sent back to it as the existing
     * URI, so the picker opens with that tone marked. u is the parsed SD card path being
     * previewed.
     */
    Uri uri, u;
    /**
     * Read from the "pos" argument. In OK's not-connected branch it is overwritten by a database
     * lookup on the address.
     */
    int pos;
    String title;
    /**
     * Holds the system-picker preview so that onActivityResult can stop it before a newer pick
     * plays.
     */
    Ringtone ring1, ring2;
    Button ringtone;
    BluetoothAdapter BAdapter = null;
    /**
     * 1 while the toggle is checked and 0 otherwise; OK saves it as the string "1" or "0".
     */
    int distance = 0;
    /**
     * Leaves without saving anything: removes this fragment, then hides the keyboard.
     */
    public OnClickListener Back = new OnClickListener() {
	@Override
	public void onClick(View arg0) {
	    getActivity().getSupportFragmentManager().beginTransaction()
		    .remove(PairingSettings.this).commit();
	    InputMethodManager imm = (InputMethodManager) getActivity()
		    .getSystemService(Context.INPUT_METHOD_SERVICE);
	    imm.hideSoftInputFromWindow(v.getWindowToken(),
		    InputMethodManager.HIDE_NOT_ALWAYS);

	}
    };

    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
    }

    /**
     * Plays nothing for a null URI. The Ringtone is kept in ring1, which lets the next pick stop
     * it.
     */
    private void play(Uri u) {
	if (u != null) {
	    ring1 = RingtoneManager.getRingtone(getActivity(), u);
	    ring1.play();

	}
    }

    /**
     * Only request code 0 is handled, and it matches the picker launch below. resultCode is not
     * checked. If data is null, the NullPointerException lands in the empty catch and nothing
     * changes.
     */
    public void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
	switch (requestCode) {
	case 0:
	    try {
		uri = data
			.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
		// A null URI means no tone came back, so the fields keep their earlier values and a toast
		// asks for a selection.
		if (uri != null) {
		    Ringtone r = RingtoneManager.getRingtone(getActivity(), uri);
		    Ring_Name = r.getTitle(getActivity());
		    ringtone_set.setText(getResources().getString(
			    R.string.Selected_Ringtone)
			    + ": \n " + Ring_Name);
		    // Saved as a URI string, in the same field the SD card path fills.
		    RingTone = uri.toString();
		    Log.i("URI", RingTone);
		    // Moves the blink hint from the ringtone row on to the OK button, the last step.
		    blink.cancel();
		    _imageringtone.clearAnimation();
		    ok.startAnimation(blink);
		    // stop the previous preview before playing the new one
		    if (ring1 != null && ring1.isPlaying())
			ring1.stop();
		    play(uri);
		} else
		    Toast.makeText(
			    getActivity(),
			    getResources().getString(R.string.Select_Ringtone),
			    Toast.LENGTH_SHORT).show();
	    } catch (Exception e) {

	    }
	    break;

	}
    }

    /**
     * Builds the views, reads the arguments and wires every listener. The name is prefilled with
     * "La Tag", so OK's name check passes unless the user clears it.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	    Bundle savedInstanceState) {

	v = inflater.inflate(R.layout.pairing_settings, container, false);
	// Used only by the OK listener, for the tag update and the position and name lookups.
	db = new Database(getActivity());
	mMediaPlayer = new MediaPlayer();

	blink = AnimationUtils.loadAnimation(getActivity(), R.anim.blink);
	blink.setAnimationListener(this);
	name = (EditText) v.findViewById(R.id.editText1);
	name.setText("La Tag");
	Bundle extras = this.getArguments();

	// If there are no arguments, getString throws here, the exception is swallowed, address stays
	// null and pos stays 0.
	try {
	    address = extras.getString("Address");
	    pos = extras.getInt("pos");

	    Log.e("pairing address", "" + address);
	} catch (Exception e) {

	}

	_imageicon = (ImageView) v.findViewById(R.id.ImageView02);
	// The first step hinted is the icon row. Each icon listener moves the hint to the ringtone
	// row.
	_imageicon.startAnimation(blink);
	_imageringtone = (ImageView) v.findViewById(R.id.ringtone);

	ringtoneManager = new RingtoneManager(getActivity());
	cursor = ringtoneManager.getCursor();

	ok = (Button) v.findViewById(R.id.add_button);
	Button back = (Button) v.findViewById(R.id.back_button);

	ringtone = (Button) v.findViewById(R.id.ringtone_browser);

	ringtone_set = (TextView) v.findViewById(R.id.selected_ringtone);
	distanceSelect = (ToggleButton) v.findViewById(R.id.toggleButton2);
	distanceSelect.setOnCheckedChangeListener(distanceSelectListener);
	BAdapter = BluetoothAdapter.getDefaultAdapter();

	ok.setOnClickListener(OK);
	back.setOnClickListener(Back);
	// Opens a chooser whose row index picks the source: 0 is the SD card listing, 1 is the system
	// ringtone picker.
	ringtone.setOnClickListener(new OnClickListener() {
	    public void onClick(View v) {

		// Each tap gets a fresh player. The previous one is released here, if the OK and cancel
		// handlers below have not already done so.
		mMediaPlayer.release();
		mMediaPlayer = new MediaPlayer();
		final Dialog mod = new Dialog(getActivity(),
			android.R.style.Theme_DeviceDefault_Dialog);
		mod.setTitle(getResources().getString(R.string.Option));
		ListView l1 = new ListView(getActivity());
		l1.setBackgroundColor(Color.WHITE);
		final ArrayAdapter<String> btArrayAdapter2 = new ArrayAdapter<String>(
			getActivity(),
			android.R.layout.simple_list_item_single_choice);
		// The order of these two adds fixes the arg2 values tested below.
		btArrayAdapter2
			.add(getResources().getString(R.string.SD_Card));
		btArrayAdapter2.add(getResources().getString(R.string.ringtone));

		l1.setAdapter(btArrayAdapter2);
		mod.setContentView(l1);
		l1
			.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			    public void onItemClick(AdapterView<?> arg0,
				    View arg1, int arg2, long arg3) {
				// The chooser closes before either source opens, so only the next dialog or
				// activity stays on screen.
				mod.cancel();
				if (arg2 == 0) {
				    final ArrayAdapter<String> ada = new ArrayAdapter<String>(
					    getActivity(),
					    android.R.layout.simple_list_item_single_choice);
				    // The cursor stays open until OK or cancel and is reused by the item click
				    // below. Row positions in ada line up with cursor positions because one entry is
				    // added per row, in order.
				    final Cursor cur = getActivity()
					    .getContentResolver()
					    .query(
						    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
						    null, null, null, null);

				    // skip listing when there is no audio on the card
				    if (cur != null && cur.moveToFirst()) {
					do {
					    String disp = cur
						    .getString(cur
							    .getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
					    ada.add(disp);
					    Log.i("sdcard", "" + disp);
					} while (cur.moveToNext());
				    }

				    // This Builder named mod hides the enclosing Dialog mod for the rest of this
				    // block.
				    Builder mod = new AlertDialog.Builder(
					    getActivity(),
					    android.R.style.Theme_DeviceDefault_Light_Dialog);
				    mod.setTitle(getResources().getString(
					    R.string.Select_Ringtone));
				    ListView list = new ListView(getActivity());

				    list
					    .setChoiceMode(ListView.CHOICE_MODE_SINGLE);
				    list.setAdapter(ada);
				    list
					    .setOnItemClickListener(new OnItemClickListener() {
						// A tapped row moves the shared cursor to the same position and reads its
						// file path. For example, tapping the third row gives arg2 = 2, so
						// moveToPosition(2) reads the third audio entry.
						public void onItemClick(
							AdapterView<?> arg0,
							View arg1, int arg2,
							long arg3) {
						    int music_column_index = cur
							    .getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
						    cur.moveToPosition(arg2);
						    String Ring_Name1 = cur
							    .getString(music_column_index);
						    try {
							u = Uri
								.parse(Ring_Name1);
							AudioManager mgr = (AudioManager) getActivity()
								.getSystemService(
									Context.AUDIO_SERVICE);
							int volume = mgr
								.getStreamVolume(AudioManager.STREAM_RING);
							// With the ring volume at 0 no preview plays, but the selection below
							// is still recorded.
							if (volume != 0) {
							    mMediaPlayer
								    .setAudioStreamType(AudioManager.STREAM_RING);
							    // The preview loops until the dialog's OK or cancel handler stops
							    // it.
							    mMediaPlayer
								    .setLooping(true);

							    // setDataSource is only valid on an idle player, so a player
							    // already playing is stopped and reset first.
							    if (mMediaPlayer
								    .isPlaying()) {
								mMediaPlayer
									.stop();
								mMediaPlayer
									.reset();

								// Failures from setDataSource and prepare are only printed. A
								// start on a player that was not prepared throws
								// IllegalStateException, which reaches the outer empty catch, so
								// the preview is skipped while the selection is still kept.
								try {
								    mMediaPlayer
									    .setDataSource(
										    getActivity(),
										    u);
								} catch (IllegalArgumentException e) {
								    e
									    .printStackTrace();
								} catch (SecurityException e) {
								    e
									    .printStackTrace();
								} catch (IllegalStateException e) {
								    e
									    .printStackTrace();
								} catch (IOException e) {
								    e
									    .printStackTrace();
								}
								try {
								    mMediaPlayer
									    .prepare();
								} catch (IllegalStateException e) {
								    e
									    .printStackTrace();
								} catch (IOException e) {
								    e
									    .printStackTrace();
								}
								mMediaPlayer
									.start();
							    } else {
								// A player that is not playing is used as it is, so this path
								// relies on it still being in its idle state.
								try {
								    mMediaPlayer
									    .setDataSource(
										    getActivity(),
										    u);
								} catch (IllegalArgumentException e) {
								    e
									    .printStackTrace();
								} catch (SecurityException e) {
								    e
									    .printStackTrace();
								} catch (IllegalStateException e) {
								    e
									    .printStackTrace();
								} catch (IOException e) {
								    e
									    .printStackTrace();
								}

								try {
								    mMediaPlayer
									    .prepare();
								} catch (IllegalStateException e) {
								    e
									    .printStackTrace();
								} catch (IOException e) {
								    e
									    .printStackTrace();
								}

								mMediaPlayer
									.start();
							    }
							}

						    } catch (Exception e) {

						    }
						    // The shown title is the tapped row's display name, while RingTone
						    // keeps the file path. Both are set even when the preview failed.
						    Ring_Name = ((TextView) arg1)
							    .getText().toString();
						    RingTone = Ring_Name1;
						}
					    });
				    mod.setView(list);

				    // Stops and releases the player, closes the cursor, then shows the chosen
				    // title. If no row was tapped, Ring_Name keeps whatever value it had before.
				    mod.setPositiveButton("OK",
					    new DialogInterface.OnClickListener() {
						public void onClick(
							DialogInterface dialog,
							int which) {
						    try {
							if (mMediaPlayer
								.isPlaying()) {
							    mMediaPlayer
								    .stop();
							    mMediaPlayer
								    .reset();
							}
							// A released player cannot play again; the ringtone button creates a
							// new one before the next listing.
							mMediaPlayer
								.release();
							cur.close();

						    } catch (Exception e) {
						    }
						    ringtone_set
							    .setText(getResources()
								    .getString(
									    R.string.Selected_Ringtone)
								    + ": \n "
								    + Ring_Name);
						    // Same hint move as after a system pick: from the ringtone row on to
						    // OK.
						    blink.cancel();
						    _imageringtone
							    .clearAnimation();
						    ok.startAnimation(blink);

						}
					    });
				    // Cancelling releases the player and closes the cursor the same way. RingTone
				    // and Ring_Name were already set by a row tap, so they stay set, but the label
				    // and blink hint are not updated.
				    mod
					    .setOnCancelListener(new OnCancelListener() {
						public void onCancel(
							DialogInterface dialog) {

						    try {
							if (mMediaPlayer
								.isPlaying()) {
							    mMediaPlayer
								    .stop();
							    mMediaPlayer
								    .reset();
							}
							mMediaPlayer
								.release();
							cur.close();

						    } catch (Exception e) {
						    }

						}
					    });
				    mod.show();

				} else if (arg2 == 1) {
				    // Asks for notification-type tones, with the previous pick marked and no
				    // silent option. The result returns to onActivityResult.
				    final Intent ringtonePicker = new Intent(
					    RingtoneManager.ACTION_RINGTONE_PICKER);
				    ringtonePicker
					    .putExtra(
						    RingtoneManager.EXTRA_RINGTONE_TYPE,
						    RingtoneManager.TYPE_NOTIFICATION);
				    ringtonePicker.putExtra(
					    RingtoneManager.EXTRA_RINGTONE_EXISTING_URI,
					    uri);
				    ringtonePicker
					    .putExtra(
						    RingtoneManager.EXTRA_RINGTONE_TITLE,
						    "Select Ringtone");
				    ringtonePicker
					    .putExtra(
						    RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT,
						    false);
				    // Request code 0 must match the case in onActivityResult, or the pick is
				    // ignored.
				    startActivityForResult(ringtonePicker, 0);
				}

			    }

			});
		mod.show();
	    }
	});

	oldpeople = (ImageView) v.findViewById(R.id.oldpeople);
	oldpeople.setOnClickListener(oldpeople_click);
	questionmark = (ImageView) v.findViewById(R.id.questionmark);
	questionmark.setOnClickListener(questionmark_click);
	child = (ImageView) v.findViewById(R.id.child);
	child.setOnClickListener(child_click);
	pet = (ImageView) v.findViewById(R.id.pet);
	pet.setOnClickListener(pet_click);
	key = (ImageView) v.findViewById(R.id.key);
	key.setOnClickListener(key_click);
	bag = (ImageView) v.findViewById(R.id.bag);
	bag.setOnClickListener(bag_click);

	return v;
    }

    /**
     * blink uses this fragment as its listener, and these callbacks do nothing, so the animation
     * runs exactly as loaded.
     */
    public void onAnimationEnd(Animation arg0) {
    }

    public void onAnimationRepeat(Animation arg0) {
    }

    public void onAnimationStart(Animation arg0) {
    }

    /**
     * Each of the six icon listeners follows the same pattern: stop the icon-row hint, start the
     * ringtone-row hint, darken its own drawable, reset the other five to their light drawables,
     * move focus and set icon.
     */
    OnClickListener oldpeople_click = new OnClickListener() {
	public void onClick(View arg0) {

	    _imageicon.clearAnimation();
	    _imageringtone.startAnimation(blink);
	    oldpeople.setFocusable(true);
	    oldpeople.setBackgroundResource(R.drawable.ic_old_people_dark);
	    questionmark.setBackgroundResource(R.drawable.ic_question_mark);
	    child.setBackgroundResource(R.drawable.ic_child);
	    pet.setBackgroundResource(R.drawable.ic_pet);
	    key.setBackgroundResource(R.drawable.ic_key);
	    bag.setBackgroundResource(R.drawable.ic_bag);
	    oldpeople.requestFocus();
	    questionmark.clearFocus();
	    child.clearFocus();
	    pet.clearFocus();
	    key.clearFocus();
	    // This key string is what OK stores for the tag's icon.
	    icon = "old_people";

	}
    };

    /**
     * Same pattern as the other icon listeners, with the key "question_mark".
     */
    OnClickListener questionmark_click = new OnClickListener() {
	public void onClick(View arg0) {

	    _imageicon.clearAnimation();
	    _imageringtone.startAnimation(blink);
	    questionmark.setFocusable(true);
	    questionmark
		    .setBackgroundResource(R.drawable.ic_question_mark_dark);
	    oldpeople.setBackgroundResource(R.drawable.ic_old_people);
	    child.setBackgroundResource(R.drawable.ic_child);
	    pet.setBackgroundResource(R.drawable.ic_pet);
	    key.setBackgroundResource(R.drawable.ic_key);
	    bag.setBackgroundResource(R.drawable.ic_bag);
	    child.clearFocus();
	    pet.clearFocus();
	    key.clearFocus();
	    bag.clearFocus();
	    oldpeople.clearFocus();
	    questionmark.requestFocus();
	    icon = "question_mark";

	}
    };

    /**
     * Same pattern as the other icon listeners, with the key "child".
     */
    OnClickListener child_click = new OnClickListener() {
	public void onClick(View arg0) {

	    _imageicon.clearAnimation();
	    _imageringtone.startAnimation(blink);
	    child.setFocusable(true);
	    child.setBackgroundResource(R.drawable.ic_child_dark);
	    oldpeople.setBackgroundResource(R.drawable.ic_old_people);
	    questionmark.setBackgroundResource(R.drawable.ic_question_mark);
	    pet.setBackgroundResource(R.drawable.ic_pet);
	    key.setBackgroundResource(R.drawable.ic_key);
	    bag.setBackgroundResource(R.drawable.ic_bag);

	    pet.clearFocus();
	    key.clearFocus();
	    bag.clearFocus();
	    oldpeople.clearFocus();
	    questionmark.clearFocus();
	    child.requestFocus();
	    icon = "child";

	}
    };
    /**
     * Same pattern as the other icon listeners, with the key "bag".
     */
    OnClickListener bag_click = new OnClickListener() {
	public void onClick(View arg0) {

	    _imageicon.clearAnimation();
	    _imageringtone.startAnimation(blink);
	    bag.setFocusable(true);
	    bag.setBackgroundResource(R.drawable.ic_bag_dark);
	    oldpeople.setBackgroundResource(R.drawable.ic_old_people);
	    child.setBackgroundResource(R.drawable.ic_child);
	    pet.setBackgroundResource(R.drawable.ic_pet);
	    questionmark.setBackgroundResource(R.drawable.ic_question_mark);
	    key.setBackgroundResource(R.drawable.ic_key);
	    oldpeople.clearFocus();
	    key.clearFocus();
	    questionmark.clearFocus();
	    child.clearFocus();
	    pet.clearFocus();

	    bag.requestFocus();

	    icon = "bag";

	}
    };
    /**
     * Same pattern as the other icon listeners, with the key "key".
     */
    OnClickListener key_click = new OnClickListener() {
	public void onClick(View arg0) {

	    _imageicon.clearAnimation();
	    _imageringtone.startAnimation(blink);
	    key.setFocusable(true);
	    key.setBackgroundResource(R.drawable.ic_key_dark);
	    oldpeople.setBackgroundResource(R.drawable.ic_old_people);
	    child.setBackgroundResource(R.drawable.ic_child);
	    pet.setBackgroundResource(R.drawable.ic_pet);
	    questionmark.setBackgroundResource(R.drawable.ic_question_mark);
	    bag.setBackgroundResource(R.drawable.ic_bag);
	    bag.clearFocus();
	    oldpeople.clearFocus();
	    questionmark.clearFocus();
	    child.clearFocus();
	    pet.clearFocus();

	    key.requestFocus();
	    icon = "key";

	}
    };
    /**
     * Same pattern as the other icon listeners, with the key "pet".
     */
    OnClickListener pet_click = new OnClickListener() {
	public void onClick(View arg0) {

	    _imageicon.clearAnimation();
	    _imageringtone.startAnimation(blink);
	    pet.setFocusable(true);
	    pet.setBackgroundResource(R.drawable.ic_pet_dark);
	    oldpeople.setBackgroundResource(R.drawable.ic_old_people);
	    child.setBackgroundResource(R.drawable.ic_child);
	    questionmark.setBackgroundResource(R.drawable.ic_question_mark);
	    key.setBackgroundResource(R.drawable.ic_key);
	    bag.setBackgroundResource(R.drawable.ic_bag);
	    bag.clearFocus();
	    oldpeople.clearFocus();
	    key.clearFocus();
	    questionmark.clearFocus();
	    child.clearFocus();
	    pet.requestFocus();
	    icon = "pet";

	}
    };
    
    /**
     * Checked means short distance (1) and unchecked means long (0). Each change shows the
     * matching toast, and nothing is saved until OK.
     */
    OnCheckedChangeListener distanceSelectListener = new OnCheckedChangeListener() {
	@Override
	public void onCheckedChanged(CompoundButton buttonView,
		boolean isChecked) {
	    if (isChecked) {
		distance = 1;
		Toast.makeText(getActivity(),
			getResources().getString(R.string.shortd),
			Toast.LENGTH_SHORT).show();
	    } else {
		distance = 0;
		Toast.makeText(getActivity(),
			getResources().getString(R.string.longd),
			Toast.LENGTH_SHORT).show();
	    }

	}
    };

    /**
     * Checks three fields in order: name, then ringtone, then icon. The first failure shows its
     * toast and nothing is written. The tag row is updated only when all three are set.
     */
    OnClickListener OK = new OnClickListener() {
	public void onClick(View arg0) {

	    if (name.getText().length() == 0) {
		Toast.makeText(getActivity(),
			getResources().getString(R.string.Enter_name),
			Toast.LENGTH_SHORT).show();

	    } else if (TextUtils.isEmpty(RingTone)) {
		Toast.makeText(
			getActivity(),
			getResources().getString(R.string.Select_Ringtone),
			Toast.LENGTH_SHORT).show();
	    } else if (TextUtils.isEmpty(icon)) {
		Toast.makeText(getActivity(),
			getResources().getString(R.string.select_icon),
			Toast.LENGTH_SHORT).show();
	    } else {
		ok.clearAnimation();
		// Writes the name, the distance as "0" or "1", the ringtone string and the icon key
		// against this address.
		db.Update_Tag(address, name.getText().toString(), String.valueOf(distance), RingTone, icon);
		// Switches to tab 1 before either branch below runs.
		MainActivity.mTabHost.setCurrentTab(1);
		Toast.makeText(getActivity(),
			getResources().getString(R.string.inser_success),
			Toast.LENGTH_SHORT).show();

		 // If the BLE service is connected or searching, the fragment just closes. Otherwise the
		 // tag's position and name are pushed into DeviceControlActivity's static fields first. An
		 // exception anywhere in this block is swallowed and skips the remaining steps, including
		 // the fragment removal when it is thrown before it.
		 try {
		if (BluetoothLeService.isconnected
			|| BluetoothLeService.searchstarted) {
		    MainActivity.mTabHost.setCurrentTab(1);
		    InputMethodManager imm = (InputMethodManager) getActivity()
			    .getSystemService(Context.INPUT_METHOD_SERVICE);
		    imm.hideSoftInputFromWindow(v.getWindowToken(),
			    InputMethodManager.HIDE_NOT_ALWAYS);
		    getActivity().getSupportFragmentManager()
			    .beginTransaction().remove(PairingSettings.this)
			    .commit();
		} else {

		    // The position comes from a lookup by address, not from the "pos" argument, and is
		    // shared through the static DeviceControlActivity.pos.
		    pos = db.get_pos_tag_address(address);
		    DeviceControlActivity.pos = pos;

		    // The name is read back by position, so it is the value that Update_Tag just wrote.
		    String h = db.get_tag_name(pos);
		    DeviceControlActivity.toggle_radar.setText(h);
		    DeviceControlActivity.findButton.setVisibility(View.VISIBLE);
		    getActivity().getSupportFragmentManager()
			    .beginTransaction().remove(PairingSettings.this)
			    .commit();
		}
		// Hides the keyboard after either branch; in the connected branch this repeats the earlier
		// hide.
		InputMethodManager imm = (InputMethodManager) getActivity()
			.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	    } catch (Exception e) {
	    }	
	    }

	}
    };
    OnClickListener ring = new OnClickListener() {

	public void onClick(View v) {

	}
    };
}
