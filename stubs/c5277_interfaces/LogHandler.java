// Stand-in for the controller's driver API.
package c5277_interfaces;

public interface LogHandler {
    void log(String _text);
}
