/*
 * Callback contract for reporting a new signal strength reading for a Bluetooth GATT connection;
 * the nested Null class ignores every reading.
 */
package com.example.bluetooth.le;

import android.bluetooth.BluetoothGatt;

public interface BleWrapperUiCallbacks {
	static public class Null implements BleWrapperUiCallbacks{
		@Override
		public void uiNewRssiAvailable(BluetoothGatt gatt, final int rssi) {
		}
	}
		
	
	public void uiNewRssiAvailable(BluetoothGatt gatt, final int rssi);
}
