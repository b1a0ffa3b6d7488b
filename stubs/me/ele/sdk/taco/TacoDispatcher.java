// Stand-in for the push kit's dispatcher, whose core (socket client and the handlers it feeds) is not
// in the tree: a notification click is logged and reaches no handler, since none is registered.
package me.ele.sdk.taco;

import me.ele.mt.taco.util.Logger;

public class TacoDispatcher {
    private static final TacoDispatcher INSTANCE = new TacoDispatcher();

    public static TacoDispatcher getInstance() {
        return INSTANCE;
    }

    public void onNotificationClick(String id) {
        Logger.log("notification clicked: " + id);
    }
}
