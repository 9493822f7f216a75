/*
 * Gathers what the client needs before paying: the current channel and call method, binding and
 * quick-recharge flags, the user's card data, the card bound in the current channel and the
 * supported banks. Because it is Serializable, Java serialization of it also writes the QuickCard,
 * FastMyCard and Bank objects it holds, and fails if any non-null one of those is not
 * serializable.
 */
package com.lr.jimuboxmobile.model;

import com.lr.jimuboxmobile.lib.common.bean.QuickCard;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * @ClassName: ChannelPayResponse
 * @Description: 支付前的渠道选择
 */
public class ChannelPayResponse implements Serializable {
	// 借宿渠道还是双乾渠道
	private int currentChannel;
	// 调什么方法
	private String callMethod;

	// 是否绑卡
	private boolean isBindCard;
	
	// 是否绑定了在此借宿渠道的快捷支付
	private boolean isBindCardInCurrentChannel;
	
	// 是否开启快捷充值
	private boolean isOpenQuickRecharge;
	
	// 用户绑卡信息，包括借宿和双乾
	private QuickCard myQuickCard;
	
	// 在此渠道下绑定的银行卡
	private FastMyCard quickCardInCurrentChannel;
	// 支持银行列表
	private List<Bank> banks;

	
	public QuickCard getMyQuickCard() {
		return myQuickCard;
	}

	public void setMyQuickCard(QuickCard myQuickCard) {
		this.myQuickCard = myQuickCard;
	}

	/**
	 * The boolean getters and setters drop the is prefix, so bean tools see properties such as
	 * bindCardInCurrentChannel while field-based mappers see the field names as written.
	 */
	public boolean isBindCardInCurrentChannel() {
		return isBindCardInCurrentChannel;
	}

	public void setBindCardInCurrentChannel(boolean isBindCardInCurrentChannel) {
		this.isBindCardInCurrentChannel = isBindCardInCurrentChannel;
	}

	public boolean isOpenQuickRecharge() {
		return isOpenQuickRecharge;
	}

	public void setOpenQuickRecharge(boolean isOpenQuickRecharge) {
		this.isOpenQuickRecharge = isOpenQuickRecharge;
	}

	public int getCurrentChannel() {
		return currentChannel;
	}

	public void setCurrentChannel(int currentChannel) {
		this.currentChannel = currentChannel;
	}

	public String getCallMethod() {
		return callMethod;
	}

	public void setCallMethod(String callMethod) {
		this.callMethod = callMethod;
	}

	public boolean isBindCard() {
		return isBindCard;
	}

	public void setBindCard(boolean isBindCard) {
		this.isBindCard = isBindCard;
	}

	public FastMyCard getQuickCardInCurrentChannel() {
		return quickCardInCurrentChannel;
	}

	public void setQuickCardInCurrentChannel(
			FastMyCard quickCardInCurrentChannel) {
		this.quickCardInCurrentChannel = quickCardInCurrentChannel;
	}

	/**
	 * Returns the stored list itself, so a caller that changes it changes this response too.
	 */
	public List<Bank> getBanks() {
		return banks;
	}

	public void setBanks(List<Bank> banks) {
		this.banks = banks;
	}

}
