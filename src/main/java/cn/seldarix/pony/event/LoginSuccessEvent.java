package cn.seldarix.pony.event;

/**
 * Marker event carrying nothing. Receivers act on its type only.
 */
public class LoginSuccessEvent {
}
