/*
 * Holds the data for an expandable list of cities grouped under the letters A to Z. The
 * constructor creates one empty group per letter in alphabetical order, and each group id equals
 * its starting position. Callers then fill a group by position with addChildItemCollections,
 * usually after finding that position with indexOfLetter. Groups and children are addressed by
 * their current list position, so removing a group shifts the position of every group after it.
 */
package cn.seldarix.pony.ui.activities.hotels.data;

import cn.seldarix.pony.data.AbstractAddRemoveExpandableDataProvider;
import cn.seldarix.pony.data.hotel.HotelCitiesEntity;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class CityDataProvider extends AbstractAddRemoveExpandableDataProvider {

  /**
   * Comma-separated list that becomes the group labels; its order fixes both the group ids and the
   * initial positions.
   */
  private String initial_str = "A,B,C,D,E,F,G,H,I,J,K,L,M,N,O,P,Q,R,S,T,U,V,W,X,Y,Z";
  private List<GroupSet> mData;
  private LinkedList<GroupSet> mGroupData;
  private IdGenerator mGroupIdGenerator;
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

    LetterGroupData(long id, String text) {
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

  /**
   * Hands out ids counting up from zero; next returns the current value and then increments it, so
   * the first call yields 0.
   */
  private static class IdGenerator {

    long mId;

    public long next() {
      return mId++;
    }
  }

  private static class GroupSet {

    private LetterGroupData mGroup;
    private List<HotelCitiesEntity> mChildren;
    private IdGenerator mChildIdGenerator;

    public GroupSet(LetterGroupData group) {
      mGroup = group;
      mChildren = new LinkedList<>();
      mChildIdGenerator = new IdGenerator();
    }

    /**
     * Inserts at the given child position, so the position must lie between 0 and the current
     * child count or LinkedList.add throws.
     */
    public void addNewChildData(int position) {
      mChildIdGenerator.next();
      HotelCitiesEntity entity = new HotelCitiesEntity("DSDS");

      mChildren.add(position, entity);

    }

    /**
     * Appends to any children already present; call clearChildren first to replace a group's
     * cities instead of adding to them.
     */
    public void addNewChildDataCollection(Collection<HotelCitiesEntity> citiesEntities) {
      mChildren.addAll(citiesEntities);

    }


  }

  public CityDataProvider() {
    mData = new LinkedList<>();
    mGroupIdGenerator = new IdGenerator();
    addInitialLetters();
  }

  @Override
  public int getGroupCount() {
    return mGroupData.size();
  }

  @Override
  public int getChildCount(int groupPosition) {
    return mGroupData.get(groupPosition).mChildren.size();
  }

  @Override
  public GroupData getGroupItem(int groupPosition) {
    // This check reports the bad position in its message; the other accessors rely on
    // LinkedList.get throwing instead.
    if (groupPosition < 0 || groupPosition >= getGroupCount()) {
      throw new IndexOutOfBoundsException("groupPosition = " + groupPosition);
    }
    return mGroupData.get(groupPosition).mGroup;
  }

  @Override
  public ChildData getChildItem(int groupPosition, int childPosition) {
    // Returns the stored city entity cast to ChildData; there is no bounds check here, so
    // out-of-range positions throw from LinkedList.get.
    return (ChildData) mGroupData.get(groupPosition).mChildren.get(childPosition);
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
    mGroupIdGenerator.next();
  }

  private void addInitialLetters() {
    mGroupData = new LinkedList<>();
    for (int i = 0; i < split.length; i++) {
      // Id i equals the alphabetical index, e.g. "C" gets id 2 at position 2.
      LetterGroupData letterGroupData = new LetterGroupData(i, split[i]);
      mGroupData.add(i, new GroupSet(letterGroupData));
    }

  }

  @Override
  public void addChildItem(int groupPosition, int insertedChildPosition) {
    mGroupData.get(groupPosition).addNewChildData(insertedChildPosition);
  }

  public void addChildItemCollections(int groupPosition, Collection<HotelCitiesEntity> citiesEntities) {
    mGroupData.get(groupPosition).addNewChildDataCollection(citiesEntities);
  }

  @Override
  public void clear() {
    mData.clear();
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
   * Searches the fixed letter array, not the current groups, so "C" always returns 2 and an
   * unknown string returns -1; after a group is removed or clear runs, that index may no longer
   * match a group position.
   */
  public int indexOfLetter(String letter) {
    return Arrays.asList(split).indexOf(letter);
  }
}
