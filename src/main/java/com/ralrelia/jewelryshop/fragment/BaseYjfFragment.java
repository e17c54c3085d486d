package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.api.OrderApi;
import com.ralrelia.jewelryshop.widget.PromptDialog;

/**
 * Base for screens that need the Yjf account. It offers a registration prompt and a dealer registration
 * whose result goes to YjfPayCallback.
 */
public class BaseYjfFragment extends BaseFragment {
    protected OrderApi yjfPresenter = new OrderApi();

    protected final void showRegisterTips() {
        String content = getString(R.string.label_yjf_register_tips);
        String cancelText = getString(R.string.label_cancel);
        String confirmText = getString(R.string.label_confirm);
        PromptDialog.create(getActivity()).show(null, content, cancelText, confirmText, new YjfDialogListener(this));
    }

    protected final void fetchYjfInfo() {
        yjfPresenter.registerDealer(new YjfPayCallback(this));
    }
}
