/*
 * Provides a time picker dialog built on the shared UiDialogBuilder. It has three vertical picker
 * lists: hours from 00 to 23, and minutes and seconds from 00 to 59. Each list uses a string
 * adapter and its own PickerLayoutManager. At construction the builder fills the lists and scrolls
 * them to the current clock time; setHour, setMinute, setSecond and setTime move them afterwards.
 * On confirm, the positions reported by the three layout managers go to OnPickerListener as
 * numbers, which works because each list position equals its hour, minute or second value.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppAdapter;
import com.briretia.wadwzh.manager.PickerLayoutManager;

import app.aop.SingleClick;

import java.util.ArrayList;
import java.util.Calendar;

public final class PickerDialogs {

    public static final class TimeDialogBuilder
            extends UiDialogs.UiDialogBuilder<TimeDialogBuilder> {

        @Nullable
        private OnPickerListener listener;

        private final RecyclerView hourList;
        private final RecyclerView minuteList;
        private final RecyclerView secondList;

        private final PickerAdapter hourAdapter;
        private final PickerAdapter minuteAdapter;
        private final PickerAdapter secondAdapter;

        private final PickerLayoutManager hourLayoutManager;
        private final PickerLayoutManager minuteLayoutManager;
        private final PickerLayoutManager secondLayoutManager;

        public TimeDialogBuilder(Context context) {
            super(context);

            // Inserts time_dialog into the base content container, so the three list lookups below
            // can find its views.
            setContentLayout(R.layout.time_dialog);
            setTitleText(R.string.time_title);

            hourList = findViewById(R.id.rv_time_hour);
            minuteList = findViewById(R.id.rv_time_minute);
            secondList = findViewById(R.id.rv_time_second);

            hourAdapter = new PickerAdapter(context);
            minuteAdapter = new PickerAdapter(context);
            secondAdapter = new PickerAdapter(context);

            ArrayList<String> hourData = new ArrayList<>(24);
            for (int i = 0; i <= 23; i++) {
                // Single digits get a leading zero, e.g. 7 becomes "07 " plus the hour unit
                // string, so index i always holds value i.
                hourData.add((i >= 10 ? "" : "0") + i + " " + getString(R.string.common_hour));
            }

            ArrayList<String> minuteData = new ArrayList<>(60);
            for (int i = 0; i <= 59; i++) {
                minuteData.add((i >= 10 ? "" : "0") + i + " " + getString(R.string.common_minute));
            }

            ArrayList<String> secondData = new ArrayList<>(60);
            for (int i = 0; i <= 59; i++) {
                secondData.add((i >= 10 ? "" : "0") + i + " " + getString(R.string.common_second));
            }

            hourAdapter.setData(hourData);
            minuteAdapter.setData(minuteData);
            secondAdapter.setData(secondData);

            hourLayoutManager = new PickerLayoutManager.Builder(context).build();
            minuteLayoutManager = new PickerLayoutManager.Builder(context).build();
            secondLayoutManager = new PickerLayoutManager.Builder(context).build();

            hourList.setLayoutManager(hourLayoutManager);
            minuteList.setLayoutManager(minuteLayoutManager);
            secondList.setLayoutManager(secondLayoutManager);

            hourList.setAdapter(hourAdapter);
            minuteList.setAdapter(minuteAdapter);
            secondList.setAdapter(secondAdapter);

            // Preselects the current local time; HOUR_OF_DAY runs from 0 to 23, matching the hour
            // list indices.
            Calendar calendar = Calendar.getInstance();
            setHour(calendar.get(Calendar.HOUR_OF_DAY));
            setMinute(calendar.get(Calendar.MINUTE));
            setSecond(calendar.get(Calendar.SECOND));
        }

        /**
         * This only hides the list; confirm still reports the second layout manager's current
         * position.
         */
        public TimeDialogBuilder hideSecond() {
            secondList.setVisibility(View.GONE);
            return this;
        }

        public TimeDialogBuilder setOnPickerListener(OnPickerListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Integer.parseInt throws NumberFormatException for non-numeric text.
         */
        public TimeDialogBuilder setHour(String hour) {
            return setHour(Integer.parseInt(hour));
        }

        /**
         * Clamps to a valid index: negatives and exactly 24 become 0, and anything above the last
         * index (23) becomes 23, so 24 gives 0 but 30 gives 23.
         */
        public TimeDialogBuilder setHour(int hour) {
            if (hour < 0 || hour == 24) {
                hour = 0;
            } else if (hour > hourAdapter.getCount() - 1) {
                hour = hourAdapter.getCount() - 1;
            }
            hourList.scrollToPosition(hour);
            return this;
        }

        public TimeDialogBuilder setMinute(String minute) {
            return setMinute(Integer.parseInt(minute));
        }

        /**
         * Negatives become 0 and values over the last index become 59, e.g. 75 gives 59.
         */
        public TimeDialogBuilder setMinute(int minute) {
            if (minute < 0) {
                minute = 0;
            } else if (minute > minuteAdapter.getCount() - 1) {
                minute = minuteAdapter.getCount() - 1;
            }
            minuteList.scrollToPosition(minute);
            return this;
        }

        public TimeDialogBuilder setSecond(String second) {
            return setSecond(Integer.parseInt(second));
        }

        /**
         * Clamped the same way as minutes: below 0 gives 0, above 59 gives 59.
         */
        public TimeDialogBuilder setSecond(int second) {
            if (second < 0) {
                second = 0;
            } else if (second > secondAdapter.getCount() - 1) {
                second = secondAdapter.getCount() - 1;
            }
            secondList.scrollToPosition(second);
            return this;
        }

        /**
         * Accepts "HHmmss" or "HH:mm:ss", e.g. "07:30:05" gives hour 7, minute 30, second 5. Any
         * other format is ignored without error, and out-of-range digits such as "99" are clamped
         * by the setters.
         */
        public TimeDialogBuilder setTime(String time) {

            if (time.matches("\\d{6}")) {
                setHour(time.substring(0, 2));
                setMinute(time.substring(2, 4));
                setSecond(time.substring(4, 6));
            } else if (time.matches("\\d{2}:\\d{2}:\\d{2}")) {
                setHour(time.substring(0, 2));
                setMinute(time.substring(3, 5));
                setSecond(time.substring(6, 8));
            }
            return this;
        }

        @SingleClick
        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            if (viewId == R.id.tv_ui_confirm) {
                // Dismissal is requested before the callback, so with autoDismiss on, the listener
                // receives a dialog that is already closing.
                dismissIfAuto();
                if (listener == null) {
                    return;
                }
                // The current positions are the chosen values because each list's index equals its
                // number.
                listener.onConfirm(getDialog(),
                        hourLayoutManager.getCurrentPosition(),
                        minuteLayoutManager.getCurrentPosition(),
                        secondLayoutManager.getCurrentPosition());

            } else if (viewId == R.id.tv_ui_cancel) {
                dismissIfAuto();
                if (listener == null) {
                    return;
                }
                listener.onCancel(getDialog());
            }


        }
    }

    /**
     * onCancel has an empty default, so implementations need only handle confirm.
     */
    public interface OnPickerListener {

        void onConfirm(BaseDialog dialog, int hour, int minute, int second);

        default void onCancel(BaseDialog dialog) {}
    }

    public static final class PickerAdapter extends AppAdapter<String> {

        /**
         * Being private, this constructor can only be called from within PickerDialogs.
         */
        private PickerAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public PickerAdapter.PickerItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PickerAdapter.PickerItemHolder();
        }

        public final class PickerItemHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

            private final TextView itemText;

            public PickerItemHolder() {
                super(R.layout.picker_item);
                itemText = findViewById(R.id.tv_picker_name);
            }

            @Override
            public void onBindView(int position) {
                // Shows the formatted label for that position, e.g. "05 " followed by the minute
                // unit string.
                itemText.setText(getItem(position));
            }
        }
    }
}
