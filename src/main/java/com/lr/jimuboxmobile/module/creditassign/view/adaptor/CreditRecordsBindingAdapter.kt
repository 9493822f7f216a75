/*
 * Renders credit records grouped by day. Each row is bound through data binding, shows a date
 * header only when its day differs from the row above, and shows a bottom view only when the row
 * below falls on the same day. A DataStatusView added as a list header reports the empty state and
 * other page states, so row positions are offset by the header count. A risk-tip footer is added
 * once, when non-paged data arrives or when paging completes or ends.
 */
package com.lr.jimuboxmobile.module.creditassign.view.adaptor

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.annotation.LayoutRes
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lr.jimoboxmobile.lib.view.adapter.BaseBindHolder
import com.lr.jimoboxmobile.lib.view.weight.DataStatusView
import com.lr.jimuboxmobile.module.creditassign.BR
import com.lr.jimuboxmobile.module.creditassign.R
import com.lr.jimuboxmobile.module.creditassign.bean.CreditRecords
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.HashMap

class CreditRecordsBindingAdapter(data : List<CreditRecords>?) : BaseQuickAdapter<CreditRecords, BaseBindHolder>(R.layout.credit_assign_records_layout,data){


    /**
     * Holds the binding of whichever row was most recently inflated or bound, so getBinding and
     * setEditMode act on that one row only.
     */
    var mBinding: ViewDataBinding? = null
    var mEmptyString : String? = null
    var mStatusView : DataStatusView? = null
    var hasAddFooter : Boolean = false
    var mFooter : View? = null
    @LayoutRes
    var mFooterLayout : Int? = null
    var mConvertListener: OnConvertListener? = null
    /**
     * Extra binding variables keyed by BR id, set on every row after BR.item; an empty map adds
     * nothing.
     */
    var map : HashMap<Int,Any> = HashMap()
    override fun convert(helper: BaseBindHolder, item: CreditRecords) {
        mBinding = helper.getBinding()
        mBinding?.setVariable(BR.item,item)
        // Subtracts header views such as the status view so position indexes the data list, which
        // getItem and data.size below rely on.
        val position = helper.adapterPosition - headerLayoutCount
        val time = item.StartBidTime
        // 注意格式的写法，T是写死的，大小写也不能改
        val sf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        val groupLayout = helper.getView<LinearLayout>(R.id.groupLayout)
        val bottomView = helper.getView<LinearLayout>(R.id.bottomView)
        val groupText = helper.getView<TextView>(R.id.groupText)
        helper.addOnClickListener(R.id.credit_assign)
        try {
            //date是转换成功后的时间，time是String型的时间
            val date = sf.parse(time)
            // Keeps only the day part, which is then matched as a substring against the
            // neighbours' raw StartBidTime strings.
            val newTime = SimpleDateFormat("yyyy-MM-dd").format(date)
            // The first row always shows its date header. If rows 0 and 1 fall on the same day,
            // row 0 shows both its header and its bottom view, and row 1 hides its header.
            if (position == 0){
                groupLayout.visibility = View.VISIBLE
                groupText.text = newTime
                val nextPosition = position + 1
                if (data.size > nextPosition) {
                    val preIterm = getItem(nextPosition) as CreditRecords
                    if (preIterm.StartBidTime!!.contains(newTime))
                        bottomView.visibility = View.VISIBLE
                    else
                        bottomView.visibility = View.GONE
                } else
                    bottomView.visibility = View.GONE


            }else{
                val preIterm = getItem(position-1) as CreditRecords
                if (preIterm.StartBidTime!!.contains(newTime))
                    groupLayout.visibility = View.GONE
                else{
                    groupLayout.visibility = View.VISIBLE
                    groupText.text = newTime
                }
                val nextPosition = position + 1
                if (data.size > nextPosition) {
                    val preIterm = getItem(nextPosition) as CreditRecords
                    if (preIterm.StartBidTime!!.contains(newTime))
                        bottomView.visibility = View.VISIBLE
                    else
                        bottomView.visibility = View.GONE
                } else
                    bottomView.visibility = View.GONE

            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        if (`map`.isNotEmpty()){
            `map`.forEach {
                mBinding?.setVariable(it.key,it.value)
            }
        }
        // Runs after the item and map variables are set, so the listener can change them before
        // the pending bindings execute.
        mConvertListener?.onConvert(helper)
        mBinding?.executePendingBindings()
    }


    override fun getItemView ( layoutResId : Int , parent : ViewGroup ) : View {
        val binding = DataBindingUtil.inflate<ViewDataBinding> ( mLayoutInflater , layoutResId , parent , false )
        if(binding!= null){
            this.mBinding = binding
            val view = binding.root
            view.setTag ( R.id.BaseQuickAdapter_databinding_support , binding )
            return view
        }else{
            // A layout without data-binding markup yields a null binding, so it is inflated the
            // plain way.
            return super . getItemView( layoutResId , parent )
        }
    }

    /**
     * 设置新的数据  需要更新视图时需要调此方法
     */
    override fun setNewData(data: MutableList<CreditRecords>?) {
        when {
            data != null -> when {
                // An empty list switches the status view to its empty state with mEmptyString; a
                // null list skips all of this and goes straight to super.
                data.isEmpty() -> {
                    mStatusView?.setEmptyStr(mEmptyString)
                    mStatusView?.onEmpty()
                }
                else -> {
                    // Without paging, no load-more callback will add the footer, so it is added
                    // here instead.
                    if(!this.isLoadMoreEnable){
                        if(!data.isEmpty())addRiskTips()
                    }
                }
            }
        }
        super . setNewData(data)
    }

    /**
     * Adding the status view as a header is what makes headerLayoutCount non-zero in convert.
     */
    fun setStatusView(statusView: DataStatusView) {
        this.mStatusView = statusView
        this.addHeaderView(statusView)
    }

    override fun loadMoreComplete() {
        addRiskTips()
        super.loadMoreComplete()
    }

    private fun addRiskTips(){
        // hasAddFooter lets setNewData, loadMoreComplete and loadMoreEnd all call this while
        // adding the footer at most once.
        if(hasAddFooter){

        }else if(mFooter!=null){
            addFooterView(mFooter)
            hasAddFooter = true
        }else if(mContext!=null && mFooter == null){
            // A preset mFooter view takes precedence over mFooterLayout, which in turn takes
            // precedence over the default risk-tip layout.
            val layoutRes = mFooterLayout ?: R.layout.riskwaring_layout5
            mFooter = mLayoutInflater.inflate(layoutRes, null)
            addFooterView(mFooter)
            hasAddFooter = true
        }
    }

    override fun loadMoreEnd(gone: Boolean) {
        addRiskTips()
        super.loadMoreEnd(gone)
    }
    interface OnConvertListener {
        fun onConvert(holder: BaseBindHolder)
    }
    interface DataListener{
        fun onEmpty()
    }
    /*
     设置页面状态
     */
    fun setStatus(status : Int) {
        mStatusView?.setStatus(status)
    }
    fun getBinding(): ViewDataBinding? {
        return if(mBinding!= null){
            mBinding
        }else{
            null
        }
    }

    /**
     * Sets editMode on mBinding alone and applies it at once.
     */
    fun setEditMode(isEdit: Boolean) {
        mBinding?.setVariable(BR.editMode, isEdit)
        mBinding?.executePendingBindings()
    }

}
