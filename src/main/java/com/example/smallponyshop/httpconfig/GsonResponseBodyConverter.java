/*
 * Turns a response body into the data of the server's envelope. It reads code and msg, and returns
 * data only when code equals Constants.SUCCESS: either coerced by convertBaseType into String,
 * Boolean or a boxed number, or mapped by Gson onto the target type. Every other outcome becomes
 * an ApiException: null data, an empty object, a non-success code, or data that Gson maps to null.
 * Text that is not valid JSON, or that lacks code or msg, yields code 202.
 */
package com.example.smallponyshop.httpconfig;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

final class  GsonResponseBodyConverter<T> extends BaseGsonConverter<T> {
    private final Gson gson;

    GsonResponseBodyConverter(Gson gson, Type type) {
        super(type, $Gson$Types.getRawType(type));
        this.gson = gson;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() reads the whole body into memory and closes it. An I/O failure here is thrown
        // before the try block, so it is not turned into code 202.
        String response = value.string();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // For example, {"code":1,"msg":"ok","data":5} with an Integer target returns 5, while
            // a missing code or msg raises a JSONException and ends as code 202.
            int code = jsonObject.getInt("code");
            String msg = jsonObject.getString("msg");
            if (code== Constants.SUCCESS){
                // isNull is true both for an explicit null and for a missing data key, as in
                // {"code":1,"msg":""}.
                if (jsonObject.isNull("data")) {
                    throw new ApiException(code, "数据为空");
                }
                // 根据不同类型的data数据进行解析(data不能为空)
                Object data = jsonObject.get("data");

                // 1.若JSON为"{}", 直接返回"暂无数据"
                if (isEmptyJSON(data)) {
                    throw new ApiException(code, "暂无数据");
                }

                // 2.若解析rawType为基本类型, 则进行转换
                Object object = convertBaseType(data, rawType);
                if (object != null) {
                    return (T) object;
                }
                // 3.若解析type为JSON类型, 则进行转换
                T t = gson.fromJson(data.toString(), type);
                if (t != null) {
                    return t;
                }
            }
            // A non-success code, for example 2, lands here as ApiException(2, "数据异常"), and the
            // server's msg text is not carried into it.
            throw new ApiException(code,"数据异常");
        } catch (JSONException e) {
            throw new ApiException(202,"解析异常");
        }
    }

}
