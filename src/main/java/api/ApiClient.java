package api;

import app.deliver.ApiConstants;
import app.deliver.ShopApi;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Holds the one Retrofit ShopApi of the app. The base URL is ApiConstants.BASE_URL unless the
 * system property "deliver.base.url" names another server; it is read when the client is built.
 */
public class ApiClient {

    private static ApiClient instance;

    private final ShopApi service;

    private ApiClient() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("deliver.base.url", ApiConstants.BASE_URL))
                .client(new OkHttpClient())
                .addConverterFactory(new JsonConverterFactory())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        service = retrofit.create(ShopApi.class);
    }

    /**
     * Synchronized, so concurrent first calls build only one client. The base URL is read on that
     * first call only; later changes to the system property have no effect.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public ShopApi getService() {
        return service;
    }
}
