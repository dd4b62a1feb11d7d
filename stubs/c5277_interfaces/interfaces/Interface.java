// Stand-in for the controller's driver API: the controller's GPIO port, a device, kept in memory.
package c5277_interfaces.interfaces;

import c5277_interfaces.enums.EGPIOMode;

import java.util.HashMap;

public class Interface {

    private final HashMap<Integer, String> params;
    private final HashMap<Integer, Boolean> levels = new HashMap<>();
    private final HashMap<Integer, Boolean> queued = new HashMap<>();

    public Interface(HashMap<Integer, String> _params) {
        params = _params;
    }

    public HashMap<Integer, String> getParams() {
        return params;
    }

    public void gpioOpen(int _pin, EGPIOMode _mode) {
        levels.put(_pin, true);
    }

    public boolean gpioGet(int _pin) {
        return levels.get(_pin);
    }

    public void gpioSet(int _pin, boolean _level) {
        queued.put(_pin, _level);
    }

    public void flush() {
        levels.putAll(queued);
        queued.clear();
    }
}
