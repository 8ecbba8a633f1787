/*
 * Marker event with no fields; receivers act on its type alone.
 */
package cn.seldarix.pony.event;

public class FinishChooseOneWayOrderCityEvent {
}
