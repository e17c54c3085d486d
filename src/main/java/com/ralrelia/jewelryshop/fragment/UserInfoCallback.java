/*
 * Handles the member-info reply before showing a product. A returned member updates the stored
 * user's nickname and shop name. In every case loading is dismissed and the product is shown.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.api.MemberApi.MemberInfoListener;
import com.ralrelia.jewelryshop.model.Product;
import com.ralrelia.jewelryshop.model.User;

final class UserInfoCallback implements MemberInfoListener {
    final BaseFragment fragment;
    final User user;
    final Product product;
    UserInfoCallback(BaseFragment fragment, User user, Product product) {
        this.fragment = fragment;
        this.user = user;
        this.product = product;
    }
    public void onMemberInfo(User member) {
        fragment.dismissLoading();
        // A null member skips the save, so the product is still shown with the old user data.
        if(member != null) {
            user.nickName = member.nickName;
            user.shopName = member.shopName;
            // Only the nickname and shop name are copied onto the existing user before saving, so
            // its other fields are kept.
            BaseApplication.getInstance().saveUser(user);
        }

        fragment.showProductAsync(this.product);
    }
    public void onError(String message) {
        fragment.dismissLoading();
        fragment.showProductAsync(this.product);
    }
}
