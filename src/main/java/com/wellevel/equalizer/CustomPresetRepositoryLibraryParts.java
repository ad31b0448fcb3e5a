// Library internals (decompiled Retrofit, OkHttp and Gson builder code that was inlined into
// CustomPresetRepository.getApi); kept out of the build. getApi now makes the same client with
// Retrofit's public Builder.
package com.wellevel.equalizer;

import D6.i_2;
import N7.H_2;
import N7.L_2;
import N7.M_2;
import N7.h_2;
import N7.n_2;
import N7.w_2;
import y7.o_2;
import y7.s_2;

import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Executor;

import network.ApiKeyInterceptor;
import network.EqualizerApi;

import com.wellevel.equalizer.utils.ApiKeyProvider;

/**
 * The Retrofit client as getApi built it by hand: platform, converter and call adapter factories,
 * base URL check, OkHttp client with the key interceptor, and the service proxy.
 */
final class CustomPresetRepositoryLibraryParts {
    /**
     * Fills repository.api only when it is null, so repeated calls reuse the first proxy. A bad
     * base URL or a bad service type throws IllegalArgumentException before api is assigned, which
     * leaves it null.
     */
    static void build(CustomPresetRepository repository) {
        if (repository.api == null) {
            H_2 platform = H_2.c;
            ArrayList converterFactories = new ArrayList<>();
            ArrayList callAdapterFactories = new ArrayList<>();

            i_2 gson = new i_2();

            converterFactories.add(new O7.a_2(gson));

            o_2.a_2 builder = new o_2.a_2();
            builder.c(null, "https://api.service.example/v1/");
            o_2 baseUrl = builder.a();
            ArrayList pathSegments = baseUrl.f;
            // A valid base URL ends with a slash, which makes its last path segment empty. A path
            // "/v1/" gives segments [v1, ""] and passes; "/v1" gives [v1] and throws.
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
            }
            s_2.a_2 okBuilder = new s_2.a_2();
            // The key is read once, here, and every request made through this client carries the
            // interceptor built from it.
            okBuilder.c.add(new ApiKeyInterceptor(ApiKeyProvider.getApiKeyFromNative()));
            s_2 client = new s_2(okBuilder);

            Executor callbackExecutor = platform.a();
            ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
            n_2 executorFactory = new n_2(callbackExecutor);
            // The caller's factories stay first. Two factories follow them when platform.a is
            // true, and only the executor-backed one otherwise.
            adapterFactories.addAll(platform.a
                    ? Arrays.asList(h_2.a, executorFactory)
                    : Collections.singletonList(executorFactory));

            // The capacity counts the built-in converter, the caller's converters and one more
            // when platform.a is true: 1 + 1 + (0 or 1), so 2 or 3.
            int adapterFactoriesSize = 1 + converterFactories.size() + (platform.a ? 1 : 0);
            ArrayList adapterFactoriesCopy = new ArrayList<>(adapterFactoriesSize);
            N7.a_2 builtInConverters = new N7.a_2();
            builtInConverters.a = true;
            adapterFactoriesCopy
                    .add(builtInConverters);
            adapterFactoriesCopy.addAll(converterFactories);
            adapterFactoriesCopy
                    .addAll(platform.a ? Collections.singletonList(w_2.a) : Collections.emptyList());

            M_2 retrofit = new M_2(client, baseUrl, Collections.unmodifiableList(adapterFactoriesCopy),
                    Collections.unmodifiableList(adapterFactories), callbackExecutor);

            // Proxy.newProxyInstance accepts only interfaces, so a class is rejected here with a
            // clear message.
            if (!EqualizerApi.class.isInterface()) {
                throw new IllegalArgumentException("API declarations must be interfaces.");
            }
            {
                // A breadth-first walk over EqualizerApi and all of its super-interfaces. Any
                // generic interface in that chain is rejected, and the message names EqualizerApi
                // as well when the offender is one of its parents.
                ArrayDeque<Class<?>> arrayDeque = new ArrayDeque<>(1);
                arrayDeque.add(EqualizerApi.class);
                while (!arrayDeque.isEmpty()) {
                    Class<?> candidate = arrayDeque.removeFirst();
                    if (candidate.getTypeParameters().length != 0) {
                        StringBuilder sb = new StringBuilder("Type parameters are unsupported on ");
                        sb.append(candidate.getName());
                        if (candidate != EqualizerApi.class) {
                            sb.append(" which is an interface of ");
                            sb.append(EqualizerApi.class.getName());
                        }
                        throw new IllegalArgumentException(sb.toString());
                    }
                    Collections.addAll(arrayDeque, candidate.getInterfaces());
                }
            }
            L_2 invoker = new L_2(retrofit);
            // Every method call on the returned object goes to invoker, which holds the client
            // built above.
            Object proxy = Proxy.newProxyInstance(EqualizerApi.class.getClassLoader(),
                    new Class<?>[]{EqualizerApi.class}, invoker);
            repository.api = (EqualizerApi) proxy;
        }
    }
}
