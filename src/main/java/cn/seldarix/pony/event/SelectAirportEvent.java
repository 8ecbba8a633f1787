package cn.seldarix.pony.event;

import cn.seldarix.pony.data.provider.AbstractExpandableDataProvider;

/**
 * Carries a group from an expandable data provider and, optionally, one of its children.
 */
public class SelectAirportEvent {
    private AbstractExpandableDataProvider.GroupData groupData;
    private AbstractExpandableDataProvider.ChildData data;

    /**
     * This constructor leaves data null, so receivers must check getData before use.
     */
    public SelectAirportEvent(AbstractExpandableDataProvider.GroupData groupData) {
        this.groupData = groupData;
    }

    public AbstractExpandableDataProvider.GroupData getGroupData() {
        return groupData;
    }

    public AbstractExpandableDataProvider.ChildData getData() {
        return data;
    }


    public SelectAirportEvent(AbstractExpandableDataProvider.GroupData groupData, AbstractExpandableDataProvider.ChildData data) {
        this.data = data;
        this.groupData = groupData;
    }
}
