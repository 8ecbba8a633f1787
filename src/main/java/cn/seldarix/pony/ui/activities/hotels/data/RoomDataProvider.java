/*
 * Holds the data for an expandable list of hotel room offers grouped by room type. The constructor
 * creates one group per entry in initial_str, which gives two groups with ids 0 and 1. Callers
 * fill a group by position with addChildItemCollections, which replaces that group's rooms. Each
 * group also carries expandable and loading flags that the list UI can switch while rooms are
 * fetched.
 */
package cn.seldarix.pony.ui.activities.hotels.data;

import cn.seldarix.pony.data.AbstractAddRemoveExpandableDataProvider;
import cn.seldarix.pony.data.hotel.HotelRoomsResult;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class RoomDataProvider extends AbstractAddRemoveExpandableDataProvider {

  /**
   * 有多少种房型
   */
  private String initial_str = "标准房,豪华房";
  private List<GroupSet> mData;
  private LinkedList<GroupSet> mGroupData;
  private IdGenerator mGroupIdGenerator;
  /**
   * Split once at construction; its length fixes the group count, here 2.
   */
  private String[] split = initial_str.split(",");

  public static final class ConcreteGroupData extends GroupData {

    private final long mId;
    private final String mText;

    ConcreteGroupData(long id, String text) {
      mId = id;
      mText = text;
    }

    public long getGroupId() {
      return mId;
    }

    public String getText() {
      return mText;
    }
  }

  public static final class LetterGroupData extends GroupData {

    private final long mId;
    private final String mText;
    /**
     * Both flags start true, so a new group counts as expandable and loading until a caller
     * changes them.
     */
    private boolean expandable=true;

    public void setLoading(boolean loading) {
      isLoading = loading;
    }

    private boolean isLoading=true;

    public void setExpandable(boolean expandable) {
      this.expandable = expandable;
    }

    LetterGroupData(long id, String text) {
      mId = id;
      mText = text;
    }
    public boolean isExpandable(){
      return expandable;
    }

    public boolean isLoading() {
      return isLoading;
    }

    public long getGroupId() {
      return mId;
    }

    public String getText() {
      return mText;
    }
  }

  public static final class ConcreteChildData extends ChildData {

    private long mId;
    private final String mText;

    ConcreteChildData(long id, String text) {
      mId = id;
      mText = text;
    }

    public long getChildId() {
      return mId;
    }

    public String getText() {
      return mText;
    }
  }

  private static class IdGenerator {

    long mId;

    public long next() {
      return mId++;
    }
  }

  private static class GroupSet {

    private LetterGroupData mGroup;
    private List<HotelRoomsResult.DataBean.RoomsBean.StandardBean> mChildren;
    private IdGenerator mChildIdGenerator;

    public GroupSet(LetterGroupData group) {
      mGroup = group;
      mChildren = new LinkedList<>();
      mChildIdGenerator = new IdGenerator();
    }

    public void addNewChildData(int position) {
    }

    /**
     * Replaces instead of appending: the old rooms are cleared first, and a null collection leaves
     * the group empty.
     */
    public void addNewChildDataCollection(Collection<HotelRoomsResult.DataBean.RoomsBean.StandardBean> citiesEntities) {
      mChildren.clear();
      if (citiesEntities != null)
        mChildren.addAll(citiesEntities);

    }
  }

  public RoomDataProvider() {
    mData = new LinkedList<>();
    mGroupIdGenerator = new IdGenerator();
    addInitialLetters();
  }

  @Override
  public int getGroupCount() {
    return mGroupData.size();
  }

  /**
   * Returns the group's live list, so changes made through it change what getChildCount and
   * getChildItem see.
   */
  public List<HotelRoomsResult.DataBean.RoomsBean.StandardBean> getChildren(int groupPosition) {
    return mGroupData.get(groupPosition).mChildren;
  }

  @Override
  public int getChildCount(int groupPosition) {
    return mGroupData.get(groupPosition).mChildren.size();
  }

  @Override
  public GroupData getGroupItem(int groupPosition) {
    // This check reports the bad position in its message; the other accessors rely on
    // LinkedList.get throwing IndexOutOfBoundsException.
    if (groupPosition < 0 || groupPosition >= getGroupCount()) {
      throw new IndexOutOfBoundsException("groupPosition = " + groupPosition);
    }
    return mGroupData.get(groupPosition).mGroup;
  }

  @Override
  public ChildData getChildItem(int groupPosition, int childPosition) {
    List<HotelRoomsResult.DataBean.RoomsBean.StandardBean> list = mGroupData.get(groupPosition).mChildren;
    // Writes both positions to standard output on every call.
    System.out.println("POS groupPos:" + groupPosition);
    System.out.println("POS childPosition:" + childPosition);
    // The stored room is returned cast to ChildData; the position must be below getChildCount.
    return (ChildData) list.get(childPosition);
  }

  @Override
  public void removeGroupItem(int groupPosition) {
    mGroupData.remove(groupPosition);
  }

  @Override
  public void removeChildItem(int groupPosition, int childPosition) {
    mGroupData.get(groupPosition).mChildren.remove(childPosition);
  }

  @Override
  public void addGroupItem(int insertedGroupPosition) {
  }

  private void addInitialLetters() {
    mGroupData = new LinkedList<>();
    for (int i = 0; i < split.length; i++) {
      LetterGroupData letterGroupData = new LetterGroupData(i, split[i]);
      mGroupData.add(i, new GroupSet(letterGroupData));
    }

  }

  @Override
  public void addChildItem(int groupPosition, int insertedChildPosition) {
    mGroupData.get(groupPosition).addNewChildData(insertedChildPosition);
  }

  public void addChildItemCollections(int groupPosition, Collection<HotelRoomsResult.DataBean
    .RoomsBean.StandardBean> citiesEntities) {
    mGroupData.get(groupPosition).addNewChildDataCollection(citiesEntities);
  }

  /**
   * Same effect as clearChildren; the groups themselves stay in place.
   */
  public void clearChildItems(int groupPosition) {
    mGroupData.get(groupPosition).mChildren.clear();
  }

  @Override
  public void clear() {
    // Removes the groups themselves, so getGroupCount becomes 0 and every position-based call
    // fails, since only the constructor creates groups.
    mGroupData.clear();
  }

  @Override
  public void clearChildren(int groupPosition) {
    mGroupData.get(groupPosition).mChildren.clear();
  }

  private static String getOneCharString(String str, long id) {
    return Character.toString(str.charAt((int) (id % str.length())));
  }

  /**
   * Looks up the fixed type names, not the current groups, so the second name gives 1 and an
   * unknown name gives -1, even after groups are removed.
   */
  public int indexOfLetter(String letter) {
    return Arrays.asList(split).indexOf(letter);

  }
}
