package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for the bigkoo pickerview options picker (not served by a registry): a dialog with
 * up to three linked wheels. The first wheel shows the first list; the second shows the inner list
 * at the first wheel's index, the third the list under the first two. The confirm button hands
 * the chosen indexes to the select listener (0 for a column that is not there; nothing when the
 * first list is empty). The picker keeps the last confirmed indexes and opens on them again.
 *
 * The callers use the library's short method names: a(...) with lists sets the columns, a(String)
 * the title, a(listener) the select listener, e() is show(). The no-argument a(), b(), c() and d()
 * set display options of the library's wheels (their looks), which this plain dialog does not
 * have, so they change nothing.
 */
public class OptionsPickerView<T> {

    private final Context context;
    private ArrayList<T> options1 = new ArrayList<>();
    private ArrayList<ArrayList<T>> options2;
    private ArrayList<ArrayList<ArrayList<T>>> options3;
    private String title;
    private OnOptionsSelectListener listener;
    private final int[] selected = new int[3];
    private AlertDialog dialog;

    public OptionsPickerView(Context context) {
        this.context = context;
    }

    /** Two linked columns. */
    public void a(ArrayList<T> options1, ArrayList<ArrayList<T>> options2) {
        a(options1, options2, null);
    }

    /** Three linked columns; options2 and options3 may be null for fewer columns. */
    public void a(ArrayList<T> options1, ArrayList<ArrayList<T>> options2, ArrayList<ArrayList<ArrayList<T>>> options3) {
        this.options1 = options1 != null ? options1 : new ArrayList<T>();
        this.options2 = options2;
        this.options3 = options3;
        selected[0] = 0;
        selected[1] = 0;
        selected[2] = 0;
    }

    public void a(String title) {
        this.title = title;
    }

    public void a(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    /** Display option of the library's wheels; see the class comment. */
    public void a() {
    }

    /** Display option of the library's wheels; see the class comment. */
    public void b() {
    }

    /** Display option of the library's wheels; see the class comment. */
    public void c() {
    }

    /** Display option of the library's wheels; see the class comment. */
    public void d() {
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /** Opens the picker on the last confirmed indexes. */
    public void show() {
        if (isShowing()) {
            return;
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker[] wheels = new NumberPicker[3];
        for (int i = 0; i < 3; i++) {
            wheels[i] = new NumberPicker(context);
            wheels[i].setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            layout.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        fill(wheels[0], options1, selected[0]);
        refreshInner(wheels, selected[1], selected[2]);
        wheels[0].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refreshInner(wheels, 0, 0);
            }
        });
        wheels[1].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(wheels[2], thirdColumn(wheels[0].getValue(), newVal), 0);
            }
        });
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(layout)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        for (int i = 0; i < 3; i++) {
                            selected[i] = wheels[i].getVisibility() == View.VISIBLE ? wheels[i].getValue() : 0;
                        }
                        // With an empty first list there is nothing to report.
                        if (listener != null && !options1.isEmpty()) {
                            listener.a(selected[0], selected[1], selected[2]);
                        }
                    }
                })
                .create();
        dialog.show();
    }

    private void refreshInner(NumberPicker[] wheels, int index2, int index3) {
        int first = wheels[0].getValue();
        fill(wheels[1], secondColumn(first), index2);
        fill(wheels[2], thirdColumn(first, wheels[1].getValue()), index3);
    }

    private List<T> secondColumn(int first) {
        if (options2 == null || first >= options2.size()) {
            return null;
        }
        return options2.get(first);
    }

    private List<T> thirdColumn(int first, int second) {
        if (options3 == null || first >= options3.size()) {
            return null;
        }
        ArrayList<ArrayList<T>> inner = options3.get(first);
        if (inner == null || second >= inner.size()) {
            return null;
        }
        return inner.get(second);
    }

    /** Shows items on the wheel, at index (clamped); hides the wheel when there are none. */
    private static void fill(NumberPicker wheel, List<?> items, int index) {
        wheel.setDisplayedValues(null);
        if (items == null || items.isEmpty()) {
            wheel.setMinValue(0);
            wheel.setMaxValue(0);
            wheel.setValue(0);
            wheel.setVisibility(View.GONE);
            return;
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setWrapSelectorWheel(false);
        wheel.setValue(Math.max(0, Math.min(index, labels.length - 1)));
        wheel.setVisibility(View.VISIBLE);
    }

    /** Called with the chosen index of each column when the choice is confirmed. */
    public interface OnOptionsSelectListener {
        void a(int option1, int option2, int option3);
    }
}
