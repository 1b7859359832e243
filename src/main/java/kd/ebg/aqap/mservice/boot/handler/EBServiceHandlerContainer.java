/*
 * Keeps a static registry that maps a service method key to its handler objects. init loads keys
 * first from handler.json on the classpath, then from plugin classes under the bank package whose
 * register method returns JSON, and skips keys already loaded. For each key it loads the method,
 * request and response classes, builds a plain handler and an enhanced handler, and remembers the
 * JSON entry. It then subscribes to remove and add events, so handlers can be unloaded and rebuilt
 * from that remembered entry at runtime. Callers look handlers up by key or by a request header.
 */
package kd.ebg.aqap.mservice.boot.handler;

import com.alibaba.fastjson.JSONObject;
import com.google.common.io.Resources;

import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.common.core.event.EventManager;
import kd.ebg.aqap.common.utils.ClassUtil;
import kd.ebg.aqap.common.utils.ReflectUtil;
import kd.ebg.aqap.mservice.impl.CustomizeService;
import kd.ebg.egf.common.entity.base.EBRequest;
import kd.ebg.egf.common.entity.base.EBResponse;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.bank.info.BankRequest;
import kd.ebg.egf.common.framework.bank.info.EBBankResponse;
import kd.ebg.egf.common.framework.biz.EBServiceMethod;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.utils.string.StrUtil;

/**
 * 用于管理EB服务的元数据
 */
public class EBServiceHandlerContainer {

    private static final EBGLogger logger = EBGLogger.getInstance().getLogger(EBServiceHandlerContainer.class);

    //插件包路径
    private static final String packageScan = "kd.ebg.aqap.bank";

    /**
     * Holds the plain handlers by method key. The remove event deletes entries from this map only.
     */
    private static ConcurrentMap<String, EBServiceHandler<? extends EBRequest, ? extends EBResponse>> handlers = new ConcurrentHashMap<>();

    /**
     * Holds the enhanced handlers that getHandlerEnhance returns. They use the same keys and are
     * filled in the same loadHandler call as the plain handlers.
     */
    private static ConcurrentMap<String, EBServiceHandlerEnhance> enhanceHandlers = new ConcurrentHashMap<>();

    /**
     * Holds the raw JSON entry for each loaded key. It is kept after removal so the add event can
     * rebuild the handlers.
     */
    private static Map<String, JSONObject> handlerInfo = new HashMap<>(16);

    final static String innerConfigFileName = "handler.json";

    /**
     * 初始化内部框架handler标识
     */
    public synchronized static void init() {
        //加载内部框架包的handler标识
        initInner();
        //加载定制化的handler标识
        initCustomize();
        // Inner config loads first, so a key defined in both handler.json and a plugin keeps the
        // handler.json classes. The listeners are registered last, so an add event can only
        // restore keys already recorded in handlerInfo.
        registerOnRemove();
        registerOnAdd();
    }

    /**
     * Returns the live map itself, not a copy.
     */
    static Map<String, JSONObject> getHandlerInfo() {
        return handlerInfo;
    }

    /**
     * 加载内部框架的handler配置
     */
    private synchronized static void initInner() {
        //从handler.json中获取所有handler的配置信息
        URL url = Resources.getResource(innerConfigFileName);
        // A read or parse failure is logged, and init goes on to the plugin scan with no inner
        // handlers added.
        try {
            String content = Resources.toString(url, StandardCharsets.UTF_8);
            loadFromConfig(content);
        } catch (Exception e) {
            logger.info("内部handler 配置文件：{} 加载失败", innerConfigFileName);
            logger.error("具体原因为", e);
        }

    }

    /**
     * 扫描实现EBServiceMethod接口的定制化类
     */
    private synchronized static void initCustomize() {
        try {
            // Each EBServiceMethod implementation found must have a public no-argument register
            // method that returns a JSON object of keys to class names.
            Set<Class<?>> implSet = ReflectUtil.getSubTypesOf(EBServiceMethod.class, packageScan);
            // One exception ends the whole scan, so classes after the failing one are not loaded.
            for (Class c : implSet) {
                Method method = c.getMethod("register");
                // A new instance is created only to call register, so the class needs an
                // accessible no-argument constructor. The same JSON then goes to CustomizeService.
                String content = (String) method.invoke(c.newInstance());
                loadFromCustomize(content);
                CustomizeService.addCustomizeMethodCache(content);
            }
        } catch (Exception e) {
            logger.error("扫描插件包出错：" + e.getMessage());
        }
    }

    private static void registerOnRemove() {
        // The payload is JSON with a key field. Blank or unknown keys are ignored, and only the
        // plain handler entry is removed.
        EventManager.getInstance().onAlways("handler_remove", (params) -> {
            JSONObject jsonObject = JSONObject.parseObject(params);
            String removeKey = jsonObject.getString("key");
            if (StrUtil.isNotBlank(removeKey) && handlers.containsKey(removeKey)) {
                handlers.remove(removeKey);
                logger.info("卸载 handler : {}", removeKey);
            }
        });
    }

    private static void registerOnAdd() {
        // A key is rebuilt only if its JSON was recorded earlier and it is not loaded now, for
        // example after handler_remove for that key. loadHandler then creates new instances from
        // the stored class names and replaces both handler entries.
        EventManager.getInstance().onAlways("handler_add", (params) -> {
            JSONObject jsonObject = JSONObject.parseObject(params);
            String addKey = jsonObject.getString("key");
            if (handlerInfo.containsKey(addKey) && !handlers.containsKey(addKey)) {
                JSONObject info = handlerInfo.get(addKey);
                loadHandler(addKey, info);
                logger.info("装载 handler ：{}", addKey);
            }
        });
    }

    /**
     * Errors are caught per key, and Throwable also covers class-loading errors, so one bad entry
     * does not stop the others. A parse failure of the whole content goes up to initInner.
     */
    private static void loadFromConfig(String content) {
        JSONObject jsonObject = JSONObject.parseObject(content);
        logger.info("发现业务框架标识，共计{}个", jsonObject.keySet().size());
        for (String key : jsonObject.keySet()) {
            // Keys already in handlers are skipped, so the first source that defines a key wins.
            if (!handlers.containsKey(key)) {
                try {
                    JSONObject handler = jsonObject.getJSONObject(key);
                    loadHandler(key, handler);
                } catch (Throwable e) {
                    logger.error("业务框架标识: {}的配置加载失败", key);
                    logger.error("错误原因为", e);
                }
            } else {
                logger.info("业务框架标识: {}已经加载", key);
            }
        }
    }

    /**
     * Handles one plugin's register JSON the same way. When two plugins define the same key, the
     * one scanned first keeps it.
     */
    private static void loadFromCustomize(String content) {
        JSONObject jsonObject = JSONObject.parseObject(content);
        logger.info("发现定制化业务标识，共计{}个", jsonObject.keySet().size());
        for (String key : jsonObject.keySet()) {
            if (!handlers.containsKey(key)) {
                try {
                    JSONObject handler = jsonObject.getJSONObject(key);
                    loadHandler(key, handler);
                } catch (Throwable e) {
                    logger.error("定制化业务标识: {}的配置加载失败", key);
                    logger.error("错误原因为", e);
                }
            } else {
                logger.info("定制化业务标识: {}已经加载", key);
            }
        }
    }

    /**
     * Each entry must name methodClass, requestClass and responseClass.
     */
    private static void loadHandler(String key, JSONObject handler) {
        String methodClassName = handler.getString("methodClass");
        String requestClassName = handler.getString("requestClass");
        String responseClassName = handler.getString("responseClass");

        Class<EBServiceMethod> methodClass = ClassUtil.loadClass(methodClassName);
        Class<? extends BankRequest> requestClass = ClassUtil.loadClass(requestClassName);
        Class<? extends EBBankResponse> responseClass = ClassUtil.loadClass(responseClassName);

        // newInstance is called once for each handler, so the plain handler and the enhanced
        // handler each get their own method object.
        EBServiceHandler serviceHandler = new EBServiceHandler(key,
                ReflectUtil.newInstance(methodClass),
                requestClass,
                responseClass);
        EBServiceHandlerEnhance enhance = new EBServiceHandlerEnhance(key,
                ReflectUtil.newInstance(methodClass),
                requestClass,
                responseClass);

        // The maps are written only after all three classes load and both handlers are built, so a
        // loading failure leaves no partial entry for the key.
        handlers.put(key, serviceHandler);
        enhanceHandlers.put(key, enhance);

        logger.info("业务框架标识 {} 加载完毕 , EBServiceMethod:{} , requestClass:{} , responseClass:{}",
                key, methodClassName, requestClassName, responseClassName);
        // handlerInfo is written last, so it records only keys that loaded fully.
        handlerInfo.put(key, handler);
    }

    /**
     * Returns null for unknown or removed keys, unlike getHandlerEnhance, which throws.
     */
    public static EBServiceHandler<? extends EBRequest, ? extends EBResponse> getHandler(String method) {
        return handlers.get(method);
    }

    public static EBServiceHandlerEnhance getHandlerEnhance(String method) {
        // An unknown key throws a pre-check exception with a localized unsupported-method message.
        if (!enhanceHandlers.containsKey(method)) {
            //直接抛异常
            throw EBExceiptionUtil.preCheckException(String.format(ResManager.loadKDString("不支持的方法:%s。", "EBServiceHandlerContainer_4", "ebg-aqap-mservice", new Object[0]), method));
        }
        return enhanceHandlers.get(method);
    }

    /**
     * Takes the key from the request header, using operationName or falling back to bizType. For
     * example, a blank operationName with bizType "balance" looks up the key "balance".
     */
    public static EBServiceHandlerEnhance getHandlerEnhance(EBRequest request) {
        if (request == null) {
            throw new IllegalArgumentException(ResManager.loadKDString("请求对象为空值。", "EBServiceHandlerContainer_1", "ebg-aqap-mservice", new Object[0]));
        }
        if (request.getHeader() == null) {
            throw new IllegalArgumentException(ResManager.loadKDString("请求头对象为空值。", "EBServiceHandlerContainer_2", "ebg-aqap-mservice", new Object[0]));
        }
        // operationName 为空时用 bizType 作为方法名
        String operationName = request.getHeader().getOperationName();
        if (StrUtil.isBlank(operationName)) {
            operationName = request.getHeader().getBizType();
        }
        // When both are blank, a pre-check exception is thrown. A null request or header instead
        // throws IllegalArgumentException above.
        if (StrUtil.isBlank(operationName)) {
            throw EBExceiptionUtil.preCheckException(ResManager.loadKDString("调用的方位名为空。", "EBServiceHandlerContainer_3", "ebg-aqap-mservice", new Object[0]));
        }
        return getHandlerEnhance(operationName);
    }

}
