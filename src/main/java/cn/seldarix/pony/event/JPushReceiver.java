package cn.seldarix.pony.event;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.ui.activities.NoticeMessageActivity;
import cn.seldarix.pony.ui.activities.WebViewActivity;

import org.json.JSONObject;

/**
 * Dispatches JPush broadcast intents by action: registration and custom-message broadcasts are
 * only logged, a received notification reads its title, alert and extras, and an opened
 * notification parses its extras JSON to launch a screen. The NotificationManager is fetched on
 * the first broadcast and kept in a field for later ones. On open, the JSON type field picks the
 * target: "0" starts WebViewActivity with the title and URL added to the bundle, "1" starts
 * NoticeMessageActivity with the bundle as received, and any other value starts nothing.
 */
public class JPushReceiver extends BroadcastReceiver {
	private static final String TAG = "JPushReceiver";
	private NotificationManager nm;
	@Override
	public void onReceive(Context context, Intent intent) {
	if (nm == null) {
		nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}
	Bundle bundle = intent.getExtras();
	if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
		System.out.println("JPush----Register ID" + intent.getData());
	} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent
			.getAction())) {
		System.out.println("JPush----RECEIVED Message");
	} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent
			.getAction())) {
		receivingNotification(context, bundle);
		System.out.println("JPush----RECEIVED NOTIFICATION");
	} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
			.getAction())) {
		openNotification(context, bundle);
		System.out.println("JPush----OPEN NOTIFICATION");
	}
	}
	private void receivingNotification(Context context, Bundle bundle) {
		String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
		String message = bundle.getString(JPushInterface.EXTRA_ALERT);
		String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
	}
	private void openNotification(Context context, Bundle bundle) {
		String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
		String title,url,type;
		try {
			// A null or malformed extras string throws here and is caught below.
			JSONObject jO = new JSONObject(extra);
			title = jO.optString("jpush_notification_title");
			url = jO.optString("jpush_notification_url");
			type = jO.optString("jpush_notification_type");

		} catch (Exception e) {
			// On a parse failure, handling ends here, so no activity is started.
			return;
		}
		if ("0".equals(type)) {
			Intent intent = new Intent(context, WebViewActivity.class);
			// The title and URL go into the notification's own bundle under HawkUtils keys, and
			// the whole bundle travels on as the intent's extras.
			bundle.putString(HawkUtils.PREF_WEB_TITLE,title);
			bundle.putString(HawkUtils.PREF_WEB_URL, url);
			intent.putExtras(bundle);
			// FLAG_ACTIVITY_NEW_TASK is needed because the receiver's context is not an activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} else if("1".equals(type)){
			Intent intent = new Intent(context, NoticeMessageActivity.class);
			intent.putExtras(bundle);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}
}
