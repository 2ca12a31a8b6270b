// Stand-in for the Nokia UI API's DeviceControl: keeps the last backlight level set.
package com.nokia.mid.ui;

public class DeviceControl {

    public static int lastLevel;

    /**
     * num is ignored and the level is only recorded. Nokia's DeviceControl changes the device
     * light.
     */
    public static void setLights(int num, int level) {
        lastLevel = level;
    }
}
