/*
 * Holds the text, title, image and links used to share a red packet, as five strings with plain
 * accessors. Unlike the other models it does not implement Serializable, so Java serialization of
 * an instance, or of an object holding one, throws NotSerializableException.
 */
package com.lr.jimuboxmobile.model.redpacket;

public class RedPacketShareMessageModel {
	
	private String ShareUrl;
	
    private String ShareImg;
    
    private String ShareText;
    
    private String SnatchersUrl;
    
    private String ShareTitle;
    
	public String getShareUrl() {
		return ShareUrl;
	}
	public void setShareUrl(String shareUrl) {
		this.ShareUrl = shareUrl;
	}
	public String getShareImg() {
		return ShareImg;
	}
	public void setShareImg(String shareImg) {
		this.ShareImg = shareImg;
	}
	public String getShareText() {
		return ShareText;
	}
	public void setShareText(String shareText) {
		this.ShareText = shareText;
	}
	public String getSnatchersUrl() {
		return SnatchersUrl;
	}
	public void setSnatchersUrl(String snatchersUrl) {
		this.SnatchersUrl = snatchersUrl;
	}
	public String getShareTitle() {
		return ShareTitle;
	}
	public void setShareTitle(String shareTitle) {
		this.ShareTitle = shareTitle;
	}
    
    

}
