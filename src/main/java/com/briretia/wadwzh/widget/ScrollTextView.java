package com.briretia.wadwzh.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-line ticker: shows the lines of setList one after another, every 3 seconds, in a loop.
 */
public class ScrollTextView extends AppCompatTextView {
    private final List<String> lines = new ArrayList<>();
    private int index;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (lines.isEmpty()) return;
            setText(lines.get(index++ % lines.size()));
            postDelayed(this, 3000);
        }
    };

    public ScrollTextView(Context context) {
        super(context);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setList(List<String> list) {
        lines.clear();
        lines.addAll(list);
        index = 0;
    }

    public void startScroll() {
        stopScroll();
        post(next);
    }

    public void stopScroll() {
        removeCallbacks(next);
    }
}
