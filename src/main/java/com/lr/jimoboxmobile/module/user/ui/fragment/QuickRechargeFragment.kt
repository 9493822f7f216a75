/*
 * Runs the quick-recharge screen in one of two modes chosen by the RechargeCardInfo passed in the
 * arguments. If quick recharge is already open, the user types an amount on a custom keyboard and
 * submits a recharge; otherwise the user enters a bank card number, the view model checks it, and
 * the user binds the card. initView reads the arguments and afterOnCreate calls initLisenter then
 * setData, which wires every listener. Both flows show a progress dialog and call a RechargeVM
 * method, then observe the returned LiveData. A 200 response opens the "/cmbc/sdk" route for a
 * result; any other code goes through showTips, which re-enables both action buttons.
 */
package com.lr.jimoboxmobile.module.user.ui.fragment

import android.app.Activity
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.lr.jimoboxmobile.analytics.Analytics
import com.lr.jimoboxmobile.lib.view.tips.CopyDownTipsPopupWindow
import com.lr.jimoboxmobile.lib.view.tools.OneButtonStatus
import com.lr.jimoboxmobile.lib.view.weight.ProgressPromptDialog
import com.lr.jimoboxmobile.lib.view.weight.SoftKeyboardFigure
import com.lr.jimoboxmobile.lib.view.weight.TwoTextDialog
import com.lr.jimoboxmobile.module.user.R
import com.lr.jimoboxmobile.module.user.bean.CheckBanCardInfo
import com.lr.jimoboxmobile.module.user.databinding.QuickRechargeFragmentBinding
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat
import com.lr.jimuboxmobile.lib.base.format.StringUtils
import com.lr.jimuboxmobile.lib.cmbc.ui.CmbcSdkActivity
import com.lr.jimuboxmobile.lib.common.apis.ApiPaths
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.common.base.JimuboxEnv
import com.lr.jimuboxmobile.lib.common.bean.RechargeCardInfo
import com.lr.jimuboxmobile.lib.common.util.DeviceUtil
import com.lr.jimuboxmobile.lib.user.viewmodel.RechargeVM
import kotlinx.android.synthetic.main.quick_recharge_fragment.*

class QuickRechargeFragment : BaseRechargeFragment(), SoftKeyboardFigure.OnViewDismissLisenter {
    private lateinit var mBinding: QuickRechargeFragmentBinding
    private lateinit var rechargeVM: RechargeVM
    // Never reassigned in this class, so in the amount watcher it only joins the non-empty check
    // that decides whether btnRecharge is enabled.
    private var agreeIsChecked = true
    // Read from the "rechargeFromPath" argument and forwarded unchanged to the recharge SDK screen
    // in doRecharge.
    var path: String? = null
    // Created lazily on the first long-press of a non-empty card number and then reused.
    var mCopyPop: CopyDownTipsPopupWindow? = null

    override fun getLayoutId(): Int {
        return R.layout.quick_recharge_fragment
    }

    // Null when the "RechargeCardInfo" argument is missing; setData then builds neither keyboard,
    // and sfMoney stays uninitialized.
    private var info: RechargeCardInfo? = null
    // Sent as "from_detail" when the bind-card SDK screen opens; it is public so the host can set
    // it before binding.
    var fromDetail:Boolean = false
    override fun initView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Both layouts start hidden, and nothing else in this class changes their visibility.
        mBinding = QuickRechargeFragmentBinding.inflate(inflater, container, false)
        mBinding.rechargeLayout.visibility = GONE
        mBinding.openQuickLayout.visibility = GONE

        rechargeVM = ViewModelProviders.of(this, viewModelFactory).get(RechargeVM::class.java)
        // With no arguments at all, fromInvest becomes null here, and doRecharge later reads it
        // with !!; with arguments but no key, getBoolean yields false.
        info = arguments?.getSerializable("RechargeCardInfo") as RechargeCardInfo?
        fromInvest = arguments?.getBoolean("rechargeFromInvest")
        path = arguments?.getString("rechargeFromPath")
        mBinding.rechargeCardInfo = info
        return mBinding.root
    }

    // The dialog must exist before any click handler calls showRechargeFailedDialog. The system
    // keyboard is suppressed on the amount field because the custom keyboard built in setData
    // takes its place.
    override fun afterOnCreate() {
        dialog = TwoTextDialog(context, R.style.assign_dialog)
        dialog.setCancelable(false)
        DeviceUtil.suppressSoftInput((context as Activity).window, txtRechargeMoney)
        val basicInfo = JimuboxEnv.getBasicInfo()
        mBinding.canUseMoney.text = MoneyFormat.formatAmountDefault(
                basicInfo?.avaliableBalance)

        if (info != null) {
            // For a card that is not yet opened, the bind button stays disabled until
            // checkBindCard reports a supported card.
            if (!info!!.isOpenQuickRecharge) {
                mBinding.ownerName.text = StringUtils.nullToEmpty(basicInfo?.realName)
                OneButtonStatus.setBtnStatus(mBinding.bindCardButton, false)
            }
        }
        initLisenter()
        setData()
    }

    // The local copy gives the lambda a stable non-null value. The fresh MutableLiveData already
    // holds info, so observing it with this fragment as owner delivers that value to
    // CardInfoObserver once the lifecycle becomes active.
    private fun initLisenter() {
        var info = info
        if (info != null) {
            MutableLiveData<RechargeCardInfo>().run {
                value = info
                observe(this@QuickRechargeFragment, CardInfoObserver(info, this@QuickRechargeFragment))
            }
        }
    }

    // Assigned only in setData and only when info is non-null, so its listeners exist only in that
    // case.
    private lateinit var sfMoney: SoftKeyboardFigure
    private fun setData() {
        if (info != null) {
            if (info!!.isOpenQuickRecharge) {
                sfMoney = SoftKeyboardFigure(
                        context,
                        popwindow_layout,
                        keyboard,
                        txtRechargeMoney
                )
                sfMoney.setAmountMode(true)
                sfMoney.setDismissOnTap(true)
                sfMoney.setOnViewDismissLisenter(this)
                // Each touch saves the current amount text into moneyString before showing the
                // keyboard. Returning false lets the EditText still handle the touch normally.
                txtRechargeMoney.setOnTouchListener { view, event ->
                    moneyString = txtRechargeMoney.text.toString()
                    sfMoney.setKeyboardVisible(true)
                    return@setOnTouchListener false
                }
                // Writes moneyString back into the field and puts the cursor at its end.
                // moneyString is lateinit, so the touch handler must have run first.
                sfMoney.ok_layout.setOnClickListener {
                    txtRechargeMoney.setText(moneyString)
                    txtRechargeMoney.setSelection(moneyString.length)
                    sfMoney.setKeyboardVisible(false)
                }

                sfMoney.close_button.setOnClickListener {
                    sfMoney.setKeyboardVisible(false)
                }
            } else {
                // Card-number mode: the system keyboard is suppressed here too, and the custom
                // keyboard is bound to txtBankNumber with amount mode off.
                DeviceUtil.suppressSoftInput((context as Activity).window, txtBankNumber)

                sfMoney = SoftKeyboardFigure(
                        context,
                        popwindow_layout,
                        keyboard,
                        txtBankNumber
                )
                sfMoney.setAmountMode(false)
                sfMoney.setDismissOnTap(false)
                sfMoney.setOnViewDismissLisenter(this)
                // Consuming the long-press (returning true) replaces the field's own selection
                // handling with the copy pop-up.
                txtBankNumber.setOnLongClickListener {
                    showCopyPop()
                    true
                }
                txtBankNumber.setOnClickListener {
                    moneyString = txtBankNumber.text.toString()
                    sfMoney.setKeyboardVisible(true)
                }
                // This callback reports every action item as handled, so the field's built-in
                // copy, cut and paste actions are not carried out.
                txtBankNumber.customSelectionActionModeCallback = BankNumberActionModeCallback()
                // Confirming and closing the keyboard both run checkBindCard, so a number is
                // checked as soon as the user leaves the keyboard.
                sfMoney.ok_layout.setOnClickListener {
                    txtBankNumber.setText(moneyString)
                    txtBankNumber.setSelection(moneyString.length)
                    sfMoney.setKeyboardVisible(false)
                    checkBindCard()
                }

                sfMoney.close_button.setOnClickListener {
                    sfMoney.setKeyboardVisible(false)
                    checkBindCard()
                }
                // The font size switches between 12 for an empty field and 17 otherwise. Any edit
                // also disables the bind button and hides both result layouts, so the result of an
                // earlier check never stays next to a changed number.
                txtBankNumber.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        if (s == null || s.isEmpty()) {
                            txtBankNumber.textSize = 12f
                        } else {
                            txtBankNumber.textSize = 17f
                        }
                        OneButtonStatus.setBtnStatus(mBinding.bindCardButton, false)
                        mBinding.cardInfoLayout.visibility = GONE
                        mBinding.notSupportLayout.visibility = GONE
                        mBinding.bindCardDivider.visibility = VISIBLE
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        if (s == null || s.isEmpty()) {
                            txtBankNumber.textSize = 12f
                        } else {
                            txtBankNumber.textSize = 17f
                        }
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        if (s == null || s.isEmpty()) {
                            txtBankNumber.textSize = 12f
                        } else {
                            txtBankNumber.textSize = 17f
                        }
                    }

                })
            }
        }


        // Both links hand control to the host through mLisenter; if no listener was set, the tap
        // does nothing.
        recharge_web_link.setOnClickListener {
            mLisenter?.onTabChange()
        }

        recharge_web_link_bind.setOnClickListener {
            mLisenter?.onTabChange()
        }

        // A null basic info makes the tap do nothing, and borrowPermission 1 shows the failure
        // dialog instead of binding. Otherwise the button is disabled before the request so it
        // cannot be sent twice; doBindCard or showTips enables it again.
        mBinding.bindCardButton.setOnClickListener {
            var basicInfo = JimuboxEnv.getBasicInfo()
            basicInfo?.let {
                if (it.borrowPermission == 1) {
                    showRechargeFailedDialog(getString(R.string.borrow_permission_tips))
                    return@setOnClickListener
                }
                Analytics.onEvent(mContext?.applicationContext, "APP-快捷充值-确认充值")

                OneButtonStatus.setBtnStatus(mBinding.bindCardButton, false)
                showProgressDialog()
                doBindCard()
            }
        }

        mBinding.supportCardsLayout.setOnClickListener(SupportCardsClickListener.getListener())

        btnRecharge.setOnClickListener {
            var basicInfo = JimuboxEnv.getBasicInfo()
            basicInfo?.let {
                if (it.borrowPermission == 1) {
                    showRechargeFailedDialog(getString(R.string.borrow_permission_tips))
                    return@setOnClickListener
                }
                OneButtonStatus.setBtnStatus(btnRecharge, false)

                // A true result from attemptRecharge means no request is sent: the button is
                // re-enabled at once, and any message passed to the lambda is shown through
                // showTips. A false result starts the recharge with the raw field text. The !!
                // throws if info or its singlePayLimit is null.
                if (rechargeVM.attemptRecharge(txtRechargeMoney.text.toString(),
                        info?.singlePayLimit!!) { showTips(it) }) {
                    OneButtonStatus.setBtnStatus(btnRecharge, true)
                } else {
                    showProgressDialog()
                    doRecharge(txtRechargeMoney.text.toString())
                }
            }
        }

        // btnRecharge is enabled only while the amount field has text and agreeIsChecked is true.
        txtRechargeMoney.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty() && agreeIsChecked) {
                    OneButtonStatus.setBtnStatus(btnRecharge, true)
                } else {
                    OneButtonStatus.setBtnStatus(btnRecharge, false)
                }
            }

            override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
            }

        })
        // 银行卡号每四位插入一个空格
        txtBankNumber.addTextChangedListener(object : TextWatcher {

            // Spaces are removed and then put back at indexes 4, 9, 14 and 19, which gives groups
            // of four digits; digits past the fifth group get no more spaces. Example: the field
            // holds "1234" and the user types 5. The buffer holds "12345", a space goes in at 4 to
            // give "1234 5", and offset 1 is more than spaceCount 0, so the cursor moves from 5 to
            // 6. Deleting the 5 from "1234 5" leaves "1234" and drops the trailing space.
            override fun afterTextChanged(s: Editable) {
                if (spaceInserted) {
                    selectionEnd = txtBankNumber.selectionEnd
                    var index = 0
                    while (index < buffer.length) {
                        if (buffer[index] == ' ') {
                            buffer.deleteCharAt(index)
                            continue
                        }
                        index++
                    }
                    var offset = 0
                    var i = 0
                    while (i < buffer.length) {
                        if (i == 4 || i == 9 || i == 14 || i == 19) {
                            buffer.insert(i, ' ')
                            offset++
                        }
                        i++
                    }
                    if (offset > spaceCount) {
                        selectionEnd += offset - spaceCount
                    }
                    chars = CharArray(buffer.length)
                    buffer.getChars(0, buffer.length, chars, 0)
                    var result = buffer.toString()
                    if (selectionEnd > result.length) {
                        selectionEnd = result.length
                    } else if (selectionEnd < 0) {
                        selectionEnd = 0
                    }
                    // setText runs this watcher again while spaceInserted is still true, so the
                    // nested onTextChanged computes false and the nested afterTextChanged does
                    // nothing; this stops the reformat from looping.
                    txtBankNumber.setText(result)
                    val text: Spannable = txtBankNumber.text
                    Selection.setSelection(text, selectionEnd)

                    spaceInserted = false
                }
            }

            // Saves the old length and counts the existing spaces, which are later compared with
            // the spaces inserted to shift the cursor; the buffer is cleared so it holds only the
            // new text.
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int,
                                           after: Int) {
                lastLength = s.length
                if (buffer.isNotEmpty()) {
                    buffer.delete(0, buffer.length)
                }
                spaceCount = 0
                for (i in 0 until s.length) {
                    if (s[i] == ' ') {
                        spaceCount++
                    }
                }
            }

            var lastLength = 0
            var currentLength = 0

            // 标记是否已经在该次字符串变化中插入了空格
            var spaceInserted = false
            override fun onTextChanged(s: CharSequence, start: Int,
                                       before: Int, count: Int) {
                currentLength = s.length
                buffer.append(s.toString())
                // Reformatting runs only when the length changed, the text is longer than three
                // characters, and no reformat is already running in this change.
                spaceInserted = currentLength != lastLength && currentLength > 3 && !spaceInserted
            }

            var selectionEnd = 0
            private var chars: CharArray? = null
            var spaceCount = 0
            private val buffer = StringBuffer()
        })
    }


    // Accepts every action mode and handles every item click without doing anything.
    class BankNumberActionModeCallback : ActionMode.Callback {
        override fun onPrepareActionMode(p0: ActionMode?, p1: Menu?): Boolean {
            return true
        }

        override fun onDestroyActionMode(p0: ActionMode?) {

        }

        override fun onCreateActionMode(p0: ActionMode?, p1: Menu?): Boolean {
            return true
        }

        override fun onActionItemClicked(p0: ActionMode?, p1: MenuItem?): Boolean {
            return true
        }

    }

    // The host that switches tabs when either web link is tapped; it stays null until
    // setOnTabChangeLisenter is called.
    private var mLisenter: TabChangeLisenter? = null

    fun setOnTabChangeLisenter(lisenter: TabChangeLisenter) {
        mLisenter = lisenter
    }

    interface TabChangeLisenter {
        fun onTabChange()
    }

    // Built once in afterOnCreate with cancel turned off, and reused by every call to
    // showRechargeFailedDialog.
    private lateinit var dialog: TwoTextDialog

    // Does nothing for an empty field. The copy listener reads the field when the user copies, not
    // when the pop-up is built, so the pop-up can be reused after the number changes.
    private fun showCopyPop() {
        var cardId = txtBankNumber.text.toString()
        if (!TextUtils.isEmpty(cardId)) {
            if (mCopyPop == null) {
                mCopyPop = CopyDownTipsPopupWindow(mContext!!)
                mCopyPop!!.setOnCopyListener(object : CopyDownTipsPopupWindow.OnCopyListener {
                    override fun onCopy() {
                        copyId(txtBankNumber.text.toString())
                    }
                })
            }
            mCopyPop?.setCopyText(getString(R.string.copy_text))
            mCopyPop?.setAnchor(txtBankNumber)
        }

    }

    // The spaces inserted by the formatting watcher are removed, so the clipboard gets digits
    // only.
    private fun copyId(bankID: String) {
        val clip = mContext?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clip.primaryClip = ClipData.newPlainText(/* label = */"", /* text = */bankID.replace(" ", ""))
        Toast.makeText(mContext, getString(R.string.copy_success), Toast.LENGTH_SHORT).show()
    }

    // On 200 the server's content opens the SDK screen with request code 2 and the bind button is
    // enabled again in its square style. Any other code goes through showTips. A null value only
    // dismisses the progress dialog.
    private fun doBindCard() {
        rechargeVM.getBindQuickRechargeCard("1").observe(this, android.arch.lifecycle.Observer {
            dismissProgressDialg()
            it?.let {
                if (it.code == 200) {
                    ARouter.getInstance().build("/cmbc/sdk")
                            .withBoolean("from_detail", fromDetail)
                            .withInt("key", CmbcSdkActivity.KEY_BIND_CARD)
                            .withString("content", it.data.context)
                            .navigation(context as Activity, 2)
                    Analytics.onEvent(mContext?.applicationContext, "APP-快捷充值-充值成功")
                    OneButtonStatus.setBtnStatusSquare(mBinding.bindCardButton, true)
                } else {
                    showTips(it.message)
                    Analytics.onEvent(mContext?.applicationContext, "APP-快捷充值-充值失败")
                }
            }
        })
    }

    // The number is sent without spaces, and an empty field sends no request. Status -1 shows the
    // not-supported message and 1 shows the card details. Any other status leaves the state set by
    // the text watcher: bind disabled and both layouts hidden.
    private fun checkBindCard() {
        val cardNo = txtBankNumber.text.toString().replace(" ", "")
        if (cardNo.isEmpty()) return
        rechargeVM.checkBindCardInfo(cardNo).observe(this, android.arch.lifecycle.Observer {
            it?.let {
                if (it.code == 200) {
                    when (it.data.status) {
                        -1 -> {
                            // 不支持的银行卡
                            showNotSupportInfo(it.data.message)
                        }
                        1 -> {
                            showCardInfo(it.data)
                        }
                    }
                } else {
                    showTips(it.message)
                    OneButtonStatus.setBtnStatus(mBinding.bindCardButton, false)
                }
            }
        })
    }

    // The divider is hidden while the not-supported message shows; the text watcher shows it again
    // on the next edit.
    private fun showNotSupportInfo(message: String) {
        mBinding.cardInfoLayout.visibility = GONE
        mBinding.notSupportLayout.visibility = VISIBLE
        mBinding.notSupportMessage.text = message
        mBinding.bindCardDivider.visibility = View.GONE
    }

    // This is the only place a successful check enables the bind button. It also fills in the bank
    // name, the limits as formatted by the view model, and the bank icon.
    private fun showCardInfo(data: CheckBanCardInfo) {
        OneButtonStatus.setBtnStatus(mBinding.bindCardButton, true)
        mBinding.cardInfoLayout.visibility = View.VISIBLE
        mBinding.bindCardDivider.visibility = View.GONE
        mBinding.bankName.text = data.bankName
        mBinding.transLimit.text = rechargeVM.getTransLimit(data.transLimit)
        mBinding.dayLimit.text = rechargeVM.getDayLimit(data.daylimit)
        mContext?.let {
            mBinding.cardImage.setBackgroundDrawable(rechargeVM.getBankIcon(it, data))
        }
    }

    // btnRecharge is enabled again whatever the response is. On 200 the SDK screen opens with
    // request code 4 and gets the invest flag, the path and the server content.
    private fun doRecharge(amount: String) {
        rechargeVM.getQuickRechargePay(amount, 7).observe(this, android.arch.lifecycle.Observer {
            dismissProgressDialg()
            OneButtonStatus.setBtnStatus(btnRecharge, true)
            it?.let {
                if (it.code == 200) {
                    ARouter.getInstance().build("/cmbc/sdk")
                            .withInt("key", CmbcSdkActivity.KEY_RECHARGE)
                            .withBoolean("rechargeFromInvest", fromInvest!!)
                            .withString("rechargeFromPath", path)
                            .withString("content", it.data.context)
                            .navigation(context as Activity, 4)
                } else {
                    showTips(it.message)
                }
            }
        })
    }

    override fun onViewDismiss() {
    }

    private var progressDialog: ProgressPromptDialog? = null

    // The left button only closes the dialog. The right button closes it and opens the cashier web
    // page, built from the web domain and the cashier path, in the common web activity.
    private fun showRechargeFailedDialog(content: String) {
        dialog.setContent(content)
        dialog.setLeftButton("关闭", View.OnClickListener {
            dialog.dismiss()
        })
        dialog.setRightButton("转账充值", View.OnClickListener {
            dialog.dismiss()
            ARouter.getInstance().build("/common/activity").withString("activity", Domain.getMiracleWeb() + ApiPaths.getCashierPath()).withString("title", "其他充值方式").navigation()
        })
        dialog.show()
    }

    // The dialog is created once and shown only if it is not already showing, so repeated requests
    // don't stack dialogs.
    private fun showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = ProgressPromptDialog(mContext, R.style.assign_dialog)
        }
        progressDialog?.let {
            if (!it.isShowing) {
                it.show()
            }
        }
    }

    private fun dismissProgressDialg() {
        progressDialog?.let {
            it.dismiss()
        }
    }

    private lateinit var moneyString: String
    var fromInvest: Boolean? = false

    // Called on every failure path and by the attemptRecharge callback. Enabling both buttons
    // means a disabled button is always available again after any tip.
    override fun showTips(message: String) {
        super.showTips(message)
        OneButtonStatus.setBtnStatus(btnRecharge, true)
        OneButtonStatus.setBtnStatus(mBinding.bindCardButton, true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
