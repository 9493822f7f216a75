// Stand-in backend (not the product's server): the message area on the paths and fields of the
// app's ApiService.messageCategory, MessageApi and HomeApi.getAllIssue and PushApi: each user's
// messages by display category with their read state, the platform notices, and the activity pages
// that pushes point at with the receipts of pushes. The reminders over the main screen are AppArea's.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MessageArea {
    private static final Map<State, MessageArea> AREAS = new IdentityHashMap<>();

    /** One message of a user in a display category (the app's MessageItem). */
    public static final class Message {
        public final long messageID;
        public final int category;
        public final String messageTypeDesc;
        public final String content;
        public final String sendAt;
        public boolean read;

        Message(long messageID, int category, String messageTypeDesc, String content, String sendAt) {
            this.messageID = messageID;
            this.category = category;
            this.messageTypeDesc = messageTypeDesc;
            this.content = content;
            this.sendAt = sendAt;
        }
    }

    private final State state;
    /** The display categories (id → name), in the order the centre shows them. */
    private final Map<Integer, String> categories = new LinkedHashMap<>();
    private final Map<Long, List<Message>> messages = new LinkedHashMap<>();
    private final List<Map<String, Object>> issues = new ArrayList<>();
    private final Map<String, HomeArea.MapEntry> pushPages = new LinkedHashMap<>();
    private final List<String> pushReceipts = new ArrayList<>();
    private long nextMessageId = 100_000;

    MessageArea(State state) {
        this.state = state;
        categories.put(1, "系统消息");
        categories.put(2, "交易消息");
        categories.put(3, "活动消息");
        synchronized (AREAS) {
            AREAS.put(state, this);
        }
    }

    public static MessageArea of(State state) {
        synchronized (AREAS) {
            return AREAS.get(state);
        }
    }

    void register(Router router) {
        router.get("api/v1/message/category", this::categories)
                .get("api/v1/message/list", this::messageList)
                .post("api/v2/message/read", this::read)
                .post("api/v2/message/readAll", this::readAll)
                .get("api/v1/issue/all", this::issues)
                .get("api/v1/discoveries/activityMap/{id}", this::pushPage)
                .get("api/v1/appPush/receive", this::pushReceived);
    }

    /** Sends the user an unread message in the display category; returns it. */
    public Message addMessage(State.User user, int category, String typeDesc, String content) {
        synchronized (state) {
            String sendAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            Message m = new Message(nextMessageId++, category, typeDesc, content, sendAt);
            messages.computeIfAbsent(user.id, id -> new ArrayList<>()).add(0, m);
            return m;
        }
    }

    /** Publishes a platform notice (newest first). */
    public void addIssue(String title, String content, String publishAt) {
        synchronized (state) {
            Map<String, Object> issue = new LinkedHashMap<>();
            issue.put("title", title);
            issue.put("content", content);
            issue.put("publishAt", publishAt);
            issues.add(0, issue);
        }
    }

    /** The activity page that pushes with this id open. */
    public void addPushPage(String id, HomeArea.MapEntry page) {
        synchronized (state) {
            pushPages.put(id, page);
        }
    }

    /** The message ids of the pushes the app reported as received. */
    public List<String> pushReceipts() {
        synchronized (state) {
            return new ArrayList<>(pushReceipts);
        }
    }

    /** MessageDisplayCategory list: each category with the number of the user's unread messages. */
    private Reply categories(Request req) {
        State.User user = signedIn(req);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<Integer, String> c : categories.entrySet()) {
            int unread = 0;
            for (Message m : messages.getOrDefault(user.id, new ArrayList<>())) {
                if (m.category == c.getKey() && !m.read) {
                    unread++;
                }
            }
            Map<String, Object> category = new LinkedHashMap<>();
            category.put("id", c.getKey());
            category.put("name", c.getValue());
            category.put("count", unread);
            list.add(category);
        }
        return Reply.ok(list);
    }

    /** MessageListBean: a page (skip, take) of the category's messages, newest first, and their total. */
    private Reply messageList(Request req) {
        State.User user = signedIn(req);
        int category = number(req, "messageDisplayCategoryID");
        int skip = number(req, "skip");
        int take = number(req, "take");
        List<Message> all = new ArrayList<>();
        for (Message m : messages.getOrDefault(user.id, new ArrayList<>())) {
            if (m.category == category) {
                all.add(m);
            }
        }
        List<Map<String, Object>> page = new ArrayList<>();
        for (int i = Math.max(skip, 0); i < all.size() && i < skip + take; i++) {
            Message m = all.get(i);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("messageID", m.messageID);
            item.put("content", m.content);
            item.put("messageTypeDesc", m.messageTypeDesc);
            item.put("sendAt", m.sendAt);
            item.put("read", m.read);
            page.add(item);
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("messageList", page);
        bean.put("count", all.size());
        return Reply.ok(bean);
    }

    /** Marks one message (messageID) of the signed-in user read. */
    private Reply read(Request req) {
        State.User user = signedIn(req);
        long id = number(req, "messageID");
        for (Message m : messages.getOrDefault(user.id, new ArrayList<>())) {
            if (m.messageID == id) {
                m.read = true;
                return Reply.ok(null);
            }
        }
        throw new Reply.Failure(404, "消息不存在");
    }

    /** Marks all messages of one category read; userId must be the signed-in user's. */
    private Reply readAll(Request req) {
        State.User user = signedIn(req);
        if (number(req, "userId") != user.id) {
            throw new Reply.Failure(403, "无权操作");
        }
        int category = number(req, "messageDisplayCategoryID");
        for (Message m : messages.getOrDefault(user.id, new ArrayList<>())) {
            if (m.category == category) {
                m.read = true;
            }
        }
        return Reply.ok(null);
    }

    /** IssueListBean: a page (skip, take) of the notices and their total. */
    private Reply issues(Request req) {
        int skip = number(req, "skip");
        int take = number(req, "take");
        List<Map<String, Object>> page = new ArrayList<>();
        for (int i = Math.max(skip, 0); i < issues.size() && i < skip + take; i++) {
            page.add(issues.get(i));
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("issueList", page);
        bean.put("count", issues.size());
        return Reply.ok(bean);
    }

    /** ActivityMapModel: the page a push with this id points at. */
    private Reply pushPage(Request req) {
        HomeArea.MapEntry page = pushPages.get(req.pathParam("id"));
        if (page == null) {
            throw new Reply.Failure(404, "活动不存在");
        }
        return Reply.ok(page);
    }

    /** Records that the app received the push messageId. */
    private Reply pushReceived(Request req) {
        pushReceipts.add(req.require("messageId"));
        return Reply.ok(null);
    }

    private static int number(Request req, String name) {
        try {
            return Integer.parseInt(req.require(name));
        } catch (NumberFormatException e) {
            throw new Reply.Failure(400, name + " 格式错误");
        }
    }

    private State.User signedIn(Request req) {
        State.User user = state.sessionUser(req.authKey());
        if (user == null) {
            throw new Reply.Failure(401, "请先登录");
        }
        return user;
    }
}
