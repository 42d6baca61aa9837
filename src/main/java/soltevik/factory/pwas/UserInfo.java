/*
 * A plain holder of three strings, set in the constructor and exposed through getters; nothing in
 * the class changes them afterward.
 */
package soltevik.factory.pwas;

/**
 * One row of a list: the text shown (serial number, report folder or file name), the device's
 * address and its type (or, for ESP32 report entries, the entry's path).
 */
public class UserInfo {

    String serialNo;
    String hostname;
    String deviceName;

    public UserInfo(String serialNo, String hostname, String deviceName) {
        this.serialNo = serialNo;
        this.hostname = hostname;
        this.deviceName = deviceName;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getHostname() {
        return hostname;
    }

    public String getDeviceName() {
        return deviceName;
    }
}
