/*
 * Navigation host that swaps in TabNavigator as its fragment navigator, so destinations are hidden
 * and shown instead of replaced.
 */
package com.lr.jimuboxmobile.view.fragment

import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment

class TabNavHostFragment: NavHostFragment() {
    override fun createFragmentNavigator(): Navigator<out FragmentNavigator.Destination> {
       return TabNavigator(requireContext(),childFragmentManager,id)
    }
}
