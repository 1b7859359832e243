/*
 * Bundles an operation key with the plugin service method that runs it and the concrete request
 * and response classes, all fixed once through the generated all-arguments constructor.
 */
package kd.ebg.aqap.mservice.boot.handler;

import kd.ebg.egf.common.entity.base.EBRequest;
import kd.ebg.egf.common.entity.base.EBResponse;
import kd.ebg.egf.common.framework.biz.EBServiceMethod;

import lombok.AllArgsConstructor;

/**
 * 业务处理单元，不做前置检查
 */
@AllArgsConstructor
public class EBServiceHandler<REQ extends EBRequest, RSP extends EBResponse> {

    private final String method;
    private final EBServiceMethod<REQ, RSP> serviceMethod;
    private final Class<REQ> requestClass;
    private final Class<RSP> responseClass;
}
