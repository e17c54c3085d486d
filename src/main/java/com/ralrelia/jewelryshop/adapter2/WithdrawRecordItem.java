/*
 * Binds one withdrawal record to a list row: the type name, the time, the amount formatted through
 * label_income_money, and a result text colored by outcome. It also makes the row open the detail
 * screen. Child views are cached in a holder kept in the row's tag.
 */
package com.ralrelia.jewelryshop.adapter2;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.model.WithdrawRecord;

public final class WithdrawRecordItem implements ListItem {
    WithdrawRecord withdrawRecord;
    /**
     * Replaced on every getView with the holder of the row just bound.
     */
    private WithdrawRecordViewHolder holder;

    public WithdrawRecordItem(WithdrawRecord withdrawRecord) {
        this.withdrawRecord = withdrawRecord;
    }

    @Override
    public final View getView(int position, View view, ViewGroup container,
            LayoutInflater inflater) {
        if (view == null) {
            view = inflater.inflate(R.layout.list_item_withdraw_record,
                    container, false);
            holder = new WithdrawRecordViewHolder();
            holder.moneyView = (TextView) view.findViewById(R.id.tv_money);
            holder.nameView = (TextView) view.findViewById(R.id.tv_name);
            holder.timeView = (TextView) view.findViewById(R.id.tv_time);
            holder.statusView = (TextView) view.findViewById(R.id.tv_status);
            view.setTag(holder);
        } else {
            holder = (WithdrawRecordViewHolder) view.getTag();
        }
        if (withdrawRecord != null) {
            holder.nameView.setText(withdrawRecord.withdrawTypeZh);
            holder.timeView.setText(String
                    .valueOf(withdrawRecord.withdrawTimeStr));
            // withdrawAmount goes through Double.valueOf and fills the single argument of the
            // resource pattern.
            holder.moneyView.setText(String.format(inflater.getContext()
                    .getString(R.string.label_income_money),
                    Double.valueOf(withdrawRecord.withdrawAmount)));
            holder.statusView.setText(withdrawRecord.withdrawResultZh);
            // withdrawResult 0 gets one fixed color, and every other value gets the second color.
            if (withdrawRecord.withdrawResult == 0) {
                holder.statusView.setTextColor(Color.parseColor("#dd362a"));
            } else {
                holder.statusView.setTextColor(Color.parseColor("#349533"));
            }
            view.setOnClickListener(new WithdrawRecordClickListener(this,
                    inflater));
        }
        return view;
    }

    private static final class WithdrawRecordViewHolder {
        public TextView nameView;
        public TextView timeView;
        public TextView moneyView;
        public TextView statusView;
    }
}
