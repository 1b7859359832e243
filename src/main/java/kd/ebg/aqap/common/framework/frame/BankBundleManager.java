/*
 * Groups the classes found under the bank package by the first package segment below it, the bank
 * version. init rebuilds the map from scratch. FrameworkInfoContributor.contribute reads it
 * through getBundles, so init has to run first or contribute sees an empty map.
 */
package kd.ebg.aqap.common.framework.frame;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kd.ebg.aqap.common.utils.ClassUtil;
import kd.ebg.egf.common.annotation.Component;
import kd.ebg.egf.common.log.EBGLogger;

/**
 * 银行插件：kd.ebg.aqap.bank下的每个子包是一个银行版本
 */
@Component
public class BankBundleManager {

    private static final EBGLogger logger = EBGLogger.getInstance().getLogger(BankBundleManager.class);

    private static final String packageScan = "kd.ebg.aqap.bank";

    /**
     * 银行版本号 -> 插件中的类
     */
    private final Map<String, Set<Class<?>>> bundles = new ConcurrentHashMap<>();

    public void init() {
        bundles.clear();
        for (Class<?> clazz : ClassUtil.scanPackage(packageScan)) {
            // For kd.ebg.aqap.bank.abc.pay.PayImpl, name becomes abc.pay.PayImpl, so the class
            // goes into the set under key abc.
            String name = clazz.getName().substring(packageScan.length() + 1);
            // A class sitting directly in the bank package has no dot left in name and belongs to
            // no bundle.
            if (name.contains(".")) {
                bundles.computeIfAbsent(name.substring(0, name.indexOf('.')), key -> new HashSet<>()).add(clazz);
            }
        }
        logger.info("发现银行插件：{}", bundles.keySet());
    }

    public Map<String, Set<Class<?>>> getBundles() {
        return bundles;
    }
}
