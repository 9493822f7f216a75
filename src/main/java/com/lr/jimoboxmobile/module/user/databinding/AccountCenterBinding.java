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
public abstract class AccountCenterBinding extends ViewDataBinding {
    /**
     * Each bindable variable starts as null until its setter runs, and every getter may return
     * null.
     */
    @Bindable
    protected BasicInfo basicInfo;
    @Bindable
    protected AssetInfo assetInfo;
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
    public final TextView balanceText;
    @NonNull
    public final TextView levelText;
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
    public final AccountRedPointView messageRedPoint;
    @NonNull
    public final TextView signText;
    @NonNull
    public final LinearLayout menuLayoutOne;
    @NonNull
    public final LinearLayout menuLayoutTwo;
    @NonNull
    public final TextView versionText;
    @NonNull
    public final TypeFaceTextView logoutText;
    @NonNull
    public final View dividerTwo;
    @NonNull
    public final RecyclerView recyclerList;
    @NonNull
    public final ScrollChildSwipeRefreshLayout refreshLayout;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView countText;
    @NonNull
    public final LinearLayout rowLayout;
    @NonNull
    public final View rowDivider;
    @NonNull
    public final TextView assetText;
    @NonNull
    public final TextView frozenText;
    @NonNull
    public final TextView lockedText;
    @NonNull
    public final LinearLayout assetLayout;
    @NonNull
    public final LinearLayout balanceLayout;
    @NonNull
    public final TypeFaceTextView totalText;
    @NonNull
    public final TypeFaceTextView availableText;
    @NonNull
    public final TextView incomeText;
    @NonNull
    public final TextView withdrawText;
    @NonNull
    public final TextView couponText;
    @NonNull
    public final TextView pointsText;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final View lineOne;
    @NonNull
    public final TextView badgeText;
    @NonNull
    public final View lineTwo;
    @NonNull
    public final View lineThree;
    @NonNull
    public final View lineFour;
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
    public final View lineNine;

    /**
     * Views are stored by the position of their argument. A subclass has to pass them in exactly
     * this order. localFieldCount is the number of observable fields that subclass tracks.
     */
    protected AccountCenterBinding(Object bindingComponent, View root, int localFieldCount,
            TypeFaceTextView nameText, TextView balanceText, TextView levelText, ImageView avatarIcon, LinearLayout headerLayout, Toolbar toolbar, SimpleDraweeView avatarImage, View divider, ImageView vipIcon, LinearLayout vipLayout, AccountRedPointView messageRedPoint, TextView signText, LinearLayout menuLayoutOne, LinearLayout menuLayoutTwo,
            TextView versionText, TypeFaceTextView logoutText, View dividerTwo, RecyclerView recyclerList, ScrollChildSwipeRefreshLayout refreshLayout, TextView hintText, NestedScrollView scrollView, TextView countText, LinearLayout rowLayout, View rowDivider, TextView assetText, TextView frozenText, TextView lockedText, LinearLayout assetLayout,
            LinearLayout balanceLayout, TypeFaceTextView totalText, TypeFaceTextView availableText, TextView incomeText, TextView withdrawText, TextView couponText, TextView pointsText, TextView tipText, View lineOne, TextView badgeText, View lineTwo, View lineThree, View lineFour, View lineFive, View lineSix, View lineSeven,View lineEight, JimuWebView webView, View lineNine) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.balanceText = balanceText;
        this.levelText = levelText;
        this.avatarIcon = avatarIcon;
        this.headerLayout = headerLayout;
        this.toolbar = toolbar;
        this.avatarImage = avatarImage;
        this.divider = divider;
        this.vipIcon = vipIcon;
        this.vipLayout = vipLayout;
        this.messageRedPoint = messageRedPoint;
        this.signText = signText;
        this.menuLayoutOne = menuLayoutOne;
        this.menuLayoutTwo = menuLayoutTwo;
        this.versionText = versionText;
        this.logoutText = logoutText;
        this.dividerTwo = dividerTwo;
        this.recyclerList = recyclerList;
        this.refreshLayout = refreshLayout;
        this.hintText = hintText;
        this.scrollView = scrollView;
        this.countText = countText;
        this.rowLayout = rowLayout;
        this.rowDivider = rowDivider;
        this.assetText = assetText;
        this.frozenText = frozenText;
        this.lockedText = lockedText;
        this.assetLayout = assetLayout;
        this.balanceLayout = balanceLayout;
        this.totalText = totalText;
        this.availableText = availableText;
        this.incomeText = incomeText;
        this.withdrawText = withdrawText;
        this.couponText = couponText;
        this.pointsText = pointsText;
        this.tipText = tipText;
        this.lineOne = lineOne;
        this.badgeText = badgeText;
        this.lineTwo = lineTwo;
        this.lineThree = lineThree;
        this.lineFour = lineFour;
        this.lineFive = lineFive;
        this.lineSix = lineSix;
        this.lineSeven = lineSeven;
        this.lineEight = lineEight;
        this.webView = webView;
        this.lineNine = lineNine;
    }

    @Nullable
    public BasicInfo getBasicInfo() {
        return basicInfo;
    }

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
        return accountFlag;
    }

    public abstract void setAccountFlag(@Nullable Boolean accountFlag);
    /**
     * Inflates with no parent and without attaching, using the default binding component.
     */
    @NonNull
    public static AccountCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component argument is the same value that DataBindingUtil.getDefaultComponent returns in
     * the overload above.
     */
    @Deprecated
    @NonNull
    public static AccountCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (AccountCenterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_account_centert, null, false, component);
    }

    /**
     * When attachToRoot is true, the inflated layout is added to root right away.
     */
    @NonNull
    public static AccountCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AccountCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (AccountCenterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_account_centert, root, attachToRoot, component);
    }

    /**
     * The view has to come from fragment_account_centert for the cast to this type to hold.
     */
    public static AccountCenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AccountCenterBinding bind(@NonNull View view, @Nullable Object component) {
        return (AccountCenterBinding)bind(component, view, R.layout.fragment_account_centert);
    }

}
