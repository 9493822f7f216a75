// Stand-in backend (not the product's server): the discover tab and the activity centre (activity
// maps by list type, the find page's hidden modules), the customer-service settings and the home
// tab's feed (the kinds of products of the home info).
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class HomeArea {
    /** One entry of an activity map (ActivityMapModel); urlType is the name of the app's UrlType. */
    public static final class MapEntry {
        public String name = "";
        public String mapType = "";
        public String path = "";
        public String thumbnailPath = "";
        public String visitUrl = "";
        public String urlType = "URL";
    }

    /** One kind of product of the home feed (HomeTypeItem); itemType "OWNRISK" marks own-risk ones. */
    public static final class TypeItem {
        public String title = "";
        public String minRate = "";
        public String maxRate = "";
        public String rateDesc = "";
        public String projectDesc = "";
        public String itemType = "";
    }

    /** The customer-service channels of CustomerServiceConfig.config. */
    public static final int SOBOT = 3;
    public static final int QIYU = 4;

    private final State state;
    private final Map<String, List<MapEntry>> maps = new LinkedHashMap<>();
    private final List<String> hiddenModules = new ArrayList<>();
    private final List<TypeItem> typeItems = new ArrayList<>();
    private int customerService = QIYU;

    HomeArea(State state) {
        this.state = state;
    }

    void register(Router router) {
        router.get("api/v1/activeMap/listInBatch/{listType}", this::activityMaps)
                .get("api/v1/appFindPage", req -> Reply.ok(new ArrayList<>(hiddenModules)))
                .get("api/v1/hello/customService", this::customService)
                .get("app/home", this::homeInfo);
    }

    /** Adds an entry to the activity map of a list type (28 discover banners, 9 discover activities...). */
    public void addMapEntry(String listType, MapEntry entry) {
        synchronized (state) {
            maps.computeIfAbsent(listType, t -> new ArrayList<>()).add(entry);
        }
    }

    public void clearMap(String listType) {
        synchronized (state) {
            maps.remove(listType);
        }
    }

    /** Hides a module of the find page (e.g. "bbs"). */
    public void hideModule(String module) {
        synchronized (state) {
            hiddenModules.add(module);
        }
    }

    /** Which chat the customer-service entry opens: SOBOT or QIYU (any other value: none). */
    public void setCustomerService(int config) {
        synchronized (state) {
            customerService = config;
        }
    }

    /** Adds a kind of product to the home feed, after those added before. */
    public void addTypeItem(TypeItem item) {
        synchronized (state) {
            typeItems.add(item);
        }
    }

    public void clearTypeItems() {
        synchronized (state) {
            typeItems.clear();
        }
    }

    /** HomeInfo: the kinds of products of the home feed, in the order added. */
    private Reply homeInfo(Request req) {
        Map<String, Object> info = new LinkedHashMap<>();
        synchronized (state) {
            info.put("typeItems", new ArrayList<>(typeItems));
        }
        return Reply.ok(info);
    }

    /** The entries of each list type named (comma-separated), in the order named. */
    private Reply activityMaps(Request req) {
        List<MapEntry> entries = new ArrayList<>();
        for (String type : req.pathParam("listType").split(",")) {
            entries.addAll(maps.getOrDefault(type.trim(), new ArrayList<>()));
        }
        return Reply.ok(entries);
    }

    /** CustomerServiceConfig. */
    private Reply customService(Request req) {
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("config", customerService);
        return Reply.ok(config);
    }
}
