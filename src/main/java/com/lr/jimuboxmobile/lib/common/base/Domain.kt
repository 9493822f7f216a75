/*
 * Resolves the base URLs of each backend and web site the app talks to. Every getter returns a
 * fixed production host unless isTest sees an app server stored in preferences. In that case it
 * reads its own preference key through getConfigHost, falls back to a built-in test host, and
 * keeps the result in a private field so later calls skip the lookup. getJimu, getP2P and
 * getMessage append a path to getHost, and isGray and isProduce classify the environment by
 * substrings of getHost.
 */
package com.lr.jimuboxmobile.lib.common.base

import android.text.TextUtils
import com.lr.jimuboxmobile.lib.common.util.PreferenceHelper

class Domain {
    companion object{
        private val APP_HOST = "https://app.example/"
        private val WEB_HOST = "https://m.example/"
        private val APP_TEST_HOST = "https://app-qa-07.example/"
        private val TOUCH_TEST_HOST = "https://www-qa-07.example/"
        private val WEB_TEST_HOST = "https://m-qa-01.example/"
        private val TOUCH_HOST = "https://www.example/"
        private val BOX_HOST = "https://wealth.example/"
        private val BOX_TEST_HOST = "https://wealth-qa-07.example/"
        private val CONTRACT_HOST = "https://contract-web.example/"
        private val CONTRACT_TEST_HOST = "https://contract-web-qa-01.example/"

        private val CAMPAIGNS_HOST = "https://campaigns.example/"
        private val CAMPAIGNS_TEST_HOST = "http://campaigns-qa-01.example/"

        var env = 1

        /**
         * 是否为测试环境
         */
        fun isTest():Boolean{
            // True once an app server is stored in the preferences (the test set-up and the start
            // command store the backend stand-in there); then every getter below reads its own key.
            return PreferenceHelper.getString("app_one_server", null) != null
        }

        /**
         * 是否为预发布环境
         */
        fun isGray():Boolean{
            // Without a stored app server, getHost returns APP_HOST, so this is false and isProduce
            // is true.
            return getHost().contains("app-gray-")
        }

        /**
         * 是否为正式环境
         */
        fun isProduce():Boolean{
            // With APP_HOST this is true; a stored test host only counts if it contains this text.
            return getHost().contains("app.example")
        }

        /**
         * These caches are filled once per process in test mode, so a preference changed later is
         * not seen. The exception is a cached value that is empty, which is read again on each
         * call.
         */
        private var appServerUrl = ""
        private var miracleWebUrl = ""
        private var touchUrl = ""
        private var _boxUrl = ""
        private var _contractUrl = ""
        private var _campaignsUrl = ""

        /**
         * Each read calls the matching getter, so these follow the same test-mode switch and
         * caching.
         */
        val campaignsUrl get() = getCampaigns()
        val contractUrl get() = getContract()
        val boxUrl get() = getBoxWeb()
        val messageUrl get() = getMessage()

        fun getHost():String{
            return if(isTest()){
                if(TextUtils.isEmpty(appServerUrl)){
                    appServerUrl = getConfigHost(APP_TEST_HOST, "app_one_server")
                }
                appServerUrl
            }else{
                // Once isTest turns false this constant is returned, even if appServerUrl was
                // cached earlier.
                APP_HOST
            }
        }

        fun getJimu():String{
            // Every built-in host ends in a slash, so the path is appended with no separator added
            // here.
            return getHost()+"jimu/"
        }

        fun getP2P():String{
            return getHost()+"p2p/"
        }

        fun getMessage():String{
            return getHost()+"message/"
        }

        /**
         * 神奇web
         */
        fun getMiracleWeb():String{
            return if(isTest()){
                if(TextUtils.isEmpty(miracleWebUrl)){
                    miracleWebUrl = getConfigHost(WEB_TEST_HOST, "m_web_url")
                }
                miracleWebUrl
            }else{
                WEB_HOST
            }
        }

        fun getTouch():String{
            return if(isTest()){
                if(TextUtils.isEmpty(touchUrl)){
                    touchUrl = getConfigHost(TOUCH_TEST_HOST, "smart_express_web_url")
                }
                touchUrl
            }else{
                TOUCH_HOST
            }
        }

        fun getBoxWeb():String{
            return if(isTest()){
                if(TextUtils.isEmpty(_boxUrl)){
                    _boxUrl = getConfigHost(BOX_TEST_HOST, "web_site_url")
                }
                _boxUrl
            }else{
                BOX_HOST
            }
        }

        /**
         * 电子合同web
         */
        fun getContract():String{
            return if(isTest()){
                if(TextUtils.isEmpty(_contractUrl)){
                    _contractUrl = getConfigHost(CONTRACT_TEST_HOST, "contract_site_url")
                }
                _contractUrl
            }else{
                CONTRACT_HOST
            }
        }

        /**
         * 活动H5域名
         */
        fun getCampaigns():String{
            return if(isTest()){
                if(TextUtils.isEmpty(_campaignsUrl)){
                    _campaignsUrl = getConfigHost(CAMPAIGNS_TEST_HOST, "campaigns_web_url")
                }
                _campaignsUrl
            }else{
                CAMPAIGNS_HOST
            }
        }

        /**
         * 获取配置对应域名
         */
        private fun getConfigHost(defaultHost:String, name:String): String {
            // A stored empty string is not null, so it is returned instead of the default; since
            // callers test with isEmpty, they will query again next time.
            val configUrl = PreferenceHelper.getString(name, null)
            return if(null == configUrl){
                defaultHost
            }else{
                configUrl
            }
        }
    }
}
