package com.briretia.wadwzh.widget;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.misc.VerificationLongClickListener;

/**
 * 验证码输入框: a row of digit boxes over one transparent EditText that takes the typing. A full
 * code reports onInputCompleted, an emptied one onInputCleared; a long press pastes the digits
 * on the clipboard.
 */
public class VerificationCodeInputView extends FrameLayout implements TextWatcher {

    /** Digits in a code (the SMS codes the server issues are 4 digits). */
    private static final int NUMBER = 4;

    private final LinearLayout boxLayout;
    private final EditText editText;
    private OnInputListener listener;

    public VerificationCodeInputView(Context context) {
        this(context, null);
    }

    public VerificationCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        boxLayout = new LinearLayout(context);
        boxLayout.setGravity(Gravity.CENTER);
        for (int i = 0; i < NUMBER; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(22);
            box.setTextColor(Color.BLACK);
            GradientDrawable background = new GradientDrawable();
            background.setStroke((int) density, Color.GRAY);
            background.setCornerRadius(4 * density);
            box.setBackground(background);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (48 * density), (int) (48 * density));
            params.setMargins((int) (6 * density), 0, (int) (6 * density), 0);
            boxLayout.addView(box, params);
        }
        addView(boxLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(NUMBER)});
        editText.setTextColor(Color.TRANSPARENT);
        editText.setBackground(null);
        editText.setCursorVisible(false);
        editText.addTextChangedListener(this);
        editText.setOnLongClickListener(new VerificationLongClickListener(this));
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnInputListener(OnInputListener listener) {
        this.listener = listener;
    }

    /**
     * Long press: the digits of the clipboard text (up to the box count) replace the input.
     */
    public void onInputLongClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || !clipboard.hasPrimaryClip() || clipboard.getPrimaryClip().getItemCount() == 0) {
            return;
        }
        CharSequence text = clipboard.getPrimaryClip().getItemAt(0).coerceToText(getContext());
        String digits = text == null ? "" : text.toString().replaceAll("\\D", "");
        if (!digits.isEmpty()) {
            editText.setText(digits.substring(0, Math.min(NUMBER, digits.length())));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        for (int i = 0; i < NUMBER; i++) {
            ((TextView) boxLayout.getChildAt(i)).setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
        }
        if (listener == null) {
            return;
        }
        if (s.length() == NUMBER) {
            listener.onInputCompleted(s.toString());
        } else if (s.length() == 0) {
            listener.onInputCleared();
        }
    }

    public interface OnInputListener {

        /** 输入完成 */
        void onInputCompleted(String code);

        /** 输入被清空 */
        void onInputCleared();
    }
}
