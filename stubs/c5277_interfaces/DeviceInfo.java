// Stand-in for the controller's driver API.
package c5277_interfaces;

import c5277_interfaces.enums.ECommandType;

public class DeviceInfo {
    public String version;
    public ECommandType[] commands;
}
