/*
 * Gives screens one ViewModel for account, login, mobile binding, bank account, avatar, QR and
 * points calls. Most methods forward straight to one of three repositories kept for the
 * ViewModel's life. User info goes through CommonRepo with the application context, password login
 * and the privacy policy version go through LoginRepo, and the rest go through UserRepo. Results
 * come back as LiveData, mostly wrapping JMHttpResult, so callers observe them rather than getting
 * values directly. Two methods compute their answer locally without any request.
 */
package com.lr.jimoboxmobile.module.user.viewmodel

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.LiveData
import com.lr.jimoboxmobile.module.user.bean.AchieveCountModel
import com.lr.jimoboxmobile.module.user.bean.PointsOverview
import com.lr.jimoboxmobile.module.user.bean.UploadAvatar
import com.lr.jimoboxmobile.module.user.bean.UserBalance
import com.lr.jimoboxmobile.module.user.bean.UserNotarizeRights
import com.lr.jimoboxmobile.module.user.bean.UserQR
import com.lr.jimoboxmobile.module.user.bean.UserTryLogin
import com.lr.jimuboxmobile.lib.common.bean.AssetData
import com.lr.jimuboxmobile.lib.common.bean.BasicInfo
import com.lr.jimuboxmobile.lib.common.bean.CMBCResponse
import com.lr.jimuboxmobile.lib.common.bean.LoginUser
import com.lr.jimuboxmobile.lib.common.bean.PrivacyPolicyVersion
import com.lr.jimuboxmobile.lib.common.bean.ScoreData
import com.lr.jimuboxmobile.lib.common.bean.UserLevel
import com.lr.jimuboxmobile.lib.common.viewmodel.CommonRepo
import com.lr.jimuboxmobile.lib.common.viewmodel.LoginRepo
import com.lr.jimuboxmobile.lib.network.net.JMHttpResult
import java.io.File

class UserVM(app: Application) : AndroidViewModel(app) {
    /**
     * The repositories are created once with the ViewModel and reused by every call below.
     */
    private var userRepo = UserRepo()
    private var commonRepo = CommonRepo()
    private var loginRepo = LoginRepo()

    /**
     * Passes the Application from AndroidViewModel, so the repo gets a context that outlives any
     * single Activity.
     */
    fun getUser(): LiveData<BasicInfo> = commonRepo.getUserInfo(getApplication())
    fun getUserLevel(): LiveData<UserLevel> = userRepo.getUserLevel()
    fun getUserBalance(): LiveData<UserBalance> = userRepo.getUserBalance()
    fun sendMobileCode(mobile: String): LiveData<String> = userRepo.sendMobileCode(mobile)
    fun changeAccountEvent(): LiveData<JMHttpResult<CMBCResponse>> = userRepo.changeAccountEvent()
    fun bindMobile(mobile: String, mobileCode: String): LiveData<JMHttpResult<String>>
        = userRepo.bindMobile(mobile, mobileCode)
    fun bindMobileV2(mobile: String, mobileCode: String, magicCode: String, type: Int)
        : LiveData<JMHttpResult<String>> = userRepo.bindMobileV2(mobile, mobileCode, magicCode, type)
    fun bindNewMobile(mobile: String, mobileCode: String): LiveData<JMHttpResult<String>>
        = userRepo.bindNewMobile(mobile, mobileCode)
    fun openCMBC(): LiveData<JMHttpResult<CMBCResponse>> = userRepo.openCMBC()
    fun setCmbcPwd(): LiveData<JMHttpResult<CMBCResponse>> = userRepo.setCmbcPwd()
    fun setNickName(nickName: String): LiveData<JMHttpResult<String>> = userRepo.setNickName(nickName)
    fun getAchieveCount(): LiveData<JMHttpResult<AchieveCountModel>> = userRepo.getAchieveCount()

    /**
     * Returns true without any request, whatever the account's real state.
     */
    fun isBindMobile(): Boolean? = true

    /**
     * True when isNewInvestor is 1, or when isInvestMoreThan24Hours is anything other than 1. For
     * example, flags 0 and 0 give true, while 0 and 1 give false.
     */
    fun isNewUser(user: BasicInfo): Boolean? = user.isNewInvestor() == 1 || user.isInvestMoreThan24Hours() != 1

    fun getQRCode(): LiveData<JMHttpResult<UserQR>> = userRepo.getQRCode()
    fun uploadProfileImage(file: File): LiveData<JMHttpResult<UploadAvatar>> = userRepo.uploadProfileImage(file)
    fun getProductOverView(): LiveData<JMHttpResult<PointsOverview>> = userRepo.getProductOverView()

    /**
     * This calls UserRepo.tryLogin and yields a UserTryLogin result, while login below takes the
     * same three arguments but goes through LoginRepo and yields a LoginUser.
     */
    fun TryLogin(username: String, password: String, captcha: String): LiveData<JMHttpResult<UserTryLogin>>
        = userRepo.tryLogin(username, password, captcha)

    fun getUserAssetInfo(): LiveData<JMHttpResult<AssetData>> = userRepo.getUserAssetInfo()
    fun getUserScoreInfo(): LiveData<JMHttpResult<ScoreData>> = userRepo.getUserScoreInfo()
    /**
     * Always passes false as the third argument to tokenLogin, so callers cannot choose that flag
     * here.
     */
    fun tokenLogin(username: String, token: String): LiveData<JMHttpResult<LoginUser>>
        = userRepo.tokenLogin(username, token, false)

    fun login(username: String, password: String, captcha: String): LiveData<JMHttpResult<LoginUser>>
        = loginRepo.login(username, password, captcha)

    fun getPrivacyPolicyVersion(): LiveData<JMHttpResult<PrivacyPolicyVersion>> = loginRepo.getPrivacyPolicyVersion()

    fun getFinalQuitStatus(): LiveData<JMHttpResult<UserNotarizeRights>> = userRepo.getFinalQuitStatus()
}
