// Stand-in backend (not the product's server): the web pages that the app opens in its web screen
// (the hosts of Domain and the paths of BoxWebApis, CampaignsApis, ContractApis, MiracleWebApis and
// the screens' own links). Each page is plain HTML made from the request: its title, the ids and
// query values it was opened with, and the logged-in user; a page of the user's own account asks a
// visitor to log in through the app's JavaScript bridge (HostApp.gotoLoginPage).
package backend;

import java.nio.charset.StandardCharsets;

final class WebArea {
    private final State state;

    WebArea(State state) {
        this.state = state;
    }

    void register(Router router) {
        // project pages (BoxWebApis, MarsDetailActivity)
        page(router, "Project/Index/{id}/Detail", "项目详情", false);
        page(router, "Project/Index/{id}/RepaymentPlan", "还款计划", false);
        page(router, "Project/Index/{id}/Investments", "投资记录", false);
        page(router, "Project/ProjectSet/Investments/{id}", "项目集投资记录", false);
        page(router, "Venus/Detail/{id}", "轻松投详情", false);
        page(router, "mars/info", "自担风险介绍", false);
        // contracts (ContractApis, the invest screens)
        page(router, "User/Contract", "注册协议", false);
        page(router, "Contract/contractTemplate", "协议范本", false);
        page(router, "Contract/venusTemplate", "轻松投协议范本", false, "ruleID");
        page(router, "Contract/venusIndex/{id}", "轻松投协议", true);
        page(router, "Contract/Index/{id}", "借款协议", false);
        page(router, "Contract/CreditAssignInvest", "债权转让协议", false, "CreditAssignID");
        page(router, "Contract/CreditAssignInvest/{id}", "债权转让协议", true);
        page(router, "Contract/Invest/{id}", "投资协议", true);
        page(router, "Contract/UserPrivacy", "隐私政策", false);
        page(router, "MarsContract/Index/{id}", "自担风险协议", true);
        // MiracleWebApis, WebUrls, RecommendApis, ApiPaths
        page(router, "User/Agreement", "出借协议", false);
        page(router, "User/RiskEvaluate", "风险评估", true);
        page(router, "User/RiskEvaluateInfo", "风险评估结果", true);
        page(router, "User/FinalQuit", "清退说明", true);
        page(router, "Home/Security", "安全保障", false);
        page(router, "Disclose/Index", "信息披露", false);
        page(router, "Recommend/Cat", "推荐", false);
        page(router, "aboutus", "关于我们", false);
        page(router, "Activity/Invite", "邀请好友", true);
        page(router, "Recharge/Cashier", "其他充值方式", true);
        page(router, "Recharge/Offline", "线下转账充值", false);
        page(router, "invest/success", "投资结果", true, "successAmount", "failAmount", "message");
        // CampaignsApis
        page(router, "box/user/level", "会员等级", true);
        page(router, "box/weixin", "绑定微信", true);
        // mission and Mars holdings pages
        page(router, "Mission/TaskForApp/{id}", "任务详情", true);
        page(router, "Mission/AchieveForApp/Share/{id}", "勋章详情分享", false);
        page(router, "Mission/AchieveForApp/{id}", "勋章详情", true);
        page(router, "Account/CreditAssign/MarsInvestDetail/{id}/CollectionRecords", "回款记录", true);
        page(router, "Account/CreditAssign/MarsInvestDetail/{id}/FinancingUserInfo", "融资方信息", true);
        page(router, "Account/CreditAssign/MarsInvestDetail/{id}/BusinessInfo", "经营信息", true);
    }

    /** A GET page at path; shown lists the query parameters that the page shows beside {id}. */
    private void page(Router router, String path, String title, boolean ownAccount, String... shown) {
        router.get(path, req -> html(req, title, ownAccount, shown));
    }

    private Reply html(Request req, String title, boolean ownAccount, String[] shown) {
        State.User user = state.sessionUser(req.authKey());
        StringBuilder body = new StringBuilder();
        body.append("<h1>").append(escape(title)).append("</h1>\n");
        String id = req.pathParam("id");
        if (id != null) {
            body.append("<p>编号：").append(escape(id)).append("</p>\n");
        }
        for (String name : shown) {
            body.append("<p>").append(escape(name)).append("：").append(escape(req.param(name))).append("</p>\n");
        }
        if (user != null) {
            body.append("<p>当前用户：").append(escape(user.userName)).append("</p>\n");
        } else if (ownAccount) {
            body.append("<p>请先登录后查看</p>\n<p><a href=\"javascript:HostApp.gotoLoginPage()\">登录</a></p>\n");
        }
        String page = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + escape(title)
                + "</title></head><body>\n" + body + "</body></html>\n";
        return Reply.bytes("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
