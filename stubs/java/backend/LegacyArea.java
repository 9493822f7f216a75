// Stand-in backend (not the product's server): the endpoints of the app's earlier screens
// (settings/ApiUrls). A one-tap investment is booked at once by ProjectArea, from the same
// projects, balances and holdings as the rest.
package backend;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

public final class LegacyArea {
    private final State state;

    LegacyArea(State state) {
        this.state = state;
    }

    void register(Router router) {
        router.post("api/v1/happyTime/invest", this::invest);
    }

    /** projectId and amount (form): the holding made, or the refusal ProjectArea gives. */
    private Reply invest(Request req) {
        State.User user = AccountArea.currentUser(state, req);
        BigDecimal amount = Areas.amount(req);
        ProjectArea.Holding h = ProjectArea.of(state).investNow(user, req.require("projectId"), amount);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("investmentId", h.id);
        result.put("amount", h.amount);
        result.put("avaliableBalance", user.balance);
        return Reply.ok(result);
    }
}
