/*
 * Builds, for each bank version in BankBundleManager, the alphabetically sorted names of that
 * bundle's classes that implement or extend EBServiceMethod. contribute replaces the whole map
 * from the current bundles, so BankBundleManager.init must have run first. getFrameworkInfos
 * returns the live map.
 */
package kd.ebg.aqap.common.framework.info;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import kd.ebg.aqap.common.framework.frame.BankBundleManager;
import kd.ebg.egf.common.annotation.Autowired;
import kd.ebg.egf.common.annotation.Component;
import kd.ebg.egf.common.framework.biz.EBServiceMethod;

/**
 * 银行版本的框架信息：插件提供的业务服务类
 */
@Component
public class FrameworkInfoContributor {

    /**
     * Injected by BeanFactory.init by exact type; contribute throws NullPointerException if called
     * before injection.
     */
    @Autowired
    private BankBundleManager bankBundleManager;

    /**
     * 银行版本号 -> 业务服务类名
     */
    private final Map<String, List<String>> frameworkInfos = new ConcurrentHashMap<>();

    public void contribute() {
        frameworkInfos.clear();
        // A version with no service classes still gets an entry, mapped to an empty list.
        bankBundleManager.getBundles().forEach((bankVersion, classes) -> frameworkInfos.put(bankVersion,
            classes.stream().filter(EBServiceMethod.class::isAssignableFrom).map(Class::getName).sorted()
                .collect(Collectors.toList())));
    }

    public Map<String, List<String>> getFrameworkInfos() {
        return frameworkInfos;
    }
}
