/*
 * Builds an activity's content as a vertical column with an optional app bar on top, chosen and
 * filled by an AppBarAdapter that subclasses supply. setContentView asks getAppBarAdapter for an
 * adapter; when one is returned it copies the bar type, builds the matching bar in initAppBarView
 * and places it above the inflated layout. The built bar stays in the view field, and its title
 * and right-button views in their fields, for subclasses to update later. Segmented bars take
 * radio button ids from generateViewId, whose static counter is shared by all callers.
 */
package cn.seldarix.pony.ui.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.adapter.AppBarAdapter;
import cn.seldarix.pony.ui.widget.AppNavigationBar;
import cn.seldarix.pony.ui.widget.segment.SegmentedGroup;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class AppBarActivity extends AppCompatActivity {
  AppBarAdapter appBarAdapter;
  /**
   * Null until setContentView has built a bar; stays null when getAppBarAdapter returns null.
   */
  protected View view = null;
  protected TextView appBarTitle;
  public AppBarAdapter.AppBarType appBarType = AppBarAdapter.AppBarType.NORMAL;
  protected TextView rightButton;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  protected View getAppBarView() {
    return view;
  }

  /**
   * Picks one of four bar layouts by appBarType; each branch wires the back button to finish(),
   * except that the two segmented branches do so only when the adapter has a SegmentHolder,
   * otherwise leaving the bar with no radio buttons and no back handler.
   */
  private View initAppBarView() {
    AppBarAdapter adapter = getAppBarAdapter();
    if (appBarType.equals(AppBarAdapter.AppBarType.NORMAL)) {
      view = View.inflate(this, R.layout.navigation_app_bar_normal, null);
      ((AppNavigationBar) view).setOnBackClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          finish();
        }
      });
      appBarTitle = (TextView) view.findViewById(R.id.appBarTitle);
      appBarTitle.setText(adapter.getAppBarTitle());
    } else if (appBarType.equals(AppBarAdapter.AppBarType.SEGMENT)) {
      view = View.inflate(this, R.layout.navigation_app_bar_segment, null);
      SegmentedGroup segmentGroup = (SegmentedGroup) view.findViewById(R.id.segmentGroup);
      AppBarAdapter.SegmentHolder sh = adapter.getSegmentHolder();
      if (sh != null) {
        List<String> btnTexts = sh.getRadioButtonTexts();
        List<View.OnClickListener> btnOnClickListener = sh.getRadioButtonClickListener();
        // The text list, and the listener list when present, must hold at least
        // getRadioButtonCount() entries, since each index is read without a bounds check.
        for (int i = 0; i < sh.getRadioButtonCount(); i++) {
          RadioButton rbtn = (RadioButton) View.inflate(this, R.layout.rbtn_app_bar_item, null);
          rbtn.setId(generateViewId());
          rbtn.setText(btnTexts.get(i));
          if (btnOnClickListener != null) {
            rbtn.setOnClickListener(btnOnClickListener.get(i));
          }
          segmentGroup.addView(rbtn);
        }
        segmentGroup.updateBackground();
        // The change listener is attached before the default button is checked, so that first
        // check already happens with the listener in place; the default position must index an
        // added button, or getChildAt returns null and the setChecked call throws.
        segmentGroup.setOnCheckedChangeListener(sh.getOnSegmentCheckedChangeListener());
        ((RadioButton) segmentGroup.getChildAt(sh.getDefaultCheckedButtonPosition())).setChecked(true);
        ((AppNavigationBar) view).setOnBackClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            finish();
          }
        });
      }

    } else if (appBarType.equals(AppBarAdapter.AppBarType.WITH_RIGHT_BUTTON)) {
      view = View.inflate(this, R.layout.navigation_app_bar_with_right_button, null);
      appBarTitle = (TextView) view.findViewById(R.id.appBarTitle);
      appBarTitle.setText(adapter.getAppBarTitle());
      rightButton = (TextView) view.findViewById(R.id.right);
      rightButton.setText(getAppBarAdapter().getAppRightButtonContent());
      rightButton.setOnClickListener(getAppBarAdapter().getRightButtonClickListener());
      ((AppNavigationBar) view).setOnBackClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          finish();
        }
      });

    } else if (appBarType.equals(AppBarAdapter.AppBarType.SEGMENT_WITH_RIGHT_BUTTON)) {
      view = View.inflate(this, R.layout.navigation_app_bar_segment_with_right_button, null);
      SegmentedGroup segmentGroup = (SegmentedGroup) view.findViewById(R.id.segmentGroup);
      TextView rightBtn = (TextView) view.findViewById(R.id.right);
      AppBarAdapter.SegmentHolder sh = adapter.getSegmentHolder();
      //set right btn staff
      rightBtn.setText(adapter.getRightButtonContent());
      rightBtn.setOnClickListener(adapter.getRightButtonClickListener());

      if (sh != null) {
        List<String> btnTexts = sh.getRadioButtonTexts();
        List<View.OnClickListener> btnOnClickListener = sh.getRadioButtonClickListener();
        for (int i = 0; i < sh.getRadioButtonCount(); i++) {
          RadioButton rbtn = (RadioButton) View.inflate(this, R.layout.rbtn_app_bar_item, null);
          rbtn.setId(generateViewId());
          rbtn.setText(btnTexts.get(i));
          if (btnOnClickListener != null) {
            rbtn.setOnClickListener(btnOnClickListener.get(i));
          }
          segmentGroup.addView(rbtn);
        }
        segmentGroup.updateBackground();
        segmentGroup.setOnCheckedChangeListener(sh.getOnSegmentCheckedChangeListener());
        ((RadioButton) segmentGroup.getChildAt(sh.getDefaultCheckedButtonPosition())).setChecked(true);
        ((AppNavigationBar) view).setOnBackClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            finish();
          }
        });
      }
    }

    return view;
  }

  static AtomicInteger sNextGeneratedId = new AtomicInteger(1);

  public static int generateViewId() {
    for (; ; ) {
      // Returns the value before the increment and stores the next one; when compareAndSet loses
      // to another thread the loop rereads and tries again. Example: at 0x00FFFFFF the call
      // returns 0x00FFFFFF and stores 1.
      final int result = sNextGeneratedId.get();
      // Keep generated IDs within 0x00FFFFFF.
      int newValue = result + 1;
      if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
      if (sNextGeneratedId.compareAndSet(result, newValue)) {
        return result;
      }
    }
  }

  @Override
  public void setContentView(@LayoutRes int layoutResID) {
    LinearLayout rootView = new LinearLayout(this);
    rootView.setOrientation(LinearLayout.VERTICAL);
    AppBarAdapter adapter = getAppBarAdapter();
    // With no adapter the column holds only the layout, and appBarType keeps its previous value.
    if (adapter != null) {
      appBarType = adapter.getAppBarType();
      rootView.addView(initAppBarView(), 0);
    }
    // View.inflate with rootView as parent attaches the layout after the bar and returns rootView
    // itself, so the whole column becomes the content.
    super.setContentView(View.inflate(this, layoutResID, rootView));
  }

  /**
   * Default of null means no app bar; subclasses override to return one.
   */
  protected AppBarAdapter getAppBarAdapter() {
    return null;
  }

}
