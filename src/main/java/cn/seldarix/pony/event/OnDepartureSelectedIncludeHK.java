package cn.seldarix.pony.event;

/**
 * Marker event with no fields. Its type is the whole signal.
 */
public class OnDepartureSelectedIncludeHK {
}
