/*
 * Shows a full-screen dialog that lists PopMessageSection items through MessageRemindAdapter, with
 * an optional bottom button that claims an award for the stored message IDs. The setters store the
 * list, button flag, IDs and listener; the button flag is read only in onCreateView, so it must be
 * set before the view is built, while setMessage also refreshes an existing adapter. A button
 * click runs MessageVM.takeAward, shows the response message as a toast and closes the dialog. The
 * listener wraps the request with showLoading/dismissLoading and gets onTakeAward with the IDs on
 * each dismissal.
 */
package com.lr.jimuboxmobile.view.fragment.message

import android.arch.lifecycle.Observer
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.lr.jimuboxmobile.R
import com.lr.jimuboxmobile.lib.common.toast.ToastUtils
import com.lr.jimuboxmobile.lib.network.client.ApiResponse
import com.lr.jimuboxmobile.model.msgmodel.MessageTakeAward
import com.lr.jimuboxmobile.model.msgmodel.PopMessageSection
import com.lr.jimuboxmobile.view.adapter.msgdata.MessageRemindAdapter
import com.lr.jimuboxmobile.viewmodel.MessageVM

class MessagePopDialogFragment : DialogFragment(), MessageRemindAdapter.OnitemClickListener {

    var mAdapter: MessageRemindAdapter? = null
    var mMessageVM: MessageVM? = null

    //default values
    var mShowButton :Boolean = false
    /**
     * The adapter holds this same list instance, so setMessage changes it in place instead of
     * replacing it.
     */
    var mMessageList: ArrayList<PopMessageSection> = arrayListOf()
    /**
     * While empty, the bottom button click does nothing.
     */
    var mMessageIDs: String = ""
    var mOnTakeAwardListener :OnTakeAwardListener? = null
    var mButton :Button?=null



    /**
     * Any item click closes the dialog; the id is not used.
     */
    override fun onItemClicked(id: String?) {
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Stretches the dialog window to fill the screen and sets its animation style; the
        // transparent background below lets the layout's own background show.
        val params = dialog?.window?.attributes
        if (params != null) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            params.gravity = Gravity.CENTER
            params.windowAnimations = R.style.BottomDialogAnimation
            dialog?.window?.attributes = params
        }
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        // Keeps a MessageVM assigned before the view is created and builds one only if none is
        // set.
        if (mMessageVM == null) {
            mMessageVM = MessageVM()
        }
        mAdapter = MessageRemindAdapter(R.layout.message_remind_info_body,
                                        R.layout.message_remind_info_header,
                                        mMessageList)
        mAdapter?.run {
            mOnItemClickListener = this@MessagePopDialogFragment
        }
        val root = inflater.inflate(R.layout.pop_message_detail_layout, null)

        val mRecyclerView = root.findViewById<RecyclerView>(R.id.recycler_view)
        mButton = root.findViewById<Button>(R.id.bottom_btn)

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mRecyclerView.layoutManager = layoutManager
        mRecyclerView.adapter = mAdapter

        // mShowButton is read only here, so calling setShowButton after the view exists has no
        // effect until it is rebuilt.
        if(mShowButton){
            mButton?.visibility= View.VISIBLE
        }else{
            mButton?.visibility= View.GONE
        }
        onAction(root)
        return root
    }

    fun onAction(view: View) {
        view.run {

            // Both outside-touch views close the dialog 300 ms after the tap, posted on the root
            // view.
            findViewById<View>(R.id.touch_outside_layout).setOnClickListener {
                postDelayed({
                    dismiss()
                }, 300)
            }

            findViewById<View>(R.id.touch_outside).setOnClickListener {
                postDelayed({
                    dismiss()
                }, 300)
            }

            findViewById<View>(R.id.bottom_btn).run {

                setOnClickListener {
                    if (mMessageIDs.isNotEmpty()) {

                        mOnTakeAwardListener?.run {
                            showLoading()
                        }


                        mMessageVM?.run {
                            // Observing with the fragment as lifecycle owner ties delivery of the
                            // result to the fragment's lifecycle.
                            takeAward(mMessageIDs).observe(this@MessagePopDialogFragment, Observer<ApiResponse<MessageTakeAward>> { response ->

                                response?.let {

                                    mOnTakeAwardListener?.run {
                                        dismissLoading()
                                    }

                                    // On code 200 the toast shows data.message, otherwise the
                                    // top-level message; both paths close the dialog 300 ms later.
                                    if (it.code == 200)
                                    {
                                        ToastUtils.show(it.data.message)

                                        view.postDelayed({
                                            dismiss()
                                        }, 300)
                                    } else {
                                        ToastUtils.show(it.message)
                                        view.postDelayed({
                                            dismiss()
                                        }, 300)
                                    }
                                }
                            })
                        }
                    }
                }
            }
        }
    }


    /**
     * A null argument leaves the current list unchanged; otherwise its contents are fully
     * replaced.
     */
    fun setMessage(data: ArrayList<PopMessageSection>?) {
        data?.let {
            mMessageList.clear()
            mMessageList.addAll(data)
            mAdapter?.setNewData(mMessageList)
        }
    }

    fun setShowButton(showButton: Boolean) {
        mShowButton = showButton
    }

    fun setMessageIDs(messageIDs: String) {
        mMessageIDs = messageIDs
    }

    fun setOnTakeAwardLisenter(listener: OnTakeAwardListener) {
        mOnTakeAwardListener= listener
    }

    /**
     * onTakeAward fires on every dismissal, including outside taps and item clicks, with whatever
     * IDs are stored.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        mOnTakeAwardListener?.run {
            onTakeAward(mMessageIDs)
        }
    }

    interface OnTakeAwardListener {
        fun onTakeAward(ids:String)
        fun showLoading()
        fun dismissLoading()
    }
}
