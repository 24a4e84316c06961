/*
 * Stores paired Bluetooth tags and their per-tag settings in one SQLite file, along with the SOS
 * contact, the last place each tag was found, the phone anti-theft switch, a camera count, the
 * user-guide flag and the app language. onCreate builds seven tables on first open and seeds
 * Language with 'en' and UserGuide with '0'. The Bluetooth, LastFound, Sos and PhoneAnti tables
 * are keyed by the tag's address text, and Disconnect removes an address from the first three.
 * Several readers take only the first matching row, so that row must be inserted first.
 * Position-based getters walk the whole Bluetooth table in whatever order the unordered SELECT
 * returns rows.
 */
package com.ixnerio.shepherd.database.v3;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.media.RingtoneManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Each method asks for the database through getReadableDatabase or getWritableDatabase on every
 * call. SQLiteOpenHelper keeps the opened instance, so these calls share one connection, and no
 * method here closes it.
 */
public class Database extends SQLiteOpenHelper {
    

    /**
     * onCreate runs only when the file does not exist yet. Changing the schema of an installed
     * database therefore needs both a higher version here and statements in onUpgrade.
     */
    private static final int DATABASE_VERSION = 1;

    /*
     * Database Name
     */
    private static final String DATABASE_NAME = "SD_IXNERIO_Bluetooth.db";

    /*
     * Tables that the database holds
     */
    private static final String TABLE_CONTACTS = "Bluetooth";
    /**
     * get_SOS reads only the first Sos row for an address, so insertSOS is expected once per
     * address and Update_SOS afterwards.
     */
    private static final String SOS_TABLE = "Sos";
    private static final String LAST_FOUND_TABLE = "LastFound";
    private static final String TABLE_USER_GUIDE = "UserGuide";
    private static final String TABLE_LANGUAGE = "Language";

    /*
     * Bluetooth Database Columns names
     */

    private static final String Address = "Address";
    /**
     * In SQL this column is called Name. The update in Update_Tag reaches it through this
     * constant, while it writes the Distance column by its literal name.
     */
    private static final String Device_name = "Name";
    private static final String Distance = "Distance";

    private static final String RingTone = "RingTone";
    private static final String RingTone_Id = "RingTone_Id";
    private static final String Icon_Color = "Icon_Color";
    private static final String Icons = "Icon";
    private static final String Battery_Power = "Battery";
    private static final String Rssi_Distance = "Rssi_Distance";
    private static final String Toggle_Button = "Toggle";

    /*
     * User Guide column name
     */

    private static final String SHOW = "show";
    /**
     * This is the only column of the Camera table, which CAMERA_COUNT names.
     */
    private static final String COUNT = "count";

    static String name;

	/*
     * Sos Row names
     */

    private static final String NAME = "name";
    private static final String PHONE_NUMBER = "phoneNumber";
    private static final String EMAIL = "email";
    private static final String MESSAGE = "message";
    /**
     * FOUND_DATE and FOUND_TIME are created as columns of LastFound, not of Sos.
     */
    private static final String FOUND_DATE = "found_date";
    private static final String FOUND_TIME = "found_time";
    private static final String SOS_ON_OFF = "sos_on_off";
    private static final String RECORDING = "recording";

    /*
     * LastFound Row names
     */

    private static final String LOCATION = "location";
    private static final String PLACE_LATITUDE = "latitude";
    private static final String PLACE_LONGITUDE = "longitude";

    Context ctx;
    /**
     * get_pos_tag_address writes its result into this field, so concurrent calls on one instance
     * share it.
     */
    int position = 0;
    String location = null;
    private static final String Language = "Language";

    /*
     * Camera and phone anti-theft tables and columns
     */

    private static final String CAMERA_COUNT = "Camera";
    private static final String CAMERA = "camera";
    private static final String CAMERA_ON_OFF = "camera_on_off";
    /**
     * Each PhoneAnti row pairs an address with a CAMERA_ON_OFF number. insertPhone creates the
     * row, and updatePhone and getphoneanti rely on it.
     */
    private static final String PHONE_ANTI_THEFT = "PhoneAnti";

    /*
     * Email anti-theft column
     */

    private static final String EMAIL_ANTI = "email";

    /**
     * Used only by ring() to list the device's ringtone titles.
     */
    RingtoneManager ringtoneMgr;

    /**
     * A null CursorFactory means default cursors. The file is not opened here; that happens on the
     * first getReadableDatabase or getWritableDatabase call.
     */
    public Database(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        ringtoneMgr = new RingtoneManager(context);

    }

    /**
     * Produces text that can sit between single quotes in a SQL literal.
     * DatabaseUtils.sqlEscapeString doubles embedded quotes and wraps the result, and the wrap is
     * then cut off. For example, O'Neil becomes 'O''Neil' and then O''Neil. A null input becomes
     * the empty string, so the column stores '' rather than NULL.
     */
    private static String sqlEscapeString(String aString) {
        String aReturn = "";

        if (null != aString) {
            aReturn = DatabaseUtils.sqlEscapeString(aString);
            // Remove the enclosing quotes
            aReturn = aReturn.substring(1, aReturn.length() - 1);
        }

        return aReturn;
    }

    

    /**
     * The column order in each CREATE is the order the positional "insert ... values(...)"
     * statements below must follow. The NUMBER columns get numeric affinity, while TEXT columns
     * keep what is written as text.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "(" + Address + " TEXT," + Device_name
                + " TEXT," + Distance + " TEXT,"

                + RingTone + " TEXT, " + RingTone_Id + " NUMBER, " + Icons + " TEXT, "
                + Battery_Power + " TEXT, " + Rssi_Distance + " NUMBER" + ")";

        final String LAST_FOUND_TABLE_CREATE = "CREATE TABLE " + LAST_FOUND_TABLE + "(" + Address + " TEXT,"
                + LOCATION + " TEXT," + PLACE_LATITUDE + " TEXT, " + PLACE_LONGITUDE + " TEXT, " + FOUND_DATE
                + " TEXT, " + FOUND_TIME + " TEXT " + ")";

        final String SOS_TABLE_CREATE = "CREATE TABLE " + SOS_TABLE + "(" + Address + " TEXT," + NAME + " TEXT,"
                + PHONE_NUMBER + " TEXT, " + EMAIL + " TEXT, " + MESSAGE + " TEXT, " + SOS_ON_OFF + " NUMBER " + ")";

        String CREATE_LANGUAGE_TABLE = "CREATE TABLE " + TABLE_LANGUAGE + "(" + Language + " TEXT" + ")";

        String CREATE_USER_GUIDE_TABLE = " CREATE TABLE " + TABLE_USER_GUIDE + "(" + SHOW + " TEXT" + ")";

        db.execSQL(CREATE_CONTACTS_TABLE);
        db.execSQL(LAST_FOUND_TABLE_CREATE);
        db.execSQL(SOS_TABLE_CREATE);
        db.execSQL(CREATE_LANGUAGE_TABLE);
        db.execSQL(CREATE_USER_GUIDE_TABLE);
        // Camera is created with no rows, unlike Language and UserGuide. getcameracount has
        // nothing to read until insertCamera has run once.
        db.execSQL("CREATE TABLE " + CAMERA_COUNT + "(" + COUNT + " NUMBER)");
        db.execSQL("CREATE TABLE " + PHONE_ANTI_THEFT + "(" + Address + " TEXT, " + CAMERA_ON_OFF + " NUMBER)");
        // These seeds give get_Language and getUserGuide a first row from the start, and they give
        // the WHERE-less updates in languageUpdate and updateUserGuide exactly one row to change.
        db.execSQL("insert into " + TABLE_LANGUAGE + " values('en');");

        db.execSQL("insert into " + TABLE_USER_GUIDE + " values('0')");

        Log.i("Table", "Created");
    }

    /**
     * This is left empty, so raising DATABASE_VERSION would keep the existing tables unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {

    }

    /*
     * Inserts the new contact
     */
    public void insertBluetooth(String Address, String Device_name, String Distance, String RingTone,
            int RingTone_Id, String Icon_Name, String Battery) {
        SQLiteDatabase db = getWritableDatabase();

        // The values are positional and follow the column order in onCreate: Address, Name,
        // Distance, RingTone, RingTone_Id, Icon, Battery, Rssi_Distance. Text columns are escaped
        // into the literal, and Address, Distance, the icon name and Battery are bound in the order
        // of the ?s. RingTone_Id is quoted, but the NUMBER column's numeric affinity stores '5' as
        // the integer 5. Rssi_Distance stays empty until update_distance sets it.
        db.execSQL("insert into " + TABLE_CONTACTS + " values(?,'" + sqlEscapeString(Device_name) + "',?,'"
                + sqlEscapeString(RingTone) + "','" + RingTone_Id + "',?,?,null)",
                new Object[] { Address, Distance, Icon_Name, Battery });

        Log.i("inserted", "" + Distance);

    }

    /**
     * Deletes every LastFound row for the address, not just the first.
     */
    public void clearlastfound(String address) {

        // clearing last found

        SQLiteDatabase db = getWritableDatabase();

        db.execSQL("Delete from " + LAST_FOUND_TABLE + " where " + Address + "=?", new Object[] { address });

    }

    /**
     * With no WHERE clause this sets the language in every row, which is the one row seeded in
     * onCreate.
     */
    public void languageUpdate(String lan) {

        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("update " + TABLE_LANGUAGE + " set " + Language + "=?", new Object[] { lan });

    }

    /*
     * for phone anti-theft camera and email on/off
     */

    public int getcameracount() {
        // This reads the first row of Camera without checking whether moveToNext found one, so a
        // row must already exist from insertCamera. Values written quoted, such as '3', come back
        // as 3 because of the column's numeric affinity.
        String countQuery = "SELECT " + COUNT + " FROM " + CAMERA_COUNT;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        cursor.moveToNext();
        // returning count
        int count = cursor.getInt(0);

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return count;

    }

    /**
     * Returns CAMERA_ON_OFF from the first PhoneAnti row for the address. That row must have been
     * created with insertPhone beforehand.
     */
    public int getphoneanti(String Address) {

        String countQuery = "SELECT " + CAMERA_ON_OFF + " FROM " + PHONE_ANTI_THEFT + " where Address = ?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, new String[] { Address });
        cursor.moveToNext();
        // returning CAMERA_ON_OFF
        int count = cursor.getInt(0);

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return count;

    }
    /*
     * user guide
     */

    public void insertUserguide(int show) {

        SQLiteDatabase db = getWritableDatabase();
        // Adds another row rather than replacing the seeded '0'. getUserGuide still reads only the
        // first row, while updateUserGuide changes all of them.
        db.execSQL("insert into " + TABLE_USER_GUIDE + " values('" + show + "')");

    }

    /**
     * The show column is TEXT, so '0' is stored as text. getInt converts it, so '1' gives 1.
     */
    public int getUserGuide() {

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cur = db.rawQuery("select " + SHOW + " from " + TABLE_USER_GUIDE, null);
        cur.moveToFirst();

        int showw = cur.getInt(0);
        if (cur != null && !cur.isClosed()) {
            cur.close();
        }

        return showw;
    }

    public void updateUserGuide(int show) {

        SQLiteDatabase db = getWritableDatabase();
        // With no WHERE clause this overwrites show in every UserGuide row.
        db.execSQL("update " + TABLE_USER_GUIDE + " set " + SHOW + "='" + show + "'");

    }

    /*
     * cam count
     */
    public void insertCamera(int count) {

        SQLiteDatabase db = getWritableDatabase();
        // The quoted count is stored as a number because of the column's numeric affinity. A
        // second call adds a second row, and getcameracount keeps reading the first.
        db.execSQL("insert into " + CAMERA_COUNT + " values('" + count + "')");

    }

    public void updateCamera(int count) {

        SQLiteDatabase db = getWritableDatabase();
        // Sets count in every Camera row. If insertCamera has never run, there are no rows and
        // nothing changes.
        db.execSQL("update " + CAMERA_COUNT + " set " + COUNT + "=" + count);
    }

    public void updatePhone(String Address, int count) {

        SQLiteDatabase db = getWritableDatabase();
        // Only the address is bound. The int is concatenated, which is safe as SQL because an int
        // prints as digits with an optional sign.
        db.execSQL("update " + PHONE_ANTI_THEFT + " set " + CAMERA_ON_OFF + " = " + count + " where Address=?",
                new Object[] { Address });

    }

    /*
     * Inserts the last found place
     */
    public void insertLastFound(String Address, String location, String latitude, String longtitude, String f_date,
            String f_time) {

        SQLiteDatabase db = getWritableDatabase();

        // The values are positional: Address, location, latitude, longitude, date, time. Address
        // and the last four are bound in ?-order. The location goes through String.valueOf first,
        // so a null location is stored as the text "null", not as an empty string.
        db.execSQL("insert into " + " " + LAST_FOUND_TABLE + " values(?,'"
                + sqlEscapeString(String.valueOf(location)) + "',?,?,?,?)",
                new Object[] { Address, latitude, longtitude, f_date, f_time });

        System.out.print("inserted last found success");

    }

    public void insertSOS(String Address, String name, String phone, String email, String message, int sos_on_off) {

        SQLiteDatabase db = getWritableDatabase();

        // The values follow the Sos column order: Address, name, phone, email, message,
        // sos_on_off. Only Address and phone are bound. A null name or message becomes '', but a
        // null email becomes the text "null" through String.valueOf.
        db.execSQL("insert into " + " " + SOS_TABLE + " values(?,'" + sqlEscapeString(name) + "',?,'"
                + sqlEscapeString(String.valueOf(email))
                + "'," + "'" + sqlEscapeString(message) + "'," + sos_on_off + ")",
                new Object[] { Address, phone });

        System.out.print("inserted SOS found success");

    }

    public void insertPhone(String Address, int cameraonoff) {

        SQLiteDatabase db = getWritableDatabase();

        // Creates the PhoneAnti row that getphoneanti and updatePhone later find by address.
        // Calling it twice for one address adds a second row.
        db.execSQL("insert into " + " " + PHONE_ANTI_THEFT + " values(?," + cameraonoff + ")",
                new Object[] { Address });

    }

    public void Update_SOS(String Address, String name, String phone, String email, String message, int sos_on_off) {

        SQLiteDatabase db = getWritableDatabase();

        // The bound values follow the ?s in order, phone first and then Address. The text fields
        // are escaped inline with the same null handling as insertSOS.
        db.execSQL("update " + SOS_TABLE + " set " + NAME + "='" + sqlEscapeString(name) + "'," + PHONE_NUMBER + "=?," + EMAIL + "='"
                + sqlEscapeString(String.valueOf(email)) + "'," + MESSAGE + "='" + sqlEscapeString(message) + "'," + SOS_ON_OFF + "=" + sos_on_off + " where Address=?",
                new Object[] { phone, Address });

    }

    public void delete_sos(String Address) {
        SQLiteDatabase db = getWritableDatabase();
        // Removes all Sos rows for the address. After this, get_SOS for that address has no row to
        // read.
        db.execSQL("Delete from " + SOS_TABLE + " where Address=?", new Object[] { Address });

    }

    // get the sos details

    public List<Contact> get_SOS(String Address) {
        List<Contact> contactList = new ArrayList<Contact>();
        SQLiteDatabase db = this.getReadableDatabase();
        // The result always holds one Contact, built from the first Sos row for the address. That
        // row must exist, because moveToNext's result is not checked before the reads.
        String selectQuery = "SELECT " + NAME + "," + PHONE_NUMBER + "," + EMAIL + "," + MESSAGE + "," + SOS_ON_OFF
                + " FROM " + SOS_TABLE + " where Address = ?";

        Cursor cursor = db.rawQuery(selectQuery, new String[] { Address });

        cursor.moveToNext();

        Contact contact = new Contact();
        contact.setname(cursor.getString(0));
        contact.setPhone(cursor.getString(1));
        contact.setEmail(cursor.getString(2));
        contact.setMessage(cursor.getString(3));
        contact.setSos_on_off(cursor.getInt(4));
        contactList.add(contact);

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        System.out.print("inserted SOS found success");

        return contactList;

    }

    // getting the first tag address in database

    public List<Contact> get_all_tag_address() {
        List<Contact> contactList = new ArrayList<Contact>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Despite the List return type, this reads only the first Bluetooth row, so the list has
        // one Contact. The Bluetooth table must be non-empty.
        String selectQuery = "SELECT " + Address + " FROM " + TABLE_CONTACTS;

        Cursor cursor = db.rawQuery(selectQuery, null);

        cursor.moveToNext();

        Contact contact = new Contact();
        contact.setAddress(cursor.getString(0));

        contactList.add(contact);

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        System.out.print("inserted SOS found success");

        return contactList;

    }

    // get all details of one tag

    public List<Contact> getTagInfo_Details(String address) {
        List<Contact> contactList = new ArrayList<Contact>();

        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT " + Device_name + "," + Distance + "," + RingTone + "," + RingTone_Id + ","
                + Icons + " FROM " + TABLE_CONTACTS + " where " + Address + "=?";

        // Unlike the single-row readers, this loops over every row with the address. Duplicate
        // inserts give several Contacts, and an unknown address gives an empty list.
        Cursor cursor = db.rawQuery(selectQuery, new String[] { address });

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Contact contact = new Contact();
                contact.setDevice_name(cursor.getString(0));
                contact.setDistance(cursor.getString(1));
                contact.setRingTone(cursor.getString(2));
                contact.setRingTone_Id(cursor.getInt(3));
                contact.setIcon(cursor.getString(4));

                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return contactList;
    }

    public List<Contact> getAllDevices() {
        List<Contact> contactList = new ArrayList<Contact>();

        SQLiteDatabase db = this.getReadableDatabase();
        // Returns one Contact per Bluetooth row with address, name, distance, ringtone title,
        // ringtone id and icon. An empty table gives an empty list.
        String selectQuery = "SELECT " + Address + "," + Device_name + "," + Distance + "," + RingTone + ","
                + RingTone_Id + "," + Icons + " FROM " + TABLE_CONTACTS;

        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Contact contact = new Contact();
                contact.setAddress(cursor.getString(0));
                contact.setDevice_name(cursor.getString(1));
                contact.setDistance(cursor.getString(2));
                contact.setRingTone(cursor.getString(3));
                contact.setRingTone_Id(cursor.getInt(4));
                contact.setIcon(cursor.getString(5));

                contactList.add(contact);
            } while (cursor.moveToNext());
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return contactList;
    }

    public List<Contact> getMyTag_Details() {
        List<Contact> contactList = new ArrayList<Contact>();
        // Returns the same rows as getAllDevices, but fills only address, name and icon.
        String selectQuery = "SELECT " + Address + "," + Device_name + "," + Icons + " FROM " + TABLE_CONTACTS;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Contact contact = new Contact();
                contact.setAddress(cursor.getString(0));
                contact.setDevice_name(cursor.getString(1));
                contact.setIcon(cursor.getString(2));

                contactList.add(contact);
            } while (cursor.moveToNext());
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return contactList;
    }

    public List<Contact> getPairing_Details() {
        List<Contact> contactList = new ArrayList<Contact>();
        // Returns only the address of every Bluetooth row, in table order.
        String selectQuery = "SELECT " + Address + " FROM " + TABLE_CONTACTS;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Contact contact = new Contact();
                contact.setAddress(cursor.getString(0));

                contactList.add(contact);
            } while (cursor.moveToNext());
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return contactList;
    }

    // getting the last found

    public List<Contact> getlast_found(String Address) {
        List<Contact> contactList = new ArrayList<Contact>();
        // Reads latitude, longitude and location from the first LastFound row for the address. A
        // row must exist, from insertLastFound, since the cursor position is not checked.
        String selectQuery = "SELECT " + PLACE_LATITUDE + "," + PLACE_LONGITUDE + "," + LOCATION + " FROM "
                + LAST_FOUND_TABLE + " where Address=?";

        SQLiteDatabase db = this.getReadableDatabase();

        Contact contact = new Contact();
        Cursor cursor = db.rawQuery(selectQuery, new String[] { Address });
        cursor.moveToNext();

        contact.setlast_found_latitude(cursor.getString(0));
        contact.setlast_found_longititude(cursor.getString(1));
        contact.setlast_found_location(cursor.getString(2));

        contactList.add(contact);

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return contactList;

    }

    /*
     * Gets the records counts
     */
    public int getContactsCount() {
        String countQuery = "SELECT " + Address + " FROM " + TABLE_CONTACTS;
        int count = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        // getCount is the number of Bluetooth rows. It is read only when a first row exists, so an
        // empty table returns the preset 0. With three paired tags, moveToNext succeeds and the
        // method returns 3.
        if (cursor.moveToNext()) {
            count = cursor.getCount();
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        // returning count
        return count;
    }

    /*
     * Returns Ringtone titles
     */
    public ArrayList<String> ring() {
        ArrayList<String> ringTone = new ArrayList<String>();

        ringTone.clear();
        // The manager is set to ringtones only, and each row's TITLE_COLUMN_INDEX column gives the
        // title shown to the user.
        ringtoneMgr.setType(RingtoneManager.TYPE_RINGTONE);
        Cursor ringCursor = ringtoneMgr.getCursor();
        while (ringCursor.moveToNext()) {
            String ri = ringCursor.getString(RingtoneManager.TITLE_COLUMN_INDEX);
            ringTone.add(ri);
        }

        if (ringCursor != null && !ringCursor.isClosed()) {
            ringCursor.close();
        }

        return ringTone;
    }

    /*
     * Disconnects and deletes the corresponding contact
     */
    public void Disconnect(String Address) {
        SQLiteDatabase db = getWritableDatabase();
        // Deletes from the Bluetooth, LastFound and Sos tables only. PhoneAnti and the shared
        // Camera and UserGuide rows are left as they are.
        db.execSQL("Delete from " + TABLE_CONTACTS + " where Address=?", new Object[] { Address });
        db.execSQL("Delete from " + LAST_FOUND_TABLE + " where Address=?", new Object[] { Address });
        db.execSQL("Delete from " + SOS_TABLE + " where Address=?", new Object[] { Address });

        Log.e("databse", "disconnect" + Address);
    }

    /*
     * Updates the corresponding table row
     */
  public void Update_Tag(String Address, String name, String Distance, String ringtone, String Icon) {
        SQLiteDatabase db = getWritableDatabase();

        // The bound values match the ?s in order: Distance, Icon, Address. Name and ringtone are
        // escaped inline. Battery, RingTone_Id and Rssi_Distance are not touched.
        db.execSQL("update " + TABLE_CONTACTS + " set " + Device_name + "='" + sqlEscapeString(name) + "',Distance=?,"
                + " " + RingTone + "='" + sqlEscapeString(ringtone) + "'," + Icons + "=? where Address"
                + "=?", new Object[] { Distance, Icon, Address });

    }

    /*
     * Updates the rssi distance
     */
    public void update_distance(String Address, short Distance) {

        SQLiteDatabase db = getWritableDatabase();
        // The short is written quoted, and the column's numeric affinity stores it as an integer.
        // For example, -65 is written as '-65' and stored as -65.
        db.execSQL("update " + TABLE_CONTACTS + " set " + Rssi_Distance + "='" + Distance + "' where Address=?",
                new Object[] { Address });
    }

    /*
     * Returns the phone choice of Ringtone
     */
    public String getRing_id() {

        SQLiteDatabase db = this.getReadableDatabase();
        // Has no address filter, so this returns the RingTone_Id of the first Bluetooth row, read
        // as a string (5 comes back as "5"). A first row must exist.
        Cursor cursor = db.rawQuery("select " + RingTone_Id + " from " + TABLE_CONTACTS, null);

        cursor.moveToNext();
        String ringId = cursor.getString(0);
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return ringId;
    }

    /*
     * Returns whether a contact exists at the specified position(pos)
     * parameter Params: pos - Position of the contact to get from database
     */
    public boolean get_tag_pos(int pos) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select " + Address + " from " + TABLE_CONTACTS, null);
        // moveToPosition returns false for a negative pos or one at or past the row count. With 3
        // rows, pos 2 gives true and pos 3 gives false. Callers can use this to check a position
        // before calling the position getters below.
        boolean found = cursor.moveToPosition(pos);
        cursor.close();
        return found;

    }

    /*
     * Returns the name of the contact corresponding to the specified position
     * parameter(pos) Params: pos - Position of the contact to get from database
     */
    public String get_tag_name(int pos) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select " + Device_name + " from " + TABLE_CONTACTS, null);
        // pos must be within 0 to row count minus one. The result of moveToPosition is not checked
        // before getString.
        cursor.moveToPosition(pos);
        String tagname = cursor.getString(0);
        cursor.close();
        return tagname;
    }

    /*
     * Returns the address of the contact corresponding to the specified
     * position parameter(pos Params: pos - Position of the contact to get from
     * database
     */
    public String get_tag_Address(int pos) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select " + Address + " from " + TABLE_CONTACTS, null);
        // This uses the same unordered Address select as get_tag_pos and get_pos_tag_address. A
        // position from one maps to the same row here only while all of them see the same row
        // order.
        cursor.moveToPosition(pos);
        String add = cursor.getString(0);

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return add;
    }

    /*
     * Gets the address, name and ringtone title of the contact corresponding to
     * the specified position Params: pos - Position of the contact
     */
    public List<Contact> get_tag_name_pos(int pos) {
        List<Contact> contactList = new ArrayList<Contact>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select " + Address + "," + Device_name + "," + RingTone + " from " + TABLE_CONTACTS,
                null);
        // The returned list holds one Contact with address, name and ringtone title for the row at
        // pos. pos must be in range, as get_tag_name requires.
        cursor.moveToPosition(pos);

        Contact contact = new Contact();
        contact.setAddress(cursor.getString(0));
        contact.setDevice_name(cursor.getString(1));
        contact.setRingTone(cursor.getString(2));

        contactList.add(contact);

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return contactList;
    }

    /*
     * Updates the Battery
     */
    public void Update_Battery(String Address, int Battery) {
        SQLiteDatabase db = getWritableDatabase();
        // Battery is a TEXT column, so 75 is stored as the text '75'. get_Battery_Level converts
        // it back with getInt.
        db.execSQL("update " + TABLE_CONTACTS + " set " + Battery_Power + "='" + Battery + "' where Address=?",
                new Object[] { Address });

    }

    /*
     * Receives the address and RingTone title for the corresponding position
     * Params: pos - Position of the contact
     * 
     * Returns the RingTone title and Address
     */
    public List<Contact> get_tag_name_pos_RSSI(int pos) {
        List<Contact> contactList = new ArrayList<Contact>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select " + Address + "," + RingTone + " from " + TABLE_CONTACTS, null);
        // The address goes into the Contact through setAddress_rssi, not setAddress, so callers
        // must read it from the matching getter. pos must be in range.
        cursor.moveToPosition(pos);
        Contact contact = new Contact();
        contact.setAddress_rssi(cursor.getString(0));
        contact.setRingTone(cursor.getString(1));
        contactList.add(contact);

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return contactList;
    }

    /*
     * Gets the Battery_level wrt the contact Params: Address - Address of the
     * contact
     */
    public int get_Battery_Level(String Address) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select " + Battery_Power + " from " + TABLE_CONTACTS + " where Address=?",
                new String[] { Address });
        int battery = 0;

        // Returns 0 when no row matches the address. It also returns the first matching row's
        // value converted to an int, so '75' gives 75.
        if (cursor.moveToNext()) {
            battery = cursor.getInt(0);
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();

        }
        return battery;
    }

    public String get_tag_last() {

        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.rawQuery("select " + Device_name + " from " + TABLE_CONTACTS, null);

        // moveToLast goes to the final row of the unordered select, and that row's name is
        // returned. The table must not be empty.
        cursor.moveToLast();
        String name = cursor.getString(0);

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return name;

    }

    public int get_pos_tag_address(String Address) {

        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.rawQuery("select Address from " + TABLE_CONTACTS, null);

        // position is reset on each call so a match from an earlier call cannot leak into the
        // result.
        position = 0;
        while (cursor.moveToNext()) {

            // The loop runs to the end rather than stopping at a match, so with duplicates the
            // last one wins. Rows A, B, A searched for A give 2.
            if (cursor.getString(0).equals(Address)) {
                // The result lives in the field position. When no row matches, it is 0.
                position = cursor.getPosition();
            }
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return position;
    }

    /*
     * Gets the ringtone title corresponding to the address parameter
     */
    public String get_Tag_RingTone(String Address) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select " + RingTone + " from " + TABLE_CONTACTS + " where Address=?",
                new String[] { Address });
        // Reads the ringtone title of the first row for the address. A matching row must exist.
        // The title is also logged.
        cursor.moveToNext();
        String ringTone = cursor.getString(0);
        Log.i("getAltert", "msg" + ringTone);
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return ringTone;
    }

    public String get_Language() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select " + Language + " from " + TABLE_LANGUAGE, null);
        // Reads the first Language row, which onCreate seeds as 'en' and languageUpdate
        // overwrites.
        cursor.moveToNext();
        String language = cursor.getString(0);
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return language;
    }

    /*
     * Gets the distance setting corresponding to the address parameter
     */
    public String get_Tag_Distance(String Address) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select " + Distance + " from " + TABLE_CONTACTS + " where Address=?",
                new String[] { Address });
        // Returns the Distance text of the first Bluetooth row for the address. The address must
        // be paired already.
        cursor.moveToNext();
        String distance = cursor.getString(0);
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return distance;
    }

    /*
     * Updates the last found location
     */
    public void update_Last_Found(String Address, String location, String latititude, String longitude, String date,
            String time) {

        SQLiteDatabase db = getWritableDatabase();
        // The bound values follow the ?s in order: latitude, longitude, date, time, Address. The
        // location is escaped inline, and a null location becomes the text "null". If the address
        // has no LastFound row yet, nothing is updated, so insertLastFound must run first.
        db.execSQL("update " + LAST_FOUND_TABLE + " set " + LOCATION + "=" + "'" + sqlEscapeString(String.valueOf(location)) + "'," + PLACE_LATITUDE
                + "=?," + PLACE_LONGITUDE + "=?," + FOUND_DATE + "=?," + FOUND_TIME + "=? where Address=?",
                new Object[] { latititude, longitude, date, time, Address });
    }

}
