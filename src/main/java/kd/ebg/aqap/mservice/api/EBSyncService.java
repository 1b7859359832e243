package kd.ebg.aqap.mservice.api;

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
import kd.ebg.egf.common.entity.base.EBRequest;
import kd.ebg.egf.common.entity.base.EBResponse;

/**
 * Declares thirty-seven operations, most pairing one BankRequest subtype with its EBBankResponse
 * subtype. Three break the pattern: aqapService and listLicenseDetail take and return raw strings,
 * and customize uses the EBRequest and EBResponse base types.
 */
public interface EBSyncService {

    /**
     * balance and batchBalance have identical signatures over BatchBalanceRequest and
     * BatchBalanceResponse.
     */
    BatchBalanceResponse balance(BatchBalanceRequest request);

    /**
     * Pairs with balanceReconciliation and queryBalanceReconciliation in EBAsyncService, but takes
     * its own request type.
     */
    UpdateBalanceReconciliationStatusResponse updateBalanceReconciliationStatus(UpdateBalanceReconciliationStatusRequest request);

    ParamResponse ebgParam(ParamRequest request);

    /**
     * Takes no typed request, so the caller builds the string and parses the reply itself.
     */
    String aqapService(String request);

    BatchBalanceResponse batchBalance(BatchBalanceRequest request);

    /**
     * Same types as EBAsyncService.detailAsync.
     */
    DetailResponse detail(DetailRequest request);

    SyncAccountResponse syncAccount(SyncAccountRequest request);

    ListBankLoginResponse listBankLogin(ListBankLoginRequest request);

    /**
     * apply, queryApply and cancelApply each take their own request and response pair from the
     * apply package.
     */
    ApplyResponse apply(ApplyRequest request);

    QueryApplyResponse queryApply(QueryApplyRequest request);

    CancelApplyResponse cancelApply(CancelApplyRequest request);

    RegisterResponse register(RegisterRequest request);

    CertResponse cert(CertRequest request);

    ListBankResponse listBank(ListBankRequest request);

    BankLoginConfigResponse bankLoginConfig(BankLoginConfigRequest request);

    BankLoginDetailResponse bankLoginDetail(BankLoginDetailRequest request);

    SyncBankLoginResponse syncBankLogin(SyncBankLoginRequest request);

    /**
     * Takes PayStatusRequest, not the PayRequest used by EBAsyncService.pay and queryPay.
     */
    PayStatusResponse updatePayStatus(PayStatusRequest request);

    /**
     * The only method here whose name starts with a capital letter; any lookup by method name must
     * use that exact spelling.
     */
    UpdateTenantResponse UpdateTenant(UpdateTenantRequest request);

    /**
     * Takes the monitor package's types, not types named after ping.
     */
    MonitorResponse ping(MonitorRequest request);

    /**
     * Works on the base types, so any request subtype fits, and a caller needing subtype fields
     * must cast the result.
     */
    EBResponse customize(EBRequest request);

    /**
     * currentAndFixed, queryCurrentAndFixed and updateCurAndFixedStatus draw their types from
     * three packages: curandfixed, querycurandfixed and cafstatus.
     */
    CurrentAndFixedResponse currentAndFixed(CurrentAndFixedRequest request);

    QueryCurAndFixedResponse queryCurrentAndFixed(QueryCurAndFixedRequest request);

    CafStatusResponse updateCurAndFixedStatus(CafStatusRequest request);

    /**
     * Uses the imported withdraw variants of CurrentAndFixedExRequest and
     * CurrentAndFixedExResponse.
     */
    CurrentAndFixedExResponse withdrawFromNAcc(CurrentAndFixedExRequest request);

    /**
     * Fully qualified because the cancel package's types share simple names with the imported
     * withdraw ones; importing these instead would force withdrawFromNAcc to be qualified.
     */
    kd.ebg.aqap.common.entity.biz.curandfixed.exifaze.cancel.CurrentAndFixedExResponse cancelNotification(kd.ebg.aqap.common.entity.biz.curandfixed.exifaze.cancel.CurrentAndFixedExRequest request);

    /**
     * Buying and redeeming each have a submit and query pair, from the financing.buy and
     * financing.redeem packages.
     */
    BuyFinancingResponse buyFinancing(BuyFinancingRequest request);

    QueryBuyFinancingResponse queryBuyFinancing(QueryBuyFinancingRequest request);

    RedeemFinancingResponse redeemFinancing(RedeemFinancingRequest request);

    QueryRedeemFinancingResponse queryRedeemFinancing(QueryRedeemFinancingRequest request);

    /**
     * queryFinancing and updateFinancingStatus take types from financing.query and
     * financing.status, separate from the buy and redeem pairs.
     */
    QueryFinancingResponse queryFinancing(QueryFinancingRequest request);

    FinancingStatusResponse updateFinancingStatus(FinancingStatusRequest request);

    /**
     * Takes the acct package's MappingAcct types.
     */
    MappingAcctResponse syncMappedAcct(MappingAcctRequest request);

    /**
     * queryCredit and queryCreditReceived come from the credit package, while openCredit and
     * openCreditQuery sit in EBAsyncService with subpackage types.
     */
    QueryCreditResponse queryCredit(QueryCreditRequest request);

    QueryCreditReceivedResponse queryCreditReceived(QueryCreditReceivedRequest request);

    DownLoadFileResponse downloadBankFile(DownLoadFileRequest request);

    /**
     * Takes and returns a plain String, not ListLicenseDetailRequest or ListLicenseDetailResponse.
     */
    String listLicenseDetail(String request);
}
