/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.baidu.lbs.xinlingshou.adapter;

public class BluetoothDevicesAdapter$1 {
}
