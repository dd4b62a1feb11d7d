// Stand-in for the controller's driver API.
package c5277_interfaces.events;

public class Event {
}
