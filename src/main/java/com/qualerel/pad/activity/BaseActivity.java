/*
 * Base for the app's activities: onCreate builds the shared helpers (request helper, loading
 * dialog, inflater, image loader, preference cache and fragment manager) that subclasses then use.
 * Requests go through WebServiceRequest. sendRequestWithDialog shows the loading dialog before
 * sending and wraps the listener in LoadingDismissListener, while sendRequestWithNoDialog wraps it
 * in DelegatingResponseListener. Subclasses must call super.onCreate before touching any field,
 * and onDestroy asks the helper to cancel its requests. Analytics pause and resume calls follow
 * the activity lifecycle.
 */
package com.qualerel.pad.activity;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.analytics.agent.AnalyticsAgent;
import com.squareup.okhttp.Request;
import com.qualerel.pad.R;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.android.base.WebServiceRequest;
import com.qualerel.pad.android.base.request.LoadingOptions;
import com.qualerel.pad.android.base.request.TextDialog;
import com.qualerel.pad.http.JsonRequestBuilder;
import com.qualerel.pad.util.AppConfig;
import com.qualerel.pad.util.SharedPrefCache;
import com.qualerel.pad.widget.image.ImageLoader;

/**
 * 父类activity,提供网络请求等方法
 */
public class BaseActivity extends Activity implements View.OnClickListener {

    public Activity activity;
    public TextDialog alertDialog;
    public Context mContext;
    public SharedPrefCache shPrefUtils;
    public ImageLoader imageLoader;
    public FragmentManager fm;
    public LayoutInflater layoutInflater;

    /**
     * Created in onCreate and used by the send and cancel methods here, so it is null until
     * onCreate runs.
     */
    public WebServiceRequest mHttpTaskHelper;
    /**
     * Fetched lazily on the first hideSoftInput call and reused after that.
     */
    private InputMethodManager inputMethodManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHttpTaskHelper = new WebServiceRequest(this);
        activity = this;
        mContext = this;

        alertDialog = new TextDialog(this);

        // Presets the default loading text; showLoadingDialog sets the message again each time it
        // shows the dialog.
        alertDialog.setMessage(mContext.getString(R.string.loading));
        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        imageLoader = ImageLoader.getInstance();
        shPrefUtils = SharedPrefCache.getInstance();
        fm = getFragmentManager();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and asks the helper to cancel all its requests, so none keep
        // running for a finished activity.
        mHttpTaskHelper.cancelAllRequests();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsAgent.onResume(this);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Computes a right-aligned, full-height layout two thirds of the display width, so a
     * 1200-pixel-wide display gives 800. The values are written into the window's attribute
     * object.
     */
    public void setRightActivityScreenSize() {
        //设置右边页面的宽度为屏幕的三分之二
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = display.getWidth() * 2 / 3;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.RIGHT;
    }

    /**
     * 发送网络请求，带等待框，alertDialog
     *
     * @param loadingOptions 请求等待框参数
     * @param builder        访问数据能力服务框架对象
     * @param listener       网络请求回掉接口
     */
    public Request sendRequestWithDialog(
            JsonRequestBuilder builder, LoadingOptions loadingOptions, WebServiceCallbackAdapter listener) {

        // A missing argument throws only when AppConfig.isDebug is set; otherwise nothing is sent
        // and null is returned, so callers must allow a null result.
        if (builder == null) {
            if (AppConfig.isDebug) {
                throw new IllegalArgumentException("ServiceRequest == null");
            }
            return null;
        }

        if (listener == null) {
            if (AppConfig.isDebug) {
                throw new IllegalArgumentException("IRequestPoxyListener == null");
            }
            return null;
        }
        // The Request is created before the dialog so a cancelable dialog can be bound to it. The
        // same object is then sent and returned for later cancelRequest calls.
        Request call = mHttpTaskHelper.createRequest(builder);

        // 显示等待提示框
        showLoadingDialog(loadingOptions.getLoadingMessage(),
                loadingOptions.isCancelable(), call);

        mHttpTaskHelper.sendRequest(builder, call, new LoadingDismissListener(this,
                listener));
        return call;
    }

    /**
     * 发送网络请求，不带等待框
     *
     * @param builder  访问数据能力服务框架对象
     * @param listener 回掉接口
     */
    public Request sendRequestWithNoDialog(
            JsonRequestBuilder builder, WebServiceCallbackAdapter listener) {
        if (builder == null) {
            if (AppConfig.isDebug) {
                throw new IllegalArgumentException("ServiceRequest == null");
            }
            return null;
        }
        // Unlike the dialog variant, the listener is not checked for null here and is passed
        // straight into DelegatingResponseListener.
        return mHttpTaskHelper.createAndSendRequest(builder, new DelegatingResponseListener(
                this, listener));
    }

    /**
     * 取消网络请求
     *
     * @param call 该对象为请求时的返回对象
     */
    public void cancelRequest(Request call) {
        // Unlike the send methods, a null argument throws whether or not AppConfig.isDebug is set.
        if (call == null) {
            throw new IllegalArgumentException("Request == null");
        }
        mHttpTaskHelper.cancelRequest(call);
    }

    /**
     * 显示等待框
     *
     * @param loadingMessage 提示语Id
     * @param cancelable     该等待框是否可取消
     * @param call           若可取消，传Request，若不可取消，传null；
     */
    public void showLoadingDialog(int loadingMessage, boolean cancelable,
                                  Request call) {

        // Recreates the dialog if it was cleared, using the activity stored in onCreate.
        if (alertDialog == null) {
            alertDialog = new TextDialog(activity);
        }
        // A cancelable dialog already on screen is left as it is, so this call's text and request
        // are ignored. A non-cancelable one is dismissed and rebuilt with the new settings.
        if (alertDialog.isShowing()) {
            if (alertDialog.isCancelable()) {
                return;
            }
            alertDialog.dismiss();
        }
        String loadingText;
        // The argument is a string resource id; 0 or any negative value falls back to
        // R.string.loading.
        if (loadingMessage > 0) {
            loadingText = getResources().getString(loadingMessage);
        } else {
            loadingText = getResources().getString(R.string.loading);
        }
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(cancelable);
        alertDialog.setMessage(loadingText);
        // Only a cancelable dialog gets a listener tied to the request. A non-cancelable one has
        // its listener cleared, so an earlier request's listener cannot fire when it is dismissed.
        if (cancelable) {
            alertDialog.setOnDismissListener(new RequestCancelOnDismissListener(
                    this, call));
        } else {
            alertDialog.setOnDismissListener(null);
        }
        alertDialog.show();
    }

    public void dismissLoadingDialog() {
        if (alertDialog != null) {
            // closed for a reply, which cancels no other request still waiting under the dialog
            alertDialog.setOnDismissListener(null);
            alertDialog.dismiss();
        }
    }

    public void hideSoftInput() {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
        // The second check covers getSystemService returning no manager.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(
                    getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
