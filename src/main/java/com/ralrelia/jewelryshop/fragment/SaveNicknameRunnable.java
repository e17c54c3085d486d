package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.holder.ValueIndexPair;
import com.ralrelia.jewelryshop.model.User;

import org.greenrobot.eventbus.EventBus;

/**
 * Saves a changed nickname: it updates and stores the current user, announces the change on the
 * EventBus with index 23 and closes the page.
 */
final class SaveNicknameRunnable implements Runnable {

    final ModifyNicknameFragment fragment;
    final String nickName;

    SaveNicknameRunnable(ModifyNicknameFragment fragment, String nickName) {
        this.fragment = fragment;
        this.nickName = nickName;
    }

    @Override
    public void run() {
        // update user's nickname
        User user = BaseApplication.getInstance().getCurrentUser();
        user.nickName = nickName;
        BaseApplication.getInstance().saveUser(user);
        // The event is posted after saving, so subscribers that read the current user already see
        // the new name.
        EventBus.getDefault().post(new ValueIndexPair(nickName, 23));
        fragment.finishActivity();
    }
}
