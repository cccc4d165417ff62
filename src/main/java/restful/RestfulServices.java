package restful;

import cn.lorrolix.restful.service.RedeemCodeService;
import cn.lorrolix.restful.service.RemoteConfigService;
import cn.lorrolix.restful.service.UserService;

public final class RestfulServices {

    /**
     * Null until assigned; nothing in this class sets it.
     */
    public static RestfulParams restfulParams;
    public static final UserService userService = new UserService();
    public static final RedeemCodeService redeemCodeService = new RedeemCodeService();

    static {
        // Created once when the class loads; the instance is not kept
        new RemoteConfigService();
    }
}
