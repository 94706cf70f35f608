// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.sdk.bean;

import java.util.List;
import java.util.Map;

/** How a product's data points map onto standard functions. */
public class ProductStandardConfig {
    public List<FunctionSchemaBean> functionSchemaList;

    public List<FunctionSchemaBean> getFunctionSchemaList() { return functionSchemaList; }

    /** How a standard function maps onto a product's data point. */
    public static class FunctionSchemaBean {
        public String standardCode;
        public String strategyCode;
        public String dpCode;
        public Map<String, Integer> relationDpIdMaps;

        public String getStandardCode() { return standardCode; }
        public String getStrategyCode() { return strategyCode; }
        public String getDpCode() { return dpCode; }
        public Map<String, Integer> getRelationDpIdMaps() { return relationDpIdMaps; }
    }
}
