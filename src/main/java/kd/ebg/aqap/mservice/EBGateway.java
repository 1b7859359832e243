/*
 * Turns one parameter map into a handler call. It reads method and customId, serialises data to a
 * JSON string with fastjson, and passes both to the handler that EBServiceHandlerContainer returns
 * for method. The handler's result is wrapped with ApiResult.success. Any exception, including a
 * ClassCastException from a non-string method or customId, is logged and returned as a failure
 * carrying its message.
 */
package kd.ebg.aqap.mservice;

import com.alibaba.fastjson.JSON;

import java.util.Map;

import kd.bos.entity.api.ApiResult;
import kd.ebg.aqap.mservice.boot.handler.EBServiceHandlerContainer;
import kd.ebg.egf.common.log.EBGLogger;

/**
 * JSON入口：method为handler标识，customId为租户，data为请求对象
 */
public class EBGateway {

    private static final EBGLogger logger = EBGLogger.getInstance().getLogger(EBGateway.class);

    private static final EBGateway instance = new EBGateway();

    public static EBGateway getInstance() {
        return instance;
    }

    public ApiResult doCustomService(Map<String, Object> params) {
        try {
            String method = (String) params.get("method");
            String customId = (String) params.get("customId");
            // data is serialised whatever its runtime type, so a map or list reaches the handler
            // as JSON text.
            String data = JSON.toJSONString(params.get("data"));
            return ApiResult.success(EBServiceHandlerContainer.getHandlerEnhance(method).handle(data, customId));
        } catch (Exception e) {
            logger.error("服务调用异常：", e);
            // getMessage can be null, as for many NullPointerExceptions, so the failure may carry
            // no text.
            return ApiResult.fail(e.getMessage());
        }
    }
}
