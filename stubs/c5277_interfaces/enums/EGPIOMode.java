// Stand-in for the controller's driver API.
package c5277_interfaces.enums;

public enum EGPIOMode {
    OUT_VCC
}
