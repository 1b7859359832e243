// Stand-in bank plug-in (bank version "standin"): the business services and the banks behind them are
// not part of this module. It answers every operation that is not an account operation with a new
// response of the type matching the request (XRequest to XResponse), and registers one customized
// operation of its own.
package kd.ebg.aqap.bank.standin;

import com.alibaba.fastjson.JSONObject;

import kd.ebg.aqap.common.utils.ReflectUtil;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.entity.base.EBRequest;
import kd.ebg.egf.common.entity.base.EBResponse;
import kd.ebg.egf.common.framework.biz.EBServiceMethod;

public class StandinBankService implements EBServiceMethod<EBRequest, EBResponse> {

    public static final String CUSTOMIZE_KEY = "standinCustomize";

    @Override
    public boolean needCheckAccNo() {
        return false;
    }

    /**
     * The stand-in bank takes ISO codes, so there is nothing to map.
     */
    @Override
    public void mappingCurrency(EBRequest request) {
    }

    @Override
    public void mappingCurrency(EBResponse response) {
    }

    @Override
    public EBResponse executeClientRequest(EBRequest request, EBContext context) {
        String requestClass = request.getClass().getName();
        return ReflectUtil.newInstance(requestClass.substring(0, requestClass.lastIndexOf("Request")) + "Response");
    }

    public String register() {
        JSONObject handler = new JSONObject();
        handler.put("methodClass", StandinBankService.class.getName());
        handler.put("requestClass", EBRequest.class.getName());
        handler.put("responseClass", EBResponse.class.getName());
        JSONObject customize = new JSONObject();
        customize.put(CUSTOMIZE_KEY, handler);
        return customize.toJSONString();
    }
}
