package rich;

import java.util.List;

/**
 * Answer of the sign-in SDK's init request: status "0" is success, and info lists one credential
 * per sign-in service.
 */
public class InitData {
    public String status;
    public String msg;
    public List<AppCredential> appCredentials;

    public static class AppCredential {
        public String appId;
        public String appSecret;
        public int serviceType;
        public String rsaKey;
    }
}
