/*
 * Contract for one plugin operation, generic over its request and response types: currency
 * translation in each direction is chosen by overload on the argument type, and
 * executeClientRequest receives the request together with the current EBContext.
 */
package kd.ebg.egf.common.framework.biz;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.entity.base.EBRequest;
import kd.ebg.egf.common.entity.base.EBResponse;

/**
 * 银行插件的业务服务。定制化的实现另有无参的public String register()，返回其handler配置
 */
public interface EBServiceMethod<REQ extends EBRequest, RSP extends EBResponse> {

    boolean needCheckAccNo();

    /**
     * 将请求中的币种翻译成银行币种
     */
    void mappingCurrency(REQ request);

    /**
     * 将响应中的银行币种翻译成标准币种
     */
    void mappingCurrency(RSP response);

    RSP executeClientRequest(REQ request, EBContext context);
}
