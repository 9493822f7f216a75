/*
 * Declares the typed view references and four bindable variables for the fragment_account_centert
 * layout, while a subclass fills them in. Inflating or binding goes through the static factories.
 * The overloads without a component fetch DataBindingUtil's default component and forward to the
 * deprecated overloads. Those call ViewDataBinding.inflateInternal or bind with the fixed layout
 * id and cast the result. The subclass constructor hands this constructor one view per field, in
 * parameter order. The variables are then set through the abstract setters and read back through
 * the getters.
 */
package com.lr.jimoboxmobile.module.user.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lr.jimoboxmobile.lib.view.weight.AccountRedPointView;
import com.lr.jimoboxmobile.lib.view.weight.JimuWebView;
import com.lr.jimoboxmobile.lib.view.weight.ScrollChildSwipeRefreshLayout;
import com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView;
import com.lr.jimoboxmobile.module.user.R;
import com.lr.jimuboxmobile.lib.common.bean.AssetInfo;
import com.lr.jimuboxmobile.lib.common.bean.BasicInfo;
import com.lr.jimuboxmobile.lib.common.bean.UserLevel;

/**
 * Base binding for the fragment_account_centert layout. The subclass supplies the setters and
 * redraws the views when a variable changes.
 */
public abstract class FragmentAccountCentertBinding extends ViewDataBinding {
    /**
     * Each bindable variable starts as null until its setter runs, and every getter may return
     * null.
     */
    @Bindable
    protected BasicInfo basicInfo;
    @Bindable
    protected AssetInfo assetInfo;
    /**
     * The field is protected so the subclass that implements setUserLevel can store the value
     * directly; this class has no setter body for any of the four variables.
     */
    @Bindable
    protected UserLevel userLevel;
    /**
     * accountFlag is a boxed Boolean, so it has three states: null, true and false.
     */
    @Bindable
    protected Boolean accountFlag;
    @NonNull
    public final TypeFaceTextView nameText;
    @NonNull
    public final TextView drawCash;
    @NonNull
    public final TextView finalQuit;
    @NonNull
    public final ImageView avatarIcon;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final SimpleDraweeView avatarImage;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView vipIcon;
    @NonNull
    public final LinearLayout vipLayout;
    @NonNull
    public final AccountRedPointView message;
    @NonNull
    public final TextView onWayAmount;
    @NonNull
    public final LinearLayout paymentLayout;
    @NonNull
    public final LinearLayout paymentPlanLayout;
    @NonNull
    public final TextView planInfo;
    @NonNull
    public final TypeFaceTextView logoutText;
    @NonNull
    public final View recharge;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ScrollChildSwipeRefreshLayout refesh;
    @NonNull
    public final TextView refreshBtn;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView setPlan;
    @NonNull
    public final LinearLayout rowLayout;
    @NonNull
    public final View statusMask;
    @NonNull
    public final TextView assetText;
    @NonNull
    public final TextView frozenText;
    @NonNull
    public final TextView titleLab;
    @NonNull
    public final LinearLayout top;
    @NonNull
    public final LinearLayout topView;
    @NonNull
    public final TypeFaceTextView totalAmount;
    @NonNull
    public final TypeFaceTextView totalAsset;
    @NonNull
    public final TextView totalAssetLab;
    @NonNull
    public final TextView totalPaiedAmount;
    @NonNull
    public final TextView couponText;
    @NonNull
    public final TextView pointsText;
    @NonNull
    public final TextView unreceiveAmount;
    @NonNull
    public final View lineOne;
    @NonNull
    public final TextView badgeText;
    @NonNull
    public final View lineTwo;
    @NonNull
    public final View lineThree;
    @NonNull
    public final View view2;
    @NonNull
    public final View lineFive;
    @NonNull
    public final View lineSix;
    @NonNull
    public final View lineSeven;
    @NonNull
    public final View lineEight;
    @NonNull
    public final JimuWebView webView;
    @NonNull
    public final View withdraw;

    /**
     * Views are stored by the position of their argument. A subclass has to pass them in exactly
     * this order. localFieldCount is the number of observable fields that subclass tracks.
     */
    protected FragmentAccountCentertBinding(Object bindingComponent, View root, int localFieldCount,
            TypeFaceTextView nameText, TextView drawCash, TextView finalQuit, ImageView avatarIcon, LinearLayout headerLayout, Toolbar toolbar, SimpleDraweeView avatarImage, View divider, ImageView vipIcon, LinearLayout vipLayout, AccountRedPointView message, TextView onWayAmount, LinearLayout paymentLayout, LinearLayout paymentPlanLayout,
            TextView planInfo, TypeFaceTextView logoutText, View recharge, RecyclerView recyclerView, ScrollChildSwipeRefreshLayout refesh, TextView refreshBtn, NestedScrollView scrollView, TextView setPlan, LinearLayout rowLayout, View statusMask, TextView assetText, TextView frozenText, TextView titleLab, LinearLayout top,
            LinearLayout topView, TypeFaceTextView totalAmount, TypeFaceTextView totalAsset, TextView totalAssetLab, TextView totalPaiedAmount, TextView couponText, TextView pointsText, TextView unreceiveAmount, View lineOne, TextView badgeText, View lineTwo, View lineThree, View view2, View lineFive, View lineSix, View lineSeven,View lineEight, JimuWebView webView, View withdraw) {
        // Java requires the super call first, so ViewDataBinding receives bindingComponent, root
        // and localFieldCount before any view field below is assigned.
        super(bindingComponent, root, localFieldCount);
        // Each parameter goes to the field of the same name, and this is the only place the final
        // fields can be set. Types alone do not catch a swapped argument: lineOne and lineTwo are
        // both View, so passing them in each other's place compiles and silently mislabels the two
        // views.
        this.nameText = nameText;
        this.drawCash = drawCash;
        this.finalQuit = finalQuit;
        this.avatarIcon = avatarIcon;
        this.headerLayout = headerLayout;
        this.toolbar = toolbar;
        this.avatarImage = avatarImage;
        this.divider = divider;
        this.vipIcon = vipIcon;
        this.vipLayout = vipLayout;
        this.message = message;
        this.onWayAmount = onWayAmount;
        this.paymentLayout = paymentLayout;
        this.paymentPlanLayout = paymentPlanLayout;
        this.planInfo = planInfo;
        this.logoutText = logoutText;
        this.recharge = recharge;
        this.recyclerView = recyclerView;
        this.refesh = refesh;
        this.refreshBtn = refreshBtn;
        this.scrollView = scrollView;
        this.setPlan = setPlan;
        this.rowLayout = rowLayout;
        this.statusMask = statusMask;
        this.assetText = assetText;
        this.frozenText = frozenText;
        this.titleLab = titleLab;
        this.top = top;
        this.topView = topView;
        this.totalAmount = totalAmount;
        this.totalAsset = totalAsset;
        this.totalAssetLab = totalAssetLab;
        this.totalPaiedAmount = totalPaiedAmount;
        this.couponText = couponText;
        this.pointsText = pointsText;
        this.unreceiveAmount = unreceiveAmount;
        this.lineOne = lineOne;
        this.badgeText = badgeText;
        this.lineTwo = lineTwo;
        this.lineThree = lineThree;
        this.view2 = view2;
        this.lineFive = lineFive;
        this.lineSix = lineSix;
        this.lineSeven = lineSeven;
        this.lineEight = lineEight;
        this.webView = webView;
        this.withdraw = withdraw;
    }

    /**
     * Returns the stored reference itself, so changes made through it reach the object the binding
     * holds, and this getter schedules no rebind.
     */
    @Nullable
    public BasicInfo getBasicInfo() {
        return basicInfo;
    }

    /**
     * Abstract here, so a call through this base type always runs the subclass body of whichever
     * binding inflate or bind returned.
     */
    public abstract void setBasicInfo(@Nullable BasicInfo basicInfo);

    @Nullable
    public AssetInfo getAssetInfo() {
        return assetInfo;
    }

    public abstract void setAssetInfo(@Nullable AssetInfo assetInfo);

    @Nullable
    public UserLevel getUserLevel() {
        return userLevel;
    }

    public abstract void setUserLevel(@Nullable UserLevel userLevel);

    @Nullable
    public Boolean getAccountFlag() {
        // Unboxing a null result into a boolean throws NullPointerException;
        // ViewDataBinding.safeUnbox, as used in WithdrawBindingImpl, turns null into false
        // instead.
        return accountFlag;
    }

    public abstract void setAccountFlag(@Nullable Boolean accountFlag);
    /**
     * Inflates with no parent and without attaching, using the default binding component.
     */
    @NonNull
    public static FragmentAccountCentertBinding inflate(@NonNull LayoutInflater inflater) {
        // DataBindingUtil.getDefaultComponent returns the component last given to
        // setDefaultComponent, or null if none was set, and that value passes unchanged into the
        // deprecated overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component argument is the same value that DataBindingUtil.getDefaultComponent returns in
     * the overload above.
     */
    @Deprecated
    @NonNull
    public static FragmentAccountCentertBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and attachToRoot false, the layout's root view gets no layout params
        // from a parent and is left unattached, so the caller must add getRoot() somewhere itself.
        // The cast succeeds only if the binding built for this layout id is this type or a
        // subclass.
        return (FragmentAccountCentertBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_account_centert, null, false, component);
    }

    /**
     * When attachToRoot is true, the inflated layout is added to root right away.
     */
    @NonNull
    public static FragmentAccountCentertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root still supplies layout params for the inflated view, but
        // the view is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAccountCentertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Uses the same layout id as the other overload, so every inflate path yields a binding
        // for fragment_account_centert; only root and attachToRoot differ.
        return (FragmentAccountCentertBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_account_centert, root, attachToRoot, component);
    }

    /**
     * The view has to come from fragment_account_centert for the cast to this type to hold.
     */
    public static FragmentAccountCentertBinding bind(@NonNull View view) {
        // Forwards with the default component, so a component set through
        // DataBindingUtil.setDefaultComponent applies here just as it does in inflate.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAccountCentertBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind hands the view, the component and the fixed layout id to the
        // data-binding machinery; a result of another binding type makes the cast throw
        // ClassCastException.
        return (FragmentAccountCentertBinding)bind(component, view, R.layout.fragment_account_centert);
    }

}
