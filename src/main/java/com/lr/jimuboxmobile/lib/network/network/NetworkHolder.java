package com.lr.jimuboxmobile.lib.network.network;

/**
 * Holds the process-wide network client under the name the session code uses: NetworkClient is
 * the ApiManager singleton.
 */
public final class NetworkHolder {

    private NetworkHolder() {
    }

    public static final class NetworkClient {

        private NetworkClient() {
        }

        public static ApiManager getInstance() {
            return ApiManager.getInstance();
        }
    }
}
