/*
 * Collects a custom trip request. The destination, date and traveller counts arrive as intent
 * extras, and the service options are fetched from the server into a three-column grid. The user
 * then adds contact details, and everything is posted as one planning order. customOptionModels is
 * shared by three parties: the adapter flips its selection flags, enablePost reads them to gate
 * the next-step button, and postCustomPlanning joins the selected ones. The button state is
 * re-evaluated after every name or mobile edit and every option toggle.
 */
package cn.seldarix.pony.ui.activities;

import android.content.DialogInterface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.base.BaseModel;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.custom.CustomOptionModel;
import cn.seldarix.pony.data.custom.PlanningOptionsModel;
import cn.seldarix.pony.ui.adapter.PlanningOptionsAdapter;
import cn.seldarix.pony.ui.base.BaseActivity;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConfirmCustomTravelActivity extends BaseActivity {


    @BindView(R.id.rv)
    RecyclerView recyclerView;

    @BindView(R.id.morePlanning)
    EditText remarks;

    @BindView(R.id.edt_value_contacts)
    EditText name;

    @BindView(R.id.edt_value_contacts_phone)
    EditText mobile;

    @BindView(R.id.wechat)
    EditText wechat;

    @BindView(R.id.nextStep)
    Button nextStep;



    /**
     * Holds one entry per option string from the server, each starting unselected. It stays null
     * until loadPlanningOptions succeeds.
     */
    private List<CustomOptionModel> customOptionModels;

    private String destination,date;
    private int adult_num,children_num,wheelchair_num;

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_confirm_custom_travel;
    }

    @Override
    protected String setNormalAppBarTitle() {
        return "定制您的专属行程";
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Bundle.getInt yields 0 for a missing count key, and getString yields null for a missing
        // text key.
        destination = getIntent().getExtras().getString("destination");
        adult_num   = getIntent().getExtras().getInt("adult_num");
        children_num= getIntent().getExtras().getInt("children_num");
        wheelchair_num = getIntent().getExtras().getInt("wheelchair_num");
        date        = getIntent().getExtras().getString("date");

        // Only name and mobile feed enablePost. Remarks and wechat are optional and never change
        // the button state.
        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                enablePost();
            }
        });
        mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                enablePost();
            }
        });


        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        loadPlanningOptions();
    }

    @OnClick(R.id.nextStep)
    public void doClick(View view) {
        switch (view.getId()) {

            case R.id.nextStep:{
                postCustomPlanning();
            }
            break;

        }
    }


    private void loadPlanningOptions(){

        // The request runs on the io scheduler while onSuccess runs on the main thread, which it
        // needs because it builds the list and sets the adapter on the RecyclerView.
        customService.planningOptions()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<PlanningOptionsModel>(mContext) {
                    @Override
                    protected void onSuccess(PlanningOptionsModel model) {

                        // The list is rebuilt from scratch, so every option starts unselected each
                        // time the options load.
                        customOptionModels = new ArrayList<>();

                        for (String option:model.data){
                            customOptionModels.add(new CustomOptionModel(option,false));
                        }
                        // The adapter gets both the raw strings and the model list built from
                        // them. It calls back after a selection change so the button state follows
                        // the options.
                        recyclerView.setAdapter(new PlanningOptionsAdapter(model.data, customOptionModels, new PlanningOptionsAdapter.OnPlanningSelectListener() {
                            @Override
                            public void onPlanningSelect() {
                                enablePost();
                            }
                        }));
                    }
                });

    }

    private void postCustomPlanning(){

        // Each selected option is appended with a trailing comma. For example, options A and C
        // selected give "A,C,", and the substring below drops the last comma to send "A,C".
        String services = "";
        for (CustomOptionModel model:customOptionModels){
            if(model.isSelected()){
                services = services + model.getOptions() +",";
            }
        }
        Map<String,String> post =new HashMap<>();
        // Needs at least one selected option, which is also the condition under which enablePost
        // enables nextStep.
        post.put("services", services.substring(0,services.length()-1));
        post.put("remarks",remarks.getText().toString().trim());
        post.put("name",name.getText().toString().trim());
        post.put("mobile",mobile.getText().toString().trim());
        post.put("wechat",wechat.getText().toString().trim());
        post.put("destination", destination);
        // The counts are sent as decimal strings because the post map holds only String values.
        post.put("adult_num", adult_num+"");
        post.put("children_num", children_num+"");
        post.put("wheelchair_num", wheelchair_num+"");
        post.put("date", date+"");

        customService.planningOrder(post)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<BaseModel>(mContext) {
                    @Override
                    protected void onSuccess(BaseModel result) {
                        // Closing the confirmation dialog in any way fires the dismiss listener,
                        // which finishes the activity and returns to the previous screen.
                        new MaterialDialog.Builder(mContext)
                                .title(R.string.txt_prompt)
                                .content("需求提交成功 ！\n我们会尽快与您联系。")
                                .positiveText(getResources().getString(R.string.button_submit))
                                .positiveColor(getResources().getColor(R.color.lightOrange))
                                .dismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        finish();
                                    }
                                })
                                .show();
                    }
                });
    }



    private void enablePost(){

        boolean hasSelected = false;
        // options may not be loaded yet while the user is already typing
        if(customOptionModels != null){
            for(CustomOptionModel model:customOptionModels){
                if(model.isSelected()){
                    hasSelected = true;
                    break;
                }
            }
        }
        // The button is enabled only when the trimmed name and mobile are both non-empty and at
        // least one option is selected. For example, a name made only of spaces counts as empty.
        if(!TextUtils.isEmpty(name.getText().toString().trim()) && !TextUtils.isEmpty(mobile.getText().toString().trim())
                && hasSelected){
            nextStep.setEnabled(true);
        }else{
            nextStep.setEnabled(false);
        }


    }

}
