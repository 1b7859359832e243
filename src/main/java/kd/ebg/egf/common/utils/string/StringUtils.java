/*
 * Second empty subclass of the same hutool string helpers, under another name.
 */
package kd.ebg.egf.common.utils.string;

public class StringUtils extends cn.hutool.core.util.StrUtil {
}
