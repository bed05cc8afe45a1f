// Stand-in for the channel SDK's sign-in: no account service here, so login signs in one guest per run
// and role reports are logged.
package com.yinyuewangluovivo;

import android.app.Activity;
import android.util.Log;

import com.yinyuewangluovivo.entity.GameRoleInfo;
import com.yinyuewangluovivo.entity.UserInfo;

import java.util.UUID;

public class User {
    private static final User INSTANCE = new User();
    private final String guestId = UUID.randomUUID().toString();

    public static User getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity) {
        UserInfo guest = new UserInfo(guestId, "guest", UUID.randomUUID().toString(), "0");
        Platform.getInstance().getLoginNotifier().onSuccess(guest);
    }

    public void logout(Activity activity) {
        Platform.getInstance().getLogoutNotifier().onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo info, boolean isCreate) {
        Log.i("ChannelSDK", "role server=" + info.getServerID() + " name=" + info.getGameRoleName()
                + " id=" + info.getGameRoleID() + " level=" + info.getGameUserLevel() + " create=" + isCreate);
    }
}
