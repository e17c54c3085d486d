/*
 * Profile settings page showing the current user's avatar and nickname. Tapping the avatar calls
 * requestCameraPermission from the photo base class. onPhotoReady previews the chosen bitmap, and
 * onUploadComplete passes the uploaded file name to userRepository.setAvatar. Both avatar
 * callbacks dismiss loading and post their result to the UI thread. Tapping the nickname row opens
 * ModifyNicknameFragment, and the new name comes back as an EventBus event, which is why the
 * fragment registers in onCreate and unregisters in onDestroy.
 */
package com.ralrelia.jewelryshop.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.activity.CommonFragmentActivity;
import com.ralrelia.jewelryshop.api.MemberApi;
import com.ralrelia.jewelryshop.holder.ValueIndexPair;
import com.ralrelia.jewelryshop.model.User;
import com.ralrelia.jewelryshop.widget.ProgressDialogs;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserSettingFragment extends BaseUploadPhotoFragment implements View.OnClickListener,
        MemberApi.AvatarListener {

    private ImageView avatarView;
    private TextView nicknameView;

    @Override
    protected final View createFragmentContent(final LayoutInflater inflater, final ViewGroup container,
                                               Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.layout_user_setting, container, false);

        avatarView = (ImageView) root.findViewById(R.id.iv_avatar);
        nicknameView = (TextView) root.findViewById(R.id.tv_nickname);
        User user = BaseApplication.getInstance().getCurrentUser();
        // When getCurrentUser returns null, the views keep their layout defaults and get no click
        // listeners.
        if (user != null) {
            nicknameView.setText(user.getNickname());
            loadAvatar(user.avator);
            avatarView.setOnClickListener(this);

            View nicknameLayout = root.findViewById(R.id.rl_nickname);
            nicknameLayout.setOnClickListener(this);
            avatarView.setOnClickListener(this);
        }

        return root;
    }

    @Override
    protected final String getTitle() {
        return "个人设置";
    }

    @Override
    protected final void onPhotoReady(Bitmap bitmap) {
        // The base class handles the bitmap first, and then it is shown in the avatar view
        // straight away.
        super.onPhotoReady(bitmap);
        avatarView.setImageBitmap(bitmap);
    }

    @Override
    protected final void onUploadComplete(String fileName, int type) {
        // This progress dialog covers the avatar update request, and both onAvatarUpdated and
        // onAvatarFailed dismiss it.
        ProgressDialogs.showProgressOptions(getActivity(), false, true);
        userRepository.setAvatar(fileName, this);
    }

    @Override
    protected final boolean shouldShowProgress() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_logo:
                requestCameraPermission();
                break;
            case R.id.iv_avatar:
                requestCameraPermission();
                break;
            case R.id.rl_nickname:
                CommonFragmentActivity.start(getActivity(), ModifyNicknameFragment.class.getName(), null);
                break;
        }
    }

    @Override
    public final void onAvatarUpdated(String avatarUrl, final String message) {
        dismissLoading();
        // The callback can arrive after the fragment is detached, when getActivity is null, and
        // the result is then dropped.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new UserSettingAvatarUpdater(this, message, avatarUrl));
        }
    }

    @Override
    public final void onAvatarFailed(final String message) {
        dismissLoading();
        if (getActivity() != null) {
            getActivity().runOnUiThread(new UserSettingAvatarLoader(this, message));
        }
    }

    public final void loadAvatar(String url) {
        ImageLoader.getInstance().displayImage(url, avatarView, BaseApplication.getAvatarOptions());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ValueIndexPair pair) {
        // index 23 carries the new nickname
        if (pair != null && pair.index == 23) {
            String nickname = String.valueOf(pair.value);
            // String.valueOf turns a null value into the text null rather than throwing.
            nicknameView.setText(nickname);
        }
    }
}
