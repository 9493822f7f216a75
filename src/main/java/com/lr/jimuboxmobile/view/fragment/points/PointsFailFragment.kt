/*
 * Shows a points failure screen with an optional custom message taken from the fragment arguments
 * under "msg". When a message is present, the default text is hidden and the message is shown in
 * `msg_fail`. Otherwise the default `txt_fail` stays visible.
 */
package com.lr.jimuboxmobile.view.fragment.points

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lr.jimuboxmobile.R
import com.lr.jimuboxmobile.lib.common.base.BaseFragment
import com.lr.jimuboxmobile.lib.base.format.StringUtils
import kotlinx.android.synthetic.main.fragment_points_fail_layout.*

class PointsFailFragment : BaseFragment() {

    override fun getLayoutId(): Int =R.layout.fragment_points_fail_layout


    override fun initView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun afterOnCreate() {
        val     arguments = getArguments()
        if (arguments!=null){
            // Both missing arguments and a message that `StringUtils.isEmpty` treats as empty fall
            // back to the default text.
            if(!StringUtils.isEmpty(arguments.getString("msg"))){
                txt_fail.visibility= View.GONE
                msg_fail.setText(arguments.getString("msg"))
            }else{
                txt_fail.visibility= View.VISIBLE
            }
        }else{
            txt_fail.visibility= View.VISIBLE
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
