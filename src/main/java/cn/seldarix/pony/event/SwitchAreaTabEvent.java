/*
 * Marker event whose type alone is the signal; it exposes no fields or getters.
 */
package cn.seldarix.pony.event;

public class SwitchAreaTabEvent {
    public SwitchAreaTabEvent(int position){}
}
