package com.zalvaza.core.common;

/**
 * The player's login state: the game fills in gameFlag and the tokens, LoginThread sets uid.
 */
public class GoogleLogin {
    private static GoogleLogin instance;

    public int uid;
    public String gameFlag;
    public String googleIdToken;
    public String purchaseToken;
    public String productId;

    public static synchronized GoogleLogin getInstance() {
        if (instance == null) {
            instance = new GoogleLogin();
        }
        return instance;
    }
}
