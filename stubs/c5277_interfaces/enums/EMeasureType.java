// Stand-in for the controller's driver API.
package c5277_interfaces.enums;

public enum EMeasureType {
    CNTR_PORT;

    public int getId() {
        return ordinal();
    }
}
