/*
 * Lets a user rate a finished order with stars, pick describing tags from a grid and write a text
 * review, then sends all three to the server. processLogic reads the order details from the
 * launching intent, fills the header views and installs the listeners. Every input listener calls
 * subscribeSubmitButton, which enables the submit view only when there is text, at least one tag
 * and a rating. Selected tags live in the tags list and are copied into the comma-joined tagStr,
 * which check and reqComment read. A tap on submit runs check again before calling the comment
 * API, and the screen closes on success.
 */
package cn.seldarix.pony.ui.activities;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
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
import cn.seldarix.pony.ui.widget.RatingBar;
import cn.seldarix.pony.utils.DateUtils;
import cn.seldarix.pony.utils.StringUtils;
import cn.seldarix.pony.utils.TS;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommentActivity extends BaseActivity {


    @BindView(R.id.gridView)
    GridView mGridView;
    @BindView(R.id.content)
    ClearEditText mContent;
    @BindView(R.id.ratingbar)
    RatingBar mRatingBar;
    @BindView(R.id.resDatetime)
    TextView resDateTime;
    @BindView(R.id.title)
    TextView titleView;
    @BindView(R.id.resDepartPlace)
    TextView resDepartPlace;
    @BindView(R.id.resDestinationPlace)
    TextView resDestinationPlace;
    @BindView(R.id.submitComment)
    TextView submitComment;
    /**
     * Labels currently selected in the grid, in the order they were selected; the tag click
     * handler fills it and getView reads it to restore each cell's look.
     */
    List<String> tags ;

    String mOrderId ;
    /**
     * Comma-joined copy of tags with a trailing comma, e.g. "A,B,"; an empty value means no tag is
     * chosen, and both check and subscribeSubmitButton then refuse submission.
     */
    String tagStr = "" ;
    /**
     * Tag labels from R.array.comment_tag; the array length sets the grid's cell count, and each
     * index maps to one cell.
     */
    private String[] stringArray;
    /**
     * Star count as text, e.g. 4 becomes "4"; it stays null until the rating bar first reports a
     * change, which keeps submit disabled until then.
     */
    private String rating;
    private View inflate;
    private String orderTime;
    private String depaturePlace;
    private String destationPlace;
    private String   title;

    @Override
    protected void processLogic() {
        super.processLogic();
        // All five values come from intent extras keyed by HawkUtils constants; any extra that is
        // absent is null here.
        mOrderId =  getIntent().getStringExtra(HawkUtils.PREF_ORDER_ID);
        orderTime = getIntent().getStringExtra(HawkUtils.PREF_ORDER_TIME);
        title = getIntent().getStringExtra(HawkUtils.PREF_ORDER_TITILE);
        depaturePlace = getIntent().getStringExtra(HawkUtils.PREF_ORDER_DEPATURE_PLACE);
        destationPlace = getIntent().getStringExtra(HawkUtils.PREF_ORDER_DESTATION_PLACE);
        stringArray = getResources().getStringArray(R.array.comment_tag);
        resDateTime.setText(DateUtils.convertStr2ShortWithWeek(orderTime));
        titleView.setText(title);
        resDepartPlace.setText(depaturePlace);
        resDestinationPlace.setText(destationPlace);
        // tags must exist before the adapter is set, because getView reads it for every cell it
        // builds.
        tags = new ArrayList<String>();
        mGridView.setNumColumns(3);
        mGridView.setAdapter(new CommentTagAdapter());
        mContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                subscribeSubmitButton();
            }
        });
        mRatingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {


            @Override
            public void onRatingChange(int ratingValue) {
                // Stored as a string because it is passed to the comment API unchanged.
                rating = "" + ratingValue;
                subscribeSubmitButton();

            }
        });

    }

    @OnClick({ R.id.submitComment})
    public void doClick(View v) {

        switch (v.getId()) {

            case R.id.submitComment:
                reqComment();
                break;


        }
    }

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_comments;
    }

    @Override
    protected String setNormalAppBarTitle() {
        return getResources().getString(R.string.txt_app_bar_title_commnet);
    }
    /**
     * Builds one cell per entry of stringArray and keeps tags, tagStr and each cell's look in step
     * when a cell is tapped.
     */
    private class  CommentTagAdapter extends BaseAdapter{
        ArrayList<View> arrayList=new ArrayList<>();
        @Override
        public int getCount() {
            return stringArray.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is inflated only when the grid hands over no recycled view; recycled
            // cells are relabelled and restyled below.
            if(convertView== null){
                convertView = View.inflate(mContext,R.layout.layout_comment_tag,null);
//                添加进list集合中
                arrayList.add(convertView);
            }
//            获得ViewItem中得View对象
            final TextView tvTag = convertView.findViewById(R.id.tag);
            tvTag.setText(stringArray[position]);
            // The Boolean tag decides whether the next click selects or deselects this tag.
            // getView sets it from whether tags holds this cell's label.
            boolean selected = tags.contains(stringArray[position]);
            tvTag.setTag(new Boolean(selected));
            tvTag.setBackgroundResource(selected ? R.drawable.round_rect_small_stroke_carbeen_solid_white : R.drawable.round_rect_small_stroke_gray_solid_white);
            tvTag.setTextColor(getResources().getColor(selected ? R.color.caribbean_green : R.color.hintGrey));
            tvTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The Boolean view tag holds the cell's current state. A selected cell is
                    // deselected and its label removed; an unselected cell is selected and its
                    // label added only if absent, so tags never holds duplicates.
                    if ((boolean) tvTag.getTag()== true){
                        if (tags.contains(stringArray[position])){
                            tags.remove(stringArray[position]);
                        }
                        tvTag.setTag(new Boolean(false));
                        tvTag.setBackgroundResource(R.drawable.round_rect_small_stroke_gray_solid_white);
                        tvTag.setTextColor(getResources().getColor(R.color.hintGrey));
                    }else {
                        tvTag.setTag(new Boolean(true));
                        if (!tags.contains(stringArray[position])){
                            tags.add(stringArray[position]);
                        }
                        tvTag.setBackgroundResource(R.drawable.round_rect_small_stroke_carbeen_solid_white);
                        tvTag.setTextColor(getResources().getColor(R.color.caribbean_green));

                    }
                    // tagStr is rebuilt from scratch on every tap so it always matches tags; e.g.
                    // selecting "A", then "B", then deselecting "A" leaves "B,".
                    tagStr = "";
                    for (String string : tags){
                        tagStr += string + ",";
                    }
                    subscribeSubmitButton();
                }
            });

            return convertView;
        }
    }
    /**
     * 检查评论内容和标签是否可以提交
     * @return true 可以提交，否则不可提交。
     */
    private boolean check() {

        // The text is checked first, so when both text and tags are missing only the text message
        // is shown.
        if (TextUtils.isEmpty(mContent.getText().toString())){
            TS.SL("请填写评论内容");
            return false ;
        }

        if (TextUtils.isEmpty(tagStr)){
            TS.SL("请选择给司机的星评");
            return false ;
        }
        return true ;
    }
    /**
     * Enables submit only when the edit text has content, tagStr is non-empty and a rating has
     * been set, and disables it otherwise; the text watcher, the rating listener and each tag tap
     * call it.
     */
    private void subscribeSubmitButton() {
        if (!StringUtils.isEditTextEmptyOrNull(mContent) && !TextUtils.isEmpty(tagStr) && rating!= null) {
            submitComment.setEnabled(true);
        } else {

            submitComment.setEnabled(false);
        }
    }
    /**
     * The request runs on an IO thread and its result arrives on the main thread, where success
     * closes the screen and shows a confirmation message.
     */
    private void reqComment(){
        if (check()) {
            // Sends the order id, the current user id, the rating, the comma-joined tags and the
            // review text.
            mUserApi.comment(mOrderId, UserManager.getInstance().getUserId(), rating, tagStr, mContent.getText().toString())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new NetSubscriber<BaseModel>(mContext) {
                        @Override
                        protected void onSuccess(BaseModel baseModel) {
                            // Only success is handled here; other outcomes are left to
                            // NetSubscriber.
                            finish();
                            TS.SL("评价成功");
                        }
                    });
        }
    }
}
