/*
 * Stand-in for the Nokia UI API (com.nokia.mid.ui.DeviceControl), which no package serves.
 * Not the real API: there is no backlight here, so setLights only records the level asked for
 * (SettingsForm's "Chỉnh Ánh Sáng" gauge), for runs and tests to read back.
 */
package com.nokia.mid.ui;

public class DeviceControl {

    /** The light number given to the last setLights call, -1 before any call. */
    public static int lastLight = -1;

    /** The level (0-100) given to the last setLights call, -1 before any call. */
    public static int lastLevel = -1;

    private DeviceControl() {
    }

    /** Records the backlight level for the given light (0 = the display backlight). */
    public static void setLights(int num, int level) {
        lastLight = num;
        lastLevel = level;
    }
}
