/*
 * Looks up each view id of the screen under a source view, casts it to the declared type and
 * writes it into the activity's field, and gathers the views that take clicks into clickViews. The
 * constructor finishes every lookup before it sets any listener, so a missing id or a wrong view
 * type throws IllegalStateException and leaves no view wired to mainEvent. unbind is the only way
 * back: it nulls the same fields in the same order, detaches the listener from each collected view
 * and empties the list. The direct field writes need the activity's fields to be visible from this
 * package, so they cannot be private.
 */
package com.f385.boss.ui.activity.version;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.f385.boss.R;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * Binds the views of SendSchoolActivityVersion's layout to its fields and routes every key and
 * button named in its @OnClick to mainEvent; unbind clears the fields and detaches the listeners.
 */
public class SendSchoolActivityVersion_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind reads null here as an already released
     * binding and throws rather than clearing twice.
     */
    private SendSchoolActivityVersion target;

    /**
     * The views that carry the click, kept so unbind can detach their listeners after the
     * activity's fields are cleared.
     */
    private final List<View> clickViews = new ArrayList<>();

    /**
     * The decor view is the root of the window, so every id is searched across the whole screen,
     * and the first match in the tree is taken if a layout repeats an id.
     */
    @UiThread
    public SendSchoolActivityVersion_ViewBinding(SendSchoolActivityVersion target) {
        // Binds against the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the listener below captures it. Every required lookup resolves
     * against source and throws IllegalStateException when the id is absent or the view cannot be
     * cast; the message quotes the description, e.g. "field 'llNameTwo' and method 'mainEvent'".
     */
    @UiThread
    public SendSchoolActivityVersion_ViewBinding(final SendSchoolActivityVersion target, View source) {
        // Written before any lookup; if a lookup throws, the constructor never returns, so there
        // is no binding object on which unbind could run.
        this.target = target;
        // One debouncing listener serves every key and button; mainEvent tells them apart by id.
        DebouncingOnClickListener listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls through the captured parameter, not this.target, so clearing the field in
                // unbind does not silence it; only the setOnClickListener(null) loop there stops
                // the forwarding.
                target.mainEvent(v);
            }
        };

        // Shared holder for each click target: the same found view goes to castView for the typed
        // field and into clickViews, so the listener lands on exactly the view stored in the
        // field.
        View view;
        // Display-only views are found and cast in one call and never enter clickViews, so they
        // get no listener; llLaiNo is one of these, even though ivLaiOne to ivLaiThree further
        // down take clicks.
        target.llLaiNo = Utils.findRequiredViewAsType(source, R.id.llLaiNo, "field 'llLaiNo'", LinearLayout.class);
        // GifImageView extends ImageView and comes from the android-gif-drawable library, so the
        // layout must use that class at ivNameTwo, ivOrderNo and ivNameOne or the cast fails.
        target.ivNameTwo = Utils.findRequiredViewAsType(source, R.id.ivNameTwo, "field 'ivNameTwo'", GifImageView.class);
        target.ivOrderNo = Utils.findRequiredViewAsType(source, R.id.ivOrderNo, "field 'ivOrderNo'", GifImageView.class);
        target.ivNameOne = Utils.findRequiredViewAsType(source, R.id.ivNameOne, "field 'ivNameOne'", GifImageView.class);
        // For click targets the lookup and the cast are split: findRequiredView checks that the
        // view is present, castView checks its type, and both report the description naming the
        // field and mainEvent.
        view = Utils.findRequiredView(source, R.id.llNameTwo, "field 'llNameTwo' and method 'mainEvent'");
        // The class passed to castView has to agree with both sides: a layout view of another
        // class throws at run time, and an activity field of an incompatible type fails to
        // compile.
        target.llNameTwo = Utils.castView(view, R.id.llNameTwo, "field 'llNameTwo'", LinearLayout.class);
        // Only collected here; no listener is set until the loop at the end, after every lookup
        // has succeeded.
        clickViews.add(view);
        view = Utils.findRequiredView(source, R.id.llNameOne, "field 'llNameOne' and method 'mainEvent'");
        target.llNameOne = Utils.castView(view, R.id.llNameOne, "field 'llNameOne'", LinearLayout.class);
        clickViews.add(view);
        view = Utils.findRequiredView(source, R.id.flAdd, "field 'flAdd' and method 'mainEvent'");
        target.flAdd = Utils.castView(view, R.id.flAdd, "field 'flAdd'", FrameLayout.class);
        clickViews.add(view);
        target.tvZhongLiang = Utils.findRequiredViewAsType(source, R.id.tvZhongLiang, "field 'tvZhongLiang'", TextView.class);
        view = Utils.findRequiredView(source, R.id.flJian, "field 'flJian' and method 'mainEvent'");
        target.flJian = Utils.castView(view, R.id.flJian, "field 'flJian'", FrameLayout.class);
        clickViews.add(view);
        view = Utils.findRequiredView(source, R.id.rlErrorInto, "field 'rlErrorInto' and method 'mainEvent'");
        target.rlErrorInto = Utils.castView(view, R.id.rlErrorInto, "field 'rlErrorInto'", RelativeLayout.class);
        clickViews.add(view);
        // tvErrorNum, tvDaiNum and tvNameRoad, like tvZhongLiang above, are fetched without a
        // listener and are only reachable as fields on the activity.
        target.tvErrorNum = Utils.findRequiredViewAsType(source, R.id.tvErrorNum, "field 'tvErrorNum'", TextView.class);
        target.tvDaiNum = Utils.findRequiredViewAsType(source, R.id.tvDaiNum, "field 'tvDaiNum'", TextView.class);
        target.tvNameRoad = Utils.findRequiredViewAsType(source, R.id.tvNameRoad, "field 'tvNameRoad'", TextView.class);
        // Digit keys tvZero to tvNine come next: ten click targets in order, each forwarding its
        // own view to mainEvent.
        view = Utils.findRequiredView(source, R.id.tvZero, "field 'tvZero' and method 'mainEvent'");
        target.tvZero = Utils.castView(view, R.id.tvZero, "field 'tvZero'", TextView.class);
        clickViews.add(view);
        view = Utils.findRequiredView(source, R.id.tvOne, "field 'tvOne' and method 'mainEvent'");
        target.tvOne = Utils.castView(view, R.id.tvOne, "field 'tvOne'", TextView.class);
        clickViews.add(view);
        view = Utils.findRequiredView(source, R.id.tvTwo, "field 'tvTwo' and method 'mainEvent'");
        target.tvTwo = Utils.castView(view, R.id.tvTwo, "field 'tvTwo'", TextView.class);
        clickViews.add(view);
        view = Utils.findRequiredView(source, R.id.tvThree, "field 'tvThree' and method 'mainEvent'");
        target.tvThree = Utils.castView(view, R.id.tvThree, "field 'tvThree'", TextView.class);
        clickViews.add(view);
        view = Utils.findRequiredView(source, R.id.tvFour, "field 'tvFour' and method 'mainEvent'");
        target.tvFour = Utils.castView(view, R.id.tvFour, "field 'tvFour'", TextView.class);
        clickViews.add(view);
        view = Utils.findRequiredView(source, R.id.tvFive, "field 'tvFive' and method 'mainEvent'");
        target.tvFive = Utils.castView(view, R.id.tvFive, "field 'tvFive'", TextView.class);
        clickViews.add(view);
        // tvSex fills the slot between tvFive and tvSeven. Its field, id and description all use
        // this spelling, so renaming it means changing all three here, the field in the activity
        // and the id in the layout.
        view = Utils.findRequiredView(source, R.id.tvSex, "field 'tvSex' and method 'mainEvent'");
        target.tvSex = Utils.castView(view, R.id.tvSex, "field 'tvSex'", TextView.class);
        clickViews.add(view);
        view = Utils.findRequiredView(source, R.id.tvSeven, "field 'tvSeven' and method 'mainEvent'");
        target.tvSeven = Utils.castView(view, R.id.tvSeven, "field 'tvSeven'", TextView.class);
        clickViews.add(view);
        view = Utils.findRequiredView(source, R.id.tvEight, "field 'tvEight' and method 'mainEvent'");
        target.tvEight = Utils.castView(view, R.id.tvEight, "field 'tvEight'", TextView.class);
        clickViews.add(view);
        view = Utils.findRequiredView(source, R.id.tvNine, "field 'tvNine' and method 'mainEvent'");
        target.tvNine = Utils.castView(view, R.id.tvNine, "field 'tvNine'", TextView.class);
        clickViews.add(view);
        // The letter keys tvA to tvZ follow, 26 click targets bound the same way as the digits.
        view = Utils.findRequiredView(source, R.id.tvA, "field 'tvA' and method 'mainEvent'");
        target.tvA = Utils.castView(view, R.id.tvA, "field 'tvA'", TextView.class);
        clickViews.add(view);
        view = Utils.findRequiredView(source, R.id.tvB, "field 'tvB' and method 'mainEvent'");
        target.tvB = Utils.castView(view, R.id.tvB, "field 'tvB'", TextView.class);
        clickViews.add(view);
        view = Utils.findRequiredView(source, R.id.tvC, "field 'tvC' and method 'mainEvent'");
        target.tvC = Utils.castView(view, R.id.tvC, "field 'tvC'", TextView.class);
        clickViews.add(view);
        view = Utils.findRequiredView(source, R.id.tvD, "field 'tvD' and method 'mainEvent'");
        target.tvD = Utils.castView(view, R.id.tvD, "field 'tvD'", TextView.class);
        clickViews.add(view);
        view = Utils.findRequiredView(source, R.id.tvE, "field 'tvE' and method 'mainEvent'");
        target.tvE = Utils.castView(view, R.id.tvE, "field 'tvE'", TextView.class);
        clickViews.add(view);
        view = Utils.findRequiredView(source, R.id.tvF, "field 'tvF' and method 'mainEvent'");
        target.tvF = Utils.castView(view, R.id.tvF, "field 'tvF'", TextView.class);
        clickViews.add(view);
        view = Utils.findRequiredView(source, R.id.tvG, "field 'tvG' and method 'mainEvent'");
        target.tvG = Utils.castView(view, R.id.tvG, "field 'tvG'", TextView.class);
        clickViews.add(view);
        view = Utils.findRequiredView(source, R.id.tvH, "field 'tvH' and method 'mainEvent'");
        target.tvH = Utils.castView(view, R.id.tvH, "field 'tvH'", TextView.class);
        clickViews.add(view);
        view = Utils.findRequiredView(source, R.id.tvI, "field 'tvI' and method 'mainEvent'");
        target.tvI = Utils.castView(view, R.id.tvI, "field 'tvI'", TextView.class);
        clickViews.add(view);
        view = Utils.findRequiredView(source, R.id.tvJ, "field 'tvJ' and method 'mainEvent'");
        target.tvJ = Utils.castView(view, R.id.tvJ, "field 'tvJ'", TextView.class);
        clickViews.add(view);
        view = Utils.findRequiredView(source, R.id.tvK, "field 'tvK' and method 'mainEvent'");
        target.tvK = Utils.castView(view, R.id.tvK, "field 'tvK'", TextView.class);
        clickViews.add(view);
        view = Utils.findRequiredView(source, R.id.tvL, "field 'tvL' and method 'mainEvent'");
        target.tvL = Utils.castView(view, R.id.tvL, "field 'tvL'", TextView.class);
        clickViews.add(view);
        view = Utils.findRequiredView(source, R.id.tvM, "field 'tvM' and method 'mainEvent'");
        target.tvM = Utils.castView(view, R.id.tvM, "field 'tvM'", TextView.class);
        clickViews.add(view);
        view = Utils.findRequiredView(source, R.id.tvN, "field 'tvN' and method 'mainEvent'");
        target.tvN = Utils.castView(view, R.id.tvN, "field 'tvN'", TextView.class);
        clickViews.add(view);
        view = Utils.findRequiredView(source, R.id.tvO, "field 'tvO' and method 'mainEvent'");
        target.tvO = Utils.castView(view, R.id.tvO, "field 'tvO'", TextView.class);
        clickViews.add(view);
        view = Utils.findRequiredView(source, R.id.tvP, "field 'tvP' and method 'mainEvent'");
        target.tvP = Utils.castView(view, R.id.tvP, "field 'tvP'", TextView.class);
        clickViews.add(view);
        view = Utils.findRequiredView(source, R.id.tvQ, "field 'tvQ' and method 'mainEvent'");
        target.tvQ = Utils.castView(view, R.id.tvQ, "field 'tvQ'", TextView.class);
        clickViews.add(view);
        view = Utils.findRequiredView(source, R.id.tvR, "field 'tvR' and method 'mainEvent'");
        target.tvR = Utils.castView(view, R.id.tvR, "field 'tvR'", TextView.class);
        clickViews.add(view);
        view = Utils.findRequiredView(source, R.id.tvS, "field 'tvS' and method 'mainEvent'");
        target.tvS = Utils.castView(view, R.id.tvS, "field 'tvS'", TextView.class);
        clickViews.add(view);
        view = Utils.findRequiredView(source, R.id.tvT, "field 'tvT' and method 'mainEvent'");
        target.tvT = Utils.castView(view, R.id.tvT, "field 'tvT'", TextView.class);
        clickViews.add(view);
        view = Utils.findRequiredView(source, R.id.tvU, "field 'tvU' and method 'mainEvent'");
        target.tvU = Utils.castView(view, R.id.tvU, "field 'tvU'", TextView.class);
        clickViews.add(view);
        view = Utils.findRequiredView(source, R.id.tvV, "field 'tvV' and method 'mainEvent'");
        target.tvV = Utils.castView(view, R.id.tvV, "field 'tvV'", TextView.class);
        clickViews.add(view);
        view = Utils.findRequiredView(source, R.id.tvW, "field 'tvW' and method 'mainEvent'");
        target.tvW = Utils.castView(view, R.id.tvW, "field 'tvW'", TextView.class);
        clickViews.add(view);
        view = Utils.findRequiredView(source, R.id.tvX, "field 'tvX' and method 'mainEvent'");
        target.tvX = Utils.castView(view, R.id.tvX, "field 'tvX'", TextView.class);
        clickViews.add(view);
        view = Utils.findRequiredView(source, R.id.tvY, "field 'tvY' and method 'mainEvent'");
        target.tvY = Utils.castView(view, R.id.tvY, "field 'tvY'", TextView.class);
        clickViews.add(view);
        view = Utils.findRequiredView(source, R.id.tvZ, "field 'tvZ' and method 'mainEvent'");
        target.tvZ = Utils.castView(view, R.id.tvZ, "field 'tvZ'", TextView.class);
        clickViews.add(view);
        // flBack is one more click target; with the 36 keys and the five views before them, it
        // brings clickViews to 42 entries so far.
        view = Utils.findRequiredView(source, R.id.flBack, "field 'flBack' and method 'mainEvent'");
        target.flBack = Utils.castView(view, R.id.flBack, "field 'flBack'", FrameLayout.class);
        clickViews.add(view);
        target.tvNameOne = Utils.findRequiredViewAsType(source, R.id.tvNameOne, "field 'tvNameOne'", TextView.class);
        target.tvNameTwo = Utils.findRequiredViewAsType(source, R.id.tvNameTwo, "field 'tvNameTwo'", TextView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv123, "field 'tv123' and method 'mainEvent'");
        target.tv123 = Utils.castView(view, R.id.tv123, "field 'tv123'", TextView.class);
        clickViews.add(view);
        view = Utils.findRequiredView(source, R.id.tvABC, "field 'tvABC' and method 'mainEvent'");
        target.tvABC = Utils.castView(view, R.id.tvABC, "field 'tvABC'", TextView.class);
        clickViews.add(view);
        target.tvDaiJie = Utils.findRequiredViewAsType(source, R.id.tvDaiJie, "field 'tvDaiJie'", TextView.class);
        // flDaiJie is cast to RelativeLayout, unlike the FrameLayout click targets flAdd, flJian,
        // flBack, flZiDel and flShuDel, so its layout view must be a RelativeLayout or a subclass.
        view = Utils.findRequiredView(source, R.id.flDaiJie, "field 'flDaiJie' and method 'mainEvent'");
        target.flDaiJie = Utils.castView(view, R.id.flDaiJie, "field 'flDaiJie'", RelativeLayout.class);
        clickViews.add(view);
        // llShuZi and llZiMu are fetched without listeners; only views whose description names
        // mainEvent enter clickViews.
        target.llShuZi = Utils.findRequiredViewAsType(source, R.id.llShuZi, "field 'llShuZi'", LinearLayout.class);
        target.llZiMu = Utils.findRequiredViewAsType(source, R.id.llZiMu, "field 'llZiMu'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.flZiDel, "field 'flZiDel' and method 'mainEvent'");
        target.flZiDel = Utils.castView(view, R.id.flZiDel, "field 'flZiDel'", FrameLayout.class);
        clickViews.add(view);
        view = Utils.findRequiredView(source, R.id.flShuDel, "field 'flShuDel' and method 'mainEvent'");
        target.flShuDel = Utils.castView(view, R.id.flShuDel, "field 'flShuDel'", FrameLayout.class);
        clickViews.add(view);
        target.ivTop = Utils.findRequiredViewAsType(source, R.id.ivTop, "field 'ivTop'", ImageView.class);
        target.tvAddressThree = Utils.findRequiredViewAsType(source, R.id.tvAddressThree, "field 'tvAddressThree'", TextView.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
        target.tvSendMoney = Utils.findRequiredViewAsType(source, R.id.tvSendMoney, "field 'tvSendMoney'", TextView.class);
        target.tvChaoFan = Utils.findRequiredViewAsType(source, R.id.tvChaoFan, "field 'tvChaoFan'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvIntoAddress, "field 'tvIntoAddress' and method 'mainEvent'");
        target.tvIntoAddress = Utils.castView(view, R.id.tvIntoAddress, "field 'tvIntoAddress'", TextView.class);
        clickViews.add(view);
        // ivLaiOne to ivLaiThree are ImageViews that take clicks, unlike ivTop and ivLogo above,
        // which are only fetched.
        view = Utils.findRequiredView(source, R.id.ivLaiOne, "field 'ivLaiOne' and method 'mainEvent'");
        target.ivLaiOne = Utils.castView(view, R.id.ivLaiOne, "field 'ivLaiOne'", ImageView.class);
        clickViews.add(view);
        view = Utils.findRequiredView(source, R.id.ivLaiTwo, "field 'ivLaiTwo' and method 'mainEvent'");
        target.ivLaiTwo = Utils.castView(view, R.id.ivLaiTwo, "field 'ivLaiTwo'", ImageView.class);
        clickViews.add(view);
        view = Utils.findRequiredView(source, R.id.ivLaiThree, "field 'ivLaiThree' and method 'mainEvent'");
        target.ivLaiThree = Utils.castView(view, R.id.ivLaiThree, "field 'ivLaiThree'", ImageView.class);
        clickViews.add(view);
        view = Utils.findRequiredView(source, R.id.llIntoJi, "field 'llIntoJi' and method 'mainEvent'");
        target.llIntoJi = Utils.castView(view, R.id.llIntoJi, "field 'llIntoJi'", LinearLayout.class);
        clickViews.add(view);
        // llOrderNo is display-only, while llOrderNoF right after it takes clicks; both ids must
        // exist, since each lookup is required.
        target.llOrderNo = Utils.findRequiredViewAsType(source, R.id.llOrderNo, "field 'llOrderNo'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.llOrderNoF, "field 'llOrderNoF' and method 'mainEvent'");
        target.llOrderNoF = Utils.castView(view, R.id.llOrderNoF, "field 'llOrderNoF'", LinearLayout.class);
        clickViews.add(view);
        view = Utils.findRequiredView(source, R.id.tvGenGai, "field 'tvGenGai' and method 'mainEvent'");
        target.tvGenGai = Utils.castView(view, R.id.tvGenGai, "field 'tvGenGai'", TextView.class);
        clickViews.add(view);
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
        // tvSwitchZiMu, tvSwitchShuZi, tvZiMuCamera and tvShuZiCamera are the last four required
        // click targets, bringing clickViews to 58 before the optional views.
        view = Utils.findRequiredView(source, R.id.tvSwitchZiMu, "field 'tvSwitchZiMu' and method 'mainEvent'");
        target.tvSwitchZiMu = Utils.castView(view, R.id.tvSwitchZiMu, "field 'tvSwitchZiMu'", TextView.class);
        clickViews.add(view);
        view = Utils.findRequiredView(source, R.id.tvSwitchShuZi, "field 'tvSwitchShuZi' and method 'mainEvent'");
        target.tvSwitchShuZi = Utils.castView(view, R.id.tvSwitchShuZi, "field 'tvSwitchShuZi'", TextView.class);
        clickViews.add(view);
        view = Utils.findRequiredView(source, R.id.tvZiMuCamera, "field 'tvZiMuCamera' and method 'mainEvent'");
        target.tvZiMuCamera = Utils.castView(view, R.id.tvZiMuCamera, "field 'tvZiMuCamera'", TextView.class);
        clickViews.add(view);
        view = Utils.findRequiredView(source, R.id.tvShuZiCamera, "field 'tvShuZiCamera' and method 'mainEvent'");
        target.tvShuZiCamera = Utils.castView(view, R.id.tvShuZiCamera, "field 'tvShuZiCamera'", TextView.class);
        clickViews.add(view);
        // These ids belong to appcompat's window decor, which has them only with some themes, so
        // their clicks are bound only where the view exists.
        view = source.findViewById(R.id.action_bar);
        // findViewById returns null instead of throwing, so each of these three is optional. None
        // has a field on the target, so unbind reaches them only through clickViews.
        if (view != null) {
            clickViews.add(view);
        }
        view = source.findViewById(R.id.action_bar_container);
        if (view != null) {
            clickViews.add(view);
        }
        view = source.findViewById(R.id.action_bar_activity_content);
        if (view != null) {
            clickViews.add(view);
        }
        // Attaches the one listener to every collected view: 58 required plus 0 to 3 action-bar
        // views, e.g. 61 when all three exist.
        for (View clickView : clickViews) {
            clickView.setOnClickListener(listener);
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the field into a local and clears it before any other work, so a second call finds
        // null and throws instead of clearing again.
        SendSchoolActivityVersion target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field the constructor assigned, in the same order. A field added to the
        // constructor needs its own line here, and any activity code running after unbind sees
        // null in these fields.
        target.llLaiNo = null;
        target.ivNameTwo = null;
        target.ivOrderNo = null;
        target.ivNameOne = null;
        target.llNameTwo = null;
        target.llNameOne = null;
        target.flAdd = null;
        target.tvZhongLiang = null;
        target.flJian = null;
        target.rlErrorInto = null;
        target.tvErrorNum = null;
        target.tvDaiNum = null;
        target.tvNameRoad = null;
        target.tvZero = null;
        target.tvOne = null;
        target.tvTwo = null;
        target.tvThree = null;
        target.tvFour = null;
        target.tvFive = null;
        target.tvSex = null;
        target.tvSeven = null;
        target.tvEight = null;
        target.tvNine = null;
        target.tvA = null;
        target.tvB = null;
        target.tvC = null;
        target.tvD = null;
        target.tvE = null;
        target.tvF = null;
        target.tvG = null;
        target.tvH = null;
        target.tvI = null;
        target.tvJ = null;
        target.tvK = null;
        target.tvL = null;
        target.tvM = null;
        target.tvN = null;
        target.tvO = null;
        target.tvP = null;
        target.tvQ = null;
        target.tvR = null;
        target.tvS = null;
        target.tvT = null;
        target.tvU = null;
        target.tvV = null;
        target.tvW = null;
        target.tvX = null;
        target.tvY = null;
        target.tvZ = null;
        target.flBack = null;
        target.tvNameOne = null;
        target.tvNameTwo = null;
        target.tvOrderNo = null;
        target.tv123 = null;
        target.tvABC = null;
        target.tvDaiJie = null;
        target.flDaiJie = null;
        target.llShuZi = null;
        target.llZiMu = null;
        target.flZiDel = null;
        target.flShuDel = null;
        target.ivTop = null;
        target.tvAddressThree = null;
        target.ivLogo = null;
        target.tvSendMoney = null;
        target.tvChaoFan = null;
        target.tvIntoAddress = null;
        target.ivLaiOne = null;
        target.ivLaiTwo = null;
        target.ivLaiThree = null;
        target.llIntoJi = null;
        target.llOrderNo = null;
        target.llOrderNoF = null;
        target.tvGenGai = null;
        target.tvLeft = null;
        target.tvSwitchZiMu = null;
        target.tvSwitchShuZi = null;
        target.tvZiMuCamera = null;
        target.tvShuZiCamera = null;

        // Needed because the listener holds the activity through its captured target; without
        // this, a view still referenced elsewhere would keep forwarding clicks to mainEvent.
        for (View clickView : clickViews) {
            clickView.setOnClickListener(null);
        }
        // Emptying the list drops this object's references to the views, so a retained Unbinder
        // does not keep the view tree alive.
        clickViews.clear();
    }
}
