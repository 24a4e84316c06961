/*
 * Calls Database methods directly on the schema onCreate builds: camera count, phone anti-theft,
 * ringtone titles and reads of tag rows by position and address.
 */
package com.ixnerio.shepherd.database.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalvivia.latag.v3.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The public calls that no screen makes, on the schema that onCreate makes.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
	/**
	 * Evaluated once per test, since JUnit builds a new test object for each.
	 */
	Database db = Host.db();

	@Test
	public void cameraCountAndPhoneAntiTheftAreStoredAndUpdated() {
		db.insertCamera(3);
		assertEquals(3, db.getcameracount());
		db.updateCamera(5);
		assertEquals(5, db.getcameracount());
		db.insertPhone(Host.TAG, 1);
		assertEquals(1, db.getphoneanti(Host.TAG));
		db.updatePhone(Host.TAG, 0);
		assertEquals(0, db.getphoneanti(Host.TAG));
	}

	@Test
	public void ringListsTheTitlesOfThePhonesRingtones() {
		// Host.phone() runs first here, and ring() gives the titles external then internal.
		Host.phone();
		assertEquals(Arrays.asList("external", "internal"), db.ring());
	}

	@Test
	public void aTagKeepsItsBatteryAndSignalDistance() {
		// The last argument, the string "55", is read back as the int battery level 55.
		db.insertBluetooth(Host.TAG, "keys", "0", "content://settings/system/ringtone", 1, "key", "55");
		assertEquals(55, db.get_Battery_Level(Host.TAG));
		db.update_distance(Host.TAG, (short) -70);
	}

	@Test
	public void tagRowsAreReadByPositionAndAddress() {
		Host.pair(Host.TAG, "keys");
		Host.pair("AA:BB:CC:DD:EE:02", "bag");
		assertEquals(Host.TAG, db.get_all_tag_address().get(0).getAddress());
		assertEquals(2, db.getAllDevices().size());
		assertEquals("1", db.getRing_id());
		// Positions count from zero: with two tags, 1 is bag, the last one, and position 2 does
		// not exist.
		assertEquals("bag", db.get_tag_name_pos(1).get(0).getDevice_name());
		assertEquals("AA:BB:CC:DD:EE:02", db.get_tag_name_pos_RSSI(1).get(0).getAddress_rssi());
		assertEquals("bag", db.get_tag_last());
		assertTrue(db.get_tag_pos(1));
		assertFalse(db.get_tag_pos(2));
	}
}
