/*
 * Sends each OkHttp request through UserAgreeScenarioType.blockUnagreedRequest. Whatever that
 * returns, or any IOException it throws, becomes this interceptor's result.
 */
package network.interceptor;

import com.calverex.smart.initializer.custompipeline.UserAgreeScenarioType;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class UserAgreementInterceptor implements Interceptor {
    public UserAgreementInterceptor() {
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        return UserAgreeScenarioType.blockUnagreedRequest(chain);
    }

    // The argument is ignored.
    public UserAgreementInterceptor(int i) {
    }
}
