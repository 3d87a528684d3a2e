package app.action;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

/**
 *    desc   : 标题栏意图：界面和 Fragment 通过它读写标题栏，并接收标题栏的点击
 */
public interface VoiceRoomService extends OnTitleBarListener {

    @Nullable
    TitleBar getTitleBar();

    default TitleBar obtainTitleBar(ViewGroup group) {
        return VoiceRoomServiceDefaults.obtainTitleBar(this, group);
    }

    @Override
    default void onLeftClick(View view) {
        VoiceRoomServiceDefaults.onLeftClick(this, view);
    }

    @Override
    default void onTitleClick(View view) {
        VoiceRoomServiceDefaults.onTitleClick(this, view);
    }

    @Override
    default void onRightClick(View view) {
        VoiceRoomServiceDefaults.onRightClick(this, view);
    }

    default void setTitle(int id) {
        VoiceRoomServiceDefaults.setTitle(this, id);
    }

    default void setTitle(CharSequence title) {
        VoiceRoomServiceDefaults.setTitle(this, title);
    }

    default void setCenterTitle(CharSequence title) {
        VoiceRoomServiceDefaults.setCenterTitle(this, title);
    }

    default CharSequence getTitleText() {
        return VoiceRoomServiceDefaults.getTitleText(this);
    }

    default void setLeftTitle(int id) {
        VoiceRoomServiceDefaults.setLeftTitle(this, id);
    }

    default void setLeftTitle(CharSequence text) {
        VoiceRoomServiceDefaults.setLeftTitle(this, text);
    }

    default CharSequence getLeftTitle() {
        return VoiceRoomServiceDefaults.getLeftTitle(this);
    }

    default void setRightTitle(int id) {
        VoiceRoomServiceDefaults.setRightTitle(this, id);
    }

    default void setRightTitle(CharSequence text) {
        VoiceRoomServiceDefaults.setRightTitle(this, text);
    }

    default CharSequence getRightTitle() {
        return VoiceRoomServiceDefaults.getRightTitle(this);
    }

    default void setLeftIcon(int id) {
        VoiceRoomServiceDefaults.setLeftIcon(this, id);
    }

    default void setLeftIcon(Drawable drawable) {
        VoiceRoomServiceDefaults.setLeftIcon(this, drawable);
    }

    default Drawable getLeftIcon() {
        return VoiceRoomServiceDefaults.getLeftIcon(this);
    }

    default void setRightIcon(int id) {
        VoiceRoomServiceDefaults.setRightIcon(this, id);
    }

    default void setRightIcon(Drawable drawable) {
        VoiceRoomServiceDefaults.setRightIcon(this, drawable);
    }

    default Drawable getRightIcon() {
        return VoiceRoomServiceDefaults.getRightIcon(this);
    }
}
