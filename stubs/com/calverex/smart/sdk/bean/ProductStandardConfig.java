// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.sdk.bean;

public class ProductStandardConfig {
    /** How a standard function maps onto a product's data point. */
    public static class FunctionSchemaBean {
        public String standardCode;
        public String strategyCode;
        public String dpCode;

        public String getStandardCode() { return standardCode; }
        public String getStrategyCode() { return strategyCode; }
        public String getDpCode() { return dpCode; }
    }
}
