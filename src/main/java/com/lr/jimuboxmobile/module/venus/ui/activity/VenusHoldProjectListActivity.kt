/*
 * Shows a paged list of holdings for one ApplyID, lets the user pick assignable items and sends
 * the choice to a credit-assignment screen. onCreate binds the layout, builds the adapter whose
 * row layout depends on type, wires the listeners and loads the first page. getData replaces the
 * list and resets the selection, while getLoadMore appends pages using the current adapter size as
 * skip. Checkbox taps and select-all go through genSetModel, which rebuilds allCreditConfirm from
 * data. Leaving edit mode or reloading clears it through resetTotalAmount, so the confirm button
 * sees null until a new selection is made.
 */
package com.lr.jimuboxmobile.module.venus.ui.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lr.jimoboxmobile.lib.view.adapter.BaseBindingAdapter
import com.lr.jimuboxmobile.lib.base.format.MoneyFormat
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.bean.AllCreditConfirm
import com.lr.jimuboxmobile.lib.common.bean.HoldingProjectItem
import com.lr.jimuboxmobile.lib.network.client.ApiResponse
import com.lr.jimuboxmobile.module.venus.R
import com.lr.jimuboxmobile.module.venus.VenusBR
import com.lr.jimuboxmobile.module.venus.binding.VenusProjectListBinding
import com.lr.jimuboxmobile.module.venus.model.VenusProjectList
import com.lr.jimuboxmobile.module.venus.viewmodel.VenusProjectListVM
import kotlinx.android.synthetic.main.venus_project_list_layout.*

import java.math.BigDecimal

@Route(path = "/myVenus/project_list")
class VenusHoldProjectListActivity : BaseActivity() {

    /**
     * Filled from the intent extra of the same name; getData and getLoadMore assert it non-null
     * with !!.
     */
    @Autowired(name = "ApplyID")
    @JvmField var ApplyID: String? = ""
    /**
     * Chooses the row layout in getItemLayout and is forwarded to the detail screens, where it is
     * asserted non-null with !!.
     */
    @Autowired(name = "type")
    @JvmField var type: Int? = 0

    lateinit var mListVM: VenusProjectListVM
    /**
     * Page size; a page shorter than this ends load-more.
     */
    private val take = 10
    /**
     * Offset of the next request: reset to 0 by getData and set to the adapter's item count by
     * getLoadMore.
     */
    private var skip = 0
    private var isEditMode = false
    private lateinit var binding: VenusProjectListBinding
    private lateinit var adapter: BaseBindingAdapter<HoldingProjectItem>
    /**
     * getData replaces this with the server list and passes it to setNewData, so positions in the
     * click listeners index the rows the adapter shows.
     */
    private var data: ArrayList<HoldingProjectItem> = arrayListOf()
    /**
     * Set by genSetModel for each selected assignable row and sent to the single-item sell screen
     * when exactly one investment is selected.
     */
    private var currentModel: HoldingProjectItem? = null
    /**
     * Totals for the current selection; null before any selection and after resetTotalAmount,
     * which the confirm button treats as nothing selected.
     */
    private var allCreditConfirm: AllCreditConfirm? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this@VenusHoldProjectListActivity, R.layout.venus_project_list_layout)
        mListVM = ViewModelProviders.of(this@VenusHoldProjectListActivity, mViewModelFactory)[VenusProjectListVM::class.java]
        binding.selectionState = type
        adapter = BaseBindingAdapter(VenusBR.item, getItemLayout(), data, R.id.credit_assign)
        adapter.setHeaderAndEmpty(true)
        listView.layoutManager = LinearLayoutManager(this@VenusHoldProjectListActivity, LinearLayoutManager.VERTICAL, false)
        listView.adapter = adapter //增加 Adapter 对象
        initLisenter()
        setCenterText(getString(R.string.venus_holding_project_list))
        getData()
    }

    private fun initLisenter() {
        // Pull-to-refresh reloads from the first page.
        binding.refresh.setOnRefreshListener { getData() }
        adapter.setStatusView(mStatusView)
        adapter.setOnLoadMoreListener({
            getLoadMore()
        }, binding.listView)

        // Rows with projectWay 40 open a different detail route; both routes receive the
        // investment id as a string plus the list type.
        adapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { _, _, position ->
            if (data[position].projectWay == 40) {
                ARouter.getInstance().build("/mars/InvestDetail").withString("investmentID", data[position].investmentID.toString()).withInt("type", type!!).navigation()
            } else {
                ARouter.getInstance().build("/myProject/invest_detail").withString("investmentID", data[position].investmentID.toString()).withInt("type", type!!).navigation()
            }

        })

        // Flips the tapped row's check, then genSetModel(false) recomputes totals over all checked
        // rows and sets the select-all box itself, overriding the unchecking done just before.
        adapter.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { _, _, position ->
            data[position].checked = !data[position].checked
            if (data[position].checked) {
                select_img.isChecked = false
            }
            adapter.notifyDataSetChanged()
            genSetModel(false)
        })

        // Passes the flipped value first and stores it afterwards; cancel does the same two steps
        // in the other order, so both leave isEditMode equal to what setEditMode received.
        binding.assiginLayout.setOnClickListener { view ->
            setEditMode(!isEditMode)
            isEditMode = !isEditMode
        }

        binding.setBottom.setLeftButton(getString(R.string.cancel), View.OnClickListener {
            isEditMode = !isEditMode
            setEditMode(isEditMode)
        })

        // One selected investment opens the single sell screen with currentModel, several go
        // through doSetCreditAssign, and a null or empty selection shows a tip.
        binding.setBottom.setRightButton(getString(R.string.alp_cmd_confirm), View.OnClickListener {
            if (allCreditConfirm != null && allCreditConfirm?.investmentIds!!.size >= 1) {
                if (allCreditConfirm?.investmentIds!!.size == 1) {
                    ARouter.getInstance().build("/creditAssign/sell").withSerializable("HoldingProjectItem", currentModel).withBoolean("isVenus", true).navigation()
                } else {
                    doSetCreditAssign()
                }
            } else {
                showTips("没有选择可债转的项目")
            }
        })

        // Flips the select-all box and applies it: checked selects every assignable row, unchecked
        // clears all checks and totals.
        binding.allSelcetedLayout.setOnClickListener {
            select_img.setChecked(!select_img.isChecked)
            setSetEditMode(select_img.isChecked)
        }

    }

    /**
     * 设置全选状态
     * @param isChecked
     */
    private fun setSetEditMode(
            isChecked: Boolean) {
        select_img.setChecked(isChecked)
        if (isChecked) {
            genSetModel(true)
        } else {
            cleanChecked()
            resetTotalAmount()
        }
        adapter.notifyDataSetChanged()
    }


    private fun doSetCreditAssign() {
        // Needs at least one assignable investment counted by genSetModel before the batch sell
        // screen opens.
        if (allCreditConfirm != null && allCreditConfirm?.creditCount!! > 0) {
            ARouter.getInstance().build("/creditAssign/set_sell").withSerializable("AllCreditConfirm", allCreditConfirm).withBoolean("isVenus", true).navigation()
        } else {
            showTips("请选择转让的项目")
        }
    }

    /**
     * 设置选中模型
     * @param isAll
     */
    private fun genSetModel(isAll: Boolean) {
        // Rebuilds allCreditConfirm from scratch over data; with isAll every row is marked checked
        // first. Only rows with canCreditAssign are summed, so a checked row that cannot be
        // assigned adds nothing. Example: three rows, two assignable, one of those checked, gives
        // checkCount 2 and creditCount 1, so select-all stays off. The confirm button is disabled
        // during the walk and enabled again at the end.
        setBottom.setRightButtonEnable(false)
        var creditCount = 0//选择可转让多少单
        // Counts selected rows whose serviceFee is above zero.
        var count = 0
        allCreditConfirm = AllCreditConfirm()
        var originalAmount = BigDecimal.ZERO
        var fairAmount = BigDecimal.ZERO
        var receivableInterestAmount = BigDecimal.ZERO
        var receiptAmount = BigDecimal.ZERO
        var projectRate = BigDecimal.ZERO
        var serviceFeeRatio = BigDecimal.ZERO
        var sellAmount = BigDecimal.ZERO
        var holdAmount = BigDecimal.ZERO
        var investResultAmount = BigDecimal.ZERO
        val list = ArrayList<String>()
        val listAmount = ArrayList<BigDecimal>()
        var checkCount = 0
        if (data.size > 0) {
            for (item in data) {
                // Counts every assignable row, checked or not, for the select-all comparison.
                if (item.canCreditAssign) {
                    checkCount++
                }
                if (isAll) {
                    item.checked = true
                }
                if (item.canCreditAssign && (isAll || item.checked)) {
                    list.add(item.investmentID.toString())
                    listAmount.add(item.holdAmount)
                    creditCount++
                    currentModel = item
                    originalAmount = originalAmount.add(item.holdAmount)
                    fairAmount = MoneyFormat.addAmounts(fairAmount, item.fairAmount)//公允价值
                    receivableInterestAmount = MoneyFormat.addAmounts(receivableInterestAmount, item.repayPrincipalAndInterest)//待收本息
                    receiptAmount = MoneyFormat.addAmounts(receiptAmount, item.notRepaymentAmount)//待回款金额
                    holdAmount = MoneyFormat.addAmounts(holdAmount, item.holdAmount)
                    // Accumulates receivableToNowInterest despite the variable's name.
                    projectRate = MoneyFormat.addAmounts(projectRate, item.receivableToNowInterest)
                    serviceFeeRatio = MoneyFormat.addAmounts(serviceFeeRatio, item.serviceFee)//服务费
                    investResultAmount = MoneyFormat.addAmounts(investResultAmount, item.investResultAmount)
                    if (MoneyFormat.isGreater(item.serviceFee, BigDecimal.ZERO)) {
                        count++
                    }
                }
            }

            // Sale amount is held amount plus accrued interest plus service fees, e.g. 1000 + 12.5
            // + 3 = 1015.5.
            sellAmount = MoneyFormat.addAmounts(MoneyFormat.addAmounts(holdAmount, projectRate), serviceFeeRatio)
        }

        allCreditConfirm?.creditCount = creditCount
        allCreditConfirm?.count = count
        allCreditConfirm?.originalAmount = originalAmount
        allCreditConfirm?.fairAmount = fairAmount
        allCreditConfirm?.receivableInterestAmount = receivableInterestAmount
        allCreditConfirm?.receiptAmount = receiptAmount
        allCreditConfirm?.projectRate = projectRate
        allCreditConfirm?.serviceFeeRatio = serviceFeeRatio
        allCreditConfirm?.sellAmount = sellAmount
        allCreditConfirm?.investmentIds = list
        allCreditConfirm?.investResultAmount = investResultAmount
        allCreditConfirm?.amounts = listAmount
        // The displayed total is the held amount of the selected rows, the same value stored as
        // outAmount.
        binding.totoalAmount.text = MoneyFormat.formatAmountDefault(holdAmount)
        allCreditConfirm?.outAmount = holdAmount//可转让金额
        // Select-all is on only when every assignable row is selected and at least one exists;
        // with no assignable rows it stays off.
        select_img.isChecked = checkCount == creditCount && checkCount > 0
        setBottom.setRightButtonEnable(true)
    }


    /**
     * 设置编辑模式
     * @param isOpen
     */
    private fun setEditMode(isOpen: Boolean) {
        // Closing also drops all checks and totals, so reopening starts with an empty selection.
        if (isOpen) {
            binding.bottomView.visibility = View.GONE
            binding.topLayout.visibility = View.VISIBLE
            binding.setBottom.visibility = View.VISIBLE
        } else {
            binding.bottomView.visibility = View.VISIBLE
            binding.setBottom.visibility = View.GONE
            binding.topLayout.visibility = View.GONE
            binding.selectImg.isChecked = false
            cleanChecked()
            resetTotalAmount()
        }
        // The flag is stored under the editMode binding id in the adapter's map before every row
        // is rebound.
        adapter.map[VenusBR.editMode] = isOpen
        adapter.notifyDataSetChanged()
    }

    private fun cleanChecked() {
        for (item in data) {
            if (item.checked) {
                item.checked = false
            }
        }
    }

    private fun resetTotalAmount() {
        // Null rather than an empty object, so the confirm button takes its nothing-selected
        // branch.
        allCreditConfirm = null
        binding.totoalAmount.text = MoneyFormat.formatAmountTwoPlaces(BigDecimal.ZERO)
    }


    private fun getItemLayout(): Int {
        // Null and 0 map to the locked layout, 1 to free, 2 to finished, and any other value falls
        // back to locked.
        return if (type == null || type == 0) R.layout.venus_locked_project_item else //锁定项目
            if (type == 1) {
                R.layout.venus_free_project_item_layout//空闲中项目
            } else if (type == 2) R.layout.venus_finshed_project_item_layout else R.layout.venus_locked_project_item//已退出项目
    }

    private fun getData() {
        skip = 0
        // Each call registers a new observer on the returned LiveData, tied to this activity's
        // lifecycle.
        mListVM.getProjectList(ApplyID!!, take, skip).observe(this@VenusHoldProjectListActivity, Observer<ApiResponse<VenusProjectList>> {
            // Stops the refresh spinner whatever the result; a null response does nothing more.
            binding.refresh.isRefreshing = false
            if (it != null) {
                if (it.code == 200) {
                    hold_amount.text = MoneyFormat.formatAmountDefault(it.data.holdAmount)
                    // A successful reload swaps in the new list, clears select-all and the totals,
                    // and enables load-more again after any earlier end.
                    data = it.data.investments
                    adapter.setNewData(data)
                    binding.selectImg.isChecked = false
                    resetTotalAmount()
                    adapter.setEnableLoadMore(true)
                } else {
                    showTips(it.message)
                }
            }
        })
    }


    private fun getLoadMore() {
        // Skip equals the rows already shown, e.g. after 20 rows it requests the next 10 starting
        // at offset 20.
        skip = adapter.data.size
        mListVM.getProjectList(ApplyID!!, take, skip).observe(this@VenusHoldProjectListActivity, Observer<ApiResponse<VenusProjectList>> {
            // A non-200 code or missing data marks the page as failed, and a null response is
            // ignored.
            if (it != null && (it.code != 200 || it.data == null)) {
                adapter.loadMoreFail()
            } else if (it != null) {
                if (it.data.investments.size > 0) {
                    adapter.addData(it.data.investments)
                    hold_amount.text = MoneyFormat.formatAmountDefault(it.data.holdAmount)
                }
                // A page shorter than take marks the list as finished; a full page lets load-more
                // fire again.
                if (it.data.investments.size < take) {
                    adapter.loadMoreEnd(false)
                } else {
                    adapter.loadMoreComplete()
                }
            }
        })
    }

    /**
     * A new intent for this instance reloads from the first page with the fields as they already
     * are.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        getData()
    }
}
