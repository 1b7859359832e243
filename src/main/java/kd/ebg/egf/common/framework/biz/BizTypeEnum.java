/*
 * Maps business-type constants to their wire names; the one constant yields mockPayTest, which
 * also appears among operations needing a connection test.
 */
package kd.ebg.egf.common.framework.biz;

public enum BizTypeEnum {
    MOCK_PAY_TEST("mockPayTest");

    private final String name;

    BizTypeEnum(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
