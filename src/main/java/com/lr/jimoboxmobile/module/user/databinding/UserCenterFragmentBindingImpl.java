/*
 * Fills the user-center views from four variables: an AssetInfo, a BasicInfo, a hide-amount
 * Boolean and a UserLevel. Each setter stores its value, raises its own bit in dirtyFlags and
 * schedules a rebind; invalidateAll sets 0x10, which every variable mask in executeBindings
 * includes. executeBindings takes and clears the bits under the lock, then adds derived bits that
 * record whether amounts are hidden. It then recomputes and writes only the views whose inputs
 * changed. When the flag is true, the amount views show "****" and the eye icon switches; a null
 * flag counts as false.
 */
package com.lr.jimoboxmobile.module.user.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.lr.jimoboxmobile.lib.view.binding.ViewBindingAdaptersKt;
import com.lr.jimoboxmobile.module.user.BR;
import com.lr.jimoboxmobile.module.user.R;
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat;
import com.lr.jimuboxmobile.lib.common.bean.AssetInfo;
import com.lr.jimuboxmobile.lib.common.bean.BasicInfo;
import com.lr.jimuboxmobile.lib.common.bean.UserCountInfo;
import com.lr.jimuboxmobile.lib.common.bean.UserLevel;

import java.math.BigDecimal;

public class UserCenterFragmentBindingImpl extends FragmentAccountCentertBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 9 to 48 of the 49-slot bindings array. Slots 0 to 8 hold the
        // other bound views that mapBindings locates.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include3, 9);
        sViewsWithIds.put(R.id.refesh, 10);
        sViewsWithIds.put(R.id.scrollView, 11);
        sViewsWithIds.put(R.id.view, 12);
        sViewsWithIds.put(R.id.view2, 13);
        sViewsWithIds.put(R.id.linearLayout, 14);
        sViewsWithIds.put(R.id.total_asset_lab, 15);
        sViewsWithIds.put(R.id.hide_number_layout, 16);
        sViewsWithIds.put(R.id.final_quit, 17);
        sViewsWithIds.put(R.id.view3, 18);
        sViewsWithIds.put(R.id.user_balance_layout, 19);
        sViewsWithIds.put(R.id.user_yesteday_profit_layout, 20);
        sViewsWithIds.put(R.id.txt_account_balance_lab, 21);
        sViewsWithIds.put(R.id.txt_account_yesteday_profit_lab, 22);
        sViewsWithIds.put(R.id.view4, 23);
        sViewsWithIds.put(R.id.withdraw, 24);
        sViewsWithIds.put(R.id.textView, 25);
        sViewsWithIds.put(R.id.view6, 26);
        sViewsWithIds.put(R.id.recharge, 27);
        sViewsWithIds.put(R.id.textView2, 28);
        sViewsWithIds.put(R.id.payment_layout, 29);
        sViewsWithIds.put(R.id.total_paied_amount, 30);
        sViewsWithIds.put(R.id.on_way_amount, 31);
        sViewsWithIds.put(R.id.unreceive_amount, 32);
        sViewsWithIds.put(R.id.draw_cash, 33);
        sViewsWithIds.put(R.id.payment_plan_layout, 34);
        sViewsWithIds.put(R.id.plan_info, 35);
        sViewsWithIds.put(R.id.set_plan, 36);
        sViewsWithIds.put(R.id.view5, 37);
        sViewsWithIds.put(R.id.recyclerView, 38);
        sViewsWithIds.put(R.id.webView, 39);
        sViewsWithIds.put(R.id.refresh_btn, 40);
        sViewsWithIds.put(R.id.top, 41);
        sViewsWithIds.put(R.id.status_mask, 42);
        sViewsWithIds.put(R.id.home_toolbar, 43);
        sViewsWithIds.put(R.id.top_view, 44);
        sViewsWithIds.put(R.id.title_lab, 45);
        sViewsWithIds.put(R.id.settings, 46);
        sViewsWithIds.put(R.id.left, 47);
        sViewsWithIds.put(R.id.message, 48);
    }
    // views
    @NonNull
    private final ConstraintLayout mainLayout;
    @NonNull
    private final ConstraintLayout secondaryLayout;

    public UserCenterFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills all 49 slots in one walk of root before the private constructor casts
        // them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    private UserCenterFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0, so no observable fields are watched. The order of these casts must
        // match the superclass constructor's parameters, because many share a type and a swapped
        // slot would still compile.
        super(bindingComponent, root, 0
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[6]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[16]
            , (android.support.v7.widget.Toolbar) bindings[43]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.LinearLayout) bindings[14]
            , (com.lr.jimoboxmobile.lib.view.weight.AccountRedPointView) bindings[48]
            , (android.widget.TextView) bindings[31]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[7]
            , (android.view.View) bindings[27]
            , (android.support.v7.widget.RecyclerView) bindings[38]
            , (com.lr.jimoboxmobile.lib.view.weight.ScrollChildSwipeRefreshLayout) bindings[10]
            , (android.widget.TextView) bindings[40]
            , (android.support.v4.widget.NestedScrollView) bindings[11]
            , (android.widget.TextView) bindings[36]
            , (android.widget.LinearLayout) bindings[46]
            , (android.view.View) bindings[42]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[45]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[44]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[8]
            , (com.lr.jimoboxmobile.lib.view.weight.TypeFaceTextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[32]
            , (android.view.View) bindings[19]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[37]
            , (android.view.View) bindings[26]
            , (com.lr.jimoboxmobile.lib.view.weight.JimuWebView) bindings[39]
            , (android.view.View) bindings[24]
            );
        // Clears the layout tags that let mapBindings find these views, after their references are
        // stored.
        this.nameText.setTag(null);
        this.avatarIcon.setTag(null);
        this.avatarImage.setTag(null);
        // mainLayout and secondaryLayout, in slots 0 and 1, are held only by this class.
        this.mainLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mainLayout.setTag(null);
        this.secondaryLayout = (android.support.constraint.ConstraintLayout) bindings[1];
        this.secondaryLayout.setTag(null);
        this.logoutText.setTag(null);
        this.totalAmount.setTag(null);
        this.totalAsset.setTag(null);
        this.badgeText.setTag(null);
        // Tags root with this binding, so binding the same view again returns this instance.
        setRootTag(root);
        // Queues a full first bind, so all seven bound views get their text, drawable or image
        // before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 0x10 rather than ORing it: every variable mask in executeBindings includes
            // 0x10, so earlier bits add nothing.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The hideAmount id is routed to setAccountFlag. Unknown ids return false and change
        // nothing, while a value of the wrong type fails its cast.
        if (BR.assetInfo == variableId) {
            setAssetInfo((AssetInfo) variable);
        }
        else if (BR.basicInfo == variableId) {
            setBasicInfo((BasicInfo) variable);
        }
        else if (BR.hideAmount == variableId) {
            setAccountFlag((Boolean) variable);
        }
        else if (BR.userLevel == variableId) {
            setUserLevel((UserLevel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAssetInfo(@Nullable AssetInfo assetInfo) {
        // Each setter writes its field before raising its bit under the lock, so the pass that
        // takes the bit also reads the new value.
        this.assetInfo = assetInfo;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.assetInfo);
        super.requestRebind();
    }
    @Override
    public void setBasicInfo(@Nullable BasicInfo basicInfo) {
        this.basicInfo = basicInfo;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.basicInfo);
        super.requestRebind();
    }
    @Override
    public void setAccountFlag(@Nullable Boolean hideAmount) {
        // Stored as a Boolean. executeBindings unboxes it with safeUnbox, so null behaves like
        // false and the amounts are shown.
        this.accountFlag = hideAmount;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        // Notifies under the hideAmount id, the same id that setVariable routes to this setter.
        notifyPropertyChanged(BR.hideAmount);
        super.requestRebind();
    }
    @Override
    public void setUserLevel(@Nullable UserLevel userLevel) {
        this.userLevel = userLevel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.userLevel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshots and resets dirtyFlags under the lock. Derived bits from 0x20 up are added only
        // to this local copy, so they last for a single pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AssetInfo assetInfo = this.assetInfo;
        boolean hideAmountViewDataBindingSafeUnboxBoolean = false;
        BasicInfo basicInfo = this.basicInfo;
        Boolean hideAmount = this.accountFlag;
        UserLevel userLevel = this.userLevel;
        // The profile picture is read only when basicInfo changed or everything is invalidated.
        // Otherwise it stays null and avatarImage is not touched.
        String basicInfoProfilePic = (dirtyFlags & 0x12L) != 0 && basicInfo != null ? basicInfo.getProfilePic() : null;
        Drawable eyeDrawable = null;
        String userLevelUserInfoLevelDesc = null;
        String totalAssetOrDefault = null;
        String totalAssetDefault = null;
        String yesterdayRevenueOrDefault = null;

        // 0x17 collects every input that the hide flag affects: asset info, basic info, the flag
        // itself and invalidate. A userLevel change alone skips this block.
        if ((dirtyFlags & 0x17L) != 0) {
            hideAmountViewDataBindingSafeUnboxBoolean = ViewDataBinding.safeUnbox(hideAmount);
            // For the asset views, the shown branch sets 0x20 for yesterday's revenue, 0x200 for
            // the total asset through formatAmountDefault and 0x800 for the total asset with "--".
            // A hidden pass sets none of these three, so it formats nothing. Example: setAssetInfo
            // with the flag false turns 0x1 into 0xa21, which formats three strings and writes
            // only the three asset views.
            if ((dirtyFlags & 0x15L) != 0) {
                if (hideAmountViewDataBindingSafeUnboxBoolean) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x14L) != 0) {
                if (hideAmountViewDataBindingSafeUnboxBoolean) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
            // 0x2000 and 0x4000 do the same for the available balance from basicInfo. Example:
            // setAccountFlag(true) alone turns 0x4 into 0x5544, so nothing is formatted and every
            // amount view gets "****".
            if ((dirtyFlags & 0x16L) != 0) {
                if (hideAmountViewDataBindingSafeUnboxBoolean) {
                    dirtyFlags |= 0x4000L;
                }
                else {
                    dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x14L) != 0) {
                // The eye icon is chosen only on flag or invalidate passes: eyes_off while amounts
                // are hidden, eyes_on otherwise, loaded through avatarIcon.
                eyeDrawable = getDrawableFromResource(avatarIcon,
                        hideAmountViewDataBindingSafeUnboxBoolean ? R.drawable.eyes_off : R.drawable.eyes_on);
            }
        }
        // The level description needs both userLevel and its user info. If either is null, the
        // description stays null and badgeText is given null.
        if ((dirtyFlags & 0x18L) != 0) {
            UserCountInfo userCountInfo = null;
            if (userLevel != null) {
                userCountInfo = userLevel.getUserInfo();
            }
            if (userCountInfo != null) {
                userLevelUserInfoLevelDesc = userCountInfo.getLevelDesc();
            }
        }
        // 0xa20 is only set on the shown branch, so these MoneyFormat calls never run while
        // amounts are hidden. The total asset is fetched once and formatted by whichever of the
        // two format bits is set.
        if ((dirtyFlags & 0xa20L) != 0) {
            if ((dirtyFlags & 0xa00L) != 0) {
                BigDecimal totalAsset = null;
                if (assetInfo != null) {
                    totalAsset = assetInfo.getTotalAsset();
                }
                if ((dirtyFlags & 0x200L) != 0) {
                    totalAssetDefault = MoneyFormat.formatAmountDefault(totalAsset);
                }
                if ((dirtyFlags & 0x800L) != 0) {
                    totalAssetOrDefault = MoneyFormat.formatAmountOrDefault(totalAsset, "--");
                }
            }
            if ((dirtyFlags & 0x20L) != 0) {
                yesterdayRevenueOrDefault = MoneyFormat.formatAmountOrDefault(
                        assetInfo != null ? assetInfo.getYesterdayRevenue() : null, "--");
            }
        }
        // The available balance is formatted only on the shown branch of the 0x16 check. A null
        // basicInfo or balance is passed to formatAmountOrDefault with "--" as the default.
        String availableBalanceOrDefault = (dirtyFlags & 0x2000L) != 0
                ? MoneyFormat.formatAmountOrDefault(basicInfo != null ? basicInfo.getAvaliableBalance() : null, "--")
                : null;
        // amounts are masked while hideAmount is set
        if ((dirtyFlags & 0x15L) != 0) {
            // When hidden, nothing was formatted above, so these "****" strings are the only
            // values the three asset views receive.
            if (hideAmountViewDataBindingSafeUnboxBoolean) {
                yesterdayRevenueOrDefault = "****";
                totalAssetDefault = "****";
                totalAssetOrDefault = "****";
            }
        }
        else {
            // Reached only when no 0x15 bit is set, and the asset views are then not written
            // below, so these nulls are never shown.
            yesterdayRevenueOrDefault = null;
            totalAssetOrDefault = null;
            totalAssetDefault = null;
        }
        // "****" when hidden, otherwise the available balance string. It is null only when no 0x16
        // bit is set, and then nameText is left alone.
        String hideAmountStringHide = (dirtyFlags & 0x16L) != 0
                ? (hideAmountViewDataBindingSafeUnboxBoolean ? "****" : availableBalanceOrDefault)
                : null;

        if ((dirtyFlags & 0x16L) != 0) {
            // nameText receives the available balance or its mask.
            TextViewBindingAdapter.setText(this.nameText, hideAmountStringHide);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Replaces the icon on each flag or invalidate pass.
            ImageViewBindingAdapter.setImageDrawable(this.avatarIcon, eyeDrawable);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // setImage is this project's adapter for avatarImage. It receives the profile picture
            // string, which is null when basicInfo is null.
            ViewBindingAdaptersKt.setImage(this.avatarImage, basicInfoProfilePic);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // logoutText shows yesterday's revenue. totalAmount shows the total asset through
            // formatAmountDefault, and totalAsset shows the total asset with "--" for a missing
            // value.
            TextViewBindingAdapter.setText(this.logoutText, yesterdayRevenueOrDefault);
            TextViewBindingAdapter.setText(this.totalAmount, totalAssetDefault);
            TextViewBindingAdapter.setText(this.totalAsset, totalAssetOrDefault);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Written only on userLevel or invalidate passes, so asset or flag changes leave the
            // badge as it is.
            TextViewBindingAdapter.setText(this.badgeText, userLevelUserInfoLevelDesc);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered, so a field change never marks
        // this binding dirty.
        return false;
    }

    // dirty flag: 0x1 assetInfo, 0x2 basicInfo, 0x4 hideAmount, 0x8 userLevel, 0x10 invalidate all
    private  long dirtyFlags = 0xffffffffffffffffL;
}
