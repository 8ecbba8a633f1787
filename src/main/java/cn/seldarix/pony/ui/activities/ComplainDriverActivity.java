/*
 * Lets a user report a driver for an order by ticking up to three predefined reasons and adding
 * free text, then posts the complaint. Each reason row is a layout whose first child is a CheckBox
 * and whose second child is a TextView label. doClick sends row taps to selectComplainItems, which
 * updates the checkbox, the list of selected labels and the count, then refreshes whether commit
 * is enabled. Commit joins the labels and the text into one string and sends it with the order id
 * and the user id.
 */
package cn.seldarix.pony.ui.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.base.BaseModel;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.manager.UserManager;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.widget.ClearEditText;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ComplainDriverActivity extends BaseActivity {

    @BindView(R.id.item)
    RelativeLayout item;
    @BindView(R.id.item1)
    RelativeLayout item1;
    @BindView(R.id.item3)
    RelativeLayout item3;
    @BindView(R.id.item4)
    RelativeLayout item4;
    @BindView(R.id.item5)
    RelativeLayout item5;
    @BindView(R.id.item6)
    RelativeLayout item6;
    @BindView(R.id.customComplain)
    ClearEditText customComplain;
    @BindView(R.id.commit)
    TextView commit;

    /**
     * Labels of the checked reasons, in the order they were checked.
     */
    private ArrayList<String> strings=new ArrayList<String>();
    /**
     * Number of checked reasons; it rises and falls together with strings' size and is capped at
     * 3.
     */
    private int selectedCount;
    private String order_id;

    @Override
    protected void processLogic() {
        super.processLogic();
        // getExtras() returns null when the intent carries no extras, so the screen has to be
        // started with the order id extra.
        order_id = getIntent().getExtras().getString(HawkUtils.PREF_ORDER_ID);
    }

    @OnClick({R.id.item,R.id.item1,R.id.item3,R.id.item4,R.id.item5,R.id.item6,R.id.commit})
    public void doClick(View v) {
        switch (v.getId()) {
            // All six reason rows share the same handler and differ only in their label.
            case R.id.item:
                selectComplainItems(v);
                break;
            case R.id.item1:
                selectComplainItems(v);
                break;
            case R.id.item3:
                selectComplainItems(v);
                break;
            case R.id.item4:
                selectComplainItems(v);
                break;
            case R.id.item5:
                selectComplainItems(v);
                break;
            case R.id.item6:
                selectComplainItems(v);
                break;
            case R.id.commit:
                addComplain();
                break;
        }
    }
    //提交投诉
    private void addComplain(){
        // Builds "label,label,text"; e.g. reasons "A" and "B" with text "late" give "A,B,late",
        // and with no text the string ends in a comma.
        String string = customComplain.getText().toString();
        String s="";
        for (String string1:strings){
            s+=string1+",";
        }
        String s1 = s + "" + string;
        mUserApi.complainAdd(order_id, UserManager.getInstance().getUserId(),s1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<BaseModel>(mContext) {
                    @Override
                    protected void onSuccess(BaseModel baseModel) {
                      finish();
                    }
                });
    }

    //选择投诉项
    private void selectComplainItems(View v) {
        // The casts rely on the row layout: child 0 is a CheckBox and child 1 is a TextView.
        ViewGroup layout= (ViewGroup) v;
        CheckBox checkBox= (CheckBox) layout.getChildAt(0);
        String string = ((TextView) layout.getChildAt(1)).getText().toString().trim();
        // A fourth tick is ignored: with three already checked, an unchecked row stays unchecked
        // and nothing changes.
        if (!checkBox.isChecked()&&selectedCount<3){
            checkBox.setChecked(true);
            selectedCount++;
            strings.add(string);
        }else if (checkBox.isChecked()){
            checkBox.setChecked(false);
            // Removes the first matching label; labels are trimmed both here and when added, so
            // the same text matches.
            strings.remove(string);
            selectedCount--;
        }
        isCanCommit();
    }
    //判断提交按钮是否可以使用
    private void isCanCommit() {
       // Commit is usable only while at least one reason is ticked; free text alone does not
       // enable it.
       if (selectedCount>0){
           commit.setEnabled(true);
       }else{
           commit.setEnabled(false);
       }
    }

    @Override
    protected String setNormalAppBarTitle() {
        return getResources().getString(R.string.txt_app_bar_title_complain);
    }

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_complain_driver;
    }

}
