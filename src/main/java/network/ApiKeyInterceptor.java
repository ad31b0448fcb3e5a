package network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the share server's API key to every request of the client it is added to
 * (CustomPresetRepository.getApi), in the X-Api-Key header.
 */
public final class ApiKeyInterceptor implements Interceptor {
    /** The header that carries the key; the share server checks it. */
    public static final String HEADER = "X-Api-Key";

    public final String apiKey;

    public ApiKeyInterceptor(String apiKey) {
        this.apiKey = apiKey;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header(HEADER, apiKey)
                .build();
        return chain.proceed(request);
    }
}
