/*
 * Holds one entry's address, names, ring tone, icon and size settings, signal values, last-found
 * position and time, and a person's contact details as plain mutable fields. Every field has a
 * getter and a setter that only read or write it, with no checks, conversion or copying. The
 * ten-argument constructor fills the core entry settings. All other fields, including Add_rssi,
 * Icon_color, the last-found values and the contact details, stay at their defaults until their
 * setters are called. Fields are package-private, so classes in the same package can also read or
 * write them directly, bypassing the accessors.
 */
package com.ixnerio.shepherd.database.v3;

public class Contact {
	   
    /**
     * Kept apart from Device_Address: only getAddress_rssi and setAddress_rssi touch it, and no
     * constructor sets it.
     */
    String Add_rssi;
    String Device_Address;
    String Device_name;
    String Distance;
    String RingTone;
    int RingTone_Id;
    /**
     * Toggle and sos_on_off are stored as plain ints with no range check, so any int value, not
     * only 0 or 1, is kept as given.
     */
    int Toggle;
    int width;
    int height;
    /**
     * Numeric signal value read and written by getRssi and setRssi, separate from the Distance
     * string.
     */
    int Rssi_Distance;
    String Icon_Name;
    String Icon_color;
    String location;
    String latitude;
    String longititude;
    String f_date;
    String f_time;
    String last_found_address;
    String name;
    String phone;
    String Email;
    String message;
    int sos_on_off;
    // Empty constructor
    public Contact(){
         
    }
    // constructor
    public Contact(String Device_Address, String Device_name, String Distance, String RingTone,int RingTone_Id,int Toggle,int width,int height,int Rssi_Distance ,String Icon_Name){
        // Arguments are stored as given, so a caller passing null for Device_Address gets null
        // back from getAddress until setAddress is called.
        this.Device_Address = Device_Address;
        this.Device_name = Device_name;
        this.Distance = Distance;
        this.RingTone = RingTone;
        this.RingTone_Id = RingTone_Id;
        this.Toggle = Toggle;
        this.width = width;
        this.height = height;
        this.Rssi_Distance = Rssi_Distance;
        this.Icon_Name = Icon_Name;
    }
     
 // getting address
    public String getAddress(){
        return this.Device_Address;
    }
    
    // setting address
    public void setAddress(String Device_Address){
        this.Device_Address = Device_Address;
    }
        
    public String getDevice_name(){
        return this.Device_name;
    }
     
    public void setDevice_name(String name){
        this.Device_name = name;
    }
     
    // getting distance
    public String getDistance(){
        return this.Distance;
    }
     
    // setting distance
    public void setDistance(String Distance){
        this.Distance = Distance;
    }
    
	// getting ringtone name
    public String getRingTone(){
        return this.RingTone;
    }
     
    // setting ringtone name
    public void setRingTone(String RingTone){
        this.RingTone = RingTone;
    }
    
	// getting ringtone id
    public int getRingTone_Id(){
        return this.RingTone_Id;
    }
     
    // setting ringtone id
    public void setRingTone_Id(int RingTone_ID){
        this.RingTone_Id = RingTone_ID;
    }
    
    
	// getting toggle
    public int getToggle(){
        return this.Toggle;
    }
     
    // setting toggle
    public void setToggle(int Toggle){
        this.Toggle = Toggle;
    }
    
	// getting width of image
    public int getWidth(){
        return this.width;
    }
     
    // setting width of image
    public void setWidth(int x){
        this.width = x;
    }
    
    
	// getting height of image
    public int getHeight(){
        return this.height;
    }
     
    // setting height of image
    public void setHeight(int y){
        this.height = y;
    }

    
	// getting rssi
    public int getRssi(){
        return this.Rssi_Distance;
    }
     
    // setting rssi
    public void setRssi(int rssi){
        // Writes Rssi_Distance, the same field the constructor's Rssi_Distance argument sets, so a
        // later call replaces the constructed value.
        this.Rssi_Distance = rssi;
    }
    
    
	// getting icon name
    public String getIcon(){
        return this.Icon_Name;
    }
     
    // setting icon name
    public void setIcon(String icon){
        this.Icon_Name = icon;
    }
    
    // getting icon color
    public String getIcon_color(){
        return this.Icon_color;
    }
     
    // setting icon color
    public void setIcon_color(String Color){
        this.Icon_color = Color;
    }
    
    // last found address
    public void setlast_found_address(String address){
    	this.last_found_address = address;
    }
    
    public String getlast_found_address(){
        return this.last_found_address;
    }
    
    // last found location
    public void setlast_found_location(String location){
    	// Stores into the field named location, which getlast_found_location returns;
    	// last_found_address is a separate field with its own accessors.
    	this.location =  location;
    }
    
    public String getlast_found_location(){
        return this.location;
    }

  // last found latitude
    public void setlast_found_latitude(String Lat){
    	this.latitude = Lat;
    }
    
    public String getlast_found_latitude(){
        return this.latitude;
    }
    
  // last found longitude
    public void setlast_found_longititude(String Long){
    	this.longititude = Long;
    }
    
    public String getlast_found_longititude(){
        return this.longititude;
    }
    
  // last found date
    public void setlast_found_f_date(String date){
    	this.f_date = date;
    }
    
    public String getlast_found_f_date(){
        return this.f_date;
    }
    
  // last found time
    public void setlast_found_f_time(String time){
    	this.f_time = time;
    }
    
    public String getlast_found_f_time(){
        return this.f_time;
    }
    
    public String getAddress_rssi(){
        return this.Add_rssi;
    }
    
    // setting address rssi
    public void setAddress_rssi(String Device_Address){
        // Despite the parameter name, the value goes into Add_rssi, so Device_Address and
        // getAddress are unchanged by this call.
        this.Add_rssi = Device_Address;
    }
    
    // contact details
    public void setname(String name){
    	// Writes name, which is separate from Device_name; setDevice_name and getDevice_name do
    	// not see this value.
    	this.name =  name;
    }
    
    public String getname(){
        return this.name;
    }
    
    public String getPhone(){
        return this.phone;
    }
    
    public void setPhone(String phone){
    	this.phone = phone;
    }
    
    public String getEmail(){
        return this.Email;
    }
    
    public void setEmail(String Email){
    	this.Email = Email;
    }
    
    public String getMessage(){
        return this.message;
    }
    
    public void setMessage(String message){
    	this.message = message;
    }
    
    public int getSos_on_off(){
        return this.sos_on_off;
    }
    
    /**
     * Stored as given with no check, like Toggle; when the no-argument constructor is used it
     * reads 0 until set.
     */
    public void setSos_on_off(int toggle){
    	this.sos_on_off = toggle;
    }


}
