/*
 * Shows a date picker built from three scrolling columns for year, month and day, and reports the
 * chosen date to an OnDateListener. The constructor fills the year column from startYear to
 * endYear, the month column with twelve entries, and the day column for the current month, then
 * scrolls all three to today. Each setter and each year or month scroll calls refreshDays, which
 * posts the builder as a Runnable. When it runs, it rebuilds the day list for the selected year
 * and month. On confirm, each column's position is turned back into a year, month and day value.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.briretia.wadwzh.R;
import com.briretia.wadwzh.app.AppAdapter;
import com.briretia.wadwzh.manager.PickerLayoutManager;

import app.aop.SingleClick;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 *    desc   : 日期选择对话框
 */
public final class DateDialog {

    public static final class Builder
            extends UiDialogs.UiDialogBuilder<Builder>
            implements Runnable, PickerLayoutManager.OnPickerScrollListener {

        /**
         * The three columns share one layout; each column has its own adapter and
         * PickerLayoutManager, and the current position of that manager is the selected value.
         */
        private final RecyclerView yearView;
        private final RecyclerView monthView;
        private final RecyclerView dayView;

        /**
         * Year entries start here, so year = yearLayoutManager position + startYear, and setYear
         * maps the other way with year - startYear.
         */
        private final int startYear;

        private final PickerAdapter yearAdapter;
        private final PickerAdapter monthAdapter;
        private final PickerAdapter dayAdapter;

        private final PickerLayoutManager yearLayoutManager;
        private final PickerLayoutManager monthLayoutManager;
        private final PickerLayoutManager dayLayoutManager;

        /**
         * May stay null; both confirm and cancel return quietly without it.
         */
        private DateDialog.OnDateListener listener;

        /**
         * The range runs from 100 years before the current year up to the current year. If the
         * current year is Y, the column lists Y-100 through Y, which is 101 entries.
         */
        public Builder(Context context) {
            this(context, Calendar.getInstance(Locale.CHINA).get(Calendar.YEAR) - 100);
        }

        public Builder(Context context, int startYear) {
            this(context, startYear, Calendar.getInstance(Locale.CHINA).get(Calendar.YEAR));
        }

        public Builder(Context context, int startYear, int endYear) {
            super(context);

            this.startYear = startYear;

            setContentLayout(R.layout.date_dialog);
            setTitleText(R.string.time_title);

            yearView = findViewById(R.id.rv_date_year);
            monthView = findViewById(R.id.rv_date_month);
            dayView = findViewById(R.id.rv_date_day);

            yearAdapter = new PickerAdapter(context);
            monthAdapter = new PickerAdapter(context);
            dayAdapter = new PickerAdapter(context);

            // Both ends are included, so endYear - startYear + 1 entries are added. If startYear
            // is greater than endYear, the year column is empty.
            List<String> yearData = new ArrayList<>(10);
            for (int i = startYear; i <= endYear; i++) {
                yearData.add(i + " " + getString(R.string.common_year));
            }

            List<String> monthData = new ArrayList<>(12);
            for (int i = 1; i <= 12; i++) {
                monthData.add(i + " " + getString(R.string.common_month));
            }

            // The first day list uses the length of the current month. run() replaces it later if
            // the selected year and month have a different length.
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            int maxDayOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            List<String> dayData = new ArrayList<>(maxDayOfMonth);
            for (int i = 1; i <= maxDayOfMonth; i++) {
                dayData.add(i + " " + getString(R.string.common_day));
            }

            yearAdapter.setData(yearData);
            monthAdapter.setData(monthData);
            dayAdapter.setData(dayData);

            yearLayoutManager = new PickerLayoutManager.Builder(context).build();
            monthLayoutManager = new PickerLayoutManager.Builder(context).build();
            dayLayoutManager = new PickerLayoutManager.Builder(context).build();

            yearView.setLayoutManager(yearLayoutManager);
            monthView.setLayoutManager(monthLayoutManager);
            dayView.setLayoutManager(dayLayoutManager);

            yearView.setAdapter(yearAdapter);
            monthView.setAdapter(monthAdapter);
            dayView.setAdapter(dayAdapter);

            // Calendar.MONTH counts from 0, so 1 is added before passing it to setMonth, which
            // expects a month from 1 to 12.
            setYear(calendar.get(Calendar.YEAR));
            setMonth(calendar.get(Calendar.MONTH) + 1);
            setDay(calendar.get(Calendar.DAY_OF_MONTH));

            // The day column has no scroll listener, because only a change of year or month can
            // change how many days there are.
            yearLayoutManager.setOnPickerScrollListener(this);
            monthLayoutManager.setOnPickerScrollListener(this);
        }

        public Builder setListener(DateDialog.OnDateListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Hides only the view. The confirm callback still reports the day column's position plus
         * one.
         */
        public Builder hideDayColumn() {
            dayView.setVisibility(View.GONE);
            return this;
        }

        /**
         * Accepts either 8 digits, split at offsets 4 and 6, or the dashed form, split at 5-7 and
         * 8-10. Any other string leaves the selection unchanged. Integer.parseInt only ever sees
         * the digit groups that the patterns allow.
         */
        public Builder setDate(String date) {
            if (date.matches("\\d{8}")) {
                setYear(date.substring(0, 4));
                setMonth(date.substring(4, 6));
                setDay(date.substring(6, 8));
            } else if (date.matches("\\d{4}-\\d{2}-\\d{2}")) {
                setYear(date.substring(0, 4));
                setMonth(date.substring(5, 7));
                setDay(date.substring(8, 10));
            }
            return this;
        }

        /**
         * Values of 0 or less are ignored. Other values are formatted as yyyyMMdd in the default
         * time zone and then parsed by setDate(String).
         */
        public Builder setDate(long date) {
            if (date > 0) {
                setDate(new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date(date)));
            }
            return this;
        }

        public Builder setYear(String year) {
            return setYear(Integer.parseInt(year));
        }

        /**
         * Values outside the range snap to the nearest end. With startYear 1950, a year of 1940
         * gives index -10, which is clamped to 0, so 1950 is shown.
         */
        public Builder setYear(int year) {
            int index = year - startYear;
            if (index < 0) {
                index = 0;
            } else if (index > yearAdapter.getCount() - 1) {
                index = yearAdapter.getCount() - 1;
            }
            yearView.scrollToPosition(index);
            refreshDays();
            return this;
        }

        public Builder setMonth(String month) {
            return setMonth(Integer.parseInt(month));
        }

        /**
         * Out-of-range months are clamped the same way, so 0 selects month 1 and 13 selects month
         * 12.
         */
        public Builder setMonth(int month) {
            int index = month - 1;
            if (index < 0) {
                index = 0;
            } else if (index > monthAdapter.getCount() - 1) {
                index = monthAdapter.getCount() - 1;
            }
            monthView.scrollToPosition(index);
            refreshDays();
            return this;
        }

        public Builder setDay(String day) {
            return setDay(Integer.parseInt(day));
        }

        /**
         * The clamp uses the day count loaded at that moment. Because refreshDays runs later, this
         * can still be the previous month's length, so setDay should come after setYear and
         * setMonth, as setDate does.
         */
        public Builder setDay(int day) {
            int index = day - 1;
            if (index < 0) {
                index = 0;
            } else if (index > dayAdapter.getCount() - 1) {
                index = dayAdapter.getCount() - 1;
            }
            dayView.scrollToPosition(index);
            refreshDays();
            return this;
        }

        @Override
        public void onPickerScrolled(RecyclerView recyclerView, int position) {
            refreshDays();
        }

        /**
         * Removing the pending callback before posting it again means several setter or scroll
         * calls in a row lead to one run().
         */
        private void refreshDays() {
            yearView.removeCallbacks(this);
            yearView.post(this);
        }

        /**
         * 为了防止重复判断，这个放在run里面执行
         */
        @Override
        public void run() {

            // The month position goes in without adding 1, because column position 0 is January
            // and Calendar months also start at 0. The day is set to 1 so that no day overflow can
            // carry into the next month.
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            calendar.set(yearLayoutManager.getCurrentPosition() + startYear,
                    monthLayoutManager.getCurrentPosition(), 1);

            // 获取天数集合
            final int maxDayOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            // If the day list already has the right length, it is left as it is. For example,
            // moving between two 31-day months does not reset the day adapter.
            if (dayAdapter.getCount() == maxDayOfMonth) {
                return;
            }
            List<String> dayData = new ArrayList<>(maxDayOfMonth);
            for (int i = 1; i <= maxDayOfMonth; i++) {
                dayData.add(i + " " + getString(R.string.common_day));
            }
            dayAdapter.setData(dayData);
        }

        @SingleClick
        @Override
        public void onClick(View view) {
            int viewId = view.getId();

            if (viewId == R.id.tv_ui_confirm) {

                dismissIfAuto();
                DateDialog.OnDateListener listener = this.listener;
                if (listener == null) {
                    return;
                }
                // Positions are turned back into values. Year position 3 with startYear 1950 gives
                // 1953, and month and day positions 0 become 1.
                listener.onSelected(getDialog(), yearLayoutManager.getCurrentPosition() + startYear,
                        monthLayoutManager.getCurrentPosition() + 1,
                        dayLayoutManager.getCurrentPosition() + 1);

            } else if (viewId == R.id.tv_ui_cancel) {

                dismissIfAuto();
                DateDialog.OnDateListener listener = this.listener;
                if (listener == null) {
                    return;
                }
                listener.onCancel(getDialog());
            }
        }

        public static final class PickerAdapter extends AppAdapter<String> {

            private PickerAdapter(Context context) {
                super(context);
            }

            @NonNull
            @Override
            public PickerAdapter.PickerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new PickerAdapter.PickerViewHolder();
            }

            public final class PickerViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

                private final TextView nameView;

                public PickerViewHolder() {
                    super(R.layout.picker_item);
                    nameView = findViewById(R.id.tv_picker_name);
                }

                @Override
                public void onBindView(int position) {
                    nameView.setText(PickerAdapter.this.getItem(position));
                }
            }
        }
    }

    public interface OnDateListener {

        /**
         * 结果回调
         *
         * @param dialog      对话框对象
         * @param year        年
         * @param month       月
         * @param day         日
         */
        void onSelected(BaseDialog dialog, int year, int month, int day);

        /**
         * 点击取消，可不重写
         *
         */
        default void onCancel(BaseDialog dialog) {}
    }
}
