package cn.seldarix.pony.event;

/**
 * Marker event with no data. Its type alone signals the event.
 */
public class LogOutEvent {
}
