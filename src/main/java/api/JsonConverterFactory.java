package api;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Turns a response body into an org.json JSONObject. A body that is not a JSON object fails the
 * call with a RuntimeException whose cause is the JSONException.
 */
public class JsonConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returning null lets Retrofit try the next converter factory, so only JSONObject return
        // types are parsed here.
        if (type != JSONObject.class) {
            return null;
        }
        return new Converter<ResponseBody, JSONObject>() {
            @Override
            public JSONObject convert(ResponseBody value) throws IOException {
                try {
                    return new JSONObject(value.string());
                } catch (JSONException e) {
                    // convert may only throw IOException, so the parse failure is wrapped and kept
                    // as the cause.
                    throw new RuntimeException(e);
                } finally {
                    // Closed in finally, so the body is released whether parsing succeeds or
                    // throws.
                    value.close();
                }
            }
        };
    }
}
