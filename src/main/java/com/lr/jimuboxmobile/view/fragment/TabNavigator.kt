/*
 * Navigator registered under "tab_fragment" that keeps each destination's fragment alive, tagged
 * by the destination id. In one transaction it hides the current primary fragment and then shows
 * or adds the target. The fragments' arguments carry an "isShow" flag, set to false on hide and
 * true on show. After the commit it removes "sub_tab_index" from the destination's default
 * arguments and reports the navigation.
 */
package com.lr.jimuboxmobile.view.fragment

import android.content.Context
import android.os.Bundle
import android.support.v4.app.FragmentManager
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator

@Navigator.Name("tab_fragment")
class TabNavigator(private val context: Context, private val manager: FragmentManager, private val containerId: Int) : FragmentNavigator(context, manager, containerId) {

    override fun navigate(destination: Destination, args: Bundle?, navOptions: NavOptions?) {
        // Using the id as the tag lets a later navigation find this same fragment instead of
        // making a new one.
        val tag = destination.id.toString()

        val transaction = manager.beginTransaction()
        val currentFragment = manager.primaryNavigationFragment
        //隐藏当前显示的Fragment
        currentFragment?.let { transaction.hide(it); it.arguments?.putBoolean("isShow",false) }

        //查找是否已经加载过目标Fragment
        var fragment = manager.findFragmentByTag(tag)

        //没有加载过就创建并跟随加载
        if (fragment == null) {
            fragment = destination.createFragment(args)
            fragment.arguments?.putBoolean("isShow",true)
            transaction.add(containerId, fragment, tag)
        } else {
            // Arguments are replaced only when new ones are passed; otherwise the fragment keeps
            // its earlier bundle.
            if (args != null) {
                fragment.arguments = args
                fragment.arguments?.putBoolean("isShow",true)
            }
            transaction.show(fragment)
            // Hide and show do not run lifecycle callbacks, so onResume is called here directly to
            // let the tab refresh.
            fragment.onResume()
        }

        // Making the target primary means the next navigate finds it and hides it.
        transaction.setPrimaryNavigationFragment(fragment)
        transaction.setReorderingAllowed(true) //排序
        transaction.commit()

        //消除需要锁定的tab索引
        destination.defaultArguments.remove("sub_tab_index")
        dispatchOnNavigatorNavigated(destination.id, 1)

    }
}
