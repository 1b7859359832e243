/*
 * Answers request/response calls by handing each typed request to
 * EBServiceHandlerContainer.getHandlerEnhance, running handle(request) on the result, and casting
 * it to the declared response type. Two methods take and return JSON strings instead of entities.
 * aqapService parses its input into a map, passes the map to EBGateway's custom-service entry
 * point, and serializes the ApiResult it gets back. listLicenseDetail binds its input to a
 * ListLicenseDetailRequest, sends it down the usual handler path, and serializes the response. The
 * class has no fields, so calls share no state through it.
 */
package kd.ebg.aqap.mservice;

import com.alibaba.fastjson.JSON;

import java.util.Map;

import kd.bos.entity.api.ApiResult;
import kd.ebg.aqap.common.entity.biz.acct.MappingAcctRequest;
import kd.ebg.aqap.common.entity.biz.acct.MappingAcctResponse;
import kd.ebg.aqap.common.entity.biz.apply.ApplyRequest;
import kd.ebg.aqap.common.entity.biz.apply.ApplyResponse;
import kd.ebg.aqap.common.entity.biz.apply.CancelApplyRequest;
import kd.ebg.aqap.common.entity.biz.apply.CancelApplyResponse;
import kd.ebg.aqap.common.entity.biz.apply.QueryApplyRequest;
import kd.ebg.aqap.common.entity.biz.apply.QueryApplyResponse;
import kd.ebg.aqap.common.entity.biz.balance.BatchBalanceRequest;
import kd.ebg.aqap.common.entity.biz.balance.BatchBalanceResponse;
import kd.ebg.aqap.common.entity.biz.balancereconciliation.UpdateBalanceReconciliationStatusRequest;
import kd.ebg.aqap.common.entity.biz.balancereconciliation.UpdateBalanceReconciliationStatusResponse;
import kd.ebg.aqap.common.entity.biz.bankloginconfig.BankLoginConfigRequest;
import kd.ebg.aqap.common.entity.biz.bankloginconfig.BankLoginConfigResponse;
import kd.ebg.aqap.common.entity.biz.banklogindetail.BankLoginDetailRequest;
import kd.ebg.aqap.common.entity.biz.banklogindetail.BankLoginDetailResponse;
import kd.ebg.aqap.common.entity.biz.cafstatus.CafStatusRequest;
import kd.ebg.aqap.common.entity.biz.cafstatus.CafStatusResponse;
import kd.ebg.aqap.common.entity.biz.cert.CertRequest;
import kd.ebg.aqap.common.entity.biz.cert.CertResponse;
import kd.ebg.aqap.common.entity.biz.credit.QueryCreditReceivedRequest;
import kd.ebg.aqap.common.entity.biz.credit.QueryCreditReceivedResponse;
import kd.ebg.aqap.common.entity.biz.credit.QueryCreditRequest;
import kd.ebg.aqap.common.entity.biz.credit.QueryCreditResponse;
import kd.ebg.aqap.common.entity.biz.curandfixed.CurrentAndFixedRequest;
import kd.ebg.aqap.common.entity.biz.curandfixed.CurrentAndFixedResponse;
import kd.ebg.aqap.common.entity.biz.curandfixed.exifaze.withdraw.CurrentAndFixedExRequest;
import kd.ebg.aqap.common.entity.biz.curandfixed.exifaze.withdraw.CurrentAndFixedExResponse;
import kd.ebg.aqap.common.entity.biz.detail.DetailRequest;
import kd.ebg.aqap.common.entity.biz.detail.DetailResponse;
import kd.ebg.aqap.common.entity.biz.file.DownLoadFileRequest;
import kd.ebg.aqap.common.entity.biz.file.DownLoadFileResponse;
import kd.ebg.aqap.common.entity.biz.financing.buy.BuyFinancingRequest;
import kd.ebg.aqap.common.entity.biz.financing.buy.BuyFinancingResponse;
import kd.ebg.aqap.common.entity.biz.financing.buy.QueryBuyFinancingRequest;
import kd.ebg.aqap.common.entity.biz.financing.buy.QueryBuyFinancingResponse;
import kd.ebg.aqap.common.entity.biz.financing.query.QueryFinancingRequest;
import kd.ebg.aqap.common.entity.biz.financing.query.QueryFinancingResponse;
import kd.ebg.aqap.common.entity.biz.financing.redeem.QueryRedeemFinancingRequest;
import kd.ebg.aqap.common.entity.biz.financing.redeem.QueryRedeemFinancingResponse;
import kd.ebg.aqap.common.entity.biz.financing.redeem.RedeemFinancingRequest;
import kd.ebg.aqap.common.entity.biz.financing.redeem.RedeemFinancingResponse;
import kd.ebg.aqap.common.entity.biz.financing.status.FinancingStatusRequest;
import kd.ebg.aqap.common.entity.biz.financing.status.FinancingStatusResponse;
import kd.ebg.aqap.common.entity.biz.listbank.ListBankRequest;
import kd.ebg.aqap.common.entity.biz.listbank.ListBankResponse;
import kd.ebg.aqap.common.entity.biz.listbanklogin.ListBankLoginRequest;
import kd.ebg.aqap.common.entity.biz.listbanklogin.ListBankLoginResponse;
import kd.ebg.aqap.common.entity.biz.listlicense.ListLicenseDetailRequest;
import kd.ebg.aqap.common.entity.biz.listlicense.ListLicenseDetailResponse;
import kd.ebg.aqap.common.entity.biz.monitor.MonitorRequest;
import kd.ebg.aqap.common.entity.biz.monitor.MonitorResponse;
import kd.ebg.aqap.common.entity.biz.param.ParamRequest;
import kd.ebg.aqap.common.entity.biz.param.ParamResponse;
import kd.ebg.aqap.common.entity.biz.paystatus.PayStatusRequest;
import kd.ebg.aqap.common.entity.biz.paystatus.PayStatusResponse;
import kd.ebg.aqap.common.entity.biz.querycurandfixed.QueryCurAndFixedRequest;
import kd.ebg.aqap.common.entity.biz.querycurandfixed.QueryCurAndFixedResponse;
import kd.ebg.aqap.common.entity.biz.register.RegisterRequest;
import kd.ebg.aqap.common.entity.biz.register.RegisterResponse;
import kd.ebg.aqap.common.entity.biz.syncaccount.SyncAccountRequest;
import kd.ebg.aqap.common.entity.biz.syncaccount.SyncAccountResponse;
import kd.ebg.aqap.common.entity.biz.syncbanklogin.SyncBankLoginRequest;
import kd.ebg.aqap.common.entity.biz.syncbanklogin.SyncBankLoginResponse;
import kd.ebg.aqap.common.entity.biz.tenant.UpdateTenantRequest;
import kd.ebg.aqap.common.entity.biz.tenant.UpdateTenantResponse;
import kd.ebg.aqap.mservice.api.EBSyncService;
import kd.ebg.aqap.mservice.boot.handler.EBServiceHandlerContainer;
import kd.ebg.egf.common.entity.base.EBRequest;
import kd.ebg.egf.common.entity.base.EBResponse;
import kd.ebg.egf.common.utils.JsonUtil;

/**
 * There are no fields and no constructor logic, so any number of instances behave identically.
 */
public class EBSyncServiceImpl implements EBSyncService {


    @Override
    public BatchBalanceResponse balance(BatchBalanceRequest request) {
        // The cast holds only if the selected handler returns a BatchBalanceResponse. Any other
        // type fails here with ClassCastException.
        return (BatchBalanceResponse) EBServiceHandlerContainer.getHandlerEnhance(request).handle(request);
    }

    @Override
    public UpdateBalanceReconciliationStatusResponse updateBalanceReconciliationStatus(UpdateBalanceReconciliationStatusRequest request) {
        return (UpdateBalanceReconciliationStatusResponse) EBServiceHandlerContainer.getHandlerEnhance(request).handle(request);
    }

    @Override
    public ParamResponse ebgParam(ParamRequest request) {
        return (ParamResponse) EBServiceHandlerContainer.getHandlerEnhance(request).handle(request);
    }

    @Override
    public String aqapService(String request) {
        // fastjson parses a JSON object into a JSONObject, which is a Map, so input such as
        // {"k":1} becomes a map with key "k". A top-level JSON array parses to a JSONArray
        // instead, which is not a Map, and the cast throws ClassCastException.
        Map<String, Object> params = (Map<String, Object>) JSON.parse(request);
        // This call bypasses EBServiceHandlerContainer entirely. The raw parameter map goes to
        // EBGateway's singleton, and the outcome comes back as an ApiResult rather than an
        // EBResponse.
        ApiResult result = EBGateway.getInstance().doCustomService(params);
        // The result is serialized with fastjson, the same library that parsed the input. The
        // caller receives JSON text in both directions.
        return JSON.toJSONString(result);
    }

    @Override
    public BatchBalanceResponse batchBalance(BatchBalanceRequest request) {
        // This has the same body as balance, so both operations reach a handler only through what
        // the request carries. Changing the lookup for one changes it for the other.
        return (BatchBalanceResponse) EBServiceHandlerContainer.getHandlerEnhance(request).handle(request);
    }

    @Override
    public DetailResponse detail(DetailRequest request) {
        // Unlike detailAsync in the async service, this passes the request unchanged and does not
        // set an operation name in the header.
        return (DetailResponse) EBServiceHandlerContainer.getHandlerEnhance(request).handle(request);
    }

    @Override
    public SyncAccountResponse syncAccount(SyncAccountRequest request) {
        return (SyncAccountResponse) EBServiceHandlerContainer.getHandlerEnhance(request).handle(request);
    }

    @Override
    public ListBankLoginResponse listBankLogin(ListBankLoginRequest request) {
        return (ListBankLoginResponse) EBServiceHandlerContainer.getHandlerEnhance(request).handle(request);
    }


    @Override
    public ApplyResponse apply(ApplyRequest request) {
        return (ApplyResponse) EBServiceHandlerContainer.getHandlerEnhance(request).handle(request);
    }

    @Override
    public QueryApplyResponse queryApply(QueryApplyRequest request) {
        return (QueryApplyResponse) EBServiceHandlerContainer.getHandlerEnhance(request).handle(request);
    }

    @Override
    public CancelApplyResponse cancelApply(CancelApplyRequest request) {
        // The request goes through unmodified. The handler's result must be a CancelApplyResponse
        // or the cast throws.
        return (CancelApplyResponse) EBServiceHandlerContainer.getHandlerEnhance(request).handle(request);

    }

    @Override
    public RegisterResponse register(RegisterRequest request) {
        return (RegisterResponse) EBServiceHandlerContainer.getHandlerEnhance(request).handle(request);
    }

    @Override
    public CertResponse cert(CertRequest request) {
        return (CertResponse) EBServiceHandlerContainer.getHandlerEnhance(request).handle(request);
    }

    @Override
    public ListBankResponse listBank(ListBankRequest request) {
        return (ListBankResponse) EBServiceHandlerContainer.getHandlerEnhance(request).handle(request);
    }

    @Override
    public BankLoginConfigResponse bankLoginConfig(BankLoginConfigRequest request) {
        return (BankLoginConfigResponse) EBServiceHandlerContainer.getHandlerEnhance(request).handle(request);
    }

    @Override
    public BankLoginDetailResponse bankLoginDetail(BankLoginDetailRequest request) {
        return (BankLoginDetailResponse) EBServiceHandlerContainer.getHandlerEnhance(request).handle(request);
    }

    @Override
    public SyncBankLoginResponse syncBankLogin(SyncBankLoginRequest request) {
        return (SyncBankLoginResponse) EBServiceHandlerContainer.getHandlerEnhance(request).handle(request);
    }

    @Override
    public PayStatusResponse updatePayStatus(PayStatusRequest request) {
        return (PayStatusResponse) EBServiceHandlerContainer.getHandlerEnhance(request).handle(request);
    }

    @Override
    public UpdateTenantResponse UpdateTenant(UpdateTenantRequest request) {
        // The method name UpdateTenant is capitalized as declared in EBSyncService. Renaming it
        // here alone would stop it overriding that interface method.
        return (UpdateTenantResponse) EBServiceHandlerContainer.getHandlerEnhance(request).handle(request);
    }

    @Override
    public MonitorResponse ping(MonitorRequest request) {
        return (MonitorResponse) EBServiceHandlerContainer.getHandlerEnhance(request).handle(request);
    }

    @Override
    public EBResponse customize(EBRequest request) {
        // This is the only method without a cast. It returns whatever EBResponse the handler
        // produces, so a custom handler can return any subtype without failing here.
        return EBServiceHandlerContainer.getHandlerEnhance(request).handle(request);
    }

    @Override
    public CurrentAndFixedResponse currentAndFixed(CurrentAndFixedRequest request) {
        return (CurrentAndFixedResponse) EBServiceHandlerContainer.getHandlerEnhance(request).handle(request);
    }

    @Override
    public QueryCurAndFixedResponse queryCurrentAndFixed(QueryCurAndFixedRequest request) {
        return (QueryCurAndFixedResponse) EBServiceHandlerContainer.getHandlerEnhance(request).handle(request);
    }

    @Override
    public CafStatusResponse updateCurAndFixedStatus(CafStatusRequest request) {
        return (CafStatusResponse) EBServiceHandlerContainer.getHandlerEnhance(request).handle(request);
    }

    @Override
    public CurrentAndFixedExResponse withdrawFromNAcc(CurrentAndFixedExRequest request) {
        // These CurrentAndFixedEx types come from the withdraw package through the imports.
        // cancelNotification below uses identically named types from the cancel package.
        return (CurrentAndFixedExResponse) EBServiceHandlerContainer.getHandlerEnhance(request).handle(request);
    }

    @Override
    public kd.ebg.aqap.common.entity.biz.curandfixed.exifaze.cancel.CurrentAndFixedExResponse cancelNotification(kd.ebg.aqap.common.entity.biz.curandfixed.exifaze.cancel.CurrentAndFixedExRequest request) {
        // Fully qualified names are needed because the simple names CurrentAndFixedExRequest and
        // CurrentAndFixedExResponse are already imported from the withdraw package. Importing the
        // cancel versions as well would clash.
        return (kd.ebg.aqap.common.entity.biz.curandfixed.exifaze.cancel.CurrentAndFixedExResponse) EBServiceHandlerContainer.getHandlerEnhance(request).handle(request);
    }

    @Override
    public BuyFinancingResponse buyFinancing(BuyFinancingRequest request) {
        return (BuyFinancingResponse) EBServiceHandlerContainer.getHandlerEnhance(request).handle(request);
    }

    @Override
    public QueryBuyFinancingResponse queryBuyFinancing(QueryBuyFinancingRequest request) {
        return (QueryBuyFinancingResponse) EBServiceHandlerContainer.getHandlerEnhance(request).handle(request);
    }

    @Override
    public RedeemFinancingResponse redeemFinancing(RedeemFinancingRequest request) {
        return (RedeemFinancingResponse) EBServiceHandlerContainer.getHandlerEnhance(request).handle(request);
    }

    @Override
    public QueryRedeemFinancingResponse queryRedeemFinancing(QueryRedeemFinancingRequest request) {
        return (QueryRedeemFinancingResponse) EBServiceHandlerContainer.getHandlerEnhance(request).handle(request);
    }

    @Override
    public QueryFinancingResponse queryFinancing(QueryFinancingRequest request) {
        return (QueryFinancingResponse) EBServiceHandlerContainer.getHandlerEnhance(request).handle(request);
    }

    @Override
    public FinancingStatusResponse updateFinancingStatus(FinancingStatusRequest request) {
        return (FinancingStatusResponse) EBServiceHandlerContainer.getHandlerEnhance(request).handle(request);
    }

    @Override
    public MappingAcctResponse syncMappedAcct(MappingAcctRequest request) {
        // The mapped-account request is routed like the others. The handler's result must be a
        // MappingAcctResponse.
        return (MappingAcctResponse) EBServiceHandlerContainer.getHandlerEnhance(request).handle(request);
    }

    @Override
    public QueryCreditResponse queryCredit(QueryCreditRequest request) {
        return (QueryCreditResponse) EBServiceHandlerContainer.getHandlerEnhance(request).handle(request);
    }

    @Override
    public QueryCreditReceivedResponse queryCreditReceived(QueryCreditReceivedRequest request) {
        return (QueryCreditReceivedResponse) EBServiceHandlerContainer.getHandlerEnhance(request).handle(request);
    }

    @Override
    public DownLoadFileResponse downloadBankFile(DownLoadFileRequest request) {
        return (DownLoadFileResponse) EBServiceHandlerContainer.getHandlerEnhance(request).handle(request);
    }

    @Override
    public String listLicenseDetail(String request) {
        // The incoming JSON is bound with JsonUtil, while the output below is written with
        // fastjson. A change to either library's field naming affects only one direction.
        ListLicenseDetailRequest listLicenseDetailRequest = JsonUtil.json2Obj(request, ListLicenseDetailRequest.class);
        // From here on the typed request takes the same handler path as every entity-based method.
        // If the handler returns anything other than a ListLicenseDetailResponse,
        // ClassCastException is thrown before serialization.
        ListLicenseDetailResponse response = (ListLicenseDetailResponse) EBServiceHandlerContainer.getHandlerEnhance(listLicenseDetailRequest).handle(listLicenseDetailRequest);
        // The response entity is turned back into a JSON string, so callers of this method never
        // see the entity types.
        return JSON.toJSONString(response);
    }
}
