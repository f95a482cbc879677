package api;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends form requests to the content server through Volley: the URL is the base (from the
 * settings) followed by the endpoint, and the answer goes to the callback with that endpoint.
 */
public class ApiClient {
    private static ApiClient instance;
    private RequestQueue queue;

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    private synchronized RequestQueue queue(Context context) {
        if (queue == null) {
            // Built by hand rather than with Volley.newRequestQueue, whose code also refers to the
            // legacy Apache HTTP client that current Android (and Robolectric) no longer carries.
            File cacheDir = new File(context.getApplicationContext().getCacheDir(), "volley");
            queue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack()));
            queue.start();
        }
        return queue;
    }

    /**
     * method is a Volley Request.Method (1 = POST); params are sent form-encoded.
     */
    public void request(Context context, int method, String baseUrl, final String endpoint,
                        Map<String, String> params, final ApiCallback callback) {
        final Map<String, String> body = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    body.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                }
            }
        }
        String url = (baseUrl == null ? "" : baseUrl) + endpoint;
        StringRequest request = new StringRequest(method, url,
                response -> {
                    if (callback != null) {
                        callback.onSuccess(response, endpoint);
                    }
                },
                error -> {
                    if (callback != null) {
                        callback.onError(describe(error), endpoint);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                return body;
            }
        };
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        try {
            queue(context).add(request);
        } catch (RuntimeException e) {
            // A malformed URL (for instance an empty base) is refused by Volley at once.
            if (callback != null) {
                callback.onError(String.valueOf(e.getMessage()), endpoint);
            }
        }
    }

    private static String describe(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        if (response != null) {
            return "HTTP " + response.statusCode;
        }
        return error.getMessage() != null ? error.getMessage() : error.getClass().getSimpleName();
    }

    /** What a request reports back; both arguments' second value is the endpoint asked for. */
    public static class ApiCallback {
        public void onSuccess(String response, String endpoint) {
        }

        public void onError(String message, String endpoint) {
        }
    }
}
