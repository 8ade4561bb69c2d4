/*
 * OkHttp interceptor that logs each exchange. It logs the request path, times the rest of the
 * chain, reads the whole response body once, and decodes it with decodeBody. It then logs a JSON
 * record of the request (url with timing, method, headers, body) and the response (code, headers,
 * parsed data). Reading consumes the body, so intercept returns a copy of the response with a
 * fresh body built from the buffered text. Subclasses can override decodeBody to change only the
 * logged form of the body.
 */
package com.alipay.deviceid.module.binding;

import com.alibaba.fastjson.JSONObject;

import com.qualador.httplib.utils.JsonFormatter;
import com.qualador.httplib.utils.LogUtils;
import com.qualador.httplib.utils.UnicodeUnescaper;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class LoggingInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // A failure while logging the path is caught, so it cannot stop the request.
        try {
            LogUtils.info("LogInterceptor url = "+chain.request().url().encodedPath());
        }catch (Exception e){
            e.printStackTrace();
        }

        Request request = chain.request();

        long t1 = System.nanoTime();//请求发起的时间

        // The timing wraps proceed, covering the downstream chain and the network, and is reported
        // in milliseconds as (t2 - t1) / 1e6, so 250,000,000 ns is logged as 250.0 ms.
        Response response = chain.proceed(chain.request());

        long t2 = System.nanoTime();//收到响应的时间
        String finalRequest = "";
        MediaType mediaType = null;
        String rawBody;
        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            mediaType = response.body().contentType();
            rawBody = response.body().string();
            // Only the decoded copy is logged; the raw text is kept so the rebuilt body matches
            // what the server sent.
            finalRequest = decodeBody(rawBody);
        } else {
            rawBody = null;
        }

        logExchange(request,response,finalRequest,(t2 - t1) / 1e6d);
        //这里不能直接使用response.body().string()的方式输出日志
        //因为response.body().string()之后，response中的流会被关闭，程序会报错，我们需要创建出一
        //个新的response给应用层处理
        if(response.body()!= null){
            // The new body keeps the original media type and the raw, undecoded text, so callers
            // never see the unescaped copy that was logged.
            ResponseBody body = ResponseBody.create(mediaType,rawBody);
            Response build = response.newBuilder().body(body).build();
            return build;
        }
        return response;
    }

    /**
     * Builds insertion-ordered fastjson objects (the true flag) so the log keeps field order;
     * nothing is logged when either the request or the response is null.
     */
    private void logExchange(Request request,Response response,String details,double useTime){
        if(request!=null && response!=null){
            JSONObject object=new JSONObject(true);
            JSONObject requestObject=new JSONObject(true);
            JSONObject responseObject=new JSONObject(true);
            requestObject.put("url",request.url()+" in "+useTime+" ms");
            requestObject.put("method",request.method());
            if(request.headers()!=null){
                JSONObject requestHeaderObject=new JSONObject(true);
                Map<String, List<String>> map = request.headers().toMultimap();
                Iterator ite = map.keySet().iterator();
                while(ite.hasNext()){
                    Object key=ite.next();
                    List<String> values=map.get(key);
                    // Only the first value of a repeated header is logged.
                    requestHeaderObject.put((String) key,values.get(0));
                }
                requestObject.put("headers",requestHeaderObject);
            }
            requestObject.put("body",readRequestBody(request));
            responseObject.put("code",response.code());
            if(response.headers()!=null){
                JSONObject responseHeaderObject=new JSONObject(true);
                Map<String, List<String>> map = response.headers().toMultimap();
                Iterator ite = map.keySet().iterator();
                while(ite.hasNext()){
                    Object key=ite.next();
                    List<String> values=map.get(key);
                    responseHeaderObject.put((String) key,values.get(0));
                }
                responseObject.put("headers",responseHeaderObject);
            }
            //body
            Object data;
            try {
                // The decoded body is parsed as JSON when possible so it nests in the log; text
                // that does not parse is logged as a plain string.
                data = JSONObject.parse(details);
            } catch (RuntimeException e) {
                data = details;
            }
            responseObject.put("data",data);
            object.put("requst",requestObject);
            object.put("response",responseObject);
            com.orhanobut.logger.Logger.d(JsonFormatter.format(object.toJSONString()));

        }
    }
    /**
     * Writes the request body into an okio Buffer and reads it back as UTF-8; a missing body gives
     * the text "null" and an IOException gives "did not work".
     */
    private static String readRequestBody(Request request){
        try{
            final Request copy = request.newBuilder().build();
            if(copy!=null){
                final RequestBody body = copy.body();
                if(null!=body){
                    final Buffer buffer = new Buffer();
                    body.writeTo(buffer);
                    return buffer.readUtf8();
                }else{
                    return "null";
                }
            }else{
                return "null";
            }
        }catch(IOException e){
            return "did not work";
        }

    }
    /**
     * 对于有特殊信息需要解出的协议进行子类化重写
     */
    public String decodeBody(String request){
        return UnicodeUnescaper.unescape(request);
    }
}
