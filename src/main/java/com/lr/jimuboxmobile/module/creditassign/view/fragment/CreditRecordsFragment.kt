/*
 * Shows one category of credit-assignment records in a paged, pull-to-refresh list, chosen by an
 * integer type from the fragment arguments, and for type 1 lets the user enter an edit mode, check
 * records and cancel them in one batch. Pages come from CreditCancellationVM by offset and page
 * size, and handleResponse merges them into recordList, which the adapter shares by reference.
 * Checking items or selecting all rebuilds cancellationData and pushes the select-all state and
 * the selected total to the host CreditRecordsActivity. Confirming opens a dialog, and a
 * successful cancellation reloads the first page and leaves edit mode. initView must create the
 * view model before any request is made.
 */
package com.lr.jimuboxmobile.module.creditassign.view.fragment

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lr.jimoboxmobile.lib.view.weight.CommonTipsDialog
import com.lr.jimoboxmobile.lib.view.weight.JimuboxBottomView
import com.lr.jimoboxmobile.lib.view.weight.ScrollChildSwipeRefreshLayout
import com.lr.jimuboxmobile.lib.base.format.DecimalUtils
import com.jakewharton.rxbinding2.view.RxView
import com.lr.jimoboxmobile.lib.view.weight.DataStatusView
import com.lr.jimuboxmobile.lib.common.base.LazyFrgment
import com.lr.jimuboxmobile.lib.common.toast.ToastUtils
import com.lr.jimuboxmobile.lib.common.util.ActivityUtils
import com.lr.jimuboxmobile.lib.network.client.ApiResponse
import com.lr.jimuboxmobile.logger.Logger
import com.lr.jimuboxmobile.module.creditassign.CreditAssignConstants
import com.lr.jimuboxmobile.module.creditassign.R
import com.lr.jimuboxmobile.module.creditassign.bean.CancellationData
import com.lr.jimuboxmobile.module.creditassign.bean.CreditRecords
import com.lr.jimuboxmobile.module.creditassign.bean.CreditRecordsResponse
import com.lr.jimuboxmobile.module.creditassign.view.activity.CreditRecordsActivity
import com.lr.jimuboxmobile.module.creditassign.view.adaptor.CreditRecordsBindingAdapter
import com.lr.jimuboxmobile.module.creditassign.viewmodel.CreditCancellationVM

import io.reactivex.functions.Consumer

import java.math.BigDecimal

class CreditRecordsFragment : LazyFrgment() {

    /**
     * Offset of the next page: reset to 0 for a full reload and set to the number of loaded
     * records after each page arrives.
     */
    private var skipCount: Int = 0
    private val pageSize = 10
    var isEditMode = false
    /**
     * Record category read from the arguments; -1 means unset, and lazyLoad then shows a toast
     * instead of loading. Types 1, 2 and 3 pick the empty-list text, and only type 1 shows the
     * head and tracks selection.
     */
    private var type = -1
    /**
     * When true, the next lazyLoad reloads the first page even if records are already loaded, then
     * clears the flag.
     */
    private var needRefresh: Boolean = false
    private val recordList = ArrayList<CreditRecords>()
    /**
     * Summary of the checked records (ids, count, total amount) built by recalcSelection; while
     * null, the bottom confirm button shows a toast instead of the dialog.
     */
    private var cancellationData: CancellationData? = null
    private lateinit var cancellationVM: CreditCancellationVM
    private var adapter: CreditRecordsBindingAdapter? = null
    private var mainActivity: CreditRecordsActivity? = null
    private var cancellationDialog: CommonTipsDialog? = null
    /**
     * Latches to true once a type-1 list has had records, after which updateHasRecords stops
     * updating the activity.
     */
    private var hasRecords = false

    /**
     * Stores the type under "typeInt", the key afterOnCreate reads back.
     */
    fun newInstance(type: Int): CreditRecordsFragment {
        val args = Bundle()
        args.putInt("typeInt", type)
        val fragment = CreditRecordsFragment()
        fragment.arguments = args
        return fragment
    }

    /**
     * Fetches the first page only when a refresh is pending or nothing is loaded yet, so showing
     * the fragment again keeps the current list.
     */
    override fun lazyLoad() {
        if (type == -1) {
            Toast.makeText(fragmentContext(), "类型错误，请重新获取数据", Toast.LENGTH_SHORT).show()
            return
        }
        if (needRefresh) {
            requestRecords(false)
            needRefresh = false
        } else
            if (recordList.size == 0) {
                requestRecords(false)
            }
    }

    /**
     * With isMore false the offset restarts at 0 and the response replaces the list; with true the
     * current skipCount appends the next page. Each call observes a fresh LiveData tied to this
     * fragment's lifecycle.
     */
    private fun requestRecords(isMore: Boolean) {
        if (!isMore) skipCount = 0
        cancellationVM.getCreditRecords(type, pageSize, skipCount).observe(this, Observer<ApiResponse<CreditRecordsResponse>> { handleResponse(it, isMore) })
    }

    private fun handleResponse(response: ApiResponse<CreditRecordsResponse>?, isMore: Boolean) {
        // The refresh indicator is stopped before the null check, so it also stops when no
        // response arrives.
        val refreshLayout = requireView().findViewById<ScrollChildSwipeRefreshLayout>(R.id.refesh)
        refreshLayout.setRefreshing(false)
        if (response == null) return
        // Only code 200 changes the list; any other code sets adapter status 3 and leaves the
        // loaded records in place.
        if (response.code == 200) {
            // A reload drops old records and the selection summary first. Loading more clears the
            // activity's select-all mark only when new items arrived, because those unchecked
            // items mean not everything is selected.
            if (!isMore) {
                recordList.clear()
                cancellationData = null
                clearSummary()
            } else {
                response.data.items?.let { dataList ->
                    if (dataList.size > 0) {
                        mainActivity?.setAllSelectStatus(false)
                    }
                }
            }
            recordList.addAll(response.data.items!!)
            // After two full pages of 10, skipCount is 20, the offset of the third page.
            skipCount = recordList.size
            adapter?.setNewData(recordList)
            // A page shorter than the page size means there is nothing more to load
            if (response.data.items!!.size < pageSize) adapter?.loadMoreEnd(true) else adapter?.loadMoreComplete()
            // The hold amount shows the response's surplusAmount, so it is refreshed by every
            // successful page.
            updateHasRecords(recordList)
            val holdAmount = requireView().findViewById<TextView>(R.id.hold_amount)
            holdAmount.text = DecimalUtils.formatAmountDefault(response.data.surplusAmount)
        } else {
            adapter?.setStatus(3)
        }
    }

    /**
     * Acts only for type 1 and only until a non-empty list has been seen; the activity's select
     * control is enabled from that result.
     */
    private fun updateHasRecords(list: ArrayList<CreditRecords>?) {
        if (!hasRecords && type == 1) {
            hasRecords = list != null && list.size > 0
            mainActivity?.setSelectStatus(hasRecords)
        }
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view model is created here, before afterOnCreate or lazyLoad can call
        // requestRecords.
        cancellationVM = ViewModelProviders.of(this).get(CreditCancellationVM::class.java)
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun getLayoutId(): Int {
        return R.layout.credit_record_fragment_layout
    }

    override fun afterOnCreate() {
        // Without arguments the type stays -1, which blocks loading in lazyLoad.
        arguments?.let {
            type = it.getInt("typeInt")
        }
        if (type == 1) {
            requireView().findViewById<LinearLayout>(R.id.head).visibility = View.VISIBLE
        } else requireView().findViewById<LinearLayout>(R.id.head).visibility = View.GONE
        // The dialog is not cancelable, so only its two buttons close it.
        cancellationDialog = CommonTipsDialog(fragmentContext(), R.style.assign_dialog)
        cancellationDialog?.apply {
            setTitleText(getString(R.string.cancellation_title))
            setCancelable(false)
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        // The host must be a CreditRecordsActivity, since selection totals and edit-mode status
        // are reported to it.
        mainActivity = activity as CreditRecordsActivity
        // The adapter is given the same recordList instance, so later list changes show after
        // notifyDataSetChanged or setNewData.
        adapter = CreditRecordsBindingAdapter(recordList)
        when (type) {
            1 -> adapter?.mEmptyString = "暂无转让中债权"
            2 -> adapter?.mEmptyString = "暂无转让成功债权"
            3 -> adapter?.mEmptyString = "暂无转让失败债权"
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        adapter?.apply {
            setStatusView(DataStatusView(requireContext()))
            setEnableLoadMore(true)
            // Positions outside recordList are ignored; a record opens its detail route with its
            // id passed as a string.
            setOnItemClickListener { _, _, position ->
                if (position < recordList.size) {
                    val item = recordList[position]
                    ARouter.getInstance().build("/creditAssign/recordDetail")
                            .withString("creditAssignId", item.CreditAssignID.toString()).navigation()
                }
            }
            // Load-more requests append the next page at the current skipCount.
            setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
                requestRecords(true)
            }, requireView().findViewById<RecyclerView>(R.id.recyclerView))
            // Toggling a row's checkbox recalculates the summary; passing false first clears the
            // activity's select-all mark.
            setOnItemChildClickListener { _, _, position ->
                run { recordList[position].Checked = !recordList[position].Checked }
                this@CreditRecordsFragment.refreshCheckState(false)
            }
        }

        requireView().findViewById<ScrollChildSwipeRefreshLayout>(R.id.refesh).setOnRefreshListener {
            requestRecords(false)
        }
        initClickListeners()
        initBottomView()
    }

    private fun initClickListeners() {
        // Edit mode toggles only while records exist; applyEditMode gets the new value before the
        // flag itself flips.
        RxView.clicks(requireView().findViewById<LinearLayout>(R.id.set_assigin_layout)).subscribe(Consumer<Any> {
            if (recordList.size > 0) {
                applyEditMode(!isEditMode)
                isEditMode = !isEditMode

            } else {
                ToastUtils.show(mainActivity, "暂无转让中债权")
            }
        })

        cancellationDialog?.let { dialog ->
            dialog.setNegativeButton(getString(R.string.cancel), View.OnClickListener {
                dialog.dismiss()
            })
            // The dialog closes before the request is sent, so a failure is reported only by
            // toast.
            dialog.setPositiveButton(getString(R.string.alp_cmd_confirm), View.OnClickListener {
                dialog.dismiss()
                submitCancellation()
            })
        }
    }

    /**
     * Joins the selected ids with commas: ids 12 and 34 build "12,34," and trimming the final
     * comma sends "12,34".
     */
    private fun submitCancellation() {
        cancellationData?.apply {
            val buffer = StringBuffer()
            ids.forEach { id ->
                buffer.append(id).append(",")
            }
            var s = buffer.toString()
            if (s.endsWith(",")) {
                s = s.substring(0, s.length - 1)
            }
            Logger.d("ids :" + s)
            // On success the list is reloaded from the first page with the indicator shown, the
            // summary is reset, edit mode is left and the server's message is shown; otherwise
            // only the error message is shown.
            cancellationVM.cancelCreditAssign(s).observe(this@CreditRecordsFragment, Observer<ApiResponse<String>> {
                it?.apply {
                    if (it.code == 200) {
                        requireView().findViewById<ScrollChildSwipeRefreshLayout>(R.id.refesh).measure(0, 0)
                        requireView().findViewById<ScrollChildSwipeRefreshLayout>(R.id.refesh).isRefreshing = true
                        requestRecords(false)
                        clearSummary()
                        requireView().findViewById<JimuboxBottomView>(R.id.setBottom).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.head).visibility = View.VISIBLE
                        mainActivity?.setTranslucentStatus(false)
                        isEditMode = false
                        applyEditMode(isEditMode)
                        Toast.makeText(fragmentContext(), it.data, Toast.LENGTH_SHORT).show()
                    } else {
                        ToastUtils.show(mainActivity, it.message)
                    }
                }
            })
        }

    }

    /**
     * The dialog opens only when at least one id is selected, and its text includes the selected
     * count.
     */
    private fun showCancellationConfirm() {
        cancellationData?.apply {
            if (totalCount > 0 && ids.size > 0) {
                cancellationDialog?.setFirstText("您确认撤销${cancellationData?.totalCount}个债权转让项目吗？")
                cancellationDialog?.show()
            }
        }
    }

    /**
     * Does nothing for types other than 1, since only that list supports selection.
     */
    fun refreshCheckState(allSelected: Boolean) {
        if (type == 1) {
            if(!allSelected) {
                mainActivity?.setAllSelectStatus(false)
            }
            recalcSelection(false)
        }
    }

    /**
     * Entry point for the activity's select-all control.
     */
    fun selectAllClicked(allSelected: Boolean) {
        applyAllSelection(allSelected)
    }

    private fun applyAllSelection(select: Boolean) {
        if (select) {
            recalcSelection(true)
        } else {
            cleanChecked()
            clearSummary()
        }
    }

    /**
     * Rebuilds the summary from scratch on each call: every checked record adds
     * DecimalUtils.subtractAmounts(Amount, InvestedAmount) to totalAmount, its id to ids and one
     * to totalCount. With selectAll, every record is checked first.
     */
    private fun recalcSelection(selectAll: Boolean) {
        cancellationData = CancellationData()
        recordList.forEach {
            if (selectAll) it.Checked = true
            if (it.Checked) {
                cancellationData?.apply {
                    totalAmount = cancellationData?.totalAmount!!.add(DecimalUtils.subtractAmounts(it.Amount, it.InvestedAmount))
                }
                cancellationData?.ids!!.add(it.CreditAssignID.toString())
                cancellationData?.apply {
                    totalCount = cancellationData?.totalCount!! + 1
                }
            }
        }
        // Select-all is marked only when every loaded record is checked: 3 checked out of 3 marks
        // it, 2 of 3 clears it.
        if (cancellationData != null && cancellationData!!.totalCount == recordList.size) {
            mainActivity?.setAllSelectStatus(true)
        } else {
            mainActivity?.setAllSelectStatus(false)
        }
        mainActivity?.setAllSelectAmount(DecimalUtils.getFundRateFormate(
                cancellationData?.totalAmount))
        adapter?.notifyDataSetChanged()
    }

    /**
     * Resets only the activity's select-all mark and the displayed amount to zero; Checked flags
     * and cancellationData are left alone.
     */
    private fun clearSummary() {
        mainActivity?.setAllSelectStatus(false)
        mainActivity?.setAllSelectAmount(DecimalUtils.getFundRateFormate(BigDecimal.ZERO))
    }

    /**
     * Switches the list between normal and edit mode; leaving edit mode also clears every check
     * and the summary.
     */
    fun applyEditMode(isEdit: Boolean) {
        // All changes run only while mainActivity is set, because they sit inside its apply block.
        mainActivity?.apply {
            if (isEdit) {
                requireView().findViewById<TextView>(R.id.set_assigin).setText(fragmentContext()?.getString(R.string.cancel))
                requireView().findViewById<TextView>(R.id.set_assigin).setTextColor(fragmentContext()!!.resources.getColor(R.color.trade_detail_right_color))
                setRightTextViewEnable(false)
                requireView().findViewById<JimuboxBottomView>(R.id.setBottom).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.head).visibility = View.GONE
            } else {
                requireView().findViewById<TextView>(R.id.set_assigin).setText(fragmentContext()?.getString(R.string.credit_cancellation))
                requireView().findViewById<TextView>(R.id.set_assigin).setTextColor(fragmentContext()!!.resources.getColor(R.color.setinvest_canbid_color))
                setRightTextViewEnable(true)
                requireView().findViewById<LinearLayout>(R.id.head).visibility = View.VISIBLE
                requireView().findViewById<JimuboxBottomView>(R.id.setBottom).visibility = View.GONE
                setAllSelectStatus(false)
                cleanChecked()
                clearSummary()
            }
            setTranslucentStatus(!isEdit)
            // The EDIT_MODE flag in the adapter's map is stored, then notifyDataSetChanged redraws
            // every row with it.
            adapter?.apply {
                map[CreditAssignConstants.EDIT_MODE] = isEdit
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Clears the summary to null as well as unchecking every record.
     */
    private fun cleanChecked() {
        cancellationData = null
        if (recordList.size > 0) {
            recordList.forEach { if (it.Checked) it.Checked = false }
        }
        adapter?.notifyDataSetChanged()
    }

    private fun initBottomView() {
        requireView().findViewById<JimuboxBottomView>(R.id.setBottom).setLeftButton(fragmentContext()!!.getString(R.string.cancel), View.OnClickListener {
            // isFastClick drops rapid repeated taps on both bottom buttons.
            if (ActivityUtils.isFastClick()) return@OnClickListener
            requireView().findViewById<JimuboxBottomView>(R.id.setBottom).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.head).visibility = View.VISIBLE
            mainActivity?.setTranslucentStatus(false)
            isEditMode = !isEditMode
            applyEditMode(isEditMode)
        })
        requireView().findViewById<JimuboxBottomView>(R.id.setBottom).setRightButton(fragmentContext()?.getString(R.string.alp_cmd_confirm), View.OnClickListener {
            if (ActivityUtils.isFastClick()) return@OnClickListener
            // Confirming requires at least one selected id; otherwise a toast is shown.
            if (cancellationData != null && cancellationData!!.ids.size >= 1) {
                showCancellationConfirm()
                return@OnClickListener
            }
            ToastUtils.show(fragmentContext() as Activity, "没有选择可撤回的债权")
        })

    }


}
