/*
 * Binds one IncomeRecord to a list row showing its type text, time and signed amount, and makes
 * the row open the record's detail through IncomeRecordClickListener. A holder built on first
 * inflation is stored in the view's tag so recycled rows skip findViewById; the holder field just
 * points at the most recently bound row's holder.
 */
package com.ralrelia.jewelryshop.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.model.IncomeRecord;

public final class IncomeRecordProvider implements ItemProvider {
    private static final class IncomeRecordHolder {

        public TextView moneyView;
        public TextView nameView;
        public TextView timeView;

    }

    private IncomeRecordHolder holder;

    IncomeRecord record;

    public IncomeRecordProvider(IncomeRecord obj) {
        this.record = obj;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent,
            LayoutInflater inflater) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.list_item_income_record, parent, false);
            holder = new IncomeRecordHolder();
            holder.moneyView = (TextView) view.findViewById(R.id.tv_money);
            holder.nameView = (TextView) view.findViewById(R.id.tv_name);
            holder.timeView = (TextView) view.findViewById(R.id.tv_time);
            view.setTag(holder);
        } else {
            // Assumes a recycled view came from this layout; a tag of another type fails the cast.
            holder = (IncomeRecordHolder) view.getTag();
        }
        IncomeRecord obj = this.record;
        if (obj != null) {
            holder.nameView.setText(obj.doTypeZh);
            holder.timeView.setText(obj.doTimeStr);
            int flag = this.record.doType;
            Context context = inflater.getContext();
            String format;
            // doType 0 gets a plus prefix and any other value, e.g. 1 or -1, gets a minus, so the
            // sign comes from the type, not from amountYu.
            if (flag == 0) {
                format = "+" + context.getString(R.string.label_income_money);
            } else {
                format = "-" + context.getString(R.string.label_income_money);
            }
            holder.moneyView.setText(String.format(format, this.record.amountYu));
            view.setOnClickListener(new IncomeRecordClickListener(this, inflater));
        }
        return view;
    }
}
