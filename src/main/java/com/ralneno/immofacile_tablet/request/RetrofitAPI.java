/*
 * Builds Retrofit service interfaces and runs file downloads for one account, called the owner.
 * Static maps hold one OkHttpClient and one CookieSaver per owner, shared by every instance and
 * read or written only inside synchronized methods. Static converter and call-adapter factories
 * are shared too, and both adapter factories schedule calls on the same three-thread executor. An
 * instance is a short-lived builder: get(), then withOwner, withTokenProvider, shouldBeNotified or
 * cache, then one getXxxApi call. That call builds a Retrofit whose base URL carries the notify
 * and cache settings as tags, on top of the owner's client.
 */
package com.ralneno.immofacile_tablet.request;

import android.accounts.Account;
import android.net.Uri;
import android.net.Uri.Builder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.app.Global;
import com.ralneno.immofacile_tablet.app.MyApplication;
import com.ralneno.immofacile_tablet.json.BooleanDeserializer;
import com.ralneno.immofacile_tablet.json.BooleanSerializer;
import com.ralneno.immofacile_tablet.json.DateTimeDeserializer;
import com.ralneno.immofacile_tablet.json.DateTimeSerializer;
import com.ralneno.immofacile_tablet.json.DoubleDeserializer;
import com.ralneno.immofacile_tablet.json.FloatDeserializer;
import com.ralneno.immofacile_tablet.json.IntegerDeserializer;
import com.ralneno.immofacile_tablet.json.LoginDeserializer;
import com.ralneno.immofacile_tablet.json.UriDeserializer;
import com.ralneno.immofacile_tablet.json.UriSerializer;
import com.ralneno.immofacile_tablet.request.api.AppAPI;
import com.ralneno.immofacile_tablet.request.api.CustomerAPI;
import com.ralneno.immofacile_tablet.request.api.DataAPI;
import com.ralneno.immofacile_tablet.request.api.DocumentAPI;
import com.ralneno.immofacile_tablet.request.api.LoginAPI;
import com.ralneno.immofacile_tablet.request.api.ProductAPI;
import com.ralneno.immofacile_tablet.request.api.ProspectAPI;
import com.ralneno.immofacile_tablet.request.api.RootApi;
import com.ralneno.immofacile_tablet.request.api.SearchEngineAPI;
import com.ralneno.immofacile_tablet.request.api.SyncAPI;
import com.ralneno.immofacile_tablet.request.api.UserAPI;
import com.ralneno.immofacile_tablet.request.converter.CraftFactory;
import com.ralneno.immofacile_tablet.request.converter.JacksonFactory;
import com.ralneno.immofacile_tablet.request.interceptor.AuthInterceptor;
import com.ralneno.immofacile_tablet.request.interceptor.CacheInterceptor;
import com.ralneno.immofacile_tablet.request.interceptor.CleanerInterceptor;
import com.ralneno.immofacile_tablet.request.interceptor.CountInterceptor;
import com.ralneno.immofacile_tablet.request.interceptor.LoggerInterceptor;
import com.ralneno.immofacile_tablet.request.interceptor.TlsInterceptor;
import com.ralneno.immofacile_tablet.request.interceptor.tags.TagsInterceptor;
import com.ralneno.immofacile_tablet.request.interceptor.tags.TagsUtil;
import com.ralneno.immofacile_tablet.request.result.LoginInfo;
import com.ralneno.immofacile_tablet.util.auth.AuthTokenProvider;
import com.ralneno.immofacile_tablet.util.auth.TokenProvider;
import com.ralneno.immofacile_tablet.util.rx.RetroCallAdapterFactory;
import com.crashlytics.android.Crashlytics;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.google.common.io.ByteStreams;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.joda.time.DateTime;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The type Retrofit api.
 */
public final class RetrofitAPI {
  /**
   * Keyed by owner. HashMap allows a null key, so the client built for a null owner, which has no
   * AuthInterceptor, is cached under null.
   */
  private static HashMap<String, OkHttpClient> okHttpClients = new HashMap<>();
  /**
   * One CookieSaver per owner, kept for the life of the process, so a client rebuilt for the same
   * owner keeps the cookies already stored.
   */
  private static HashMap<String, CookieSaver> cookieHandlers = new HashMap<>();

  /**
   * Both adapter factories schedule calls on these three threads, so calls beyond three wait in
   * the pool's queue.
   */
  private static final Executor executor = Executors.newFixedThreadPool(3);
  private static CraftFactory craftFactory = new CraftFactory();
  /**
   * Built once from objectMapper(), so every Retrofit adapter shares the same custom
   * (de)serializers.
   */
  private static JacksonFactory jsonFactory = new JacksonFactory(objectMapper());
  /**
   * Paired with the Android main-thread scheduler; getAdapter picks this factory when
   * observeOnMainThread is true.
   */
  private static RetroCallAdapterFactory callAdapterFactory = new RetroCallAdapterFactory(
      RxJava2CallAdapterFactory.createWithScheduler(Schedulers.from(executor)),
      AndroidSchedulers.mainThread());
  /**
   * Uses the same worker pool as above but passes no main-thread scheduler. getAdapter picks it
   * when observeOnMainThread is false.
   */
  private static RetroCallAdapterFactory callAdapterFactoryNone = new RetroCallAdapterFactory(
      RxJava2CallAdapterFactory.createWithScheduler(Schedulers.from(executor)),
      null);

  // Param
  private String owner;
  /**
   * Null means no "cache" tag is added to the base URL.
   */
  private Integer cache;
  /**
   * When set, getAdapter passes it to getOkHttpClient, which then builds and caches a fresh client
   * for the owner.
   */
  private AuthTokenProvider tokenProvider;
  /**
   * Defaults to true, so "notify=true" is tagged unless the caller passes false or null.
   */
  private Boolean shouldBeNotified = true;


  /**
   * Instances come only from get().
   */
  private RetrofitAPI() {

  }

  /**
   * Gets the http cache of an account.
   *
   * @param owner the owner
   * @return the cache
   */
  private static Cache getCache(@Nullable String owner) {
    // The limit is 20 * 1024 * 1024 = 20,971,520 bytes, in an "okhttp" folder under the owner's
    // cache folder. A new Cache object is made each time a client is built.
    return new Cache(new File(Global.getAccountCacheFolder(owner), "okhttp"), 20 * 1024 * 1024);
  }

  /**
   * Gets okhttp client.
   *
   * @param owner - null avoid authentication
   * @return the okhttp client
   */
  public static OkHttpClient getOkHttpClient(String owner) {
    // Without an explicit provider, a cached client for the owner is reused as is.
    return getOkHttpClient(owner, null);
  }

  /**
   * Gets okhttp client.
   *
   * @param owner - null avoid authentication
   * @return the okhttp client
   */
  public static synchronized OkHttpClient getOkHttpClient(@Nullable String owner, @Nullable AuthTokenProvider tokenProvider) {
    // A null owner is looked up under the null key.
    OkHttpClient client = okHttpClients.get(owner);
    // A supplied provider always rebuilds the client and replaces the cached one, so later calls
    // for that owner without a provider get the client built with that provider.
    if (client == null || tokenProvider != null) {
      AccountHelper helper = new AccountHelper();
      Account account = helper.getAccount(owner);
      // Without a supplied provider, the account's TokenProvider is used. If no account matches
      // the owner, the provider stays null and no auth is added.
      if (account != null && tokenProvider == null) {
        tokenProvider = TokenProvider.getInstance(account);
      }


      // Application interceptors run in the order they are added: TLS, count, cache, tags, then
      // auth if present, then logging. Only the read timeout is changed, to one minute.
      OkHttpClient.Builder builder = new OkHttpClient.Builder()
          .cache(getCache(owner))
          .readTimeout(1, TimeUnit.MINUTES)
          .cookieJar(getCookieHandler(owner))
          .addInterceptor(TlsInterceptor.getInstance())
          .addInterceptor(CountInterceptor.getInstance())
          .addInterceptor(new CacheInterceptor())
          .addInterceptor(new TagsInterceptor())
      ;
      // Auth needs both an owner and a provider; a null owner always gives an unauthenticated
      // client.
      if (owner != null && tokenProvider != null) {
        builder.addInterceptor(new AuthInterceptor(tokenProvider, owner));
      }
      // Debug builds log through LoggerInterceptor; other builds only record each call's encoded
      // path in Crashlytics.
      if (MyApplication.isDebug()) {
        builder.addInterceptor(new LoggerInterceptor());
      } else {
        builder.addInterceptor(chain -> {
          Crashlytics.log("Call " + chain.request().url().encodedPath());
          return chain.proceed(chain.request());
        });

      }

      // Network interceptors run only for requests that reach the network, after the cache, with
      // the cleaner ahead of Stetho.
      builder.addNetworkInterceptor(new CleanerInterceptor());
      if (MyApplication.useStetho()) {
        builder.addNetworkInterceptor(new StethoInterceptor());
      }
      client = builder.build();

      // Overwrites any earlier client stored for this owner.
      okHttpClients.put(owner, client);
    }
    return client;
  }

  /**
   * Gets cookie handler.
   *
   * @param owner the owner
   * @return the cookie handler
   */
  public static synchronized CookieSaver getCookieHandler(String owner) {
    // Created lazily on first request for an owner, null included.
    CookieSaver handler = cookieHandlers.get(owner);
    if (handler == null) {
      handler = new CookieSaver();
      cookieHandlers.put(owner, handler);
    }
    return handler;
  }

  /**
   * Each call returns a new mapper. Deserializers cover DateTime, Boolean, Uri, LoginInfo, Double,
   * Float and Integer; serializers cover only DateTime, Boolean and Uri.
   */
  public static ObjectMapper objectMapper() {
    SimpleModule module = new SimpleModule();
    module.addDeserializer(DateTime.class, new DateTimeDeserializer());
    module.addDeserializer(Boolean.class, new BooleanDeserializer());
    module.addDeserializer(Uri.class, new UriDeserializer());
    module.addDeserializer(LoginInfo.class, new LoginDeserializer());
    module.addDeserializer(Double.class, new DoubleDeserializer());
    module.addDeserializer(Float.class, new FloatDeserializer());
    module.addDeserializer(Integer.class, new IntegerDeserializer());
    module.addSerializer(DateTime.class, new DateTimeSerializer());
    module.addSerializer(Boolean.class, new BooleanSerializer());
    module.addSerializer(Uri.class, new UriSerializer());
    ObjectMapper objectMapper = new ObjectMapper();
    objectMapper.registerModule(module);

    return objectMapper;
  }

  /**
   * Get rest helper.
   *
   * @return the rest helper
   */
  public static RetrofitAPI get() {
    // Settings live on this instance, while clients and cookie jars stay shared by owner.
    return new RetrofitAPI();
  }

  /**
   * With owner.
   *
   * @param owner the owner
   * @return the rest helper
   */
  public RetrofitAPI withOwner(String owner) {
    this.owner = owner;
    return this;
  }

  /**
   * With token provider.
   *
   * @param tokenProvider the token provider
   * @return the rest helper
   */
  public RetrofitAPI withTokenProvider(AuthTokenProvider tokenProvider) {
    this.tokenProvider = tokenProvider;
    return this;
  }



  /**
   * Encodes the instance settings as tags in the base URL. With notify true and cache 60, the map
   * is {notify=true, cache=60}; it goes to TagsUtil.convert with the built URI, and "/" is
   * appended because Retrofit needs a base URL that ends in a slash.
   */
  private Retrofit getAdapter(Builder uriBuilder, boolean observeOnMainThread) {
    Map<String, String> map = new HashMap<>();
    // Null leaves the tag out, while false sends notify=false.
    if (shouldBeNotified!=null) {
      map.put("notify", Boolean.toString(shouldBeNotified));
    }
    if (cache!=null) {
      map.put("cache", Integer.toString(cache));
    }
    String url = TagsUtil.convert(uriBuilder.build().toString(), map) + "/";

    // A new Retrofit is built on every call; only the client is reused. craftFactory is added
    // before jsonFactory, so Retrofit offers each type to it first.
    return new Retrofit.Builder()
        .baseUrl(url)
        .client(getOkHttpClient(owner, tokenProvider))
        .addConverterFactory(craftFactory)
        .addConverterFactory(jsonFactory)
        .addCallAdapterFactory(observeOnMainThread ? callAdapterFactory : callAdapterFactoryNone)
        .build();
  }

  /**
   * Get login api login api.
   *
   * @return the login api
   */
  public LoginAPI getLoginApi() {
    // Every service except RootApi is based on the API builder.
    Builder uriBuilder = Global.getUriApiBuilder();

    return getAdapter(uriBuilder, true).create(LoginAPI.class);

  }



  /**
   * Get userAPI userAPI.
   *
   * @return the userAPI api
   */
  public UserAPI getUserApi() {
    Builder uriBuilder = Global.getUriApiBuilder();

    return getAdapter(uriBuilder, true).create(UserAPI.class);
  }

  /**
   * Get documentAPI documentAPI.
   *
   * @return the documentAPI api
   */
  public DocumentAPI getDocumentApi() {
    Builder uriBuilder = Global.getUriApiBuilder();

    return getAdapter(uriBuilder, true).create(DocumentAPI.class);
  }

  /**
   * Get prospect api prospect api.
   *
   * @return the prospect api
   */
  public ProspectAPI getProspectApi() {
    Builder uriBuilder = Global.getUriApiBuilder();

    return getAdapter(uriBuilder, true).create(ProspectAPI.class);
  }

  /**
   * Get prospect api searchengine api.
   *
   * @return the search engine api
   */
  public SearchEngineAPI getSearchEngineApi() {
    Builder uriBuilder = Global.getUriApiBuilder();

    return getAdapter(uriBuilder, true).create(SearchEngineAPI.class);
  }

  /**
   * Get data api.
   *
   * @return the data api
   */
  public DataAPI getDataAPI() {
    Builder uriBuilder = Global.getUriApiBuilder();

    return getAdapter(uriBuilder, true).create(DataAPI.class);
  }


  /**
   * Get sync api.
   *
   * @return the sync api
   */
  public SyncAPI getSyncApi() {
    // The no-argument overloads observe on the main thread.
    return getSyncApi(true);
  }

  /**
   * Get sync api.
   *
   * @return the sync api
   */
  public SyncAPI getSyncApi(boolean observeOnMainThread) {
    Builder uriBuilder = Global.getUriApiBuilder();

    return getAdapter(uriBuilder, observeOnMainThread).create(SyncAPI.class);
  }

  /**
   * Get product api.
   *
   * @return the product api
   */
  public ProductAPI getProductApi() {
    return getProductApi(true);
  }

  /**
   * Get product api.
   *
   * @return the product api
   */
  public ProductAPI getProductApi(boolean observeOnMainThread) {
    Builder uriBuilder = Global.getUriApiBuilder();

    return getAdapter(uriBuilder, observeOnMainThread).create(ProductAPI.class);
  }

  /**
   * Get customer api.
   *
   * @return the customer api
   */
  public CustomerAPI getCustomerApi() {
    return getCustomerApi(true);
  }

  /**
   * Get customer api.
   *
   * @return the customer api
   */
  public CustomerAPI getCustomerApi(boolean observeOnMainThread) {
    Builder uriBuilder = Global.getUriApiBuilder();

    return getAdapter(uriBuilder, observeOnMainThread).create(CustomerAPI.class);
  }


  /**
   * Gets app api.
   *
   * @return the app api
   */
  public AppAPI getAppAPI() {
    Builder uriBuilder = Global.getUriApiBuilder();

    return getAdapter(uriBuilder, true).create(AppAPI.class);
  }

  /**
   * Gets root api.
   *
   * @return the root api
   */
  public RootApi getRootAPI() {
    // Uses the root builder instead of the API builder.
    Builder uriBuilder = Global.getUriRootBuilder();

    return getAdapter(uriBuilder, true).create(RootApi.class);
  }


  // GETTERS / SETTERS
  public RetrofitAPI shouldBeNotified(Boolean value) {
    this.shouldBeNotified = value;
    return this;
  }

  /**
   * Null leaves out the "cache" tag in getAdapter.
   */
  public RetrofitAPI cache(Integer cache) {
    this.cache = cache;
    return this;
  }

  /**
   * Download file.
   *
   * @param url  the url
   * @param tmpFile the tmp file
   * @throws IOException the io exception
   */
  public void downloadSync(String url, File tmpFile) throws IOException {
    // Runs synchronously on the caller's thread, through the owner's cached client and not the
    // instance's token provider, with an "Auth: need-token" header added.
    Response response = FirebasePerfOkHttpClient.execute(getOkHttpClient(owner).newCall(new Request.Builder()
        .get()
        .url(url)
        .addHeader("Auth", "need-token")
        .build()));

    // tmpFile is overwritten. Both streams are closed by try-with-resources even when the copy
    // fails.
    if (response.isSuccessful()) {
      try (InputStream input = response.body().byteStream(); OutputStream outputStream = new BufferedOutputStream(new FileOutputStream(tmpFile))) {
        ByteStreams.copy(input, outputStream);
      }
    } else {
      // A non-2xx status closes the response and throws an IOException with no message.
      response.close();
      throw new IOException();
    }
  }

  /**
   * Download file.
   *
   * @param url  the url
   * @param tmpFile the tmp file
   * @return the percent status
   */
  public Observable<Integer> download(String url, File tmpFile) {
    // Emits 0, then a percentage after each read, then 100 before completing. Work runs on the io
    // scheduler, and any IOException is delivered through onError.
    return Observable.<Integer>create(emitter -> {
      emitter.onNext(0);
      // download the file
      Call call = getOkHttpClient(owner).newCall(new Request.Builder()
          .get()
          .url(url)
          .addHeader("Auth", "need-token")
          .build());

      // try-with-resources closes the response on both success and failure.
      try (Response response = FirebasePerfOkHttpClient.execute(call)) {
        // A non-2xx status fails the download, as in downloadSync.
        if (!response.isSuccessful()) {
          throw new IOException();
        }
        ResponseBody responseBody = response.body();

        // contentLength is -1 when the length is unknown; only 0 and 100 are then emitted.
        long total = responseBody.contentLength();
        Log.v("download_file", "length " + total);


        BufferedInputStream input = new BufferedInputStream(responseBody.byteStream());
        OutputStream output = new FileOutputStream(tmpFile);

        // One progress event per read of up to 1024 bytes, so the same percentage can repeat.
        byte[] data = new byte[1024];
        long outputSize = 0;
        int count;
        while ((count = input.read(data)) != -1) {
          outputSize += count;
          // writing data to file
          output.write(data, 0, count);
          if (total > 0) {
            // Multiplying before dividing keeps precision in long arithmetic: 512 bytes of 2048
            // gives 51200 / 2048 = 25.
            emitter.onNext((int) (outputSize*100 / total));
          }
        }
        output.flush();
        // closing streams
        output.close();
        input.close();
        // Sent even when total was unknown or 100 was already reached.
        emitter.onNext(100);
        emitter.onComplete();
      } catch (IOException e) {
        // Covers non-2xx statuses and read or write failures.
        emitter.onError(e);
      }
    }).subscribeOn(Schedulers.io());
  }

}
