/*
 * Carries a list of RoomGuestInfo entries, set once by the constructor and returned by the getter.
 */
package cn.seldarix.pony.event;

import cn.seldarix.pony.ui.activities.hotels.data.RoomGuestInfo;

import java.util.List;

public class ChangeRoomGuestInfoEvent {
    private final List<RoomGuestInfo> currentOrderGuestListInfo;

    public ChangeRoomGuestInfoEvent(List<RoomGuestInfo> currentOrderGuestListInfo) {
        // The reference is kept as given, so the receiver sees the sender's own list.
        this.currentOrderGuestListInfo = currentOrderGuestListInfo;
    }

    public List<RoomGuestInfo> getCurrentOrderGuestListInfo() {
        return currentOrderGuestListInfo;
    }
}
