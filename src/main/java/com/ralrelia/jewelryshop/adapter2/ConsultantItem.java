/*
 * Renders one consultant card: an avatar loaded by URL with the avatar options, the name and
 * profile text, and fixed status and background images, then sets a click that opens the
 * consultant detail. A newly inflated row is sized from the screen width, and its child views are
 * cached in a holder kept in the view's tag for reuse.
 */
package com.ralrelia.jewelryshop.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.model.Consultant;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class ConsultantItem implements ListItem {
    Consultant consultant;
    /**
     * Reassigned on every getView call, so it only points at the holder of the most recently bound
     * view.
     */
    private ConsultantViewHolder holder;

    public ConsultantItem(Consultant consultant) {
        this.consultant = consultant;
    }

    @Override
    public final View getView(int position, View view, ViewGroup container,
            LayoutInflater inflater) {
        if (view == null) {
            holder = new ConsultantViewHolder();
            view = inflater.inflate(R.layout.list_item_consultant_new,
                    container, false);
            holder.nameView = (TextView) view.findViewById(R.id.tv_name);
            holder.descView = (TextView) view.findViewById(R.id.tv_desc);
            holder.avatarView = (ImageView) view
                    .findViewById(R.id.iv_consultant);
            holder.statusView = (ImageView) view.findViewById(R.id.iv_status);
            holder.backgroundView = (ImageView) view
                    .findViewById(R.id.iv_background);
            holder.labelView = (TextView) view.findViewById(R.id.tv_label);
            // Card height and avatar width both become half the screen width, so a 1080-pixel
            // screen gives 540 for each. This sizing runs only when a row is inflated, so recycled
            // rows keep their earlier size.
            int w = BaseApplication.getInstance().getScreenWidth();
            int w2 = w / 2;
            RelativeLayout relativeLayout = (RelativeLayout) view
                    .findViewById(R.id.rl_root);
            relativeLayout.getLayoutParams().height = w2;
            holder.avatarView.getLayoutParams().width = w2;
            view.setTag(holder);
        } else {
            holder = (ConsultantViewHolder) view.getTag();
        }
        // When consultant is null, the recycled row keeps its earlier content and click listener.
        if (consultant != null) {
            ImageLoader.getInstance().displayImage(consultant.imgUrl,
                    holder.avatarView, BaseApplication.getAvatarOptions());
            holder.nameView.setText(consultant.consultantName);
            holder.descView.setText(consultant.profile);
            // Status and background are always the online and activated images, and the three text
            // views are always enabled; nothing here reads a status from consultant.
            holder.statusView
                    .setImageResource(R.mipmap.ic_consultant_on_line);
            holder.backgroundView
                    .setImageResource(R.mipmap.bg_consultant_card_activated);
            holder.nameView.setEnabled(true);
            holder.descView.setEnabled(true);
            holder.labelView.setEnabled(true);
            view.setOnClickListener(new ConsultantClickListener(this, inflater));
        }
        return view;
    }

    private static final class ConsultantViewHolder {
        private ImageView avatarView;
        private TextView nameView;
        private TextView descView;
        private ImageView statusView;
        private ImageView backgroundView;
        private TextView labelView;
    }
}
