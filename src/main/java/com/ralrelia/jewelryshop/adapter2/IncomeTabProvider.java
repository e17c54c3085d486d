/*
 * Binds one Income.IncomeInfo to a row with product image, order name, time, order amount and
 * profit, and routes clicks to IncomeTabClickListener for order detail. Views are cached in a
 * holder stored as the row's tag, and images load asynchronously through the Universal Image
 * Loader singleton, which must be initialised before the first bind.
 */
package com.ralrelia.jewelryshop.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.model.Income;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class IncomeTabProvider implements ItemProvider {
    private static final class IncomeTabHolder {
        public TextView incomeView;
        public TextView moneyView;
        public TextView nameView;
        public TextView timeView;
        public ImageView imageView;

    }

    private IncomeTabHolder holder;
    Income.IncomeInfo income;

    public IncomeTabProvider(Income.IncomeInfo obj) {
        this.income = obj;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent,
            LayoutInflater inflater) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.list_item_income_tab, parent, false);
            holder = new IncomeTabHolder();
            holder.moneyView = (TextView) view.findViewById(R.id.tv_money);
            holder.nameView = (TextView) view.findViewById(R.id.tv_name);
            holder.timeView = (TextView) view.findViewById(R.id.tv_time);
            holder.incomeView = (TextView) view.findViewById(R.id.tv_income);
            holder.imageView = (ImageView) view.findViewById(R.id.iv_product);
            view.setTag(holder);
        } else {
            // A recycled view is taken to be from this layout; its tag is cast without a check.
            holder = (IncomeTabHolder) view.getTag();
        }
        Income.IncomeInfo obj = this.income;
        if (obj != null) {
            Context context = inflater.getContext();
            holder.nameView.setText(obj.orderName);
            holder.timeView.setText(this.income.orderTimeStr);
            // One format resource is applied to both profits and orderMomey, so both amounts share
            // the same text layout.
            String format = context.getString(R.string.label_money);
            holder.incomeView.setText(String.format(format, this.income.profits));
            holder.moneyView.setText(String.format(format, this.income.orderMomey));
            ImageLoader.getInstance().displayImage(this.income.imgUrl, holder.imageView);
            // The context captured here is the inflater's, which the listener later uses to
            // navigate.
            view.setOnClickListener(new IncomeTabClickListener(this, context));
        }
        return view;
    }
}
