package main;

public final class DeviceInfo {

    // Platform string the server records at registration
    public static String getPlatform() {
        String platform = System.getProperty("microedition.platform");
        return platform == null ? "" : platform;
    }
}
