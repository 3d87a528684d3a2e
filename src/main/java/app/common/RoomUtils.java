/*
 * Static helpers for a voice room: age in whole years from a birth date, playing a GIF once with a
 * callback timed to its length, level-to-icon lookup, count shortening and seat lookup. The class
 * also holds the current room, user and playback settings as public static fields that other code
 * reads and writes directly, with no locking. SEAT_KEYS is built once when the class loads, and
 * indexOfSeat searches it.
 */
package app.common;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.db.VoiceRoomManager;
import app.imageload.ImageLoader;
import app.util.StringUtils;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.sp.SpConfigUtils;
import com.briretia.wadwzh.ui.bean.VoiceRoomMessageBean;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.List;

public class RoomUtils {


    /**
     * 根据年月日计算年龄
     *
     * @param birthYearMonthDay
     * @return
     */
    public static int getAgeYears(Calendar birthYearMonthDay) {
        // Age is the year difference, less one while this year's birthday is still ahead; months
        // and days are compared only as differences. A birth year equal to or after the current
        // one returns 0 before any adjustment. Born in month 6 on day 15 and checked in month 3
        // twenty-four years on: 24, month difference -3, so 23. Checked on month 6 day 15 itself,
        // the day difference is 0 and the age stays 24.
        int birthYear = birthYearMonthDay.get(Calendar.YEAR);
        int birthMonth = birthYearMonthDay.get(Calendar.MONTH) + 1;
        int birthDay = birthYearMonthDay.get(Calendar.DAY_OF_MONTH);
        Calendar today = Calendar.getInstance();
        int todayYear = today.get(Calendar.YEAR);
        int todayMonth = today.get(Calendar.MONTH) + 1;
        int todayDay = today.get(Calendar.DAY_OF_MONTH);
        int age = todayYear - birthYear;
        int monthDiffValue = todayMonth - birthMonth;
        int dayDiffValue = todayDay - birthDay;

        //如果 未出生
        if (age <= 0) return 0;

        //处理是否生日
        if (monthDiffValue < 0) {
            age--;
        } else if (monthDiffValue == 0) {
            if (dayDiffValue < 0) {
                age--;
            }
        }

        return age;

    }

    /**
     * Plays the GIF once and calls gifCallback.onFinish after the summed frame delays. No callback
     * happens when loading fails; when a reflective lookup below fails it comes at once.
     */
    public static void loadGifWithEndCallback(Context context, Object resource, ImageView imageView, GifCallback gifCallback) {

        ImageLoader.withContext(context).asGif().load(resource).listener(new RequestListener<GifDrawable>() {

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                // Returning false lets Glide go on with its usual failure handling for the target.
                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                // Frame delays are reached by reflection through the literal class and member
                // names below. When they don't match the Glide classes in the app, the exception
                // is printed and the callback is posted with the delay summed so far (0).
                int duration = 0;
                try {
                    Field fState = null;
                    // The lookups walk a chain: the drawable's state field, then its frame loader,
                    // then that loader's decoder, on which getDelay is later invoked with a frame
                    // index.
                    fState = GifDrawable.class.getDeclaredField("t");
                    fState.setAccessible(true);
                    Field fFrameLoader = null;
                    fFrameLoader = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$a").getDeclaredField("frameLoader");
                    fFrameLoader.setAccessible(true);
                    Field fGifState = null;
                    fGifState = Class.forName("c.f.a.r.r.h.f").getDeclaredField("gifDecoder");
                    fGifState.setAccessible(true);
                    Class GifFrameLoaderClass = Class.forName("c.f.a.q.a");
                    Object gifState = fState.get(resource);
                    Object gifFrame = fFrameLoader.get(gifState);
                    Object mGifState = fGifState.get(gifFrame);
                    Method mGetDelay = GifFrameLoaderClass.getDeclaredMethod("getDelay", int.class);
                    mGetDelay.setAccessible(true);
                    //设置只加载播放一次
                    resource.setLoopCount(1);
                    //在获取播放一次，所有帧所用显示的时间
                    // The loop count is set only after every lookup succeeded. Delays are in
                    // milliseconds, as postDelayed expects: three frames of 100 ms post onFinish
                    // 300 ms later.
                    int frameCount = resource.getFrameCount();
                    for (int i=0;i<frameCount;i++){
                        // The cast unboxes the reflected Integer. Only the five checked reflection
                        // exceptions below are caught, so an unchecked one ends this method before
                        // the callback is posted.
                        duration += (Integer) mGetDelay.invoke(mGifState, i);
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
                //延时给出开启下一个动画的操作
                imageView.postDelayed(() -> {
                    if (gifCallback != null) {
                        gifCallback.onFinish();
                    }
                }, duration);
                // Returning false lets Glide put the drawable into imageView itself.
                return false;
            }
        }).into(imageView);
    }

    public static int getWealthIconRes(String level) {
        // 补全
        if (level.length() == 1) level = StringUtils.concat("0", level);
        switch (level) {
            case "02":
                return R.mipmap.ic_wealth_2;
            case "03":
                return R.mipmap.ic_wealth_3;
            case "04":
                return R.mipmap.ic_wealth_4;
            case "05":
                return R.mipmap.ic_wealth_5;
            case "06":
                return R.mipmap.ic_wealth_6;
            case "07":
                return R.mipmap.ic_wealth_7;
            case "08":
                return R.mipmap.ic_wealth_8;
            case "09":
                return R.mipmap.ic_wealth_9;
            case "10":
                return R.mipmap.ic_wealth_10;
            case "11":
                return R.mipmap.ic_wealth_11;
            case "12":
                return R.mipmap.ic_wealth_12;
            case "13":
                return R.mipmap.ic_wealth_13;
            case "14":
                return R.mipmap.ic_wealth_14;
            case "15":
                return R.mipmap.ic_wealth_15;
            case "16":
                return R.mipmap.ic_wealth_16;
            case "17":
                return R.mipmap.ic_wealth_17;
            case "18":
                return R.mipmap.ic_wealth_18;
            case "19":
                return R.mipmap.ic_wealth_19;
            case "20":
                return R.mipmap.ic_wealth_20;
            case "21":
                return R.mipmap.ic_wealth_21;
            case "01":
            default:
                return R.mipmap.ic_wealth_1;
        }
    }

    public static int getCharmIconRes(String level) {
        // 补全
        if (level.length() == 1) level = StringUtils.concat("0", level);
        switch (level) {
            case "02":
                return R.mipmap.ic_charm_2;
            case "03":
                return R.mipmap.ic_charm_3;
            case "04":
                return R.mipmap.ic_charm_4;
            case "05":
                return R.mipmap.ic_charm_5;
            case "06":
                return R.mipmap.ic_charm_6;
            case "07":
                return R.mipmap.ic_charm_7;
            case "08":
                return R.mipmap.ic_charm_8;
            case "09":
                return R.mipmap.ic_charm_9;
            case "10":
                return R.mipmap.ic_charm_10;
            case "11":
                return R.mipmap.ic_charm_11;
            case "12":
                return R.mipmap.ic_charm_12;
            case "13":
                return R.mipmap.ic_charm_13;
            case "14":
                return R.mipmap.ic_charm_14;
            case "15":
                return R.mipmap.ic_charm_15;
            case "16":
                return R.mipmap.ic_charm_16;
            case "17":
                return R.mipmap.ic_charm_17;
            case "18":
                return R.mipmap.ic_charm_18;
            case "19":
                return R.mipmap.ic_charm_19;
            case "20":
                return R.mipmap.ic_charm_20;
            case "01":
            default:
                return R.mipmap.ic_charm_1;
        }
    }

    /**
     * gif播放完毕回调
     */
    public interface GifCallback {
        void onFinish();
    }

    /**
     * Plain statics shared by every caller; values last for the life of the process until
     * overwritten, and nothing here resets them.
     */
    public static VoiceRoomManager roomState;
    public static final String ANCHOR_ID_KEY = "anchorId";
    public static final String USER_INFO_KEY = "userInfo";
    public static String USERID;
    public static String roomSecret;
    public static String currentRoomId;
    public static String roomName;

    public static String roomKey;
    public static String roomUniqueId; 
    public static String avatarUrl;
    public static String ownerId;
    public static int userType;
    /**
     * roomCover and guestSeatUserId start as "-1" rather than null.
     */
    public static String roomCover = "-1";
    public static String guestSeatUserId = "-1";
    public static int musicIndex = 0;

    public static List<VoiceRoomMessageBean> messages;

    /**
     * Boxed Boolean flags: if null were ever assigned, a read that unboxes it would throw.
     */
    public static Boolean micEnabled = false;
    public static Boolean cameraEnabled = false;
    public static Boolean soundEnabled = true;
    public static Boolean notifyEnabled = true;
    public static int pageIndex = 0;
    /**
     * songIndex starts at -1, while musicIndex and pageIndex start at 0.
     */
    public static int songIndex = -1;
    public static int musicVolume = 30;
    public static Boolean musicPlaying = false;

    /**
     * Linear search of SEAT_KEYS: "seat1" gives 1, and an unknown or null id gives -1.
     * TextUtils.equals tolerates null, so a null id never throws.
     */
    public static int indexOfSeat(final String userId) {
        for (int i = 0; i < SEAT_KEYS.length; ++i) {
            if (TextUtils.equals(userId, SEAT_KEYS[i])) {
                return i;
            }
        }
        return -1;
    }


    public static String formatCountWan(Long count) {
        String countStr = null;

        // Unboxing a null count throws. Counts of 10000 and up are divided by 10000 and truncated,
        // not rounded: 25999 becomes 2.5999 and then "2万". A count of 9999 stays "9999", and zero
        // or negatives give "0".
        if (count <= 0) {
            countStr = "0";
        } else if (count < 10000) {
            countStr = count + "";
        } else {
            countStr = new Double((double) count.longValue() / 10000).intValue() + "万";
        }
        return countStr;
    }

    public static String formatCountW(Long count) {
        String countStr = null;

        // Same rules as formatCountWan with a Latin W suffix, so 10000 gives "1W".
        if (count <= 0) {
            countStr = "0";
        } else if (count < 10000) {
            countStr = count + "";
        } else {
            countStr = new Double((double) count.longValue() / 10000).intValue() + "W";
        }
        return countStr;
    }


    /**
     * Built once during class initialization; with two slots the keys are "seat0" and "seat1".
     */
    public static final String[] SEAT_KEYS = createSeatKeys();

    private static String[] createSeatKeys() {
        String[] keys = new String[2]; // 设置为你的2麦模式
        for (int i = 0; i < keys.length; ++i) {
            // ASCII digits whatever the locale, so the keys match seat0/seat1 on every client.
            keys[i] = "seat" + i;
        }
        return keys;
    }

    public static boolean isCurrentUser(String userId) {
        // Compares as text against the stored user id turned into a string, so a null userId gives
        // false rather than throwing.
        return TextUtils.equals(userId, String.valueOf(SpConfigUtils.getUserId()));
    }
}
