/*
 * Returns a device fingerprint string. getDfp first checks a stored failure time against the retry
 * policy's wait, then either serves a cached fingerprint or collects device features and sends
 * them through BlockingClient. The timeout picks the path: a positive value runs FetchTask on a
 * cached thread pool with a time limit, zero returns the cache or starts a request and returns
 * null, and a negative value returns the cache or waits for the request. getCache rejects the
 * stored fingerprint whenever the stored SDK version string differs from the current one.
 * collectAndRequest builds a sorted query string from the collected map, hashes a variant of it
 * and picks the BlockingClient method by mode.
 */
package com.alipay.deviceid.module.binding;

import android.content.Context;
import android.util.Log;

import com.moxie.client.accessible.CryptoHelper;
import com.moxie.client.dfp.android.core.exception.DfpException;
import com.moxie.client.dfp.android.core.exception.DfpShutdownException;
import com.moxie.client.dfp.android.core.exception.DfpTimeoutException;
import com.moxie.client.dfp.android.utilities.DfpLog;
import com.moxie.client.dfp.android.utilities.HashUtils;
import com.moxie.client.dfp.android.utilities.SdkConfig;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class DfpProvider {

    /**
     * Used only on the positive-timeout path; shutdown stops it from taking new tasks.
     */
    private ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Written by getDfp on each call; true means requests are allowed.
     */
    private boolean enabled = true;

    private DfpProvider() {
    }

    public static DfpProvider getInstance() {
        return DfpProvider.SingletonHolder.INSTANCE;
    }

    /**
     * Returns the cached fingerprint, or null when the version check fails or the cache entry is
     * missing, malformed or rejected by CryptoHelper.isValid. The method is static, so no instance
     * is needed, though some callers call getInstance first.
     */
    public static String getCache(Context context) {
        DfpLog.info("getCache");
        final String version = DfpStore.getInstance().loadValue("MXBS_SDKVERSION", context);
        boolean validateMXBRSDKVersion;
        String dfpCacheItem;
        // On the first run the current version is recorded and the cache is trusted.
        if (version == null || version.equals("")) {
            //首次写入当前版本号
            DfpStore.getInstance().storeValue("MXBS_SDKVERSION", "4.2.5", context);
            validateMXBRSDKVersion = true;
        } else if (version.equals("4.2.5")) {
            //存储的版本号与当前版本号相同
            validateMXBRSDKVersion = true;
        } else {
            //存储的版本号与当前版本号不同
            DfpStore.getInstance().storeValue("MXBS_SDKVERSION", "4.2.5", context);
            // After a version change the new version is recorded, but this call returns null so
            // that a fresh fingerprint is collected.
            validateMXBRSDKVersion = false;
        }

        //版本号验证不通过则不做后续的判断,直接走重新collect流程
        if (validateMXBRSDKVersion) {
            dfpCacheItem = DfpStore.getInstance().getFingerprint(context);
            if (dfpCacheItem != null && !dfpCacheItem.isEmpty()) {
                // The entry must split on "#" into exactly four parts. Part 0 is returned and part
                // 1 must pass CryptoHelper.isValid; parts 2 and 3 are not read here.
                String[] wrap = dfpCacheItem.split("#");
                if (wrap.length == 4) {
                    String realDfp = wrap[0];
                    boolean validateMXBR = false;
                    if (CryptoHelper.isValid(wrap[1])) {
                        if (realDfp == null) {
                            DfpLog.warn("Validate Warning(Local DFP is null)");
                        } else if (realDfp.equals("")) {
                            DfpLog.warn("Validate Warning(Local DFP is empty)");
                        } else {
                            validateMXBR = true;
                        }
                        if (validateMXBR) {
                            DfpLog.info("get Value success from Cache");
                            return realDfp;
                        }
                    }
                }
            }
        }

        return null;
    }


    /**
     * collector+ post请求
     *
     * @param context 上下文
     * @param mode    0 getDfpBlockWithTimeout
     *                1 getDfpUnBlocking
     *                2 getDfpFromBlocking
     * @return 后端返回的dfp string
     * @throws DfpException 采集失败或未知模式
     */
    private String collectAndRequest(Context context, int mode) throws DfpException {
        DfpLog.info("collect Feature");
        // A null or empty feature map stops the request before anything is built.
        Map map = new FeatureCollector(context).collect();
        if (map == null || map.isEmpty()) {
            throw new DfpException("feature collect failed");
        }
        DfpLog.info("package message");
        DfpRequest dfpRequest = new DfpRequest();
        dfpRequest.setAlgId(SdkConfig.ALG_ID);
        // The payload keeps the timestamp entry, but the hash source below leaves it out, so the
        // hash stays the same across calls whose other features have not changed.
        dfpRequest.setPayload(buildQuery(map, true));
        //hashcode calculation
        String hashSource = buildQuery(map, false).replace("=", "").replace("&", "");
        dfpRequest.setHashCode(HashUtils.hash(hashSource));


        switch (mode) {
            case 0:
                return BlockingClient.getInstance().blockWithTimeout(context, dfpRequest);
            case 1:
                // Mode 1 returns null from here whatever the send does.
                BlockingClient.getInstance().sendAsync(context, dfpRequest);
                break;
            case 2:
                return BlockingClient.getInstance().sendBlocking(context, dfpRequest);
            default:
                throw new DfpException("unknown get MODE");
        }
        return null;
    }

    /**
     * Builds "key=value&..." in key order from the TreeMap, skipping null or empty values and
     * removing spaces from values. With isSerial false the timestamp key is skipped too. The final
     * substring drops the trailing "&". Keys and values are cast to String, so a non-String entry
     * throws ClassCastException.
     */
    private static String buildQuery(Map map, boolean isSerial) {
        Map<String, String> sortedMap = new TreeMap<>(map);
        Iterator it = sortedMap.entrySet().iterator();
        StringBuilder sb = new StringBuilder();
        if (isSerial) {
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                if (entry.getValue() != null && !((String) entry.getValue()).equals("")) {
                    String key = (String) entry.getKey();
                    String remove = ((String) entry.getValue()).replace(" ", "");
                    sb.append(key + "=" + remove + "&");
                }
            }
        } else {
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                if (entry.getValue() != null && !((String) entry.getValue()).equals("") && !entry.getKey().equals("timestamp")) {
                    sb.append(((String) entry.getKey()) + "=" + ((String) entry.getValue()).replace(" ", "") + "&");
                }
            }
        }
        Log.d("ddd", sb.toString().substring(0, sb.length() - 1));
        return sb.toString().substring(0, sb.length() - 1);
    }

    /**
     * 外部查询dfp接口
     *
     * @param context     上下文
     * @param timeout     阻塞超时时间 0-非阻塞获取，>0 阻塞超时时间，<0 阻塞 ∞
     * @param forceUpdate 未使用
     * @return dfp String
     * @throws DfpException         内部异常
     * @throws DfpShutdownException 失败策略生效期间
     * @throws DfpTimeoutException  阻塞超时
     */
    public final synchronized String getDfp(Context context, long timeout, boolean forceUpdate) throws DfpException, DfpShutdownException, DfpTimeoutException {
        boolean isFail = false;
        //请求获取上次获取dfp失败的时间戳（文件）
        String lastTimestamp = DfpStore.getInstance().getTime(context);

        // A stored failure time means a retry run ended in failure, and requests stay refused
        // until waitSeconds have passed since then.
        if (lastTimestamp != null && !lastTimestamp.equals("")) {
            long lastFailTimestamp = Long.parseLong(lastTimestamp);//上次获取dfp失败的时间戳
            //当前时间戳
            long currentTimestamp = System.currentTimeMillis();
            //根据策略检查是否需要终止本次发起的查询
            boolean finishFlag = currentTimestamp > lastFailTimestamp + BlockingClient.getInstance().getPolicy().getWaitSeconds() * 1000;
            if (finishFlag) {
                DfpStore.getInstance().clearTime(context);
                BlockingClient.getInstance().reset();
                isFail = true;
                //判定是否从失败状态恢复
            }
        } else {
            isFail = true;
        }


        // isFail true means allowed: it is set when no failure time is stored or when the wait has
        // passed.
        enabled = isFail;
        if (!enabled) {
            throw new DfpShutdownException("dfp sdk is shutdown by failPolicy, pls wait a second");
        }

        if (timeout > 0) {
            // isGlobalCache false makes FetchTask try the cache before collecting.
            FutureTask futureTask = new FutureTask(new FetchTask(context, false));
            executor.execute(futureTask);//线程异步执行任务
            try {
                // On a timeout the task keeps running on its pool thread; only the caller stops
                // waiting.
                return (String) futureTask.get(timeout, TimeUnit.MILLISECONDS);//有超时的限制来获取dfp返回值
            } catch (TimeoutException e) {
                throw new DfpTimeoutException("sdk interface callback timeout");
            } catch (Exception e) {
                // Every other failure ends here as a generic DfpException, including a
                // DfpException thrown inside the task, which arrives wrapped by get.
                throw new DfpException("sdk internal exception from get()");
            }
        } else if (timeout == 0) {
            //永不阻塞获取
            try {
                String dfp = getCache(context);
                if (dfp == null || dfp.isEmpty()) {
                    //异步post
                    return collectAndRequest(context, 1);
                } else {
                    return dfp;
                }
            } catch (Exception e) {
                // A DfpException from collectAndRequest is wrapped too, so its own message does
                // not reach the caller.
                throw new DfpException("sdk internal exception from get()");
            }
        } else {
            // A negative timeout sets no time limit here; the call waits until sendBlocking
            // returns.
            try {
                String dfp = getCache(context);
                if (dfp != null && !dfp.isEmpty()) {
                    return dfp;
                }
                //同步post
                return collectAndRequest(context, 2);
            } catch (Exception e) {
                throw new DfpException("sdk internal exception from get()");
            }
        }
    }

    /**
     * Stops the pool from accepting new tasks; tasks already submitted may still finish.
     */
    public final void shutdown() {
        this.executor.shutdown();
    }

    /**
     * Callable run on the executor for positive timeouts. It always uses mode 0, so the send goes
     * through blockWithTimeout.
     */
    public final class FetchTask implements Callable {

        private Context context;
        private boolean isGlobalCache;

        public FetchTask(Context context, boolean isGlobalCache) {
            this.isGlobalCache = isGlobalCache;
            this.context = context;
        }

        @Override
        public final Object call() throws DfpException {

            // With isGlobalCache true the cache is skipped and features are always collected;
            // getDfp only passes false.
            if (this.isGlobalCache) {
                return collectAndRequest(this.context, 0);
            }
            String cache = getCache(this.context);
            if (cache == null || cache.isEmpty()) {
                return collectAndRequest(this.context, 0);
            }
            return cache;
        }
    }

    static final class SingletonHolder {
        public static final DfpProvider INSTANCE = new DfpProvider();
    }
}
