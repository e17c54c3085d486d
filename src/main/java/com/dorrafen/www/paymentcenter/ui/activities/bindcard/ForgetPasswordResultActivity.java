/*
 * Shows the closing screen of a forgotten-password flow and, on exit, returns to an optional
 * target screen. start opens it for result with request code 11 and may pass that target class.
 * onCreate reads the target class and the cached partner user id, then builds a BindCardsPresenter
 * wired to this activity. The presenter calls onInit and onRelease to show and dismiss a loading
 * dialog, and sends failures to onError, which requeries the bound cards at most once. The OK
 * button leaves through finish, which reports RESULT_OK and then reopens the target class if one
 * was given.
 */
package com.dorrafen.www.paymentcenter.ui.activities.bindcard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dorrafen.www.frameworks.libs.cache.CacheManager;
import com.dorrafen.www.frameworks.model.Lifecycle;
import com.dorrafen.www.frameworks.ui.BaseActivity;
import com.dorrafen.www.frameworks.utils.LoadingDialogs;
import com.dorrafen.www.frameworks.utils.ToastUtils;
import com.dorrafen.www.paymentcenter.ResourceIds.LayoutIds;
import com.dorrafen.www.paymentcenter.ResourceIds.ViewIds;
import com.dorrafen.www.paymentcenter.presenter2.BindCardsPresenter;
import com.dorrafen.www.paymentcenter.ui.ErrorCallback;

public class ForgetPasswordResultActivity extends BaseActivity implements View.OnClickListener, Lifecycle,
        ErrorCallback{

    public static void start(Activity context, Class<?> targetClass){
        Intent intent = new Intent(context, ForgetPasswordResultActivity.class);
        // CLEAR_TOP means that if an instance is already in the task, the screens above it are
        // closed instead of a second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if(targetClass != null){
            // A Class is Serializable, so it travels as a serializable extra and is read back the
            // same way in onCreate.
            intent.putExtra("targetClass", targetClass);
        }
        context.startActivityForResult(intent, 11);
    }

    private String partnerUserId;

    private BindCardsPresenter presenter;

    private Class<?> targetClass;

    /**
     * Limits onError to a single requery per activity instance; later failures only show their
     * toast.
     */
    private boolean bindCardsRequeried;

    Button okButton;

    @Override
    public void onInit() {
        LoadingDialogs
                .show(this, "加载中...");
    }

    /**
     * A non-empty error message is shown as a toast, and the bind card list is queried again
     * once for the cached partner user id.
     */
    @Override
    public void onError(Throwable e) {
        String message = e.getMessage();
        if (message != null && message.length() > 0) {
            ToastUtils.showToast(this, message);
        }
        if (!bindCardsRequeried) {
            bindCardsRequeried = true;
            presenter.queryBindCards(partnerUserId);
        }
    }

    @Override
    public void onReset() {

    }

    @Override
    public void onRelease() {
        LoadingDialogs.dismiss(this);
    }

    @Override
    public void finish() {
        // The result is set before super.finish so the caller of start receives RESULT_OK for
        // request code 11.
        setResult(Activity.RESULT_OK);
        super.finish();
        if(targetClass != null){
            Intent intent = new Intent(this, targetClass);
            // CLEAR_TOP with SINGLE_TOP brings an existing target instance to the front and
            // delivers the intent to it, closing the screens above it instead of creating a new
            // one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            this.startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getIntent().hasExtra("targetClass")){
            this.targetClass = (Class<?>)getIntent().getSerializableExtra("targetClass");
        }

        // Read before the presenter is built because onError passes this id to queryBindCards.
        partnerUserId = CacheManager.getInstance().get("r_current_partnerUserId");
        // This activity is passed in every slot, since it implements both Lifecycle and
        // ErrorCallback, whose callbacks the presenter can then invoke.
        presenter = new BindCardsPresenter(this, this, this);

        setContentView(LayoutIds.paymentcenter_bindcard_forgetpasswordresult_activity);

        okButton = (Button) findView(ViewIds.paymentcenter_ok_btn);
        okButton.setOnClickListener(this);
    }

}
