/*
 * Redeems a physical coupon from a typed exchange code plus an image verification code. onCreate
 * gets CouponVM and CommonVM through the shared factory, wires the listeners and loads the first
 * code image; tapping the image reloads it. attemptInput checks that both fields are filled, then
 * submits through couponVM and observes the returned LiveData to show a result dialog. After a
 * failed attempt a new code image is loaded. Confirming a success dialog returns RESULT_OK to the
 * caller and closes the screen.
 */
package com.lr.jimuboxmobile.view.activity.coupon

import android.app.Activity
import android.app.AlertDialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.lr.jimuboxmobile.R
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.toast.ToastUtils
import com.lr.jimuboxmobile.lib.common.viewmodel.CommonVM
import com.lr.jimuboxmobile.viewmodel.CouponVM
import kotlinx.android.synthetic.main.activity_entity_coupon_layout.*

class EntityCouponActivity : BaseActivity() {

    // Assigned in onCreate before any listener can fire; reading either one earlier throws
    // UninitializedPropertyAccessException.
    lateinit var commonVM: CommonVM
    lateinit var couponVM: CouponVM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_entity_coupon_layout)
        setCenterText(R.string.title_activity_entity_coupon)
        // Scoped to this activity, so the same instances survive configuration changes.
        couponVM = ViewModelProviders.of(this, mViewModelFactory).get(CouponVM::class.java)
        commonVM = ViewModelProviders.of(this, mViewModelFactory).get(CommonVM::class.java)
        initListener()
        // Must run after commonVM is assigned, because it reads that field.
        LoadCodeImage()
    }

    private fun initListener() {
        setLeftOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })

        imgCode.setOnClickListener {
            LoadCodeImage()
        }

        couponBtn.setOnClickListener {
            attemptInput()
        }
    }

    fun LoadCodeImage() {
        commonVM.loadCodeImage(this@EntityCouponActivity, imgCode, findpwd_code_progressbar, findpwd_code_tip)
    }

    fun attemptInput() {
        var errorView: View? = null
        var isError = false
        // These locals shadow the synthetic views of the same name, so the views are reached
        // through this.
        val couponID = this.couponID.text.toString()
        val txtCode = this.txtCode.text.toString()
        if (TextUtils.isEmpty(couponID)) {
            ToastUtils.show(this@EntityCouponActivity, "兑换码必填")
            errorView = this.couponID
            isError = true
        }
        // Both checks run; if both fields are empty, two toasts are shown and focus lands on the
        // code field, since its check runs last.
        if (TextUtils.isEmpty(txtCode)) {
            ToastUtils.show(this@EntityCouponActivity, "验证码必填")
            errorView = this.txtCode
            isError = true
        }
        if (isError) {
            errorView!!.requestFocus()
        } else {
            showTitleProgress()
            // Bound to this activity's lifecycle, so results arrive only while the activity is
            // active; each submit adds a new observer.
            couponVM.consumeEntityCoupon(couponID, txtCode).observe(this, Observer { res ->
                dismissTitleProgress()
                // Success needs a non-null result with code 200; the message is built from
                // res.data.message plus a success suffix.
                if(res!=null&& res.code==200){
                    val response = res.data;
                    showDialog(
                        resources.getString(R.string.entitycoupon_success),
                        response.message + "兑换成功",true)
                }else{
                    // Falls back to the failed string when the result or its message is null.
                    showDialog(resources.getString(R.string.entitycoupon_failed), res?.message ?: resources.getString(R.string.entitycoupon_failed), false)
                    // Loads a fresh image so the next attempt is checked against a new code.
                    LoadCodeImage()
                }
            })
        }
    }

    private fun showDialog(title: String, msg: String, success: Boolean) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setMessage(msg)
        builder.setTitle(title)
        builder.setPositiveButton("确定", object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                // A failure only closes the dialog and keeps the form open for another try; a
                // success sets RESULT_OK and finishes.
                if(!success){
                    dialog!!.dismiss()
                }else{
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        });
        builder.create().show();
    }


}
