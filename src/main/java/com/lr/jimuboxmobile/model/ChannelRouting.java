/*
 * Carries only the channel choice, which channel is current and which method to call, the same
 * pair ChannelPayResponse holds alongside its card and bank data.
 */
package com.lr.jimuboxmobile.model;

import java.io.Serializable;

/**
 * 
 * @ClassName: ChannelRouting
 * @Description: 支付前的渠道选择
 */
public class ChannelRouting implements Serializable {
	// 调什么方法
	private String callMethod;
	// 借宿渠道还是双乾渠道
	private int currentChannel;

	public String getCallMethod() {
		return callMethod;
	}

	public void setCallMethod(String callMethod) {
		this.callMethod = callMethod;
	}

	public int getCurrentChannel() {
		return currentChannel;
	}

	public void setCurrentChannel(int currentChannel) {
		this.currentChannel = currentChannel;
	}

}
