/*
 * Finds the login screen's views by layout id, casts each one to the type its field declares and
 * stores it in a LoginActivity field. Ten of these views also get a debouncing click listener that
 * calls the activity's single handler, mainEvent. Each clickable view is also kept in a field of
 * this binder so that unbind can later detach its listener. Because the lookups throw when an id
 * is missing, construction must happen after the activity's layout is in place. unbind nulls the
 * activity fields and detaches the listeners, and it may run only once.
 */
package com.app.boss.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.f385.boss.R;
import com.app.boss.view.EditTextWithDel;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind runs. After that it is null, which is how a repeated
     * unbind is detected.
     */
    private LoginActivity target;

    /**
     * These references exist only so unbind can remove the click listeners. The activity's own
     * fields are cleared separately.
     */
    private View flOpenView;
    private View tvBtnLeftView;
    private View tvBtnRightView;
    private View tvBtnLoginView;
    private View tvBtnIntoView;
    private View llRegisterView;
    private View llFuWuView;
    private View tvSendCodeView;
    private View rememberCBView;
    private View rbnLoginAgreementBossView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Searches from the window's decor view, so the whole content hierarchy is covered. This
        // only works once setContentView has run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent from the hierarchy or the view is not of the given class. The
        // quoted text names the field in that error.
        target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'edtPhone'", EditTextWithDel.class);
        target.edtPassWord = Utils.findRequiredViewAsType(source, R.id.edtPassWord, "field 'edtPassWord'", EditText.class);
        // A view that needs both a field and a click handler is first found as a plain View. The
        // same reference can then be cast into the field and also given the listener.
        view = Utils.findRequiredView(source, R.id.flOpen, "field 'flOpen' and method 'mainEvent'");
        target.flOpen = Utils.castView(view, R.id.flOpen, "field 'flOpen'", FrameLayout.class);
        flOpenView = view;
        // The debouncing listener collapses rapid repeated clicks, so a quick double tap on this
        // view reaches mainEvent only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view calls the same method with itself as the argument, so
                // mainEvent has to tell the views apart by v.getId().
                target.mainEvent(v);
            }
        });
        target.ivOpen = Utils.findRequiredViewAsType(source, R.id.ivOpen, "field 'ivOpen'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tvBtnLeft, "field 'tvBtnLeft' and method 'mainEvent'");
        target.tvBtnLeft = Utils.castView(view, R.id.tvBtnLeft, "field 'tvBtnLeft'", TextView.class);
        tvBtnLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mainEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvBtnRight, "field 'tvBtnRight' and method 'mainEvent'");
        target.tvBtnRight = Utils.castView(view, R.id.tvBtnRight, "field 'tvBtnRight'", TextView.class);
        tvBtnRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mainEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvBtnLogin, "field 'tvBtnLogin' and method 'mainEvent'");
        target.tvBtnLogin = Utils.castView(view, R.id.tvBtnLogin, "field 'tvBtnLogin'", TextView.class);
        tvBtnLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mainEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvBtnInto, "field 'tvBtnInto' and method 'mainEvent'");
        target.tvBtnInto = Utils.castView(view, R.id.tvBtnInto, "field 'tvBtnInto'", TextView.class);
        tvBtnIntoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mainEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llRegister, "field 'llRegister' and method 'mainEvent'");
        target.llRegister = Utils.castView(view, R.id.llRegister, "field 'llRegister'", TextView.class);
        llRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mainEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llFuWu, "field 'llFuWu' and method 'mainEvent'");
        target.llFuWu = Utils.castView(view, R.id.llFuWu, "field 'llFuWu'", TextView.class);
        llFuWuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mainEvent(v);
            }
        });
        target.llPassWord = Utils.findRequiredViewAsType(source, R.id.llPassWord, "field 'llPassWord'", LinearLayout.class);
        target.llCode = Utils.findRequiredViewAsType(source, R.id.llCode, "field 'llCode'", LinearLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvSendCode, "field 'tvSendCode' and method 'mainEvent'");
        target.tvSendCode = Utils.castView(view, R.id.tvSendCode, "field 'tvSendCode'", TextView.class);
        tvSendCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mainEvent(v);
            }
        });
        target.edtCode = Utils.findRequiredViewAsType(source, R.id.edtCode, "field 'edtCode'", EditText.class);
        // The layout id rememberMe feeds the field rememberCB. Renaming either one means updating
        // both this lookup and unbind.
        view = Utils.findRequiredView(source, R.id.rememberMe, "field 'rememberCB' and method 'mainEvent'");
        target.rememberCB = Utils.castView(view, R.id.rememberMe, "field 'rememberCB'", CheckBox.class);
        rememberCBView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mainEvent(v);
            }
        });
        target.historyCB = Utils.findRequiredViewAsType(source, R.id.historyCB, "field 'historyCB'", CheckBox.class);
        // The pwdBottom fields read ids named rl_bottom, rl_bottom1 and rl_bottom2. pwdBottom2
        // must be a LinearLayout while the other two are RelativeLayouts, so changing a layout's
        // view type means changing the class here too.
        target.pwdBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'pwdBottom'", RelativeLayout.class);
        target.pwdBottom1 = Utils.findRequiredViewAsType(source, R.id.rl_bottom1, "field 'pwdBottom1'", RelativeLayout.class);
        target.pwdBottom2 = Utils.findRequiredViewAsType(source, R.id.rl_bottom2, "field 'pwdBottom2'", LinearLayout.class);
        // The agreement radio button is bound like the other clickable views, so a tap on it also
        // reaches mainEvent.
        view = Utils.findRequiredView(source, R.id.rbn_login_agreement_boss, "field 'rbnLoginAgreementBoss' and method 'mainEvent'");
        target.rbnLoginAgreementBoss = Utils.castView(view, R.id.rbn_login_agreement_boss, "field 'rbnLoginAgreementBoss'", RadioButton.class);
        rbnLoginAgreementBossView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mainEvent(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second call finds target already null and throws. Nulling target before clearing
        // anything else keeps that guard in place.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields drops the activity's references to the views, so the view tree can
        // be collected while the activity object is still reachable.
        target.edtPhone = null;
        target.edtPassWord = null;
        target.flOpen = null;
        target.ivOpen = null;
        target.tvBtnLeft = null;
        target.tvBtnRight = null;
        target.tvBtnLogin = null;
        target.tvBtnInto = null;
        target.llRegister = null;
        target.llFuWu = null;
        target.llPassWord = null;
        target.llCode = null;
        target.tvName = null;
        target.tvSendCode = null;
        target.edtCode = null;
        target.rememberCB = null;
        target.historyCB = null;
        target.pwdBottom = null;
        target.pwdBottom1 = null;
        target.pwdBottom2 = null;
        target.rbnLoginAgreementBoss = null;

        // Removing each listener drops the anonymous listener's reference to the activity. Nulling
        // the stored view then releases the binder's own reference.
        flOpenView.setOnClickListener(null);
        flOpenView = null;
        tvBtnLeftView.setOnClickListener(null);
        tvBtnLeftView = null;
        tvBtnRightView.setOnClickListener(null);
        tvBtnRightView = null;
        tvBtnLoginView.setOnClickListener(null);
        tvBtnLoginView = null;
        tvBtnIntoView.setOnClickListener(null);
        tvBtnIntoView = null;
        llRegisterView.setOnClickListener(null);
        llRegisterView = null;
        llFuWuView.setOnClickListener(null);
        llFuWuView = null;
        tvSendCodeView.setOnClickListener(null);
        tvSendCodeView = null;
        rememberCBView.setOnClickListener(null);
        rememberCBView = null;
        rbnLoginAgreementBossView.setOnClickListener(null);
        rbnLoginAgreementBossView = null;
    }
}
