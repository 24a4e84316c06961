/*
 * Shows and edits the settings of one stored tag, picked by the "addr" and "pos" arguments.
 * onCreateView loads the name, ringtone, distance flag, icon and battery level from Database and
 * wires every control. The listeners record the user's choices in the shared fields RingTone,
 * Ring_Name, icon and distance, and the OK handler reads those fields, validates them and writes
 * them back with Update_Tag. A ringtone comes either from the system picker, whose result arrives
 * in onActivityResult, or from a media-store list previewed through mMediaPlayer. After saving,
 * the fragment removes itself, rebuilds My_Tag's list and updates DeviceControlActivity's title
 * when it shows the same position.
 */
package com.dalvivia.latag.v3;

import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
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
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.example.bluetooth.le.DeviceControlActivity;
import com.ixnerio.shepherd.database.v3.Contact;
import com.ixnerio.shepherd.database.v3.Database;
import com.ixnerio.shepherd.sos.v3.SosSettings;

import java.io.IOException;
import java.util.List;

/**
 * Implements OnTouchListener only for the root layout, so that touches on its background are
 * consumed in onTouch.
 */
public class TagInfo extends Fragment implements OnTouchListener

{

	Cursor cursor;
	/**
	 * RingTone is the saved ringtone as a string: a URI string from the system picker or a file
	 * path from the media store. icon is the chosen icon key without the "ic_" prefix. ic is that
	 * key with the prefix, used to look up a drawable by name. Ring_Name is the title shown to the
	 * user, and Ring_Name1 is the path last tapped in the media-store list.
	 */
	String RingTone, title, Ring_Name, Ring_Name1, address, icon, ic;

	/**
	 * ring1 holds the Ringtone last started by play, so the caller can stop it.
	 */
	Ringtone ring, ring1;
	/**
	 * distance mirrors the toggle, 1 when checked and 0 otherwise, and is saved as "1" or "0". pos
	 * is the list position passed in the arguments and is compared with DeviceControlActivity.pos
	 * after saving.
	 */
	int distance = 0, pos, rssi, w, image1;
	Database db;
	BluetoothAdapter BAdapter = null;
	EditText name;

	BluetoothDevice mdevice, device;

	/**
	 * uri is the last URI returned by the system picker and is passed back to it as the
	 * preselected entry. u is the parsed media-store path being previewed.
	 */
	Uri uri, u;
	/**
	 * Created in onCreateView and released in onDestroyView, so it is valid only while the view
	 * exists.
	 */
	MediaPlayer mMediaPlayer;
	ImageView oldpeople, child, pet, key, bag, questionmark;
	TextView sos, ringtone_set;
	RingtoneManager ringtoneManager;
	Button back;
	/**
	 * Static so that the back dialog can call performClick on it. Every instance shares it, and
	 * each onCreateView overwrites it with its own button.
	 */
	static Button ok;
	View v;

	RelativeLayout relative;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	/**
	 * Does nothing for a null uri. Otherwise it stores the Ringtone in ring1 before playing it,
	 * because onActivityResult reads ring1 right afterwards.
	 */
	private void play(Uri uri) {
		if (uri != null) {
			ring1 = RingtoneManager.getRingtone(getActivity(), uri);

			ring1.play();
		}
	}

	/**
	 * Handles only request code 0, the system ringtone picker launched from the ringtone chooser.
	 * If data is null, getParcelableExtra throws a NullPointerException, and the catch below
	 * swallows it, so no field changes.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {
		case 0:
			try {

				uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
				if (uri == null) {
					Toast.makeText(getActivity(), getResources().getString(R.string.Select_Ringtone),
							Toast.LENGTH_SHORT).show();
				}

				else {
					Ringtone r = RingtoneManager.getRingtone(getActivity(), uri);
					Ring_Name = r.getTitle(getActivity());
					ringtone_set.setText(getResources().getString(R.string.Selected_Ringtone) + ": \n" + " "
							+ Ring_Name);
					// The URI is stored as a string, and onCreateView later rebuilds it with
					// Uri.parse when the tag is reopened.
					RingTone = uri.toString();
					Log.i("URI", RingTone);

					// The ringtone is started and then stopped at once if it is still playing, so
					// no sound keeps going after the pick.
					play(uri);
					if (ring1.isPlaying()) {
						ring1.stop();
					}

				}
			}

			catch (Exception e) {

			}
		}

	}

	ToggleButton distanceSelect;

	/**
	 * setChecked in onCreateView also fires this listener when it changes the state. Because the
	 * listener is attached before the stored values load, opening a tag saved with distance 1
	 * shows the short-distance toast.
	 */
	CompoundButton.OnCheckedChangeListener distanceSelectListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isChecked) {
				distance = 1;
				Toast.makeText(getActivity(), getResources().getString(R.string.shortd), Toast.LENGTH_SHORT)
						.show();
			} else {
				distance = 0;
				Toast.makeText(getActivity(), getResources().getString(R.string.longd), Toast.LENGTH_SHORT)
						.show();
			}
		}
	};

	Button ringtone;

	/**
	 * The order of steps matters: the arguments must be read before the stored tag is loaded with
	 * address, and db must exist first. The click listeners read address, RingTone and icon only
	 * when they run, so they see whatever values those fields hold at that moment.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.taginfo, container, false);

		relative = (RelativeLayout) v.findViewById(R.id.RelativeLayout_home);
		relative.setOnTouchListener(this);
		ringtone_set = (TextView) v.findViewById(R.id.selected_ringtone);
		distanceSelect = (ToggleButton) v.findViewById(R.id.toggleButton2);
		distanceSelect.setOnCheckedChangeListener(distanceSelectListener);
		name = (EditText) v.findViewById(R.id.editText1);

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

		back = (Button) v.findViewById(R.id.back_button);

		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// "Yes" sends the user through the OK handler, so its validation still applies,
				// and the fragment stays open if a field is missing. "No" removes the fragment
				// without saving and hides the keyboard.
				AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
				alert.setMessage(getResources().getString(R.string.save));

				alert.setPositiveButton(getResources().getString(R.string.yes),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
								ok.performClick();

							}
						});

				alert.setNegativeButton(getResources().getString(R.string.no),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
								try {
									getActivity().getSupportFragmentManager().beginTransaction()
											.remove(TagInfo.this).commit();
								} catch (Exception e) {

								}
								InputMethodManager imm = (InputMethodManager) getActivity()
										.getSystemService(Context.INPUT_METHOD_SERVICE);
								imm.hideSoftInputFromWindow(name.getWindowToken(), 0);
							}

						});
				alert.show();
			}
		});

		db = new Database(getActivity());

		mMediaPlayer = new MediaPlayer();
		// If there are no arguments, getString throws on the null Bundle and the catch leaves
		// address null and pos 0.
		Bundle extras = getArguments();
		try {
			address = extras.getString("addr");

			pos = extras.getInt("pos");
		} catch (Exception e) {

		}
		sos = (TextView) v.findViewById(R.id.TextViewsos);
		sos.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The settings fragment gets the address under the key "addr1". It is added on top
				// of android.R.id.content, so this fragment stays in place beneath it.
				Bundle bundle = new Bundle();
				bundle.putString("addr1", address);

				SosSettings fragment1 = new SosSettings();
				fragment1.setArguments(bundle);
				FragmentManager fragmentManager = getFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				fragmentTransaction.add(android.R.id.content, fragment1, "sos");
				fragmentTransaction.commit();
			}

		});

		TextView lost_Found = (TextView) v.findViewById(R.id.text_lastfound);
		lost_Found.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				List<Contact> contact = db.getlast_found(address);
				for (Contact cn : contact) {

					// Any latitude but the "0" marker counts as a stored location, south of the
					// equator too. Cleared rows hold "0" (see the clear button), so they show the
					// no-records dialog. One dialog is shown per returned row, and none when the
					// list is empty.
					if (!cn.getlast_found_latitude().equals("0")) {
						AlertDialog.Builder alert = new AlertDialog.Builder(getActivity(),
								android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
						alert.setTitle(getResources().getString(R.string.lastfoundoption).toUpperCase());
						alert.setCancelable(false);
						alert.setIcon(R.drawable.map);



						alert.setPositiveButton(getResources().getString(R.string.show).toUpperCase(),
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {

										dialog.dismiss();

										// The rows are queried again when the button is pressed,
										// so the map opens whatever is stored at that moment. Each
										// row with a location opens an ACTION_VIEW intent on a
										// maps query of the form "latitude,longitude".
										List<Contact> contact = db.getlast_found(address);
										for (Contact cn : contact) {

											if (!cn.getlast_found_latitude().equals("0")) {

												String geoCode = "http://maps.google.com/maps?q="
														+ cn.getlast_found_latitude() + ","
														+ cn.getlast_found_longititude();
												Intent sendLocationToMap = new Intent(
														Intent.ACTION_VIEW, Uri.parse(geoCode));
												startActivity(sendLocationToMap);

											} else {
												Toast.makeText(
														getActivity(),
														getResources().getString(R.string.No_Record),
														Toast.LENGTH_SHORT).show();

											}

										}

									}
								});

						alert.setNegativeButton(getResources().getString(R.string.clear).toUpperCase(),
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
										// Deleting and then inserting leaves one row per address
										// holding "0" markers. The last-found button therefore
										// still finds a row afterwards and shows the no-records
										// dialog.
										db.clearlastfound(address);
										db.insertLastFound(address, "location", "0", "0", "0", "0");
										Toast.makeText(getActivity(), "Cleared", Toast.LENGTH_SHORT).show();

									}
								});


						alert.setNeutralButton(getResources().getString(R.string.cancel),new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});


						alert.show();

					} else {

						AlertDialog.Builder alert = new AlertDialog.Builder(getActivity(),
								android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
						alert.setTitle(getResources().getString(R.string.norecords));
						alert.setIcon(R.drawable.ic_information);
						alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();

							}
						});
						alert.show();
					}
				}

			}
		});

		// Each returned row overwrites the fields. With several rows the last one wins, and with
		// none the defaults remain: an empty name and a null RingTone and icon, which makes the OK
		// handler ask for them.
		List<Contact> contacts = db.getTagInfo_Details(address);
		for (Contact cn : contacts) {
			name.setText(cn.getDevice_name().toUpperCase());
			RingTone = cn.getRingTone();
			Uri u = Uri.parse(cn.getRingTone());
			Ringtone r = RingtoneManager.getRingtone(getActivity(), u);
			// The distance is stored as a string. "1" checks the toggle, and any other number
			// leaves it unchecked.
			if (Integer.valueOf(cn.getDistance()) == 1) {
				distanceSelect.setChecked(true);
				distance = 1;
			} else {
				distanceSelect.setChecked(false);

				distance = 0;
			}

			Ring_Name = r.getTitle(getActivity());
			ringtone_set.setText(getResources().getString(R.string.Previous_select_ringtone) + ": \n"
					+ Ring_Name);

			// The stored key gets the "ic_" prefix to match the drawable names. Each branch then
			// does what the matching click listener below does: it darkens that icon, resets the
			// others, moves focus and sets icon. A key that matches no branch leaves icon null.
			String ic = "ic_" + cn.getIcon();

			if (ic.equals("ic_question_mark")) {

				questionmark.setFocusable(true);
				questionmark.setBackgroundResource(R.drawable.ic_question_mark_dark);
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

			else if (ic.equals("ic_old_people")) {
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

				icon = "old_people";
			}

			else if (ic.equals("ic_child")) {
				child.setFocusable(true);
				child.setBackgroundResource(R.drawable.ic_child_dark);
				oldpeople.setBackgroundResource(R.drawable.ic_old_people);
				questionmark.setBackgroundResource(R.drawable.ic_question_mark);
				pet.setBackgroundResource(R.drawable.ic_pet);
				key.setBackgroundResource(R.drawable.ic_key);

				pet.clearFocus();
				key.clearFocus();
				bag.clearFocus();
				oldpeople.clearFocus();
				questionmark.clearFocus();
				child.requestFocus();

				icon = "child";
			}

			else if (ic.equals("ic_pet")) {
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
			} else if (ic.equals("ic_key")) {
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

			else if (ic.equals("ic_bag")) {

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

		}

		ringtoneManager = new RingtoneManager(getActivity());

		try {
			ringtoneManager.getCursor();
		} catch (Exception e) {

		}

		ok = (Button) v.findViewById(R.id.add_button);
		ringtone = (Button) v.findViewById(R.id.ringtone_browser);

		BAdapter = BluetoothAdapter.getDefaultAdapter();

		ok.setOnClickListener(OK);

		ringtone.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The chooser has two entries. Position 0 lists audio files from the media store,
				// and position 1 opens the system ringtone picker.
				final Dialog mod = new Dialog(getActivity(), android.R.style.Theme_DeviceDefault_Dialog);

				mod.setTitle(getResources().getString(R.string.Option));
				mod.requestWindowFeature(Window.FEATURE_LEFT_ICON);
				ListView l1 = new ListView(getActivity());
				l1.setBackgroundColor(Color.WHITE);

				ArrayAdapter<String> btArrayAdapter2 = new ArrayAdapter<String>(getActivity(),
						android.R.layout.simple_list_item_1);

				btArrayAdapter2.add(getResources().getString(R.string.SD_Card));
				btArrayAdapter2.add(getResources().getString(R.string.ringtone));

				l1.setAdapter(btArrayAdapter2);

				mod.setContentView(l1);

				l1.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						mod.cancel();
						if (position == 0) {
							final ArrayAdapter<String> ada = new ArrayAdapter<String>(getActivity(),
									android.R.layout.simple_list_item_single_choice);

							// The cursor stays open until OK or cancel, because the item listener
							// reads rows from it by position. List position n is cursor row n only
							// because the adapter is filled in cursor order.
							final Cursor cur = getActivity().getContentResolver().query(
									MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, null);

							// An empty or missing media store yields no entries
							if (cur != null && cur.moveToFirst()) {
								do {
									String disp = cur.getString(cur
											.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
									ada.add(disp);
									Log.i("sdcard", "" + disp);
								} while (cur.moveToNext());
							}

							final AlertDialog.Builder mod = new AlertDialog.Builder(getActivity(),
									android.R.style.Theme_DeviceDefault_Light_Dialog);

							mod.setTitle(getResources().getString(R.string.Select_Ringtone));
							ListView list = new ListView(getActivity());

							list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
							list.setAdapter(ada);
							list.setBackgroundColor(Color.WHITE);
							list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

								public void onItemClick(AdapterView<?> l, View v,
										int position, long id) {

									// The DATA column gives the file's path. That path becomes
									// Ring_Name1 and is used as the preview URI.
									int music_column_index = cur
											.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);

									cur.moveToPosition(position);
									Ring_Name1 = cur.getString(music_column_index);

									try {

										u = Uri.parse(Ring_Name1);

										AudioManager aman = (AudioManager) getActivity()
												.getSystemService(Context.AUDIO_SERVICE);
										// Preview plays only when the ring stream's volume is not
										// zero, and it loops on that stream until OK or cancel
										// stops it.
										if (aman.getStreamVolume(AudioManager.STREAM_RING) != 0) {
											mMediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
											mMediaPlayer.setLooping(true);

											// stop then reset return the player to the idle state,
											// which setDataSource requires. Without them a second
											// pick while playing would fail.
											if (mMediaPlayer.isPlaying()) {

												mMediaPlayer.stop();
												mMediaPlayer.reset();

												try {
													mMediaPlayer.setDataSource(getActivity(), u);
												} catch (IllegalArgumentException e) {
													e.printStackTrace();
												} catch (SecurityException e) {
													e.printStackTrace();
												} catch (IllegalStateException e) {
													e.printStackTrace();
												} catch (IOException e) {
													e.printStackTrace();
												}

												try {
													mMediaPlayer.prepare();
												} catch (IllegalStateException e) {
													e.printStackTrace();
												} catch (IOException e) {
													e.printStackTrace();
												}
												mMediaPlayer.start();
											} else {
												try {
													mMediaPlayer.setDataSource(getActivity(), u);
												} catch (IllegalArgumentException e) {
													e.printStackTrace();
												} catch (SecurityException e) {
													e.printStackTrace();
												} catch (IllegalStateException e) {
													e.printStackTrace();
												} catch (IOException e) {
													e.printStackTrace();
												}
												try {
													mMediaPlayer.prepare();
												} catch (IllegalStateException e) {
													e.printStackTrace();
												} catch (IOException e) {
													e.printStackTrace();
												}

												mMediaPlayer.start();
											}
										}

									} catch (Exception e) {

									}
									// The shown title is taken from the tapped row's text, which
									// is the file's display name.
									Ring_Name = ((TextView) v).getText().toString();

								}
							});

							mod.setView(list);
							mod.setPositiveButton("OK", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									try {
										if (mMediaPlayer.isPlaying()) {
											mMediaPlayer.stop();
											mMediaPlayer.reset();
										}
										cur.close();
									} catch (Exception e) {

									}

									// If no row was tapped, Ring_Name1 keeps its earlier value,
									// which is null on first use. In that case RingTone becomes
									// null and the OK handler then reports the missing ringtone.
									RingTone = Ring_Name1;

									ringtone_set.setText(getResources().getString(
											R.string.Selected_Ringtone)
											+ ": \n "
											+ Ring_Name);

								}
							});

							// The positive button dismisses the dialog rather than cancelling it,
							// so each path stops the preview and closes the cursor on its own.
							mod.setOnCancelListener(new DialogInterface.OnCancelListener() {

								@Override
								public void onCancel(DialogInterface dialog) {
									try {
										if (mMediaPlayer.isPlaying()) {
											mMediaPlayer.stop();
											mMediaPlayer.reset();
										}
										cur.close();
									} catch (Exception e) {

									}

								}

							});

							mod.show();
						} else if (position == 1) {
							// Uses the notification sound list, preselects the last pick and hides
							// the silent entry. The result returns to onActivityResult under
							// request code 0.
							Intent ringtonePicker = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
							ringtonePicker.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE,
									RingtoneManager.TYPE_NOTIFICATION);
							ringtonePicker.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, uri);
							ringtonePicker.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select Ringtone");
							ringtonePicker.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);
							startActivityForResult(ringtonePicker, 0);

						}
					}
				});
				// requestWindowFeature was called on mod before its content was set, which the
				// left icon needs in order to show.
				mod.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.ic_ringtones111);
				mod.show();
			}
		});

		TextView battery = (TextView) v.findViewById(R.id.text_battery_percentage);
		// The stored battery level is shown as a whole number followed by a percent sign.
		int g = db.get_Battery_Level(address);
		battery.setText(g + "%");
		return v;

	}

	/**
	 * After release the player cannot be used again, so preview works only on the player that the
	 * next view creates.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// onCreateView makes a new player each time.
		mMediaPlayer.release();
	}

	/**
	 * Each icon listener marks one icon as chosen by darkening its background, resetting the
	 * others and moving focus to it. It then stores the icon's key, which the OK handler saves.
	 */
	OnClickListener oldpeople_click = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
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

			icon = "old_people";

		}
	};

	/**
	 * The key "question_mark" is what onCreateView matches as "ic_question_mark" when the tag is
	 * reopened.
	 */
	OnClickListener questionmark_click = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			questionmark.setFocusable(true);
			questionmark.setBackgroundResource(R.drawable.ic_question_mark_dark);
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

	OnClickListener child_click = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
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

	OnClickListener bag_click = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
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

	OnClickListener key_click = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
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

	OnClickListener pet_click = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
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
	 * The checks run in order, name, then ringtone, then icon. The first failure shows a toast and
	 * leaves the fragment open without saving anything.
	 */
	OnClickListener OK = new View.OnClickListener() {

		public void onClick(View v) {

			if (name.getText().length() == 0) {
				Toast.makeText(getActivity(), getResources().getString(R.string.Enter_name),
						Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(RingTone)) {
				Toast.makeText(getActivity(), getResources().getString(R.string.Select_Ringtone),
						Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(icon)) {
				Toast.makeText(getActivity(), getResources().getString(R.string.select_icon),
						Toast.LENGTH_SHORT).show();
			}

			else {

				// The name is saved upper-cased and the distance is saved as "0" or "1".
				db.Update_Tag(address, name.getText().toString().toUpperCase(), String.valueOf(distance),
						RingTone, icon);

				// commit schedules the removal instead of running it at once, so getActivity()
				// still returns the activity for the steps below.
				getActivity().getSupportFragmentManager().beginTransaction().remove(TagInfo.this).commit();
				InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
						Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(name.getWindowToken(), 0);

				try {
					// The open device screen's title is refreshed only when it shows this tag's
					// position. Any exception here is swallowed, so saving still finishes.
					if (DeviceControlActivity.pos == pos) {
						String h = db.get_tag_name(DeviceControlActivity.pos);
						DeviceControlActivity.toggle_radar.setText(h);

					}
				} catch (Exception e) {

				}

				// The old adapter is cleared and replaced by a new one over My_Tag's rowItems.
				// rowItems is filled afterwards, and setAdapter at the end runs only once the list
				// holds a row per stored tag.
				My_Tag.deviceAdapter.clear();

				My_Tag.deviceAdapter = new My_Tag.DeviceAdapter(getActivity(), R.layout.row, My_Tag.rowItems);

				List<Contact> contacts1 = db.getMyTag_Details();

				// Each stored icon key is resolved to a drawable id by name, and getIdentifier
				// returns 0 when no drawable has that name.
				for (Contact cn1 : contacts1) {
					ic = "ic_" + cn1.getIcon();
					image1 = getActivity().getResources().getIdentifier(ic, "drawable",
							"com.dalvivia.latag.v3");
					RowItem item = new RowItem(image1, cn1.getDevice_name());
					My_Tag.rowItems.add(item);
				}

				My_Tag.l.setAdapter(My_Tag.deviceAdapter);
			}

		}

	};

	/**
	 * Returns true, which consumes the event, only for the root layout. Touches on its background
	 * therefore stop here and are not passed to other listeners.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return relative == view;
	}

}
