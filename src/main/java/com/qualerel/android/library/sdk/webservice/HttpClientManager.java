/*
 * Holds one lazily created OkHttp client for the whole app, with 40-second connect and read
 * timeouts and redirects followed. Callers build a JSON POST with buildRequest, then either wrap
 * it with createCall and pass it to enqueue for OkHttp's own asynchronous dispatch, or pass it to
 * submit, which runs an HttpPostTask on a thread pool. buildRequest stores the header list it
 * receives in shared state, and submit hands that same list to the task, so submit uses the
 * headers from the most recent buildRequest call. The constructor also flags the device as special
 * when its model name matches a fixed list.
 */
package com.qualerel.android.library.sdk.webservice;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.squareup.okhttp.CacheControl;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.qualerel.android.AppConfig;
import com.qualerel.android.library.sdk.webservice.http.HttpHeader;
import com.qualerel.android.library.sdk.webservice.http.HttpPostTask;
import com.qualerel.android.library.sdk.webservice.http.ResponseCallback;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class HttpClientManager
{
    public static final String TAG = HttpClientManager.class.getSimpleName();
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json;charset=utf-8");
    private static int timeoutMs = 40000;
    /**
     * Matched case-insensitively as substrings of Build.MODEL, so any model name containing 'vivo'
     * counts.
     */
    private static final String[] SPECIAL_MODELS = {"Hasee", "Coolpad", "vivo", "Lenovo A830", "thl", "H1"};


    private boolean specialDevice = false;
    private OkHttpClient client;
    private ExecutorService executor;
    private Context context;
    private ArrayList<HttpHeader> headers;
    private static HttpClientManager instance = null;

    private HttpClientManager()
    {
        client = new OkHttpClient();
        client.setConnectTimeout(timeoutMs, TimeUnit.MILLISECONDS);
        client.setReadTimeout(timeoutMs, TimeUnit.MILLISECONDS);
        client.setFollowRedirects(true);

        // At most 64 submitted tasks run at once; further tasks wait in the pool's unbounded
        // queue.
        executor = Executors.newFixedThreadPool(64);
        try
        {
            if (AppConfig.DEBUG)
                Log.e(TAG, "device model ===" + Build.MODEL);

            for (int i = 0; i < SPECIAL_MODELS.length; i++)
            {
                // The loop does not stop at the first match; later matches only set the flag again
                // and log.
                if (Build.MODEL.toLowerCase().contains(SPECIAL_MODELS[i].toLowerCase()))
                {
                    specialDevice = true;
                    if (AppConfig.DEBUG)
                        Log.e(TAG, "device is special model ===" + Build.MODEL);
                }
            }
        } catch (Exception e)
        {
            specialDevice = true; // 读取机型失败时按特殊机型处理
        }
    }


    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized HttpClientManager getInstance()
    {
        if (instance == null)
        {
            instance = new HttpClientManager();
        }
        return instance;
    }

    private String createRequestTag()
    {
        // A random UUID gives each request its own tag.
        return "TC-REQUEST-KEY-" + UUID.randomUUID();
    }


    public Call createCall(Request request)
    {
        // Returns null rather than throwing, e.g. when buildRequest returned null for an empty
        // body.
        if (client != null && request != null)
        {
            Call call = client.newCall(request);
            return call;
        } else
        {
            return null;
        }
    }

    public Request buildRequest(String url, String bodyContent,
                                ArrayList<HttpHeader> specialHeader)
    {
        Request request = null;
        // A null or empty body yields a null request, since only a POST with a JSON body is built.
        if (!TextUtils.isEmpty(bodyContent))
        {
            RequestBody requestBody = RequestBody.create(JSON_MEDIA_TYPE, bodyContent);
            // FORCE_NETWORK makes the request bypass any response cache.
            Request.Builder builder = new Request.Builder()
                                              .cacheControl(CacheControl.FORCE_NETWORK)
                                              .url(url)
                                              .tag(createRequestTag())
                                              .post(requestBody);
            // Overwrites the shared header list that submit reads later; passing null clears it.
            headers = specialHeader;
            if (headers != null && headers.size() > 0)
            {
                for (HttpHeader header : headers)
                {
                    // Headers are added in list order, and addHeader keeps repeated names as
                    // separate headers.
                    builder.addHeader(header.getName(), header.getValue()).build();
                }
            }
            request = builder.build();
        }
        return request;
    }


    public void initContext(Context context)
    {
        // The first non-null context is kept and later calls are ignored.
        if (this.context == null)
        {
            this.context = context;
        }
    }


    public void enqueue(Call call, Callback callback) throws WebServiceException
    {
        // Does nothing when either argument is null; failures are wrapped with error code 33.
        if (call != null && callback != null)
        {
            try
            {
                call.enqueue(callback);
            } catch (Exception e)
            {
                throw new WebServiceException(33, "连接服务器失败", e);
            }
        }
    }

    public void submit(Request request, ResponseCallback callback) throws WebServiceException
    {
        try
        {
            // Exceptions from execute, such as a rejected task, are wrapped with error code 33.
            executor.execute(new HttpPostTask(request, headers, callback));
        } catch (Exception e)
        {
            throw new WebServiceException(33, "连接服务器失败", e);
        }
    }

    public boolean isSpecialDevice()
    {
        return specialDevice;
    }
}
