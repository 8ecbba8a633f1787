/*
 * Handles push notification clicks by parsing the JSON custom content into an OrderUpdateModel and
 * opening a screen chosen by action_id. Action 1 opens the order detail screen, or the login
 * screen when no login entry is stored in Hawk. Action 2 opens the comment screen with the order
 * id. The registration, tag, text message and shown callbacks do nothing with their results.
 */
package cn.seldarix.pony.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.data.push.model.OrderUpdateModel;
import cn.seldarix.pony.ui.activities.CommentActivity;
import cn.seldarix.pony.ui.activities.NormalLoginActivity;
import cn.seldarix.pony.ui.activities.OrderDetailActivity;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

public class OrderUpdatePushReceiver extends XGPushBaseReceiver{
    @Override
    public void onRegisterResult(Context context, int i, XGPushRegisterResult xgPushRegisterResult) {

    }

    @Override
    public void onUnregisterResult(Context context, int i) {

    }

    @Override
    public void onSetTagResult(Context context, int i, String s) {

    }

    @Override
    public void onDeleteTagResult(Context context, int i, String s) {

    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage xgPushTextMessage) {

    }

    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult xgPushClickedResult) {

        // Only action type 0 is handled; any other click action type starts nothing.
        if(xgPushClickedResult.getActionType()==0){
            String content=xgPushClickedResult.getCustomContent();
            Gson gson=new Gson();
            // The custom content must be JSON matching OrderUpdateModel; action_id then selects
            // the screen, and values other than 1 or 2 open nothing.
            OrderUpdateModel orderUpdateModel=gson.fromJson(content,OrderUpdateModel.class);
            if(orderUpdateModel.action_id==1){
                Intent intent=new Intent(context, OrderDetailActivity.class);
                Bundle bundle=new Bundle();
                // The id and type are turned into strings by concatenation, and the status is
                // always set to the carpooling-in-progress label, whatever the push contains.
                bundle.putString(HawkUtils.PREF_ORDER_ID,""+orderUpdateModel.order_id);
                bundle.putString(HawkUtils.PREF_ORDER_TYPE,""+orderUpdateModel.order_type);
                bundle.putString(HawkUtils.PREF_ORDER_STATUS, "拼车中");

                // NEW_TASK is needed because the activity is started from a receiver context
                // rather than from an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtras(bundle);
                // When no login is stored, the prepared detail intent is not used, and the login
                // screen opens without any order extras.
                if(Hawk.get(HawkUtils.PREF_LOGIN)==null){
                    context.startActivity(new Intent(context, NormalLoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                else {
                    context.startActivity(intent);
                }
            }
            else if(orderUpdateModel.action_id==2){
                Intent intent=new Intent(context, OrderDetailActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString(HawkUtils.PREF_ORDER_ID,""+orderUpdateModel.order_id);
                Intent intent1=new Intent(context,CommentActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtras(bundle);

                // Opens the comment screen with the order id extra and without a login check.
                context.startActivity(intent1);
            }

        }

    }

    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult xgPushShowedResult) {
        xgPushShowedResult.getCustomContent();
    }
}
