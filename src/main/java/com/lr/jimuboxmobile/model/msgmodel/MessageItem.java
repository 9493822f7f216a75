package com.lr.jimuboxmobile.model.msgmodel;

/**
 * One message of the message centre. hasEllipsis and isShowAll are the list's own display state:
 * hasEllipsis stays null until the row has measured whether the text is cut.
 */
public class MessageItem {
    public long messageID;
    public String content = "";
    public String messageTypeDesc = "";
    public String sendAt = "";
    public boolean read;
    public Boolean hasEllipsis;
    public boolean isShowAll;

    public boolean isRead() {
        return read;
    }
}
