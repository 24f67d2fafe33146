// Stand-in for MonthPickerDialog of the MonthAndYearPicker library
// (com.whiteelephant:monthandyearpicker), which no Maven repository serves. Same entry points:
// Builder(context, listener, year, month), setMinYear, setMaxYear, setMinMonth, build(), show().
package com.whiteelephant.monthpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * A month and a year picker side by side; OK reports the zero-based month and the year.
 */
public class MonthPickerDialog {

    public interface OnDateSetListener {
        void onDateSet(int selectedMonth, int selectedYear);
    }

    private final AlertDialog dialog;

    private MonthPickerDialog(Builder builder) {
        Context context = builder.context;
        NumberPicker month = new NumberPicker(context);
        month.setMinValue(builder.minMonth);
        month.setMaxValue(11);
        month.setValue(Math.max(builder.minMonth, builder.month));
        NumberPicker year = new NumberPicker(context);
        year.setMinValue(builder.minYear);
        year.setMaxValue(Math.max(builder.minYear, builder.maxYear));
        year.setValue(Math.min(Math.max(builder.minYear, builder.year), year.getMaxValue()));
        LinearLayout layout = new LinearLayout(context);
        layout.addView(month);
        layout.addView(year);
        OnDateSetListener listener = builder.listener;
        dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(android.R.string.ok,
                        (d, which) -> listener.onDateSet(month.getValue(), year.getValue()))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private final Context context;
        private final OnDateSetListener listener;
        private final int year;
        private final int month;
        private int minMonth = 0;
        private int minYear = 1900;
        private int maxYear = 2100;

        public Builder(Context context, OnDateSetListener listener, int year, int month) {
            this.context = context;
            this.listener = listener;
            this.year = year;
            this.month = month;
        }

        public Builder setMinYear(int minYear) {
            this.minYear = minYear;
            return this;
        }

        public Builder setMaxYear(int maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        public Builder setMinMonth(int minMonth) {
            this.minMonth = minMonth;
            return this;
        }

        public MonthPickerDialog build() {
            return new MonthPickerDialog(this);
        }
    }
}
