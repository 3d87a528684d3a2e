/*
 * Base for permission-request callbacks that handles denial; subclasses supply the rest of
 * OnPermissionCallback. When the library reports a denial with the quick flag set, a
 * non-cancelable dialog on the top activity lists the denied permission groups. Its confirm button
 * hands the list to XXPermissions.startPermissionActivity through PermissionDialogCallback.
 * Otherwise only a short toast is shown. buildDeniedMessage turns raw permission strings into one
 * localized sentence for that dialog.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import app.db.AppHolder;
import app.ui.dialog.DialogListeners;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.toast.ToastUtils;

import com.briretia.wadwzh.R;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 权限申请回调基类
 */
public abstract class BasePermissionCallback implements OnPermissionCallback {

    /**
     * With quick true the toast path is skipped entirely. On the toast path, a list holding only
     * ACCESS_BACKGROUND_LOCATION gets fail_4. Any other list, for example CAMERA and RECORD_AUDIO,
     * gets fail_1.
     */
    @Override
    public void onDenied(List<String> permissions, boolean quick) {
        if (quick) {
            showSettingsDialog(permissions);
        } else {
            // 只有后台定位权限被拒绝
            if (permissions.size() == 1 && "android.permission.ACCESS_BACKGROUND_LOCATION".equals(permissions.get(0))) {
                ToastUtils.show(R.string.common_permission_fail_4);
            } else {
                ToastUtils.show(R.string.common_permission_fail_1);
            }
        }
    }

    /**
     * Maps each denied permission to a localized group label, keeps each label once in first-seen
     * order, then formats the joined labels into the fail_3 template. A null or empty list gets
     * the generic fail_2 text, and so does a list in which no permission is recognised. Example:
     * CAMERA, READ_CONTACTS, WRITE_CONTACTS yields the camera and contacts labels once each,
     * joined as "camera、contacts " and inserted into fail_3.
     */
    public String buildDeniedMessage(Context context, List<String> permissions) {
        if (permissions == null || permissions.isEmpty()) {
            return context.getString(R.string.common_permission_fail_2);
        }

        // Serves as both the output order and the duplicate filter. Several permissions share one
        // label, so every case checks contains before adding.
        List<String> nameList = new ArrayList<>();
        for (String permission : permissions) {
            switch (permission) {
                case "android.permission.READ_EXTERNAL_STORAGE":
                case "android.permission.WRITE_EXTERNAL_STORAGE":
                case "android.permission.MANAGE_EXTERNAL_STORAGE":
                    // 读和写都只提示存储权限申请失败
                    String storage = context.getString(R.string.common_permission_storage);
                    if (!nameList.contains(storage)) {
                        nameList.add(storage);
                    }
                    break;
                case "android.permission.ANSWER_PHONE_CALLS":
                case "android.permission.READ_PHONE_NUMBERS":
                case "android.permission.CALL_PHONE":
                case "android.permission.READ_PHONE_STATE":
                case "com.android.voicemail.permission.ADD_VOICEMAIL": {
                    // 提示电话权限申请失败
                    String phone = context.getString(R.string.common_permission_phone);
                    if (!nameList.contains(phone)) {
                        nameList.add(phone);
                    }
                    break;
                }
                case "android.permission.READ_CALL_LOG":
                case "android.permission.WRITE_CALL_LOG":
                case "android.permission.PROCESS_OUTGOING_CALLS":
                    // 提示通话记录权限申请失败，低于 android 10 时提示电话权限
                    String call = context.getString(Build.VERSION.SDK_INT >=
                            Build.VERSION_CODES.Q ? R.string.common_permission_call_log : R.string.common_permission_phone);
                    if (!nameList.contains(call)) {
                        nameList.add(call);
                    }
                    break;
                case "android.permission.RECORD_AUDIO": {
                    // 提示麦克风权限申请失败
                    String recordAudio = context.getString(R.string.common_permission_microphone);
                    if (!nameList.contains(recordAudio)) {
                        nameList.add(recordAudio);
                    }
                    break;
                }
                case "android.permission.READ_CONTACTS":
                case "android.permission.WRITE_CONTACTS":
                case "android.permission.GET_ACCOUNTS":
                    // 提示联系人权限申请失败
                    String contacts = context.getString(R.string.common_permission_contacts);
                    if (!nameList.contains(contacts)) {
                        nameList.add(contacts);
                    }
                    break;
                case "android.permission.ACCESS_FINE_LOCATION":
                case "android.permission.ACCESS_COARSE_LOCATION":
                case "android.permission.ACCESS_BACKGROUND_LOCATION": {
                    String location;
                    // The check looks at the whole input list, not just the current item, so all
                    // three location permissions resolve to the same label within one call.
                    // Example: a list with only ACCESS_BACKGROUND_LOCATION gives the background
                    // label. A list with ACCESS_FINE_LOCATION and ACCESS_BACKGROUND_LOCATION gives
                    // the general location label once.
                    if (!permissions.contains("android.permission.ACCESS_FINE_LOCATION") &&
                            !permissions.contains("android.permission.ACCESS_COARSE_LOCATION")) {
                        // 如果没有前台定位权限，但当前勾选了后台定位权限
                        location = context.getString(R.string.common_permission_location_background);
                    } else {
                        location = context.getString(R.string.common_permission_location);
                    }
                    // 提示定位权限申请失败
                    if (!nameList.contains(location)) {
                        nameList.add(location);
                    }
                    break;
                }
                case "android.permission.READ_SMS":
                case "android.permission.RECEIVE_SMS":
                case "android.permission.RECEIVE_MMS":
                case "android.permission.RECEIVE_WAP_PUSH":
                case "android.permission.SEND_SMS": {
                    // 提示短信权限申请失败
                    String message = context.getString(R.string.common_permission_sms);
                    if (!nameList.contains(message)) {
                        nameList.add(message);
                    }
                    break;
                }
                case "android.permission.READ_CALENDAR":
                case "android.permission.WRITE_CALENDAR":
                    // 提示日历权限申请失败
                    String calendar = context.getString(R.string.common_permission_calendar);
                    if (!nameList.contains(calendar)) {
                        nameList.add(calendar);
                    }
                    break;
                case "android.permission.CAMERA": {
                    // 提示相机权限权限申请失败
                    String camera = context.getString(R.string.common_permission_camera);
                    if (!nameList.contains(camera)) {
                        nameList.add(camera);
                    }
                    break;
                }
                case "android.permission.BODY_SENSORS":
                    // 提示传感器权限申请失败
                    String sensors = context.getString(R.string.common_permission_sensors);
                    if (!nameList.contains(sensors)) {
                        nameList.add(sensors);
                    }
                    break;
                // Reuses the phone label, so a denied SIP permission merges with any phone-group
                // permission into a single entry.
                case "android.permission.USE_SIP":
                    // 提示 sip 权限申请失败
                    String sip = context.getString(R.string.common_permission_phone);
                    if (!nameList.contains(sip)) {
                        nameList.add(sip);
                    }
                    break;
                case "android.permission.ACTIVITY_RECOGNITION":
                    // 提示活动识别权限申请失败
                    String activityRecognition = context.getString(R.string.common_permission_activity_recognition);
                    if (!nameList.contains(activityRecognition)) {
                        nameList.add(activityRecognition);
                    }
                    break;
                case "android.permission.WRITE_SETTINGS":
                    // 提示系统设置权限申请失败
                    String setting = context.getString(R.string.common_permission_setting);
                    if (!nameList.contains(setting)) {
                        nameList.add(setting);
                    }
                    break;
                case "android.permission.SYSTEM_ALERT_WINDOW":
                    // 提示浮窗权限申请失败
                    String alertWindow = context.getString(R.string.common_permission_window);
                    if (!nameList.contains(alertWindow)) {
                        nameList.add(alertWindow);
                    }
                    break;
                case "android.permission.REQUEST_INSTALL_PACKAGES":
                    // 提示安装权限申请失败
                    String install = context.getString(R.string.common_permission_install);
                    if (!nameList.contains(install)) {
                        nameList.add(install);
                    }
                    break;
                case "android.permission.NOTIFICATION_SERVICE":
                    // 提示通知栏权限申请失败
                    String notification = context.getString(R.string.common_permission_notification);
                    if (!nameList.contains(notification)) {
                        nameList.add(notification);
                    }
                    break;
                // Unrecognised permissions add no label. If every entry is unrecognised, nameList
                // stays empty and the generic text is returned below.
                default:
                    break;
            }
        }

        if (!nameList.isEmpty()) {
            StringBuilder builder = new StringBuilder();

            for (String name : nameList) {
                // The separator goes only between labels: two labels A and B give "A、B", and a
                // single label gets none.
                if (builder.length() == 0) {
                    builder.append(name);
                } else {
                    builder.append("、");
                    builder.append(name);
                }
            }

            // The trailing space is part of the argument passed to the fail_3 format string.
            builder.append(" ");

            return context.getString(R.string.common_permission_fail_3, builder.toString());
        } else {
            return context.getString(R.string.common_permission_fail_2);
        }
    }



    /**
     * Takes the host activity from AppHolder rather than from the caller. The dialog has a title,
     * the message from buildDeniedMessage using that activity as context, a confirm button, null
     * cancel text, and cannot be cancelled; PermissionDialogCallback handles its buttons.
     */
    public void showSettingsDialog(List<String> permissions) {
        final Activity activity = AppHolder.getInstance().getTopActivity();
        // Returns without showing anything when there is no live activity to host the dialog,
        // including one that is finishing or already destroyed.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

       ((DialogListeners.Builder) new DialogListeners.Builder(activity)
                .setTitleText(R.string.common_permission_alert)
               .setMessage(buildDeniedMessage(activity, permissions))
                .setConfirmText(R.string.common_permission_goto)
                .setCancelText(null)
                .setCancelable(false))
                .setListener(new PermissionDialogCallback(activity, permissions))
                .show();
    }
}
