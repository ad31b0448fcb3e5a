package com.wellevel.equalizer;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import android.app.Application;

import app.equalizer.AudioDevice;
import app.equalizer.AutoApplyConfig;
import app.equalizer.CustomPreset;

import com.wellevel.equalizer.utils.ApiKeyProvider;

import app.audio.effects.PresetDao;

import network.ApiKeyInterceptor;
import network.EqualizerApi;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Exposes stored presets and related lists as flows, and builds the network client on first use.
 */
public final class CustomPresetRepository {
    public Flow<List<AutoApplyConfig>> autoApplyConfigsFlow;

    // API client instance
    public EqualizerApi api;

    public final PresetDao presetDao;

    public final Flow<List<CustomPreset>> bandsFlow;
    public final Flow<List<String>> namesFlow;
    public final Flow<List<AudioDevice>> autoApplyFlow;
    public final Flow<List<CustomPreset>> combinedFlow;

    public CustomPresetRepository(Application app) {
        Intrinsics.checkNotNullParameter(app, "application");

        // Get database instance
        AppDatabase db = AppDatabase.companion.getDatabase(app);
        presetDao = db.getBundleDao();

        // Initialize flows
        bandsFlow = presetDao.getAllPresets();
        namesFlow = presetDao.observeNames();
        autoApplyFlow = presetDao.observeAllAudioDevices();
        presetDao.observeAutoApplyConfigs();
        Flow<List<CustomPreset>> presets = presetDao.getAllPresets();
        // Each preset list is paired with the config list and passed through
        // CustomPresetWithAutoApply, which sets every preset's auto-apply flag.
        Flow<List<AutoApplyConfig>> autoApplyConfigs = presetDao.observeAutoApplyConfigs();

        // Combine presets with their auto-apply configs
        combinedFlow = (Flow) FlowKt.combine(
                presets,
                autoApplyConfigs,
                new CustomPresetWithAutoApply(3, null));
    }

    /**
     * Lazy initialization of the API client.
     */
    public static final EqualizerApi getApi(CustomPresetRepository repository) {
        // The client is built once and cached in the api field. Later calls return that same
        // instance.
        if (repository.api == null) {
            // The share server's base URL: the system property equalizer.share.baseUrl when it is
            // set (tests point it at a server on this machine), else the service's own address.
            String baseUrl = System.getProperty("equalizer.share.baseUrl", "https://api.service.example/v1/");
            OkHttpClient client = new OkHttpClient.Builder()
                    // Every request made through this client passes through the key interceptor.
                    .addInterceptor(new ApiKeyInterceptor(ApiKeyProvider.getApiKeyFromNative()))
                    .build();
            // Retrofit checks that the base URL ends in / and that EqualizerApi is an interface.
            repository.api = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .build()
                    .create(EqualizerApi.class);
        }
        return repository.api;
    }
}
