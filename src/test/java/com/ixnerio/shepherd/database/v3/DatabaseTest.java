package com.ixnerio.shepherd.database.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalvivia.latag.v3.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The public calls that no screen makes, on the schema that onCreate makes.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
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
	public void tagRowsAreReadByPositionAndAddress() {
		Host.pair(Host.TAG, "keys");
		Host.pair("AA:BB:CC:DD:EE:02", "bag");
		assertEquals(Host.TAG, db.get_all_tag_address().get(0).getAddress());
		assertEquals(2, db.getAllDevices().size());
		assertEquals("1", db.getRing_id());
		assertEquals("bag", db.get_tag_name_pos(1).get(0).getDevice_name());
		assertEquals("AA:BB:CC:DD:EE:02", db.get_tag_name_pos_RSSI(1).get(0).getAddress_rssi());
		assertEquals("bag", db.get_tag_last());
		assertTrue(db.get_tag_pos(1));
		assertFalse(db.get_tag_pos(2));
	}
}
