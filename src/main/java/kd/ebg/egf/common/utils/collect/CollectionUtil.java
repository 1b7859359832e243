/*
 * Empty subclass that makes the hutool collection helpers available under this package.
 */
package kd.ebg.egf.common.utils.collect;

public class CollectionUtil extends cn.hutool.core.collection.CollectionUtil {
}
