// Stand-in bank plug-in (bank version "standin"): the account operations, which need a maintained account.
package kd.ebg.aqap.bank.standin;

public class StandinAccountService extends StandinBankService {

    @Override
    public boolean needCheckAccNo() {
        return true;
    }
}
