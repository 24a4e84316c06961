/*
 * Exercises the My Tag list and the tag-info and SOS screens it opens, inside one MainActivity set
 * to its third tab with three stored tags. The helpers act as a user would: a row click opens the
 * fragment tagged taginfo, its SOS link opens the sos fragment on top, and a long press answered
 * with the first dialog button removes a tag. Back is sent as a key to MainActivity. Tests read
 * results from views, fragments found by tag, the radar's static widgets and the database, idling
 * after each step that opens or closes a screen.
 */
package com.dalvivia.latag.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.example.bluetooth.le.DeviceControlActivity;
import com.ixnerio.shepherd.database.v3.Contact;
import com.ixnerio.shepherd.sos.v3.SosSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * My Tag, tag info and SOS settings, opened from the My Tag tab.
 */
@RunWith(RobolectricTestRunner.class)
public class TagScreensTest {
	/**
	 * These two addresses join Host.TAG, so the list holds three rows in pairing order: keys, bag,
	 * pet.
	 */
	static final String BAG = "AA:BB:CC:DD:EE:02", PET = "AA:BB:CC:DD:EE:03";
	MainActivity main;
	ListView tags;

	@Before
	public void setUp() {
		Host.phone();
		Host.pair(Host.TAG, "keys");
		Host.pair(BAG, "bag");
		Host.pair(PET, "pet");
		// Only the first tag gets a battery level, which its info screen later shows as 80%.
		Host.db().Update_Battery(Host.TAG, 80);
		main = Host.main();
		// Index 2 is My Tag, third in the tab order pairing, radar, my tag, information.
		MainActivity.mTabHost.setCurrentTab(2);
		Host.idle();
		tags = (ListView) main.findViewById(R.id.my_tag_list_View);
	}

	/**
	 * The row that My Tag's list shows at this position.
	 */
	View row(int position) {
		// getChildAt indexes visible children, which match list positions here because all three
		// rows are shown and the list is never scrolled.
		return tags.getChildAt(position);
	}

	void remove(int position) {
		// The long-press listener is called directly, with the position also passed as the id;
		// button 0 of the dialog it opens is the answer the removal tests treat as yes.
		tags.getOnItemLongClickListener().onItemLongClick(tags, row(position), position, position);
		Host.dialogButton(0);
	}

	Fragment fragment(String tag) {
		return main.getSupportFragmentManager().findFragmentByTag(tag);
	}

	View tagInfo(int position) {
		// Clicking a row opens the taginfo fragment; idling lets that transaction finish before
		// getView() is read.
		tags.performItemClick(row(position), position, position);
		Host.idle();
		return fragment("taginfo").getView();
	}

	View sos() {
		// SOS is always reached from row 0, so every SOS test works on Host.TAG's contact.
		tagInfo(0).findViewById(R.id.TextViewsos).performClick();
		Host.idle();
		return fragment("sos").getView();
	}

	static String text(View screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static int background(View screen, int id) {
		// Gives the resource id a background was created from, which is how a selected icon is
		// told apart, for example ic_key_dark for a chosen key.
		return shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId();
	}

	void back() {
		// The back key goes straight to MainActivity.onKeyDown, so its handling of the open
		// screen, such as asking to save, is what the tests see.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	static void click(int button) {
		// Presses a button on the newest alert dialog and idles, so any screen change it causes
		// has finished before the asserts.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		Host.idle();
	}

	@Test
	public void myTagListsTagsAndTapOpensThatTagsInfo() {
		assertEquals(3, tags.getChildCount());
		assertEquals("keys", text(row(0), R.id.title));
		assertEquals(R.drawable.ic_key,
				shadowOf(((ImageView) row(0).findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
		tagInfo(1);
		assertEquals(BAG, fragment("taginfo").getArguments().getString("addr"));
	}

	@Test
	public void longPressYesRemovesTheTagAndResetsTheRadarAndEachRowStaysItsTag() {
		// BAG is renamed first to check that a row keeps its own edited name after rows above it
		// go; names are stored upper-case, so wallet shows as WALLET.
		View info = tagInfo(1);
		((EditText) info.findViewById(R.id.editText1)).setText("wallet");
		info.findViewById(R.id.add_button).performClick();
		Host.idle();
		// Removing row 0 (keys) shifts the rest up: the count drops from 3 to 2, BAG becomes
		// address 0, and the radar moves to WALLET, now first.
		remove(0);
		assertEquals(2, Host.db().getContactsCount());
		assertEquals(BAG, Host.db().get_tag_Address(0));
		assertEquals(2, tags.getChildCount());
		assertEquals("WALLET", text(row(0), R.id.title));
		assertEquals("pet", text(row(1), R.id.title));
		assertEquals("WALLET", DeviceControlActivity.toggle_radar.getText().toString());
		// Row 1 is now pet, and its info screen carries pet's own name and address rather than the
		// removed tag's.
		assertEquals("PET", text(tagInfo(1), R.id.editText1));
		assertEquals(PET, fragment("taginfo").getArguments().getString("addr"));
		// Leaving the info screen asks whether to save; the negative button closes it without
		// saving, so the later removals act on the list.
		back();
		click(AlertDialog.BUTTON_NEGATIVE);
		// Removing row 1 and then row 0 empties the table, after which the radar reads No Tags
		// added and the tabs fall back to tab 0.
		remove(1);
		remove(0);
		assertEquals(0, Host.db().getContactsCount());
		assertEquals("No Tags added", DeviceControlActivity.toggle_radar.getText().toString());
		assertEquals(0, MainActivity.mTabHost.getCurrentTab());
	}

	@Test
	public void removingAnotherTagKeepsTheRadarOnTheLinkedTag() {
		// Previous wraps from keys to the last tag, pet, at position 2, and the scan result then
		// links pet.
		MainActivity.mTabHost.findViewById(R.id.view_prev).performClick();
		DeviceControlActivity.findButton.performClick();
		BluetoothDevice pet = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(PET);
		shadowOf(BluetoothAdapter.getDefaultAdapter()).getSingleLeScanCallback().onLeScan(pet, -50, new byte[0]);
		shadowOf(shadowOf(pet).getBluetoothGatts().get(0)).notifyConnection(PET);
		Host.idle();
		// Removing keys moves pet from position 2 to 1; the link stays up and the radar's pos
		// follows it to 1.
		remove(0);
		assertEquals("Connected", DeviceControlActivity.txtMessage.getText().toString());
		assertEquals(1, DeviceControlActivity.pos);
		assertEquals("pet", DeviceControlActivity.toggle_radar.getText().toString());
	}

	@Test
	public void tagInfoShowsTheStoredTagAndOkSavesEdits() {
		// The third argument "1" shows as toggleButton2 checked, and icon key as the dark key
		// background.
		Host.db().Update_Tag(Host.TAG, "keys", "1", "content://settings/system/ringtone", "key");
		View info = tagInfo(0);
		assertEquals("KEYS", text(info, R.id.editText1));
		assertTrue(((ToggleButton) info.findViewById(R.id.toggleButton2)).isChecked());
		assertTrue(text(info, R.id.selected_ringtone).startsWith("Previously selected ringtone: \nDefault"));
		assertEquals(R.drawable.ic_key_dark, background(info, R.id.key));
		assertEquals("80%", text(info, R.id.text_battery_percentage));
		((EditText) info.findViewById(R.id.editText1)).setText("wallet");
		// Choosing the bag icon and pressing OK stores name and icon together, updates the row and
		// the radar, and closes the screen.
		info.findViewById(R.id.bag).performClick();
		info.findViewById(R.id.add_button).performClick();
		Host.idle();
		Contact saved = Host.db().getTagInfo_Details(Host.TAG).get(0);
		assertEquals("WALLET", saved.getDevice_name());
		assertEquals("bag", saved.getIcon());
		assertEquals("WALLET", text(row(0), R.id.title));
		assertEquals("WALLET", DeviceControlActivity.toggle_radar.getText().toString());
		assertNull(fragment("taginfo"));
	}

	@Test
	public void okChecksNameThenRingtoneThenIcon() {
		// The stored icon is car and the flag 0. An empty name is refused first; with a name, the
		// icon refusal comes next; once a ringtone source is chosen, the refusal becomes the
		// ringtone one. The icon stays car, so no refused OK writes anything.
		Host.db().Update_Tag(Host.TAG, "keys", "0", "content://settings/system/ringtone", "car");
		View info = tagInfo(0);
		((EditText) info.findViewById(R.id.editText1)).setText("");
		info.findViewById(R.id.add_button).performClick();
		assertEquals("Enter a name", ShadowToast.getTextOfLatestToast());
		((EditText) info.findViewById(R.id.editText1)).setText("keys");
		info.findViewById(R.id.add_button).performClick();
		assertEquals("Select an icon", ShadowToast.getTextOfLatestToast());
		info.findViewById(R.id.ringtone_browser).performClick();
		ListView sources = (ListView) Host.dialogContent();
		sources.performItemClick(sources.getAdapter().getView(0, null, sources), 0, 0);
		click(AlertDialog.BUTTON_POSITIVE);
		info.findViewById(R.id.add_button).performClick();
		assertEquals("Select a ringtone", ShadowToast.getTextOfLatestToast());
		assertEquals("car", Host.db().getTagInfo_Details(Host.TAG).get(0).getIcon());
	}

	@Test
	public void lastFoundShowsTheMapOrClearsOrSaysNoRecords() {
		View info = tagInfo(0);
		info.findViewById(R.id.text_lastfound).performClick();
		// With no stored position, the dialog is titled No records.
		assertEquals("No records", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		// Once a position is stored, positive opens an ACTION_VIEW intent built from latitude then
		// longitude, and negative clears the record so latitude reads "0".
		Host.db().update_Last_Found(Host.TAG, "location", "-33.8915", "151.2767", "17-12-2026", "08:00:00");
		info.findViewById(R.id.text_lastfound).performClick();
		click(AlertDialog.BUTTON_POSITIVE);
		Intent map = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, map.getAction());
		assertEquals("http://maps.google.com/maps?q=-33.8915,151.2767", map.getDataString());
		info.findViewById(R.id.text_lastfound).performClick();
		click(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("0", Host.db().getlast_found(Host.TAG).get(0).getlast_found_latitude());
	}

	@Test
	public void sosLoadsAndSavesTheContactOfThatTag() {
		// The stored contact fills the form, and the screen gets Host.TAG as its addr1 argument.
		Host.db().Update_SOS(Host.TAG, "Ann", "555", "ann@example.com", "help", 0);
		View sos = sos();
		assertEquals(Host.TAG, fragment("sos").getArguments().getString("addr1"));
		assertEquals("Ann", text(sos, R.id.editTextName));
		assertEquals("ann@example.com", text(sos, R.id.editTextmail));
		((EditText) sos.findViewById(R.id.editText_message)).setText("call me");
		// OK writes the edited message under Host.TAG and removes the sos fragment.
		sos.findViewById(R.id.add_button).performClick();
		Host.idle();
		assertEquals("call me", Host.db().get_SOS(Host.TAG).get(0).getMessage());
		assertNull(fragment("sos"));
	}

	@Test
	public void sosRefusesApostrophesAndMalformedMail() {
		View sos = sos();
		// Each row holds name, mail, message and the expected toast, with the phone fixed at one
		// value; the last two rows show that an empty name is not reported ahead of the mail or
		// apostrophe checks.
		String[][] cases = { { "O'Neil", "ann@example.com", "help", "The character ' is not allowed" },
				{ "Ann", "ann'@example.com", "help", "The character ' is not allowed" },
				{ "Ann", "ann.example.com", "help", "Invalid e-mail address" },
				{ "Ann", "ann@example.com", "don't", "The character ' is not allowed" },
				{ "", "ann.example.com", "help", "Invalid e-mail address" },
				{ "", "", "don't", "The character ' is not allowed" } };
		for (String[] fields : cases) {
			((EditText) sos.findViewById(R.id.editTextName)).setText(fields[0]);
			((EditText) sos.findViewById(R.id.editTextPhone)).setText("555");
			((EditText) sos.findViewById(R.id.editTextmail)).setText(fields[1]);
			((EditText) sos.findViewById(R.id.editText_message)).setText(fields[2]);
			sos.findViewById(R.id.add_button).performClick();
			assertEquals(fields[3], ShadowToast.getTextOfLatestToast());
			// After each refused case the stored message is still empty, so a refusal saves
			// nothing.
			assertEquals("", Host.db().get_SOS(Host.TAG).get(0).getMessage());
		}
	}

	@Test
	public void backAsksToSaveTheTopScreen() {
		View sos = sos();
		((EditText) sos.findViewById(R.id.editTextName)).setText("Ann");
		// The screen's own back button and the back key both ask before leaving: negative leaves
		// without saving the typed name, and positive saves it.
		sos.findViewById(R.id.back_button).performClick();
		click(AlertDialog.BUTTON_NEGATIVE);
		assertNull(fragment("sos"));
		assertEquals("", Host.db().get_SOS(Host.TAG).get(0).getname());

		fragment("taginfo").getView().findViewById(R.id.TextViewsos).performClick();
		Host.idle();
		((EditText) fragment("sos").getView().findViewById(R.id.editTextName)).setText("Ann");
		back();
		click(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Ann", Host.db().get_SOS(Host.TAG).get(0).getname());
		assertNull(fragment("sos"));

		((EditText) fragment("taginfo").getView().findViewById(R.id.editText1)).setText("wallet");
		// With SOS closed, back now asks about tag info, and positive saves its name upper-cased
		// as WALLET.
		back();
		click(AlertDialog.BUTTON_POSITIVE);
		assertEquals("WALLET", Host.db().get_tag_name(0));
		assertNull(fragment("taginfo"));
	}
}
